/*
 * Gives typed access to the description text view and handle image inside the
 * info_fragment_bottom_sheet layout, whose root is a LinearLayout. Both inflate overloads end in
 * bind, which checks the two child ids in turn and throws on the first that is absent, so a
 * returned binding never holds a null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class InfoFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView descriptionTv;

  @NonNull
  public final AppCompatImageView handle;

  private InfoFragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView descriptionTv, @NonNull AppCompatImageView handle) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.handle = handle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for it.
    // Attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.info_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's children rather than the root itself, so these ids
      // must sit below the LinearLayout.
      id = R.id.description_tv;
      FdTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.handle;
      AppCompatImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      return new InfoFragmentBottomSheetBinding((LinearLayout) rootView, descriptionTv, handle);
    }
    // Reached only through a break, with id naming the lookup that failed. If description_tv
    // exists but handle does not, the handle id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
