/*
 * Shows a form for adding or editing one customer address. The form is built from field
 * definitions held by a shared AddressesBo and backed by a map of per-field configurators. The
 * configurators keep each field's text and selected id apart from the views, so values survive
 * when the view hierarchy is destroyed and rebuilt, and the views are re-bound from the
 * definitions each time. Loading addresses, counties, localities and zip codes, saving and
 * deleting all run as tasks; their results arrive in onTaskComplete or in the base class hooks.
 * Each failure opens a popup whose call id routes the retry in onPopupButtonClicked, and outcomes
 * go to the host through EditAddressFragmentListener.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.android.BaseActivity;
import com.cymerio.android.DataFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.apiresults.ApiSyncRequestHelper;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdSuggestionEditText;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.SuggestionAdapter;
import com.cymerio.android.section.account.adapters.ZipCodeAdapter;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.tasks.AddressesListTask;
import com.cymerio.android.section.account.tasks.CountyListTask;
import com.cymerio.android.section.account.tasks.EditAddressTask;
import com.cymerio.android.section.account.tasks.ZipcodeListTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.tasks.DeleteAddressTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.AddressFieldDefinition;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.County;
import com.cymerio.apicalls.models.CustomerAddressDeleteResponseData;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.CustomerAddressUpdateResponseData;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.Locality;
import com.cymerio.apicalls.models.ZipCodeItem;
import com.cymerio.apicalls.models.ZipCodeResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both the save button and the keyboard's done action lead to saveAddress. An addressId of 0 means
 * a new address, and a positive id means an existing one that can also be deleted.
 */
