/*
 * Gives typed access to the views of the widget_tags layout: a FrameLayout root that holds a
 * HorizontalScrollView and a LinearLayout, both found by ID. Callers can inflate the layout,
 * optionally adding it to a parent, or pass an already inflated view to bind. Both inflate
 * overloads end in bind, which either returns a binding with every view present or throws.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class WidgetTagsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HorizontalScrollView widgetTagsScrollView;

    @NonNull
    public final LinearLayout widgetTagsScrollViewContainer;

    private WidgetTagsBinding(@NonNull FrameLayout rootView,
            @NonNull HorizontalScrollView widgetTagsScrollView,
            @NonNull LinearLayout widgetTagsScrollViewContainer) {
        this.rootView = rootView;
        this.widgetTagsScrollView = widgetTagsScrollView;
        this.widgetTagsScrollViewContainer = widgetTagsScrollViewContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTagsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false. With true, LayoutInflater would return the
        // parent instead of the inflated root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.widget_tags, parent, false);
        if (attachToParent) {
            // Callers who pass attachToParent as true must also pass a non-null parent, or this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTagsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that failed.
        // Lookups run in order, scroll view first, so the exception names the first missing view.
        missingId: {
            id = R.id.widget_tags_scroll_view;
            HorizontalScrollView widgetTagsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (widgetTagsScrollView == null) {
                break missingId;
            }

            id = R.id.widget_tags_scroll_view_container;
            LinearLayout widgetTagsScrollViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (widgetTagsScrollViewContainer == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws a
            // ClassCastException here.
            return new WidgetTagsBinding((FrameLayout) rootView, widgetTagsScrollView,
                    widgetTagsScrollViewContainer);
        }
        // Converts the numeric ID into its readable resource name so the error message says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
