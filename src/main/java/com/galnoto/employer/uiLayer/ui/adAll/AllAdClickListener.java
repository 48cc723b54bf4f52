package com.galnoto.employer.uiLayer.ui.adAll;

import android.view.View;

/**
 * Types 0 to 3 each pick a fragment handler. Every other value falls through to onActionClick.
 */
public final class AllAdClickListener implements View.OnClickListener {
    public final int type;
    public final AllAdFragment fragment;

    public AllAdClickListener(AllAdFragment allAdFragment, int i) {
        this.type = i;
        this.fragment = allAdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AllAdFragment$setupObservers$1.onViewClick(this.fragment, view);
                return;
            case 1:
                AllAdFragment.onBackClick(this.fragment, view);
                return;
            case 2:
                AllAdFragment.onAllCategoryClick(this.fragment, view);
                return;
            case 3:
                AllAdFragment.onParentCategoryClick(this.fragment, view);
                return;
            default:
                AllAdFragment.onActionClick(this.fragment, view);
                return;
        }
    }
}
