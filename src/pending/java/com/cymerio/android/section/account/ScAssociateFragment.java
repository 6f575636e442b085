/*
 * Shows the choices for linking a social sign-in account to an existing customer account: entering
 * the account password, or requesting a linking email. The static factory copies a social login
 * response into the arguments, and those arguments are read back into fields before the view is
 * built. onViewCreated shows only the options whose flag is 1 and fills in the explanatory texts.
 * Each button starts a task on the shared task manager, shows its own progress and disables the
 * other button. onTaskFinished restores the buttons and either shows an error dialog or notifies
 * the host through AssociateListener; closing signs the social session out and reports a cancel.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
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
import com.cymerio.android.helpers.DialogUtils;
import com.cymerio.android.utils.FormUtils;
import com.cymerio.android.section.account.tasks.EmailAssociateTask;
import com.cymerio.android.section.shop.tasks.PasswordAssociateTask;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerLoginResponseData;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import network.api.response.ApiResponse;

/**
 * One instance acts as the task result listener, the password text watcher, the click listener for
 * both buttons and the keyboard action listener, so every callback shares the fields below.
 */
public class ScAssociateFragment extends BaseFragment implements TaskManager.TaskResultListener, TextWatcher, View.OnClickListener, TextView.OnEditorActionListener
{
    // args
    private static final String ARG_TYPE = "sc_type";
    private static final String ARG_FIRST_NAME = "sc_first_name";
    private static final String ARG_LAST_NAME = "sc_last_name";
    private static final String ARG_ASSOC_ID = "sc_assoc_id";
    private static final String ARG_EMAIL = "fd_email";
    private static final String ARG_LINK_EMAIL = "action_link_email";
    private static final String ARG_LINK_PASS = "action_link_password";
    private static final String ARG_TC_ACCEPT = "action_tc_accept";

    // params
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Social account id sent with both association tasks; it reads back as 0 when the response had
     * no social account.
     */
    private long associationId;
    private int customerType;
    /**
     * Flags copied from the response's actionRequired; only the value 1 shows an option, and their
     * sum decides whether the "required" label appears.
     */
    private int linkEmail;
    private int linkPassword;

    // ui
    private FdTextView variantsTv;
    private FdTextView requiredTv;

    private FdProgressButton emailBtn;
    private FdProgressButton passwordBtn;
    private ViewSwitcher passwordSwitcher;
    private FdEditText passwordEt;

    /**
     * Main-thread handler passed to FormUtils.showError for the delayed error reset; it is cleared
     * before each validation and in t4, so no reset from an earlier error runs later.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AssociateListener callback;
    /**
     * Delay in milliseconds read from resources in onViewCreated and passed to
     * FormUtils.showError.
     */
    private int resetErrorDelay;

    /**
     * Always stores the email, even when null; social fields and action flags are stored only when
     * their objects are present. Absent keys read back as null or 0, so a response with no
     * actionRequired gives linkEmail = linkPassword = 0, which hides both options and the required
     * label.
     */
    public static Bundle buildArguments(CustomerLoginSocialResponseData data)
    {
        Bundle bundle = new Bundle();

        bundle.putString(ARG_EMAIL, data.email);

        if (data.socialAccount != null)
        {
            bundle.putString(ARG_FIRST_NAME, data.socialAccount.firstName);
            bundle.putString(ARG_LAST_NAME, data.socialAccount.lastName);
            bundle.putLong(ARG_ASSOC_ID, data.socialAccount.id);
            bundle.putInt(ARG_TYPE, data.socialAccount.type);
        }
        if (data.actionRequired != null)
        {
            bundle.putInt(ARG_LINK_EMAIL, data.actionRequired.linkEmail);
            bundle.putInt(ARG_LINK_PASS, data.actionRequired.linkPassword);
            bundle.putInt(ARG_TC_ACCEPT, data.actionRequired.acceptTerms);
        }

        return bundle;
    }

    public static ScAssociateFragment newInstance(CustomerLoginSocialResponseData data)
    {
        ScAssociateFragment fragment = new ScAssociateFragment();
        fragment.t5(buildArguments(data));
        return fragment;
    }

