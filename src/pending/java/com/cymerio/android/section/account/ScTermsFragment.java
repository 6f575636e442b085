/*
 * Shows a terms and newsletter screen in the social sign-in flow, where the continue button is
 * enabled only while the terms box is checked. On continue, a checked newsletter box starts social
 * login through the base class; its loading and outcome callbacks drive the host loading state and
 * button progress, and success passes the customer to the host. An unchecked newsletter box hands
 * the access token and social type straight to the host. Back asks for confirmation, and
 * confirming signs out and reports the close.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.helpers.DialogUtils;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;

import network.api.response.ApiErrorResult;

public class ScTermsFragment extends RegisterSocialBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private static final String ARG_TYPE = "sc_type";
    private static final String ARG_ACCESS_TOKEN = "sc_access_token";

    private FdProgressButton continueBtn;
    private FdTextView termsTv;

    private int socialType;
    /**
     * Token from the arguments, passed on by both continue paths.
     */
    private String accessToken;

    private CheckBox newsletterCheckBox;
    private CheckBox termsCheckBox;

    private TermsListener callback;

    public static Bundle buildArguments(int type, String accessToken)
    {
        Bundle bundle = new Bundle();

        bundle.putInt(ARG_TYPE, type);
        bundle.putString(ARG_ACCESS_TOKEN, accessToken);

        return bundle;
    }

    public static ScTermsFragment newInstance(int type, String accessToken)
    {
        ScTermsFragment fragment = new ScTermsFragment();
        fragment.t5(buildArguments(type, accessToken));
        return fragment;
    }

    /**
     * Every outcome except success only clears the loading state and button progress, leaving the
     * user on this screen to retry.
     */
    @Override
    protected void onSocialFlowError(int socialType)
    {
        hideLoading();
        continueBtn.hideProgress();
    }

    @Override
    protected void onSocialRequestFailed(ApiErrorResult errorResult, int type)
    {
        hideLoading();
        continueBtn.hideProgress();
    }

    @Override
    protected void onSocialActionRequired(String accessToken, int socialType, CustomerLoginSocialResponseData data)
    {
        hideLoading();
        continueBtn.hideProgress();
    }

    @Override
    protected void onSocialSucceeded(CustomerLoginSocialResponseData data, int socialType)
    {
        hideLoading();
        continueBtn.hideProgress();
        // Only the success outcome notifies the host, passing the customer and whether it is new.
        callback.onSocialLoggedIn(data.customer, data.isNewCustomer);
    }

    @Override
    protected void onSocialRegistrationFailed(String accessToken, int socialType)
    {
        hideLoading();
        continueBtn.hideProgress();
    }

    @Override
    protected void onSocialLoadingStarted(int socialType)
    {
        // Paired with the hideLoading call that each outcome callback makes.
        showLoading();
        continueBtn.showProgress();
    }

    void showLoading()
    {
        getHostActivity().setLoading(true);
    }

    void hideLoading()
    {
        getHostActivity().setLoading(false);
    }

    @Override
    public String getHeaderTitle()
    {
        return getString(R.string.button_login_register);
    }

    @Override
    public int getHeaderType()
    {
        return 1;
    }

    @Override
    public int getNavigationType()
    {
        return 2;
    }

    @Override
    protected void bindCallback()
    {
        // The host must implement TermsListener, or this cast throws ClassCastException.
        this.callback = (TermsListener) getCallbackHost();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        termsTv = (FdTextView) view.findViewById(R.id.tv_terms);
        // Both spans read socialType when clicked, so they report the value loaded from the
        // arguments.
        ClickableSpan termsSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                callback.onTermsClicked(socialType);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                callback.onPrivacyClicked(socialType);
            }
        };
        // The two spans are attached to the combined terms and privacy label by
        // FormUtils.setLinks.
        FormUtils.setLinks(termsTv, localization.getString(R.string.label_terms_privacy), termsSpan, privacySpan);

        newsletterCheckBox = (CheckBox) view.findViewById(R.id.checkbox_newsletter);
        termsCheckBox = (CheckBox) view.findViewById(R.id.checkbox_terms);
        // Only the terms box has a listener; the newsletter box is read only when continue is
        // clicked.
        termsCheckBox.setOnCheckedChangeListener(this);

        continueBtn = (FdProgressButton) view.findViewById(R.id.bottom_bar_action_btn);
        continueBtn.setTextRes(R.string.button_continue);
        continueBtn.setOnClickListener(this);
        // Starting from the box's current state keeps the button right when the box is already
        // checked.
        continueBtn.setEnabled(termsCheckBox.isChecked());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.account_fragment_social_connect_terms;
    }

    @Override
    public boolean onBackPressed()
    {
        showCloseDialog();
        return true;
    }

    @Override
    public boolean onDialogAction(int dialogId, int actionId, Bundle args)
    {
        switch (dialogId)
        {
            case 101:
                // Only action 0 of the close confirmation signs out and reports the close; other
                // actions keep the screen.
                if (actionId == 0)
                {
                    DialogUtils.signOut(socialType);
                    callback.onTermsClosed();
                }
                break;
            default:
                return super.onDialogAction(dialogId, actionId, args);
        }

        return true;
    }

    @Override
    public void l4(Bundle savedInstanceState)
    {
        super.l4(savedInstanceState);

        Bundle args = p3();
        if (args != null)
        {
            socialType = args.getInt(ARG_TYPE);
            accessToken = args.getString(ARG_ACCESS_TOKEN);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            case R.id.checkbox_terms:
                // Continue follows the terms box directly, so unchecking it disables the button
                // again.
                continueBtn.setEnabled(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bottom_bar_action_btn:
                // The newsletter choice selects the path; when it is checked, login starts here
                // with three further arguments, each set to 1.
                if (newsletterCheckBox.isChecked())
                    startSocialLogin(accessToken, socialType, 1, 1, 1);
                else
                {
                   // Without the newsletter no request starts here, so no loading state is shown.
                   callback.onSocialContinue(accessToken, socialType);
                }

                break;
        }
    }

    private void showCloseDialog()
    {
        showConfirmDialog(101, 0, R.string.message_close_association, true, R.string.button_yes, R.string.button_no);
    }

    public interface TermsListener
    {
        void onTermsClosed();

        void onSocialContinue(String accessToken, int socialType);

        void onSocialLoggedIn(Customer customer, boolean isNew);

        void onPrivacyClicked(int socialType);

        void onTermsClicked(int socialType);
    }
}
