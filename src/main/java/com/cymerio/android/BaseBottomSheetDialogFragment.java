/*
 * Base bottom sheet dialog fragment whose subclasses tune behavior by overriding hooks that
 * onCreateDialog reads once: theme, dimming, back handling, full-height or skip-collapsed opening,
 * dragging and rounded corners when expanded. The chosen opening behavior is applied in an
 * OnShowListener, once the sheet view exists. Background tasks go through the host BaseActivity's
 * DataFragment, keyed by getTaskManagerTag. Popup button clicks are forwarded to the newest child
 * fragment.
 */
package com.cymerio.android;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.cymerio.core.tasks.TaskManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.List;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
  private DataFragment dataFragment;
  /**
   * Set by dismiss(); isDismissedByUser returns its inverse.
   */
  private boolean dismissed = false;
  
  private void applyDraggableBehavior(DialogInterface dialog) {
    View view = ((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet);
    if (view != null)
      BottomSheetBehavior.from(view).setDraggable(isDraggable()); 
  }
  
  /**
   * Makes the sheet fill the height (-1 is MATCH_PARENT), skips the collapsed state, opens
   * expanded (state 3 is STATE_EXPANDED) and keeps the draggable setting.
   */
  private void applyFullShowBehavior(DialogInterface dialog) {
    View view = ((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet);
    if (view != null) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams != null)
        layoutParams.height = -1; 
      view.setLayoutParams(layoutParams);
      BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
      bottomSheetBehavior.setSkipCollapsed(true);
      bottomSheetBehavior.setState(3);
      bottomSheetBehavior.setDraggable(isDraggable());
    } 
  }
  
  /**
   * Same as the full-show case, but the sheet keeps its own height.
   */
  private void applySkipCollapsedBehavior(DialogInterface dialog) {
    View view = ((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet);
    if (view != null) {
      BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
      bottomSheetBehavior.setSkipCollapsed(true);
      bottomSheetBehavior.setState(3);
      bottomSheetBehavior.setDraggable(isDraggable());
    } 
  }
  
  /**
   * Static route that the state callback in onCreateDialog uses to build the replacement
   * background.
   */
  static MaterialShapeDrawable copyBackground(BaseBottomSheetDialogFragment fragment, View view) {
    return fragment.createBackgroundDrawable(view);
  }
  
  /**
   * Takes the shape from the theme's bottom sheet style and copies fill, tint, elevation and stroke from the
   * current background, which must be a MaterialShapeDrawable.
   */
  private MaterialShapeDrawable createBackgroundDrawable(View view) {
    // No attribute set and no default style resource, so the shape comes only from the theme's
    // bottomSheetStyle.
    ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(view.getContext(), null, R.attr.bottomSheetStyle, 0).build();
    MaterialShapeDrawable background = (MaterialShapeDrawable)view.getBackground();
    MaterialShapeDrawable newDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
    newDrawable.initializeElevationOverlay(getContext());
    newDrawable.setFillColor(background.getFillColor());
    newDrawable.setTintList(background.getTintList());
    newDrawable.setElevation(background.getElevation());
    newDrawable.setStrokeWidth(background.getStrokeWidth());
    newDrawable.setStrokeColor(background.getStrokeColor());
    return newDrawable;
  }
  
  @Override
  public void dismiss() {
    // The flag is set first, so it holds whichever dismiss path runs.
    this.dismissed = true;
    // By default this dismisses allowing state loss, so dismissing after the activity has saved
    // its state does not throw.
    if (isStateLoseAllowedOnDismiss()) {
      dismissAllowingStateLoss();
    } else {
      super.dismiss();
    } 
  }
  
  protected DataFragment getDataFragment() {
    // Fetched lazily and cached; the host activity must be a BaseActivity.
    if (this.dataFragment == null)
      this.dataFragment = ((BaseActivity)getActivity()).getDataFragment(); 
    return this.dataFragment;
  }
  
  @NonNull
  protected <T> T getFragmentListener() {
    // Walks up to the topmost ancestor fragment: a sheet opened from fragment C nested in B inside
    // A returns A. Without a parent fragment the activity is returned. The cast is unchecked, so a
    // wrong type fails at the caller's assignment.
    Fragment fragment = getParentFragment();
    if (fragment != null) {
      while (fragment.getParentFragment() != null)
        fragment = fragment.getParentFragment(); 
      return (T)fragment;
    } 
    return (T)requireActivity();
  }
  
  protected TaskManager getTaskManager() {
    return getDataFragment().getTaskManager(getTaskManagerTag());
  }
  
  protected Object getTaskManagerTag() {
    // Keyed by the runtime class, so all instances of one subclass share a TaskManager and
    // listener slot.
    return getClass();
  }
  
  protected int getThemeResId() {
    return R.style.ThemeOverlay_BottomSheetDialog;
  }
  
  protected boolean isDimEnabled() {
    return true;
  }
  
  public boolean isDismissedByUser() {
    // True until this fragment's dismiss() has run.
    return this.dismissed ^ true;
  }
  
  protected boolean isDraggable() {
    return true;
  }
  
  protected boolean isShowFull() {
    return false;
  }
  
  protected boolean isSkipCollapsed() {
    return false;
  }
  
  public boolean isStateLoseAllowedOnDismiss() {
    return true;
  }
  
  /**
   * Return true to consume a back press; false lets the dialog handle it.
   */
  public boolean onBackPressed() {
    return false;
  }
  
  @Override
  @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getThemeResId()) {
        @Override
        public void onBackPressed() {
          if (!BaseBottomSheetDialogFragment.this.onBackPressed())
            super.onBackPressed(); 
        }
      };
    // Only one show listener is kept: full show wins over skip-collapsed, and otherwise only the
    // draggable setting is applied.
    if (isShowFull()) {
      bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
              BaseBottomSheetDialogFragment.this.applyFullShowBehavior(dialogInterface);
            }
          });
    } else if (isSkipCollapsed()) {
      bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
              BaseBottomSheetDialogFragment.this.applySkipCollapsedBehavior(dialogInterface);
            }
          });
    } else {
      bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
              BaseBottomSheetDialogFragment.this.applyDraggableBehavior(dialogInterface);
            }
          });
    } 
    // When enabled, each time the sheet reaches state 3 (STATE_EXPANDED) its background is
    // replaced by one shaped from the theme.
    if (forceRoundedCornersWhenExpanded())
      bottomSheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
            
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
              if (newState == 3)
                ViewCompat.setBackground(bottomSheet, BaseBottomSheetDialogFragment.copyBackground(BaseBottomSheetDialogFragment.this, bottomSheet)); 
            }
          }); 
    // A dim amount of 0 leaves the content behind the sheet undimmed.
    if (!isDimEnabled())
      bottomSheetDialog.getWindow().setDimAmount(0.0F); 
    return (Dialog)bottomSheetDialog;
  }
  
  public boolean onPopupButtonClicked(int popupId, int buttonId, Bundle extras) {
    // Only the most recently added child fragment gets the click; an empty list or a child that is
    // not a BaseFragment returns false.
    List<Fragment> list = getChildFragmentManager().getFragments();
    if (list.size() > 0) {
      Fragment fragment = list.get(list.size() - 1);
      if (fragment instanceof BaseFragment)
        return ((BaseFragment)fragment).onPopupButtonClicked(popupId, buttonId, extras); 
    } 
    return false;
  }
  
  protected void registerTaskListener(TaskManager.TaskListener listener) {
    // Registered under getTaskManagerTag, so an overridden tag must stay the same between register
    // and unregister; the no-argument unregister passes null as the listener under that tag.
    getDataFragment().registerTaskListener(getTaskManagerTag(), listener);
  }
  
  @NonNull
  protected BaseActivity requireBaseActivity() {
    return (BaseActivity)requireActivity();
  }
  
  protected void unregisterTaskListener() {
    getDataFragment().unregisterTaskListener(getTaskManagerTag(), null);
  }
  
  protected void unregisterTaskListener(TaskManager.TaskListener listener) {
    getDataFragment().unregisterTaskListener(getTaskManagerTag(), listener);
  }

  /**
   * Hook read once, in onCreateDialog.
   */
  protected boolean forceRoundedCornersWhenExpanded() {
    return false;
  }
}
