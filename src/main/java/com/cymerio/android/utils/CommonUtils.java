/*
 * Static helpers shared across the app: URI query and country lookups, URL encoding and decoding,
 * list conversion, Gson parsing of JSON into maps, colour parsing and darkness checks, distance
 * and day arithmetic, a power-curve value adjustment, and request data built from the cart. Both
 * cart helpers walk the list returned by ShoppingCartBo.getAllProductsMerged. The JSON and colour
 * parsers log failures through ErrorLogManager and return null or a default instead of throwing.
 */
package com.cymerio.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.volley.request.DeliveryMethodsProductItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CommonUtils {
	public static boolean containsQueryParam(@NonNull Uri uri, @NonNull String queryKey) {
		// A key that is present with an empty value counts as absent, the same as a missing key.
		return !TextUtils.isEmpty(uri.getQueryParameter(queryKey));
	}

	@NonNull
	public static <F, T> List<T> convert(@NonNull List<F> fromItems, @NonNull Converter<F, T> converter) {
		// The result keeps the input order, with one entry per input item, including any null the
		// converter returns.
		final List<T> resultList = new ArrayList<T>();
		for (final F inputItem : fromItems) {
			final T resultItem = converter.convert(inputItem);
			resultList.add(resultItem);
		}

		return resultList;
	}

	/**
	 * Decodes percent escapes, and '+' as a space, using UTF-8. If the charset is unsupported, the
	 * raw input is returned.
	 */
	public static String decodeString(String jsonString) {
		String encodedString = "";
		try {
			encodedString = URLDecoder.decode(jsonString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedString = jsonString;
		}
		return encodedString;
	}

	/**
	 * Unlike decodeString, a charset failure here yields an empty string rather than the input.
	 */
	public static String encodeUrl(String url) {
		String encodedString = "";
		try {
			encodedString = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return encodedString;
	}

	@Nullable
	public static String getBids(@Nullable CartListResponseData cartListResponseData) {
		final StringBuilder stringBuilder = new StringBuilder();
		for (final CartProductItem item : ShoppingCartBo.getAllProductsMerged(cartListResponseData)) {
			if (item.productBrandId != 0) {
				if (stringBuilder.length() > 0) {
					stringBuilder.append(",");
				}
				stringBuilder.append(item.productBrandId);
			}
		}

		return stringBuilder.length() > 0 ? stringBuilder.toString() : null;
	}

	public static DeliveryMethodsRequestData getDeliveryMethodsRequestData(@Nullable CartListResponseData cartProducts) {
		final DeliveryMethodsRequestData deliveryMethodsRequestData = new DeliveryMethodsRequestData();
		// The list is created before the loop, so an empty merged cart gives an empty products
		// list, not a null one.
		deliveryMethodsRequestData.products = new ArrayList<DeliveryMethodsProductItem>();

		for (final CartProductItem item : ShoppingCartBo.getAllProductsMerged(cartProducts)) {
			deliveryMethodsRequestData.products.add(new DeliveryMethodsProductItem(item.productId, item.productQuantity));
		}

		return deliveryMethodsRequestData;
	}

	/**
	 * Places currentValue on a power curve between initialValue and finalValue by raising the
	 * covered fraction of the range to f. For initial 0, final 100, current 25 and f 0.5: delta is
	 * 25, the ratio is 0.25, 0.25^0.5 is 0.5, and the result is round(100 * 0.5) = 50.
	 */
	public static long getDirectAdjustedValue(long initialValue, long finalValue, long currentValue, float f) {
		long delta = currentValue - initialValue;
		long newRange = finalValue - initialValue;

		// A value at or before the start comes back unchanged, as initialValue + delta equals
		// currentValue. This also keeps a negative ratio away from a fractional power, which
		// Math.pow would turn into NaN.
		if (delta < 1) {
			return initialValue + delta;
		} else {
			return initialValue + Math.round(newRange * Math.pow((float) delta / newRange, f));
		}
	}

	/**
	 * Null arguments become zero before delegating. With f at 0 the power is 1 for any positive
	 * delta, so every current value past the start maps to finalValue.
	 */
	public static long getDirectAdjustedValue2(@Nullable Long initialValue, @Nullable Long finalValue, @Nullable Long currentValue, @Nullable Float f) {
		if (initialValue == null) {
			initialValue = 0L;
		}
		if (finalValue == null) {
			finalValue = 0L;
		}
		if (currentValue == null) {
			currentValue = 0L;
		}
		if (f == null) {
			f = 0f;
		}

		return getDirectAdjustedValue(initialValue, finalValue, currentValue, f);
	}

	/**
	 * Returns straight-line distance in kilometers.
	 *
	 * @param frmLatitude  latitude of the first point
	 * @param frmLongitude longitude of the first point
	 * @param toLatitude   latitude of the second point
	 * @param toLongitude  longitude of the second point
	 * @return distance in kilometers
	 */
	public static float getDistance(double frmLatitude, double frmLongitude, double toLatitude, double toLongitude) {
		final float[] results = new float[1];
		Location.distanceBetween(frmLatitude, frmLongitude, toLatitude, toLongitude, results);

		// distanceBetween writes metres into results[0], and dividing by 1000 converts to
		// kilometres, e.g. 2500 m becomes 2.5.
		return results[0] / 1000;
	}

	/**
	 * @param from seconds
	 * @param to   seconds
	 * @return number of elapsed days between two points
	 */
	public static long getElapsedDays(long from, long to) {
		// The result is positive only when from is later than to. The conversion truncates toward
		// zero: 172800 s gives 2 days and 100000 s gives 1.
		final long delta = from - to;
		return TimeUnit.DAYS.convert(delta, TimeUnit.SECONDS);
	}

	/**
	 * @param initialValue Initial value.
	 * @param finalValue   Final value.
	 * @param currentValue To be adjusted.
	 * @param f            Cutoff adjustment.
	 * @return New adjusted value.
	 */
	public static long getInverseAdjustedValue(long initialValue, long finalValue, long currentValue, float f) {
		// Passes the reciprocal exponent, so f = 2 behaves like the direct version with 0.5. On
		// the range 0 to 100, a current value of 25 gives 50.
		return getDirectAdjustedValue(initialValue, finalValue, currentValue, 1f / f);
	}

	/**
	 * Null arguments become zero before delegating, as in getDirectAdjustedValue2.
	 */
	public static long getInverseAdjustedValue2(@Nullable Long initialValue, @Nullable Long finalValue, @Nullable Long currentValue, @Nullable Float f) {
		if (initialValue == null) {
			initialValue = 0L;
		}
		if (finalValue == null) {
			finalValue = 0L;
		}
		if (currentValue == null) {
			currentValue = 0L;
		}
		if (f == null) {
			f = 0f;
		}

		return getInverseAdjustedValue(initialValue, finalValue, currentValue, f);
	}

	/**
	 * @param uri the uri to get the country tld from
	 * @return eg: If the host is "www.example.bg" -> "bg"
	 */
	@Nullable
	public static String getTldCountry(@Nullable Uri uri) {
		if (uri == null || uri.getHost() == null) {
			return null;
		}

		final String[] splittedHost = uri.getHost().split("\\.");
		// The shop's own sites (www.shop-ro.example) name their country before the TLD.
		if (splittedHost.length > 1 && splittedHost[splittedHost.length - 2].startsWith("shop-")) {
			// substring(5) drops the five characters of "shop-".
			return splittedHost[splittedHost.length - 2].substring(5);
		}
		// A host without dots splits into a single element, which is returned whole.
		return splittedHost[splittedHost.length - 1];
	}

	/**
	 * Reads the 'always_finish_activities' system setting.
	 *
	 * @param context The context the activity is called from
	 * @return The value of the 'always_finish_activities' setting. (1 enabled, 0 disabled). -1 is returned when anything goes wrong
	 */
	public static int isAlwaysFinishActivitiesOptionEnabled(Context context) {
		int isEnabled = 0;
		try {
			// A missing setting yields the default 0, not -1. Only an exception produces -1.
			isEnabled = Settings.System.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
		} catch (Exception e) {
			ErrorLogManager.logException("CommonUtils", e);
			isEnabled = -1;
		}
		return isEnabled;
	}

	public static boolean isColorDark(int color) {
		// Luminance runs from 0 for black to 1 for white, and anything below the midpoint counts
		// as dark. For example, pure red at about 0.21 is dark.
		return ColorUtils.calculateLuminance(color) < 0.5;
	}

	public static boolean isIndexValid(int indexOfItem, @NonNull List list) {
		// The upper bound is exclusive, so on an empty list every index is invalid.
		return indexOfItem >= 0 && indexOfItem < list.size();
	}

	@Nullable
	public static Map<String, Object> jsonToGenericMap(String jsonText) {
		Map<String, Object> result = null;
		try {
			// The anonymous TypeToken subclass captures the generic Map type for Gson. Under
			// Gson's default handling, JSON numbers arrive in this map as Double.
			final Type type = new TypeToken<Map<String, Object>>() {
			}.getType();
			result = new Gson().fromJson(jsonText, type);
		} catch (JsonParseException e) {
			ErrorLogManager.logException("CommonUtils", e);
		}

		return result;
	}

	@Nullable
	public static Map<String, String> jsonToMap(String jsonText) {
		Map<String, String> result = null;
		try {
			final Type type = new TypeToken<Map<String, String>>() {
			}.getType();
			result = new Gson().fromJson(jsonText, type);
		} catch (JsonParseException e) {
			ErrorLogManager.logException("CommonUtils", e);
		}

		return result;
	}

	public static int parseColor(@Nullable String color, int defaultColor) {
		// Null or empty text returns the default without logging. Text that Color.parseColor
		// rejects is logged and also returns the default.
		if (!TextUtils.isEmpty(color)) {
			try {
				return Color.parseColor(color);
			} catch (Exception e) {
				ErrorLogManager.logException("CommonUtils", e);
				return defaultColor;
			}
		} else {
			return defaultColor;
		}
	}

	@Nullable
	public static Integer parseColor(@Nullable String color, @Nullable Integer defaultColor) {
		if (!TextUtils.isEmpty(color)) {
			try {
				return Color.parseColor(color);
			} catch (Exception e) {
				ErrorLogManager.logException("CommonUtils", e);
				return defaultColor;
			}
		} else {
			return defaultColor;
		}
	}

	public static int compare(long first, long second) {
		// Returns -1, 0 or 1 from comparisons alone, so no subtraction can overflow, even for
		// extreme longs.
		return first < second ? -1 : (first == second ? 0 : 1);
	}

	@FunctionalInterface
	public interface Converter<F, T> {
		/**
		 * Convert from a variable of type F to a variable of type T.
		 *
		 * @param from Source instance that needs to be converted.
		 */
		T convert(@NonNull F from);
	}
}
