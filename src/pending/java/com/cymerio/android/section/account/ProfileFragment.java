/*
 * Shows and edits the customer's profile: it loads the details through a background task, fills in
 * first name, last name, email, gender and the newsletter switch, and sends profile edits and
 * newsletter changes as two separate tasks. Every task result arrives in onTaskResult, which picks
 * a handler by task class. Each handler writes returned details into the CustomerDataStore shared
 * through the section host and then redraws the form. Views are bound in onViewCreated, and
 * onResume registers the listener and either shows the cached details or starts a load. Moving to
 * password change, social accounts and account confirmation is passed to the host through
 * Callbacks.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.helpers.DialogUtils;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.android.section.account.bo.CustomerDataStore;
import com.cymerio.android.section.account.adapters.GenderAdapter;
import com.cymerio.android.section.account.tasks.CustomerDetailsTask;
import com.cymerio.android.section.account.tasks.NewsletterUpdateTask;
import com.cymerio.android.section.account.tasks.ProfileUpdateTask;
import com.cymerio.android.section.shop.SectionHost;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.CustomerNewsletterUpdateResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.GenderVariant;
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listeners.TaskResultListener;

import common.core.api.ApiErrorResult;
import common.core.api.ApiResponse;
import common.core.util.function.Action;

import java.util.List;

/**
 * The fragment is its own listener for four things: task results, edits to the three required text
 * fields, clicks on the save button, password, social accounts and newsletter views, and retry
 * requests from the loading layout's error state.
 */
public class ProfileFragment extends BaseFragment implements TaskResultListener, TextWatcher, View.OnClickListener, LoadingLayout.ErrorListener {

    /**
     * Runs the delayed save-confirmation action. Its pending callbacks are cleared in
     * onViewCreated and onDestroyView, so an action posted for an earlier view does not run later.
     */
    private final Handler handler = new Handler();

    private FdEditText firstNameField;
    private FdEditText lastNameField;
    private FdEditText emailField;
    private FdProgressButton saveButton;

    private FdTextView changePasswordView;

    /**
     * Set in initCallbacks by casting the host's callbacks, and used only to hand navigation to
     * the host.
     */
    private Callbacks callbacks;

    private FdSwitch newsletterSwitch;

