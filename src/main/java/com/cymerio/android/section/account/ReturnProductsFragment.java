/*
 * Lets the user pick products from an order to return, with a reason and quantity for each, and
 * then fetches refund methods before passing the selection to the host. It reads orders from the
 * returns object held by the ShopDataFragment and keeps a parallel list of ReturnAddProduct
 * selection records. The visible list is rebuilt from those records each time it changes. A
 * returns config switch picks one of two layouts: one order's products grouped by vendor, or every
 * order, each holding its vendor rows. Item clicks go through the adapter listener into selection
 * logic that keeps the selection inside one vendor group (and, in order mode, one order), asking
 * by popup before starting a new group. Submitting runs a RefundListTask whose result, delivered
 * while the fragment is started, updates the returns object and notifies the host.
 */
package com.cymerio.android.section.account;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.repositories.returns.models.ReturnProductsItem;
import com.cymerio.android.section.account.adapters.ReturnProductsAdapter;
import com.cymerio.android.section.account.adapters.ReturnProductsAnimator;
import com.cymerio.android.section.account.models.ReturnProductVhItem;
import com.cymerio.android.section.account.models.ReturnProductVhItemBanner;
import com.cymerio.android.section.account.models.ReturnProductVhItemGroupOrder;
import com.cymerio.android.section.account.models.ReturnProductVhItemProduct;
import com.cymerio.android.section.account.models.ReturnProductVhItemVendorInfo;
import com.cymerio.android.section.account.tasks.RefundListTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.ui.customer.orderhistory.details.OrderVendorsUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.RefundMethodsResponseData;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnOrder;
import com.cymerio.apicalls.models.ReturnProduct;
import com.cymerio.apicalls.models.ReturnReason;
import com.cymerio.apicalls.models.ReturnReasonQuestion;
import com.cymerio.apicalls.models.ReturnVendorProduct;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ReturnProductsFragment extends BaseFragment implements View.OnClickListener, ReturnProductsAdapter.ReturnProductsAdapterListener, TaskManager.TaskListener  {
	/**
	 * Host callbacks for the reason picker, the quantity picker and the final hand-off; the host
	 * must implement this, since checkFragmentListenerImplementation casts to it.
	 */
	public interface ReturnProductsFragmentListener {
		void onReturnProductQuantityClick(int maxQuantity, ReturnAddProduct selectedProduct);
		void onReturnProductReasonClick(ReturnAddProduct selectedProduct, int index);
		void onReturnRequestProductsSaved(long orderId, ArrayList<ReturnAddProduct> selectedProducts);
	}

	/**
	 * Set by the cast in checkFragmentListenerImplementation; that cast throws ClassCastException
	 * if the host does not implement ReturnProductsFragmentListener.
	 */
	private ReturnProductsFragmentListener listener;

	/**
	 * Value of hash(ArrayList) for the selection, recomputed whenever the selection list is
	 * rebuilt and carried through saved instance state.
	 */
	private int selectedHashCode;
	/**
	 * Taken from the arguments in onCreate; in order mode onProductSelectionConfirmed replaces it
	 * with the order of the last confirmed product, and it is the id sent to RefundListTask and to
	 * the host.
	 */
	private long orderId;
	/**
	 * One selection record per available product, restored from saved state, from the arguments,
	 * or built by buildSelectableProducts.
	 */
	private ArrayList<ReturnAddProduct> selectedProducts;
	/**
	 * Grouped mode only: the vendor groups of the order matching orderId; starts as an empty list
	 * so loops are harmless when no order matches.
	 */
	private List<ReturnVendorProduct> vendorProducts = new ArrayList<>();
	/**
	 * Order mode only: every order from the returns object; stays null in grouped mode.
	 */
	private List<ReturnOrder> orders;
	private RecyclerView recyclerView;
	private FdProgressButton submitButton;
	private ReturnsBo returnsBo;

	/**
	 * Creates a new instance of this fragment.
	 * @param orderId the order the products belong to.
	 * @param selectedProducts the products currently selected by the user.
	 * @return the newly created fragment.
	 */
	public static ReturnProductsFragment newInstance(long orderId, @Nullable ArrayList<ReturnAddProduct> selectedProducts) {
		Bundle args = new Bundle();
		args.putLong("KEY_ORDER_ID", orderId);
		// A null list leaves the key unset, so onCreate reads null and onViewCreated builds fresh
		// records.
		if (selectedProducts != null) {
			ArrayList<ReturnAddProduct> cloneSelectedProducts = new ArrayList<>();
			for (ReturnAddProduct product : selectedProducts) {
				// Each product is wrapped in a new ReturnAddProduct through its copy constructor,
				// so selection changes made here land on new objects rather than on the caller's
				// instances.
				cloneSelectedProducts.add(new ReturnAddProduct(product));
			}

			args.putParcelableArrayList("KEY_SELECTED_PRODUCTS", cloneSelectedProducts);
		}

		ReturnProductsFragment fragment = new ReturnProductsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.fragment_return_products;
	}

	@Override
	protected void checkFragmentListenerImplementation() {
		listener = (ReturnProductsFragmentListener) getFragmentListener();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Nothing to set up when the activity is about to be recreated.
		if (willActivityRestart()) {
			return;
		}

		returnsBo = getDataFragment().getReturnsBo();

		// Takes the first order whose id matches and whose vendorProducts is non-null; if none
		// matches, vendorProducts stays empty.
		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
			List<ReturnOrder> ordersList = returnsBo.getOrders();
			for (ReturnOrder order : ordersList) {
				if (order.orderId == orderId) {
					if (order.vendorProducts != null) {
						this.vendorProducts = order.vendorProducts;
						break;
					}
				}
			}
		} else {
			orders = returnsBo.getOrders();
		}


		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {

			/*
			 * Rebuild the selectable products when there are none yet or when
			 * their number no longer matches the number of available products.
			 */
			int productCount = 0;
			// Counts products across vendor groups; for example, groups with 2 and 3 products give
			// 5, so a restored list of 4 records is discarded and rebuilt, losing its selections.
			for (ReturnVendorProduct vp : vendorProducts) {
				productCount += vp.products.size();
			}

			if (selectedProducts == null || selectedProducts.size() != productCount) {
				selectedProducts = buildSelectableProducts();
				selectedHashCode = hash(selectedProducts);
			}
		} else {
			// Order mode rebuilds only when nothing was restored; a count mismatch is not checked
			// here.
			if (selectedProducts == null) {
				selectedProducts = buildSelectableProducts();
				selectedHashCode = hash(selectedProducts);
			}
		}

		submitButton = view.findViewById(R.id.action_submit);
		submitButton.setTextKey(R.string.account_return_product_submit);
		submitButton.setOnClickListener(this);

		recyclerView = view.findViewById(R.id.returnProductsList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		recyclerView.setItemAnimator(new ReturnProductsAnimator());
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			// Read once when the decoration is created.
			final int spacing = getResources().getDimensionPixelSize(R.dimen.wt_dimen_4x);

			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);

				// Spacing on the left, top and right with zero at the bottom, so the next item's
				// top spacing alone separates two items.
				outRect.set(spacing, spacing, spacing, 0);
			}
		});

		// Builds items from the current records and swaps a new adapter into the list.
		refreshAdapter();
		recyclerView.setAdapter(new ReturnProductsAdapter(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		// Group flags are set on the records before the items that wrap them are rebuilt.
		updateSubmitButton();
		refreshAdapter();
	}

	@Nullable
	@Override
	public String onGetActionBarCloseConfirmationMessage() {
		// Returns the localized close message only while the returns object reports a return in
		// progress, otherwise null.
		return getDataFragment().getReturnsBo().isReturnInProgress() ? dataManager.getLocalization(R.string.generic_alert_close_message) : null;
	}

	@Override
	public String onGetActionBarTitle() {
		return getString(R.string.account_return_product_title);
	}

	@Override
	public int onGetActionBarFlags() {
		return 1;
	}

	@NonNull
	@Override
	protected ShopDataFragment getDataFragment() {
		// The host's data fragment must be a ShopDataFragment, or this cast throws.
		return (ShopDataFragment) super.getDataFragment();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_submit) {
			submitReturn();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onViewCreated, so selectedProducts and orderId are ready when the
		// view is set up.
		Bundle args = requireArguments();
		orderId = args.getLong("KEY_ORDER_ID");

		// Saved state wins over the arguments, so selections made before recreation survive; the
		// hash is computed only when the arguments carry a list.
		if (savedInstanceState != null) {
			selectedProducts = savedInstanceState.getParcelableArrayList("KEY_SELECTED_PRODUCTS");
			selectedHashCode = savedInstanceState.getInt("KEY_SAVED_SELECTED_HASHCODE");
		} else {
			selectedProducts = args.getParcelableArrayList("KEY_SELECTED_PRODUCTS");
			if (selectedProducts != null) {
				selectedHashCode = hash(selectedProducts);
			}
		}
	}



	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Saved under the same key the arguments use, paired with the hash so both come back
		// together in onCreate.
		outState.putParcelableArrayList("KEY_SELECTED_PRODUCTS", selectedProducts);
		outState.putInt("KEY_SAVED_SELECTED_HASHCODE", selectedHashCode);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The listener is registered before pending results are posted, so a RefundListTask that
		// finished while stopped reaches onTaskComplete here.
		registerTaskListener(this);

		getTaskManager().postPendingResults();
	}

	@Override
	public void onStop() {
		// Unregistered before super, so task callbacks that touch the views and the listener only
		// run between onStart and onStop.
		unregisterTaskListener();
		super.onStop();
	}

	@Override
	public void onReturnProductReasonClick(ReturnProductVhItemProduct product, int reasonIndex) {
		listener.onReturnProductReasonClick(product.getSelectedProduct(), reasonIndex);
	}

	@Override
	public void onReturnProductQuantityClick(ReturnProductVhItemProduct product) {
		// The largest quantity offered is the ordered productQuantity of the product.
		listener.onReturnProductQuantityClick(product.getProduct().productQuantity, product.getSelectedProduct());
	}

	private void refreshAdapter() {
		// Builds the whole item list again on every call instead of editing the current one.
		ArrayList<ReturnProductVhItem> items = new ArrayList<>();
		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
			// The banner appears only with two or more vendor groups; a single vendor shows no
			// banner.
			if (!vendorProducts.isEmpty() && vendorProducts.size() > 1) {
				String returnPossibleBannerText = DataManager.getInstance().getLocalization(R.string.return_possible_info_message);
				items.add(new ReturnProductVhItemBanner(returnPossibleBannerText));
			}
			for (ReturnVendorProduct vp : vendorProducts) {
				items.add(new ReturnProductVhItemVendorInfo(vp.vendorInfo));

				for (ReturnProduct product : vp.products) {
					// Linear search by productId for the record of each product; products without
					// a record are left out, and order ids are not compared because grouped mode
					// holds one order.
					Optional<ReturnAddProduct> maybeProduct = selectedProducts.stream().filter(selectedProduct -> selectedProduct.productId == product.productId).findFirst();

					maybeProduct.ifPresent((selectedProduct) -> items.add(new ReturnProductVhItemProduct(product, selectedProduct, null)));
				}
			}
		} else {
			// Each order with non-null vendorProducts becomes one group item holding a vendor
			// header row followed by that vendor's products; orders with null vendorProducts are
			// omitted.
			if (orders != null) {

				for (ReturnOrder order : orders) {
					ArrayList<ReturnProductsItem> returnItems = new ArrayList<>();
					ArrayList<ReturnVendorProduct> vendorProducts = order.vendorProducts;
					if (vendorProducts != null) {
						for (ReturnVendorProduct vp : vendorProducts) {
							returnItems.add(new ReturnProductsItem(OrderVendorsUtils.INSTANCE.getVendorInfoLabel(vp.vendorInfo, requireContext()), null, null, ReturnProductsItem.ReturnOrderProductOverviewType.VENDOR_NAME));
							for (ReturnProduct product : vp.products) {
								for (ReturnAddProduct selectedProduct : selectedProducts) {
									// The null check guards unboxing of the Long orderId; records
									// built in grouped mode carry a null orderId and never match
									// here.
									if (selectedProduct.productId == product.productId && selectedProduct.orderId != null && selectedProduct.orderId == order.orderId) {
										returnItems.add(new ReturnProductsItem(null, product, selectedProduct, ReturnProductsItem.ReturnOrderProductOverviewType.PRODUCT));
									}
								}
							}
						}

						items.add(new ReturnProductVhItemGroupOrder(order.orderId, returnItems));
					}
				}
			}
		}

		// Passing false lets RecyclerView reuse the current views for the new adapter rather than
		// removing and recycling them.
		recyclerView.swapAdapter(new ReturnProductsAdapter(items, this), false);
	}

	@Override
	public void onReturnProductClick(ReturnProductVhItemProduct item) {
		// If the product fits the current selection group the selection proceeds at once;
		// otherwise popup 101 carries the record and its order id, and confirming it resumes in
		// onPopupButtonClicked.
		ReturnAddProduct selectedProduct = item.getSelectedProduct();
		if (areSelectedProductsContainedInReturnVendorProduct(item.getProduct(), item.getSelectedProduct())) {
			onProductSelectionConfirmed(selectedProduct, item.getOrderId());
		} else {
			Bundle b = new Bundle();
			b.putParcelable("KEY_SELECT_NEW_PRODUCT", selectedProduct);
			// In grouped mode the item's order id is null and the key is left unset.
			if (item.getOrderId() != null) {
				b.putLong("KEY_SELECT_NEW_ORDER", item.getOrderId());
			}
			showPopUp(
					101,
					b,
					null,
					dataManager.getLocalization(R.string.error_return_product_selection),
					0,
					false,
					R.string.action_cancel,
					R.string.account_return_product_submit
			);
		}
	}

	/**
	 * Picks the next step for a tapped record: the reason picker, the quantity picker, or a direct
	 * toggle of its selection.
	 */
	private void onProductSelectionConfirmed(ReturnAddProduct selectedProduct, Long orderId) {
		// In order mode the fragment's orderId follows the order of the product just confirmed.
		if (!ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder() && orderId != null) {
			this.orderId = orderId;
		}
		// The reason picker opens only for an unselected record with no reason id whose
		// hasEmptyReason is false; it is given the last reason slot, so three selectedRmaReasons
		// give index 2.
		if (selectedProduct.returnReasonId == 0 && !selectedProduct.isSelected() && !selectedProduct.hasEmptyReason()) {
			listener.onReturnProductReasonClick(selectedProduct, selectedProduct.selectedRmaReasons.size() - 1);
		} else if (selectedProduct.quantity == 0 && selectedProduct.totalQuantity > 1) {
			listener.onReturnProductQuantityClick(selectedProduct.totalQuantity, selectedProduct);
		} else {
			// Passes the inverse of the current state, so tapping a selected record deselects it.
			onNewReturnReasonSelected(selectedProduct, !selectedProduct.isSelected());
		}
	}

	@Override
	public boolean onPopupButtonClicked(int requestCode, int index, Bundle dataBundle) {
		// Index 0 confirms the popup; every other index and request code only goes to super.
		if (requestCode == 101 && index == 0) {
			ReturnAddProduct selectedProduct = dataBundle.getParcelable("KEY_SELECT_NEW_PRODUCT");
			onProductSelectionConfirmed(selectedProduct, dataBundle.getLong("KEY_SELECT_NEW_ORDER"));
		}
		return super.onPopupButtonClicked(requestCode, index, dataBundle);
	}

	/**
	 * False in grouped mode when the product has no vendor group or an empty one; true when
	 * nothing is selected; otherwise true if any selected record's productId is in the same vendor
	 * group, and in order mode shares the order of selectedProduct. Example: with a product of
	 * vendor A selected, a tap on vendor B returns false and the popup appears.
	 */
	public boolean areSelectedProductsContainedInReturnVendorProduct(ReturnProduct product, ReturnAddProduct selectedProduct) {
		ReturnVendorProduct selectedVendorProduct = findReturnVendorProductByReturnProduct(product);

		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder() && (selectedVendorProduct == null || selectedVendorProduct.products.isEmpty())) {
			return false;
		}

		if (!selectedProducts.stream().anyMatch(ReturnAddProduct::isSelected)) {
			return true;
		}

		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
			return selectedProducts.stream().filter(ReturnAddProduct::isSelected)
					.anyMatch(anotherSelectedProduct -> selectedVendorProduct.products.stream()
							.anyMatch(p -> p.productId == anotherSelectedProduct.productId));
		}
		return selectedProducts.stream().filter(ReturnAddProduct::isSelected)
				.anyMatch(anotherSelectedProduct -> selectedVendorProduct.products.stream()
						.anyMatch(p -> p.productId == anotherSelectedProduct.productId && anotherSelectedProduct.orderId != null && anotherSelectedProduct.orderId.equals(selectedProduct.orderId)));
	}

	/**
	 * Matches through List.contains, so ReturnProduct equality decides the match; returns the
	 * first group found, or null.
	 */
	public ReturnVendorProduct findReturnVendorProductByReturnProduct(ReturnProduct product) {
		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
			for (ReturnVendorProduct vendorProduct : vendorProducts) {
				if (vendorProduct.products.contains(product)) {
					return vendorProduct;
				}
			}
		} else if (orders != null) {
			for (ReturnOrder order : orders) {
				ArrayList<ReturnVendorProduct> vendorProducts = order.vendorProducts;
				if (vendorProducts != null) {
					for (ReturnVendorProduct vp : vendorProducts) {
						if (vp.products.contains(product)) {
							return vp;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same scheme as List.hashCode: start at 1, then 31 times the running value plus each
	 * element's hash. Unselected and null records add 0, so two unselected records give
	 * 31*(31*1+0)+0 = 961.
	 */
	public int hash(ArrayList<ReturnAddProduct> products) {
		int result = 1;
		if (products != null) {
			for (ReturnAddProduct product : products) {
				result = 31 * result + (product == null ? 0 : hash(product));
			}
		}
		return result;
	}

	/**
	 * Unselected records hash to 0, so only selected records affect the list hash; long fields are
	 * folded by XOR of their high and low halves before mixing.
	 */
	public int hash(ReturnAddProduct product) {
		if (product == null || !product.isSelected()) {
			return 0;
		}

		int result;
		result = (int)(product.productId ^ (product.productId >>> 32));
		result = 31 * result + (product.quantity);
		result = 31 * result + (int)(product.returnReasonId ^ (product.returnReasonId >>> 32));
		result = 31 * result + (product.productName != null ? product.productName.hashCode() : 0);
		result = 31 * result + (product.isSelected() ? 1 : 0);
		return result;
	}

	/**
	 * Builds a list of {@link ReturnAddProduct} items used by this fragment to
	 * deal with the selected products that will be eventually returned.
	 * @return the list, never <code>null</code>.
	 */
	private ArrayList<ReturnAddProduct> buildSelectableProducts() {
		// One record per ReturnProduct in display order; grouped-mode records carry a null orderId
		// and order-mode records carry their order's id.
		ArrayList<ReturnAddProduct> selectableProducts = new ArrayList<>();
		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
			for (ReturnVendorProduct vp : vendorProducts) {
				for (ReturnProduct product : vp.products) {
					ArrayList<ReturnReason> allowedRmaReasons = new ArrayList<>();
					ArrayList<String> questions = new ArrayList<>();

					if (product.allowedRmaReasons != null) {
						if (product.allowedRmaReasons.allowedRmaReasons != null) {
							allowedRmaReasons.addAll(product.allowedRmaReasons.allowedRmaReasons);
						}
						if (product.allowedRmaReasons.questions != null) {
							// Sorts the product's own question list in place by ascending level,
							// so the source order changes too.
							Collections.sort(product.allowedRmaReasons.questions, new Comparator<ReturnReasonQuestion>() {
								@Override
								public int compare(ReturnReasonQuestion returnReasonQuestion, ReturnReasonQuestion t1) {
									return returnReasonQuestion.level - t1.level;
								}
							});
							// Null questions or null texts become empty strings, so the list keeps
							// one entry per question in level order.
							for (ReturnReasonQuestion question : product.allowedRmaReasons.questions) {
								if (question != null && question.question != null) {
									questions.add(question.question);
								} else {
									questions.add("");
								}
							}
						}
					}
					// productPrice and vendorInfo must be non-null here, since both are
					// dereferenced.
					ReturnAddProduct selectable = new ReturnAddProduct(product.productId, product.productName, product.productQuantity, product.orderProductId,
																		allowedRmaReasons, questions, product.reasonsFreeTextLimits, product.productPrice.floatValue(), vp.vendorInfo.getId(), null);
					selectableProducts.add(selectable);
				}
			}
		} else if (orders != null) {
					// Same record building as above, repeated for every order with non-null
					// vendorProducts.
					for (ReturnOrder order : orders) {
						ArrayList<ReturnVendorProduct> vendorProducts = order.vendorProducts;
						if (vendorProducts != null) {
							for (ReturnVendorProduct vp : vendorProducts) {
								for (ReturnProduct product : vp.products) {
									ArrayList<ReturnReason> allowedRmaReasons = new ArrayList<>();
									ArrayList<String> questions = new ArrayList<>();

									if (product.allowedRmaReasons != null) {
										if (product.allowedRmaReasons.allowedRmaReasons != null) {
											allowedRmaReasons.addAll(product.allowedRmaReasons.allowedRmaReasons);
										}
										if (product.allowedRmaReasons.questions != null) {
											Collections.sort(product.allowedRmaReasons.questions, new Comparator<ReturnReasonQuestion>() {
												@Override
												public int compare(ReturnReasonQuestion returnReasonQuestion, ReturnReasonQuestion t1) {
													return returnReasonQuestion.level - t1.level;
												}
											});
											for (ReturnReasonQuestion question : product.allowedRmaReasons.questions) {
												if (question != null && question.question != null) {
													questions.add(question.question);
												} else {
													questions.add("");
												}
											}
										}
									}
									ReturnAddProduct selectable = new ReturnAddProduct(product.productId, product.productName, product.productQuantity, product.orderProductId,
											allowedRmaReasons, questions, product.reasonsFreeTextLimits, product.productPrice.floatValue(), vp.vendorInfo.getId(), order.orderId);
									selectableProducts.add(selectable);
								}
							}
						}
					}
				}
		return selectableProducts;
	}

	/**
	 * Sets the chosen quantity and marks the record selected; the list is rebuilt only when the
	 * remote flag use_rtr_reason_bottom_sheet is true, while the submit button is always updated.
	 */
	public void onNewReturnQuantitySelected(ReturnAddProduct selectableProduct, int quantity) {
		selectableProduct.quantity = quantity;
		selectableProduct.setSelected(true);
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			refreshAdapter();
		}
		updateSubmitButton();
	}

	/**
	 * Finds the ReturnProduct behind the record (by productId in grouped mode; by productId and
	 * order id in order mode), clears the selections that no longer fit, then either asks for a
	 * quantity or applies withQuantity.
	 */
	public void onNewReturnReasonSelected(ReturnAddProduct selectableProduct, boolean withQuantity) {
		ReturnProduct product = null;
		if (ReturnsConfigHelper.INSTANCE.shouldDisplayProductsGroupedByOrder()) {
			product = vendorProducts.stream().flatMap(vp -> vp.products.stream())
					.filter(rp -> rp.productId == selectableProduct.productId)
					.findFirst().orElse(null);
		} else if (orders != null) {
			for (ReturnOrder order : orders) {

				ArrayList<ReturnVendorProduct> vendorProducts = order.vendorProducts;
				if (vendorProducts != null) {
					for (ReturnVendorProduct vp : vendorProducts) {
						List<ReturnProduct> vendorRPOrderProducts = vp.products;
						if (vendorRPOrderProducts != null) {
							for (ReturnProduct rPOrderProduct : vendorRPOrderProducts) {
								// Compares the boxed orderId after its null check, so records
								// without an order id never match.
								if (rPOrderProduct.productId == selectableProduct.productId && selectableProduct.orderId != null && (selectableProduct.orderId == order.orderId)) {
									product = rPOrderProduct;
									break;
								}
							}
							// These checks leave each enclosing loop once a product is found.
							if (product != null) {
								break;
							}
						}
					}
					if (product != null) {
						break;
					}
				}
			}
		}

		// An effectively final copy lets the lambda below use the product found.
		ReturnProduct finalProduct = product;
		selectedProducts.forEach(selectedProduct -> {
					// When the product does not fit the current selection group, other records are
					// deselected so this one starts a new group; the record itself keeps its
					// state.
					if (!areSelectedProductsContainedInReturnVendorProduct(finalProduct, selectableProduct) && selectableProduct != selectedProduct) {
						selectedProduct.setSelected(false);
					}
				});

		// With no quantity and several units, the host shows the quantity picker and selection
		// waits for onNewReturnQuantitySelected; otherwise a missing quantity defaults to the full
		// amount, so total 1 with quantity 0 becomes 1.
		if (selectableProduct.quantity == 0 && selectableProduct.totalQuantity > 1) {
			listener.onReturnProductQuantityClick(selectableProduct.totalQuantity, selectableProduct);
		} else {
			if (selectableProduct.quantity == 0) {
				selectableProduct.quantity = selectableProduct.totalQuantity;
			}
			selectableProduct.setSelected(withQuantity);
		}


		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			refreshAdapter();
		}

		updateSubmitButton();
	}

	/**
	 * Enables the submit button when a product is selected and updates the
	 * vendor and order grouping flags of the selectable products.
	 */
	private void updateSubmitButton() {
		// The first selected record is the reference that the other records are compared with.
		Optional<ReturnAddProduct> maybeProduct = selectedProducts.stream().filter(ReturnAddProduct::isSelected).findFirst();
		if (maybeProduct.isPresent()) {
			submitButton.setEnabled(true);

			ReturnAddProduct product = maybeProduct.get();
			selectedProducts.forEach(selectedProduct -> {
				if (selectedProduct.isSelected()) {
					selectedProduct.setVendorGroup(true);
					selectedProduct.setOrderGroup(true);
				} else {
					// Unselected records are flagged by whether they share the reference's
					// vendorId and orderId; Objects.equals treats two null order ids as equal, so
					// in grouped mode every record gets an order-group flag of true.
					selectedProduct.setVendorGroup(Objects.equals(product.vendorId, selectedProduct.vendorId));
					selectedProduct.setOrderGroup(Objects.equals(product.orderId, selectedProduct.orderId));
				}
			});
		} else {
			submitButton.setEnabled(false);
			// With nothing selected, every record is flagged as in both groups.
			selectedProducts.forEach(selectedProduct -> {
				selectedProduct.setVendorGroup(true);
				selectedProduct.setOrderGroup(true);
			});
		}
	}

	private void submitReturn() {
		// The button stays loading until onRefundMethodsResult stops it.
		requestRefundList();
		submitButton.startLoading();
	}

	/**
	 * Processes a refund list retrieval result. On success the refund methods are
	 * stored, on error the failure is logged. In either case the listener is notified
	 * that the products were saved and the submit button stops loading.
	 *
	 * @param r the result of the refund list task.
	 */
	private void onRefundMethodsResult(FdApiResult<RefundMethodsResponseData> r) {
		// Other result types are neither stored nor logged, but the host is still notified below.
		switch (r.getType()) {
			case FdApiResult.TYPE_SUCCESS:
				returnsBo.setRefundMethods(r.getResponse(), dataManager.getCurrentCustomer());
				break;

			case FdApiResult.TYPE_ERROR:
				ErrorLogManager.logAppError("REFUND", "REFUND_LIST_ERROR", r.getError().getMessage());
				break;
		}

		// The host gets the current orderId and the whole record list, unselected records
		// included.
		listener.onReturnRequestProductsSaved(orderId, selectedProducts);
		submitButton.stopLoading();
	}

	private void requestRefundList() {
		// Uses orderId as it stands at submit time, which may have been replaced in order mode.
		getTaskManager().performTask(new RefundListTask(orderId));
	}

	@Override
	public void onTaskProgress(Task task, int progress, Object payload) {
		/* Don't care */
	}

	@Override
	public void onTaskComplete(Task task, TaskResult result) {
		if (task instanceof RefundListTask) {
			// Unchecked cast: the content of a RefundListTask result must be an FdApiResult of
			// RefundMethodsResponseData.
			onRefundMethodsResult((FdApiResult<RefundMethodsResponseData>) result.getContent());
		}
	}
}
