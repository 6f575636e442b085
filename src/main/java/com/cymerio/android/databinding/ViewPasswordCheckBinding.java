/*
 * Wraps the view_password_check layout, whose root is a MaterialCardView holding two
 * RecyclerViews, two labels and a ConstraintLayout Group. The inflate overloads create the tree
 * and pass its root to bind. bind finds all five children by id before building the instance.
 * Callers attach adapters to the two lists through the public fields, and they can toggle
 * passwordStrengthGroup to show or hide the views it references together.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ViewPasswordCheckBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView passwordChecksRv;

  @NonNull
  public final FdTextView passwordChecksTitle;

  /**
   * A ConstraintLayout Group: changing its visibility is applied to the views it references, not
   * only to itself.
   */
  @NonNull
  public final Group passwordStrengthGroup;

  @NonNull
  public final FdTextView passwordStrengthLabel;

  @NonNull
  public final RecyclerView passwordStrengthRv;

  /**
   * Private; bind is the only path that creates instances, and it runs after every child has been
   * confirmed non-null.
   */
  private ViewPasswordCheckBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView passwordChecksRv, @NonNull FdTextView passwordChecksTitle,
      @NonNull Group passwordStrengthGroup, @NonNull FdTextView passwordStrengthLabel,
      @NonNull RecyclerView passwordStrengthRv) {
    this.rootView = rootView;
    this.passwordChecksRv = passwordChecksRv;
    this.passwordChecksTitle = passwordChecksTitle;
    this.passwordStrengthGroup = passwordStrengthGroup;
    this.passwordStrengthLabel = passwordStrengthLabel;
    this.passwordStrengthRv = passwordStrengthRv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches via addView. A true attachToParent with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.view_password_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordCheckBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.passwordChecksRv;
      RecyclerView passwordChecksRv = ViewBindings.findChildViewById(rootView, id);
      if (passwordChecksRv == null) {
        break missingId;
      }

      id = R.id.passwordChecksTitle;
      FdTextView passwordChecksTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordChecksTitle == null) {
        break missingId;
      }

      id = R.id.passwordStrengthGroup;
      // The Group is found by id like any ordinary child, so it must carry an id in the layout for
      // bind to succeed.
      Group passwordStrengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthGroup == null) {
        break missingId;
      }

      id = R.id.passwordStrengthLabel;
      FdTextView passwordStrengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLabel == null) {
        break missingId;
      }

      id = R.id.passwordStrengthRv;
      RecyclerView passwordStrengthRv = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthRv == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, not to a plain layout class, and a different root
      // element raises ClassCastException here.
      return new ViewPasswordCheckBinding((MaterialCardView) rootView, passwordChecksRv,
          passwordChecksTitle, passwordStrengthGroup, passwordStrengthLabel, passwordStrengthRv);
    }
    // Names the first id, in the order passwordChecksRv through passwordStrengthRv, whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
