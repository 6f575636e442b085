/*
 * Shows a three-field change-password form, validates it locally and sends the old and new
 * passwords through ChangePasswordViewModel, then reacts to the observed result. Text watchers
 * clear error messages and keep the submit button enabled only while all three fields have text.
 * Submitting from the button or the keyboard's done action both go through submitChangePassword.
 * On success the fields are cleared, a message is shown, the credentials go to Smart Lock and the
 * host listener is told; on failure, field errors are routed to their inputs or shown in a popup.
 * Analytics receive a step code at creation, on success, on each error and on back press.
 */
package com.cymerio.android.section.account.changepassword;

import android.content.res.Resources;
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.databinding.AccountFragmentChangePasswordBinding;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.FdError;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ChangePasswordFragment extends Hilt_ChangePasswordFragment {


	/**
	 * Implemented by the host and fetched in checkFragmentListenerImplementation; tells the host
	 * whether the user left or finished the change.
	 */
	public interface ChangedPasswordFragmentListener {

		void onPasswordChangeCanceled();

		void onPasswordChangeSuccess();

	}

	/**
	 * Passed with every analytics event; read from the arguments in both
	 * checkFragmentListenerImplementation and onCreate.
	 */
	private String changePasswordSource;
	private ChangedPasswordFragmentListener listener;
	private ChangePasswordViewModel viewModel;

	/** Used for timed message display; pending callbacks are removed on fragment detach. */
	private final Handler handler = new Handler();
	private int messageDuration;
	private FdProgressButton submitButton;
	private AccountFragmentChangePasswordBinding binding;

	/**
	 * Checks every field and marks each failing one instead of stopping at the first: the old
	 * password needs at least 6 characters, the new one must pass the check view, and the
	 * confirmation must equal it. The mismatch check runs only when the new password is valid.
	 */
	private boolean validateInputs() {
		View v= getView();
		boolean inputsValid = true;
		if (v != null) {
			CharSequence oldPassword = binding.etChangePasswordOldPasswordInput.getText();
			CharSequence newPassword = binding.etChangePasswordNewPasswordInput.getText();
			CharSequence confirmPassword = binding.etChangePasswordConfirmPasswordInput.getText();
			if (oldPassword == null || oldPassword.length() < 6) {
				binding.tlChangePasswordOldPasswordInput.setErrorTextKey(getString(R.string.error_wrong_password));
				inputsValid = false;
			}
			if (newPassword != null && binding.pcvPasswordCheck.isValidPassword(newPassword.toString())) {
				if (!newPassword.toString().equals(confirmPassword.toString())) {
					binding.tlChangePasswordConfirmPasswordInput.setErrorTextKey(getString(R.string.error_password_missmatch));
					inputsValid = false;
				}
			} else {
				binding.tlChangePasswordNewPasswordInput.setErrorTextKey(getString(R.string.error_password_format));
				inputsValid = false;
			}
		}
		return inputsValid;
	}

	private void onSubmitClick(View view) {
		submitChangePassword();
	}

	/**
	 * Submits on the done action only if the button is enabled, that is, when all fields have
	 * text; returning false leaves the event unconsumed.
	 */
	private boolean onConfirmEditorAction(TextView v, int actionId, KeyEvent event) {
		if (submitButton.isEnabled() && actionId == EditorInfo.IME_ACTION_DONE) {
			submitChangePassword();
		}
		return false;
	}

	private void observeChangePassword() {
		viewModel.getChangePasswordEvent().observe(
				getViewLifecycleOwner(),
				new FdApiResourceObserver<CustomerDetailsResponseData>() {
					public void onChangePasswordAvailable(CustomerDetailsResponseData data, boolean wasLoading) {
						setLoading(wasLoading);
						// The new password is read before the fields are cleared below, because
						// the Smart Lock credential save needs it.
						String newPassword = binding.etChangePasswordNewPasswordInput.getText().toString();
						binding.etChangePasswordOldPasswordInput.setText("");
						binding.etChangePasswordNewPasswordInput.setText("");
						binding.etChangePasswordConfirmPasswordInput.setText("");
						FdTextView tvTopMessage = getView().findViewById(R.id.tvMessage);
						FormattingUtils.showMessage(
								tvTopMessage,
								binding.passwordSaveVs,
								null,
								handler,
								messageDuration
						);
						// The saved credential pair is the current customer's email and the new
						// password, tagged change_password.
						requireBaseActivity().startSmartLockCredentialSet(
								dataManager.requireCurrentCustomer().email,
								newPassword,
								"change_password"
						);
						showMessage(dataManager.getLocalization(R.string.changed_password_success));
						FdAppAnalytics.sendChangePassword(
								changePasswordSource,
								2,
								null,
								0
						);
						// Called last, after the message, the credential save and the analytics
						// event have run.
						listener.onPasswordChangeSuccess();
					}

					@Override
					public void onAvailable(CustomerDetailsResponseData data, boolean wasLoading) {
						onChangePasswordAvailable(data, wasLoading);
					}

					@Override
					public void onError(FdApiError error) {
						setLoading(false);
						// Field errors are matched by field name, ignoring case; any field that is
						// neither new_password nor old_password goes to the general handler until
						// one is actually shown. Each field error also sends its own analytics
						// event.
						if (error.isFdFieldError()) {
							boolean generalErrorShown = false;
							for (FdError fieldError : error.getFieldErrors()) {
								if ("new_password".equalsIgnoreCase(fieldError.errorField)) {
									binding.tlChangePasswordNewPasswordInput.setErrorTextKey(fieldError.errorMessage);
								} else if ("old_password".equalsIgnoreCase(fieldError.errorField)) {
									binding.tlChangePasswordOldPasswordInput.setErrorTextKey(fieldError.errorMessage);
								} else if (!generalErrorShown) {
									generalErrorShown = showGeneralFieldErrorIfAny(fieldError);
								}
								FdAppAnalytics.sendChangePassword(
										changePasswordSource,
										3,
										fieldError.errorMessage,
										0
								);
							}
						} else {
							FdAppAnalytics.sendChangePassword(
									changePasswordSource,
									3,
									error.getMessage(),
									0
							);
							// Errors that are not field errors are shown in a popup with only an
							// OK button.
							showPopUp(
									1000,
									null,
									error.getMessage(),
									false,
									new Integer[]{R.string.ok}
							);
						}
					}

					@Override
					public void onUnavailable(boolean wasLoading) {
						setLoading(wasLoading);
					}

				}
		);
	}

	/**
	 * Each watcher clears its own field's error on every edit and recomputes the submit state, so
	 * stale server or validation errors disappear as soon as the user types.
	 */
	private void setupListeners() {
		submitButton.setOnClickListener(this::onSubmitClick);
		binding.etChangePasswordOldPasswordInput.addTextChangedListener(
				new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						binding.tlChangePasswordOldPasswordInput.setError(null);
						updateSubmitState();
					}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

				}
		);
		binding.etChangePasswordNewPasswordInput.addTextChangedListener(
				new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						binding.tlChangePasswordNewPasswordInput.setError(null);
						binding.pcvPasswordCheck.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
						// The result is ignored here; the password is checked again in
						// validateInputs on submit.
						binding.pcvPasswordCheck.isValidPassword(s.toString());
						updateSubmitState();
					}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

				}
		);
		binding.etChangePasswordConfirmPasswordInput.addTextChangedListener(
				new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						binding.tlChangePasswordConfirmPasswordInput.setError(null);
						updateSubmitState();
					}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

				}
		);
		binding.etChangePasswordConfirmPasswordInput.setOnEditorActionListener(this::onConfirmEditorAction);
	}

	private void setInputsEnabled(boolean enabled) {
		binding.etChangePasswordOldPasswordInput.setEnabled(enabled);
		binding.etChangePasswordNewPasswordInput.setEnabled(enabled);
		binding.etChangePasswordConfirmPasswordInput.setEnabled(enabled);
	}

	/**
	 * Failed validation stops the request; otherwise loading starts, which also disables the
	 * inputs until a result callback ends it.
	 */
	private void submitChangePassword() {
		if (validateInputs()) {
			String oldPassword = binding.etChangePasswordOldPasswordInput.getText().toString();
			String newPassword = binding.etChangePasswordNewPasswordInput.getText().toString();
			viewModel.changeCustomerPassword(oldPassword, newPassword);
			setLoading(true);
		}
	}

	private void setLoading(boolean loading) {
		if (loading) {
			submitButton.startLoading();
		} else {
			submitButton.stopLoading();
		}
		setInputsEnabled(!loading);
	}

	/**
	 * Only emptiness is checked here, and content rules are left to validateInputs. The font
	 * changes with the enabled state.
	 */
	private void updateSubmitState() {
		boolean enabled = binding.etChangePasswordOldPasswordInput.getText().length() > 0
				&& binding.etChangePasswordNewPasswordInput.getText().length() > 0
				&& binding.etChangePasswordConfirmPasswordInput.getText().length() > 0;
		submitButton.setEnabled(enabled);
		submitButton.setTypeface(enabled ? R.font.dolineo3 : R.font.dolineo3light);
	}

	/**
	 * The step-1 analytics event is sent when the instance is built, before the fragment is
	 * attached or shown.
	 */
	public static ChangePasswordFragment newInstance(String changePasswordSource) {

		FdAppAnalytics.sendChangePassword(
				changePasswordSource,
				1,
				null,
				0
		);

		ChangePasswordFragment instance = new ChangePasswordFragment();
		Bundle bundle = new Bundle();
		bundle.putString("change_password_source", changePasswordSource);
		instance.setArguments(bundle);
		return instance;
	}

	@Override
	protected void checkFragmentListenerImplementation() {
		// Throws ClassCastException if the host's listener does not implement
		// ChangedPasswordFragmentListener.
		listener = (ChangedPasswordFragmentListener) getFragmentListener();
		Bundle arguments = getArguments();
		if (arguments != null) {
			changePasswordSource = arguments.getString("change_password_source");
		}
	}

	@Override
	public boolean onBackPressed() {
		// The cancel event and the listener call run before the base handling, whose result is
		// returned.
		FdAppAnalytics.sendChangePassword(
				changePasswordSource,
				4,
				null,
				0
		);
		listener.onPasswordChangeCanceled();
		return super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireArguments throws if the fragment was created without arguments, so create it
		// through newInstance.
		changePasswordSource = requireArguments().getString("change_password_source");
		viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// prevent leaking
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public String onGetActionBarTitle() {
		return getString(R.string.change_password_actionbar_title);
	}

	@Override
	public void onViewCreated(
			@NonNull View view,
			@Nullable Bundle savedInstanceState
	) {
		super.onViewCreated(view, savedInstanceState);
		binding = AccountFragmentChangePasswordBinding.bind(requireContentRoot());
		// Removes message callbacks still pending from an earlier view of this fragment before the
		// new view is set up.
		handler.removeCallbacksAndMessages(null);
		Resources resources = getResources();
		messageDuration = resources.getInteger(R.integer.notification_message_duration);
		submitButton = view.findViewById(R.id.btnSubmit);
		// initial state - no inputted nor valid
		submitButton.setEnabled(false);
		submitButton.setTextKey(R.string.change_password_action_submit);
		setupListeners();
		observeChangePassword();
	}

	@Override
	public int onGetActionBarFlags() {
		return 1;
	}

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.account_fragment_change_password;
	}

}
