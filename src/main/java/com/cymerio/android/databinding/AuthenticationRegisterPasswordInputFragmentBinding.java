/*
 * Binds the sixteen child views of the authentication_register_password_input_fragment layout to
 * public final fields under a ConstraintLayout root. Either inflate overload builds the view tree
 * and hands its root to bind. bind resolves every child by id in a fixed order and only then calls
 * the private constructor, so a binding never exists with a partly filled set of fields. If any
 * lookup fails, the method throws an exception that names the first missing id. After
 * construction, the binding only holds references; it adds no listeners and keeps no other state.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.password.PasswordCheckView;

public final class AuthenticationRegisterPasswordInputFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView authRegisterPasswordInputLogo;

  @NonNull
  public final NestedScrollView authRegisterPasswordInputNsv;

  @NonNull
  public final FdProgressButton btnAuthRegisterPasswordInputContinue;

  @NonNull
  public final AppCompatCheckBox checkboxNewsletter;

  /**
   * The confirm field and its layout tlAuthRegisterConfirmPasswordInput are looked up separately
   * by their own ids, so bind does not check that one is nested inside the other; the same holds
   * for the password pair.
   */
  @NonNull
  public final FdTextInputEditText etAuthRegisterConfirmPasswordInput;

  @NonNull
  public final FdTextInputEditText etAuthRegisterPasswordInput;

  @NonNull
  public final LinearLayout llAuthRegisterPasswordInputNewsletter;

  @NonNull
  public final LinearLayout llAuthRegisterPasswordInputTerms;

  @NonNull
  public final PasswordCheckView pcvAuthRegisterPasswordCheck;

  /**
   * A second AppCompatCheckBox beside checkboxNewsletter; the two are told apart only by their
   * ids, so swapping the ids in the layout would swap these fields without any error.
   */
  @NonNull
  public final AppCompatCheckBox registerTermsCb;

  @NonNull
  public final FdTextView registerTermsTv;

  @NonNull
  public final FdTextInputLayout tlAuthRegisterConfirmPasswordInput;

  @NonNull
  public final FdTextInputLayout tlAuthRegisterPasswordInput;

  @NonNull
  public final FdTextView tvAuthRegisterPasswordInputEmail;

  @NonNull
  public final FdTextView tvAuthRegisterPasswordInputSubtitle;

  @NonNull
  public final FdTextView tvAuthRegisterPasswordInputTitle;

  /**
   * Every argument has already been checked non-null by bind, and each field is final, so its
   * reference stays the same for the life of the binding.
   */
  private AuthenticationRegisterPasswordInputFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull FdImageView authRegisterPasswordInputLogo,
      @NonNull NestedScrollView authRegisterPasswordInputNsv,
      @NonNull FdProgressButton btnAuthRegisterPasswordInputContinue,
      @NonNull AppCompatCheckBox checkboxNewsletter,
      @NonNull FdTextInputEditText etAuthRegisterConfirmPasswordInput,
      @NonNull FdTextInputEditText etAuthRegisterPasswordInput,
      @NonNull LinearLayout llAuthRegisterPasswordInputNewsletter,
      @NonNull LinearLayout llAuthRegisterPasswordInputTerms,
      @NonNull PasswordCheckView pcvAuthRegisterPasswordCheck,
      @NonNull AppCompatCheckBox registerTermsCb, @NonNull FdTextView registerTermsTv,
      @NonNull FdTextInputLayout tlAuthRegisterConfirmPasswordInput,
      @NonNull FdTextInputLayout tlAuthRegisterPasswordInput,
      @NonNull FdTextView tvAuthRegisterPasswordInputEmail,
      @NonNull FdTextView tvAuthRegisterPasswordInputSubtitle,
      @NonNull FdTextView tvAuthRegisterPasswordInputTitle) {
    this.rootView = rootView;
    this.authRegisterPasswordInputLogo = authRegisterPasswordInputLogo;
    this.authRegisterPasswordInputNsv = authRegisterPasswordInputNsv;
    this.btnAuthRegisterPasswordInputContinue = btnAuthRegisterPasswordInputContinue;
    this.checkboxNewsletter = checkboxNewsletter;
    this.etAuthRegisterConfirmPasswordInput = etAuthRegisterConfirmPasswordInput;
    this.etAuthRegisterPasswordInput = etAuthRegisterPasswordInput;
    this.llAuthRegisterPasswordInputNewsletter = llAuthRegisterPasswordInputNewsletter;
    this.llAuthRegisterPasswordInputTerms = llAuthRegisterPasswordInputTerms;
    this.pcvAuthRegisterPasswordCheck = pcvAuthRegisterPasswordCheck;
    this.registerTermsCb = registerTermsCb;
    this.registerTermsTv = registerTermsTv;
    this.tlAuthRegisterConfirmPasswordInput = tlAuthRegisterConfirmPasswordInput;
    this.tlAuthRegisterPasswordInput = tlAuthRegisterPasswordInput;
    this.tvAuthRegisterPasswordInputEmail = tvAuthRegisterPasswordInputEmail;
    this.tvAuthRegisterPasswordInputSubtitle = tvAuthRegisterPasswordInputSubtitle;
    this.tvAuthRegisterPasswordInputTitle = tvAuthRegisterPasswordInputTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, so the root view and every field belong to
    // one view tree.
    return rootView;
  }

  @NonNull
  public static AuthenticationRegisterPasswordInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root therefore gets default layout params
    // and must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationRegisterPasswordInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; a non-null parent only supplies
    // layout params here, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.authentication_register_password_input_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and needs parent to be non-null then; the root is
      // added at the end of the parent's children before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationRegisterPasswordInputFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the return to the error path, with id left at that
    // lookup's id.
    missingId: {
      id = R.id.authRegisterPasswordInputLogo;
      FdImageView authRegisterPasswordInputLogo = ViewBindings.findChildViewById(rootView, id);
      if (authRegisterPasswordInputLogo == null) {
        break missingId;
      }

      id = R.id.authRegisterPasswordInputNsv;
      NestedScrollView authRegisterPasswordInputNsv = ViewBindings.findChildViewById(rootView, id);
      if (authRegisterPasswordInputNsv == null) {
        break missingId;
      }

      id = R.id.btnAuthRegisterPasswordInputContinue;
      FdProgressButton btnAuthRegisterPasswordInputContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthRegisterPasswordInputContinue == null) {
        break missingId;
      }

      // Lookups follow the field order. If both checkboxNewsletter (fourth of sixteen) and
      // registerTermsCb (tenth) are absent, the break happens at the fourth lookup, so id stays
      // R.id.checkboxNewsletter and only that name is reported.
      id = R.id.checkboxNewsletter;
      AppCompatCheckBox checkboxNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNewsletter == null) {
        break missingId;
      }

      id = R.id.etAuthRegisterConfirmPasswordInput;
      FdTextInputEditText etAuthRegisterConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etAuthRegisterConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.etAuthRegisterPasswordInput;
      FdTextInputEditText etAuthRegisterPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etAuthRegisterPasswordInput == null) {
        break missingId;
      }

      id = R.id.llAuthRegisterPasswordInputNewsletter;
      LinearLayout llAuthRegisterPasswordInputNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (llAuthRegisterPasswordInputNewsletter == null) {
        break missingId;
      }

      id = R.id.llAuthRegisterPasswordInputTerms;
      LinearLayout llAuthRegisterPasswordInputTerms = ViewBindings.findChildViewById(rootView, id);
      if (llAuthRegisterPasswordInputTerms == null) {
        break missingId;
      }

      id = R.id.pcvAuthRegisterPasswordCheck;
      // findChildViewById is generic, so the result type comes from this assignment; if a view
      // with this id exists but is not a PasswordCheckView, the assignment throws
      // ClassCastException instead of breaking to the error path.
      PasswordCheckView pcvAuthRegisterPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (pcvAuthRegisterPasswordCheck == null) {
        break missingId;
      }

      id = R.id.registerTermsCb;
      AppCompatCheckBox registerTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (registerTermsCb == null) {
        break missingId;
      }

      id = R.id.registerTermsTv;
      FdTextView registerTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTermsTv == null) {
        break missingId;
      }

      id = R.id.tlAuthRegisterConfirmPasswordInput;
      FdTextInputLayout tlAuthRegisterConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAuthRegisterConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.tlAuthRegisterPasswordInput;
      FdTextInputLayout tlAuthRegisterPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tlAuthRegisterPasswordInput == null) {
        break missingId;
      }

      id = R.id.tvAuthRegisterPasswordInputEmail;
      FdTextView tvAuthRegisterPasswordInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthRegisterPasswordInputEmail == null) {
        break missingId;
      }

      id = R.id.tvAuthRegisterPasswordInputSubtitle;
      FdTextView tvAuthRegisterPasswordInputSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthRegisterPasswordInputSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAuthRegisterPasswordInputTitle;
      FdTextView tvAuthRegisterPasswordInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthRegisterPasswordInputTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast then throws ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new AuthenticationRegisterPasswordInputFragmentBinding((ConstraintLayout) rootView,
          authRegisterPasswordInputLogo, authRegisterPasswordInputNsv,
          btnAuthRegisterPasswordInputContinue, checkboxNewsletter,
          etAuthRegisterConfirmPasswordInput, etAuthRegisterPasswordInput,
          llAuthRegisterPasswordInputNewsletter, llAuthRegisterPasswordInputTerms,
          pcvAuthRegisterPasswordCheck, registerTermsCb, registerTermsTv,
          tlAuthRegisterConfirmPasswordInput, tlAuthRegisterPasswordInput,
          tvAuthRegisterPasswordInputEmail, tvAuthRegisterPasswordInputSubtitle,
          tvAuthRegisterPasswordInputTitle);
    }
    // getResourceName yields the full "package:type/entry" form, e.g.
    // "com.cymerio.android:id/registerTermsCb" when that checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and a layout missing
    // any of the sixteen ids fails at bind time rather than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
