/*
 * Holds typed references for one consent_item_permission view tree: three FdTextView fields and an
 * FdSwitch under a LinearLayoutCompat root. The tree is either created through inflate or, if it
 * already exists, passed straight to bind. Either way, bind must find all four IDs before any
 * instance exists. Otherwise it throws a NullPointerException naming the first missing ID, in the
 * order details, name, purpose, toggle.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;

public final class ConsentItemPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FdTextView details;

    @NonNull
    public final FdTextView name;

    @NonNull
    public final FdTextView purpose;

    @NonNull
    public final FdSwitch toggle;

    /**
     * Assigns without checking; bind is the only caller and passes it only views it has already
     * found.
     */
    private ConsentItemPermissionBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull FdTextView details, @NonNull FdTextView name, @NonNull FdTextView purpose,
                                         @NonNull FdSwitch toggle) {
        this.rootView = rootView;
        this.details = details;
        this.name = name;
        this.purpose = purpose;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left unattached and its layout_ attributes do not
        // become LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is this layout's root rather than the
        // parent. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.consent_item_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentItemPermissionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out and is reported by ID.
        int id;
        missingId:
        {
            id = R.id.details;
            FdTextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.name;
            FdTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.purpose;
            FdTextView purpose = ViewBindings.findChildViewById(rootView, id);
            if (purpose == null) {
                break missingId;
            }

            id = R.id.toggle;
            FdSwitch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The root is cast only after all four lookups, so a root of the wrong type surfaces
            // as ClassCastException only when every ID was found.
            return new ConsentItemPermissionBinding((LinearLayoutCompat) rootView, details, name,
                    purpose, toggle);
        }
        // id still holds the lookup that failed, e.g. R.id.purpose when details and name were
        // found but purpose was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
