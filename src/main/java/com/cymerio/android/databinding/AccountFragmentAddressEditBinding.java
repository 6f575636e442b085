/*
 * Binds the account_fragment_address_edit layout, whose root is a LoadingLayout also exposed as
 * addressLl, to typed fields for a scroll view, an edit container and two buttons. inflate creates
 * the tree and passes it to bind. bind finds the four children in a fixed order and throws on the
 * first one missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentAddressEditBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final NestedScrollView addressContainerSv;

  @NonNull
  public final FdProgressButton addressDeleteContainerBtn;

  @NonNull
  public final LinearLayout addressEditContainer;

  @NonNull
  public final FdButton addressEditReportProblem;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LoadingLayout addressLl;

  private AccountFragmentAddressEditBinding(@NonNull LoadingLayout rootView,
      @NonNull NestedScrollView addressContainerSv,
      @NonNull FdProgressButton addressDeleteContainerBtn,
      @NonNull LinearLayout addressEditContainer, @NonNull FdButton addressEditReportProblem,
      @NonNull LoadingLayout addressLl) {
    this.rootView = rootView;
    this.addressContainerSv = addressContainerSv;
    this.addressDeleteContainerBtn = addressDeleteContainerBtn;
    this.addressEditContainer = addressEditContainer;
    this.addressEditReportProblem = addressEditReportProblem;
    this.addressLl = addressLl;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is inflated unattached and then
   * added with addView.
   */
  @NonNull
  public static AccountFragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked as scroll view, delete button, edit container, report button; the first
   * miss decides which name appears in the error.
   */
  @NonNull
  public static AccountFragmentAddressEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.address_container_sv;
      NestedScrollView addressContainerSv = ViewBindings.findChildViewById(rootView, id);
      if (addressContainerSv == null) {
        break missingId;
      }

      id = R.id.addressDeleteContainerBtn;
      FdProgressButton addressDeleteContainerBtn = ViewBindings.findChildViewById(rootView, id);
      if (addressDeleteContainerBtn == null) {
        break missingId;
      }

      id = R.id.addressEditContainer;
      LinearLayout addressEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressEditContainer == null) {
        break missingId;
      }

      id = R.id.addressEditReportProblem;
      FdButton addressEditReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (addressEditReportProblem == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips rootView. A root that is not a
      // LoadingLayout throws ClassCastException here, after all four children were found.
      LoadingLayout addressLl = (LoadingLayout) rootView;

      return new AccountFragmentAddressEditBinding((LoadingLayout) rootView, addressContainerSv,
          addressDeleteContainerBtn, addressEditContainer, addressEditReportProblem, addressLl);
    }
    // Reached only through a break, with id set to the last id tried. Example:
    // R.id.addressEditContainer when the scroll view and delete button were found but the
    // container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
