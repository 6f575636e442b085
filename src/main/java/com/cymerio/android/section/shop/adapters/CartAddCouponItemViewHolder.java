/*
 * Binds the coupon entry row: an input field, an apply button with a loading state, and a warning
 * label that replaces both when showCouponInput is false. Each bind call swaps in a fresh text
 * watcher and fresh click and editor listeners. Every user action is forwarded to the listener
 * given at construction, which may be null. The holder keeps no coupon state of its own; the typed
 * text and loading flag come back in through bind.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressImageButton;
import com.cymerio.android.controls.FdTextView;

public class CartAddCouponItemViewHolder extends CartItemViewHolder{

    private EditText couponInput;
    private FdTextView warningLabel;
    private FdProgressImageButton applyButton;
    private OnAddCouponViewHolderListener listener;
    private View rootView;
    /**
     * Watcher attached by the last bind, kept so the next bind can detach it before adding a new
     * one.
     */
    private TextWatcher couponWatcher;

    /**
     * Callbacks for submit, text edits and warning taps; the text passed to onAddCouponTextChanged
     * is trimmed, the text passed to onAddCouponClick is not.
     */
    public interface OnAddCouponViewHolderListener {
        void onAddCouponClick(final String couponCode);
        void onAddCouponTextChanged(final String coupon);
        void onCouponWarningClick();
    }

    public CartAddCouponItemViewHolder(final View itemView, final OnAddCouponViewHolderListener listener) {
        super(itemView);
        this.listener = listener;
        rootView = itemView;
        warningLabel = itemView.findViewById(R.id.itemCartAddCouponWarningLabel);
        couponInput = itemView.findViewById(R.id.itemCartAddCouponInput);
        applyButton = itemView.findViewById(R.id.itemCartAddCouponButton);
    }

    public void bind(@Nullable final String userTypedCoupon, final boolean isUserAddingCoupon, final boolean showCouponInput) {
        rootView.setActivated(true);
        // Detaching the old watcher before setText keeps the rebind from echoing the restored text
        // back to the listener, and stops watchers piling up as the holder is recycled.
        if (couponWatcher != null) {
            couponInput.removeTextChangedListener(couponWatcher);
        }
        couponInput.setText(userTypedCoupon);
        couponWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    applyButton.setEnabled(false);
                } else {
                    applyButton.setEnabled(true);
                }

                if (listener != null) {
                    listener.onAddCouponTextChanged(s.toString().trim());
                }
            }
        };
        couponInput.addTextChangedListener(couponWatcher);
        // The watcher only runs on later edits, so the initial enabled state is set here from the
        // trimmed text; for example, null or "  " leaves the button disabled.
        applyButton.setEnabled(couponInput.getText().toString().trim().length()>0);
        couponInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the keyboard's Done action submits; returning true consumes it, while other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        listener.onAddCouponClick(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // While a coupon is being applied the button shows its loading state and the input is
        // locked, so the text can't change until a rebind clears the flag.
        if (isUserAddingCoupon) {
            applyButton.startLoading();
            applyButton.setActivated(true);
            couponInput.setEnabled(false);
        } else {
            applyButton.stopLoading();
            applyButton.setActivated(false);
            couponInput.setEnabled(true);
        }

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onAddCouponClick(couponInput.getText().toString());
                }
            }
        });
        // With the input hidden, the input and button go INVISIBLE, which keeps their layout
        // space, and the warning label is shown in their place.
        warningLabel.setVisibility(showCouponInput ? View.GONE : View.VISIBLE);
        couponInput.setVisibility(showCouponInput ? View.VISIBLE : View.INVISIBLE);
        applyButton.setVisibility(showCouponInput ? View.VISIBLE : View.INVISIBLE);
        warningLabel.setTextKey(R.string.item_cart_add_coupon_warning_label);
        warningLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponWarningClick();
                }
            }
        });
    }
}