    @Override
    protected void bindCallback()
    {
        // The host returned by getCallbackHost must implement AssociateListener, or this cast
        // throws ClassCastException.
        this.callback = (AssociateListener) getCallbackHost();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        resetErrorDelay = getResources().getInteger(R.integer.milliseconds_to_reset_error);

        // reset default visibility
        view.findViewById(R.id.assoc_with_password_container).setVisibility(linkPassword == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.assoc_with_email_container).setVisibility(linkEmail == 1 ? View.VISIBLE : View.GONE);

        // Associate required tv
        requiredTv = (FdTextView) view.findViewById(R.id.assoc_associate_required_tv);
        requiredTv.setTextFormatted(R.string.label_associate_required, DialogUtils.getSocialName(customerType, localization.getLanguage()));
        // Example: linkEmail 1 and linkPassword 0 give a sum of 1, so the label shows; with both
        // at 0 it is hidden.
        requiredTv.setVisibility((linkEmail + linkPassword) > 0 ? View.VISIBLE : View.GONE);

        // Associate variants tv
        variantsTv = (FdTextView) view.findViewById(R.id.assoc_associate_variants);
        // With the password option, the format receives the social name, first name, last name and
        // email, and the email is highlighted; the email-only text gets no email argument.
        if (linkPassword == 1)
            variantsTv.setText(FormUtils.highlight(String.format(
                            localization.getString(R.string.label_associate_with_password_or_email), DialogUtils.getSocialName(customerType, localization.getLanguage()), firstName, lastName, email
                    ), email)
            );
        else
            variantsTv.setText(String.format(localization.getString(R.string.label_associate_only_with_email), DialogUtils.getSocialName(customerType, localization.getLanguage()), firstName, lastName));

        // email button
        emailBtn = (FdProgressButton) view.findViewById(R.id.assoc_with_email_btn);
        emailBtn.setActivated(true);
        emailBtn.setActivated(true);
        emailBtn.setOnClickListener(this);

        // password button
        passwordSwitcher = (ViewSwitcher) view.findViewById(R.id.assoc_password_vs);

        passwordEt = (FdEditText) view.findViewById(R.id.assoc_password_et);
        passwordEt.addTextChangedListener(this);
        passwordEt.setOnEditorActionListener(this);

        passwordBtn = (FdProgressButton) view.findViewById(R.id.assoc_with_password_btn);
        // The button starts disabled while the field is empty; afterTextChanged keeps it in step
        // with later edits.
        passwordBtn.setEnabled(passwordEt.length() > 0);
        passwordBtn.setOnClickListener(this);

        // needed tasks in case they already exist but have not yet finished
        if (getTaskManager().findTaskByClass(EmailAssociateTask.class) != null)
        {
            // A task still held by the manager, for example when the view is rebuilt during a
            // request, restores its progress state. The email task is checked first, so at most
            // one button shows progress.
            emailBtn.showProgress();
            passwordBtn.setEnabled(false);
        }
        else if (getTaskManager().findTaskByClass(PasswordAssociateTask.class) != null)
        {
            passwordBtn.showProgress();
            emailBtn.setEnabled(false);
        }
    }

    @Override
    public void I4()
    {
        super.I4();
        // Registering first lets results handed over by deliverResults reach onTaskFinished.
        registerTaskListener(this);
        getTaskManager().deliverResults();
    }

    @Override
    public void J4()
    {
        // Unregistering stops task results from reaching this fragment while it is unregistered.
        unregisterTaskListener();
        super.J4();
    }

