/*
 * Shows a shop campaign as a strip of category tabs kept in step with a ViewPager of category
 * pages, inside a swipe-to-refresh layout. Campaign data, widget settings and recently viewed
 * products come from background tasks. onTaskFinished routes each result to a handler that writes
 * into the stores supplied by the SectionHost and then announces the change on the default
 * EventBus. Loading is chained: a widgets response starts the campaign products task, and its
 * completion loads recently viewed products. The selected category id is shared state: it is
 * restored from saved state, updated by tab clicks and page swipes, and reapplied whenever the
 * campaign is rebuilt.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.events.CampaignLoadedEvent;
import com.cymerio.android.events.CategoryChangedEvent;
import com.cymerio.android.events.CurrentlyBoughtRefreshEvent;
import com.cymerio.android.events.ExpandAppBarEvent;
import com.cymerio.android.events.ProductsLoadedEvent;
import com.cymerio.android.events.ShopRefreshEvent;
import com.cymerio.android.events.WidgetsLoadedEvent;
import com.cymerio.android.model.widgets.ShopPayload;
import com.cymerio.android.section.shop.adapters.CampaignPagerAdapter;
import com.cymerio.android.section.shop.data.CampaignBlockSource;
import com.cymerio.android.section.shop.data.CampaignCache;
import com.cymerio.android.section.shop.data.CampaignDataSource;
import com.cymerio.android.section.shop.tasks.LoadCampaignProductsTask;
import com.cymerio.android.section.shop.tasks.LoadCampaignTask;
import com.cymerio.android.section.shop.tasks.LoadRecentlyViewedTask;
import com.cymerio.android.section.shop.tasks.LoadWidgetsTask;
import com.cymerio.apicalls.models.CampaignListingResponseData;
import com.cymerio.apicalls.models.Category;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.WidgetsResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.material.appbar.AppBarLayout;

import network.api.response.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Acts as its own task, click and error-retry listener; the task listener is registered only from
 * I4 until J4.
 */
