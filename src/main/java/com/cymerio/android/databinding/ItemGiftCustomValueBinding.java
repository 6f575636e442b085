/*
 * Wraps item_gift_custom_value, a LinearLayout root holding an edit text, a nested LinearLayout
 * and two text views for an error and an info line. bind looks the four views up one after another
 * and stops at the first one that is absent, throwing with its resource name. inflate builds the
 * tree, optionally adds it to parent, and passes it to bind.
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
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;

public final class ItemGiftCustomValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdEditText etGiftCardValue;

  @NonNull
  public final LinearLayout llCustomValueInput;

  @NonNull
  public final FdTextView tvValueError;

  @NonNull
  public final FdTextView tvValueInfo;

  private ItemGiftCustomValueBinding(@NonNull LinearLayout rootView,
      @NonNull FdEditText etGiftCardValue, @NonNull LinearLayout llCustomValueInput,
      @NonNull FdTextView tvValueError, @NonNull FdTextView tvValueInfo) {
    this.rootView = rootView;
    this.etGiftCardValue = etGiftCardValue;
    this.llCustomValueInput = llCustomValueInput;
    this.tvValueError = tvValueError;
    this.tvValueInfo = tvValueInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCustomValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCustomValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gift_custom_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCustomValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are four sequential lookups. If etGiftCardValue and tvValueInfo are both missing,
      // only etGiftCardValue is named, because the first break ends the search.
      id = R.id.etGiftCardValue;
      FdEditText etGiftCardValue = ViewBindings.findChildViewById(rootView, id);
      if (etGiftCardValue == null) {
        break missingId;
      }

      id = R.id.llCustomValueInput;
      // llCustomValueInput is found by id beneath the root, so it is a separate LinearLayout from
      // the root LinearLayout returned by getRoot.
      LinearLayout llCustomValueInput = ViewBindings.findChildViewById(rootView, id);
      if (llCustomValueInput == null) {
        break missingId;
      }

      id = R.id.tvValueError;
      FdTextView tvValueError = ViewBindings.findChildViewById(rootView, id);
      if (tvValueError == null) {
        break missingId;
      }

      id = R.id.tvValueInfo;
      FdTextView tvValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvValueInfo == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null. The root must also be a
      // LinearLayout, or the cast throws.
      return new ItemGiftCustomValueBinding((LinearLayout) rootView, etGiftCardValue,
          llCustomValueInput, tvValueError, tvValueInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
