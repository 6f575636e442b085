/*
 * Product row, type PRODUCT, that pairs a ReturnProduct with a ReturnAddProduct and an optional
 * order id. None of the three fields affects equality, because the base class compares only the
 * class and the type code.
 */
package com.cymerio.android.section.account.models;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnProduct;

public class ReturnProductVhItemProduct extends ReturnProductVhItem{

    private final ReturnProduct product;
    private final ReturnAddProduct selectedProduct;
    private final Long orderId;

    public ReturnProductVhItemProduct(ReturnProduct product, ReturnAddProduct selectedProduct, @Nullable Long orderId) {
        super(ReturnProductVhItemType.PRODUCT);
        this.product = product;
        this.selectedProduct = selectedProduct;
        this.orderId = orderId;
    }

    @Nullable
    public Long getOrderId() {
        return orderId;
    }

    public ReturnProduct getProduct() {
        return product;
    }

    public ReturnAddProduct getSelectedProduct() {
        return selectedProduct;
    }
}
