/*
 * Binds each AdEntity of a private copy of the submitted list to an inflated item binding: the
 * title, the description as plain text, the category and city tags, the category icon and the
 * first file's cover through GlideTools, and, when the flag is on, a coloured status tag. Each
 * row's click listener is a CustomView.ClickRouter built with this adapter and the ad, and
 * onAdClick hands an ad to the listener given to setOnItemClickListener. showStatus does not
 * refresh rows, so it must be called before submitList or before a later rebind to take effect.
 */
package com.galnoto.employer.uiLayer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.R;
import com.galnoto.employer.databinding.EmItemAdBinding;
import com.galnoto.employer.models.AdEntity;
import com.galnoto.employer.utils.OnItemClickListener;
import com.galnoto.employer.utils.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the ad lists. The status tag is shown only where showStatus(true) was called (my ads).
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {

    private final GlideTools glideTools;
    /**
     * Never changed in place; submitList swaps in a fresh copy.
     */
    private List<AdEntity> ads = new ArrayList<>();
    private boolean showStatus = false;
    private OnItemClickListener<AdEntity> onItemClickListener;

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public final EmItemAdBinding binding;

        public AdViewHolder(@NonNull EmItemAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public AdAdapter(GlideTools glideTools) {
        this.glideTools = glideTools;
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdViewHolder(EmItemAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        AdEntity ad = ads.get(position);
        EmItemAdBinding binding = holder.binding;
        binding.tvTitle.setText(ad.getTitle());
        // Html.fromHtml turns the markup into styled text; toString drops the spans, and trim
        // removes the line breaks that block tags leave at either end.
        binding.tvDescription.setText(android.text.Html.fromHtml(ad.getDescription()).toString().trim());
        binding.layoutTag.tvCategory.setText(ad.getCategory().getFinalCategoryTitle());
        binding.layoutTag.tvLocation.setText(ad.getCityName());
        // An empty icon path clears the view explicitly, so a recycled row does not keep the
        // previous ad's icon.
        if (ad.getCategory().getIconPath().isEmpty()) {
            binding.layoutTag.ivCategory.setImageDrawable(null);
        } else {
            glideTools.displayImage(binding.layoutTag.ivCategory, ad.getCategory().getIconPath(), null, null);
        }
        // Only the first file's cover is shown; with no files the placeholder is set directly, for
        // the same reason of reused holders.
        if (ad.getFiles().isEmpty()) {
            binding.ivImage.setImageResource(R.drawable.em_img_placeholder);
        } else {
            glideTools.displayImage(binding.ivImage, ad.getFiles().get(0).getCover(), R.drawable.em_img_placeholder, R.drawable.em_img_placeholder);
        }
        // Set on every bind so a reused holder always matches the current flag.
        binding.layoutTag.tvStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        if (showStatus) {
            binding.layoutTag.tvStatus.setText(ad.getStatusText());
            // Status 2 gives the blue background, 3 the red, and any other value the green.
            binding.layoutTag.tvStatus.setBackgroundResource(ad.getStatus() == 2 ? R.drawable.em_bg_blue
                    : ad.getStatus() == 3 ? R.drawable.em_bg_red : R.drawable.em_bg_green);
        }
        binding.getRoot().setOnClickListener(new CustomView.ClickRouter(this, ad, 4));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public static void onAdClick(AdAdapter adapter, AdEntity ad, View view) {
        adapter.onItemClickListener.onItemClick(ad);
    }

    public void submitList(List<AdEntity> list) {
        // A null list becomes empty; any other list is copied, so later changes to the caller's
        // list reach the rows only after another submitList, which rebinds every row.
        ads = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void showStatus(Boolean show) {
        showStatus = show;
    }

    public void setOnItemClickListener(OnItemClickListener<AdEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
