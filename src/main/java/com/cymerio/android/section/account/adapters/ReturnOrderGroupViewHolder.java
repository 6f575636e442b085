/*
 * bind() fills the header and gives the nested list a new adapter built around the given listener,
 * so the callbacks always match the group bound last. The layout manager is set once in the
 * constructor and stays across rebinding.
 */
package com.cymerio.android.section.account.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.databinding.AccountReturnOrderGroupItemBinding;
import com.cymerio.android.repositories.returns.models.ReturnProductsItem;
import com.cymerio.android.section.account.models.ReturnProductVhItemGroupOrder;
import com.cymerio.android.section.account.models.ReturnProductVhItemProduct;
import com.cymerio.android.ui.returns.adapter.ReturnOrderProductsOverviewAdapter;

import java.util.Locale;

import kotlin.Unit;

/**
 * One order of the return products list: its number and, below it, its vendors and products.
 * Clicks on a product row are passed on as clicks on that product within this order.
 */
public class ReturnOrderGroupViewHolder extends RecyclerView.ViewHolder {

    public interface OnReturnOrderGroupProductItemClickListener {
        void onReturnProductClick(ReturnProductVhItemProduct item);
        void onReturnProductReasonClick(ReturnProductVhItemProduct item, int position);
        void onReturnProductQuantityClick(ReturnProductVhItemProduct item);
    }

    private final AccountReturnOrderGroupItemBinding binding;

    public ReturnOrderGroupViewHolder(@NonNull AccountReturnOrderGroupItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The nested list needs a layout manager before it can show rows; setting it here keeps it
        // across every bind.
        binding.rvReturnOrderProductsListItems.setLayoutManager(
                new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false));
    }

    public void bind(ReturnProductVhItemGroupOrder group, OnReturnOrderGroupProductItemClickListener listener) {
        Long orderId = group.getOrderId();
        // Locale.US keeps the order number in ASCII digits whatever the device language; for order
        // 1234 the header reads the localized title followed by " #1234".
        binding.tvReturnOrder.setText(String.format(Locale.US, "%s #%d",
                DataManager.getInstance().getLocalization(R.string.title_order), orderId));

        // The adapter takes Kotlin function types, so each Java lambda has to return
        // Unit.INSTANCE.
        ReturnOrderProductsOverviewAdapter adapter = new ReturnOrderProductsOverviewAdapter(
                item -> {
                    listener.onReturnProductClick(toProductItem(item, orderId));
                    return Unit.INSTANCE;
                },
                (item, position) -> {
                    // position is the row's index as the adapter reports it, and it is forwarded
                    // unchanged.
                    listener.onReturnProductReasonClick(toProductItem(item, orderId), position);
                    return Unit.INSTANCE;
                },
                item -> {
                    listener.onReturnProductQuantityClick(toProductItem(item, orderId));
                    return Unit.INSTANCE;
                });
        binding.rvReturnOrderProductsListItems.setAdapter(adapter);
        adapter.submitList(group.getReturnProductItems());
    }

    /**
     * Builds the listener's item from the row's product and added-product data plus the group's
     * order id.
     */
    private static ReturnProductVhItemProduct toProductItem(ReturnProductsItem item, Long orderId) {
        return new ReturnProductVhItemProduct(item.getReturnProduct(), item.getReturnAddProduct(), orderId);
    }
}
