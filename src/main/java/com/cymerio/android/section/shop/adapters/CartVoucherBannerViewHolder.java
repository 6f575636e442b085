/*
 * Binds a banner row whose background color comes from the item and whose text color is chosen for
 * contrast: white on dark backgrounds, black on light ones. The click listener is set once in the
 * constructor and reads the item stored by the latest bind, so taps report the item currently
 * shown. Title, subtitle and action text are looked up through DataManager localization.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.shop.models.CartVoucherBannerVhItem;
import com.cymerio.android.utils.CommonUtils;

public class CartVoucherBannerViewHolder extends CartItemViewHolder {

    private FdTextView titleLabel;
    private FdTextView subtitleLabel;
    private FdTextView actionLabel;
    private ViewGroup backgroundView;
    private View loadingView;
    private int lightTextColor;
    private int darkTextColor;
    /**
     * Item from the most recent bind; null until the first bind, which the click handler checks
     * for.
     */
    private CartVoucherBannerVhItem voucherItem;

    public interface CartVoucherBannerViewHolderListener {
        void onActionClick(@NonNull final CartVoucherBannerVhItem voucherBannerVhItem);
    }

    public CartVoucherBannerViewHolder(@NonNull final View itemView, @NonNull final CartVoucherBannerViewHolderListener listener) {
        super(itemView);

        loadingView = itemView.findViewById(R.id.itemCartVoucherBannerLoading);
        backgroundView = itemView.findViewById(R.id.itemCartVoucherBannerBackgroundView);
        titleLabel = itemView.findViewById(R.id.itemCartVoucherBannerTitleLabel);
        subtitleLabel = itemView.findViewById(R.id.itemCartVoucherBannerSubtitleLabel);
        actionLabel = itemView.findViewById(R.id.itemCartVoucherBannerActionLabel);

        // Resolved once; used both as the defaults and as the two text color choices.
        lightTextColor = itemView.getResources().getColor(R.color.white);
        darkTextColor = itemView.getResources().getColor(R.color.black);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voucherItem != null) {
                    listener.onActionClick(voucherItem);
                }
            }
        });
    }

    public void bind(@NonNull final CartVoucherBannerVhItem voucherBannerVhItem) {
        voucherItem = voucherBannerVhItem;
        // The defaults give a white banner with black text; if the color string fails to parse,
        // the catch leaves these defaults in place.
        int bannerColor = lightTextColor;
        int textColor = darkTextColor;
        try {
            bannerColor = Color.parseColor(voucherBannerVhItem.getVoucherBanner().color);

            boolean isDark = CommonUtils.isColorDark(bannerColor);

            if (isDark) {
                textColor = lightTextColor;
            } else {
                textColor = darkTextColor;
            }
        } catch (Exception e) {

        }

        backgroundView.setBackgroundColor(bannerColor);
        titleLabel.setTextColor(textColor);
        subtitleLabel.setTextColor(textColor);

        actionLabel.setTextColor(textColor);
        // The action label's background is tinted with the text color too, so it matches the title
        // and subtitle.
        actionLabel.getBackground().setTint(textColor);

        titleLabel.setText(DataManager.getInstance().getLocalization(voucherBannerVhItem.getVoucherBanner().title));
        subtitleLabel.setText(DataManager.getInstance().getLocalization(voucherBannerVhItem.getVoucherBanner().subtitle));
        // An empty or null action hides the action label entirely.
        if (TextUtils.isEmpty(voucherBannerVhItem.getVoucherBanner().action)) {
            actionLabel.setVisibility(View.GONE);
        } else {
            actionLabel.setVisibility(View.VISIBLE);
            actionLabel.setText(DataManager.getInstance().getLocalization(voucherBannerVhItem.getVoucherBanner().action));
        }

        // The loading view shows only while the item reports a voucher being added.
        loadingView.setVisibility(voucherBannerVhItem.isAddingVoucher() ? View.VISIBLE : View.GONE);
    }

}
