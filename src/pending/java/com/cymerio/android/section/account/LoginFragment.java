/*
 * Runs the login screen: email-and-password login through a PasswordAssociateTask run by the task
 * manager, plus Facebook, Google and Apple sign-in buttons that hand their tokens to the social
 * flow of RegisterSocialBaseFragment. Each edit of either field updates the email button's enabled
 * and activated states, and attemptLogin validates the form before it queues the task. Task
 * results come back through onTaskFinished to handleLoginResponse, which either reports success to
 * the LoginCallback host or turns the error into field messages or dialogs. The host is cast in
 * initCallback and set to null in q4. A main-thread Handler is passed to FormUtils.showFieldError
 * with errorDelayMillis and is emptied by validateInput and t4.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.section.shop.tasks.ConnectSocialTask;
import com.cymerio.android.section.shop.tasks.PasswordAssociateTask;
import com.cymerio.android.settings.Device;
import com.cymerio.android.social.AppleSignIn;
import com.cymerio.android.social.DialogUtils;
import com.cymerio.android.social.FacebookSignIn;
import com.cymerio.android.social.GoogleSignIn;
import com.cymerio.android.social.SocialLoginCallback;
import com.cymerio.android.utils.AppConfig;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.android.viewmodel.CredentialsViewModel;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerLoginResponseData;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listeners.TaskResultListener;
import com.google.android.gms.auth.api.credentials.Credential;

import api.client.result.ApiErrorResult;
import api.client.result.ApiResponse;

public class LoginFragment extends RegisterSocialBaseFragment implements TextWatcher,
        View.OnClickListener, TaskResultListener, TextView.OnEditorActionListener, SocialLoginCallback {

    /**
     * Read from a resource in onViewCreated before bindViews runs, and passed with handler to
     * every FormUtils.showFieldError call, so it must be set before any field error can be shown.
     */
    private int errorDelayMillis;

    /**
     * Cast from k5 in initCallback and set to null in q4; every success, error and forgot-password
     * path goes through it.
     */
    private LoginCallback callback;

    private FdEditText emailField, passwordField;
    private ViewSwitcher emailSwitcher, passwordSwitcher;
    private FdProgressButton emailLoginButton, facebookButton, googleButton, appleButton;

    /**
     * Bound to the main looper so its work runs on the UI thread; removeCallbacksAndMessages(null)
     * in validateInput and t4 drops everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /*
        Handles the result of the email login task: status 1 is a success, status 2 an error.
     */
    private void handleLoginResponse(PasswordAssociateTask task,
                                     ApiResponse<CustomerLoginResponseData> response) {
        // Loading is hidden for both outcomes; a status other than 1 or 2 matches no case, so
        // loading is hidden and nothing else happens.
        hideLoading();
        switch (response.getStatus()) {
            case 1:
                notifyLoginSuccess(response.getData(), task.getPassword());
                break;
            case 2:
                handleLoginError(task, response.getError());
                break;
        }
    }

    /**
     * formFields is true when either field is empty, which disables the button; activated needs
     * both fields to pass the FormUtils checks. E.g. both fields typed but the email malformed
     * gives a button that is enabled and not activated.
     */
    private void updateLoginButton(boolean formFilled, boolean formFields) {
        emailLoginButton.setEnabled(!formFields);
        emailLoginButton.setActivated(formFilled);
    }

    // social types: 1 Facebook, 2 Google, 3 Apple
    private void setSocialButtonLoading(int socialType, boolean loading) {
        switch (socialType) {
            case 1:
                if (loading) {
                    facebookButton.showProgress();
                } else {
                    facebookButton.hideProgress();
                }
                break;
            case 2:
                if (loading) {
                    googleButton.showProgress();
                } else {
                    googleButton.hideProgress();
                }
                break;
            case 3:
                if (loading) {
                    appleButton.showProgress();
                } else {
                    appleButton.hideProgress();
                }
                break;
        }
    }

    private void loginWithFacebook() {
        // The type number as a string is the task id checked, so repeat taps while that task runs
        // start no second sign-in; the spinner is turned off again by onSocialAuthFailed,
        // onSocialFlowError or the social failure and action-required callbacks.
        String id = String.valueOf(1);
        if (!isTaskRunning(id)) {
            setSocialButtonLoading(1, true);
            FacebookSignIn.getInstance().signIn(getBaseActivity(), this);
        }
    }

    private void loginWithGoogle() {
        // Same guard as loginWithFacebook, keyed on "2" for Google.
        String id = String.valueOf(2);
        if (!isTaskRunning(id)) {
            setSocialButtonLoading(2, true);
            GoogleSignIn.getInstance().signIn(getBaseActivity(), this);
        }
    }

    private void loginWithApple() {
        // Same guard as loginWithFacebook, keyed on "3" for Apple.
        String id = String.valueOf(3);
        if (!isTaskRunning(id)) {
            setSocialButtonLoading(3, true);
            AppleSignIn.getInstance().signIn(getBaseActivity(), this);
        }
    }

    private String getEmail() {
        // Trimmed, so spaces typed or pasted around the address don't reach validation, the login
        // task or the forgot-password callback.
        return emailField.getText().toString().trim();
    }

    public static LoginFragment newInstance() {
        // Always created with a fresh empty Bundle handed to t5.
        final LoginFragment fragment = new LoginFragment();
        fragment.t5(new Bundle());
        return fragment;
    }

    private void bindViews(View rootView) {
        // Called from onViewCreated right after errorDelayMillis is read; every field and button
        // used by the handlers below is assigned here.
        emailField = (FdEditText) rootView.findViewById(R.id.login_email_et);
        passwordField = (FdEditText) rootView.findViewById(R.id.login_password_et);
        emailSwitcher = (ViewSwitcher) rootView.findViewById(R.id.login_email_sv);
        passwordSwitcher = (ViewSwitcher) rootView.findViewById(R.id.login_password_sv);

        emailLoginButton = (FdProgressButton) rootView.findViewById(R.id.btn_auth_with_email);
        emailLoginButton.setLabel(R.string.button_login_with_email);

        facebookButton = (FdProgressButton) rootView.findViewById(R.id.btn_connect_with_facebook);
        facebookButton.setLabel(R.string.button_sign_in_with_facebook);
        googleButton = (FdProgressButton) rootView.findViewById(R.id.btn_connect_with_google);
        googleButton.setLabel(R.string.button_sign_in_with_google);
        appleButton = (FdProgressButton) rootView.findViewById(R.id.btn_connect_with_apple);
        appleButton.setLabel(R.string.button_sign_in_with_apple);

        emailLoginButton.setOnClickListener(this);
        emailField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        passwordField.setOnEditorActionListener(this);

        // Taps on the error labels and field labels go to onClick, which switches the error back
        // or focuses the field.
        rootView.findViewById(R.id.login_invalid_email_tv).setOnClickListener(this);
        rootView.findViewById(R.id.login_invalid_password_tv).setOnClickListener(this);

        rootView.findViewById(R.id.login_email_tv).setOnClickListener(this);
        rootView.findViewById(R.id.login_password_tv).setOnClickListener(this);

        rootView.findViewById(R.id.login_forgot_password_btn).setOnClickListener(this);

        // Starting state from the current field lengths; afterTextChanged recomputes both button
        // states on each edit.
        emailLoginButton.setEnabled(emailField.length() > 0 && passwordField.length() > 0);

        // A social button gets a click listener only when DialogUtils enables its provider in the
        // settings; otherwise it is set to GONE, so onClick never receives its id.
        if (DialogUtils.isFacebookEnabled(dataManager.getSettings())) {
            facebookButton.setOnClickListener(this);
        } else {
            facebookButton.setVisibility(View.GONE);
        }
        if (DialogUtils.isGoogleEnabled(dataManager.getSettings())) {
            googleButton.setOnClickListener(this);
        } else {
            googleButton.setVisibility(View.GONE);
        }
        if (DialogUtils.isAppleEnabled(dataManager.getSettings())) {
            appleButton.setOnClickListener(this);
        } else {
            appleButton.setVisibility(View.GONE);
        }

    }

    private void attemptLogin() {
        // validateInput(true) shows any field errors and stops here; only a valid form shows
        // loading and the button spinner and queues the task, whose result arrives in
        // onTaskFinished.
        if (validateInput(true)) {
            showLoading();
            emailLoginButton.showProgress();

            String email = getEmail();
            String password = getPassword();

            getTaskManager().execute(new PasswordAssociateTask(email, password));
        }
    }

    private void handleLoginError(PasswordAssociateTask task,
                                  ApiErrorResult apiErrorResult) {

        // The spinner is cleared in every branch below, while activity loading was already hidden
        // by handleLoginResponse.
        emailLoginButton.hideProgress();

        // An email error with a non-empty message replaces the default invalid-email label and
        // ends the loop, so later field errors are skipped; one with an empty message keeps the
        // default. Other fields go to handleFormError until a call returns true, after which they
        // are skipped. E.g. [password error, email "Unknown"] passes the password error on, then
        // shows "Unknown" under the email.
        if (apiErrorResult.hasFieldErrors()) {
            FdTextView invalidEmailView =
                    ((FdTextView) O3().findViewById(R.id.login_invalid_email_tv));
            boolean append = false;
            String errorMessage = F3().getString(R.string.label_invalid_email);
            for (FdError fdError : apiErrorResult.getFieldErrors()) {
                if ("email".equals(fdError.field)) {
                    if (!TextUtils.isEmpty(fdError.message)) {
                        errorMessage = fdError.message;
                        break;
                    }
                    continue;
                }
                if (!append) {
                    append = handleFormError(fdError);
                }
            }
            // Shown in every field-error case, with the default invalid-email label when no email
            // error carried a message.
            FormUtils.showFieldError(invalidEmailView, emailSwitcher,
                    errorMessage, handler, errorDelayMillis);
        } else if (apiErrorResult.isBusinessError()) {
            // For the GENERAL_LOGIN_ERROR code, matched ignoring case, the activity gets the
            // attempted email and password with the "login" tag before the message dialog appears.
            if ("GENERAL_LOGIN_ERROR".equalsIgnoreCase(apiErrorResult.getCode())) {
                getBaseActivity().handleFailedCredentials(task.getEmail(), task.getPassword(), "login");
            }

            // Dialog 102 has only an OK button and no case of its own in onDialogResult, so its
            // result goes to the super handler.
            showDialog(102, null, apiErrorResult.getMessage(), true, R.string.button_ok);
        } else {
            // Every other failure shows dialog 101 with Retry and Cancel; onDialogResult runs
            // attemptLogin again when its result is 0.
            showDialog(101, null, apiErrorResult.getMessage(),
                    true, R.string.button_retry, R.string.button_cancel);
        }
    }

    private void notifyLoginSuccess(CustomerLoginResponseData loginId, String password) {
        Analytics.logLogin("email");
        // The password comes from the task, as typed, not from the response.
        callback.onLoginSuccess(loginId.customer, loginId.registerIntent, password);
    }
    // endregion

    @Override
    protected void onSocialFlowError(int socialType) {
        // Undoes the activity loading and the provider button spinner that the social flow turned
        // on.
        hideLoading();
        setSocialButtonLoading(socialType, false);
    }

    //region TaskResultListener
    @Override @SuppressWarnings("unchecked")
    public void onTaskFinished(Task task, TaskResult result) {
        // Only email login tasks are handled here, with an unchecked cast of the result data;
        // every other task, ConnectSocialTask included, goes to the base class.
        if (task instanceof PasswordAssociateTask) {
            handleLoginResponse((PasswordAssociateTask) task,
                    (ApiResponse<CustomerLoginResponseData>) result.getData());
        } else {
            super.onTaskFinished(task, result);
        }

    }
    //endregion

    public interface LoginCallback {
        /**
         * Gets the typed password after email login and null after a social login finished through
         * onSocialSucceeded.
         */
        void onLoginSuccess(Customer userData, boolean registerIntent, String password);
        void onSocialLoginSuccess(CustomerLoginSocialResponseData response);
        void onSocialLoginError(int socialType, String error);
        void onForgotPassword(String email);
    }

    public boolean validateInput(boolean setErrors) {
        // With setErrors false it only reports validity: & does not short-circuit, so both checks
        // run, and the email is checked untrimmed straight from the field.
        if (setErrors) {
            boolean isValid = true;

            // Drops queued handler work left from earlier error displays before new errors are
            // shown.
            handler.removeCallbacksAndMessages(null);

            // Both checks always run so both errors can show at once. Email is validated trimmed
            // here, as getEmail returns it.
            if (!FormUtils.hasValidPassword(passwordField)) {
                isValid = false;
                FormUtils.showFieldError((FdTextView) O3().findViewById(R.id.login_invalid_password_tv),
                        passwordSwitcher, null, handler, errorDelayMillis);
            }

            if (!FormUtils.isValidEmail(getEmail())) {
                isValid = false;
                FormUtils.showFieldError((FdTextView) O3().findViewById(R.id.login_invalid_email_tv),
                        emailSwitcher, null, handler, errorDelayMillis);
            }
            return isValid;
        } else {
            return FormUtils.isValidEmail(emailField.getText().toString())
                    & FormUtils.hasValidPassword(passwordField);
        }
    }

    @Override
    protected void initCallback() {
        // The object k5 returns must implement LoginCallback, or this cast throws
        // ClassCastException.
        callback = (LoginCallback) k5();
    }

    //region LIFECYCLE

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        errorDelayMillis = F3().getInteger(R.integer.milliseconds_to_reset_error);

        bindViews(view);

        // Prefills the last used email only when there is no saved state, so restored text is not
        // replaced.
        if (savedState == null) {
            emailField.setText(AppConfig.getLastEmail());
        }

        // While the task manager still holds a login or social task, loading is shown again until
        // that task's result arrives.
        if (getTaskManager().findTask(PasswordAssociateTask.class) != null
                || getTaskManager().findTask(ConnectSocialTask.class) != null) {
            showLoading();
        }

        if (Device.Preferences.isSmartLockEnabled()) {
            final CredentialsViewModel viewModel = ViewModelProviders.of(k5()).get(CredentialsViewModel.class);

            viewModel.getCredential().observe(P3(), new Observer<Credential>() {
                @Override
                public void onChanged(Credential credential) {
                    // Only a credential with a password fills both fields and starts a login;
                    // setting the value back to null keeps a later delivery of the same credential
                    // from logging in again, and the null check lets that null pass without
                    // effect.
                    if (credential != null && credential.T() != null) {
                        emailField.setText(credential.K());
                        passwordField.setText(credential.T());

                        attemptLogin();
                        viewModel.setCredential(null);
                    }
                }
            });
            // Asks the activity for stored credentials, tagged "login"; the observer above handles
            // any credential placed in the view model.
            getBaseActivity().requestCredentials(true, "login");
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_login;
    }

    protected void showLoading() {
        getBaseActivity().setLoading(true);
    }

    protected void hideLoading() {
        getBaseActivity().setLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        final View rootView = super.onCreateView(inflater, container, savedState);
        trackScreen(null);
        return rootView;
    }

    @Override
    public void q4() {
        super.q4();
        // Set to null so no host reference is kept after q4.
        callback = null;
    }

    @Override
    public void t4() {
        super.t4();
        // Cancels queued field-error work so none of it runs after t4.
        handler.removeCallbacksAndMessages(null);
    }

    //endregion

    //region Properties
    @Override
    public int getHeaderMode() {
        return 0;
    }

    public String getPassword() {
        return passwordField.getText().toString();
    }
    //endregion

    //region Listeners

    //region SocialLoginCallback
    @Override
    public void onSocialTokenReceived(String socialToken, int socialAuth) {
        // The last three arguments are 0 here, whereas NLSubscriptionFragment passes 1 and the
        // checkbox status.
        startSocialLogin(socialToken, socialAuth, 0, 0, 0);
    }

    @Override
    protected void onSocialSucceeded(CustomerLoginSocialResponseData response, int socialAuth) {
        hideLoading();
        // null password, because no password was typed for a social login.
        callback.onLoginSuccess(response.customer, response.registerIntent, null);
    }

    @Override
    protected void onSocialLoadingStarted(int socialAuth) {
        showLoading();
    }

    @Override
    protected void onSocialActionRequired(String socialToken, int socialAuth,
                                          CustomerLoginSocialResponseData response) {
        hideLoading();
        // The host gets the whole social response; the provider button spinner is then cleared.
        callback.onSocialLoginSuccess(response);
        setSocialButtonLoading(socialAuth, false);
    }

    @Override
    protected void onSocialRegistrationFailed(String message, int socialAuth) {
        hideLoading();
        // The host gets the failure message together with the provider type.
        callback.onSocialLoginError(socialAuth, message);
        setSocialButtonLoading(socialAuth, false);
    }

    @Override
    protected void onSocialRequestFailed(ApiErrorResult result, int socialAuth) {
        hideLoading();
        setSocialButtonLoading(socialAuth, false);
    }

    //endregion

    @Override
    public void onSocialAuthFailed(int socialType) {
        hideLoading();
        setSocialButtonLoading(socialType, false);
    }

    @Override
    public boolean onDialogResult(int id, int result, Bundle params) {
        switch (id) {
            // retry dialog shown after a technical login failure
            case 101:
                // Any result returns true, so the base handler never also handles dialog 101.
                if (result == 0) {
                    attemptLogin();
                }
                return true;
            default:
                return super.onDialogResult(id, result, params);
        }
    }

    //region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so an edit to either one recomputes the button from
        // both.
        updateLoginButton(FormUtils.hasValidEmail(emailField) && FormUtils.hasValidPassword(passwordField),
                emailField.length() == 0 || passwordField.length() == 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the Go key submits, after hiding the keyboard; other actions return false so
            // the default handling runs.
            case EditorInfo.IME_ACTION_GO:
                getBaseActivity().hideKeyboard();
                attemptLogin();
                return true;
            default:
                return false;
        }
    }

    //endregion

    //region View.OnClickListener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_with_email:
                attemptLogin();
                break;
            case R.id.btn_connect_with_facebook:
                loginWithFacebook();
                break;
            case R.id.btn_connect_with_google:
                loginWithGoogle();
                break;
            case R.id.btn_connect_with_apple:
                loginWithApple();
                break;
            case R.id.login_forgot_password_btn:
                // Passes the current trimmed email, which may be empty.
                callback.onForgotPassword(getEmail());
                break;
            case R.id.login_invalid_email_tv:
                // Tapping an error label shows child 0 of its switcher again.
                emailSwitcher.setDisplayedChild(0);
                break;
            case R.id.login_email_tv:
                getBaseActivity().focusField(emailField);
                break;
            case R.id.login_password_tv:
                getBaseActivity().focusField(passwordField);
                break;
            case R.id.login_invalid_password_tv:
                passwordSwitcher.setDisplayedChild(0);
                break;
        }
    }
    //endregion

    //endregion
}
