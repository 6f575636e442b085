package com.cymerio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.core.utils.Logger;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Base for screens that need one location fix. The flow is permission, then a settings check, then
 * the last known location, then live updates. Every path ends in finishLocationRequest, which
 * hands the location, or null, to onNewCurrentLocationResolvedImpl. Request codes used here: 1 for
 * the permission request, 2 for settings resolution, 3 for the app settings screen. Dialog ids:
 * 191 and 192.
 */
public abstract class FdLocationFragment extends BaseFragment {

    public interface StartSilentGeolocationCbk {

        void onCanStartSilentGeolocation(final boolean canStartSilentGeoloc);

    }

    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Location currentLocation;
    private boolean locationFetchInProgress;
    private boolean locationPermissionRequested;
    private boolean locationUpdatesRequested;

    /**
     * The listeners are registered against the activity, so the Task API drops them when the
     * activity stops. onCheckLocationSettingsStarted fires right after the check starts, before
     * any result.
     */
    private void checkLocationSettings(final OnSuccessListener<? super LocationSettingsResponse> onSuccessListener, final OnFailureListener onFailureListener) {
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(requireActivity(), onSuccessListener)
                .addOnFailureListener(requireActivity(), onFailureListener)
        ;
        onCheckLocationSettingsStarted();
    }

    /**
     * Both fine and coarse permission are required; if either is missing, this counts as no
     * permission.
     */
    private boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The single exit point of a fetch. It clears the in-progress flag so requestLocation can
     * start again, and it stops updates. A null location means none could be obtained.
     */
    private void finishLocationRequest(final Location location) {
        currentLocation = location;
        locationFetchInProgress = false;
        locationUpdatesRequested = false;
        removeLocationUpdates();
        onNewCurrentLocationResolvedImpl(location);
    }

