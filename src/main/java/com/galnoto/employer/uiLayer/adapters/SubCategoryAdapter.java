/*
 * Draws one category's sub-categories inside that category's row. CategoryAdapter calls submitList
 * on every bind of the row with the sub-list, the row's category as parent and the selected uuid;
 * a sub-category whose final uuid equals that uuid gets the primary colour, the rest the secondary
 * text colour. Each row's click listener is a CustomView.ClickRouter built with this adapter and
 * the sub-category, and onSubCategoryClick reports a sub-category together with the stored parent.
 */
package com.galnoto.employer.uiLayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.R;
import com.galnoto.employer.databinding.EmItemSubCategoryBinding;
import com.galnoto.employer.models.CategoryEntity;
import com.galnoto.employer.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-categories of one category, shown inside its row; a tap reports the sub-category with that
 * parent.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubViewHolder> {

    private final Context context;
    private List<CategoryEntity> subCategories = new ArrayList<>();
    /**
     * The category whose row holds this list, kept so a tap can report it alongside the
     * sub-category.
     */
    private CategoryEntity parent;
    private String selectedUuid = "";
    private OnItemClickListener<CategoryEntity> onItemClickListener;

    public static class SubViewHolder extends RecyclerView.ViewHolder {
        public final EmItemSubCategoryBinding binding;

        public SubViewHolder(@NonNull EmItemSubCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SubCategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubViewHolder(EmItemSubCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubViewHolder holder, int position) {
        CategoryEntity sub = subCategories.get(position);
        holder.binding.tvTitle.setText(sub.getFinalCategoryTitle());
        holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context,
                sub.getFinalCategoryUuid().equals(selectedUuid) ? R.color.colorPrimary : R.color.textSecondary));
        holder.binding.llItem.setOnClickListener(new CustomView.ClickRouter(this, sub, 6));
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public static void onSubCategoryClick(SubCategoryAdapter adapter, CategoryEntity sub, View view) {
        // Uses the two-argument onItemClick, whose default body does nothing, so a listener must
        // override that form to hear sub-category taps.
        adapter.onItemClickListener.onItemClick(sub, adapter.parent);
    }

    public void submitList(List<CategoryEntity> list, CategoryEntity parent, String selectedUuid) {
        // The caller's list is kept, not copied; null becomes an empty list, so a category without
        // sub-categories shows an empty nested list.
        this.subCategories = list == null ? new ArrayList<>() : list;
        this.parent = parent;
        this.selectedUuid = selectedUuid;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CategoryEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
