/*
 * Shows the user's return list items in a paged vertical list and opens the details for a tapped
 * item. RmaListItemsTaskV2 fetches each page through the task manager, and onTaskComplete routes
 * the result to handleTaskResult. A successful result is stored in the shared returnsBo, and the
 * adapter is reloaded from it. Page 1 is shown through the full-screen LoadingLayout and later
 * pages through the adapter's load-more row. The endless scroll listener asks for more through
 * onLoadMore. onViewCreated sets up every view field and returnsBo, and onStart depends on them.
 */
package com.cymerio.android.section.account;

import android.graphics.Rect;
import android.os.Bundle;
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
import com.cymerio.android.section.account.adapters.RmaListAdapterV2;
import com.cymerio.android.section.account.tasks.RmaListItemsTaskV2;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.RmaListItemsResponseDataV2;
import com.cymerio.apicalls.models.RmaReturnListItemV2;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

public class RmaListFragmentV2 extends BaseFragment implements
        LoadingLayout.LoadingLayoutRetryListener,
        EndlessRecyclerViewScrollListener.EndScrollListener,
        TaskManager.TaskListener {

    public interface RmaListFragmentListener {
        void onRmaListToRmaDetailsScreen(@NonNull RmaReturnListItemV2 rmaListItem);
    }

    /**
     * Fetched from the data fragment in onViewCreated, so items loaded earlier survive a rebuilt
     * view.
     */
    private ReturnsBo returnsBo;

    private RmaListFragmentListener listener;

    private RmaListAdapterV2 adapter;

    private RecyclerView recyclerView;

    private View emptyView;

    private EndlessRecyclerViewScrollListener scrollListener;

    private LoadingLayout loadingLayout;

    public static RmaListFragmentV2 newInstance(){
        RmaListFragmentV2 newInstance = new RmaListFragmentV2();
        Bundle arguments = new Bundle();
        newInstance.setArguments(arguments);
        return newInstance;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_rma_list;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // Throws ClassCastException if the host's listener is not a RmaListFragmentListener.
        listener = (RmaListFragmentListener) getFragmentListener();
    }

    /**
     * True means a page is already loading or was just requested. False means getNextPageV2
     * returned null, so there is no page left. The running-task check comes first, so repeated
     * scroll events or retry taps never queue a second request.
     */
    private boolean loadNextPage() {
        TaskManager taskManager = getTaskManager();

        boolean isLoading = taskManager.findTask(RmaListItemsTaskV2.class) != null;
        if (isLoading) {
            return true;
        } else {
            Integer nextPage = returnsBo.getNextPageV2();
            if (nextPage != null) {
                requestPage(nextPage);
                return true;
            }
            return false;
        }
    }

    /**
     * Page 1 has no rows to keep yet, so it uses the full-screen loading layout; higher pages
     * toggle the adapter's footer row. pageNumber is unboxed here and must not be null.
     */
    private void setLoadingState(boolean isLoading,Integer pageNumber) {
        if (isLoading) {
            if (pageNumber == 1) {
                loadingLayout.startLoading();
            } else {
                adapter.showLoadMore(true);
            }
        } else {
            if (pageNumber == 1) {
                loadingLayout.stopLoading();
            } else {
                adapter.showLoadMore(false);
            }
        }
    }

    private void openRmaDetails(int position) {
        final RmaReturnListItemV2 rmaListItem = (RmaReturnListItemV2)adapter.getItem(position);
        listener.onRmaListToRmaDetailsScreen(rmaListItem);
    }

    /**
     * The indicator is turned on before the task is queued, which is the state handleTaskResult
     * later switches off.
     */
    private void requestPage(Integer pageNumber) {
        setLoadingState(true,pageNumber);

        final RmaListItemsTaskV2 task = new RmaListItemsTaskV2(pageNumber);
        getTaskManager().performTask(task);
    }

    @Override
    @NonNull
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment)super.getDataFragment();
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.rma_list_fragment_title);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public void onLoadingRetry(int retryId) {
        requestPage(1);
    }

    @Override
    public boolean onLoadMore(int nextPage, RecyclerView recyclerView) {
        return loadNextPage();
    }

    /**
     * A page 1 failure shows the message full screen with the layout's retry. A later failure
     * keeps the loaded rows, adds an error row whose retry calls loadNextPage, and marks the
     * scroll listener as failed.
     */
    private void showLoadMoreError(String errorMessage, Integer pageNumber) {
        if (pageNumber == 1) {
            loadingLayout.stopLoading(errorMessage);
        } else {
            adapter.showLoadMoreError(true, errorMessage);
            scrollListener.setError(true);
        }
    }

    private void handleListResponse(RmaListItemsResponseDataV2 listResponseData,int pageNumber) {
        returnsBo.setRmaListDataV2(listResponseData);

        // The adapter gets the list from returnsBo after the response is stored, not the items of
        // this response alone.
        List<RmaReturnListItemV2> rmaReturnsList = returnsBo.getRmaListItems();
        adapter.setData(rmaReturnsList);
        updateEmptyState(rmaReturnsList.isEmpty());

        // A successful later page clears the scroll listener's error flag set by
        // showLoadMoreError.
        if(pageNumber>1) {
            scrollListener.setError(false);
        }
    }

    private void handleTaskResult(RmaListItemsTaskV2 task, FdApiResult result) {
        // The page's indicator is cleared first, so it stops whatever type the result has.
        setLoadingState(false,task.pageNumber);

        // 1 = success, 2 = error
        switch (result.getType()) {
            case FdApiResult.TYPE_ERROR:
                showLoadMoreError(result.getError().getMessage(),task.pageNumber);
                break;
            case FdApiResult.TYPE_SUCCESS:
                handleListResponse((RmaListItemsResponseDataV2) result.getResponse(),task.pageNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object info) {

    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Only RmaListItemsTaskV2 results are handled; other tasks pass through untouched.
        if (task instanceof RmaListItemsTaskV2) {
            handleTaskResult((RmaListItemsTaskV2)task, (FdApiResult) taskResult.getContent());
        }
    }

    private void updateEmptyState(boolean isEmpty) {
        // With no items, the empty view is shown and the list is removed from layout with GONE.
        // Otherwise the empty view goes INVISIBLE and the list is shown.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before postPendingResults makes held results arrive at this fragment.
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        // An error on screen blocks any new request until the user retries. Without loaded data,
        // page 1 is requested only if no RmaListItemsTaskV2 is already running. With data loaded,
        // the spinner is stopped.
        if(!loadingLayout.isDisplayingError()){
            if (!returnsBo.isRmaListDataLoadedV2()) {
                if (getTaskManager().findTask(RmaListItemsTaskV2.class) == null) {
                    requestPage(1);
                }
            } else {
                loadingLayout.stopLoading();
            }
        }
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so no result is delivered while stopped.
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        returnsBo = getDataFragment().getReturnsBo();
        // The adapter starts from what returnsBo already holds, so a recreated view shows earlier
        // items without a new request.
        final List<RmaReturnListItemV2> rmaListItems = returnsBo.getRmaListItems();

        adapter = new RmaListAdapterV2(rmaListItems, new RmaListAdapterV2.RmaListAdapterListener() {
            @Override
            public void onErrorItemRetryTap() {
                loadNextPage();
            }
            @Override
            public void onRmaItemClicked(int itemPosition) {
                openRmaDetails(itemPosition);
            }
        });

        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.setErrorListener(this);
        recyclerView = view.findViewById(R.id.rma_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Example with 8px spacing: the first row is padded 8px on all sides, and later rows get 0
        // on top and 8 at the bottom. Every gap between rows is 8px.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            final int itemSpacing = getResources().getDimensionPixelSize(R.dimen.rma_list_spacing);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
                } else {
                    outRect.set(itemSpacing, 0, itemSpacing, itemSpacing);
                }
            }
        });
        scrollListener = new EndlessRecyclerViewScrollListener(this, linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);

        emptyView = view.findViewById(R.id.empty_view);
        // updateEmptyState also sets recyclerView's visibility, so it must run after that field is
        // assigned above.
        updateEmptyState(rmaListItems.isEmpty());
    }
}
