/*
 * Resolves a delivery destination for estimated-delivery-date (EDD) requests and builds the
 * delivery estimation rows that fragments of this type show. A subclass starts the destinations
 * task. That task reports one of three progress codes: saved address, IP lookup, or fallback
 * locality followed by silent geolocation. Each path stores an EddRequestDataDestinations in the
 * EddBo and then calls the onEddRequestDestinationsReady hook. The subclass then starts the
 * by-vendor task, and its result or error is saved in the EddBo before onEddByVendorSuccess or
 * onEddError runs. The task listener is registered only between onStart and onStop, and the remote
 * config flag "show_edd_benefits" decides whether prices go in a separate label or inside the
 * title.
 */
package com.cymerio.android.section.shop;

import android.location.Location;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import com.cymerio.android.FdApplication;
import com.cymerio.android.FdLocationFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.android.section.shop.tasks.EddByVendorTask;
import com.cymerio.android.section.shop.tasks.EddDestinationsTask;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.Edd;
import com.cymerio.apicalls.models.Edd3h;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddRequestData;
import com.cymerio.apicalls.models.EddRequestDataDestinations;
import com.cymerio.apicalls.models.Ip2LocationResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.cymerio.core.utils.Logger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

/**
 * Base class that applies edd tasks logic.
 */

public abstract class EddBaseFragment extends FdLocationFragment implements TaskManager.TaskListener {

    /**
     * State holder supplied by the subclass; every handler here writes destinations, responses,
     * errors, the weekend flag and the fallback locality into it.
     */
    protected abstract @NonNull
    EddBo getEddBo();

    /**
     * Receives the saved-addresses response when the address path picks the destination.
     */
    protected abstract @NonNull
    AddressesBo getAddressesBo();

