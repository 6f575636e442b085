/*
 * A toggle control that slides, spins and fades a remove icon in while turning the toggle icon a
 * quarter turn, reverses this to hide it, and reports selection changes and remove taps to one
 * listener. Taps on either icon reach startSelectionAnimation, which picks the opening or closing
 * animator set from the selected flag and starts nothing while either set runs. Animator callbacks
 * call setSelected, which snaps the icons to their final pose and notifies the listener. A remove
 * tap sets removePending so that closing fires the remove callbacks. A view switcher can show a
 * loading child, and the selected and loading states are saved in a Bundle.
 */
package com.cymerio.android.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ViewSwitcher;

import com.cymerio.android.R;

public class FdRemoveButton extends FrameLayout implements View.OnClickListener {

    /**
     * Length in milliseconds applied to each animation in both the opening and closing sets.
     */
    public static final int DURATION = 300;

    private ImageButton        toggleButton;
    private ImageButton        removeButton;
    private ViewSwitcher       loadingSwitcher;
    private AnimatorSet        selectAnimator;
    private AnimatorSet        deselectAnimator;
    /**
     * Set by a remove tap. While it is true, the closing animation reports onRemoveClickStarted at
     * its start and onRemoveClick at its end, and is cleared just before that last call.
     */
    private boolean            removePending         = false;
    private FdRemoveButtonListener removeListener;

    /**
     * onSelectionChanged fires on every setSelected call, including those from the animators and
     * from state restore. The two remove callbacks fire only from the closing animation, and only
     * when a remove is pending.
     */
    public interface FdRemoveButtonListener {
        void onSelectionChanged(FdRemoveButton view, boolean selected);
        void onRemoveClickStarted(FdRemoveButton view);
        void onRemoveClick(FdRemoveButton view);
    }

    /**
     * Empty implementations of every callback, so a caller can override just the ones it needs.
     */
    @SuppressWarnings("unused")
    public static class FdRemoveButtonListenerAdapter implements FdRemoveButtonListener {
        @Override
        public void onSelectionChanged(FdRemoveButton view, boolean selected) {
        }

        @Override
        public void onRemoveClickStarted(FdRemoveButton view) {

        }

        @Override
        public void onRemoveClick(FdRemoveButton view) {

        }
    }

