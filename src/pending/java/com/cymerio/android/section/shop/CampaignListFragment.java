/*
 * Shows one shop category as a single-column grid that mixes the campaign listings held in the
 * shared campaign cache with optional widget blocks (product rows, value propositions, banners,
 * categories) placed at configured positions. onCreate reads the category from the arguments, and
 * onViewCreated wires the data sources and RecyclerView and then calls rebuildItems, which
 * event-bus events also call to rebuild the merged list. Visible positions gathered for analytics
 * live in visibleTrackedPositions and are reported by flushTracking on clicks, on pause and on
 * category changes. Clicks go out through the CampaignListener taken from the callback in
 * onAttach. The grid's scroll state is kept in savedGridState when the view is destroyed and
 * restored when the view is recreated.
 */
package com.cymerio.android.section.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseActivity;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.events.CampaignLoadedEvent;
import com.cymerio.android.events.CategoryChangedEvent;
import com.cymerio.android.events.CurrentlyBoughtRefreshEvent;
import com.cymerio.android.events.ExpandAppBarEvent;
import com.cymerio.android.events.ProductsLoadedEvent;
import com.cymerio.android.events.RefreshEvent;
import com.cymerio.android.events.WidgetsLoadedEvent;
import com.cymerio.android.firebase.Analytics;
import com.cymerio.android.firebase.Analytics.TrackableItem;
import com.cymerio.android.image.ImageLoader;
import com.cymerio.android.section.shop.data.CampaignBlockSource;
import com.cymerio.android.section.shop.data.CampaignCache;
import com.cymerio.android.section.shop.data.CampaignDataSource;
import com.cymerio.android.section.shop.holders.BannerViewHolder;
import com.cymerio.android.section.shop.holders.ProductViewHolder;
import com.cymerio.android.section.shop.models.CampaignItem;
import com.cymerio.android.section.shop.models.CategoriesWidgetBlock;
import com.cymerio.android.section.shop.models.CombinedBannerBlock;
import com.cymerio.android.section.shop.models.ListingSource;
import com.cymerio.android.section.shop.models.MmzBlock;
import com.cymerio.android.section.shop.models.ProductsBlock;
import com.cymerio.android.section.shop.models.TopBannerBlock;
import com.cymerio.android.section.shop.models.UnconfirmedBannerBlock;
import com.cymerio.android.section.shop.models.ValuePropositionBlock;
import com.cymerio.apicalls.models.BoundsPercents;
import com.cymerio.apicalls.models.Category;
import com.cymerio.apicalls.models.CombinedFhBannerItem;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.FhBannerItem;
import com.cymerio.apicalls.models.MmzFhBannerItem;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.Proposition;
import com.cymerio.apicalls.models.TopFhBannerItem;
import com.cymerio.apicalls.models.WidgetCategories;
import com.cymerio.apicalls.models.WidgetValuePropositions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class CampaignListFragment extends BaseFragment implements CampaignAdapter.CampaignAdapterListener {
    /**
     * Read from remote config once, when the fragment is constructed; it only gates the categories
     * widget in rebuildItems.
     */
    private final boolean categoriesEnabled = FirebaseRemoteConfig.getInstance().getBoolean("categories_v1_enabled");

    private RecyclerView campaignRecyclerView;
    private CampaignCache campaignDataSource;
    private CampaignDataSource recentlyViewedSource;
    private CampaignBlockSource campaignBlockSource;
    private CampaignListener campaignListener;
    /**
     * Set from the arguments in onCreate; it is both the key into the campaign cache map and the
     * category used for every block-position lookup.
     */
    private long categoryId;
    private String categoryName;
    private String categoryUrl;

    /**
     * Positions shared with Analytics; flushTracking reports them against items and then clears
     * them, and CategoryChangedEvent handling clears and reseeds them.
     */
    private Set<Integer> visibleTrackedPositions = new HashSet<>();
    /**
     * True from the first CategoryChangedEvent for this category until the next flush, so a
     * repeated event ends the tracking window instead of restarting it.
     */
    private boolean trackingPending = false;

    private void scrollToTop() {
        campaignRecyclerView.u1(0);
    }

    /**
     * The adapter's backing list, cleared and refilled by each rebuildItems call; flushTracking
     * and findProductsBlock read it too.
     */
    private List<CampaignItem> items = new ArrayList<>();
    /**
     * Used only when onViewCreated gets no saved instance state, as when the fragment instance
     * outlives its view.
     */
    private Bundle savedGridState;

    /**
     * Values go into the arguments bundle so they survive fragment recreation; onCreate reads them
     * back under the same keys.
     */
    public static CampaignListFragment newInstance(long categoryId, String categoryName, String categoryUrl) {
        CampaignListFragment fragment = new CampaignListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);
        bundle.putString("categoryUrl", categoryUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    // every block occupies a single span
    private static int spanSizeFor(int viewType, int spanCount) {
        // Because this is 1, rebuildItems adds spanSize - 1 = 0 to extraOffset for every block, so
        // block positions map straight to list indexes.
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_fragment_campaign_list;
    }

    @SuppressWarnings("ConstantConditions")
    private void restoreGridState(Bundle restoredState) {
        // The key exists only if saveGridState found a layout manager, so a bundle saved before
        // the view was built restores nothing.
        if (restoredState != null && restoredState.containsKey("grid_state")) {
            // onViewCreated calls this after setLayoutManager, which is why the layout manager is
            // present at that point.
            if (campaignRecyclerView != null && campaignRecyclerView.getLayoutManager() != null) {
                campaignRecyclerView.getLayoutManager().onRestoreInstanceState(restoredState.getParcelable("grid_state"));
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void saveGridState(Bundle stateToSave) {
        if (stateToSave != null) {
            if (campaignRecyclerView != null && campaignRecyclerView.getLayoutManager() != null) {
                stateToSave.putParcelable("grid_state", campaignRecyclerView.getLayoutManager().onSaveInstanceState());
            }
        }
    }

    /**
     * Posting to the view's queue runs scrollToTop after the current work, such as the adapter
     * swap in rebuildItems, has been handled.
     */
    private void scrollToTopDeferred() {
        campaignRecyclerView.post(this::scrollToTop);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        saveGridState(savedInstanceState);
    }

    @Override
    protected void onAttach() {
        // Whatever getCallback returns must implement CampaignListener, otherwise this cast throws
        // ClassCastException.
        campaignListener = (CampaignListener) getCallback();
    }

    @Override
    public int getExtraItemCount() {
        return 0;
    }

    private void rebuildItems(boolean scrollToTop) {
        // Nothing is built until the cache holds an entry for this category; this also keeps the
        // map lookup further down from running on a null map.
        if (campaignDataSource.getCampaigns() == null || !campaignDataSource.getCampaigns().containsKey(categoryId)) {
            return;
        }

        // Each block carries its configured position. A block is left out when its position is
        // negative (not configured for this category) or when its data is missing.
        ArrayList<CampaignItem> extraItems = new ArrayList<>();

        // Type 2 marks the currently bought row, which findProductsBlock later looks for; the row
        // appears only once it meets the widget's minimum count.
        int positionInCategory = campaignBlockSource.getBlockPosition("currently_bought_products", categoryId);
        if (positionInCategory >= 0 && campaignBlockSource.getCurrentlyBoughtWidget() != null) {
            List<Product> boughtProducts = campaignBlockSource.getCurrentlyBoughtProducts(categoryName);
            if (boughtProducts.size() >= campaignBlockSource.getCurrentlyBoughtWidget().minimumCount) {
                extraItems.add(new ProductsBlock(positionInCategory, 2, boughtProducts));
            }
        }

        // Type 1 marks the recently viewed row, whose products come from the separate recently
        // viewed source rather than the block source.
        positionInCategory = campaignBlockSource.getBlockPosition("recently_viewed_products", categoryId);
        if (positionInCategory >= 0 && campaignBlockSource.getRecentlyViewedWidget() != null) {
            List<Product> recentProducts = recentlyViewedSource.getRecentlyViewedProducts();
            if (recentProducts.size() >= campaignBlockSource.getRecentlyViewedWidget().minimumItemCount) {
                extraItems.add(new ProductsBlock(positionInCategory, 1, recentProducts));
            }
        }

        positionInCategory = campaignBlockSource.getBlockPosition("value_proposition_banner", categoryId);
        if (positionInCategory >= 0) {

            WidgetValuePropositions widgetValuePropositions = campaignBlockSource.getValuePropositions();
            if (widgetValuePropositions != null) {
                extraItems.add(new ValuePropositionBlock(positionInCategory, widgetValuePropositions.items));
            }
        }

        positionInCategory = campaignBlockSource.getBlockPosition("Merchandising Main Zone", categoryId);
        if (positionInCategory >= 0) {
            ArrayList<MmzFhBannerItem> banners = campaignBlockSource.getMmzBanners(categoryId);
            if (banners != null) {
                BoundsPercents percents = campaignBlockSource.getMmzBounds(categoryId);
                extraItems.add(new MmzBlock(positionInCategory, banners, percents));
            }
        }

        positionInCategory = campaignBlockSource.getBlockPosition("Marketing banner top wide", categoryId);
        if (positionInCategory >= 0) {
            TopFhBannerItem topFhBannerItem = campaignBlockSource.getTopBanner(categoryId);
            if (topFhBannerItem != null) {
                extraItems.add(new TopBannerBlock(positionInCategory, topFhBannerItem));
            }
        }

        positionInCategory = campaignBlockSource.getBlockPosition("unconfirmed_banner", categoryId);
        // Gated by ResourceStrings.shouldShowUnconfirmedBanner as well; the position looked up
        // here is not passed into the block.
        if (positionInCategory >= 0 && ResourceStrings.shouldShowUnconfirmedBanner()) {
            extraItems.add(new UnconfirmedBannerBlock());
        }

        // The banners are fetched first, and the position is looked up only when some exist.
        ArrayList<CombinedFhBannerItem> combinedBanner = campaignBlockSource.getCombinedBanners(categoryId);
        if (combinedBanner != null) {
            positionInCategory = campaignBlockSource.getBlockPosition("Marketing combined banner Swan", categoryId);
            if (positionInCategory >= 0) {
                extraItems.add(new CombinedBannerBlock(positionInCategory, combinedBanner));
            }
        }

        if (categoriesEnabled) {
            positionInCategory = campaignBlockSource.getBlockPosition("categories_widget", categoryId);
            if (positionInCategory >= 0) {
                ArrayList<WidgetCategories.WidgetCategory> categories = campaignBlockSource.getWidgetCategories(categoryId);
                if (categories != null) {
                    extraItems.add(new CategoriesWidgetBlock(positionInCategory, categoryId, categories));
                }
            }
        }

        // Sorting by position, then view type, gives tied blocks a fixed order; the insertion loop
        // below needs ascending positions.
        Collections.sort(extraItems, new Comparator<CampaignItem>() {
            @Override
            public int compare(CampaignItem l, CampaignItem r) {
                if (l.getPosition() - r.getPosition() != 0) {
                    return l.getPosition() - r.getPosition();
                }

                //equal positions, sort by view type
                return l.getViewType() - r.getViewType();
            }
        });

        items.clear();
        // Raw cast of the cached list so that ListingSource entries can be added to the
        // CampaignItem list.
        List<ListingSource> campaigns = (List) getComponent().getCampaignCache().getCampaigns().get(categoryId);
        if (campaigns != null) {
            items.addAll(campaigns);
        }

        // Example with 5 listings and blocks at 0, 0, 3: the first goes in at index 0; the second
        // ties, so lastPosition becomes 1 and it goes in at index 1; the third goes in at min(3,
        // 7) = 3. A block at position 20 with 7 items is clamped to index 7, the end.
        int lastPosition = -1;
        int extraOffset = 0;
        int MAX_SPAN = 1;
        for (CampaignItem extra : extraItems) {
            //if positions match, just increase the lastPosition by 1
            //otherwise the lastPosition takes the block's own position
            lastPosition = extra.getPosition() <= lastPosition ? ++lastPosition : extra.getPosition();
            int maxPositionToInsert = items.size() + extraOffset;
            int insertPosition = Math.min(lastPosition * MAX_SPAN, maxPositionToInsert);
            insertPosition -= extraOffset;
            extraOffset += spanSizeFor(extra.getViewType(), MAX_SPAN) - 1;

            items.add(insertPosition, extra);
        }

        // A fresh adapter is built on each rebuild; passing false to swapAdapter leaves existing
        // views to be reused rather than recycling them all.
        CampaignAdapter adapter = new CampaignAdapter(items, this, ImageLoader.with(this), 1);
        campaignRecyclerView.swapAdapter(adapter, false);

        if (scrollToTop) {
            scrollToTopDeferred();
        }
    }

    @Override
    public void onUriConverted(ConvertUriResponseData responseData, String originalUri) {
        campaignListener.onUriConverted(responseData, originalUri);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These three sources must be set before rebuildItems runs at the end of this method.
        campaignDataSource = getComponent().getCampaignCache();
        recentlyViewedSource = getComponent().getRecentlyViewedSource();
        campaignBlockSource = getComponent().getBlockSource();

        GridLayoutManager layoutManager = new GridLayoutManager(k3(), 1);
        // The lookup reads campaignRecyclerView only when layout asks, by which time the field is
        // assigned below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = campaignRecyclerView.getAdapter();
                int type = adapter.getItemViewType(position);
                return spanSizeFor(type, 1);
            }
        });

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.shop_campaign_item_spacing));

        campaignRecyclerView = view.findViewById(R.id.campaign_rv);

        // Starts empty; rebuildItems swaps in a filled adapter once the cache has data for the
        // category.
        CampaignAdapter adapter = new CampaignAdapter(this, ImageLoader.with(this), 1);
        campaignRecyclerView.setAdapter(adapter);

        campaignRecyclerView.setLayoutManager(layoutManager);
        campaignRecyclerView.setItemAnimator(new DefaultItemAnimator());
        campaignRecyclerView.h(itemDecoration);
        // The shared visibleTrackedPositions set goes to Analytics with the list and its layout
        // manager; flushTracking reports and clears whatever that set holds.
        Analytics.observeImpressions(campaignRecyclerView, layoutManager, visibleTrackedPositions);

        // Only banner and product holders get a recycle callback; other holders are left as they
        // are.
        campaignRecyclerView.setRecyclerListener(holder -> {
            if (holder instanceof BannerViewHolder) {
                ((BannerViewHolder) holder).onRecycled();
            } else if (holder instanceof ProductViewHolder) {
                ((ProductViewHolder) holder).onViewRecycled();
            }
        });

        //restore the grid state from the saved or the retained bundle
        restoreGridState(savedInstanceState == null ? savedGridState : savedInstanceState);

        // Does nothing if the cache has no entry for this category yet; the load events below
        // rebuild later.
        rebuildItems(false);
        EventBus.getDefault().p(this);
    }

    @Override
    public void onItemClick(CampaignItem item, int unfilteredPosition) {
        // Pending impressions are reported before the click itself is tracked.
        flushTracking();
        if (item instanceof Analytics.TrackableItem) {
            Analytics.trackItemClick((TrackableItem) item, unfilteredPosition);
        }

        // Only listings and the unconfirmed banner are forwarded; other clicked items are only
        // tracked.
        if (item instanceof ListingSource) {
            campaignListener.onCampaignClick((ListingSource)item);
        } else if (item instanceof UnconfirmedBannerBlock) {
            campaignListener.onPromoClick();
        }
    }

    @Override
    public void onProductClick(ProductsBlock block, Product item, int viewType) {
        // The block's type (1 for recently viewed, 2 for currently bought) is passed on so the
        // host can tell the two rows apart.
        campaignListener.onProductClick(item, block.getType(), viewType);
    }

    @Override
    public void onPropositionClick(Proposition proposition) {
        flushTracking();
        campaignListener.onPropositionClick(proposition);
    }

    @Override
    public void onCategoryClick(long categoryId) {
        flushTracking();
        campaignListener.onCategoryClick(categoryId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getLong("categoryId");
            categoryName = args.getString("categoryName");
            categoryUrl = args.getString("categoryUrl");
        }
        setTitle(null);
    }

    @Override
    public void onBannerClick(FhBannerItem item) {
        flushTracking();
        // Banner clicks are always tracked at position 0, whatever their place in the list.
        Analytics.trackItemClick(Analytics.toTrackableItem(item), 0);
        campaignListener.onBannerClick(item);
    }

    /**
     * Sticky, so the latest RefreshEvent posted before this fragment subscribed is still delivered
     * and triggers a rebuild.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshEvent event) {
        rebuildItems(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().s(this);
        // The state goes into a new bundle kept on the instance, so a view recreated without saved
        // instance state can restore the scroll position.
        Bundle stateToSave = new Bundle();
        saveGridState(stateToSave);
        savedGridState = stateToSave;
        super.onDestroyView();
    }

    @Override
    protected SectionHost getComponent() {
        return (SectionHost) ((BaseActivity) k5()).getHostComponent();
    }

    @Override
    public void onPause() {
        // A flush happens here only inside an open tracking window; the flag is reset after
        // super.onPause either way.
        if (trackingPending) {
            flushTracking();
        }
        super.onPause();
        trackingPending = false;
    }

    private void flushTracking() {
        // Impressions are sent only when positions were collected, but pending analytics events
        // are dispatched every time.
        if (!visibleTrackedPositions.isEmpty()) {
            Analytics.trackImpressions(items, categoryUrl, visibleTrackedPositions);
            visibleTrackedPositions.clear();
        }
        Analytics.dispatchPendingEvents();
    }

    @Subscribe
    public void onEvent(ExpandAppBarEvent event) {
        scrollToTopDeferred();
    }

    @Subscribe
    public void onEvent(CampaignLoadedEvent event) {
        // Only this event can ask for a scroll to the top after the rebuild.
        rebuildItems(event.scrollToTop);
    }

    @Subscribe
    public void onEvent(ProductsLoadedEvent event) {
        rebuildItems(false);
    }

    @Subscribe
    public void onEvent(WidgetsLoadedEvent event) {
        rebuildItems(false);
    }

    @Subscribe
    public void onEvent(CurrentlyBoughtRefreshEvent event) {
        // The refresh runs only when the current list already shows a non-empty currently bought
        // row; otherwise the event is ignored.
        ProductsBlock boughtGroup = findProductsBlock(items);
        if (boughtGroup != null && !boughtGroup.isEmpty()) {
            campaignBlockSource.refreshCurrentlyBought(categoryName);
            rebuildItems(false);
        }
    }

    // finds the currently bought products block (type 2)
    private ProductsBlock findProductsBlock(List<CampaignItem> items) {
        // Returns the first type 2 block, or null when the row was left out, for example because
        // it fell below the minimum count.
        for (CampaignItem item : items) {
            if (item instanceof ProductsBlock) {
                ProductsBlock productGroup = (ProductsBlock) item;
                if (productGroup.getType() == 2) {
                    return productGroup;
                }
            }
        }
        return null;
    }

    @Subscribe
    public void onEvent(CategoryChangedEvent event) {
        Category forCategory = event.getCategory();
        // Example for category 5: an event for 5 with no window open starts tracking; a later
        // event for 7 (or for 5 again) flushes and closes the window; an event for 7 with no
        // window open does nothing.
        if (forCategory.id == categoryId && !trackingPending) {
            trackingPending = true;
            visibleTrackedPositions.clear();

            // Uppercasing with Locale.ENGLISH keeps the screen name the same whatever the device
            // locale.
            Analytics.trackScreenView(k5(), "Campaign" + forCategory.name.toUpperCase(Locale.ENGLISH));
            RecyclerView.LayoutManager layoutManager = campaignRecyclerView.getLayoutManager();
            // Fails fast with a NullPointerException if there is no layout manager. The cast works
            // because GridLayoutManager extends LinearLayoutManager.
            Objects.requireNonNull(layoutManager);
            Analytics.collectVisiblePositions((LinearLayoutManager) layoutManager, visibleTrackedPositions);
        } else if (trackingPending) { //tracking is still pending, flush it

            flushTracking();
            trackingPending = false;
        }
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * Gives full spacing on the outer edges and half between neighbours, so two adjacent halves
     * add up to one full gap. With spacing 16, the first item gets 16 on top and 8 below, and the
     * next gets 8 on top, giving 16 between them.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getLayoutManager().i0(child);
            // A child without a position gets the base class offsets instead of the spacing rules.
            if (position == RecyclerView.NO_POSITION) {
                super.getItemOffsets(outRect, child, parent, state);
            } else {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spans = layoutManager.b3();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) child.getLayoutParams();
                int span = params.e();
                int spanSize = params.f();

                // span 0 means the child starts at the left edge, so it gets the full outer
                // spacing.
                if (span == 0) {
                    outRect.left = spacing;
                } else {
                    outRect.left = spacing / 2;
                }

                // When span + spanSize equals spans the child reaches the right edge.
                if (span + spanSize == spans) {
                    outRect.right = spacing;
                } else {
                    outRect.right = spacing / 2;
                }

                // Only position 0 gets full top spacing; every item gets half at the bottom.
                outRect.top = position == 0 ? spacing : spacing / 2;
                outRect.bottom = spacing / 2;
            }
        }
    }

    /**
     * Implemented by whatever getCallback returns. Every click outcome and converted URI leaves
     * the fragment through this interface.
     */
    public interface CampaignListener {
        void onCampaignClick(ListingSource campaignItem);

        void onBannerClick(FhBannerItem bannerItem);

        void onPromoClick();

        void onProductClick(Product product, int type, int realPosition);

        void onCategoryClick(long categoryId);

        void onPropositionClick(Proposition proposition);

        void onUriConverted(ConvertUriResponseData responseData, String originalUri);
    }
}
