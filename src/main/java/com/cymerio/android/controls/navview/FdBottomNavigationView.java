/*
 * Extends the material bottom navigation bar with per-item badges. At construction it inflates a
 * badge layout into each item view, tagged "badge" plus the menu item id, and the badge accessors
 * find that layout again by its tag to show text or an image. When the styled attribute or the
 * setter enables it, and ThemeHandler does not report useNone, the view registers with the
 * ThemeManager singleton and repaints the badge text background on theme changes. It also reports
 * a screen point above an item's icon, translates menu titles through DataManager, and saves its
 * visibility along with the superclass state.
 */
package com.cymerio.android.controls.navview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cymerio.android.R;
import com.cymerio.android.ThemeHandler;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FdBottomNavigationView extends com.google.android.material.bottomnavigation.BottomNavigationView implements ThemeManager.OnThemeChangedListener {

    /**
     * Controls registration with ThemeManager. It is forced to false whenever ThemeHandler reports
     * useNone, both in the constructor and in the setter.
     */
    private boolean listenThemeChanges;

    public FdBottomNavigationView(Context context){
        this(context, null);
    }

    public FdBottomNavigationView(Context context, AttributeSet attrs){
        this(context, attrs, R.attr.BottomNavigationViewStyle);
    }

    public FdBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FdBottomNavigationView);
        // When the attribute is absent, theme listening stays off.
        listenThemeChanges = a.getBoolean(R.styleable.FdBottomNavigationView_listenThemeChanges, false);
        if(ThemeHandler.INSTANCE.useNone()){
            listenThemeChanges = false;
        }
        a.recycle();

        // Badges are added only for item views that exist at this point, so the accessors below
        // work only for their item ids.
        addBadgeViews(context);
    }

    private void addBadgeViews(final Context context){
        if(getChildAt(0) instanceof BottomNavigationMenuView){
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

            // The child position is used as the menu item position, so the tag assumes item views
            // are in the same order as the menu items. For example, item id 7 at position 0 gets
            // tag "badge7".
            for(int index=0; index<bottomNavigationMenuView.getChildCount(); index++){
                if(bottomNavigationMenuView.getChildAt(index) instanceof BottomNavigationItemView) {

                    String badgeTag = "badge" + getMenu().getItem(index).getItemId();
                    BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(index);
                    // Skips item views that already have this tag, so a repeated call never adds a
                    // second badge layout.
                    if(bottomNavigationItemView.findViewWithTag(badgeTag)==null) {
                        // The layout is inflated against the item view for its layout params but
                        // not attached, then added with MATCH_PARENT params so it overlays the
                        // whole item.
                        View badgeLayout = LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation_menu_badge_layout, bottomNavigationItemView, false);
                        badgeLayout.setTag(badgeTag);
                        bottomNavigationItemView.addView(badgeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            }
        }
    }

    /**
     * The itemId must be one that got a badge layout in the constructor; otherwise the tag lookup
     * yields null and the next call throws. Returns null only when the first child is not a menu
     * view.
     */
    private FdTextView getBadgeText(int itemId){
        if(getChildAt(0) instanceof BottomNavigationMenuView){
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

            if(bottomNavigationMenuView!=null){
                FrameLayout badgeLayout = (FrameLayout) bottomNavigationMenuView.findViewWithTag("badge"+itemId);
                FdTextView fdTextView = badgeLayout.findViewById(R.id.nav_view_badge_text);

                // Only in unlabeled mode is the top margin set to the margin dimension plus half
                // the shadow height, using integer division. For example, 8 px and 5 px give 8 + 2
                // = 10 px.
                if (getLabelVisibilityMode() == BottomNavigationView.LABEL_VISIBILITY_UNLABELED) {
                    ((ViewGroup.MarginLayoutParams) fdTextView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin) +
                            (getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_shadow_height) / 2);
                }
                return fdTextView;
            }
        }
        return null;
    }

    /**
     * Same lookup and unlabeled-mode margin rule as getBadgeText, but returns the badge image
     * view.
     */
    private AppCompatImageView getBadgeImage(int itemId){
        if(getChildAt(0) instanceof BottomNavigationMenuView){
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

            if(bottomNavigationMenuView!=null){
                FrameLayout badgeLayout = (FrameLayout) bottomNavigationMenuView.findViewWithTag("badge"+itemId);
                AppCompatImageView badgeImage = badgeLayout.findViewById(R.id.nav_view_badge_image);

                if (getLabelVisibilityMode() == BottomNavigationView.LABEL_VISIBILITY_UNLABELED) {
                    ((ViewGroup.MarginLayoutParams) badgeImage.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin) +
                            (getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_shadow_height) / 2);
                }
                return badgeImage;
            }
        }
        return null;
    }

    public void setBadge(int itemId, final CharSequence value) {
        final FdTextView fdTextView = getBadgeText(itemId);
        if(fdTextView!=null){
            fdTextView.setText(value);
            fdTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overrides the superclass method without calling it, so it only clears and hides this class's
     * text badge.
     */
    @Override
    public void removeBadge(int itemId) {
        final FdTextView fdTextView = getBadgeText(itemId);
        if(fdTextView!=null){
            fdTextView.setText("");
            fdTextView.setVisibility(View.GONE);
        }
    }

    public void setBadgeImage(int itemId, @DrawableRes int resourceId) {
        final AppCompatImageView fdImageView = getBadgeImage(itemId);
        if(fdImageView!=null){
            fdImageView.setImageResource(resourceId);
            fdImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the view and keeps the drawable; a later setBadgeImage replaces it and shows the
     * view again.
     */
    public void clearBadgeImage(int itemId) {
        final View view = getBadgeImage(itemId);
        if(view!=null){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The menu must contain bottomNavAccount, because findItem's result is used directly.
     */
    public void changeAccountMenuIcon(boolean isUserLoggedIn) {
        // Logged in uses a fixed icon; logged out uses a selector drawable.
        if(isUserLoggedIn){
            getMenu().findItem(R.id.bottomNavAccount).setIcon(R.drawable.ic_blue_person_24dp);
        }else{
            getMenu().findItem(R.id.bottomNavAccount).setIcon(R.drawable.bottom_navigation_master_sub_selector_account);
        }
    }

    // Returns the global position above the icon of the given item,
    // or an empty point if no such icon has been found
    @Nullable
    public Point getIconOffset(int itemId) {
        // Starts as (0,0) and is returned unchanged when no item matches or the item has no icon
        // view, which is the "empty point" the caller sees.
        Point p = new Point();

        if(getChildAt(0) instanceof BottomNavigationMenuView){
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

            for(int index=0; index<bottomNavigationMenuView.getChildCount(); index++){
                if(bottomNavigationMenuView.getChildAt(index) instanceof BottomNavigationItemView) {

                    BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(index);
                    int tempItemId = getMenu().getItem(index).getItemId();

                    if (tempItemId == itemId) {

                        ImageView imageView = bottomNavigationItemView.findViewById(R.id.icon);

                        if (imageView != null) {

                            Rect rect = new Rect();

                            // Fills rect with the icon's visible bounds and p with the view's
                            // offset in global coordinates.
                            imageView.getGlobalVisibleRect(rect, p);

                            // Moves to the horizontal centre and one icon height above the top.
                            // For example, offset (100, 1800) with a 48x48 visible rect gives
                            // (124, 1752); a clipped icon gives a smaller visible size.
                            p.x += (rect.right - rect.left) / 2;
                            p.y -= (rect.bottom - rect.top);

                            return p;
                        }
                    }
                }
            }
        }

        return p;
    }

    public void translateTitles(){
        DataManager.getInstance().translateMenu(getMenu());
    }

    public void setListenThemeChanges(boolean listenThemeChanges) {
        // Registers or unregisters right away, whether or not the view is attached.
        this.listenThemeChanges = !ThemeHandler.INSTANCE.useNone() && listenThemeChanges;

        if(this.listenThemeChanges){
            ThemeManager.INSTANCE.addListener(this);
        }else{
            ThemeManager.INSTANCE.removeListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration also happens in onFinishInflate and in the setter; removal happens only
        // here or through the setter with false.
        if(listenThemeChanges){
            ThemeManager.INSTANCE.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(listenThemeChanges){
            ThemeManager.INSTANCE.removeListener(this);
        }
    }

    @Override
    public void onThemeChanged(@NonNull ThemeManager.Theme theme) {
        // Only DEFAULT and DRESSING_ROOM are handled; any other theme leaves the badge background
        // unchanged. Posting defers the change to the view's message queue, so it runs on the UI
        // thread.
        switch (theme){
            case DEFAULT: {
                post(FdBottomNavigationView.this::useDefaultBadgeBackground);
                break;
            }
            case DRESSING_ROOM: {
                post(FdBottomNavigationView.this::useDressingRoomBadgeBackground);
                break;
            }
        }
    }

    private void useDefaultBadgeBackground(){
        setBadgeCounterBackground(R.drawable.rounded_corners_item_navigation_badge);
    }

    private void useDressingRoomBadgeBackground(){
        setBadgeCounterBackground(R.drawable.rounded_corners_item_navigation_dressingroom_badge);
    }

    /**
     * Looks up the badge text inside each item view by id, skipping items without one, so the
     * background applies to every badge at once.
     */
    private void setBadgeCounterBackground(@DrawableRes int drawableId) {
        if(getChildAt(0) instanceof BottomNavigationMenuView){
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);

            for(int index=0; index<bottomNavigationMenuView.getChildCount(); index++){
                if(bottomNavigationMenuView.getChildAt(index) instanceof BottomNavigationItemView) {
                    BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(index);
                    final FdTextView fdTextView = bottomNavigationItemView.findViewById(R.id.nav_view_badge_text);
                    if(fdTextView!=null){
                        fdTextView.setBackgroundResource(drawableId);
                    }
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if(listenThemeChanges){
            ThemeManager.INSTANCE.addListener(this);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state and the current visibility in a Bundle under fixed keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("FD_SUPER", super.onSaveInstanceState());
        bundle.putInt("FD_VISIBILITY", getVisibility());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the Bundle built by onSaveInstanceState. A missing visibility key
        // reads as 0, which equals View.VISIBLE.
        Bundle savedState = (Bundle) state;
        super.onRestoreInstanceState(savedState.getParcelable("FD_SUPER"));
        int visibility = savedState.getInt("FD_VISIBILITY");

        this.setVisibility(visibility);
    }
}
