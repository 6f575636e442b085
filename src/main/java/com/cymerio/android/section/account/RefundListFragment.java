/*
 * Shows the refund methods available for a return as selectable rows, each with its own input
 * fields, and passes the chosen method, filled with the entered values, to the fragment listener.
 * The method ids come from the arguments in onCreate, and onViewCreated resolves them through
 * returnsBo into RefundMethod objects, building one RefundMethodView per method. Row clicks, radio
 * changes, field focus and the keyboard Done action all flow through itemCallback. That callback
 * keeps exactly one row selected and refreshes the confirm button. Field callbacks are attached
 * only between onResume and onPause, so field events while paused never reach the fragment.
 */
package com.cymerio.android.section.account;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.ui.customer.authentication.contactus.AuthenticationContactUsHelpFragment;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.RefundMethod;

import java.util.ArrayList;

public class RefundListFragment extends BaseFragment {

    /**
     * Both keys are used for the arguments, and KEY_SELECTED_METHOD_ID is reused for the saved
     * state, which overrides the argument value after a recreation.
     */
    private static final String KEY_REFUND_METHOD_IDS = "KEY_REFUND_METHOD_IDS";
    private static final String KEY_SELECTED_METHOD_ID = "KEY_SELECTED_METHOD_ID";

    private FdButton submitButton;
    private LinearLayout container;
    private OnRefundListFragmentListener listener;
    /**
     * Raw list holding the Integer ids from the arguments; it stays null if the fragment has no
     * arguments.
     */
    private ArrayList refundMethodIds;
    private RefundMethodView selectedView;
    /**
     * The id 0 means nothing is selected; isPreselected and the saved state both rely on this.
     */
    private int selectedMethodId;
    private ReturnsBo returnsBo;

