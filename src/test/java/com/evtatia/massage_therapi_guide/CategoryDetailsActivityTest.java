/*
 * Robolectric tests of the details screen, each opened by open() with a three-entry list and a
 * start position, the extras the category screens send. They cover the shown texts, stepping with
 * previous and forward, and the hiding of each arrow at the ends. They also cover the favorite
 * toggle stored in MyPref, the text size and alignment dialogs, share, copy and back. Preferences
 * persist across activities within one test, which the favorite test relies on.
 */
package com.evtatia.massage_therapi_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evtatia.massage_therapi_guide.constant.CategoryModel;
import com.evtatia.massage_therapi_guide.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsActivityTest {

    /**
     * Ids 1, 4 and 9 differ from positions 0 to 2, so finding "id":4 proves the entry was stored,
     * not its index; the empty description of id 9 feeds the share test.
     */
    private static final ArrayList<CategoryModel> LIST = new ArrayList<>(List.of(
            new CategoryModel(1, "Swedish Massage", "Long gliding strokes."),
            new CategoryModel(4, "Shiatsu", "Pressure along meridians."),
            new CategoryModel(9, "Untitled", "")));

    /**
     * setup drives create, start and resume, so the screen is fully shown before any assertion.
     */
    private static CategoryDetailsActivity open(int position) {
        Intent intent = new Intent().putExtra("categoryList", LIST).putExtra("position", position);
        return Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup().get();
    }

    private static String text(CategoryDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(CategoryDetailsActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Reads which drawable resource the favorite button was built from, through Robolectric's
     * shadow of the drawable.
     */
    private static int favoriteIcon(CategoryDetailsActivity activity) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(R.id.fab_favorites)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEntryAndStepsWithinTheList() {
        CategoryDetailsActivity activity = open(0);
        assertEquals("Massage Therapy Guide", text(activity, R.id.detail_page_title));
        assertEquals("Swedish Massage", text(activity, R.id.detail_text_title));
        assertEquals("Long gliding strokes.", text(activity, R.id.detail_text_description));
        // Position 0 has no earlier entry, so the previous arrow is hidden.
        assertEquals(View.GONE, visibility(activity, R.id.image_previouse));

        // Forward from 0 reaches 1, Shiatsu, where both arrows show; forward again reaches 2, the
        // last entry, hiding forward; previous returns to 1.
        activity.findViewById(R.id.image_forwared).performClick();
        assertEquals("Shiatsu", text(activity, R.id.detail_text_title));
        assertEquals(View.VISIBLE, visibility(activity, R.id.image_previouse));
        assertEquals(View.VISIBLE, visibility(activity, R.id.image_forwared));
        activity.findViewById(R.id.image_forwared).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.image_forwared));
        activity.findViewById(R.id.image_previouse).performClick();
        assertEquals("Shiatsu", text(activity, R.id.detail_text_title));
    }

    @Test
    public void favoriteButtonAddsAndRemovesTheEntryAndTheStateHolds() {
        CategoryDetailsActivity activity = open(1);
        SharedPreferences preferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Shiatsu starts unfavored because Robolectric gives each test fresh preferences.
        assertEquals(R.drawable.favorits, favoriteIcon(activity));
        activity.findViewById(R.id.fab_favorites).performClick();
        assertEquals(R.drawable.favorits_full, favoriteIcon(activity));
        // Favoriting saves the entry as JSON carrying its id field, 4.
        assertTrue(preferences.getString(CategoryDetailsActivity.FAVORITES_DATA, "").contains("\"id\":4"));

        // A second activity on the same entry reads the saved state, so its icon starts filled.
        activity = open(1);
        assertEquals(R.drawable.favorits_full, favoriteIcon(activity));
        activity.findViewById(R.id.fab_favorites).performClick();
        assertEquals(R.drawable.favorits, favoriteIcon(activity));
        // Removing the only favorite leaves an empty JSON array, which FavoritesActivity reads as
        // no favorites.
        assertEquals("[]", preferences.getString(CategoryDetailsActivity.FAVORITES_DATA, ""));

        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        assertEquals(FavoritesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSizeLabelSavesItsSizeAndResizesBothTexts() {
        CategoryDetailsActivity activity = open(0);
        int[] buttons = {R.id.rbFont1, R.id.rbFont2, R.id.rbFont3, R.id.rbFont4, R.id.rbFont5};
        // Buttons and sizes pair by index, from rbFont1 at SMALL up to rbFont5 at XX_LARGE.
        int[] sizes = {Constant.SMALL, Constant.MED_FONT, Constant.LARGE_FONT, Constant.X_LARGE, Constant.XX_LARGE};
        for (int i = 0; i < buttons.length; i++) {
            // Each round reopens the dialog and clicks in the newest one.
            shadowOf(activity).clickMenuItem(R.id.action_text_size);
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            assertEquals(sizes[i], activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(Constant.TEXT, 0));
            // The expected pixel size is sp times scaledDensity; for example 18 sp at a
            // scaledDensity of 2 gives 36 px, and the 0.01 delta absorbs float rounding.
            float px = sizes[i] * activity.getResources().getDisplayMetrics().scaledDensity;
            assertEquals(px, ((TextView) activity.findViewById(R.id.detail_text_title)).getTextSize(), 0.01);
            assertEquals(px, ((TextView) activity.findViewById(R.id.detail_text_description)).getTextSize(), 0.01);
        }
    }

    @Test
    public void alignmentDialogAlignsBothTexts() {
        CategoryDetailsActivity activity = open(0);
        int[] choices = {R.id.right, R.id.center, R.id.left};
        int[] gravities = {Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, Gravity.LEFT};
        for (int i = 0; i < choices.length; i++) {
            shadowOf(activity).clickMenuItem(R.id.action_text_alignment);
            ShadowDialog.getLatestDialog().findViewById(choices[i]).performClick();
            // Masking with HORIZONTAL_GRAVITY_MASK drops vertical bits, so only the horizontal
            // choice is compared.
            assertEquals(gravities[i], ((TextView) activity.findViewById(R.id.detail_text_title)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(gravities[i], ((TextView) activity.findViewById(R.id.detail_text_description)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void shareSendsTitleAndDescriptionAndCopyTakesTheDescription() {
        CategoryDetailsActivity activity = open(1);
        shadowOf(activity).clickMenuItem(R.id.action_text_share);
        // Share goes through a chooser wrapping an ACTION_SEND intent whose text starts with the
        // title and ends with the description.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("Shiatsu") && shared.endsWith("Pressure along meridians."));

        shadowOf(activity).clickMenuItem(R.id.action_text_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts only the description on the clipboard, not the title.
        assertEquals("Pressure along meridians.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity = open(2);
        shadowOf(activity).clickMenuItem(R.id.action_text_share);
        // Entry 2 has an empty description, and share then starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheScreen() {
        CategoryDetailsActivity activity = open(0);
        // A system back press must finish the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
