/*
 * Holds the views of one item_shop_search_suggestion row: a RelativeLayout root, two FdImageViews
 * for the arrow and the type icon, an FdTextView for the suggestion text and a plain TextView
 * named for a debug timestamp. bind looks up all four children in the order arrow, timestamp,
 * suggestion, type, and builds the binding only when each was found; the inflate overloads just
 * load the layout and pass its root to bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ItemShopSearchSuggestionBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FdImageView searchItemArrowIv;

    @NonNull
    public final TextView searchItemDbgTimestampTv;

    @NonNull
    public final FdTextView searchItemSuggestionTv;

    @NonNull
    public final FdImageView searchItemTypeIv;

    private ItemShopSearchSuggestionBinding(@NonNull RelativeLayout rootView,
                                            @NonNull FdImageView searchItemArrowIv, @NonNull TextView searchItemDbgTimestampTv,
                                            @NonNull FdTextView searchItemSuggestionTv, @NonNull FdImageView searchItemTypeIv) {
        this.rootView = rootView;
        this.searchItemArrowIv = searchItemArrowIv;
        this.searchItemDbgTimestampTv = searchItemDbgTimestampTv;
        this.searchItemSuggestionTv = searchItemSuggestionTv;
        this.searchItemTypeIv = searchItemTypeIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShopSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShopSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only so root gets layout params matching it; attaching
        // is left to the addView below, which requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_shop_search_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShopSearchSuggestionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block replaces a chain of nested checks: each failed lookup breaks out with
        // id still set to the view it sought, and only a full pass reaches the return.
        missingId:
        {
            id = R.id.searchItemArrowIv;
            FdImageView searchItemArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (searchItemArrowIv == null) {
                break missingId;
            }

            id = R.id.searchItemDbgTimestampTv;
            TextView searchItemDbgTimestampTv = ViewBindings.findChildViewById(rootView, id);
            if (searchItemDbgTimestampTv == null) {
                break missingId;
            }

            id = R.id.searchItemSuggestionTv;
            FdTextView searchItemSuggestionTv = ViewBindings.findChildViewById(rootView, id);
            if (searchItemSuggestionTv == null) {
                break missingId;
            }

            id = R.id.searchItemTypeIv;
            FdImageView searchItemTypeIv = ViewBindings.findChildViewById(rootView, id);
            if (searchItemTypeIv == null) {
                break missingId;
            }

            return new ItemShopSearchSuggestionBinding((RelativeLayout) rootView, searchItemArrowIv,
                    searchItemDbgTimestampTv, searchItemSuggestionTv, searchItemTypeIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