public class CampaignFragment extends BaseFragment implements TaskManager.TaskResultListener, View.OnClickListener, LoadingLayout.ErrorListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private HorizontalScrollView tagsContainer;

    /**
     * Each category id paired with its category, in tab and page order; null until applyCampaign
     * first runs, and onPageSelected and selectCategoryTab index into it.
     */
    private List<Pair<Long, Category>> categoryPairs;
    private ViewPager viewPager;
    private CampaignPagerAdapter adapter;
    private AppBarLayout appBarLayout;
    private LoadingLayout loadingLayout;

    /**
     * -1 means no category chosen yet, in which case applyCampaign falls back to the category of
     * the pager's current page.
     */
    private long selectedCategoryId = -1L;
    private CampaignCache campaignCache;
    private CampaignDataSource campaignDataSource;
    private CampaignBlockSource campaignBlockSource;


    /**
     * Builds one tab per category inside a newly inflated row, tagging each tab with its Long
     * category id so highlightCategoryTab can match it later; a click highlights the tab with
     * animation and moves the pager to that category.
     */
    private void addCategoryTabs(List<Pair<Long, Category>> categories) {

        LayoutInflater inflater = LayoutInflater.from(k3());
        LinearLayout tabsContainer = (LinearLayout) inflater.inflate(R.layout.actionbar_tabs_container, tagsContainer, false);

        for (final Pair<Long, Category> pair : categories) {
            View tab = inflater.inflate(R.layout.actionbar_tab, tabsContainer, false);
            ((TextView) tab.findViewById(R.id.actionbar_title_tv)).setText(pair.second.name);
            tab.setTag(pair.first);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    highlightCategory(pair.first);
                    selectCategoryTab(pair.first);
                }
            });
            tabsContainer.addView(tab);
        }

        // A HorizontalScrollView accepts only one direct child, so tagsContainer must be emptied
        // first, as setCategoryTabs does.
        tagsContainer.addView(tabsContainer);
    }

    /**
     * Rebuilds tabs and pages from the cache, then restores the selected category; success is only
     * passed on in CampaignLoadedEvent.
     */
    private void applyCampaign(boolean success) {
        categoryPairs = campaignCache.getCategories();
        setCategoryTabs(categoryPairs);

        if (adapter == null) {
            adapter = new CampaignPagerAdapter(q3(), categoryPairs);
            viewPager.setAdapter(adapter);

            // With nothing restored and the pager on its third page, the third category's id
            // becomes the selection; the size check covers lists shorter than the current index,
            // including an empty one.
            if (selectedCategoryId == -1 && viewPager.getCurrentItem() < categoryPairs.size()) {
                selectedCategoryId = categoryPairs.get(viewPager.getCurrentItem()).first;
            }
        } else {
            adapter.setCategories(categoryPairs);
        }

        // Restore the previously selected category
        if (selectedCategoryId != -1) {
            for (int i = 0; i < categoryPairs.size(); i++) {
                final Pair<Long, Category> pair = categoryPairs.get(i);
                // The Long is unboxed here, so ids compare by value.
                if (pair.first == selectedCategoryId) {
                    viewPager.setCurrentItem(i, true);
                    // Posted to the decor view so it runs after the new tabs are laid out, once
                    // the getX and getWidth values used for centering are set; the tab is then
                    // snapped into view without animation and the category is announced.
                    k5().getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            highlightCategoryTab(selectedCategoryId, false);
                            EventBus.getDefault().post(new CategoryChangedEvent(pair.second));
                        }
                    });
                    break;
                }
            }
        }
        // Content is shown whether or not the selected id was found.
        loadingLayout.showContent();
        EventBus.getDefault().post(new CampaignLoadedEvent(success));
    }

    public static CampaignFragment newInstance() {
        return new CampaignFragment();
    }

    private void loadCampaignProducts() {
        getTaskRunner().execute(new LoadCampaignProductsTask());
    }

    /**
     * Reposts itself after each run, so one post starts a loop that ends once the widget is
     * disabled or absent; handler is read only when run executes, after the field below is set.
     */
    private Runnable currentlyBoughtRefresher = new Runnable() {
        @Override
        public void run() {
            if (campaignBlockSource.isWidgetEnabled("currently_bought_products") && campaignBlockSource.getCurrentlyBoughtWidget() != null) {
                EventBus.getDefault().post(new CurrentlyBoughtRefreshEvent());
                handler.postDelayed(this, getRefreshIntervalMillis());
            }
        }
    };
    private Handler handler = new Handler();

    /**
     * Removing pending callbacks first keeps a single loop running even though both I4 and
     * onWidgetsResponse call this.
     */
    private void scheduleCurrentlyBoughtRefresh() {
        if (campaignBlockSource.isWidgetEnabled("currently_bought_products")) {
            if (campaignBlockSource.getCurrentlyBoughtWidget() != null) {
                handler.removeCallbacks(currentlyBoughtRefresher);
                handler.postDelayed(currentlyBoughtRefresher, getRefreshIntervalMillis());
            }
        }
    }

    /**
     * Converts seconds to milliseconds with a five-second floor: an interval of 3 gives 5000, one
     * of 30 gives 30000. Callers check that the widget is non-null first.
     */
    private long getRefreshIntervalMillis() {
        return Math.max(5, campaignBlockSource.getCurrentlyBoughtWidget().refreshInterval) * 1000;
    }

    private void loadCampaign() {
        getTaskRunner().executeReplacing(new LoadCampaignTask());
    }

    private void loadRecentlyViewed() {
        // Requests the smaller of maxItems and limit from the widget's category; maxItems 20 with
        // limit 8 requests 8.
        if (campaignBlockSource.isWidgetEnabled("recently_viewed_products") && campaignBlockSource.getRecentlyViewedWidget() != null) {
            getTaskRunner().execute(new LoadRecentlyViewedTask(Math.min(campaignBlockSource.getRecentlyViewedWidget().maxItems, campaignBlockSource.getRecentlyViewedWidget().limit), campaignBlockSource.getRecentlyViewedWidget().categoryId));
        }
    }

    @Override
    protected SectionHost getSectionHost() {
        // A host that is not a SectionHost fails here with a ClassCastException.
        return (SectionHost) super.getSectionHost();
    }

    @Override
    public void onTaskFinished(Task task, TaskResult taskResult) {
        // The casts are unchecked, so each task's data must have the type its branch assumes; the
        // campaign task's extra is the category id.
        if (task instanceof LoadCampaignTask) {
            onCampaignResponse((ApiResponse<CampaignListingResponseData>) taskResult.getData(), taskResult.getExtra());
            // The spinner stops after success and error alike.
            swipeRefreshLayout.setRefreshing(false);
        } else if (task instanceof LoadWidgetsTask) {
            onWidgetsResponse((ApiResponse<WidgetsResponseData>) taskResult.getData());
        } else if (task instanceof LoadRecentlyViewedTask) {
            onRecentlyViewedLoaded((List<Product>) taskResult.getData());
        } else if (task instanceof LoadCampaignProductsTask) {
            onCampaignProductsLoaded();
        }
    }

    /**
     * Before any tabs exist, the id is only recorded, so the next applyCampaign restores it.
     */
    public void setSelectedCategory(long categoryId) {
        if (categoryPairs != null && !categoryPairs.isEmpty()) {
            selectCategoryTab(categoryId);
        } else {
            selectedCategoryId = categoryId;
        }
    }

    /**
     * An id missing from the list leaves position at 0, so the pager goes to the first page while
     * the unmatched id is still stored as the selection.
     */
    public void selectCategoryTab(long categoryId) {
        int position = 0;

        for (int i = 0; i < categoryPairs.size(); i++) {
            // categoryId is boxed to a Long, so equals compares values.
            if (categoryPairs.get(i).first.equals(categoryId)) {
                position = i;
                break;
            }
        }
        if (categoryPairs.size() != 0) {
            viewPager.setCurrentItem(position, true);
        }
        selectedCategoryId = categoryId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // l4 reads this back under the same key.
        outState.putLong("selected_category", selectedCategoryId);
    }

    /**
     * Registers for task results and cancels queued tasks. Then it either starts a full load
     * behind the loading view when nothing is cached, or fetches only what the cache lacks.
     * Finally it subscribes to events, loads recently viewed products and starts the refresh loop.
     * J4 undoes the registrations.
     */
    @Override
    public void I4() {
        super.I4();

        registerTaskListener(this);

        getTaskRunner().cancelAll();

        if (!campaignCache.isCampaignCached()) {
            reloadCampaign();
            loadingLayout.showLoading();
        } else {
            if (!campaignBlockSource.isWidgetsLoaded()) {
                loadWidgets();
            }

            // Reload when the cached campaign is older than a minute
            if (!isRequestInProgress() && campaignCache.getCachedAt() + 60 * 1000L < System.currentTimeMillis()) {
                reloadCampaign();
            }
        }

        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in J4.
        EventBus.getDefault().register(this);
        loadRecentlyViewed();

        scheduleCurrentlyBoughtRefresh();
    }

    public void onCampaignResponse(ApiResponse<CampaignListingResponseData> campaignResponse, long categoryId) {
        // 1: success, 2: error
        switch (campaignResponse.getStatus()) {
            case 1:
                // storeCampaign's boolean becomes the success flag of CampaignLoadedEvent; a
                // status other than 1 or 2 changes nothing.
                boolean success = campaignCache.storeCampaign(campaignResponse.getData(), categoryId);
                applyCampaign(success);
                break;
            case 2:
                loadingLayout.showError(campaignResponse.getError().getMessage());
                break;
        }
    }

    /**
     * Stops the refresh loop and removes both registrations made in I4 before calling the
     * superclass.
     */
    @Override
    public void J4() {
        // A null token clears every pending callback and message, including the refresh loop.
        handler.removeCallbacksAndMessages(null);
        unregisterTaskListener(this);
        EventBus.getDefault().unregister(this);

        super.J4();
    }

    /**
     * This is the last link of the chain, widgets to campaign products to recently viewed.
     */
    public void onCampaignProductsLoaded() {
        loadRecentlyViewed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The three stores come from the host, so state written here is visible to the host and
        // its other users.
        this.campaignCache = getSectionHost().getCampaignCache();
        this.campaignDataSource = getSectionHost().getCampaignDataSource();
        this.campaignBlockSource = getSectionHost().getCampaignBlockSource();

        this.appBarLayout = view.findViewById(R.id.campaign_bar_layout);

        this.loadingLayout = view.findViewById(R.id.campaign_vs);
        loadingLayout.setErrorListener(this);

        this.viewPager = view.findViewById(R.id.campaign_categories_vp);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is valid because the adapter's pages come from the same categoryPairs
                // list.
                Pair<Long, Category> pair = categoryPairs.get(i);
                long categoryId = pair.first;
                highlightCategory(categoryId);
                selectedCategoryId = categoryId;
                EventBus.getDefault().post(new CategoryChangedEvent(pair.second));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Pull-to-refresh is disabled while the pager is dragging or settling, so
                // horizontal swipes don't start a reload.
                swipeRefreshLayout.setEnabled(i == ViewPager.SCROLL_STATE_IDLE);
            }
        });

        // An adapter kept from an earlier view is reattached to the new pager.
        if (adapter != null) {
            this.viewPager.setAdapter(adapter);
        }

        tagsContainer = view.findViewById(R.id.container_tags);

        this.swipeRefreshLayout = view.findViewById(R.id.campaign_srl);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadCampaign();
            }
        });

        if (campaignCache.isCampaignCached()) {
            // Cached data is drawn at once, reported with success false; newer data arrives
            // through the loads started in I4.
            applyCampaign(false);
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_fragment_campaign;
    }


    /**
     * Campaign and widgets are requested together, whereas onErrorRetry requests only the
     * campaign.
     */
    private void reloadCampaign() {
        loadCampaign();
        loadWidgets();
    }

    public void onRecentlyViewedLoaded(List<Product> products) {
        // Products are always stored, but the event is posted only once a campaign is cached.
        campaignDataSource.setProducts(products);
        if (campaignCache.isCampaignCached()) {
            EventBus.getDefault().post(new ProductsLoadedEvent());
        }
    }

    private void loadCampaignProducts(int limit, long category) {
        getTaskRunner().execute(new LoadCampaignProductsTask(limit, category));
    }

    public void onWidgetsResponse(ApiResponse<WidgetsResponseData> widgetsResponse) {
        // Only status 1 is handled; on error the stored widget settings stay unchanged.
        switch (widgetsResponse.getStatus()) {
            case 1:
                campaignBlockSource.setWidgets(widgetsResponse.getData());
                // When a recently viewed widget exists, its limit and category drive the products
                // request; otherwise the task's defaults are used.
                if (campaignBlockSource.getRecentlyViewedWidget() != null) {
                    loadCampaignProducts(
                            campaignBlockSource.getRecentlyViewedWidget().limit,
                            campaignBlockSource.getRecentlyViewedWidget().categoryId
                    );
                } else {
                    loadCampaignProducts();
                }

                // Rescheduled because the widget settings that decide whether the loop runs have
                // just changed.
                scheduleCurrentlyBoughtRefresh();
                EventBus.getDefault().post(new WidgetsLoadedEvent());
                break;
        }
    }

    public void highlightCategory(long categoryId) {
        highlightCategoryTab(categoryId, true);
    }

    /**
     * Centering example: a tab at x=300 with width 100 has its midpoint at 350, and in a 400-wide
     * strip the scroll target is 350-200=150.
     */
    public void highlightCategoryTab(long categoryId, boolean animated) {

        ViewGroup container = tagsContainer.findViewById(R.id.actionbar_tabs_container);
        // Returns before any tab row has been added.
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {

            View tab = container.getChildAt(i);

            // Every tab whose tag equals the id is activated and all others are cleared, so an
            // earlier highlight is removed.
            tab.setActivated(tab.getTag().equals(categoryId));
            if (tab.isActivated()) {
                // Center the selected tab in the scroll view
                float positionX = tab.getX() + (tab.getWidth() / 2);
                positionX -= (tagsContainer.getWidth() / 2);

                if (animated) {
                    tagsContainer.smoothScrollTo((int) positionX, 0);
                } else {
                    tagsContainer.scrollTo((int) positionX, 0);
                }
            }
        }
    }

    public void setCategoryTabs(List<Pair<Long, Category>> categories) {
        tagsContainer.removeAllViews();
        addCategoryTabs(categories);
    }

    public void loadWidgets() {
        getTaskRunner().execute(new LoadWidgetsTask());
    }

    @Override
    public void expandAppBar() {
        // Expands with animation and then tells subscribers.
        appBarLayout.setExpanded(true, true);
        EventBus.getDefault().post(new ExpandAppBarEvent());
    }

    @Override
    public void onErrorRetry(int code) {
        // Only the campaign is retried, not the widgets.
        loadingLayout.showLoading();
        loadCampaign();
    }

    @Override
    public void l4(Bundle savedInstanceState) {
        // Restores the id that onSaveInstanceState wrote, if present, then clears the arguments.
        super.l4(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selected_category")) {
                selectedCategoryId = savedInstanceState.getLong("selected_category");
            }
        }
        setArguments(null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * As a sticky subscriber it also receives an event posted before registration; removing the
     * event stops it from being delivered again at the next registration.
     */
    @Subscribe(sticky = true)
    public void onEvent(ShopRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (!campaignCache.isCampaignCached()) {
            reloadCampaign();
        }
    }

    @Override
    public void onTaskUpdated(Task task, int status, Object data) {
        // Status 1 from the widgets task carries an interim ShopPayload, stored before the final
        // result arrives in onTaskFinished.
        if (task instanceof LoadWidgetsTask && status == 1) {
            campaignBlockSource.setPayload((ShopPayload) data);
        }
    }

}
