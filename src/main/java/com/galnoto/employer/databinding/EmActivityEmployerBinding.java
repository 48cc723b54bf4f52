/*
 * Holds typed references to the views of the em_activity_employer layout: a bottom app bar, a
 * floating action button, the fragment_container frame layout and two navigation text-image views.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each child by
 * id and throws with the name of the first one that is absent. Callers use getRoot as the content
 * view and read the public fields instead of calling findViewById.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galnoto.employer.R;

public final class EmActivityEmployerBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts it to CoordinatorLayout, so the layout's top element
     * has to be one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomAppBar bottomAppBar;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextImageView tvNavAllAd;

    @NonNull
    public final TextImageView tvNavMyAd;

    private EmActivityEmployerBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull BottomAppBar bottomAppBar, @NonNull FloatingActionButton fab,
                                      @NonNull FrameLayout fragmentContainer, @NonNull TextImageView tvNavAllAd,
                                      @NonNull TextImageView tvNavMyAd) {
        this.rootView = rootView;
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.fragmentContainer = fragmentContainer;
        this.tvNavAllAd = tvNavAllAd;
        this.tvNavMyAd = tvNavMyAd;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmActivityEmployerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout params. When
     * attachToParent is true, the root is added by hand, which requires a non-null parent.
     */
    @NonNull
    public static EmActivityEmployerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.em_activity_employer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmActivityEmployerBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the view that was missing.
        int id;
        // Any missing view jumps straight to the error path, and reaching the return means all
        // five were found. For example, if fab is absent, id holds R.id.fab and the exception
        // message carries its resource name.
        missingId: {
            id = R.id.bottomAppBar;
            BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.tvNavAllAd;
            TextImageView tvNavAllAd = ViewBindings.findChildViewById(rootView, id);
            if (tvNavAllAd == null) {
                break missingId;
            }

            id = R.id.tvNavMyAd;
            TextImageView tvNavMyAd = ViewBindings.findChildViewById(rootView, id);
            if (tvNavMyAd == null) {
                break missingId;
            }

            return new EmActivityEmployerBinding((CoordinatorLayout) rootView, bottomAppBar, fab,
                    fragmentContainer, tvNavAllAd, tvNavMyAd);
        }
        // getResourceName returns the full package:type/entry name of the id, used here only to
        // build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
