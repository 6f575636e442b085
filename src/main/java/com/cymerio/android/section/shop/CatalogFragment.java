/*
 * Shows a catalog as a strip of tag tabs above a ViewPager, keeping the highlighted tab, the pager
 * page and the stored current tag id in step. Catalog data lives in a CatalogBo taken from
 * ShopDataFragment. If no data is loaded when the fragment starts, a CatalogTask runs, and its
 * result goes through onTaskComplete to handleCatalogResult and then updateTags, which rebuilds
 * the tabs and pager items. Tab taps, page changes and the default-tag fallback all write the
 * selection through setTagId. A child SearchSuggestionsFragment is added and removed under one
 * fragment tag, and back presses close it first.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.controls.tagswidget.TagsWidgetUtils;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.section.shop.adapters.CatalogRootPagerAdapter;
import com.cymerio.android.section.shop.bo.CatalogBo;
import com.cymerio.android.section.shop.tasks.CatalogTask;
import com.cymerio.android.ui.OnWidgetActionListener;
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CatalogResponseData;
import com.cymerio.apicalls.models.CatalogTextItem;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;
import java.util.Locale;

/**
 * One object acts as the listener for tasks, tabs, clicks, search suggestions, pager changes and
 * pull-to-refresh, so every event lands in a method of this class.
 */
