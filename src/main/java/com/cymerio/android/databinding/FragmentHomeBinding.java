/*
 * Binds the fragment_home layout, whose root is a LoadingLayout, to typed fields for its app bar,
 * chat button and glow image, section container, non-swiping pager and tags widget. Callers either
 * inflate through the inflate overloads, both of which finish in bind, or pass an existing root to
 * bind. bind resolves each child by resource ID in a fixed order and returns a binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.NoSwipeViewPager;
import com.cymerio.android.ui.home.section.widgets.tags.TagsWidgetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton chatAiFab;

  @NonNull
  public final AppCompatImageView chatFabGlowImageView;

  /**
   * Same object as the private root, since bind fills both from rootView.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FrameLayout sectionContainer;

  @NonNull
  public final NoSwipeViewPager sectionsViewPager;

  @NonNull
  public final TagsWidgetLayout tagsWidgetLayout;

  private FragmentHomeBinding(@NonNull LoadingLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton chatAiFab, @NonNull AppCompatImageView chatFabGlowImageView,
      @NonNull LoadingLayout loadingLayout, @NonNull FrameLayout sectionContainer,
      @NonNull NoSwipeViewPager sectionsViewPager, @NonNull TagsWidgetLayout tagsWidgetLayout) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.chatAiFab = chatAiFab;
    this.chatFabGlowImageView = chatFabGlowImageView;
    this.loadingLayout = loadingLayout;
    this.sectionContainer = sectionContainer;
    this.sectionsViewPager = sectionsViewPager;
    this.tagsWidgetLayout = tagsWidgetLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; addView below
    // attaches on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the code after the block can name the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // If the layout lacked chat_ai_fab, the check below breaks with id equal to R.id.chat_ai_fab
      // and the message reads "Missing required view with ID: " followed by the name
      // getResourceName returns, such as package:id/chat_ai_fab.
      id = R.id.chat_ai_fab;
      FloatingActionButton chatAiFab = ViewBindings.findChildViewById(rootView, id);
      if (chatAiFab == null) {
        break missingId;
      }

      id = R.id.chat_fab_glow_image_view;
      AppCompatImageView chatFabGlowImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatFabGlowImageView == null) {
        break missingId;
      }

      // The root itself is the loading layout, so it needs no lookup; this cast runs only after
      // the three lookups above succeed, so a missing child is reported before a wrong root type.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.section_container;
      FrameLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.sections_view_pager;
      NoSwipeViewPager sectionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionsViewPager == null) {
        break missingId;
      }

      id = R.id.tags_widget_layout;
      TagsWidgetLayout tagsWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsWidgetLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LoadingLayout) rootView, appBarLayout, chatAiFab,
          chatFabGlowImageView, loadingLayout, sectionContainer, sectionsViewPager,
          tagsWidgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
