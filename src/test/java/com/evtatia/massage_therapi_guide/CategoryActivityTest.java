/*
 * Robolectric tests of the main category screen. It lists all seven bundled rows, and the search
 * box filters by title ignoring case. A tap starts the details screen with a list and a position
 * that point at the tapped entry, and the back image finishes the activity. The tall h2000dp
 * screen lets every row be laid out, so child views equal shown rows.
 */
package com.evtatia.massage_therapi_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatia.massage_therapi_guide.constant.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryActivityTest {

    /**
     * JUnit makes a new instance per test method, so each test gets a freshly built activity.
     */
    private final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();

    static List<String> shownTitles(Activity activity) {
        // Idling the main looper runs pending layout passes, so the children reflect the latest
        // adapter data.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are counted, which is why the tall screen qualifier matters.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsEveryBundledRowAndBackCloses() {
        assertEquals("Massage Therapy Guide", ((TextView) activity.findViewById(R.id.cat_title)).getText().toString());
        List<String> titles = shownTitles(activity);
        assertEquals(7, titles.size());
        assertEquals("Swedish Massage", titles.get(0));
        assertEquals("Reflexology", titles.get(6));
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersIgnoringCaseAndTapOpensTheFilteredEntry() {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("nothing like this");
        assertEquals(0, shownTitles(activity).size());
        // "tHAi" matching "Thai Massage" shows that case is ignored.
        search.setText("tHAi");
        assertEquals(List.of("Thai Massage"), shownTitles(activity));

        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), started.getComponent().getClassName());
        List<CategoryModel> list = (List<CategoryModel>) started.getSerializableExtra("categoryList");
        // The position is checked against the passed list itself, so the two extras must agree
        // whichever list is sent.
        assertEquals("Thai Massage", list.get(started.getIntExtra("position", -1)).getCategoryTitle());

        // Clearing the query restores all seven rows.
        search.setText("");
        assertEquals(7, shownTitles(activity).size());
    }
}
