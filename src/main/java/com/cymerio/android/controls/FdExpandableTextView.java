/*
 * Stacks a header text view over a body text view; tapping the header toggles the body and then
 * calls the listener. Calls to setExpand from code change the body without calling the listener.
 * The view starts collapsed with no animation.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A header text over a body text; tapping the header shows or hides the body. The listener hears
 * the taps (not expansions made from code).
 */
public class FdExpandableTextView extends LinearLayout {

    public interface FdExpandableTextViewListener {
        void onUserExpanded(View tappedView, boolean expanded);
    }

    private final FdTextView headerTextView;
    private final FdTextView bodyTextView;
    private boolean expanded;
    @Nullable
    private FdExpandableTextViewListener listener;

    public FdExpandableTextView(Context context) {
        this(context, null);
    }

    public FdExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        headerTextView = new FdTextView(context);
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bodyTextView = new FdTextView(context);
        addView(headerTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bodyTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener runs after setExpand, so it is passed the new state.
        headerTextView.setOnClickListener(v -> {
            setExpand(!expanded);
            if (listener != null) {
                listener.onUserExpanded(this, expanded);
            }
        });
        // Starts collapsed and skips the fade, since the body is hidden anyway.
        setExpand(false, false);
    }

    @NonNull
    public FdTextView getHeaderTextView() {
        return headerTextView;
    }

    @NonNull
    public FdTextView getBodyTextView() {
        return bodyTextView;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpand(boolean expanded) {
        setExpand(expanded, true);
    }

    /**
     * Shows or hides the body; with animate an opening body fades in.
     */
    public void setExpand(boolean expanded, boolean animate) {
        this.expanded = expanded;
        // Cancels any running fade, so a fast second toggle does not leave an old fade running on
        // the body.
        bodyTextView.animate().cancel();
        bodyTextView.setVisibility(expanded ? VISIBLE : GONE);
        if (expanded && animate) {
            // An opening body fades from alpha 0 to 1 over 200 ms.
            bodyTextView.setAlpha(0f);
            bodyTextView.animate().alpha(1f).setDuration(200);
        } else {
            // Alpha goes back to 1 so that a fade cut short does not leave the body partly
            // transparent the next time it shows without animation.
            bodyTextView.setAlpha(1f);
        }
    }

    public void setListener(@Nullable FdExpandableTextViewListener listener) {
        this.listener = listener;
    }
}
