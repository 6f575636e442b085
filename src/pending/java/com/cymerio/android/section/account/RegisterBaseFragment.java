/*
 * Base for email registration screens: registerUser runs a ShopConfig task holding email,
 * password, newsletter flag and age consent, and onTaskResult sends that task's result to
 * handleRegisterResult while passing other tasks to the parent. Subclasses supply the success step
 * and all error display through four abstract methods. A retryable error without field errors
 * stores the inputs in dialog extras, so dialog 1019 can run registration again with them.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.cymerio.android.R;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.section.shop.tasks.ShopConfig;
import com.cymerio.apicalls.models.CustomerRegisterResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;

import common.core.api.ApiErrorResult;
import common.core.api.ApiResponse;

public abstract class RegisterBaseFragment extends RegisterSocialBaseFragment {

    protected abstract void handleRegisterError(ApiErrorResult errorResult);

    protected abstract void showInvalidEmail(String error, String emailValue);

    protected abstract void clearErrors();

    protected abstract void onRegisterSuccess(CustomerRegisterResponseData data, String password);

    /**
     * The password and email are read back from the finished task, because the response does not
     * carry them.
     */
    private void handleRegisterResult(ApiResponse<CustomerRegisterResponseData> response, ShopConfig task) {
        switch (response.getStatus()) {

            case 1: // success
                onRegisterSuccess(response.getData(), task.getPassword());
                Analytics.trackSignUp("email");
                break;

            case 2: // error
                ApiErrorResult errorResult = response.getError();

                // The subclass hook runs before any field handling, for every error response.
                handleRegisterError(errorResult);

                boolean fieldErrorShown = false;

                if (errorResult.hasFieldErrors()) {
                    String inlineError = getResources().getString(R.string.label_invalid_email);

                    // Non-email field errors go to handleFieldError. The first email error with a
                    // non-empty message replaces the default label and ends the loop, so field
                    // errors after it are not handled.
                    for (FdError fdError : errorResult.getFieldErrors()) {
                        if (!"email".equals(fdError.field)) {
                            fieldErrorShown = fieldErrorShown || handleFieldError(fdError);
                            continue;
                        }

                        if (!TextUtils.isEmpty(fdError.message)) {
                            inlineError = fdError.message;

                            break;
                        }
                    }

                    // Called whenever field errors exist, even when none is for email; then the
                    // default invalid-email label is used.
                    showInvalidEmail(inlineError, task.getEmail());
                } else {
                    // A non-retryable error gets message dialog 1029. Any other error gets retry
                    // dialog 1019, carrying the inputs in its args.
                    if (errorResult.isNotRetryable()) {
                        showMessageDialog(1029, null, errorResult.getMessage(), true, R.string.button_ok);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("email", task.getEmail());
                        args.putString("password", task.getPassword());
                        args.putInt("nl_accept", task.getNlAccept());
                        args.putInt("has_age_consent", task.getAgeConsent());

                        showRetryDialog(1019, args, null, errorResult.getMessage(), -1, true, R.string.button_retry, R.string.button_cancel);
                    }
                }

                break;

            default:
        }
    }

    @Override
    public boolean onDialogResult(int messageId, int which, Bundle extras) {
        switch (messageId) {

            case 1019: {
                // Re-registers only on which 0 with extras present. Dialog 1019 is consumed
                // whatever the choice, and other ids go to the parent.
                if (which == 0 && extras != null) {
                    registerUser(extras.getString("email"), extras.getString("password"), extras.getInt("nl_accept"), extras.getInt("has_age_consent"));
                }

                return true;
            }

            default: {
                return super.onDialogResult(messageId, which, extras);
            }
        }
    }

    protected void registerUser(String email, String password, int nlAccept, int ageConsent) {
        // Clears earlier errors before the new task starts, so messages from a failed attempt do
        // not stay on screen.
        clearErrors();

        getTaskRunner().execute(new ShopConfig(email, password, nlAccept, ageConsent));
    }

    @Override
    public void onTaskResult(Task task, TaskResult result) {
        if (task instanceof ShopConfig) {
            handleRegisterResult((ApiResponse<CustomerRegisterResponseData>) result.getData(), (ShopConfig) task);
        } else {
            super.onTaskResult(task, result);
        }
    }
}
