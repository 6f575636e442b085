/*
 * Gives typed access to one tag item built from the widget_tags_tag_item layout: a FrameLayout
 * root and the FdTextView inside it. Both inflate overloads create the view and pass it to bind,
 * which finds the text view by ID. The binding is returned only when that view exists.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class WidgetTagsTagItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout tagItemContainer;

    @NonNull
    public final FdTextView tagItemTextView;

    private WidgetTagsTagItemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout tagItemContainer, @NonNull FdTextView tagItemTextView) {
        this.rootView = rootView;
        this.tagItemContainer = tagItemContainer;
        this.tagItemTextView = tagItemTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTagsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTagsTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching because LayoutInflater returns the parent when attach is
        // true. Adding the view manually keeps bind working on the item root.
        View root = inflater.inflate(R.layout.widget_tags_tag_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTagsTagItemBinding bind(@NonNull View rootView) {
        // The container is the root itself, so tagItemContainer and getRoot() refer to the same
        // FrameLayout. A root of any other type fails this cast.
        FrameLayout tagItemContainer = (FrameLayout) rootView;

        int id = R.id.tag_item_text_view;
        // This is the only required child; when it is absent, the resource name of the ID goes
        // into the NullPointerException message.
        FdTextView tagItemTextView = ViewBindings.findChildViewById(rootView, id);
        if (tagItemTextView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new WidgetTagsTagItemBinding((FrameLayout) rootView, tagItemContainer,
                tagItemTextView);
    }
}
