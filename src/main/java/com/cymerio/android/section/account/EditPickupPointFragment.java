/*
 * Creates or edits a pickup-point address made of a full name, a phone number and a chosen pickup
 * point, and saves or deletes it through background tasks. A pointId of 0 means a new entry;
 * otherwise the stored pickup address is looked up in AddressesBo to prefill the form, and the
 * delete button is shown. Choosing the point is handed to the listener, and the choice comes back
 * through onPickupPointSelected. A successful save clears the cached addresses and reloads them,
 * and only after that reload is the first pickup address reported as complete. Failures show
 * popups whose ids lead onPopupButtonClicked back to the step that failed.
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
import com.cymerio.android.DataFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdPickupPointView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.tasks.AddressesListTask;
import com.cymerio.android.section.account.tasks.SavePickupPointTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.tasks.DeleteAddressTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerAddressDeleteResponseData;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

/**
 * As a TextWatcher it re-checks the save button on every edit of either input, and as an editor
 * action listener it lets Done on the phone keyboard submit.
 */
public class EditPickupPointFragment extends BaseFragment implements View.OnClickListener, TaskManager.TaskListener,
        TextWatcher, TextView.OnEditorActionListener {

    /**
     * The same key is used in the arguments and in the saved instance state.
     */
    private static final String ARG_ADDRESS_LIST_CALLED_FOR_CHECKOUT_ADD = "ARG_ADDRESS_LIST_CALLED_FOR_CHECKOUT_ADD";
    private EditPickupPointFragmentListener listener;
    private FdEditText fullNameInput;
    private FdEditText phoneInput;
    private FdProgressButton saveButton;
    private FdProgressButton deleteButton;
    private ViewSwitcher pickupSwitcher;
    private FdPickupPointView pickupPointView;
    private AddressesBo addressesBo;
    private CheckoutBo checkoutBo;
    private AddressesBo.AddressConstraint addressConstraint;
    /**
     * Used to delay the inline field error messages in showFieldError.
     */
    private Handler handler = new Handler();
    private Address selectedAddress;
    private PickupPoint pickupPoint;
    /**
     * 0 marks a new entry: it picks the title, keeps the delete button hidden, and is sent
     * unchanged to SavePickupPointTask.
     */
    private long pointId;
    /**
     * Read from the arguments, overwritten from saved state on recreation, and handed back
     * unchanged in onEditPickupPointComplete.
     */
    private boolean calledForCheckoutAdd;

    public EditPickupPointFragment() {
    }

    public static EditPickupPointFragment newInstance(long pointId, boolean calledForCheckoutAdd, @Nullable AddressesBo.AddressConstraint addressConstraint) {

        Bundle args = new Bundle();
        args.putLong("point_id", pointId);
        args.putBoolean(ARG_ADDRESS_LIST_CALLED_FOR_CHECKOUT_ADD, calledForCheckoutAdd);
        // A null constraint is allowed; it is only passed on to the listener when a point is being
        // picked.
        args.putParcelable("address_constraint", addressConstraint);
        EditPickupPointFragment fragment = new EditPickupPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButtonState();
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        this.listener = (EditPickupPointFragmentListener) getFragmentListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editPickupPoint_saveBtn:
                savePickupPoint();
                // The event is sent after savePickupPoint returns, whether or not validation let
                // the save start.
                FdAppAnalytics.sendEvent("AddedPickupPoint");
                break;
            case R.id.editPickupPoint_pickupPointBtn:
                selectPickupPoint();
                break;
            case R.id.editPickupPoint_deleteBtn:
                // Deleting needs confirmation first; popup 104 is handled in onPopupButtonClicked,
                // where the first button starts the delete.
                showPopUp(104, 0, R.string.pickupPoints_delete_address_alertMessage, true, new Integer[]{R.string.doCheckout_common_yes, R.string.doCheckout_common_cancel});
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            calledForCheckoutAdd = args.getBoolean(ARG_ADDRESS_LIST_CALLED_FOR_CHECKOUT_ADD);
            pointId = args.getLong("point_id");
            addressConstraint = args.getParcelable("address_constraint");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // The action is consumed only when validation passes and the save starts;
                // otherwise false lets the default handling run.
                return savePickupPoint();
        }
        return false;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Nullable
    @Override
    public String onGetActionBarTitle() {
        // A new entry and an existing entry get different titles.
        if (pointId == 0) {
            return getString(R.string.checkout_paymentMethods_pickupPoint);
        }
        return getString(R.string.pickupPoints_details_title);
    }

    @Override
    protected int	 onGetFragmentLayoutId() {
        return R.layout.fragment_edit_pickup_point;
    }

    public void onPickupPointSelected(@NonNull PickupPoint pickupPoint) {
        // Stored so that saving and the saved state both use it; showPickupPoint also enables the
        // save button.
        this.pickupPoint = pickupPoint;
        showPickupPoint(pickupPoint);
    }

    @Override
    public boolean onPopupButtonClicked(int popUpId, int buttonId, Bundle params) {
        // Button 0 is the first button of each popup, which is Try again in showErrorPopUp and Yes
        // in the delete popup. Ids 101 and 102 submit the save again, 103 reloads only the address
        // list, 104 deletes, and any other id, such as the info popup 1001, goes to the base
        // class.
        switch (popUpId) {
            case 101:
            case 102:
                if (buttonId == 0) {
                    savePickupPoint();
                }
                return true;

            case 103:
                if (buttonId == 0) {
                    loadAddresses();
                }
                return true;
            case 104:
                if (buttonId == 0) {
                    deleteAddress();
                }
                return true;
        }

        return super.onPopupButtonClicked(popUpId, buttonId, params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the chosen point and the checkout flag are saved; on recreation onViewCreated reads
        // them back and does not prefill the inputs from stored addresses.
        outState.putParcelable("selected_pickup_point", pickupPoint);
        outState.putBoolean(ARG_ADDRESS_LIST_CALLED_FOR_CHECKOUT_ADD, calledForCheckoutAdd);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // Registering first means results from tasks that finished while stopped are delivered
        // here now.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Each task type has its own result handler, and any other type is ignored.
        if (task instanceof SavePickupPointTask) {
            handleSaveResult((FdApiResult) taskResult.getContent());
        } else if (task instanceof AddressesListTask) {
            handleAddressesListResult((FdApiResult) taskResult.getContent());
        } else if (task instanceof DeleteAddressTask) {
            handleDeleteResult((FdApiResult) taskResult.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int progressCode, Object progressData) {

    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        addressesBo = getAddressesBo();
        checkoutBo = getCheckoutBo();

        fullNameInput = v.findViewById(R.id.editPickupPoint_nameInput);
        fullNameInput.addTextChangedListener(this);

        phoneInput = v.findViewById(R.id.editPickupPoint_phoneInput);
        phoneInput.addTextChangedListener(this);
        phoneInput.setOnEditorActionListener(this);

        pickupSwitcher = v.findViewById(R.id.editPickupPoint_pickupSwitcher);

        pickupPointView = v.findViewById(R.id.editPickupPoint_pickupPointView);
        pickupPointView.setExpanded(true);
        pickupPointView.setShowDistance(false);

        View pickupPointBtn = v.findViewById(R.id.editPickupPoint_pickupPointBtn);
        pickupPointBtn.setOnClickListener(this);

        TextView phonePrefixView = v.findViewById(R.id.editPickupPoint_phonePrefix);

        saveButton = v.findViewById(R.id.editPickupPoint_saveBtn);
        saveButton.setOnClickListener(this);
        saveButton.setTextKey(R.string.doCheckout_addAddress_buttonSave);

        deleteButton = v.findViewById(R.id.editPickupPoint_deleteBtn);
        deleteButton.setOnClickListener(this);

        // The prefix is shown on its own, so the phone input holds the number without it (see
        // getNoPrefixPhone).
        phonePrefixView.setText(addressesBo.getPhonePrefix());

        if (savedInstanceState != null) {
            pickupPoint = savedInstanceState.getParcelable("selected_pickup_point");
            calledForCheckoutAdd = savedInstanceState.getBoolean(ARG_ADDRESS_LIST_CALLED_FOR_CHECKOUT_ADD, false);
        } else {
            // On a fresh open the name and phone are prefilled from the first stored address; with
            // no stored addresses only the name is filled, from the current customer.
            List<Address> addresses = getAddressesBo().getAllAddresses();
            if (addresses.isEmpty()) {
                Customer currentCustomer = dataManager.requireCurrentCustomer();
                fullNameInput.setText(currentCustomer.fullName);
            } else {
                Address firstAddress = addresses.get(0);
                fullNameInput.setText(firstAddress.fields.fullName);
                phoneInput.setText(addressesBo.getNoPrefixPhone(firstAddress.fields));
            }
        }

        if (pointId != 0) {
            selectedAddress = addressesBo.getPickupAddress(pointId);
            // The stored point is used only when the address status is 1 and no point was
            // restored, so a point picked before recreation is kept.
            if (selectedAddress != null && selectedAddress.status == 1) {
                if (pickupPoint == null) {
                    pickupPoint = selectedAddress.pickupPoint;
                }
            }
            // The delete button shows for any non-zero pointId, even when no stored address
            // matches.
            deleteButton.setVisibility(View.VISIBLE);
        }
        if (selectedAddress != null) {
            // The selected address's values replace the prefill taken from the first address or
            // from the customer.
            fillFromAddress(selectedAddress);
        }
        if (pickupPoint != null) {
            showPickupPoint(pickupPoint);
        }
        updateSaveButtonState();
    }

    private void updateSaveButtonState() {
        // Only the point enables the button; empty name or phone is caught later by
        // validateInputs.
        saveButton.setEnabled(pickupPoint != null);
    }

    private AddressesBo getAddressesBo() {
        DataFragment dataFragment = getDataFragment();
        if (dataFragment instanceof ShopDataFragment) {
            return ((ShopDataFragment) dataFragment).getAddressesBo();
        } else if (dataFragment instanceof OrderDataFragment) {
            return ((OrderDataFragment) dataFragment).getAddressesBo();
        } else {
            // Only shop and order data fragments are supported here.
            throw new RuntimeException("Unknown data fragment");
        }
    }

    private CheckoutBo getCheckoutBo() {
        DataFragment dataFragment = getDataFragment();
        if (dataFragment instanceof OrderDataFragment) {
            return ((OrderDataFragment) dataFragment).getCheckoutBo();
        } else {
            // Outside the order flow there is no checkout, so loadAddresses sends null bids.
            return null;
        }
    }

    /**
     * Every field is checked without stopping at the first failure, so name and phone errors can
     * show together; a missing point fails with no field message.
     */
    private boolean validateInputs() {
        String genericFieldError = dataManager.getLocalization(R.string.localization_errorMessages_400_INVALID_VALUE);

        boolean success = true;

        if (TextUtils.isEmpty(fullNameInput.getText())) {
            showFieldError(R.id.editPickupPoint_nameErrorSwitcher, R.id.editPickupPoint_nameErrorText, genericFieldError);
            success = false;
        }

        if (TextUtils.isEmpty(phoneInput.getText())) {
            showFieldError(R.id.editPickupPoint_phoneErrorSwitcher, R.id.editPickupPoint_phoneErrorText, genericFieldError);
            success = false;
        }

        if (pickupPoint == null) {
            success = false;
        }

        return success;
    }

    private void handleAddressesListResult(FdApiResult result) {
        // Ends the loading that began in savePickupPoint and lasted through this reload.
        saveButton.stopLoading();
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                addressesBo.setAddressesResponseData((CustomerAddressResponseData) result.getResponse());
                List<Address> addressesData = addressesBo.getAllAddresses(AddressesBo.AddressConstraint.PICKUP);
                // The first address under the PICKUP constraint is taken as the one just saved; an
                // empty list shows info popup 1001 and logs the case.
                if (addressesData.size() > 0) {
                    Address address = addressesData.get(0);
                    listener.onEditPickupPointComplete(calledForCheckoutAdd, address);
                } else {
                    showInfoPopUp(1001, getString(R.string.localization_appGeneric_genericError));
                    ErrorLogManager.logException(EditPickupPointFragment.class.getSimpleName(), "saved pickup not found in address listing");
                }
                break;
            case FdApiResult.TYPE_ERROR:
                // Popup 103's Try again repeats only this reload, not the save.
                showErrorPopUp(103, result.getError());
        }
    }

    private void handleDeleteResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                CustomerAddressDeleteResponseData deleteResponseData = (CustomerAddressDeleteResponseData) result.getResponse();
                // A success response counts only when its status is "ok"; clearing the cache makes
                // the next reader fetch fresh addresses.
                if ("ok".equals(deleteResponseData.status)) {
                    addressesBo.clearAddressesData();
                    listener.onPickupAddressDeleted();
                } else {
                    showMessage(dataManager.getLocalization(R.string.localization_appGeneric_genericError));
                }
                break;
            case FdApiResult.TYPE_ERROR:
                showMessage(result.getError().getMessage());
        }
        // Runs for every outcome, so the delete button never stays loading.
        deleteButton.stopLoading();
    }

    private void handleSaveResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                // The save button keeps loading through the reload, which
                // handleAddressesListResult ends.
                addressesBo.clearAddressesData();
                loadAddresses();
                break;
            case FdApiResult.TYPE_ERROR:
                saveButton.stopLoading();
                FdApiError error = result.getError();
                // Field errors are shown inline under their inputs; any other error opens popup
                // 102, whose Try again submits the save again.
                if (error.isFdFieldError()) {
                    showFieldErrors(error.getFieldErrors());
                } else {
                    showErrorPopUp(102, error);
                }
        }
    }

    private void selectPickupPoint() {
        listener.onSelectPickupPoint(pickupPoint, addressConstraint);
    }

    private void showInfoPopUp(int popUpId, String message) {
        showPopUp(popUpId, null, message, true, new Integer[]{R.string.genericMessage_buttons_ok});
    }

    private void showErrorPopUp(int popUpId, FdApiError error) {
        showPopUp(popUpId, null, error.getMessage(), true, new Integer[]{R.string.genericMessage_buttons_tryAgain, R.string.doCheckout_common_cancel});
    }

    private void showFieldError(int errorSwitcherId, int errorTextViewId, String message) {
        ViewSwitcher switcher = getView().findViewById(errorSwitcherId);
        FdTextView textView = getView().findViewById(errorTextViewId);
        if (switcher != null && textView != null) {
            // The delay comes from a resource, and nothing is shown if either view is absent.
            int delay = getResources().getInteger(R.integer.account_signup_errorShowDelay);
            FormattingUtils.showMessage(textView, switcher, message, handler, delay);
        }
    }

    private void showFieldErrors(List errors) {
        FdTextView fieldErrorTextView;
        ViewSwitcher fieldErrorSwitcher;
        for (FdError error : (List<FdError>) errors) {
            // Server field names full_name and phone map to their inline slots, and any other
            // field goes to showGeneralFieldErrorIfAny.
            switch (error.errorField) {
                case "full_name":
                    fieldErrorSwitcher = getView().findViewById(R.id.editPickupPoint_nameErrorSwitcher);
                    fieldErrorTextView = getView().findViewById(R.id.editPickupPoint_nameErrorText);
                    break;
                case "phone":
                    fieldErrorSwitcher = getView().findViewById(R.id.editPickupPoint_phoneErrorSwitcher);
                    fieldErrorTextView = getView().findViewById(R.id.editPickupPoint_phoneErrorText);
                    break;
                default:
                    fieldErrorSwitcher = null;
                    fieldErrorTextView = null;
                    break;
            }
            if (fieldErrorTextView != null && fieldErrorSwitcher != null) {
                FormattingUtils.showMessage(fieldErrorTextView, fieldErrorSwitcher, error.errorMessage);
            } else {
                showGeneralFieldErrorIfAny(error);
            }
        }
    }

    private void fillFromAddress(Address address) {
        fullNameInput.setText(address.fields.fullName);
        phoneInput.setText(addressesBo.getNoPrefixPhone(address.fields));
        updateSaveButtonState();
    }

    private void showPickupPoint(PickupPoint pickupPoint) {
        // This is skipped before the view exists; the point is still stored by
        // onPickupPointSelected and shown later by onViewCreated. Otherwise the switcher shows its
        // second child with the point.
        if (pickupSwitcher != null) {
            pickupSwitcher.setDisplayedChild(1);
            pickupPointView.setData(pickupPoint, true);
            updateSaveButtonState();
        }
    }

    private void loadAddresses() {
        String bids = null;
        if (checkoutBo != null) {
            // Bids come from the cart only in the order flow.
            bids = CommonUtils.getBids(checkoutBo.getCartData());
        }
        AddressesListTask task = new AddressesListTask(bids, 0);
        getTaskManager().performTask(task);
    }

    private void deleteAddress() {
        // handleDeleteResult ends this loading.
        deleteButton.startLoading();
        getTaskManager().performTask(new DeleteAddressTask(pointId));
    }

    private boolean savePickupPoint() {
        if (validateInputs()) {
            requireBaseActivity().hideKeyboard();
            saveButton.startLoading();
            // pickupPoint.id cannot be null here, because validateInputs fails when there is no
            // point.
            SavePickupPointTask task = new SavePickupPointTask(pointId, fullNameInput.getText().toString(), phoneInput.getText().toString(), pickupPoint.id);
            getTaskManager().performTask(task);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface EditPickupPointFragmentListener {

        void onSelectPickupPoint(@Nullable PickupPoint selectedPickupPoint, @Nullable AddressesBo.AddressConstraint addressConstraint);

        void onEditPickupPointComplete(boolean calledForCheckoutAdd, @NonNull Address pickupPointAddress);

        void onPickupAddressDeleted();
    }

}