    private LoadingLayout loadingLayout;
    /**
     * Read from an integer resource in onViewCreated and passed to FormUtils.showSaveConfirmation
     * as the display delay.
     */
    private int saveMessageDelayMs;
    private View socialAccountsButton;
    private View socialAccountsView;
    private FdTextView emailMessageView;
    /**
     * True only when first name, last name and email all have text; gender is not checked.
     * TextUtils.isEmpty tests only length, so a field holding just spaces counts as filled.
     * afterTextChanged uses this to toggle the save button.
     */
    private boolean isFormComplete() {

        if (TextUtils.isEmpty(firstNameField.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(lastNameField.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(emailField.getText())) {
            return false;
        }

        return true;
    }

    /**
     * Reads the cached details, not the switch. Any nonzero value counts as consent, and missing
     * details or a missing ageConsent give false. The result sets the switch's checked state and
     * becomes the 1 or 0 ageConsent sent with a profile update.
     */
    private boolean hasAgeConsent() {

        if (customerData.getCustomerDetails() != null && customerData.getCustomerDetails().ageConsent != null && customerData.getCustomerDetails().ageConsent.value != 0) {
            return true;
        }

        return false;
    }

    /**
     * Assigned in onViewCreated from the section host. The helpers above dereference it, so they
     * must not run before the view is created.
     */
    private CustomerDataStore customerData;
    private FdExpandableSpinner genderSpinner;
    private GenderAdapter genderAdapter;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    private void openChangePassword() {
        // Passes the same password flag that showCustomerData uses to relabel this view as add
        // password.
        callbacks.onChangePasswordClicked(getSectionHost().getCustomerDataStore().hasPassword());
    }

    /**
     * On success the details are stored before they are shown, so later reads from customerData
     * see the new data. On error the loading layout shows the message, and its retry reloads
     * through onRetry. Any other status changes nothing except the unconfirmed banner, which is
     * refreshed in every case.
     */
    private void handleDetailsLoaded(ApiResponse<CustomerDetailsResponseData> response) {

        switch (response.getStatus()) {
            case 1: // success
                customerData.setCustomerDetails(response.getData());
                showCustomerData(customerData.getCustomerDetails());

                break;

            case 2: // error
                ApiErrorResult errorResult = response.getError();
                loadingLayout.showError(errorResult.getMessage());

                break;

            default:
        }

        updateUnconfirmedView();
    }

    private void handleNewsletterUpdated(ApiResponse<CustomerNewsletterUpdateResponseData> response) {
        // Re-enabled first because setNewsletterSubscription disabled it when the request started.
        saveButton.setEnabled(true);

        switch (response.getStatus()) {
            case 1: // success
                setAgeConsent(response.getData().ageConsent);
                setNewsletterAccepted(response.getData().newsletterAccepted);
                updateNewsletterLabel();

                break;

            case 2: // error
                ApiErrorResult errorResult = response.getError();

                showMessageDialog(104, null, errorResult.getMessage(), true, R.string.button_ok);
                break;

            default:
        }

        // Resets the switch from the stored age consent. After an error the stored value is
        // unchanged, so the switch returns to its state from before the tap.
        newsletterSwitch.setChecked(hasAgeConsent());

    }

    /**
     * When the store needs email changes confirmed and the typed email differs from the cached
     * one, dialog 103 is shown and onDialogResult submits on which 0. Otherwise the update is sent
     * at once.
     */
    private void onSaveRequested() {
        if (customerData.needsEmailChangeConfirmation() && isEmailChanged()) {
            showConfirmDialog(103, 0, R.string.message_change_card_email, true, R.string.button_change_anyway, R.string.button_cancel);
        } else {
            submitProfileUpdate();
        }
    }

    private void openSocialAccounts() {
        callbacks.onSocialAccountsClicked();
    }

    /**
     * The first argument is the new newsletter state. Age consent is sent as true when the switch
     * is turned on or the newsletter is already accepted. Example: switching off with
     * newsletterAccepted 1 sends (false, true); with 0 it sends (false, false).
     */
    private void onNewsletterToggled(boolean isChecked) {
        setNewsletterSubscription(isChecked, isChecked || isNewsletterAccepted());
    }

    private void handleProfileUpdated(ApiResponse<CustomerDetailsResponseData> response) {
        // The form is re-enabled before the status is checked, so it unlocks on success, on error
        // and on any other status.
        setFormEnabled(true);

        switch (response.getStatus()) {
            case 1: // success
                customerData.setCustomerDetails(response.getData());
                showCustomerData(customerData.getCustomerDetails());
                // On success the spinner stops only in the action given to showSaveConfirmation,
                // which runs with saveMessageDelayMs via the handler. On error it stops right
                // away.
                FormUtils.showSaveConfirmation((FdTextView) getView().findViewById(R.id.profile_save_confirmation_tv), (ViewSwitcher) getView().findViewById(R.id.profile_save_sw), null, handler, saveMessageDelayMs, new Action() {
                    @Override
                    public void run() {
                        saveButton.stopLoading();
                    }
                }, false);

                break;

            case 2: // error
                saveButton.stopLoading();
                ApiErrorResult errorResult = response.getError();

                if (errorResult.hasFieldErrors()) {
                    showFieldErrors(errorResult.getFieldErrors());
                } else {
                    loadingLayout.showError(response.getError().getMessage());
                }

                break;

            default:
        }

        updateUnconfirmedView();
    }

    /**
     * The save button and newsletter switch are not changed here. The save button follows its
     * loading state and afterTextChanged, and the switch follows updateUnconfirmedView.
     */
    private void setFormEnabled(boolean isEnabled) {
        firstNameField.setEnabled(isEnabled);
        lastNameField.setEnabled(isEnabled);
        emailField.setEnabled(isEnabled);
        genderSpinner.setEnabled(isEnabled);
        changePasswordView.setEnabled(isEnabled);
    }

    private void showCustomerData(CustomerDetailsResponseData customer) {
        // Switches the loading layout from spinner or error to the form before any fields are
        // filled.
        loadingLayout.showContent();

        boolean isAccountCreated = getSectionHost().getCustomerDataStore().hasPassword();

        if (!isAccountCreated) {
            changePasswordView.setTextResource(R.string.label_add_password);
        }

        updateNewsletterLabel();

        firstNameField.setText(customer.customer.firstName);
        lastNameField.setText(customer.customer.lastName);
        emailField.setText(customer.customer.email);

        if (TextUtils.isEmpty(customer.emailMessage)) {
            emailMessageView.setVisibility(View.GONE);
        } else {
            emailMessageView.setVisibility(View.VISIBLE);
            emailMessageView.setText(customer.emailMessage);
        }

        genderAdapter = new GenderAdapter(customer.customer.genders);
        genderSpinner.setAdapter(genderAdapter);
        // Falls back to position 0 when no gender id matches. Example: genders with ids 3 and 5
        // and genderId 5 give position 1, and genderId 9 gives 0.
        int selectedItemPosition = 0;

        for (int i = 0; i < customer.customer.genders.size(); i++) {
            if (customer.customer.genders.get(i).id == customer.customer.genderId) {
                selectedItemPosition = i;

                break;
            }
        }

        genderSpinner.setSelection(selectedItemPosition);

        socialAccountsView.setVisibility(DialogUtils.isEnabled(shopConfig.getSocialAccountsConfig()) ? View.VISIBLE : View.GONE);

        newsletterSwitch.setChecked(hasAgeConsent());
    }

    /**
     * Errors for firstName, lastName and email are shown inline in their switcher views. Errors
     * for any other field go to the inherited handleFieldError.
     */
    private void showFieldErrors(List<FdError> errors) {
        boolean shouldShowServerError = false;

        for (FdError fdError : errors) {
            if ("firstName".equals(fdError.field)) {
                FormUtils.showFieldError((FdTextView) getView().findViewById(R.id.profile_invalid_first_name_tv), (ViewSwitcher) getView().findViewById(R.id.profile_first_name_sw), fdError.message);
            } else if ("lastName".equals(fdError.field)) {
                FormUtils.showFieldError((FdTextView) getView().findViewById(R.id.profile_invalid_last_name_tv), (ViewSwitcher) getView().findViewById(R.id.profile_last_name_sw), fdError.message);
            } else if ("email".equals(fdError.field)) {
                FormUtils.showFieldError((FdTextView) getView().findViewById(R.id.profile_invalid_email_tv), (ViewSwitcher) getView().findViewById(R.id.profile_email_sw), fdError.message);
            } else {
                shouldShowServerError = shouldShowServerError || handleFieldError(fdError);
            }
        }
    }

    /**
     * Starts a task only when the runner holds no CustomerDetailsTask, so repeated calls from
     * onResume and onRetry do not queue duplicate loads.
     */
    private void loadCustomerDetails() {
        loadingLayout.showLoading();

        if (getTaskRunner().findTask(CustomerDetailsTask.class) == null) {
            getTaskRunner().run(new CustomerDetailsTask());
        }
    }

    /**
     * Builds the request from the current field text. The gender id is the adapter item at the
     * spinner position, so showCustomerData must have created genderAdapter first. Age consent
     * comes from the stored details, not the switch. The form stays disabled until
     * handleProfileUpdated runs.
     */
    private void submitProfileUpdate() {
        CustomerDetailsUpdateRequest.Builder builder = new CustomerDetailsUpdateRequest.Builder();
        builder.firstName = firstNameField.getText().toString();
        builder.lastName = lastNameField.getText().toString();
        builder.email = emailField.getText().toString();
        builder.genderId = ((GenderVariant) genderAdapter.getItems().get(genderSpinner.getSelectedItemPosition())).id;
        builder.ageConsent = hasAgeConsent() ? 1 : 0;

        getTaskRunner().run(new ProfileUpdateTask(builder));
        saveButton.startLoading();
        setFormEnabled(false);
    }

    private void sendNewsletterUpdate(boolean isNLAccepted, boolean isAgeConsent) {
        getTaskRunner().run(new NewsletterUpdateTask(isNLAccepted, isAgeConsent));
    }

    /**
     * Writes the newsletter flag from a newsletter response into the cached customer. Does nothing
     * when details or customer are missing.
     */
    private void setNewsletterAccepted(int istAgeConsent) {
        if (customerData.getCustomerDetails() != null && customerData.getCustomerDetails().customer != null) {
            customerData.getCustomerDetails().customer.newsletterAccepted = istAgeConsent;
        }
    }

    /**
     * Writes the returned age consent into the cached details. Does nothing when details or their
     * ageConsent are missing.
     */
    private void setAgeConsent(int customerAgeConsent) {
        if (customerData.getCustomerDetails() != null && customerData.getCustomerDetails().ageConsent != null) {
            customerData.getCustomerDetails().ageConsent.value = customerAgeConsent;
        }
    }

    private void updateNewsletterLabel() {
        // An accepted newsletter gives label_newsletters; otherwise label_newsletter_age.
        newsletterSwitch.setLabel(getString(isNewsletterAccepted() ? R.string.label_newsletters : R.string.label_newsletter_age));

    }

    /**
     * If the shop config marks the account unconfirmed, the banner is shown, tapping it calls
     * onConfirmAccountClicked, and the newsletter switch is disabled. Otherwise the banner is
     * hidden and the switch enabled. Called after each load or update, and on resume when cached
     * data is shown.
     */
    private void updateUnconfirmedView() {
        if (shopConfig.isAccountUnconfirmed()) {
            View unconfirmedView = getView().findViewById(R.id.menu_unconfirmed_view);
            unconfirmedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbacks.onConfirmAccountClicked();
                }
            });
            unconfirmedView.setVisibility(View.VISIBLE);
            newsletterSwitch.setEnabled(false);
        } else {
            getView().findViewById(R.id.menu_unconfirmed_view).setVisibility(View.GONE);
            newsletterSwitch.setEnabled(true);
        }
    }

    /**
     * @return {@code true} if the newsletter is accepted, {@code false} otherwise
     */
    private boolean isNewsletterAccepted() {
        // Also false when details or customer are not loaded yet.
        return customerData.getCustomerDetails() != null && customerData.getCustomerDetails().customer != null && customerData.getCustomerDetails().customer.newsletterAccepted != 0;
    }

    /**
     * Needs loaded details with a customer, because the cached email is read without a null check.
     */
    private boolean isEmailChanged() {
        return !TextUtils.equals(emailField.getText(), customerData.getCustomerDetails().customer.email);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_profile;
    }

    @Override
    public void onTaskResult(Task task, TaskResult result) {
        if (task instanceof CustomerDetailsTask) {
            handleDetailsLoaded((ApiResponse<CustomerDetailsResponseData>) result.getData());
        } else if (task instanceof ProfileUpdateTask) {
            handleProfileUpdated((ApiResponse<CustomerDetailsResponseData>) result.getData());
        } else if (task instanceof NewsletterUpdateTask) {
            handleNewsletterUpdated((ApiResponse<CustomerNewsletterUpdateResponseData>) result.getData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        registerTaskListener(this);
        getTaskRunner().resume();

        // While an error is shown nothing is reloaded, and the retry action is left to the user.
        // Otherwise a profile update still in the runner keeps the form locked.
        if (!loadingLayout.isErrorShown()) {
            if (getTaskRunner().findTask(ProfileUpdateTask.class) != null) {
                setFormEnabled(false);
            }

            if (customerData.hasCustomerDetails()) {
                showCustomerData(customerData.getCustomerDetails());
                updateUnconfirmedView();
            } else {
                loadCustomerDetails();
            }
        }
    }

    @Override
    protected void initCallbacks() {
        callbacks = (Callbacks) getCallbacks();
    }

    @Override
    public void onPause() {
        detachListeners();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears handler work from a previous view before binding the new one. The three text
        // fields share this fragment as their watcher.
        super.onViewCreated(view, savedInstanceState);

        customerData = getSectionHost().getCustomerDataStore();

        handler.removeCallbacksAndMessages(null);
        saveMessageDelayMs = getResources().getInteger(R.integer.milliseconds_to_reset_quick);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.profile_ll);
        loadingLayout.setErrorListener(this);

        firstNameField = (FdEditText) view.findViewById(R.id.profile_first_name_et);
        firstNameField.addTextChangedListener(this);
        lastNameField = (FdEditText) view.findViewById(R.id.profile_last_name_et);
        lastNameField.addTextChangedListener(this);
        emailField = (FdEditText) view.findViewById(R.id.profile_email_et);
        emailField.addTextChangedListener(this);

        saveButton = (FdProgressButton) view.findViewById(R.id.bottom_bar_action_btn);
        saveButton.setOnClickListener(this);
        saveButton.setText(R.string.button_save);

        changePasswordView = (FdTextView) view.findViewById(R.id.profile_change_password_tv);
        changePasswordView.setOnClickListener(this);

        socialAccountsView = view.findViewById(R.id.profile_social_accounts_btn);
        socialAccountsButton = view.findViewById(R.id.profile_social_accounts_btn);
        socialAccountsButton.setOnClickListener(this);

        emailMessageView = (FdTextView) view.findViewById(R.id.profile_email_message_tv);

        newsletterSwitch = (FdSwitch) view.findViewById(R.id.profile_nl_sw);
        newsletterSwitch.setOnClickListener(this);

        genderSpinner = (FdExpandableSpinner) view.findViewById(R.id.profile_gender_esp);
        genderSpinner.setup((ViewGroup) view.findViewById(R.id.profile_gender_esp_container), R.id.profile_gender_esp_tv, R.id.profile_gender_indicator_esp_iv, 180);

        trackScreen("Profile");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Stops the save spinner unless a ProfileUpdateTask is still in the runner, so a recreated
        // view shows loading only while an update is running.
        super.onActivityCreated(savedInstanceState);

        if (getTaskRunner().findTask(ProfileUpdateTask.class) == null) {
            saveButton.stopLoading();
        }
    }

    public void setNewsletterSubscription(boolean isNLAccepted, boolean isAgeConsent) {
        // Disabled until handleNewsletterUpdated re-enables it, so a profile save cannot start
        // while the newsletter request is running.
        saveButton.setEnabled(false);
        sendNewsletterUpdate(isNLAccepted, isAgeConsent);
    }

    @Override
    protected SectionHost getSectionHost() {
        return (SectionHost) super.getSectionHost();
    }

    @Override
    public boolean onDialogResult(int messageId, int which, Bundle extras) {
        // Dialogs 102 and 103 both submit the profile on which 0 and differ only in the value
        // returned.
        switch (messageId) {
            case 102: {
                if (which == 0) {
                    submitProfileUpdate();
                }

                return true;
            }

            case 103: {
                if (which == 0) {
                    submitProfileUpdate();
                }

                return false;
            }

            default: {
                return false;
            }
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
        // Runs after every edit of any of the three fields: a complete form gives an enabled,
        // semibold button, and anything else gives the light font.
        saveButton.setEnabled(isFormComplete());
        saveButton.setTypeface(isFormComplete() ? R.font.open_sans_semibold : R.font.open_sans_light);
    }

    @Override
    public void onRetry(int errorId) {
        loadCustomerDetails();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottom_bar_action_btn:
                onSaveRequested();

                break;

            case R.id.profile_change_password_tv:
                openChangePassword();

                break;

            case R.id.profile_social_accounts_btn:
                openSocialAccounts();

                break;

            case R.id.profile_nl_sw:
                onNewsletterToggled(newsletterSwitch.isChecked());
                break;
        }

    }

    @Override
    public String getTitle() {
        return getString(R.string.profile);
    }

    @Override
    public int getSectionType() {
        return 1;
    }

    @Override
    public void onTaskStatus(Task task, int statusCode, Object statusData) {

    }

    /**
     * Implemented by the host and fetched in initCallbacks.
     */
    public interface Callbacks {

        void onChangePasswordClicked(boolean hasPassword);

        void onSocialAccountsClicked();

        void onConfirmAccountClicked();
    }

    @Override
    public void onDestroyView() {
        // Removes a pending save-confirmation action so it cannot touch the save button after the
        // view is gone.
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
