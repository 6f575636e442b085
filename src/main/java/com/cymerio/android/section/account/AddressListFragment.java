/*
 * Lists the customer's saved addresses and pickup points and sends a tap or an edit to the host
 * listener, based on which screen opened the list: account, return request, checkout billing,
 * shipping or locality. newInstance packs the launch mode and the address constraint into the
 * arguments, and onAttach reads them back. onViewCreated then takes the shared AddressesBo from
 * the data fragment, plus the CheckoutBo for shipping and locality, and wires up the views.
 * onStart either shows cached address data or runs an AddressesListTask. onTaskComplete stores the
 * result and rebuilds the list, and a successful delete reloads it. A floating-button menu with an
 * overlay offers adding an address or a pickup point, and its buttons extend or shrink as the list
 * scrolls.
 */
package com.cymerio.android.section.account;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdPickupPointView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.section.account.adapters.AddressDividerItemDecoration;
import com.cymerio.android.section.account.adapters.AddressListAdapter;
import com.cymerio.android.section.account.adapters.PickupListAdapter;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.bo.AddressesBo.AddressConstraint;
import com.cymerio.android.section.account.tasks.AddressesListTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.tasks.DeleteAddressTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public class AddressListFragment extends BaseFragment implements TaskManager.TaskListener,
		AddressListAdapter.AddressClickListener, PickupListAdapter.OnPickupItemListener, LoadingLayout.LoadingLayoutRetryListener {

	/**
	 * Codes for the screen that opened the list, stored under KEY_CALLED_FROM; the fragment
	 * switches on them for the title, screen name, data source and what a tap does.
	 */
	public interface AddressListCalledFrom {
		int ACCOUNT_LISTING = 1;
		int ACCOUNT_RETURN_REQUEST = 2;
		int FINALISE_ORDER_SET_BILLING = 3;
		int FINALISE_ORDER_SET_SHIPPING = 4;
		int FINALISE_ORDER_SET_LOCALITY = 5;
	}

	public static final String TAG = "AddressList";

	/**
	 * Argument key for the launch mode; the other two arguments use inline literal keys, which
	 * must match exactly between newInstance and onAttach.
	 */
	public static final String KEY_CALLED_FROM = "KEY_CALLED_FROM";

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.account_fragment_address_list;
	}

	@Override
	public int onGetActionBarFlags() {
		return 1;
	}

	private LoadingLayout loadingLayout;
	private View emptyView;
	private ExtendedFloatingActionButton toggleFab, addAddressFab, addPickupFab;
	private View overlay;
	private RecyclerView recyclerView;
	private AddressListAdapter adapter;

	/**
	 * Read from the arguments in onAttach, so it is valid from attachment onward;
	 * calledForCheckoutAdd is only passed through unchanged to the host's edit callbacks.
	 */
	private int calledFrom;
	private boolean calledForCheckoutAdd;

	private AddressListFragmentListener listener;
	private AddressesBo addressesBo;
	private CheckoutBo checkoutBo;

	/**
	 * Replaced in onAttach by the argument value; it then filters what refreshAddressList shows,
	 * picks the add buttons in onViewCreated and is passed to pickup-point edits.
	 */
	private AddressConstraint addressConstraint = AddressConstraint.ANY;

	private Animation showAnimation, hideAnimation;
	/**
	 * True while the add menu is open; onViewCreated sets it to false before any click can reach
	 * toggleFabMenu, which unboxes it.
	 */
	private Boolean fabsExpanded;

	/**
	 * Host callbacks; checkFragmentListenerImplementation casts the fragment listener to this
	 * type, so the host must implement it.
	 */
	public interface AddressListFragmentListener {
		void onEditAddress(long addressId, int calledFrom, boolean calledForCheckoutAdd);

		boolean onAddressSelectCanceled(int calledFrom);

		void onReturnRequestAddressSelected(long addressId);

		void onCheckoutShippingAddressSelected(@NonNull Address address);

		void onCheckoutBillingAddressSelected(@NonNull Address address);

		void onEditPickupPoint(long id, boolean calledForCheckoutAdd, @Nullable AddressConstraint addressConstraint);

		void onAddressListSelectLocality();

		void onPickupInfoViewClick();
	}

	/**
	 * The constraint goes in as a Parcelable so all three launch values come back from the same
	 * bundle in onAttach.
	 */
	public static AddressListFragment newInstance(int calledFrom, boolean calledForCheckoutAdd,
			@NonNull AddressConstraint addressConstraint) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CALLED_FROM, calledFrom);
		bundle.putBoolean("KEY_CALLED_FOR_CHECKOUT_ADD", calledForCheckoutAdd);
		bundle.putParcelable("KEY_ADDRESS_CONSTRAINT", addressConstraint);

		AddressListFragment fragment = new AddressListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void checkFragmentListenerImplementation() {
		// The cast throws ClassCastException if the host does not implement
		// AddressListFragmentListener.
		listener = (AddressListFragmentListener) getFragmentListener();
	}

	/**
	 * The edit action opens the matching editor in every mode: pickup points get the constraint,
	 * personal addresses get the launch mode.
	 */
	@Override
	public void onAddressEdit(long elementId, int position, boolean isPickupPoint) {
		if (isPickupPoint) {
			listener.onEditPickupPoint(elementId, calledForCheckoutAdd, addressConstraint);
		} else {
			listener.onEditAddress(elementId, calledFrom, calledForCheckoutAdd);
		}
	}

	@Override
	public void onAddressSelected(long elementId, int position, boolean isPickupPoint) {
		// Looked up before the switch, but only the shipping, locality and billing branches use
		// the address.
		Address address = addressesBo.getAddress(elementId);
		switch (calledFrom) {
			// In the account list, selecting an entry does the same thing as editing it.
			case AddressListCalledFrom.ACCOUNT_LISTING:
				if (isPickupPoint) {
					listener.onEditPickupPoint(elementId, calledForCheckoutAdd, addressConstraint);
				} else {
					listener.onEditAddress(elementId, calledFrom, calledForCheckoutAdd);
				}
				break;
			case AddressListCalledFrom.FINALISE_ORDER_SET_LOCALITY:
			case AddressListCalledFrom.FINALISE_ORDER_SET_SHIPPING:
				// A pickup point whose status is not 1 goes to the pickup editor instead of being
				// chosen. For example, status 0 opens the editor, while status 1 or a personal
				// address becomes the shipping choice.
				if (isPickupPoint && address.status != 1) {
					listener.onEditPickupPoint(elementId, calledForCheckoutAdd, addressConstraint);
				} else {
					// With per-vendor delivery methods, pickup and personal shipping ids are
					// stored in separate slots; otherwise a single shipping id is replaced.
					if (CheckoutConfigHelper.INSTANCE.isDeliveryMethodsPerVendorEnabled()) {
						if (isPickupPoint) {
							addressesBo.setPickupShippingAddressId(elementId);
						} else {
							addressesBo.setPersonalShippingAddressId(elementId);
						}
					} else {
						addressesBo.setSingleShippingAddressId(elementId);
					}
					listener.onCheckoutShippingAddressSelected(address);
				}
				break;
			case AddressListCalledFrom.FINALISE_ORDER_SET_BILLING:
				// Billing accepts any entry: the id is stored in AddressesBo before the host is
				// notified.
				addressesBo.setBillingAddressId(elementId);
				listener.onCheckoutBillingAddressSelected(address);
				break;
			case AddressListCalledFrom.ACCOUNT_RETURN_REQUEST:
				// A return request gets only the id; nothing is stored in AddressesBo.
				listener.onReturnRequestAddressSelected(elementId);
				break;
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// requireArguments throws IllegalStateException when no arguments are set, so the fragment
		// has to be built with newInstance or an equal bundle.
		Bundle arguments = requireArguments();
		calledFrom = arguments.getInt(KEY_CALLED_FROM);
		calledForCheckoutAdd = arguments.getBoolean("KEY_CALLED_FOR_CHECKOUT_ADD");
		addressConstraint = arguments.getParcelable("KEY_ADDRESS_CONSTRAINT");

		// When pickup points are disabled, any constraint other than ANY or PERSONAL is logged and
		// widened to ANY, so a pickup-only request falls back to the unrestricted list.
		if (!SettingsUtils.isPickupPointsEnabled()
				&& !addressConstraint.equals(AddressConstraint.ANY)
				&& !addressConstraint.equals(AddressConstraint.PERSONAL)) {
			ErrorLogManager.logException(TAG, "Address type requested:" + addressConstraint + " but pickup points are disabled");
			addressConstraint = AddressConstraint.ANY;
		}

		// Shipping and locality share one screen name; account listing and return request both
		// fall through to the default.
		switch (calledFrom) {
			case AddressListCalledFrom.FINALISE_ORDER_SET_SHIPPING:
				setScreenName("AddressShipping");
				break;
			case AddressListCalledFrom.FINALISE_ORDER_SET_LOCALITY:
				setScreenName("AddressShipping");
				break;
			case AddressListCalledFrom.FINALISE_ORDER_SET_BILLING:
				setScreenName("AddressBilling");
				break;
			default:
				setScreenName("AddressList");
				break;
		}
	}

	@Override
	public boolean onBackPressed() {
		// When the menu is open, back closes it first and consumes the event.
		if (overlay.getVisibility() == View.VISIBLE) {
			toggleFabMenu();
			return true;
		}
		// Next, the host may consume back, for example to abandon a selection; only otherwise does
		// the default handling run.
		if (listener.onAddressSelectCanceled(calledFrom)) {
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void onDeleteAddress(long addressId, int position) {
		// The delete runs as a task; its result reaches handleDeleteResult, which reloads the list
		// on success.
		getTaskManager().performTask(new DeleteAddressTask(addressId));
	}

	@Nullable
	@Override
	public String onGetActionBarCloseConfirmationMessage() {
		// A confirmation is asked only in return-request mode while a return is in progress; the
		// cast matches the ShopDataFragment that onViewCreated uses for this mode, and null means
		// close without asking.
		return calledFrom == AddressListCalledFrom.ACCOUNT_RETURN_REQUEST
				&& ((ShopDataFragment) getDataFragment()).getReturnsBo().isReturnInProgress() ?
				dataManager.getLocalization(R.string.return_in_progress_leave) : null;
	}

	@Override
	public String onGetActionBarTitle() {
		switch (calledFrom) {
			case AddressListCalledFrom.ACCOUNT_LISTING:
				return getString(R.string.address_list_title_account);
			case AddressListCalledFrom.ACCOUNT_RETURN_REQUEST:
				return getString(R.string.address_list_title_return);
			case AddressListCalledFrom.FINALISE_ORDER_SET_BILLING:
				return getString(R.string.address_list_title_billing);
			case AddressListCalledFrom.FINALISE_ORDER_SET_SHIPPING:
				return getString(R.string.address_list_title_shipping);
			case AddressListCalledFrom.FINALISE_ORDER_SET_LOCALITY:
				return getString(R.string.address_list_title_locality);
			default:
				return "";
		}
	}

	@Override
	public void onLoadingRetry(int attempt) {
		// Retrying from the error state shows the loader again and repeats the fetch.
		loadingLayout.startLoading();
		startAddressListTask();
	}

	@Override
	public void onPickupItemSelected(FdPickupPointView view, int position) {
		// The position is used as an index into AddressesBo's pickup list, so it has to follow the
		// order in which the pickup adapter shows items.
		Address address = addressesBo.getPickupAddress().get(position);
		listener.onEditPickupPoint(address.addressId, calledForCheckoutAdd, addressConstraint);
	}

	@Override
	public void onPickupItemClick(FdPickupPointView view, int position) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// The listener is registered before pending results are posted at the end, so results that
		// finished while the fragment was stopped reach it.
		registerTaskListener(this);
		// While an error is shown, nothing reloads on its own; the user has to retry through
		// onLoadingRetry.
		if (!loadingLayout.isDisplayingError()) {
			// Cached data is shown at once without a new request.
			if (addressesBo.isAddressDataLoaded()) {
				refreshAddressList();
				loadingLayout.stopLoading();
			} else {
				loadingLayout.startLoading();
				startAddressListTask();
			}
		}
		getTaskManager().postPendingResults();
	}

	@Override
	public void onStop() {
		// Unregistering here keeps task callbacks away from the views while the fragment is
		// stopped; onStart delivers any pending results.
		unregisterTaskListener();
		super.onStop();
	}

	@Override
	public void onTaskComplete(Task task, TaskResult taskResult) {
		// The list is rebuilt after every address result, including errors, so it always shows
		// whatever AddressesBo currently holds.
		if (task instanceof AddressesListTask) {
			//noinspection unchecked
			FdApiResult<CustomerAddressResponseData> result = (FdApiResult<CustomerAddressResponseData>) taskResult.getContent();
			handleAddressesResult(result);
			refreshAddressList();
		} else if (task instanceof DeleteAddressTask) {
			// The delete result is read only for its type and error, so its payload type is left
			// as a wildcard.
			FdApiResult<?> result = (FdApiResult<?>) taskResult.getContent();
			handleDeleteResult(result);
		}
	}

	@Override
	public void onTaskProgress(Task task, int progress, Object progressData) {
	}

	private void toggleFabMenu() {
		// The current state is passed before it is flipped: false opens the menu, then the flag
		// becomes true.
		animateFabMenu(fabsExpanded);
		fabsExpanded = !fabsExpanded;
	}

	/**
	 * On success the response is cached and the loader hidden; on error the message stays in the
	 * loading layout, which stops onStart from reloading. Other result types leave the loader as
	 * it is.
	 */
	private void handleAddressesResult(FdApiResult<CustomerAddressResponseData> result) {
		switch (result.getType()) {
			case FdApiResult.TYPE_SUCCESS:
				addressesBo.setAddressesResponseData(result.getResponse());
				loadingLayout.stopLoading();
				break;
			case FdApiResult.TYPE_ERROR:
				loadingLayout.stopLoading(result.getError().getMessage());
				break;
		}
	}

	private void handleDeleteResult(FdApiResult<?> result) {
		switch (result.getType()) {
			case FdApiResult.TYPE_SUCCESS:
				startAddressListTask();
				break;
			case FdApiResult.TYPE_ERROR:
				// A failed delete only shows a message; the list stays as it was.
				requireBaseActivity().showMessage(result.getError().getMessage());
				break;
		}
	}

	/**
	 * The argument is the current state, not the target: false opens the menu. The opened overlay
	 * becomes clickable, so a tap outside the buttons closes the menu again.
	 */
	private void animateFabMenu(Boolean expand) {
		if (!expand) {
			addPickupFab.startAnimation(showAnimation);
			addAddressFab.startAnimation(showAnimation);
			overlay.startAnimation(showAnimation);
			addPickupFab.setVisibility(View.VISIBLE);
			addAddressFab.setVisibility(View.VISIBLE);
			overlay.setClickable(true);
			overlay.setVisibility(View.VISIBLE);
			animateFabIcon(true);
			toggleFab.setText(dataManager.getLocalization(R.string.address_fab_close));
			// The buttons are extended on opening so their labels show even if scrolling had
			// shrunk them.
			toggleFab.extend();
			addAddressFab.extend();
			addPickupFab.extend();
		} else {
			addPickupFab.startAnimation(hideAnimation);
			addAddressFab.startAnimation(hideAnimation);
			overlay.startAnimation(hideAnimation);
			addAddressFab.setVisibility(View.GONE);
			addPickupFab.setVisibility(View.GONE);
			overlay.setClickable(false);
			toggleFab.setText(dataManager.getLocalization(R.string.address_fab_add));
			overlay.setVisibility(View.GONE);
			animateFabIcon(false);
		}
	}

	/**
	 * Driven by the scroll listener; extendFab and shrinkFab skip buttons already in the requested
	 * state, so repeated scroll events do not call extend or shrink again.
	 */
	private void setFabsExtended(boolean setExtended) {
		if (setExtended) {
			extendFab(toggleFab);
			extendFab(addAddressFab);
			extendFab(addPickupFab);
		} else {
			shrinkFab(toggleFab);
			shrinkFab(addAddressFab);
			shrinkFab(addPickupFab);
		}
	}

	/**
	 * Loads the animations that animateFabMenu plays, so it must run before the menu can open.
	 * When both types are allowed, the toggle keeps its layout visibility and the add buttons
	 * appear through animateFabMenu.
	 */
	private void setupFabs(boolean setupAddress, boolean setupPickup) {
		showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_menu_show);
		hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_menu_hide);

		String pickupText = dataManager.getLocalization(R.string.address_add_pickup_point);
		String toggleText = dataManager.getLocalization(R.string.address_fab_add);
		String addAddressText = dataManager.getLocalization(R.string.address_add_delivery);

		addPickupFab.setText(pickupText);
		toggleFab.setText(toggleText);
		addAddressFab.setText(addAddressText);

		addAddressFab.extend();
		toggleFab.extend();
		addPickupFab.extend();

		// With only one address type allowed, show its add button directly instead of the menu toggle
		if (setupAddress && !setupPickup) {
			toggleFab.setVisibility(View.GONE);
			addAddressFab.setVisibility(View.VISIBLE);
		} else if (setupPickup && !setupAddress) {
			toggleFab.setVisibility(View.GONE);
			addPickupFab.setVisibility(View.VISIBLE);
		}

		toggleFab.setOnClickListener(this::onFabToggleClick);
		addAddressFab.setOnClickListener(this::onAddAddressClick);
		addPickupFab.setOnClickListener(this::onAddPickupClick);
		overlay.setOnClickListener(this::onOverlayClick);
	}

	/**
	 * Locality mode shows the locality selector row and turns off action bar elevation in
	 * onViewCreated.
	 */
	private boolean isLocalityMode() {
		return calledFrom == AddressListCalledFrom.FINALISE_ORDER_SET_LOCALITY;
	}

	private void shrinkFab(ExtendedFloatingActionButton v) {
		if (v.isExtended()) {
			v.shrink();
		}
	}

	/**
	 * Animates the toggle icon's drawable level from 0 to 5000 when opening, and back when
	 * closing, over 200 ms; a toggle without an icon is skipped.
	 */
	private void animateFabIcon(boolean activate) {
		Drawable drawable = toggleFab.getIcon();
		if (drawable == null) {
			return;
		}

		ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "level", activate ? 0 : 5000, activate ? 5000 : 0);
		animator.setDuration(200);
		animator.setRepeatCount(0);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	private void extendFab(ExtendedFloatingActionButton v) {
		if (!v.isExtended()) {
			v.extend();
		}
	}

	private void onLocalitySelectClick(View v) {
		listener.onAddressListSelectLocality();
	}

	private void onFabToggleClick(View v) {
		toggleFabMenu();
	}

	/**
	 * The add button uses the same edit callback as an existing address, with id 0.
	 */
	private void onAddAddressClick(View v) {
		listener.onEditAddress(0, calledFrom, calledForCheckoutAdd);
	}

	private void onAddPickupClick(View v) {
		listener.onEditPickupPoint(0, calledForCheckoutAdd, addressConstraint);
	}

	private void onOverlayClick(View v) {
		toggleFabMenu();
	}

	public void startAddressListTask() {
		// Cart bids are sent only when checkoutBo is set, which onViewCreated does for shipping
		// and locality; other modes pass null.
		getTaskManager().performTask(new AddressesListTask(checkoutBo != null ? CommonUtils.getBids(checkoutBo.getCartData()) : null, 0));
	}

	private void refreshAddressList() {
		// The constraint filters the entries; pickup handling is passed to the adapter as allowed
		// only for account listing and locality mode.
		List<Address> items = addressesBo.getAllAddresses(addressConstraint);

		boolean isPickupAllowed = calledFrom == AddressListCalledFrom.ACCOUNT_LISTING || calledFrom == AddressListCalledFrom.FINALISE_ORDER_SET_LOCALITY;

		adapter.setData(items, getContext(), isPickupAllowed);

		// The empty view and the list are shown in turn, never both at once.
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The menu starts closed each time the view is created.
		fabsExpanded = false;

		// Account modes share ShopDataFragment's AddressesBo and checkout modes share
		// OrderDataFragment's; only shipping and locality also take the CheckoutBo, so only they
		// send cart bids when loading.
		switch (calledFrom) {
			case AddressListCalledFrom.ACCOUNT_LISTING:
			case AddressListCalledFrom.ACCOUNT_RETURN_REQUEST:
				addressesBo = ((ShopDataFragment) super.getDataFragment()).getAddressesBo();
				break;
			case AddressListCalledFrom.FINALISE_ORDER_SET_LOCALITY:
			case AddressListCalledFrom.FINALISE_ORDER_SET_SHIPPING:
				addressesBo = ((OrderDataFragment) super.getDataFragment()).getAddressesBo();
				checkoutBo = ((OrderDataFragment) super.getDataFragment()).getCheckoutBo();
				break;
			case AddressListCalledFrom.FINALISE_ORDER_SET_BILLING:
				addressesBo = ((OrderDataFragment) super.getDataFragment()).getAddressesBo();
				break;
			default:
				ErrorLogManager.logException(TAG, "Fatality called from");
				break;
		}

		loadingLayout = view.findViewById(R.id.address_list_loading);
		loadingLayout.setErrorListener(this);

		emptyView = view.findViewById(R.id.address_list_empty);

		toggleFab = view.findViewById(R.id.address_list_fab);
		addAddressFab = view.findViewById(R.id.address_list_fab_add_address);
		addPickupFab = view.findViewById(R.id.address_list_fab_add_pickup_point);
		overlay = view.findViewById(R.id.address_list_overlay);

		// Worked cases: type -100 gives only the address button; type 0 gives both buttons behind
		// the toggle; any other value gives only the pickup button.
		AddressConstraint constraint = addressConstraint;
		int constraintType = constraint.getType();
		boolean setPickup = constraintType != -100;
		boolean setAddress = constraintType == 0 || constraintType == -100;
		setupFabs(setAddress, setPickup);

		recyclerView = view.findViewById(R.id.address_list_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new AddressListAdapter(this, false, calledFrom);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new AddressDividerItemDecoration(requireContext()));

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Scroll deltas within the scaled touch slop count as neither up nor down.
			private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				// Buttons extend when scrolling up past the slop or at either end of the list, and
				// shrink only when scrolling down past it. With a slop of 8 in mid-list, dy=5
				// changes nothing and dy=20 shrinks them.
				if (isScrollingUp(dy) || !canScrollUp(recyclerView) || !canScrollDown(recyclerView)) {
					setFabsExtended(true);
				} else if (isScrollingDown(dy)) {
					setFabsExtended(false);
				}
			}

			private boolean isScrollingUp(int dy) {
				return dy < -touchSlop;
			}

			private boolean isScrollingDown(int dy) {
				return dy > touchSlop;
			}

			private boolean canScrollUp(RecyclerView recyclerView) {
				return recyclerView.canScrollVertically(-1);
			}

			private boolean canScrollDown(RecyclerView recyclerView) {
				return recyclerView.canScrollVertically(1);
			}
		});

		// The locality row asks the host to pick a locality; it is shown only in locality mode,
		// where the action bar elevation is also turned off.
		view.findViewById(R.id.address_list_locality).setOnClickListener(this::onLocalitySelectClick);
		View localityLayout = view.findViewById(R.id.address_list_locality);
		if (isLocalityMode()) {
			getActionBarFragment().setElevationEnabled(false, false);
			localityLayout.setVisibility(View.VISIBLE);
		} else {
			getActionBarFragment().setElevationEnabled(true, false);
			localityLayout.setVisibility(View.GONE);
		}
	}

}
