/*
 * Keeps the details of an order whose payment is being retried and precomputes display data from
 * them. setRetryPaymentDetails is the entry point. It stores the response, flattens the products
 * of every order group into CartProductItem copies, builds shipping address lines paired with the
 * transport name, and picks the billing address text. The getters then return those cached values.
 * Per-vendor delivery estimates arrive separately through setRetryPaymentEddDetails.
 */
package com.cymerio.android.section.order.bo;

import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.OrderBillingAddress;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.models.OrderGroup;
import com.cymerio.apicalls.models.OrderGroupProduct;
import com.cymerio.apicalls.models.OrderShippingAddress;
import com.cymerio.apicalls.models.ProductGroup;
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.ThankYouEddForVendorData;

import java.util.ArrayList;
import java.util.List;

public class RetryPaymentBo extends BaseBo {
    /**
     * Raw map exposed as SparseArray<Object> through getData; this class neither fills nor reads
     * it.
     */
    private SparseArray dataMap = new SparseArray();
    private RetryPaymentDetailsResponseData retryPaymentDetails;
    private CharSequence billingAddress;
    private ArrayList summaryInfo;
    private String orderStatus;
    private ArrayList products;
    private List<Pair<String, CharSequence>> shippingAddress;
    private long orderId;
    private List<ThankYouEddForVendorData> eddForVendorDataList;

    @NonNull
    public SparseArray<Object> getData() {
        return dataMap;
    }

    public void setRetryPaymentDetails(RetryPaymentDetailsResponseData retryPaymentDetails) {
        this.retryPaymentDetails = retryPaymentDetails;

        // The derived fields are rebuilt only when the response carries order details. Otherwise
        // the product list, summary, shipping and billing values are cleared.
        if (retryPaymentDetails != null && retryPaymentDetails.orderDetails != null) {
            orderId = retryPaymentDetails.orderDetails.orderId;
            orderStatus = retryPaymentDetails.orderDetails.orderStatus;
            if (retryPaymentDetails.orderDetails.orderGroups != null) {
                // Groups and product groups that are null or empty add nothing. For example, two
                // groups holding 2 and 0 products give a list of 2 items.
                products = new ArrayList<>();
                for (OrderGroup orderGroup : retryPaymentDetails.orderDetails.orderGroups) {
                    if (orderGroup.getProductGroups() != null && !orderGroup.getProductGroups().isEmpty()) {
                        for (ProductGroup productGroup : orderGroup.getProductGroups()) {
                            if (productGroup.getProducts() != null && !productGroup.getProducts().isEmpty()) {
                                for (OrderGroupProduct product : productGroup.getProducts()) {
                                    products.add(toCartProductItem(product));
                                }
                            }
                        }
                    }
                }
            }
            summaryInfo = retryPaymentDetails.orderDetails.summaryInfo;

            // Each shipping address becomes a pair of the order's transport name and the formatted
            // address, so every pair has the same first element.
            List<Pair<String, CharSequence>> prepareList = new ArrayList<>();
            if (retryPaymentDetails.orderDetails.orderShippingAddresses != null) {
                for (OrderShippingAddress address : retryPaymentDetails.orderDetails.orderShippingAddresses) {
                    prepareList.add(Pair.create(retryPaymentDetails.orderDetails.orderTransportName, FormattingUtils.getShippingAddress(address, false)));
                }
            }
            shippingAddress = prepareList;
            if (retryPaymentDetails.orderDetails.orderBillingAddress != null) {
                // With more than one shipping address, the billing address is always shown in
                // full. With one or none, it is compared against the first formatted shipping
                // address, and an empty string is used when the list is empty.
                if (prepareList.size() > 1) {
                    billingAddress = FormattingUtils.getBillingAddress(retryPaymentDetails.orderDetails.orderBillingAddress);
                } else {
                    billingAddress = resolveBillingAddress(retryPaymentDetails.orderDetails.orderBillingAddress, shippingAddress.stream().findFirst().orElse(Pair.create("", "")).second);
                }
            } else {
                // If the response has no billing address, the billing text stays null.
                billingAddress = null;
            }
        } else {
            products = null;
            summaryInfo = null;
            shippingAddress = null;
            billingAddress = null;
        }
    }

    @Nullable
    public CharSequence getBillingAddress() {
        return billingAddress;
    }

    @Nullable
    public ArrayList<SummaryInfoItem> getSummaryInfo() {
        return summaryInfo;
    }

    @Nullable
    public String getOrderStatus() {
        return orderStatus;
    }

    @Nullable
    public ArrayList<CartProductItem> getProducts() {
        return products;
    }

    @Nullable
    public List<Pair<String, CharSequence>> getShippingAddress() {
        return shippingAddress;
    }

    @Nullable
    public OrderDetailsResponseData getOrderDetails() {
        if (retryPaymentDetails != null) {
            return retryPaymentDetails.orderDetails;
        }

        return null;
    }

    public boolean isRetryPaymentDetailsLoaded() {
        return retryPaymentDetails != null;
    }

    /**
     * Copies only the listed fields; every other CartProductItem field keeps its default value.
     */
    private CartProductItem toCartProductItem(OrderGroupProduct product) {
        CartProductItem result = new CartProductItem();
        result.parentProductId = product.parentProductId;
        result.productImage = product.productImage;
        result.productPrice = product.productPrice;
        result.productName = product.productName;
        result.productBrand = product.productBrand;
        result.productBrandId = product.productBrandId;
        result.classification = product.classification;
        result.classificationId = product.classificationId;
        result.subClassification = product.subClassification;
        result.subClassificationId = product.subClassificationId;
        result.productSize = product.productSize;
        result.productQuantity = product.productQuantity;
        result.productId = product.productId;
        result.productTag = product.productTag;
        return result;
    }

    /**
     * Returns the localized same-as-delivery text when the given shipping text equals the raw
     * billingAddress field. Otherwise it returns the formatted billing address, and a null
     * shipping text always takes that path.
     */
    private CharSequence resolveBillingAddress(OrderBillingAddress orderBillingAddress, CharSequence hmm) {
        if (hmm != null && hmm.equals(orderBillingAddress.billingAddress)) {
            return DataManager.getInstance().getLocalization(R.string.same_as_delivery);
        }
        return FormattingUtils.getBillingAddress(orderBillingAddress);
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * Stores a copy of the list, so later changes to the caller's list are not seen here. A null
     * list throws NullPointerException.
     */
    public void setRetryPaymentEddDetails(List<ThankYouEddForVendorData> orderVendorEddList) {
        eddForVendorDataList = new ArrayList<>(orderVendorEddList);
    }

    @Nullable
    public List<ThankYouEddForVendorData> getEddForVendorDataList() {
        return eddForVendorDataList;
    }
}
