/*
 * Wraps one content view in a ViewAnimator that switches between a built-in indeterminate progress
 * bar, an optional inflated error panel and the content. The progress bar always sits at index 0.
 * When the errorEnabled attribute is set, the error panel takes index 1 and the content moves to
 * index 2; otherwise the content is at index 1. startLoading, stopLoading and stopLoading(String)
 * only change which index is displayed, and the error panel's text and retry button are filled in
 * just before it is shown. The displayed state and error text are saved to a Bundle and rebuilt
 * from it across state restoration.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cymerio.android.R;

public class LoadingLayout extends ViewAnimator {

    private static final String KEY_IS_LOADING = "KEY_IS_LOADING";
    private static final String KEY_IS_ERROR = "KEY_IS_ERROR";
    private static final String KEY_SUPER_STATE = "KEY_SUPER_STATE";
    private static final String KEY_ERROR_MESSAGE = "KEY_ERROR_MESSAGE";

    /**
     * Read once during construction. It decides whether the error panel exists, and so which index
     * holds the content.
     */
    private boolean errorEnabled;
    private LoadingLayoutRetryListener retryListener;

    /**
     * Both stay null unless errorEnabled is true, so every use of them sits behind that flag.
     */
    private FdTextView errorMessageView;
    private FdTextView retryButton;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Without attributes, errorEnabled is false and only the progress bar is added.
     */
    private void init(Context context, AttributeSet attrs) {
        if (getChildCount() > 1) {
            throw new RuntimeException("LoadingLayout must have exactly one child");
        }
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0);
            errorEnabled = a.getBoolean(R.styleable.LoadingLayout_errorEnabled, false);
            a.recycle();
        } else {
            errorEnabled = false;
        }
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setId(R.id.progressBar_loading);
        progressBar.setIndeterminate(true);
        progressBar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.progress_styles));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // super.addView bypasses this class's addView override, so the built-in views never
        // trigger the edit-mode switch.
        super.addView(progressBar, 0, params);
        if (errorEnabled) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_errror, this, false);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            super.addView(root, 1, params);
            errorMessageView = root.findViewById(R.id.error_message);
            retryButton = root.findViewById(R.id.retry_button);
        }
    }

    /**
     * In the layout editor, the content added after the built-in views is shown at once, using the
     * same index that stopLoading() uses.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (isInEditMode()) {
            setDisplayedChild(errorEnabled ? 2 : 1);
        }
    }

    public boolean isDisplayingError() {
        return errorEnabled && getDisplayedChild() == 1;
    }

    public boolean isLoading() {
        return getDisplayedChild() == 0;
    }

    /**
     * isDisplayingError() is checked first, so retryButton is never touched while it is null.
     */
    public boolean isRetryButtonVisible(){
        return isDisplayingError() && retryButton.getVisibility() == VISIBLE;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the Bundle built by onSaveInstanceState; any other Parcelable fails
        // the cast.
        Bundle savedState = (Bundle) state;
        super.onRestoreInstanceState(savedState.getParcelable(KEY_SUPER_STATE));
        // Loading wins over error. A missing error key reads as false, so a layout without the
        // error panel falls through to showing the content.
        if (savedState.getBoolean(KEY_IS_LOADING)) {
            startLoading();
        } else if (errorEnabled && savedState.getBoolean(KEY_IS_ERROR)) {
            stopLoading(((String.valueOf(savedState.getCharSequence(KEY_ERROR_MESSAGE)))));
        } else {
            stopLoading();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle savedState = new Bundle();
        savedState.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        savedState.putBoolean(KEY_IS_LOADING, isLoading());
        if (errorEnabled) {
            savedState.putBoolean(KEY_IS_ERROR, isDisplayingError());
            // Error keys are written only when the panel exists, which matches the guard used on
            // restore.
            savedState.putCharSequence(KEY_ERROR_MESSAGE, errorMessageView.getText());
        }
        return savedState;
    }

    /**
     * Only affects later stopLoading(String) calls, which decide from this field whether the retry
     * button is visible.
     */
    public void setErrorListener(@Nullable LoadingLayoutRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void startLoading() {
        setDisplayedChild(0);
    }

    public void stopLoading() {
        int displayedChildIndex = errorEnabled ? 2 : 1;
        // Skips setDisplayedChild when the content is already displayed.
        if (getDisplayedChild() != displayedChildIndex) {
            setDisplayedChild(displayedChildIndex);
        }
    }

    /**
     * Does nothing when errorEnabled is false, so the current view stays. A null or empty message
     * hides the message view; for example, stopLoading("") shows only the retry button, and only
     * when a listener is set.
     */
    public void stopLoading(String errorMessage) {
        if (errorEnabled) {
            if (!TextUtils.isEmpty(errorMessage)) {
                errorMessageView.setVisibility(VISIBLE);
                errorMessageView.setTextKey(errorMessage);
            } else {
                errorMessageView.setVisibility(GONE);
                errorMessageView.setText("");
            }
            if (retryListener != null) {
                retryButton.setVisibility(VISIBLE);
                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this layout's view id, so one listener can tell several layouts
                        // apart.
                        retryListener.onLoadingRetry(getId());
                    }
                });
            } else {
                retryButton.setVisibility(GONE);
            }
            showErrorView();
        }
    }

    private void showErrorView() {
        setDisplayedChild(1);
    }

    public interface LoadingLayoutRetryListener {

        /**
         * Callback for loading layout
         *
         * @param id The loadingLayout id
         */
        void onLoadingRetry(int id);
    }
}
