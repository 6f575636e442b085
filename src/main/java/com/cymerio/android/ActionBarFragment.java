/*
 * Draws an action bar inside a parent fragment that must implement ActionBarDelegate. On attach it
 * reads the mode and flag bits from that parent, and onCreateView inflates the delegate's layout
 * and shows back, close, logo and title views to match. Clicks on back, close and any button added
 * with addRightButton all arrive in onClick and go back to the delegate. Public setters later
 * change the title, visibility, enablement and the host container's elevation. View references are
 * cleared in onDestroyView, so the null-checked setters do nothing until the next view, while the
 * unchecked ones need a live view.
 */
package com.cymerio.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;

public class ActionBarFragment extends Fragment implements View.OnClickListener {

    /**
     * Only MODE_TITLE is tested here; any other mode hides the title view and makes
     * setTitleCentered do nothing.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_EMPTY = 1;
    public static final int MODE_TITLE = 2;

    /**
     * Bit flags combined with OR and tested with AND: FLAG_SHOW_BACK | FLAG_CENTER_TITLE is 1 | 8
     * = 9, which shows back and centers the title while close and logo stay hidden.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_SHOW_BACK = 1;
    public static final int FLAG_SHOW_CLOSE = 1 << 1;
    public static final int FLAG_SHOW_LOGO = 1 << 2;
    public static final int FLAG_CENTER_TITLE = 1 << 3;

    /**
     * Supplied by the parent fragment; the getters are read during onAttach and onCreateView, and
     * the press callbacks are called from onClick.
     */
    public interface ActionBarDelegate {
        int onGetActionBarMode();
        int onGetActionBarFlags();
       
        int onGetActionBarLayout();
       
        int onGetActionBarLogoResId();
        String onGetActionBarTitle();

        boolean onGetActionBarTitleAutoSize();

        void onActionBarCreated();
        void onActionBarBackPressed();
        void onActionBarClosePressed();

        void onActionBarButtonPressed(@IdRes int id, View action);

        String onGetActionBarCloseConfirmationMessage();
    }

    private ActionBarDelegate delegate;

    private int actionBarMode;
   
    /**
     * Copied from the delegate in onAttach; after that only setTitleCentered changes it.
     */
    private int actionBarFlags;

    private View backView;
    private View closeView;
    /**
     * Holds the container passed to onCreateView, not this fragment's own view, so elevation goes
     * on the parent that hosts the bar.
     */
    private View elevationView;
    private LinearLayout rightContainer;
    private LinearLayout titleContainer;
    private FdTextView titleView;

    /**
     * Kept across view lifetimes, so a value set while no view exists is applied on the next
     * onCreateView.
     */
    private boolean elevationEnabled = true;

    /**
     * Inflated without attaching, with the parent used only for layout params; the caller decides
     * where the button goes.
     */
    private ImageView createButtonView(@IdRes int id, @DrawableRes int iconRes, ViewGroup parent) {
        ImageView view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.view_actionbar_button,
                parent, false);
        view.setImageResource(iconRes);
        view.setId(id);
        view.setTag("dynamic");

