/*
 * Hosts a Google Maps SupportMapFragment as a child fragment, keeps its camera across recreation
 * and manages a set of tagged markers plus one highlighted selection. onCreate finds or builds the
 * child map fragment with a starting camera, either restored or the current country's default from
 * SettingsUtils. onCreateView puts it into the container the subclass names, onViewCreated
 * requests the map, and onMapReady stores it and hands it to the subclass. Markers are indexed by
 * tag in markersByTag, and their combined extent is kept in markersBounds. A selection is drawn as
 * a second marker over the original, which is hidden while the selection lasts.
 */
package com.cymerio.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.PickupPoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

public abstract class FdMapFragment extends FdLocationFragment
        implements OnMapReadyCallback {

    /**
     * Starting camera for a newly built map fragment: the saved position if there is one,
     * otherwise the current country's target and zoom.
     */
    @Nullable
    private CameraPosition cameraPosition;
    @Nullable
    private GoogleMap googleMap;
    @Nullable
    private SupportMapFragment mapFragment;
    /**
     * Markers from the last swapMarkers call, keyed by tag. A repeated tag overwrites the earlier
     * entry here, but both markers stay drawn on the map.
     */
    private HashMap<Object, Marker> markersByTag = new HashMap<>();
    /**
     * Extent of every marker from the last non-empty addMarkers call. clearMap does not reset it,
     * and an empty list leaves the old value in place.
     */
    @Nullable
    private LatLngBounds markersBounds;
    /**
     * Extra marker drawn for the current selection. While it exists, the regular marker with the
     * same tag is hidden.
     */
    @Nullable
    private Marker selectedMarker;

    /**
     * Each option becomes a marker that is indexed by its tag and widens the bounds builder. The
     * bounds are only rebuilt when the list has at least one entry.
     */
    private void addMarkers(final @NonNull GoogleMap googleMap, final @NonNull List<FdMarkerOptions> markerOptionsList) {
        if (!markerOptionsList.isEmpty()) {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (FdMarkerOptions markerOptions : markerOptionsList) {
                Marker marker = addMarker(googleMap, markerOptions);
                markersByTag.put(marker.getTag(), marker);
                builder.include(marker.getPosition());
            }

            markersBounds = builder.build();
        }
    }

    /**
     * The tag is set right after adding so the marker can later be matched back to its
     * markersByTag entry.
     */
    private Marker addMarker(final @NonNull GoogleMap googleMap, final @NonNull FdMarkerOptions options) {
        final Marker marker = googleMap.addMarker(options.markerOptions);
        marker.setTag(options.tag);
        return marker;
    }

    /**
     * Does nothing until the map is ready, or while no bounds have been computed.
     */
    private void animateToBounds(final @Nullable LatLngBounds bounds, final int paddingDp) {
        if (googleMap != null && bounds != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingDp));
        }
    }

    /**
     * Throws if used before onCreate has assigned the map fragment.
     */
    @NonNull
    private SupportMapFragment requireSupportMapFragment() {
        if (mapFragment == null) {
            throw new RuntimeException("Support map fragment");
        }

        return mapFragment;
    }

    /**
     * Null tags and tags with no indexed marker are ignored.
     */
    private void setMarkerVisibleForTag(final @Nullable Object tag, final boolean isVisible) {
        if (tag != null) {
            Marker marker = markersByTag.get(tag);
            if (marker != null) {
                marker.setVisible(isVisible);
            }
        }
    }

    /**
     * Id of the view that will hold the child map fragment; it must exist in the view that
     * onCreateView returns.
     */
    protected abstract int onGetMapContainerId();

    /**
     * Runs after the map is stored, so getGoogleMap already returns it inside this hook.
     */
    protected abstract void onMapReadyImpl(final GoogleMap googleMap);

    protected void animateToLocation(final LatLng latLng, final float currentZoom) {
        if (googleMap != null && latLng != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, currentZoom));
        }
    }

    /**
     * A single marker is centred at the given zoom, while two or more use the stored bounds with
     * padding. For example, one marker at (10, 20) with zoom 14 animates to that point at zoom 14.
     * With no markers the camera stays where it is.
     */
    protected void animateToMarkersBounds(final int paddingDp, final float currentZoom) {
        if (!markersByTag.isEmpty()) {
            if (markersByTag.size() == 1) {
                final Marker marker = markersByTag.values().iterator().next();
                animateToLocation(marker.getPosition(), currentZoom);
            } else {
                animateToBounds(markersBounds, paddingDp);
            }
        }
    }

    /**
     * Removes every drawn marker and forgets both the selection and the tag index. Without a map,
     * nothing is cleared.
     */
    protected void clearMap() {
        if (googleMap != null) {
            googleMap.clear();
            selectedMarker = null;
            markersByTag.clear();
        }
    }

    @Nullable
    protected GoogleMap getGoogleMap() {
        return googleMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the camera saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_CAMERA_POSITION")) {
            cameraPosition = savedInstanceState.getParcelable("KEY_CAMERA_POSITION");
        }

        // Falls back to the country default when nothing was saved.
        if (cameraPosition == null) {
            cameraPosition = new CameraPosition.Builder().target(SettingsUtils.getCurrentCountryLatLng()).zoom(SettingsUtils.getCurrentCountryZoom()).build();
        }

        // Reuses the map fragment the child manager still holds under this tag after recreation,
        // so a second map is not created. A new one starts at cameraPosition.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag("tag_map_fragment");
        if (mapFragment == null) {
            final GoogleMapOptions googleMapOptions = new GoogleMapOptions();
            googleMapOptions.camera(cameraPosition);
            // Ties the map view's lifecycle to the fragment's view lifecycle rather than to the
            // fragment itself.
            googleMapOptions.useViewLifecycleInFragment(true);
            mapFragment = SupportMapFragment.newInstance(googleMapOptions);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        // Runs on every view creation, and uses the same tag that onCreate searches for.
        getChildFragmentManager().beginTransaction().replace(onGetMapContainerId(),
                requireSupportMapFragment(), "tag_map_fragment").commit();

        return root;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Stored before the subclass hook so getGoogleMap and the helpers work inside it.
        this.googleMap = googleMap;
        onMapReadyImpl(googleMap);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera is only saved once the map exists; otherwise the next onCreate uses the
        // country default.
        if (googleMap != null) {
            outState.putParcelable("KEY_CAMERA_POSITION", googleMap.getCameraPosition());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requested only after the view and the child transaction exist; onMapReady follows
        // asynchronously.
        requireSupportMapFragment().getMapAsync(this);
    }

    protected void setMyLocationEnabled(final boolean enabled) {
        if (googleMap != null) {
            // Either fine or coarse permission is enough. With neither granted, the call is
            // skipped without an error.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(enabled);
            }
        }
    }

    /**
     * First removes any earlier selection marker and shows its original again. A new selection is
     * drawn only when the map exists and the option's tag is already in markersByTag. Otherwise,
     * if animation is requested and bounds exist, the camera fits all markers. Finally the
     * original marker under the selected tag is hidden, so only the selection copy remains
     * visible.
     */
    protected void setSelectedMarker(@Nullable final FdMarkerOptions markerOptions, final boolean animateToLocation,
                                     final int animatePaddingDp, final float animateCurrentZoom, final boolean showInfoWindow) {
        if (selectedMarker != null) {
            setMarkerVisibleForTag(selectedMarker.getTag(), true);
            selectedMarker.remove();
            selectedMarker = null;
        }

        if (googleMap != null && (markerOptions != null && markersByTag.containsKey(markerOptions.tag))) {
            selectedMarker = addMarker(googleMap, markerOptions);

            if (animateToLocation) {
                animateToLocation(selectedMarker.getPosition(), animateCurrentZoom);
            }

            if (showInfoWindow) {
                selectedMarker.showInfoWindow();
            }
        } else if (animateToLocation && markersBounds != null) {
            animateToMarkersBounds(animatePaddingDp, animateCurrentZoom);
        }

        if (selectedMarker != null) {
            setMarkerVisibleForTag(selectedMarker.getTag(), false);
        }
    }

    /**
     * Replaces every marker. The clear uses the stored map and is skipped when that map is null,
     * while the adding uses the map passed in.
     */
    protected void swapMarkers(final @NonNull GoogleMap googleMap, final @NonNull List<FdMarkerOptions> markerOptionsList) {
        clearMap();
        addMarkers(googleMap, markerOptionsList);
    }

    /**
     * Pairs marker options with the tag used as the markersByTag key. The constructor accepts only
     * a PickupPoint as the tag.
     */
    public static class FdMarkerOptions {

        public @NonNull MarkerOptions markerOptions;
        public @NonNull Object tag;

        public FdMarkerOptions(final @NonNull MarkerOptions markerOptions, final @NonNull PickupPoint tag) {
            this.markerOptions = markerOptions;
            this.tag = tag;
        }
    }
}
