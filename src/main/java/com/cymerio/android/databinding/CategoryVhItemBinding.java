/*
 * Binds the category_vh_item layout, giving typed access to an FdImageView, a RoundedView and a
 * title and a subtitle FdTextView, all under a ConstraintLayout root. Callers either inflate the
 * layout, which then calls bind, or call bind directly on a root they already have. bind checks
 * the four ids in a fixed order and throws at the first one that is absent. As a result, a binding
 * is never created with any field left unset.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class CategoryVhItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView imageImageView;

  /**
   * The view under rdv_item_image must be a RoundedView or a subclass of it; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedView rdvItemImage;

  @NonNull
  public final FdTextView subtitleTextView;

  @NonNull
  public final FdTextView titleTextView;

  private CategoryVhItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView imageImageView, @NonNull RoundedView rdvItemImage,
      @NonNull FdTextView subtitleTextView, @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.imageImageView = imageImageView;
    this.rdvItemImage = rdvItemImage;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryVhItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryVhItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-addView pattern as the other bindings: the inflated root is returned even
    // when it is attached.
    View root = inflater.inflate(R.layout.category_vh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryVhItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order is image_image_view, rdv_item_image, subtitle_text_view, then
      // title_text_view. For example, if rdv_item_image and title_text_view are both missing, the
      // message names rdv_item_image.
      id = R.id.image_image_view;
      FdImageView imageImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageImageView == null) {
        break missingId;
      }

      id = R.id.rdv_item_image;
      RoundedView rdvItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rdvItemImage == null) {
        break missingId;
      }

      // CategoryVhHeaderBinding uses these same two ids; each bind searches only under its own
      // root, so the two do not interfere.
      id = R.id.subtitle_text_view;
      FdTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though all four
      // children were found.
      return new CategoryVhItemBinding((ConstraintLayout) rootView, imageImageView, rdvItemImage,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