        return view;
    }

    /**
     * Inserts at index 0, so each new button goes ahead of those added earlier; with addMargin it
     * gets an end margin of base_spacing_4. Its id reaches the delegate through onClick's default
     * branch, so it must differ from backButton and closeButton. Needs a live view, since
     * rightContainer is used without a null check.
     */
    public ImageView addRightButton(@IdRes int id, @DrawableRes int iconRes, boolean addMargin) {
        ImageView view = createButtonView(id, iconRes, rightContainer);
        if (addMargin) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.base_spacing_4), 0);
            rightContainer.addView(view, 0, layoutParams);
        } else {
            rightContainer.addView(view, 0);
        }
        view.setOnClickListener(this);
        return view;
    }

    public void hideBack() {
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
    }

    public void hideClose() {
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the buttons' space, so the rest of the bar does not shift; needs a live
     * view.
     */
    public void hideRight(){
       rightContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching needs a parent fragment that implements ActionBarDelegate: a wrong type throws
        // ClassCastException here, and no parent fails on the next line.
        delegate = (ActionBarDelegate) getParentFragment();
        actionBarMode = delegate.onGetActionBarMode();
        actionBarFlags = delegate.onGetActionBarFlags();
    }
   
    @Override
    public void onClick(View v) {
        // Back and close have their own callbacks; every other id, such as buttons from
        // addRightButton, is passed with its view to onActionBarButtonPressed.
        switch (v.getId()) {
            case R.id.backButton:
                delegate.onActionBarBackPressed();
                break;
           
            case R.id.closeButton:
                delegate.onActionBarClosePressed();
                break;
           
            default:
                delegate.onActionBarButtonPressed(v.getId(), v);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the delegate and may lack backButton, closeButton or
        // iconImageView, which are null-checked below; rightContainer, titleContainer and
        // titleTextView are used directly and must be present.
        View view = inflater.inflate(delegate.onGetActionBarLayout(), container, false);

        rightContainer = view.findViewById(R.id.rightContainer);
        titleContainer = view.findViewById(R.id.titleContainer);
        titleView = view.findViewById(R.id.titleTextView);
        backView = view.findViewById(R.id.backButton);
        closeView = view.findViewById(R.id.closeButton);
        elevationView = container;

        // Applies the stored elevation without animation now that elevationView is known.
        setElevationEnabled(elevationEnabled, false);

        if (backView != null) {
            backView.setOnClickListener(this);
            backView.setVisibility((actionBarFlags & FLAG_SHOW_BACK) != 0? View.VISIBLE : View.GONE);
            backView.setContentDescription(DataManager.getInstance().getLocalization(R.string.accessibility_returnBack));
        }

        if (closeView != null) {
            closeView.setOnClickListener(this);
            closeView.setVisibility((actionBarFlags & FLAG_SHOW_CLOSE) != 0? View.VISIBLE : View.GONE);
            closeView.setContentDescription(DataManager.getInstance().getLocalization(R.string.accessibility_closeActionBar));
        }

        ImageView logoView = view.findViewById(R.id.iconImageView);
        if (logoView != null) {
            if ((actionBarFlags & FLAG_SHOW_LOGO) != 0) {
                // A resource id of 0 leaves the layout's own drawable in place while the logo is
                // still shown.
                if(delegate.onGetActionBarLogoResId() != 0){
                    logoView.setImageResource(delegate.onGetActionBarLogoResId());
                }
            }
            logoView.setVisibility((actionBarFlags & FLAG_SHOW_LOGO) != 0? View.VISIBLE : View.GONE);
        }

        if (actionBarMode == MODE_TITLE) {
            if (delegate.onGetActionBarTitleAutoSize()) {
                // The title's text size scales between the two dimension values in 1-pixel steps
                // to fit.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView,
                        getResources().getDimensionPixelSize(R.dimen.text_uniform_minSize),
                        getResources().getDimensionPixelSize(R.dimen.text_uniform_maxSize),
                        1, TypedValue.COMPLEX_UNIT_PX);
            }

            titleView.setTextKey(delegate.onGetActionBarTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // With flags 9 (back plus center), 9 & 8 is nonzero, so the title is centered; without bit
        // 8 it sits vertically centered at the left.
        titleContainer.setGravity((actionBarFlags & FLAG_CENTER_TITLE) != 0 ? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.LEFT));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, the null-checked setters are skipped until the next onCreateView.
        elevationView = null;
        rightContainer = null;
        titleContainer = null;
        titleView = null;
        backView = null;
        closeView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called only after the view exists, so the delegate may call the setters and
        // addRightButton from here.
        delegate.onActionBarCreated();
    }

    /**
     * Both overloads set the text as given, without setTextKey, and are skipped while there is no
     * view.
     */
    public void setActionBarTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
    public void setActionBarTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Searches the whole bar view, so it finds layout buttons and those added by addRightButton;
     * an unknown id or a missing view is ignored.
     */
    public void setButtonEnabled(@IdRes int id, boolean enable) {
        if (getView() == null) {
            return;
        }

        View button = getView().findViewById(id);

        if (button != null) {
            button.setEnabled(enable);
        }
    }


    public void setButtonVisibility(@IdRes int id, boolean visible) {
        if (getView() == null) {
            return;
        }

        View button = getView().findViewById(id);

        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    public void setElevationEnabled(boolean elevationEnabled, boolean animate) {
        // Stored before the view check, so the value holds even when no view exists yet.
        this.elevationEnabled = elevationEnabled;

        if (elevationView != null) {
            float elevationMin = getResources().getDimension(R.dimen.base_elevation_low);
            float elevationMax = getResources().getDimension(R.dimen.base_elevation_medium);
            // On uses base_elevation_medium and off uses base_elevation_low.
            float elevation = elevationEnabled ? elevationMax : elevationMin;

            // When animating, a z animation is started and elevation is then also set directly.
            if (animate) {
                elevationView.animate().z(elevation);
            }

            elevationView.setElevation(elevation);
        }
   }

    /**
     * Unlike setActionBarTitle, this makes the title visible in any mode and passes the key with
     * its format args to setTextKey; needs a live view.
     */
    public void setTitle(String titleKey, Object... args) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextKey(titleKey, args);
    }

    public void setTitleCentered(boolean centered) {
        // Ignored outside MODE_TITLE; the flag is updated as well, so the stored flags match the
        // shown gravity.
        if (actionBarMode == MODE_TITLE) {
            if (centered) {
                actionBarFlags |= FLAG_CENTER_TITLE;
            } else {
                actionBarFlags &= ~FLAG_CENTER_TITLE;
            }

            titleContainer.setGravity((actionBarFlags & FLAG_CENTER_TITLE) != 0? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
        }
    }

    public void showBack() {
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }

    public void showClose() {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }
   
    public void showRight(){
        rightContainer.setVisibility(View.VISIBLE);
    }
}
