/*
 * Lists the orders held by ReturnsBo so the user can choose which order a return is for. Each
 * ReturnOrder is copied into an Order for OrdersListAdapter, and its thumbnails are flattened from
 * every vendor's products. The order id and selected products from the arguments mark the current
 * choice. Tapping the same order, or any order when none was set, passes the products on to the
 * host. Tapping a different order first asks in a popup and, on OK, reports the new order with no
 * products.
 */
package com.cymerio.android.section.account;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.adapters.OrdersListAdapter;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.models.Order;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnOrder;
import com.cymerio.apicalls.models.ReturnProduct;
import com.cymerio.apicalls.models.ReturnVendorProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ReturnOrdersFragment extends BaseFragment implements OrdersListAdapter.OrdersListAdapterListener {
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";
    private static final String ARG_SELECTED_PRODUCTS = "ARG_SELECTED_PRODUCTS";

    private ReturnOrdersFragmentListener listener;
    private ReturnsBo returnsBo;
    /**
     * 0 means no order was chosen; getLong also returns 0 when the key is absent.
     */
    private long orderId;
    /**
     * Holds the ReturnAddProduct list from the arguments, and is null when none was passed.
     */
    private ArrayList selectedProducts;

    public static ReturnOrdersFragment newInstance(long id, @Nullable ArrayList<ReturnAddProduct> products) {
        ReturnOrdersFragment fragment = new ReturnOrdersFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARG_ORDER_ID, id);
        if (products != null) {
            arguments.putParcelableArrayList(ARG_SELECTED_PRODUCTS, products);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.returns_order_select_screen_title);
    }

    @Override
    public String onGetActionBarCloseConfirmationMessage() {
        ShopDataFragment df = getDataFragment();
        if (df.getReturnsBo().isReturnInProgress()) {
            return dataManager.getLocalization(R.string.returns_cancel_return_message);
        }
        return null;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.return_orders_fragment;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (ReturnOrdersFragmentListener)getFragmentListener();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment)super.getDataFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getLong(ARG_ORDER_ID);
            selectedProducts = arguments.getParcelableArrayList(ARG_SELECTED_PRODUCTS);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        returnsBo = getDataFragment().getReturnsBo();

        RecyclerView rvOrders = view.findViewById(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rvOrders.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The spacing is read once, when the decoration is created.
            private final int spacing = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only the first row gets top spacing; the other rows get bottom spacing only.
                // With spacing S, row 0 has S above and below and row 1 has 0 above, so each gap
                // between rows is S rather than 2S.
                if (position == 0) {
                    outRect.set(spacing, spacing, spacing, spacing);
                } else {
                    outRect.set(spacing, 0, spacing, spacing);
                }
            }
        });
        rvOrders.setItemAnimator(new DefaultItemAnimator());

        OrdersListAdapter mAdapter = new OrdersListAdapter(convertOrders(returnsBo.getOrders()), this);
        mAdapter.setSelectedOrderId(orderId);
        rvOrders.setAdapter(mAdapter);
    }

    @Override
    public void onOrderPaymentRetryClick(int adapterPosition) {

    }

    @Override
    public void onErrorItemRetryTap() {

    }

    @Override
    public void onOrderClick(int adapterPosition) {
        // The adapter position indexes ReturnsBo's orders directly, which works because
        // convertOrders adds exactly one Order per ReturnOrder in the same order.
        Order order = returnsBo.getOrders().get(adapterPosition);
        // For example, with orderId 12 from the arguments, tapping order 12 goes straight to the
        // listener with the products, tapping order 30 opens the popup carrying 30, and with
        // orderId 0 every tap goes straight through.
        if (orderId != 0 && orderId != order.orderId) {
            Bundle b = new Bundle();
            b.putLong(ARG_ORDER_ID, order.orderId);
            // Tag 101 ties this popup to onPopupButtonClicked, and the bundle carries the newly
            // tapped order id for it.
            showPopUp(101, b, 0, R.string.return_order_select_warning_title, 0, true,
                    new Integer[]{R.string.general_ok_action, R.string.general_cancel_action});
        } else {
            listener.onAddReturnOrderSelected(order.orderId, selectedProducts);
        }
    }

    @Override
    public boolean onPopupButtonClicked(int tag, int buttonIndex, Bundle userData) {
        switch (tag) {
            case 101:
                // Button index 0 is the OK entry; it passes null products, so the earlier
                // selection is not carried to the new order. Any click on tag 101, including
                // cancel, returns true.
                if (buttonIndex == 0 && userData != null) {
                    listener.onAddReturnOrderSelected(userData.getLong(ARG_ORDER_ID), null);
                }
                return true;
        }

        // Popups with other tags fall through to the base handling.
        return super.onPopupButtonClicked(tag, buttonIndex, userData);
    }

    private List<Order> convertOrders(List<ReturnOrder> returnOrders) {
        List<Order> orders = new ArrayList<>();

        // A null order list yields an empty adapter list, so no rows and no clicks.
        if (returnOrders == null) {
            return orders;
        }

        for (ReturnOrder returnOrder : returnOrders) {
            Order order = new Order();
            order.orderId = returnOrder.orderId;
            order.orderNumberDisplay = returnOrder.orderNumberDisplay;
            order.orderDate = returnOrder.orderDate;
            order.orderValue = returnOrder.orderValue;
            order.orderStatus = returnOrder.orderStatus;
            // Thumbnails are left unset when an order has no vendor products; otherwise every
            // product image across all vendors is collected in sequence.
            if (returnOrder.vendorProducts != null) {
                order.productsThumbnails = returnOrder.vendorProducts.stream()
                        .flatMap(ReturnOrdersFragment::getVendorProductStream)
                        .map(ReturnOrdersFragment::getProductImage)
                        .collect(Collectors.toList());
            }
            orders.add(order);
        }

        return orders;
    }

    private static Stream<ReturnProduct> getVendorProductStream(ReturnVendorProduct vendorProduct) {
        return vendorProduct.products.stream();
    }

    private static String getProductImage(ReturnProduct product) {
        return product.productImage;
    }

    public interface ReturnOrdersFragmentListener {

        /**
         * Invoked when an order is selected
         *
         * @param orderID the ID of the order that was selected
         */
        void onAddReturnOrderSelected(long orderID, @Nullable ArrayList<ReturnAddProduct> selectedProducts);
    }
}
