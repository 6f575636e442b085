/*
 * Shows the details of one return as a flat RecyclerView list built from an RmaReturnDetailsItem.
 * The update methods store each piece under an integer slot key in sections. rebuildVisibleItems
 * then flattens the slots into visibleItems in a fixed order: general detail headers (5–9), the
 * AWB header and entries (3, 4), the products header and products (1, 2), and finally the pickup
 * address card (10). getItemViewType maps each item's class to a view type, and onCreateViewHolder
 * and onBindViewHolder pick the matching holder. Updates made after construction reach the screen
 * only when called with rebuildNeeded, and with notifyNeeded as well.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.RmaAwb;
import com.cymerio.apicalls.models.RmaProductV2;
import com.cymerio.apicalls.models.RmaReturnDetailsItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class RmaDetailsListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemIndexedAdapter {

    /**
     * Receives the tapped product and its position in visibleItems, which counts header, AWB and
     * address rows, not just products.
     */
    public interface RmaDetailsAdapterListener {
        void onRmaProductClicked(RmaProductV2 rmaReturn, int position);
    }

    /**
     * Holder for one AWB row; the secondary and tertiary text views are hidden here, and bind does
     * not show them again.
     */
    public static class RmaAwbViewHolder extends RecyclerView.ViewHolder {

        private FdTextView awbText;
        private FdTextView secondaryText;
        private FdTextView tertiaryText;

        public RmaAwbViewHolder(View itemView) {
            super(itemView);
            awbText = itemView.findViewById(R.id.rma_item_awb_text);
            secondaryText = itemView.findViewById(R.id.rma_item_secondary_text);
            secondaryText.setVisibility(View.GONE);
            tertiaryText = itemView.findViewById(R.id.rma_item_tertiary_text);
            tertiaryText.setVisibility(View.GONE);
        }

        public void bind(final RmaAwb item) {
            // For example, an awb of "12345" is displayed as "#12345".
            awbText.setText(String.format("#%s", item.awb));
        }
    }

    /**
     * Holder for the pickup card with name, street, schedule and a map. The map arrives
     * asynchronously, so both bind and onMapReady call updateMap, and whichever runs last sees
     * both the map and the bound item.
     */
    public static class RmaAddressViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

        private MapView mapView;
        private GoogleMap map;
        private FdTextView nameView;
        private FdTextView streetView;
        private FdTextView scheduleLabelView;
        private FdTextView scheduleView;
        private FdTextView locationView;

        public RmaAddressViewHolder(View itemView) {
            super(itemView);
            mapView = itemView.findViewById(R.id.map_view);
            nameView = itemView.findViewById(R.id.name_text);
            streetView = itemView.findViewById(R.id.street_text);
            scheduleLabelView = itemView.findViewById(R.id.schedule_label_text);
            scheduleView = itemView.findViewById(R.id.schedule_text);
            locationView = itemView.findViewById(R.id.location_text);

            // The MapView is created without saved state and asked for its map, which is delivered
            // later to onMapReady.
            if (mapView != null) {
                mapView.onCreate(null);
                mapView.getMapAsync(this);
            }
        }

        /**
         * Reads the bound item from the MapView tag and hides the map until the GoogleMap exists
         * and pickup details are present. Otherwise it centres the camera on the parsed
         * coordinates at zoom 13 and drops a single marker there.
         */
        private void updateMap() {
            if (map == null) {
                mapView.setVisibility(View.GONE);
                return;
            }

            // The item travels in the tag because onMapReady receives no item and may run before
            // or after bind.
            RmaReturnDetailsItem item = (RmaReturnDetailsItem) mapView.getTag();
            RmaReturnDetailsItem.PickupDetails pickupDetails = item != null ? item.pickupDetails : null;

            if (pickupDetails == null) {
                mapView.setVisibility(View.GONE);
                return;
            }

            // Double.parseDouble throws on a null or non-numeric coordinate string, and the catch
            // below then hides the map instead of failing the bind.
            try {
                mapView.setVisibility(View.VISIBLE);

                double latitude = Double.parseDouble(pickupDetails.pickupLat);
                double longitude = Double.parseDouble(pickupDetails.pickupLng);

                LatLng latLng = new LatLng(latitude, longitude);
                float mapZoom = 13f;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoom));
                // Clearing before adding the marker stops a recycled holder from keeping the
                // previous return's marker.
                map.clear();
                map.addMarker(new MarkerOptions().position(latLng));
            } catch (Exception e) {
                mapView.setVisibility(View.GONE);
            }

            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        /**
         * Only a null wrapper is skipped; the wrapped return and its pickupDetails are read
         * without checks.
         */
        public void bind(final RmaAddress item) {
            if (item == null)
                return;

            RmaReturnDetailsItem rmaReturnDetails = item.getRmaReturn();
            RmaReturnDetailsItem.PickupDetails pickupDetails = rmaReturnDetails.pickupDetails;

            boolean hasText = false;

            if (!TextUtils.isEmpty(pickupDetails.pickupName)) {
                hasText = true;
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(pickupDetails.pickupName);
            } else {
                nameView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(pickupDetails.pickupStreet)) {
                hasText = true;
                String address = pickupDetails.pickupStreet + " " + pickupDetails.pickupCity;
                streetView.setVisibility(View.VISIBLE);
                streetView.setText(address);
            } else {
                streetView.setVisibility(View.GONE);
            }

            // The location block stays visible if a name, a street, or both coordinates are
            // present, since the map alone still needs its container.
            hasText |= (!TextUtils.isEmpty(pickupDetails.pickupLat) && !TextUtils.isEmpty(pickupDetails.pickupLng));

            locationView.setVisibility(hasText ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(pickupDetails.schedule)) {
                scheduleLabelView.setVisibility(View.VISIBLE);
                scheduleView.setVisibility(View.VISIBLE);
                scheduleView.setText(pickupDetails.schedule);
            } else {
                scheduleLabelView.setVisibility(View.GONE);
                scheduleView.setVisibility(View.GONE);
            }

            // The tag is set before updateMap so that both this call and a later onMapReady read
            // the current item.
            mapView.setTag(rmaReturnDetails);
            updateMap();
        }

        @Nullable
        public GoogleMap getMap() {
            return map;
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Initializes the Maps SDK with the application context before the map is stored and
            // first drawn.
            MapsInitializer.initialize(FdApplication.getAppInstance().getApplicationContext());

            map = googleMap;
            updateMap();
        }
    }

    /**
     * Holder for a title row with an optional subtitle; the subtitle view is hidden whenever its
     * text is empty.
     */
    public static class RmaSectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private FdTextView titleView;
        private FdTextView subtitleView;

        public RmaSectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_text);
            subtitleView = itemView.findViewById(R.id.subtitle_text);
        }

        public void bind(final RmaSectionHeader item) {
            titleView.setTextKey(item.getSectionTitle());

            if (!TextUtils.isEmpty(item.getSectionSubtitle())) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.getSectionSubtitle());
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for one returned product: image, brand, name, quantity, optional reason, and a marker
     * shown for inactive products.
     */
    public static class RmaProductViewHolder extends RecyclerView.ViewHolder {
        public interface OnRmaProductClickListener {
            void onRmaProductItemClicked(int position);
        }

        private FdImageView imageView;
        private FdTextView brandView;
        private FdTextView nameView;
        private FdTextView quantityView;
        private FdTextView reasonView;
        private View activeMarker;

        public RmaProductViewHolder(final View itemView, @Nullable final OnRmaProductClickListener onViewClickListener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            brandView = itemView.findViewById(R.id.brand_text);
            nameView = itemView.findViewById(R.id.product_name_text);
            quantityView = itemView.findViewById(R.id.quantity_text);
            reasonView = itemView.findViewById(R.id.reason_text);
            activeMarker = itemView.findViewById(R.id.active_marker);

            // The position is read at click time, so it matches the current list after changes;
            // NO_POSITION, which a row gets while it is being removed or awaiting layout, is
            // ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onViewClickListener) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            onViewClickListener.onRmaProductItemClicked(pos);
                        }
                    }
                }
            });
        }

        public void bind(RmaProductV2 item) {
            // The placeholder is shown both when there is no image URL and when loading that URL
            // fails.
            if (!TextUtils.isEmpty(item.productImage)) {
                FdImageLoader.with(itemView.getContext())
                        .load(item.productImage)
                        .error(R.drawable.thumbnail_placeholder)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.thumbnail_placeholder);
            }

            brandView.setText(item.productBrand);
            nameView.setText(item.productName);
            quantityView.setText("%s: %s", DataManager.getInstance().getLocalization(R.string.rma_product_quantity), String.valueOf(item.productQuantity));

            if (!TextUtils.isEmpty(item.returnReasonText)) {
                reasonView.setVisibility(View.VISIBLE);
                // The reason text is itself looked up as a localization key before being shown
                // after the localized label.
                reasonView.setText("%s: %s", DataManager.getInstance().getLocalization(R.string.rma_product_reason), DataManager.getInstance().getLocalization(item.returnReasonText));
            } else {
                reasonView.setVisibility(View.GONE);
            }

            // Defaults to active, so the marker shows only when the returns config enables the
            // flag and the product is inactive.
            boolean active = true;

            if (ReturnsConfigHelper.INSTANCE.shouldUseActiveFlag()) {
                active = item.isActive;
            }

            activeMarker.setVisibility(active ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Header data whose title and subtitle are localized once in the constructor: int arguments
     * are resolved as string resource ids, and String arguments as localization keys.
     */
    public static class RmaSectionHeader {
        private String title;
        private String subtitle;

        public RmaSectionHeader(@StringRes final int title) {
            this.title = localizeId(title);
        }

        public RmaSectionHeader(String title) {
            this.title = localizeKey(title);
        }

        public RmaSectionHeader(@StringRes final int title, final String subtitle) {
            this.title = localizeId(title);
            this.subtitle = localizeKey(subtitle);
        }

        public RmaSectionHeader(final String title, final String subtitle) {
            this.title = localizeKey(title);
            this.subtitle = localizeKey(subtitle);
        }

        public String getSectionSubtitle() {
            return subtitle;
        }

        public String getSectionTitle() {
            return title;
        }
    }

    /**
     * Wraps the return details so that getItemViewType can tell the address card apart from the
     * other row types.
     */
    public static class RmaAddress {

        private RmaReturnDetailsItem returnDetails;

        public RmaAddress(RmaReturnDetailsItem returnDetails) {
            this.returnDetails = returnDetails;
        }

        public RmaReturnDetailsItem getRmaReturn() {
            return returnDetails;
        }
    }

    /**
     * Slot key to content: a RmaSectionHeader, a list of products or AWBs under keys 2 and 4, or
     * an RmaAddress under key 10. Display order comes from the explicit key order in
     * rebuildVisibleItems, not from map insertion order.
     */
    private Map sections = new LinkedHashMap<>();
    /**
     * The flattened rows; an index here is the adapter position used by all binding, click and
     * analytics code.
     */
    private ArrayList visibleItems = new ArrayList();
    private RmaDetailsAdapterListener listener;

    /**
     * Fills every slot with rebuilding deferred, then builds the list once without notifying. The
     * rmaReturn argument must be non-null because its products field is read directly.
     */
    public RmaDetailsListAdapterV2(RmaReturnDetailsItem rmaReturn, final RmaDetailsAdapterListener listener) {
        this.listener = listener;
        updateRmaProducts(rmaReturn.products, false, false);
        updateRmaAwbs(rmaReturn, false, false);
        updateRmaGeneralDetails(rmaReturn, false, false);
        rebuildVisibleItems(false);
    }

    private static String localizeId(@StringRes final int stringId) {
        return DataManager.getInstance().getLocalization(stringId);
    }

    private static String localizeKey(final String key) {
        return DataManager.getInstance().getLocalization(key);
    }

    /**
     * Example: a return with a date, an order number, one AWB and two products, but no type,
     * vendor or refund text, yields 8 rows. These are the date header, order header, AWB header,
     * the AWB, products header, two products and the address card. List slots are expanded with
     * addAll, so each entry gets its own row.
     */
    private void rebuildVisibleItems(boolean notify) {
        visibleItems.clear();

        // general rma details
        if (sections.containsKey(5)) {
            visibleItems.add(sections.get(5));
        }

        if (sections.containsKey(6)) {
            visibleItems.add(sections.get(6));
        }

        if (sections.containsKey(7)) {
            visibleItems.add(sections.get(7));
        }

        if (sections.containsKey(8)) {
            visibleItems.add(sections.get(8));
        }

        if (sections.containsKey(9)) {
            visibleItems.add(sections.get(9));
        }

        // awbs details
        if (sections.containsKey(3)) {
            visibleItems.add(sections.get(3));
        }

        if (sections.containsKey(4)) {
            visibleItems.addAll((Collection) sections.get(4));
        }

        // products rma details
        if (sections.containsKey(1)) {
            visibleItems.add(sections.get(1));
        }

        if (sections.containsKey(2)) {
            visibleItems.addAll((Collection) sections.get(2));
        }

        if (sections.containsKey(10)) {
            visibleItems.add(sections.get(10));
        }

        if (notify) {
            // A full data-set change is signalled because the whole list was rebuilt and
            // individual moves are not tracked.
            notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public FdAppAnalytics.ItemIndexed getAnalyticsItemIndexed(final int itemDataIndex) {
        if (CommonUtils.isIndexValid(itemDataIndex, visibleItems)) {
            Object itemData = visibleItems.get(itemDataIndex);

            if (itemData instanceof RmaProductV2) {
                return FdFirebaseAnalyticsConverter.getItem((RmaProductV2) itemData, itemDataIndex);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * View types are 1 for a header, 2 for a product, 3 for an AWB and 4 for the address; anything
     * else gets 0, which onCreateViewHolder rejects by throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if (visibleItems.get(position) instanceof RmaProductV2) {
            return 2;
        } else if (visibleItems.get(position) instanceof RmaAwb) {
            return 3;
        } else if (visibleItems.get(position) instanceof RmaSectionHeader) {
            return 1;
        } else if (visibleItems.get(position) instanceof RmaAddress) {
            return 4;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType and onCreateViewHolder agreeing, so a holder of type n
        // always receives an item of the class mapped to n.
        switch (getItemViewType(position)) {
            case 1:
                ((RmaSectionHeaderViewHolder) holder).bind((RmaSectionHeader) visibleItems.get(position));
                break;
            case 2:
                ((RmaProductViewHolder) holder).bind((RmaProductV2) visibleItems.get(position));
                break;
            case 3:
                ((RmaAwbViewHolder) holder).bind((RmaAwb) visibleItems.get(position));
                break;
            case 4:
                ((RmaAddressViewHolder) holder).bind((RmaAddress) visibleItems.get(position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new RmaSectionHeaderViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_rma_section_title, parent, false));

            case 2:
                return new RmaProductViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_rma_product, parent, false),
                    new RmaProductViewHolder.OnRmaProductClickListener() {
                        @Override
                        public void onRmaProductItemClicked(final int pos) {
                            // The position is checked again against the current list, since a
                            // rebuild may have shortened it or put a non-product at that index
                            // after the click was queued.
                            if (listener != null && pos < visibleItems.size() && visibleItems.get(pos) instanceof RmaProductV2) {
                                listener.onRmaProductClicked((RmaProductV2) visibleItems.get(pos), pos);
                            }
                        }
                    });
            case 3:
                return new RmaAwbViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_rma_awb, parent, false));

            case 4:
                return new RmaAddressViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_rma_details, parent, false));
            default:
                throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
        }
    }

    /**
     * A null awbs list removes both AWB slots, while an empty list keeps the header with a
     * localized "no AWBs" subtitle. For a "courier" return, each AWB's expiration date is cleared
     * on the caller's objects themselves. The rmaReturn argument must be non-null.
     */
    public void updateRmaAwbs(RmaReturnDetailsItem rmaReturn, final boolean rebuildNeeded, final boolean notifyNeeded) {
        final ArrayList<RmaAwb> awbs = rmaReturn.awbs;

        if (awbs != null) {
            for (RmaAwb item : awbs) {
                if ("courier".equals(rmaReturn.returnType)) {
                    item.awbExpirationDate = null;
                }
            }

            if (!awbs.isEmpty()) {
                sections.put(3, new RmaSectionHeader(R.string.rma_awbs_title));
                sections.put(4, awbs);
            } else {
                sections.put(3, new RmaSectionHeader(R.string.rma_awbs_title, DataManager.getInstance().getLocalization(R.string.rma_no_awbs)));
                sections.remove(4);
            }
        } else {
            sections.remove(3);
            sections.remove(4);
        }

        if (rebuildNeeded) {
            rebuildVisibleItems(notifyNeeded);
        }
    }

    /**
     * When rmaReturn is null, every slot is left as it was, but the list is still rebuilt if
     * requested.
     */
    public void updateRmaGeneralDetails(RmaReturnDetailsItem rmaReturn, final boolean rebuildNeeded, final boolean notifyNeeded) {
        if (rmaReturn != null) {
            if (!TextUtils.isEmpty(rmaReturn.date)) {
                GregorianCalendar dateCalendar = new GregorianCalendar();
                // A new formatter is created on each call; a date not matching the pattern,
                // including its numeric zone offset, throws ParseException and drops the date row.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

                try {
                    dateCalendar.setTime(dateFormat.parse(rmaReturn.date));
                    sections.put(5, new RmaSectionHeader(R.string.rma_general_date, FormattingUtils.getDateTime(dateCalendar, "yyyy-MM-dd")));
                } catch (ParseException e) {
                    sections.remove(5);
                }
            } else {
                sections.remove(5);
            }

            if (!TextUtils.isEmpty(rmaReturn.returnType)) {
                sections.put(6, new RmaSectionHeader(R.string.rma_general_type, rmaReturn.returnType));
            } else {
                sections.remove(6);
            }

            // The order number row is always added for a non-null return, with "#" prepended, so
            // "A1" becomes "#A1".
            sections.put(7, new RmaSectionHeader(R.string.rma_general_order_number, String.format("#%s", rmaReturn.orderExternalId)));

            if (rmaReturn.vendorInfo != null) {
                sections.put(8, new RmaSectionHeader(R.string.vendor_information, rmaReturn.vendorInfo.getName()));
            } else {
                sections.remove(8);
            }

            if (!TextUtils.isEmpty(rmaReturn.refundTypeText)) {
                sections.put(9, new RmaSectionHeader(R.string.rma_general_rfn_type_text, rmaReturn.refundTypeText));
            } else {
                sections.remove(9);
            }

            // The address card is added for every non-null return; whether it shows text or a map
            // is decided later by the holder.
            sections.put(10, new RmaAddress(rmaReturn));
        }

        if (rebuildNeeded) {
            rebuildVisibleItems(notifyNeeded);
        }
    }

    /**
     * A null list removes the products header and rows, while an empty list keeps the header with
     * no products below it. The list is kept by reference, so later changes to it appear at the
     * next rebuild.
     */
    public void updateRmaProducts(ArrayList<RmaProductV2> products, final boolean rebuildNeeded, final boolean notifyNeeded) {
        if (null != products) {
            sections.put(1, new RmaSectionHeader(R.string.rma_products_title));
            sections.put(2, products);
        } else {
            sections.remove(1);
            sections.remove(2);
        }

        if (rebuildNeeded) {
            rebuildVisibleItems(notifyNeeded);
        }
    }
}
