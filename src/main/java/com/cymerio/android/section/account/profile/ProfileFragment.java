/*
 * Shows and edits the signed-in customer's profile: name, email, gender, a create or change
 * password link, linked social accounts and an unconfirmed-account banner. onCreate obtains the
 * ViewModel, and onViewCreated looks up the views and subscribes to three LiveData events tied to
 * the view lifecycle. onStart requests customer details unless an error is already shown, and the
 * user then retries through onLoadingRetry. The save button goes through confirmSave, which may
 * ask for confirmation in a popup whose answer returns through onPopupButtonClicked. Each
 * successful response is rebound to the form by bindCustomerDetails, and the form stays disabled
 * while a save is in progress.
 */
package com.cymerio.android.section.account.profile;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.GenderAdapter;
import com.cymerio.android.section.account.profile.socials.SocialAccountsFragment;
import com.cymerio.android.social.FdSocialAccountUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.GenderVariant;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

@AndroidEntryPoint
public class ProfileFragment extends Hilt_ProfileFragment implements TextWatcher, View.OnClickListener, LoadingLayout.LoadingLayoutRetryListener {

    /**
     * Popup ids; each id shown here is matched in onPopupButtonClicked to decide what the chosen
     * button does.
     */
    private static final int SAVE_DIALOG_CHOICE = 102;
    private static final int SHOW_SAVE_EMAIL_DIALOG = 103;
    /**
     * Used only for the newsletter error popup; it has no case in onPopupButtonClicked, so its
     * button clicks return false there.
     */
    private static final int SHOW_GENERAL_MESSAGE_DIALOG = 104;

    /**
     * Pending callbacks are cleared in onViewCreated and onDetach.
     */
    private final Handler handler = new Handler();

    private ProfileFragmentListener listener;
    private ProfileViewModel viewModel;
    private GenderAdapter genderAdapter;
    /**
     * Gender from the last bound response, sent unchanged on save when no gender adapter exists.
     */
    private int customerGender;
    private LoadingLayout loadingLayout;

