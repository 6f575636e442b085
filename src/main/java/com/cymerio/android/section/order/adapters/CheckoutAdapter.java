/*
 * Renders the checkout screen as one RecyclerView list whose rows are model objects of many
 * classes. Each object's runtime class maps to a view type and a dedicated view holder.
 * getItemViewType picks the type through an instanceof chain, onCreateViewHolder inflates the
 * matching layout and wires the holder's callbacks, and onBindViewHolder casts the holder and the
 * item back and calls that holder's bind. User actions leave the holders through small per-holder
 * listener interfaces, and the adapter forwards them to one CheckoutAdapterListener that extends
 * or mirrors all of them. Every holder extends CheckoutItemViewHolder, which can overlay a
 * disabled cover that most binds toggle from the item's enabled flag, and the
 * newDeliveryMethodsEnabled flag chooses which of two holders draws delivery method rows.
 */
package com.cymerio.android.section.order.adapters;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdClickableSpan;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.date.DateLayout;
import com.cymerio.android.databinding.OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding;
import com.cymerio.android.databinding.OrderCheckoutItemDeliverySectionBinding;
import com.cymerio.android.databinding.OrderCheckoutItemPaymentsBinding;
import com.cymerio.android.databinding.ShopItemSellerInfoBinding;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem;
import com.cymerio.android.section.order.SaveCardView;
import com.cymerio.android.section.order.models.CheckoutAddVoucherItem;
import com.cymerio.android.section.order.models.CheckoutBillingAddressItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryAndProductsSectionItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryMethodItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryPickupCourierSelectorSectionItem;
import com.cymerio.android.section.order.models.CheckoutDeliveryTypeLabelItem;
import com.cymerio.android.section.order.models.CheckoutFeedbackItem;
import com.cymerio.android.section.order.models.CheckoutLocationItem;
import com.cymerio.android.section.order.models.CheckoutMixedDeliveryBannerInfoItem;
import com.cymerio.android.section.order.models.CheckoutOrderProductsOverviewAdapterItem;
import com.cymerio.android.section.order.models.CheckoutPaymentsItem;
import com.cymerio.android.section.order.models.CheckoutPlaceOrderItem;
import com.cymerio.android.section.order.models.CheckoutPlainTextItem;
import com.cymerio.android.section.order.models.CheckoutProductItem;
import com.cymerio.android.section.order.models.CheckoutSaveCardItem;
import com.cymerio.android.section.order.models.CheckoutSectionDeliveryHeaderItem;
import com.cymerio.android.section.order.models.CheckoutSectionHeaderItem;
import com.cymerio.android.section.order.models.CheckoutSimpleCheckItem;
import com.cymerio.android.section.order.models.CheckoutSummaryItem;
import com.cymerio.android.section.order.models.CheckoutTermsItem;
import com.cymerio.android.section.order.models.CheckoutVoucherItem;
import com.cymerio.android.section.order.models.CheckoutWalletSectionHeaderItem;
import com.cymerio.android.section.order.models.DeliveryMultipleLocalitiesData;
import com.cymerio.android.section.shop.EddUtils;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.ui.checkout.payments.PaymentsLayout;
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout;
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemDeleteListener;
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener;
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.extensions.ViewExtensionsKt;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.Voucher;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Raw RecyclerView.Adapter, so onCreateViewHolder returns the base ViewHolder type and
 * onBindViewHolder casts each holder to its concrete class. The pairing of view type, holder class
 * and model class is kept by hand across three methods, which must all be changed together when a
 * row kind is added or removed.
 */
public class CheckoutAdapter extends RecyclerView.Adapter{

	/**
	 * View type values only need to be distinct, because RecyclerView uses them as keys for its
	 * recycled-view pools. Gaps in the numbering and the order of declaration have no effect on
	 * behaviour.
	 */
	public static final int VIEW_TYPE_BILLING_ADDRESS = 0;
	public static final int VIEW_TYPE_PRODUCT = 2;
	public static final int VIEW_TYPE_SECTION_HEADER = 3;
	public static final int VIEW_TYPE_SUMMARY = 4;
	public static final int VIEW_TYPE_PLACE_ORDER = 5;
	public static final int VIEW_TYPE_TERMS = 6;
	public static final int VIEW_TYPE_LOCATION = 7;
	public static final int VIEW_TYPE_DELIVERY = 8;
	public static final int VIEW_TYPE_VOUCHER_ITEM = 10;
	public static final int VIEW_TYPE_ADD_VOUCHER = 11;
	public static final int VIEW_TYPE_SIMPLE_CHECKBOX = 12;
	public static final int VIEW_TYPE_PLAIN_TEXT = 13;
	public static final int VIEW_TYPE_FEEDBACK = 14;
	public static final int VIEW_TYPE_SAVE_CARD = 15;
	public static final int VIEW_TYPE_ORDER_PRODUCTS_OVERVIEW = 18;
	public static final int VIEW_TYPE_WALLET_SECTION_HEADER = 17;
	public static final int VIEW_TYPE_PAYMENTS = 19;
	public static final int VIEW_TYPE_NEW_DELIVERY_METHODS_COMPONENT_WITH_PRODUCTS = 20;
	public static final int VIEW_TYPE_NEW_DELIVERY_METHODS_PICKUP_COURIER_SELECTOR = 21;
	public static final int VIEW_TYPE_NEW_DELIVERY_METHOD = 22;
	public static final int VIEW_TYPE_NEW_DELIVERY_TYPE_NAME = 23;
	public static final int VIEW_TYPE_NEW_DELIVERY_METHODS_MIXED_DELIVERY_INFO = 24;
	public static final int VIEW_TYPE_SECTION_DELIVERY_HEADER = 25;
	/**
	 * One listener object serves every row kind. The adapter hands it either directly to holders
	 * whose listener interface it extends, or through anonymous adapters that translate holder
	 * events into its own methods.
	 */
	private CheckoutAdapterListener listener;
	/**
	 * Untyped list of heterogeneous row models. The class of each element, not its position,
	 * decides which holder draws it, so any element must be an instance of one of the classes
	 * tested in getItemViewType.
	 */
	private List items;

	/**
	 * Fixed for the adapter's lifetime. It decides whether a CheckoutDeliveryMethodItem becomes
	 * VIEW_TYPE_DELIVERY or VIEW_TYPE_NEW_DELIVERY_METHOD, so one item never switches holders
	 * between binds.
	 */
	private boolean newDeliveryMethodsEnabled;

	/**
	 * Starts with an empty row list. Stable ids are switched on here, so getItemId must return the
	 * same value for the same row across list updates.
	 */
	public CheckoutAdapter(boolean newDeliveryMethodsEnabled, @NonNull CheckoutAdapterListener listener){
		this.listener = listener;
		this.items = new ArrayList();
		this.newDeliveryMethodsEnabled = newDeliveryMethodsEnabled;
		setHasStableIds(true);
	}

	/**
	 * Copies the given rows into a fresh ArrayList, so later additions to or removals from the
	 * caller's list do not change what the adapter shows. The copy is shallow: the model objects
	 * themselves are shared with the caller.
	 */
	public CheckoutAdapter(boolean newDeliveryMethodsEnabled, List<?> items, @NonNull CheckoutAdapterListener listener){
		this.listener = listener;
		this.items = new ArrayList();
		// A null list is accepted and simply leaves the adapter empty instead of throwing.
		if(items != null)
			this.items.addAll(items);
		this.newDeliveryMethodsEnabled = newDeliveryMethodsEnabled;
		setHasStableIds(true);
	}

	@Override
	public int getItemCount(){
		return items.size();
	}

	/**
	 * The row id is the model's hashCode. With stable ids on, RecyclerView matches old and new
	 * views by this value, so a model whose hashCode changes when its fields change is treated as
	 * a different row and gets a new view instead of an in-place rebind.
	 */
	@Override
	public long getItemId(int position){
		return getItem(position).hashCode();
	}

	/**
	 * Maps a row to its view type by the first matching instanceof test, so the order of the tests
	 * matters if a model class ever extends another listed class. CheckoutDeliveryMethodItem is
	 * tested twice with the flag as a tie-breaker: with newDeliveryMethodsEnabled false it returns
	 * VIEW_TYPE_DELIVERY (8), and with true it falls through the earlier test and later returns
	 * VIEW_TYPE_NEW_DELIVERY_METHOD (22).
	 */
	@Override
	public int getItemViewType(int position){
		Object item = items.get(position);
		if(item instanceof CheckoutBillingAddressItem){
			return VIEW_TYPE_BILLING_ADDRESS;
		}else if(item instanceof CheckoutPaymentsItem){
			return VIEW_TYPE_PAYMENTS;
		}else if(item instanceof CheckoutProductItem){
			return VIEW_TYPE_PRODUCT;
		}else if(item instanceof CheckoutOrderProductsOverviewAdapterItem){
			return VIEW_TYPE_ORDER_PRODUCTS_OVERVIEW;
		}else if(item instanceof CheckoutDeliveryMethodItem && !newDeliveryMethodsEnabled){
			return VIEW_TYPE_DELIVERY;
		}else if(item instanceof CheckoutSummaryItem){
			return VIEW_TYPE_SUMMARY;
		}else if(item instanceof CheckoutLocationItem){
			return VIEW_TYPE_LOCATION;
		}else if(item instanceof CheckoutTermsItem){
			return VIEW_TYPE_TERMS;
		}else if(item instanceof CheckoutSimpleCheckItem){
			return VIEW_TYPE_SIMPLE_CHECKBOX;
		}else if(item instanceof CheckoutPlaceOrderItem){
			return VIEW_TYPE_PLACE_ORDER;
		}else if(item instanceof CheckoutSectionHeaderItem){
			return VIEW_TYPE_SECTION_HEADER;
		}else if(item instanceof CheckoutSectionDeliveryHeaderItem){
			return VIEW_TYPE_SECTION_DELIVERY_HEADER;
		}else if(item instanceof CheckoutVoucherItem){
			return VIEW_TYPE_VOUCHER_ITEM;
		}else if(item instanceof CheckoutAddVoucherItem){
			return VIEW_TYPE_ADD_VOUCHER;
		}else if(item instanceof CheckoutPlainTextItem){
			return VIEW_TYPE_PLAIN_TEXT;
		}else if(item instanceof CheckoutFeedbackItem){
			return VIEW_TYPE_FEEDBACK;
		}else if(item instanceof CheckoutSaveCardItem){
			return VIEW_TYPE_SAVE_CARD;
		}else if(item instanceof CheckoutWalletSectionHeaderItem){
			return VIEW_TYPE_WALLET_SECTION_HEADER;
		}else if(item instanceof CheckoutDeliveryAndProductsSectionItem){
			return VIEW_TYPE_NEW_DELIVERY_METHODS_COMPONENT_WITH_PRODUCTS;
		}else if(item instanceof CheckoutDeliveryPickupCourierSelectorSectionItem){
			return VIEW_TYPE_NEW_DELIVERY_METHODS_PICKUP_COURIER_SELECTOR;
		}else if((item instanceof CheckoutDeliveryMethodItem && newDeliveryMethodsEnabled)){
			return VIEW_TYPE_NEW_DELIVERY_METHOD;
		}else if(item instanceof CheckoutDeliveryTypeLabelItem){
			return VIEW_TYPE_NEW_DELIVERY_TYPE_NAME;
		} else if(item instanceof CheckoutMixedDeliveryBannerInfoItem){
			return VIEW_TYPE_NEW_DELIVERY_METHODS_MIXED_DELIVERY_INFO;
		}

		// Any row object whose class is not listed above fails here at layout time rather than
		// being skipped, so models must be added to this chain before they can be put in the list.
		throw new RuntimeException("unsupported view type");
	}

