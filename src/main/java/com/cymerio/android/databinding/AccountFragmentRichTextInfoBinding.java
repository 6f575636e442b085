/*
 * Wraps the rich-text info layout, a NestedScrollView root with one required FdTextView body, in
 * typed fields. inflate inflates the layout detached, optionally adds it to the parent, and passes
 * it to bind. bind returns a binding only when the body view is found and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentRichTextInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView richTextBody;

  private AccountFragmentRichTextInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView richTextBody) {
    this.rootView = rootView;
    this.richTextBody = richTextBody;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentRichTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentRichTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater. With a null parent and
    // attachToParent true, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.account_fragment_rich_text_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentRichTextInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rich_text_body;
      FdTextView richTextBody = ViewBindings.findChildViewById(rootView, id);
      if (richTextBody == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a NestedScrollView fails
      // here with ClassCastException.
      return new AccountFragmentRichTextInfoBinding((NestedScrollView) rootView, richTextBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
