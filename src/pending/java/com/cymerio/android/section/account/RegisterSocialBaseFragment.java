/*
 * Runs the server-side social login as a ConnectSocialTask and maps its result to abstract hooks
 * that subclasses implement. startSocialLogin calls onSocialLoadingStarted and queues the task.
 * onTaskFinished only hears results while this fragment is registered between I4 and J4, and I4
 * also asks the task manager for results that arrived in between. Retryable failures open dialog
 * 1039 with the task's token and consent values in a bundle, and onDialogResult either restarts
 * the login from that bundle or signs the network out.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.social.DialogUtils;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.section.shop.tasks.ShopConfig;
import com.cymerio.android.section.shop.tasks.ConnectSocialTask;
import com.cymerio.apicalls.models.ActionRequired;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listeners.TaskResultListener;

import api.core.result.ApiErrorResult;
import api.core.result.ApiResponse;

public abstract class RegisterSocialBaseFragment extends BaseFragment implements TaskResultListener {
    /**
     * Packs the token, type and three consent values under the keys onDialogResult reads back,
     * shows the retry dialog with the generic error text, then tells the subclass through
     * onSocialFlowError.
     */
    private void showSocialRetryDialog(ConnectSocialTask task) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", task.accessToken);
        bundle.putInt("social_type", task.socialType);
        bundle.putInt("tc_accept", task.tcAccept);
        bundle.putInt("nl_accept", task.nlAccept);
        bundle.putInt("has_age_consent", task.hasAgeConsent);

        showConfirmDialog(1039,
                bundle,
                null,
                ShopConfig.getString(R.string.error_oops),
                -1,
                true,
                R.string.button_retry,
                R.string.button_cancel);
        onSocialFlowError(task.socialType);
    }

    // Status 1 carries the response data, status 2 an error
    private void handleSocialResult(ApiResponse<CustomerLoginSocialResponseData> response, ConnectSocialTask task) {
        // Statuses other than 1 and 2 match no case, so no hook is called.
        switch (response.getStatus()) {
            case 1:
                CustomerLoginSocialResponseData data = response.getData();
                // Any data.status other than "fail", null included, counts as success; tcAccept 1
                // logs a sign-up for the channel, any other value a login.
                if(!"fail".equals(data.status)) {
                    String channel = DialogUtils.getSocialChannel(task.socialType, ShopConfig.getCountry());
                    if(task.tcAccept == 1) {
                        Analytics.logSignUp(channel);
                    } else {
                        Analytics.logLogin(channel);
                    }
                    onSocialSucceeded(data, task.socialType);
                } else {
                    // Account linking is checked before age or terms consent, so a response
                    // flagging both goes to onSocialRegistrationFailed; a missing or unflagged
                    // actionRequired falls back to the retry dialog.
                    ActionRequired action = data.actionRequired;
                    if(action != null) {
                        if(action.accountLinkRequired == 1) {
                            onSocialRegistrationFailed(task.accessToken, task.socialType);
                        } else if(action.ageConsentRequired == 1
                                || action.termsRequired == 1) {
                            onSocialActionRequired(task.accessToken, task.socialType, data);
                        } else {
                            showSocialRetryDialog(task);
                        }
                    } else {
                        showSocialRetryDialog(task);
                    }
                }
                break;
            case 2:
                ApiErrorResult result = response.getError();
                // Non-retryable errors sign the network out and show the message in dialog 1049,
                // which onDialogResult leaves to the superclass; retryable ones offer dialog 1039
                // with the server message. Both then call onSocialRequestFailed.
                if(result.isNonRetryable()) {
                    DialogUtils.signOut(task.socialType);
                    showMessageDialog(1049, null, result.getMessage(), true, R.string.button_ok);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("access_token", task.accessToken);
                    bundle.putInt("social_type", task.socialType);
                    bundle.putInt("tc_accept", task.tcAccept);
                    bundle.putInt("nl_accept", task.nlAccept);
                    bundle.putInt("has_age_consent", task.hasAgeConsent);

                    showConfirmDialog(1039,
                            bundle,
                            null,
                            result.getMessage(),
                            -1,
                            true,
                            R.string.button_retry,
                            R.string.button_cancel);
                }
                onSocialRequestFailed(result, task.socialType);
                break;
        }
    }

    /**
     * The loading hook runs before the task is queued, so the UI is already busy when any result
     * arrives.
     */
    protected void startSocialLogin(String accessToken, int socialNetwork, int agreedToTerms, int agreedToNewsletter, int hasAgreedToAge) {
        onSocialLoadingStarted(socialNetwork);
        getTaskManager().runTask(new ConnectSocialTask(accessToken, socialNetwork, agreedToTerms, agreedToNewsletter, hasAgreedToAge));
    }

    protected abstract void onSocialLoadingStarted(int socialNetwork);

    protected abstract void onSocialSucceeded(CustomerLoginSocialResponseData data, int socialNetwork);

    protected abstract void onSocialRegistrationFailed(String accessToken, int socialNetwork);

    protected abstract void onSocialActionRequired(String accessToken, int socialNetwork, CustomerLoginSocialResponseData data);

    protected abstract void onSocialRequestFailed(ApiErrorResult result, int socialNetwork);

    protected abstract void onSocialFlowError(int socialNetwork);

    @Override
    public void onTaskFinished(Task task, TaskResult result) {
        // Results of other task types are ignored; the cast of result.getResult() is unchecked and
        // assumes a ConnectSocialTask yields this response type.
        if(task instanceof ConnectSocialTask) {
            ConnectSocialTask connectSocialTask = (ConnectSocialTask) task;
            ApiResponse<CustomerLoginSocialResponseData> response = (ApiResponse<CustomerLoginSocialResponseData>) result.getResult();
            handleSocialResult(response, connectSocialTask);
        }
    }

    @Override
    public void onTaskProgress(Task task, int status, Object continuationObject) {
    }

    @Override
    public void I4() {
        super.I4();
        // Registering before deliverPendingResults lets results that finished while unregistered
        // reach onTaskFinished now.
        registerTaskListener(this);
        getTaskManager().deliverPendingResults();
    }

    @Override
    public void J4() {
        // The listener is removed before super.J4 runs.
        unregisterTaskListener();
        super.J4();
    }

    @Override
    public boolean onDialogResult(int id, int which, Bundle bundle) {
        // Dialog 1039 is always reported as handled, even with a null bundle; any other id goes to
        // the superclass.
        if(id == 1039) {
            if(bundle != null) {
                int socialNetwork = bundle.getInt("social_type");
                // Button 0 retries the social login, any other cancels it
                if(which == 0) {
                    startSocialLogin(
                            bundle.getString("access_token"),
                            socialNetwork,
                            bundle.getInt("tc_accept"),
                            bundle.getInt("nl_accept"),
                            bundle.getInt("has_age_consent"));
                } else {
                    DialogUtils.signOut(socialNetwork);
                }
            }
            return true;
        }
        return super.onDialogResult(id, which, bundle);
    }
}
