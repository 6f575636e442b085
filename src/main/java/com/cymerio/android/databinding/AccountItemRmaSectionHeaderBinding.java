/*
 * Gives typed access to the title and subtitle text views of the account_item_rma_section_header
 * layout under a ConstraintLayout. The inflate overloads create the layout and call bind, which
 * finds both views by id before building the binding, so neither field can be null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemRmaSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView rmaSectionSubtitleTv;

  @NonNull
  public final FdTextView rmaSectionTitleTv;

  private AccountItemRmaSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView rmaSectionSubtitleTv, @NonNull FdTextView rmaSectionTitleTv) {
    this.rootView = rootView;
    this.rmaSectionSubtitleTv = rmaSectionSubtitleTv;
    this.rmaSectionTitleTv = rmaSectionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRmaSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRmaSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so bind gets the inflated root. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.account_item_rma_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRmaSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The subtitle is looked up before the title, so if both are missing the error names
    // rma_section_subtitle_tv.
    missingId: {
      id = R.id.rma_section_subtitle_tv;
      FdTextView rmaSectionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaSectionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.rma_section_title_tv;
      FdTextView rmaSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaSectionTitleTv == null) {
        break missingId;
      }

      // The root cast requires the header layout to start with a ConstraintLayout.
      return new AccountItemRmaSectionHeaderBinding((ConstraintLayout) rootView,
          rmaSectionSubtitleTv, rmaSectionTitleTv);
    }
    // Reports the first missing view by resource name rather than returning a binding with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
