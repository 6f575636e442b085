/*
 * Binds the view_pdp_proposition layout, whose root is a LinearLayout, to typed fields for its
 * image child and its text child. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id and fails at once, naming the resource of the first id it cannot find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdNetworkImageView;
import com.cymerio.android.controls.FdTextView;

public final class ViewPdpPropositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdNetworkImageView ivPdpProposition;

  @NonNull
  public final FdTextView tvPdpProposition;

  private ViewPdpPropositionBinding(@NonNull LinearLayout rootView,
      @NonNull FdNetworkImageView ivPdpProposition, @NonNull FdTextView tvPdpProposition) {
    this.rootView = rootView;
    this.ivPdpProposition = ivPdpProposition;
    this.tvPdpProposition = tvPdpProposition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdpPropositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPdpPropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the root passed to bind
    // is the inflated layout and not the parent. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_pdp_proposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPdpPropositionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the exception below names the first missing child. The block returns a binding
    // only when both children are found.
    missingId: {
      id = R.id.iv_pdp_proposition;
      FdNetworkImageView ivPdpProposition = ViewBindings.findChildViewById(rootView, id);
      if (ivPdpProposition == null) {
        break missingId;
      }

      id = R.id.tv_pdp_proposition;
      FdTextView tvPdpProposition = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpProposition == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewPdpPropositionBinding((LinearLayout) rootView, ivPdpProposition,
          tvPdpProposition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
