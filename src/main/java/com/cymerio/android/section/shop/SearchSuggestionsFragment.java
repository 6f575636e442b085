/*
 * Runs a search box with live suggestions for a parent fragment. Each text change and each onStart
 * passes the query to a background SearchSuggestionTask, which is reused while the task manager
 * still holds it. The task reports suggestions and DSA info through onTaskProgress and
 * onTaskComplete, which update the shared SearchSuggestionsBo, the list adapter and the info view.
 * Submitting from the keyboard action or a suggestion tap saves the query in the background and
 * then calls onSearchRequested on the parent. Touches on the list and outside area hide the
 * keyboard or close the search, and the query is kept across state saves.
 */
package com.cymerio.android.section.shop;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.section.shop.adapters.SearchSuggestionsAdapter;
import com.cymerio.android.section.shop.bo.SearchSuggestionsBo;
import com.cymerio.android.section.shop.models.SearchSuggestionItem;
import com.cymerio.android.section.shop.tasks.SaveSearchQueryTask;
import com.cymerio.android.section.shop.tasks.SearchSuggestionTask;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.DsaInfo;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

/**
 * Acts as its own handler for task results, list clicks, suggestion arrows, editor actions,
 * touches, text changes and clicks, telling the sources apart by view id.
 */
public class SearchSuggestionsFragment extends BaseFragment implements TaskManager.TaskListener,
    AdapterView.OnItemClickListener, SearchSuggestionsAdapter.OnArrowClickListener, TextView.OnEditorActionListener,
    View.OnTouchListener, TextWatcher, View.OnClickListener {


    /**
     * The parent fragment, obtained through the overridden getFragmentListener.
     */
    private SearchSuggestionsFragmentListener listener;
    private FdEditText searchEditText;

    public static SearchSuggestionsFragment instance = null;

    private View closeButton;
    private AppCompatImageView dsaIcon;

    private FdTextView headerText;
    private ListView suggestionsList;
    private SearchSuggestionsAdapter suggestionsAdapter;
    /**
     * The last query sent to the suggestion task; once updateSearchQuery has run it is never null,
     * because null is stored as an empty string.
     */
    private String searchQuery;
    /**
     * Taken from the shop data fragment; task results are written back into it.
     */
    private SearchSuggestionsBo suggestionsBo;
    private View infoView;
    /**
     * Finger-down point shared by the list and outside touch handling, compared against the touch
     * slop when the finger lifts.
     */
    private Point touchDownPoint;

    public static SearchSuggestionsFragment newInstance() {
        return new SearchSuggestionsFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the query under the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search_query");
        }

        suggestionsBo = getDataFragment().getSearchSuggestionsBo();

        searchEditText = view.findViewById(R.id.search_text);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        dsaIcon = view.findViewById(R.id.catalog_dsa_icon);
        dsaIcon.setOnClickListener(this);

        headerText = view.findViewById(R.id.header_layout_text);
        infoView = view.findViewById(R.id.catalog_info_view);

        // Starts with an empty query and whatever suggestions the holder already has, so an
        // earlier list shows before the task reports.
        suggestionsAdapter = new SearchSuggestionsAdapter("", suggestionsBo.getSuggestions());
        suggestionsAdapter.setOnArrowClickListener(this);
        suggestionsList = view.findViewById(R.id.suggestions_listview);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setOnItemClickListener(this);
        // Both the list and the outside view feed onTouch, which returns false, so scrolling and
        // item clicks still work.
        suggestionsList.setOnTouchListener(this);
        View outsideClick = view.findViewById(R.id.fd_suggestions_outside_view);
        outsideClick.setOnTouchListener(this);
    }


    /**
     * A null list is ignored. Otherwise it replaces the stored suggestions and the adapter reloads
     * with the current query, null read as empty. An empty list also hides the info view; a
     * non-empty one leaves visibility to the DSA update.
     */
    private void updateSuggestions(List<SearchSuggestionItem> suggestions) {
        if (suggestions != null) {
            suggestionsBo.setSuggestions(suggestions);
            suggestionsAdapter.reload(searchQuery == null ? "" : searchQuery, suggestionsBo.getSuggestions());
            if (suggestions.isEmpty()) {
                infoView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.search_suggestions_fragment;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = getFragmentListener();
    }

    @Override
    @NonNull
    protected <T> T getFragmentListener() {
        // The listener is the parent fragment. The cast to SearchSuggestionsFragmentListener
        // happens on assignment, so a parent of another type throws ClassCastException, and with
        // no parent the listener is null.
        return (T) getParentFragment();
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

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered before pending results are posted, so those results reach
        // this fragment.
        registerTaskListener(this);
        getTaskManager().postPendingResults();
        requireBaseActivity().showKeyboard(searchEditText);
        // Re-sends the current text on every start so the suggestions match what is in the box.
        updateSearchQuery(searchEditText.getText() != null ? searchEditText.getText().toString() : null);
    }

    @Override
    public void onStop() {
        // Mirrors onStart: the keyboard shown there is hidden and the task listener registered
        // there is removed.
        requireBaseActivity().hideKeyboard(searchEditText);
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task resultTask, TaskResult result) {
        // Only SearchSuggestionTask results are handled; a SaveSearchQueryTask completion falls
        // through.
        if (resultTask instanceof SearchSuggestionTask) {
            List<SearchSuggestionItem> suggestions = (List<SearchSuggestionItem>) result.getContent();
            updateSuggestions(suggestions);
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object content) {
        if (task instanceof SearchSuggestionTask) {
            // The progress code decides how content is cast; any code other than 1 or 3 is
            // ignored.
            switch (progress) {
                case 1:
                    // suggestions received
                    final List<SearchSuggestionItem> suggestions = (List<SearchSuggestionItem>) content;
                    updateSuggestions(suggestions);
                    break;
                case 3:
                    // DSA info received
                    final DsaInfo dsaInfo = (DsaInfo) content;
                    suggestionsBo.setDsaInfoData(dsaInfo);
                    // The info view shows when the DSA data has text or a link, e.g. empty text
                    // with a non-empty link still shows it; null data, or both empty, hides it.
                    if(suggestionsBo.getDsaInfoData() != null && (!TextUtils.isEmpty(suggestionsBo.getDsaInfoData().getText()) || !TextUtils.isEmpty(suggestionsBo.getDsaInfoData().getLink()))) {
                        infoView.setVisibility(View.VISIBLE);
                    } else {
                        infoView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_query", searchQuery);
    }

    private void saveSearchQuery(String query) {
        // The save runs as a background task with the current locale, and onTaskComplete ignores
        // its result.
        getTaskManager().performTaskInBackground(new SaveSearchQueryTask(query, SettingsUtils.getFdLocale()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit, including setText from an arrow click, sends the new text to the suggestion
        // task.
        updateSearchQuery(editable.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                listener.onCloseSearch();
                break;
            case R.id.catalog_dsa_icon:
                // Forwarded with section CATALOG_INFO only when DSA data with non-null text is
                // held; a link alone does not forward it.
                if(suggestionsBo.getDsaInfoData() != null && suggestionsBo.getDsaInfoData().getText() != null) {
                    listener.onHandleDsaInfo(suggestionsBo.getDsaInfoData(), "CATALOG_INFO");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.suggestions_listview:
                SearchSuggestionItem selected = (SearchSuggestionItem) parent.getItemAtPosition(position);
                // A tap on a null or empty suggestion does nothing.
                if (selected != null && selected.getSuggestion() != null && selected.getSuggestion().length() > 0) {
                    submitSearch(selected.getSuggestion());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.search_text:
                // The text is trimmed before the check, so '  shoes ' searches for 'shoes' and
                // spaces alone submit nothing; the action is consumed either way.
                String searchText = v.getText().toString().trim();
                if (searchText.length() > 0) {
                    submitSearch(searchText);
                }
                return true;
            default:
                return false;
        }
    }

    private void submitSearch(@NonNull String searchText) {
        // The query is queued for saving before the parent is told to search.
        saveSearchQuery(searchText);
        listener.onSearchRequested(searchText);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.suggestions_listview:
                // On the list, moving past the slop on either axis counts as a drag and hides the
                // keyboard. For example, with a slop of 24 px, lifting 30 px right of the down
                // point hides it, while a plain tap leaves it showing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownPoint = new Point((int) event.getX(), (int) event.getY());
                } else if (touchDownPoint != null && MotionEvent.ACTION_UP == event.getAction()) {
                    if ((int) Math.abs(event.getX() - touchDownPoint.x) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || (int) Math.abs(event.getY() - touchDownPoint.y) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        touchDownPoint = null;
                        requireBaseActivity().hideKeyboard();
                    }
                }
                break;
            // On the outside view, releasing within the slop on both axes counts as a tap. The
            // first tap hides a showing keyboard, and a later one closes the search.
            case R.id.fd_suggestions_outside_view:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownPoint = new Point((int)event.getX(), (int)event.getY());
                } else if(touchDownPoint != null && MotionEvent.ACTION_UP == event.getAction()) {
                    if ((int) Math.abs(event.getX() - touchDownPoint.x) < ViewConfiguration.get(getContext()).getScaledTouchSlop() && (int) Math.abs(event.getY() - touchDownPoint.y) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        touchDownPoint = null;
                        if(!requireBaseActivity().hideKeyboard()) {
                            listener.onCloseSearch();
                        }
                    }
                }
            default:
                break;
        }
        // The event is never consumed, so the views keep their own touch handling.
        return false;
    }

    /**
     * A null query becomes empty. If the task manager still holds a SearchSuggestionTask, it gets
     * the new query instead of a second task starting. For example, typing 'sh' then 'sho' starts
     * one task and then calls fetchSuggestions('sho') on it.
     */
    public void updateSearchQuery(String searchQuery) {
        // analyse search query
        if (searchQuery != null) {
            if (!searchQuery.equals(this.searchQuery)) {
                this.searchQuery = searchQuery;
            }
        } else {
            this.searchQuery = "";
        }

        TaskManager tasks = getTaskManager();
        SearchSuggestionTask task = tasks.findTask(SearchSuggestionTask.class);
        if (task == null) {
            task = new SearchSuggestionTask(this.searchQuery);
            tasks.performTaskInBackground(task);
        } else {
            task.fetchSuggestions(this.searchQuery);
        }
    }

    @Override
    public void onArrowClick(SearchSuggestionItem item) {
        if (item != null && item.getSuggestion() != null && item.getSuggestion().length() > 0) {
            // Copies the suggestion into the box and puts the cursor at its end; the text watcher
            // then fetches suggestions for it without submitting a search.
            searchEditText.setText(item.getSuggestion());
            searchEditText.setSelection(item.getSuggestion().length());
        }
    }


    /**
     * Implemented by the parent fragment. onCloseSearch comes from the close button or from an
     * outside tap when there is no keyboard to hide, and onHandleDsaInfo receives the held DSA
     * data with its section name.
     */
    public interface SearchSuggestionsFragmentListener {
        public void onSearchRequested(@NonNull String searchText);
        public void onCloseSearch();
        void onHandleDsaInfo(DsaInfoData infoData, String section);
    }


}
