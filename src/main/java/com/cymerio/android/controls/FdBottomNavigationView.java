/*
 * Extends the Material bottom navigation bar with a badge on each item and keeps the bar's
 * visibility across state saving. At construction, addBadgeViews inflates a badge layout into each
 * item view and tags it with "badge" plus the menu item id. showBadge and hideBadge later look up
 * that badge by the same tag through getBadgeTextView, then set its text and visibility.
 * onSaveInstanceState stores the parent's state and the current visibility in a Bundle under
 * "FD_SUPER" and "FD_VISIBILITY", and onRestoreInstanceState reads both keys back, so the two
 * methods must use the same keys. Choosing the unlabeled mode also sets the bar to a smaller
 * height.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cymerio.android.R;
import com.cymerio.android.menu.MenuHelper;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class FdBottomNavigationView extends BottomNavigationView {

    public FdBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the super constructor has built the menu view, so the item views it
        // decorates already exist.
        addBadgeViews(context);
    }

    public FdBottomNavigationView(Context context, AttributeSet attrs) {
        // This is the XML constructor; it passes the bottomNavigationStyle theme attribute as the
        // default style.
        this(context, attrs, R.attr.bottomNavigationStyle);
    }


    /**
     * A badge is added only to item views that have none with the same tag, so a second call adds
     * nothing.
     */
    private void addBadgeViews(Context context) {
        // When the first child is not the menu view, no badges are added, and showBadge and
        // hideBadge later do nothing.
        if (!(getChildAt(0) instanceof BottomNavigationMenuView)) {
            return;
        }

        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            if (!(bottomNavigationMenuView.getChildAt(i) instanceof BottomNavigationItemView)) {
                continue;
            }

            // Child i is paired with menu item i, so an item with id 12 gets the tag "badge12";
            // getBadgeTextView builds the same string to find the badge again.
            String tagName = "badge" + getMenu().getItem(i).getItemId();
            BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);

            if (bottomNavigationItemView.findViewWithTag(tagName) == null) {
                View badge = LayoutInflater.from(context).inflate(R.layout.item_nav_badge, bottomNavigationItemView, false);
                badge.setTag(tagName);

                // MATCH_PARENT lets the badge layout cover the whole item and place its own text
                // view inside it.
                bottomNavigationItemView.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Returns null when the menu view or the tagged badge is missing, so every caller must check
     * for null.
     */
    private FdTextView getBadgeTextView(int itemId) {
        if (!(getChildAt(0) instanceof BottomNavigationMenuView)) {
            return null;
        }

        ViewGroup bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

        if (bottomNavigationMenuView == null) {
            return null;
        }

        String tagName = "badge" + itemId;
        // The search covers the whole menu view, so callers need only the item id and not its
        // position.
        FrameLayout badge = bottomNavigationMenuView.findViewWithTag(tagName);
        if (badge == null) {
            return null;
        }
        FdTextView badgeTextView = badge.findViewById(R.id.nav_badge_tv);

        // Without labels, the badge's top margin becomes the badge offset plus half the text size.
        // For example, an offset of 4px and a text size of 12px give a margin of 10px.
        if (getLabelVisibilityMode() == LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) badgeTextView.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.nav_badge_y_offset) + (getResources().getDimensionPixelSize(R.dimen.nav_text_size) / 2);
        }

        return badgeTextView;
    }


    public void hideBadge(int itemId) {
        TextView badgeTextView = getBadgeTextView(itemId);
        if (badgeTextView != null) {
            badgeTextView.setText("");
            badgeTextView.setVisibility(View.GONE);
        }
    }

    public void showBadge(int itemId, CharSequence text) {
        TextView badgeTextView = getBadgeTextView(itemId);
        if (badgeTextView != null) {
            badgeTextView.setText(text);
            badgeTextView.setVisibility(VISIBLE);
        }
    }

    public void updateMenuItems() {
        // Hands this bar's menu to the MenuHelper singleton for updating.
        MenuHelper.getInstance().updateMenu(getMenu());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state must be the Bundle built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException here.
        Bundle savedState = (Bundle) state;
        Parcelable base = savedState.getParcelable("FD_SUPER");
        // The parent's own state is restored first from its key, and then the saved visibility is
        // applied again.
        super.onRestoreInstanceState(base);
        setVisibility(savedState.getInt("FD_VISIBILITY"));
    }

    @Override
    public void setLabelVisibilityMode(int mode) {
        super.setLabelVisibilityMode(mode);

        // Only the unlabeled mode changes the height; other modes keep the current height.
        boolean smallBar = mode == LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED;
        if (smallBar) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                // A view that has no parent yet has no layout params, so full-width, wrap-height
                // params are created before the height is set.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = getResources().getDimensionPixelSize(smallBar ? R.dimen.bar_small_height : R.dimen.bar_height);
            setLayoutParams(params);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("FD_SUPER", super.onSaveInstanceState());
        state.putInt("FD_VISIBILITY", getVisibility());
        return state;
    }
}
