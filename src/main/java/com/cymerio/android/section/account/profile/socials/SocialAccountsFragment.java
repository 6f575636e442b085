/*
 * Lists the customer's social accounts for social types 1 to 4 and lets a tap connect or
 * disconnect each one. A tap flips the row's associated flag at once. It then either starts a
 * provider sign-in through AuthenticationSocialNetworksViewModel or shows a confirmation popup,
 * whose answer comes back through onPopupButtonClicked. Results arrive as LiveData events observed
 * in observeViewModels; each handler sets the association in SocialAccountsViewModel, clears the
 * per-type spinner marks kept in loadingSocialTypes, and often reloads the list. A bundle passed
 * to unlinkSocialAccount is replayed as a tap after the next list load.
 */
package com.cymerio.android.section.account.profile.socials;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResourceObserver;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.SocialAccountsAdapter;
import com.cymerio.android.social.AManager;
import com.cymerio.android.social.EmagManager;
import com.cymerio.android.social.FbManager;
import com.cymerio.android.social.FdSocialAccountUtils;
import com.cymerio.android.social.GCredentialManager;
import com.cymerio.android.social.GManager;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationErrorDataWrapper;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationRequiredActionDataWrapper;
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData;
import com.cymerio.apicalls.models.SocialAccountExtended;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@AndroidEntryPoint
public class SocialAccountsFragment extends Hilt_SocialAccountsFragment implements SocialAccountsAdapter.SocialAccountsAdapterListener {

