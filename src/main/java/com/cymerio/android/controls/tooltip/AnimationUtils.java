/*
 * Animation helpers for views. The main routine overlays a copy of an image in a FrameLayout and
 * flies it, shrinking, onto a target view found inside a toolbar. The copy is removed when the
 * animation ends or is cancelled. The remaining methods return configured but unstarted Animators,
 * so the caller starts them or combines them in a set.
 */
package com.cymerio.android.controls.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public class AnimationUtils {

  /**
   * Animates a copy of the image shrinking and moving towards the view with the given id
   */
  public static void animateProductImageViewTranslation(@NonNull final Context context,
                                                        @NonNull final FrameLayout containerView,
                                                        @NonNull View toolbarView,
                                                        @NonNull final ImageView fromView,
                                                        @IdRes int toViewId) {

    View foundToView = toolbarView.findViewById(toViewId);
    // Without a target there is nowhere to fly to, so no copy is added.
    if (foundToView == null) return;

    // Top of the visible display frame (status bar height)
    Rect viewRect = new Rect();
    toolbarView.getWindowVisibleDisplayFrame(viewRect);
    int statusHeight = viewRect.top;

    int[] fromImageLocation = new int[2];
    fromView.getLocationInWindow(fromImageLocation);

    ImageView imageView = new ImageView(context);
    imageView.setImageDrawable(fromView.getDrawable());
    final FrameLayout.LayoutParams animationParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    animationParams.width = fromView.getWidth();
    animationParams.height = fromView.getHeight();
    animationParams.leftMargin = fromImageLocation[0];
    // The top margin subtracts the status bar height, which places the copy in the container's
    // coordinates rather than the window's.
    animationParams.topMargin = fromImageLocation[1] - statusHeight;
    imageView.setAlpha(0.9f);

    containerView.addView(imageView, animationParams);

    int[] toImageLocation = new int[2];
    foundToView.getLocationInWindow(toImageLocation);
    // Aligns centres, since scaling pivots on the view centre. For example, a source at 100 with
    // width 200 and a target at 500 with width 40 give 500-100-(200-40)/2=320.
    int translateByX = toImageLocation[0] - animationParams.leftMargin - (animationParams.width - foundToView.getWidth()) / 2;
    // The status height subtracted here cancels the one already in topMargin, so this reduces to
    // the window-space difference of centres.
    int translateByY = toImageLocation[1] - animationParams.topMargin - (animationParams.height - foundToView.getHeight()) / 2 - statusHeight;

    imageView.animate()
            .scaleX(0.001f)
            .scaleY(0.001f)
            .translationX(translateByX)
            .translationY(translateByY)
            .alpha(0.75f)
            .setInterpolator(new AnticipateInterpolator())
            .setDuration(500)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                // The copy is removed on both end and cancel so it never stays behind in the
                // container.
                containerView.removeView(imageView);
              }

              @Override
              public void onAnimationCancel(Animator animation) {
                containerView.removeView(imageView);
              }
            })
            .start();
  }

  public static @NonNull Animator fade(@NonNull View view, float fromAlpha, float toAlpha, int millis) {
    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
    alpha.setDuration(millis);
    return alpha;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static @NonNull Animator reveal(@NonNull View view, int toX, int toY, int fromRadius, int toRadius, int millis) {
    // createCircularReveal exists only from API 21, and TargetApi only silences lint, so callers
    // must check the platform version themselves.
    Animator animator = ViewAnimationUtils.createCircularReveal(view, toX, toY, fromRadius, toRadius);
    animator.setDuration(millis);
    return animator;
  }

  public static @NonNull Animator scaleX(@NonNull View view, int pivotX, int pivotY, float fromX, float toX, int millis) {
    // The pivot is set right away, not when the animator starts, so it changes the view even if
    // the returned animator is never run.
    view.setPivotX(pivotX);
    view.setPivotY(pivotY);
    Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromX, toX);
    scaleX.setDuration(millis);
    return scaleX;
  }

  public static @NonNull Animator scaleY(@NonNull View view, int pivotX, int pivotY, float fromY, float toY, int millis) {
    view.setPivotX(pivotX);
    view.setPivotY(pivotY);
    Animator scaleY= ObjectAnimator.ofFloat(view, "scaleY", fromY, toY);
    scaleY.setDuration(millis);
    return scaleY;
  }
}
