/*
 * Holds the account section's order history state in memory: a paged order list, the details of
 * one order, the cancel reasons and a QR bitmap. Listing responses are merged page by page in
 * setOrdersData. getNextPage compares the number of orders held with the server's pagination total
 * to decide whether another page is needed. purge resets all of this state at once, and a static
 * helper splits a vendor-rating link into its path and query values for a fragment callback.
 */
package com.cymerio.android.section.account.bo;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.section.account.OrderHistoryFragment;
import com.cymerio.android.section.account.models.CancelReason;
import com.cymerio.apicalls.models.CancelReasonsResponseData;
import com.cymerio.apicalls.models.Order;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.models.OrderListingResponseData;
import com.cymerio.apicalls.models.Pagination;
import com.cymerio.apicalls.models.SelfPickupCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderHistoryBo extends BaseBo {


	/**
	 * Non-null means the first page has been received; after that, later pages only update its
	 * pagination.
	 */
	private OrderListingResponseData orderListingData;
	private List orders = new ArrayList();
	private OrderDetailsResponseData orderDetailsData;
	private CancelReasonsResponseData cancelReasonsData;

	/**
	 * Rebuilt from the response map in setCancelReasonsResponseData, in the map's iteration order.
	 */
	private List cancelReasons = new ArrayList();
	private Bitmap priorityPostQrBitmap;

	public boolean areCancelReasonsLoaded() {
		return cancelReasonsData != null;
	}

	public void clearCancelReasons() {
		setCancelReasonsResponseData(null);
	}

	public void clearOrderData() {
		orderListingData = null;
		orders.clear();
	}

	public void clearOrderDetailsData() {
		setOrderDetailsData(null);
	}

	@NonNull
	public List<CancelReason> getCancelReasons() {
		return cancelReasons;
	}

	/**
	 * Returns the page after the last received one while fewer orders are held than the total;
	 * e.g. 20 orders, totalSize 45, page 1 gives 2, while 45 of 45 gives null.
	 */
	public Integer getNextPage() {
		if (orderListingData != null) {
			Pagination pagination = orderListingData.pagination;
			int currentOrdersSize = orders.size();
			if (pagination != null && currentOrdersSize < pagination.totalSize) {
				return pagination.page + 1;
			}
		}
		return null;
	}

	@Nullable
	public OrderDetailsResponseData getOrderDetailsData() {
		return orderDetailsData;
	}

	@NonNull
	public List<Order> getOrders() {
		return orders;
	}

	@Nullable
	public String getPriorityPayText() {
		return orderDetailsData != null && orderDetailsData.selfPickupCode != null
				? orderDetailsData.selfPickupCode.text
				: null;
	}

	@Nullable
	public Bitmap getPriorityPostQrBitmap() {
		return priorityPostQrBitmap;
	}

	public boolean isOrdersDataLoaded() {
		return orderListingData != null;
	}

	public boolean isPriorityPayAvailable() {
		return !TextUtils.isEmpty(getPriorityPayText());
	}

	public void purge() {
		clearOrderData();
		clearOrderDetailsData();
		clearCancelReasons();
		setPriorityPostQrBitmap(null);
	}

	public void setCancelReasonsResponseData(@Nullable CancelReasonsResponseData responseData) {
		cancelReasonsData = responseData;
		cancelReasons.clear();
		if (responseData != null && responseData.reasons != null) {
			LinkedHashMap<String, String> reasonsMap = responseData.reasons;
			for (String idString : reasonsMap.keySet()) {
				cancelReasons.add(new CancelReason(idString, reasonsMap.get(idString)));
			}
		}
	}

	public void setOrderDetailsData(@Nullable OrderDetailsResponseData orderDetailsResponseData) {
		this.orderDetailsData = orderDetailsResponseData;
	}

	/**
	 * The first response is kept whole and the list is restarted; later ones only replace
	 * pagination and append their orders, so call clearOrderData before reloading from the first
	 * page. The argument must not be null.
	 */
	public void setOrdersData(OrderListingResponseData newOrdersListingData) {
		if (orderListingData != null) {
			orderListingData.pagination = newOrdersListingData.pagination;
		} else {
			orderListingData = newOrdersListingData;
			orders.clear();
		}
		if (newOrdersListingData.orders != null) {
			orders.addAll(newOrdersListingData.orders);
		}
	}

	public void setPriorityPostQrBitmap(@Nullable Bitmap priorityPostQrBitmap) {
		this.priorityPostQrBitmap = priorityPostQrBitmap;
	}

	/**
	 * Float.parseFloat throws NullPointerException on null, hence the explicit check before the
	 * try.
	 */
	private static Float parseFloatOrNull(String valueToParse) {
		if (valueToParse == null) {
			return null;
		}
		try {
			return Float.parseFloat(valueToParse);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * No null check is needed because Long.parseLong(null) throws NumberFormatException, which the
	 * catch turns into null.
	 */
	private static Long parseLongOrNull(String valueToParse) {
		try {
			return Long.parseLong(valueToParse);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Splits the link into its path and query parameters and hands vendor id, stars and source to the callback. */
	public static void extractVendorRatingsData(String rawUrl, OrderHistoryFragment.ExtractedValueCallback callback) {

		// The path is the text before the first '?', and only the text between the first and
		// second '?' is parsed; e.g. "r?vendor_id=12&stars=4.5" gives "r", 12, 4.5f and a null
		// source.
		String[] parts = rawUrl.split("\\?");
		String stripedUrl = parts[0];
		String queryPart = parts.length > 1 ? parts[1] : "";
		Map<String, String> queryParams = new HashMap<>();
		for (String param: queryPart.split("&")) {
			String[] keyValue = param.split("=");
			// A parameter with no value maps to null, and a link without a query yields one empty
			// key, so missing keys and empty values both reach the callback as null.
			queryParams.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : null);
		}

		callback.extractedValue(
			stripedUrl,
			parseLongOrNull(queryParams.get("vendor_id")),
			parseFloatOrNull(queryParams.get("stars")),
			queryParams.get("source")
		);
	}
}
