/*
 * Binds the fragment's inflated layout to typed fields, so callers can reach each view without
 * searching for it again. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or calls bind on a view tree it already holds. bind resolves
 * each required view in a fixed order and wraps four included sub-layouts in their own bindings.
 * It then returns one instance whose fields are final and do not change afterwards. If any
 * required view is absent, the whole bind fails with a NullPointerException that names that view's
 * resource ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class GeniusOnboardingFragmentBinding implements ViewBinding {
  /**
   * This is the same object as loadingLayout, because bind casts the passed root to LoadingLayout.
   * A root of any other type fails there with a ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final AppCompatImageView ivGeniusLogo;

  /**
   * bind builds each nested binding from the matching child view, so its views are reached through
   * it, for example layoutLogin.btnLoginAction.
   */
  @NonNull
  public final GeniusOnboardingViewAssociatedEmagBinding layoutAssociateEmag;

  @NonNull
  public final GeniusOnboardingViewBuyGeniusBinding layoutBuyGenius;

  @NonNull
  public final GeniusOnboardingViewEnjoyGeniusBinding layoutEnjoyGenius;

  @NonNull
  public final GeniusOnboardingViewLoginBinding layoutLogin;

  /**
   * This is not looked up: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final Barrier midScreenGuideline;

  @NonNull
  public final FdTextView tvScreenTitle;

  private GeniusOnboardingFragmentBinding(@NonNull LoadingLayout rootView,
      @NonNull FloatingActionButton closeButton, @NonNull AppCompatImageView ivGeniusLogo,
      @NonNull GeniusOnboardingViewAssociatedEmagBinding layoutAssociateEmag,
      @NonNull GeniusOnboardingViewBuyGeniusBinding layoutBuyGenius,
      @NonNull GeniusOnboardingViewEnjoyGeniusBinding layoutEnjoyGenius,
      @NonNull GeniusOnboardingViewLoginBinding layoutLogin, @NonNull LoadingLayout loadingLayout,
      @NonNull Barrier midScreenGuideline, @NonNull FdTextView tvScreenTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivGeniusLogo = ivGeniusLogo;
    this.layoutAssociateEmag = layoutAssociateEmag;
    this.layoutBuyGenius = layoutBuyGenius;
    this.layoutEnjoyGenius = layoutEnjoyGenius;
    this.layoutLogin = layoutLogin;
    this.loadingLayout = loadingLayout;
    this.midScreenGuideline = midScreenGuideline;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to derive layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only lets the inflater build layout params that
    // fit its type, and attachment, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.genius_onboarding_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusOnboardingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    // Example: if closeButton is present and ivGeniusLogo is absent, the block is left while id
    // equals R.id.ivGeniusLogo, and none of the later views is searched.
    missingId: {
      id = R.id.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivGeniusLogo;
      AppCompatImageView ivGeniusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGeniusLogo == null) {
        break missingId;
      }

      id = R.id.layoutAssociateEmag;
      View layoutAssociateEmag = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssociateEmag == null) {
        break missingId;
      }
      // The inner bind runs before the next lookup here. A view missing inside this sub-layout
      // therefore throws from that bind with the sub-layout's own ID, ahead of any later check in
      // this method.
      GeniusOnboardingViewAssociatedEmagBinding binding_layoutAssociateEmag = GeniusOnboardingViewAssociatedEmagBinding.bind(layoutAssociateEmag);

      id = R.id.layoutBuyGenius;
      View layoutBuyGenius = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyGenius == null) {
        break missingId;
      }
      GeniusOnboardingViewBuyGeniusBinding binding_layoutBuyGenius = GeniusOnboardingViewBuyGeniusBinding.bind(layoutBuyGenius);

      id = R.id.layoutEnjoyGenius;
      View layoutEnjoyGenius = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnjoyGenius == null) {
        break missingId;
      }
      GeniusOnboardingViewEnjoyGeniusBinding binding_layoutEnjoyGenius = GeniusOnboardingViewEnjoyGeniusBinding.bind(layoutEnjoyGenius);

      id = R.id.layoutLogin;
      View layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }
      GeniusOnboardingViewLoginBinding binding_layoutLogin = GeniusOnboardingViewLoginBinding.bind(layoutLogin);

      // id is not updated for this step, because the root is reused rather than searched for.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.midScreenGuideline;
      Barrier midScreenGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midScreenGuideline == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      // The nested sub-layout's binding looks up this same ID inside its own tree as well. Here
      // the search covers the whole tree under the root, so the first match in child order is
      // returned.
      FdTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      return new GeniusOnboardingFragmentBinding((LoadingLayout) rootView, closeButton, ivGeniusLogo,
          binding_layoutAssociateEmag, binding_layoutBuyGenius, binding_layoutEnjoyGenius,
          binding_layoutLogin, loadingLayout, midScreenGuideline, tvScreenTitle);
    }
    // getResourceName gives the full resource name, in the form package:type/entry, and that name
    // is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
