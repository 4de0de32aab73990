/*
 * Robolectric tests of the favorites screen, which reads its list from MyPref under
 * FAVORITES_DATA. One test saves two entries and checks they show in order with search and the
 * empty panel hidden. It then taps the second row, shrinks the saved list and pauses and resumes
 * to show that the list is reread. The other test checks the empty panel when nothing is saved.
 */
package com.evtatia.massage_therapi_guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /**
     * commit writes synchronously, so the value is there before the activity reads it; the JSON
     * keys must match CategoryModel's field names for Gson.
     */
    private static void saveFavorites(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString(CategoryDetailsActivity.FAVORITES_DATA, json).commit();
    }

    @Test
    public void listsSavedFavoritesOpensTappedOneAndRereadsOnReturn() {
        saveFavorites("[{\"id\":2,\"categoryTitle\":\"Deep Tissue Massage\",\"categoryDesc\":\"d\"},"
                + "{\"id\":5,\"categoryTitle\":\"Shiatsu\",\"categoryDesc\":\"s\"}]");
        // The controller is kept so pause and resume can later be driven on this same activity.
        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        FavoritesActivity activity = controller.get();
        assertEquals(List.of("Deep Tissue Massage", "Shiatsu"), CategoryActivityTest.shownTitles(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btnNoFavorites).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.et_search).getVisibility());

        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 passes position 1 within the two-entry favorites list, not an index into the full
        // guide.
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) started.getSerializableExtra("categoryList")).size());

        saveFavorites("[{\"id\":2,\"categoryTitle\":\"Deep Tissue Massage\",\"categoryDesc\":\"d\"}]");
        // Favorites are loaded in onResume, so pausing and resuming picks up the shorter saved
        // list.
        controller.pause().resume();
        assertEquals(List.of("Deep Tissue Massage"), CategoryActivityTest.shownTitles(activity));
    }

    @Test
    public void showsNoFavoritesPanelWhenNoneSaved() {
        // With nothing saved, the list falls back to an empty array, so the panel shows and no
        // rows appear.
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnNoFavorites).getVisibility());
        assertEquals(0, CategoryActivityTest.shownTitles(activity).size());
    }
}
