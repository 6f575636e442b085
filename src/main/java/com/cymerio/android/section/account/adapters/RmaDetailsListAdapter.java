/*
 * Turns one return request into a flat list of rows for a RecyclerView, including general details,
 * shipment waybills, returned products and a pickup address with a map. The update methods write
 * entries into the sections map under fixed integer keys. rebuildVisibleItems then reads those
 * keys in a fixed order into visibleItems, which backs the item count, the view types and binding.
 * The constructor fills all sections without rebuilding and then rebuilds once. Later callers must
 * rebuild, through updateAdapter, before any change shows.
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
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.RmaAwb;
import com.cymerio.apicalls.models.RmaProduct;
import com.cymerio.apicalls.models.RmaReturn;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Product rows can be looked up by list position for analytics, and product clicks are forwarded
 * to the listener along with that position.
 */
public class RmaDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemIndexedAdapter {

	/**
	 * View types come from the class of the object at each position; VIEW_TYPE_INVALID is returned
	 * for anything else, and onCreateViewHolder throws on it.
	 */
	private static final int VIEW_TYPE_INVALID = 0;
	private static final int VIEW_TYPE_SECTION_HEADER = 1;
	private static final int VIEW_TYPE_PRODUCT_ITEM = 2;
	private static final int VIEW_TYPE_AWB_ITEM = 3;
	private static final int VIEW_TYPE_ADDRESS = 4;

	/**
	 * Keys into the sections map, used only for lookup. Rebuild order is set by
	 * rebuildVisibleItems, not by these numbers. They share values with the view types but are
	 * never compared with them.
	 */
	private static final int SECTION_HEADER_GENERAL_DETAILS_CREATED = 5;

	private static final int SECTION_HEADER_GENERAL_DETAILS_RETURN_TYPE = 6;

	private static final int SECTION_HEADER_GENERAL_DETAILS_ORDER_ID = 7;

	private static final int SECTION_HEADER_GENERAL_DETAILS_REFUND_TYPE = 8;

	private static final int SECTION_HEADER_GENERAL_DETAILS_ADDRESS = 9;

	private static final int SECTION_HEADER_AWBS = 3;

	private static final int SECTION_HEADER_PRODUCTS = 1;

	private static final int SECTION_ITEMS_AWBS = 4;

	private static final int SECTION_ITEMS_PRODUCTS = 2;

	/**
	 * Values are RmaSectionHeader, RmaAddress, or an ArrayList of RmaAwb or RmaProduct, depending
	 * on the key; the map is raw, so callers cast by key.
	 */
	private Map sections = new LinkedHashMap();
	/**
	 * Holds headers, AWBs, products and the address in display order; adapter positions index
	 * straight into this list.
	 */
	private ArrayList visibleItems = new ArrayList();

	private RmaDetailsAdapterListener listener;

	public interface RmaDetailsAdapterListener {
		void onRmaProductClicked(RmaProduct product, int position);
	}

	/**
	 * rmaReturn must not be null, because its products and awbs are read directly. The update
	 * calls pass false so that only the single rebuild below runs, and no notify is sent during
	 * construction.
	 */
	public RmaDetailsListAdapter(RmaReturn rmaReturn, RmaDetailsAdapterListener listener) {
		super();
		this.listener = listener;

		updateRmaProducts(rmaReturn.products, false, false);
		updateRmaAwbs(rmaReturn, false, false);
		updateRmaGeneralDetails(rmaReturn, false, false);

		rebuildVisibleItems(false);
	}

	private static String localizeRes(@StringRes int stringRes) {
		return DataManager.getInstance().getLocalization(stringRes);
	}

	private static String localizeText(String text) {
		return DataManager.getInstance().getLocalization(text);
	}

