/*
 * Collects the parts of a return request (order and products, return method, pickup address or
 * point, refund method) and submits them as a ReturnAddTask. Data loads in a fixed chain through
 * TaskManager tasks: addresses, then refund methods, then return methods. Each result arrives in
 * onTaskComplete and either starts the next load or calls refreshViews. Other screens report
 * choices back through the public callbacks, which reset any choices that depend on the changed
 * one and redraw the summary rows. Loaded lists and the in-progress flag live in business objects
 * owned by ShopDataFragment, while the selections are fields kept in the instance Bundle; when the
 * rtr_perform_click remote flag is on, the screen taps the next unfilled row itself.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.firebase.FdFirebaseFirestore;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.account.models.PickupSource;
import com.cymerio.android.section.account.models.ReturnContact;
import com.cymerio.android.section.account.tasks.AddressesListTask;
import com.cymerio.android.section.account.tasks.RefundListTask;
import com.cymerio.android.section.account.tasks.ReturnAddTask;
import com.cymerio.android.section.account.tasks.ReturnMethodsTask;
import com.cymerio.android.section.account.tasks.ReturnOrderListTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.models.RefundMethod;
import com.cymerio.apicalls.models.RefundMethodsResponseData;
import com.cymerio.apicalls.models.ReturnAddMethod;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnAddRefund;
import com.cymerio.apicalls.models.ReturnAddRequestData;
import com.cymerio.apicalls.models.ReturnMethod;
import com.cymerio.apicalls.models.ReturnMethodsRequestDataProduct;
import com.cymerio.apicalls.models.ReturnMethodsResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReturnAddFragment extends BaseFragment implements TaskManager.TaskListener, View.OnClickListener, LoadingLayout.LoadingLayoutRetryListener
{
	/**
	 * checkFragmentListenerImplementation casts the fragment listener to this type, so the host
	 * must implement it to receive navigation requests and the final success notice.
	 */
	public interface ReturnAddFragmentListener
	{
		void onAddReturnToSelectRefundMethodScreen(@NonNull ArrayList<Integer> ids, int selectedId);
		void onAddReturnToReturnOrdersScreen(long selectedOrderId, ArrayList<ReturnAddProduct> selectedProducts);
		void onAddReturnToReturnMethodsScreen(@Nullable ArrayList<ReturnAddProduct> products, @Nullable String returnMethod);
		void onAddReturnRequestToAddressSelection(@NonNull String type, @Nullable ReturnContact returnContact);
		void onReturnRequestAdded();
	}

	/**
	 * Type strings compared with selectedReturnMethod; COURIER is the only case handled
	 * separately, taking a personal address id, while other types go through pickup points.
	 */
	public interface ReturnMethodType
	{
		String COURIER = "courier";
		String PRIORI_POST_OFFICE_RETURN = "priori-post-office-return";
	}

	public static ReturnAddFragment newInstance()
	{
		return new ReturnAddFragment();
	}

	/**
	 * Bundle keys, one per selection field, written in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String SELECTED_ORDER_ID = "selected_order_id";
	private static final String SELECTED_PRODUCTS = "selected_products";
	private static final String SELECTED_ADDRESS_ID = "selected_address_id";
	private static final String SELECTED_PICKUP_ID = "selected_pickup_id";
	private static final String SELECTED_PICKUP_SOURCE = "selected_pickup_source";
	private static final String SELECTED_REFUND_METHOD = "selected_refund_method";
	private static final String SELECTED_RETURN_METHOD = "selected_return_method";
	private static final String SELECTED_RETURN_CONTACT = "selected_return_contact";

	private LoadingLayout loadingLayout;
	private ViewSwitcher viewSwitcher;
	private FdTextView emptyStateText;
	private FdProgressButton submitButton;
	private FdTextView productsText;
	private FdTextView returnMethodText;
	private FdTextView returnMethodInfoText;
	private FdTextView pickupText;
	private FdTextView refundText;
	private View ordersButton;
	private View returnMethodButton;
	private View pickupButton;
	private View refundButton;

	private ReturnAddFragmentListener listener;
	private Animation blinkAnimation;
	private ReturnsBo returnsBo;
	private AddressesBo addressesBo;
	private PickupPointsBo pickupPointsBo;
	/**
	 * Zero means no order is chosen; refund selection and submit both require a non-zero value.
	 */
	private long selectedOrderId;
	/**
	 * Holds ReturnAddProduct items; only items whose isSelected() is true count as chosen anywhere
	 * in this class.
	 */
	private ArrayList selectedProducts;
	/**
	 * Courier returns use selectedAddressId and all other types use selectedPickupId; zero means
	 * unset in both.
	 */
	private long selectedAddressId;
	private long selectedPickupId;
	/**
	 * Used together with selectedPickupId to look up the pickup point in pickupPointsBo.
	 */
	private PickupSource pickupSource;
	private RefundMethod selectedRefundMethod;
	private String selectedReturnMethod;


	/**
	 * Name and phone for a pickup point return; sent only for non-courier methods.
	 */
	private ReturnContact returnContact;

	public ReturnAddFragment() {}

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.fragment_return_add;
	}

	@Override
	protected @NonNull
	ShopDataFragment getDataFragment() {
		return (ShopDataFragment)super.getDataFragment();
	}

	@Override
	protected void checkFragmentListenerImplementation() {
		listener = (ReturnAddFragmentListener)getFragmentListener();
	}

	@Override
	public String onGetActionBarTitle() {
		return getString(R.string.CUST_RETURNS_REQUEST);
	}

	@Override
	public int onGetActionBarFlags() {

		return 1;
	}

	@Override
	public String onGetActionBarCloseConfirmationMessage() {
		// A message is returned only while returnsBo marks a return in progress; null lets the
		// screen close without asking.
		return returnsBo.isReturnInProgress() ? dataManager.getLocalization(R.string.CUST_RETURNS_CANCEL_CONFIRMATION) : null;
	}

	@Nullable
	@Override
	protected String onBackConfirmationMessage() {
		// The back key uses the same rule as the action bar close button.
		return onGetActionBarCloseConfirmationMessage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Restores every selection saved in onSaveInstanceState; on first creation the fields keep
		// their zero and null defaults.
		if(savedInstanceState != null)
		{
			selectedOrderId = savedInstanceState.getLong(SELECTED_ORDER_ID);
			selectedProducts = savedInstanceState.getParcelableArrayList(SELECTED_PRODUCTS);
			selectedAddressId = savedInstanceState.getLong(SELECTED_ADDRESS_ID);
			selectedPickupId = savedInstanceState.getLong(SELECTED_PICKUP_ID);
			pickupSource = savedInstanceState.getParcelable(SELECTED_PICKUP_SOURCE);
			selectedRefundMethod = savedInstanceState.getParcelable(SELECTED_REFUND_METHOD);
			selectedReturnMethod = savedInstanceState.getString(SELECTED_RETURN_METHOD);
			returnContact = savedInstanceState.getParcelable(SELECTED_RETURN_CONTACT);
		}

		setScreenName("ReturnAdd");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// These are fetched again each time the view is created, so data loaded earlier survives
		// in the data fragment across view recreation.
		returnsBo = getDataFragment().getReturnsBo();
		addressesBo = getDataFragment().getAddressesBo();
		pickupPointsBo = getDataFragment().getPickupPointsBo();

		// Loaded once here and reused by blinkView for any row that needs attention.
		blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

		loadingLayout = view.findViewById(R.id.return_add_loading);
		viewSwitcher = view.findViewById(R.id.return_add_main_viewswitcher);
		emptyStateText = view.findViewById(R.id.return_add_empty_label);

		submitButton = view.findViewById(R.id.return_add_submit_button);
		productsText = view.findViewById(R.id.return_add_products_text);
		ordersButton = view.findViewById(R.id.return_add_products_button);
		returnMethodText = view.findViewById(R.id.return_add_return_method_text);
		returnMethodInfoText = view.findViewById(R.id.return_add_return_method_info);
		returnMethodButton = view.findViewById(R.id.return_add_return_method_button);
		pickupText = view.findViewById(R.id.return_add_pickup_text);
		pickupButton = view.findViewById(R.id.return_add_pickup_button);
		refundText = view.findViewById(R.id.return_add_refund_text);
		refundButton = view.findViewById(R.id.return_add_refund_button);

		loadingLayout.setErrorListener(this);

		ordersButton.setOnClickListener(this);
		returnMethodButton.setOnClickListener(this);
		pickupButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Nothing is registered or loaded while the activity is about to restart.
		if(willActivityRestart())
		{
			return;
		}

		// The listener is registered before pending results are posted, so tasks that finished
		// while stopped are delivered to onTaskComplete now.
		registerTaskListener(this);
		getTaskManager().postPendingResults();

		// While an error is shown, loading waits for onLoadingRetry instead of starting again.
		if(!loadingLayout.isDisplayingError())
		{
			loadData();

			updateOrdersState();
		}
	}

	@Override
	public void onStop()
	{
		// Unregistering here leaves results that finish while stopped pending until onStart posts
		// them.
		unregisterTaskListener();
		super.onStop();
	}

	@Override
	public void onTaskProgress(Task task, int progress, Object result) {/* Do nothing */}

	@Override
	public void onTaskComplete(Task task, TaskResult result)
	{
		if(task instanceof AddressesListTask)
		{
			onAddressesLoaded((FdApiResult)result.getContent());
		}

		if(task instanceof ReturnAddTask)
		{
			onReturnAddResult((ReturnAddTask)task, (FdApiResult)result.getContent());
		}
		else if(task instanceof RefundListTask)
		{
			onRefundMethodsLoaded((FdApiResult)result.getContent());
		}
		else if(task instanceof ReturnMethodsTask)
		{
			// The flag stored on the task when it was started tells the handler whether to walk
			// the user on to the next step.
			handleReturnMethodsResult(
					((ReturnMethodsTask)task).isShouldAutoOpenReturnMethodsSelector(),
					(FdApiResult)result.getContent());
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each row checks its prerequisite first; if it is missing, the row that must be filled
		// first blinks instead of navigating.
		switch(v.getId())
		{
			case R.id.return_add_products_button:
				listener.onAddReturnToReturnOrdersScreen(selectedOrderId, selectedProducts);
				break;
			case R.id.return_add_return_method_button:
				if(canSelectReturnMethod())
				{
					listener.onAddReturnToReturnMethodsScreen(selectedProducts, selectedReturnMethod);
				}
				else
				{
					blinkView(productsText);
				}
				break;
			case R.id.return_add_pickup_button:
				if(hasReturnMethod())
				{
					listener.onAddReturnRequestToAddressSelection(selectedReturnMethod, returnContact);
				}
				else
				{
					blinkView(returnMethodText);
				}
				break;
			case R.id.return_add_refund_button:
				if(canSelectRefundMethod())
				{
					// Refund method ids for the chosen order come from returnsBo; with none,
					// loading stops and an app error is logged, and no screen opens.
					ArrayList<Integer> ids = returnsBo.getReturnRefundMethods(selectedOrderId);
					if(ids != null && ids.size() > 0)
					{
						// 0 is passed when no refund method has been chosen yet.
						int selectedRefMethodId = selectedRefundMethod != null ? selectedRefundMethod.id : 0;

						listener.onAddReturnToSelectRefundMethodScreen(
								ids,
								selectedRefMethodId);
					}
					else
					{
						loadingLayout.stopLoading();
						ErrorLogManager.logAppError("ReturnAdd", "NO_REFUND_METHOD", "No refund method for order:" + selectedOrderId);
					}
				}
				else
				{
					blinkView(productsText);
				}
				break;
			case R.id.return_add_submit_button:
				submitReturnIfAvailable();
				break;
		}
	}

    @Override
	public boolean onPopupButtonClicked(int id, int buttonId, Bundle data)
	{
		switch(id)
		{
			// return request added confirmation
			case 101:
				// Popup 101 is the success confirmation shown by onReturnAddResult; all cached
				// return data is cleared so the next request starts fresh.
				returnsBo.clear();
				returnsBo.clearOrders();
				returnsBo.clearRmaListData();
				listener.onReturnRequestAdded();
				return true;
			// close screen confirmation
			case 1005:
				// Only button 0 discards the draft; the base class handles the popup either way.
				if(buttonId == 0)
				{
					returnsBo.clear();
				}
				return super.onPopupButtonClicked(id, buttonId, data);
		}
		return super.onPopupButtonClicked(id, buttonId, data);
	}

	@Override
	public void onLoadingRetry(int state)
	{
		// Retry restarts the load chain from the first piece of data that is still missing.
		loadData();
	}

	private void handleReturnMethodsResult(boolean shouldAutoOpenReturnMethodsSelector, FdApiResult result) {
		// On failure nothing is stored, but the views are still refreshed so the loading state
		// ends.
		if (result.getType() == FdApiResult.TYPE_SUCCESS) {
			ReturnMethodsResponseData data = (ReturnMethodsResponseData) result.getResponse();

			returnsBo.setReturnMethods(data.returnMethods);
		}
		refreshViews(shouldAutoOpenReturnMethodsSelector);
	}

	private void onAddressesLoaded(FdApiResult result)
	{
		// A failed address load still continues the chain, so later data is requested anyway.
		if(result.getType() == FdApiResult.TYPE_SUCCESS)
		{
			CustomerAddressResponseData data = (CustomerAddressResponseData)result.getResponse();
			addressesBo.setAddressesResponseData(data);
		}
		if(!returnsBo.areReturnRefundMethodsLoaded())
		{
			loadRefundMethods();
		}
		else if (!returnsBo.areReturnMethodsLoaded())
		{
			loadReturnMethods(false);
		}
		else
		{
			refreshViews(false);
		}
	}

	/**
	 * Defaults are resolved and prefilled before the rows are drawn, so the rows show the
	 * prefilled choices.
	 */
	private void refreshViews(boolean shouldAutoOpenReturnMethodsSelector)
	{
		resolveReturnMethod();
		prefillPickupDefaults();
		prefillRefundMethod();
		updateProductsView();
		updateReturnMethodView();
		updatePickupView();
		updateRefundView();
		updateReturnInProgress();

		loadingLayout.stopLoading();//stop loading after all other fields are set

		// Auto-advance taps the first missing step in order: return method (only when an order is
		// set), then refund, then pickup. Example: order set, method set, refund null, so the
		// refund row is tapped.
		if (shouldAutoOpenReturnMethodsSelector && FirebaseRemoteConfig.getInstance().getBoolean("rtr_perform_click")) {
			if (this.selectedReturnMethod == null && this.selectedOrderId != 0) {
				returnMethodButton.performClick();
			} else if (selectedRefundMethod == null) {
				refundButton.performClick();
			} else if (selectedAddressId == 0 && selectedPickupId == 0) {
				pickupButton.performClick();
			}
		}
	}

    /**
     * Same continuation as onAddressesLoaded: a failed refund load still moves on to return
     * methods or a refresh.
     */
    private void onRefundMethodsLoaded(FdApiResult result)
	{
		if(result.getType() == FdApiResult.TYPE_SUCCESS)
		{
			RefundMethodsResponseData refundMethodsResponseData = (RefundMethodsResponseData)result.getResponse();
			returnsBo.setRefundMethods(refundMethodsResponseData, dataManager.getCurrentCustomer());
		}
		if (!returnsBo.areReturnMethodsLoaded()) {
			loadReturnMethods(false);
		} else {
			refreshViews(false);
		}
	}

	/**
	 * Overload for pickup point returns: the point id and source are copied from the contact, so
	 * the pickup row shows that point.
	 */
	public void updateAddReturnAddress(@NonNull ReturnContact returnContact) {
		loadingLayout.startLoading();
		this.returnContact = returnContact;
		this.selectedPickupId = returnContact.getPointId();
		this.pickupSource = returnContact.getPointSource();
		updatePickupView();
		updateReturnInProgress();
		// With the flag on and no refund yet, the refund row is tapped, and loading stops through
		// that path; otherwise loading stops here.
		if (FirebaseRemoteConfig.getInstance().getBoolean("rtr_perform_click") && selectedRefundMethod == null) {
			refundButton.performClick();
		} else {
			loadingLayout.stopLoading();//stop loading after all other fields are set
		}
	}

	/**
	 * Overload for courier returns: only the address id changes, and the contact and pickup point
	 * are left as they are.
	 */
	public void updateAddReturnAddress(long addressId)
	{
		loadingLayout.startLoading();
		selectedAddressId = addressId;
		updatePickupView();
		updateReturnInProgress();
		if (FirebaseRemoteConfig.getInstance().getBoolean("rtr_perform_click") && selectedRefundMethod == null) {
			refundButton.performClick();
		} else {
			loadingLayout.stopLoading();//stop loading after all other fields are set
		}
	}

	/**
	 * Loading starts here and ends in refreshViews or, after a return methods reload, in its
	 * result handler.
	 */
	public void onReturnProductsSelected(long selectedOrderId, ArrayList<ReturnAddProduct> products)
	{
		loadingLayout.startLoading();
		/* Check order change */
		if(this.selectedOrderId != selectedOrderId)
		{
			// A new order invalidates every downstream choice, including refund method and
			// contact.
			selectedRefundMethod = null;
			selectedReturnMethod = null;
			selectedAddressId = 0;
			selectedPickupId = 0;
			pickupSource = null;
			returnContact = null;
		}
		else if(
				(products != null && this.selectedProducts == null) ||
				(products == null && this.selectedProducts != null) ||
				(products != null && !products.equals(this.selectedProducts)))
		{
			selectedReturnMethod = null;
			selectedAddressId = 0;
			selectedPickupId = 0;
			pickupSource = null;
		}

		if (selectedReturnMethod == null)
		{
			// The return methods cached for the previous product set no longer apply, so the check
			// below reloads them for the new set.
			returnsBo.clearReturnMethods();
		}


		this.selectedProducts = products;
		// With no product selected the order id becomes 0, which disables refund selection and
		// submit. Example: deselecting every product of order 5 gives selectedOrderId 0.
		if (hasSelectedProducts())
		{
			this.selectedOrderId = selectedOrderId;
		}
		else
		{
			this.selectedOrderId = 0;
		}

		// true asks for auto-advance once the methods are ready.
		if (!returnsBo.areReturnMethodsLoaded()) {
			loadReturnMethods(true);
		} else {
			refreshViews(true);
		}
	}

	public void onReturnMethodSelected(@NonNull ReturnMethod returnMethod)
	{
		loadingLayout.startLoading();
		String selectedReturnMethodType = returnMethod.type;
		// Only a non-null type different from the current one clears the pickup choice; picking
		// the same type keeps it.
		if (selectedReturnMethodType != null && !selectedReturnMethodType.equals(this.selectedReturnMethod))
		{
			selectedAddressId = 0;
			selectedPickupId = 0;
			pickupSource = null;
			returnContact = null;
		}

		this.selectedReturnMethod = returnMethod.type;
		prefillPickupDefaults();
		updateReturnMethodView();
		updatePickupView();
		updateReturnInProgress();

		// With the flag on and no address or point yet, the pickup row is tapped next; otherwise
		// loading ends here.
		if (FirebaseRemoteConfig.getInstance().getBoolean("rtr_perform_click") &&
				selectedAddressId == 0 && selectedPickupId == 0) {
			pickupButton.performClick();
		} else {
			loadingLayout.stopLoading();
		}
	}

	public void setSelectedRefundMethod(@NonNull RefundMethod refundMethod)
	{
		// Only the refund row is redrawn; updateRefundView also refreshes the in-progress flag.
		this.selectedRefundMethod = refundMethod;
		updateRefundView();
	}

	/**
	 * Throws IllegalStateException when no refund method is set, so startAddReturnTask fails
	 * before building a request without one.
	 */
	private RefundMethod requireRefundMethod() {
		if (selectedRefundMethod == null) {
			throw new IllegalStateException("Selected refund method should not be null");
		}
		return selectedRefundMethod;
	}

	public void startAddReturnTask()
	{
		// Every request field is read from the current selections at call time.
		final long orderId = this.selectedOrderId;
		final long orderDisplayNumber = returnsBo.getOrderDisplayNumber(orderId);
		final ReturnAddRefund refundRequest = new ReturnAddRefund(requireRefundMethod());
		final ReturnAddMethod methodRequest = new ReturnAddMethod();
		methodRequest.type = selectedReturnMethod;
		// Courier sends the address id as the location; every other type sends the pickup point
		// id.
		methodRequest.return_location_id = (ReturnMethodType.COURIER.equals(methodRequest.type) ? selectedAddressId : selectedPickupId);
		// Name and phone are empty for courier, or when no contact exists; otherwise they come
		// from returnContact.
		methodRequest.customerName =  ReturnMethodType.COURIER.equals(selectedReturnMethod) ? "" : returnContact != null ? returnContact.getContactName() : "";
		methodRequest.customerPhone = ReturnMethodType.COURIER.equals(selectedReturnMethod) ? "" : returnContact != null ? returnContact.getContactPhone() : "";
		// Only products marked selected are sent.
		final ArrayList<ReturnAddProduct> productsRequest = filterSelectedProducts(selectedProducts);
		final List<ReturnMethod> returnMethods = returnsBo.getReturnMethods();
		final ReturnAddRequestData returnAddRequestData = new ReturnAddRequestData(orderId, orderDisplayNumber, refundRequest, methodRequest, productsRequest, returnMethods);
		getTaskManager().performTask(new ReturnAddTask(returnAddRequestData));
		// The button keeps loading until onReturnAddResult stops it.
		submitButton.startLoading();
	}

	private void logReturnAddedEvent(final ReturnAddTask task) {
		// Runs only when the enable_firestore_place_return remote flag is on. The customer id is 0
		// when no customer is loaded. Exceptions are logged and not rethrown, so result handling
		// continues.
		if (FirebaseRemoteConfig.getInstance().getBoolean("enable_firestore_place_return")) {
			try {
				final Customer customer = DataManager.getInstance().getCurrentCustomer();
				final long customerId = customer != null ? customer.customerId : 0L;
				FdFirebaseFirestore.INSTANCE.writeReturnAddedEvent(String.valueOf(customerId), new Gson().toJson(task.getReturnAddRequestData()));
			} catch (Exception e) {
				ErrorLogManager.logException("ReturnAddFragment.writeReturnAddedEvent", e);
			}
		}
	}

	private void onReturnAddResult(ReturnAddTask task, FdApiResult result)
	{
		// The event is logged for any result type, before the type is checked.
		submitButton.stopLoading();
		logReturnAddedEvent(task);
		switch(result.getType())
		{
			// success
			case FdApiResult.TYPE_SUCCESS:
				// The confirmation text depends on whether the chosen refund method carries the
				// noiban flag, so it is checked before the selection is cleared below.
				if(isNoIbanRefund(selectedRefundMethod))
				{
					showPopUp(101, null, getString(R.string.CUST_RETURNS_REQUEST_CONFIRMATION_NO_IBAN), true, getString(R.string.OK));
				}
				else
				{
					showPopUp(101, null, getString(R.string.CUST_RETURNS_REQUEST_CONFIRMATION), true, getString(R.string.OK));
				}
				// Selections are cleared and the in-progress flag dropped, so closing after
				// success asks no confirmation.
				selectedOrderId = 0;
				selectedProducts = null;
				selectedRefundMethod = null;
				selectedAddressId = 0;
				selectedPickupId = 0;
				pickupSource = null;
				returnsBo.setReturnInProgress(false);
				break;
			// error
			case FdApiResult.TYPE_ERROR:
				// Popup 102 shows the server error message; selections stay so the user can retry.
				showPopUp(102, null, result.getError().getMessage(), true, getString(R.string.OK));
				break;
		}
	}

	@Override
	public void onSaveInstanceState(final @NonNull Bundle outState)
	{
		// Mirrors the restore in onCreate; every selection field is written with its own key.
		outState.putLong(SELECTED_ORDER_ID, selectedOrderId);
		outState.putParcelableArrayList(SELECTED_PRODUCTS, selectedProducts);
		outState.putLong(SELECTED_ADDRESS_ID, selectedAddressId);
		outState.putLong(SELECTED_PICKUP_ID, selectedPickupId);
		outState.putParcelable(SELECTED_PICKUP_SOURCE, pickupSource);
		outState.putParcelable(SELECTED_REFUND_METHOD, selectedRefundMethod);
		outState.putString(SELECTED_RETURN_METHOD, selectedReturnMethod);
		outState.putParcelable(SELECTED_RETURN_CONTACT, returnContact);
		super.onSaveInstanceState(outState);
	}

	private void loadData()
	{
		// Starts the first missing load and shows loading; the rest of the chain continues from
		// onTaskComplete. With everything loaded it refreshes at once.
		if(!addressesBo.isAddressDataLoaded())
		{
			loadingLayout.startLoading();
			startAddressListTask();
		}
		else if(!returnsBo.areReturnRefundMethodsLoaded())
		{
			loadingLayout.startLoading();
			loadRefundMethods();
		}
		else if(!returnsBo.areReturnMethodsLoaded())
		{
			loadingLayout.startLoading();
			loadReturnMethods(false);
		}
		else
		{
			refreshViews(false);
		}
	}

	private void loadRefundMethods()
	{
		// A refund list task starts only when an order is selected; with order 0 nothing is
		// requested.
		if(selectedOrderId != 0)
		{
			getTaskManager().performTask(new RefundListTask(selectedOrderId));
		}
	}

	private void loadReturnMethods(boolean shouldAutoOpenReturnMethodsSelector)
	{
		// Without products no request is made; otherwise each selected product becomes one entry
		// with its id and quantity.
		if(selectedProducts != null)
		{
			final ArrayList<ReturnMethodsRequestDataProduct> returnMethodProducts = new ArrayList<>();

			final ArrayList<ReturnAddProduct> products = selectedProducts;
			for(ReturnAddProduct product: products)
			{
				if(product.isSelected())
				{
					ReturnMethodsRequestDataProduct requestProduct = new ReturnMethodsRequestDataProduct();
					requestProduct.id = product.productId;
					requestProduct.qty = product.quantity;

					returnMethodProducts.add(requestProduct);
				}
			}

			getTaskManager().performTask(new ReturnMethodsTask(shouldAutoOpenReturnMethodsSelector, new ReturnMethodsTask.ReturnMethodsRequestDataBuilder()
					.products(returnMethodProducts).build()));
		}
	}

	private void blinkView(FdTextView textView)
	{
		// Loading is stopped first because the auto-advance paths start loading before
		// performClick, and a blocked tap must not leave it running.
		loadingLayout.stopLoading();

		if(blinkAnimation != null && textView != null)
		{
			blinkAnimation.reset();
			textView.startAnimation(blinkAnimation);
		}
	}

	private void startAddressListTask()
	{
		getTaskManager().performTask(new AddressesListTask(null, 1));
	}

	private void updateSubmitButton()
	{
		// Submit needs an order, either an address or a pickup point, and a refund method; the
		// return method is not checked directly here.
		final boolean enabledContinue = selectedOrderId != 0 && (selectedAddressId != 0 || selectedPickupId != 0) && selectedRefundMethod != null ;
		submitButton.setEnabled(enabledContinue);
	}

	private void updateOrdersState()
	{
		// While a ReturnOrderListTask is pending, nothing changes here. Otherwise child 0 shows
		// the summary when orders are available, and child 1 shows the empty state.
		if(getTaskManager().findTask(ReturnOrderListTask.class) == null)
		{
			if(returnsBo.areReturnOrdersAvailable())
			{
				loadingLayout.stopLoading();
				viewSwitcher.setDisplayedChild(0);

				updateSummaryViews();
				submitButton.setTextKey(R.string.RETURNS_REQUEST);
			}
			else
			{
				loadingLayout.stopLoading();
				viewSwitcher.setDisplayedChild(1);

				emptyStateText.setTextKey(R.string.CUST_RETURNS_EMPTY_STATE_MESSAGE);
			}
		}
	}

	private void updateSummaryViews()
	{
		updateProductsView();
		updateReturnMethodView();
		updatePickupView();
		updateRefundView();
	}

	private void updateReturnMethodView()
	{
		boolean hasSelectedReturnMethod = false;
		if(canSelectReturnMethod())
		{
			// The row label uses the method type as a text key; the HTML info line is shown only
			// when additionalInfo is not empty.
			final ReturnMethod returnMethod = resolveReturnMethod();
			if (returnMethod != null)
			{
				returnMethodText.setTextColor(getResources().getColor(R.color.fd_pink_light_alt_2));
				returnMethodText.setTextKey(returnMethod.type);
				if (!TextUtils.isEmpty(returnMethod.additionalInfo))
				{
					returnMethodInfoText.setVisibility(View.VISIBLE);
					FormattingUtils.loadHtml(returnMethodInfoText, returnMethod.additionalInfo);
				}
				else
					returnMethodInfoText.setVisibility(View.GONE);

				hasSelectedReturnMethod = true;
			}
		}

		// Unselected rows show a prompt when products are chosen and the disabled label otherwise.
		if(!hasSelectedReturnMethod)
		{
			if(canSelectReturnMethod())
			{
				returnMethodText.setTextColor(getResources().getColor(R.color.fd_blue));
				returnMethodText.setTextKey(R.string.CUST_RETURNS_RETURN_METHOD_LABEL);
			}
			else
			{
				returnMethodText.setTextColor(getResources().getColor(R.color.fd_blue));
				returnMethodText.setTextKey(R.string.CUST_RETURNS_REFUND_METHOD_DISABLED_LABEL);
			}
		}

		updateSubmitButton();
	}

	private ReturnMethod resolveReturnMethod() {
		// Side effect: with prefill enabled and no method chosen, the backend default becomes
		// selectedReturnMethod. The default is returned even when it is null.
		if (selectedReturnMethod == null && ReturnsConfigHelper.INSTANCE.isPrefillDefaultsEnabled()) {
			final ReturnMethod defaultReturnMethod = returnsBo.getBackendDefaultReturnMethod();
			if(defaultReturnMethod != null){
				selectedReturnMethod = defaultReturnMethod.type;
			}
			return defaultReturnMethod;
		} else {
			return returnsBo.getReturnMethod(selectedReturnMethod);
		}
	}

	/**
	 * Prefills the default return address and pickup point when prefilling defaults is enabled
	 * and no pickup point has been selected yet.
	 */
	private void prefillPickupDefaults() {
		// Runs only while no pickup point is chosen, so a chosen point is never replaced. For
		// courier, while no address is chosen, the first personal address becomes
		// selectedAddressId; a chosen address or an empty list leaves it unchanged.
		if (selectedPickupId == 0 && ReturnsConfigHelper.INSTANCE.isPrefillDefaultsEnabled() && hasReturnMethod()) {
			switch (selectedReturnMethod) {
				case ReturnMethodType.COURIER: {
					List<Address> addresses = addressesBo.getAllAddresses(AddressesBo.AddressConstraint.PERSONAL);
					if (selectedAddressId == 0 && !addresses.isEmpty()) {
						final Address address = addresses.get(0);
						selectedAddressId = address.addressId;
					}
					break;
				}
			}

			// For any method type, the first return point address for that type becomes the pickup
			// point. Example: courier with addresses set both selectedAddressId and
			// selectedPickupId here.
			List<Address> returnPointsAddresses = addressesBo.getReturnPointsAddress(selectedReturnMethod);
			if (!returnPointsAddresses.isEmpty()) {
				final Address address = returnPointsAddresses.get(0);
				String name;
				String phoneNo;
				final List<Address> addresses = addressesBo.getAllAddresses();
				// With no saved addresses the contact uses the customer's full name and no phone;
				// otherwise it uses the first address's name and phone without prefix.
				if (addresses.isEmpty()) {
					Customer customer = dataManager.requireCurrentCustomer();
					name = customer.fullName;
					phoneNo = null;
				} else {
					final AddressFields addressFields = addresses.get(0).fields;
					name = addressFields.fullName;
					phoneNo = addressesBo.getNoPrefixPhone(addressFields);
				}
				// The contact is built with the previous pickupSource; the new source is built
				// after it and set on the contact, so the contact ends with the new one.
				returnContact = new ReturnContact(name, phoneNo,0L, pickupSource);
				returnContact.setPointId(address.pickupPoint.id);
				this.pickupSource = new PickupSource.Builder()
						.courierType(selectedReturnMethod)
						.pickup(address.pickupPoint)
						.returnRequest(true)
						.build();
				returnContact.setPointSource(pickupSource);
				selectedPickupId = address.pickupPoint.id;
			}
		}
	}

	private boolean hasReturnMethod() {
		return selectedReturnMethod != null;
	}

	private boolean canSelectRefundMethod()
	{
		// Refund choice needs both an order id and at least one selected product.
		return selectedOrderId != 0 && hasSelectedProducts();
	}

	private boolean canSelectReturnMethod()
	{
		return hasSelectedProducts();
	}

	private void updatePickupView()
	{
		boolean hasPickupSelection = false;
		if(hasReturnMethod())
		{
			// Prefilling runs before the checks, so a default can fill the row in the same pass.
			prefillPickupDefaults();
			switch(selectedReturnMethod)
			{
				case ReturnMethodType.COURIER:
					// A courier address that no longer exists in addressesBo is reset to 0 before
					// display.
					if (selectedAddressId != 0 && addressesBo.getAddress(selectedAddressId) == null) {
						selectedAddressId = 0L;
					}
					if(selectedAddressId != 0)
					{
						hasPickupSelection = true;
						pickupText.setTextColor(getResources().getColor(R.color.fd_pink_light_alt_2));
						pickupText.setTextKey(FormattingUtils.getFormattedPaymentAddress(addressesBo.getAddress(selectedAddressId), true));
					}
					break;
				default:
					// A pickup point from pickupPointsBo is tried first, then a saved return
					// pickup address with the same id; if neither is found, the choice is cleared.
					final PickupPoint point = pickupPointsBo.getPickupPoint(pickupSource, selectedPickupId);

					final Address address = addressesBo.getReturnPickupAddress(selectedPickupId);

					if(point != null)
					{
						hasPickupSelection = true;
						pickupText.setTextColor(getResources().getColor(R.color.fd_pink_light_alt_2));
						pickupText.setText(point.name);
					}
					else if (address != null) {
						hasPickupSelection = true;
						pickupText.setTextColor(getResources().getColor(R.color.fd_pink_light_alt_2));
						pickupText.setText(address.pickupPoint.name);
					} else {
						//Address/pickup point no longer exists. Reset it.
						selectedPickupId = 0;
						pickupSource = null;
					}
					break;
			}
		}

		// Unselected rows show a pickup prompt once a return method exists, and the disabled label
		// before that.
		if(!hasPickupSelection)
		{
			if(hasReturnMethod())
			{
				pickupText.setTextColor(getResources().getColor(R.color.fd_blue));
				pickupText.setTextKey(R.string.CUST_RETURNS_PICKUP_POINT_LABEL);
			}
			else
			{
				pickupText.setTextColor(getResources().getColor(R.color.fd_blue));
				pickupText.setTextKey(R.string.CUST_RETURNS_PICKUP_DISABLED_LABEL);
			}
		}

		updateSubmitButton();
	}

	private void updateReturnInProgress() {
		// Any one chosen part marks the return as in progress, which turns on the close and back
		// confirmation.
		returnsBo.setReturnInProgress(hasPickupSelection() || hasRefundMethod() || hasSelectedProducts());
	}

	private boolean hasRefundMethod() {
		return selectedRefundMethod != null;
	}

	private boolean hasPickupSelection() {
		// A pickup id counts only together with a pickupSource; a courier address id alone is
		// enough.
		return selectedAddressId != 0 || (pickupSource != null && selectedPickupId != 0);
	}

	private RefundMethod prefillRefundMethod() {
		// With prefill enabled and no refund method chosen, the backend default is adopted when
		// there is one; the current choice is returned either way.
		if (selectedRefundMethod == null && ReturnsConfigHelper.INSTANCE.isPrefillDefaultsEnabled()) {
			final RefundMethod backendRefundMethodPreference = returnsBo.getBackendDefaultRefundMethod();
			if(backendRefundMethodPreference != null){
				selectedRefundMethod = backendRefundMethodPreference;
			}
		}
		return selectedRefundMethod;
	}

	private void updateRefundView()
	{
		boolean hasSelectedRefund = false;
		if(canSelectRefundMethod())
		{
			prefillRefundMethod();
			if(selectedRefundMethod != null)
			{
				// Display priority: the noiban field's name as a text key, else the iban field's
				// value, else the method name.
				final RefundMethod.RefundMethodField iban = findRefundField(selectedRefundMethod, "iban");

				if(isNoIbanRefund(selectedRefundMethod))
				{
					final RefundMethod.RefundMethodField noIban = findRefundField(selectedRefundMethod, "noiban");
					// The noiban field is non-null here, because isNoIbanRefund returned true only
					// after finding it.
					refundText.setTextKey(noIban.name);
				}
				else if(iban != null)
				{
					refundText.setText(iban.value);
				}
				else
					refundText.setTextKey(selectedRefundMethod.name);

				refundText.setTextColor(getResources().getColor(R.color.fd_pink_light_alt_2));
				updateReturnInProgress();
				hasSelectedRefund = true;
			}
		}

		if(!hasSelectedRefund)
		{
			if(canSelectRefundMethod())
			{
				refundText.setTextColor(getResources().getColor(R.color.fd_blue));
				refundText.setTextKey(R.string.CUST_RETURNS_REFUND_METHOD_LABEL);
			}
			else
			{
				refundText.setTextColor(getResources().getColor(R.color.fd_blue));
				refundText.setTextKey(R.string.CUST_RETURNS_REFUND_METHOD_DISABLED_LABEL);
			}
		}

		updateSubmitButton();
	}

	private boolean isNoIbanRefund(RefundMethod refundMethod)
	{
		final RefundMethod.RefundMethodField noIban = findRefundField(refundMethod, "noiban");
		// True only when the noiban value equals "true" exactly, with case. Example: "True" gives
		// false.
		return (noIban != null && TextUtils.equals(Boolean.TRUE.toString(), noIban.value));
	}

	private RefundMethod.RefundMethodField findRefundField(RefundMethod refundMethod, String key)
	{
		// Returns the first field whose key matches, or null when the list is null or nothing
		// matches.
		final ArrayList<RefundMethod.RefundMethodField> fields = refundMethod.fields;
		if(fields != null)
		{
			for(RefundMethod.RefundMethodField field : fields)
			{
				if(key.equals(field.key))
				{
					return field;
				}
			}
		}

		return null;
	}

	private void updateProductsView()
	{
		boolean hasSelectedProducts = false;
		if(hasSelectedProducts())
		{
			// Builds one line per selected product prefixed with "- ". Example: products A and B
			// give "- A\n- B".
			final StringBuilder builder = new StringBuilder();
			if(selectedProducts != null)
			{
				final ArrayList<ReturnAddProduct> products = selectedProducts;
				for(ReturnAddProduct product: products)
				{
					if(product.isSelected())
					{
						hasSelectedProducts = true;
						if(builder.length() > 0)
						{
							builder.append("\n");
						}

						builder.append("- ").append(product.productName);
					}
				}
			}
			productsText.setTextColor(getResources().getColor(R.color.fd_pink_light_alt_2));
			productsText.setText(builder.toString());
		}

		// The prompt is shown whenever nothing was appended, in which case the row goes back to
		// the products label.
		if(!hasSelectedProducts)
		{
			productsText.setTextColor(getResources().getColor(R.color.fd_blue));
			productsText.setTextKey(R.string.CUST_RETURNS_PRODUCTS_LABEL);
		}

		updateSubmitButton();
	}

	private boolean hasSelectedProducts()
	{
		// True as soon as one product is selected; null or all deselected gives false.
		if(selectedProducts != null)
		{
			final ArrayList<ReturnAddProduct> products = selectedProducts;
			for(ReturnAddProduct product: products)
			{
				if(product.isSelected())
				{
					return true;
				}
			}
		}

		return false;
	}

    private ArrayList filterSelectedProducts(ArrayList products)
    {
        // Returns a new list of the selected items, and a null input gives an empty list; each
        // element is cast to ReturnAddProduct.
        final ArrayList productsCollector = new ArrayList();

        if(products != null)
        {
            for(Object object: products)
            {
                ReturnAddProduct product = (ReturnAddProduct)object;
                if(product.isSelected())
                {
                    productsCollector.add(product);
                }
            }
        }

        return productsCollector;
    }

	private void submitReturnIfAvailable()
	{
		// Submit does nothing unless returnsBo reports return orders available.
		if(returnsBo.areReturnOrdersAvailable())
		{
			startAddReturnTask();
		}
	}
}
