/*
 * Shows one category from the list passed in the intent, steps forward and back through it, and
 * keeps a favorites list as a JSON array in SharedPreferences. onCreate reads the "categoryList"
 * and "position" extras, binds views in initialized, and setData renders the entry at position;
 * the arrows change position and render again. The favorite button reads the stored JSON, adds or
 * removes the current entry, and writes the whole list back. Menu items open a font-size dialog
 * that saves a size and re-renders, an alignment dialog, share, copy, and the favorites screen.
 */
package com.evtatia.massage_therapi_guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatia.massage_therapi_guide.constant.CategoryModel;
import com.evtatia.massage_therapi_guide.constant.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView detail_text_title, detail_page_title, detail_text_description;
    private AppCompatRadioButton checkbtn, rbFont1, rbFont2, rbFont3, rbFont4, rbFont5;
    private ImageView toolbar_image, imagePrevious, imageForwared;
    private int position;
    private ArrayList<CategoryModel> categoryDataList;
    private TextView left, right, center;
    private RadioGroup radioGroup;
    /**
     * Key under which the favorites list is stored as a JSON array in the "MyPref" file.
     */
    public static final String FAVORITES_DATA = "FAVORITES";
    FloatingActionButton fab_favorites;
    AdView adView;
    CollapsingToolbarLayout collapsingToolbar;
    SharedPreferences preferences;
    SharedPreferences.Editor prefEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        // A VmPolicy built with no detections replaces whatever VM policy was set before this
        // activity started.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The font dialog reads the same "MyPref" file, so a size it saves is visible here.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        prefEditor = preferences.edit();

        // getSerializableExtra returns a Serializable, hence the cast; a missing "position" extra
        // falls back to 0, the first entry.
        categoryDataList = (ArrayList<CategoryModel>) getIntent().getSerializableExtra("categoryList");
        position = getIntent().getIntExtra("position", 0);
        // initialized must run before setData, because setData writes into the views it finds.
        initialized();
        setData();
    }

    private void initialized() {
        detail_page_title = findViewById(R.id.detail_page_title);
        detail_text_description = findViewById(R.id.detail_text_description);
        detail_text_title = findViewById(R.id.detail_text_title);
        toolbar_image = findViewById(R.id.toolbar_image);
        imagePrevious = findViewById(R.id.image_previouse);
        imageForwared = findViewById(R.id.image_forwared);
        imagePrevious.setOnClickListener(this);
        imageForwared.setOnClickListener(this);
        fab_favorites = findViewById(R.id.fab_favorites);
        fab_favorites.setOnClickListener(this);
        toolbar_image.setImageResource(R.mipmap.ic_logo);
        bannerAds();
    }

    public void bannerAds() {
        adView = findViewById(R.id.banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {

            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * adView is assigned in bannerAds during initialized; the null check covers calls where it was
     * never set.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The arrows are the only thing in onClick that moves position, one step each way, so hiding
     * them keeps position between 0 and size - 1. With 5 entries, position 0 hides previous and 4
     * hides forward; with a single entry both are hidden.
     */
    public void setData() {
        // Hide the arrow that would step past either end of the list
        imagePrevious.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        imageForwared.setVisibility(position == categoryDataList.size() - 1 ? View.GONE : View.VISIBLE);
        CategoryModel data = categoryDataList.get(position);
        detail_page_title.setText(getResources().getString(R.string.app_name));
        detail_text_title.setText(data.getCategoryTitle());
        detail_text_description.setText(data.getCategoryDesc());
        // Title and description read the same Constant.TEXT key, so the defaults of 18 and 20
        // differ only until a size is saved; after that both get the same value.
        detail_text_description.setTextSize(preferences.getInt(Constant.TEXT, 18));
        detail_text_title.setTextSize(preferences.getInt(Constant.TEXT, 20));
        // -1 means the current id is not in the stored favorites, so the outline icon is shown;
        // hide followed by show cycles the button after the icon swap.
        if (checkIsFavorites(data.getId()) == -1) {
            fab_favorites.setImageResource(R.drawable.favorits);
            fab_favorites.hide();
            fab_favorites.show();
        } else {
            fab_favorites.setImageResource(R.drawable.favorits_full);
            fab_favorites.hide();
            fab_favorites.show();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == imageForwared) {
            position = position + 1;
            setData();
        } else if (v == imagePrevious) {
            position = position - 1;
            setData();
        } else if (v == fab_favorites) {
            pressFavorites();
        }
    }

    /**
     * Both getFavoritesList and checkIsFavorites parse the same stored JSON, so the index i from
     * checkIsFavorites points into list. Example: stored ids [3, 7] and current id 7 give i = 1,
     * list becomes [3] and is saved; current id 5 gives -1, and the entry is appended to make [3,
     * 7, 5].
     */
    private void pressFavorites() {
        ArrayList<CategoryModel> list = getFavoritesList();
        int i = checkIsFavorites(categoryDataList.get(position).getId());
        if (i == -1) {
            list.add(categoryDataList.get(position));
            fab_favorites.setImageResource(R.drawable.favorits_full);
            fab_favorites.hide();
            fab_favorites.show();
            Toast.makeText(this, "Favorite Added Successful ", Toast.LENGTH_SHORT).show();
        } else {
            list.remove(i);
            fab_favorites.setImageResource(R.drawable.favorits);
            fab_favorites.hide();
            fab_favorites.show();
            Toast.makeText(this, "Favorite Removed ", Toast.LENGTH_SHORT).show();
        }
        saveFavArrayList(list);
    }

    /**
     * Returns the index of the first stored entry with the given id, compared by id only. The
     * default "" makes a missing key and an empty stored string both return -1 without parsing.
     */
    private int checkIsFavorites(int id) {
        Gson gson = new Gson();
        String json = preferences.getString(FAVORITES_DATA, "");
        if (!json.isEmpty()) {
            TypeToken<List<CategoryModel>> token = new TypeToken<List<CategoryModel>>() {
            };
            List<CategoryModel> favoritesModels = gson.fromJson(json, token.getType());
            for (int i = 0; i < favoritesModels.size(); i++) {
                if (favoritesModels.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The whole list is rewritten each time; apply updates the in-memory preferences at once, so
     * the next checkIsFavorites call already sees the change.
     */
    public void saveFavArrayList(ArrayList<CategoryModel> list) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(FAVORITES_DATA, json);
        editor.apply();
    }

    /**
     * A missing key gives a new empty list; otherwise the stored JSON is parsed into an ArrayList
     * so pressFavorites can add to or remove from it.
     */
    public ArrayList<CategoryModel> getFavoritesList() {
        Gson gson = new Gson();
        String json = preferences.getString(FAVORITES_DATA, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<CategoryModel>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * Opens the system chooser with the app name as subject; any exception from building or
     * starting it is only printed.
     */
    private void share(String text) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // This item returns true right away; every other item falls through to the superclass call
        // at the end.
        if (itemId == R.id.action_favorites) {
            startActivity(new Intent(CategoryDetailsActivity.this, FavoritesActivity.class));
            return true;
        }

        if (itemId == R.id.action_text_size) {
            showTextDialog(CategoryDetailsActivity.this);
        } else if (itemId == R.id.action_text_alignment) {
            showTextAlignment(CategoryDetailsActivity.this);
        } else if (itemId == R.id.action_text_share) {
            // Share runs only when the description has text, and sends the title, a spacer of line
            // breaks, then the description.
            if (!TextUtils.isEmpty(detail_text_description.getText())) {
                String shareData = detail_text_title.getText().toString() + " \n \n \n  " + detail_text_description.getText().toString();
                share(shareData);
            }
        } else if (itemId == R.id.action_text_copy) {
            // Only the description is copied, not the title.
            ClipData clip = ClipData.newPlainText("text", detail_text_description.getText().toString());
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Full Text Copied To Clipboard", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each tap on a radio button maps its label to a Constant size and saves it under
     * Constant.TEXT; a label matching none of the six writes nothing new. commit finishes the
     * write before setData reads the size back, and the dialog closes after one choice.
     */
    public void showTextDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.font_dialoge);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        rbFont1 = dialog.findViewById(R.id.rbFont1);
        rbFont2 = dialog.findViewById(R.id.rbFont2);
        rbFont3 = dialog.findViewById(R.id.rbFont3);
        rbFont4 = dialog.findViewById(R.id.rbFont4);
        rbFont5 = dialog.findViewById(R.id.rbFont5);
        radioGroup = dialog.findViewById(R.id.rgFont);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                checkbtn = dialog.findViewById(selectedId);
                Toast.makeText(CategoryDetailsActivity.this, "Font size changed:" + checkbtn.getText(), Toast.LENGTH_SHORT).show();
                SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (checkbtn.getText().toString().equalsIgnoreCase("Small")) {
                    editor.putInt(Constant.TEXT, Constant.SMALL);
                } else if (checkbtn.getText().toString().equalsIgnoreCase("Medium")) {
                    editor.putInt(Constant.TEXT, Constant.MED_FONT);
                } else if (checkbtn.getText().toString().equalsIgnoreCase("Large")) {
                    editor.putInt(Constant.TEXT, Constant.LARGE_FONT);
                } else if (checkbtn.getText().toString().equalsIgnoreCase("X-Large")) {
                    editor.putInt(Constant.TEXT, Constant.X_LARGE);
                } else if (checkbtn.getText().toString().equalsIgnoreCase("XX-Large")) {
                    editor.putInt(Constant.TEXT, Constant.XX_LARGE);
                } else if (checkbtn.getText().toString().equalsIgnoreCase("XXX-Large")) {
                    editor.putInt(Constant.TEXT, Constant.XXX_LARGE);
                }
                editor.commit();
                setData();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Alignment is set straight on both text views and is not stored; setData never changes
     * gravity, so it stays while stepping between entries but not when the activity is created
     * again.
     */
    public void showTextAlignment(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.text_alignments);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        left = dialog.findViewById(R.id.left);
        center = dialog.findViewById(R.id.center);
        right = dialog.findViewById(R.id.right);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_text_title.setGravity(Gravity.LEFT);
                detail_text_description.setGravity(Gravity.LEFT);
                dialog.dismiss();
            }
        });
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_text_title.setGravity(Gravity.CENTER);
                detail_text_description.setGravity(Gravity.CENTER);
                dialog.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_text_title.setGravity(Gravity.RIGHT);
                detail_text_description.setGravity(Gravity.RIGHT);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The activity finishes through super first; the interstitial from Application is shown only
     * when it reports it has loaded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Application.interstitial.isLoaded()) {
            Application.interstitial.show();
        }
    }
}
