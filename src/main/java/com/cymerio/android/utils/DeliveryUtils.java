/*
 * Names the delivery-type keys used in Edd response data and reads per-type interval lists out of
 * an EddResponseData. DeliveryMethodType gives the same key strings under method names, so either
 * constant set can be passed where a key is expected. getDeliveryIntervals picks the Edd3h block
 * for a key, getEddIntervals takes that block's interval list, and getEddInterval finds one
 * interval in the list by id.
 */
package com.cymerio.android.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.Edd3h;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.EddResponseData;

import java.util.ArrayList;

public class DeliveryUtils {
	public interface EddKeys {
		String ELECTRONIC = "electronic";
		String LOCALITY = "locality";
		String DELIVERY_2H = "delivery_2h";
		String DELIVERY_6H = "delivery_6h";
		String DELIVERY_3H = "delivery_3h";
		String DELIVERY_SAMEDAY = "delivery_sameday";
		String DELIVERY_POST_OFFICE = "delivery_post_office";
		String DELIVERY_SHOWROOM = "delivery_showroom";
		String DELIVERY_LOCKERS = "delivery_lockers";
		String DELIVERY_NO_ESTIMATION_FOR_LOCALITY = "delivery_no_estimation_for_locality";
		String DELIVERY_NO_PICKUP = "delivery_no_pickup";
	}

	public interface DeliveryMethodType {
		String PICKUP_POINT = EddKeys.DELIVERY_POST_OFFICE;
		String SHOWROOM = EddKeys.DELIVERY_SHOWROOM;
		String COURIER = EddKeys.LOCALITY;
		String COURIER_SCHEDULE = EddKeys.DELIVERY_3H;
		String COURIER_2H = EddKeys.DELIVERY_2H;
		String COURIER_6H = EddKeys.DELIVERY_6H;
		String COURIER_SAME_DAY = EddKeys.DELIVERY_SAMEDAY;
		String ELECTRONIC = EddKeys.ELECTRONIC;
		String COURIER_SAME_DAY_LOCKERS = EddKeys.DELIVERY_LOCKERS;
	}

	/**
	 * Holds eight of the keys. ELECTRONIC, DELIVERY_NO_ESTIMATION_FOR_LOCALITY and
	 * DELIVERY_NO_PICKUP are not in it.
	 */
	public static final String[] defaultOrder = {EddKeys.DELIVERY_2H, EddKeys.DELIVERY_LOCKERS, EddKeys.DELIVERY_SHOWROOM, EddKeys.DELIVERY_SAMEDAY, EddKeys.DELIVERY_6H, EddKeys.DELIVERY_3H, EddKeys.LOCALITY, EddKeys.DELIVERY_POST_OFFICE};

	public interface OfficeTypeId {
		int SHOWROOM = 1;
		int ECONT_OFFICE = 3;
		int PRIORI_POST_OFFICE = 4;
		int SPRINTER_OFFICE = 5;
		int MAGYAR_POSTA_OFFICE = 6;
		int DEFAULT_OFFICE = 7;
		int BULGARIAN_POST_OFFICE = 8;
		int RAPIDO_OFFICE = 11;
		int LOCKER = 12;
		int LOCKER_HU = 28;
		int LOCKER_BG = 30;
	}

	@Nullable
	public static ArrayList<EddDeliveryInterval> getDeliveryIntervals(@Nullable EddResponseData eddResponseData, @NonNull String deliveryType) {
		if (eddResponseData == null) {
			return null;
		}

		// Only the 2h, same-day and 3h keys have interval lists here, and any other key returns
		// null. A null deliveryType would throw NullPointerException at this switch.
		switch (deliveryType) {
			case EddKeys.DELIVERY_2H:
				return getEddIntervals(eddResponseData.edd2h);

			case EddKeys.DELIVERY_SAMEDAY:
				return getEddIntervals(eddResponseData.eddSameday);

			case EddKeys.DELIVERY_3H:
				return getEddIntervals(eddResponseData.edd3h);
		}

		return null;
	}

	@Nullable
	public static Float getEddDefaultTax(Edd3h edd) {
		// A null block gives a null tax rather than throwing.
		return edd == null ? null : edd.tax;
	}

	@Nullable
	public static EddDeliveryInterval getEddInterval(@Nullable ArrayList<EddDeliveryInterval> eddDeliveryIntervals, @NonNull String intervalId) {
		if (eddDeliveryIntervals == null) {
			return null;
		}

		for (final EddDeliveryInterval interval : eddDeliveryIntervals) {
			// Calling equals on the required intervalId means an interval with a null id never
			// matches. If ids repeat, the first match in list order wins.
			if (intervalId.equals(interval.intervalId)) {
				return interval;
			}
		}

		return null;
	}

	@Nullable
	public static ArrayList<EddDeliveryInterval> getEddIntervals(Edd3h edd) {
		return edd == null ? null : edd.intervals;
	}
}