    private FdEditText nameField;
    private FdEditText emailField;
    private FdTextView changePasswordView;
    private View socialAccountsView;
    private View socialConnectView;
    private FdTextView emailNoticeView;
    private FdProgressButton saveButton;
    private FdExpandableSpinner genderSpinner;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    public interface ProfileFragmentListener {
        void onProfileToChangePassword(boolean customerHasPassword);

        void onProfileUnconfirmedClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the loading layout shows an error the automatic reload is skipped, so returning to
        // the screen leaves the error and its retry control in place.
        if (!loadingLayout.isDisplayingError()) {
            viewModel.loadCustomerDetails();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any posted work so nothing runs against a detached fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadingRetry(int retryDialogIndex) {
        viewModel.loadCustomerDetails();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.my_profile_ttl);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The host-supplied listener is cast directly; if it does not implement
        // ProfileFragmentListener the cast throws ClassCastException.
        listener = (ProfileFragmentListener) getFragmentListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears callbacks left from a previous view before the new views are wired.
        handler.removeCallbacksAndMessages(null);

        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingLayout.setErrorListener(this);

        nameField = view.findViewById(R.id.nameEditText);
        nameField.addTextChangedListener(this);

        emailField = view.findViewById(R.id.emailEditText);
        emailField.addTextChangedListener(this);

        saveButton = view.findViewById(R.id.saveProgressButton);
        saveButton.setOnClickListener(this);
        saveButton.setTextKey(R.string.save_ttl_noun);

        changePasswordView = view.findViewById(R.id.profileChangePasswordFdTextView);
        changePasswordView.setOnClickListener(this);

        socialAccountsView = view.findViewById(R.id.listOfSocialAccountsFrameLayout);
        socialConnectView = view.findViewById(R.id.socialConnectFdTextView);

        emailNoticeView = view.findViewById(R.id.profileInfoNoticeFdTextView);

        genderSpinner = view.findViewById(R.id.genderFdSpinner);
        genderSpinner.setHeader(view.findViewById(R.id.genderHeaderLinearLayout), R.id.genderHeaderFdTextView, R.id.genderExpandIndicatorFrameLayout, 180);

        setScreenName("Profile");

        // Observers are registered against the view lifecycle owner, so they stop when this view
        // is destroyed and are added again for each new view.
        observeViewModel();
    }

    private void navigateToChangePassword() {
        // Passes the current password state so the listener can tell a create flow from a change
        // flow.
        listener.onProfileToChangePassword(viewModel.hasPassword());
    }

    private void confirmSave() {
        // Confirmation is asked only when the customer has saved cards and the typed email differs
        // from the stored one; any other case saves at once.
        if (viewModel.hasSavedCards() && viewModel.isEmailChanged(emailField.getText())) {
            showPopUp(SHOW_SAVE_EMAIL_DIALOG, 0, R.string.profile_confirm_save_email_msg, true, R.string.text_yes, R.string.text_cancel);
        } else {
            saveDetails();
        }
    }

    private void saveDetails() {
        setSavingState(true);

        String fullName = nameField.getText().toString();
        String email = emailField.getText().toString();
        // The saved value is the variant's value at the selected position, not the position
        // itself. genderAdapter is set only by bindCustomerDetails when variants were present;
        // without it, the customer's current gender is kept.
        int gender = genderAdapter != null ? genderAdapter.getGenderVariants().get(genderSpinner.getSelectedItemPosition()).value : customerGender;
        viewModel.saveCustomerDetailsChanges(fullName, email, gender);
    }

    @Override
    public boolean onPopupButtonClicked(int id, int button, Bundle args) {
        // Popup clicks are offered first to the social accounts child fragment, which may own its
        // own popups; only unhandled clicks fall through to the switch.
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.listOfSocialAccountsFrameLayout);
        boolean handled = fragment != null && fragment.onPopupButtonClicked(id, button, args);

        if (handled) {
            return true;
        }

        // For both save ids, button 0 (the first, "yes" button) saves; any other button just
        // dismisses, but the click still counts as handled.
        switch (id) {
            case SAVE_DIALOG_CHOICE:
                if (button == 0) {
                    saveDetails();
                }
                return true;
            case SHOW_SAVE_EMAIL_DIALOG:
                if (button == 0) {
                    saveDetails();
                }
                return true;
        }
        // Ids not listed, such as SHOW_GENERAL_MESSAGE_DIALOG, are reported as unhandled.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveProgressButton:
                confirmSave();
                break;
            case R.id.profileChangePasswordFdTextView:
                navigateToChangePassword();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluated after every edit of either field, including text set by
        // bindCustomerDetails, so the button tracks the form without a separate check.
        saveButton.setEnabled(isFormValid());
        saveButton.setTypeface(isFormValid() ? R.font.button_enabled_font : R.font.font_regular);

    }

    /**
     * The save button is left out here because setSavingState drives it through its own loading
     * state.
     */
    private void setFormEnabled(boolean enabled) {
        nameField.setEnabled(enabled);
        emailField.setEnabled(enabled);
        genderSpinner.setEnabled(enabled);
        changePasswordView.setEnabled(enabled);
    }

    private void bindCustomerDetails(CustomerDetailsResponseData customerDetailsResponseData) {

        // With no customer nothing is rebound, and the loading layout is not stopped from here.
        if (customerDetailsResponseData.customer == null) {
            return;
        }

        // The label comes from the ViewModel's password state, not from this response.
        if (!viewModel.hasPassword()) {
            changePasswordView.setTextKey(R.string.generic_create_password_ttl);
        } else {
            changePasswordView.setTextKey(R.string.generic_change_password_ttl);
        }

        // Empty name or email values leave the field's current text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(customerDetailsResponseData.customer.fullName)) {
            nameField.setText(customerDetailsResponseData.customer.fullName);
        }

