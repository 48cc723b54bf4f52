/*
 * Gives a slider one page per FilesListEntity, loading each cover through GlideTools into the
 * page's root view, with the placeholder used both while loading and on error. setImages copies
 * the given list and redraws every page.
 */
package com.galnoto.employer.uiLayer.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.R;
import com.galnoto.employer.databinding.EmItemSliderImageBinding;
import com.galnoto.employer.models.FilesListEntity;
import com.galnoto.employer.utils.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the single-ad image slider, one cover image each.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder> {

    private final GlideTools glideTools;
    private List<FilesListEntity> images = new ArrayList<>();

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final EmItemSliderImageBinding binding;

        public ImageViewHolder(@NonNull EmItemSliderImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ImageSliderAdapter(GlideTools glideTools) {
        this.glideTools = glideTools;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(EmItemSliderImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The binding's root view is the target; the position indexes the private copy.
        glideTools.displayImage(holder.binding.getRoot(), images.get(position).getCover(),
                R.drawable.em_img_placeholder, R.drawable.em_img_placeholder);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(List<FilesListEntity> list) {
        // The list is copied, so the caller may go on changing its own without affecting the
        // pages.
        images = new ArrayList<>(list);
        notifyDataSetChanged();
    }
}
