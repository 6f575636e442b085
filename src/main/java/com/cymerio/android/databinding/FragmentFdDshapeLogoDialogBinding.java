/*
 * Binds the fragment_fd_dshape_logo_dialog layout, whose root is a RoundedView, to four required
 * children: a LinearLayout, an image and two text views. inflate builds the tree and passes it to
 * bind. bind resolves each id in order and either constructs the binding or throws, naming the
 * first absent id.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

/**
 * The root is typed as the project's RoundedView rather than a platform layout, so getRoot hands
 * callers that type directly.
 */
public final class FragmentFdDshapeLogoDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final FdImageView dialogIv;

  @NonNull
  public final FdTextView dialogMessageTv;

  @NonNull
  public final FdTextView dialogTitleTv;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private FragmentFdDshapeLogoDialogBinding(@NonNull RoundedView rootView,
      @NonNull LinearLayout contentLl, @NonNull FdImageView dialogIv,
      @NonNull FdTextView dialogMessageTv, @NonNull FdTextView dialogTitleTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.dialogIv = dialogIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is unattached, with no parent to supply
   * layout params.
   */
  @NonNull
  public static FragmentFdDshapeLogoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or parent.addView throws.
   */
  @NonNull
  public static FragmentFdDshapeLogoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fd_dshape_logo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view may be passed, but it must be a RoundedView containing all four ids; otherwise the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentFdDshapeLogoDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break skips the return and reaches the error path with id naming the failed lookup. With
    // dialogIv and dialogTitleTv both missing, dialogIv is reported.
    missingId: {
      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.dialogIv;
      FdImageView dialogIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogIv == null) {
        break missingId;
      }

      id = R.id.dialogMessageTv;
      FdTextView dialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      FdTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      return new FragmentFdDshapeLogoDialogBinding((RoundedView) rootView, contentLl, dialogIv,
          dialogMessageTv, dialogTitleTv);
    }
    // Converts the int id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
