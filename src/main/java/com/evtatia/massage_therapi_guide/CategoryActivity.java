/*
 * Loads category rows through DataHandler, lists them in a RecyclerView via CategoryAdapter, and
 * narrows the shown list as the search box text changes. onCreate sets up the toolbar and then
 * runs initialized, which wires the search box and back button, calls getCategoryData (open, read,
 * close, then setData builds the adapter), starts the banner ad and sets the title. Tapping a row
 * opens CategoryDetailsActivity with the tapped position and the whole category list as extras.
 * The banner ad is paused, resumed and destroyed along with the activity.
 */
package com.evtatia.massage_therapi_guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtatia.massage_therapi_guide.adapter.CategoryAdapter;
import com.evtatia.massage_therapi_guide.constant.CategoryModel;
import com.evtatia.massage_therapi_guide.constant.DataHandler;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements  CategoryAdapter.Callback {

    private CategoryAdapter adapterCategory;
    /**
     * Holds the full list read from the database; textSearching only reads it to build new
     * filtered lists, and onItemClick hands this full list to the detail screen.
     */
    ArrayList<CategoryModel> categoryList;
    private RecyclerView recyclerView;
    private DataHandler dbHandler;
    LinearLayout btnNoFavorites;
    TextView cat_title;
    EditText editSearch;
    ImageView imBack;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initialized();
    }

    private void initialized() {
        recyclerView = findViewById(R.id.recyclerview);
        cat_title = findViewById(R.id.cat_title);
        imBack = findViewById(R.id.image_back);
        btnNoFavorites = findViewById(R.id.btnNoFavorites);
        btnNoFavorites.setVisibility(View.GONE);
        editSearch = findViewById(R.id.et_search);
        // Filtering runs in afterTextChanged, once the Editable already holds the new text; the
        // other two callbacks are left empty on purpose.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textSearching(editable.toString());
            }
        });
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getCategoryData creates the adapter here, before the user can type, so categoryList is
        // set by the time textSearching first runs.
        getCategoryData();
        bannerAds();
        cat_title.setText(getResources().getString(R.string.app_name));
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

    @Override
    public void onPause() {
        // adView is only assigned in bannerAds, so the null check covers lifecycle calls that
        // arrive before or without it.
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
     * Matches by case-insensitive substring on the title: "back" keeps "Back Massage" and drops
     * "Foot Care". An empty search matches every title because contains("") is true, so clearing
     * the box restores the full list.
     */
    void textSearching(String wordToSearching) {
        List<CategoryModel> filteredList = new ArrayList<>();
        for (CategoryModel item : categoryList) {
            if (item.getCategoryTitle().toLowerCase().contains(wordToSearching.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The adapter is built in setData; the check skips filtering if text changes before that
        // has happened.
        if (adapterCategory != null) {
            adapterCategory.updateList(filteredList);
        }
    }


    /**
     * p is the position the adapter reports, and it is sent with the full categoryList, so the
     * detail screen indexes the unfiltered list with it.
     */
    @Override
    public void onItemClick(int p) {
        Intent i = new Intent(CategoryActivity.this, CategoryDetailsActivity.class);
        i.putExtra("position", p);
        i.putExtra("categoryList", categoryList);
        startActivity(i);
    }

    /**
     * The database has to be opened before getTableDetails runs and is closed once the rows are
     * read.
     */
    public void getCategoryData() {
        // A new DataHandler is made on each call, so calling this again reloads the rows and
        // rebuilds the adapter through setData.
        dbHandler = new DataHandler(this);
        dbHandler.openDataBase();

        categoryList = dbHandler.getTableDetails();
        dbHandler.close();
        setData();
    }

    /**
     * Replaces any earlier adapter and layout manager, showing the full categoryList with this
     * activity as the click callback.
     */
    void setData() {
        adapterCategory = new CategoryAdapter(categoryList, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterCategory);
    }
}
