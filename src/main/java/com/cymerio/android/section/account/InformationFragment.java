/*
 * Shows a localized content string in a WebView under a title taken from the arguments. It can
 * also show an action button that reports its action key to the host activity. Arguments are read
 * in onAttach. One factory lets the caller choose whether the back control appears; the other also
 * hides the back control and the title. The WebView scroll position is saved and restored across
 * recreation, and the onboarding notification image is requested when the view is created.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.customer.OnboardingConfigHelper;
import com.cymerio.android.utils.FormattingUtils;

public class InformationFragment extends BaseFragment implements View.OnClickListener {

	public static final String ARG_KEY_TITLE = "ARG_KEY_TITLE";
	public static final String ARG_KEY_CONTENT = "ARG_KEY_CONTENT";
	public static final String ARG_KEY_SCREEN_NAME = "ARG_KEY_SCREEN_NAME";

	public static final String KEY_SCROLL_POSITION = "WEBVIEW_SCROLL_POSITION";

	/**
	 * A localization key, not the content itself. When it is empty, the WebView is left unloaded.
	 */
	private String contentKey;

	private String title;

	/**
	 * Used both as the button's text key and as the value passed to onInfoActionButtonPressed.
	 */
	private String actionKey;

	private InformationFragmentListener listener;

	private WebView webView;

	private boolean hideBackAndTitle;

	private boolean showBack;

	public InformationFragment() {
	}

	@Override
	public int onGetActionBarFlags() {

		// Example: with showBack true and hideBackAndTitle false the flag is 1; any other
		// combination gives 0.
		return showBack && !hideBackAndTitle ? 1 : 0;
	}

	@Override
	public int onGetActionBarMode() {
		final int mode = super.onGetActionBarMode();

		// Mode 0 is forced only for the hide-back-and-title variant; other screens keep the
		// inherited mode.
		return hideBackAndTitle ? 0 : mode;
	}

	@Override
	public String onGetActionBarTitle() {

		return title;
	}

	@Override
	protected int onGetFragmentLayoutId() {

		return R.layout.fragment_information;
	}

	@Override
	protected void checkFragmentListenerImplementation() {

		// The listener comes from the activity directly, so the host activity must implement
		// InformationFragmentListener or the cast throws.
		listener = (InformationFragmentListener) requireActivity();
	}

	@Override
	public void onAttach(@NonNull Activity context) {
		super.onAttach(context);

		// requireArguments throws IllegalStateException when no arguments were set, so the
		// fragment must be created through one of the factories.
		final Bundle arguments = requireArguments();

		contentKey = arguments.getString(ARG_KEY_CONTENT);
		title = arguments.getString(ARG_KEY_TITLE);
		actionKey = arguments.getString("ARG_KEY_ACTION");
		hideBackAndTitle = arguments.getBoolean("ARG_HIDE_BACK_AND_TITLE", false);
		showBack = arguments.getBoolean("ARG_SHOW_BACK", false);

		setScreenName(arguments.getString(ARG_KEY_SCREEN_NAME));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.button_action:
				listener.onInfoActionButtonPressed(actionKey);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		if (webView != null) {
			outState.putInt(KEY_SCROLL_POSITION, webView.getScrollY());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		webView = view.findViewById(R.id.web_view);

		if (!TextUtils.isEmpty(contentKey)) {
			final String content = DataManager.getInstance().getLocalization(contentKey);
			FormattingUtils.loadFormattedWebView(webView, content);
		}
		// Restores the offset saved in onSaveInstanceState. If none was saved, the Bundle returns
		// 0.
		if (savedInstanceState != null) {
			webView.setScrollY(savedInstanceState.getInt(KEY_SCROLL_POSITION));
		}

		// The action container is shown only when showBack is false and an action key exists. With
		// showBack true it stays hidden even when an action key is set.
		view.findViewById(R.id.button_action_container).setVisibility(!showBack && !TextUtils.isEmpty(actionKey) ? View.VISIBLE : View.GONE);

		final FdProgressButton button = view.findViewById(R.id.button_action);
		button.setTextKey(actionKey);
		button.setOnClickListener(this);

		// No view is bound to this request; the image is only requested at its original size.
		FdImageLoader
			.with(getContext())
			.load(OnboardingConfigHelper.INSTANCE.getNotificationImageUrl())
			.sizeOriginal()
			.fetch();
	}

	private static Bundle createArguments(boolean fromActivity, String title, String totalsContentKey, String screenName, String actionKey, boolean showBack) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("ARG_FROM_ACTIVITY", fromActivity);
		bundle.putString(ARG_KEY_CONTENT, totalsContentKey);
		bundle.putString(ARG_KEY_TITLE, title);
		bundle.putString("ARG_KEY_ACTION", actionKey);
		bundle.putString(ARG_KEY_SCREEN_NAME, screenName);
		bundle.putBoolean("ARG_SHOW_BACK", showBack);
		return bundle;
	}

	public static InformationFragment newInstance(boolean fromActivity, String title, String totalsContentKey, String screenName, @Nullable String actionKey, boolean showBackOnAction) {
		InformationFragment fragment = new InformationFragment();
		fragment.setArguments(createArguments(fromActivity, title, totalsContentKey, screenName, actionKey, showBackOnAction));

		return fragment;
	}

	/**
	 * Sets showBack to false and adds the hide flag. The result is action bar flags 0 and mode 0,
	 * while the action button still appears whenever actionKey is non-empty.
	 */
	public static InformationFragment newInstanceAndHideBackAndTitle(boolean fromActivity, String title, String totalsContentKey, String screenName, @Nullable String actionKey) {
		final InformationFragment fragment = new InformationFragment();
		final Bundle bundle = createArguments(fromActivity, title, totalsContentKey, screenName, actionKey, false);
		bundle.putBoolean("ARG_HIDE_BACK_AND_TITLE", true);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public boolean canShowReAssociationWithEmagPrompt() {
		// Always returns false, so this screen never offers that prompt.
		return false;
	}

	public interface InformationFragmentListener {

		void onInfoActionButtonPressed(String viewKey);
	}
}
