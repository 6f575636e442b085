/*
 * Wraps the return-showroom layout, a NestedScrollView root holding one required FdTextView, in
 * typed fields. Both inflate overloads end in bind. bind looks up the child by id and either
 * builds the binding or throws NullPointerException naming the missing id, so a returned binding
 * never holds a null view.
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

public final class AccountFragmentReturnShowroomBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView returnShowroomInfoTv;

  private AccountFragmentReturnShowroomBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView returnShowroomInfoTv) {
    this.rootView = rootView;
    this.returnShowroomInfoTv = returnShowroomInfoTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnShowroomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is inflated without parent layout params and
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnShowroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the addView call below does that. So
    // attachToParent true with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.account_fragment_return_showroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentReturnShowroomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.return_showroom_info_tv;
      FdTextView returnShowroomInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (returnShowroomInfoTv == null) {
        break missingId;
      }

      return new AccountFragmentReturnShowroomBinding((NestedScrollView) rootView,
          returnShowroomInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
