/*
 * Asks the customer to re-enter their password, showing a message built around the customer's
 * email plus an optional error and prefilled password from the arguments. Typing updates the
 * confirm button, which is enabled for any text but activated only when FormUtils accepts the
 * password. The button or the keyboard's Go action submits: a valid password goes to the
 * PasswordConfirmListener host, and an invalid one shows a not-enough-characters error. When
 * stored credentials are enabled and nothing was prefilled, a password observed on the
 * CredentialsViewModel is written into the field.
 */
package com.cymerio.android.section.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FontSpan;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.storage.prefs.Preferences;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.android.viewmodel.CredentialsViewModel;
import com.cymerio.apicalls.models.Customer;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.textfield.TextInputLayout;

public class ConfirmPasswordFragment extends BaseFragment
        implements TextWatcher,
        View.OnClickListener,
        TextView.OnEditorActionListener {
    private FdTextView messageView;
    private TextInputLayout passwordLayout;
    private EditText passwordField;
    private FdButton confirmButton;

    /**
     * Cast from the callback host on attach; receives the password only after it passes
     * validation.
     */
    private PasswordConfirmListener listener;

    /**
     * Both values are stored under the keys read back when the view is built; either may be null
     * or empty, and then no error or prefill is shown.
     */
    public static ConfirmPasswordFragment newInstance(CharSequence loginErrorMessage, String enteredPassword) {
        ConfirmPasswordFragment fragment = new ConfirmPasswordFragment();
        Bundle args = new Bundle();
        args.putCharSequence("extras_error_message", loginErrorMessage);
        args.putCharSequence("extras_pre_filled_password", enteredPassword);
        fragment.t5(args);
        return fragment;
    }

    public ConfirmPasswordFragment() {
    }

    @Override
    protected void onHostAttached() {
        listener = (PasswordConfirmListener) getCallbackHost();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_fragment_confirm_password;
    }


    @Override
    public void K4(View view, Bundle savedInstanceState) {
        super.K4(view, savedInstanceState);
        messageView = (FdTextView) view.findViewById(R.id.confirm_password_tv);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.confirm_password_til);
        passwordField = (EditText) view.findViewById(R.id.confirm_password_et);
        confirmButton = (FdButton) view.findViewById(R.id.confirm_password_btn);
        CharSequence message = buildMessage();
        messageView.setText(message);
        CharSequence errorMessage = l5().getCharSequence("extras_error_message");
        passwordLayout.setHint(dataManager.getLocalizedString(R.string.label_password));
        if (!TextUtils.isEmpty(errorMessage)) {
            passwordLayout.setError(dataManager.toDisplayText((String) errorMessage));
        }
        String prefilledPassword = l5().getString("extras_pre_filled_password");
        if (!TextUtils.isEmpty(prefilledPassword)) {
            passwordField.setText(prefilledPassword);
        }

        passwordLayout.setTypeface(FormUtils.getFont(m5(), R.font.open_sans_regular));

        passwordField.addTextChangedListener(this);
        passwordField.setOnEditorActionListener(this);

        // Enabled needs only some text, while activated reflects full validity. A short password
        // can therefore still be submitted and gets the error from submitPassword.
        confirmButton.setEnabled(passwordField.length() > 0);
        confirmButton.setActivated(FormUtils.isPasswordValid(passwordField));
        confirmButton.setOnClickListener(this);

        getMainActivity().showKeyboard(passwordField);

        // The stored credential is requested only when the feature is on and the field was not
        // prefilled, so a password passed in the arguments is not replaced by this observer.
        if (Preferences.isCredentialsEnabled() && TextUtils.isEmpty(prefilledPassword)) {
            final CredentialsViewModel viewModel = ViewModelProviders.of(k5()).get(CredentialsViewModel.class);
            viewModel.getCredential().observe(P3(), new Observer<Credential>() {
                @Override
                public void onChanged(Credential credential) {
                    // A null credential or empty value is ignored. After filling the field, the
                    // credential is set back to null so the same value is not written again if the
                    // observer fires a second time.
                    if (credential != null && credential.T() != null) {
                        String password = credential.T();

                        passwordField.setText(password);
                        viewModel.setCredential(null);
                    }
                }
            });
            // Runs after the observer is attached, passing the confirm_password source to the
            // request.
            getMainActivity().requestCredentials(true, "confirm_password");
        }

        Analytics.trackScreen(5, "card with password hash");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both button flags are recomputed from the new text, and any error, including one passed
        // in the arguments, is cleared on the first edit.
        confirmButton.setEnabled(editable.length() > 0);
        confirmButton.setActivated(FormUtils.isPasswordValid(passwordField));
        passwordLayout.setError(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_password_btn:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        // On failure the keyboard is reopened along with the error so the user can keep typing
        // without tapping the field.
        if (FormUtils.isPasswordValid(passwordField)) {
            String password = passwordField.getText().toString();
            listener.onPasswordConfirmed(password);
        } else {
            passwordLayout.setError(dataManager.toDisplayText(L3(R.string.label_not_enough_characters)));
            getMainActivity().showKeyboard(passwordField);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Go action submits and is consumed; other actions return false so the default
        // editor handling runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                submitPassword();
                return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return L3(R.string.confirm_password);
    }

    @Override
    public int getFragmentType() {
        return 1;
    }

    @Override
    public int getFragmentId() {
        return 2;
    }

    /**
     * Formats the template with the email. When the email is non-empty, the light font covers the
     * whole text and the regular font covers the first occurrence of the email. For example, a
     * 10-character email found at index 25 gets the regular span over 25 to 35.
     */
    private CharSequence buildMessage() {
        String email = getCustomerEmail();
        String template = dataManager.getLocalizedString(R.string.confirm_password_message);
        String message = String.format(template, email);

        SpannableString spannable = new SpannableString(message);
        if (!TextUtils.isEmpty(email)) {
            int start = message.indexOf(email);
            spannable.setSpan(new FontSpan(FdApplication.getAppContext(), R.font.open_sans_light), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new FontSpan(FdApplication.getAppContext(), R.font.open_sans_regular), start, start + email.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    private String getCustomerEmail() {
        // Returns null when no customer is loaded, and buildMessage then adds no font spans.
        String email = null;
        Customer customer = dataManager.getCustomer();
        if (customer != null) {
            email = customer.email;
        }
        return email;
    }

    public interface PasswordConfirmListener {
        void onPasswordConfirmed(String password);
    }
}
