/*
 * Binds one cart voucher into a row showing its name, discount, expiry date and an active
 * checkbox, and reports user toggles through OnVoucherViewHolderListener. A row click flips the
 * checkbox, and the checkbox listener then forwards the new state with the bound voucher's id. The
 * loading state is held only in the progress bar's visibility, and while that bar is visible no
 * toggle is forwarded. bind must run before any toggle, because the checkbox listener reads the
 * voucher field.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.Voucher;

import java.util.Locale;

public class CartVoucherItemViewHolder extends CartItemViewHolder {

    public interface OnVoucherViewHolderListener {
        void onChangeVoucherState(long voucherId, boolean isActive);
    }

    /**
     * Set by bind and read by checkedListener to get the voucher id; it stays null until the first
     * bind.
     */
    private Voucher voucher;

    private FdTextView nameView;
    private FdTextView discountView;
    private final FdTextView expireView;
    private AppCompatCheckBox activeCheckBox;
    private final ProgressBar progressBar;

    private final CompoundButton.OnCheckedChangeListener checkedListener;

    public CartVoucherItemViewHolder(View itemView, final OnVoucherViewHolderListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.voucher_name);
        discountView = itemView.findViewById(R.id.amount);
        expireView = itemView.findViewById(R.id.expire);
        activeCheckBox = itemView.findViewById(R.id.active_checkbox);
        progressBar = itemView.findViewById(R.id.progress_bar);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while the progress bar is visible; otherwise the checkbox is
                // toggled, which fires checkedListener.
                if (!isLoading()) {
                    activeCheckBox.setChecked(!activeCheckBox.isChecked());
                }
            }
        });

        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A direct tap on the checkbox while loading still changes its checked state on
                // screen, but nothing is reported.
                if (listener != null && !isLoading()) {
                    listener.onChangeVoucherState(voucher.voucherId, isChecked);
                }
            }
        };

        activeCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    public void bind(@NonNull Voucher voucher, boolean loading) {
        this.voucher = voucher;
        nameView.setText(voucher.name);

        // Text from the voucher wins; otherwise the type picks the format, e.g. by_percent with
        // amountLeft 15.4 shows "-15%" because %.0f drops the fraction.
        if (!TextUtils.isEmpty(voucher.discountText)) {
            discountView.setText(voucher.discountText);
        } else if ("by_percent".equals(voucher.discountType)) {
            discountView.setText(String.format(Locale.US, "-%.0f%%", voucher.amountLeft));
        } else if ("free_ship".equals(voucher.discountType)) {
            discountView.setTextKey(R.string.free_ship);
        } else {
            // Any other discount type, including a null one, shows the remaining amount as a price
            // with a leading minus.
            discountView.setText(TextUtils.concat("-", FormattingUtils.getFormattedPrice(voucher.amountLeft, true)));
        }

        expireView.setTextKey(R.string.valid_untill, voucher.expireDate);

        // While loading, the checkbox is left untouched, so it keeps its last state until a bind
        // with loading false.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            // The listener is detached so that setting the bound state from code is not reported
            // back as a user toggle.
            activeCheckBox.setOnCheckedChangeListener(null);
            activeCheckBox.setChecked(isActive(voucher));
            activeCheckBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    public boolean isActive(@NonNull Voucher voucher) {
        // Usage values 1 and 3 count as active; any other value leaves the checkbox unchecked.
        return voucher.usage == 1 || voucher.usage == 3;
    }

    public boolean isLoading() {
        // Loading is read from the bar's visibility as set by the last bind, with no separate
        // flag.
        return progressBar.getVisibility() == View.VISIBLE;
    }
}
