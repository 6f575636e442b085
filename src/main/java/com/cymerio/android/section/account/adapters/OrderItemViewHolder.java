/*
 * Shows one order row: the labeled number, date, total price and status, a badge when isBnplOrder
 * is set, a retry-payment button and a strip of product thumbnails. bind fills every field from an
 * Order. When a selected order id is given, bind also colors the row and swaps its arrow icon to
 * mark whether this is the selected order. Row taps, retry taps and taps on any thumbnail all end
 * in the OrderClickListener given to the constructor, reported with the holder's current adapter
 * position.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.controls.Truss;
import com.cymerio.android.databinding.ReturnOrderProductItemImageBinding;
import com.cymerio.android.ui.base.BaseAdapter;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.extensions.RecyclerViewExtensionsKt;
import com.cymerio.apicalls.models.Order;

import kotlin.Unit;

public class OrderItemViewHolder extends RecyclerView.ViewHolder {

    private FdTextView orderNumberText;
    private FdTextView orderDateText;
    private FdTextView priceText;
    private FdTextView statusText;
    private FdImageView statusIcon;
    private FdTextView bnplBadge;
    private View retryPaymentButton;

    private View thumbnailsContainer;
    private RecyclerView thumbnailsRecyclerView;

    private OrderClickListener listener;

    public OrderItemViewHolder(View view, OrderClickListener clickListener) {
        super(view);
        listener = clickListener;
        bnplBadge = view.findViewById(R.id.order_item_payment_status);
        orderNumberText = view.findViewById(R.id.order_item_number);
        orderDateText = view.findViewById(R.id.order_item_date);
        priceText = view.findViewById(R.id.order_item_price);
        statusText = view.findViewById(R.id.order_item_status);
        statusIcon = view.findViewById(R.id.order_item_status_icon);
        retryPaymentButton = view.findViewById(R.id.order_item_pay_button);

        thumbnailsRecyclerView = view.findViewById(R.id.recycler_view_product_pictures);
        thumbnailsContainer = view.findViewById(R.id.order_product_images_container);

        // The retry listener is attached only when the layout contains the pay button.
        if (retryPaymentButton != null) {
            retryPaymentButton.setOnClickListener(v -> handleRetryClick(clickListener, v));
        }
        view.setOnClickListener(v -> handleItemClick(v));
    }

    public void bind(Order order, long selectedOrderId) {
        if (order.isBnplOrder) {
            bnplBadge.setVisibility(View.VISIBLE);
        } else {
            bnplBadge.setVisibility(View.GONE);
        }

        // Shows the localized order-number label followed by ": #" and orderNumberDisplay.
        orderNumberText.setText("%s: #%d", DataManager.getInstance().getLocalization(R.string.customer_account_order_no), order.orderNumberDisplay);
        orderDateText.setText(buildLabeledText(DataManager.getInstance().getLocalization(R.string.customer_account_order_date), order.orderDate));
        priceText.setText(buildLabeledText(DataManager.getInstance().getLocalization(R.string.order_status_total_price), FormattingUtils.getFormattedPrice(order.orderValue)));
        statusText.setText(buildLabeledText(DataManager.getInstance().getLocalization(R.string.generic_status), DataManager.getInstance().getLocalization(order.orderStatus)));
        // The button shows only when the order allows a retry and also has a non-empty retry link.
        retryPaymentButton.setVisibility(order.hasRetryPayment && !TextUtils.isEmpty(order.retryPaymentLink) ? View.VISIBLE : View.GONE);

        // Zero means no order is selected, and then the text colors and arrow icon stay as they
        // were last set on this view. Otherwise the matching order gets the topaz color and the
        // selected arrow, and every other row gets eclipse and the dark arrow.
        if (selectedOrderId != 0) {
            final int colorSelected = itemView.getContext().getColor(R.color.topaz);
            final int colorNormal = itemView.getContext().getColor(R.color.eclipse);
            if (order.orderId == selectedOrderId) {
                orderNumberText.setTextColor(colorSelected);
                orderDateText.setTextColor(colorSelected);
                priceText.setTextColor(colorSelected);
                statusText.setTextColor(colorSelected);
                statusIcon.setImageResource(R.drawable.ic_padded_right_arrow_various);
            } else {
                orderNumberText.setTextColor(colorNormal);
                orderDateText.setTextColor(colorNormal);
                priceText.setTextColor(colorNormal);
                statusText.setTextColor(colorNormal);
                statusIcon.setImageResource(R.drawable.ic_padded_right_arrow_dark);
            }
        }
        if (order.productsThumbnails != null) {
            thumbnailsContainer.setVisibility(View.VISIBLE);

            // A new thumbnail adapter is made on every bind, and a tap on any thumbnail is
            // reported as a tap on the whole order.
            ListAdapter<String, BaseAdapter.BaseViewHolder<ReturnOrderProductItemImageBinding>> adapter = new ThumbnailPicturesAdapter(() -> onThumbnailsAdapterClick());
            adapter.submitList(order.productsThumbnails);
            thumbnailsRecyclerView.setAdapter(adapter);
            // The divider is added only when none exists yet, so rebinding a recycled row doesn't
            // stack another decoration each time.
            if (thumbnailsRecyclerView.getItemDecorationCount() == 0) {
                RecyclerViewExtensionsKt.addItemDecoration(thumbnailsRecyclerView, R.drawable.rv_divider_product_images_lines, 0);
            }
        } else {
            thumbnailsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "label: value" with the label and its colon inside the semi-bold font span and the
     * value in plain text. For example, label "Status" and value "Shipped" give "Status: Shipped".
     * A null label becomes empty and drops the colon, so only the value shows, and a null value
     * becomes empty.
     */
    private CharSequence buildLabeledText(CharSequence label, CharSequence value) {
        Truss builder = new Truss();
        builder.pushSpan(new FdTypeFaceSpan(itemView.getContext(), R.font.poppins_semi_bold));
        builder.append(label != null ? label : "");
        if (!TextUtils.isEmpty(label)) {
            builder.append(": ");
        }
        builder.popSpan();
        builder.append(value != null ? value : "");
        return builder.build();
    }

    private void handleRetryClick(OrderClickListener clickListener, View view) {
        int adapterPosition = getAdapterPosition();
        // NO_POSITION means the holder currently has no adapter position, for instance while its
        // row is being removed, and the tap is then dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickListener.onOrderRetryClick(view, adapterPosition);
        }
    }

    /**
     * The clicked view is ignored, and the listener is always given the row's itemView.
     */
    private void handleItemClick(View view) {
        notifyOrderClick();
    }

    private void notifyOrderClick() {
        int adapterPosition = getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener.onOrderClick(itemView, adapterPosition);
        }
    }

    /**
     * Returns Kotlin's Unit so it can back the callback lambda handed to ThumbnailPicturesAdapter.
     */
    private Unit onThumbnailsAdapterClick() {
        notifyOrderClick();
        return Unit.INSTANCE;
    }

    public interface OrderClickListener {
        void onOrderClick(View view, int position);

        void onOrderRetryClick(View view, int position);
    }
}
