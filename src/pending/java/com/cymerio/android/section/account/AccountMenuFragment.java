/*
 * The account menu screen lists account entries and shows either the logged-in group or the
 * anonymous group of them. onViewCreated sets this fragment as click listener on each menu button,
 * hides the returns entry or the gift card entry when AppConfig disables them, and shows the state
 * given by appData.isLoggedIn(). Every click is passed by view id to the host's MenuClickListener,
 * which is obtained in onAttach. The auth state is redrawn after a logout click, on refresh, and
 * on each AuthStateEvent. Events arrive only while the fragment is started, because it is
 * registered with the EventBus only between onStart and onStop.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.GiftCardSpan;
import com.cymerio.android.events.AuthStateEvent;
import com.cymerio.android.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountMenuFragment extends BaseFragment implements View.OnClickListener {

    private MenuClickListener listener;
    private ScrollView accountScrollView;
    private FdTextView buyGiftCardButton;
    private View authContainer;
    private View anonContainer;
    private View logoutButton;

    private void onMenuItemSelected(int id) {
        // The host handles the click first, so for logout the login state read afterwards already
        // reflects any logout the host did synchronously.
        listener.onMenuItemClick(id);
        if (id == R.id.menu_logout_btn) {
            showAuthState(isLoggedIn());
        }
    }

    @Override
    public int getNavigationType() {
        return 0;
    }

    private CharSequence buildGiftCardTitle() {
        // Joins the title and the styled suffix with a space; an empty suffix leaves only the
        // title followed by that space.
        return TextUtils.concat(appData.getLocalizedString(R.string.screen_gift_card_title), " ", buildGiftCardSuffix());
    }

    private CharSequence buildGiftCardSuffix() {
        CharSequence charSequence;
        // Trimming makes a blank suffix count as empty and keeps the span on visible characters
        // only.
        String text = appData.getLocalizedString(R.string.screen_gift_card_title_suffix).trim();
        if (!TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            // The span covers the whole suffix, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge from picking up the gift card styling.
            spannableString.setSpan(
                    new GiftCardSpan(
                            getResources().getColor(R.color.secondary),
                            r3().getResources().getColor(R.color.white),
                            r3().getResources().getDimensionPixelSize(R.dimen.padding_small),
                            r3().getResources().getDimensionPixelSize(R.dimen.btn_corner_radius)
                    ),
                    0,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            charSequence = spannableString;
        } else {
            charSequence = new SpannableString("");
        }
        return charSequence;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_nav_menu;
    }

    private boolean isLoggedIn() {
        return appData.isLoggedIn();
    }

    private void updateGiftCardVisibility() {
        boolean isVisible = AppConfig.isGiftCardEnabled();
        // GONE also removes the entry from the layout, so it leaves no gap.
        buyGiftCardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static AccountMenuFragment newInstance() {
        return new AccountMenuFragment();
    }

    /**
     * The two groups are always opposite, and the logout button appears only together with the
     * logged-in group.
     */
    public void showAuthState(boolean isAuth) {
        if (isAuth) {
            authContainer.setVisibility(View.VISIBLE);
            anonContainer.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            authContainer.setVisibility(View.GONE);
            anonContainer.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This must stay paired with the unregister call in onStop; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttach() {
        // The cast throws ClassCastException if the host listener does not implement
        // MenuClickListener.
        listener = (MenuClickListener) getHostListener();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountScrollView = view.findViewById(R.id.menu_account_sv);
        view.findViewById(R.id.menu_auth_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_terms_of_use_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_terms_of_supply_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_about_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_privacy_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_profile_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_settings_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_orders_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_contact_us).setOnClickListener(this);
        // When returns are disabled, the entry is hidden and gets no listener.
        if (AppConfig.isReturnsEnabled()) {
            view.findViewById(R.id.menu_returns_btn).setOnClickListener(this);
        } else {
            view.findViewById(R.id.menu_returns_btn).setVisibility(View.GONE);
        }
        view.findViewById(R.id.menu_cards_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_addresses_btn).setOnClickListener(this);
        view.findViewById(R.id.menu_credits_btn).setOnClickListener(this);
        buyGiftCardButton = view.findViewById(R.id.menu_buy_gift_card_btn);
        buyGiftCardButton.setText(buildGiftCardTitle());
        buyGiftCardButton.setOnClickListener(this);
        updateGiftCardVisibility();
        logoutButton = view.findViewById(R.id.menu_logout_btn);
        logoutButton.setOnClickListener(this);
        authContainer = view.findViewById(R.id.menu_auth_container);
        anonContainer = view.findViewById(R.id.menu_anon_container);
        // This runs only after both containers and the logout button have been looked up, since
        // showAuthState uses all three.
        showAuthState(isLoggedIn());
    }

    @Override
    public void refresh() {
        showAuthState(isLoggedIn());
        // Refresh also scrolls the menu back to the top.
        accountScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View view) {
        onMenuItemSelected(view.getId());
    }

    @Subscribe
    public void onEvent(AuthStateEvent authStateEvent) {
        // The event's contents are ignored; the state is read again from appData.
        showAuthState(isLoggedIn());
    }

    public interface MenuClickListener {
        void onMenuItemClick(int id);
    }
}
