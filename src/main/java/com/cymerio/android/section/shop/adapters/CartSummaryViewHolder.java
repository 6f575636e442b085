/*
 * Rebuilds the cart summary block from scratch on each bind: the container is emptied, then each
 * summary entry becomes an inflated row with a translated name and a value. A row may be preceded
 * by a divider and by a divider caption row. Values are either formatted by FormattingUtils from
 * the whole entry or parsed as a number and shown as a price, falling back to the raw string.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.shop.models.CartSummaryVhItem;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.extensions.ViewExtensionsKt;
import com.cymerio.apicalls.models.SummaryInfoItem;

import java.util.List;

public class CartSummaryViewHolder extends CartItemViewHolder {

    private LinearLayout summaryContainer;

    public CartSummaryViewHolder(@NonNull View itemView) {
        super(itemView);

        summaryContainer = itemView.findViewById(R.id.itemCartSummaryContainer);
    }

    public void bind(CartSummaryVhItem cartSummaryVhItem) {

        // Clearing first is required because the holder is recycled; without it, rows from earlier
        // binds would stack up.
        summaryContainer.removeAllViews();

        List<SummaryInfoItem> summaryInfo = cartSummaryVhItem.getSummaryInfo();
        if (summaryInfo != null) {
            for(SummaryInfoItem summaryInfoItem : summaryInfo) {

                // Entries whose field name is "Shipping_fee" are never shown here.
                if ("Shipping_fee".equals(summaryInfoItem.fieldName)) continue;

                // The child count check keeps a divider from being the first thing in the block;
                // an inflated divider counts as a child, so a caption row can follow it.
                if (summaryInfoItem.showDivider && (summaryContainer.getChildCount() > 0)) {
                    //Add a divider.
                    LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_divider, summaryContainer, true);
                }

                String dividerText = summaryInfoItem.dividerText;
                if (dividerText != null && !dividerText.isEmpty() && (summaryContainer.getChildCount() > 0)) {
                    addDividerRow(summaryInfoItem);
                }
                //Add new rows to the container.
                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_cart_summary_row, summaryContainer, false);
                summaryContainer.addView(view);

                //Init views.
                FdTextView fieldNameLabel = view.findViewById(R.id.itemCartSummaryRowFieldName);
                TextView fieldValueLabel = view.findViewById(R.id.itemCartSummaryRowFieldValue);

                //Translate field name.
                fieldNameLabel.setTextKey(summaryInfoItem.fieldName);

                // When original-value mode is off, a numeric string such as "12.5" is shown as a
                // formatted price; a non-numeric or null value makes parsing throw, and the raw
                // string is shown instead.
                if (cartSummaryVhItem.isCartShowOriginalValueEnabled()) {
                    fieldValueLabel.setText(FormattingUtils.getSummaryInfoItemValue(itemView.getContext(), summaryInfoItem));
                } else {
                    //Set the field value.
                    String fieldValueString = summaryInfoItem.fieldValue;
                    try {
                        float fieldValue = Float.parseFloat(fieldValueString);
                        CharSequence formattedValue = FormattingUtils.getFormattedPrice(fieldValue, true);
                        fieldValueLabel.setText(formattedValue);
                    } catch (Exception e) {
                        fieldValueLabel.setText(fieldValueString);
                    }
                }

                //Set the field value color.
                String fieldValueColor = summaryInfoItem.fieldValueColor;
                // Rows are freshly inflated, so with no color the layout default stays; an
                // unparseable color falls back to black.
                if (fieldValueColor != null) {
                    fieldValueLabel.setTextColor(CommonUtils.parseColor(fieldValueColor, Color.BLACK));
                }
            }
        }
    }

    /**
     * Adds a caption row using the same row layout: only the name label is filled, right-aligned
     * in the orange color, and the value label is left untouched.
     */
    private void addDividerRow(SummaryInfoItem summaryInfoItem) {
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_cart_summary_row, summaryContainer, false);
        summaryContainer.addView(view);

        FdTextView dividerTextView = view.findViewById(R.id.itemCartSummaryRowFieldName);
        dividerTextView.setTextKey(summaryInfoItem.dividerText);
        dividerTextView.setGravity(Gravity.END);
        dividerTextView.setTextColor(ViewExtensionsKt.getColor(view, R.color.orange50));
    }
}
