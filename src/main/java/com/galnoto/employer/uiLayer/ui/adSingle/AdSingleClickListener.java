package com.galnoto.employer.uiLayer.ui.adSingle;

import android.view.View;

import com.galnoto.employer.models.response.ResponseAdSingle;

/**
 * Type 0 edits, 1 removes, and any other value calls the owner. All three act on the ad and
 * fragment held here.
 */
public final class AdSingleClickListener implements View.OnClickListener {
    public final int type;
    public final ResponseAdSingle ad;
    public final AdSingleFragment fragment;

    public AdSingleClickListener(ResponseAdSingle responseAdSingle, AdSingleFragment adSingleFragment, int i) {
        this.type = i;
        this.ad = responseAdSingle;
        this.fragment = adSingleFragment;
    }

    /**
     * Always builds a remove handler (type 1). Here the fragment comes first, while the other
     * constructor takes the ad first.
     */
    public AdSingleClickListener(AdSingleFragment adSingleFragment, ResponseAdSingle responseAdSingle) {
        this.type = 1;
        this.fragment = adSingleFragment;
        this.ad = responseAdSingle;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdSingleFragment.handleEditClick(this.ad, this.fragment, view);
                return;
            case 1:
                AdSingleFragment.handleRemoveClick(this.fragment, this.ad, view);
                return;
            default:
                AdSingleFragment.handleCallOwnerClick(this.ad, this.fragment, view);
                return;
        }
    }
}
