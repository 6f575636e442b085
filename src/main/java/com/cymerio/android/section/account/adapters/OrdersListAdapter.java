/*
 * A paginated list of orders that creates OrderItemViewHolder rows and passes each one the
 * currently selected order id when binding. Row taps and retry taps come back from the holder as
 * positions. They are relayed to the OrdersListAdapterListener given to the constructor.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.section.shop.adapters.PaginatedAdapter;
import com.cymerio.apicalls.models.Order;

import java.util.List;

public class OrdersListAdapter extends PaginatedAdapter<Order> {

    private long selectedOrderId;

    public OrdersListAdapter(List<Order> data, OrdersListAdapterListener listener) {
        super(data, listener, true);
    }

    @Override
    public long getItemIdImpl(int position) {
        // The stable id is the order's orderId, and an item that isn't an Order gets 0.
        if (getItem(position) instanceof Order) {
            return ((Order) getItem(position)).orderId;
        }
        return 0;
    }

    @Override
    protected int getItemViewTypeImpl(int position) {
        if (getItem(position) instanceof Order) {
            return 0;
        }
        return 0;
    }

    @Override
    protected void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                ((OrderItemViewHolder) viewHolder).bind((Order) getItem(position), selectedOrderId);
                break;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // Each row's holder listener drops the clicked view and forwards only the position
                // to this adapter's listener.
                return new OrderItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.acc_orders_list_row_item, parent, false), new OrderItemViewHolder.OrderClickListener() {
                    @Override
                    public void onOrderClick(View view, int position) {
                        getListener().onOrderClick(position);
                    }

                    @Override
                    public void onOrderRetryClick(View view, int position) {
                        getListener().onOrderPaymentRetryClick(position);
                    }
                });
            }
        }
        // Any view type other than 0 gets no holder, and null is returned.
        return null;
    }

    /**
     * Only stores the id, so rows show the new highlight only when they are next bound.
     */
    public void setSelectedOrderId(long orderId) {
        selectedOrderId = orderId;
    }

    @Override
    public OrdersListAdapterListener getListener() {
        // The cast holds for the listener passed to the constructor, which is typed as
        // OrdersListAdapterListener.
        return (OrdersListAdapterListener) super.getListener();
    }

    public interface OrdersListAdapterListener extends PaginatedAdapterListener {
        void onOrderClick(int position);

        void onOrderPaymentRetryClick(int position);
    }
}
