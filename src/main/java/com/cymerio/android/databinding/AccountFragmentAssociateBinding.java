/*
 * Binds the account_fragment_associate layout, rooted in a NestedScrollView, to eleven typed
 * fields. These are text views, a password FdEditText and TextInputLayout, a ViewSwitcher, and two
 * progress buttons, each with a LinearLayout container named for email or password. inflate
 * creates the tree and forwards it to bind. bind checks all eleven ids in declaration order and
 * throws on the first one absent, then casts the root, so every field of a returned binding is
 * non-null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class AccountFragmentAssociateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as NestedScrollView to match the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView assocAssociateRequiredTv;

  @NonNull
  public final FdTextView assocAssociateVariants;

  @NonNull
  public final FdTextView assocInvalidPasswordTv;

  @NonNull
  public final FdEditText assocPasswordEt;

  /**
   * Typed as the Material TextInputLayout rather than a project subclass, so any TextInputLayout
   * carrying this id binds.
   */
  @NonNull
  public final TextInputLayout assocPasswordTil;

  @NonNull
  public final FdTextView assocPasswordTv;

  @NonNull
  public final ViewSwitcher assocPasswordVs;

  @NonNull
  public final FdProgressButton assocWithEmailBtn;

  @NonNull
  public final LinearLayout assocWithEmailContainer;

  @NonNull
  public final FdProgressButton assocWithPasswordBtn;

  @NonNull
  public final LinearLayout assocWithPasswordContainer;

  /**
   * Private; built only by bind after all eleven lookups succeed, with arguments in field order.
   */
  private AccountFragmentAssociateBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView assocAssociateRequiredTv, @NonNull FdTextView assocAssociateVariants,
      @NonNull FdTextView assocInvalidPasswordTv, @NonNull FdEditText assocPasswordEt,
      @NonNull TextInputLayout assocPasswordTil, @NonNull FdTextView assocPasswordTv,
      @NonNull ViewSwitcher assocPasswordVs, @NonNull FdProgressButton assocWithEmailBtn,
      @NonNull LinearLayout assocWithEmailContainer, @NonNull FdProgressButton assocWithPasswordBtn,
      @NonNull LinearLayout assocWithPasswordContainer) {
    this.rootView = rootView;
    this.assocAssociateRequiredTv = assocAssociateRequiredTv;
    this.assocAssociateVariants = assocAssociateVariants;
    this.assocInvalidPasswordTv = assocInvalidPasswordTv;
    this.assocPasswordEt = assocPasswordEt;
    this.assocPasswordTil = assocPasswordTil;
    this.assocPasswordTv = assocPasswordTv;
    this.assocPasswordVs = assocPasswordVs;
    this.assocWithEmailBtn = assocWithEmailBtn;
    this.assocWithEmailContainer = assocWithEmailContainer;
    this.assocWithPasswordBtn = assocWithPasswordBtn;
    this.assocWithPasswordContainer = assocWithPasswordContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the XML root are not applied and the view is left
   * unattached.
   */
  @NonNull
  public static AccountFragmentAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand; a true attachToParent therefore
   * requires a non-null parent.
   */
  @NonNull
  public static AccountFragmentAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches rootView's descendants only, and each result is cast to its
   * variable's type on assignment. A view with the right id but the wrong class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static AccountFragmentAssociateBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Example: if only assoc_With_PasswordBtn is missing, the first nine lookups succeed, the
    // tenth breaks out, and assoc_With_PasswordContainer is never looked up.
    missingId: {
      id = R.id.assoc_associateRequiredTv;
      FdTextView assocAssociateRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (assocAssociateRequiredTv == null) {
        break missingId;
      }

      id = R.id.assoc_associateVariants;
      FdTextView assocAssociateVariants = ViewBindings.findChildViewById(rootView, id);
      if (assocAssociateVariants == null) {
        break missingId;
      }

      id = R.id.assoc_InvalidPasswordTv;
      FdTextView assocInvalidPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (assocInvalidPasswordTv == null) {
        break missingId;
      }

      id = R.id.assoc_PasswordEt;
      FdEditText assocPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (assocPasswordEt == null) {
        break missingId;
      }

      id = R.id.assoc_PasswordTil;
      TextInputLayout assocPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (assocPasswordTil == null) {
        break missingId;
      }

      id = R.id.assoc_PasswordTv;
      FdTextView assocPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (assocPasswordTv == null) {
        break missingId;
      }

      id = R.id.assoc_PasswordVs;
      ViewSwitcher assocPasswordVs = ViewBindings.findChildViewById(rootView, id);
      if (assocPasswordVs == null) {
        break missingId;
      }

      id = R.id.assoc_With_EmailBtn;
      FdProgressButton assocWithEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (assocWithEmailBtn == null) {
        break missingId;
      }

      id = R.id.assoc_With_EmailContainer;
      LinearLayout assocWithEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (assocWithEmailContainer == null) {
        break missingId;
      }

      id = R.id.assoc_With_PasswordBtn;
      FdProgressButton assocWithPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (assocWithPasswordBtn == null) {
        break missingId;
      }

      id = R.id.assoc_With_PasswordContainer;
      LinearLayout assocWithPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (assocWithPasswordContainer == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all eleven children exist; a root of a
      // different class throws ClassCastException here.
      return new AccountFragmentAssociateBinding((NestedScrollView) rootView,
          assocAssociateRequiredTv, assocAssociateVariants, assocInvalidPasswordTv, assocPasswordEt,
          assocPasswordTil, assocPasswordTv, assocPasswordVs, assocWithEmailBtn,
          assocWithEmailContainer, assocWithPasswordBtn, assocWithPasswordContainer);
    }
    // id still holds the value set just before the failed lookup, so the reported name is that
    // view's, in the package:id/name form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
