/*
 * Holds typed references to the four views of the age confirmation update layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the layout and hands the root to bind, which
 * resolves each child by id and throws as soon as one is missing, naming its resource. Callers may
 * also call bind on a root they inflated themselves. Every field is final and set once in the
 * private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentAgeConfirmationUpdateBinding implements ViewBinding {
  /**
   * Kept as a plain View, so getRoot returns the layout's root without assuming its class, and
   * bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FdProgressButton ageBelow16Btn;

  @NonNull
  public final FdTextView ageConfirmationHelloTv;

  @NonNull
  public final FdTextView ageConfirmationInfoTv;

  @NonNull
  public final FdProgressButton ageOver16Btn;

  private AccountFragmentAgeConfirmationUpdateBinding(@NonNull View rootView,
      @NonNull FdProgressButton ageBelow16Btn, @NonNull FdTextView ageConfirmationHelloTv,
      @NonNull FdTextView ageConfirmationInfoTv, @NonNull FdProgressButton ageOver16Btn) {
    this.rootView = rootView;
    this.ageBelow16Btn = ageBelow16Btn;
    this.ageConfirmationHelloTv = ageConfirmationHelloTv;
    this.ageConfirmationInfoTv = ageConfirmationInfoTv;
    this.ageOver16Btn = ageOver16Btn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentAgeConfirmationUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater derives no layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentAgeConfirmationUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent can still supply layout params
    // while the add happens below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_fragment_age_confirmation_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentAgeConfirmationUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Lookups run in field order, so only the first missing view is reported: if
    // age_confirmation_hello_tv and age_over_16_btn are both absent, the message names the hello
    // view.
    missingId: {
      id = R.id.age_below_16_btn;
      FdProgressButton ageBelow16Btn = ViewBindings.findChildViewById(rootView, id);
      if (ageBelow16Btn == null) {
        break missingId;
      }

      id = R.id.age_confirmation_hello_tv;
      FdTextView ageConfirmationHelloTv = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationHelloTv == null) {
        break missingId;
      }

      id = R.id.age_confirmation_info_tv;
      FdTextView ageConfirmationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationInfoTv == null) {
        break missingId;
      }

      id = R.id.age_over_16_btn;
      FdProgressButton ageOver16Btn = ViewBindings.findChildViewById(rootView, id);
      if (ageOver16Btn == null) {
        break missingId;
      }

      return new AccountFragmentAgeConfirmationUpdateBinding(rootView, ageBelow16Btn,
          ageConfirmationHelloTv, ageConfirmationInfoTv, ageOver16Btn);
    }
    // getResourceName yields the package:type/entry form, so a failed first check gives a message
    // ending in id/age_below_16_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