    private void requestLocationPermission() {
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                1);
        // This flag is saved across recreation. It separates "never asked" from "denied with don't
        // ask again" in requestPermissionOrShowRationale.
        locationPermissionRequested = true;
        FdAppAnalytics.sendLocation("view_rationale_permission");
    }

    private void requestPermissionOrShowRationale() {
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // permission request was denied before, can just show permission rationale
            showPermissionRationale(false);
        } else {
            if (locationPermissionRequested) {
                /*
                 Special case:
                 permission has been previously denied once and "Don't ask again" checkbox was checked
                 (this is if on rationale the user cancelled and then denied again)
                 or
                 system denied previous user permission request, e.g. user denied twice and "Don't ask again" checkbox was checked
                 */
                showPermissionRationale(true);
            } else {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the request
                // previously and ticked the 'Don't ask again' checkbox.
                requestLocationPermission();
            }
        }
    }

    private void requestLocationUpdates() {
        if (checkLocationPermission()) {
            // A null looper delivers callbacks on the calling thread's looper.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            locationUpdatesRequested = true;
            FdAppAnalytics.sendLocation("updated_requested");
        } else {
            // If permission is gone by now, the fetch ends with null instead of waiting.
            finishLocationRequest(null);
        }
    }

    private void removeLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    private void handleLocationSettingsException(final Exception e) {
        // Expects the settings-check failure to be an ApiException.
        final int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Logger.i("LOCATION_FRAGMENT",
                        "Location settings are not satisfied. Attempting to upgrade location settings");
                try {
                    final ResolvableApiException rae = (ResolvableApiException)e;
                    // Show the dialog and check the result in onActivityResult().
                    startIntentSenderForResult(rae.getResolution().getIntentSender(),
                            2, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException sie) {
                    finishLocationRequest(null);
                    Logger.i("LOCATION_FRAGMENT", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                finishLocationRequest(null);
                final String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                Logger.e("LOCATION_FRAGMENT", errorMessage);
                break;
            default:
                finishLocationRequest(null);
                break;
        }
    }

    private void openApplicationSettings() {
        // The result comes back as request code 3, and it is handled the same whatever the user
        // did in settings.
        startActivityForResult(IntentUtils.getApplicationSettingsIntent(requireContext()), 3);
    }

    @Nullable
    protected Location getCurrentLocation() {
        return currentLocation;
    }

    protected boolean isCurrentLocationFetchInProgress() {
        return locationFetchInProgress;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.i("LOCATION_FRAGMENT", "User agreed to make required location settings changes.");
                        requestLocationUpdates();
                        FdAppAnalytics.sendLocation("settings_changed");
                        break;
                    case Activity.RESULT_CANCELED:
                        finishLocationRequest(null);
                        Logger.i("LOCATION_FRAGMENT", "User chose not to make required location settings changes.");
                        FdAppAnalytics.sendLocation("settings_canceled");
                        break;
                    default:
                        finishLocationRequest(null);
                        break;
                }
                break;
            case 3:
                // The result code is ignored. The permission request that follows decides whether
                // access was granted.
                onPermissionRationaleGranted();
                break;
            default :
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clients are built from the activity, so the fragment must be attached by onCreate.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        settingsClient = LocationServices.getSettingsClient(requireActivity());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // If permission is revoked or location is unavailable, the fetch ends with null.
                // Otherwise a non-null last location ends it. A null one is ignored, and the fetch
                // waits for onLocationResult.
                if (!hasLocationPermission(FdLocationFragment.this) || !locationAvailability.isLocationAvailable()) {
                    // Location is not available anymore
                    finishLocationRequestFromCallback(FdLocationFragment.this, null);
                } else {
                    getFusedLocationClient(FdLocationFragment.this)
                            .getLastLocation()
                            .addOnSuccessListener(new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(final Location location) {
                                    if (isAdded()) {
                                        if (location != null) {
                                            finishLocationRequestFromCallback(FdLocationFragment.this, location);
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The first fix ends the request, and finishLocationRequest removes the updates,
                // so the live updates act as a single-shot request.
                finishLocationRequestFromCallback(FdLocationFragment.this, locationResult.getLastLocation());
            }
        };

        locationRequest = new LocationRequest();
        // Updates every 10 s, at most every 5 s, with balanced power accuracy.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // The settings check is built from the same request, so it tests exactly what the updates
        // will need.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();

        // The fix, the in-progress flag and the asked-before flag survive recreation. Live updates
        // are not restarted here.
        if (savedInstanceState != null) {
            currentLocation = savedInstanceState.getParcelable("KEY_CURRENT_LOCATION");
            locationFetchInProgress = savedInstanceState.getBoolean("KEY_FETCH_IN_PROGRESS");
            locationPermissionRequested = savedInstanceState.getBoolean("KEY_WAS_LOCATION_PERMISSION_REQUESTED_IN_THE_PAST");
            locationUpdatesRequested = savedInstanceState.getBoolean("KEY_LOCATION_UPDATES_REQUESTED");
        }
    }

    @NonNull
    protected String onGetRationaleLocationMessage() {
        return "Location access is required in order to use this feature";
    }

    @NonNull
    protected String onGetRationaleLocationMessageForSettings() {
        // Built on onGetRationaleLocationMessage, so overriding that also changes this text.
        return String.format("%s %s", onGetRationaleLocationMessage(), dataManager.getLocalization(R.string.account_location_rationale_must_enable));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on every pause; the in-progress flag is left as it is.
        removeLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Live updates stopped on pause, or lost on recreation, start again here.
        if (locationFetchInProgress && locationUpdatesRequested) {
            requestLocationUpdates();
        }
    }

    /**
     * Hook called after the rationale OK button and after returning from app settings. By default
     * it asks for permission again.
     */
    protected void onPermissionRationaleGranted() {
        requestLocationPermission();
    }

    @Override
    public boolean onPopupButtonClicked(final int dialogId, final int buttonIndex, final Bundle info) {
        switch (dialogId) {
            // The plain rationale has a single OK button, so any index re-requests permission.
            case 191:
                onPermissionRationaleGranted();
                return true;
            case 192:
                // Index 0 is "go to settings" and index 1 is cancel, matching the button order in
                // showPermissionRationale.
                if (buttonIndex == 0) {
                    // grant permission
                    openApplicationSettings();
                    Logger.i("LOCATION_FRAGMENT", "Go to settings to update location permission");
                } else if (buttonIndex == 1) {
                    finishLocationRequest(null);
                    Logger.i("LOCATION_FRAGMENT", "Location permission denied from settings rationale.");
                }
                return true;
            default:
                return super.onPopupButtonClicked(dialogId, buttonIndex, info);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode) {
            case 1:
                // An empty result array means the permission interaction was interrupted.
                if (grantResults.length <= 0) {
                    // user cancelled dialog
                    finishLocationRequest(null);
                    Logger.i("LOCATION_FRAGMENT", "User interaction was cancelled.");
                    FdAppAnalytics.sendLocation("permission_denied");
                    return;
                }
                // Only the first result is checked. Coarse location is requested first, so index 0
                // is the coarse result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.i("LOCATION_FRAGMENT", "Permission granted, updates requested, starting location updates");
                    FdAppAnalytics.sendLocation("permission_granted");
                    // check location settings then request updates
                    checkLocationSettings(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(final LocationSettingsResponse locationSettingsResponse) {
                            requestLocationUpdatesFromCallback(FdLocationFragment.this);
                        }
                    }, new OnFailureListener() {
                        @Override
                        public void onFailure(final Exception e) {
                            handleLocationSettingsFailure(FdLocationFragment.this, e);
                        }
                    });
                } else {
                    finishLocationRequest(null);
                    Logger.i("LOCATION_FRAGMENT", "Permission denied.");
                    FdAppAnalytics.sendLocation("permission_denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_CURRENT_LOCATION", currentLocation);
        outState.putBoolean("KEY_FETCH_IN_PROGRESS", locationFetchInProgress);
        outState.putBoolean("KEY_WAS_LOCATION_PERMISSION_REQUESTED_IN_THE_PAST", locationPermissionRequested);
        outState.putBoolean("KEY_LOCATION_UPDATES_REQUESTED", locationUpdatesRequested);
    }

    /**
     * Checks for location permission before requesting location.
     * If this is required, then a rationale is provided explaining why location is needed.
     * Rationale will trigger a new permission rational dialog, either to ask for permission or to open app settings.
     * A new rationale dialog will be shown until user grants permission. To do this, user can choose:
     * <ol>
     *     <li>Reinitiate geolocation, e.g. go back and click on geolocation button again</li>
     *     <li>Grant permission from the rationale dialog</li>
     * </ol>
     * @param shouldShowRationaleInCaseOfMissingPermission true if rationale should be shown if geolocation permission is missing,
     *                            false means that nothing should be done if permission is missing
     *                            (practically means "i don't want to be bothered too much"),
     * @return the value of shouldShowRationaleInCaseOfMissingPermission
     */
    protected boolean requestLocation(final boolean shouldShowRationaleInCaseOfMissingPermission) {
        // While a fetch is in progress, further calls do nothing but still return the argument.
        if (!locationFetchInProgress) {
            if (checkLocationPermission()) {
                // perfect, let's go
                locationFetchInProgress = true;
                // The settings check comes first. A null last location, a failure or a cancel each
                // fall back to live updates. Callbacks arriving after the fragment is detached are
                // dropped.
                checkLocationSettings(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(final LocationSettingsResponse locationSettingsResponse) {
                        getFusedLocationClient(FdLocationFragment.this)
                                .getLastLocation()
                                .addOnSuccessListener(new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(final Location location) {
                                        if (isAdded()) {
                                            if (location != null) {
                                                finishLocationRequestFromCallback(FdLocationFragment.this, location);
                                                FdAppAnalytics.sendLocation("last_received");
                                            } else {
                                                requestLocationUpdatesFromCallback(FdLocationFragment.this);
                                            }
                                        }
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(final Exception e) {
                                        if (isAdded()) {
                                            requestLocationUpdatesFromCallback(FdLocationFragment.this);
                                        }
                                    }
                                })
                                .addOnCanceledListener(new OnCanceledListener() {
                                    @Override
                                    public void onCanceled() {
                                        if (isAdded()) {
                                            requestLocationUpdatesFromCallback(FdLocationFragment.this);
                                        }
                                    }
                                });
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        if (isAdded()) {
                            // When the argument is false, a settings failure ends the fetch with
                            // null and shows no resolution dialog.
                            if (shouldShowRationaleInCaseOfMissingPermission) {
                                handleLocationSettingsFailure(FdLocationFragment.this, e);
                            } else {
                                finishLocationRequestFromCallback(FdLocationFragment.this, null);
                            }
                        }
                    }
                });
            } else {
                // in order to avoid displaying rationale on every response from location, let's prevent multiple request in case of
                // missing permission if we already have a request in progress
                if (shouldShowRationaleInCaseOfMissingPermission) {
                    locationFetchInProgress = true;
                    requestPermissionOrShowRationale();
                }
            }
        }
        // Echoes the argument; it does not say whether a fetch started.
        return shouldShowRationaleInCaseOfMissingPermission;
    }

    /**
     * Shows permission rationale explaining why location access is required<br>
     * If rationale is shown for settings, a rationale dialog will be shown, prompting user to go to settings to change permission<br>
     * If rationale is shown for permission, a rationale dialog will be shown, explaining why location access is required.
     * In this case, on positive button click, {@link FdLocationFragment#onPermissionRationaleGranted()} will be called.<br>
     *
     * @param forSettings true if rationale should be shown for app settings, false for location permission
     */
    protected void showPermissionRationale(final boolean forSettings) {
        if (forSettings) {
            // Button order is relied on by the 192 branch of onPopupButtonClicked.
            showPopUp(192, null, onGetRationaleLocationMessageForSettings(), true,
                    new String[] {
                            getString(R.string.account_go_to_settings_button_text),
                            getString(R.string.cancel)
                    }
            );
            FdAppAnalytics.sendLocation("view_rationale_settings");
        } else {
            showPopUp(191, null, onGetRationaleLocationMessage(), true, getString(R.string.button_ok));
            FdAppAnalytics.sendLocation("view_rationale_permission");
        }
    }

    /**
     * Checks whether a silent geolocation request can be started. This has no UI effects.
     * Not to be confused with {@link FdLocationFragment#requestLocation(boolean)}
     * @param cbk callback confirming that silent geolocation can be started. If permission is missing it is always triggered with false;
     *            otherwise it is triggered only while the fragment is added
     */
    protected void startSilentGeolocation(@NonNull final StartSilentGeolocationCbk cbk) {
        // Without permission the callback runs synchronously with false. This method neither
        // fetches a location nor touches the in-progress flag.
        if (!checkLocationPermission()) {
            // no location permission, silent geolocation cannot be started
            cbk.onCanStartSilentGeolocation(false);
        } else {
            checkLocationSettings(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(final LocationSettingsResponse locationSettingsResponse) {
                    if (isAdded()) {
                        cbk.onCanStartSilentGeolocation(true);
                    }
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(final Exception e) {
                    if (isAdded()) {
                        // location settings are not satisfied
                        cbk.onCanStartSilentGeolocation(false);
                    }
                }
            });
        }
    }

    protected void onCheckLocationSettingsStarted() {

    }

    protected abstract void onNewCurrentLocationResolvedImpl(@Nullable Location location);

    /**
     * Static forwarders give the anonymous callbacks access to private members of the given
     * instance.
     */
    static FusedLocationProviderClient getFusedLocationClient(final FdLocationFragment instance) {
        return instance.fusedLocationClient;
    }

    static boolean hasLocationPermission(final FdLocationFragment instance) {
        return instance.checkLocationPermission();
    }

    static void finishLocationRequestFromCallback(final FdLocationFragment instance, final Location location) {
        instance.finishLocationRequest(location);
    }

    static void requestLocationUpdatesFromCallback(final FdLocationFragment instance) {
        instance.requestLocationUpdates();
    }

    static void handleLocationSettingsFailure(final FdLocationFragment instance, final Exception e) {
        instance.handleLocationSettingsException(e);
    }

}
