/*
 * Drives the account registration screen. It wires email and password fields, a terms checkbox, a
 * newsletter checkbox and up to three social sign-up buttons, and reports each outcome to the
 * host's RegisterCallbacks. Text edits and the terms checkbox recompute the email button's enabled
 * and activated state. That button, or the keyboard GO action, validates the form and then either
 * calls registerUser or hands the credentials to the host. A social button starts the matching
 * sign-in helper, whose token returns through onSocialTokenReceived and goes to startSocialLogin,
 * and the onSocial* overrides clear loading states and forward results. One main-thread Handler
 * owns every delayed error reset, and t4 cancels them all.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cymerio.android.R;
import com.cymerio.android.social.AppleSignIn;
import com.cymerio.android.social.FacebookSignIn;
import com.cymerio.android.social.GoogleSignIn;
import com.cymerio.android.social.DialogUtils;
import com.cymerio.android.social.SocialLoginCallback;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.android.section.shop.tasks.ShopConfig;
import com.cymerio.android.section.shop.tasks.ConnectSocialTask;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.CustomerRegisterResponseData;
import api.core.result.ApiErrorResult;

public class RegisterFragment extends RegisterBaseFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, CompoundButton.OnCheckedChangeListener, SocialLoginCallback {
    /**
     * Host callbacks, set in attachListener by casting the result of k5(); the cast throws
     * ClassCastException if that object does not implement RegisterCallbacks. The spans and every
     * success or failure path call it without a null check.
     */
    private RegisterCallbacks listener;
    /**
     * Bound to the main looper so delayed resets run on the UI thread; it is also passed to
     * FormUtils.showFieldError, so removeCallbacksAndMessages(null) cancels those field resets
     * too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds before a highlighted error is reset, read from
     * R.integer.milliseconds_to_reset_error in K4.
     */
    private int errorResetDelay;

    private FdEditText emailField;
    private FdEditText passwordField;
    private FdTextView termsText;
    private CheckBox termsCheckBox;
    private CheckBox newsletterCheckBox;
    private FdProgressButton emailRegisterButton;
    private FdProgressButton facebookButton;
    private FdProgressButton googleButton;
    private FdProgressButton appleButton;
    private ViewSwitcher emailErrorSwitcher;
    private ViewSwitcher passwordErrorSwitcher;
    private FdTextView invalidEmailText;

    /**
     * Both spans are built in K4 and passed to FormUtils.applyLinks each time the terms label is
     * redrawn; a click forwards to the terms or privacy callback.
     */
    private ClickableSpan termsSpan;
    private ClickableSpan privacySpan;

    /**
     * Implemented by the host; every onCustomerReady call in this class passes null as
     * socialNetwork.
     */
    public interface RegisterCallbacks {
        void onPrivacyClicked();
        void onTermsClicked();
        void onSocialLoginFailed(int socialType, String socialNetworkToken);
        void onSocialDataReceived(CustomerLoginSocialResponseData responseData);
        void onCustomerReady(Customer customer, boolean newsletterAccepted, String socialNetwork);
        void registerWithEmail(String email, String password);
    }

    /**
     * Stores the country under "KEY_COUNTRY" and passes the bundle to t5 before returning the new
     * fragment.
     */
    public static RegisterFragment newInstance(String country) {
        RegisterFragment frag = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString("KEY_COUNTRY", country);
        frag.t5(args);
        return frag;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_register;
    }

    @Override
    protected void attachListener() {
        listener = (RegisterCallbacks) k5();
    }

    /**
     * Looks up every view and attaches this fragment as click, text, editor and checked listener.
     * Each social button is kept only if DialogUtils enables that network for
     * ShopConfig.getCountry(); otherwise it is hidden and gets no click listener. Terms links are
     * applied last, once the label has been found.
     */
    @Override
    public void K4(View v, Bundle savedInstanceState) {
        super.K4(v, savedInstanceState);

        termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onTermsClicked();
            }
        };

        privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onPrivacyClicked();
            }
        };

        errorResetDelay = F3().getInteger(R.integer.milliseconds_to_reset_error);

        emailField = v.findViewById(R.id.register_email_et);
        passwordField = v.findViewById(R.id.register_password_et);
        termsText = v.findViewById(R.id.register_terms_tv);
        termsCheckBox = v.findViewById(R.id.register_terms_cb);

        newsletterCheckBox = v.findViewById(R.id.checkbox_newsletter);

        emailErrorSwitcher = v.findViewById(R.id.register_email_sw);
        passwordErrorSwitcher = v.findViewById(R.id.register_password_sw);
        invalidEmailText = v.findViewById(R.id.register_invalid_email_tv);

        emailRegisterButton = v.findViewById(R.id.btn_auth_with_email);
        emailRegisterButton.setLabel(R.string.button_register_with_email);
        emailRegisterButton.setOnClickListener(this);

        emailField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        passwordField.setOnEditorActionListener(this);
        termsCheckBox.setOnCheckedChangeListener(this);

        v.findViewById(R.id.register_invalid_email_tv).setOnClickListener(this);
        v.findViewById(R.id.register_invalid_password_tv).setOnClickListener(this);
        v.findViewById(R.id.register_email_tv).setOnClickListener(this);
        v.findViewById(R.id.register_password_tv).setOnClickListener(this);

        // Initial state uses the same rule as afterTextChanged, so the button matches the field
        // contents restored into the views, e.g. two empty fields give enabled=false.
        updateRegisterButton(termsCheckBox.isChecked() && FormUtils.isEmailFieldValid(emailField) && FormUtils.isPasswordFieldValid(passwordField), emailField.length()==0 || passwordField.length()==0);


        facebookButton = (FdProgressButton) v.findViewById(R.id.btn_connect_with_facebook);
        facebookButton.setLabel(R.string.button_sign_up_with_facebook);
        if(DialogUtils.isFacebookEnabled(ShopConfig.getCountry())) {
            facebookButton.setOnClickListener(this);
        } else {
            facebookButton.setVisibility(View.GONE);
        }

        googleButton = (FdProgressButton) v.findViewById(R.id.btn_connect_with_google);
        googleButton.setLabel(R.string.button_sign_up_with_google);
        if(DialogUtils.isGoogleEnabled(ShopConfig.getCountry())) {
            googleButton.setOnClickListener(this);
        } else {
            googleButton.setVisibility(View.GONE);
        }

        appleButton = (FdProgressButton) v.findViewById(R.id.btn_connect_with_apple);
        appleButton.setLabel(R.string.button_sign_up_with_apple);
        if(DialogUtils.isAppleEnabled(ShopConfig.getCountry())) {
            appleButton.setOnClickListener(this);
        } else {
            appleButton.setVisibility(View.GONE);
        }

        // Keep the loading state while a request started earlier is still running
        if(getTaskManager().findTask(ShopConfig.class) != null
                || getTaskManager().findTask(ConnectSocialTask.class) != null) {
            showLoading();
        }

        applyTermsLinks();
    }

    @Override
    public View p4(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.p4(inflater, container, savedInstanceState);
        setToolbarTitle(null);
        return v;
    }

    /**
     * Cancels every runnable pending on handler, including terms colour resets and field-error
     * resets, so none of them fires after t4.
     */
    @Override
    public void t4() {
        super.t4();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Undoes clearErrors: hides the activity loading state and the email button's progress.
     */
    @Override
    protected void handleRegisterError(ApiErrorResult result) {
        hideLoading();
        emailRegisterButton.hideProgress();
    }

    /**
     * Shows the email error view via FormUtils with the server's errorCode; its reset is scheduled
     * on handler after errorResetDelay.
     */
    @Override
    protected void showInvalidEmail(String errorCode, String userMessage) {
        FormUtils.showFieldError(invalidEmailText, emailErrorSwitcher, errorCode, handler, errorResetDelay);
    }

    /**
     * Starts the loading UI for an email registration; handleRegisterError is the path that stops
     * both parts again.
     */
    @Override
    protected void clearErrors() {
        showLoading();
        emailRegisterButton.showProgress();
    }

    /**
     * Clears only the activity loading state, then hands the new customer and its newsletter flag
     * to the host.
     */
    @Override
    protected void onRegisterSuccess(CustomerRegisterResponseData response, String country) {
        hideLoading();
        listener.onCustomerReady(response.customer, response.newsletterAccepted, null);
    }

    /**
     * With required=true it checks terms, password and email without stopping at the first
     * failure, so every invalid part is flagged in one pass, and returns false if any failed. With
     * required=false it only computes the same result without showing anything.
     */
    private boolean validateForm(boolean required) {
        boolean result = true;
        if(required) {
            // Drops resets scheduled by an earlier attempt so this attempt's errors stay visible
            // for the full errorResetDelay.
            handler.removeCallbacksAndMessages(null);
            if(!termsCheckBox.isChecked()) {
                // Unchecked terms turn the label R.color.secondary; the runnable restores the
                // normal colour after errorResetDelay and re-applies the links after that colour
                // change, as updateTermsState does.
                termsText.setTextColor(F3().getColor(R.color.secondary));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        termsText.setTextColor(F3().getColor(R.color.tv_terms_and_condition_label));
                        applyTermsLinks();
                    }
                }, errorResetDelay);

                Animation animation =
                        AnimationUtils.loadAnimation(k3(), R.anim.shake_animation);
                // reset() rewinds the loaded shake animation to its start before it runs on the
                // label.
                animation.reset();
                termsText.startAnimation(animation);

                result = false;
            }

            if(!FormUtils.isPasswordFieldValid(passwordField)) {
                FdTextView textView = O3().findViewById(R.id.register_invalid_password_tv);
                FormUtils.showFieldError(textView, passwordErrorSwitcher, null, handler, errorResetDelay);
                result = false;
            }

            // The email is checked here with FormUtils.isValidEmail on the raw text, while the
            // button state uses isEmailFieldValid on the field.
            if (!FormUtils.isValidEmail(emailField.getText().toString())) {
                FdTextView textView = O3().findViewById(R.id.register_invalid_email_tv);
                FormUtils.showFieldError(textView, emailErrorSwitcher, null, handler, errorResetDelay);
                result = false;
            }
        } else {
            result = termsCheckBox.isChecked()
                    && FormUtils.isEmailFieldValid(emailField)
                    && FormUtils.isPasswordFieldValid(passwordField);
        }

        return result;
    }

    /**
     * Social success clears only the activity loading state before the host gets the customer.
     */
    @Override
    protected void onSocialSucceeded(CustomerLoginSocialResponseData response, int socialType) {
        hideLoading();
        listener.onCustomerReady(response.customer, response.newsletterAccepted, null);
    }

    /**
     * The host receives the social type and the access token, then that network's button stops
     * showing progress.
     */
    @Override
    protected void onSocialRegistrationFailed(String accessToken, int socialType) {
        hideLoading();
        listener.onSocialLoginFailed(socialType, accessToken);
        setSocialButtonLoading(socialType, false);
    }

    /**
     * The host receives the full response data, then that network's button stops showing progress.
     */
    @Override
    protected void onSocialActionRequired(String accessToken, int socialType, CustomerLoginSocialResponseData response) {
        hideLoading();
        listener.onSocialDataReceived(response);
        setSocialButtonLoading(socialType, false);
    }

    /**
     * Failure paths here and below clear both the activity loading state and the progress on the
     * button of the given type.
     */
    @Override
    protected void onSocialRequestFailed(ApiErrorResult errorResult, int socialType) {
        hideLoading();
        setSocialButtonLoading(socialType, false);
    }

    @Override
    protected void onSocialFlowError(int socialType) {
        hideLoading();
        setSocialButtonLoading(socialType, false);
    }

    @Override
    protected void onSocialLoadingStarted(int socialType) {
        showLoading();
    }

    @Override
    public void onSocialLoginError(int socialType) {
        hideLoading();
        setSocialButtonLoading(socialType, false);
    }

    /**
     * The token from the sign-in helper goes to startSocialLogin with 0 for the terms, newsletter
     * and age consent values.
     */
    @Override
    public void onSocialTokenReceived(String accessToken, int socialType) {
        startSocialLogin(accessToken, socialType, 0,0,0);
    }

    /**
     * A tap does nothing while isRequestPending reports a request under the key "2"; otherwise the
     * Google button shows progress and the helper is called with this fragment as callback.
     */
    private void signInWithGoogle() {
        if(!isRequestPending(String.valueOf(2))) {
            setSocialButtonLoading(2, true);
            GoogleSignIn.getInstance().signIn(getBaseActivity(), this);
        }
    }

    /**
     * Same guard as Google, keyed "1" for Facebook.
     */
    private void signInWithFacebook() {
        if(!isRequestPending(String.valueOf(1))) {
            setSocialButtonLoading(1, true);
            FacebookSignIn.getInstance().signIn(getBaseActivity(), this);
        }
    }

    /**
     * Same guard as Google, keyed "3" for Apple.
     */
    private void signInWithApple() {
        if(!isRequestPending(String.valueOf(3))) {
            setSocialButtonLoading(3, true);
            AppleSignIn.getInstance().signIn(getBaseActivity(), this);
        }
    }

    // Social types: 1 Facebook, 2 Google, 3 Apple
    private void setSocialButtonLoading(int network, boolean loading) {
        // A type value other than 1, 2 or 3 matches no case and changes nothing.
        switch (network) {
            case 2:
                if(loading) {
                    googleButton.showProgress();
                } else {
                    googleButton.hideProgress();
                }
                break;
            case 3:
                if(loading) {
                    appleButton.showProgress();
                } else {
                    appleButton.hideProgress();
                }
                break;
            case 1:
                if(loading) {
                    facebookButton.showProgress();
                } else {
                    facebookButton.hideProgress();
                }
                break;
        }
    }

    /**
     * Loading is a state of the base activity shared by all paths, so each path that shows it
     * needs a matching hideLoading.
     */
    private void showLoading() {
        getBaseActivity().setLoading(true);
    }

    private void hideLoading() {
        getBaseActivity().setLoading(false);
    }


    /**
     * 0 leaves no title resource; p4 separately passes null to setToolbarTitle.
     */
    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each edit to either field and recomputes the button state with the same rule as
     * K4.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateRegisterButton(
                termsCheckBox.isChecked()
                        && FormUtils.isEmailFieldValid(emailField)
                        && FormUtils.isPasswordFieldValid(passwordField),
                emailField.length()==0 || passwordField.length()==0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the terms checkbox has this listener attached, so no other id reaches a case.
        switch (buttonView.getId()) {
            case R.id.register_terms_cb:
                updateTermsState(isChecked);
                break;
        }
    }

    /**
     * Checking restores the normal label colour and links; unchecking leaves the colour as it is.
     * Both cases recompute the button state from the passed value instead of reading the checkbox
     * again.
     */
    private void updateTermsState(boolean checked) {
        if(checked) {
            termsText.setTextColor(F3().getColor(R.color.tv_terms_and_condition_label));
            applyTermsLinks();
        }

        // The keyboard action submits the form only once the terms are accepted
        passwordField.setImeOptions(checked ? EditorInfo.IME_ACTION_GO : EditorInfo.IME_ACTION_DONE);

        updateRegisterButton(
                checked
                        && FormUtils.isEmailFieldValid(emailField)
                        && FormUtils.isPasswordFieldValid(passwordField),
                emailField.length()==0 || passwordField.length()==0);
    }

    @Override
    public void onClick(View v) {
        // Tapping an error text returns its switcher to child 0 before the timed reset; tapping a
        // field label focuses its input through the activity.
        switch (v.getId()) {
            case R.id.btn_auth_with_email:
                submitEmailRegistration();
                break;
            case R.id.register_invalid_email_tv:
                emailErrorSwitcher.setDisplayedChild(0);
                break;
            case R.id.register_invalid_password_tv:
                passwordErrorSwitcher.setDisplayedChild(0);
                break;
            case R.id.register_password_tv:
                getBaseActivity().focusInput(passwordField);
                break;
            case R.id.register_email_tv:
                getBaseActivity().focusInput(emailField);
                break;
            case R.id.btn_connect_with_facebook:
                signInWithFacebook();
                break;
            case R.id.btn_connect_with_google:
                signInWithGoogle();
                break;
            case R.id.btn_connect_with_apple:
                signInWithApple();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only GO is handled, and updateTermsState sets GO only while the terms are checked;
        // returning false for other actions such as DONE leaves them to default handling.
        if(actionId == EditorInfo.IME_ACTION_GO) {
            getBaseActivity().hideKeyboard();
            submitEmailRegistration();
            return true;
        }
        return false;
    }

    /**
     * The email is trimmed but the password is kept exactly as typed. With the newsletter box
     * checked the fragment calls registerUser itself with 1 and 1; otherwise the host receives the
     * credentials through registerWithEmail.
     */
    private void submitEmailRegistration() {
        if(validateForm(true)) {
            String email = emailField.getText().toString().trim();
            String password = passwordField.getText().toString();

            if(newsletterCheckBox.isChecked()) {
                registerUser(email, password, 1, 1);
            } else {
                listener.registerWithEmail(email, password);
            }
        }
    }

    /**
     * userHasInput is true when either field is empty, which disables the button; activated
     * reflects the terms plus valid fields. E.g. both fields filled with an invalid email gives
     * enabled=true, activated=false.
     */
    private void updateRegisterButton(boolean personalDataAgreementChecked, boolean userHasInput) {
        emailRegisterButton.setEnabled(!userHasInput);
        emailRegisterButton.setActivated(personalDataAgreementChecked);
    }

    /**
     * Rebuilds the terms label from the localised string with both clickable spans; it runs after
     * every colour change of the label.
     */
    private void applyTermsLinks() {
        FormUtils.applyLinks(termsText, ShopConfig.getString(R.string.label_terms_privacy), termsSpan, privacySpan);
    }
}
