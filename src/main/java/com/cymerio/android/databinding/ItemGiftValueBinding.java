/*
 * Wraps item_gift_value, a LinearLayout holding a single FdTextView exposed as tvGiftCardValue.
 * bind finds that view under the root and builds the binding, or throws naming tvGiftCardValue
 * when it is absent. inflate creates the tree and hands it to bind.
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
import com.cymerio.android.controls.FdTextView;

public final class ItemGiftValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView tvGiftCardValue;

  private ItemGiftValueBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView tvGiftCardValue) {
    this.rootView = rootView;
    this.tvGiftCardValue = tvGiftCardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. With attachToParent true it is added to parent
    // below, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_gift_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftValueBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means tvGiftCardValue was not found under the
    // root.
    missingId: {
      id = R.id.tvGiftCardValue;
      FdTextView tvGiftCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new ItemGiftValueBinding((LinearLayout) rootView, tvGiftCardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