        if (!TextUtils.isEmpty(customerDetailsResponseData.customer.email)) {
            emailField.setText(customerDetailsResponseData.customer.email);
        }

        if (TextUtils.isEmpty(customerDetailsResponseData.emailChangeNotice)) {
            emailNoticeView.setVisibility(View.GONE);

        } else {
            emailNoticeView.setVisibility(View.VISIBLE);
            emailNoticeView.setText(customerDetailsResponseData.emailChangeNotice);

        }

        customerGender = customerDetailsResponseData.customer.gender;
        // The selection is matched by variant value. For example, variants with values 1, 2 and 5
        // and a customer gender of 5 select index 2; a gender of 9 matches nothing and index 0 is
        // selected, so a later save sends value 1.
        if (customerDetailsResponseData.customer.genderVariants != null) {
            genderAdapter = new GenderAdapter(customerDetailsResponseData.customer.genderVariants);
            genderSpinner.setAdapter(genderAdapter);
            int selectedGenderIndex = 0;
            for (int i = 0; i < customerDetailsResponseData.customer.genderVariants.size(); i++) {
                if (customerDetailsResponseData.customer.genderVariants.get(i).value == customerDetailsResponseData.customer.gender) {
                    selectedGenderIndex = i;
                    break;
                }
            }
            genderSpinner.setSelection(selectedGenderIndex);

        }

        // Both social views are shown only when social connect is available for the ViewModel's
        // networks.
        socialAccountsView.setVisibility(FdSocialAccountUtils.isSocialConnectAvailable(viewModel.getSocialNetworks()) ? View.VISIBLE : View.GONE);
        socialConnectView.setVisibility(!FdSocialAccountUtils.isSocialConnectAvailable(viewModel.getSocialNetworks()) ? View.GONE : View.VISIBLE);

