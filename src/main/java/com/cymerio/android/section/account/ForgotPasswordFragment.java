/*
 * Runs the password-reset request screen: it prefills the email from the arguments, then on submit
 * checks the format and starts a ForgotPasswordTask. While the task runs, the button shows
 * progress and activity interaction is blocked. The result comes back through onTaskComplete,
 * which only receives it between onStart and onStop. A successful reply clears the field, shows a
 * success message and notifies the host. Errors go to an inline field message, a general field
 * error, or a retry popup.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.shop.tasks.ForgotPasswordTask;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.ForgotPasswordResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener, TaskManager.TaskListener, TextView.OnEditorActionListener, TextWatcher {

    private FdProgressButton submitButton;

    private FdEditText emailEditText;

    private ViewSwitcher errorSwitcher;

    private ViewSwitcher successSwitcher;

    private ForgotPasswordFragmentListener listener;

    /**
     * Runs message timers and is cleared in onDetach.
     */
    private Handler handler = new Handler();

    private int messageDuration;

    /**
     * Taken from the arguments and then overwritten with the field text on every submit.
     */
    private String email;

    public ForgotPasswordFragment() {
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.title_forgot_password);
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_forgot_paswword;
    }

    /**
     * A null email is stored as is. onCreate then reads it back as "", because Bundle.getString
     * with a default returns the default for a null value.
     */
    public static Bundle buildArguments(@Nullable String email) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_EMAIL", email);
        return bundle;
    }

    public static ForgotPasswordFragment newInstance(@Nullable String email) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(buildArguments(email));
        return fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button stays enabled for any non-empty text but is activated only for a valid
        // address, so tapping it with an invalid address shows the email error instead of doing
        // nothing.
        setActionState(FormattingUtils.isEmailValid(emailEditText), emailEditText.length() == 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (ForgotPasswordFragmentListener) getFragmentListener();
    }

    /**
     * Popup id 1000 is matched in onPopupButtonClicked, where button 0 retries the submit and
     * button 1 dismisses the popup.
     */
    private void showErrorPopup(String description) {
        //show popup
        showPopUp(1000, null, description, true, R.string.try_again, R.string.btn_cancel);
    }

    /**
     * Progress is stopped and interaction is re-enabled before branching, so every outcome leaves
     * the form usable. A success response whose flag is not 1 is treated as an unknown email.
     */
    private void handleForgotPasswordResult(FdApiResult result) {
        setProgressEnabled(false);
        setInteractionEnabled(true);

        switch (result.getType()) {
            case FdApiResult.TYPE_ERROR:
                handleApiError(result.getError());
                break;
            case FdApiResult.TYPE_SUCCESS:
                if (((ForgotPasswordResponseData) result.getResponse()).success == 1) {
                    emailEditText.setText("");
                    showSuccessMessage();
                    listener.onForgotPasswordSent();
                } else {
                    showErrorPopup(dataManager.getLocalization(R.string.email_nofind));
                }
                break;
        }
    }

    /**
     * For field errors, the first email error with text is shown inline and ends the method.
     * Errors on other fields each go to showGeneralFieldErrorIfAny until one reports it was shown.
     * Errors that are not field errors open the retry popup with the error message.
     */
    private void handleApiError(FdApiError apiError) {

        if (apiError.isFdFieldError()) {


            FdTextView emailMessageView = null;
            boolean hasGeneralError = false;

            for (FdError fdError : apiError.getFieldErrors()) {
                if ("email".equals(fdError.errorField)) {
                    if (!TextUtils.isEmpty(fdError.errorMessage)) {
                        emailMessageView = getView().findViewById(R.id.tv_forgot_password_message);

                        FormattingUtils.showMessage(emailMessageView, errorSwitcher,
                                dataManager.getLocalization(fdError.errorMessage), handler, messageDuration);
                        return;
                    }
                } else {
                    if (hasGeneralError == false)
                        hasGeneralError = showGeneralFieldErrorIfAny(fdError);
                }
            }
        } else {
            showErrorPopup(apiError.getMessage());
        }
    }

    /**
     * Inverts the flag, because the activity API takes a disable flag.
     */
    private void setInteractionEnabled(boolean isEnabled) {
        requireBaseActivity().setDisableInteraction(!isEnabled);
    }

    @Override
    public void onClick(View v) {
        submitEmail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            email = args.getString("KEY_EMAIL", "");
        }

        messageDuration = getResources().getInteger(R.integer.flipper_displayed_child_duration);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The keyboard is hidden even when the email is invalid, so the inline error is not
        // covered.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            requireBaseActivity().hideKeyboard();

            submitEmail();
            handled = true;
        }

        return handled;
    }

    /**
     * Returns true to consume popup 1000 and false for any other popup.
     */
    @Override
    public boolean onPopupButtonClicked(int id, int buttonId, Bundle data) {

        switch (id) {
            case 1000:
                switch (buttonId) {
                    case 0: //on try again
                        submitEmail();
                        break;
                    case 1: // on button cancel
                        break;
                }
                return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers before posting pending results, so results that completed while no listener
        // was registered are delivered to this fragment.
        registerTaskListener(this);

        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, so no task callback reaches a stopped fragment.
        unregisterTaskListener();

        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {

        // Results from any other task type are ignored.
        if (task instanceof ForgotPasswordTask) {
            handleForgotPasswordResult((FdApiResult) result.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object content) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorSwitcher = view.findViewById(R.id.vs_forgot_password_message);
        successSwitcher = view.findViewById(R.id.vs_forgot_password_success);
        emailEditText = view.findViewById(R.id.et_forgot_password_email);
        emailEditText.setOnEditorActionListener(this);
        emailEditText.addTextChangedListener(this);
        submitButton = view.findViewById(R.id.button_action);
        submitButton.setOnClickListener(this);
        submitButton.setTextKey(R.string.forgot_password_button);

        // This setText already fires afterTextChanged, because the watcher was added above.
        emailEditText.setText(email);


        // set button state according to current state
        boolean isValid = FormattingUtils.isEmailValid(emailEditText);
        setActionState(isValid, emailEditText.length() == 0);

        // If a reset task is still running, for example after the view is recreated, interaction
        // stays blocked until its result arrives.
        if (getTaskManager().findTask(ForgotPasswordTask.class) != null) {
            setInteractionEnabled(false);
        }
    }

    public void setActionState(boolean isContentValid, boolean isContentEmpty) {
        submitButton.setEnabled(!isContentEmpty);
        submitButton.setActivated(isContentValid);
    }

    public void setProgressEnabled(boolean isEnabled) {
        if (isEnabled) {
            submitButton.startLoading();
        } else {
            submitButton.stopLoading();
        }
    }

    private void showEmailError() {
        FdTextView messageView = getView().findViewById(R.id.tv_forgot_password_message);
        FormattingUtils.showMessage(messageView, errorSwitcher, dataManager.getLocalization(R.string.error_email),
                                    handler, messageDuration);
    }

    private void showSuccessMessage() {
        FdTextView messageView = getView().findViewById(R.id.tv_forgot_password_success);
        // Passing null text leaves the success view showing whatever text it already holds.
        FormattingUtils.showMessage(messageView, successSwitcher, null, handler, messageDuration);
    }

    /**
     * Example: "a@b" is rejected if isEmailValid fails, and the inline error is shown. A valid
     * address starts a task only when none is already running, so repeated taps or a retry do not
     * send duplicate requests.
     */
    private void submitEmail() {
        email = emailEditText.getText().toString();

        if (FormattingUtils.isEmailValid(email)) {
            if (getTaskManager().findTask(ForgotPasswordTask.class) != null) {
                return;
            }
            setProgressEnabled(true);
            setInteractionEnabled(false);
            getTaskManager().performTask(new ForgotPasswordTask(email));
        } else {
            showEmailError();
        }
    }

    public interface ForgotPasswordFragmentListener {
        void onForgotPasswordSent();
    }
}