	/**
	 * Recomputes the view type for the position and casts both holder and item to the concrete
	 * types for that case. The casts hold because RecyclerView only hands back a holder created by
	 * onCreateViewHolder for the same view type. A type without a case here would silently leave
	 * the holder unbound.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
		switch(getItemViewType(position)){
			case VIEW_TYPE_PRODUCT:
				((ProductViewHolder)holder).bind((CheckoutProductItem)getItem(position));
				break;
			case VIEW_TYPE_ORDER_PRODUCTS_OVERVIEW:
				((OrderProductsOverviewViewHolder)holder).bind((CheckoutOrderProductsOverviewAdapterItem)getItem(position));
				break;
			case VIEW_TYPE_BILLING_ADDRESS:
				((BillingAddressViewHolder)holder).bind((CheckoutBillingAddressItem)getItem(position));
				break;
			case VIEW_TYPE_PAYMENTS:
				((PaymentsItemViewHolder) holder).bind((CheckoutPaymentsItem)getItem(position));
				break;
			case VIEW_TYPE_DELIVERY:
				((DeliveryMethodViewHolder)holder).bind((CheckoutDeliveryMethodItem)getItem(position));
				break;
			case VIEW_TYPE_TERMS:
				((TermsViewHolder)holder).bind((CheckoutTermsItem)getItem(position));
				break;
			case VIEW_TYPE_SUMMARY:
				((SummaryViewHolder)holder).bind((CheckoutSummaryItem)getItem(position));
				break;
			case VIEW_TYPE_LOCATION:
				((LocationViewHolder)holder).bind((CheckoutLocationItem)getItem(position));
				break;
			case VIEW_TYPE_SIMPLE_CHECKBOX:
				((SimpleCheckViewHolder)holder).bind((CheckoutSimpleCheckItem)getItem(position));
				break;
			case VIEW_TYPE_PLACE_ORDER:
				((PlaceOrderViewHolder)holder).bind((CheckoutPlaceOrderItem)getItem(position));
				break;
			case VIEW_TYPE_SECTION_HEADER:
				((SectionHeaderViewHolder)holder).bind((CheckoutSectionHeaderItem)getItem(position));
				break;
			case VIEW_TYPE_SECTION_DELIVERY_HEADER:
				((SectionDeliveryHeaderViewHolder)holder).bind((CheckoutSectionDeliveryHeaderItem)getItem(position));
				break;
			case VIEW_TYPE_VOUCHER_ITEM:
				((VoucherItemViewHolder)holder).bind((CheckoutVoucherItem)getItem(position));
				break;
			case VIEW_TYPE_ADD_VOUCHER:
				((AddVoucherItemViewHolder)holder).bind((CheckoutAddVoucherItem)getItem(position));
				break;
			case VIEW_TYPE_PLAIN_TEXT:
				((PlainTextViewHolder)holder).bind((CheckoutPlainTextItem)getItem(position));
				break;
			case VIEW_TYPE_FEEDBACK:
				((FeedbackViewHolder)holder).bind((CheckoutFeedbackItem)getItem(position));
				break;
			case VIEW_TYPE_SAVE_CARD:
				((SaveCardViewHolder)holder).bind((CheckoutSaveCardItem)getItem(position));
				break;
			case VIEW_TYPE_WALLET_SECTION_HEADER:
				((WalletSectionHeaderViewHolder)holder).bind((CheckoutWalletSectionHeaderItem)getItem(position));
				break;
			case VIEW_TYPE_NEW_DELIVERY_METHODS_COMPONENT_WITH_PRODUCTS:
				((CheckoutDeliveryAndProductsSectionViewHolder)holder).bind((CheckoutDeliveryAndProductsSectionItem)getItem(position));
				break;
			case VIEW_TYPE_NEW_DELIVERY_METHODS_PICKUP_COURIER_SELECTOR:
				((CheckoutDeliveryPickupCourierSelectorViewHolder)holder).bind((CheckoutDeliveryPickupCourierSelectorSectionItem)getItem(position));
				break;
			case VIEW_TYPE_NEW_DELIVERY_TYPE_NAME:
				((DeliveryTypeNameViewHolder)holder).bind((CheckoutDeliveryTypeLabelItem)getItem(position));
				break;
			case VIEW_TYPE_NEW_DELIVERY_METHOD:
				((NewDeliveryMethodForMktpViewHolder)holder).bind((CheckoutDeliveryMethodItem)getItem(position));
				break;

			case VIEW_TYPE_NEW_DELIVERY_METHODS_MIXED_DELIVERY_INFO:
				// The mixed delivery banner is the only case that does not pass the model itself.
				// Its holder receives the text and the info flag as separate values, so it keeps
				// no reference to the item.
				CheckoutMixedDeliveryBannerInfoItem mixedDeliveryItem = (CheckoutMixedDeliveryBannerInfoItem)getItem(position);
				((CheckoutMixedDeliveryBannerInfoItemViewHolder) holder).bind(mixedDeliveryItem.getMarketplaceText(), mixedDeliveryItem.getNeedShowInfo());
				break;
		}
	}

	/**
	 * Builds a holder for a view type, wiring its callbacks to the adapter listener at creation
	 * time. Callbacks therefore never need rewiring on bind, and each holder reads the item it
	 * last bound when a click arrives.
	 */
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		// Taking the inflater from the parent's context makes the inflated rows use the same theme
		// as the list.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch(viewType){
			case VIEW_TYPE_PRODUCT:
				return new ProductViewHolder(inflater.inflate(R.layout.order_checkout_item_product, parent, false));
			case VIEW_TYPE_ORDER_PRODUCTS_OVERVIEW:
				// Method references to the adapter's private forwarders satisfy the three product
				// widget listener interfaces. Each call ends up on the corresponding method of the
				// adapter listener.
				return new OrderProductsOverviewViewHolder(inflater.inflate(R.layout.order_checkout_item_order_overview, parent, false), this::deleteProductItem, this::moveProductItemToWishlist, this::showPriceDetails);
			case VIEW_TYPE_BILLING_ADDRESS:
				return new BillingAddressViewHolder(inflater.inflate(R.layout.order_checkout_item_billing_address, parent, false), new BillingAddressViewHolder.BillingAddressViewHolderListener(){
					@Override
					public void onBillingAddressClick(Address address){
						listener.onBillingAddressClick(address);
					}
				});
			case VIEW_TYPE_PAYMENTS:
				// The adapter listener can be passed as is because CheckoutAdapterListener extends
				// PaymentsItemViewHolderListener.
				return PaymentsItemViewHolder.create(parent, listener);
			case VIEW_TYPE_DELIVERY:
				// Translates the old delivery holder's events into adapter calls. Interval and
				// address events pass values taken from the item, namely the method type, the
				// current interval id or the DeliveryMethod, rather than the item itself.
				// Selection and weekend events pass the item.
				return new DeliveryMethodViewHolder(inflater.inflate(R.layout.order_checkout_item_delivery_method, parent, false), new DeliveryMethodViewHolder.DeliveryMethodViewHolderListener(){
					@Override
					public void onMethodSelected(@NonNull CheckoutDeliveryMethodItem dmItem){
						listener.onDmClicked(dmItem);
					}

					@Override
					public void onDeliveryIntervalSelected(@NonNull CheckoutDeliveryMethodItem dmItem){
						listener.onDmSelectIntervalClicked(dmItem.getDeliveryMethod().type, dmItem.getDeliveryIntervalId());
					}

					@Override
					public void onEditAddressSelected(@NonNull CheckoutDeliveryMethodItem dmItem){
						listener.onDmSelectAddressClicked(dmItem.getDeliveryMethod());
					}

					@Override
					public void onWeekendSelected(@NonNull CheckoutDeliveryMethodItem dmItem, int weekend){
						listener.onDmWeekendClicked(dmItem, weekend);
					}

					@Override
					public void onNotificationsSelected(@NonNull CheckoutDeliveryMethodItem dmItem){
						listener.onSelectDeliveryNotifications(dmItem.getDeliveryMethod());
					}
				});
			case VIEW_TYPE_NEW_DELIVERY_METHOD:
				// Same translation as for the old delivery holder, so both holders produce
				// identical adapter callbacks. Only the layout and the holder class differ.
				return new NewDeliveryMethodForMktpViewHolder(inflater.inflate(R.layout.order_checkout_item_delivery_method_new, parent, false), new NewDeliveryMethodForMktpViewHolder.NewDeliveryMethodViewHolderListener() {
					@Override
					public void onMethodSelected(@NonNull CheckoutDeliveryMethodItem item) {
						listener.onDmClicked(item);
					}

					@Override
					public void onDeliveryIntervalSelected(@NonNull CheckoutDeliveryMethodItem dmItem) {
						listener.onDmSelectIntervalClicked(dmItem.getDeliveryMethod().type, dmItem.getDeliveryIntervalId());
					}

					@Override
					public void onEditAddressSelected(@NonNull CheckoutDeliveryMethodItem dmItem) {
						listener.onDmSelectAddressClicked(dmItem.getDeliveryMethod());
					}

					@Override
					public void onWeekendSelected(@NonNull CheckoutDeliveryMethodItem dmItem, int weekend) {
						listener.onDmWeekendClicked(dmItem, weekend);
					}

					@Override
					public void onNotificationsSelected(@NonNull CheckoutDeliveryMethodItem dmItem) {
						listener.onSelectDeliveryNotifications(dmItem.getDeliveryMethod());
					}
				});
			case VIEW_TYPE_LOCATION:
				return new LocationViewHolder(inflater.inflate(R.layout.order_checkout_item_location, parent, false), new LocationViewHolder.LocationHolderListener(){
					@Override
					public void onLocationItemClick(CheckoutLocationItem locationItem){
						listener.onLocationClicked(locationItem);
					}
				});
			case VIEW_TYPE_TERMS:
				return new TermsViewHolder(inflater.inflate(R.layout.order_checkout_item_terms, parent, false), new TermsViewHolder.TermsViewHolderListener(){
					@Override
					public void onTermsCheckedChanged(boolean isChecked){
						listener.onTermsCheckedChanged(isChecked);
					}

					@Override
					public void onTermsClicked(){
						listener.onTermsClicked();
					}
				});
			case VIEW_TYPE_SIMPLE_CHECKBOX:
				return new SimpleCheckViewHolder(inflater.inflate(R.layout.order_checkout_item_simple_check, parent, false), new SimpleCheckViewHolder.SimpleCheckViewHolderListener(){
					@Override
					public void onSimpleCheckedChanged(int tag, boolean isChecked){
						listener.onSimpleCheckedChanged(tag, isChecked);
					}
				});
			case VIEW_TYPE_SUMMARY:
				return new SummaryViewHolder(inflater.inflate(R.layout.order_checkout_item_summary, parent, false));
			case VIEW_TYPE_PLACE_ORDER:
				return new PlaceOrderViewHolder(inflater.inflate(R.layout.order_checkout_item_place_order, parent, false), new PlaceOrderViewHolder.PlaceOrderViewHolderListener(){
					@Override
					public void onPlaceOrderClicked(){
						listener.onPlaceOrderClicked();
					}
				});
			case VIEW_TYPE_SECTION_HEADER:
				return new SectionHeaderViewHolder(inflater.inflate(R.layout.order_checkout_item_section_header, parent, false));
			case VIEW_TYPE_SECTION_DELIVERY_HEADER:
				// The delivery section header reuses the general section header layout. Only its
				// model class and its holder class differ from the plain header.
				return new SectionDeliveryHeaderViewHolder(inflater.inflate(R.layout.order_checkout_item_section_header, parent, false));
			case VIEW_TYPE_VOUCHER_ITEM:
				return new VoucherItemViewHolder(inflater.inflate(R.layout.order_checkout_item_voucher, parent, false), new VoucherItemViewHolder.VoucherItemViewHolderListener(){
					@Override
					public void onVoucherItemClick(@NonNull CheckoutVoucherItem item){
						listener.onVoucherItemClick(item);
					}
				});
			case VIEW_TYPE_ADD_VOUCHER:
				return new AddVoucherItemViewHolder(inflater.inflate(R.layout.order_checkout_item_add_voucher, parent, false), new AddVoucherItemViewHolder.AddVoucherViewHolderListener(){
					@Override
					public void onApplyVoucherClick(@NonNull CheckoutAddVoucherItem item){
						listener.onApplyVoucherClick(item);
					}
				});
			case VIEW_TYPE_PLAIN_TEXT:
				// The plain text, feedback and save card holders take the adapter listener
				// directly, because CheckoutAdapterListener extends each of their listener
				// interfaces.
				return PlainTextViewHolder.newInstance(parent, listener);

