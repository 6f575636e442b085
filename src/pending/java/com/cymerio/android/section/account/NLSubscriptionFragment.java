/*
 * Shows a consent checkbox and, on submit, finishes a registration either with an email and
 * password or with a social token. The arguments Bundle, built by newEmailBundle or
 * newSocialBundle, is copied into fields in l4; on submit a non-null email selects
 * registerWithEmail, otherwise startSocialLogin runs, and both get the checkbox state. The base
 * class hooks overridden here switch the activity loading state and the submit button spinner.
 * Successes and invalid-email messages are passed to the NLSubscriptionCallback host.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.text.util.LinkifyCompat;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.shop.tasks.ConnectSocialTask;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.CustomerRegisterResponseData;

import api.client.result.ApiErrorResult;

public class NLSubscriptionFragment extends RegisterBaseFragment implements
        View.OnClickListener {

    private CheckBox gdprCheckBox;
    private FdProgressButton submitButton;

    private NLSubscriptionCallback callback;

    /**
     * Filled only from the arguments in l4: with the email bundle socialType stays 0 and
     * socialToken null, and with the social bundle email and password stay null.
     */
    private int socialType;
    private String email, password, socialToken;

    public static Bundle newSocialBundle(String socialToken, int socialType) {
        // Its keys must match the ones l4 reads back.
        Bundle bundle = new Bundle();
        bundle.putString("social_token", socialToken);
        bundle.putInt("social_type", socialType);
        return bundle;
    }

    public static Bundle newEmailBundle(String email, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        return bundle;
    }

    public static NLSubscriptionFragment newInstance(Bundle bundle) {
        final NLSubscriptionFragment fragment = new NLSubscriptionFragment();
        fragment.t5(bundle);
        return fragment;
    }

    @Override
    protected void onSocialFlowError(int socialType) {
        hideLoading();
        submitButton.hideProgress();
    }

    @Override
    protected void onRegisterRequestFailed(ApiErrorResult result) {
        hideLoading();
        submitButton.hideProgress();
    }

    @Override
    protected void showInvalidEmail(String message, String email) {
        // The email and message travel in the dialog Bundle so onDialogResult can forward them to
        // the host when dialog 101 closes.
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("error", message);
        showMessageDialog(101, bundle, null,
                message,
                -1,
                true, R.string.button_continue);
    }

    @Override
    protected void clearErrors() {
        // This override only starts the loading state and the button spinner.
        showLoading();
        submitButton.showProgress();
    }

    @Override
    protected void onRegisterSuccess(CustomerRegisterResponseData userData, String password) {
        hideLoading();
        // Sends the password stored from the arguments, not the parameter; on the social path that
        // field is null.
        callback.onRegisterSuccess(userData.customer, userData.registerIntent, this.password);
    }

    @Override
    protected void initCallback() {
        // getCallbackHost must return an NLSubscriptionCallback, or this cast throws
        // ClassCastException.
        callback = (NLSubscriptionCallback) getCallbackHost();
    }

    //region LIFECYCLE
    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        final FdTextView gdprView = (FdTextView) view.findViewById(R.id.gdpr_checkbox_tv);
        gdprView.setLocalizedText(R.string.label_newsletter_age);

        final FdTextView infoTextView = (FdTextView) view.findViewById(R.id.gdpr_info_tv);
        FormUtils.setHtmlText(infoTextView, dataManager.getLocalizedString(R.string.text_nls_info));
        LinkifyCompat.addLinks(infoTextView, 6);

        submitButton = (FdProgressButton) view.findViewById(R.id.bottom_bar_action_btn);
        submitButton.setLabel(R.string.button_complete_registration);
        submitButton.setOnClickListener(this);

        gdprCheckBox = (CheckBox) view.findViewById(R.id.gdpr_checkbox);

        // While the task manager still holds a social task, the button spinner and loading come
        // back until its result arrives.
        if (getTaskManager().findTask(ConnectSocialTask.class) != null) {
            submitButton.showProgress();
            showLoading();
        }
        trackScreen("NLSubscription");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_gdpr;
    }


    @Override
    public int getToolbarMode() {
        return 1;
    }
    //endregion

    void showLoading() {
        getBaseActivity().setLoading(true);
    }

    void hideLoading() {
        getBaseActivity().setLoading(false);
    }

    //region Properties
    @Override
    public boolean isTitleVisible() {
        return true;
    }

    @Override
    public String getTitle() {
        return L3(R.string.title_nl_subscription);
    }
    //endregion

    //region Listener

    @Override
    public boolean onDialogResult(int id, int result, Bundle params) {
        switch (id) {
            // invalid email dialog
            case 101:
                // Forwards the email and error stored by showInvalidEmail whatever the result; a
                // null Bundle is simply consumed.
                if (params != null) {
                    callback.showError(params.getString("email"), params.getString("error"));
                }
                return true;
            default:
                return super.onDialogResult(id, result, params);
        }
    }

    //region RegisterSocialBaseFragment
    @Override
    protected void onSocialActionRequired(String socialToken,
                                          int socialAuth,
                                          CustomerLoginSocialResponseData response) {
        hideLoading();
        submitButton.hideProgress();
    }

    @Override
    protected void onSocialRequestFailed(ApiErrorResult result, int socialAuth) {
        hideLoading();
        submitButton.hideProgress();
    }


    @Override
    protected void onSocialLoadingStarted(int socialAuth) {
        showLoading();
        submitButton.showProgress();
    }

    @Override
    protected void onSocialSucceeded(CustomerLoginSocialResponseData registerResult, int socialAuth) {
        hideLoading();
        submitButton.hideProgress();
        callback.onSocialLoginSuccess(registerResult.customer, registerResult.registerIntent);
    }

    @Override
    protected void onSocialRegistrationFailed(String message, int socialAuth) {
        hideLoading();
        submitButton.hideProgress();
    }
    //endregion

    //region View.OnClickListener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_bar_action_btn:

                // 1 when checked, 0 otherwise; passed as both of the last two arguments on either
                // path.
                int gdprStatus = gdprCheckBox.isChecked() ? 1 : 0;

                // email is non-null only when the email bundle was used, so it chooses the path;
                // the social call passes 1 before the status, where LoginFragment passes 0.
                if (email != null) {
                    registerWithEmail(email, password, gdprStatus, gdprStatus);
                } else {
                    startSocialLogin(socialToken, socialType, 1, gdprStatus, gdprStatus);
                }
                break;
            default:
                break;
        }
    }
    //endregion
    //endregion

    //region Callback
    public interface NLSubscriptionCallback {
        void showError(String email, String errorMessage);

        void onSocialLoginSuccess(Customer userData, boolean registerIntent);

        void onRegisterSuccess(Customer userData, boolean registerIntent, String password);
    }
    //endregion

    @Override
    public void l4(Bundle savedState) {
        // Copies the Bundle returned by p3 into fields; missing string keys give null, getInt
        // gives 0 for a missing social_type, and a null Bundle leaves every field unset.
        super.l4(savedState);

        final Bundle args = p3();
        if (args != null) {
            email = args.getString("email");
            password = args.getString("password");

            socialToken = args.getString("social_token");
            socialType = args.getInt("social_type");
        }
    }
}
