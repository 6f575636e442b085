/*
 * Binds the GDPR consent layout: a FrameLayout root containing an inner FrameLayout, a checkbox
 * and two text views. inflate builds the layout and hands the root to bind, which finds all four
 * children by id in a fixed order. bind throws as soon as one is absent, naming that id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentGdprBinding implements ViewBinding {
  /**
   * rootView and frameLayout are distinct objects: the root is the inflated top view, while
   * frameLayout is found by id beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatCheckBox gdprCheckbox;

  @NonNull
  public final FdTextView gdprCheckboxTv;

  @NonNull
  public final FdTextView gdprInfoTv;

  private AccountFragmentGdprBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatCheckBox gdprCheckbox,
      @NonNull FdTextView gdprCheckboxTv, @NonNull FdTextView gdprInfoTv) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.gdprCheckbox = gdprCheckbox;
    this.gdprCheckboxTv = gdprCheckboxTv;
    this.gdprInfoTv = gdprInfoTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is left to the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentGdprBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // frameLayout is checked first, so a root lacking every child reports the frameLayout id.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gdpr_checkbox;
      AppCompatCheckBox gdprCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckbox == null) {
        break missingId;
      }

      id = R.id.gdpr_checkbox_tv;
      FdTextView gdprCheckboxTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckboxTv == null) {
        break missingId;
      }

      id = R.id.gdpr_info_tv;
      FdTextView gdprInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprInfoTv == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong class would raise a ClassCastException.
      return new AccountFragmentGdprBinding((FrameLayout) rootView, frameLayout, gdprCheckbox,
          gdprCheckboxTv, gdprInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
