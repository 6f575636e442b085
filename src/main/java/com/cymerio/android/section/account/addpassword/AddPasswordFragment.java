/*
 * Screen where the user types a new password twice and submits it. Text watchers clear inline
 * errors, refresh the password-check view and enable the submit button only while both fields hold
 * text. Submitting validates the fields, switches to loading and hands the new password to the
 * view model. The view model's add-password event is observed to handle loading, error and
 * success. On success the fragment offers to save the credentials, records analytics and notifies
 * the host listener. Every analytics call shares changePasswordSource, which is read from the
 * arguments that newInstance stores.
 */
package com.cymerio.android.section.account.addpassword;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.databinding.AccountFragmentAddPasswordBinding;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AddPasswordFragment extends Hilt_AddPasswordFragment {

    /**
     * Pending callbacks and messages on this handler are all cleared in onDetach.
     */
    private final Handler handler = new Handler();
    /**
     * Filled in onViewCreated from an integer resource.
     */
    private int animDuration;


    /**
     * Looked up by id on the fragment view rather than through the binding.
     */
    private FdProgressButton progressButton;

    private AccountFragmentAddPasswordBinding binding;
    private AddPasswordFragmentListener listener;
    private AddPasswordViewModel viewModel;
    /**
     * Stays null when the fragment has no arguments, and is passed as-is to every analytics call.
     */
    private String changePasswordSource;


    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_add_password;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.add_password_title);
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        Object listener = getFragmentListener();
        // If the host object does not implement AddPasswordFragmentListener, this cast throws
        // ClassCastException.
        this.listener = (AddPasswordFragmentListener) listener;
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.changePasswordSource = bundle.getString("change_password_source");
        }
    }

    @Override
    public boolean onBackPressed() {
        // The analytics event is sent before delegating, and the base class's return value decides
        // whether the back press is consumed.
        FdAppAnalytics.sendChangePassword(changePasswordSource, 4, null, 1);
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment and builds it through the
        // default factory, which the Hilt base class overrides.
        viewModel = new ViewModelProvider(this).get(AddPasswordViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A null token removes every pending callback and message, so nothing runs after the
        // fragment is detached.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound to the content root from the base class, not to the view parameter.
        binding = AccountFragmentAddPasswordBinding.bind(requireContentRoot());

        handler.removeCallbacks(null);
        animDuration = getResources().getInteger(R.integer.milliseconds_to_reset_error);

        progressButton = view.findViewById(R.id.pbAddPasswordSubmitButton);

        progressButton.setTextKey(R.string.address_save);
        // Stays disabled until updateSubmitButtonState sees text in both fields.
        progressButton.setEnabled(false);

        setUpListeners();
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view registers a fresh one.
        observeAddPasswordEvent();
    }

    // ---------------------------------------------------------------------------------------------
    // Helper methods
    // ---------------------------------------------------------------------------------------------
    private boolean validateInputs() {
        // The confirmation is compared only after the new password passes the check view's rule,
        // so at most one inline error is set per call. For example, a new password that fails the
        // rule gets an error on the new field, whatever the confirmation holds.
        boolean isValid = true;
        CharSequence password = binding.etAddPasswordNewPasswordInput.getText();
        CharSequence confirmPassword = binding.etAddPasswordConfirmPasswordInput.getText();
        if (password != null && binding.pcvPasswordCheck.isValidPassword(password.toString())) {
            // The comparison is exact and case-sensitive, so "Abc1" and "abc1" count as a
            // mismatch.
            if (!password.toString().equals(confirmPassword.toString())) {
                binding.tlAddPasswordConfirmPasswordInput.setErrorTextKey(getString(R.string.add_password_mismatch));
                isValid = false;
            }
        } else {
            binding.tlAddPasswordNewPasswordInput.setErrorTextKey(getString(R.string.add_password_invalid));
            isValid = false;
        }
        return isValid;
    }

    /**
     * The inputs are disabled while loading, so the text cannot change between the request and the
     * success handler reading it again.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            progressButton.startLoading();
        } else {
            progressButton.stopLoading();
        }
        setInputsEnabled(!isLoading);
    }

    /**
     * Only length is checked here, so spaces count as content. For example, "a" with an empty
     * confirmation disables the button, and "a" with "b" enables it, leaving the mismatch for
     * validateInputs to catch.
     */
    private void updateSubmitButtonState() {
        if (binding.etAddPasswordNewPasswordInput.getText().length() > 0 &&
                binding.etAddPasswordConfirmPasswordInput.getText().length() > 0) {
            progressButton.setEnabled(true);
            progressButton.setActivated(true);
        } else {
            progressButton.setEnabled(false);
            progressButton.setActivated(false);
        }
    }

    private void setInputsEnabled(boolean isEnabled) {
        binding.etAddPasswordNewPasswordInput.setEnabled(isEnabled);
        binding.etAddPasswordConfirmPasswordInput.setEnabled(isEnabled);
    }

    private void setUpListeners() {
        progressButton.setOnClickListener(v -> submitPassword());
        binding.etAddPasswordNewPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing clears any error left by the last submit.
                binding.tlAddPasswordNewPasswordInput.setError(null);
                // The check view is hidden while the field is empty and shown as soon as it has
                // text.
                binding.pcvPasswordCheck.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // The result is discarded here; validity is checked again in validateInputs when
                // the user submits.
                binding.pcvPasswordCheck.isValidPassword(s.toString());
                updateSubmitButtonState();
            }
        });
        binding.etAddPasswordConfirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tlAddPasswordConfirmPasswordInput.setError(null);
                updateSubmitButtonState();
            }
        });
        // Lets the keyboard's Done action on the confirmation field submit, just like tapping the
        // button.
        binding.etAddPasswordConfirmPasswordInput.setOnEditorActionListener(this::onEditorAction);
    }

    private void submitPassword() {
        // On failure only the inline errors are shown and no request is made.
        if (validateInputs()) {
            setLoading(true);

            String newPassword = binding.etAddPasswordNewPasswordInput.getText().toString();
            viewModel.addCustomerPassword(newPassword);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done action submits only while the button is enabled, meaning both fields have text.
        // Returning false leaves the event unconsumed, so the framework's default handling still
        // runs.
        if (progressButton.isEnabled()) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword();
            }
        }

        return false;
    }

    private void observeAddPasswordEvent() {
        viewModel.getAddPasswordEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerDetailsResponseData>() {
            @Override
            public void onAvailable(CustomerDetailsResponseData responseData, boolean alreadyHandled) {
                setLoading(alreadyHandled);

                // Ask the user to save the credentials in "Smart Lock for Passwords"
                final String newPassword = binding.etAddPasswordNewPasswordInput.getText().toString();
                // The email comes from the current customer held by the inherited dataManager.
                requireBaseActivity().startSmartLockCredentialSet(AddPasswordFragment.this.dataManager.requireCurrentCustomer().email, newPassword, "add_password");
                FdAppAnalytics.sendChangePassword(changePasswordSource, 2, null, 1);

                // Forwards the nested bundle that newInstance stored; getBundle returns null when
                // that key was never set.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    listener.onPasswordAdded(bundle.getBundle("add_password_info"));
                } else {
                    listener.onPasswordAdded(null);
                }
            }

            @Override
            public void onError(FdApiError error) {
                // Ends loading and re-enables the inputs so the user can retry after dismissing
                // the popup.
                setLoading(false);
                showPopUp(1000, null, error.getMessage(), false, new Integer[]{R.string.popup_button_ok});
                FdAppAnalytics.sendChangePassword(changePasswordSource, 3, error.getMessage(), 1);
            }

            @Override
            public void onUnavailable(boolean isLoading) {
                // The button's loading state and the inputs' enabled state follow the event's
                // loading flag.
                setLoading(isLoading);
            }
        });
    }


    // ---------------------------------------------------------------------------------------------
    // Public static methods
    // ---------------------------------------------------------------------------------------------
    public static AddPasswordFragment newInstance(@Nullable Bundle addPasswordSuccessListenerInfo, String changePasswordSource) {
        // The analytics event is sent as soon as the instance is built, before the fragment is
        // attached or shown.
        FdAppAnalytics.sendChangePassword(changePasswordSource, 1, null, 1);
        AddPasswordFragment instance = new AddPasswordFragment();
        Bundle bundle = new Bundle();
        // The listener bundle is stored only when supplied; the source string is stored even when
        // it is null.
        if (addPasswordSuccessListenerInfo != null) {
            bundle.putBundle("add_password_info", addPasswordSuccessListenerInfo);
        }
        bundle.putString("change_password_source", changePasswordSource);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Implemented by the host that getFragmentListener returns; it receives the bundle passed to
     * newInstance, or null.
     */
    public interface AddPasswordFragmentListener {
        void onPasswordAdded(Bundle addPasswordBundle);
    }
}