@SuppressWarnings("Convert2Lambda")
public class EditAddressFragment extends BaseAddressFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Value of the remote config key address_error_behaviour that keeps the screen open when a
     * counties or localities error popup is cancelled; see onErrorClose.
     */
    public static final String BEHAVIOUR_DISMISS = "dismiss";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";

    private LoadingLayout loadingLayout;
    private NestedScrollView scrollView;
    private FdProgressButton saveButton;
    private FdProgressButton deleteButton;
    private FdButton feedbackButton;

    /**
     * Keyed by server field name, such as "county_name". It is filled once in onCreate and never
     * rebuilt, so entries outlive view recreation. Only names present here get a view, even if the
     * server defines more fields.
     */
    private HashMap<String, AddressFieldConfigurator> fieldMap = new HashMap<>();
    private EditAddressFragmentListener listener;
    private SuggestionAdapter localitiesAdapter = new SuggestionAdapter();
    private SuggestionAdapter countiesAdapter = new SuggestionAdapter();
    /**
     * Filled both by ZipCodeFilter while the user types and by onZipCodeSuccess.
     */
    private ZipCodeAdapter zipCodeAdapter = new ZipCodeAdapter(new ZipCodeFilter());
    /**
     * 0 for a new address, otherwise the id of the address being edited; read from the arguments
     * in onAttach.
     */
    private long addressId;
    private int requestCode;
    /**
     * Set only when hosted by an OrderDataFragment; its cart data is then passed to the addresses
     * listing.
     */
    private CheckoutBo checkoutBo;
    /**
     * Created in onCreate, started in onStart and stopped in onStop. Save attempts, validation
     * results and error kinds are counted as metrics on it.
     */
    private Trace trace;

    /**
     * Use this factory method to create a new instance of
     * this fragment for the given address (0 for a new address).
     *
     * @param addressId Address ID
     * @param requestCode Request code passed back to the listener
     * @return A new instance of fragment EditAddressFragment.
     */
    public static EditAddressFragment newInstance(long addressId, int requestCode) {
        // The arguments are read back in onAttach, so they must be set before the fragment is
        // attached.
        EditAddressFragment fragment = new EditAddressFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ADDRESS, addressId);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after a successful save. The cached addresses are dropped so the listing is fetched
     * fresh, and updateBo true makes handleAddressesListResult report to the listener. The save
     * button keeps spinning until that listing returns.
     */
    private void refreshAddressesAfterAdd() {
        addressesBo.clearAddressesData();
        saveButton.startLoading();
        loadAddresses(true);
    }

    /**
     * Clears the cached addresses before telling the host, so later readers of AddressesBo refetch
     * rather than showing the deleted entry.
     */
    private void notifyAddressDeleted() {
        addressesBo.clearAddressesData();
        listener.onEditAddressAddressDeleted(requestCode);
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast fails with ClassCastException if the host's listener does not implement
        // EditAddressFragmentListener.
        listener = (EditAddressFragmentListener) getFragmentListener();
    }

    /**
     * Moves the focus to the next view below the given one, if there is any.
     * @param view the view that currently has the focus
     */
    public void focusNextView(View view) {
        // focusSearch returns null when no focusable view lies below, and then focus stays where
        // it is.
        View nextView = view.focusSearch(View.FOCUS_DOWN);
        if(nextView != null) {
            nextView.requestFocus();
        }
    }

    /**
     * Server errors name id fields, while the form shows name fields, so errors on locality_id and
     * county_id move to locality_name and county_name. For example, an error on county_id appears
     * under the county field. An error whose field has no view falls back to the general error,
     * but once one is shown errorShown stops any more in the same call. A field that already shows
     * an error keeps its first message.
     */
    private void showFieldErrors(@NonNull List<FdError> fieldErrors) {
        boolean errorShown = false;
        for (FdError error : fieldErrors) {
            String fieldName = error.errorField;
            // The metric uses the raw server field name, before remapping.
            trace.incrementMetric("field_err_"+fieldName, 1);
            if ("locality_id".equals(fieldName)) {
                fieldName = "locality_name";
            } else if ("county_id".equals(fieldName)) {
                fieldName = "county_name";
            }

            FdSuggestionEditText fieldView = findFieldView(fieldName);
            if (fieldView != null) {
                if (!fieldView.isShowingError()) {
                    fieldView.showError(error.errorMessage);
                }
            } else if (!errorShown) {
                errorShown = showGeneralFieldErrorIfAny(error);
            }
        }
    }

    @Nullable
    private FdSuggestionEditText findFieldView(@NonNull String fieldName) {
        AddressFieldConfigurator fieldConfig = fieldMap.get(fieldName);
        if (fieldConfig != null && fieldConfig.getView() != null) {
            return fieldConfig.requireView();
        }
        return null;
    }

    /**
     * The view is created in code. bindView copies the configurator's stored state into it, so a
     * rebuilt view shows the value entered before.
     */
    private void addFieldView(@NonNull AddressFieldConfigurator fieldConfig, @NonNull LinearLayout group) {
        FdSuggestionEditText editText = new FdSuggestionEditText(requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fieldConfig.bindView(editText);
        group.addView(editText, params);
    }

    /**
     * Rebuilds the field views from the address field definitions.
     */
    private void populateFieldViews(View view) {
        LinearLayout fieldsLayout = view.findViewById(R.id.address_fields_container);
        if (fieldsLayout.getChildCount() > 0) {
            fieldsLayout.removeAllViews();
        }
        for (AddressFieldDefinition fieldDefinition : addressesBo.getAddressFields()) {
            AddressFieldConfigurator fieldConfig = fieldMap.get(fieldDefinition.fieldName);
            if (fieldConfig != null) {
                addFieldView(fieldConfig, fieldsLayout);
                if ("phone".equals(fieldDefinition.fieldName)) {
                    fieldConfig.setSecondaryLabel(addressesBo.getPhonePrefix());
                }
            }
        }
    }

    /**
     * For a new address, prefills name and phone from the first stored address, or only the
     * customer's full name when there is none. For an existing address, copies every field,
     * including the county and locality ids, from the cached entry. Nothing is filled when that id
     * is not in the cache. Values go through the configurators, so they are kept even if no view
     * is bound yet.
     */
    private void fillFormFromAddress() {
        Address address = null;
        if (addressId == 0) {
            List<Address> addresses = addressesBo.getAllAddresses();
            if (addresses.isEmpty()) {
                setFieldText("full_name", dataManager.requireCurrentCustomer().fullName);
            } else {
                AddressFields fields = addresses.get(0).fields;
                setFieldText("full_name", fields.fullName);
                // The stored phone includes the prefix, which the form shows separately as a
                // label.
                String clearedPhone = addressesBo.getNoPrefixPhone(fields);
                setFieldText("phone", clearedPhone);
            }
        } else {
            if (addressId != 0) {
                address = addressesBo.getAddress(addressId);
            } else {
                address = AddressesBo.getDebugAddress();
            }

            if (address != null) {
                AddressFields fields = address.fields;

                String clearedPhone = addressesBo.getNoPrefixPhone(fields);
                setFieldText("full_name", fields.fullName);
                setFieldText("phone", clearedPhone);
                setFieldText("county_name", fields.countyName);
                setFieldText("locality_name", fields.localityName);
                // Ids are set besides names so the selection fields count as picked;
                // validateFields rejects a selection field whose id is -1.
                setFieldId("county_name", fields.countyId);
                setFieldId("locality_name", fields.localityId);
                setFieldText("street", fields.street);
                setFieldText("details", fields.details);
                setFieldText("zipcode", fields.zipcode);
            }
        }
    }

    /**
     * Does nothing when the address setup has no county list. An empty cached list starts a fetch
     * whose result arrives in onCountiesSuccess. Otherwise the adapter is refilled, and
     * refreshSelection re-applies the stored id so the view can show the matching county.
     */
    private void updateCounties() {
        if (addressesBo.hasCounties()) {
            ArrayList<County> counties = addressesBo.getCounties();
            if (counties.isEmpty()) {
                loadCounties();
            } else {
                countiesAdapter.setData(CommonUtils.convert(counties, countyConverter));
                fieldMap.get("county_name").refreshSelection();
            }
        }
    }

    /**
     * Localities depend on the chosen county, so nothing happens while no county is selected (-1).
     * A missing or empty list for that county starts a fetch and empties the adapter, so
     * localities of another county are not offered meanwhile. onLocalitiesSuccess calls back here
     * to fill it.
     */
    private void updateLocalities() {
        long countyId = fieldMap.get("county_name").getSelectedId();
        if (countyId != -1L) {
            List<Locality> localities = addressesBo.getLocalities(countyId);
            if (localities == null || localities.isEmpty()) {
                loadLocalities(countyId);
                localitiesAdapter.clear();
            } else {
                localitiesAdapter.setData(CommonUtils.convert(localities, localityConverter));
                fieldMap.get("locality_name").refreshSelection();
            }
        }
    }

    private void logError(String error, String message) {
        ErrorLogManager.logAppError("EditAddress", error, message);
    }

    /**
     * updateBo true means the listing follows a successful save; false means the initial load. On
     * success the form is rebuilt from the new field definitions and refilled. After a save, the
     * first personal address goes to onEditAddressAddressUpdated; an empty list is logged and the
     * screen closed. Errors use call id 105 after a save and 104 on the initial load, so the retry
     * repeats the same kind of listing.
     */
    private void handleAddressesListResult(FdApiResult result, AddressesListTask task) {
        if (task.updateBo) saveButton.stopLoading();

        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: //ok
                addressesBo.setAddressesResponseData((CustomerAddressResponseData) result.getResponse());
                populateFieldViews(getView());
                fillFormFromAddress();
                updateCounties();
                updateLocalities();

                if (task.updateBo) {
                    List<Address> personalAddresses = addressesBo.getAllAddresses(AddressesBo.AddressConstraint.PERSONAL);
                    if (CommonUtils.isIndexValid(0, personalAddresses)) {
                        Address address = personalAddresses.get(0);
                        listener.onEditAddressAddressUpdated(requestCode, address);
                    } else {
                        ErrorLogManager.logAppError("EditAddress", "ADD_LISTING_EMPTY", "Address listing returns empty array after address add");
                        listener.onEditAddressClose(requestCode);
                    }

                }
                break;
            case FdApiResult.TYPE_ERROR: //fail
                loadingLayout.stopLoading();
                showApiError(task.updateBo ? 105 : 104, result.getError());
                break;
        }
    }

    /**
     * A transport success still counts as a failure unless the response status is "ok". Both kinds
     * of failure use call id 102, whose retry button deletes again. The delete button stops
     * spinning in every case.
     */
    private void handleDeleteResult(FdApiResult result) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: //ok
                CustomerAddressDeleteResponseData deleteResponse = (CustomerAddressDeleteResponseData) result.getResponse();
                if ("ok".equals(deleteResponse.status)) {
                    notifyAddressDeleted();
                } else {
                    showErrorPopup(102, dataManager.getLocalization(R.string.generic_error_message));
                }
                break;
            case FdApiResult.TYPE_ERROR: //fail
                showApiError(102, result.getError());
                break;
        }
        deleteButton.stopLoading();
    }

    /**
     * A success with status "ok" does not notify the host here; it reloads the addresses first,
     * and the listener is told from handleAddressesListResult. Server field errors are shown
     * inline on the fields. Other errors open popup 101, whose retry rebuilds the address from the
     * form and saves again.
     */
    private void handleEditResult(FdApiResult result) {
        // Stopped before the switch; on success refreshAddressesAfterAdd starts it again, so the
        // spinner stays up while the listing loads.
        saveButton.stopLoading();
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: // ok
                CustomerAddressUpdateResponseData updateResponse = (CustomerAddressUpdateResponseData) result.getResponse();
                if ("ok".equals(updateResponse.status)) {
                    refreshAddressesAfterAdd();
                } else {
                    showErrorPopup(101, dataManager.getLocalization(R.string.generic_error_message));
                }
                break;
            case FdApiResult.TYPE_ERROR: // fail
                if (result.getError().isFdFieldError()) {
                    trace.incrementMetric("field_error", 1);
                    showFieldErrors(result.getError().getFieldErrors());
                } else {
                    trace.incrementMetric("api_error", 1);
                    showApiError(101, result.getError());
                }
                break;
        }
    }

    /**
     * Dispatches the results of the listing, save and delete tasks; every other task goes to the
     * base class.
     */
    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        if (task instanceof AddressesListTask) {
            handleAddressesListResult((FdApiResult) taskResult.getContent(), (AddressesListTask) task);
        } else if (task instanceof EditAddressTask) {
            handleEditResult((FdApiResult) taskResult.getContent());
        } else if (task instanceof DeleteAddressTask) {
            handleDeleteResult((FdApiResult) taskResult.getContent());
        } else {
            super.onTaskComplete(task, taskResult);
        }

        // Runs after every task result, so the loading overlay never stays up once a result has
        // been handled.
        loadingLayout.stopLoading();
    }

    /**
     * Shared by saveAddress and the retry of popup 101. It sends the current addressId, which is 0
     * for a new address.
     */
    private void startSave(final Address address) {
        requireBaseActivity().hideKeyboard();
        saveButton.startLoading();
        editAddressTask(addressId, address.fields);
    }

    /**
     * Throws NullPointerException for a name missing from fieldMap; callers pass only names
     * registered in onCreate.
     */
    private void setFieldId(@NonNull String fieldName, long id) {
        AddressFieldConfigurator fieldConfig = fieldMap.get(fieldName);
        fieldConfig.setSelectedId(id);
    }

    private void setFieldText(@NonNull String fieldName, String text) {
        AddressFieldConfigurator fieldConfig = fieldMap.get(fieldName);
        fieldConfig.setInputValue(text);
    }

    private void showApiError(int callId, FdApiError fdApiError) {
        showErrorPopup(callId, fdApiError.getMessage());
    }

    /**
     * Every popup offers retry at index 0 and cancel at index 1, and every message is also logged
     * as ADDRESS_API_ERROR.
     */
    private void showErrorPopup(int callId, String message) {
        showPopUp(callId, null, message, true, new Integer[]{R.string.popup_button_retry, R.string.popup_button_cancel});
        logError("ADDRESS_API_ERROR", message);
    }

    /**
     * Android's Filter runs performFiltering on a background thread, which is why the zip code
     * request can block there. It runs publishResults on the UI thread, where the adapter and
     * fields are changed.
     */
    private class ZipCodeFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Fewer than 4 characters, such as "123", makes no request and returns null, which
            // publishResults ignores. Input like "1234" queries the server with the other three
            // parameters null.
            if (constraint.length() >= 4) {
                RequestFuture<FdApiResult<ZipCodeResponseData>> requestZipCode = FdApi.getZipcode(null, null, null, (String) constraint);
                FdApiResult result = new ApiSyncRequestHelper<>(requestZipCode).getSyncResult();
                // Failures and a missing list also end in null, so errors leave the current
                // suggestions unchanged.
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    ArrayList<ZipCodeItem> zipCodeItems = ((ZipCodeResponseData) result.getResponse()).zipCodes;
                    if (zipCodeItems != null) {
                        Filter.FilterResults filterResults = new Filter.FilterResults();

                        filterResults.values = zipCodeItems;
                        filterResults.count = zipCodeItems.size();

                        return filterResults;
                    }
                }
            }
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            if (results != null && results.values != null) {
                List<ZipCodeItem> zipCodeItems = (List<ZipCodeItem>) results.values;
                // A single match is applied at once and the list cleared, so the user need not
                // pick it; several matches are offered as suggestions.
                if (results.count == 1) {
                    onZipCodeSelected(zipCodeItems.get(0));
                    zipCodeAdapter.clear();
                } else {
                    zipCodeAdapter.setData(zipCodeItems);
                }
            }
        }
    }

    private void loadAddresses(boolean updateBo) {
        // Cart bids are sent only in the checkout flow, when checkoutBo is set; otherwise null is
        // passed.
        getTaskManager().performTask(new AddressesListTask(updateBo, checkoutBo != null ? CommonUtils.getBids(checkoutBo.getCartData()) : null, 0));
    }

    private void deleteAddressTask(long addressId) {
        getTaskManager().performTask(new DeleteAddressTask(addressId));
    }

    private void editAddressTask(long addressId, AddressFields fields) {
        getTaskManager().performTask(new EditAddressTask(addressId, fields));
    }

    private void openFeedback() {
        requireBaseActivity().startFeedbackActivity(true);
    }

    /**
     * Only asks for confirmation; index 0 of popup 109 runs deleteCurrentAddress.
     */
    private void confirmDelete() {
        addressesBo.getAddress(addressId);
        showPopUp(109, 0, R.string.address_delete_confirm, true, new Integer[]{R.string.popup_button_delete, R.string.popup_button_cancel});
    }

    /**
     * Returns whether the form was valid, which onEditorAction passes back as handled. Invalid
     * fields get inline errors and nothing is sent. A valid form equal to the stored address skips
     * the request and hands the built address straight to the listener. Otherwise the save task
     * starts, and the listener hears back only after the reload.
     */
    private boolean saveAddress() {
        trace.incrementMetric("save", 1);
        if (validateFields(true)) {
            trace.incrementMetric("field_valid", 1);
            Address address = buildAddressFromFields();
            if (addressesBo.wasAddressEdited(address)) {
                addressesBo.getAddress(addressId);
                startSave(address);
            } else {
                listener.onEditAddressAddressUpdated(requestCode, address);
            }
            return true;
        }
        trace.incrementMetric("field_invalid", 1);
        return false;
    }

    @Override
    void loadCounties() {
        loadingLayout.startLoading();
        super.loadCounties();
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        Bundle args = requireArguments();
        requestCode = args.getInt(KEY_REQUEST_CODE);

        addressId = args.getLong(KEY_ADDRESS);
        setScreenName((addressId != 0) ? "AddressEdit" : "AddressAdd");
    }

    @Nullable
    @Override
    protected String onBackConfirmationMessage() {
        return addressesBo.wasAddressEdited(buildAddressFromFields()) ? dataManager.getLocalization(R.string.address_discard_changes) : null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save) {
            saveAddress();
        } else if (id == R.id.del) {
            confirmDelete();
        } else if (id == R.id.feedback) {
            openFeedback();
        }
    }

    @Override
    protected void onCountiesError(FdApiError result) {
        loadingLayout.stopLoading();
        showApiError(103, result);
    }

    @Override
    protected void onCountiesSuccess(ArrayList<County> counties) {
        loadingLayout.stopLoading();
        countiesAdapter.setData(CommonUtils.convert(counties, countyConverter));
        fieldMap.get("county_name").refreshSelection();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard from closing on touches outside an input while this fragment exists;
        // onDestroy turns this off again.
        setSoftInputResize((BaseActivity) requireActivity(), true);

        // addressId is already set by onAttach, so edit and add get differently named traces.
        trace = FirebasePerformance.getInstance().newTrace(addressId > 0 ? "edit_address" : "new_address");

        FdSuggestionEditText.OnSuggestionAdapterListener countiesListener = new FdSuggestionEditText.OnSuggestionAdapterListener() {
            @Override
            public void onExpansionChanged(FdSuggestionEditText button, boolean expanded) {
                if (expanded) scrollView.smoothScrollTo(0, button.getTop());
            }

            @Override
            public void onItemSelected(FdSuggestionEditText button, int position, long id) {
                // Picking a county relabels the locality field with that county's locality type,
                // reloads its localities and then moves focus on.
                County county = addressesBo.getCounty(id);
                fieldMap.get("locality_name").setLabel(getString(R.string.address_locality_type_label, county.localityType));
                updateLocalities();
                focusNextView(button);
            }
        };

        FdSuggestionEditText.OnSuggestionAdapterListener localityListener = new FdSuggestionEditText.OnSuggestionAdapterListener() {
            @Override
            public void onExpansionChanged(FdSuggestionEditText button, boolean expanded) {
                if (expanded) scrollView.smoothScrollTo(0, button.getTop());
            }

            @Override
            public void onItemSelected(FdSuggestionEditText button, int position, long id) {
                focusNextView(button);
            }
        };

        FdSuggestionEditText.OnSuggestionAdapterListener zipcodeListener = new FdSuggestionEditText.OnSuggestionAdapterListener() {
            @Override
            public void onExpansionChanged(FdSuggestionEditText button, boolean expanded) {
                if (expanded) scrollView.smoothScrollTo(0, button.getTop());
            }

            @Override
            public void onItemSelected(FdSuggestionEditText button, int position, long id) {
                // A zip code pick sets county, locality and zip code, so focus jumps to the street
                // field rather than the next view.
                ZipCodeItem zipCodeItem = zipCodeAdapter.getItem(position);
                onZipCodeSelected(zipCodeItem);
                View streetField = findFieldView("street");
                if (streetField != null) {
                    streetField.requestFocus();
                }
            }

            @Override
            public void onRightImageClick(FdSuggestionEditText button) {
                // Leaves zip code selection to the host and passes the current county and locality
                // ids, which are -1 when unset.
                listener.onEditAddressToSelectZipCode(
                        fieldMap.get("county_name").getSelectedId(),
                        fieldMap.get("locality_name").getSelectedId());
            }
        };

        // Arguments are, in order: view id, label, hint, input type, required, selection mode,
        // right image visible, adapter and listener. Only county and locality are selection
        // fields, which must be picked from a list. Only the zip code shows the right image, and
        // details is the only optional field.
        fieldMap.put("full_name", new AddressFieldConfigurator(R.id.address_full_name,
                getString(R.string.address_full_name_label),
                getString(R.string.field_required_hint),
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                true,
                false,
                false,
                null,
                null));

        fieldMap.put("phone", new AddressFieldConfigurator(R.id.address_phone,
                getString(R.string.address_phone_label),
                getString(R.string.field_required_hint),
                InputType.TYPE_CLASS_PHONE,
                true,
                false,
                false,
                null,
                null));

        fieldMap.put("zipcode", new AddressFieldConfigurator(R.id.address_zipcode,
                getString(R.string.address_zipcode_label),
                getString(R.string.field_required_hint),
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
                true,
                false,
                true,
                zipCodeAdapter,
                zipcodeListener));

        fieldMap.put("county_name", new AddressFieldConfigurator(R.id.address_county,
                getString(R.string.address_county_label),
                getString(R.string.field_required_hint),
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
                true,
                true,
                false,
                countiesAdapter,
                countiesListener));

        fieldMap.put("locality_name", new AddressFieldConfigurator(R.id.address_locality,
                getString(R.string.address_locality_label),
                getString(R.string.field_required_hint),
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
                true,
                true,
                false,
                localitiesAdapter,
                localityListener));

        fieldMap.put("street", new AddressFieldConfigurator(R.id.address_street,
                getString(R.string.address_street_label),
                getString(R.string.field_required_hint),
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
                true,
                false,
                false,
                null,
                null));

        fieldMap.put("details", new AddressFieldConfigurator(R.id.address_details,
                getString(R.string.address_details_label),
                getString(R.string.field_optional_hint) ,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                false,
                false,
                false,
                null,
                null));
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_edit_address;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, root, savedInstanceState);
        DataFragment dataFragment = getDataFragment();
        if (dataFragment instanceof ShopDataFragment) {
            addressesBo = ((ShopDataFragment) dataFragment).getAddressesBo();
        } else if (dataFragment instanceof OrderDataFragment) {
            OrderDataFragment orderDataFragment = (OrderDataFragment) dataFragment;
            addressesBo = orderDataFragment.getAddressesBo();
            checkoutBo = orderDataFragment.getCheckoutBo();
        } else {
            ErrorLogManager.logException("EditAddress", "Address bo can't be created for EditAddressFragment: " + this);
        }

        // Needs addressesBo, so it comes after the lookup. If the field definitions are still
        // empty here, the form is rebuilt when the listing arrives.
        populateFieldViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        setSoftInputResize((BaseActivity) requireActivity(), false);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (String fieldName : fieldMap.keySet()) {
            AddressFieldConfigurator fieldConfig = fieldMap.get(fieldName);
            fieldConfig.clearView();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean ret = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ret = saveAddress();
        }
        return ret;
    }

    /**
     * Returns true, meaning a cancelled counties or localities error closes the screen, unless
     * remote config sets address_error_behaviour to "dismiss".
     */
    public boolean onErrorClose() {
        return !FirebaseRemoteConfig.getInstance().getString("address_error_behaviour").equals(BEHAVIOUR_DISMISS);
    }

    @Override
    public String onGetActionBarCloseConfirmationMessage() {
        // When the request code is 2 and a return is in progress, the return warning comes first.
        // Otherwise the same discard check as for back applies.
        if (requestCode == 2 && ((ShopDataFragment) getDataFragment()).getReturnsBo().isReturnInProgress()) {
            return dataManager.getLocalization(R.string.return_in_progress_leave);
        }
        return addressesBo.wasAddressEdited(buildAddressFromFields()) ? dataManager.getLocalization(R.string.address_discard_changes) : null;
    }

    @Override
    public String onGetActionBarTitle() {
        return (addressId > 0) ? getString(R.string.address_edit_title) : getString(R.string.address_add_title);
    }

    @Override
    protected void onLocalitiesError(FdApiError result) {
        showApiError(108, result);
    }

    @Override
    protected void onLocalitiesSuccess(ArrayList<Locality> localities) {
        updateLocalities();
    }

    @Override
    public boolean onPopupButtonClicked(int callId, int buttonIndex, Bundle callParams) {
        switch (callId) {
            case 103:
                if (buttonIndex == 0) {
                    loadCounties();
                } else if (onErrorClose()) {
                    listener.onEditAddressClose(requestCode);
                }

                return true;
            case 108:
                if (buttonIndex == 0) {
                    // The retry is skipped if the county was cleared meanwhile, since localities
                    // need a county id.
                    if (fieldMap.get("county_name").getSelectedId() != -1L) {
                        loadLocalities(fieldMap.get("county_name").getSelectedId());
                    }
                } else if (onErrorClose()) {
                    listener.onEditAddressClose(requestCode);
                }
                return true;
            case 101:
                if (buttonIndex == 0) {
                    // Rebuilds the address from the current fields, so edits made after the
                    // failure are included.
                    startSave(buildAddressFromFields());
                }
                return true;
            case 105:
                if (buttonIndex == 0) {
                    loadAddresses(true);
                }
                return true;
            case 104:
                if (buttonIndex == 0) {
                    loadAddresses(false);
                }
                return true;
            case 109:
                // delete
                if (buttonIndex == 0) {
                    deleteCurrentAddress();
                }
                return true;
            case 102:
                if (buttonIndex == 0) {
                    deleteCurrentAddress();
                }
                return true;
        }
        return super.onPopupButtonClicked(callId, buttonIndex, callParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        trace.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        trace.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.fields_scroller);
        loadingLayout = view.findViewById(R.id.loading);

        saveButton = view.findViewById(R.id.save);
        saveButton.setTextKey(R.string.address_save);

        deleteButton = view.findViewById(R.id.del);
        feedbackButton = view.findViewById(R.id.feedback);

        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);

        // Delete is offered only for an existing address; feedback stays hidden in both cases.
        boolean addressExists = (addressId > 0);
        deleteButton.setVisibility(addressExists ? View.VISIBLE : View.GONE);
        feedbackButton.setVisibility(View.GONE);

        if (getTaskManager().findTask(AddressesListTask.class) == null &&
                getTaskManager().findTask(CountyListTask.class) == null) {

            if (addressesBo.getAddressFields().size() == 0) {
                loadingLayout.startLoading();
                loadAddresses(false);
            } else if (addressesBo.hasCounties()) {
                if (addressesBo.getCounties().size() == 0) {
                    loadCounties();
                } else {
                    loadingLayout.stopLoading();
                }
            } else {
                loadingLayout.stopLoading();
            }
        }

        // Skipped when state is being restored, so restored input is not overwritten by the stored
        // address.
        if (savedInstanceState == null) fillFormFromAddress();
        // Runs every time so the adapters refill from cached data and the stored selections are
        // re-applied to the new views.
        updateCounties();
        updateLocalities();
    }

    /**
     * A zip code sets county, locality and zip code, but the street is taken from it only while
     * the street field is empty, so a typed street is kept.
     */
    public void onZipCodeSelected(@NonNull ZipCodeItem item) {
        setFieldId("county_name", item.countyId);
        setFieldId("locality_name", item.localityId);
        setFieldText("zipcode", item.zipCode);
        AddressFieldConfigurator streetField = fieldMap.get("street");
        String street = streetField.getInputValue();
        if (TextUtils.isEmpty(street)) {
            setFieldText("street", item.street);
        }
    }

    @Override
    protected void onZipCodeSuccess(ZipcodeListTask zipcodeTask, ArrayList<ZipCodeItem> zipCodeItem) {
        AddressFieldConfigurator zipcodeField = fieldMap.get("zipcode");
        FdSuggestionEditText zipcodeView = zipcodeField.requireView();
        if (!TextUtils.equals(zipcodeView.getInputText(), zipcodeTask.getZipcode())) {
            // Discard this response if it belongs to another previous zipcode
            return;
        }
        if (zipCodeItem.size() == 1) {
            onZipCodeSelected(zipCodeItem.get(0));
            zipCodeAdapter.clear();
        } else {
            zipCodeAdapter.setData(zipCodeItem);
        }
    }

    @Override
    protected void onZipCodeError(FdApiError result) {
        // do not display any error
    }

    public void setSoftInputResize(@NonNull BaseActivity activity, boolean dontHide) {
        // Only toggles whether the activity keeps the keyboard open on touches outside an input;
        // true keeps it open.
        activity.setDontHideKeyboardOnTouchOutside(dontHide);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    /**
     * Checks only required fields that the server defines and that have a bound view. A selection
     * field is invalid while nothing is picked (id -1): empty text gets the required message, and
     * typed but unpicked text gets select-from-list. A plain field is invalid when empty. With
     * showErrors every invalid field is marked and logged; without it, the loop stops at the first
     * failure.
     */
    private boolean validateFields(boolean showErrors) {
        boolean valid = true;
        for (AddressFieldDefinition fieldDefinition : addressesBo.getAddressFields()) {
            AddressFieldConfigurator fieldConfig = fieldMap.get(fieldDefinition.fieldName);
            if (fieldConfig != null && fieldConfig.required) {
                FdSuggestionEditText view = fieldConfig.getView();
                if (view == null) continue;

                if (view.isSelectionMode() && view.getSelectedId() == -1) {
                    valid = false;
                    if (showErrors) {
                        view.showError(view.getInputText().isEmpty() ? R.string.field_required_error : R.string.address_select_from_list);
                        logError("ADDRESS_VALIDATION_ERROR", "Required:" + fieldConfig.getLabelText());
                    } else {
                        // no need to continue
                        break;
                    }
                }
                if (!view.isSelectionMode() && TextUtils.isEmpty(view.getInputText())) {
                    valid = false;
                    if (showErrors) {
                        view.showError(R.string.field_required_error);
                        logError("ADDRESS_VALIDATION_ERROR", "Required:" + fieldConfig.getLabelText());
                    } else {
                        // no need to continue
                        break;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Copies only fields that the server defines and fieldMap holds; the rest keep a new
     * AddressFields' defaults. The phone prefix shown as a label is put back, so prefix "+12" and
     * input "345" give "+12345". Saving and both unsaved-changes checks use the result.
     */
    private Address buildAddressFromFields() {
        Address address = new Address();
        address.addressId = addressId;
        address.fields = new AddressFields();
        List<AddressFieldDefinition> addressFields = addressesBo.getAddressFields();
        for (AddressFieldDefinition fieldDefinition : addressFields) {
            String fieldName = fieldDefinition.fieldName;
            AddressFieldConfigurator fieldConfig = fieldMap.get(fieldName);
            if (fieldConfig != null) {
                if ("full_name".equals(fieldName)) {
                    address.fields.fullName = fieldConfig.getInputValue();
                } else if ("phone".equals(fieldName)) {
                    if (addressesBo.getPhonePrefix() != null) {
                        address.fields.phone = addressesBo.getPhonePrefix() + fieldConfig.getInputValue();
                    } else {
                        address.fields.phone = fieldConfig.getInputValue();
                    }
                } else if ("county_name".equals(fieldName)) {
                    address.fields.countyName = fieldConfig.getInputValue();
                    address.fields.countyId = fieldConfig.getSelectedId();
                } else if ("locality_name".equals(fieldName)) {
                    address.fields.localityName = fieldConfig.getInputValue();
                    address.fields.localityId = fieldConfig.getSelectedId();
                } else if ("street".equals(fieldName)) {
                    address.fields.street = fieldConfig.getInputValue();
                } else if ("zipcode".equals(fieldName)) {
                    address.fields.zipcode = fieldConfig.getInputValue();
                } else if ("details".equals(fieldName)) {
                    address.fields.details = fieldConfig.getInputValue();
                }
            }
        }
        return address;
    }

    /**
     * Reached from the confirmation popup and from the delete retry.
     */
    private void deleteCurrentAddress() {
        requireBaseActivity().hideKeyboard();
        deleteButton.startLoading();
        deleteAddressTask(addressId);
    }

    /**
     * Keeps a field's setup and current value apart from its view, which may be bound, cleared and
     * bound again as the view is recreated. While a view is bound, reads refresh from it and
     * writes go to both; without one, only the stored values change.
     */
    private static class AddressFieldConfigurator {

        private int viewId;
        private boolean selectionMode;
        private boolean rightImageVisible;
        private String inputValue;
        private String labelText;
        private String hintKey;
        /**
         * -1 means nothing is picked from the suggestion list.
         */
        private long selectedId = -1L;
        private FdExpandableSpinner.Adapter adapter;
        private FdSuggestionEditText.OnSuggestionListener suggestionListener;
        private int inputType;
        /**
         * Read directly by validateFields.
         */
        boolean required;
        private FdSuggestionEditText view;

        AddressFieldConfigurator(int viewId, String label, String hintKey, int inputType, boolean required, boolean selectionMode, boolean rightImageVisible, FdExpandableSpinner.Adapter adapter, FdSuggestionEditText.OnSuggestionListener suggestionListener) {
            this.viewId = viewId;
            this.required = required;
            this.selectionMode = selectionMode;
            this.rightImageVisible = rightImageVisible;
            this.inputType = inputType;
            this.labelText = label;
            this.hintKey = hintKey;
            this.adapter = adapter;
            this.suggestionListener = suggestionListener;
        }

        String getLabelText() {
            return labelText;
        }

        void clearView() {
            view = null;
        }

        public FdSuggestionEditText getView() {
            return view;
        }

        /**
         * Applies the stored text and selected id to the new view, so a view recreated after
         * onDestroyView shows the earlier input.
         */
        public void bindView(FdSuggestionEditText editText) {
            view = editText;
            view.setHintKey(hintKey);
            view.setInputLabel(labelText);
            view.setInputType(inputType);
            if (adapter != null) {
                view.setAdapter(adapter);
            }
            view.setSelectionMode(selectionMode);
            view.setRightImageVisible(rightImageVisible);
            view.setId(viewId);
            view.setInputText(inputValue);
            view.setSelectedId(selectedId);

            // Keeps the selected id and text in sync, then forwards to the field's own listener
            view.setOnSuggestionListener(new FdSuggestionEditText.OnSuggestionListener() {
                @Override
                public void onItemSelected(FdSuggestionEditText button, int position, long id) {
                    selectedId = id;
                    if (suggestionListener != null) {
                        suggestionListener.onItemSelected(button, position, id);
                    }
                }

                @Override
                public void onNothingSelected(FdSuggestionEditText editText) {
                    // Resetting to -1 makes validateFields reject a selection field once its pick
                    // is cleared.
                    selectedId = -1L;
                    if (suggestionListener != null) {
                        suggestionListener.onNothingSelected(editText);
                    }
                }

                @Override
                public void onExpansionChanged(FdSuggestionEditText editText, boolean expanded) {
                    if (suggestionListener != null) {
                        suggestionListener.onExpansionChanged(editText, expanded);
                    }
                }

                @Override
                public void onRightImageClick(FdSuggestionEditText editText) {
                    if (suggestionListener != null) {
                        suggestionListener.onRightImageClick(editText);
                    }
                }

                @Override
                public void onTextChanged(String s) {
                    // Follows every text change, so the value stays current after the view is
                    // cleared.
                    inputValue = s;
                    if (suggestionListener != null) {
                        suggestionListener.onTextChanged(s);
                    }
                }
            });
        }

        /**
         * Throws IllegalStateException when no view is bound, rather than returning null like
         * getView.
         */
        FdSuggestionEditText requireView() {
            if (view == null) {
                throw new IllegalStateException("AddressFieldConfigurator "  + this + " misses a view.");
            }
            return view;
        }

        void setInputValue(String value) {
            inputValue = value;
            if (getView() != null) {
                getView().setInputText(value);
            }
        }

        String getInputValue() {
            // Refreshes the stored text from the view when one is bound; otherwise it returns the
            // last value seen, which is null for a field never filled.
            if(getView() != null) {
                inputValue = getView().getInputText();
            }
            return inputValue;
        }

        /**
         * Not stored, so bindView restores the original label on a rebuilt view.
         */
        void setLabel(String label) {
            if (view != null) {
                view.setInputLabel(label);
            }
        }

        void setSecondaryLabel(String label) {
            if (view != null) {
                view.setInputLabelSecond(label);
            }
        }

        void setSelectedId(long id) {
            selectedId = id;
            if (getView() != null) {
                getView().setSelectedId(id);
            }
        }

        long getSelectedId() {
            return selectedId;
        }

        /**
         * Re-applies the stored id after the adapter gets new data, so the view can show the item
         * for that id.
         */
        void refreshSelection() {
            if (getView() != null) {
                getView().setSelectedId(selectedId);
            }
        }
    }

    /**
     * Implemented by the host. Every callback but the zip code request carries the request code
     * from newInstance.
     */
    public interface EditAddressFragmentListener {
        void onEditAddressAddressUpdated(int requestCode, @NonNull Address address);

        void onEditAddressAddressDeleted(int requestCode);

        void onEditAddressClose(int requestCode);

        void onEditAddressToSelectZipCode(long countyId, long localityId);
    }

}