    private SocialAccountsViewModel viewModel;
    private AuthenticationSocialNetworksViewModel socialNetworksViewModel;
    private SocialAccountsFragmentListener listener;
    /**
     * Bundle from unlinkSocialAccount that waits for the list to load; onSocialAccountsLoaded
     * handles it and then clears it.
     */
    private Bundle pendingBundle;
    private RecyclerView recyclerView;
    private SocialAccountsAdapter adapter;
    private LoadingLayout loadingLayout;
    /**
     * Social type codes whose rows show a spinner; recreated empty with each view and pushed to
     * the adapter when it changes.
     */
    private Set loadingSocialTypes;

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_social_accounts;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The host's listener must implement SocialAccountsFragmentListener; a listener of another
        // type fails this cast with ClassCastException.
        listener = (SocialAccountsFragmentListener) getFragmentListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive configuration changes but
        // not the fragment.
        viewModel = new ViewModelProvider(this).get(SocialAccountsViewModel.class);
        socialNetworksViewModel = new ViewModelProvider(this).get(AuthenticationSocialNetworksViewModel.class);
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.social_accounts_title);
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    public int onGetActionBarFlags() {
        return 0;
    }

    @Override
    public boolean onPopupButtonClicked(int popupId, int responseCode, final Bundle data) {
        // Popup 108 is the add-password prompt and 105 is the disconnect confirmation;
        // showDisconnectConfirmation builds both with social_type and social_assoc_id in the
        // bundle. Other ids go to the base class.
        switch (popupId) {
            case 108: {
                if (data != null) {
                    int socialType = data.getInt("social_type");
                    // The tap had set the row to unassociated, but nothing was disconnected, so
                    // the association goes back to 1.
                    viewModel.setSocialAssociation(socialType, 1);
                    setSocialTypeLoading(socialType, false);

                    // A response code of 0 hands the bundle to the host so it can collect a
                    // password.
                    if (responseCode == 0) {
                        listener.onAddPasswordRequired(data);
                    }
                }
                return true;
            }
            case 105: {
                if (data != null) {
                    // Code 0 sends the disconnect with the saved association id; any other code
                    // restores the row as associated and stops its spinner.
                    if (responseCode == 0) {
                        int type = data.getInt("social_type");
                        long id = data.getLong("social_assoc_id");
                        disconnectFromSocial(type, id);
                    } else {
                        int type = data.getInt("social_type");
                        viewModel.setSocialAssociation(type, 1);
                        setSocialTypeLoading(type, false);
                    }
                }
                return true;
            }
            default:
                return super.onPopupButtonClicked(popupId, responseCode, data);
        }
    }

    @Override
    public void onSocialAccountClicked(int position) {
        // The position comes from the adapter and must index the list the view model currently
        // holds.
        List socialAccounts = viewModel.getCustomerSocialAccounts().getValue();
        SocialAccountExtended account = (SocialAccountExtended) socialAccounts.get(position);
        // The flag is flipped on the list item itself before any request, so the row shows the
        // intent at once; failure handlers later set it back through the view model.
        if (account.associated == 0) {
            // When the base-class check returns true, nothing changes and no connection starts.
            if (!isAskToChangeDeveloperOptionRequired(String.valueOf(account))) {
                account.associated = 1;
                setSocialTypeLoading(account.socialType, false);
                connectToSocialNetwork(account);
            }
        } else {
            account.associated = 0;
            setSocialTypeLoading(account.socialType, false);
            showDisconnectConfirmation(account);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A visible error state is kept instead of being replaced by a reload each time the screen
        // returns.
        if (!loadingLayout.isDisplayingError()) {
            viewModel.loadSocialAccounts();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh set for each view, so spinner marks from a destroyed view do not carry over.
        loadingSocialTypes = new HashSet();
        loadingLayout = view.findViewById(R.id.loading_layout);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off, so toggling a row's spinner rebinds the row in place without
        // a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new SocialAccountsAdapter(this);
        recyclerView.setAdapter(adapter);
        // Observers are attached last because their callbacks use the adapter and loadingLayout
        // set above.
        observeViewModels();
    }

    public void unlinkSocialAccount(Bundle data) {
        // Not acted on here: the bundle is replayed as a tap once the list has loaded and row
        // positions are known.
        pendingBundle = data;
    }

    // Social types: 1 Facebook, 2 Google, 3 Amazon, 4 eMAG
    private void connectToSocialNetwork(SocialAccountExtended account) {
        // The association is set to 1 before sign-in starts, and failure events later set it to 0.
        // Types 1 to 3 mark their row loading here, but type 4 does not.
        viewModel.setSocialAssociation(account.socialType, 1);
        switch (account.socialType) {
            case 1: {
                setSocialTypeLoading(account.socialType, true);
                FbManager.getInstance().connectSocialAccount(requireBaseActivity(), socialNetworksViewModel);
                return;
            }
            case 2: {
                setSocialTypeLoading(account.socialType, true);
                // A remote config flag chooses between the credential-manager flow and the
                // GManager flow for type 2.
                if (FirebaseRemoteConfig.getInstance().getBoolean("enable_google_auth_credential_manager")) {
                    GCredentialManager.Companion.getInstance().connectSocialAccount(socialNetworksViewModel);
                } else {
                    GManager.getInstance().connectSocialAccount(requireBaseActivity(), socialNetworksViewModel);
                }
                return;
            }
            case 3: {
                setSocialTypeLoading(account.socialType, true);
                AManager.getInstance().connectSocialAccount(requireBaseActivity(), socialNetworksViewModel);
                return;
            }
            case 4: {
                EmagManager.INSTANCE.connectSocialAccount(requireBaseActivity(), socialNetworksViewModel);
            }
        }
    }

    private void observeViewModels() {
        // Every observer is bound to the view lifecycle, so its callbacks stop when the view is
        // destroyed and are attached again for a new view.
        viewModel.getCustomerSocialAccounts().observe(getViewLifecycleOwner(), this::onSocialAccountsLoaded);

        socialNetworksViewModel.getOnLoginSuccessWithSocialEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerLoginSocialResponseData>() {
            @Override
            public void onAvailable(CustomerLoginSocialResponseData data, boolean added) {
                // The reload afterwards brings the list in line with the server.
                onSocialLoginSuccess(data);
                viewModel.loadSocialAccounts();
            }

            @Override
            public void onError(FdApiError error) {
            }

            @Override
            public void onUnavailable(boolean isLoading) {
            }
        });
        socialNetworksViewModel.getOnShowErrorEvent().observe(getViewLifecycleOwner(), this::onAuthenticationError);
        socialNetworksViewModel.getOnShowActionRequiredRegisterWithEmagEvent().observe(getViewLifecycleOwner(), this::onRegisterWithEmagRequired);
        socialNetworksViewModel.getOnShowActionRequiredTermsAndConditionsEvent().observe(getViewLifecycleOwner(), this::onTermsAndConditionsRequired);
        socialNetworksViewModel.getOnShowActionRequiredAssociateEvent().observe(getViewLifecycleOwner(), this::onAssociateRequired);
        socialNetworksViewModel.getOnShowLoadingLoginEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver() {
            @Override
            public void onAvailable(Object o, boolean isLoading) {
                // Any finished login attempt clears every spinner, whatever type it was for.
                if (!isLoading) {
                    clearLoadingSocialTypes();
                }
            }

            @Override
            public void onUnavailable(boolean isLoading, String loadingSocialType) {
                super.onUnavailable(isLoading, loadingSocialType);
                if (!isLoading) {
                    clearLoadingSocialTypes();

                    // The type arrives as a string, and only a non-empty all-digit value is
                    // parsed; for example "2" resets type 2 to unassociated, while null or "abc"
                    // is ignored.
                    if (!TextUtils.isEmpty(loadingSocialType) && TextUtils.isDigitsOnly(loadingSocialType)) {
                        int socialType = Integer.parseInt(loadingSocialType);
                        viewModel.setSocialAssociation(socialType, 0);
                    }
                }
            }

            @Override
            public void onError(FdApiError error) {
                clearLoadingSocialTypes();
            }

            @Override
            public void onUnavailable(boolean isLoading) {
            }
        });
        socialNetworksViewModel.getOnDisconnectSuccessFromSocialEvent().observe(getViewLifecycleOwner(), new FdApiResourceObserver<CustomerSocialDisconnectResponseData>() {
            @Override
            public void onAvailable(CustomerSocialDisconnectResponseData data, boolean success) {

            }

            @Override
            public void onAvailable(CustomerSocialDisconnectResponseData data, boolean success, String extras) {
                super.onAvailable(data, success, extras);
                // When success is false, spinners are cleared and the list reloads. If extras
                // holds a digit type code, that type is also marked unassociated and dropped
                // locally.
                if (!success) {
                    clearLoadingSocialTypes();
                    viewModel.loadSocialAccounts();

                    if (!TextUtils.isEmpty(extras) && TextUtils.isDigitsOnly(extras)) {
                        int socialType = Integer.parseInt(extras);
                        viewModel.setSocialAssociation(socialType, 0);
                        FdSocialAccountUtils.disconnectSocialAccount(socialType);
                        setSocialTypeLoading(socialType, false);
                    }
                }
            }

            @Override
            public void onError(FdApiError error, String extras) {
                super.onError(error, extras);
                clearLoadingSocialTypes();

                // The disconnect failed, so the type named in extras is set back to associated
                // before the error appears in popup 106.
                if (!TextUtils.isEmpty(extras) && TextUtils.isDigitsOnly(extras)) {
                    int socialType = Integer.parseInt(extras);
                    viewModel.setSocialAssociation(socialType, 1);
                    setSocialTypeLoading(socialType, false);
                }

                viewModel.loadSocialAccounts();
                SocialAccountsFragment.this.showPopUp(106, null, error.getMessage(), true, new Integer[]{R.string.popup_button_ok});
            }

            @Override
            public void onUnavailable(boolean isLoading, String extras) {
                super.onUnavailable(isLoading, extras);
                if (!isLoading) {
                    clearLoadingSocialTypes();
                } else {
                    // Only type 4 gets its spinner from this loading event; disconnectFromSocial
                    // has already marked whatever type it sent.
                    if (!TextUtils.isEmpty(extras) && TextUtils.isDigitsOnly(extras)) {
                        if (Integer.parseInt(extras) == 4) {
                            setSocialTypeLoading(4, true);
                        }
                    }
                }
            }

            @Override
            public void onError(FdApiError error) {

            }

            @Override
            public void onUnavailable(boolean isLoading) {

            }
        });
    }

    private void disconnectFromSocial(int socialType, long assocId) {
        // The spinner is set before the request, so the row shows progress until an observer
        // clears it.
        setSocialTypeLoading(socialType, true);
        socialNetworksViewModel.onDisconnectFromSocial(assocId, socialType);
    }

    /**
     * Clears the four type codes one at a time; each call pushes the set to the adapter when that
     * type has a row.
     */
    private void clearLoadingSocialTypes() {
        setSocialTypeLoading(1, false);
        setSocialTypeLoading(2, false);
        setSocialTypeLoading(3, false);
        setSocialTypeLoading(4, false);
    }

    /**
     * In this class it is only called with false and null, which stops the loading layout without
     * a message.
     */
    private void updateLoadingState(boolean showLoading, String message) {
        if (showLoading) {
            loadingLayout.startLoading();
        } else {
            if (TextUtils.isEmpty(message)) {
                loadingLayout.stopLoading();
            } else {
                loadingLayout.stopLoading(message);
            }
        }
    }

    private void showDisconnectConfirmation(SocialAccountExtended account) {
        Bundle bundle = new Bundle();
        bundle.putInt("social_type", account.socialType);
        bundle.putLong("social_assoc_id", account.socialAssocId);

        // There are three outcomes: type 4 for a genius customer gets its own warning, a customer
        // with a password gets the standard warning, and a customer without one gets popup 108
        // asking them to add a password first.
        if (account.socialType == 4 && dataManager.isGenius()) {
            showPopUp(105, bundle, null, dataManager.getLocalization(R.string.social_disconnect_genius_message) + "\n\n" + dataManager.getLocalization(R.string.social_disconnect_login_note), 1, true, String.format(dataManager.getLocalization(R.string.social_disconnect_confirm), account.name), dataManager.getLocalization(R.string.popup_button_cancel));
        } else {
            if (viewModel.hasPassword()) {
                // The message and the login note are joined before formatting, so account.name
                // fills a placeholder in either string.
                showPopUp(105, bundle, null, String.format(dataManager.getLocalization(R.string.social_disconnect_message) + "\n\n" + dataManager.getLocalization(R.string.social_disconnect_login_note), account.name), 1, true, String.format(dataManager.getLocalization(R.string.social_disconnect_confirm), account.name), dataManager.getLocalization(R.string.popup_button_cancel));
            } else {
                showPopUp(108, bundle, 0, R.string.social_disconnect_needs_password, -1, true, new Integer[]{R.string.popup_button_ok, R.string.popup_button_cancel});
            }
        }
    }

    private void handlePendingSocialAccount(Bundle bundle) {
        // Ignored unless the bundle names a social type; type 0 is also skipped.
        if (bundle == null || !bundle.containsKey("social_type")) {
            return;
        }

        int socialType = bundle.getInt("social_type");
        if (socialType != 0) {
            int position = viewModel.getSocialAccountPosition(socialType);
            if (position != -1) {
                // Acts as a tap: an associated type leads to the disconnect confirmation, and an
                // unassociated one starts a connection.
                onSocialAccountClicked(position);
            }
        }
    }

    private void setSocialTypeLoading(int type, boolean isLoading) {
        if (isLoading) {
            // Adding a type twice, or removing one that is absent, leaves the set unchanged.
            loadingSocialTypes.add(type);
        } else {
            loadingSocialTypes.remove(type);
        }
        int position = viewModel.getSocialAccountPosition(type);
        // The adapter is updated only when the type has a row; for example, a type missing from
        // the list gives -1, and the change waits for the next load to push the set.
        if (position != -1) {
            adapter.updateLoadingSocialTypes(loadingSocialTypes);
        }
    }

    private void onSocialLoginSuccess(CustomerLoginSocialResponseData data) {
        int socialType = data.socialAccount.socialType;

        // Removed straight from the set first; the calls below then push the change to the
        // adapter.
        loadingSocialTypes.remove(socialType);
        // A "fail" status with a required action counts as a failed link: the type is reset and
        // dropped locally, and a generic error is shown.
        if ("fail".equals(data.status) && data.actionRequired != null) {
            viewModel.setSocialAssociation(socialType, 0);
            setSocialTypeLoading(socialType, false);
            FdSocialAccountUtils.disconnectSocialAccount(socialType);
            showPopUp(1001, null, getString(R.string.generic_error_message), true, new Integer[]{R.string.popup_button_ok});
        } else {
            viewModel.setSocialAssociation(socialType, 1);
            setSocialTypeLoading(socialType, false);
            viewModel.loadSocialAccounts();
        }
    }

    private void onSocialAccountsLoaded(List list) {
        // Reapplying the loading set keeps spinners for requests still in flight after the rows
        // are replaced.
        adapter.updateData(list);
        adapter.updateLoadingSocialTypes(loadingSocialTypes);
        updateLoadingState(false, null);
        // The pending bundle is handled once and then cleared, so later reloads do not repeat the
        // tap.
        if (pendingBundle != null) {
            handlePendingSocialAccount(pendingBundle);
            pendingBundle = null;
        }
    }

    private void onAuthenticationError(AuthenticationErrorDataWrapper errorData) {
        // An authentication error undoes the link set on tap: the row is marked unassociated, its
        // spinner stops, and the local account is dropped before the message appears in popup 107.
        viewModel.setSocialAssociation(errorData.getSocialType(), 0);
        setSocialTypeLoading(errorData.getSocialType(), false);
        FdSocialAccountUtils.disconnectSocialAccount(errorData.getSocialType());
        showPopUp(107, null, errorData.getErrorMessage(), true, new Integer[]{R.string.popup_button_ok});
    }

    private void onRegisterWithEmagRequired(AuthenticationRequiredActionDataWrapper actionData) {
        // The same undo as an authentication error, but with the generic error popup 1001.
        viewModel.setSocialAssociation(actionData.getSocialType(), 0);
        setSocialTypeLoading(actionData.getSocialType(), false);
        FdSocialAccountUtils.disconnectSocialAccount(actionData.getSocialType());
        showPopUp(1001, null, getString(R.string.generic_error_message), true, new Integer[]{R.string.popup_button_ok});
    }

    private void onTermsAndConditionsRequired(AuthenticationRequiredActionDataWrapper actionData) {
        // Handled exactly like onRegisterWithEmagRequired.
        viewModel.setSocialAssociation(actionData.getSocialType(), 0);
        setSocialTypeLoading(actionData.getSocialType(), false);
        FdSocialAccountUtils.disconnectSocialAccount(actionData.getSocialType());
        showPopUp(1001, null, getString(R.string.generic_error_message), true, new Integer[]{R.string.popup_button_ok});
    }

    private void onAssociateRequired(AuthenticationRequiredActionDataWrapper actionData) {
        // Handled exactly like onRegisterWithEmagRequired.
        viewModel.setSocialAssociation(actionData.getSocialType(), 0);
        setSocialTypeLoading(actionData.getSocialType(), false);
        FdSocialAccountUtils.disconnectSocialAccount(actionData.getSocialType());
        showPopUp(1001, null, getString(R.string.generic_error_message), true, new Integer[]{R.string.popup_button_ok});
    }

    /**
     * The host implements this; it receives the popup bundle with social_type and social_assoc_id
     * when a password must be added before unlinking.
     */
    public interface SocialAccountsFragmentListener {
        void onAddPasswordRequired(Bundle data);
    }
}
