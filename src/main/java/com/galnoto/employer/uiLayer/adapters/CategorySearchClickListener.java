package com.galnoto.employer.uiLayer.adapters;

import android.view.View;

import com.galnoto.employer.models.CategoryEntity;


/**
 * Click handler of CategoryAdapter's rows. The type picks the handler and how first, second and
 * third are cast. Objects that don't match the type fail with ClassCastException on click, not at
 * construction.
 */
public final class CategorySearchClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public CategorySearchClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CategoryAdapter.onCategoryClick((CategoryEntity) this.first, (CategoryAdapter.AdViewHolder) this.second, (CategoryAdapter) this.third, view);
                break;
        }
    }
}