    /**
     * Shared by every RefundMethodView, so it is the single place where the selection changes.
     */
    private RefundMethodView.MethodCallback itemCallback = new RefundMethodView.MethodCallback() {

        // Each row has its own radio button outside any group, so the previous row is unchecked
        // here by hand. selectedView is assigned before setChecked(true), so the radio listener
        // calling back into this method finds the same view and returns early instead of
        // recursing.
        private void handleMethodSelection(RefundMethodView methodView) {
            if (methodView != selectedView) {
                if (selectedView != null) {
                    selectedView.setChecked(false);
                }
                selectedView = methodView;
                // getMethodWithValues also copies the current field texts into the method as a
                // side effect.
                selectedMethodId = selectedView.getMethodWithValues().id;
                selectedView.setChecked(true);
            }
        }

        @Override
        public void onMethodSelected(RefundMethodView methodView) {
            handleMethodSelection(methodView);
            updateContinueButton();
        }

        // Pressing Done on the last field of a row submits, just like the confirm button.
        @Override
        public void onFieldEditorDone(RefundMethodView.RefundFieldView fieldView) {
            submitSelection();
        }

        // Despite its name, this fires when a field gains focus, and the flag carries that field's
        // validity, which is ignored here. Focusing any field selects the method it belongs to.
        @Override
        public void onFieldCheckedChanged(RefundMethodView methodView, RefundMethodView.RefundFieldView fieldView, boolean checked) {
            handleMethodSelection(methodView);
            updateContinueButton();
        }

        @Override
        public void onContactUsRequested() {
            AuthenticationContactUsHelpFragment helpFragment = AuthenticationContactUsHelpFragment.Companion.newInstance();
            helpFragment.show(getChildFragmentManager(), "");
        }
    };

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_refund_list;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.fragment_title_refund_bank_choice);
    }

    @Override
    public boolean onGetActionBarTitleAutoSize() {
        return true;
    }

    /**
     * Pass 0 as selectedRefundMethodId for no explicit selection, which lets a default method be
     * preselected instead.
     */
    public static RefundListFragment newInstance(@NonNull ArrayList<Integer> availableRefundMethodIds,
                                                 int selectedRefundMethodId) {

        RefundListFragment fragment = new RefundListFragment();
        Bundle arg = new Bundle();
        arg.putIntegerArrayList(KEY_REFUND_METHOD_IDS, availableRefundMethodIds);
        arg.putInt(KEY_SELECTED_METHOD_ID, selectedRefundMethodId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String onGetActionBarCloseConfirmationMessage() {
        // Asks for confirmation before closing only while a return is in progress, and returns
        // null otherwise.
        return ((ShopDataFragment)getDataFragment()).getReturnsBo().isReturnInProgress() ? dataManager.getLocalization(R.string.ARE_YOU_SURE_YOU_WANT_TO_CANCEL_RETURN_MESSAGE) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refundMethodIds = getArguments().getIntegerArrayList(KEY_REFUND_METHOD_IDS);
            selectedMethodId = getArguments().getInt(KEY_SELECTED_METHOD_ID, 0);
        }
    }

    /**
     * Detaching the field callbacks before pausing stops focus and editor events from the views
     * reaching the fragment while it is in the background.
     */
    @Override
    public void onPause() {
        setMethodListenersEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMethodListenersEnabled(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the id is saved; field texts are left to the views' own saved state, which is why
        // each EditText gets a distinct id.
        outState.putInt(KEY_SELECTED_METHOD_ID, selectedMethodId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.layout_container);
        returnsBo = ((ShopDataFragment) getDataFragment()).getReturnsBo();

        submitButton = view.findViewById(R.id.btn_submit);
        submitButton.setTextKey(R.string.global_confirm);
        // The button stays disabled until updateContinueButton finds a selected row.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });

        // This must run before the views are built, because isPreselected reads selectedMethodId
        // while each row is created.
        if (savedInstanceState != null) {
            selectedMethodId = savedInstanceState.getInt(KEY_SELECTED_METHOD_ID);
        }
        // A preselected row checks its radio button in its constructor, which goes through
        // itemCallback and sets selectedView before the button state is computed below.
        addRefundMethodViews(returnsBo.getReturnRefundMethods(refundMethodIds));
        updateContinueButton();
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (OnRefundListFragmentListener) getFragmentListener();
    }

    /**
     * The row decides validity. With displayErrors true, its invalid fields also show their error
     * messages.
     */
    private boolean isSelectionValid(boolean displayErrors) {
        return selectedView != null && selectedView.isValid(displayErrors);
    }

    /**
     * An explicit id wins. Without one, the first default method is chosen when prefill is
     * enabled, and its id is stored, so later defaults compare against it and are not preselected.
     * For example, with methods 3 and 5 both default and nothing selected, method 3 stores 3 and
     * returns true, and method 5 then checks 5 == 3 and returns false.
     */
    private boolean isPreselected(RefundMethod refundMethod) {
        if (selectedMethodId != 0) {
            return refundMethod.id == selectedMethodId;
        } else if (ReturnsConfigHelper.INSTANCE.isPrefillDefaultsEnabled() && refundMethod.isDefault == Boolean.TRUE) {
            selectedMethodId = refundMethod.id;
            return true;

        } else {
            return false;
        }
    }

    /**
     * The method is read before validation, but it reaches the listener only if the selected row
     * is valid. Invalid fields show their errors at the same time, and the keyboard is hidden
     * before the listener is called.
     */
    private void submitSelection() {
        RefundMethod method = selectedView != null ? selectedView.getMethodWithValues() : null;
        if (isSelectionValid(true)) {
            requireBaseActivity().hideKeyboard(selectedView);
            listener.onRefundMethodSelected(method);
        }
    }

    /**
     * Every child of container is a RefundMethodView because addRefundMethodViews is the only code
     * that adds to it.
     */
    private void setMethodListenersEnabled(boolean enableListener) {
        int methodCount = container.getChildCount();

        RefundMethodView methodView;
        for (int methodIndex = 0; methodIndex < methodCount; methodIndex++) {
            methodView = (RefundMethodView) container.getChildAt(methodIndex);
            methodView.setFieldsListenerEnabled(enableListener);
        }
    }

    /**
     * Rows are added in list order. If the list is empty, only an error is logged, so the screen
     * stays blank and the button stays disabled.
     */
    private void addRefundMethodViews(ArrayList<RefundMethod> refundMethods) {
        if (!refundMethods.isEmpty()) {
            for (RefundMethod method : refundMethods) {
                container.addView(new RefundMethodView(requireContext(), method, itemCallback, isPreselected(method)));
            }
        } else {
            // List is empty, there is nothing to display
            ErrorLogManager.logAppError("RefundList", "RL_NO_METHODS", "No refund methods to display in RefundListFragment for method ids: "+refundMethodIds);
        }
    }

    /**
     * The button is enabled as soon as a row is selected, but activated only when that row is
     * already valid, checked without showing errors. An enabled but inactive button can still be
     * clicked, so its errors can be displayed.
     */
    private void updateContinueButton() {
        submitButton.setEnabled(selectedView != null);
        submitButton.setActivated(selectedView != null && isSelectionValid(false));
    }

    public interface OnRefundListFragmentListener {
        void onRefundMethodSelected(@NonNull RefundMethod method);
    }

    /**
     * One selectable row: a radio button, the name and description, and one RefundFieldView for
     * each field of the method.
     */
    private static class RefundMethodView extends FrameLayout {

        private final RefundMethod method;
        private final FdTextView nameView;
        private final FdTextView descriptionView;
        private final LinearLayout fieldsContainer;
        private final AppCompatRadioButton radioButton;
        /**
         * Holds RefundFieldView items in the same order as method.fields; getMethodWithValues
         * pairs them by index.
         */
        private final ArrayList fieldViews;
        /**
         * Forwards field events to the fragment's callback. It is attached to the fields only
         * through setFieldsListenerEnabled.
         */
        private final RefundFieldView.FieldCallback listener = new RefundFieldView.FieldCallback() {

            @Override
            public void onFocusChanged(final RefundFieldView field, boolean valid) {
                callback.onFieldCheckedChanged(RefundMethodView.this, field, valid);
            }

            @Override
            public void onEditorDone(RefundFieldView fieldView) {
                callback.onFieldEditorDone(fieldView);
            }

            @Override
            public void onContactUsRequested() {
                callback.onContactUsRequested();
            }
        };

        private final MethodCallback callback;

        public RefundMethodView(final Context context, RefundMethod method, MethodCallback callback, boolean isPreselected) {
            super(context);

            this.method = method;
            this.callback = callback;
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            View layout = View.inflate(context, R.layout.fragment_refund_list_item, this);
            radioButton = layout.findViewById(R.id.radio_button);
            fieldsContainer = layout.findViewById(R.id.layout_fields_container);
            nameView = layout.findViewById(R.id.text_view_refund_method_name);
            descriptionView = layout.findViewById(R.id.text_view_description);

            nameView.setTextKey(method.name);
            descriptionView.setTextKey(method.description);

            // Setup refund_method_fields
            fieldViews = new ArrayList<RefundFieldView>();
            if (method.fields != null) {
                // Attached to every field's checkbox. Whenever one toggles, every field other than
                // the no-IBAN checkbox is hidden when checked and shown when unchecked, and its
                // text is cleared in both cases.
                final CompoundButton.OnCheckedChangeListener fieldsListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton bt, boolean isChecked) {
                        RefundFieldView fieldView;
                        for (Object fieldViewObj : fieldViews) {
                            fieldView = (RefundFieldView) fieldViewObj;
                            if (!fieldView.isNoIbanCheckbox()) {
                                fieldView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                                fieldView.editText.setText("");
                            }
                        }
                    }
                };
                // Create a RefundFieldView for each refund method field
                RefundFieldView fieldView;
                for (RefundMethod.RefundMethodField refundField : method.fields) {
                    fieldView = new RefundFieldView(context, method.id, refundField, fieldsListener);
                    fieldsContainer.addView(fieldView);
                    fieldViews.add(fieldView);
                    // The list size equals the field count only after the last field is added, so
                    // only the last field gets the Done action that leads to submitSelection.
                    if (fieldViews.size() == method.fields.size()) {
                        fieldView.setImeOptionsDone();
                    }
                }
            }

            // A click anywhere on the row checks its radio button, and selection then continues
            // through the radio listener below.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(true);
                }
            });
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Only checked transitions are reported, so unchecking the previous row in
                    // handleMethodSelection causes no callback.
                    if (isChecked) {
                        callback.onMethodSelected(RefundMethodView.this);
                    }
                }
            });
            // This runs after the listener is set, so a preselected row registers itself as the
            // fragment's selection during construction.
            setChecked(isPreselected);
        }

        /**
         * Returns the state of the first no-IBAN checkbox, or false when the method has none.
         */
        private boolean hasCheckedField() {
            RefundFieldView fieldView;
            for (Object fieldViewObj : fieldViews) {
                fieldView = (RefundFieldView) fieldViewObj;
                if (fieldView.isNoIbanCheckbox()) {
                    return fieldView.checkBox.isChecked();
                }
            }
            return false;
        }

        /**
         * A checked no-IBAN box makes the row valid without checking any other field. Otherwise,
         * with displayErrors true, every field is validated so each invalid one shows its error.
         * With displayErrors false, the loop stops at the first failure. For example, with fields
         * A and B both invalid and errors displayed, both show errors and the result is false.
         */
        public boolean isValid(boolean displayErrors) {
            if (hasCheckedField()) {
                return true;
            }
            boolean valid;
            RefundFieldView fieldView;
            boolean result = true;
            for (Object fieldViewObj : fieldViews) {
                fieldView = (RefundFieldView) fieldViewObj;
                valid = fieldView.validate(displayErrors);
                if (result && !valid) {
                    result = false;
                    if (!displayErrors) {
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Writes into the same RefundMethod instance the row was built from and returns it. If
         * method.fields is null, fieldViews is empty and the first bound ends the loop before
         * fields is read.
         */
        public RefundMethod getMethodWithValues() {
            // Copy the field values to the RefundMethod object
            for (int fieldIndex = 0; fieldIndex < fieldViews.size() && fieldIndex < method.fields.size(); fieldIndex++) {
                method.fields.get(fieldIndex).value = ((RefundFieldView) fieldViews.get(fieldIndex)).getValue();
            }
            return method;
        }

        public void setChecked(boolean isChecked) {
            radioButton.setChecked(isChecked);
        }

        /**
         * Passing false sets every field's callback to null, which silences editor, focus and
         * contact-us events.
         */
        public void setFieldsListenerEnabled(boolean enableListener) {
            RefundFieldView fieldView;
            for (Object fieldViewObj : fieldViews) {
                fieldView = (RefundFieldView) fieldViewObj;
                fieldView.setCallback(enableListener ? listener : null);
            }
        }

        private interface MethodCallback {

            void onFieldEditorDone(RefundFieldView fieldView);

            void onMethodSelected(RefundMethodView methodView);

            void onFieldCheckedChanged(RefundMethodView methodView, RefundFieldView field, boolean checked);

            void onContactUsRequested();

        }

        /**
         * One input field. Its animator shows child 2 for checkbox fields and child 0 otherwise,
         * and switches to child 1 for a limited time while an error is shown.
         */
        private static class RefundFieldView extends FrameLayout implements View.OnClickListener,
                TextView.OnEditorActionListener, View.OnFocusChangeListener {

            private final RefundMethod.RefundMethodField field;
            private final FdTextView nameView;
            private final FdTextView contactUsView;
            private final FdEditText editText;
            private final FdTextView errorView;
            private final ViewAnimator animator;
            private final AppCompatCheckBox checkBox;
            private FieldCallback callback;

            /**
             * How long the error child stays visible before resetRunnable switches back.
             */
            private final int delayMillis;

            private Runnable resetRunnable = new Runnable() {
                @Override
                public void run() {
                    animator.setDisplayedChild(getDisplayedIndex());
                }
            };

            public RefundFieldView(final Context context, int methodId, RefundMethod.RefundMethodField field, CompoundButton.OnCheckedChangeListener checkedListener) {
                super(context);

                this.field = field;
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                View layout = View.inflate(context, R.layout.fragment_refund_list_field, this);
                animator = layout.findViewById(R.id.view_animator);
                nameView = layout.findViewById(R.id.text_name);
                editText = layout.findViewById(R.id.edit_text);
                checkBox = layout.findViewById(R.id.check_box);
                errorView = layout.findViewById(R.id.text_error);
                contactUsView = layout.findViewById(R.id.text_contact_us);

                // The contact-us help appears only under the IBAN field and only when the config
                // enables it. Its link does nothing while the callback is detached.
                if (ReturnsConfigHelper.INSTANCE.showContactUsInfoForIbanField() && isIban()) {
                    contactUsView.setTextKey(R.string.iban_enter_contact_us_help);
                    ArrayList<CharacterStyle> spans = new ArrayList<>();
                    spans.add(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (callback != null) {
                                callback.onContactUsRequested();
                            }
                        }
                    });
                    FormattingUtils.highLightBetweenPercent(contactUsView, DataManager.getInstance().getLocalization(R.string.iban_enter_contact_us_help), spans, false);
                    contactUsView.setVisibility(View.VISIBLE);

                } else {
                    contactUsView.setVisibility(View.GONE);
                }
                checkBox.setOnCheckedChangeListener(checkedListener);
                nameView.setTextKey(field.name);
                // Every field inflates the same layout, so each EditText gets an id derived from
                // its method id and field name. This keeps Android's saved view state from being
                // shared between fields.
                editText.setId((methodId + ":" + field.name).hashCode());
                // Prefills any value stored earlier, since getMethodWithValues writes back into
                // these same field objects.
                editText.setText(field.value);
                // The field name doubles as the localization key for the checkbox label.
                checkBox.setText(DataManager.getInstance().getLocalization(field.name));
                errorView.setTextKey(field.errorMessage);

                delayMillis = getResources().getInteger(R.integer.error_shown_duration_ms);

                // Only "number" gives a numeric keyboard. A null type, "checkbox", "string" and
                // any other value all fall back to plain text.
                int inputType = InputType.TYPE_CLASS_TEXT;
                if (field.inputType != null) {
                    switch (field.inputType) {
                        case "number":
                            inputType = InputType.TYPE_CLASS_NUMBER;
                            break;
                        case "checkbox":
                        case "string":
                        default:
                            inputType = InputType.TYPE_CLASS_TEXT;
                            break;
                    }
                }
                editText.setInputType(inputType);

                setOnClickListener(this);
                editText.setOnFocusChangeListener(this);
                editText.setOnEditorActionListener(this);
                // Starts on the normal child for this field type, not the error child.
                animator.setDisplayedChild(getDisplayedIndex());
            }

            /**
             * An empty or null pattern accepts anything. Otherwise the whole text must match the
             * regular expression, so "[0-9]{4}" rejects "12345". When displaying errors, a valid
             * field returns to its normal child. An invalid field that has a message switches to
             * the error child and restarts the timer that switches it back after delayMillis. If
             * the error child is already showing, the timer is not restarted.
             */
            public boolean validate(boolean displayError) {
                boolean valid = true;
                if (!TextUtils.isEmpty(field.validation)) {
                    if (!editText.getText().toString().matches(field.validation)) {
                        valid = false;
                    }
                }
                if (displayError) {
                    if (valid) {
                        if (animator.getDisplayedChild() != getDisplayedIndex()) {
                            animator.setDisplayedChild(getDisplayedIndex());
                        }
                    } else if (!TextUtils.isEmpty(field.errorMessage) && animator.getDisplayedChild() != 1) {
                        animator.setDisplayedChild(1);
                        animator.getHandler().removeCallbacks(resetRunnable);
                        animator.postDelayed(resetRunnable, delayMillis);
                    }
                }
                return valid;
            }

            public void setCallback(FieldCallback callback) {
                this.callback = callback;
            }

            protected void setImeOptionsDone() {
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            public int getDisplayedIndex() {
                return "checkbox".equals(field.inputType) ? 2 : 0;
            }

            /**
             * Checkbox fields report "true" or "false"; all other fields report the typed text.
             */
            public String getValue() {
                return "checkbox".equals(field.inputType) ? String.valueOf(checkBox.isChecked()) : editText.getText().toString();
            }

            // Click listener
            @Override
            public void onClick(View v) {
                // Tapping the field dismisses a visible error early and cancels the pending switch
                // back.
                if (animator.getDisplayedChild() != getDisplayedIndex()) {
                    animator.getHandler().removeCallbacks(resetRunnable);
                    animator.setDisplayedChild(getDisplayedIndex());
                }
            }

            // Editor listener
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the Done action, and only while a callback is attached. Returning
                // false leaves other actions to the default handling.
                boolean result = false;
                if (callback != null) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        callback.onEditorDone(this);
                        result = true;
                    }
                }
                return result;
            }

            // Focus listener
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports only on gaining focus, and checks validity without showing errors.
                if (callback != null && hasFocus) {
                    callback.onFocusChanged(this, validate(false));
                }
            }

            private boolean isIban() {
                return "iban".equals(field.key);
            }

            /**
             * Both conditions are required: a checkbox type alone or the "noiban" key alone does
             * not count.
             */
            private boolean isNoIbanCheckbox() {
                return "checkbox".equals(field.inputType) && "noiban".equals(field.key);
            }

            private interface FieldCallback {
                void onFocusChanged(RefundFieldView field, boolean valid);

                void onEditorDone(RefundFieldView refundFieldView);

                void onContactUsRequested();
            }
        }
    }
}
