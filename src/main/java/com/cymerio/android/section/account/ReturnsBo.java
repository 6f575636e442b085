/*
 * Holds the in-memory returns data that the account screens share: orders eligible for return,
 * return methods, refund methods, and the paged return (RMA) lists in two formats, plus per-return
 * details. Callers load server responses through the setters and then query them with lookups that
 * scan the stored lists by id, type or number. Setters for the paged lists append each later page
 * to what is already held, so clearRmaListData must run before reloading from the first page.
 * purge resets every cache and the in-progress flag, while clear resets only the flag.
 */
package com.cymerio.android.section.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.Order;
import com.cymerio.apicalls.models.RefundMethod;
import com.cymerio.apicalls.models.RefundMethodsResponseData;
import com.cymerio.apicalls.models.ReturnMethod;
import com.cymerio.apicalls.models.ReturnOrder;
import com.cymerio.apicalls.models.RmaListItemsResponseDataV2;
import com.cymerio.apicalls.models.RmaListResponseData;
import com.cymerio.apicalls.models.RmaPage;
import com.cymerio.apicalls.models.RmaProductV2;
import com.cymerio.apicalls.models.RmaReturn;
import com.cymerio.apicalls.models.RmaReturnDetailsItem;
import com.cymerio.apicalls.models.RmaReturnListItemV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnsBo extends BaseBo {

    /**
     * Details of single returns keyed by return number, filled by setRmaItemDetailsData and read
     * by getRmaReturnV2.
     */
    private HashMap<Long, RmaReturnDetailsItem> rmaReturnDetailsById = new HashMap<>();

    private boolean returnInProgress;

    private List<ReturnOrder> orders;
    private List<ReturnMethod> returnMethods;
    private ArrayList<RefundMethod> refundMethods;

    /**
     * Returns gathered across every page received by setRmaListData, in arrival order.
     */
    private List<RmaReturn> rmaReturns = new ArrayList<>();
    private List<RmaReturnListItemV2> rmaListItems = new ArrayList<>();

    /**
     * The first list response received, whose pages value each later page overwrites so that
     * getNextPage sees the latest paging.
     */
    private RmaListResponseData rmaListData;
    private RmaListItemsResponseDataV2 rmaListDataV2;

    public static final boolean DEBUG_REFUND_METHODS = false;

    public ReturnsBo() {
    }

    public boolean areReturnMethodsLoaded() {
        return returnMethods != null;
    }

    public boolean areReturnOrdersAvailable() {
        return orders != null && !orders.isEmpty();
    }

    public boolean areReturnOrdersLoaded() {
        return orders != null;
    }

    /**
     * Unlike the other load checks, this needs a non-empty list, so an empty server answer counts
     * as not loaded.
     */
    public boolean areReturnRefundMethodsLoaded() {
        ArrayList<RefundMethod> refundMethods = getRefundMethods();
        return refundMethods != null && refundMethods.size() > 0;
    }

    /**
     * Resets only the in-progress flag and keeps all loaded data; purge is the full reset.
     */
    public void clear() {
        setReturnInProgress(false);
    }

    public void clearOrders() {
        this.orders = null;
    }

    private void clearReturnMethodsCache() {
        this.returnMethods = null;
    }

    public void clearReturnMethods() {
        setReturnMethods(null);
    }

    public void clearRmaListData() {
        rmaListDataV2 = null;
        if(rmaReturnDetailsById != null){
            rmaReturnDetailsById.clear();
        }

        if(rmaListItems != null){
            rmaListItems.clear();
        }
        rmaListData = null;
        rmaReturns.clear();
    }

    /**
     * Copies the customer's data into empty "name" and "iban" fields and leaves filled fields and
     * other keys unchanged. The holder name is customer.holder, or fullName when holder is empty,
     * or "" when both are empty. The iban is copied as it stands, even when empty.
     */
    private void fillRefundFieldValues(ArrayList<RefundMethod> refundMethods, Customer customer) {
        if (customer == null || refundMethods == null) {
            return;
        }
        String holder;
        String iban;

        iban = customer.iban;
        if (TextUtils.isEmpty(customer.holder)) {
            if (!TextUtils.isEmpty(customer.fullName)) {
                holder = customer.fullName;
            } else {
                holder = "";
            }
        } else {
            holder = customer.holder;
        }
        // fill empty name and iban fields from the customer data
        for (RefundMethod refundMethod :
                refundMethods) {
            if (refundMethod.fields != null) {
                for (RefundMethod.RefundMethodField field :
                        refundMethod.fields) {


                    if (TextUtils.isEmpty(field.value)) {

                        switch (field.key) {
                            case "name":
                                field.value = holder;
                                break;
                            case "iban":
                                field.value = iban;
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 both when orders are not loaded and when no order has this id, so callers cannot
     * tell the two cases apart.
     */
    public long getOrderDisplayNumber(long orderId) {
        if (orders == null) {
            return 0;
        }
        for (Order order :
                orders) {
            if (order.orderId == orderId) {
                return order.orderNumberDisplay;
            }
        }
        return 0;
    }

    /**
     * With currentPage 2 and maxPages 3 this gives 3; with currentPage 3 it gives null, which
     * marks the last page. It also gives null when nothing is loaded yet.
     */
    public Integer getNextPage() {

        if (rmaListData == null || rmaListData.pages == null) {
            return null;
        }
        RmaPage pages = rmaListData.pages;
        return pages.currentPage < pages.maxPages ? pages.currentPage + 1 : null;
    }

    /**
     * Same paging rule as getNextPage, applied to the V2 list response.
     */
    public Integer getNextPageV2() {

        if (rmaListDataV2 == null || rmaListDataV2.pages == null) {
            return null;
        }
        RmaPage pages = rmaListDataV2.pages;
        return pages.currentPage < pages.maxPages ? pages.currentPage + 1 : null;
    }

    public List<ReturnOrder> getOrders() {
        return orders;
    }

    /**
     * Picks the first refund method, in server order, whose isDefault is TRUE; gives null when
     * none is marked or none are loaded.
     */
    @Nullable
    public RefundMethod getBackendDefaultRefundMethod() {
        RefundMethod defaultRefundMethod = null;
        if (refundMethods != null && !refundMethods.isEmpty()) {
            for (RefundMethod refundMethod :
                    refundMethods) {
                if (refundMethod.isDefault == Boolean.TRUE) {
                    defaultRefundMethod = refundMethod;
                    break;
                }
            }
        }
        return defaultRefundMethod;
    }

    @Nullable
    public ArrayList<RefundMethod> getRefundMethods() {
        return refundMethods;
    }

    /**
     * Only enabled methods count, so a method that is marked default but disabled is passed over
     * for later ones.
     */
    @Nullable
    public ReturnMethod getBackendDefaultReturnMethod() {
        ReturnMethod defaultReturnMethod = null;
        if (returnMethods != null && !returnMethods.isEmpty()) {
            for (ReturnMethod returnMethod :
                    returnMethods) {
                if (returnMethod.enabled &&
                        returnMethod.isDefault == Boolean.TRUE) {
                    defaultReturnMethod = returnMethod;
                    break;
                }
            }
        }
        return defaultReturnMethod;
    }

    /**
     * Matches on the method's type string; a null type or an empty or unloaded list gives null.
     */
    @Nullable
    public ReturnMethod getReturnMethod(@Nullable String returnMethodType) {
        ReturnMethod backendReturnMethod = null;
        if (returnMethodType != null && returnMethods != null && !returnMethods.isEmpty()) {

            for (ReturnMethod returnMethod :
                    returnMethods) {
                if (returnMethodType.equals(returnMethod.type)) {
                    backendReturnMethod = returnMethod;
                    break;
                }
            }
        }
        return backendReturnMethod;
    }

    public List<ReturnMethod> getReturnMethods() {
        return returnMethods;
    }

    /**
     * Goes through areReturnOrdersAvailable, so a null or empty order list gives null without
     * scanning.
     */
    @Nullable
    public ReturnOrder getReturnOrder(long orderId) {

        if (areReturnOrdersAvailable()) {
            for (ReturnOrder returnOrder :
                    orders) {
                if (returnOrder.orderId == orderId) {
                    return returnOrder;
                }
            }
        }
        return null;
    }

    /**
     * Gives the refund method ids allowed for one order, or null when the order is unknown; a
     * non-null result can be passed to the overload below.
     */
    @Nullable
    public ArrayList<Integer> getReturnRefundMethods(long orderId) {
        ReturnOrder returnOrder = getReturnOrder(orderId);
        return returnOrder != null ? returnOrder.refundMethodIds : null;
    }

    /**
     * An empty id list means no restriction, and the stored list itself (or a new empty list) is
     * returned. Otherwise the result keeps the order of the loaded refund methods, not of the ids.
     * For example, ids [5, 2] against methods with ids 2, 3, 5 give [2, 5]. The break means an id
     * listed twice still adds its method only once.
     */
    @NonNull
    public ArrayList<RefundMethod> getReturnRefundMethods(@NonNull ArrayList<Integer> refundMethodIds) {
        if (refundMethodIds.isEmpty()) {
            return refundMethods != null ? refundMethods : new ArrayList<>();
        }
        ArrayList<RefundMethod> refundMethods = new ArrayList<>();
        if (areReturnRefundMethodsLoaded()) {
            for (RefundMethod refundMethod :
                    this.refundMethods) {
                for (Integer methodId :
                        refundMethodIds) {
                    if (refundMethod.id == methodId.intValue()) {
                        refundMethods.add(refundMethod);
                        break;
                    }
                }
            }
        }
        return refundMethods;
    }

    public RmaListResponseData getRmaListData() {
        return rmaListData;
    }

    /**
     * Never returns null, so callers can iterate without a check.
     */
    public List<RmaReturnListItemV2> getRmaListItems() {
        return rmaListItems != null ? rmaListItems : new ArrayList<>();
    }

    /**
     * Linear scan over every page appended so far; null when the return is not among them.
     */
    @Nullable
    public RmaReturn getRmaReturn(long saleReturnId) {
        for (RmaReturn rmaReturn :
                rmaReturns) {
            if (rmaReturn.saleReturnId == saleReturnId) {
                return rmaReturn;
            }
        }
        return null;
    }

    @Nullable
    public RmaReturnDetailsItem getRmaReturnV2(long returnNumber) {
        // The long is boxed to match the map's key; null when no details were stored for this
        // number.
        return rmaReturnDetailsById.get(returnNumber);
    }

    public List<RmaReturn> getRmaReturns() {
        return rmaReturns;
    }

    public boolean isReturnInProgress() {
        return returnInProgress;
    }

    public boolean isRmaListDataLoaded() {
        return rmaListData != null;
    }

    public boolean isRmaListDataLoadedV2() {
        return rmaListDataV2 != null;
    }

    /**
     * Nulls orders, return and refund methods and both list responses, and empties the accumulated
     * lists and the details map.
     */
    public void purge() {
        clearOrders();
        clearReturnMethods();
        clearRmaListData();
        clearReturnMethodsCache();
        this.refundMethods = null;
        clear();
    }

    public void setOrders(List<ReturnOrder> orders) {
        this.orders = orders;
    }

    /**
     * data must be non-null. The customer values are filled in before the fields are filtered, and
     * both steps change the RefundMethod objects of the response in place. When the config asks
     * for it, every field keyed "noiban" is removed. The filtered list object itself is then
     * stored.
     */
    public void setRefundMethods(@NonNull RefundMethodsResponseData data, @Nullable Customer customer) {
        ArrayList<RefundMethod> refundMethods = data.refundMethods;
        fillRefundFieldValues(refundMethods, customer);

        if (ReturnsConfigHelper.INSTANCE.excludeNoIbanField()) {
            if (refundMethods != null) {
                for (RefundMethod refundMethod :
                        refundMethods) {
                    if (refundMethod.fields != null) {
                        refundMethod.fields.removeIf(field -> isNoIbanField(field));
                    }
                }
            }
        }
        this.refundMethods = refundMethods;
    }

    private static boolean isNoIbanField(RefundMethod.RefundMethodField f) {
        return "noiban".equals(f.key);
    }

    public void setReturnInProgress(boolean returnInProgress) {
        this.returnInProgress = returnInProgress;
    }

    public void setReturnMethods(List<ReturnMethod> returnMethods) {
        this.returnMethods = returnMethods;
    }

    /**
     * Leaves the product's vendorId as it was when the item has no vendor info or that info has no
     * id.
     */
    private static void assignVendorId(RmaReturnDetailsItem item, RmaProductV2 product) {
        if (item.vendorInfo != null && item.vendorInfo.getId() != null
        ) {
            product.vendorId = item.vendorInfo.getId();
        }
    }

    /**
     * products must be non-null. Each product gets the item's vendor id before the item is stored.
     * An earlier entry with the same return number is replaced.
     */
    public void setRmaItemDetailsData(RmaReturnDetailsItem rmaReturnDetailsItem) {
        rmaReturnDetailsItem.products.forEach(product -> {
            assignVendorId(rmaReturnDetailsItem, product);
        });
        rmaReturnDetailsById.put(rmaReturnDetailsItem.returnNumber, rmaReturnDetailsItem);

    }

    /**
     * rmaListData must be non-null. The first response is stored whole and starts rmaReturns
     * afresh. Each later response only updates the stored pages, and its returns are appended. A
     * null returns list adds nothing but still updates paging.
     */
    public void setRmaListData(RmaListResponseData rmaListData) {
        if (this.rmaListData != null) {
            this.rmaListData.pages = rmaListData.pages;
        } else {
            this.rmaListData = rmaListData;
            rmaReturns.clear();
        }
        if (rmaListData.returns != null) {
            rmaReturns.addAll(rmaListData.returns);
        }
    }

    /**
     * Same first-versus-later rule as setRmaListData. The first response empties the details map,
     * and returns are appended to rmaListItems on every call.
     */
    public void setRmaListDataV2(RmaListItemsResponseDataV2 rmaListData) {
        if (this.rmaListDataV2 != null) {
            this.rmaListDataV2.pages = rmaListData.pages;
        } else {
            this.rmaListDataV2 = rmaListData;
            rmaReturnDetailsById.clear();
        }
        if (rmaListData.returns != null && this.rmaListItems != null) {
            rmaListItems.addAll(rmaListData.returns);
        }
    }

}