	// Flattens the sections into the displayed list in a fixed order
	private void rebuildVisibleItems(boolean updateUI) {
		visibleItems.clear();

		if(sections.containsKey(SECTION_HEADER_GENERAL_DETAILS_CREATED))
			visibleItems.add(sections.get(SECTION_HEADER_GENERAL_DETAILS_CREATED));

		if(sections.containsKey(SECTION_HEADER_GENERAL_DETAILS_RETURN_TYPE))
			visibleItems.add(sections.get(SECTION_HEADER_GENERAL_DETAILS_RETURN_TYPE));

		if(sections.containsKey(SECTION_HEADER_GENERAL_DETAILS_ORDER_ID))
			visibleItems.add(sections.get(SECTION_HEADER_GENERAL_DETAILS_ORDER_ID));

		if(sections.containsKey(SECTION_HEADER_GENERAL_DETAILS_REFUND_TYPE))
			visibleItems.add(sections.get(SECTION_HEADER_GENERAL_DETAILS_REFUND_TYPE));

		if(sections.containsKey(SECTION_HEADER_AWBS))
			visibleItems.add(sections.get(SECTION_HEADER_AWBS));

		if(sections.containsKey(SECTION_ITEMS_AWBS))
			visibleItems.addAll((ArrayList<RmaAwb>)sections.get(SECTION_ITEMS_AWBS));

		if(sections.containsKey(SECTION_HEADER_PRODUCTS))
			visibleItems.add(sections.get(SECTION_HEADER_PRODUCTS));

		if(sections.containsKey(SECTION_ITEMS_PRODUCTS))
			visibleItems.addAll((ArrayList<RmaProduct>)sections.get(SECTION_ITEMS_PRODUCTS));

		if(sections.containsKey(SECTION_HEADER_GENERAL_DETAILS_ADDRESS))
			visibleItems.add(sections.get(SECTION_HEADER_GENERAL_DETAILS_ADDRESS));

		// When updateUI is false, the list changes without a notify; the caller must then tell the
		// RecyclerView about the change itself.
		if(updateUI)
			notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return visibleItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (visibleItems.get(position) instanceof RmaSectionHeader)
			return VIEW_TYPE_SECTION_HEADER;
		else if (visibleItems.get(position) instanceof RmaProduct)
			return VIEW_TYPE_PRODUCT_ITEM;
		else if (visibleItems.get(position) instanceof RmaAwb)
			return VIEW_TYPE_AWB_ITEM;
		else if (visibleItems.get(position) instanceof RmaAddress)
			return VIEW_TYPE_ADDRESS;
		return VIEW_TYPE_INVALID;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch(viewType) {
			case VIEW_TYPE_SECTION_HEADER: {
				return new RmaSectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_control_rma_section_header, parent, false));
			}
			case VIEW_TYPE_PRODUCT_ITEM: {
				return new RmaProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_control_rma_product, parent, false), new RmaProductViewHolder.OnRmaProductClickListener() {
					@Override
					public void onRmaProductItemClicked(int position) {
						// The position comes from the holder at click time. The list may have been
						// rebuilt since binding, so both the bound and the type are checked before
						// casting.
						if(listener != null && position < visibleItems.size() && visibleItems.get(position) instanceof RmaProduct)
							listener.onRmaProductClicked((RmaProduct) visibleItems.get(position), position);
					}
				});
			}
			case VIEW_TYPE_AWB_ITEM: {
				return new RmaAwbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_control_rma_awb, parent, false));
			}
			case VIEW_TYPE_ADDRESS: {
				return new RmaAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_control_rma_address, parent, false));
			}
		}
		throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The view type is recomputed from the current list and not taken from the holder, so the
		// cast always matches the object bound at this position.
		int itemViewType = getItemViewType(position);
		switch(itemViewType) {
			case VIEW_TYPE_SECTION_HEADER: {
				((RmaSectionHeaderViewHolder)holder).bind((RmaSectionHeader)visibleItems.get(position));
				break;
			}
			case VIEW_TYPE_PRODUCT_ITEM: {
				((RmaProductViewHolder)holder).bind((RmaProduct)visibleItems.get(position));
				break;
			}
			case VIEW_TYPE_AWB_ITEM: {
				((RmaAwbViewHolder)holder).bind((RmaAwb)visibleItems.get(position));
				break;
			}
			case VIEW_TYPE_ADDRESS: {
				((RmaAddressViewHolder)holder).bind((RmaAddress)visibleItems.get(position));
				break;
			}
		}
	}

	@Nullable
	@Override
	public FdAppAnalytics.ItemIndexed getAnalyticsItemIndexed(int position) {
		// Positions count every row, including headers, so the index passed to the analytics item
		// is the row position, not the product's index among products.
		if(CommonUtils.isIndexValid(position, visibleItems)) {
			Object object = visibleItems.get(position);
			if(object instanceof RmaProduct) {
				return FdFirebaseAnalyticsConverter.getItem((RmaProduct)object, position);
			}
		}
		return null;
	}

	public static class RmaSectionHeaderViewHolder extends RecyclerView.ViewHolder {

		private FdTextView titleView;
		private FdTextView subtitleView;

	    public RmaSectionHeaderViewHolder(View itemView) {
	        super(itemView);

			titleView = itemView.findViewById(R.id.view_control_rma_section_title);
			subtitleView = itemView.findViewById(R.id.view_control_rma_section_subtitle);
	    }

	    /**
	     * A null or empty subtitle hides the subtitle view, so a recycled holder does not keep a
	     * previous header's subtitle.
	     */
	    public void bind(RmaSectionHeader section) {
			titleView.setTextKey(section.getSectionTitle());

			if (!TextUtils.isEmpty(section.getSectionSubtitle())) {
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText(section.getSectionSubtitle());
			} else {
				subtitleView.setVisibility(View.GONE);
			}
	    }
	}

	public static class RmaAwbViewHolder extends RecyclerView.ViewHolder {

		private FdTextView awbView;
		private FdTextView secondaryView;
		private FdTextView tertiaryView;

	    public RmaAwbViewHolder(View itemView) {
	        super(itemView);

			awbView = itemView.findViewById(R.id.rma_fragment_detail_awb_item_number);
			secondaryView = itemView.findViewById(R.id.rma_fragment_detail_awb_item_secondary);
			// Both extra lines are hidden once here, and bind never changes them, so AWB rows show
			// only the number.
			secondaryView.setVisibility(View.GONE);
			tertiaryView = itemView.findViewById(R.id.rma_fragment_detail_awb_item_tertiary);
			tertiaryView.setVisibility(View.GONE);
	    }

	    public void bind(RmaAwb awb) {
			// A waybill number such as 12345 is shown as "#12345".
			awbView.setText(String.format("#%s", awb.awb));
	    }

	}

	public static class RmaProductViewHolder extends RecyclerView.ViewHolder {

		public interface OnRmaProductClickListener {
			void onRmaProductItemClicked(int position);
		}

		private FdImageView imageView;
		private FdTextView brandView;
		private FdTextView nameView;
		private FdTextView quantityView;
		private FdTextView reasonView;
		private View inactiveOverlay;

	    public RmaProductViewHolder(View itemView, OnRmaProductClickListener listener) {
	        super(itemView);

	        imageView = itemView.findViewById(R.id.view_control_rma_product_image);
	        brandView = itemView.findViewById(R.id.view_control_rma_product_brand);
	        nameView = itemView.findViewById(R.id.view_control_rma_product_name);
	        quantityView = itemView.findViewById(R.id.view_control_rma_product_quantity);
	        reasonView = itemView.findViewById(R.id.view_control_rma_product_reason);
	        inactiveOverlay = itemView.findViewById(R.id.view_control_rma_product_inactive_overlay);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null) {
						// getAdapterPosition returns NO_POSITION while the item is being removed
						// or the layout is pending; those clicks are dropped.
						int position = getAdapterPosition();
						if(position != RecyclerView.NO_POSITION) {
							listener.onRmaProductItemClicked(position);
						}
					}
				}
			});
	    }

	    public void bind(RmaProduct product) {
			// The placeholder appears both when there is no image URL and when loading fails;
			// setting it explicitly also clears any image left on a recycled view.
			if(!TextUtils.isEmpty(product.productImage)) {
				FdImageLoader.with(itemView.getContext()).load(product.productImage).error(R.drawable.image_placeholder).into(imageView);
			} else {
				imageView.setImageResource(R.drawable.image_placeholder);
			}
			brandView.setText(product.productBrand);
			nameView.setText(product.productName);
			// Shows the localized label, a colon, then the value. The return reason is itself
			// passed through the text localization lookup.
			quantityView.setText("%s: %s", DataManager.getInstance().getLocalization(R.string.rma_product_quantity), String.valueOf(product.quantity));
			reasonView.setText("%s: %s", DataManager.getInstance().getLocalization(R.string.rma_product_reason), DataManager.getInstance().getLocalization(product.returnReasonText));

			// Inactive products stay in the list but are covered by the overlay.
			inactiveOverlay.setVisibility(product.isActive?View.GONE:View.VISIBLE);
	    }

	}

	/**
	 * The map loads asynchronously, so binding and map readiness can happen in either order. bind
	 * stores the return in the MapView tag, and renderMap runs from both bind and onMapReady.
	 * Whichever call comes second draws the marker.
	 */
	public static class RmaAddressViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

		private MapView mapView;
		private FdTextView nameView;
		private FdTextView streetView;
		private FdTextView scheduleLabelView;
		private FdTextView scheduleView;

		private FdTextView mapHintView;
		private GoogleMap googleMap;

	    public RmaAddressViewHolder(View itemView) {
	        super(itemView);

			mapView = itemView.findViewById(R.id.rma_shipping_map);
			nameView = itemView.findViewById(R.id.rma_shipping_address);
			streetView = itemView.findViewById(R.id.rma_shipping_address_city);
			scheduleLabelView = itemView.findViewById(R.id.rma_shipping_schedule_label);
			scheduleView = itemView.findViewById(R.id.rma_shipping_schedule);
			mapHintView = itemView.findViewById(R.id.rma_shipping_address_map_hint);

			if(mapView != null) {
				// The MapView lifecycle is started here with no saved state, because a holder has
				// no Bundle; getMapAsync then calls onMapReady later.
				mapView.onCreate(null);
				mapView.getMapAsync(this);
			}
	    }

	    public void bind(RmaAddress address) {

			if(address == null)
				return;

			RmaReturn rmaReturn = address.getRmaReturn();

			boolean addressInfosAvailable = false;
			String addressName = "";
			// Each optional line is hidden when its source is empty, so a recycled holder does not
			// show the previous address.
			if(!TextUtils.isEmpty(rmaReturn.pickupName)) {
				nameView.setVisibility(View.VISIBLE);
				addressName = rmaReturn.pickupName;
				nameView.setText(addressName);
				addressInfosAvailable = true;
			} else {
				nameView.setVisibility(View.GONE);
			}

			String addressStreet = "";
			if(!TextUtils.isEmpty(rmaReturn.pickupStreet)) {
				// The city is appended after a space only when a street exists; a city without a
				// street is not shown.
				addressStreet = rmaReturn.pickupStreet + " " + rmaReturn.pickupCity;
				streetView.setVisibility(View.VISIBLE);
				streetView.setText(addressStreet);
				addressInfosAvailable = true;
			} else {
				streetView.setVisibility(View.GONE);
			}

			// The hint shows when there is any address text or a full pickup location
			addressInfosAvailable = addressInfosAvailable || !TextUtils.isEmpty(rmaReturn.pickupLat) && !TextUtils.isEmpty(rmaReturn.pickupLng);
			mapHintView.setVisibility(addressInfosAvailable?View.VISIBLE:View.GONE);

			if (!TextUtils.isEmpty(rmaReturn.schedule)) {
				scheduleLabelView.setVisibility(View.VISIBLE);
				scheduleView.setVisibility(View.VISIBLE);
				scheduleView.setText(rmaReturn.schedule);
			} else {
				scheduleLabelView.setVisibility(View.GONE);
				scheduleView.setVisibility(View.GONE);
			}

			// The tag carries the current return to renderMap, which may run later from
			// onMapReady, after this method has finished.
			mapView.setTag(rmaReturn);
			renderMap();
	    }

		private void renderMap() {

			// Before the map is ready, the map is hidden; onMapReady calls this method again and
			// shows it.
			if(googleMap == null) {
				mapView.setVisibility(View.GONE);
				return;
			}

			RmaReturn rmaReturn = (RmaReturn) mapView.getTag();

			if(rmaReturn == null) {
				mapView.setVisibility(View.GONE);
				return;
			}

			try {
				mapView.setVisibility(View.VISIBLE);

				// A missing coordinate makes parseDouble throw NullPointerException, and text that
				// is not a number makes it throw NumberFormatException. Both are caught below, and
				// the map is hidden.
				double lat = Double.parseDouble(rmaReturn.pickupLat);
				double lng = Double.parseDouble(rmaReturn.pickupLng);

				LatLng pickupLocation = new LatLng(lat, lng);
				// Clearing first removes the marker from an earlier bind on a recycled holder, so
				// only the current pickup point is marked. Zoom level 13 centers the camera on it.
				googleMap.clear();
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
						pickupLocation, 13));
				googleMap.addMarker(new MarkerOptions()
						.position(pickupLocation));
			} catch (Exception e) {
				mapView.setVisibility(View.GONE);
			}

			// This runs whether or not parsing succeeded, so a map that is ready always ends up
			// with the normal map type, even when it is hidden.
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		}

		@Nullable
		public GoogleMap getMap() {
			return googleMap;
		}

		@Override
		public void onMapReady(GoogleMap googleMap) {
			// The maps library is initialized before renderMap uses CameraUpdateFactory, using the
			// application context so that no view context is held.
			MapsInitializer.initialize(FdApplication.getAppInstance()
					.getApplicationContext());
			this.googleMap = googleMap;
			renderMap();
		}
	}

	/**
	 * Wraps the whole return so the address row has its own class for getItemViewType, separate
	 * from the header type.
	 */
	public static class RmaAddress {

		private RmaReturn rmaReturn;

		public RmaAddress(RmaReturn rmaReturn) {
			this.rmaReturn = rmaReturn;
		}

		public RmaReturn getRmaReturn() {
			return rmaReturn;
		}
	}

	/**
	 * Title and subtitle are localized once, when the header is built. A string resource goes
	 * through the resource lookup and free text goes through the text lookup. When there is no
	 * subtitle, it stays null.
	 */
	public static class RmaSectionHeader {
		private String title;
		private String subtitle;

		public RmaSectionHeader(String title) {
			this.title = localizeText(title);
		}

		public RmaSectionHeader(@StringRes int titleRes) {
			this.title = localizeRes(titleRes);
		}

		public RmaSectionHeader(String title, String subtitle) {
			this.title = localizeText(title);
			this.subtitle = localizeText(subtitle);
		}

		public RmaSectionHeader(@StringRes int titleRes, String subtitle) {
			this.title = localizeRes(titleRes);
			this.subtitle = localizeText(subtitle);
		}

		public String getSectionSubtitle() {
			return subtitle;
		}

		public String getSectionTitle() {
			return title;
		}
	}

	/**
	 * Passing null removes both the product header and the product items. An empty list keeps the
	 * header with no rows under it. The list is stored as given, not copied.
	 */
	public void updateRmaProducts(ArrayList<RmaProduct> products, boolean updateAdapter, boolean updateUI) {
		if(products != null) {
			sections.put(SECTION_HEADER_PRODUCTS, new RmaSectionHeader(R.string.rma_details_section_title_products));
			sections.put(SECTION_ITEMS_PRODUCTS, products);
		} else {
			sections.remove(SECTION_HEADER_PRODUCTS);
			sections.remove(SECTION_ITEMS_PRODUCTS);
		}

		if(updateAdapter)
			rebuildVisibleItems(updateUI);
	}

	public void updateRmaAwbs(RmaReturn rmaReturn, boolean updateAdapter, boolean updateUI) {
		// A null awbs field removes the whole AWB section. An empty list keeps the header, with a
		// pending-waybills message as its subtitle.
		if(rmaReturn.awbs != null) {
			ArrayList<RmaAwb> awbs = rmaReturn.awbs;
			for(RmaAwb awb:awbs) {
				// For the return type "courier", the expiration date is cleared on each waybill
				// object itself, so any other holder of these objects sees null as well.
				if("courier".equals(rmaReturn.returnType)) {
					awb.awbExpirationDate = null;
				}
			}
			if(awbs != null && awbs.size() > 0) {
				sections.put(SECTION_HEADER_AWBS, new RmaSectionHeader(R.string.rma_details_section_title_awbs));
				sections.put(SECTION_ITEMS_AWBS, awbs);
			} else {
				sections.put(SECTION_HEADER_AWBS, new RmaSectionHeader(R.string.rma_details_section_title_awbs, DataManager.getInstance().getLocalization(R.string.rma_details_section_message_pending_awbs)));
				sections.remove(SECTION_ITEMS_AWBS);
			}
		} else {
			sections.remove(SECTION_HEADER_AWBS);
			sections.remove(SECTION_ITEMS_AWBS);
		}

		if(updateAdapter)
			rebuildVisibleItems(updateUI);
	}

	/**
	 * A null rmaReturn leaves all general-detail sections unchanged. Even so, the rebuild below
	 * still runs when it is requested.
	 */
	public void updateRmaGeneralDetails(RmaReturn rmaReturn, boolean updateAdapter, boolean updateUI) {
		if(rmaReturn != null) {
			if(!TextUtils.isEmpty(rmaReturn.createdAt)) {
				GregorianCalendar gregorianCalendar;
				SimpleDateFormat dateFormat;

				gregorianCalendar = new GregorianCalendar();
				// The created time must look like date, 'T', time, then a numeric offset such as
				// +0200. Text that does not match throws ParseException, which drops the row
				// instead of failing.
				dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
				try {
					gregorianCalendar.setTime(dateFormat.parse(rmaReturn.createdAt));
					// Only the date part is shown; the time and the offset are parsed but not
					// displayed.
					sections.put(SECTION_HEADER_GENERAL_DETAILS_CREATED, new RmaSectionHeader(R.string.rma_details_section_title_general_details_created, FormattingUtils.getDateTime(gregorianCalendar, "yyyy-MM-dd")));
				} catch (ParseException e) {
					sections.remove(SECTION_HEADER_GENERAL_DETAILS_CREATED);
				}
			} else {
				sections.remove(SECTION_HEADER_GENERAL_DETAILS_CREATED);
			}

			if(!TextUtils.isEmpty(rmaReturn.returnType)) {
				sections.put(SECTION_HEADER_GENERAL_DETAILS_RETURN_TYPE, new RmaSectionHeader(R.string.rma_details_section_title_general_details_return_type, rmaReturn.returnType));
			} else {
				sections.remove(SECTION_HEADER_GENERAL_DETAILS_RETURN_TYPE);
			}

			// The order ID row is always added; String.format renders a null external ID as
			// "#null".
			sections.put(SECTION_HEADER_GENERAL_DETAILS_ORDER_ID, new RmaSectionHeader(R.string.rma_details_section_title_general_details_order_id, String.format("#%s", rmaReturn.saleOrderExternalId)));

			if(!TextUtils.isEmpty(rmaReturn.refundTypeText)) {
				sections.put(SECTION_HEADER_GENERAL_DETAILS_REFUND_TYPE, new RmaSectionHeader(R.string.rma_details_section_title_general_details_refund_type, rmaReturn.refundTypeText));
			} else {
				sections.remove(SECTION_HEADER_GENERAL_DETAILS_REFUND_TYPE);
			}

			// The address row is added for every non-null return, even when it has no pickup data;
			// the holder then hides the parts that have no text.
			sections.put(SECTION_HEADER_GENERAL_DETAILS_ADDRESS, new RmaAddress(rmaReturn));
		}

		if(updateAdapter)
			rebuildVisibleItems(updateUI);
	}

}