    @Override
    public void t4()
    {
        super.t4();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void l4(Bundle savedInstanceState)
    {
        super.l4(savedInstanceState);

        // Keys missing from the bundle leave strings null and numbers 0.
        Bundle args = p3();
        if (args != null)
        {
            firstName = args.getString(ARG_FIRST_NAME);
            lastName = args.getString(ARG_LAST_NAME);
            email = args.getString(ARG_EMAIL);
            associationId = args.getLong(ARG_ASSOC_ID);
            customerType = args.getInt(ARG_TYPE);
            linkEmail = args.getInt(ARG_LINK_EMAIL);
            linkPassword = args.getInt(ARG_LINK_PASS);
            args.getInt(ARG_TC_ACCEPT);
        }
    }

    @Override
    public void onTaskProgress(Task task, int msgType, Object msg)
    {

    }

    @Override
    public String getHeaderTitle()
    {
        return getString(R.string.button_login_register);
    }

    @Override
    public int getHeaderType()
    {
        return 1;
    }

    @Override
    public int getNavigationType()
    {
        return 2;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.account_fragment_associate;
    }

    @Override
    public boolean onBackPressed()
    {
        // Back is consumed and asks for confirmation before leaving.
        showCloseDialog();
        return true;
    }

    @Override
    public boolean onDialogAction(int dialogId, int actionId, Bundle args)
    {
        switch (dialogId)
        {
            // Dialog 101 is the close confirmation from showCloseDialog; only action 0 signs out
            // and reports a cancel, and any other action keeps the screen.
            case 101:
                if (actionId == 0)
                {
                    DialogUtils.signOut(customerType);
                    callback.onAssociationCancelled();
                }
                break;
            // Dialog 102 is the email-sent message from onEmailAssociated; any action on it signs
            // out and reports the sent email to the host.
            case 102:
                DialogUtils.signOut(customerType);
                callback.onEmailAssociationSent();
                break;
            default:
                return super.onDialogAction(dialogId, actionId, args);
        }

        return true;
    }

    @Override
    public void onTaskFinished(Task task, TaskResult result)
    {
        // Unchecked casts; each task type must produce the ApiResponse type cast to here.
        if (task instanceof PasswordAssociateTask)
            onPasswordAssociated((ApiResponse<CustomerLoginResponseData>) result.getResult(), (PasswordAssociateTask) task);
        else if (task instanceof EmailAssociateTask)
            onEmailAssociated((ApiResponse<CustomerSocialMailAssociationResponseData>) result.getResult());
    }

    /**
     * TextWatcher methods, will be called when user edits the password field.
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Reacts only to edits in the password field.
        if (s == passwordEt.getEditableText())
        {
            // Enabled follows "not empty" and activated follows validity. A short, invalid
            // password therefore enables the button without activating it, and a click then shows
            // the error through validatePassword.
            passwordBtn.setEnabled(passwordEt.length() > 0);
            passwordBtn.setActivated(FormUtils.isPasswordValid(passwordEt));
        }
    }

    /**
     * EditText.OnEditorActionListener method called on soft keyboard go action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        switch (v.getId())
        {
            case R.id.assoc_password_et:
                // Only the Go action starts association; other actions return false so the default
                // handling goes on.
                if (actionId == EditorInfo.IME_ACTION_GO)
                {
                    getHostActivity().hideKeyboard();
                    associateWithPassword();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * OnClickListener method, called for the association buttons.
     */

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.assoc_with_password_btn:
                associateWithPassword();
                break;
            case R.id.assoc_with_email_btn:
                associateWithEmail();
                break;
        }
    }

    private void showCloseDialog()
    {
        showConfirmDialog(101, 0, R.string.message_close_association, true, R.string.button_yes, R.string.button_no);
    }

    public boolean validatePassword()
    {
        // Drops any pending error reset before a new result is decided.
        handler.removeCallbacksAndMessages(null);
        boolean result = true;

        if (!FormUtils.isPasswordValid(passwordEt))
        {
            result = false;
            FdTextView targetTv = (FdTextView) O3().findViewById(R.id.assoc_password_tv);
            // Shows the error on the password label and switcher; the handler resets it after
            // resetErrorDelay.
            FormUtils.showError(targetTv, passwordSwitcher, null, handler, resetErrorDelay);
        }

        return result;
    }

    private void associateWithPassword()
    {
        if (validatePassword())
        {
            // Disabling the email button keeps a second association from starting while this task
            // runs.
            passwordBtn.showProgress();
            emailBtn.setEnabled(false);
            getTaskManager().addTask(new PasswordAssociateTask(email, passwordEt.getText().toString(), associationId));
        }
    }

    private void associateWithEmail()
    {
        // The email path needs no validation; it uses the email and association id from the
        // arguments.
        emailBtn.showProgress();
        passwordBtn.setEnabled(false);
        getTaskManager().addTask(new EmailAssociateTask(associationId, email));
    }

    void onEmailAssociated(ApiResponse<CustomerSocialMailAssociationResponseData> response)
    {
        // Both buttons are restored before the status is read, whatever the outcome.
        emailBtn.hideProgress();
        passwordBtn.setEnabled(true);

        // Status 2 shows the server message in dialog 1001; status 1 shows dialog 102 with the
        // email highlighted; any other status shows nothing.
        switch (response.getStatus())
        {
            case 2:
                String message = response.getError().getMessage();
                showMessageDialog(1001, null, message, true, R.string.button_ok);
                break;
            case 1:
                Bundle msgArgs = new Bundle();
                msgArgs.putString("highlight_term", email);
                showDialog(102, msgArgs, null, String.format(localization.getString(R.string.message_associate_with_email), email), -1, true, R.string.button_ok);
                break;
        }
    }

    void onPasswordAssociated(ApiResponse<CustomerLoginResponseData> response, PasswordAssociateTask task)
    {
        // The password button keeps its progress on success, because the host takes over through
        // onAssociated; it is hidden only on error.
        emailBtn.setEnabled(true);

        switch (response.getStatus())
        {
            case 2:
                passwordBtn.hideProgress();
                // The first "email" error with a non-empty message replaces the generic text and
                // ends the loop. Other errors go to handleError until one returns true. Example:
                // errors [password, email "X"] call handleError once and show "X"; with no email
                // message the generic oops text stays.
                if (response.getError().hasErrors())
                {
                    String desc = getString(R.string.error_oops);
                    boolean done = false;
                    for (FdError e : response.getError().getErrors())
                    {
                        if ("email".equals(e.field))
                        {
                            if (!TextUtils.isEmpty(e.message))
                            {
                                desc = e.message;
                                break;
                            }
                        }
                        else
                        {
                            if (!done)
                                done = handleError(e);
                        }
                    }

                    showMessageDialog(1001, null, desc, true, R.string.button_ok);
                }
                else
                {
                    String errorMsg = response.getError().getMessage();
                    showMessageDialog(1001, null, errorMsg, true, R.string.button_ok);
                }
                break;
            case 1:
                CustomerLoginResponseData data = response.getData();
                // Passes the password kept by the task, not the current field text.
                callback.onAssociated(data.customer, data.isNewCustomer, task.getPassword());
                break;
        }
    }

    /**
     * Implemented by the host and bound in bindCallback.
     */
    public interface AssociateListener
    {
        void onEmailAssociationSent();
        void onAssociationCancelled();
        void onAssociated(Customer customer, boolean isNew, String password);
    }
}
