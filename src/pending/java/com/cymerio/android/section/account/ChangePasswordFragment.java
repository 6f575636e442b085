/*
 * Shows a change-password form with old, new and repeat fields, checks lengths and matching
 * locally, then queues a ChangePasswordTask and waits for its result through the task queue
 * listener. The save button is enabled only while all three fields hold text. Submitting shows
 * progress and disables the inputs until onTaskCompleted passes the response to handleResponse.
 * Errors appear in each field's ViewSwitcher through FormUtils.showInSwitcher, using the shared
 * handler and errorResetDelay. Analytics.logFormEvent is called with source and the code 1 when
 * the fragment is created, 2 on success, 3 on each error and 4 on back or up.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.section.account.tasks.ChangePasswordTask;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.apicalls.models.ChangePasswordResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskQueue;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

import network.api.result.ApiErrorResult;
import network.api.result.ApiResponse;

/**
 * Fragment for changing password.
 */
public class ChangePasswordFragment extends BaseFragment implements TaskQueue.TaskResultListener, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * Implemented by the host; onInitialize casts getHostListener() to this type, so a host
     * without it causes a ClassCastException.
     */
    public interface ChangePasswordListener {
        void onPasswordChanged();
        void onBackRequested();
    }
    
    private ChangePasswordListener listener;
    
    /**
     * UI references.
     */
    private FdEditText oldPasswordField;
    private FdEditText newPasswordField;
    private FdEditText repeatPasswordField;
    private FdProgressButton submitButton;
    private ViewSwitcher oldPasswordSwitcher;
    private ViewSwitcher newPasswordSwitcher;
    private ViewSwitcher repeatPasswordSwitcher;
    private ViewSwitcher confirmationSwitcher;
    /**
     * Shared by every showInSwitcher call; its pending callbacks are removed when a new view is
     * created and in t4, so none carry over.
     */
    private final Handler handler = new Handler();
    /**
     * Read from a resource integer in onViewCreated and passed as the delay to every
     * showInSwitcher call.
     */
    private int errorResetDelay;
    /**
     * Source of the call for tracking reasons.
     */
    private String source;
    
    /**
     * Validates the form. If valid, perform logic.
     */
    private void submitForm() {
        if (validateForm()) {
            // Only the old and new passwords are sent; the repeat field is used only in
            // validateForm.
            Task lTask = new ChangePasswordTask(oldPasswordField.getText().toString(), newPasswordField.getText().toString());
            getTaskQueue().addTask(lTask);
            submitButton.showProgress();
            // The inputs stay disabled until handleResponse turns them back on.
            setInputsEnabled(false);
        }
    }
    
    /**
     * Validates the form for correct user input.
     * The minimum length of the passwords is checked, and that the repeated password matches the new one.
     *
     * @return true if form is valid.
     */
    private boolean validateForm() {
        // If O3() returns null, no checks run and the form counts as valid.
        View lTopFragment = O3();
        if (lTopFragment != null) {
            FdTextView lErrorTv;
            String lError = null;
            boolean lResult = true;
            // The old field is checked on its own, while the new and repeat checks form a chain
            // where the first failure wins. Example: old "abcdef", new "abc123" and repeat "abc12"
            // pass both length checks, then fail the match check, so a mismatch error is shown and
            // false is returned.
            if (oldPasswordField.getText().length() < 6) {
                lErrorTv = lTopFragment.findViewById(R.id.password_invalid_old_tv);
                lError = getString(R.string.label_not_enough_characters);
                lResult = false;
                FormUtils.showInSwitcher(lErrorTv, oldPasswordSwitcher, lError, handler, errorResetDelay);
            }
            if (newPasswordField.getText().length() < 6) {
                lErrorTv = lTopFragment.findViewById(R.id.password_invalid_new_tv);
                lError = getString(R.string.label_not_enough_characters);
                lResult = false;
                FormUtils.showInSwitcher(lErrorTv, newPasswordSwitcher, lError, handler, errorResetDelay);
            } else if (repeatPasswordField.getText().length() > 0 && !newPasswordField.getText().toString().equals(repeatPasswordField.getText().toString())) {
                lErrorTv = lTopFragment.findViewById(R.id.password_invalid_repeat_tv);
                lError = getString(R.string.label_unmatched_passwords);
                lResult = false;
                FormUtils.showInSwitcher(lErrorTv, repeatPasswordSwitcher, lError, handler, errorResetDelay);
            } else if (repeatPasswordField.getText().length() < 6) {
                lErrorTv = lTopFragment.findViewById(R.id.password_invalid_repeat_tv);
                lError = getString(R.string.label_not_enough_characters);
                FormUtils.showInSwitcher(lErrorTv, repeatPasswordSwitcher, lError, handler, errorResetDelay);
            }
            return lResult;
        } else {
            return true;
        }
    }
    
    public static ChangePasswordFragment newInstance(String pSource) {
        // Code 1 is logged as soon as the fragment is built, before it is shown; the source saved
        // here is read back in onInitialize and l4.
        Analytics.logFormEvent(pSource, 1, null, 0);
        ChangePasswordFragment lFragment = new ChangePasswordFragment();
        Bundle lBundle = new Bundle();
        lBundle.putString("change_password_source", pSource);
        lFragment.t5(lBundle);
        return lFragment;
    }
    
    /**
     * Handling of response received from the server.
     *
     * @param pTask     Accompanying task.
     * @param pResponse Decoded response.
     */
    private void handleResponse(final ChangePasswordTask pTask, final ApiResponse<ChangePasswordResponseData> pResponse) {
        // Progress is hidden and the inputs are re-enabled whatever the status; statuses other
        // than 1 and 2 have no further effect.
        submitButton.hideProgress();
        setInputsEnabled(true);
        switch (pResponse.getStatus()) {
            case 1:
                handleSuccess(pTask, pResponse.getData());
                break;
            
            case 2:
                handleErrors(pResponse.getError());
                break;
        }
    }
    
    /**
     * Handling of error response received from the server.
     *
     * @param pResults Decoded error response containing the data about which field in the form caused the error.
     */
    private void handleErrors(final ApiErrorResult pResults) {
        String lError;
        FdTextView lErrorTv;
        // With field errors, new_password and old_password (matched ignoring case) go to their own
        // switchers. Of the other fields, only the first one for which showFieldError returns true
        // is shown. Every error is logged with code 3.
        if (pResults.hasFieldErrors()) {
            boolean lArticleErrorShown = false;
            List<FdError> lErrorList = pResults.getErrors();
            for (FdError lErrorData : lErrorList) {
                if ("new_password".equalsIgnoreCase(lErrorData.field)) {
                    lError = lErrorData.message;
                    lErrorTv = O3().findViewById(R.id.password_invalid_new_tv);
                    FormUtils.showInSwitcher(lErrorTv, newPasswordSwitcher, lError, handler, errorResetDelay);
                } else if ("old_password".equalsIgnoreCase(lErrorData.field)) {
                    lError = lErrorData.message;
                    lErrorTv = O3().findViewById(R.id.password_invalid_old_tv);
                    FormUtils.showInSwitcher(lErrorTv, oldPasswordSwitcher, lError, handler, errorResetDelay);
                } else if (!lArticleErrorShown) {
                    lArticleErrorShown = showFieldError(lErrorData);
                }
                Analytics.logFormEvent(source, 3, lErrorData.message, 0);
            }
        } else {
            // Without field errors, the single message is logged and shown in a dialog with id
            // 1000.
            lError = pResults.getMessage();
            Analytics.logFormEvent(source, 3, lError, 0);
            showDialog(1000, null, lError, false, R.string.button_ok);
        }
    }
    
    /**
     * Handling of successful response received from the server.
     *
     * @param pTask Task with the user's password data.
     * @param pData Data returned in the successful response from the server.
     */
    private void handleSuccess(final ChangePasswordTask pTask, final ChangePasswordResponseData pData) {
        // The status is compared with "ok" ignoring case; any other value logs code 3 and shows a
        // generic message.
        if ("ok".equalsIgnoreCase(pData.status)) {
            // The fields can be cleared before saving credentials because the password is taken
            // from the task, not from the fields.
            oldPasswordField.setText("");
            newPasswordField.setText("");
            repeatPasswordField.setText("");
            FdTextView lSuccessTextView = O3().findViewById(R.id.password_changed_confirmation_tv);
            // A null text is passed because the confirmation view shows its own content.
            FormUtils.showInSwitcher(lSuccessTextView, confirmationSwitcher, null, handler, errorResetDelay);
            getCredentialsManager().saveCredentials(appData.getUserEmail(), pTask.getPassword(), "change_password");
            showMessage(appData.getString(R.string.label_password_changed));
            Analytics.logFormEvent(source, 2, null, 0);
            // The host is told last, after the credentials are saved and the message is shown.
            listener.onPasswordChanged();
        } else {
            Analytics.logFormEvent(source, 3, null, 0);
            showMessage(appData.getString(R.string.error_oops));
        }
    }
    
    /**
     * Sets the enabled state of the input fields.
     *
     * @param pEnable True to set fields enabled.
     */
    private void setInputsEnabled(boolean pEnable) {
        oldPasswordField.setEnabled(pEnable);
        newPasswordField.setEnabled(pEnable);
        repeatPasswordField.setEnabled(pEnable);
    }
    
    @Override
    public void onTaskCompleted(Task pTask, TaskResult pResult) {
        // Results from other task types are ignored; the unchecked cast assumes this task's result
        // is an ApiResponse of ChangePasswordResponseData.
        if (pTask instanceof ChangePasswordTask) {
            //noinspection unchecked
            handleResponse((ChangePasswordTask) pTask, (ApiResponse<ChangePasswordResponseData>) pResult.getResult());
        }
    }
    
    /**
     * Binds this fragment as task listener and resumes the task queue.
     */
    @Override
    public void I4() {
        super.I4();
        // The listener is bound before the queue resumes, so any result delivered when it resumes
        // reaches onTaskCompleted.
        bindTaskListener(this);
        getTaskQueue().resumeTasks();
    }
    
    @Override
    protected void onInitialize() {
        listener = (ChangePasswordListener) getHostListener();
        Bundle lBundle = p3();
        if (lBundle != null) {
            source = lBundle.getString("change_password_source");
        }
    }
    
    @Override
    public void onTaskEvent(Task task, int event, Object data) {
    }
    
    @Override
    public void J4() {
        // The listener is unbound before super runs, so no result can arrive for this fragment
        // after that point.
        unbindTaskListener();
        super.J4();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes pending resets that a previous view may have queued.
        handler.removeCallbacksAndMessages(null);
        errorResetDelay = getResources().getInteger(R.integer.milliseconds_to_reset_error);
        oldPasswordField = view.findViewById(R.id.password_old_et);
        newPasswordField = view.findViewById(R.id.password_new_et);
        repeatPasswordField = view.findViewById(R.id.password_repeat_et);
        newPasswordSwitcher = view.findViewById(R.id.password_new_vs);
        oldPasswordSwitcher = view.findViewById(R.id.password_old_vs);
        repeatPasswordSwitcher = view.findViewById(R.id.password_repeat_vs);
        confirmationSwitcher = view.findViewById(R.id.password_save_vs);
        submitButton = view.findViewById(R.id.bottom_bar_action_btn);
        // Stays disabled until afterTextChanged sees text in all three fields.
        submitButton.setEnabled(false);
        submitButton.setLabel(R.string.button_save);
        oldPasswordField.addTextChangedListener(this);
        newPasswordField.addTextChangedListener(this);
        repeatPasswordField.addTextChangedListener(this);
        repeatPasswordField.setOnEditorActionListener(this);
        submitButton.setOnClickListener(this);
        // Tapping an error view hides it again through onClick.
        view.findViewById(R.id.password_invalid_new_tv).setOnClickListener(this);
        view.findViewById(R.id.password_invalid_old_tv).setOnClickListener(this);
        view.findViewById(R.id.password_invalid_repeat_tv).setOnClickListener(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_change_password;
    }
    
    @Override
    public boolean onBackPressed() {
        // Logs code 4 and tells the host before returning the result of super.
        Analytics.logFormEvent(source, 4, null, 0);
        listener.onBackRequested();
        return super.onBackPressed();
    }
    
    @Override
    public void onNavigateUp() {
        Analytics.logFormEvent(source, 4, null, 0);
        listener.onBackRequested();
        super.onNavigateUp();
    }
    
    @Override
    public void l4(Bundle savedInstanceState) {
        super.l4(savedInstanceState);
        // Reads source again from the arguments, using the same key that newInstance used.
        source = l5().getString("change_password_source");
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // All three fields share this watcher, so a change in any of them runs the same check. For
        // example, old "a", new "b" and an empty repeat leave the button disabled in the light
        // font. An enabled button still has to pass the six-character rule in validateForm.
        if (newPasswordField.getText().length() > 0 && oldPasswordField.getText().length() > 0 && repeatPasswordField.getText()
                                                                                                                    .length() > 0) {
            submitButton.setEnabled(true);
            submitButton.setTypeface(R.font.open_sans_semibold);
        } else {
            submitButton.setEnabled(false);
            submitButton.setTypeface(R.font.open_sans_light);
        }
    }
    
    @Override
    public String getTitle() {
        return getString(R.string.label_change_password);
    }
    
    @Override
    public int getActionBarFlags() {
        return 1;
    }
    
    @Override
    public void onClick(View v) {
        // Each error view switches its own switcher back to child 0, the view shown before
        // showInSwitcher ran.
        switch (v.getId()) {
            case R.id.bottom_bar_action_btn:
                submitForm();
                break;
            
            case R.id.password_invalid_old_tv:
                oldPasswordSwitcher.setDisplayedChild(0);
                break;
            
            case R.id.password_invalid_new_tv:
                newPasswordSwitcher.setDisplayedChild(0);
                break;
            
            case R.id.password_invalid_repeat_tv:
                repeatPasswordSwitcher.setDisplayedChild(0);
                break;
        }
    }
    
    @Override
    public boolean onEditorAction(TextView tv, int i, KeyEvent keyEvent) {
        // Done on the repeat field submits only when the button is enabled; returning false lets
        // the default editor handling run as well.
        if (submitButton.isEnabled() && i == EditorInfo.IME_ACTION_DONE) {
            submitForm();
        }
        return false;
    }
    
    @Override
    public void t4() {
        super.t4();
        // Removes any pending error resets so none run after this point.
        handler.removeCallbacksAndMessages(null);
    }
}