			case VIEW_TYPE_FEEDBACK:
				return FeedbackViewHolder.newInstance(parent, listener);
			case VIEW_TYPE_SAVE_CARD:
				return SaveCardViewHolder.newInstance(parent, listener);
			case VIEW_TYPE_WALLET_SECTION_HEADER:
				return new WalletSectionHeaderViewHolder(inflater.inflate(R.layout.order_checkout_item_wallet_section_header, parent, false));
			case VIEW_TYPE_NEW_DELIVERY_METHODS_COMPONENT_WITH_PRODUCTS:
				// The same listener object fills all three parameters, since
				// CheckoutAdapterListener extends the delete, move-to-wishlist and price-details
				// listener interfaces.
				return CheckoutDeliveryAndProductsSectionViewHolder.newInstance(parent, listener, listener, listener);
			case VIEW_TYPE_NEW_DELIVERY_METHODS_PICKUP_COURIER_SELECTOR:
				return CheckoutDeliveryPickupCourierSelectorViewHolder.newInstance(parent, listener);
			case VIEW_TYPE_NEW_DELIVERY_TYPE_NAME:
				return DeliveryTypeNameViewHolder.newInstance(parent);
			case VIEW_TYPE_NEW_DELIVERY_METHODS_MIXED_DELIVERY_INFO:
				// The banner's info click is routed to noOp, so tapping the info icon produces no
				// callback on the adapter listener.
				return CheckoutMixedDeliveryBannerInfoItemViewHolder.newInstance(parent, () -> noOp());
		}

		// Reached for a view type not handled above, which would mean getItemViewType and this
		// switch disagree.
		throw new IllegalArgumentException("Parameter viewType:"+viewType+" is not valid");
	}

	/**
	 * The three private forwarders give OrderProductsOverviewViewHolder method references that
	 * match the product widget listener signatures. Each one simply passes its argument to the
	 * adapter listener.
	 */
	private void deleteProductItem(CheckoutOrderProductItem item) {
		listener.onProductsItemDelete(item);
	}

	/**
	 * No bounds check is done here. An out-of-range position throws from the list's own get.
	 */
	private Object getItem(int position) {
		return items.get(position);
	}

	private void moveProductItemToWishlist(CheckoutOrderProductItem item) {
		listener.onProductsItemMoveToWishlist(item);
	}

	private void showPriceDetails(PricingData pricingData) {
		listener.onPriceDetailsClicked(pricingData);
	}

	/**
	 * Target for the mixed delivery banner's info click, which the adapter deliberately leaves
	 * with no effect.
	 */
	private static void noOp(){
		//Nothing to do here
	}

	/**
	 * Base for every checkout row. It finds an optional cover view that hides or greys the row
	 * when disabled, gives all rows the same elevation, and offers a recycleView hook for holders
	 * that schedule delayed work.
	 */
	public abstract static class CheckoutItemViewHolder extends RecyclerView.ViewHolder{

		@Nullable
		protected View disabledView;

		public CheckoutItemViewHolder(@NonNull View itemView){
			super(itemView);
			// getDisabledViewId is called from this constructor, before any subclass field
			// initializers have run. Overrides must therefore return a constant resource id and
			// must not depend on their own instance fields.
			if(getDisabledViewId() != View.NO_ID){
				this.disabledView = itemView.findViewById(getDisabledViewId());
			}else{
				this.disabledView = null;
			}
			// Elevation comes from a dimension resource, so every row kind shares the same shadow
			// depth.
			ViewCompat.setElevation(itemView,itemView.getResources().getDimension(R.dimen.checkout_item_elevation));
		}

		/**
		 * A disabled row shows its cover and an enabled row hides it. A holder without a cover
		 * (NO_ID) ignores the call, so binds can call it unconditionally.
		 */
		protected void setEnabled(boolean enabled){
			if(disabledView != null){
				this.disabledView.setVisibility(enabled ? View.GONE : View.VISIBLE);
			}
		}

		/**
		 * The default NO_ID means the holder has no disabled cover, and setEnabled then does
		 * nothing.
		 */
		protected int getDisabledViewId(){
			return View.NO_ID;
		}

		/**
		 * Empty by default. Holders that post delayed callbacks override it to cancel them.
		 */
		public void recycleView(){

		}
	}

	/**
	 * Shows the billing address as a name-and-phone line plus a formatted address line. A tap
	 * anywhere on the row reports the bound address.
	 */
	public static class BillingAddressViewHolder extends CheckoutItemViewHolder{

		private FdTextView nameAndPhoneText;
		private FdTextView addressText;
		private FdImageView iconImage;
		private CheckoutBillingAddressItem billingAddressItem;

		public BillingAddressViewHolder(@NonNull View itemView, final BillingAddressViewHolderListener listener){
			super(itemView);
			nameAndPhoneText = itemView.findViewById(R.id.bai_it_chk_name_and_phone_text);
			addressText = itemView.findViewById(R.id.bai_it_chk_address_text);
			iconImage = itemView.findViewById(R.id.bai_it_chk_address_edit_icon);
			itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					// Clicks that arrive before the first bind are dropped. After a bind the
					// address passed on may still be null, which the listener interface marks as
					// nullable.
					if(listener != null && billingAddressItem != null){
						listener.onBillingAddressClick(billingAddressItem.getAddress());
					}
				}
			});
		}

		/**
		 * The bound item is kept so the click handler can reach its address later.
		 */
		public void bind(CheckoutBillingAddressItem billingAddressItem){
			this.billingAddressItem = billingAddressItem;
			// A missing address, or one without fields, turns the row into a prompt in the danger
			// colour and hides the name line.
			if(billingAddressItem.getAddress()==null || billingAddressItem.getAddress().fields == null){
				nameAndPhoneText.setVisibility(View.GONE);
				addressText.setTextColor(itemView.getResources().getColor(R.color.cdt_contentHighlightDanger_rgb));
				addressText.setTextKey(R.string.select_billing_address);
			}else{
				// The colour is reset to primary on every valid bind, because a recycled holder
				// may still carry the danger colour from an earlier prompt.
				addressText.setTextColor(itemView.getResources().getColor(R.color.cdt_contentPrimary_rgb));
				// When the billing address matches the delivery one, only a fixed localized text
				// is shown and the formatted address is skipped.
				if(billingAddressItem.isSameAsDelivery()){
					nameAndPhoneText.setVisibility(View.GONE);
					addressText.setTextKey(R.string.same_as_delivery_address);
				}else{
					// The name-and-phone line is hidden when the formatter returns empty, for
					// example when both the name and the phone are missing.
					CharSequence nameAndPhone = FormattingUtils.getFormattedNameAndPhone(billingAddressItem.getAddress().fields.fullName,billingAddressItem.getAddress().fields.phone);
					if(!TextUtils.isEmpty(nameAndPhone)){
						nameAndPhoneText.setVisibility(View.VISIBLE);
						nameAndPhoneText.setText(nameAndPhone);
					}else{
						nameAndPhoneText.setVisibility(View.GONE);
					}
					addressText.setText(FormattingUtils.getFormattedPaymentAddress(billingAddressItem.getAddress(),false));
				}
			}
			setEnabled(billingAddressItem.isEnabled());
		}



		@Override
		protected int getDisabledViewId(){
			return R.id.bai_it_chk_disabled_cover;
		}

		public interface BillingAddressViewHolderListener{

			void onBillingAddressClick(@Nullable Address billingAddress);
		}
	}

	// Payments
	private static class PaymentsItemViewHolder extends CheckoutItemViewHolder {

		/**
		 * View binding for the payments row. Its payments layout does all the drawing, and this
		 * holder only feeds it data.
		 */
		private OrderCheckoutItemPaymentsBinding binding;

		public PaymentsItemViewHolder(OrderCheckoutItemPaymentsBinding binding, PaymentsItemViewHolderListener listener) {
			super(binding.getRoot());
			this.binding = binding;
			// The listener is attached once at creation, so bind only pushes the payment data and
			// never rewires callbacks.
			binding.itChkPaymentsLayout.setListener(listener);
		}

		public static PaymentsItemViewHolder create(ViewGroup parent, PaymentsItemViewHolderListener listener) {
			return new PaymentsItemViewHolder(
					OrderCheckoutItemPaymentsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
					listener);
		}

		/**
		 * Hands the whole payment data object to the layout, then toggles the disabled cover.
		 */
		public void bind(CheckoutPaymentsItem checkoutPaymentsItem) {
			binding.itChkPaymentsLayout.bindData(checkoutPaymentsItem.getPaymentsData());

			setEnabled(checkoutPaymentsItem.isEnabled());
		}

		@Override
		protected int getDisabledViewId() {
			return R.id.it_chk_payments_disabled_cover;
		}

		/**
		 * Empty marker interface that lets CheckoutAdapterListener inherit every PaymentsLayout
		 * callback under a holder-scoped name.
		 */
		public interface PaymentsItemViewHolderListener extends PaymentsLayout.PaymentsLayoutListener {

		}
	}

	// Delivery
	public static class DeliveryMethodViewHolder extends CheckoutItemViewHolder{

		/**
		 * Read once per holder from FirebaseRemoteConfig when the holder is created. A holder
		 * keeps the value it started with until it is recreated, even if the config changes later.
		 */
		private boolean showEddBenefits = FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits");
		private FdImageView methodIcon;
		private FdTextView nameText;
		private FdTextView priceText;
		private FdTextView deliveryTimeText;
		private FdTextView electronicNameText;
		private FdTextView electronicEmailText;
		private FdTextView scheduleText;
		private FdTextView fullNameText;
		private FdTextView phoneText;
		private FdTextView addressText;
		private FdTextView pickupNameText;
		private FdTextView pickupInfoText;
		private FdTextView scheduleTitleText;
		private FdTextView notificationsText;
		private FdTextView extraText;
		private FdTextView weekendLabel;
		private CompoundButton weekendCheckBox;
		private View weekendLayout;
		private View electronicLayout;
		private View intervalLayout;
		private View addressLayout;
		private View notificationsLayout;
		private View divider;
		private FdImageView notificationsIcon;
		private AppCompatRadioButton radioButton;
		private CheckoutDeliveryMethodItem item;

		/**
		 * Every click handler reads the item field at click time, so each one reports the item
		 * from the most recent bind.
		 */
		public DeliveryMethodViewHolder(@NonNull View itemView, @NonNull final DeliveryMethodViewHolderListener listener){
			super(itemView);
			radioButton = itemView.findViewById(R.id.it_chk_radio);
			methodIcon = itemView.findViewById(R.id.it_chk_method_icon);
			nameText = itemView.findViewById(R.id.it_chk_name);
			priceText = itemView.findViewById(R.id.it_chk_price);
			deliveryTimeText = itemView.findViewById(R.id.it_chk_delivery_time);
			intervalLayout = itemView.findViewById(R.id.it_chk_delivery_interval_layout);
			weekendLayout = itemView.findViewById(R.id.it_chk_weekend_layout);
			weekendLabel = itemView.findViewById(R.id.it_chk_weekend_text);
			weekendCheckBox = itemView.findViewById(R.id.it_chk_weekend_checkbox);
			notificationsLayout = itemView.findViewById(R.id.it_chk_delivery_method_actions_layout);
			notificationsText = itemView.findViewById(R.id.it_chk_notifications_text);
			notificationsIcon = itemView.findViewById(R.id.it_chk_notifications_icon);
			addressLayout = itemView.findViewById(R.id.it_chk_address_layout);
			pickupNameText = itemView.findViewById(R.id.it_chk_pickup_point_name);
			addressText = itemView.findViewById(R.id.it_chk_address_text);
			pickupInfoText = itemView.findViewById(R.id.it_chk_pickup_point_info_key);
			scheduleTitleText = itemView.findViewById(R.id.it_chk_pickup_point_schedule_title);
			scheduleText = itemView.findViewById(R.id.it_chk_pickup_point_schedule);
			fullNameText = itemView.findViewById(R.id.it_chk_full_name);
			phoneText = itemView.findViewById(R.id.it_chk_address_phone);
			electronicLayout = itemView.findViewById(R.id.it_chk_electronic_method_layout);
			electronicNameText = itemView.findViewById(R.id.it_chk_electronic_name);
			electronicEmailText = itemView.findViewById(R.id.it_chk_electronic_email);
			divider = itemView.findViewById(R.id.it_chk_divider);
			extraText = itemView.findViewById(R.id.it_chk_extra_text);
			// A tap on the row body asks for this method to be selected. The address,
			// notifications and interval areas each have their own handler below.
			itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					listener.onMethodSelected(item);
				}
			});
			addressLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					listener.onEditAddressSelected(item);
				}
			});
			notificationsLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					listener.onNotificationsSelected(item);
				}
			});
			intervalLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					listener.onDeliveryIntervalSelected(item);
				}
			});

			weekendLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the checkbox's current state: 1 when it is checked and 0 when it is
					// not. The checkbox itself is not toggled here, so the new weekend value must
					// come back through a later bind.
					listener.onWeekendSelected(item, (weekendCheckBox.isChecked() ? 1 : 0));
				}
			});
		}

		/**
		 * Builds the price label from the method type and the selection, then fills the detail
		 * area only for the selected method. Bind sets visibility on every branch it controls,
		 * because recycled holders keep whatever state the previous row left behind.
		 */
		public void bind(@NonNull CheckoutDeliveryMethodItem item){
			this.item = item;
			SpannableString priceTextTax = null;
			DeliveryMethod deliveryMethod = item.getDeliveryMethod();

			int weekend = item.getWeekend();
			String deliveryIntervalId = item.getDeliveryIntervalId();
			boolean isSyncing = item.isSyncing();
			boolean isSelected = item.isSelected();
			// Whether the method carries a notifications object decides, at the end of bind, if
			// the notifications row is shown.
			boolean hasNotifications = deliveryMethod.notifications != null;

			//Methods
			boolean showIntervals = false;
			// Chooses the method icon by type string. Types not listed here set no icon, so the
			// image view keeps whatever it showed before.
			switch(deliveryMethod.type){
				case "delivery_showroom":
					methodIcon.setImageResource(R.drawable.delivery_method_pickup_point_icon);
					break;
				case "delivery_lockers":
					methodIcon.setImageResource(R.drawable.delivery_method_lockers_icon);
					break;
				case "locality":
					methodIcon.setImageResource(R.drawable.delivery_method_locality_icon);
					break;
				case "delivery_post_office":
					methodIcon.setImageResource(R.drawable.delivery_method_post_office_icon);
					break;
				case "electronic":
					methodIcon.setImageResource(R.drawable.delivery_method_electronic_icon);
					break;
				// For the 3h type, an unselected row shows a price label ahead of the general
				// label. A selected row leaves priceTextTax null, so the general label below is
				// used and the interval picker is enabled.
				case "delivery_3h":
					methodIcon.setImageResource(R.drawable.delivery_method_3h_icon);
					if(!isSelected){
						if(showEddBenefits){
							priceTextTax = new SpannableString(EddUtils.Companion.getCheckoutIntervalDeliveryTaxLabel(itemView.getContext(), DataManager.getInstance(), deliveryMethod.tax, deliveryMethod.originalTax, deliveryMethod.isGeniusBenefit, true));
						}else{
							// TextUtils.replace swaps each "%s" in the localized template for the
							// formatted tax. For example, a template holding "%s" with a tax of 15
							// yields the template text with the formatted 15 in its place.
							CharSequence taxTextAmount = TextUtils.replace(DataManager.getInstance().getLocalization(R.string.delivery_price), new String[]{"%s"}, new CharSequence[]{FormattingUtils.getFormattedPrice(deliveryMethod.tax,true)});
							priceTextTax = new SpannableString(taxTextAmount);
						}
					}else{
						showIntervals = true;
					}
					break;
				// Same-day rows follow the same rule as 3h rows: a price label when unselected,
				// the interval picker when selected.
				case "delivery_sameday":
					methodIcon.setImageResource(R.drawable.ic_delivery_same_day);
					if(!isSelected){
						if(showEddBenefits){
							priceTextTax = new SpannableString(EddUtils.Companion.getCheckoutIntervalDeliveryTaxLabel(itemView.getContext(), DataManager.getInstance(), deliveryMethod.tax, deliveryMethod.originalTax, deliveryMethod.isGeniusBenefit, true));
						}else{
							CharSequence taxTextAmount = TextUtils.replace(DataManager.getInstance().getLocalization(R.string.delivery_price), new String[]{"%s"}, new CharSequence[]{FormattingUtils.getFormattedPrice(deliveryMethod.tax, true)});
							priceTextTax = new SpannableString(taxTextAmount);
						}
					}else{
						showIntervals = true;
					}
					break;
				case "delivery_2h":
					methodIcon.setImageResource(R.drawable.delivery_method_2h_icon);
					break;
				case "delivery_6h":
					methodIcon.setImageResource(R.drawable.ic_delivery_same_day);
					break;
			}

			nameText.setText(item.getDeliveryMethod().name);

			// Fallback price label when no type-specific label was built. Without EDD benefits, a
			// tax of 0 shows the localized "free" text and a tax of 9.99 shows the formatted 9.99.
			if(priceTextTax == null){
				if(showEddBenefits){
					CharSequence taxCharSequence = EddUtils.Companion.getDeliveryTaxLabel(itemView.getContext(), DataManager.getInstance(), deliveryMethod.tax, deliveryMethod.originalTax, deliveryMethod.isGeniusBenefit, false, false, true);
					priceTextTax = new SpannableString(taxCharSequence);
				}else{
					CharSequence taxCharSequence = deliveryMethod.tax > 0 ? FormattingUtils.getFormattedPrice(deliveryMethod.tax, true) : DataManager.getInstance().getLocalization(R.string.free);
					priceTextTax = new SpannableString(taxCharSequence);
				}
			}
			// The SPANNABLE buffer type keeps any spans in the label, such as the styling produced
			// by EddUtils.
			priceText.setText(priceTextTax, TextView.BufferType.SPANNABLE);

			// The selected method is drawn with a semibold font on both name and price. The
			// unselected branch resets both to regular, so recycled rows do not keep the bold
			// face.
			if(isSelected){
				Typeface font = FormattingUtils.getFont(nameText.getContext(), R.font.secondary_semibold);
				nameText.setTypeface(font);
				priceText.setTypeface(font);
				//Show delivery time
				if(CheckoutConfigHelper.INSTANCE.isProductsOverviewEnabled()){
					deliveryTimeText.setVisibility(View.GONE);
				} else {

					// no delivery dates are available here, so the text ends up hidden
					String textualDeliveryDate = null;
					String earliestDeliveryDate = null;
					String latestDeliveryDate = null;
					// The success colour is set before the visibility decision, so any date text
					// that does show uses it.
					deliveryTimeText.setTextColor(itemView.getResources().getColor(R.color.cdt_contentSuccess_rgb));
					if(!TextUtils.isEmpty(textualDeliveryDate)){
						deliveryTimeText.setVisibility(View.VISIBLE);
						deliveryTimeText.setText(textualDeliveryDate);
					}else if(!TextUtils.isEmpty(earliestDeliveryDate) && !TextUtils.isEmpty(latestDeliveryDate)){
						deliveryTimeText.setVisibility(View.VISIBLE);
						deliveryTimeText.setText(FormattingUtils.getDateTimeInterval(earliestDeliveryDate, latestDeliveryDate, "yyyy-MM-dd'T'HH:mm:ssZ", false, false));
					}else{
						deliveryTimeText.setVisibility(View.GONE);
					}
				}

				//Delivery intervals
				intervalLayout.setVisibility(showIntervals ? View.VISIBLE : View.GONE);

				// An electronic address takes precedence over a postal one: the postal block is
				// hidden and the name and email are shown instead.
				if(item.getElectronicAddress() != null){
					addressLayout.setVisibility(View.GONE);
					electronicLayout.setVisibility(View.VISIBLE);
					electronicNameText.setText(item.getElectronicAddress().getName());
					electronicEmailText.setText(item.getElectronicAddress().getEmail());
				}else{
					electronicLayout.setVisibility(View.GONE);
					// The postal block needs both an address and its fields. Otherwise it stays
					// hidden.
					if(item.getAddress() != null && item.getAddress().fields != null){
						addressLayout.setVisibility(View.VISIBLE);
						CharSequence nameAndPhone = FormattingUtils.getFormattedNameAndPhone(item.getAddress().fields.fullName,item.getAddress().fields.phone);
						fullNameText.setText(nameAndPhone);
						phoneText.setText(item.getAddress().fields.phone);
						addressText.setText(FormattingUtils.getFormattedPaymentAddress(item.getAddress(),false));
						// Pickup-point extras are shown only when the address carries a pickup
						// point. Each extra is hidden on its own when its text is empty.
						if(item.getAddress().pickupPoint!=null){
							if(!TextUtils.isEmpty(item.getAddress().pickupPoint.name)){
								pickupNameText.setVisibility(View.VISIBLE);
								pickupNameText.setText(item.getAddress().pickupPoint.name);
							}else{
								pickupNameText.setVisibility(View.GONE);
							}
							if(TextUtils.isEmpty(item.getAddress().pickupPoint.pickupInfoKey)){
								pickupInfoText.setVisibility(View.GONE);
							}else{
								pickupInfoText.setVisibility(View.VISIBLE);
								pickupInfoText.setTextKey(item.getAddress().pickupPoint.pickupInfoKey);
							}
							if(!TextUtils.isEmpty(item.getAddress().pickupPoint.schedule)){
								// The schedule title stays hidden in both branches, so a non-empty
								// schedule appears without a heading.
								scheduleTitleText.setVisibility(View.GONE);
								scheduleText.setVisibility(View.VISIBLE);
								scheduleText.setText(item.getAddress().pickupPoint.schedule);
							}else{
								scheduleTitleText.setVisibility(View.GONE);
								scheduleText.setVisibility(View.GONE);
							}
						}else{
							pickupNameText.setVisibility(View.GONE);
							scheduleTitleText.setVisibility(View.GONE);
							scheduleText.setVisibility(View.GONE);
						}
					}else{
						addressLayout.setVisibility(View.GONE);
					}
				}
			}else{
				Typeface font = FormattingUtils.getFont(nameText.getContext(), R.font.secondary_regular);
				nameText.setTypeface(font);
				priceText.setTypeface(font);
				deliveryTimeText.setVisibility(View.GONE);
				weekendLayout.setVisibility(View.GONE);
				intervalLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}

			//Notification
			if(!hasNotifications){
				notificationsText.setTextColor(itemView.getResources().getColor(R.color.cdt_contentPrimary_rgb));
				notificationsLayout.setVisibility(View.GONE);
				priceText.setVisibility(View.VISIBLE);
				notificationsLayout.setClickable(false);
			}else{
				// In this branch hasNotifications is true, so the edit text key and a visible icon
				// are the outcomes actually used.
				notificationsLayout.setVisibility(View.VISIBLE);
				notificationsText.setTextKey(hasNotifications ? R.string.checkout_delivery_notifications_edit : R.string.checkout_delivery_notifications_add);
				notificationsIcon.setVisibility(hasNotifications ? View.VISIBLE : View.GONE);
				priceText.setVisibility(View.VISIBLE);
				notificationsLayout.setClickable(hasNotifications);
			}
			// Both the activated state and the radio button mirror the selection, so background
			// selectors and the radio stay in step.
			itemView.setActivated(isSelected);
			radioButton.setChecked(isSelected);
			// The disabled cover follows item.isEnabled().
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_dm_disabled_cover;
		}

		/**
		 * Callbacks raised by the old delivery holder. Each carries the bound item, and the
		 * weekend callback also carries the 0/1 value read from the checkbox.
		 */
		public interface DeliveryMethodViewHolderListener{

			void onDeliveryIntervalSelected(@NonNull CheckoutDeliveryMethodItem dmItem);

			void onEditAddressSelected(@NonNull CheckoutDeliveryMethodItem dmItem);

			void onMethodSelected(@NonNull CheckoutDeliveryMethodItem dmItem);

			void onNotificationsSelected(@NonNull CheckoutDeliveryMethodItem dmItem);

			void onWeekendSelected(@NonNull CheckoutDeliveryMethodItem dmItem, int weekend);
		}
	}

	// New Delivery
	public static class NewDeliveryMethodForMktpViewHolder extends CheckoutItemViewHolder {

		/**
		 * Each holder reads its own copy from FirebaseRemoteConfig at creation, separately from
		 * the old delivery holder's copy.
		 */
		private boolean showEddBenefits = FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits");
		private FdImageView methodIcon;
		private FdTextView nameText;
		private FdTextView priceText;
		/**
		 * Alternative price view used instead of priceText when the dynamic-font flag is on and
		 * the system font scale is above 1. Exactly one of the two is visible, and bind writes
		 * text and typeface only to that one.
		 */
		private FdTextView dynamicFontPriceText;
		private FdTextView deliveryTimeText;
		private FdTextView electronicNameText;
		private FdTextView electronicEmailText;
		private FdTextView scheduleText;
		private FdTextView fullNameText;
		private FdTextView phoneText;
		private FdTextView addressText;
		private FdTextView pickupNameText;
		private FdTextView scheduleTitleText;
		private FdTextView notificationsText;
		private FdTextView extraText;
		private FdTextView weekendLabel;

		private CompoundButton weekendCheckBox;
		private View weekendLayout;
		private View electronicLayout;
		private View intervalLayout;
		private View addressLayout;
		private View notificationsLayout;
		private View divider;
		private FdImageView notificationsIcon;
		private AppCompatRadioButton radioButton;
		private CheckoutDeliveryMethodItem item;

		/**
		 * Edit button whose text depends on the delivery type. It triggers the same callback as
		 * tapping the address block.
		 */
		private FdButton editAddressButton;

		public NewDeliveryMethodForMktpViewHolder(@NonNull View itemView, @NonNull final NewDeliveryMethodViewHolderListener listener){
			super(itemView);
			radioButton = itemView.findViewById(R.id.it_chk_radio);
			methodIcon = itemView.findViewById(R.id.it_chk_method_icon);
			nameText = itemView.findViewById(R.id.it_chk_name);
			priceText = itemView.findViewById(R.id.it_chk_price);
			dynamicFontPriceText = itemView.findViewById(R.id.dynamic_font_price);
			deliveryTimeText = itemView.findViewById(R.id.it_chk_delivery_time);
			intervalLayout = itemView.findViewById(R.id.it_chk_delivery_interval_layout);
			weekendLayout = itemView.findViewById(R.id.it_chk_weekend_layout);
			weekendLabel = itemView.findViewById(R.id.it_chk_weekend_text);
			weekendCheckBox = itemView.findViewById(R.id.it_chk_weekend_checkbox);
			notificationsLayout = itemView.findViewById(R.id.it_chk_delivery_method_actions_layout);
			notificationsText = itemView.findViewById(R.id.it_chk_notifications_text);
			notificationsIcon = itemView.findViewById(R.id.it_chk_notifications_icon);
			addressLayout = itemView.findViewById(R.id.it_chk_address_layout);
			pickupNameText = itemView.findViewById(R.id.it_chk_pickup_point_name);
			addressText = itemView.findViewById(R.id.it_chk_address_text);
			scheduleTitleText = itemView.findViewById(R.id.it_chk_pickup_point_schedule_title);
			scheduleText = itemView.findViewById(R.id.it_chk_pickup_point_schedule);
			fullNameText = itemView.findViewById(R.id.it_chk_full_name);
			phoneText = itemView.findViewById(R.id.it_chk_address_phone);
			electronicLayout = itemView.findViewById(R.id.it_chk_electronic_method_layout);
			electronicNameText = itemView.findViewById(R.id.it_chk_electronic_name);
			electronicEmailText = itemView.findViewById(R.id.it_chk_electronic_email);
			divider = itemView.findViewById(R.id.it_chk_divider);
			extraText = itemView.findViewById(R.id.it_chk_extra_text);

			editAddressButton = itemView.findViewById(R.id.it_chk_edit_address_text);
			itemView.setOnClickListener(view -> {
				listener.onMethodSelected(item);
			});
			// The edit button and the address block both report onEditAddressSelected, so either
			// one can start address editing.
			editAddressButton.setOnClickListener(view -> {
				listener.onEditAddressSelected(item);
			});
			addressLayout.setOnClickListener(view -> {
				listener.onEditAddressSelected(item);
			});
			notificationsLayout.setOnClickListener(view -> {
				listener.onNotificationsSelected(item);
			});
			intervalLayout.setOnClickListener(view -> {
				listener.onDeliveryIntervalSelected(item);
			});

			// Reports 1 when the checkbox is checked and 0 otherwise. Bind checks the box for a
			// weekend value of 0, so a row bound with weekend 0 reports 1 when tapped, and one
			// bound with weekend 1 reports 0.
			weekendLayout.setOnClickListener(view -> {
				listener.onWeekendSelected(item, (weekendCheckBox.isChecked() ? 1 : 0));
			});

			// Picks the price view once, at creation. For example, with the flag on and a font
			// scale of 1.3 the dynamic view shows, while at a scale of 1.0 the regular priceText
			// shows. Bind repeats the same test, so it writes to the view chosen here as long as
			// the flag and the scale are unchanged.
			if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled() && (itemView.getResources().getConfiguration().fontScale > 1)) {
				dynamicFontPriceText.setVisibility(View.VISIBLE);
				priceText.setVisibility(View.GONE);
			} else {
				priceText.setVisibility(View.VISIBLE);
				dynamicFontPriceText.setVisibility(View.GONE);
			}
		}

		/**
		 * Same flow as the old holder, plus the per-type edit button text, the dynamic-font price
		 * view and the weekend row for selected methods.
		 */
		public void bind(@NonNull CheckoutDeliveryMethodItem item){
			this.item = item;
			SpannableString priceTextTax = null;
			DeliveryMethod deliveryMethod = item.getDeliveryMethod();

			int weekend = item.getWeekend();
			String deliveryIntervalId = item.getDeliveryIntervalId();
			boolean isSyncing = item.isSyncing();
			boolean isSelected = item.isSelected();
			boolean hasNotifications = deliveryMethod.notifications != null;

			//Methods
			boolean showIntervals = false;
			// Edit button text for the type. Electronic methods and unlisted types leave it null,
			// which hides the button.
			String editAddressText = null;
			switch(deliveryMethod.type){
				case "delivery_showroom":
					methodIcon.setImageResource(R.drawable.delivery_method_pickup_point_icon);
					editAddressText = DataManager.getInstance().getLocalization(R.string.edit_retrieve_point);
					break;
				case "delivery_lockers":
					methodIcon.setImageResource(R.drawable.delivery_method_lockers_icon);
					editAddressText = DataManager.getInstance().getLocalization(R.string.checkout_edit_locker);
					break;
				case "locality":
					methodIcon.setImageResource(R.drawable.delivery_method_locality_icon);
					editAddressText = DataManager.getInstance().getLocalization(R.string.edit_address);
					break;
				case "electronic":
					methodIcon.setImageResource(R.drawable.delivery_method_electronic_icon);
					break;
				case "delivery_3h":
					methodIcon.setImageResource(R.drawable.delivery_method_3h_icon);
					editAddressText = DataManager.getInstance().getLocalization(R.string.edit_address);
					if(!isSelected){
						if(showEddBenefits){
							priceTextTax = new SpannableString(EddUtils.Companion.getCheckoutIntervalDeliveryTaxLabel(itemView.getContext(), DataManager.getInstance(), deliveryMethod.tax, deliveryMethod.originalTax, deliveryMethod.isGeniusBenefit, true));
						}else{
							CharSequence taxTextAmount = TextUtils.replace(DataManager.getInstance().getLocalization(R.string.delivery_price), new String[]{"%s"}, new CharSequence[]{FormattingUtils.getFormattedPrice(deliveryMethod.tax,true)});
							priceTextTax = new SpannableString(taxTextAmount);
						}
					}else{
						showIntervals = true;
					}
					break;
				case "delivery_post_office":
					methodIcon.setImageResource(R.drawable.delivery_method_post_office_icon);
					editAddressText = DataManager.getInstance().getLocalization(R.string.checkout_edit_post_office);
					break;
				case "delivery_sameday":
					methodIcon.setImageResource(R.drawable.ic_delivery_same_day);
					editAddressText = DataManager.getInstance().getLocalization(R.string.edit_address);
					if(!isSelected){
						if(showEddBenefits){
							priceTextTax = new SpannableString(EddUtils.Companion.getCheckoutIntervalDeliveryTaxLabel(itemView.getContext(), DataManager.getInstance(), deliveryMethod.tax, deliveryMethod.originalTax, deliveryMethod.isGeniusBenefit, true));
						}else{
							CharSequence taxTextAmount = TextUtils.replace(DataManager.getInstance().getLocalization(R.string.delivery_price), new String[]{"%s"}, new CharSequence[]{FormattingUtils.getFormattedPrice(deliveryMethod.tax, true)});
							priceTextTax = new SpannableString(taxTextAmount);
						}
					}else{
						showIntervals = true;
					}
					break;
				case "delivery_2h":
					methodIcon.setImageResource(R.drawable.delivery_method_2h_icon);
					editAddressText = DataManager.getInstance().getLocalization(R.string.edit_address);
					break;
				case "delivery_6h":
					methodIcon.setImageResource(R.drawable.ic_delivery_same_day);
					editAddressText = DataManager.getInstance().getLocalization(R.string.edit_address);
					break;
			}
			// This visibility is provisional: the selected branch below overrides it from the
			// address data, and the unselected branch hides the button.
			if (TextUtils.isEmpty(editAddressText)) {
				editAddressButton.setVisibility(View.GONE);
			}
			else {
				editAddressButton.setText(editAddressText);
				editAddressButton.setVisibility(View.VISIBLE);
			}
			nameText.setText(item.getDeliveryMethod().name);

			if(priceTextTax == null){

				if(showEddBenefits){
					CharSequence taxCharSequence = EddUtils.Companion.getDeliveryTaxLabel(itemView.getContext(), DataManager.getInstance(), deliveryMethod.tax, deliveryMethod.originalTax, deliveryMethod.isGeniusBenefit, false, false, true);
					priceTextTax = new SpannableString(taxCharSequence);
				}else{
					CharSequence taxCharSequence = deliveryMethod.tax > 0 ? FormattingUtils.getFormattedPrice(deliveryMethod.tax, true) : DataManager.getInstance().getLocalization(R.string.free);
					priceTextTax = new SpannableString(taxCharSequence);
				}
			}

			// Writes the label only to the price view made visible at creation, using the same
			// flag and font-scale test.
			if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled() && (itemView.getResources().getConfiguration().fontScale > 1)) {
				dynamicFontPriceText.setText(priceTextTax, TextView.BufferType.SPANNABLE);
			} else {
				priceText.setText(priceTextTax, TextView.BufferType.SPANNABLE);
			}

			// Selection switches name and price to semibold. The price typeface goes to whichever
			// of the two price views is in use.
			if(isSelected){
				Typeface font = FormattingUtils.getFont(nameText.getContext(), R.font.secondary_semibold);
				nameText.setTypeface(font);
				if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled() && (itemView.getResources().getConfiguration().fontScale > 1)){
					dynamicFontPriceText.setTypeface(font);
				}else {
					priceText.setTypeface(font);
				}
				//Show delivery time
				if(CheckoutConfigHelper.INSTANCE.isProductsOverviewEnabled()){
					deliveryTimeText.setVisibility(View.GONE);
				} else {

					// no delivery dates are available here, so the text ends up hidden
					String textualDeliveryDate = null;
					String earliestDeliveryDate = null;
					String latestDeliveryDate = null;
					deliveryTimeText.setTextColor(itemView.getResources().getColor(R.color.cdt_contentSuccess_rgb));
					if(!TextUtils.isEmpty(textualDeliveryDate)){
						deliveryTimeText.setVisibility(View.VISIBLE);
						deliveryTimeText.setText(textualDeliveryDate);
					}else if(!TextUtils.isEmpty(earliestDeliveryDate) && !TextUtils.isEmpty(latestDeliveryDate)){
						deliveryTimeText.setVisibility(View.VISIBLE);
						deliveryTimeText.setText(FormattingUtils.getDateTimeInterval(earliestDeliveryDate, latestDeliveryDate, "yyyy-MM-dd'T'HH:mm:ssZ", false, false));
					}else{
						deliveryTimeText.setVisibility(View.GONE);
					}
				}

				// The weekend row appears only when the item reports Boolean.TRUE. A null or false
				// value hides it and unchecks the box.
				if(item.getCanChooseWeekendForCompatibleVendors() == Boolean.TRUE){
					weekendLayout.setVisibility(View.VISIBLE);
					// The box is checked when the weekend value is 0 and unchecked for any other
					// value. It is made non-clickable so taps reach the row's handler, which reads
					// this state.
					weekendCheckBox.setChecked(weekend == 0);
					weekendCheckBox.setClickable(false);
				}else{
					weekendLayout.setVisibility(View.GONE);
					weekendCheckBox.setChecked(false);
					weekendCheckBox.setClickable(false);
				}

				//Delivery intervals
				intervalLayout.setVisibility(showIntervals ? View.VISIBLE : View.GONE);

				// An electronic address hides the edit button even if the type supplied edit text.
				if(item.getElectronicAddress() != null){
					editAddressButton.setVisibility(View.GONE);
					addressLayout.setVisibility(View.GONE);
					electronicLayout.setVisibility(View.VISIBLE);
					electronicNameText.setText(item.getElectronicAddress().getName());
					electronicEmailText.setText(item.getElectronicAddress().getEmail());
				}else{
					electronicLayout.setVisibility(View.GONE);
					// With a postal address the button is shown again, overriding the provisional
					// choice made from editAddressText.
					if(item.getAddress() != null && item.getAddress().fields != null){
						editAddressButton.setVisibility(View.VISIBLE);
						addressLayout.setVisibility(View.VISIBLE);
						CharSequence nameAndPhone = FormattingUtils.getFormattedNameAndPhone(item.getAddress().fields.fullName,item.getAddress().fields.phone);
						fullNameText.setText(nameAndPhone);
						phoneText.setText(item.getAddress().fields.phone);
						addressText.setText(FormattingUtils.getFormattedPaymentAddress(item.getAddress(),false));
						if(item.getAddress().pickupPoint!=null){
							if(!TextUtils.isEmpty(item.getAddress().pickupPoint.name)){
								pickupNameText.setVisibility(View.VISIBLE);
								pickupNameText.setText(item.getAddress().pickupPoint.name);
							}else{
								pickupNameText.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(item.getAddress().pickupPoint.schedule)){
								scheduleTitleText.setVisibility(View.GONE);
								scheduleText.setVisibility(View.VISIBLE);
								scheduleText.setText(item.getAddress().pickupPoint.schedule);
							}else{
								scheduleTitleText.setVisibility(View.GONE);
								scheduleText.setVisibility(View.GONE);
							}
						}else{
							pickupNameText.setVisibility(View.GONE);
							scheduleTitleText.setVisibility(View.GONE);
							scheduleText.setVisibility(View.GONE);
						}
					}else{
						editAddressButton.setVisibility(View.GONE);
						addressLayout.setVisibility(View.GONE);
					}
				}
			}else{
				Typeface font = FormattingUtils.getFont(nameText.getContext(), R.font.secondary_regular);
				nameText.setTypeface(font);
				deliveryTimeText.setVisibility(View.GONE);
				weekendLayout.setVisibility(View.GONE);
				intervalLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.GONE);
				editAddressButton.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled() && (itemView.getResources().getConfiguration().fontScale > 1)){
					dynamicFontPriceText.setTypeface(font);
				}else {
					priceText.setTypeface(font);
				}
			}

			//Notification
			if(!hasNotifications){
				notificationsText.setTextColor(itemView.getResources().getColor(R.color.cdt_contentPrimary_rgb));
				notificationsLayout.setVisibility(View.GONE);
				if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled() && (itemView.getResources().getConfiguration().fontScale > 1)) {
					dynamicFontPriceText.setVisibility(View.VISIBLE);
				} else {
					priceText.setVisibility(View.VISIBLE);
				}
				notificationsLayout.setClickable(false);
			}else{
				notificationsLayout.setVisibility(View.VISIBLE);
				notificationsText.setTextKey(hasNotifications ? R.string.checkout_delivery_notifications_edit : R.string.checkout_delivery_notifications_add);
				notificationsIcon.setVisibility(hasNotifications ? View.VISIBLE : View.GONE);
				if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled() && (itemView.getResources().getConfiguration().fontScale > 1)) {
					dynamicFontPriceText.setVisibility(View.VISIBLE);
				} else {
					priceText.setVisibility(View.VISIBLE);
				}
				notificationsLayout.setClickable(hasNotifications);
			}
			// Activated state and radio button both mirror the selection.
			itemView.setActivated(isSelected);
			radioButton.setChecked(isSelected);
			// As in the older holder, the disabled cover follows item.isEnabled().
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_dm_disabled_cover;
		}

		/**
		 * Same callbacks as the old delivery listener, declared separately so the two holders can
		 * change independently.
		 */
		public interface NewDeliveryMethodViewHolderListener {
			void onMethodSelected(@NonNull CheckoutDeliveryMethodItem item);

			void onDeliveryIntervalSelected(@NonNull CheckoutDeliveryMethodItem item);

			void onEditAddressSelected(@NonNull CheckoutDeliveryMethodItem item);

			void onWeekendSelected(@NonNull CheckoutDeliveryMethodItem item, int weekend);

			void onNotificationsSelected(@NonNull CheckoutDeliveryMethodItem item);
		}
	}

	//Terms & conditions
	public static class TermsViewHolder extends CheckoutItemViewHolder{

		/**
		 * Terms row: a checkbox plus a text with a clickable span. When the model asks for a
		 * shake, the text is briefly highlighted and shaken, and a delayed runnable restores it.
		 */
		private FdTextView termsText;
		private CheckBox checkBox;
		private FdClickableSpan termsSpan;
		private Runnable resetHighlightRunnable;
		private Handler handler;
		private View.OnClickListener checkBoxClickListener;

		public TermsViewHolder(@NonNull View itemView, final TermsViewHolderListener listener){
			super(itemView);
			this.checkBox = itemView.findViewById(R.id.it_chk_terms_checkbox);
			this.termsText = itemView.findViewById(R.id.it_chk_terms_text);
			// Span placed inside the terms text. Tapping the marked part opens the terms without
			// toggling the checkbox.
			this.termsSpan = new FdClickableSpan(){
				@Override
				public void onClick(View widget){
					listener.onTermsClicked();
				}
			};

			// The Handler is bound to the thread that creates the holder, which for RecyclerView
			// is the UI thread, so the delayed reset runs where views may be touched.
			this.handler = new Handler();
			this.resetHighlightRunnable = new Runnable(){
				@Override
				public void run(){
					applyTermsHighlight(false);
				}
			};

			// A click listener is used instead of a checked-change listener, so the setChecked
			// call in bind never fires onTermsCheckedChanged. Only real taps report the new state.
			this.checkBoxClickListener = new View.OnClickListener(){
				@Override
				public void onClick(View v){
					if(listener != null){
						if(v.getId() == R.id.it_chk_terms_checkbox){
							listener.onTermsCheckedChanged(checkBox.isChecked());
						}
					}
				}
			};
			checkBox.setOnClickListener(checkBoxClickListener);
		}

		/**
		 * Restores the checked state and the normal look first, so a recycled holder never keeps
		 * an old highlight, then runs the shake sequence only when the model asks for it.
		 */
		public void bind(CheckoutTermsItem item){
			checkBox.setChecked(item.isChecked());
			applyTermsHighlight(false);
			if(item.isStartShake()){
				// The model's shake flag is cleared before animating, so a later rebind of the
				// same item does not shake it again.
				item.setStartShake(false);
				applyTermsHighlight(true);
				Animation shake = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake);
				shake.reset();
				termsText.startAnimation(shake);
				// The highlight is reverted after the delay read from the message_highlight_delay
				// integer resource.
				handler.postDelayed(resetHighlightRunnable, itemView.getResources().getInteger(R.integer.message_highlight_delay));
			}
			setEnabled(item.isEnabled());
		}

		/**
		 * Sets the danger colour while highlighted and the brand colour otherwise, and rebuilds
		 * the localized terms text with termsSpan and the highlight flag.
		 */
		private void applyTermsHighlight(boolean highlight){
			termsText.setTextColor(itemView.getResources().getColor(highlight ? R.color.cdt_contentHighlightDanger_rgb : R.color.cdt_contentOnLayerBrand_rgb));
			FormattingUtils.highLightBetweenPercent(termsText, DataManager.getInstance().getLocalization(R.string.i_have_read_and_accept_output_terms_out), Collections.singletonList(termsSpan),highlight);
		}

		/**
		 * Cancels a pending highlight reset so it cannot fire on a holder that has been reused for
		 * another row.
		 */
		@Override
		public void recycleView(){
			handler.removeCallbacks(resetHighlightRunnable);
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_terms_disabled_cover;
		}

		public interface TermsViewHolderListener{

			void onTermsCheckedChanged(boolean isChecked);

			void onTermsClicked();
		}
	}

	/**
	 * Generic checkbox row identified by an integer tag. Every toggle reports that tag with the
	 * new state, so a single listener method can serve several checkbox rows.
	 */
	public static class SimpleCheckViewHolder extends CheckoutItemViewHolder{

		/**
		 * Public tag value for callers. Bind copies each item's own tag into the holder.
		 */
		public static final int TAG_AGE_CHECK_ITEM = 1;
		private CheckBox checkBox;
		private FdTextView textView;
		private Runnable resetColorRunnable;
		private Handler handler;
		private int tag;

		public SimpleCheckViewHolder(@NonNull View itemView, final SimpleCheckViewHolderListener listener){
			super(itemView);
			checkBox = itemView.findViewById(R.id.it_chk_simple_checkbox);
			textView = itemView.findViewById(R.id.it_chk_simple_text);
			handler = new Handler();
			resetColorRunnable = new Runnable(){
				@Override
				public void run(){
					textView.setTextColor(itemView.getResources().getColor(R.color.cdt_contentPrimary_rgb));
				}
			};
			// A tap anywhere on the row flips the box and reports the new state. For example, an
			// unchecked row becomes checked and sends (tag, true).
			itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					checkBox.setChecked(!checkBox.isChecked());
					listener.onSimpleCheckedChanged(tag, checkBox.isChecked());
				}
			});
		}

		/**
		 * The tag is stored so the click handler reports the tag of the item last bound to this
		 * holder.
		 */
		public void bind(CheckoutSimpleCheckItem item){
			tag = item.getTag();
			checkBox.setChecked(item.isChecked());
			textView.setText(item.getText());
			// The primary colour is reset on every bind, so a recycled holder does not keep a
			// leftover highlight colour.
			textView.setTextColor(itemView.getResources().getColor(R.color.cdt_contentPrimary_rgb));
			if(item.isStartShake()){
				// The shake request is consumed here, so it plays only once per request, exactly
				// as in the terms row.
				item.setStartShake(false);
				textView.setTextColor(itemView.getResources().getColor(R.color.cdt_contentHighlightPerks_rgb));
				Animation shake = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake);
				shake.reset();
				textView.startAnimation(shake);
				handler.postDelayed(resetColorRunnable, itemView.getResources().getInteger(R.integer.message_highlight_delay));
			}
			setEnabled(item.isEnabled());
		}

		/**
		 * Cancels a pending colour reset before the holder is reused.
		 */
		@Override
		public void recycleView(){
			handler.removeCallbacks(resetColorRunnable);
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_simple_disabled_cover;
		}

		public interface SimpleCheckViewHolderListener{

			void onSimpleCheckedChanged(int tag, boolean isChecked);
		}
	}

	/**
	 * Single cart product row showing brand, name, image, total price, size and quantity.
	 */
	public static class ProductViewHolder extends CheckoutItemViewHolder{

		private FdImageView productImage;
		private FdTextView brandText;
		private FdTextView nameText;
		private FdTextView priceText;
		private FdTextView sizeText;
		private FdTextView quantityText;
		private View promoView;

		public ProductViewHolder(@NonNull View itemView){
			super(itemView);
			productImage = itemView.findViewById(R.id.order_checkout_item_product_image);
			brandText = itemView.findViewById(R.id.order_checkout_item_product_brand);
			nameText = itemView.findViewById(R.id.order_checkout_item_product_name);
			priceText = itemView.findViewById(R.id.order_checkout_item_product_price);
			sizeText = itemView.findViewById(R.id.order_checkout_item_product_size);
			quantityText = itemView.findViewById(R.id.order_checkout_item_product_quantity);
			promoView = itemView.findViewById(R.id.order_checkout_item_promo_layout);
			// The promo area is hidden at creation, and bind never changes it.
			promoView.setVisibility(View.GONE);
		}

		public void bind(CheckoutProductItem item){
			CartProductItem product = item.getCartProductItem();
			brandText.setText(product.productBrand);
			nameText.setText(product.productName);
			// The image is loaded only for a non-empty URL. Otherwise the image view keeps its
			// previous content.
			if(!TextUtils.isEmpty(product.productImage)){
				FdImageLoader.with(itemView.getContext()).load(product.productImage).error(R.drawable.no_product_photo).into(productImage);
			}
			// Shows the line total, using a quantity of at least 1. For example, a price of 25
			// with quantity 3 shows 75, and with quantity 0 shows 25.
			priceText.setText(FormattingUtils.getFormattedPrice(product.productPrice * Math.max(1, product.productQuantity)));
			// Stays empty when the product has no size, so the size line is cleared on recycled
			// holders.
			String sizeLabel = "";
			if(!TextUtils.isEmpty(product.productSize)){
				sizeLabel = DataManager.getInstance().getLocalization(R.string.size)+": "+product.productSize;
			}
			sizeText.setText(sizeLabel);
			quantityText.setText(DataManager.getInstance().getLocalization(R.string.quantity_format) + ": %s", String.valueOf(product.productQuantity));
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.order_checkout_item_disabled_cover;
		}
	}
	
	/**
	 * Hosts the products overview widget and passes on the delete, move-to-wishlist and
	 * price-details listeners received at creation.
	 */
	public static class OrderProductsOverviewViewHolder extends CheckoutItemViewHolder {

        @NonNull
        private final OnCheckoutProductsWidgetOnProductItemDeleteListener deleteListener;
        @NonNull
        private final OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener moveToWishlistListener;
        @NonNull
        private final OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener priceDetailsListener;

        public OrderProductsOverviewViewHolder(@NonNull View itemView, @NonNull final OnCheckoutProductsWidgetOnProductItemDeleteListener deleteListener,
                                               @NonNull final OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener moveToWishlistListener,
                                               @NonNull final OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener priceDetailsListener){
            super(itemView);
            this.deleteListener = deleteListener;
            this.moveToWishlistListener = moveToWishlistListener;
            this.priceDetailsListener = priceDetailsListener;
        }

        public void bind(CheckoutOrderProductsOverviewAdapterItem adapterItem){
            // The widget is looked up on each bind rather than cached in a field.
            final CheckoutOrderProductsOverviewWidgetLayout checkoutOrderProductsOverviewWidgetLayout = itemView.findViewById(R.id.view_order_products_overview_llc);

            checkoutOrderProductsOverviewWidgetLayout.isItemDividerVisible(true);
            // The delete and move-to-wishlist listeners are passed only when the item allows that
            // action, and null otherwise. The price-details listener is always passed.
            checkoutOrderProductsOverviewWidgetLayout.setupData(adapterItem.getCheckoutOrderProductsOverviewWidgetData(),
                    "CheckoutProducts",
						"CheckoutProducts",
						"CheckoutProducts",
						null,
						adapterItem.isDeleteAvailable() ? deleteListener : null,
                    adapterItem.isMoveToWishlistAvailable() ? moveToWishlistListener : null,
                    priceDetailsListener,
                    null);

            setEnabled(adapterItem.isEnabled());
        }

        @Override
        protected int getDisabledViewId(){
            return R.id.checkout_order_products_overview_disabled_cover;
        }
    }

	/**
	 * Builds the order summary as a vertical list of name/value rows inflated into a container,
	 * with optional dividers between them.
	 */
	public static class SummaryViewHolder extends CheckoutItemViewHolder{

		private LinearLayout summaryContainer;

		public SummaryViewHolder(@NonNull View itemView){
			super(itemView);
			summaryContainer = itemView.findViewById(R.id.order_checkout_item_summary_container);
		}

		public void bind(CheckoutSummaryItem summaryItem){
			// Clears the old rows first, so rebinding does not append duplicates to the previous
			// ones.
			summaryContainer.removeAllViews();
			List<SummaryInfoItem> items = summaryItem.getSummaryInfo();
			if(items != null){
				int size = items.size();
				for(SummaryInfoItem item : items){
					// A divider is added only when the row asks for one and the container already
					// has content, so none appears above the first row. For example, with two rows
					// that both request dividers, only one divider is drawn, between them.
					if(item.showDivider && summaryContainer.getChildCount() > 0){
						LayoutInflater.from(itemView.getContext()).inflate(R.layout.order_checkout_item_summary_divider, summaryContainer, true);
					}
					// Inflating with attachToRoot false returns the row itself rather than the
					// container, so its children can be found right after addView.
					View summaryItemView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.order_checkout_item_summary_info, summaryContainer, false);
					summaryContainer.addView(summaryItemView);
					FdTextView itemFieldNameTextView = summaryItemView.findViewById(R.id.order_checkout_item_summary_name);
					// The field name is treated as a localization key.
					itemFieldNameTextView.setTextKey(item.fieldName);
					FdTextView itemFieldValueTextView = summaryItemView.findViewById(R.id.order_checkout_item_summary_value);
					// When original values are enabled, formatting is left to FormattingUtils.
					// Otherwise numeric strings are shown as prices.
					if(summaryItem.isCartShowOriginalValueEnabled()){
						itemFieldValueTextView.setText(FormattingUtils.getSummaryInfoItemValue(itemView.getContext(),item));
					}else{
						String valueString = item.fieldValue;
						// Parsing decides the display: "12.5" becomes a formatted price, while
						// text such as "N/A" throws and is shown as is. A null value also throws
						// here and is passed to setText unchanged.
						try{
							Float value = Float.parseFloat(valueString);
							itemFieldValueTextView.setText(FormattingUtils.getFormattedPrice(value,true));
						}catch(Exception e){
							itemFieldValueTextView.setText(valueString);
						}
					}
				}
			}
			setEnabled(summaryItem.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.order_checkout_item_summary_disabled_cover;
		}
	}

	/**
	 * Place-order button row. It shows a loading state while the order is being submitted.
	 */
	public static class PlaceOrderViewHolder extends CheckoutItemViewHolder{

		private FdProgressButton placeOrderButton;

		public PlaceOrderViewHolder(@NonNull View itemView, final PlaceOrderViewHolderListener listener){
			super(itemView);
			placeOrderButton = itemView.findViewById(R.id.it_chk_place_order_button);
			// The button's text key is set once at creation, and the button follows theme changes.
			placeOrderButton.setListenThemeChanges(true);
			placeOrderButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					listener.onPlaceOrderClicked();
				}
			});
			placeOrderButton.setTextKey(R.string.checkout_place_order);
		}

		public void bind(CheckoutPlaceOrderItem item){
			// The activated state, the loading state and the enabled cover are three separate
			// flags from the model, each applied on every bind.
			placeOrderButton.setActivated(item.isActivated());
			if(item.isLoading()){
				placeOrderButton.startLoading();
			}else{
				placeOrderButton.stopLoading();
			}
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_place_order_disabled_cover;
		}

		public interface PlaceOrderViewHolderListener{

			void onPlaceOrderClicked();
		}
	}

	/**
	 * Shows the selected locality name. A tap reports the item last bound to this holder.
	 */
	public static class LocationViewHolder extends CheckoutItemViewHolder{

		private FdTextView localityText;
		private CheckoutLocationItem locationItem;

		public LocationViewHolder(@NonNull View itemView, @NonNull final LocationHolderListener listener){
			super(itemView);
			localityText = itemView.findViewById(R.id.it_chk_locality);
			itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					// Before the first bind the item is null, which the listener interface allows.
					listener.onLocationItemClick(locationItem);
				}
			});
		}

		public void bind(CheckoutLocationItem item){
			locationItem = item;
			localityText.setText(item.getLocalityName());
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_locality_disabled_cover;
		}

		public interface LocationHolderListener{
			void onLocationItemClick(@Nullable CheckoutLocationItem item);
		}
	}

	/**
	 * Section title with a loading spinner. It has no disabled cover, so it does not call
	 * setEnabled.
	 */
	public static class SectionHeaderViewHolder extends CheckoutItemViewHolder{

		private FdTextView titleText;
		private ProgressBar loadingIndicator;

		public SectionHeaderViewHolder(@NonNull View itemView){
			super(itemView);
			titleText = itemView.findViewById(R.id.order_checkout_item_section_header_title);
			loadingIndicator = itemView.findViewById(R.id.order_checkout_item_section_header_loading_indicator);
		}

		public void bind(CheckoutSectionHeaderItem item){
			// The title in the model is a localization key resolved through DataManager.
			titleText.setText(DataManager.getInstance().getLocalization(item.getTitle()));
			// INVISIBLE rather than GONE keeps the spinner's space, so the title does not shift
			// when syncing starts or stops.
			loadingIndicator.setVisibility(item.isSyncing() ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Same drawing as the section header, kept as its own class so delivery headers map to their
	 * own model type.
	 */
	public static class SectionDeliveryHeaderViewHolder extends CheckoutItemViewHolder{

		private FdTextView titleText;
		private ProgressBar loadingIndicator;

		public SectionDeliveryHeaderViewHolder(@NonNull View itemView){
			super(itemView);
			titleText = itemView.findViewById(R.id.order_checkout_item_section_header_title);
			loadingIndicator = itemView.findViewById(R.id.order_checkout_item_section_header_loading_indicator);
		}

		public void bind(CheckoutSectionDeliveryHeaderItem item){
			titleText.setText(DataManager.getInstance().getLocalization(item.getTitle()));
			loadingIndicator.setVisibility(item.isSyncing() ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Voucher row showing a checkbox for whether the voucher is applied, the name, the discount,
	 * the expiry date and an optional error. A tap reports the bound item.
	 */
	public static class VoucherItemViewHolder extends CheckoutItemViewHolder{

		private FdTextView nameText;
		private FdTextView expireDateText;
		private FdTextView discountText;
		private AppCompatCheckBox checkBox;
		private FdTextView errorText;
		private CheckoutVoucherItem voucherItem;

		public VoucherItemViewHolder(@NonNull View itemView, final VoucherItemViewHolderListener listener){
			super(itemView);
			nameText = itemView.findViewById(R.id.it_chk_voucher_name_text);
			expireDateText = itemView.findViewById(R.id.it_chk_expire_date_text);
			discountText = itemView.findViewById(R.id.it_chk_discount_amount_text);
			checkBox = itemView.findViewById(R.id.it_chk_voucher_active_cb);
			errorText = itemView.findViewById(R.id.it_chk_error_text);
			itemView.setOnClickListener(view -> handleItemClick(listener, view));
		}

		private void handleItemClick(VoucherItemViewHolderListener listener, View view) {
			listener.onVoucherItemClick(voucherItem);
		}

		/**
		 * The checkbox only mirrors the voucher's active flag. Toggling it happens through the
		 * click callback and a later rebind.
		 */
		public void bind(CheckoutVoucherItem item){
			voucherItem = item;
			Voucher voucher = voucherItem.getVoucher();
			checkBox.setChecked(voucherItem.isActive());
			nameText.setText(voucher.name);
			CharSequence discountTextValue;
			// Discount text precedence: explicit text first, then the percent form, then free
			// delivery, then an amount. For example, by_percent with 15.0 gives "-15%" and with
			// 12.6 gives "-13%", since %.0f rounds; Locale.US keeps the digits Western.
			if(!TextUtils.isEmpty(voucher.discountText)){
				discountTextValue = voucher.discountText;
			}else if("by_percent".equals(voucher.discountType)){
				discountTextValue = String.format(Locale.US,"-%.0f%%",voucher.amountLeft);
			}else if("free_ship".equals(voucher.discountType)){
				discountTextValue = DataManager.getInstance().getLocalization(R.string.free_delivery);
			}else{
				// Any other discount type is shown as a negative formatted amount, for example "-"
				// followed by the formatted 20 for an amountLeft of 20.
				discountTextValue = TextUtils.concat("-",FormattingUtils.getFormattedPrice(voucher.amountLeft,true));
			}
			discountText.setText(discountTextValue);
			expireDateText.setTextKey(R.string.voucher_expire_date_format,voucher.expireDate);
			// The error message is treated as a localization key, and the error line is hidden
			// when it is empty.
			if(!TextUtils.isEmpty(voucher.errorMessage)){
				errorText.setTextKey(voucher.errorMessage);
				errorText.setVisibility(View.VISIBLE);
			}else{
				errorText.setVisibility(View.GONE);
			}
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_voucher_disabled_cover;
		}

		public interface VoucherItemViewHolderListener{

			void onVoucherItemClick(@NonNull CheckoutVoucherItem voucherItem);
		}
	}

	/**
	 * Voucher code entry with an apply button. The typed text is written back into the bound model
	 * as the user types.
	 */
	public static class AddVoucherItemViewHolder extends CheckoutItemViewHolder{

		private FdEditText voucherEditText;
		private FdImageView applyButton;
		private CheckoutAddVoucherItem addVoucherItem;

		public AddVoucherItemViewHolder(@NonNull View itemView, final AddVoucherViewHolderListener listener){
			super(itemView);
			voucherEditText = itemView.findViewById(R.id.it_chk_add_voucher_edit_text);
			applyButton = itemView.findViewById(R.id.it_chk_add_voucher_apply_button);
			voucherEditText.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after){

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count){

				}

				// Each edit enables the button only for non-empty text and stores the trimmed text
				// in the model. Bind assigns addVoucherItem before calling setText, so the watcher
				// fired by that setText writes to the newly bound item and not the previous one.
				@Override
				public void afterTextChanged(Editable s){
					applyButton.setEnabled(s.length() > 0);
					addVoucherItem.setVoucherText(s.toString().trim());
				}
			});
			voucherEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
				@Override
				public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
					boolean handled = false;
					// Only the Done action applies the voucher and is consumed. Other IME actions
					// return false and keep their default handling.
					if(actionId == EditorInfo.IME_ACTION_DONE){
						handled = true;
						listener.onApplyVoucherClick(addVoucherItem);
					}
					return handled;
				}
			});
			applyButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					listener.onApplyVoucherClick(addVoucherItem);
				}
			});
		}

		public void bind(CheckoutAddVoucherItem item){
			addVoucherItem = item;
			voucherEditText.setText(addVoucherItem.getVoucherText());
			// Moves the cursor to the end of the restored text.
			voucherEditText.setSelection(voucherEditText.length());
			applyButton.setEnabled(voucherEditText.length() > 0);
			setEnabled(item.isEnabled());
		}

		@Override
		protected int getDisabledViewId(){
			return R.id.it_chk_voucher_add_disabled_cover;
		}

		public interface AddVoucherViewHolderListener{

			void onApplyVoucherClick(@NonNull CheckoutAddVoucherItem addVoucherItem);
		}
	}

	public static class PlainTextViewHolder extends CheckoutItemViewHolder {

		private FdTextView titleText;
		private FdTextView subtitleText;
		private FdTextView subtitle2Text;
		private FdButton actionButton;
		private CheckoutPlainTextItem plainTextItem;

		public PlainTextViewHolder(@NonNull View itemView, final PlainTextViewHolderListener listener){
			super(itemView);
			titleText = itemView.findViewById(R.id.it_chk_plain_text_title);
			subtitleText = itemView.findViewById(R.id.it_chk_plain_text_subtitle);
			subtitle2Text = itemView.findViewById(R.id.it_chk_plain_text_subtitle2);
			actionButton = itemView.findViewById(R.id.it_chk_plain_text_action_button);
			actionButton.setOnClickListener(view -> handleAction(listener, view));
		}

		/**
		 * The action is sent only when a listener exists and the item carries an action id.
		 */
		private void handleAction(PlainTextViewHolderListener listener, View view) {
			// -1 means the item has no action
			if (listener != null && plainTextItem.getActionId() != -1) {
				listener.onPlainTextAction(plainTextItem.getActionId());
			}
		}

		public static PlainTextViewHolder newInstance(@NonNull ViewGroup parent, final PlainTextViewHolderListener listener) {
			return new PlainTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_checkout_item_plain_text, parent, false), listener);
		}

		/**
		 * Title, both subtitles and the button are each hidden on their own when their text is
		 * empty, so any combination of them can appear.
		 */
		public void bind(@NonNull CheckoutPlainTextItem item){
			plainTextItem = item;
			if(TextUtils.isEmpty(plainTextItem.getTitle())){
				titleText.setVisibility(View.GONE);
			}else{
				titleText.setVisibility(View.VISIBLE);
				titleText.setText(plainTextItem.getTitle());
			}
			if(TextUtils.isEmpty(plainTextItem.getSubtitle())){
				subtitleText.setVisibility(View.GONE);
			}else{
				subtitleText.setVisibility(View.VISIBLE);
				subtitleText.setText(plainTextItem.getSubtitle());
			}
			if(TextUtils.isEmpty(plainTextItem.getSubtitle2())){
				subtitle2Text.setVisibility(View.GONE);
			}else{
				subtitle2Text.setVisibility(View.VISIBLE);
				subtitle2Text.setText(plainTextItem.getSubtitle2());
			}
			if(TextUtils.isEmpty(plainTextItem.getButtonText())){
				actionButton.setVisibility(View.GONE);
			}else{
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(plainTextItem.getButtonText());
			}
		}

		public interface PlainTextViewHolderListener{
			void onPlainTextAction(int actionId);
		}
	}

	/**
	 * Feedback prompt whose ViewAnimator shows one of several panels. Six buttons share one click
	 * listener that dispatches on the view id.
	 */
	public static class FeedbackViewHolder extends CheckoutItemViewHolder {

		ViewAnimator animator;
		FdButton notReallyButton;
		FdButton yesButton;
		FdButton enjoyingNoThanksButton;
		FdButton enjoyingOkSureButton;
		FdButton notEnjoyingNoThanksButton;
		FdButton notEnjoyingOkSureButton;

		public FeedbackViewHolder(@NonNull View itemView, @Nullable FeedbackViewHolderListener listener) {
			super(itemView);
			animator = itemView.findViewById(R.id.iof_fb_animator);
			notReallyButton = itemView.findViewById(R.id.iof_fb_not_really);
			yesButton = itemView.findViewById(R.id.iof_fb_yes);
			enjoyingNoThanksButton = itemView.findViewById(R.id.iof_fb_enj_no_thanks);
			enjoyingOkSureButton = itemView.findViewById(R.id.iof_fb_enj_ok_sure);
			notEnjoyingNoThanksButton = itemView.findViewById(R.id.iof_fb_not_enj_no_thanks);
			notEnjoyingOkSureButton = itemView.findViewById(R.id.iof_fb_not_enj_ok_sure);

			// One lambda is shared by all six buttons, and dispatchClick tells them apart by view
			// id.
			View.OnClickListener clickListener = view -> FeedbackViewHolder.dispatchClick(listener, view);

			notReallyButton.setOnClickListener(clickListener);
			yesButton.setOnClickListener(clickListener);
			enjoyingNoThanksButton.setOnClickListener(clickListener);
			enjoyingOkSureButton.setOnClickListener(clickListener);
			notEnjoyingNoThanksButton.setOnClickListener(clickListener);
			notEnjoyingOkSureButton.setOnClickListener(clickListener);
		}

		/**
		 * A null listener makes every button inert. Ids that match none of the six are ignored.
		 */
		private static void dispatchClick(FeedbackViewHolderListener listener, View view) {
			if (listener != null) {
				int id = view.getId();
				if (id == R.id.iof_fb_not_really) {
					listener.onFeedbackNotReallyButton();
				} else if (id == R.id.iof_fb_yes) {
					listener.onFeedbackYesButton();
				} else if (id == R.id.iof_fb_enj_no_thanks) {
					listener.onFeedbackEnjoyingNoThanksFdButton();
				} else if (id == R.id.iof_fb_enj_ok_sure) {
					listener.onFeedbackEnjoyingOkSureButton();
				} else if (id == R.id.iof_fb_not_enj_no_thanks) {
					listener.onFeedbackNotEnjoyingNoThanksButton();
				} else if (id == R.id.iof_fb_not_enj_ok_sure) {
					listener.onFeedbackNotEnjoyingOkSureButton();
				}
			}
		}

		public static FeedbackViewHolder newInstance(ViewGroup parent, FeedbackViewHolderListener listener) {
			return new FeedbackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_checkout_item_feedback, parent, false), listener);
		}

		public void bind(CheckoutFeedbackItem item) {
			// The feedback state picks the panel: state 1 shows child 0, state 2 child 1 and state
			// 3 child 2. Any other state leaves the current panel in place.
			switch (item.getFeedback().state) {
				case 1:
					animator.setDisplayedChild(0);
					break;
				case 2:
					animator.setDisplayedChild(1);
					break;
				case 3:
					animator.setDisplayedChild(2);
					break;
			}
		}

		public interface FeedbackViewHolderListener {
			void onFeedbackNotReallyButton();
			void onFeedbackYesButton();
			void onFeedbackEnjoyingNoThanksFdButton();
			void onFeedbackEnjoyingOkSureButton();
			void onFeedbackNotEnjoyingNoThanksButton();
			void onFeedbackNotEnjoyingOkSureButton();
		}
	}

	/**
	 * Wraps a SaveCardView built in code, with no layout inflation, and forwards its clicks to the
	 * listener.
	 */
	public static class SaveCardViewHolder extends CheckoutItemViewHolder {

		private final SaveCardView saveCardView;

		/**
		 * The private constructor forces creation through newInstance. The view is its own item
		 * view, and with the default NO_ID the row has no disabled cover.
		 */
		private SaveCardViewHolder(SaveCardView saveCardView, final SaveCardViewHolderListener listener) {
			super(saveCardView);

			this.saveCardView = saveCardView;
			this.saveCardView.setOnSaveCardClickListener(listener);
		}

		public static SaveCardViewHolder newInstance(@NonNull ViewGroup parent, @NonNull final SaveCardViewHolderListener listener) {
			return new SaveCardViewHolder(new SaveCardView(parent.getContext()), listener);
		}

		public void bind(CheckoutSaveCardItem item) {
			// Only the card state is pushed on bind. The click listener was set once at creation.
			saveCardView.setState(item.getState());
		}

		public interface SaveCardViewHolderListener extends SaveCardView.OnSaveCardClickListener {

		}
	}

	/**
	 * Wallet section title followed by either a date badge or an icon, chosen by the item's
	 * payment type.
	 */
	public static class WalletSectionHeaderViewHolder extends CheckoutItemViewHolder {
		private final DateLayout dateLayout;
		private final ImageView iconImage;
		private final FdTextView titleText;

		public WalletSectionHeaderViewHolder(@NonNull View itemView) {
			super(itemView);

			titleText = itemView.findViewById(R.id.wsi_chk_title_tv);
			dateLayout = itemView.findViewById(R.id.wsi_chk_date_layout);
			iconImage = itemView.findViewById(R.id.wsi_chk_icon_image);
		}

		/**
		 * Swaps the icon for the date badge and styles the badge with colours from the theme's
		 * colour resources.
		 */
		private void showDateLayout() {
			iconImage.setVisibility(View.GONE);
			dateLayout.setVisibility(View.VISIBLE);
			dateLayout.setupDate(30, ViewExtensionsKt.getColor(itemView, R.color.cdt_backgroundBrand_rgb));
			dateLayout.setupBackgroundAndStrokeColors(ViewExtensionsKt.getColor(itemView, R.color.cdt_backgroundBrand_rgb),
					ViewExtensionsKt.getColor(itemView, R.color.cdt_contentOnActionBrand_rgb),
					ViewExtensionsKt.getColor(itemView, R.color.cdt_contentInverted_rgb));
		}

		/**
		 * Shows the icon and hides the date badge. It is the counterpart of showDateLayout, so the
		 * two never show together.
		 */
		private void showIcon() {
			iconImage.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
		}

		public void bind(CheckoutWalletSectionHeaderItem item) {
			titleText.setText(DataManager.getInstance().getLocalization(item.getTitle()));

			// BNPL shows the date badge and SLICE_IT shows the icon. Any other payment type leaves
			// both views as they were from earlier binds.
			switch (item.getPaymentType()) {
				case BNPL:
					showDateLayout();
					break;
				case SLICE_IT:
					showIcon();
					break;
			}
		}
	}

    /**
     * The view holder in charge of the delivery section view
     */
    public static class CheckoutDeliveryAndProductsSectionViewHolder extends CheckoutItemViewHolder {

		/**
		 * View binding for the delivery section layout, which draws the delivery choices together
		 * with their products.
		 */
		private final OrderCheckoutItemDeliverySectionBinding binding;
        @NonNull
        private final OnCheckoutProductsWidgetOnProductItemDeleteListener deleteListener;
        @NonNull
        private final OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener moveToWishlistListener;
        @NonNull
        private final OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener priceDetailsListener;

        public CheckoutDeliveryAndProductsSectionViewHolder(@NonNull OrderCheckoutItemDeliverySectionBinding binding,
                                                            @NonNull OnCheckoutProductsWidgetOnProductItemDeleteListener deleteListener,
                                                            @NonNull OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener moveToWishlistListener,
                                                            @NonNull OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener priceDetailsListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.deleteListener = deleteListener;
            this.moveToWishlistListener = moveToWishlistListener;
            this.priceDetailsListener = priceDetailsListener;
        }

        public static CheckoutDeliveryAndProductsSectionViewHolder newInstance(@NonNull final ViewGroup parent,
                                                                               @NonNull final OnCheckoutProductsWidgetOnProductItemDeleteListener deleteListener,
                                                                               @NonNull final OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener moveToWishlistListener,
                                                                               @NonNull final OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener priceDetailsListener) {
			return new CheckoutDeliveryAndProductsSectionViewHolder(
					OrderCheckoutItemDeliverySectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
					deleteListener,
					moveToWishlistListener,
					priceDetailsListener);
        }

        /**
         * Method which binds the view holder with a data object {CheckoutDeliveryAndProductsSectionItem}
         *
         * @param checkoutDeliveryAndProductsSectionItem Data object with information related with the delivery section
         */
        public void bind(final CheckoutDeliveryAndProductsSectionItem checkoutDeliveryAndProductsSectionItem) {
			// All drawing is done by the delivery layout, which receives the item and the three
			// product listeners. The second argument is passed as null.
			binding.itChkDeliveryLayout.setupData(checkoutDeliveryAndProductsSectionItem, null,
					deleteListener, moveToWishlistListener, priceDetailsListener);
			setEnabled(checkoutDeliveryAndProductsSectionItem.isEnabled());
        }

        @Override
        protected int getDisabledViewId() {
            return R.id.oi_chk_delivery_disabled_cover;
        }
    }

	/**
	 * The view holder in charge of the delivery selector view
	 */
    public static class CheckoutDeliveryPickupCourierSelectorViewHolder extends CheckoutItemViewHolder {

		/**
		 * View binding holding the TabLayout that switches between at most two delivery options.
		 */
		private final OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding binding;
        @NonNull
        private final DeliverySectionListener listener;

        /**
         * Tab most recently selected by bind. It is stored in a field but read nowhere else in
         * this class.
         */
        private TabLayout.Tab selectedTab;

        public CheckoutDeliveryPickupCourierSelectorViewHolder(@NonNull OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding binding,
                                                               @NonNull DeliverySectionListener listener) {
            super(binding.getRoot());
            this.listener = listener;

            this.binding = binding;
        }

        public static CheckoutDeliveryPickupCourierSelectorViewHolder newInstance(@NonNull final ViewGroup parent, @NonNull final DeliverySectionListener listener) {
			return  new CheckoutDeliveryPickupCourierSelectorViewHolder(
					OrderCheckoutItemDeliveryPickupCourierSelectorSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
					listener);
        }

        /**
         * Method which binds the view holder with a data object {CheckoutDeliveryPickupCourierSelectorSectionItem}
         *
         * @param checkoutDeliveryPickupCourierSelectorSectionItem Data object with information related with the delivery selector
         */
        public void bind(
                final CheckoutDeliveryPickupCourierSelectorSectionItem checkoutDeliveryPickupCourierSelectorSectionItem) {
            // The tab listener is detached before tabs are relabelled and selected, so selectTab
            // during bind does not report a user choice. It is reattached at the end of bind.
            binding.typeOfDeliveriesTabsLayout.setOnTabSelectedListener(null);
            DeliveryMultipleLocalitiesData.DeliveryOptionSection firstDeliveryOption =
                    checkoutDeliveryPickupCourierSelectorSectionItem.getFirstDeliveryOption();
            DeliveryMultipleLocalitiesData.DeliveryOptionSection secondDeliveryOption =
                    checkoutDeliveryPickupCourierSelectorSectionItem.getSecondDeliveryOption();

            // For example, with first A and second B, tab 0 shows B and tab 1 shows A. With no
            // second option, tab 0 shows A and tab 1 is removed.
            if(secondDeliveryOption != null)//when both options exist, the second one goes on the first tab
            {
                DeliveryMultipleLocalitiesData.DeliveryOptionSection temp = firstDeliveryOption;
                firstDeliveryOption = secondDeliveryOption;
                secondDeliveryOption = temp;
            }


            // The first option must be non-null whenever the layout has a tab, because its label
            // is read without a check. Removing tab 1 lowers the tab count, which ends the loop.
            for(int i=0;i<binding.typeOfDeliveriesTabsLayout.getTabCount();i++)
            {
                TabLayout.Tab tab = binding.typeOfDeliveriesTabsLayout.getTabAt(i);
                if(i == 0 && tab != null)
                {
                    tab.setText(firstDeliveryOption.getDeliveryOptionLabel());
                    // Each tab's tag holds its option, so the selection listener can recover the
                    // option from the tapped tab.
                    tab.setTag(firstDeliveryOption);
                }

                if(i == 1 && tab != null)
                {
                    if(secondDeliveryOption != null) {
                        tab.setText(secondDeliveryOption.getDeliveryOptionLabel());
                        tab.setTag(secondDeliveryOption);
                    }
                    else
                    {
                        // Bind only relabels or removes tabs and never adds them back.
                        binding.typeOfDeliveriesTabsLayout.removeTab(tab);
                    }
                }
            }

            // The selected option is compared by reference, so it must be the same object as one
            // of the two options for a tab to be selected. If it matches neither, no tab is
            // selected here.
            if(checkoutDeliveryPickupCourierSelectorSectionItem.getSelectedDeliveryOption() == firstDeliveryOption)
            {
                selectedTab = binding.typeOfDeliveriesTabsLayout.getTabAt(0);
                binding.typeOfDeliveriesTabsLayout.selectTab(selectedTab);
            }

           // The tab-count check matters when both the selected option and the second option are
           // null: the reference test is then true, but with only one tab left nothing is
           // selected.
           if(checkoutDeliveryPickupCourierSelectorSectionItem.getSelectedDeliveryOption() == secondDeliveryOption && binding.typeOfDeliveriesTabsLayout.getTabCount() > 1)
            {
                selectedTab = binding.typeOfDeliveriesTabsLayout.getTabAt(1);
                binding.typeOfDeliveriesTabsLayout.selectTab(selectedTab);
            }

            // The instanceof check skips tabs without an option tag. Reselecting an already
            // selected tab sends no callback.
            binding.typeOfDeliveriesTabsLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getTag() instanceof DeliveryMultipleLocalitiesData.DeliveryOptionSection)
                        listener.onDeliverySectionSelected((DeliveryMultipleLocalitiesData.DeliveryOptionSection) tab.getTag());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

			// Applies the item's enabled flag first, then forces the disabled cover while syncing
			// and shows the loading view. Reversing these calls would let a syncing row appear
			// enabled.
			setEnabled(checkoutDeliveryPickupCourierSelectorSectionItem.isEnabled());
			if (checkoutDeliveryPickupCourierSelectorSectionItem.isSyncing()) {
				setEnabled(false);
				binding.itChkDeliverySelectorLoadingView.setVisibility(View.VISIBLE);
			}
			else {
				binding.itChkDeliverySelectorLoadingView.setVisibility(View.GONE);
			}
        }

        @Override
        protected int getDisabledViewId() {
            return R.id.oi_chk_delivery_fly_selector_disabled_cover;
        }

        /**
         * Package-private callback for a tab chosen by the user. CheckoutAdapterListener extends
         * it, so the adapter listener receives these events directly.
         */
        interface DeliverySectionListener {
            void onDeliverySectionSelected(DeliveryMultipleLocalitiesData.DeliveryOptionSection deliveryOptionSection);
        }
    }

	/**
	 * The view holder in charge of the delivery method
	 */
	public static class DeliveryTypeNameViewHolder extends CheckoutItemViewHolder {

		/**
		 * Label and icon naming a delivery type, both taken from the bound item.
		 */
		@NonNull
		private FdTextView labelText;

		@NonNull
		private ImageView typeIcon;

		/**
		 * Keeps the last bound item. The holder reads nothing from it after bind.
		 */
		@Nullable
		private CheckoutDeliveryTypeLabelItem typeLabelItem;

		public DeliveryTypeNameViewHolder(@NonNull View itemView) {
			super(itemView);

			labelText = itemView.findViewById(R.id.delivery_type_label_text);
			typeIcon = itemView.findViewById(R.id.delivery_type_icon);
		}

		public static DeliveryTypeNameViewHolder newInstance(@NonNull final ViewGroup parent) {
			final DeliveryTypeNameViewHolder deliveryTypeNameViewHolder =
					new DeliveryTypeNameViewHolder(LayoutInflater.from(parent.getContext()).
							inflate(R.layout.order_checkout_item_delivery_method_name, parent, false));
			return deliveryTypeNameViewHolder;
		}

		/**
		 * Method which binds the view holder with a data object {CheckoutDeliveryTypeLabelItem}
		 *
		 * @param checkoutDeliveryTypeLabelItem Data object with information related with the delivery method name
		 */
		public void bind(@NonNull final CheckoutDeliveryTypeLabelItem checkoutDeliveryTypeLabelItem) {

			this.typeLabelItem = checkoutDeliveryTypeLabelItem;

			// The label is a localization key, and the icon is a drawable resource id supplied by
			// the model.
			labelText.setTextKey(checkoutDeliveryTypeLabelItem.getDeliveryTypeLabel());
			typeIcon.setImageResource(checkoutDeliveryTypeLabelItem.getDeliveryMethodTypeIcon());
		}
	}

	/**
	 * The view holder in charge of the delivery method info banner
	 */
	public static class CheckoutMixedDeliveryBannerInfoItemViewHolder extends CheckoutItemViewHolder {

		/**
		 * The banner reuses the seller info layout binding: an info icon plus a text with bold
		 * segments.
		 */
		private final ShopItemSellerInfoBinding binding;
		@NonNull
		private final OnMixedDeliveryInfoListener listener;

		public CheckoutMixedDeliveryBannerInfoItemViewHolder(@NonNull ShopItemSellerInfoBinding binding,
															 @NonNull OnMixedDeliveryInfoListener listener) {
			super(binding.getRoot());

			this.binding = binding;
			this.listener = listener;
		}

		/**
		 * Forwards an info icon tap to the listener. Through the adapter, that listener is noOp.
		 */
		private void handleInfoClick(View view) {
			listener.onMixedDeliveryInfoClicked();
		}

		public static CheckoutMixedDeliveryBannerInfoItemViewHolder newInstance(@NonNull final ViewGroup parent, @NonNull final OnMixedDeliveryInfoListener listener) {
			return new CheckoutMixedDeliveryBannerInfoItemViewHolder(
					ShopItemSellerInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
					listener);
		}

		/**
		 * Method which binds the view holder with a data object {CheckoutMixedDeliveryBannerInfoItem}
		 *
		 * @param textMessage Data object with information related with the delivery banner info
		 */
		public void bind(final String textMessage, final Boolean needShowInfo) {
			// needShowInfo is unboxed here, so it must not be null, or bind throws a
			// NullPointerException.
			binding.ivSellerInfo.setVisibility(needShowInfo ? View.VISIBLE : View.GONE);

			// The click listener is reassigned on every bind, replacing the previous one.
			binding.ivSellerInfo.setOnClickListener(this::handleInfoClick);

			// Three separate bold StyleSpan instances are made because a Spannable holds each span
			// object at only one range at a time. Reusing one instance would leave only the last
			// segment bold.
			final List<CharacterStyle> changeSegments = new ArrayList<>();
			changeSegments.add(new StyleSpan(Typeface.BOLD));
			changeSegments.add(new StyleSpan(Typeface.BOLD));
			changeSegments.add(new StyleSpan(Typeface.BOLD));
			FormattingUtils.highLightBetweenPercent(binding.tvSellerInfo, textMessage, changeSegments, false);
		}

		public interface OnMixedDeliveryInfoListener {
			void onMixedDeliveryInfoClicked();
		}
	}

	/**
	 * Single callback surface for the whole checkout list. It extends the holder listener
	 * interfaces that the adapter passes on directly and declares the methods the adapter calls
	 * from its own anonymous translators.
	 */
	public interface CheckoutAdapterListener extends
			FeedbackViewHolder.FeedbackViewHolderListener,
			SaveCardViewHolder.SaveCardViewHolderListener,
			PlainTextViewHolder.PlainTextViewHolderListener,
			OnCheckoutProductsWidgetOnProductItemDeleteListener,
			OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener,
			OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener,
			PaymentsItemViewHolder.PaymentsItemViewHolderListener,
			CheckoutDeliveryPickupCourierSelectorViewHolder.DeliverySectionListener {

		void onApplyVoucherClick(@NonNull CheckoutAddVoucherItem addVoucherItem);

		void onBillingAddressClick(Address billingAddress);

		/**
		 * Redeclared from DeliverySectionListener, which is package-private, so implementers can
		 * see the method on this public interface.
		 */
		@Override
		void onDeliverySectionSelected(DeliveryMultipleLocalitiesData.DeliveryOptionSection deliveryOptionSection);

		void onDmClicked(@NonNull CheckoutDeliveryMethodItem dmItem);

		void onDmSelectAddressClicked(@NonNull DeliveryMethod deliveryMethod);

		/**
		 * The interval id may be null, for example when no interval has been chosen for the method
		 * yet.
		 */
		void onDmSelectIntervalClicked(@NonNull String deliveryMethodType, @Nullable String intervalId);

		void onDmWeekendClicked(@NonNull CheckoutDeliveryMethodItem dmItem, int weekend);

		void onLocationClicked(CheckoutLocationItem item);

		void onPlaceOrderClicked();

		void onSelectDeliveryNotifications(@NonNull DeliveryMethod deliveryMethod);

		void onSimpleCheckedChanged(int tag, boolean isChecked);

		void onTermsCheckedChanged(boolean isChecked);

		void onTermsClicked();

		void onVoucherItemClick(@NonNull CheckoutVoucherItem voucherItem);
	}

	/**
	 * Implements every callback as an empty method, so a subclass overrides only the callbacks it
	 * needs and every other event is ignored.
	 */
	public static class CheckoutAdapterListenerImpl implements CheckoutAdapterListener {

		@Override
		public void onLocationClicked(CheckoutLocationItem item) {

		}

		@Override
		public void onFeedbackNotReallyButton() {

		}

		@Override
		public void onFeedbackYesButton() {

		}

		@Override
		public void onFeedbackEnjoyingNoThanksFdButton() {

		}

		@Override
		public void onFeedbackEnjoyingOkSureButton() {

		}

		@Override
		public void onFeedbackNotEnjoyingNoThanksButton() {

		}

		@Override
		public void onFeedbackNotEnjoyingOkSureButton() {

		}

		@Override
		public void onPlainTextAction(int actionId) {

		}

		@Override
		public void onApplyVoucherClick(@NonNull CheckoutAddVoucherItem addVoucherItem) {

		}

		@Override
		public void onVoucherItemClick(@NonNull CheckoutVoucherItem voucherItem) {

		}

		@Override
		public void onSimpleCheckedChanged(int tag, boolean isChecked) {

		}

		@Override
		public void onBillingAddressClick(@Nullable Address billingAddress) {

		}

		@Override
		public void onDmClicked(@NonNull CheckoutDeliveryMethodItem dmItem) {

		}

		@Override
		public void onDmWeekendClicked(@NonNull CheckoutDeliveryMethodItem dmItem, int weekend) {

		}

		@Override
		public void onDmSelectIntervalClicked(@NonNull String deliveryMethodType, @Nullable String intervalId) {

		}

		@Override
		public void onDmSelectAddressClicked(@NonNull DeliveryMethod deliveryMethod) {

		}

		@Override
		public void onSelectDeliveryNotifications(@NonNull DeliveryMethod deliveryMethod) {

		}

		@Override
		public void onTermsCheckedChanged(boolean isChecked) {

		}

		@Override
		public void onTermsClicked() {

		}

		@Override
		public void onPlaceOrderClicked() {

		}

		@Override
		public void onProductsItemDelete(@NonNull CheckoutOrderProductItem checkoutOrderProductItem) {

		}

		@Override
		public void onProductsItemMoveToWishlist(@NonNull CheckoutOrderProductItem checkoutOrderProductItem) {

		}

		@Override
		public void onPriceDetailsClicked(@NonNull PricingData pricingData) {

		}

		@Override
		public void onSelectSaveCard(long selectedId) {

		}

		@Override
		public void onSaveCardClick(View view) {

		}

		@Override
		public void onSelectCard(long cardId, long slicedItId) {

		}

		@Override
		public void onPaymentMethodPayUTermsClicked(@Nullable String termsUrl) {

		}

		@Override
		public void onPaymentMethodChangePassword() {

		}

		@Override
		public void onSelectExtraField(@NonNull String fieldName, long fieldValue) {

		}

		@Override
		public void onSelectPayment(long paymentId) {

		}

		@Override
		public void onDeliverySectionSelected(DeliveryMultipleLocalitiesData.DeliveryOptionSection deliveryOptionSection) {

		}
	}
}
