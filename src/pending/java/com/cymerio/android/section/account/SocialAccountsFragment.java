/*
 * Shows the customer's social accounts in a list and lets each row be toggled to connect or unlink
 * a provider. Toggling on starts the provider's sign-in, whose callback queues a
 * ConnectSocialTask. Toggling off opens a confirmation dialog, and confirming it queues a
 * DisconnectSocialTask. Task results come back through onTaskFinished, which updates the
 * SocialAccountsModel taken from the section host and clears the row's pending mark. The
 * pendingTypes set, also handed to the adapter, records which social types have a request in
 * flight; setPending changes it and passes the matching row to the adapter.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.adapter.SocialAccountsAdapter;
import com.cymerio.android.section.account.bo.SocialAccountsModel;
import com.cymerio.android.section.account.tasks.DisconnectSocialTask;
import com.cymerio.android.section.shop.SectionHost;
import com.cymerio.android.section.shop.tasks.ConnectSocialTask;
import com.cymerio.android.social.AppleSignIn;
import com.cymerio.android.social.DialogUtils;
import com.cymerio.android.social.FacebookSignIn;
import com.cymerio.android.social.GoogleSignIn;
import com.cymerio.android.social.SocialLoginCallback;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData;
import com.cymerio.apicalls.models.SocialAccountExtended;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.tasks.listeners.TaskResultListener;
import api.client.response.ApiResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SocialAccountsFragment extends BaseFragment implements TaskResultListener, SocialAccountsAdapter.OnAccountToggleListener, SocialLoginCallback {
    /**
     * Social type ids with a connect or disconnect request running; rebuilt from the task
     * manager's current tasks when the list is set up, before the adapter is created with it.
     */
    private Set<Integer> pendingTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_social_accounts;
    }

    /**
     * Cast from the callback host on attach; receives the dialog's argument bundle when the
     * no-password dialog is answered with button 0.
     */
    private SocialAccountsHost host;

    private RecyclerView accountsList;

    /**
     * Account model shared through the section host; each row's state is flipped to 1 or 0 on
     * toggle, before any request, and set back when a sign-in is cancelled or a request fails.
     */
    private SocialAccountsModel accounts;

    public SocialAccountsFragment() {
    }

    @Override
    protected void onHostAttached() {
        host = (SocialAccountsHost) getCallbackHost();
    }

    @Override
    protected SectionHost getSectionHost() {
        return (SectionHost) super.getSectionHost();
    }

    /**
     * Called with the provider token once sign-in succeeds; marks the type pending and starts the
     * server-side connect.
     */
    @Override
    public void onConnectRequested(String token, int type) {
        queueConnect(token, type);
    }

    /**
     * Sign-in was abandoned, so the row that onAccountToggled set to 1 goes back to 0 and loses
     * its pending mark.
     */
    @Override
    public void onConnectCancelled(int type) {
        accounts.setState(type, 0);
        setPending(type, false);
    }

    public interface SocialAccountsHost {
        void onAccountRestored(Bundle args);
    }

    /**
     * Both listeners are registered before pending task results are delivered, so any results the
     * task manager hands over reach onTaskFinished.
     */
    @Override
    public void I4() {
        super.I4();
        setSocialLoginCallback(this);
        setTaskListener(this);
        getTaskManager().deliverPendingResults();
    }

    @Override
    public void J4() {
        clearListeners();
        clearListeners();
        super.J4();
    }

    @Override
    public void onTaskProgress(Task task, int state, Object state2) {

    }

    @Override
    public void K4(View view, Bundle savedInstanceState) {
        super.K4(view, savedInstanceState);
        accounts = getSectionHost().getSocialAccounts();

        //initialize current pending statuses reading disconnect and connect task data
        pendingTypes = new HashSet<>();
        List<DisconnectSocialTask> disconnectTasks = getTaskManager().getTasks(DisconnectSocialTask.class);
        for (DisconnectSocialTask task : disconnectTasks) {
            pendingTypes.add(task.socialType);
        }

        List<ConnectSocialTask> connectTasks = getTaskManager().getTasks(ConnectSocialTask.class);
        for (ConnectSocialTask task : connectTasks) {
            pendingTypes.add(task.socialType);
        }

        accountsList = (RecyclerView) view.findViewById(R.id.social_accounts_rv);
        accountsList.setLayoutManager(new LinearLayoutManager(k3(), LinearLayoutManager.VERTICAL, false));
        // Change animations are off so a row refreshed after a toggle is rebound in place instead
        // of cross-fading between old and new views.
        SimpleItemAnimator toggleItemAnimator = new DefaultItemAnimator();
        toggleItemAnimator.setSupportsChangeAnimations(false);
        accountsList.setItemAnimator(toggleItemAnimator);
        // The adapter gets the pendingTypes reference that setPending mutates, plus this fragment
        // as its toggle listener.
        accountsList.setAdapter(new SocialAccountsAdapter(accounts.getAccounts(), pendingTypes, this));
    }

    /**
     * Replays a toggle saved under social_type, as if the row were tapped: a bundle with
     * social_type 2 looks up that type's row and calls onAccountToggled on it. A missing key, type
     * 0 or a type with no row (-1) does nothing.
     */
    public void restoreState(Bundle savedState) {
        if (savedState != null && savedState.containsKey("social_type")) {
            int type = savedState.getInt("social_type", 0);
            if (type != 0) {
                int position = accounts.getPosition(type);
                if (position != -1) {
                    onAccountToggled(position);
                }
            }
        }
    }

    /**
     * Routes each finished task to its handler by class, casting the result to the ApiResponse
     * type that task produces.
     */
    @Override
    public void onTaskFinished(Task taskInstance, TaskResult taskResult) {
        if (taskInstance instanceof DisconnectSocialTask) {
            handleDisconnectResult((ApiResponse<CustomerSocialDisconnectResponseData>) taskResult.getResult(), (DisconnectSocialTask) taskInstance);
        } else if (taskInstance instanceof ConnectSocialTask) {
            handleConnectResult((ApiResponse<CustomerLoginSocialResponseData>) taskResult.getResult(), (ConnectSocialTask) taskInstance);
        }
    }

    /**
     * Status 1 hands the data to handleConnectResponse; status 2 puts the row back to 0, shows the
     * server error and logs out of the provider. Any other status only clears the pending mark
     * below.
     */
    private void handleConnectResult(ApiResponse<CustomerLoginSocialResponseData> response, ConnectSocialTask connectSocialTask) {
        switch (response.getStatus()) {
            case 1:
                handleConnectResponse(response.getData(), connectSocialTask.socialType);
                break;
            case 2:
                accounts.setState(connectSocialTask.socialType, 0);
                showMessageDialog(102, null, response.getError().getMessage(), true, R.string.button_ok);
                DialogUtils.logout(connectSocialTask.socialType);
                break;
        }
        setPending(connectSocialTask.socialType, false);
    }

    /**
     * A response with status fail and non-null errors counts as failure although the call itself
     * returned data: the row goes back to 0, the provider is logged out and a generic error dialog
     * is shown. Otherwise the model takes the returned account list in place of the states set on
     * toggle.
     */
    private void handleConnectResponse(CustomerLoginSocialResponseData result, int type) {
        pendingTypes.remove(type);
        if ("fail".equals(result.status) && result.errors != null) {
            accounts.setState(type, 0);
            setPending(type, false);
            DialogUtils.logout(type);
            showMessageDialog(1001, null, L3(R.string.error_oops), true, R.string.button_ok);
            return;
        }

        accounts.setAccounts(result.socialAccounts);
        setPending(type, false);
    }

    @Override
    public String getTitle() {
        return L3(R.string.label_social_accounts);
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
     * Dialog 104 is the no-password notice and 101 the unlink confirmation, both opened by
     * showUnlinkDialog with social_type in their args. The row set to 0 on toggle goes back to 1
     * in every case except a confirmed unlink. A missing social_type reads as 0. These ids return
     * true; all others go to the base class.
     */
    @Override
    public boolean onDialogResult(int dialogId, int buttonType, Bundle result) {
        switch (dialogId) {
            case 104:
                if (result != null) {
                    int type = result.getInt("social_type", 0);
                    accounts.setState(type, 1);
                    setPending(type, false);
                    if (buttonType == 0) {
                        host.onAccountRestored(result);
                    }
                }
                return true;
            case 101:
                if (result != null) {
                    if (buttonType == 0) {
                        int type = result.getInt("social_type", 0);
                        long assocId = result.getLong("social_assoc_id", 0);
                        // Button 0 confirms: the association id saved in the args is sent and the
                        // row stays at 0 while the task runs.
                        queueDisconnect(type, assocId);
                    } else {
                        int type = result.getInt("social_type", 0);
                        accounts.setState(type, 1);
                        setPending(type, false);
                    }
                }
                return true;
            default:
                return super.onDialogResult(dialogId, buttonType, result);
        }

    }

    /**
     * The pending mark set here is cleared in handleDisconnectResult whatever the status.
     */
    private void queueDisconnect(int type, long assocId) {
        setPending(type, true);
        getTaskManager().execute(new DisconnectSocialTask(type, assocId));
    }

    private void queueConnect(String token, int type) {
        setPending(type, true);
        getTaskManager().execute(new ConnectSocialTask(token, type, 0, 0, 0));
    }

    /**
     * Changes the row's state before the outcome is known: 0 becomes 1 and starts the provider
     * sign-in unless isActionLocked returns true, while 1 becomes 0 and opens the unlink dialog.
     * Sign-in callbacks, dialog results and task results later keep or reverse the change.
     */
    @Override
    public void onAccountToggled(int position) {
        SocialAccountExtended account = (SocialAccountExtended) accounts.getAccounts().get(position);
        if (account.state == 0) { // need to enable account
            if (!isActionLocked(String.valueOf(account))) {
                account.state = 1;
                setPending(account.type, false);
                startConnect(account);
            }
        } else {
            account.state = 0;
            setPending(account.type, false);
            showUnlinkDialog(account);
        }

    }

    /**
     * Types 1, 2 and 3 use the Facebook, Google and Apple sign-in helpers, each reporting back to
     * this fragment as SocialLoginCallback.
     */
    private void startConnect(SocialAccountExtended account) {
        switch (account.type) {
            case 1:
                FacebookSignIn.getInstance().signIn(getMainActivity(), this);
                break;
            case 2:
                GoogleSignIn.getInstance().signIn(getMainActivity(), this);
                break;
            case 3:
                AppleSignIn.getInstance().signIn(getMainActivity(), this);
                break;
        }
    }

    /**
     * The args carry the type and association id that onDialogResult reads back. Unlinking is
     * confirmed through dialog 101 only when the account has a password; otherwise dialog 104
     * shows the no-password message with OK and Cancel.
     */
    private void showUnlinkDialog(SocialAccountExtended account) {
        Bundle args = new Bundle();
        args.putInt("social_type", account.type);
        args.putLong("social_assoc_id", account.associationId);
        if (accounts.hasPassword()) {
            // The two message strings are joined with a blank line and formatted with the account
            // name, as is the unlink button label.
            showConfirmDialog(101, args, null, String.format(dataManager.getLocalizedString(R.string.message_unlink_social_account) + "\n\n" +
                    dataManager.getLocalizedString(R.string.message_unlink_social_account_confirmation), account.name),
                    1, true, String.format(dataManager.getLocalizedString(R.string.button_unlink_social_account), account.name),
                    dataManager.getLocalizedString(R.string.button_cancel));
        } else {
            showResourceDialog(104, args, 0, R.string.message_no_password_to_disconnect, -1, true, R.string.button_ok, R.string.button_cancel);
        }
    }


    /**
     * Status 1 confirms the unlink, keeping the row at 0 and logging out of the provider; status 2
     * restores 1 and shows the server error. The pending mark is cleared for every status.
     */
    private void handleDisconnectResult(ApiResponse<CustomerSocialDisconnectResponseData> response, DisconnectSocialTask taskInstance) {
        switch (response.getStatus()) {
            case 1:
                accounts.setState(taskInstance.socialType, 0);
                DialogUtils.logout(taskInstance.socialType);
                break;
            case 2:
                accounts.setState(taskInstance.socialType, 1);
                showMessageDialog(102, null, response.getError().getMessage(), true, R.string.button_ok);
                break;
        }
        setPending(taskInstance.socialType, false);
    }

    /**
     * Adds or removes the type in pendingTypes, then looks up its row. If getPosition finds one,
     * that position is passed to the adapter's r; types without a row (-1) skip the adapter call.
     */
    private void setPending(int type, boolean pending) {

        if (pending) {
            pendingTypes.add(type);
        } else {
            pendingTypes.remove(type);
        }

        int position = accounts.getPosition(type);
        if (position != -1)
            accountsList.getAdapter().r(position);

    }
}
