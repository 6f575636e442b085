/*
 * Wraps the pickup point selection layout, rooted at a ConstraintLayout, in typed fields. It holds
 * eleven child views looked up by id (action-bar views, a city field, a LoadingLayout, a location
 * button, a map container, a search field with its ViewSwitcher, a RecyclerView and a search
 * button) plus the root exposed as linearLayout. inflate inflates the tree detached, optionally
 * adds it to the parent, then calls bind. bind checks every id in declaration order and throws
 * NullPointerException naming the first one missing, so a returned binding always has all fields
 * non-null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdComplexTextView;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AccountFragmentSelectPickupPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionbarBackBtn;

  @NonNull
  public final FdTextView actionbarTitleTv;

  /**
   * Holds the same ConstraintLayout as rootView. bind assigns the cast root here, not a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout pickupActionBar;

  @NonNull
  public final FdComplexTextView pickupCityTvc;

  /**
   * Found as a child by id, so it is a separate view from the ConstraintLayout root.
   */
  @NonNull
  public final LoadingLayout pickupLoadingLayout;

  @NonNull
  public final FloatingActionButton pickupLocationFab;

  /**
   * Required like every other field, so the layout must define this container for bind to succeed.
   */
  @NonNull
  public final FrameLayout pickupPointMapContainer;

  @NonNull
  public final FdEditText pickupPointSearchEt;

  @NonNull
  public final ViewSwitcher pickupPointSearchVs;

  @NonNull
  public final RecyclerView pickupPointsRv;

  @NonNull
  public final ImageView searchBtn;

  private AccountFragmentSelectPickupPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionbarBackBtn, @NonNull FdTextView actionbarTitleTv,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout pickupActionBar,
      @NonNull FdComplexTextView pickupCityTvc, @NonNull LoadingLayout pickupLoadingLayout,
      @NonNull FloatingActionButton pickupLocationFab,
      @NonNull FrameLayout pickupPointMapContainer, @NonNull FdEditText pickupPointSearchEt,
      @NonNull ViewSwitcher pickupPointSearchVs, @NonNull RecyclerView pickupPointsRv,
      @NonNull ImageView searchBtn) {
    this.rootView = rootView;
    this.actionbarBackBtn = actionbarBackBtn;
    this.actionbarTitleTv = actionbarTitleTv;
    this.linearLayout = linearLayout;
    this.pickupActionBar = pickupActionBar;
    this.pickupCityTvc = pickupCityTvc;
    this.pickupLoadingLayout = pickupLoadingLayout;
    this.pickupLocationFab = pickupLocationFab;
    this.pickupPointMapContainer = pickupPointMapContainer;
    this.pickupPointSearchEt = pickupPointSearchEt;
    this.pickupPointSearchVs = pickupPointSearchVs;
    this.pickupPointsRv = pickupPointsRv;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentSelectPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentSelectPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent, if given, is still used for the root's layout params.
    // Attaching happens only in the addView call below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.account_fragment_select_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentSelectPickupPointBinding bind(@NonNull View rootView) {
    // After a break, id holds the id of the lookup that failed; the labelled block gives every
    // failed check one shared exit.
    int id;
    missingId: {
      id = R.id.actionbar_back_btn;
      // Lookups run in field order. For example, if both actionbar_title_tv and search_btn are
      // absent, only actionbar_title_tv is reported, because the break happens at the second
      // check.
      ImageView actionbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBackBtn == null) {
        break missingId;
      }

      id = R.id.actionbar_title_tv;
      FdTextView actionbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleTv == null) {
        break missingId;
      }

      // The root cast comes after two successful lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.pickup_action_bar;
      LinearLayout pickupActionBar = ViewBindings.findChildViewById(rootView, id);
      if (pickupActionBar == null) {
        break missingId;
      }

      id = R.id.pickup_city_tvc;
      FdComplexTextView pickupCityTvc = ViewBindings.findChildViewById(rootView, id);
      if (pickupCityTvc == null) {
        break missingId;
      }

      id = R.id.pickup_loading_layout;
      LoadingLayout pickupLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLoadingLayout == null) {
        break missingId;
      }

      id = R.id.pickup_location_fab;
      // The found view is cast to FloatingActionButton; a view with this id of another class
      // throws ClassCastException rather than breaking out.
      FloatingActionButton pickupLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocationFab == null) {
        break missingId;
      }

      id = R.id.pickup_point_map_container;
      FrameLayout pickupPointMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointMapContainer == null) {
        break missingId;
      }

      id = R.id.pickup_point_search_et;
      // Cast to FdEditText the same way, so this id must refer to that class or a subclass of it.
      FdEditText pickupPointSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointSearchEt == null) {
        break missingId;
      }

      id = R.id.pickup_point_search_vs;
      ViewSwitcher pickupPointSearchVs = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointSearchVs == null) {
        break missingId;
      }

      id = R.id.pickup_points_rv;
      RecyclerView pickupPointsRv = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointsRv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      // This is the last check; only when all eleven lookups succeed does control reach the
      // constructor.
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // The constructor receives the root both as rootView and as linearLayout, so the two fields
      // always refer to the same view.
      return new AccountFragmentSelectPickupPointBinding((ConstraintLayout) rootView,
          actionbarBackBtn, actionbarTitleTv, linearLayout, pickupActionBar, pickupCityTvc,
          pickupLoadingLayout, pickupLocationFab, pickupPointMapContainer, pickupPointSearchEt,
          pickupPointSearchVs, pickupPointsRv, searchBtn);
    }
    // getResourceName turns the failing numeric id into its full resource name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
