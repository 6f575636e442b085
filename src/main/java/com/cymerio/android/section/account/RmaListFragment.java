/*
 * Shows the user's returns as a paged vertical list and opens a return's details when a row is
 * tapped. RmaListTask fetches each page through the task manager, and onTaskComplete passes the
 * result to handleTaskResult. A successful result is stored in the shared returnsBo, and the
 * adapter is refreshed from it. Page 1 drives the full-screen LoadingLayout, later pages use the
 * adapter's load-more row, and EndlessRecyclerViewScrollListener asks for more rows through
 * onLoadMore. onViewCreated must run before onStart, because onStart reads returnsBo and
 * loadingLayout.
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
import com.cymerio.android.section.account.adapters.RmaListAdapter;
import com.cymerio.android.section.account.tasks.RmaListTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.RmaListResponseData;
import com.cymerio.apicalls.models.RmaReturn;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

public class RmaListFragment extends BaseFragment implements
        LoadingLayout.LoadingLayoutRetryListener,
        EndlessRecyclerViewScrollListener.EndScrollListener,
        TaskManager.TaskListener {

    public interface RmaListFragmentListener {
        void onRmaListToRmaDetailsScreen(@NonNull RmaReturn rma);
    }

    /**
     * Taken from the data fragment in onViewCreated, so pages loaded earlier are still there when
     * the view is rebuilt.
     */
    private ReturnsBo returnsBo;

    private RmaListFragmentListener listener;

    private RmaListAdapter adapter;

    private RecyclerView recyclerView;

    private View emptyView;

    private EndlessRecyclerViewScrollListener scrollListener;

    private LoadingLayout loadingLayout;

    public static RmaListFragment newInstance(){
        RmaListFragment newInstance = new RmaListFragment();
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
        // The cast throws ClassCastException if the host's listener does not implement
        // RmaListFragmentListener.
        listener = (RmaListFragmentListener) getFragmentListener();
    }

    /**
     * Returns true while a page is loading or a new request was started, and false only when
     * getNextPage returns null. The check for a running RmaListTask comes first, so scroll events
     * and retry taps cannot start a second request.
     */
    private boolean loadNextPage() {
        TaskManager taskManager = getTaskManager();

        boolean isLoading = taskManager.findTask(RmaListTask.class) != null;
        if (isLoading) {
            return true;
        } else {
            Integer nextPage = returnsBo.getNextPage();
            if (nextPage != null) {
                requestPage(nextPage);
                return true;
            }
            return false;
        }
    }

    /**
     * Page 1 uses the full-screen loading layout, and any higher page toggles the adapter's
     * load-more row. pageNumber is unboxed for the comparison, so it must not be null.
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
        final RmaReturn rma = (RmaReturn)adapter.getItem(position);
        listener.onRmaListToRmaDetailsScreen(rma);
    }

    /**
     * The indicator is switched on before the task starts, so handleTaskResult always has a state
     * to turn off.
     */
    private void requestPage(Integer pageNumber) {
        setLoadingState(true,pageNumber);

        final RmaListTask task = new RmaListTask(pageNumber);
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
     * A page 1 failure replaces the screen with the message and the layout's retry. A later
     * failure keeps the loaded rows, shows an error row whose retry calls loadNextPage, and flags
     * the scroll listener.
     */
    private void showLoadMoreError(String errorMessage, Integer pageNumber) {
        if (pageNumber == 1) {
            loadingLayout.stopLoading(errorMessage);
        } else {
            adapter.showLoadMoreError(true, errorMessage);
            scrollListener.setError(true);
        }
    }

    private void handleListResponse(RmaListResponseData listResponseData,int pageNumber) {
        returnsBo.setRmaListData(listResponseData);

        // After the response is stored, the adapter is given the list that returnsBo holds rather
        // than the response's own items.
        List<RmaReturn> rmaReturnsList = returnsBo.getRmaReturns();
        adapter.setData(rmaReturnsList);
        updateEmptyState(rmaReturnsList.isEmpty());

        // Clears the error flag that showLoadMoreError set on the scroll listener after a failed
        // later page.
        if(pageNumber>1) {
            scrollListener.setError(false);
        }
    }

    private void handleTaskResult(RmaListTask task, FdApiResult result) {
        // The indicator for this page is cleared before branching, so it stops for success, error
        // and any other result type alike.
        setLoadingState(false,task.pageNumber);

        // 1 = success, 2 = error
        switch (result.getType()) {
            case FdApiResult.TYPE_ERROR:
                showLoadMoreError(result.getError().getMessage(),task.pageNumber);
                break;
            case FdApiResult.TYPE_SUCCESS:
                handleListResponse((RmaListResponseData) result.getResponse(),task.pageNumber);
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
        if (task instanceof RmaListTask) {
            handleTaskResult((RmaListTask)task, (FdApiResult) taskResult.getContent());
        }
    }

    private void updateEmptyState(boolean isEmpty) {
        // INVISIBLE keeps the empty view's space in the layout, and the list stays visible behind
        // it.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered before postPendingResults, so held results are delivered to
        // this fragment.
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        // While an error is shown, nothing is requested and the retry is left to the user. Missing
        // data with no running RmaListTask requests page 1. Loaded data only stops the spinner.
        if(!loadingLayout.isDisplayingError()){
            if (!returnsBo.isRmaListDataLoaded()) {
                if (getTaskManager().findTask(RmaListTask.class) == null) {
                    requestPage(1);
                }
            } else {
                loadingLayout.stopLoading();
            }
        }
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        returnsBo = getDataFragment().getReturnsBo();
        // The adapter starts with what returnsBo already holds, so a rebuilt view shows earlier
        // pages without fetching them again.
        final List<RmaReturn> rmaReturnsList = returnsBo.getRmaReturns();

        adapter = new RmaListAdapter(rmaReturnsList, new RmaListAdapter.RmaListAdapterListener() {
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
        RecyclerView recyclerView = view.findViewById(R.id.rma_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Example with 8px spacing: the first row gets 8px on every side, and each later row gets
        // 0 on top and 8 at the bottom. Each gap between rows is therefore 8px, not 16.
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
        this.recyclerView =recyclerView;

        emptyView = view.findViewById(R.id.empty_view);
        updateEmptyState(rmaReturnsList.isEmpty());
    }
}
