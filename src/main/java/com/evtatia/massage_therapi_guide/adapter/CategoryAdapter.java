/*
 * Binds category titles into a RecyclerView. The rows come from the list given at construction, or
 * from a filtered sublist passed to updateList. Each row's inflated root is itself the title
 * TextView. A tap reports the item's index in the full list through Callback, so callers look it
 * up in the list they hold even while the rows are filtered.
 */
package com.evtatia.massage_therapi_guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatia.massage_therapi_guide.R;
import com.evtatia.massage_therapi_guide.constant.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final ArrayList<CategoryModel> categoryList;
    /**
     * Starts as the same list object as categoryList; updateList swaps in another list and leaves
     * categoryList untouched.
     */
    private List<CategoryModel> shownList;
    private final Context context;
    private final Callback callback;

    public interface Callback {
        void onItemClick(int p);
    }

    public CategoryAdapter(ArrayList<CategoryModel> categoryList, Context context, Callback callback) {
        this.categoryList = categoryList;
        this.shownList = categoryList;
        this.context = context;
        this.callback = callback;
    }

    /**
     * The list is kept by reference, and every row is rebound.
     */
    public void updateList(List<CategoryModel> list) {
        shownList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // item is captured per row, so the listener resolves the tapped entry, not whatever this
        // holder shows later.
        final CategoryModel item = shownList.get(position);
        holder.title.setText(item.getCategoryTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback takes the index in the list the adapter was created with, not the
                // row's place among the filtered rows.
                callback.onItemClick(categoryList.indexOf(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast needs item_category's root to be a TextView, or creating a holder throws
            // ClassCastException.
            title = (TextView) itemView;
        }
    }
}
