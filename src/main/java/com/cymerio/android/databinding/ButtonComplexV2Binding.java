/*
 * Binds the complex button layout: a LinearLayout root holding header, subheader and right-hand
 * text views, an icon image and a ViewSwitcher. inflate creates the tree from the layout resource,
 * can add it to a parent, and passes it to bind. bind finds the five children in a fixed order and
 * throws a NullPointerException naming the first missing id, so every field of a created binding
 * is non-null. The fields are final and are set only by the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

/**
 * A binding-class for the {@code button_complex_v2.xml} layout file. 
 * Contains references to the views of the layout, which then can be referenced in code.
 */
public final class ButtonComplexV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView complexHeaderTv;

  @NonNull
  public final ImageView complexIconIv;

  /**
   * Only the switcher is exposed, so choosing which of its children is shown has to go through the
   * switcher itself.
   */
  @NonNull
  public final ViewSwitcher complexLoadingVs;

  @NonNull
  public final FdTextView complexRightTv;

  @NonNull
  public final FdTextView complexSubheaderTv;

  private ButtonComplexV2Binding(@NonNull LinearLayout rootView,
      @NonNull FdTextView complexHeaderTv, @NonNull ImageView complexIconIv,
      @NonNull ViewSwitcher complexLoadingVs, @NonNull FdTextView complexRightTv,
      @NonNull FdTextView complexSubheaderTv) {
    this.rootView = rootView;
    this.complexHeaderTv = complexHeaderTv;
    this.complexIconIv = complexIconIv;
    this.complexLoadingVs = complexLoadingVs;
    this.complexRightTv = complexRightTv;
    this.complexSubheaderTv = complexSubheaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonComplexV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ButtonComplexV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_complex_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonComplexV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.complexHeaderTv;
      FdTextView complexHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (complexHeaderTv == null) {
        break missingId;
      }

      id = R.id.complexIconIv;
      ImageView complexIconIv = ViewBindings.findChildViewById(rootView, id);
      if (complexIconIv == null) {
        break missingId;
      }

      id = R.id.complexLoadingVs;
      ViewSwitcher complexLoadingVs = ViewBindings.findChildViewById(rootView, id);
      if (complexLoadingVs == null) {
        break missingId;
      }

      id = R.id.complexRightTv;
      FdTextView complexRightTv = ViewBindings.findChildViewById(rootView, id);
      if (complexRightTv == null) {
        break missingId;
      }

      id = R.id.complexSubheaderTv;
      FdTextView complexSubheaderTv = ViewBindings.findChildViewById(rootView, id);
      if (complexSubheaderTv == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded; the cast still requires the layout
      // root to be a LinearLayout.
      return new ButtonComplexV2Binding((LinearLayout) rootView, complexHeaderTv, complexIconIv,
          complexLoadingVs, complexRightTv, complexSubheaderTv);
    }
    // Example: a tree that has complexHeaderTv but lacks complexIconIv passes the first check and
    // breaks at the second, so id holds complexIconIv's id and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