    public FdRemoveButton(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FdRemoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FdRemoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Returns without effect while either set runs, so the two sets never drive the same
     * properties at once. The opening set flips the selected flag at its start, so the next tap
     * after it finishes chooses closing.
     */
    private void startSelectionAnimation() {
        if (selectAnimator.isRunning() || deselectAnimator.isRunning()) {
            return;
        }

        if (!isSelected()) {
            selectAnimator.start();
        } else {
            deselectAnimator.start();
        }
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        View rootView = inflate(context, R.layout.view_fd_remove_button, this);

        removeButton = rootView.findViewById(R.id.remove_button_icon);
        toggleButton = rootView.findViewById(R.id.toggle_button_icon);
        loadingSwitcher = rootView.findViewById(R.id.loading_switcher);

        removeButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        float translateValue = getResources().getDimension(R.dimen.edit_text_border_size);
        // For any nonzero dimension this is 180, so the remove icon turns half a turn while it
        // slides by translateValue.
        float endRotation = translateValue / translateValue * 180;

        // Opening: the remove icon moves from translateValue to 0, rotates from endRotation to 0
        // and fades from 0 to 1, while the toggle icon rotates to -90.
        ObjectAnimator openDeleteAnimatorRotation = ObjectAnimator.ofFloat(removeButton, ROTATION, endRotation, 0);
        ObjectAnimator openDeleteAnimatorAlpha = ObjectAnimator.ofFloat(removeButton, ALPHA, 0, 1);
        ObjectAnimator openDeleteAnimatorTranslation = ObjectAnimator.ofFloat(removeButton, TRANSLATION_X, translateValue, 0);

        ObjectAnimator closeDeleteAnimator = ObjectAnimator.ofFloat(toggleButton, ROTATION, 0, -90);

        selectAnimator = new AnimatorSet();
        selectAnimator.setDuration(DURATION);
        selectAnimator.setInterpolator(interpolator);
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the control selected as the animation begins, which makes the remove icon
                // VISIBLE before it fades in. The running animators then override the alpha,
                // rotation and translation that setSelected snaps.
                FdRemoveButton.this.setSelected(true);
            }
        });

        selectAnimator.playTogether(openDeleteAnimatorTranslation, openDeleteAnimatorRotation, openDeleteAnimatorAlpha, closeDeleteAnimator);

        ObjectAnimator openDeleteAnimatorRotationOut = ObjectAnimator.ofFloat(removeButton, ROTATION, 0, endRotation);
        ObjectAnimator openDeleteAnimatorAlphaOut = ObjectAnimator.ofFloat(removeButton, ALPHA, 1, 0);
        ObjectAnimator openDeleteAnimatorTranslationOut = ObjectAnimator.ofFloat(removeButton, TRANSLATION_X, 0, translateValue);

        ObjectAnimator closeDeleteAnimatorOut = ObjectAnimator.ofFloat(toggleButton, ROTATION, -90, 0);

        deselectAnimator = new AnimatorSet();
        deselectAnimator.setDuration(DURATION);
        deselectAnimator.setInterpolator(interpolator);
        deselectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (removePending && (removeListener != null)) {
                    removeListener.onRemoveClickStarted(FdRemoveButton.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Selection drops only once the icon has animated out, so setSelected hides the
                // remove icon and zeroes its rotation and translation. The pending flag is cleared
                // before onRemoveClick, so a callback that taps again starts with no remove
                // pending.
                FdRemoveButton.this.setSelected(false);
                if (removePending && (removeListener != null)) {
                    removePending = false;
                    removeListener.onRemoveClick(FdRemoveButton.this);
                }
            }
        });

        deselectAnimator.playTogether(openDeleteAnimatorTranslationOut, openDeleteAnimatorRotationOut, openDeleteAnimatorAlphaOut, closeDeleteAnimatorOut);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * True while either animator set is running. onClick uses it to decide whether a toggle tap
     * may clear a pending remove.
     */
    public boolean isChangingSelectionInProgress() {
        return (selectAnimator.isRunning() || deselectAnimator.isRunning());
    }

    @Override
    public void onClick(View v) {
        // A remove tap marks removal pending before trying to animate. A toggle tap during a
        // running animation leaves the flag alone, so tapping the toggle while a remove is closing
        // the control does not cancel the remove callbacks.
        switch (v.getId()) {
            case R.id.remove_button_icon:
                removePending = true;
                startSelectionAnimation();
                break;
            case R.id.toggle_button_icon:
                if (!isChangingSelectionInProgress()) {
                    removePending = false;
                }
                startSelectionAnimation();
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires the Bundle built by onSaveInstanceState. Loading is restored after
        // selection, and setLoading(true) deselects again, so a control saved while loading comes
        // back collapsed.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("KEY_SUPER_STATE"));

        setSelected(bundle.getBoolean("KEY_IS_SELECTED", false));
        setLoading(bundle.getBoolean("KEY_IS_LOADING", false));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SUPER_STATE", super.onSaveInstanceState());
        // Child index 1 of the switcher is the loading view and index 0 is the normal content, the
        // same indices setLoading uses.
        bundle.putBoolean("KEY_IS_LOADING", loadingSwitcher.getDisplayedChild() == 1);
        bundle.putBoolean("KEY_IS_SELECTED", isSelected());
        return bundle;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A ViewGroup's enabled state does not pass to its children, so both icons are set
        // directly to stop them taking taps while the control is disabled.
        super.setEnabled(enabled);

        toggleButton.setEnabled(enabled);
        removeButton.setEnabled(enabled);
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // Collapses the control before showing the loading child, so switching back to child 0
            // shows the toggle unselected.
            if (isSelected()) {
                setSelected(false);
            }
            loadingSwitcher.setDisplayedChild(1);
        } else {
            loadingSwitcher.setDisplayedChild(0);
        }
    }

    public void setOnRemoveClickListener(FdRemoveButtonListener editListener) {
        removeListener = editListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Snaps both icons to the end pose of the chosen state with no animation. The remove icon
        // is either opaque and visible, or transparent and INVISIBLE, which keeps its place in the
        // layout; its translation and rotation are zeroed either way.
        super.setSelected(selected);
        removeButton.setAlpha(selected ? 1f : 0f);
        removeButton.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        removeButton.setTranslationX(0);
        removeButton.setRotation(0);
        toggleButton.setRotation(selected ? -90 : 0);

        if (removeListener != null) {
            removeListener.onSelectionChanged(this, selected);
        }

        invalidate();
    }
}
