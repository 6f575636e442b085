/*
 * Builds a typed holder for a scrolling contact screen. inflate creates the
 * account_fragment_contact_us layout, and bind looks up four FdTextView children by id. The
 * private constructor then stores those children and the NestedScrollView root as final fields.
 * Binding stops with a NullPointerException that names the first id, in lookup order, that the
 * inflated tree lacks.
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

public final class AccountFragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView helpCustomerSupportInfo;

  @NonNull
  public final FdTextView helpRateOurAppTv;

  @NonNull
  public final FdTextView helpSendUsFeedbackTv;

  @NonNull
  public final FdTextView helpShareOurAppTv;

  private AccountFragmentContactUsBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView helpCustomerSupportInfo, @NonNull FdTextView helpRateOurAppTv,
      @NonNull FdTextView helpSendUsFeedbackTv, @NonNull FdTextView helpShareOurAppTv) {
    this.rootView = rootView;
    this.helpCustomerSupportInfo = helpCustomerSupportInfo;
    this.helpRateOurAppTv = helpRateOurAppTv;
    this.helpSendUsFeedbackTv = helpSendUsFeedbackTv;
    this.helpShareOurAppTv = helpShareOurAppTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the layout root itself rather than
    // parent, while parent still supplies layout params. Attaching happens afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that lookup's id, and the code
    // after the block runs only on such a miss. For example, if help_rate_our_app_tv is absent, id
    // ends as R.id.help_rate_our_app_tv and the two later lookups never run.
    missingId: {
      id = R.id.help_customer_support_info;
      FdTextView helpCustomerSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpCustomerSupportInfo == null) {
        break missingId;
      }

      id = R.id.help_rate_our_app_tv;
      FdTextView helpRateOurAppTv = ViewBindings.findChildViewById(rootView, id);
      if (helpRateOurAppTv == null) {
        break missingId;
      }

      id = R.id.help_send_us_feedback_tv;
      FdTextView helpSendUsFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (helpSendUsFeedbackTv == null) {
        break missingId;
      }

      id = R.id.help_share_our_app_tv;
      FdTextView helpShareOurAppTv = ViewBindings.findChildViewById(rootView, id);
      if (helpShareOurAppTv == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view message.
      return new AccountFragmentContactUsBinding((NestedScrollView) rootView, helpCustomerSupportInfo,
          helpRateOurAppTv, helpSendUsFeedbackTv, helpShareOurAppTv);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
