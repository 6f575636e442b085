/*
 * A screen for adding a password, with two fields, a save button that can show progress, and
 * inline field errors. The save button is enabled only while both fields have text. Pressing it or
 * the keyboard action calls submit, which validates the input, shows errors through FormUtils with
 * a delayed reset on handler, runs ChangePasswordRequest through the task manager and locks the
 * inputs. Results reach onTaskComplete only between onStart and onStop, and onStart dispatches
 * pending results so that a result finished while stopped is still handled. On success, the
 * customer data and credentials are saved and the host's PasswordAddedListener receives the bundle
 * given to newInstance.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.section.account.tasks.ChangePasswordRequest;
import com.cymerio.android.section.account.tasks.ChangePasswordTask;
import com.cymerio.android.section.shop.SectionHost;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listeners.TaskResultListener;
import network.api.model.ApiResponse;

public class AddPasswordFragment extends BaseFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, TaskResultListener {

    private AddPasswordFragment.PasswordAddedListener listener;
    private FdEditText newPasswordField;
    private FdProgressButton saveButton;
    private FdEditText repeatPasswordField;
    private ViewSwitcher newPasswordSwitcher;
    private ViewSwitcher repeatPasswordSwitcher;
    private String changePasswordSource;
    /**
     * FormUtils uses this handler to reset errors after a delay; its pending messages are cleared
     * in onDestroyView.
     */
    private final Handler handler = new Handler();
    /**
     * The delay is read from resources in onViewCreated, before any validation can run.
     */
    private int resetErrorDelayMs;

    /**
     * Only one error is reported at a time, and a short password skips the match check. For
     * example, "abc" (3 < 6) shows the length error, while "abcdef" against "abcdeg" shows the
     * mismatch error on the repeat field.
     */
    private boolean validateInputs() {
        boolean isValid = true;
        if (newPasswordField.getText().length() < 6) {
            isValid = false;
            FormUtils.showFieldError((FdTextView) O3().findViewById(R.id.tv_invalid_new_password),
                    newPasswordSwitcher,
                    getString(R.string.label_not_enough_characters),
                    handler, resetErrorDelayMs);
        } else if (!newPasswordField.getText().toString().equals(repeatPasswordField.getText().toString())) {
            isValid = false;
            FormUtils.showFieldError((FdTextView) O3().findViewById(R.id.tv_invalid_repeat_password),
                    repeatPasswordSwitcher,
                    getString(R.string.label_unmatched_passwords),
                    handler, resetErrorDelayMs);
        }
        return isValid;
    }

    public static AddPasswordFragment newInstance(Bundle bundle, String changePasswordSource) {
        // Logs event code 1 each time an instance is created.
        Analytics.logPasswordEvent(changePasswordSource, 1, null, 1);
        AddPasswordFragment addPasswordFragment = new AddPasswordFragment();
        Bundle bundle2 = new Bundle();
        // The caller's bundle is nested under "add_password_info" only when given; the source is
        // always stored, even when it is null.
        if (bundle != null) {
            bundle2.putBundle("add_password_info", bundle);
        }
        bundle2.putString("change_password_source", changePasswordSource);
        addPasswordFragment.setArguments(bundle2);
        return addPasswordFragment;
    }

    private void setInputsEnabled(boolean canInsert) {
        newPasswordField.setEnabled(canInsert);
        repeatPasswordField.setEnabled(canInsert);
    }

    private void submit() {
        // Invalid input only shows errors. Valid input shows progress and locks the fields until
        // handleAddPasswordResult resets them.
        if (validateInputs()) {
            getTaskManager().execute(new ChangePasswordRequest(newPasswordField.getText().toString()));
            saveButton.showProgress();
            setInputsEnabled(false);
        }
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Results of other task types are ignored.
        if (task instanceof ChangePasswordRequest) {
            handleAddPasswordResult((ChangePasswordRequest) task, (ApiResponse) taskResult.getValue());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // Pending results are dispatched only after registering, so that they reach this listener.
        getTaskManager().dispatchPendingResults();
    }

    @Override
    protected void onAttach() {
        listener = (PasswordAddedListener) getHostListener();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The source is read here, so analytics calls made before attach log it as null.
            changePasswordSource = bundle.getString("change_password_source");
        }
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        handler.removeCallbacks(null);
        resetErrorDelayMs = getResources().getInteger(R.integer.milliseconds_to_reset_error);
        newPasswordField = view.findViewById(R.id.et_new_password);
        repeatPasswordField = view.findViewById(R.id.et_repeat_password);
        newPasswordSwitcher = view.findViewById(R.id.switcher_new_password);
        repeatPasswordSwitcher = view.findViewById(R.id.switcher_repeat_password);
        saveButton = view.findViewById(R.id.bottom_bar_action_btn);
        newPasswordField.addTextChangedListener(this);
        repeatPasswordField.addTextChangedListener(this);
        repeatPasswordField.setOnEditorActionListener(this);
        view.findViewById(R.id.tv_invalid_new_password).setOnClickListener(this);
        view.findViewById(R.id.tv_invalid_repeat_password).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveButton.setLabelRes(R.string.button_save);
        // The save button starts disabled until afterTextChanged sees text in both fields.
        saveButton.setEnabled(false);
        // If the view is rebuilt while the task is still found, the progress is shown again.
        if (getTaskManager().findTask(ChangePasswordTask.class) != null) {
            saveButton.showProgress();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Logs event code 4 before the default back handling.
        Analytics.logPasswordEvent(changePasswordSource, 4, null, 1);
        return super.onBackPressed();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only emptiness is checked here; length and match are left to validateInputs on submit.
        if (newPasswordField.getText().length() <= 0 || repeatPasswordField.getText().length() <= 0) {
            saveButton.setEnabled(false);
            saveButton.setActivated(false);
            return;
        }
        saveButton.setEnabled(true);
        saveButton.setActivated(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_bar_action_btn:
                submit();
                return;
            case R.id.tv_invalid_new_password:
                // Tapping an error text switches the switcher back to child 0, which hides the
                // error.
                newPasswordSwitcher.setDisplayedChild(0);
                return;
            case R.id.tv_invalid_repeat_password:
                repeatPasswordSwitcher.setDisplayedChild(0);
                return;
            default:
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only editor action id 6 submits; false is returned in both cases, so the editor's
        // default handling still runs.
        if (actionId != 6) {
            return false;
        }
        submit();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_add_password;
    }

    @Override
    public int getScreenType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return getString(R.string.label_add_password);
    }

    public void handleAddPasswordResult(ChangePasswordRequest changePasswordTask, ApiResponse<?> apiResponse) {
        // Progress and inputs are reset for every status before branching.
        saveButton.hideProgress();
        setInputsEnabled(true);
        int status = apiResponse.getStatus();
        // Status 1 is the success path. Status 2 shows the error in a dialog with request code
        // 1000 and logs code 3 with the message. Any other status returns with only the reset
        // done.
        if (status != 1) {
            if (status != 2) {
                return;
            }
            showMessageDialog(1000, null, apiResponse.getError().getMessage(), false, R.string.button_ok);
            Analytics.logPasswordEvent(changePasswordSource, 3, apiResponse.getError().getMessage(), 1);
            return;
        }
        // Inside ShopActivity, the details go to the parent section's customer holder, which must
        // be a SectionHost; elsewhere, only the customer object is stored in appData.
        if (getBaseActivity() instanceof ShopActivity) {
            ((SectionHost) getParentSection()).getCustomerHolder().setCustomerDetails((CustomerDetailsResponseData) apiResponse.getData());
        } else {
            appData.setCustomer(((CustomerDetailsResponseData) apiResponse.getData()).customer);
        }
        // Saves the stored email together with the password taken from the finished request,
        // tagged "add_password".
        getBaseActivity().saveCredentials(appData.getUserEmail(), changePasswordTask.getPassword(), "add_password");
        Analytics.logPasswordEvent(changePasswordSource, 2, null, 1);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Passes the nested bundle, which is null when newInstance was given none.
            listener.onPasswordAdded(bundle.getBundle("add_password_info"));
        } else {
            listener.onPasswordAdded(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending error-reset callbacks so they cannot touch views after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTaskUpdate(Task task, int update, Object data) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public interface PasswordAddedListener {
        void onPasswordAdded(Bundle bundle);
    }
}
