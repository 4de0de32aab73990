package com.evtatia.massage_therapi_guide;

import android.view.View;

import com.evtatia.massage_therapi_guide.constant.CategoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The category screen showing the favorites that CategoryDetailsActivity saves, without search.
 */
public class FavoritesActivity extends CategoryActivity {

    @Override
    public void getCategoryData() {
        // The list is read in onResume, so an entry unfavorited in the details is gone on return.
        editSearch.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        String json = getSharedPreferences("MyPref", MODE_PRIVATE).getString(CategoryDetailsActivity.FAVORITES_DATA, "[]");
        categoryList = new Gson().fromJson(json, new TypeToken<ArrayList<CategoryModel>>() {
        }.getType());
        btnNoFavorites.setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);
        setData();
    }
}
