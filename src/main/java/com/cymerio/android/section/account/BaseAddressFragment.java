/*
 * Base for address screens that load counties, localities and zip codes with background tasks. The
 * load methods queue tasks, and onTaskComplete dispatches each result by task type. A success is
 * cached in addressesBo and then passed to the matching abstract success hook; an error goes to
 * the matching error hook. The task listener is registered only between onStart and onStop, and
 * pending results are posted on start. Two converters turn counties and localities into suggestion
 * items.
 */
package com.cymerio.android.section.account;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.section.account.adapters.SuggestionAdapter;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.tasks.CountyListTask;
import com.cymerio.android.section.account.tasks.LocalitiesListTask;
import com.cymerio.android.section.account.tasks.ZipcodeListTask;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CountiesResponseData;
import com.cymerio.apicalls.models.County;
import com.cymerio.apicalls.models.LocalitiesResponseData;
import com.cymerio.apicalls.models.Locality;
import com.cymerio.apicalls.models.ZipCodeItem;
import com.cymerio.apicalls.models.ZipCodeResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public abstract class BaseAddressFragment extends BaseFragment implements TaskManager.TaskListener {

	/**
	 * Set by the subclass; the success handlers write into it, so it must be assigned before any
	 * load result arrives.
	 */
	protected AddressesBo addressesBo;

	void loadCounties() {
		getTaskManager().performTask(new CountyListTask());
	}

	void loadLocalities(long countyId) {
		getTaskManager().performTask(new LocalitiesListTask(countyId));
	}

	void loadZipCodes(long localityId, long countyId, String localityName) {
		getTaskManager().performTask(new ZipcodeListTask(localityId, countyId, localityName, null));
	}

	@Override
	public void onTaskProgress(Task task, int progress, Object progressData) {
	}

	@Override
	public void onTaskComplete(Task task, TaskResult taskResult) {
		if (task instanceof CountyListTask) {
			//noinspection unchecked
			FdApiResult<CountiesResponseData> result = (FdApiResult<CountiesResponseData>) taskResult.getContent();
			handleCountiesResult(result);
		} else if (task instanceof LocalitiesListTask) {
			//noinspection unchecked
			onLocalitiesListResult((LocalitiesListTask) task, (FdApiResult<LocalitiesResponseData>) taskResult.getContent());
		} else if (task instanceof ZipcodeListTask) {
			//noinspection unchecked
			onZipCodeListResult((ZipcodeListTask) task, (FdApiResult<ZipCodeResponseData>) taskResult.getContent());
		}
	}

	/**
	 * Localities are cached under the county the task was created for, then given to the subclass
	 * hook.
	 */
	protected void onLocalitiesListResult(LocalitiesListTask task, FdApiResult<LocalitiesResponseData> result) {
		switch (result.getType()) {
			case FdApiResult.TYPE_SUCCESS:
				ArrayList<Locality> localities = result.getResponse().localities;
				addressesBo.setLocalities(task.getCounty(), localities);
				onLocalitiesSuccess(localities);
				break;
			case FdApiResult.TYPE_ERROR:
				onLocalitiesError(result.getError());
				break;
		}
	}

	protected void onZipCodeListResult(ZipcodeListTask task, FdApiResult<ZipCodeResponseData> result) {
		switch (result.getType()) {
			case FdApiResult.TYPE_SUCCESS:
				ArrayList<ZipCodeItem> zipCodeItems = result.getResponse().zipCodes;
				Long localityId = task.getLocalityId();
				// Zip codes are cached only for a real locality id and a non-null list: a null id,
				// -1 or a null list skip the cache. The hook is still called, possibly with a null
				// list.
				if (localityId != null && localityId != -1 && zipCodeItems != null) {
					addressesBo.setZipCodeItems(localityId, zipCodeItems);
				}
				onZipCodeSuccess(task, zipCodeItems);
				break;
			case FdApiResult.TYPE_ERROR:
				onZipCodeError(result.getError());
				break;
		}
	}

	/**
	 * Turns each County into an id and name suggestion item; any other input type throws
	 * ClassCastException.
	 */
	final CommonUtils.Converter countyConverter = new CommonUtils.Converter() {
		@Override
		public Object convert(Object source) {
			County county = (County) source;
			return new SuggestionAdapter.SuggestionItem(county.countyId, county.countyName);
		}
	};

	final CommonUtils.Converter localityConverter = new CommonUtils.Converter() {
		@Override
		public Object convert(Object source) {
			Locality locality = (Locality) source;
			return new SuggestionAdapter.SuggestionItem(locality.localityId, locality.localityName);
		}
	};

	/**
	 * Counties are cached in addressesBo before onCountiesSuccess runs, so the hook can read them
	 * back from the cache.
	 */
	private void handleCountiesResult(FdApiResult<CountiesResponseData> result) {
		switch (result.getType()) {
			case FdApiResult.TYPE_SUCCESS:
				ArrayList<County> counties = result.getResponse().counties;
				addressesBo.setCounties(counties);
				onCountiesSuccess(counties);
				break;
			case FdApiResult.TYPE_ERROR:
				onCountiesError(result.getError());
				break;
		}
	}

	/**
	 * Each success hook runs after the cache is updated; each error hook gets the API error, and
	 * nothing is cached.
	 */
	protected abstract void onCountiesSuccess(ArrayList<County> counties);

	protected abstract void onCountiesError(FdApiError error);

	protected abstract void onLocalitiesSuccess(ArrayList<Locality> localities);

	protected abstract void onLocalitiesError(FdApiError error);

	protected abstract void onZipCodeSuccess(ZipcodeListTask task, ArrayList<ZipCodeItem> zipCodeItems);

	protected abstract void onZipCodeError(FdApiError error);

	@Override
	public void onStart() {
		super.onStart();
		// The listener is registered before pending results are posted, so results that finished
		// while the fragment was stopped are delivered now.
		registerTaskListener(this);
		getTaskManager().postPendingResults();
	}

	@Override
	public void onStop() {
		unregisterTaskListener();
		super.onStop();
	}
}
