/*
 * Lets the user pick an address in three steps, county then locality then street, with each choice
 * filling the next input's suggestion list. Each list comes from the shared addressesBo when it is
 * already cached there, otherwise from the inherited load calls, whose results arrive in the
 * matching success and error callbacks. Choosing a street stores its zip code item and enables
 * save, and save hands that item to the listener taken from the host. The street input's and save
 * button's enabled states are kept across recreation in the saved-state bundle, and loading
 * spinners are turned back on for tasks the task manager still finds.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdSuggestionEditText;
import com.cymerio.android.section.account.adapters.StreetAdapter;
import com.cymerio.android.section.account.adapters.SuggestionAdapter;
import com.cymerio.android.section.account.tasks.LocalitiesListTask;
import com.cymerio.android.section.account.tasks.ZipcodeListTask;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.County;
import com.cymerio.apicalls.models.Locality;
import com.cymerio.apicalls.models.ZipCodeItem;

import java.util.ArrayList;
import java.util.List;

public class ZipcodeFragment extends BaseAddressFragment implements View.OnClickListener {

    /**
     * Argument key for which screen opened this fragment; onViewCreated uses its value to pick the
     * data fragment that supplies addressesBo.
     */
    public static final String ZIP_CODE_FROM = "ZIP_CODE_FROM";
    public static final int ZIP_CODE_FROM_MY_ACCOUNT = 1;
    public static final int ZIP_CODE_FROM_ORDER = 2;

    /**
     * Implemented by the host to receive the chosen zip code item when save is pressed.
     */
    public interface ZipCodeFragmentListener {
        void onZipCodeFragmentEditAddress(@NonNull ZipCodeItem selectedZipCode);
    }

    public static final String ARG_COUNTY_ID = "ARG_COUNTY_ID";
    public static final String ARG_LOCALITY_ID = "ARG_LOCALITY_ID";

    private SuggestionAdapter countyAdapter;
    private SuggestionAdapter localityAdapter;
    private StreetAdapter mStreetAdapter;
    private FdSuggestionEditText countyInput;
    private FdSuggestionEditText localityInput;
    private FdSuggestionEditText streetInput;
    private FdButton saveButton;

    /**
     * Street the user picked; null until one is chosen, and reset to null when the street
     * selection is cleared, which also disables save.
     */
    private ZipCodeItem selectedZipCode;

    private ZipCodeFragmentListener listener;

    /**
     * County to preselect, read from the arguments and then overwritten by each county the user
     * picks; it is also passed to the zip code load.
     */
    private long countyId;

    /**
     * Locality to preselect, read from the arguments and then overwritten by each locality the
     * user picks.
     */
    private long localityId;

    @Override
    protected void checkFragmentListenerImplementation() {
        // If getFragmentListener returns an object that is not a ZipCodeFragmentListener, this
        // cast throws ClassCastException.
        this.listener = (ZipCodeFragmentListener) getFragmentListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_button) {
            onSaveClicked();
        }
    }

    @Override
    protected void onCountiesError(FdApiError error) {
        // Stops the county spinner before reporting the error message through showPopUp.
        countyInput.showLoading(false);
        showPopUp(1000, null, error.getMessage(), true, R.string.button_ok);
    }

    @Override
    protected void onCountiesSuccess(ArrayList<County> counties) {
        countyInput.showLoading(false);
        // Refills the county list from addressesBo rather than from the passed list, and reselects
        // countyId.
        populateCounties();
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.screen_title_choose_region);
    }

    @Override
    protected void onLocalitiesError(FdApiError error) {
        localityInput.showLoading(false);
        showPopUp(1000, null, error.getMessage(), true, R.string.button_ok);
    }

    @Override
    protected void onLocalitiesSuccess(ArrayList<Locality> localities) {
        localityInput.showLoading(false);
        showLocalities(localities);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves only the street input's and save button's enabled flags; the null checks cover a
        // save that happens before bindViews has assigned the views.
        super.onSaveInstanceState(outState);
        if (streetInput != null) {
            outState.putBoolean("isStreetEnabled", streetInput.isEnabled());
        }
        if (saveButton != null) {
            outState.putBoolean("isSaveEnabled", saveButton.isEnabled());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults for a fresh start: the street input is enabled and save stays disabled until a
        // street is picked.
        boolean isStreetEnabled = true;
        boolean isSaveEnabled = false;
        if (savedInstanceState != null) {
            isStreetEnabled = savedInstanceState.getBoolean("isStreetEnabled", true);
            isSaveEnabled = savedInstanceState.getBoolean("isSaveEnabled", false);
        }

        final Bundle args = getArguments();
        if (args != null) {
            // Chooses the data fragment that holds the shared address data by caller; any other
            // value leaves addressesBo unchanged. Each cast throws if getDataFragment returns a
            // different type.
            int zipCodeFrom = args.getInt(ZIP_CODE_FROM);
            switch (zipCodeFrom) {
                case ZIP_CODE_FROM_MY_ACCOUNT:
                    ShopDataFragment shopDataFragment = (ShopDataFragment) getDataFragment();
                    addressesBo = shopDataFragment.getAddressesBo();
                    break;
                case ZIP_CODE_FROM_ORDER:
                    OrderDataFragment orderDataFragment = (OrderDataFragment) getDataFragment();
                    addressesBo = orderDataFragment.getAddressesBo();
                    break;
            }

            // Missing keys read as 0. These ids must be set before bindViews, because bindViews
            // ends by populating counties and selecting countyId.
            countyId = args.getLong(ARG_COUNTY_ID);
            localityId = args.getLong(ARG_LOCALITY_ID);
            bindViews(view);
        }

        // Runs after bindViews so the views exist; setSaveEnabled also sets the save button's font
        // to match.
        streetInput.setEnabled(isStreetEnabled);
        setSaveEnabled(isSaveEnabled);

        // A LocalitiesListTask still found by the task manager turns the locality spinner back on,
        // and a ZipcodeListTask does the same for the street input; the success or error callbacks
        // turn them off.
        boolean isCountiesWorking = (getTaskManager().findTask(LocalitiesListTask.class) != null);
        localityInput.showLoading(isCountiesWorking);

        boolean isLocalitiesWorking = (getTaskManager().findTask(ZipcodeListTask.class) != null);
        streetInput.showLoading(isLocalitiesWorking);
    }

    @Override
    protected void onZipCodeError(FdApiError error) {
        streetInput.showLoading(false);
        showPopUp(1000, null, error.getMessage(), true, R.string.button_ok);
    }

    @Override
    protected void onZipCodeSuccess(ZipcodeListTask task, ArrayList<ZipCodeItem> zipCodes) {
        streetInput.showLoading(false);
        // Fills the street list with the fetched items; a street choice later reads its item back
        // from this adapter by position.
        mStreetAdapter.setData(zipCodes);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_zipcode;
    }

    /**
     * Wires the three inputs into a cascade: each selection shows or loads the next level, and
     * clearing a level empties the level below it. It must run after addressesBo is set, since its
     * last step reads counties from it.
     */
    private void bindViews(View view) {
        saveButton = view.findViewById(R.id.save_button);
        saveButton.setTextKey(R.string.label_account_save);
        saveButton.setOnClickListener(this);

        countyInput = view.findViewById(R.id.currency_input);
        localityInput = view.findViewById(R.id.locality_input);
        streetInput = view.findViewById(R.id.street_input);

        countyInput.setSelectionMode(true);
        localityInput.setSelectionMode(true);
        streetInput.setSelectionMode(true);

        countyAdapter = new SuggestionAdapter();
        countyInput.setAdapter(countyAdapter);
        localityAdapter = new SuggestionAdapter();
        localityInput.setAdapter(localityAdapter);

        mStreetAdapter = new StreetAdapter();
        streetInput.setAdapter(mStreetAdapter);

        countyInput.setOnSuggestionListener(new FdSuggestionEditText.OnSuggestionAdapterListener() {
            @Override
            public void onItemSelected(FdSuggestionEditText text, int position, long id) {
                // Uses the cached localities when addressesBo has them; a null list starts
                // loadLocalities and a spinner, and the result then comes through
                // onLocalitiesSuccess. The locality label is formatted with the county's locality
                // type.
                countyId = id;
                County county = addressesBo.getCounty(id);

                localityInput.setInputLabel(getString(R.string.edithint_locality,
                        county.localityType));

                List<Locality> localities = addressesBo.getLocalities(id);
                if (localities == null) {
                    loadLocalities(id);
                    localityInput.showLoading(true);
                } else {
                    showLocalities(localities);
                }
                // Focus moves to the next input only while the fragment is resumed.
                if (isResumed()) {
                    localityInput.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(FdSuggestionEditText text) {
                // Clearing the county also clears the locality selection and empties its list.
                localityInput.clearSelection();
                localityAdapter.clear();
            }
        });

        localityInput.setOnSuggestionListener(new FdSuggestionEditText.OnSuggestionAdapterListener() {
            @Override
            public void onItemSelected(FdSuggestionEditText text, int position, long id) {
                localityId = id;
                // Zip codes are cached per locality. On a miss, both countyId and localityId go to
                // loadZipCodes, and the street spinner runs until onZipCodeSuccess or
                // onZipCodeError.
                List<ZipCodeItem> zipCodes = addressesBo.getZipCodeItems(localityId);
                if (zipCodes == null) {
                    loadZipCodes(countyId, localityId, null);
                    streetInput.showLoading(true);
                } else {
                    mStreetAdapter.setData(zipCodes);
                }
                if (isResumed()) {
                    streetInput.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(FdSuggestionEditText text) {
                // Clearing the locality also clears the street selection and empties its list.
                streetInput.clearSelection();
                mStreetAdapter.clear();
            }

            @Override
            public void onRightImageClick(FdSuggestionEditText text) {

            }
        });

        streetInput.setOnSuggestionListener(new FdSuggestionEditText.OnSuggestionAdapterListener() {
            @Override
            public void onItemSelected(FdSuggestionEditText text, int position, long id) {
                // The item is taken from the adapter by position, not by id, and picking it
                // enables save.
                selectedZipCode = mStreetAdapter.getItem(position);
                setSaveEnabled(true);
            }

            @Override
            public void onNothingSelected(FdSuggestionEditText text) {
                selectedZipCode = null;
                setSaveEnabled(false);
            }
        });

        populateCounties();
    }

    private void onSaveClicked() {
        // When no street has been chosen, the click does not notify the listener and only disables
        // save.
        if (selectedZipCode != null) {
            listener.onZipCodeFragmentEditAddress(selectedZipCode);
        } else {
            setSaveEnabled(false);
        }
    }

    private void setSaveEnabled(boolean enabled) {
        // font resource ids for the enabled and disabled look
        saveButton.setTypeface(enabled ? R.font.button_enabled_font : R.font.font_regular);
        saveButton.setEnabled(enabled);
    }

    private void populateCounties() {
        // When addressesBo has no counties, the county input is hidden.
        if (addressesBo.hasCounties()) {
            ArrayList<County> counties = addressesBo.getCounties();
            countyAdapter.setData(CommonUtils.convert(counties, countyConverter));
            countyInput.setSelectedId(countyId);
        } else {
            countyInput.setVisibility(View.GONE);
        }
    }

    private void showLocalities(@NonNull List<Locality> localities) {
        // Each Locality becomes a suggestion holding its id and name, so setSelectedId(localityId)
        // can match the stored id; the input is enabled afterwards.
        List<SuggestionAdapter.SuggestionItem> suggestionItems =
                CommonUtils.convert(localities, new CommonUtils.Converter<Locality,
                        SuggestionAdapter.SuggestionItem>() {
                    @Override
                    public SuggestionAdapter.SuggestionItem convert(Locality input) {
                        return new SuggestionAdapter.SuggestionItem(input.localityId,
                                input.localityName);
                    }
                });
        localityAdapter.setData(suggestionItems);
        localityInput.setSelectedId(localityId);
        localityInput.setEnabled(true);
    }

    /**
     * Packs the caller code and preselection ids into the arguments that onViewCreated reads.
     * zipCodeFrom must be ZIP_CODE_FROM_MY_ACCOUNT or ZIP_CODE_FROM_ORDER for addressesBo to be
     * set there.
     */
    public static ZipcodeFragment newInstance(long countyId, long localityId, int zipCodeFrom) {
        ZipcodeFragment fragment = new ZipcodeFragment();
        Bundle args = new Bundle();
        args.putInt(ZIP_CODE_FROM, zipCodeFrom);
        args.putLong(ARG_COUNTY_ID, countyId);
        args.putLong(ARG_LOCALITY_ID, localityId);
        fragment.setArguments(args);
        return fragment;
    }
}
