package com.galnoto.employer.uiLayer.ui.adSingle;

import android.view.View;

/**
 * Type 0 retries, 1 goes back, and any other value runs onActionClick on the fragment.
 */
public final class AdSingleActionClickListener implements View.OnClickListener {
    public final int type;
    public final AdSingleFragment fragment;

    public AdSingleActionClickListener(AdSingleFragment adSingleFragment, int i) {
        this.type = i;
        this.fragment = adSingleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdSingleFragment$setupObservers$1.handleRetryClick(this.fragment, view);
                return;
            case 1:
                AdSingleFragment.handleBackClick(this.fragment, view);
                return;
            default:
                AdSingleFragment.onActionClick(this.fragment, view);
                return;
        }
    }
}
