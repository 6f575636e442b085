/*
 * Builds search suggestions by merging recent history with suggestions cached in the database,
 * then refreshes that cache from a remote endpoint. For terms over two characters,
 * fetchSuggestions first posts any cached merge as progress. It then sends one request and counts
 * it in pendingRequests under lock. The listener passes the response to deliverSuggestions, which
 * stores the terms, posts a fresh merge, sometimes trims the cache and finishes the task. Null or
 * short terms finish at once with the history list as the result.
 */
package com.cymerio.android.section.shop.tasks;

import android.text.TextUtils;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.section.shop.models.SearchSuggestionItem;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.SearchSuggestionGroupItem;
import com.cymerio.apicalls.models.SearchSuggestionResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.RequestManager;
import com.cymerio.apicalls.volley.request.SearchSuggestionRequest;
import com.cymerio.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionTask extends Task {

	/**
	 * Cap on each database query and on the list that mergeSuggestions builds.
	 */
	public static final int MAX_RESULT_COUNT = 5;
	private DataManager dataManager = DataManager.getInstance();
	private DbManager dbManager = DbManager.getInstance();
	private final Object lock;
	private int pendingRequests;
	private String query;

	/**
	 * Codes passed to postProgress: CODE_LOCAL_CACHE carries a merged suggestion list and DSA_INFO
	 * carries the dsa field of a successful response.
	 */
	public static final int CODE_LOCAL_CACHE = 1;
	public static final int CODE_RUNNING_COUNT = 2;
	public static final int DSA_INFO = 3;

	public SearchSuggestionTask(String query) {
		this.query = query;
		lock = new Object();
	}

	public void fetchSuggestions(final String searchTerm) {
		final String locale = SettingsUtils.getFdLocale();
		final List<SearchSuggestionItem> historySuggestions = dbManager.getHistorySuggestions(searchTerm, locale, MAX_RESULT_COUNT);
		// Only terms of three or more characters reach the cache and network; "ab" goes straight
		// to postSuccess with history only.
		if (searchTerm != null && searchTerm.length() > 2) {
			List<SearchSuggestionItem> remoteSuggestions = dbManager.getSuggestions(searchTerm, locale, MAX_RESULT_COUNT);
			// Posted early so cached results show before the network replies; skipped when both
			// lists are empty.
			if (remoteSuggestions.size() > 0 || historySuggestions.size() > 0) {
				postProgress(CODE_LOCAL_CACHE, mergeSuggestions(remoteSuggestions, historySuggestions));
			}
			String encodedSearchTerm = CommonUtils.encodeUrl(searchTerm);
			final String endpoint = System.getProperty("shop.suggest.host", "https://api.store.example") + SettingsUtils.getSearchSuggestUrl().replace("{searchTerm}", encodedSearchTerm);
			final boolean cached = isCached(endpoint);
			// Sending the request and raising pendingRequests under one lock stops a listener on
			// another thread, which takes this lock in deliverSuggestions, from lowering the count
			// before it is raised.
			synchronized (lock) {
				FdApi.getSearchSuggestions(endpoint, new ApiRequestListener() {
					@Override
					protected void onComplete(FdApiResult result) {
						if (result.getType() == FdApiResult.TYPE_SUCCESS) {
							SearchSuggestionResponseData suggestionResponseData = (SearchSuggestionResponseData) result.getResponse();
							postProgress(DSA_INFO, suggestionResponseData.dsa);
							deliverSuggestions(searchTerm, locale, suggestionResponseData, cached);
						} else {
							// A failed request still goes through deliverSuggestions with null
							// data, so the count drops and the task can finish.
							deliverSuggestions(searchTerm, locale, null, cached);
						}
					}
				});
				pendingRequests++;
			}
		} else {
			postSuccess(historySuggestions);
		}
	}


	private boolean isCached(String endpoint) {
		return RequestManager.getInstance().isCacheAvailable(endpoint);
	}

	@Override
	protected void onCancel() {
		RequestManager.getInstance().cancel(SearchSuggestionRequest.class);
	}

	@Override
	protected void onExecute() {
		fetchSuggestions(query);
	}

	/**
	 * Stores every non-empty searchterm from all groups, skipping null groups and null suggestion
	 * lists. Only the call that brings the count to zero re-reads the database, posts the merged
	 * list as progress and finishes with postSuccess(null). Long terms therefore deliver their
	 * suggestions only through progress.
	 */
	private void deliverSuggestions(String searchTerm, String locale, SearchSuggestionResponseData searchSuggestionResponseData, boolean isFromCache) {
		if (searchSuggestionResponseData != null) {
			List<String> terms = new ArrayList<String>();
			if (searchSuggestionResponseData.suggestionGroups != null) {
				for (SearchSuggestionGroupItem groupItem : searchSuggestionResponseData.suggestionGroups) {
					if (groupItem != null && groupItem.suggestions != null) {
						for (com.cymerio.apicalls.models.SearchSuggestionItem item : groupItem.suggestions) {
							if (!TextUtils.isEmpty(item.searchterm)) {
								terms.add(item.searchterm);
							}
						}
					}
				}
			}

			dbManager.updateSuggestionsLocalCache(terms, searchTerm, locale, isFromCache);
		}
		synchronized (lock) {
			pendingRequests--;
			if (pendingRequests == 0) {
				final List<SearchSuggestionItem> historySuggestions = dbManager.getHistorySuggestions(searchTerm, locale, MAX_RESULT_COUNT);
				postProgress(CODE_LOCAL_CACHE, mergeSuggestions(dbManager.getSuggestions(searchTerm, locale, MAX_RESULT_COUNT), historySuggestions));

				long now = System.currentTimeMillis();
				Long lastTrimTimestamp = getLastTrimTimestamp();
				// The gap to the stored timestamp is in milliseconds, and the timestamp is updated
				// only after a trim, so trimming happens at most once per interval.
				if (now - lastTrimTimestamp > 1440000L) {
					dbManager.trimSuggestionLocalCache(1440000L);
					setLastTrimTimestamp(now);
				}
				postSuccess(null);
			}

		}
	}

	private static long getLastTrimTimestamp() {
		return PrefsUtils.getLongPreference("prefs_last_suggestion_trim_timestamp");
	}

	private static void setLastTrimTimestamp(long timestamp) {
		PrefsUtils.setLongPreference("prefs_last_suggestion_trim_timestamp", timestamp);
	}

	/**
	 * Merges history suggestions with remote suggestions, using a maximum of MAX_RESULT_COUNT items in the final list.
	 * Recent searches have priority over remote suggestions, so local searches will be added first.
	 *
	 * @param remoteSuggestions  the suggestions received from remote
	 * @param localSuggestions the suggestions in local history
	 * @return a merged list of suggestions
	 */
	private List mergeSuggestions(List remoteSuggestions, List localSuggestions) {
		List finalList = new ArrayList();
		int localItemsCount = Math.min(localSuggestions.size(), MAX_RESULT_COUNT);
		for (int i = 0; i < localItemsCount; i++) {
			finalList.add(localSuggestions.get(i));
		}

		// Example: history [a, b] and remote [b, c, d, e] give [a, b, c, d, e], with b skipped.
		// Duplicates are checked with equals against the whole history list, not among remote
		// items. i advances whether or not an item is kept.
		int i = 0;
		while (localItemsCount < MAX_RESULT_COUNT && i < remoteSuggestions.size()) {
			SearchSuggestionItem remoteItem = (SearchSuggestionItem) remoteSuggestions.get(i);
			boolean isAlreadyInList = false;
			for (SearchSuggestionItem localItem : (List<SearchSuggestionItem>) localSuggestions) {
				if (localItem.equals(remoteItem)) {
					isAlreadyInList = true;
					break;
				}
			}
			i++;
			if (!isAlreadyInList) {
				finalList.add(remoteItem);
				localItemsCount++;
			}
		}

		return finalList;
	}
}
