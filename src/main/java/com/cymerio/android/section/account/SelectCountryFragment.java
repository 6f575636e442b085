/*
 * Lets the user choose another country from a grid and passes the chosen country's default locale
 * to the host. On first show, LoadCountriesTask fetches the list, and the entry matching the
 * current locale is filtered out before the rest is shown. The list, the mode and any pending
 * choice go into the saved state, so a recreated fragment can redraw without fetching. A tap
 * selects at once, or first asks through a popup when the cart or favourites hold items. Selecting
 * disables the grid, starts ClearRvpHistoryTask in the background and calls the listener without
 * waiting for that task.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.CountryGridViewAdapter;
import com.cymerio.android.section.shop.tasks.ClearRvpHistoryTask;
import com.cymerio.android.section.shop.tasks.LoadCountriesTask;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CountryListingResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.ArrayList;

public class SelectCountryFragment extends BaseFragment implements TaskManager.TaskListener, AdapterView.OnItemClickListener
{
    public interface SelectCountryFragmentListener
    {
        /**
         * Receives the defaultLocale of the country the user chose.
         */
        void onCountryChanged(@NonNull String countryLocale);
    }

    /**
     * Bundle keys; the mode key is used in both the arguments and the saved state.
     */
    private static final String KEY_IS_SELECT_COUNTRY = "KEY_IS_SELECT_COUNTRY";
    private static final String KEY_SELECTED_COUNTRY = "KEY_SELECTED_COUNTRY";
    private static final String KEY_COUNTRY_LIST = "KEY_COUNTRY_LIST";

    /**
     * Popup IDs that onPopupButtonClicked uses to tell the load-error popup from the change
     * confirmation.
     */
    private static final int DIALOG_POPUP_ID_ERROR = 1000;
    private static final int DIALOG_POPUP_ID_CHANGE_COUNTRY = 1002;

    /**
     * Holds CountryListingResponseData entries already filtered against the current locale; empty
     * until loaded or restored.
     */
    private ArrayList countries;
    /**
     * The pending choice, kept until it is declined or cancelled and saved across recreation. The
     * confirmation and the error retry both read it.
     */
    private CountryListingResponseData selectedCountry;
    private String locale;
    /**
     * Set from the arguments or saved state, and decides the title, the action bar flags and what
     * back does.
     */
    private boolean selectCountryMode;

    private GridView countryGrid;
    private CountryGridViewAdapter adapter;
    private LoadingLayout loadingLayout;

    private SelectCountryFragmentListener listener;

    public static SelectCountryFragment newInstance(boolean selectCountryMode)
    {
        final SelectCountryFragment newInstance = new SelectCountryFragment();

        final Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_IS_SELECT_COUNTRY,selectCountryMode);
        newInstance.setArguments(arguments);

        return newInstance;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_select_country;
    }

    @Override
    protected void checkFragmentListenerImplementation()
    {
        this.listener = (SelectCountryFragmentListener)getFragmentListener();
    }

    @Override
    public int onGetActionBarFlags()
    {
        return selectCountryMode ? 0 : 1;
    }

    @Override
    public int onGetActionBarMode()
    {
        return 2;
    }

    @Override
    public String onGetActionBarTitle()
    {
        return getString(selectCountryMode ? R.string.select_country_fragment_title_select_country : R.string.account_menu_item_change_country);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Stored before any popup, so the confirmation handler knows which country was tapped.
        selectedCountry = adapter.getItem(position);

        // 0 means no warning, since it is never a valid resource ID. Example: a cart count of 2
        // with 0 favourites picks the cart-only message. Both above 0 picks the combined one, and
        // both 0 selects straight away.
        int popUpMessage = 0;
        if(dataManager.getCartCount() > 0 && dataManager.getFavCount() > 0) {
            popUpMessage = R.string.profile_menu_change_country_fav_cart;
        }else if(dataManager.getCartCount() > 0) {
            popUpMessage = R.string.profile_menu_change_country_cart;
        }else if(dataManager.getFavCount() > 0) {
            popUpMessage = R.string.profile_menu_change_country_fav;
        }

        if(popUpMessage > 0) {
            showPopUp(
                    DIALOG_POPUP_ID_CHANGE_COUNTRY,
                    0,
                    popUpMessage,
                    false,
                    R.string.popup_button_label_yes,
                    R.string.popup_button_label_no);
        }else {
            selectCountry(selectedCountry);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The locale is read once and used to filter both fetched and restored lists.
        locale = SettingsUtils.getFdLocale();
        countries = new ArrayList();
        // A fresh start takes the mode from the arguments. A recreated fragment takes the mode,
        // the pending choice and the country list from the saved state.
        if(savedInstanceState == null) {
            selectCountryMode = requireArguments().getBoolean(KEY_IS_SELECT_COUNTRY,false);
            selectedCountry = null;
        }else {
            selectCountryMode = savedInstanceState.getBoolean(KEY_IS_SELECT_COUNTRY,false);
            selectedCountry = savedInstanceState.getParcelable(KEY_SELECTED_COUNTRY);

            CountryListingResponseData[] countriesArray = null;
            // getParcelableArray returns Parcelable[], which cannot be cast to the typed array as
            // a whole, so each element is cast singly. A missing entry leaves countriesArray null,
            // and filterCountries turns that into an empty list.
            Parcelable[] savedCountriesList = savedInstanceState.getParcelableArray(KEY_COUNTRY_LIST);
            if (savedCountriesList != null) {
                countriesArray = new CountryListingResponseData[savedCountriesList.length];
                for(int counter = 0; counter < savedCountriesList.length; counter++) {
                    countriesArray[counter] = (CountryListingResponseData) savedCountriesList[counter];
                }
            }

            countries = filterCountries(countriesArray,locale);
        }
        // Built here, before the view exists, so onViewCreated can attach it and decide whether to
        // fetch.
        adapter = new CountryGridViewAdapter(getActivity(),countries);
    }

    @Override
    public boolean onPopupButtonClicked(int popupId, int buttonIndex, Bundle bundle)
    {
        // Returns true for the two popup IDs this fragment opens and false for any other.
        switch (popupId)
        {
            case DIALOG_POPUP_ID_ERROR:
                handlePopupAction(buttonIndex);
                return true;

            case DIALOG_POPUP_ID_CHANGE_COUNTRY:
                // Index 0 goes ahead with the change. Any other index drops the pending choice;
                // the grid was never disabled for it.
                if(buttonIndex == 0) {
                    selectCountry(selectedCountry);
                }else {
                    selectedCountry = null;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Returns true while the task manager holds any task. In select mode it finishes the host
        // activity and returns true, and otherwise it returns false.
        if(getTaskManager().hasTasks()) {
            return true;
        }
        if(selectCountryMode) {
            requireActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Stored as a typed array, which onCreate rebuilds through getParcelableArray.
        // selectedCountry may be null here.
        if(countries != null) {
            CountryListingResponseData[] countriesArray = new CountryListingResponseData[countries.size()];
            countries.toArray(countriesArray);
            outState.putParcelableArray(KEY_COUNTRY_LIST,countriesArray);
        }

        outState.putBoolean(KEY_IS_SELECT_COUNTRY,selectCountryMode);
        outState.putParcelable(KEY_SELECTED_COUNTRY,selectedCountry);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Registered before postPendingResults, so held results reach this fragment.
        registerTaskListener(this);
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop()
    {
        // Unregistered before super.onStop, so no result arrives while stopped.
        unregisterTaskListener();

        super.onStop();
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object info) {

    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult)
    {
        // A LoadCountriesTask result fills the grid or shows an error, and a finished
        // ClearRvpHistoryTask is routed to onHistoryCleared.
        if(task instanceof LoadCountriesTask) {
            handleCountriesResult((FdApiResult)taskResult.getContent());

        }else if(task instanceof ClearRvpHistoryTask) {
            onHistoryCleared();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countryGrid = view.findViewById(R.id.region_selection_grid);
        loadingLayout = view.findViewById(R.id.select_country_loading_layout);
        countryGrid.setAdapter(adapter);
        countryGrid.setBackgroundColor(getResources().getColor(R.color.bg_white));
        countryGrid.setOnItemClickListener(this);

        // Only an empty list triggers a fetch; a restored list is shown without a request.
        if(countries.isEmpty())
        {
            loadCountries();
        }else
        {
            showCountries(countries);
        }
    }

    @Override
    public boolean canShowReAssociationWithEmagPrompt() {
        return false;
    }

    /**
     * Drops each entry whose defaultLocale equals the given locale; TextUtils.equals also treats
     * two nulls as equal. A null array gives an empty list. Example: three countries with one
     * matching the locale leave two.
     */
    private ArrayList filterCountries(CountryListingResponseData[] countriesResult,CharSequence locale)
    {
        final ArrayList filteredCountries = new ArrayList();
        if(countriesResult != null)
        {
            for(CountryListingResponseData country : countriesResult)
            {
                if(!TextUtils.equals(country.defaultLocale,locale))
                {
                    filteredCountries.add(country);
                }
            }
        }
        return filteredCountries;
    }

    private void showCountries(ArrayList result)
    {
        // The adapter is told the data changed so the grid redraws, and then the spinner that
        // loadCountries started is stopped.
        adapter.setCountryList(result);
        adapter.notifyDataSetChanged();
        setLoadingState(false);
    }

    private void onHistoryCleared() {
    }

    private void handleCountriesResult(FdApiResult apiResult)
    {
        // 1 = success, 2 = error
        switch(apiResult.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                handleCountries((CountryListingResponseData[])apiResult.getResponse());
                break;

            case FdApiResult.TYPE_ERROR:
                showError(apiResult.getError());
                break;
        }
    }

    private void handleCountries(CountryListingResponseData[] countriesResult)
    {
        countries = filterCountries(countriesResult,locale);
        showCountries(countries);
    }

    private void showError(FdApiError apiError)
    {
        // The popup's buttons are handled by handlePopupAction through DIALOG_POPUP_ID_ERROR.
        showPopUp(
                DIALOG_POPUP_ID_ERROR,
                null,
                apiError.getMessage(),
                true,
                R.string.popup_button_label_ok,
                R.string.popup_button_label_retry);
    }

    private void handlePopupAction(int buttonIndex)
    {
        // Index 1 retries whatever failed: the pending selection if there is one, otherwise the
        // country load. Index 0 cancels all tasks and clears the selection, which re-enables the
        // grid.
        if (buttonIndex == 1) {
            if(selectedCountry != null)
            {
                selectCountry(selectedCountry);
            }else
            {
                loadCountries();
            }
        }else if (buttonIndex == 0) {
            getTaskManager().cancelAllTasks();
            setSelectedCountry(null);
        }
    }

    /**
     * The argument must not be null, because its defaultLocale is read. The grid is disabled
     * first, then the history task is queued in the background, and the listener is told right
     * away without waiting for it.
     */
    private void selectCountry(CountryListingResponseData countryListingResponse)
    {
        setSelectedCountry(countryListingResponse);
        getTaskManager().performTaskInBackground(new ClearRvpHistoryTask());

        listener.onCountryChanged(countryListingResponse.defaultLocale);
    }

    private void setLoadingState(boolean isLoading)
    {
        if (isLoading) {
            loadingLayout.startLoading();
        } else {
            loadingLayout.stopLoading();
        }
    }

    private void setSelectedCountry(CountryListingResponseData countryListingResponse)
    {
        this.selectedCountry = countryListingResponse;

        // Disable the GridView while a country is being selected
        countryGrid.setEnabled(countryListingResponse == null);
    }

    /**
     * The task is queued before the spinner starts, and its result comes back through
     * onTaskComplete to handleCountriesResult.
     */
    private void loadCountries()
    {
        TaskManager taskManager = getTaskManager();
        LoadCountriesTask countriesTask = new LoadCountriesTask();
        taskManager.performTask(countriesTask);

        setLoadingState(true);
    }
}
