/*
 * Shows a banner row for a ReturnProductVhItemBanner. On each bind it gives the row root a fixed
 * background color. It then hands the banner's marketplace text, together with a list holding one
 * bold StyleSpan, to FormattingUtils.highLightBetweenPercent, which styles the message view.
 */
package com.cymerio.android.section.account.adapters;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.account.models.ReturnProductVhItemBanner;
import com.cymerio.android.utils.FormattingUtils;

public class ReturnBannerViewHolder extends RecyclerView.ViewHolder {
    private final FdTextView messageView;
    private final ConstraintLayout backgroundLayout;

    public ReturnBannerViewHolder(View view) {
        super(view);
        messageView = view.findViewById(R.id.message);
        backgroundLayout = view.findViewById(R.id.root);
    }

    public void bind(ReturnProductVhItemBanner bannerInfo) {
        backgroundLayout.setBackgroundColor(itemView.getContext().getColor(R.color.limerick_added));
        FormattingUtils.highLightBetweenPercent(messageView, bannerInfo.getMarketplaceText(), ListUtils.asList(new StyleSpan(Typeface.BOLD)), false);
    }
}