    /**
     * When "show_edd_benefits" is on, returns the bare prefix because bindEdd3hTaxLabel shows the
     * price separately. Otherwise the title is the prefix in regular font followed by the price in
     * semi-bold. A null tax adds nothing, a zero tax adds the localized "free" text, and any other
     * tax is put into a template. With addTax false and a tax of 9.99, the result is the prefix +
     * " - " + the formatted 9.99.
     */
    private CharSequence buildEdd3hLabel(String prefix, Edd3h deliveryEstimation, boolean addTax) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
            return prefix;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString spannablePrefix = new SpannableString(prefix);
        spannablePrefix.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.source_sans_pro),
                0, spannablePrefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannablePrefix);

        if (deliveryEstimation.tax != null) {
            SpannableString spannableTax;
            if (deliveryEstimation.tax.floatValue() != 0.0f) {
                String taxLabelFormat = addTax ? dataManager.getLocalization(R.string.loc_common_tax) : " - %s";
                // Puts the formatted price in place of the %s placeholder of the chosen template.
                CharSequence taxLabel = TextUtils.replace(
                        taxLabelFormat,
                        new String[]{"%s"},
                        new CharSequence[]{FormattingUtils.getFormattedPrice(deliveryEstimation.tax.floatValue(), true)});
                spannableTax = new SpannableString(taxLabel);
            } else {
                spannableTax = new SpannableString(dataManager.getLocalization(R.string.loc_common_free));
            }
            spannableTax.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.source_sans_pro_semi_bold),
                    0, spannableTax.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableTax);
        }
        return builder;
    }

    /**
     * Same layout as buildEdd3hLabel, but tax is a primitive float here, so the price or "free"
     * segment is always appended.
     */
    private CharSequence buildEddLabel(String prefix, Edd eddData, boolean addTax) {

        if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
            return prefix;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString spannablePrefix = new SpannableString(prefix);
        spannablePrefix.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.source_sans_pro),
                0, spannablePrefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannablePrefix);

        SpannableString spannableTax;
        if (eddData.tax != 0.0f) {
            String taxLabelFormat = addTax ? dataManager.getLocalization(R.string.loc_common_tax) : " - %s";
            CharSequence taxLabel = TextUtils.replace(
                    taxLabelFormat,
                    new String[]{"%s"},
                    new CharSequence[]{FormattingUtils.getFormattedPrice(eddData.tax, true)});
            spannableTax = new SpannableString(taxLabel);
        } else {
            spannableTax = new SpannableString(dataManager.getLocalization(R.string.loc_common_free));
        }
        spannableTax.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.source_sans_pro_semi_bold),
                0, spannableTax.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableTax);
        return builder;
    }

    /**
     * With the benefits flag off, the title carries the minimum order value, but only when
     * delivery has a cost.
     */
    private CharSequence buildEddMinOrderLabel(String prefix, Edd eddData) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
            return prefix;
        }
        // A positive tax shows the minimum order, e.g. tax 5 with minOrderValue 100 gives the
        // min-order text for 100. A tax of 0 or less passes 0, which prints "free".
        float minOrderPrice = eddData.tax > 0.0f ? eddData.minOrderValue : 0.0f;
        CharSequence child = buildMinOrderSpannable(prefix, minOrderPrice);
        return child;
    }

    /**
     * The only caller passes an autoboxed float, so minOrderValue is never null on that path.
     */
    private CharSequence buildMinOrderSpannable(String prefix, Float minOrderValue) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString spannablePrefix = new SpannableString(prefix);
        spannablePrefix.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.source_sans_pro),
                0, spannablePrefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannablePrefix);

        // Null skips the price segment, leaving only the prefix.
        if (minOrderValue != null) {
            SpannableString spannableMinOrderValue;
            if (minOrderValue.floatValue() != 0.0f) {
                String taxLabelFormat = dataManager.getLocalization(R.string.loc_common_order_min);
                CharSequence taxLabel = TextUtils.replace(
                        taxLabelFormat,
                        new String[]{"%s"},
                        new CharSequence[]{FormattingUtils.getFormattedPrice(minOrderValue.floatValue(), true)});
                spannableMinOrderValue = new SpannableString(taxLabel);
            } else {
                spannableMinOrderValue = new SpannableString(dataManager.getLocalization(R.string.loc_common_free));
            }
            spannableMinOrderValue.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.source_sans_pro_semi_bold),
                    0, spannableMinOrderValue.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableMinOrderValue);
        }
        return builder;
    }

    /**
     * Texts the location base class shows when it asks for location permission, or when it sends
     * the user to settings.
     */
    @Override
    protected String onGetRationaleLocationMessage() {
        return dataManager.getLocalization(R.string.loc_permission_rationale);
    }

    @Override
    protected String onGetRationaleLocationMessageForSettings() {
        return dataManager.getLocalization(R.string.loc_permission_location_settings);
    }

    /**
     * Receives the outcome of requestLocation. A fix becomes a coordinates-only destination. A
     * null location falls back to the default destination built from the fallback locality id.
     */
    @Override
    protected void onNewCurrentLocationResolvedImpl(@Nullable Location location) {
        if (location != null) {
            getEddBo().setEddRequestDataDestinations(
                    new EddByVendorTask.EddRequestDataDestinationsBuilder()
                            .coords(
                                    new EddByVendorTask.EddRequestDataDestinationCoordsBuilder()
                                            .lat(location.getLatitude())
                                            .lng(location.getLongitude())
                                            .build()
                            )
                            .build()
            );
            // Reads the value back from the EddBo, so the hook receives the same object that was
            // just stored.
            onEddRequestDestinationsReady(getEddBo().getEddRequestDataDestinations());
            Logger.d("edd destinations: geolocation");
        } else {
            useDefaultDestinations();
        }
    }

    /**
     * The listener must be registered before pending results are posted, or results from tasks
     * that finished while the fragment was stopped would have no receiver.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so no task callback reaches a stopped fragment.
        unregisterTaskListener();
        super.onStop();
    }

    /**
     * Only by-vendor results are handled here; the destinations task reports through
     * onTaskProgress instead.
     */
    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        if (task instanceof EddByVendorTask) {
            handleEddByVendorResult((FdApiResult) taskResult.getContent(), (EddByVendorTask) task);
        }
    }

    /**
     * The EddBo is always updated before the hook is called, so a subclass reading it inside the
     * hook sees the new state. Result types other than success and error are ignored.
     */
    private void handleEddByVendorResult(FdApiResult result, EddByVendorTask eddByVendorTask) {
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                getEddBo().setEddByVendorsResponseData((EddByVendorsResponseData) result.getResponse());
                // Records whether weekend delivery was requested, taken from the task that
                // produced this response.
                getEddBo().setWeekendSupported(eddByVendorTask.weekend);
                onEddByVendorSuccess((EddByVendorsResponseData) result.getResponse());
                break;
            case FdApiResult.TYPE_ERROR:
                // Clears any earlier response so stale estimations are not shown next to the new
                // error.
                getEddBo().setEddByVendorsResponseData(null);
                getEddBo().setLastEddError(result.getError());
                onEddError(result.getError());
                break;
        }

    }

    /**
     * Progress codes from the destinations task. 1 brings a saved address with the full addresses
     * response, 2 an IP location lookup, and 3 means neither was available. With code 3, extraData
     * is an optional fallback locality id.
     */
    @Override
    public void onTaskProgress(Task task, int progress, Object extraData) {
        if (task instanceof EddDestinationsTask) {
            switch (progress) {
                case 1:
                    useAddressDestinations((Pair<Address, CustomerAddressResponseData>) extraData);
                    break;
                case 2:
                    useIp2LocationDestinations((Ip2LocationResponseData) extraData);
                    break;
                case 3:
                    // A missing fallback id is stored as 0, and useDefaultDestinations later sends
                    // that 0.
                    getEddBo().setFallbackLocalityId(extraData != null ? (Long) extraData : 0l);
                    // If location can be read silently, the request's result comes back through
                    // onNewCurrentLocationResolvedImpl. Otherwise the EddBo is flagged and the
                    // user-action hook runs.
                    startSilentGeolocation(new StartSilentGeolocationCbk() {
                        @Override
                        public void onCanStartSilentGeolocation(boolean canStart) {
                            if (canStart) {
                                requestLocation(false);
                            } else {
                                getEddBo().setUserActionRequiredForUseGeolocation(true);
                                onUserActionRequiredForUseGeolocation();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * By default this gives up on geolocation and uses the fallback locality; subclasses may
     * override it to prompt the user instead.
     */
    protected void onUserActionRequiredForUseGeolocation() {
        useDefaultDestinations();
    }

    /**
     * The pair's first element is the delivery address used for the request; the second is the
     * whole addresses response, kept in the AddressesBo.
     */
    private void useAddressDestinations(Pair<Address, CustomerAddressResponseData> response) {
        Address deliveryAddress = response.first;
        CustomerAddressResponseData addressResponseData = response.second;

        getAddressesBo().setAddressesResponseData(addressResponseData);

        getEddBo().setEddRequestDataDestinations(
                new EddByVendorTask.EddRequestDataDestinationsBuilder()
                        .locality(
                                new EddByVendorTask.EddRequestDataDestinationLocalityBuilder()
                                        .id(deliveryAddress.fields.localityId).build()
                        )
                        .pickup(
                                new EddByVendorTask.EddRequestDataDestinationPickupBuilder()
                                        .id(deliveryAddress.pickupPoint != null
                                                && !FirebaseRemoteConfig.getInstance().getBoolean("ignore_pickup_point_id_on_use_address_location_enabled") ? (Object) Long.valueOf(deliveryAddress.pickupPoint.id) : Boolean.FALSE)
                                        .localityId(deliveryAddress.fields.localityId)
                                        .build()
                        ).build()
        );
        onEddRequestDestinationsReady(getEddBo().getEddRequestDataDestinations());
        Logger.d("edd destinations: address");
    }

    /**
     * Uses the IP-derived locality for both the delivery and the pickup locality, with no pickup
     * point (FALSE).
     */
    private void useIp2LocationDestinations(Ip2LocationResponseData ipLocationResponseData) {
        getEddBo().setEddRequestDataDestinations(
                new EddByVendorTask.EddRequestDataDestinationsBuilder()
                        .locality(
                                new EddByVendorTask.EddRequestDataDestinationLocalityBuilder()
                                        .id(ipLocationResponseData.localityId).build()
                        )
                        .pickup(
                                new EddByVendorTask.EddRequestDataDestinationPickupBuilder()
                                        .localityId(ipLocationResponseData.localityId)
                                        .id(Boolean.FALSE)
                                        .build()
                        ).build()
        );
        onEddRequestDestinationsReady(getEddBo().getEddRequestDataDestinations());
        Logger.d("edd destinations: ip");
    }

    /**
     * Used when geolocation yields nothing or needs user action. The locality comes from the
     * fallback id stored with progress code 3.
     */
    private void useDefaultDestinations() {
        getEddBo().setEddRequestDataDestinations(
                new EddByVendorTask.EddRequestDataDestinationsBuilder()
                        .locality(
                                new EddByVendorTask.EddRequestDataDestinationLocalityBuilder()
                                        .id(getEddBo().getFallbackLocalityId()).build()
                        )
                        .pickup(
                                new EddByVendorTask.EddRequestDataDestinationPickupBuilder()
                                        .localityId(getEddBo().getFallbackLocalityId())
                                        .id(Boolean.FALSE)
                                        .build()
                        )
                        .build()
        );
        onEddRequestDestinationsReady(getEddBo().getEddRequestDataDestinations());
        Logger.d("edd destinations: default");
    }

    /**
     * Empty hook; a subclass overrides it to request estimates for electronic delivery, which
     * needs no destination.
     */
    protected void onEddRequestElectronicReady() {

    }

    /**
     * Empty hook called after every destination path here; a subclass normally starts the
     * by-vendor task from it.
     */
    protected void onEddRequestDestinationsReady(@NonNull EddRequestDataDestinations eddRequestDataDestinations) {

    }

    /**
     * Empty hook run after the response and the weekend flag are stored in the EddBo.
     */
    protected void onEddByVendorSuccess(EddByVendorsResponseData eddByVendorsResponseData) {

    }

    /**
     * Empty hook run after the response is cleared and the error is stored in the EddBo.
     */
    protected void onEddError(FdApiError error) {

    }

    /**
     * Passes the destinations straight to the hook without storing them in the EddBo, unlike the
     * other destination paths.
     */
    protected void useEddRequestDataDestinations(@NonNull EddRequestDataDestinations eddRequestDataDestinations) {
        onEddRequestDestinationsReady(eddRequestDataDestinations);
    }

    protected void useElectronicDelivery() {
        onEddRequestElectronicReady();
    }

    /**
     * Stores a destination picked by the user, then notifies the hook. The delivery locality and
     * the pickup locality are the same.
     */
    protected void useSelectedLocation(long localityId, Object pickupPointId) {
        getEddBo().setEddRequestDataDestinations(
                new EddByVendorTask.EddRequestDataDestinationsBuilder()
                        .locality(
                                new EddByVendorTask.EddRequestDataDestinationLocalityBuilder()
                                        .id(localityId).build()
                        )
                        .pickup(
                                new EddByVendorTask.EddRequestDataDestinationPickupBuilder()
                                        .localityId(localityId)
                                        .id(pickupPointId)
                                        .build()
                        )
                        .build()
        );
        onEddRequestDestinationsReady(getEddBo().getEddRequestDataDestinations());
        Logger.d("edd destinations: selected");
    }

    /**
     * destinationsType may be null; it is handed to the task unchanged.
     */
    protected void startEddDestinationsTask(@Nullable String destinationsType) {
        getTaskManager().performTask(new EddDestinationsTask(destinationsType));
    }

    protected void startEddByVendorTask(@NonNull EddRequestData eddRequestData, int skipPayloadType) {
        // Clears the previous error first, so a new request does not leave an old failure in the
        // EddBo.
        getEddBo().setLastEddError(null);
        getTaskManager().performTaskInBackground(new EddByVendorTask(eddRequestData, skipPayloadType));
    }

    /**
     * True while the task manager still tracks an EddByVendorTask instance.
     */
    protected boolean isEddTaskInProgress() {
        return getTaskManager().findTask(EddByVendorTask.class) != null;
    }

    /**
     * Inflates a row with no parent and hides the dispatch and earns lines. With the benefits flag
     * on, the price appears in the tax label and the title is plain. With the flag off, the tax
     * label is hidden and the price goes into the title.
     */
    protected View createEdd3hView(@NonNull Edd3h deliveryEstimation, boolean addSeparator, @StringRes int text, @DrawableRes int icon) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.layout_delivery_estimation_item, null);
        FdTextView tvTitle = v.findViewById(R.id.title);
        FdTextView tvTax = v.findViewById(R.id.deliveryPriceLabel);
        bindEdd3hTaxLabel(tvTax, deliveryEstimation, true);
        tvTitle.setText(buildEdd3hLabel(dataManager.getLocalization(text), deliveryEstimation, true));
        FdImageView imageOptionIcon = v.findViewById(R.id.deliveryOptionIcon);
        imageOptionIcon.setImageResource(icon);
        v.findViewById(R.id.separator).setVisibility(addSeparator ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.earns).setVisibility(View.GONE);
        v.findViewById(R.id.dispatchType).setVisibility(View.GONE);
        return v;
    }

    /**
     * Resolves the string resource, then delegates to the text overload.
     */
    protected View createEddErrorView(String eddDeliveryType, @StringRes int resId, boolean addSeparator) {
        return createEddErrorView(eddDeliveryType, dataManager.getLocalization(resId), addSeparator);
    }

    /**
     * "locality" shows the home title and icon. "delivery_no_pickup" shows the pickup-point title
     * and keeps the icon's space while hiding it. Any other type hides the title. The error text
     * always goes in the dispatch info line.
     */
    protected View createEddErrorView(@NonNull String eddDeliveryType, String errorText, boolean addSeparator) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.layout_delivery_estimation_item, null);

        FdTextView tvTitle = v.findViewById(R.id.title);
        FdImageView imageOptionIcon = v.findViewById(R.id.deliveryOptionIcon);
        switch (eddDeliveryType) {
            case "locality":
                tvTitle.setTextKey(R.string.loc_common_delivery_home);
                imageOptionIcon.setImageResource(R.drawable.ic_edd_home);
                break;
            case "delivery_no_pickup":
                tvTitle.setTextKey(R.string.loc_common_delivery_point);
                imageOptionIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                tvTitle.setVisibility(View.GONE);
                imageOptionIcon.setVisibility(View.INVISIBLE);
        }

        v.findViewById(R.id.separator).setVisibility(addSeparator ? View.VISIBLE : View.GONE);

        FdTextView tvOptionInfo = v.findViewById(R.id.dispatchType);
        tvOptionInfo.setText(errorText);

        v.findViewById(R.id.earns).setVisibility(View.GONE);

        return v;
    }

    /**
     * A null edd gives a "not available" row with no title, icon or earns line. Otherwise the type
     * picks the title, icon and info line, and a type not listed keeps the layout's defaults.
     * After that the date text is placed in the info line (benefits flag on) or in the earns line
     * (flag off).
     */
    protected View createEddView(@NonNull String eddDeliveryType, @Nullable Edd edd, boolean addSeparator, boolean showOldLabels) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.layout_delivery_estimation_item, null);

        FdTextView tvTitle = v.findViewById(R.id.title);
        FdTextView tvTax = v.findViewById(R.id.deliveryPriceLabel);
        FdTextView tvOptionInfo = v.findViewById(R.id.dispatchType);
        FdTextView tvEarnPoints = v.findViewById(R.id.earns);
        FdImageView imageOptionIcon = v.findViewById(R.id.deliveryOptionIcon);

        if (edd != null) {
            switch (eddDeliveryType) {
                case "locality":
                    tvTitle.setText(buildEddMinOrderLabel(dataManager.getLocalization(R.string.loc_common_delivery_home), edd));
                    bindMinOrderValueLabel(tvTax, edd, showOldLabels);
                    tvOptionInfo.setVisibility(View.GONE);
                    imageOptionIcon.setImageResource(R.drawable.ic_edd_home);
                    break;
                case "delivery_6h":
                    // The 6h option uses the tax-based title, not the min-order title, and it
                    // never adds the tax template.
                    tvTitle.setText(buildEddLabel(dataManager.getLocalization(R.string.loc_common_eight_hours), edd, false));
                    bindEddTaxLabel(tvTax, edd, false);
                    tvOptionInfo.setVisibility(View.GONE);
                    imageOptionIcon.setImageResource(R.drawable.ic_edd_six_h);
                    break;
                case "delivery_lockers":
                    tvTitle.setText(buildEddMinOrderLabel(dataManager.getLocalization(R.string.loc_common_delivery_nearest_locker), edd));
                    bindMinOrderValueLabel(tvTax, edd, showOldLabels);
                    // Pickup options show the localized "selected" word followed by the location
                    // name, e.g. "<selected> Locker A".
                    tvOptionInfo.setText(String.format("%s %s", dataManager.getLocalization(R.string.loc_common_selected), edd.name));
                    imageOptionIcon.setImageResource(R.drawable.ic_delivery_locker);
                    break;
                case "delivery_showroom":
                    tvTitle.setText(buildEddMinOrderLabel(dataManager.getLocalization(R.string.loc_common_delivery_showroom), edd));
                    bindMinOrderValueLabel(tvTax, edd, showOldLabels);
                    tvOptionInfo.setText(String.format("%s %s", dataManager.getLocalization(R.string.loc_common_selected), edd.name));
                    imageOptionIcon.setImageResource(R.drawable.ic_edd_showroom);
                    break;
                case "delivery_post_office":
                    tvTitle.setText(buildEddMinOrderLabel(dataManager.getLocalization(R.string.loc_common_delivery_pickup_your_post_office), edd));
                    bindMinOrderValueLabel(tvTax, edd, showOldLabels);
                    tvOptionInfo.setText(String.format("%s %s", dataManager.getLocalization(R.string.loc_common_selected), edd.name));
                    imageOptionIcon.setImageResource(R.drawable.ic_delivery_post_office);
                    break;
            }
            // Only ever made visible here; when addSeparator is false the layout's own visibility
            // stays.
            if (addSeparator) {
                v.findViewById(R.id.separator).setVisibility(View.VISIBLE);
            }
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
                tvEarnPoints.setVisibility(View.GONE);
                String dateTimeLocalized = "";
                // Server-supplied estimation text takes priority over a computed interval.
                if (!TextUtils.isEmpty(edd.deliveryEstimationText)) {
                    dateTimeLocalized = edd.deliveryEstimationText;
                } else {
                    // Parses start and end with the given ISO-like pattern. The first flag is true
                    // for the 6h option or a pickup-type edd; the second is true only for the 6h
                    // option. The result is a localization key, not display text.
                    String dateTimeTextKey = FormattingUtils.getDateTimeInterval(
                            edd.startFormated,
                            edd.endFormated,
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            "delivery_6h".equals(eddDeliveryType) ||
                                    "delivery_lockers".equals(edd.type) ||
                                    "delivery_post_office".equals(edd.type) ||
                                    "delivery_showroom".equals(edd.type),
                            "delivery_6h".equals(eddDeliveryType)
                    );

                    if (dateTimeTextKey != null && !TextUtils.isEmpty(dateTimeTextKey)) {
                        dateTimeLocalized = dataManager.getLocalization(dateTimeTextKey);
                    }
                }
                if (!TextUtils.isEmpty(dateTimeLocalized)) {
                    CharSequence initialDate = tvOptionInfo.getText();
                    if (!TextUtils.isEmpty(initialDate)) {
                        // Lowercases the first letter using Locale.ROOT and appends it to the
                        // existing info text, e.g. "<selected> Locker A" and "Tomorrow 10-12"
                        // become "<selected> Locker A, tomorrow 10-12".
                        dateTimeLocalized = initialDate + ", " + dateTimeLocalized.substring(0, 1).toLowerCase(Locale.ROOT) + dateTimeLocalized.substring(1);
                    }
                    // This makes the info line visible even for "locality" and "delivery_6h",
                    // which hid it above.
                    tvOptionInfo.setVisibility(View.VISIBLE);
                    tvOptionInfo.setText(dateTimeLocalized);
                }
            } else {
                tvEarnPoints.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(edd.deliveryEstimationText)) {
                    tvEarnPoints.setText(edd.deliveryEstimationText);
                } else {
                    String str = FormattingUtils.getDateTimeInterval(
                            edd.startFormated,
                            edd.endFormated,
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            "delivery_6h".equals(eddDeliveryType) ||
                                    "delivery_lockers".equals(edd.type) ||
                                    "delivery_post_office".equals(edd.type) ||
                                    "delivery_showroom".equals(edd.type),
                            "delivery_6h".equals(eddDeliveryType)
                    );
                    // The interval result is used as a localization key through setTextKey.
                    tvEarnPoints.setTextKey(str);
                }
            }
        } else {
            imageOptionIcon.setVisibility(View.INVISIBLE);
            tvOptionInfo.setTextKey(R.string.loc_common_delivery_not_available);
            v.findViewById(R.id.earns).setVisibility(View.GONE);
            v.findViewById(R.id.title).setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * addTax receives the caller's showOldLabels. With the benefits flag off the label is hidden,
     * because buildEddMinOrderLabel already put the price in the title.
     */
    private void bindMinOrderValueLabel(FdTextView tvTax, Edd edd, boolean addTax) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
            tvTax.setVisibility(View.VISIBLE);
            SpannableStringBuilder taxJoint = new SpannableStringBuilder();
            // The label is built from the tax, the original tax, the minimum order value and the
            // benefit flag.
            taxJoint.append(EddUtils.Companion.getMinOrderValueLabel(requireContext(), dataManager, edd.tax, edd.originalTax, edd.minOrderValue, edd.isGeniusBenefit, true, addTax));
            tvTax.setText(taxJoint);
        } else {
            tvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Price label for 3h estimations, shown only with the benefits flag on; otherwise the title
     * carries the price.
     */
    private void bindEdd3hTaxLabel(FdTextView tvTax, Edd3h deliveryEstimation, boolean addTax) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
            tvTax.setVisibility(View.VISIBLE);
            tvTax.setText(EddUtils.Companion.getPdpIntervalDeliveryTaxLabel(requireContext(), dataManager, deliveryEstimation.tax, deliveryEstimation.originalTax, deliveryEstimation.isGeniusBenefit, addTax));
        } else {
            tvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Same as bindEdd3hTaxLabel, for a regular Edd.
     */
    private void bindEddTaxLabel(FdTextView tvTax, Edd edd, boolean addTax) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits")) {
            tvTax.setVisibility(View.VISIBLE);
            tvTax.setText(EddUtils.Companion.getPdpIntervalDeliveryTaxLabel(requireContext(), dataManager, edd.tax, edd.originalTax, edd.isGeniusBenefit, addTax));
        } else {
            tvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the two-argument overload, this does not store the destination in the EddBo. It sends
     * the result to the skipPayloadType hook, with the pickup locality equal to the delivery
     * locality.
     */
    protected void useSelectedLocation(long localityId, Object pickupPointId, int skipPayloadType) {
        onEddRequestDestinationsReady(
                new EddByVendorTask.EddRequestDataDestinationsBuilder()
                        .locality(
                                new EddByVendorTask.EddRequestDataDestinationLocalityBuilder()
                                        .id(localityId).build()
                        )
                        .pickup(
                                new EddByVendorTask.EddRequestDataDestinationPickupBuilder()
                                        .localityId(Long.valueOf(localityId))
                                        .id(pickupPointId)
                                        .build()
                        )
                        .build(), skipPayloadType
        );
    }

    /**
     * Same as the previous overload, but the pickup point may sit in a different locality from the
     * delivery locality.
     */
    protected void useSelectedLocation(long localityId, long pickupLocalityId, Object pickupPointId, int skipPayloadType) {
        onEddRequestDestinationsReady(
                new EddByVendorTask.EddRequestDataDestinationsBuilder()
                        .locality(
                                new EddByVendorTask.EddRequestDataDestinationLocalityBuilder()
                                        .id(localityId).build()
                        )
                        .pickup(
                                new EddByVendorTask.EddRequestDataDestinationPickupBuilder()
                                        .localityId(Long.valueOf(pickupLocalityId))
                                        .id(pickupPointId)
                                        .build()
                        )
                        .build(), skipPayloadType
        );
    }

    /**
     * Empty hook for the skipPayloadType overloads of useSelectedLocation.
     */
    protected void onEddRequestDestinationsReady(@NonNull EddRequestDataDestinations eddRequestDataDestinations, int skipPayloadType) {

    }
}
