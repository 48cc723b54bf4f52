/*
 * Lists top-level categories, and each row owns a nested RecyclerView with its own
 * SubCategoryAdapter, created with the holder and refilled on every bind with the row's
 * sub-categories, the row's category as parent, the selected uuid and the same listener. The
 * selected uuid, compared with each entry's final category uuid, decides the primary colour at
 * both levels. A row's expanded state is kept on the CategoryEntity itself, so it survives
 * recycling and a rebind restores it without animation.
 */
package com.galnoto.employer.uiLayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.R;
import com.galnoto.employer.databinding.EmItemCategoryBinding;
import com.galnoto.employer.models.CategoryEntity;
import com.galnoto.employer.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tree of the ad filter. A tap on a category selects it and opens or closes its
 * sub-categories; the chosen one is drawn in the primary colour.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.AdViewHolder> {

    private final Context context;
    private List<CategoryEntity> categories = new ArrayList<>();
    /**
     * Replaced only through submitList, together with the list.
     */
    private String selectedUuid = "";
    private OnItemClickListener<CategoryEntity> onItemClickListener;

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public final EmItemCategoryBinding binding;
        public final SubCategoryAdapter subCategoryAdapter;

        public AdViewHolder(@NonNull EmItemCategoryBinding binding, SubCategoryAdapter subCategoryAdapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.subCategoryAdapter = subCategoryAdapter;
            // Each holder sets up its nested list and adapter once, at creation, so binding only
            // pushes new data into them.
            binding.rvList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.rvList.setAdapter(subCategoryAdapter);
        }
    }

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdViewHolder(EmItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                new SubCategoryAdapter(context));
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        CategoryEntity category = categories.get(position);
        holder.binding.tvTitle.setText(category.getFinalCategoryTitle());
        holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context,
                category.getFinalCategoryUuid().equals(selectedUuid) ? R.color.colorPrimary : R.color.textPrimary));
        // Reset on every bind, so a holder reused for another row, or created before
        // setOnItemClickListener was called, reports to the current listener.
        holder.subCategoryAdapter.setOnItemClickListener(onItemClickListener);
        holder.subCategoryAdapter.submitList(category.getSubCategories(), category, selectedUuid);
        // The second argument false skips the animation, so a row scrolled back into view opens or
        // closes at once.
        holder.binding.expandableLayout.setExpanded(category.isExpand(), false);
        holder.binding.llItem.setOnClickListener(new CategorySearchClickListener(category, holder, this, 0));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static void onCategoryClick(CategoryEntity category, AdViewHolder holder, CategoryAdapter adapter, View view) {
        // The stored flag is flipped first and the layout animated to it, so entity and view
        // agree; the listener is told last and receives the category.
        category.setExpand(!category.isExpand());
        holder.binding.expandableLayout.setExpanded(category.isExpand());
        adapter.onItemClickListener.onItemClick(category);
    }

    public void submitList(List<CategoryEntity> list, String selectedUuid) {
        // Unlike the ad list, the caller's list is kept, not copied, so changes made to its
        // entities, including the expand flags, are what the next bind shows.
        this.categories = list == null ? new ArrayList<>() : list;
        this.selectedUuid = selectedUuid;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CategoryEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
