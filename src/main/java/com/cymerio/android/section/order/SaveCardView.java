/*
 * Shows a save-card control in one of three forms: hidden, a save button that is idle or loading,
 * or a message saying the card was saved or is a duplicate. setState switches between them and
 * records the state, which survives instance-state saving. Button clicks are forwarded to an
 * optional listener.
 */
package com.cymerio.android.section.order;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public class SaveCardView extends FrameLayout implements View.OnClickListener {

    /**
     * DISABLED hides the whole view. NORMAL and LOADING show the button, child 0 of the switcher,
     * idle or spinning. SAVED and DUPLICATE show the message, child 1, with different text.
     */
    public static final int STATE_DISABLED      = 0;
    public static final int STATE_NORMAL        = 1;
    public static final int STATE_LOADING       = 2;
    public static final int STATE_SAVED         = 3;
    public static final int STATE_DUPLICATE     = 4;

    private ViewSwitcher viewSwitcher;
    private FdProgressButton saveButton;
    private FdTextView messageView;
    /**
     * Starts at 0, which equals STATE_DISABLED, but only setState changes visibility, so the view
     * shows as inflated until setState is first called.
     */
    private int state;

    private OnSaveCardClickListener clickListener;

    public SaveCardView(final Context context) {
        super(context);
        initViews(context);
    }

    public SaveCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SaveCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SaveCardView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }
    
    private void initViews(final Context context) {
        // Every constructor calls this. Inflating with this as the root attaches the layout
        // directly to this FrameLayout.
        final View view = View.inflate(context, R.layout.save_card_view, this);
        viewSwitcher = view.findViewById(R.id.viewSwitcher);
        messageView = view.findViewById(R.id.messageView);
        saveButton = view.findViewById(R.id.saveButton);

        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Clicks made before a listener is set are dropped. The button view itself is passed on.
        if (clickListener != null) {
            clickListener.onSaveCardClick(v);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState, and the wrapped super state is passed
        // on. A missing state key restores STATE_DISABLED, which setState then applies to the
        // views.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("KEY_SUPER_STATE"));
        setState(bundle.getInt("KEY_VIEW_STATE", STATE_DISABLED));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the framework state together with the current state value. As with any View, this
        // state is only saved when the view has an id.
        Parcelable state = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SUPER_STATE", state);
        bundle.putInt("KEY_VIEW_STATE", this.state);
        return bundle;
    }

    public SaveCardView setOnSaveCardClickListener(final OnSaveCardClickListener clickListener) {
        // Returns this so calls can be chained. A null listener makes clicks do nothing.
        this.clickListener = clickListener;
        return this;
    }

    public void setState(final int state) {
        this.state = state;
        // Values outside the five constants are stored but change nothing on screen.
        switch (state) {
            case STATE_DISABLED:
                setVisibility(GONE);
                break;
            case STATE_NORMAL:
                setVisibility(VISIBLE);
                viewSwitcher.setDisplayedChild(0);
                saveButton.stopLoading();
                break;
            case STATE_LOADING:
                setVisibility(VISIBLE);
                viewSwitcher.setDisplayedChild(0);
                saveButton.startLoading();
                break;
            case STATE_SAVED:
                setVisibility(VISIBLE);
                viewSwitcher.setDisplayedChild(1);
                messageView.setTextKey(R.string.payment_CardSaved__title);
                break;
            case STATE_DUPLICATE:
                setVisibility(VISIBLE);
                viewSwitcher.setDisplayedChild(1);
                messageView.setTextKey(R.string.Payment_CardDuplicate__title);
                break;
        }
    }

    public interface OnSaveCardClickListener {
        void onSaveCardClick(final View v);
    }
}