public class CatalogFragment extends BaseFragment implements TaskManager.TaskListener,
        TagsWidgetUtils.OnTabSelected, View.OnClickListener, SearchSuggestionsFragment.SearchSuggestionsFragmentListener,
        ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onViewCreated from the data fragment. When it already holds loaded data, onStart
     * starts no task.
     */
    private CatalogBo catalogBo;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View tagsContainer;
    private HorizontalScrollView tagsScrollView;
    private ViewPager viewPager;
    private View searchButton;
    /**
     * Assigned by a cast in checkFragmentListenerImplementation, so a host that does not implement
     * CatalogFragmentListener fails there with a ClassCastException.
     */
    private CatalogFragmentListener listener;

    //  _    _ _______ _____ _      _____
    // | |  | |__   __|_   _| |    / ____|
    // | |  | |  | |    | | | |   | (___   ___  _ __ ___  ___
    // | |  | |  | |    | | | |    \___ \ / _ \| '__/ _ \/ __|
    // | |__| |  | |   _| |_| |____ ____) | (_) | | |  __/\__ \
    //  \____/   |_|  |_____|______|_____/ \___/|_|  \___||___/
    //

    private void hideSearchSuggestions() {
        // isSearchSuggestionsShown uses the same lookup string, and showSearchSuggestions must add
        // the fragment under it, or the panel could not be found to close.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_search_suggestions_fragment");

        if (fragment != null) {
            // commit is asynchronous, so the fragment may still be found by tag until the
            // transaction runs.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fd_expand_instant, R.anim.fd_collapse_instant)
                    .remove(fragment)
                    .commit();
        }
    }

    private boolean isSearchSuggestionsShown() {
        return getChildFragmentManager().findFragmentByTag("tag_search_suggestions_fragment") != null;
    }

    /**
     * onViewCreated reads the openSearch flag and opens suggestions by performing a click on the
     * search button.
     */
    public static CatalogFragment newInstance(boolean openSearch) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_open_search", openSearch);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Falls back to the default tag when no tag is stored or the stored one is not in the loaded
     * list. For example, if stored id 7 is missing from the new tags, the default id becomes
     * current, its tab is selected and the pager moves to its position.
     */
    private void updateTags() {
        List<CatalogTextItem> tags = catalogBo.getTags();
        Long tagId = getTagId();

        if (tagId == null || !catalogBo.isTagIdAvailable(tagId)) {
            tagId = catalogBo.getDefaultSelectedTagId();
            setTagId(tagId);
        }

        //The data in the tag might have changed, therefore the adapter's data set must be updated
        CatalogRootPagerAdapter adapter = viewPager.getAdapter() instanceof CatalogRootPagerAdapter ?
                (CatalogRootPagerAdapter) viewPager.getAdapter() : null;

        // With no tags, the strip is hidden and the adapter is cleared with null, so no stale
        // pages from an earlier response remain.
        if (!tags.isEmpty()) {
            tagsContainer.setVisibility(View.VISIBLE);
            TagsWidgetUtils.setTabsFromTags(tagsScrollView, tags, this);
            TagsWidgetUtils.setSelectedTab(tagsScrollView, tagId);

            if (adapter != null) {
                adapter.setItems(catalogBo.getTags());

                // getTagPosition returns -1 for a tag not in the list, which is not a valid pager
                // index, so the move is skipped.
                int position = catalogBo.getTagPosition(tagId);
                if (position != -1) { viewPager.setCurrentItem(position, true); }
            }
        } else {
            tagsContainer.setVisibility(View.GONE);

            if (adapter != null) {
                adapter.setItems(null);
            }
        }
    }

    /**
     * The refresh spinner is stopped first, for success and failure alike. On error, the strip is
     * hidden, an app error is logged and catalogBo keeps whatever it held before. Result types
     * other than success and error change nothing else.
     */
    private void handleCatalogResult(FdApiResult fdApiResult, long tagsLastUpdateTs) {
        swipeRefreshLayout.setRefreshing(false);
        switch (fdApiResult.getType()) {

            case FdApiResult.TYPE_SUCCESS:
                catalogBo.setCatalogResponseData((CatalogResponseData) fdApiResult.getResponse());
                updateTags();
                break;

            case FdApiResult.TYPE_ERROR:
                tagsContainer.setVisibility(View.GONE);
                String errObj = "CatalogTask";
                String errCode = "CT_INVALID_RESPONSE";
                String errDetail = "CatalogTask - response error";
                ErrorLogManager.logAppError(errObj, errCode, errDetail);
                break;
        }
    }

    /**
     * Nothing is sent without a stored tag, because onSearch takes a primitive long and unboxing
     * null would throw.
     */
    private void submitSearch(String searchQuery) {
        Long tagId = getTagId();
        if (tagId != null) {
            listener.onSearch(searchQuery, tagId);
        }
    }

    /**
     * replace puts a fresh SearchSuggestionsFragment into the placeholder in place of whatever is
     * there, so repeated calls do not stack copies.
     */
    private void showSearchSuggestions() {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fd_expand_instant, R.anim.fd_collapse_instant)
                .replace(R.id.fragmentPlaceholder, SearchSuggestionsFragment.newInstance(), "tag_search_suggestions_fragment")
                .commit();
    }

    /**
     * Concatenates "Catalog", the upper-cased tag name and "1". A tag name of "shoes" gives
     * "CatalogSHOES1". Locale.ENGLISH keeps the upper-casing the same on every device locale.
     */
    private void trackTagScreen(long tagId) {
        String screenName = new StringBuilder()
                .append("Catalog")
                .append(FdAppAnalytics.getTagName(tagId).toUpperCase(Locale.ENGLISH))
                .append("1")
                .toString();

        setCurrentScreen(screenName);
        setScreenSlug(screenName);
    }

    //  _____        _     _ _        __  __      _   _               _
    // |  __ \      | |   | (_)      |  \/  |    | | | |             | |
    // | |__) |_   _| |__ | |_  ___  | \  / | ___| |_| |__   ___   __| |___
    // |  ___/| | | | '_ \| | |/ __| | |\/| |/ _ \ __| '_ \ / _ \ / _` / __|
    // | |    | |_| | |_) | | | (__  | |  | |  __/ |_| | | | (_) | (_| \__ \
    // |_|     \__,_|_.__/|_|_|\___| |_|  |_|\___|\__|_| |_|\___/ \__,_|___/
    //

    @Override
    protected void checkFragmentListenerImplementation() {
        // Runs the cast that binds the host listener; a wrong host type throws here.
        listener = (CatalogFragmentListener) getFragmentListener();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    /**
     * Kept in dataManager rather than a field, so the selection outlives this view. It is null
     * until some tag has been set.
     */
    @Nullable
    public Long getTagId() {
        return dataManager.getCurrentCategoryId();
    }

    @Override
    public void onTaskProgress(Task task, int stepsFinished, Object taskProgress) {
    }

    //------------------------------------------------------------------------------------------
    //
    // Overriders
    //
    //------------------------------------------------------------------------------------------

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press, so an open suggestions panel closes without leaving
        // the catalog.
        if (isSearchSuggestionsShown()) {
            hideSearchSuggestions();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_search:
                showSearchSuggestions();
                break;
        }
    }

    @Override
    public void onCloseSearch() {
        hideSearchSuggestions();
    }

    @Override
    public void onHandleDsaInfo(@NonNull DsaInfoData dsaInfoData, @NonNull String dsaId) {
        hideSearchSuggestions();
        FdFirebaseAnalyticsGa4.sendDsaInfo("CATALOG", dsaId);

        if (TextUtils.isEmpty(dsaInfoData.getText())) {
            listener.handleWidgetAction(null, dsaInfoData.getLink());

        } else {
            InfoDsaBottomSheetDialogFragment.Companion
                    .newInstance(dsaInfoData.getText(), dsaInfoData.getLink())
                    .show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Pull-to-refresh is allowed only while the pager is idle, so a sideways drag or a
        // settling page does not start a refresh.
        swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reached by user swipes and by setCurrentItem from onTabSelected and updateTags whenever the
     * page changes. Each change stores the tag, highlights its tab and records a screen view. A -1
     * from getTagId leaves all of them untouched.
     */
    @Override
    public void onPageSelected(int position) {
        long tagId = catalogBo.getTagId(position);

        if (tagId != -1) {
            setTagId(tagId);
            TagsWidgetUtils.setSelectedTab(tagsScrollView, tagId, true);
            trackTagScreen(tagId);
        }
    }

    @Override
    public void onRefresh() {
        // Always refetches, unlike onStart, which loads only when no data is held.
        // handleCatalogResult clears the spinner.
        startCatalogTask();
    }

    @Override
    public void onResetFragment() {
        // Toggles the suggestions panel: it closes if open and opens otherwise.
        if (isSearchSuggestionsShown()) {
            hideSearchSuggestions();
        } else {
            showSearchSuggestions();
        }
    }

    @Override
    public void onSearchRequested(@NonNull String search) {
        submitSearch(search);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered before any task is started so the completion reaches onTaskComplete; onStop
        // unregisters it.
        registerTaskListener(this);

        if (!catalogBo.isCatalogDataLoaded()) {
            startCatalogTask();
        }
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTabSelected(long tagId) {
        // Unknown tags, at position -1, are ignored. Moving the pager to a different page also
        // fires onPageSelected, which tracks the screen.
        int position = catalogBo.getTagPosition(tagId);

        if (position != -1) {
            setTagId(tagId);
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Only CatalogTask results are handled; any other task reaching this listener is ignored.
        if (task instanceof CatalogTask) {
            long timestamp = taskResult.getTimestamp();
            handleCatalogResult((FdApiResult) taskResult.getContent(), timestamp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before updateTags and the tag checks below, which all read it.
        catalogBo = getDataFragment().getCatalogBo();

        searchButton = view.findViewById(R.id.button_search);
        searchButton.setOnClickListener(this);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_view);
        swipeRefreshLayout.setOnRefreshListener(this);

        tagsContainer = view.findViewById(R.id.tabs_container);
        tagsScrollView = view.findViewById(R.id.tags_layout);

        viewPager = view.findViewById(R.id.view_pager);
        // Disabling save-from-parent stops the pager restoring its own page, so the page comes
        // from the stored tag id through updateTags.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(new CatalogRootPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        // Without loaded data, the strip stays hidden until the task result arrives.
        if (catalogBo.isCatalogDataLoaded()) {
            updateTags();
        } else {
            tagsContainer.setVisibility(View.GONE);
        }

        setScreenName(null);

        // Repeats the fallback because updateTags runs only when data is loaded. Here a null
        // default is not stored.
        Long tagId = getTagId();
        if (tagId == null || !catalogBo.isTagIdAvailable(tagId)) {
            tagId = catalogBo.getDefaultSelectedTagId();
            if (tagId != null) { setTagId(tagId); }
        }

        // Screen tracking waits for onPageSelected when no tag is known yet.
        if (tagId != null) {
            trackTagScreen(tagId);
        }

        if (getArguments() != null && getArguments().getBoolean("arg_open_search")) {
            // performClick goes through onClick, so opening from arguments takes the same path as
            // a user tap.
            searchButton.performClick();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void setTagId(Long tagId) {
        dataManager.setCurrentCategoryId(tagId);
    }

    public void startCatalogTask() {
        // Every call starts a new CatalogTask, and onTaskComplete matches its result by task type
        // only.
        getTaskManager().performTask(new CatalogTask(null));
    }

    public interface CatalogFragmentListener extends OnWidgetActionListener {

        void onSearch(String query, long tagId);
    }
}
