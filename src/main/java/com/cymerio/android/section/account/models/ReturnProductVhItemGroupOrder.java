/*
 * Row of type GROUP_ORDER that groups return products under one order. It keeps the boxed order
 * id, which may be null, and the list reference it was given, so later changes the owner makes to
 * that list show here.
 */
package com.cymerio.android.section.account.models;

import com.cymerio.android.repositories.returns.models.ReturnProductsItem;

import java.util.ArrayList;

public class ReturnProductVhItemGroupOrder extends ReturnProductVhItem{

    private final Long orderId;
    private final ArrayList<ReturnProductsItem> returnProductItems;


    public ReturnProductVhItemGroupOrder(Long orderId, ArrayList<ReturnProductsItem> returnProductItems) {
        super(ReturnProductVhItemType.GROUP_ORDER);
        this.orderId = orderId;
        this.returnProductItems = returnProductItems;
    }

    public Long getOrderId() {
        return orderId;
    }

    public ArrayList<ReturnProductsItem> getReturnProductItems() {
        return returnProductItems;
    }
}
