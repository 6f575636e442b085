/*
 * Runs the form where the user gives a return contact's name and phone and picks a pickup point,
 * and enables submit only once all three are present. The mutable returnContact is shared by every
 * path: it is read from the arguments in onAttach, replaced by saved state in onViewCreated, or
 * built there from the first saved address or the customer's name. Point choices come through the
 * public selection methods or the "select_return_point" fragment result, and each one rewrites the
 * contact's point id and source and shows the point. Submitting checks the phone against a
 * remote-config regex and then passes the updated contact to the host listener.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentResultListener;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdPickupPointView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.section.account.models.ReturnContact;
import com.cymerio.android.section.shop.ReturnPointsBottomSheetDialogFragment;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.PickupPoint;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click, text-change, editor-action and fragment-result listener, so each of those
 * callbacks below is wired to views or the parent fragment manager in onViewCreated.
 */
public class EditReturnPointFragment extends BaseFragment implements View.OnClickListener, TextWatcher,
                                                                     TextView.OnEditorActionListener,
                                                                     FragmentResultListener {



    /**
     * The value 1 is what onViewCreated compares returnCalledFrom with to pick the submit button
     * label.
     */
    public interface EditReturnCalledFrom {
        int ACCOUNT_RETURN_REQUEST = 1;

    }

    /**
     * Host callbacks: onSelectReturnPoint asks the host to open point selection for a method,
     * source and point id (0 when a new point is wanted), and onReturnContactSaved receives the
     * edited contact after a valid submit.
     */
    public interface EditReturnPointFragmentListener {
        void onSelectReturnPoint(@NonNull String returnMethod, @NonNull PickupSource pointSource, long pointId);

        void onReturnContactSaved(@NonNull ReturnContact contact);
    }

    private FdTextView messageView;
    private ViewSwitcher messageSwitcher;

    private View                            returnPointsButton;
    private int                             messageDuration;
    private int                             returnCalledFrom;
    /**
     * Edited in place by point selection and by submit. After onViewCreated runs without saved
     * state it is never null, because one is built there when the arguments carry none.
     */
    private ReturnContact                   returnContact;
    /**
     * Remote-config flag that gates the saved-return-point suggestion button and the automatic
     * pick of the first saved point.
     */
    private boolean                         suggestSavedReturnPointsEnabled;
    private AddressesBo                     addressesBo;
    private ReturnsBo                       returnsBo;
    private FdEditText                      nameEditText;
    private FdEditText                      phoneEditText;
    private PickupPointsBo                  pickupPointsBo;
    private ViewSwitcher                    pickupSwitcher;
    private FdPickupPointView               pickupPointView;
    /**
     * One of the three conditions in isFormComplete, and it is written into the saved instance
     * state.
     */
    private PickupPoint                     selectedPickupPoint;
    private FdTextView                      titleView;
    private FdProgressButton                submitButton;
    private EditReturnPointFragmentListener listener;
    private String                          methodType;
    /**
     * Remote-config pattern for the phone. When it is empty, submitContact skips format checking.
     */
    private String                          phoneRegex;
    /**
     * Posts the timed hiding of messages. Its callbacks are cleared in onDestroyView so none runs
     * against a destroyed view.
     */
    private final Handler                   handler = new Handler();

    public EditReturnPointFragment() {
    }

    /**
     * The contact may be null. onGetActionBarTitle uses its presence to choose between the select
     * and edit titles.
     */
    public static EditReturnPointFragment newInstance(int calledFrom,
                                                      @Nullable ReturnContact contact,
                                                      @NonNull String methodType) {
        final EditReturnPointFragment fragment = new EditReturnPointFragment();
        Bundle args = new Bundle();
        args.putInt("return_called_from", calledFrom);
        args.putParcelable("return_contact", contact);
        args.putString("return_method_type", methodType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        String title;

        // With no arguments or no contact the screen is for picking a point; otherwise it is for
        // editing an existing one.
        if (getArguments() == null || getArguments().getParcelable("return_contact") == null)
            title = getString(R.string.return_select_point_title);
        else title = getString(R.string.return_edit_point_title);

        return title;
    }

    @Override
    @NonNull
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    /**
     * Only checks presence. The phone format is checked later, in submitContact.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(nameEditText.getText()) && !TextUtils.isEmpty(phoneEditText.getText()) && selectedPickupPoint != null;
    }

    /**
     * The sheet is shown through the parent fragment manager, the same manager on which
     * onViewCreated registers this fragment for "select_return_point" results.
     */
    private void showReturnPointsSheet(View view) {
        ReturnPointsBottomSheetDialogFragment.Companion
            .newInstance(methodType).show(getParentFragmentManager(), null);
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_edit_return_point;
    }

    /**
     * Used as the callback once the invalid-phone message finishes, so it undoes the cursor hiding
     * done in submitContact and moves the focus back to the phone field.
     */
    private void focusPhoneField(){
        nameEditText.setCursorVisible(true);
        phoneEditText.requestFocus();
    }

    /**
     * Returns true only when the form was complete and the phone passed the check. onEditorAction
     * uses that result as its handled flag. String.matches requires the whole text to match, so
     * with a pattern such as "[0-9]+" the input "12 34" is rejected.
     */
    private boolean submitContact() {
        boolean submitted = false;
        if (phoneEditText.getText() != null && nameEditText.getText() != null && isFormComplete()) {
            if (!TextUtils.isEmpty(phoneRegex) && !phoneEditText.getText().toString().matches(phoneRegex)) {
                // Hides the name cursor while the message is showing. focusPhoneField turns it
                // back on.
                nameEditText.setCursorVisible(false);
                FormattingUtils.showMessage(messageView, messageSwitcher, getString(R.string.return_phone_not_valid), handler, messageDuration, () -> focusPhoneField());
            } else {
                requireBaseActivity().hideKeyboard();
                // When there is no contact, the method still reports success but the listener is
                // not notified.
                if (returnContact != null) {
                    returnContact.setFullName(nameEditText.getText().toString());
                    returnContact.setPhone(phoneEditText.getText().toString());
                    listener.onReturnContactSaved(returnContact);
                }
                submitted = true;
            }
        }

        return submitted;
    }

    /**
     * Child 1 of the switcher is the point view. Before the view exists the switcher is null and
     * nothing happens. The submit state is refreshed because a point has just become available.
     */
    private void showPickupPoint(PickupPoint point) {
        ViewAnimator switcher = pickupSwitcher;
        if (switcher != null) {
            switcher.setDisplayedChild(1);
            pickupPointView.setData(point, true);
            updateSubmitState();
        }
    }

    private void updateSubmitState() {
        submitButton.setEnabled(isFormComplete());
    }

    /**
     * Shared by both edit fields, so a change in either one re-evaluates the submit button.
     */
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The cast throws ClassCastException if the object the fragment listener returns does not
     * implement EditReturnPointFragmentListener.
     */
    protected void checkFragmentListenerImplementation() {
        listener = (EditReturnPointFragmentListener) getFragmentListener();
    }

    /**
     * These argument values can be overwritten later by saved state in onViewCreated.
     */
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            returnCalledFrom = getArguments().getInt("return_called_from");
            returnContact = getArguments().getParcelable("return_contact");
            methodType = args.getString("return_method_type");
        }
    }

    /**
     * The submit button runs the same validation as the keyboard action. The select button passes
     * the contact's current source and point id, and does nothing when there is no contact.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.button_action:
                submitContact();
                break;
            case R.id.btn_select_pickup_point:
                if (returnContact != null) {
                    listener.onSelectReturnPoint(methodType,
                                                 returnContact.getPointSource(),
                                                 returnContact.getPointId());
                }
        }

    }

    public void onDestroyView() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The value 6 is EditorInfo.IME_ACTION_DONE. When the submit fails, false is returned and the
     * default editor handling applies.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == 6) {
            handled = submitContact();
        }

        return handled;
    }

    /**
     * When a new point is requested, the host is asked to select one using a source that has no
     * pickup point and id 0. Otherwise the chosen address id is looked up among the saved
     * return-point addresses, and the first match is applied. If nothing matches, nothing changes.
     */
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if ("select_return_point".equals(requestKey)) {
            if (!result.getBoolean("selected_new")) {
                long addressId = result.getLong("selected_address");
                Iterator<Address> iterator = addressesBo.getReturnPointsAddress().iterator();

                while(iterator.hasNext()) {
                    Address address = iterator.next();
                    if (address.addressId == addressId) {
                        onNewAddressSelected(address);
                        break;
                    }
                }
            } else {
                listener.onSelectReturnPoint(methodType, new PickupSource.Builder().courierType(methodType).returnRequest(true).build(), 0L);
            }
        }
    }

    /**
     * Asks for a close confirmation only while a return is in progress, and returns null
     * otherwise.
     */
    public String onGetActionBarCloseConfirmationMessage() {
        return this.returnsBo.isReturnInProgress() ? this.dataManager.getLocalization(R.string.toast_return_done_in_shop) : null;
    }

    /**
     * Addresses without a pickup point are ignored. Otherwise the address name and its phone
     * without the prefix are copied into the contact and the fields, which fires afterTextChanged.
     * The point is then recorded as quick-picked and selected.
     */
    public void onNewAddressSelected(@NonNull Address address) {
        if (address.pickupPoint != null) {
            if (returnContact != null && address.fields != null) {
                String name = address.fields.fullName;
                String phone = addressesBo.getNoPrefixPhone(address.fields);
                returnContact.setFullName(name);
                returnContact.setPhone(phone);
                nameEditText.setText(returnContact.getFullName());
                phoneEditText.setText(returnContact.getPhone());
            }
            pickupPointsBo.setQuickPickedReturnPoint(address.pickupPoint);
            this.onPickupPointSelected(address.pickupPoint);
        }
    }

    /**
     * The point source is rebuilt around the chosen pickup, so the contact's id and source always
     * describe the same point.
     */
    public void onPickupPointSelected(@NonNull PickupPoint pickupPoint) {
        selectedPickupPoint = pickupPoint;
        if (returnContact != null) {
            returnContact.setPointId(pickupPoint.id);
            PickupSource returnPointSource = (new PickupSource.Builder()).courierType(methodType).pickup(pickupPoint).returnRequest(true).build();
            returnContact.setPointSource(returnPointSource);
        }

        showPickupPoint(pickupPoint);
    }

    /**
     * Restored in onViewCreated under the same keys.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("return_contact", returnContact);
        outState.putParcelable("selected_point", selectedPickupPoint);
        super.onSaveInstanceState(outState);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the listener is dropped when the view is
        // destroyed.
        getParentFragmentManager().setFragmentResultListener("select_return_point", this.getViewLifecycleOwner(), this);
        this.suggestSavedReturnPointsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("suggest_saved_return_points_enabled");
        this.phoneRegex = FirebaseRemoteConfig.getInstance().getString("phone_validation_regex");
        this.handler.removeCallbacks(null);
        this.messageDuration = this.getResources().getInteger(R.integer.flipper_displayed_child_duration);
        this.addressesBo = this.getDataFragment().getAddressesBo();
        this.returnsBo = this.getDataFragment().getReturnsBo();
        this.pickupPointsBo = this.getDataFragment().getPickupPointsBo();
        this.titleView = view.findViewById(R.id.title_text);
        titleView.setTextKey(R.string.title_edit_return_contact);
        this.messageSwitcher = view.findViewById(R.id.vs_message);
        this.messageView = view.findViewById(R.id.tv_login_message);
        this.nameEditText = view.findViewById(R.id.et_full_name);
        nameEditText.addTextChangedListener(this);
        this.phoneEditText = view.findViewById(R.id.et_phone);
        this.phoneEditText.addTextChangedListener(this);
        this.phoneEditText.setOnEditorActionListener(this);
        this.pickupSwitcher = view.findViewById(R.id.vs_pickup_point);
        this.pickupPointView = view.findViewById(R.id.fd_pickup_point);
        this.pickupPointView.setExpanded(true);
        this.pickupPointView.setShowDistance(false);
        this.returnPointsButton = view.findViewById(R.id.return_points_button);
        view.findViewById(R.id.btn_select_pickup_point).setOnClickListener(this);
        this.submitButton = view.findViewById(R.id.button_action);
        submitButton.setOnClickListener(this);
        // Matches EditReturnCalledFrom.ACCOUNT_RETURN_REQUEST.
        if (this.returnCalledFrom == 1) {
            this.submitButton.setTextKey(R.string.account_return_request_edit_return_contact_title);
        } else {
            this.submitButton.setTextKey(R.string.save);
        }

        // The prefix is shown in its own view, and the phone field holds only the rest of the
        // number, as produced by getNoPrefixPhone.
        FdTextView phonePrefix = view.findViewById(R.id.tv_phone_number_prefix);
        phonePrefix.setText(SettingsUtils.getPhonePrefix());
        String defaultPhone = null;
        String defaultName = null;
        // On restore the fields are not set here; only the contact and the point are taken from
        // the bundle.
        if (savedInstanceState != null) {
            this.returnCalledFrom = savedInstanceState.getInt("return_called_from");
            this.returnContact = savedInstanceState.getParcelable("return_contact");
            this.selectedPickupPoint = savedInstanceState.getParcelable("selected_point");
        } else {
            // Builds a default contact with point id 0. It uses the first saved address's name and
            // phone, or only the current customer's name when there are no addresses, in which
            // case the phone stays null.
            if (returnContact == null) {
                List<Address> addresses = addressesBo.getAllAddresses();
                if (addresses.isEmpty()) {
                    defaultName = this.dataManager.requireCurrentCustomer().fullName;
                } else {
                    Address defaultAddress = (Address)addresses.get(0);
                    AddressFields fields = defaultAddress.fields;
                    defaultName = fields.fullName;
                    defaultPhone = addressesBo.getNoPrefixPhone(fields);
                }

                PickupSource returnSource = (new PickupSource.Builder()).courierType(methodType).returnRequest(true).build();
                this.returnContact = new ReturnContact(defaultName, defaultPhone, 0L, returnSource);
                this.returnContact.setPointSource(returnSource);
            }

            nameEditText.setText(returnContact.getFullName());
            phoneEditText.setText(returnContact.getPhone());
        }
        // The point is looked up again from the contact's source and id, which replaces any point
        // restored from the bundle. For a fresh contact with id 0 the result is checked for null
        // below.
        if (returnContact != null) {
            selectedPickupPoint = pickupPointsBo.getPickupPoint(returnContact.getPointSource(), returnContact.getPointId());
        }

        if (selectedPickupPoint != null) {
            showPickupPoint(selectedPickupPoint);
        }

        // Runs after the fields and any point are in place, so the button reflects the restored or
        // default values.
        this.updateSubmitState();
        // Example: when the flag is on and two saved points exist for methodType, the button is
        // shown, and if no point was resolved above the first one is applied. With no saved
        // points, or with the flag off, the button is hidden.
        if (suggestSavedReturnPointsEnabled) {
            ArrayList<Address> returnPoints = addressesBo.getReturnPointsAddress(methodType);
            if (returnPoints.isEmpty()) {
                returnPointsButton.setVisibility(View.GONE);
            } else {
                if (selectedPickupPoint == null) {
                    onNewAddressSelected(returnPoints.get(0));
                }

                returnPointsButton.setVisibility(View.VISIBLE);
                returnPointsButton.setOnClickListener(v -> {
                    showReturnPointsSheet(v);
                });
            }
        } else {
            returnPointsButton.setVisibility(View.GONE);
        }

    }
}
