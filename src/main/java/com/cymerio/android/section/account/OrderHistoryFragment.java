/*
 * Shows the user's past orders in a paged vertical list and routes taps to order details or a
 * retry-payment link through the host's OrderHistoryFragmentListener. Order data lives in the
 * OrderHistoryBo held by the shared ShopDataFragment, so it survives view re-creation and is only
 * requested again when not yet loaded. Pages are fetched by ListOrdersTask on the task manager,
 * and results come back through onTaskComplete, which feeds the business object, the adapter and
 * the empty view. Page 1 drives the full-screen LoadingLayout, while later pages drive the
 * adapter's load-more footer and the endless scroll listener's error flag.
 */
package com.cymerio.android.section.account;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.EndlessRecyclerViewScrollListener;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.OrdersListAdapter;
import com.cymerio.android.section.account.bo.OrderHistoryBo;
import com.cymerio.android.section.account.tasks.ListOrdersTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.Order;
import com.cymerio.apicalls.models.OrderListingResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

public class OrderHistoryFragment extends BaseFragment
        implements
        TaskManager.TaskListener,
        EndlessRecyclerViewScrollListener.EndScrollListener, LoadingLayout.LoadingLayoutRetryListener
{
    /**
     * Callback shape for values pulled out of a deep-link URL; openOrderDetailsWithLink matches it
     * and is passed as a method reference.
     */
    public interface ExtractedValueCallback
    {
        void extractedValue(String email, Long orderId, Float rating, String productName);
    }

    public interface OrderHistoryFragmentListener
    {
        void onOrderHistoryToOrderDetailsScreen(Order data);
        void onOrderHistoryToRetryPayment(@NonNull String retryPaymentLink);
        void onOrderHistoryToOrderDetailsScreen(ConvertUriResponseData uriData, Long orderId, Float rating, String productName);
    }

    private OrderHistoryFragmentListener listener;

    private OrdersListAdapter ordersAdapter;
    private OrderHistoryBo orderHistoryBo;
    private LoadingLayout loadingLayout;
    private EndlessRecyclerViewScrollListener scrollListener;
    private View emptyView;
    /**
     * Deep-link data from the fragment arguments, consumed once in onStart and then cleared so a
     * later onStart does not reopen it.
     */
    private ConvertUriResponseData uriData;

    @Override
    protected void checkFragmentListenerImplementation()
    {
        listener = (OrderHistoryFragmentListener) getFragmentListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            uriData = (ConvertUriResponseData) args.getSerializable("KEY_LINK_DATA");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Reuses the business object kept by the data fragment, so orders already loaded are shown
        // at once without a new request.
        this.orderHistoryBo = getDataFragment().getOrderHistoryBo();
        List<Order> ordersData = orderHistoryBo.getOrders();

        this.ordersAdapter = new OrdersListAdapter(ordersData, new OrdersListAdapter.OrdersListAdapterListener()
        {
            @Override
            public void onOrderClick(int position)
            {
                OrderHistoryFragment.this.openOrderDetails(position);

            }

            @Override
            public void onErrorItemRetryTap()
            {
                OrderHistoryFragment.this.loadNextPage();
            }

            @Override
            public void onOrderPaymentRetryClick(int position)
            {
                OrderHistoryFragment.this.openRetryPayment(position);
            }
        });

        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.setErrorListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            // Every item gets this spacing on its left, top and right and none at the bottom, so
            // the gap between two rows is one spacing; e.g. a 16 px dimension gives 16 px above
            // each row and no gap below the last.
            final int itemSpacing = getResources().getDimensionPixelSize(R.dimen.generic_m1);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull
                    RecyclerView parent, @NonNull RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.set(itemSpacing, itemSpacing, itemSpacing, 0);
            }
        });

        scrollListener = new EndlessRecyclerViewScrollListener(this, layoutManager);

        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(ordersAdapter);

        emptyView = view.findViewById(R.id.empty_view);
        // The empty view reflects cached data right away; it is updated again whenever a page
        // result is applied.
        setEmptyViewVisible(ordersData.isEmpty());

        setScreenName("OrderHistory");
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The listener is registered before pending results are posted, so results that finished
        // while the fragment was stopped reach onTaskComplete.
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        // While an error is on screen nothing is requested; the user must tap retry, which goes
        // through onLoadingRetry.
        if(!loadingLayout.isDisplayingError()) {
            if(!orderHistoryBo.isOrdersDataLoaded()) {
                requestOrdersPage(1);
            } else {
                loadingLayout.stopLoading();
            }
        }

        if (uriData != null) {
            OrderHistoryBo.extractVendorRatingsData(uriData.contentUrl, this::openOrderDetailsWithLink);
            uriData = null;
        }
    }


    /**
     * The email value from the callback is not used; only the order id, rating and product name
     * are forwarded with the stored link data.
     */
    private void openOrderDetailsWithLink(String email, Long orderId, Float rating, String productName)
    {
        listener.onOrderHistoryToOrderDetailsScreen(uriData, orderId, rating, productName);
    }


    @Override
    public void onStop()
    {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    protected int onGetFragmentLayoutId()
    {
        return R.layout.frag_orders_list;
    }

    @Override
    public int onGetActionBarFlags()
    {
        return 1;
    }

    @Override
    public String onGetActionBarTitle()
    {
        return getString(R.string.title_order_details);
    }

    @Override
    public void onTaskProgress(Task task, int i, Object o)
    {

    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult)
    {
        // Only list results are handled here; other task types are ignored.
        if(task instanceof ListOrdersTask)
        {
            ListOrdersTask listTask = (ListOrdersTask) task;
            handleListOrdersResult(listTask, (FdApiResult) taskResult.getContent());


        }
    }

    @Override
    public boolean onLoadMore(int page, RecyclerView view)
    {
        // Returns true when a page request is already running or has just been started, and false
        // when the business object has no next page.
        return loadNextPage();
    }

    @Override
    public void onLoadingRetry(int taskId)
    {
        // The task id is ignored; a retry always restarts from the first page.
        requestOrdersPage(1);
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment()
    {
        return (ShopDataFragment) super.getDataFragment();
    }

    private void requestOrdersPage(int page)
    {
        // The loading indicator is switched on before the task is queued, so the matching
        // switch-off in handleListOrdersResult always follows it.
        setLoadingState(true, page);

        Task task = new ListOrdersTask(page);
        getTaskManager().performTaskInBackground(task);
    }

    private void handleListOrdersResult(ListOrdersTask task, FdApiResult apiResult)
    {
        // Loading is cleared before the type is checked, so an unrecognised type still stops the
        // spinner or footer.
        setLoadingState(false, task.getPage());

        // type 1 carries the response, type 2 an error
        int type = apiResult.getType();
        if (type == FdApiResult.TYPE_SUCCESS)
        {
            OrderListingResponseData responseData = (OrderListingResponseData) apiResult.getResponse();
            applyOrdersData(responseData, task.getPage());
        }
        else if (type == FdApiResult.TYPE_ERROR)
        {
            String message = apiResult.getError().getMessage();
            showLoadError(message, task.getPage());
        }
    }

    private void applyOrdersData(OrderListingResponseData data, int requestedPage)
    {
        // The business object merges the response and decides the order list and next page; the
        // adapter is then given its full list, not just the new page.
        orderHistoryBo.setOrdersData(data);

        List<Order> orders = orderHistoryBo.getOrders();
        ordersAdapter.setData(orders);
        setEmptyViewVisible(!(orders.size() > 0));

        // A later page that succeeds clears the scroll listener's error flag set by showLoadError,
        // letting scrolling trigger loads again.
        if (requestedPage > 1)
            scrollListener.setError(false);
    }

    /**
     * Page 1 uses the full-screen loading layout; any later page uses the adapter's footer, e.g.
     * page 3 toggles only showLoadMore.
     */
    private void setLoadingState(boolean isLoading, int page)
    {
        if(isLoading) {
            if (page == 1) {
                loadingLayout.startLoading();
            } else {
                ordersAdapter.showLoadMore(true);
            }
        }
        else {
            if (page == 1) {
                loadingLayout.stopLoading();
            } else {
                ordersAdapter.showLoadMore(false);
            }
        }
    }

    private void showLoadError(String message, int requestedPage)
    {
        // A first-page failure shows the message in the loading layout with its retry; later pages
        // show it in the list footer instead.
        if (requestedPage == 1)
            loadingLayout.stopLoading(message);
        else
        {
            ordersAdapter.showLoadMoreError(true, message);
            scrollListener.setError(true);
        }
    }

    private void setEmptyViewVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout when it is hidden.
        emptyView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean loadNextPage()
    {
        boolean result = false;

        // At most one list task runs at a time; if one is already queued or running, no second
        // request is made but true is still returned.
        if (getTaskManager().findTask(ListOrdersTask.class) == null) {
            Integer nextPage = orderHistoryBo.getNextPage();
            if(nextPage != null) {
                requestOrdersPage(nextPage);
                result = true;
            }
        } else {
            result = true;
        }

        return result;
    }

    private void openOrderDetails(int position)
    {
        Order order = (Order) ordersAdapter.getItem(position);
        listener.onOrderHistoryToOrderDetailsScreen(order);
    }

    private void openRetryPayment(int position)
    {
        Order order = (Order) ordersAdapter.getItem(position);
        // The link is opened only when the order allows a retry and the link is non-empty, which
        // keeps the @NonNull listener argument valid.
        if(order.hasRetryPayment && !TextUtils.isEmpty(order.retryPaymentLink)) {
            listener.onOrderHistoryToRetryPayment(order.retryPaymentLink);
        }
    }
}
