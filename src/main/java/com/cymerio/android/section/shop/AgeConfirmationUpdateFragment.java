/*
 * Shows an age check screen that greets the customer by name and lets them choose under or over
 * sixteen. Either button shows a spinner on itself and starts an UpdateCustomerNewsletterTask
 * through the task manager. The result comes back to onTaskComplete, which copies the returned
 * age-consent flag onto the current customer and tells the host listener the step is done. A back
 * press closes the screen through the same listener without any update. The fragment listens for
 * task results only between onStart and onStop.
 */
package com.cymerio.android.section.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.util.LinkifyCompat;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.section.account.tasks.UpdateCustomerNewsletterTask;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerNewsletterUpdateResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

public class AgeConfirmationUpdateFragment extends BaseFragment implements View.OnClickListener, TaskManager.TaskListener {
    /**
     * Argument key for the greeting name, written by buildArguments and read in onViewCreated.
     */
    private static final String PARAM_HELLO_NAME = "name";

    public interface AgeConfirmationUpdateFragmentListener {
        void onAgeConsentUserActionCompleted();
    }

    private AgeConfirmationUpdateFragmentListener listener;
    private FdProgressButton below16Button;
    private FdProgressButton over16Button;

    public static Bundle buildArguments(String helloName) {
        Bundle arguments = new Bundle();
        arguments.putString(PARAM_HELLO_NAME, helloName);
        return arguments;
    }

    private void handleBelow16Click() {
        // Starts an update only when the task manager finds no UpdateCustomerNewsletterTask, so
        // repeated taps send one request. The analytics event is sent on every tap regardless.
        if (getTaskManager().findTask(UpdateCustomerNewsletterTask.class) == null) {
            updateNewsletter(false);
        }
        FdAppAnalytics.sendGDPRAgeCheck("under16");
    }

    private void handleOver16Click() {
        if (getTaskManager().findTask(UpdateCustomerNewsletterTask.class) == null) {
            updateNewsletter(true);
        }
        FdAppAnalytics.sendGDPRAgeCheck("over16");
    }

    /**
     * Used for the back press: it reports completion without sending any update, then logs a close
     * event.
     */
    private void handleClose() {
        listener.onAgeConsentUserActionCompleted();
        FdAppAnalytics.sendGDPRAgeCheck("close");
    }

    /**
     * On success the spinner on the tapped button stops and the customer's hasAgeConsent is
     * refreshed from the response. On failure neither happens, but the listener is notified in
     * both cases, so the flow moves on.
     */
    private void onNewsletterUpdated(FdApiResult<CustomerNewsletterUpdateResponseData> result, boolean newsletterReceive) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            if (newsletterReceive) {
                over16Button.stopLoading();
            }
            else {
                below16Button.stopLoading();
            }
            // With no current customer, the consent value from the response is dropped.
            if (dataManager.getCurrentCustomer() != null) {
                dataManager.getCurrentCustomer().hasAgeConsent = result.getResponse().hasAgeConsent;
            }
        }
        listener.onAgeConsentUserActionCompleted();
    }

    private void updateNewsletter(boolean newsletterReceive) {
        if (newsletterReceive) {
            over16Button.startLoading();
        } else {
            below16Button.startLoading();
        }
        // The first argument is always true here. The second is true for the over-sixteen button
        // and false for the under-sixteen one.
        getTaskManager().performTask(new UpdateCustomerNewsletterTask(true, newsletterReceive));
    }

    public static AgeConfirmationUpdateFragment newInstance(@Nullable String helloName) {
        AgeConfirmationUpdateFragment fragment = new AgeConfirmationUpdateFragment();
        fragment.setArguments(buildArguments(helloName));
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.age_below_16_btn) {
            handleBelow16Click();
        } else if (id == R.id.age_over_16_btn) {
            handleOver16Click();
        }
    }

    @Override
    public boolean canShowReAssociationWithEmagPrompt() {
        return false;
    }

    @Override
    protected void checkFragmentListenerImplementation(Activity activity) {
        // The host must implement AgeConfirmationUpdateFragmentListener; a fragment listener of
        // another type fails with ClassCastException at this cast.
        listener = (AgeConfirmationUpdateFragmentListener) getFragmentListener();
    }

    @Override
    public boolean onBackPressed() {
        handleClose();
        return true;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.title_one_moment);
    }

    @Override
    public boolean onGetActionBarTitleAutoSize() {
        return true;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_age_confirmation_update;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof UpdateCustomerNewsletterTask) {
            UpdateCustomerNewsletterTask newsletterTask = (UpdateCustomerNewsletterTask) task;
            // The task's ageConfirmed flag decides which button's spinner is stopped. The content
            // is cast unchecked, so the task must post an FdApiResult of this response type.
            onNewsletterUpdated((FdApiResult<CustomerNewsletterUpdateResponseData>) result.getContent(), newsletterTask.ageConfirmed);
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object progressContent) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FdTextView tvHelloName = view.findViewById(R.id.age_confirmation_hello_tv);
        // Falls back to an empty name when the arguments are missing or hold no name, since
        // newInstance accepts null.
        tvHelloName.setTextKey(R.string.hello_name, new Object[]{getArguments() != null && getArguments().getString(PARAM_HELLO_NAME) != null ? getArguments().getString(PARAM_HELLO_NAME) : ""});

        FdTextView tvInfo = view.findViewById(R.id.age_confirmation_info_tv);
        FormattingUtils.loadHtml(tvInfo, dataManager.getLocalization(R.string.text_age_check_content));
        // Runs after loadHtml so the links are added to the text just set; email addresses and
        // phone numbers become tappable.
        LinkifyCompat.addLinks(tvInfo, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

        over16Button = view.findViewById(R.id.age_over_16_btn);
        over16Button.setOnClickListener(this);

        below16Button = view.findViewById(R.id.age_below_16_btn);
        below16Button.setOnClickListener(this);
    }
}
