/*
 * Turns prices, dates, addresses, payment data and percent-marked strings into display text,
 * mostly Spannable text built with Truss or SpannableStringBuilder, and applies it to TextViews,
 * menus, WebViews and ViewSwitchers. Prices flow from the getFormattedPrice overloads through
 * formatPriceWithFont, where the price style read from DataManager chooses formatLegacyPrice or
 * formatStyledPrice, both using DataManager's current currency. FX prices take the same path with
 * a currency built from FxCurrencyInfoConfigHelper, and getFormattedPriceOrValue joins the two.
 * Text marked with percent signs is either translated key by key or highlighted segment by
 * segment. The class holds no state of its own beyond pattern constants and reads app-wide
 * singletons such as DataManager, FdApplication and FirebaseRemoteConfig.
 */
package com.cymerio.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.controls.TopRelativeSizeSpan;
import com.cymerio.android.controls.Truss;
import com.cymerio.android.repositories.fxcurrency.FxCurrencyInfoConfigHelper;
import com.cymerio.android.section.shop.PricingUtils;
import com.cymerio.android.utils.fontutils.FdFont;
import com.cymerio.android.utils.fontutils.FdFontFamily;
import com.cymerio.android.utils.fontutils.FdFontStyle;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.Description;
import com.cymerio.apicalls.models.FdCurrency;
import com.cymerio.apicalls.models.OrderBillingAddress;
import com.cymerio.apicalls.models.OrderShippingAddress;
import com.cymerio.apicalls.models.Payment;
import com.cymerio.apicalls.models.PaymentSplitItem;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.core.functions.Action0;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormattingUtils {
    /**
     * Date patterns for SimpleDateFormat. The API patterns are parsed here with Locale.US, while
     * display patterns go through getDateTime, which uses the app's current language, so day and
     * month names (EEEE, MMMM, MMM) come out localized.
     */
    public static final String FORMAT_API_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_API_DATE_TIME_T = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * Same pattern as FORMAT_API_DATE_TIME_T; getDefaultCalendar parses with this one, and its Z
     * letter accepts RFC 822 offsets such as +0200.
     */
    public static final String FORMAT_API_DATE_TIME_EDD = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String FORMAT_DISPLAY_DATE_DIGITS = "yyyy-MM-dd";
    public static final String FORMAT_DISPLAY_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_DISPLAY_DATE_DIGITS_SPACES = "dd MM yyyy";
    public static final String FORMAT_DISPLAY_DATE = "EEEE, d MMMM";
    public static final String FORMAT_DISPLAY_DATE_SHORT_MONTH_NAME_WO_YEAR = "dd MMM";
    public static final String FORMAT_DISPLAY_DATE_MONTH_NAME_WO_YEAR = "dd MMMM";
    public static final String FORMAT_DISPLAY_DATE_DAY_MONTH_NAME_HOUR_WO_YEAR = "EEEE, d MMMM HH:mm";

    /**
     * Only the first occurrence of substring gets the bold serif span; when substring is absent
     * the text comes back unstyled. An empty substring is found at index 0 and gets a zero-length
     * span, so nothing shows bold.
     */
    public static SpannableString boldSubstring(@NonNull CharSequence full, @NonNull CharSequence substring) {
        SpannableString ret = new SpannableString(full);
        String substr = substring.toString();
        String input = full.toString();
        int idx = input.indexOf(substr);
        if (idx >= 0) {
            FdTypeFaceSpan span;
            span = new FdTypeFaceSpan(FdApplication.getAppInstance().getApplicationContext(), R.font.noto_serif_bold);
            ret.setSpan(span, idx, idx + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ret;
    }

    /**
     * Zero-pads for timer display: 7 gives "07", 0 or any negative gives "00", and values of 100
     * or more keep all their digits, so 125 gives "125".
     */
    private static String formatTwoDigits(int val) {
        String ret;
        if (val <= 0) {
            ret = "00";
        } else if (val < 10) {
            ret = "0" + val;
        } else {
            ret = val + "";
        }

        return ret;
    }

    /**
     * Colors and underlines the text between the first and the last percent sign and drops both
     * signs. Example: "Accept %terms% now" has start 7 and end 13, textToColor is "terms", the
     * regex gives "Accept %s now", formatting gives "Accept terms now", and both spans cover 7 to
     * 12. With fewer than two percent signs end is not greater than start, so the view is left
     * untouched.
     */
    public static void changeTermsTextColor(Context context, String text, FdTextView textView) {
        int start = text.indexOf('%');
        int end = text.lastIndexOf('%');
        if (end > start) {
            String textToColor = text.substring(start + 1, end);
            // The greedy %.*% pattern spans from the first to the last percent sign on a line, so
            // the placeholder lands exactly at start and the colored range can be computed from
            // start alone.
            text = String.format(text.replaceAll("%.*%", "%s"), textToColor);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.colorTextAccentDull));
            UnderlineSpan us = new UnderlineSpan();
            ssb.setSpan(fcs, start, start + textToColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(us, start, start + textToColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(ssb);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static ArrayList splitOnDelimiter(String phrase, String delimiter) {
        ArrayList arrayList = new ArrayList();
        int from = -1;
        int pos;
        while ((pos = phrase.indexOf(delimiter, from)) >= 0 && pos < phrase.length()) {
            from = phrase.indexOf(delimiter, pos + 1) + 1;
            if (from > 0 && from <= phrase.length()) {
                arrayList.add(phrase.substring(pos, from));
            } else {
                break;
            }
        }
        return arrayList;
    }

    private static FdCurrency getCurrentCurrency() {
        return DataManager.getInstance().getCurrentCurrency();
    }

    /**
     * TextUtils.replace pairs the single "%s" source with args[0] and keeps any spans the argument
     * carries, so styled text can be dropped into a plain template; further arguments have no
     * source to replace.
     */
    public static CharSequence formatCharSequence(CharSequence text, CharSequence... args) {
        return TextUtils.replace(text, new String[]{"%s"}, args);
    }

    /**
     * On a malformed pattern or an argument mismatch the exception is logged and the raw pattern
     * is returned with the arguments appended in list form, e.g. "%d items" with "x" gives "%d
     * items[x]", so callers still get non-null text.
     */
    @NonNull
    public static String formatString(@NonNull String format, @Nullable Object... args) {
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            ErrorLogManager.logException(FormattingUtils.class.getSimpleName(), e);
        }

        return format + Arrays.toString(args);
    }


    /**
     * Wraps the whole text in the primary text color and, when given, the font span. Spans are
     * popped in reverse order of pushing: the color first, then the font.
     */
    public static void formatTextView(TextView textView, String text, @Nullable FdTypeFaceSpan font) {
        Truss truss = new Truss();
        if (font != null) {
            truss.pushSpan(font);
        }
        truss.pushSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_primary)));
        truss.append(text);
        truss.popSpan();

        if (font != null) {
            truss.popSpan();
        }

        textView.setText(truss.build());
    }

    public static void formatTextViewWithSubtitle(TextView textView, String text, String subtitle) {
        formatTextViewWithSubtitle(textView, text, subtitle, null);
    }

    /**
     * Styles the title as formatTextView does, then adds the subtitle on a new line in the 70
     * percent grey at 12 dp, since the true second argument of AbsoluteSizeSpan selects dip units.
     * The title's spans are popped before the subtitle is appended, so they don't reach it.
     */
    public static void formatTextViewWithSubtitle(TextView textView, String text, String subtitle, @Nullable FdTypeFaceSpan font) {
        Truss truss = new Truss();
        if (font != null) {
            truss.pushSpan(font);
        }
        truss.pushSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_primary)));
        truss.append(text);
        truss.popSpan();

        if (font != null) {
            truss.popSpan();
        }
        truss.pushSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.colorTextWhiteOpaque70Grey)));
        truss.pushSpan(new AbsoluteSizeSpan(12, true));
        truss.append("\n");
        truss.append(subtitle);
        textView.setText(truss.build());
    }

    /**
     * Keeps the part before the first opening parenthesis and strips all whitespace from it, so
     * "123 45 (City)" becomes "12345"; input without a parenthesis just loses its whitespace.
     */
    public static String formatZipCodeCity(String input) {
        return input.split("\\(")[0].replaceAll("\\s", "");
    }


    /**
     * Plain-text price. The absolute value is printed with the currency's precision in Locale.US,
     * so the decimal mark is always '.', which the split below relies on. Integer digits are
     * grouped by threes with the thousands separator, the currency's decimal separator replaces
     * the point, and currency.format wraps the result, with a minus in front for negatives. A null
     * currency falls back to String.valueOf(price).
     */
    private static CharSequence formatLegacyPrice(float price, FdCurrency currency) {

        if (currency == null) {
            return String.valueOf(price);
        }

        String priceString = "";
        boolean isValueNegative = false;

        if (price < 0) {
            isValueNegative = true;
            price = -price;     // cheap abs
        }

        priceString = String.format(Locale.US, "%." + currency.precision + "f", price);

        String integerPart = priceString;
        String decimalPart = "";

        int dotIndex = priceString.indexOf('.');
        if (dotIndex >= 0) {
            integerPart = priceString.substring(0, dotIndex);
            decimalPart = priceString.substring(dotIndex + 1);
        }

        StringBuilder result = new StringBuilder();

        int integerPartLength = integerPart.length();
        // start is the size of the leading group. Example "1234567": length 7, start 1, so "1" is
        // copied, then "234" and "567" each follow a separator, giving "1,234,567" with ',' as
        // separator. For "123456" start is 0, the first copy is empty, and the length check skips
        // the separator before "123".
        if (integerPartLength > 3) {
            int start = integerPartLength % 3;
            int end = start + 3;

            result.append(integerPart.substring(0, start));

            while (start < integerPartLength) {
                if (result.length() > 0) {
                    result.append(currency.thousandsSeparator);
                }

                result.append(integerPart.substring(start, end));
                start = end;
                end += 3;
            }
        } else {
            result.append(integerPart);
        }

        if (decimalPart.length() > 0) {
            result.append(currency.decimalSeparator);
            result.append(decimalPart);
        }

        // Example: -1234.5 with precision 2, '.' as thousands separator, ',' as decimal separator
        // and format "%s €" gives "-1.234,50 €"; the sign goes before the whole format, not next
        // to the digits.
        String resultString = String.format((isValueNegative ? "-" : "") + currency.format, result.toString());


        return resultString;
    }


    /**
     * Joins address, locality, county and postal code with ", ", skipping empty ones, then puts
     * the name and phone line on top and bolds it. Example: name "N", phone "P", address "S" and
     * postal code "Z" give "N | P\nS, Z" with "N | P" in bold.
     */
    public static CharSequence getBillingAddress(OrderBillingAddress billingAddress) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(billingAddress.billingAddress)) {
            sb.append(billingAddress.billingAddress);
        }

        if (!TextUtils.isEmpty(billingAddress.billingLocality)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(billingAddress.billingLocality);
        }

        if (!TextUtils.isEmpty(billingAddress.billingCounty)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(billingAddress.billingCounty);
        }

        if (!TextUtils.isEmpty(billingAddress.billingPostalCode)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(billingAddress.billingPostalCode);
        }

        CharSequence nameAndPhone = getFormattedNameAndPhone(billingAddress.name, billingAddress.billingPhone);

        if (!TextUtils.isEmpty(nameAndPhone)) {
            // The newline is added only when an address follows, so a name-only result has no
            // trailing break. Inserting at 0 keeps the name line first, which matters because
            // boldSubstring bolds the first occurrence.
            sb.insert(0, nameAndPhone + (sb.length() > 0 ? "\n" : ""));
        }

        return boldSubstring(sb.toString(), nameAndPhone);
    }

    /**
     * Turns "xxxx-xxxx-xxxx-1234" into "•••• 1234": the first replace drops "xxxx-xxxx-", leaving
     * "xxxx-1234", and the second turns the remaining "xxxx-" into four bullets and a space. Null
     * or empty input is returned unchanged.
     */
    @Nullable
    public static String getCardMask(@Nullable String cardMaskSrc) {
        String cardMaskFormatted = cardMaskSrc;
        if (!TextUtils.isEmpty(cardMaskFormatted)) {
            cardMaskFormatted = cardMaskFormatted.replace("xxxx-xxxx-", "").replace("xxxx-", "\u2022\u2022\u2022\u2022 ");
        }
        return cardMaskFormatted;
    }

    /**
     * Colors the full text; the inclusive flags let the color extend over text later inserted at
     * either edge.
     */
    public static SpannableString getColoredText(@NonNull CharSequence input, @ColorInt int color) {
        SpannableString coloredText = new SpannableString(input);
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        coloredText.setSpan(fcs, 0, coloredText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return coloredText;
    }

    /**
     * Returns the localized word for today or tomorrow when the calendar falls on those days,
     * otherwise the date in dateFormat. Tomorrow is detected by shifting the time back one day and
     * checking whether that lands on today.
     */
    public static String getDate(GregorianCalendar cal, String dateFormat) {
        String date;
        if (DateUtils.isToday(cal.getTimeInMillis())) {
            date = DataManager.getInstance().getLocalization(R.string.today);
        } else if (DateUtils.isToday(cal.getTimeInMillis() - DateUtils.DAY_IN_MILLIS)) {
            date = DataManager.getInstance().getLocalization(R.string.tomorrow);
        } else {
            date = getDateTime(cal, dateFormat);
        }

        return date;
    }

    public static String getDateTime(GregorianCalendar cal, String format) {
        return getDateTime(cal, format, false);
    }

    /**
     * The locale comes from the app's current language code; any failure while reading it or
     * building the locale falls back to Locale.US and logs an app error. Upper-casing uses the
     * same locale, so day and month names follow that language's case rules.
     */
    public static String getDateTime(GregorianCalendar cal, String format, boolean upperCase) {
        Locale locale;
        try {
            String languageCode = SettingsUtils.getCurrentLanguage();
            locale = new Locale(languageCode);
        } catch (Exception ex) {
            locale = Locale.US;
            ErrorLogManager.logAppError("DateFormat", "LOCALE_ERR", "cannot build locale from current language, used US");
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        String output = sdf.format(cal.getTime());
        if (upperCase) {
            output = output.toUpperCase(locale);
        }
        return output;
    }

    @Nullable
    public static String getDateTimeInterval(String startDateTime, String endDateTime, String inputFormat, boolean showStartOnly, boolean showTimeOnly) {
        try {
            DateFormat dateFormat = new SimpleDateFormat(inputFormat, Locale.US);
            GregorianCalendar startCalendar = new GregorianCalendar();
            startCalendar.setTime(dateFormat.parse(startDateTime));
            GregorianCalendar endCalendar = new GregorianCalendar();
            endCalendar.setTime(dateFormat.parse(endDateTime));

            String startDate = getDate(startCalendar, FORMAT_DISPLAY_DATE);
            String startTime = getDateTime(startCalendar, FORMAT_DISPLAY_HOUR_MINUTE);
            if (showStartOnly) {
                if (showTimeOnly) {
                    return String.format(DataManager.getInstance().getLocalization(R.string.delivery_interval_after), startTime);
                }
                return String.format(DataManager.getInstance().getLocalization(R.string.delivery_interval_start), startDate, startTime);
            }

            String endDate = getDate(endCalendar, FORMAT_DISPLAY_DATE);
            String endTime = getDateTime(endCalendar, FORMAT_DISPLAY_HOUR_MINUTE);
            // Same day is decided by comparing the rendered date strings, so two instants count as
            // one day when their labels are equal, for example when both read as today.
            if (startDate.equals(endDate)) {
                return String.format(DataManager.getInstance().getLocalization(R.string.delivery_interval_same_day), startDate, startTime, endTime);
            }
            return String.format(DataManager.getInstance().getLocalization(R.string.delivery_interval_two_days), startDate, startTime, endDate, endTime);
        } catch (Exception e) {
            ErrorLogManager.logException(FormattingUtils.class.getSimpleName(), e);
            return null;
        }
    }

    public static CharSequence getFormattedFxPrice(float fxPrice) {
        return getFormattedFxPrice(fxPrice, false);
    }


    /**
     * Label in the default style, a space only when the label is non-empty, then the value in the
     * label font and grey. A null label or value becomes empty text, so the result can be just the
     * styled value.
     */
    public static CharSequence getFormattedLabelAndValue(Context context, @Nullable CharSequence label, @Nullable CharSequence value) {

        Truss truss = new Truss();
        truss.append((label != null ? label : ""));

        if (!TextUtils.isEmpty(label)) {
            truss.append(" ");
        }

        truss.pushSpan(new FdTypeFaceSpan(context, R.font.label_font));
        truss.pushSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGrey)));

        truss.append((value != null ? value : ""));
        truss.popSpan();

        return truss.build();
    }

    /**
     * Builds "name | phone". With only a phone the result starts with the separator, e.g. " | P";
     * with both empty it is "".
     */
    public static CharSequence getFormattedNameAndPhone(String name, String phone) {

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
        }

        if (!TextUtils.isEmpty(phone)) {
            sb.append(" | ");
            sb.append(phone);
        }

        return sb.toString();
    }

    @Nullable
    public static String getFormattedPaymentAddress(Address address, boolean includePhoneNumber) {
        String formattedAddress = null;
        if (address != null && address.fields != null) {
            StringBuilder sb = new StringBuilder();
            AddressFields fields = address.fields;
            if (!TextUtils.isEmpty(fields.street)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(fields.street);
            }

            if (!TextUtils.isEmpty(fields.details)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(fields.details);
            }

            if (!TextUtils.isEmpty(fields.localityName)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(fields.localityName);
            }

            if (!TextUtils.isEmpty(fields.countyName)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(fields.countyName);
            }

            if (!TextUtils.isEmpty(fields.zipcode)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(DataManager.getInstance().getLocalization(R.string.zip_code)).append(" ").append(fields.zipcode);
            }

            if (includePhoneNumber && !TextUtils.isEmpty(fields.phone)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(DataManager.getInstance().getLocalization(R.string.phone)).append(" ").append(fields.phone);
            }
            formattedAddress = sb.toString();
        }

        return formattedAddress;
    }

    @Nullable
    public static CharSequence getFormattedPaymentDescription(@Nullable Payment payment) {
        if (payment != null) {

            // The split description is used only when enabled in remote config
            if (FirebaseRemoteConfig.getInstance().getBoolean("use_payment_description_split")
                    && payment.paymentDescriptionSplit != null && payment.paymentDescriptionSplit.size() > 0) {
                Truss truss = new Truss();
                for (PaymentSplitItem item : payment.paymentDescriptionSplit) {
                    // Items without a translated key are skipped entirely, so they add neither
                    // text nor a line break.
                    if (TextUtils.isEmpty(item.translatedKey)) {
                        continue;
                    }
                    if (truss.length() > 0) {
                        truss.append("\n");
                    }
                    boolean colorSpanSet = false;
                    // A color string that Color.parseColor rejects leaves the item in the default
                    // color; the flag makes sure only a span that was actually pushed gets popped.
                    try {
                        truss.pushSpan(new ForegroundColorSpan(Color.parseColor(item.color)));
                        colorSpanSet = true;
                    } catch (Exception e) { /**/ }

                    truss.append(item.translatedKey);

                    if (colorSpanSet) {
                        truss.popSpan();
                    }
                }
                return truss.build();
            } else if (payment.paymentDescription != null && payment.paymentDescription.placeholders != null) {
                Description description = payment.paymentDescription;
                String stringKey = DataManager.getInstance().getLocalization(description.translationKey);
                // Placeholders appear in the translated text wrapped in percent signs; key "n"
                // with value "3" turns "Pay in %n% parts" into "Pay in 3 parts", replacing every
                // occurrence.
                for (String key : description.placeholders.keySet()) {
                    stringKey = stringKey.replace("%" + key + "%" , description.placeholders.get(key));
                }
                return stringKey;
            }
        }
        return null;
    }

    /**
     * Joins address, city and, when showCounty is set, county with ", ", skipping empty parts;
     * gives "" when all are empty.
     */
    public static String getFormattedPickupAddress(PickupPoint point, boolean showCounty) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(point.address)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(point.address);
        }

        if (!TextUtils.isEmpty(point.city)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(point.city);
        }

        if (showCounty && !TextUtils.isEmpty(point.county)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(point.county);
        }

        return sb.toString();
    }

    /**
     * Name and address joined by a comma, with no empty checks, unlike getFormattedPickupAddress.
     */
    public static String getFormattedPickupPoint(@NonNull PickupPoint point) {
        return point.name + ", " + point.address;
    }

    /**
     * Regular-weight price with the currency format, colored over its whole length.
     */
    public static CharSequence getFormattedPrice(float price, int color) {
        CharSequence formattedPrice = getFormattedPrice(price, false);
        return getColoredText(formattedPrice, color);
    }


    @NonNull
    public static CharSequence getFormattedPriceOrValue(@Nullable String price, int colorResId, boolean isFromApi, boolean isGeniusCheckout) {
        CharSequence formattedPrice = price != null ? price : "";

        if (price != null) {
            try {
                float convertedPrice = Float.parseFloat(price);

                // The zero test is exact float equality on the parsed value, so "0", "0.0" and
                // "0.00" all match, while any non-zero amount is printed as a price.
                if (isGeniusCheckout && convertedPrice == 0.0f) {
                    FdTypeFaceSpan semiBoldFont = new FdTypeFaceSpan(
                            FdApplication.getAppInstance().getApplicationContext(),
                            R.font.noto_serif_semi_bold
                    );

                    Truss truss = new Truss();
                    truss.pushSpan(semiBoldFont);
                    truss.pushSpan(new ForegroundColorSpan(colorResId));
                    truss.append(DataManager.getInstance().getLocalization(R.string.genius_free));

                    formattedPrice = truss.build();
                } else {
                    CharSequence origin;
                    if (colorResId != -1) {
                        origin = getFormattedPrice(convertedPrice, colorResId, isFromApi);
                    } else {
                        origin = getFormattedPrice(convertedPrice, isFromApi);
                    }

                    PricingUtils.Companion companion = PricingUtils.Companion;

                    if (companion.isFxCurrencyDisplayEnabled()) {
                        Float fxPrice = companion.calculateFxConvertedAmount(convertedPrice);

                        if (fxPrice != null) {
                            // The FX part gets the same color as the main price when one is given,
                            // so both halves read as one value.
                            CharSequence fx = colorResId != -1
                                    ? getColoredText(
                                    getFormattedFxPrice(fxPrice, isFromApi),
                                    colorResId)
                                    : getFormattedFxPrice(fxPrice, isFromApi);

                            String mainPriceCurrencySeparator = FdApplication.getAppInstance().getString(R.string.main_price_currency_separator);

                            formattedPrice = new SpannableStringBuilder()
                                    .append(origin)
                                    .append(mainPriceCurrencySeparator)
                                    .append(fx);
                        } else {
                            formattedPrice = origin;
                        }
                    } else {
                        formattedPrice = origin;
                    }
                }
            } catch (Exception e) { /**/ }
        }

        return formattedPrice;
    }

    /**
     * Regular font; the false last argument makes formatStyledPrice use a bare "%s" template
     * instead of currency.format. In the "normal_legacy" style the currency format is still
     * applied, since formatLegacyPrice has no such switch.
     */
    public static CharSequence getFormattedPriceWithoutCurrency(float price) {
        return getFormattedPrice(price, false, false);
    }

    @NonNull
    public static CharSequence getShippingAddress(OrderShippingAddress shippingAddress, boolean showShippingContactName) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(shippingAddress.shippingAddress)) {
            sb.append(shippingAddress.shippingAddress);
        }

        if (!TextUtils.isEmpty(shippingAddress.shippingLocality)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(shippingAddress.shippingLocality);
        }

        if (!TextUtils.isEmpty(shippingAddress.shippingCounty)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(shippingAddress.shippingCounty);
        }

        if (!TextUtils.isEmpty(shippingAddress.shippingPostalCode)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(shippingAddress.shippingPostalCode);
        }

        if (showShippingContactName) {
            String firstName = shippingAddress.name;
            String lastName = shippingAddress.shippingContactName;

            String name = TextUtils.isEmpty(lastName) ? firstName : lastName;
            CharSequence nameAndPhone = getFormattedNameAndPhone(name, shippingAddress.shippingPhone);
            // firstName gets its own line above contact and phone only when a contact name exists;
            // otherwise name already holds firstName.
            if (!TextUtils.isEmpty(lastName)) {
                nameAndPhone = firstName + "\n" + nameAndPhone;
            }
            if (!TextUtils.isEmpty(nameAndPhone)) {
                sb.insert(0, nameAndPhone + (sb.length() > 0 ? "\n" : ""));
            }
            return boldSubstring(sb.toString(), nameAndPhone);
        } else {
            if (!TextUtils.isEmpty(shippingAddress.shippingPhone)) {
                sb.append(String.format("\n%s", shippingAddress.shippingPhone));
            }

            // The contact is inserted before the name, so the later insert at 0 puts the name
            // above it.
            if (!TextUtils.isEmpty(shippingAddress.shippingContactName)) {
                sb.insert(0, shippingAddress.shippingContactName + (sb.length() > 0 ? "\n" : ""));
            }

            if (!TextUtils.isEmpty(shippingAddress.name)) {
                sb.insert(0, shippingAddress.name + (sb.length() > 0 ? "\n" : ""));
            }
        }

        return sb.toString();
    }

    @NonNull
    public static CharSequence getSummaryInfoItemValue(@NonNull Context context, @NonNull SummaryInfoItem summaryInfoItem) {
        boolean hasFieldDiscount = summaryInfoItem.fieldOriginalValue != null && !"0".equals(summaryInfoItem.fieldOriginalValue) &&
                !summaryInfoItem.fieldOriginalValue.equals(summaryInfoItem.fieldValue);

        Truss truss = new Truss();
        if (hasFieldDiscount) {
            truss.pushSpan(new StrikethroughSpan());
            truss.pushSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorTextWhiteOpaque70Grey)));
            truss.append(getFormattedPriceOrValue(summaryInfoItem.fieldOriginalValue, -1, false, false));
            truss.popSpan();
            truss.popSpan();
            truss.append(" ");
            truss.append(getFormattedPriceOrValue(summaryInfoItem.fieldValue, context.getResources().getColor(R.color.colorTextAccentBrand), true, true));
        } else {
            truss.append(getFormattedPriceOrValue(summaryInfoItem.fieldValue, -1, true, false));
        }

        // The genius logo is added only for a discounted genius benefit, and a missing drawable
        // skips it silently. Its square side is 14 times the extra-small text size in pixels, and
        // baseline alignment keeps it on the text line.
        if (hasFieldDiscount && summaryInfoItem.isGeniusBenefit) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_fd_genius_logo);

            if (drawable != null) {
                truss.append(" ");
                int iconSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_extra_small) * 14;
                drawable.setBounds(0, 0, iconSize, iconSize);
                truss.pushSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE));
                truss.append(" ");
            }
        }

        return truss.build();
    }

    /**
     * Measures unconstrained width: measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes.
     * The view keeps the new WRAP_CONTENT layout params and the text afterwards. Returns 0 for a
     * null view or empty text.
     */
    public static int getTextWidth(String text, TextView textView) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(text);
            textView.measure(0, 0);

            return textView.getMeasuredWidth();
        }
        return 0;
    }

    /**
     * Example: 3723000 ms is 3723 s, so 3 seconds, 62 minutes mod 60 is 2, and 1 hour, giving "01
     * : 02 : 03". Hours are not wrapped, so 25 hours show as "25 : 00 : 00".
     */
    public static String getTimerText(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
        int hours = (int) (millisUntilFinished / (1000 * 3600));
        return String.format("%s : %s : %s", FormattingUtils.formatTwoDigits(hours), FormattingUtils.formatTwoDigits(minutes), FormattingUtils.formatTwoDigits(seconds));
    }

    /**
     * Replaces each %key% chunk found by splitOnDelimiter with the localization of key; "%greet%,
     * user" becomes the localized greet value followed by ", user". String.replace swaps every
     * copy of a chunk, so a repeated key is fully handled on its first pass.
     */
    public static String getTranslatedText(DataManager dataManager, String constant) {
        String text = constant;
        ArrayList<String> arrayList = splitOnDelimiter(text, "%");
        for (String s : arrayList) {
            text = text.replace(s, dataManager.getLocalization((s.replace("%", ""))));
        }
        return text;
    }

    @Nullable
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static GregorianCalendar getDefaultCalendar(String iso8601string) {
        GregorianCalendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_API_DATE_TIME_EDD, Locale.US);
        try {

            Date date_obj = simpleDateFormat.parse(iso8601string);

            if (date_obj != null) {
                calendar.setTime(date_obj);
            } else {
                return null;
            }
        } catch (Exception ignored) {
            calendar = null;
        }
        return calendar;
    }

    /**
     * Distances up to and including 10 use the decimal string resource and larger ones the simple
     * one; both receive the float, so the resources decide the rounding.
     */
    public static String getDistanceText(Context context, float distance) {
        String distanceString=null;

        if(distance<=10)
            distanceString = context.getString(R.string.results_distance_decimal, distance);
         else
            distanceString = context.getString(R.string.results_distance_simple, distance);

        return distanceString;
    }

    @Nullable
    public static String getElapsedDays(long currentDateTimeMs, @Nullable String deltaDateTimeMs) {
        try {
            long deltaDateTimeMsLong = Long.parseLong(deltaDateTimeMs);
            if (deltaDateTimeMsLong != -1L) {
                return String.valueOf(CommonUtils.getElapsedDays(currentDateTimeMs, deltaDateTimeMsLong));
            }
        } catch (NumberFormatException ignored) { /**/ }

        return deltaDateTimeMs;
    }

    @SuppressWarnings("JavaDoc")
    @Nullable
    public static Typeface getFont(@NonNull Context context, @FontRes int fontRes) {
        Typeface typeface = null;
        try {
            typeface = ResourcesCompat.getFont(context, fontRes);
        } catch (Resources.NotFoundException e) {
            ErrorLogManager.logException(FormattingUtils.class.getSimpleName(), e);
        }

        return typeface;
    }

    /**
     * Same as the color overload above, with bold text when isFromApi is set.
     */
    public static CharSequence getFormattedPrice(float price, int color, boolean isFromApi) {
        CharSequence formattedPrice = getFormattedPrice(price, isFromApi);
        return getColoredText(formattedPrice, color);
    }

    public static CharSequence getFormattedPrice(float price) {
        return getFormattedPrice(price, false);
    }

    public static CharSequence getFormattedPrice(float price, boolean isFromApi) {
        return getFormattedPrice(price, isFromApi, true);
    }

    /**
     * End of the overload chain: getFormattedPrice(price) leads to (price, false) and then to
     * (price, false, true). isFromApi only picks bold or regular, and showCurrencyCode decides
     * whether currency.format wraps the digits.
     */
    public static CharSequence getFormattedPrice(float price, boolean isFromApi, boolean showCurrencyCode) {
        FdFont font = new FdFont(FdFontFamily.NOTO_SERIF, isFromApi ? FdFontStyle.BOLD : FdFontStyle.REGULAR);

        return formatPriceWithFont(price, font, showCurrencyCode);
    }

    private static CharSequence formatPriceWithFont(float price, FdFont font, boolean isFromApi) {
        String style = DataManager.getInstance().getPriceStyle();
        if ("normal_legacy".equals(style)) return FormattingUtils.formatLegacyPrice(price, getCurrentCurrency());
        return FormattingUtils.formatStyledPrice(price, getCurrentCurrency(), style, font, isFromApi);
    }

    /**
     * Trims first, so surrounding spaces don't fail the check, then requires the whole text to
     * match Android's EMAIL_ADDRESS pattern, case-insensitively.
     */
    public static boolean isEmailValid(String emailText) {
        emailText = emailText.trim();
        Pattern emailPattern = Pattern.compile(Patterns.EMAIL_ADDRESS.toString(), Pattern.CASE_INSENSITIVE);
        return emailPattern.matcher(emailText).matches();
    }

    /**
     * A null field counts as invalid.
     */
    public static boolean isEmailValid(EditText editText) {
        if (editText == null) {
            return false;
        }

        String emailText = editText.getText().toString();

        return FormattingUtils.isEmailValid(emailText);
    }

    /**
     * Valid when the text has at least as many characters as the password_length integer resource;
     * a null field is invalid.
     */
    public static boolean isPasswordValid(EditText editText) {
        if (editText == null) {
            return false;
        }

        Resources resources = editText.getContext().getResources();
        return editText.length() >= resources.getInteger(R.integer.password_length);
    }

    private static boolean hasMenuItemIcons(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getIcon() != null)
                return true;
        }
        return false;
    }

    /**
     * Does nothing unless at least one item has an icon; then every item gets the same leading
     * space, with a transparent icon where none exists, so all titles line up.
     */
    public static void insertMenuItemIcons(@NonNull Context context, @NonNull PopupMenu popupMenu) {
        Menu menu = popupMenu.getMenu();
        if (hasMenuItemIcons(menu)) {
            for (int i = 0; i < menu.size(); i++) {
                applyIconSpacing(context, menu.getItem(i));
            }
        }
    }

    /**
     * Moves the icon into the title: four spaces are prefixed, the first is covered by an
     * ImageSpan of the icon sized to space_regular_medium, and the item's own icon is cleared so
     * it isn't drawn twice.
     */
    private static void applyIconSpacing(Context context, MenuItem menuItem) {
        Drawable icon = menuItem.getIcon();
        if (icon == null) {
            // insert transparent icon
            icon = new ColorDrawable(0x0);
        }

        int measure = context.getResources().getDimensionPixelSize(R.dimen.space_regular_medium);
        icon.setBounds(0, 0, measure, measure);
        ImageSpan imageSpan = new ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER);

        SpannableStringBuilder ssb = new SpannableStringBuilder("    " + menuItem.getTitle());
        ssb.setSpan(imageSpan, 0, 1, 0);
        menuItem.setTitle(ssb);
        menuItem.setIcon(null);
    }

    /**
     * Returns the switcher to its first child, hiding the message child.
     */
    @SuppressWarnings("UnusedParameters")
    private static void resetSwitcher(ViewSwitcher switcher, View view) {
        switcher.setDisplayedChild(0);
    }

    /**
     * Acts only when the first child is not already shown, so resetAction runs once per actual
     * reset and not after a click has already switched back.
     */
    private static void resetSwitcherAndRun(ViewSwitcher switcher, Action0 resetAction) {
        if (switcher.getDisplayedChild() != 0) {
            switcher.setDisplayedChild(0);

            if (resetAction != null) {
                resetAction.run();
            }
        }
    }

    public static void setFontAndColor(FdTextView textView, String styleAsString, String colorString) {
        setFontAndColor(textView, styleAsString, colorString, R.color.text_styled_default);
    }

    @SuppressWarnings("SameParameterValue")
    public static void setFontAndColor(FdTextView textView, String styleAsString, String colorString, int defaultColorResId) {

        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(styleAsString)) {
            if ("bold".equals(styleAsString)) {
                textView.setTypeface(R.font.noto_serif_bold);
            } else if ("italic".equals(styleAsString)) {
                textView.setTypeface(R.font.noto_serif_italic);
                // The italic face then also gets the ITALIC style flag.
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            } else {
                textView.setTypeface(R.font.noto_serif_regular);
            }
        } else {
            textView.setTypeface(R.font.noto_serif_regular);
        }

        if (!TextUtils.isEmpty(colorString)) {
            try {
                textView.setTextColor(Color.parseColor(colorString));
            } catch (Exception ex) {
                textView.setTextColor(textView.getContext().getResources().getColor(defaultColorResId));
            }
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(defaultColorResId));
        }
    }

    /**
     * Strikes the price through unless the RRP display setting is on; the spannable buffer type
     * keeps the price spans.
     */
    public static void setFormattedOriginalPrice(FdTextView textView, float price) {
        if (!SettingsUtils.isDisplayRrpEnabled()) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        CharSequence formattedPrice = getFormattedPrice(price);
        textView.setText(formattedPrice, FdTextView.BufferType.SPANNABLE);
    }

    /**
     * Sets or clears only the strike-through bit and keeps the other paint flags.
     */
    public static void setStrikeThrough(TextView textView, boolean value) {
        if (value) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public static void showMessage(FdTextView textView, ViewSwitcher switcher, String text) {
        showMessage(textView, switcher, text, true);
    }

    /**
     * Switches to child 1, the message view, sets the text through setTextKey when it is non-null,
     * and with resetOnClick a click switches back to child 0. A null text keeps the previous
     * message.
     */
    public static void showMessage(FdTextView textView, ViewSwitcher switcher, String text, boolean resetOnClick) {
        if (switcher.getDisplayedChild() != 1) {
            switcher.setDisplayedChild(1);
        }

        if (text != null) {
            textView.setTextKey(text);
        }

        if (resetOnClick) {
            textView.setOnClickListener(view -> resetSwitcher(switcher, view));
        }
    }

    public static void showMessage(FdTextView textView, ViewSwitcher switcher, String text, Handler handler, int millisecondsToReset) {
        showMessage(textView, switcher, text, handler, millisecondsToReset, null, true);
    }

    public static void showMessage(FdTextView textView, ViewSwitcher switcher, String text, Handler handler, int millisecondsToReset, Action0 resetAction) {
        showMessage(textView, switcher, text, handler, millisecondsToReset, resetAction, true);
    }

    /**
     * Shows the message, then posts a delayed reset to the handler; Message.obtain with a Runnable
     * makes the handler run it as the callback. A non-positive delay throws, but only after the
     * message is already on screen.
     */
    public static void showMessage(FdTextView textView,
                                   ViewSwitcher switcher,
                                   String text,
                                   Handler handler,
                                   int millisecondsToReset,
                                   Action0 resetAction,
                                   boolean resetOnClick) {
        showMessage(textView, switcher, text, resetOnClick);

        if (millisecondsToReset > 0) {
            Runnable action = () -> resetSwitcherAndRun(switcher, resetAction);

            Message message = Message.obtain(handler, action);
            message.what = textView.getId();
            // The message's what is the text view id, so removing pending messages with that id
            // first means a new message restarts the countdown instead of stacking resets.
            handler.removeMessages(textView.getId());
            handler.sendMessageDelayed(message, millisecondsToReset);
        } else {
            throw new RuntimeException("millisecondsToReset must be greater than 0");
        }
    }

    public static String loadFormattedWebView(WebView webView, String html) {
        return loadFormattedWebView(webView, html, -1);
    }

    /**
     * fontSize of -1 means not set. A given size becomes the WebView default font size and no CSS
     * rule is added; otherwise the first pixel font-size in the HTML is reused, or 13px when there
     * is none. HTML with "font-size: 16px" yields the rule "font-size: 16px;".
     */
    public static String loadFormattedWebView(WebView webView, String html, int fontSize) {
        Matcher matcher = Pattern.compile("font-size:\\s*(\\d+)px").matcher(html);
        String fontSizeStyle;

        if (fontSize != -1) {
            webView.getSettings().setDefaultFontSize(fontSize);
            fontSizeStyle = "";
        } else if (matcher.find()) {
            fontSizeStyle = "    font-size: " + matcher.group(1) + "px;\n";
        } else {
            fontSizeStyle = "    font-size: 13px;\n";
        }

        // the page head is replaced by the asset header, filled with the font size rule
        String header = FilesUtils.readFromAsset(webView.getContext(), "header.html", "utf-8");
        // When readFromAsset returns null nothing is loaded and the HTML is returned unchanged.
        if (header != null) {
            // The header is a format string filled with the font-size rule. (?s) lets .+ cross
            // line breaks, and the greedy match runs from the first <head> to the last </head>.
            // HTML without a head section is loaded unchanged, without the header.
            html = html.replaceFirst("(?s)<head>.+</head>", String.format(header, fontSizeStyle));
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }

        return html;
    }

    public static void loadHtml(FdTextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }

    /**
     * Flag 32 is Pattern.DOTALL, so the match crosses lines; the greedy group runs from the end of
     * the first opening div tag to the last closing div, and only that inner part is rendered.
     * Returns false when no div is found or rendering throws.
     */
    public static boolean loadParsedHtml(FdTextView textView, String html) {
        Pattern pattern = Pattern.compile("<div.*?>(.+)</div>", 32);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            try {
                textView.setText(Html.fromHtml(matcher.group(1)));

                return true;
            } catch (Exception e) {
                ErrorLogManager.logException(FormattingUtils.class.getSimpleName(), e);
            }
        }
        return false;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the pattern then
     * removes, so "é" becomes "e".
     */
    public static String removeDiacriticalMarks(@Nullable CharSequence input) {
        String str = Normalizer.normalize(input, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(str).replaceAll("");
    }

    /**
     * In the diacritic-insensitive path str is lower-cased and stripped of marks, while searchStr
     * is only lower-cased; "Café" then contains "cafe" but not "café". Otherwise a plain
     * case-sensitive contains. A null str gives false.
     */
    public static boolean stringContains(@Nullable String str, @NonNull CharSequence searchStr, boolean ignoreDiacritics) {

        if (ignoreDiacritics) {
            return str != null && removeDiacriticalMarks(str.toLowerCase(Locale.ENGLISH)).contains(searchStr.toString().toLowerCase(Locale.ENGLISH));
        }

        return str != null && str.contains(searchStr);
    }

    /**
     * Builds a temporary currency from the FX config helper's format, precision and separators,
     * then formats like the main price under the same price style. The styled path always applies
     * the currency format; isFromApi only picks bold.
     */
    public static CharSequence getFormattedFxPrice(float fxPrice, boolean isFromApi) {
        FdFont font = new FdFont(FdFontFamily.NOTO_SERIF, isFromApi ? FdFontStyle.BOLD : FdFontStyle.REGULAR);
        String style = DataManager.getInstance().getPriceStyle();

        FdCurrency currency = new FdCurrency();
        FxCurrencyInfoConfigHelper fxCurrencyInfoConfigHelper = FxCurrencyInfoConfigHelper.INSTANCE;
        currency.format = fxCurrencyInfoConfigHelper.getFormat();
        currency.precision = fxCurrencyInfoConfigHelper.getPrecision();
        currency.thousandsSeparator = fxCurrencyInfoConfigHelper.getThousandsSeparator();
        currency.decimalSeparator = fxCurrencyInfoConfigHelper.getDecimalSeparator();

        if ("normal_legacy".equals(style)) {
            return formatLegacyPrice(fxPrice, currency);
        }

        return formatStyledPrice(fxPrice, currency, style, font, true);
    }

    /**
     * Groups the integer digits as formatLegacyPrice does, but builds the decimals separately so
     * size spans can cover them. "decimals_top" drops the decimal separator and applies
     * TopRelativeSizeSpan at 0.6, "decimals_bottom" keeps it and shrinks the decimals to 60
     * percent, and "normal" or unknown styles keep it unstyled. Example: 1234.5, precision 2, '.'
     * and ',' separators give "1.234,50" in normal style and "1.234" followed by a smaller "50" in
     * decimals_top.
     */
    private static CharSequence formatStyledPrice(float price, FdCurrency currency, String style, FdFont font, boolean isFromApi) {

        if (currency == null) {
            return String.valueOf(price);
        }

        String priceString = "";
        boolean isValueNegative = false;

        if (price < 0) {
            isValueNegative = true;
            price = -price;     // cheap abs
        }

        priceString = String.format(Locale.US, "%." + currency.precision + "f", price);

        String integerPart = priceString;
        String decimalPart = "";

        int dotIndex = priceString.indexOf('.');
        if (dotIndex >= 0) {
            integerPart = priceString.substring(0, dotIndex);
            decimalPart = priceString.substring(dotIndex + 1);
        }

        StringBuilder result = new StringBuilder();

        int integerPartLength = integerPart.length();
        if (integerPartLength > 3) {
            int start = integerPartLength % 3;
            int end = start + 3;

            result.append(integerPart.substring(0, start));

            while (start < integerPartLength) {
                if (result.length() > 0) {
                    result.append(currency.thousandsSeparator);
                }

                result.append(integerPart.substring(start, end));
                start = end;
                end += 3;
            }
        } else {
            result.append(integerPart);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // With precision 0 no decimal point is printed, so neither separator nor decimals appear.
        if (decimalPart.length() > 0) {
            switch (style) {
                case "decimals_top":
                {
                    break;
                }
                case "decimals_bottom":
                case "normal":
                default:
                {
                    ssb.append(currency.decimalSeparator);
                    break;
                }
            }
            ssb.append(decimalPart);

            switch (style) {
                case "decimals_top": {
                    ssb.setSpan(new TopRelativeSizeSpan(0.6f), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case "decimals_bottom": {
                    ssb.setSpan(new RelativeSizeSpan(0.6f), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case "normal":
                default: {
                    break;
                }
            }
        }

        // The sign goes before the template, then the "%s" in it is replaced with the digits
        // through TextUtils.replace, which keeps the decimal spans. With format "%s €", -5 at
        // precision 0 gives "-5 €"; with the bare "%s" template no currency text appears.
        CharSequence resultString = TextUtils.concat(isValueNegative ? "-" : "", isFromApi ? currency.format : "%s");
        resultString = TextUtils.replace(resultString, new String[]{"%s"}, new CharSequence[]{TextUtils.concat(result, ssb)});

        // The font span covers the whole result on top of any decimal size span.
        if (font != null) {
            SpannableString ss = new SpannableString(resultString);
            ss.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance().getApplicationContext(), font.getFontNameResId()),
                    0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultString = ss;
        }

        return resultString;
    }

    /**
     * @param textView   Textview to be modified
     * @param originText used for creating regex to be applied on TextView
     * @param spans      will affect text between % symbols
     * */
    public static void highLightBetweenPercent(TextView textView, String originText, @NonNull List<CharacterStyle> spans, @Nullable List<ClickableSpan> clickableSpans) {
        // Collects each %...% segment (non-greedy, so pairs are taken left to right), removes
        // every percent sign, then styles each segment's first match in the stripped text with a
        // wrapped copy of every style, plus the next clickable span in list order.
        // CharacterStyle.wrap lets one style object cover several ranges. "Read %terms% and
        // %privacy%" becomes "Read terms and privacy" with both words styled. LinkMovementMethod
        // lets clickable spans receive taps, and the transparent highlight hides the pressed
        // background. A null view or text does nothing.
        if (textView != null && originText != null) {
            if (clickableSpans != null && clickableSpans.size() > 0) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }

            Matcher matcher = Pattern.compile("%.*?%").matcher(originText);

            List<String> regexs = new ArrayList<>();

            while (matcher.find()) {
                regexs.add(matcher.group().replaceAll("%", ""));
            }

            if (!regexs.isEmpty()) {
                originText = originText.replaceAll("%", "");

                SpannableStringBuilder str = new SpannableStringBuilder(originText);
                int clickableSpanIndex = 0;

                for (String regex : regexs) {
                    // The segment is compiled as a regular expression and only its first match is
                    // used, so a segment whose text also appears earlier styles the earlier copy,
                    // and a segment with no match is skipped without using up a clickable span.
                    matcher = Pattern.compile(regex).matcher(originText);

                    if (matcher.find()) {
                        int startIndex = matcher.start();
                        int endIndex = matcher.end();

                        for (CharacterStyle style : spans) {
                            str.setSpan(CharacterStyle.wrap(style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (clickableSpans != null && clickableSpans.size() > clickableSpanIndex) {
                            str.setSpan(clickableSpans.get(clickableSpanIndex), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            clickableSpanIndex++;
                        }
                    }
                }

                textView.setText(str, TextView.BufferType.SPANNABLE);
            } else {
                textView.setText(originText);
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void highLightBetweenPercent(@NonNull TextView textView, @NonNull String originText, @NonNull List<CharacterStyle> spans, boolean isBrandAccent) {
        Matcher matcher = Pattern.compile("%.*?%").matcher(originText);

        List<String> regexes = new ArrayList<>();

        while(matcher.find()) {
            regexes.add(matcher.group().replaceAll("%", ""));
        }

        if (!regexes.isEmpty()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);

            originText = originText.replaceAll("%", "");
            SpannableStringBuilder str = new SpannableStringBuilder(originText);

            int index = 0;

            for (String regex : regexes) {
                matcher = Pattern.compile(regex).matcher(originText);

                if (matcher.find()) {
                    int startIndex = matcher.start();
                    int endIndex = matcher.end();

                    if (spans.size() > index) {
                        str.setSpan(spans.get(index), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), isBrandAccent ? R.color.colorTextAccent : R.color.text_highlight)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ++index;
                    }
                }
            }

            textView.setText(str, TextView.BufferType.SPANNABLE);
        } else {
            textView.setText(originText);
        }
    }

    /**
     * @param originText used for creating regex to be applied on TextView
     * @param spans will affect text between % symbols
     * */
    @Nullable
    public static CharSequence highLightBetweenPercent(String originText, @NonNull List<CharacterStyle> spans, @Nullable List<ClickableSpan> clickableSpans) {
        // Returns the styled text instead of setting it, with wrapped styles and clickable spans
        // as in the TextView variant; gives null for null input and the plain string when there is
        // no segment. No movement method is set here, so clickable spans react only once the
        // target view has one.
        if (originText != null) {
            Matcher matcher = Pattern.compile("%.*?%").matcher(originText);

            List<String> regexs = new ArrayList<>();

            while (matcher.find()) {
                regexs.add(matcher.group().replaceAll("%", ""));
            }

            if (!regexs.isEmpty()) {
                originText = originText.replaceAll("%", "");

                SpannableStringBuilder str = new SpannableStringBuilder(originText);

                int clickableSpanIndex = 0;

                for (String regex : regexs) {
                    matcher = Pattern.compile(regex).matcher(originText);

                    if (matcher.find()) {
                        int startIndex = matcher.start();
                        int endIndex = matcher.end();

                        for (CharacterStyle style : spans) {
                            str.setSpan(CharacterStyle.wrap(style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (clickableSpans != null && clickableSpans.size() > clickableSpanIndex) {
                            str.setSpan(clickableSpans.get(clickableSpanIndex), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            clickableSpanIndex++;
                        }
                    }
                }
                return str;
            } else {
                return originText;
            }
        }
        return null;
    }

    /**
     * @param originText used for creating regex to be applied on TextView
     * @param spans will affect text between % symbols
     * */
    public static CharSequence highLightBetweenPercent(@NonNull Context context, @NonNull String originText, @NonNull List<CharacterStyle> spans, boolean isBrandAccent) {
        // One span per matched segment, as in the TextView variant with isBrandAccent, except that
        // the non-accent color here is text_highlight_default and the view is not touched.
        Matcher matcher = Pattern.compile("%.*?%").matcher(originText);

        List<String> regexes = new ArrayList<>();

        while (matcher.find()) {
            regexes.add(matcher.group().replaceAll("%", ""));
        }

        if (!regexes.isEmpty()) {

            originText = originText.replaceAll("%", "");
            SpannableStringBuilder str = new SpannableStringBuilder(originText);

            int index = 0;

            for (String regex : regexes) {
                matcher = Pattern.compile(regex).matcher(originText);

                if (matcher.find()) {
                    int startIndex = matcher.start();
                    int endIndex = matcher.end();

                    if (spans.size() > index) {
                        str.setSpan(spans.get(index), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, isBrandAccent ? R.color.colorTextAccent : R.color.text_highlight_default)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ++index;
                    }
                }
            }

            return str;
        } else {
            return originText;
        }
    }

    /**
     * Italicizes the first case-insensitive match of highlightText, lower-casing both sides with
     * the English locale. Null inputs become empty text, and an empty highlight leaves the text
     * plain.
     */
    public static SpannableStringBuilder highlightText(String text, String highlightText) {
        String highlight = highlightText == null ? "" : highlightText;

        SpannableStringBuilder spanText = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(highlightText)) {
            String spanString = spanText.toString();

            int startIndex = spanString.toLowerCase(Locale.ENGLISH).indexOf(highlight.toLowerCase(Locale.ENGLISH));
            if (startIndex != -1) {
                FdTypeFaceSpan fdTypeFaceSpan = new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.noto_serif_italic);
                spanText.setSpan(fdTypeFaceSpan, startIndex, startIndex + highlight.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        
        return spanText;
    }
}