        if (FdSocialAccountUtils.isSocialConnectAvailable(viewModel.getSocialNetworks())) {
            Fragment f = getChildFragmentManager().findFragmentById(R.id.listOfSocialAccountsFrameLayout);
            // The child fragment is added only when not already present, so rebinding after a save
            // or reload keeps the existing one.
            if (!(f instanceof SocialAccountsFragment)) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.listOfSocialAccountsFrameLayout, SocialAccountsFragment.class, null)
                        .commit();
            }
        }

        loadingLayout.stopLoading();
    }

    private void showFieldErrors(List<FdError> errors) {
        boolean generalErrorFound = false;
        for (FdError error : errors) {
            // Field names are matched case-insensitively, and name and email errors appear under
            // their own fields.
            if ("full_name".equalsIgnoreCase(error.errorField)) {
                FormattingUtils.showMessage((FdTextView) getView().findViewById(R.id.nameMessageFdTextView), (ViewSwitcher) getView().findViewById(R.id.nameVS), error.errorMessage);
            } else if ("email".equalsIgnoreCase(error.errorField)) {
                FormattingUtils.showMessage((FdTextView) getView().findViewById(R.id.emailMessageFdTextView), (ViewSwitcher) getView().findViewById(R.id.emailVS), error.errorMessage);
            } else {
                // Once showGeneralFieldErrorIfAny reports a general error as shown, later general
                // errors are skipped, so at most one is displayed.
                if (!generalErrorFound) {
                    generalErrorFound = showGeneralFieldErrorIfAny(error);
                }
            }
        }
    }

    /**
     * A null or empty errorLocation stops loading normally; otherwise the layout stops in its
     * error form with that text.
     */
    private void setLoadingState(boolean isLoading, String errorLocation) {
        if (isLoading) {
            loadingLayout.startLoading();
        } else {
            if (TextUtils.isEmpty(errorLocation)) {
                loadingLayout.stopLoading();
            } else {
                loadingLayout.stopLoading(errorLocation);
            }
        }
    }

    /**
     * Disables the inputs while a save runs and turns them back on when it ends.
     */
    private void setSavingState(boolean isInProgress) {
        setFormEnabled(!isInProgress);
        if (isInProgress) {
            saveButton.startLoading();
        } else {
            saveButton.stopLoading();
        }
    }

    private void updateUnconfirmedBanner() {
        if (viewModel.isUnconfirmed()) {
            // getView is used directly, which relies on this being reached only from
            // view-lifecycle observers while the view exists.
            View unconfirmedView = getView().findViewById(R.id.unconfirmedMsgFdTextView);
            unconfirmedView.setOnClickListener(this::onUnconfirmedClicked);
            unconfirmedView.setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.unconfirmedMsgFdTextView).setVisibility(View.GONE);
        }
    }

    /**
     * Only checks that name and email are non-empty; the email format is not checked here.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(nameField.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(emailField.getText())) {
            return false;
        }
        return true;
    }

    private void onUnconfirmedClicked(View view) {
        listener.onProfileUnconfirmedClick();
    }

    private void observeViewModel() {
        viewModel.getCustomerDetailsEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerDetailsResponseData>() {
            @Override
            public void onAvailable(CustomerDetailsResponseData data, boolean isResultStale) {
                bindCustomerDetails(data);
                updateUnconfirmedBanner();
                // A stale result keeps the loading indicator visible while the cached details are
                // already shown.
                setLoadingState(isResultStale, null);
            }

            @Override
            public void onUnavailable(boolean isResultStale) {
                setLoadingState(isResultStale, null);
            }

            @Override
            public void onError(FdApiError error) {
                setLoadingState(false, error.getMessage());
                updateUnconfirmedBanner();
            }
        });
        // Save results rebind the form and show the success message on every onAvailable, stale or
        // not, and the form stays disabled while the result is stale.
        viewModel.getSaveCustomerDetailsEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerDetailsResponseData>() {
            @Override
            public void onAvailable(CustomerDetailsResponseData data, boolean isResultStale) {
                bindCustomerDetails(data);
                showMessage(getString(R.string.profile_save_ok_msg));
                updateUnconfirmedBanner();
                setSavingState(isResultStale);
            }

            @Override
            public void onUnavailable(boolean isResultStale) {
                setSavingState(isResultStale);
            }

            @Override
            public void onError(FdApiError error) {
                setSavingState(false);
                // Field errors are shown beside their inputs; any other failure stops the loading
                // layout and shows the error message.
                if (error.isFdFieldError()) {
                    showFieldErrors(error.getFieldErrors());
                } else {
                    loadingLayout.stopLoading();
                    showMessage(error.getMessage());
                }
                updateUnconfirmedBanner();
            }
        });
        viewModel.getSaveCustomerNewsletterOptionEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerDetailsResponseData>() {
            @Override
            public void onAvailable(CustomerDetailsResponseData data, boolean isResultStale) {
                // The saving state is updated before rebinding, the reverse of the save-details
                // observer.
                setSavingState(isResultStale);
                bindCustomerDetails(data);
            }

            @Override
            public void onUnavailable(boolean isResultStale) {
                setSavingState(isResultStale);
            }

            @Override
            public void onError(FdApiError error) {
                setSavingState(false);
                // Uses an id with no case in onPopupButtonClicked, so the OK button needs no
                // handling.
                showPopUp(SHOW_GENERAL_MESSAGE_DIALOG, null, error.getMessage(), true, R.string.ok_text);
            }

        });

    }

    public void unlinkSocialAccount(Bundle data) {
        Fragment f = getChildFragmentManager().findFragmentById(R.id.listOfSocialAccountsFrameLayout);
        // Forwards only when the social accounts child is present and data is non-null; otherwise
        // the call does nothing.
        if (f instanceof SocialAccountsFragment && data != null) {
            ((SocialAccountsFragment) f).unlinkSocialAccount(data);
        }
    }
}
