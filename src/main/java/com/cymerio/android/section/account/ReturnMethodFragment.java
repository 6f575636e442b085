/*
 * Lets the user pick a return method for a set of products and confirm it to the host. onAttach
 * turns the selected ReturnAddProduct arguments into request products. onStart then either fetches
 * methods through a ReturnMethodsTask or, when ReturnsBo already holds them, shows them directly.
 * The selection is kept only as a method type string, and resolveSelectedReturnMethod turns it
 * into a ReturnMethod each time the list is filled. When nothing was chosen and prefill defaults
 * are on, it adopts the backend default. Confirming looks the type up again in ReturnsBo before
 * notifying the listener.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.account.adapters.ReturnMethodsAdapter;
import com.cymerio.android.section.account.tasks.ReturnMethodsTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.section.shop.adapters.EmptyItemDecorator;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnMethod;
import com.cymerio.apicalls.models.ReturnMethodsRequestDataProduct;
import com.cymerio.apicalls.models.ReturnMethodsResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public class ReturnMethodFragment extends BaseFragment implements TaskManager.TaskListener, ReturnMethodsAdapter.ReturnMethodsAdapterListener, LoadingLayout.LoadingLayoutRetryListener {
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private ReturnMethodFragmentListener listener;
    private FdButton confirmButton;
    /**
     * Holds the ReturnAddProduct list from the arguments; it is null when none was passed.
     */
    private ArrayList products;
    /**
     * The request payload sent with each ReturnMethodsTask, holding only products marked selected.
     */
    private ArrayList requestProducts;
    private ReturnsBo returnsBo;
    /**
     * Null means no method is chosen; this field alone drives the confirm button state and the
     * lookup on confirm.
     */
    private String selectedReturnMethodType;

    public static ReturnMethodFragment newInstance(@Nullable ArrayList<ReturnAddProduct> products, @Nullable String selectedReturnMethod) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("products", products);
        bundle.putString("selected_return_method", selectedReturnMethod);
        ReturnMethodFragment fragment = new ReturnMethodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If a type is already set or prefill is disabled, the method is looked up by that type, which
     * may be null. Otherwise the backend default is taken and its type recorded. For example, with
     * no type in the arguments, prefill on and a backend default of type T, the field becomes T,
     * and later calls take the first branch.
     */
    private ReturnMethod resolveSelectedReturnMethod() {
        boolean shouldPrefillWithDefaultMethod = selectedReturnMethodType == null
                && ReturnsConfigHelper.INSTANCE.isPrefillDefaultsEnabled();

        if (!shouldPrefillWithDefaultMethod) {
            return returnsBo.getReturnMethod(selectedReturnMethodType);
        }

        ReturnMethod defaultMethod = returnsBo.getBackendDefaultReturnMethod();
        if (defaultMethod != null) {
            // Recording the type is what lets updateConfirmButtonState enable confirm and lets
            // confirmSelection find the method; with no default the field stays null.
            selectedReturnMethodType = defaultMethod.type;
        }
        return defaultMethod;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.returns_return_method_screen_title);
    }

    @Override
    public boolean onGetActionBarTitleAutoSize() {
        return true;
    }

    @Override
    public String onGetActionBarCloseConfirmationMessage() {
        ShopDataFragment df = getDataFragment();
        // A confirmation message is returned only while a return is in progress; otherwise the
        // result is null.
        if (df.getReturnsBo().isReturnInProgress()) {
            return dataManager.getLocalization(R.string.returns_cancel_return_message);
        }
        return null;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.return_method_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        returnsBo = getDataFragment().getReturnsBo();
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.setErrorListener(this);

        // The adapter is created right away with whatever ReturnsBo holds, which may be before
        // methods are loaded; onStart and the task result refill it through setData.
        recyclerView = view.findViewById(R.id.recycler_return_methods);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new EmptyItemDecorator());

        //Set data
        recyclerView.setAdapter(new ReturnMethodsAdapter(returnsBo.getReturnMethods(), resolveSelectedReturnMethod(), this));

        confirmButton = view.findViewById(R.id.btn_add_new_card);
        confirmButton.setTextKey(R.string.general_confirm_action);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        // This runs after the adapter is created, so a default type adopted by
        // resolveSelectedReturnMethod there already enables the button, overriding the
        // setEnabled(false) above.
        updateConfirmButtonState();

        setScreenName("ReturnMethods");
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = (ReturnMethodFragmentListener) getFragmentListener();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // The list is rebuilt on each attach, so a repeated attach starts from an empty request
        // list rather than adding to the old one.
        requestProducts = new ArrayList<>();

        // Read request arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            products = arguments.getParcelableArrayList("products");
            selectedReturnMethodType = arguments.getString("selected_return_method");
        }

        // Create a list of request products.
        if (products != null) {
            // Only products with isSelected true become request entries, each copying its product
            // id and quantity.
            for (ReturnAddProduct returnProduct : (ArrayList<ReturnAddProduct>) products) {
                if (returnProduct.isSelected()) {
                    ReturnMethodsRequestDataProduct requestProduct = new ReturnMethodsRequestDataProduct();
                    requestProduct.id = returnProduct.productId;
                    requestProduct.qty = returnProduct.quantity;
                    requestProducts.add(requestProduct);
                }
            }
        }
    }

    @Override
    public void onReturnMethodSelected(@NonNull ReturnMethod method) {
        selectedReturnMethodType = method.type;
        // The adapter is replaced instead of updated; because the type is now non-null,
        // resolveSelectedReturnMethod looks it up directly and never applies the default.
        recyclerView.setAdapter(new ReturnMethodsAdapter(returnsBo.getReturnMethods(), resolveSelectedReturnMethod(), this));
        updateConfirmButtonState();
    }

    @Override
    public void onStart() {
        super.onStart();

        registerTaskListener(this);
        getTaskManager().postPendingResults();
        // While an error is displayed nothing is loaded, so the retry path in onLoadingRetry
        // drives the next fetch; otherwise methods are fetched or the cache is shown.
        if (!loadingLayout.isDisplayingError()) {
            if (!returnsBo.areReturnMethodsLoaded()) {
                loadReturnMethods();
            } else {
                loadingLayout.stopLoading();
                ((ReturnMethodsAdapter) recyclerView.getAdapter()).setData(returnsBo.getReturnMethods(), resolveSelectedReturnMethod());
            }
        }
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    private void updateConfirmButtonState() {
        // Activated mirrors enabled, both following whether a type is selected.
        confirmButton.setEnabled(selectedReturnMethodType != null);
        confirmButton.setActivated(selectedReturnMethodType != null);
    }

    @Override
    public void onTaskProgress(Task task, int i, Object o) {

    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        if (task instanceof ReturnMethodsTask) {
            handleReturnMethodsResult((FdApiResult) taskResult.getContent());
        }
    }

    private void handleReturnMethodsResult(FdApiResult result) {
        // Loading is stopped first in every case; the error branch then calls stopLoading again
        // with the message to show the error state.
        loadingLayout.stopLoading();
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS: {
                ReturnMethodsResponseData response = (ReturnMethodsResponseData) result.getResponse();
                returnsBo.setReturnMethods(response.returnMethods);

                ((ReturnMethodsAdapter) recyclerView.getAdapter()).setData(this.returnsBo.getReturnMethods(), resolveSelectedReturnMethod());
            } break;
            case FdApiResult.TYPE_ERROR:
                loadingLayout.stopLoading(result.getError().getMessage());
                break;
            // Any other result type leaves the list and loading layout as they are.
            default:
                break;
        }
    }

    @Override
    public void onLoadingRetry(int retryCount) {
        // Retry restarts the loading indicator and repeats the fetch with the same request
        // products built in onAttach.
        loadingLayout.startLoading();
        loadReturnMethods();
    }

    private void confirmSelection() {
        ReturnMethod selectedMethod = null;

        // The type is resolved again against the current methods; if it matches none, the listener
        // is not called and nothing happens.
        if (selectedReturnMethodType != null) {
            selectedMethod = returnsBo.getReturnMethod(selectedReturnMethodType);
        }

        if (selectedMethod != null) {
            listener.onReturnMethodSelected(selectedMethod);
        }
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment)super.getDataFragment();
    }

    private void loadReturnMethods() {
        // The request contains only the selected products prepared in onAttach.
        ReturnMethodsTask.ReturnMethodsRequestDataBuilder requestDataBuilder = new ReturnMethodsTask.ReturnMethodsRequestDataBuilder().products(requestProducts);

        TaskManager tm = getTaskManager();
        tm.performTask(new ReturnMethodsTask(requestDataBuilder.build()));
    }

    private void onConfirmClicked(View v) {
        confirmSelection();
    }

    public interface ReturnMethodFragmentListener {

        /**
         * Invoked after the user has selected a return method.
         *
         */
        void onReturnMethodSelected(@NonNull ReturnMethod returnMethod);
    }
}
