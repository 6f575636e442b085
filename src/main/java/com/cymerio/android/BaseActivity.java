/*
 * Provides the shared base for subclass activities: popups, fragment loading, keyboard and touch
 * handling, shake-to-feedback with screenshots, the push notification permission flow, Smart Lock
 * credential prompts and live Firebase Realtime Database watchers. onCreate sets up the managers,
 * a tagged DataFragment that holds task managers, the shake sensor and the permission launcher.
 * onStart then attaches the task listener, the EventBus subscription and three database listeners,
 * and onStop detaches them again. Screen capture runs as a background task whose result comes back
 * through onTaskComplete. Notification changes pass between checkNotificationActive, the system
 * settings screen and the runtime permission prompt. Subclasses adjust behaviour through protected
 * hooks such as onStartMaintenance, onSessionClosed and onRemoteConfigsFetched.
 */
package com.cymerio.android;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.credentials.PasswordCredential;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.EspressoTestsUtils;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.content.preferences.PreferenceChangeListener;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.events.InstallCanceledEvent;
import com.cymerio.android.events.RemoteConfigChanged;
import com.cymerio.android.events.SessionClosedEvent;
import com.cymerio.android.firebase.FdFirebaseDatabase;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.pn.PnPermissionSource;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.section.account.tasks.RegisterPushTokenTask;
import com.cymerio.android.section.account.tasks.RemovePushTokenTask;
import com.cymerio.android.section.feedback.FeedbackUtils;
import com.cymerio.android.section.feedback.ShakeEventListener;
import com.cymerio.android.section.feedback.tasks.SaveScreenCaptureTask;
import com.cymerio.android.section.maintenance.Maintenance;
import com.cymerio.android.section.maintenance.MaintenanceActivity;
import com.cymerio.android.section.shop.BaseActivityViewModel;
import com.cymerio.android.smartlock.SmartLockViewModel;
import com.cymerio.android.social.AManager;
import com.cymerio.android.social.EmagManager;
import com.cymerio.android.social.FbManager;
import com.cymerio.android.social.GManager;
import com.cymerio.android.ui.gpsr.GpsrConfigHelper;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.ScreenUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.util.RequestsTimeout;
import com.cymerio.apicalls.volley.RequestManager;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@AndroidEntryPoint
public abstract class BaseActivity extends HiltBaseActivity implements FragmentManager.OnBackStackChangedListener, FdDialogFragment.FdDialogFragmentListener, TaskManager.TaskListener, ShakeEventListener.OnShakeListener {

    /**
     * Tags under which the three popup kinds are shown; each show method replaces the popup under
     * its own tag, and forceRemovePopUp and isPopupOnScreen look fragments up by the same tags.
     */
    public static final String FD_CIRCLE_TIMER_DIALOG_TAG = "fdcircletimerdialogtag";
    public static final String FD_DIALOG_TAG = "fddialogtag";
    public static final String FD_DSHAPE_DIALOG_TAG = "fddshapedialogtag";

    // dialog identifiers
    protected static final int DIALOG_SESSION_LOST = 10000;
    protected static final int DIALOG_ROLE_CHANGED = 10001;
    /**
     * DIALOG_SHAKE_FEEDBACK identifies the three-button prompt from showFeedbackPopup;
     * onPopupButtonClicked acts on its first two buttons and returns true for any button.
     */
    protected static final int DIALOG_SHAKE_FEEDBACK = 11004;
    protected static final int DIALOG_ERROR_AUTH_USER_ONLY = 11002;
    protected static final int DIALOG_INFO = 11006;

    /**
     * Bundle key under which onSaveInstanceState stores feedbackImageUri and onCreate restores it.
     */
    public static final String EXTRA_IMG_URI = "extra_img_uri";

    public static final String TAG_BASE_ACTIVITY = "BaseActivity";
    /**
     * Tag of the headless DataFragment; onCreate looks it up first, so a fragment restored by the
     * fragment manager is reused rather than a second one being added.
     */
    public static final String TAG_DATA_FRAGMENT = "DATA_FRAGMENT";

    /**
     * Request codes: the two credential codes are passed to Google Play services resolution, and
     * RC_INSTANT_APP_INSTALL_PROMPT is matched in onActivityResult to post InstallCanceledEvent
     * when the prompt is cancelled.
     */
    public static final int RC_SMART_CREDENTIALS_GET = 20;
    public static final int RC_SMART_CREDENTIALS_SET = 21;
    public static final int RC_INSTANT_APP_INSTALL_PROMPT = 22;

    /**
     * Request code used when checkNotificationActive opens the system notification settings;
     * onActivityResult checks the channel again when the user comes back.
     */
    public static final int RC_NOTIFICATION = 11;

    public static final String EVENT_REALTIME_DB = "RealtimeDB";
    /**
     * Singletons fetched in onCreate; they are null until then, so showMessage and the Integer
     * popup overloads, which use dataManager, must not run earlier.
     */
    protected DataManager dataManager;
    protected DbManager dbManager;
    protected SmartLockViewModel smartLockViewModel;
    /**
     * Headless fragment holding task managers keyed by getTaskManagerTag; every fragment passed to
     * loadFragment or addFragment receives it before the transaction.
     */
    protected DataFragment dataFragment;
    private BaseActivityViewModel viewModel;
    /**
     * When true, dispatchTouchEvent and onKeyDown swallow input; setDisableInteraction sets it
     * together with the orientation lock.
     */
    private boolean interactionDisabled = false;
    /**
     * When true, dispatchTouchEvent passes every event straight to super, skipping both the
     * keyboard hiding and the interactionDisabled check.
     */
    private boolean dontHideKeyboardOnTouch = false;
    /**
     * Read by onShake: when false, a shake opens the feedback popup without taking a screenshot.
     */
    private boolean screenCaptureEnabled = true;

    //feedback mechanism
    private SensorManager sensorManager;
    /**
     * Sensor and listener are created in initShakeDetection; shakeListenerRegistered records
     * whether the listener is attached, so disabling only unregisters once.
     */
    private Sensor shakeSensor;
    private ShakeEventListener shakeListener;
    private boolean shakeListenerRegistered = false;
    /**
     * Screenshot URI saved by SaveScreenCaptureTask and attached to the feedback screen; it is
     * kept across recreation and set to null when a shake happens with capture disabled.
     */
    private Uri feedbackImageUri;

    //maintenance
    private DatabaseReference maintenanceRef;
    /**
     * Preference listener created in registerMaintenanceListener that detaches and re-attaches the
     * maintenance listener whenever the locale preference changes.
     */
    private PreferenceChangeListener localeChangeListener;
    /**
     * Maps each maintenance snapshot to a hook: an active Maintenance calls onStartMaintenance,
     * while a missing, inactive or unparsable value calls onStopMaintenance, so a malformed node
     * is treated the same as no maintenance.
     */
    private ValueEventListener maintenanceListener = new ValueEventListener() {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            try {
                Maintenance maintenance = dataSnapshot.getValue(Maintenance.class);
                if (maintenance != null && maintenance.isActive()) {
                    onStartMaintenance(maintenance);
                } else {
                    onStopMaintenance();
                }
            } catch (DatabaseException e) {
                ErrorLogManager.logAppError(EVENT_REALTIME_DB, "RDB_READ_ERR", e.toString());
                onStopMaintenance();
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled listener is only logged; neither hook is called, so the last maintenance
            // state stays as it was.
            ErrorLogManager.logAppError(EVENT_REALTIME_DB, "RDB_CONN_CANCEL", databaseError.toString());
        }
    };
    private DatabaseReference remoteConfigRef;
    /**
     * Compares the version number in the database with the last applied one and fetches Remote
     * Config only when it has grown, e.g. stored 5 with new 7 starts a fetch, while new 5 or a
     * missing value does nothing.
     */
    private ValueEventListener remoteConfigListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            try {
                Long newRemoteConfigVersion = dataSnapshot.getValue(Long.class);
                long storedRemoteConfigVersion = PrefsUtils.getLongPreference("PREFS_REMOTE_CONFIG_VERSION");
                // Without a locale no fetch starts and the stored version stays unchanged.
                if (!TextUtils.isEmpty(SettingsUtils.getFdLocale())) {
                    if (newRemoteConfigVersion != null && storedRemoteConfigVersion < newRemoteConfigVersion) {
                        // A minimum interval of 0 makes Firebase fetch from the backend instead of
                        // returning cached values.
                        startRemoteConfigFetch(newRemoteConfigVersion, 0);
                    }
                }
            } catch (DatabaseException e) {
                ErrorLogManager.logException("BaseActivity", e);
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };
    /**
     * Set through setWillRestart and read back through willRestart; nothing else here uses it.
     */
    private boolean restartPending;
    private DatabaseReference timeoutRef;
    /**
     * Passes each timeout snapshot to the shared RequestManager, so request timeouts follow the
     * database value while an activity is started; parse errors are only logged.
     */
    private ValueEventListener timeoutListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            try {
                RequestsTimeout requestsTimeout = dataSnapshot.getValue(RequestsTimeout.class);
                RequestManager requestManager = RequestManager.getInstance();
                requestManager.setRequestsTimeout(requestsTimeout);
            } catch (DatabaseException e) {
                ErrorLogManager.logException("BaseActivity", e);
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };

    /**
     * Source of the latest push permission request, reported with each push-changed event;
     * setPushNotificationEnabled and checkNotificationActive both overwrite it.
     */
    private PnPermissionSource pushPermissionSource = null;
    /**
     * Runtime POST_NOTIFICATIONS prompt; activity result launchers must be registered before the
     * activity is started, which is why onCreate does it. Its result goes to
     * onPushPermissionResult.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    // passed to checkNotificationActive once the notification permission result arrives
    private static boolean pushEnabledRequested = false;
    /**
     * Locale string stored by setCurrentLocale and returned by getCurrentLocale; nothing else here
     * reads it.
     */
    private String currentLocale;

    public BaseActivity() {
    }

    /**
     * Applies the selected theme, optionally behind a circular reveal: a tinted screenshot overlay
     * grows from the screen centre, the theme is applied once the overlay covers everything, then
     * the overlay shrinks away and is removed.
     */
    private void animateThemeChange(ThemeManager.Theme theme, boolean isAnimateThemeChange) {
        if (!isAnimateThemeChange) {
            ThemeManager.INSTANCE.initSelectedTheme();
            return;
        }

        // Without a content root the call returns without applying the theme at all.
        ViewGroup root = getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null) {
            return;
        }

        // An overlay left from an earlier call means its animation is still running; returning
        // here keeps overlays from stacking, and the theme is not applied by this call.
        if (root.findViewById(R.id.image_overlay) != null) {
            return;
        }

        // Measured size of the content root, from which the reveal centre and radius are derived.
        final int w = root.getMeasuredWidth();
        final int h = root.getMeasuredHeight();

        // The overlay starts invisible so nothing shows before showAnimator's start callback makes
        // it visible.
        final ImageView imgOverlay = new ImageView(this);
        imgOverlay.setImageBitmap(tintBitmap(ScreenUtils.getScreenCapture(this), getThemeBackgroundColor(theme)));
        imgOverlay.setId(R.id.image_overlay);
        imgOverlay.setVisibility(View.INVISIBLE);

        root.addView(imgOverlay);

        // The hypotenuse reaches past every corner from the centre, e.g. 1080 by 1920 gives about
        // 2203 while the farthest corner is only about 1101 away.
        float radius = (float) Math.hypot(w, h);
        int centerY = h / 2;
        int centerX = w / 2;

        // Shrinks the overlay from full radius to 0, uncovering the newly themed screen; it is
        // started only from showAnimator's end callback.
        final Animator hideAnimator = ViewAnimationUtils.createCircularReveal(imgOverlay, centerX, centerY, radius, 0);
        hideAnimator.setDuration(FdConstants.DEFAULT_ANIMATION_DURATION);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Clearing the drawable before removal drops the view's hold on the screenshot
                // bitmap.
                imgOverlay.setImageDrawable(null);
                root.removeView(imgOverlay);
            }
        });

        // Grows the overlay from the centre to full radius over the old screen.
        final Animator showAnimator = ViewAnimationUtils.createCircularReveal(imgOverlay, centerX, centerY, 0, radius);
        showAnimator.setDuration(FdConstants.DEFAULT_ANIMATION_DURATION);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                imgOverlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The theme is applied only while the overlay fully covers the screen, so the
                // switch itself is hidden.
                ThemeManager.INSTANCE.initSelectedTheme();
                hideAnimator.start();
            }
        });

        showAnimator.start();
    }

    /**
     * Overlay tint for the target theme: the dressing-room background for DRESSING_ROOM and the
     * main background for every other theme.
     */
    private int getThemeBackgroundColor(ThemeManager.Theme theme) {
        return theme == ThemeManager.Theme.DRESSING_ROOM ?
                ContextCompat.getColor(this, R.color.dressing_room_background) :
                ContextCompat.getColor(this, R.color.main_background);
    }

    /**
     * Must run before setShakeListenerEnabled, which uses sensorManager; onCreate calls it before
     * onResume can enable the listener.
     */
    private void initShakeDetection() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shakeListener = new ShakeEventListener();
        shakeListener.setOnShakeListener(this);
    }

    /**
     * The granted flag is ignored because checkNotificationActive checks the permission itself.
     * pushEnabledRequested is static and shared by all instances: it is true after
     * setPushNotificationEnabled(true) and false after a return from system settings, which keeps
     * settings from opening a second time.
     */
    private void onPushPermissionResult(Boolean isGranted) {
        checkNotificationActive(pushEnabledRequested, pushPermissionSource);
    }

    /**
     * The button lives in a custom view rather than the snackbar's own action slot, so the
     * snackbar is dismissed here after the caller's listener runs.
     */
    private static void onSnackbarActionClicked(View.OnClickListener listener, Snackbar snackbar, View v) {
        listener.onClick(v);
        snackbar.dismiss();
    }

    /**
     * Stores a flag that getAssets reads on later calls, switching it to the AssetManager from
     * getResources().
     */
    public void applyWebViewCrashWorkaround() {
        PrefsUtils.setBooleanPreference("prefs_apply_webview_crash_workaround", true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = newBase.getResources().getConfiguration();
        // With dynamic fonts on, a system scale above 1.5 is capped (1.8 becomes 1.5, 1.3 stays);
        // with them off, the scale is forced to 1.0. A configuration context is created only when
        // the scale changed.
        if (GpsrConfigHelper.INSTANCE.isDynamicFontEnabled()) {
            // cap the system font scale
            if (configuration.fontScale > 1.5f) {
                configuration.fontScale = 1.5f;
                super.attachBaseContext(newBase.createConfigurationContext(configuration));
            } else {
                super.attachBaseContext(newBase);
            }
        } else {
            // ignore the system font scale
            configuration.fontScale = 1.0f;
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Checked before interactionDisabled, so this flag also lets touches through while
        // interaction is disabled.
        if (dontHideKeyboardOnTouch) {
            return super.dispatchTouchEvent(ev);
        }

        // Returning true consumes the event without dispatching it, so no view receives touches.
        if (interactionDisabled) {
            return true;
        }

        // Focus is read before dispatch and again after it, so a tap on another field that takes
        // focus is judged against that new field.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View focusedView = getCurrentFocus();
            boolean processed = super.dispatchTouchEvent(ev);

            // Only acts when an EditText had focus before the tap; if dispatch cleared focus
            // entirely, the keyboard is hidden.
            if (focusedView instanceof EditText) {
                focusedView = getCurrentFocus();
                if (focusedView == null) {
                    hideKeyboard();
                } else {
                    int coords[] = new int[2];
                    focusedView.getLocationOnScreen(coords);

                    // Turns raw screen coordinates into the focused view's parent coordinates so
                    // they compare with getLeft and getTop, e.g. a view at screen x 300 with left
                    // 20 and a tap at raw x 310 gives 310 + 20 - 300 = 30, inside if 30 is below
                    // getRight.
                    float x = ev.getRawX() + focusedView.getLeft() - coords[0];
                    float y = ev.getRawY() + focusedView.getTop() - coords[1];

                    boolean insideTouch = (x >= focusedView.getLeft() && x < focusedView.getRight() && y >= focusedView.getTop() && y <= focusedView.getBottom());

                    if (!insideTouch) {
                        hideKeyboard();
                    }
                }
            }

            // The result of the single dispatch above is returned; the event is not dispatched
            // twice.
            return processed;
        }

        return super.dispatchTouchEvent(ev);
    }

    protected Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Unchecked cast: a fragment of another type under the tag throws ClassCastException where the
     * result is assigned.
     */
    protected <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Removes whichever of the three popups exist, one transaction each; since commit throws
     * IllegalStateException after state is saved, callers must invoke it before that.
     */
    public void forceRemovePopUp() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FD_DIALOG_TAG);

        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }

        Fragment fragmentShape = manager.findFragmentByTag(FD_DSHAPE_DIALOG_TAG);

        if (fragmentShape != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragmentShape);
            ft.commit();
        }

        Fragment fragmentTimer = manager.findFragmentByTag(FD_CIRCLE_TIMER_DIALOG_TAG);

        if (fragmentTimer != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragmentTimer);
            ft.commit();
        }
    }

    @Override
    public AssetManager getAssets() {
        // Serves assets from getResources() instead of the base context once the WebView
        // workaround flag has been stored.
        if (shouldApplyWebViewCrashWorkaround()) {
            return getResources().getAssets();
        }
        return super.getAssets();
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public DataFragment getDataFragment() {
        return dataFragment;
    }

    /**
     * Looks up this activity's task manager inside the DataFragment by getTaskManagerTag;
     * dataFragment must already be set by onCreate.
     */
    protected TaskManager getTaskManager() {
        return getDataFragment().getTaskManager(getTaskManagerTag());
    }

    /**
     * Default key is the runtime class; subclasses can override it to choose another key.
     */
    protected Object getTaskManagerTag() {
        return getClass();
    }

    /**
     * Hides the keyboard using the given view's window token; returns the InputMethodManager
     * result, or false when the service is missing, which is logged.
     */
    public boolean hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            ErrorLogManager.logAppError(BaseActivity.TAG_BASE_ACTIVITY, "IMM_NULL", "hideKeyboard from view - null imm");
        }

        return false;
    }

    /**
     * Uses the decor view's window token, so it works without knowing which view has focus.
     */
    public boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            ErrorLogManager.logAppError(BaseActivity.TAG_BASE_ACTIVITY, "IMM_NULL", "hideKeyboard - null imm");
        }

        return false;
    }

    /**
     * True when any of the three popup kinds is attached; onShake uses it to avoid opening the
     * feedback popup over another popup.
     */
    public boolean isPopupOnScreen() {
        FragmentManager manager = getSupportFragmentManager();

        return manager.findFragmentByTag(FD_DIALOG_TAG) != null
                || manager.findFragmentByTag(FD_DSHAPE_DIALOG_TAG) != null
                || manager.findFragmentByTag(FD_CIRCLE_TIMER_DIALOG_TAG) != null;
    }

    /**
     * Overload chain that defaults to no back stack entry, no entry name, no tag and a strict
     * commit.
     */
    protected void loadFragment(int containerId, BaseFragment fragment) {
        loadFragment(containerId, fragment, false);
    }

    protected void loadFragment(int containerId, BaseFragment fragment, boolean addToBackStack) {
        loadFragment(containerId, fragment, addToBackStack, null);
    }

    protected void loadFragment(int containerId, BaseFragment fragment, boolean addToBackStack, String backStackName) {
        loadFragment(containerId, fragment, addToBackStack, backStackName, null, false);
    }

    /**
     * Hands the DataFragment over before the transaction, then replaces everything in the
     * container. With allowingStateLoss false this must run before state is saved; true commits
     * anyway, and the change may be lost if the state is restored.
     */
    protected void loadFragment(@IdRes int containerId, BaseFragment fragment, boolean addToBackStack, String backStackName, String fragmentTag, boolean allowingStateLoss) {
        fragment.setDataFragment(getDataFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(containerId, fragment, fragmentTag);

        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }

        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    // Adds the fragment to the container instead of replacing its content.
    @Deprecated
    protected void addFragment(int containerId, BaseFragment fragment, boolean addToBackStack, String backStackName, String fragmentTag, boolean allowingStateLoss) {
        fragment.setDataFragment(getDataFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Unlike loadFragment, fragments already in the container stay, so several can overlap.
        transaction.add(containerId, fragment, fragmentTag);

        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }

        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Pins the current portrait direction: in portrait with rotation 90 or 180 it locks reverse
     * portrait, otherwise portrait, e.g. portrait at ROTATION_180 gives reverse portrait and any
     * landscape state gives plain portrait.
     */
    public void lockCurrentOrientation() {
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        setRequestedOrientation((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_270) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Hides the keyboard before the normal back handling so it does not stay open over the
     * previous screen.
     */
    public void onActionBarBackPressed() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Back from notification settings: if the default channel is now on, the flag is
            // cleared so the follow-up check will not open settings again, and Android 13+ still
            // asks for the runtime permission; otherwise push is turned off and the change is
            // reported.
            case RC_NOTIFICATION:
                if (PnUtils.isSysPushEnabled(this, "channel_default")) {
                    pushEnabledRequested = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    } else {
                        checkNotificationActive(pushEnabledRequested, pushPermissionSource);
                    }
                } else {
                    PnUtils.setPushEnabled(false);
                    PnUtils.sendPushNotificationChangedEvent(pushPermissionSource, false);
                }
                break;
            // Only a cancelled install prompt is reported; other result codes are ignored.
            case RC_INSTANT_APP_INSTALL_PROMPT:
                if (resultCode == Activity.RESULT_CANCELED) {
                    EventBus.getDefault().post(new InstallCanceledEvent());
                }
                break;
            // Every other request code is handed to all four social login managers in turn.
            default:
                FbManager.getInstance().onActivityResult(requestCode, resultCode, data);
                GManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
                AManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
                EmagManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // super runs for every code, including those handled above, so fragments still receive
        // their own results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModels are scoped to this activity and survive configuration changes.
        viewModel = new ViewModelProvider(this).get(BaseActivityViewModel.class);
        dataManager = DataManager.getInstance();
        dbManager = DbManager.getInstance();
        // A DataFragment restored with the fragment manager is reused; a new one is created and
        // added only when none is found.
        dataFragment = (DataFragment) getSupportFragmentManager().findFragmentByTag(TAG_DATA_FRAGMENT);

        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_IMG_URI)) {
            feedbackImageUri = savedInstanceState.getParcelable(EXTRA_IMG_URI);
        }

        // Registered here so onBackStackChanged runs on every back stack change; the default
        // implementation does nothing.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        if (dataFragment == null) {
            dataFragment = onCreateDataFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Added without a container, as a headless fragment found later by TAG_DATA_FRAGMENT.
            ft.add(dataFragment, TAG_DATA_FRAGMENT);
            ft.commit();
        }

        // Prepares the sensor before onResume enables the listener.
        initShakeDetection();
        smartLockViewModel = ViewModelProviders.of(this).get(SmartLockViewModel.class);

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onPushPermissionResult);
    }

    protected DataFragment onCreateDataFragment() {
        return new DataFragment();
    }

    /**
     * Sticky events are delivered when onStart registers with EventBus, so a session closed while
     * no activity was started still shows here; removing the event first keeps the next activity
     * from showing it again.
     */
    @Subscribe(sticky = true)
    public void onEvent(SessionClosedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        // Only authentication errors clear cached session and auth data; other closures just show
        // the dialog.
        if (event.isAuthError) {
            viewModel.clearDataOnSessionClosed();
            dataManager.clearAuthData();
        }

        // The popup's buttons come back through onPopupButtonClicked, which calls onSessionClosed
        // for DIALOG_SESSION_LOST.
        showPopUp(DIALOG_SESSION_LOST, null, event.message, true, R.string.login);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so Back and every other key do nothing while
        // interaction is disabled.
        if (interactionDisabled) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Hook run after fetched Remote Config values are activated and applied.
     */
    protected void onRemoteConfigsFetched() {
    }

    /**
     * Stops shake detection while the activity is not in the foreground; onResume turns it back on
     * if shake feedback is active.
     */
    protected void onPause() {
        setShakeListenerEnabled(false);
        super.onPause();
    }

    /**
     * Returns true when the id is handled here. For the shake prompt, button 0 opens feedback with
     * the stored screenshot, button 1 turns shake feedback off, and any other button does nothing
     * but still returns true.
     */
    public boolean onPopupButtonClicked(int id, int whichButton, Bundle extraData) {
        switch (id) {
            case DIALOG_SESSION_LOST:
                onSessionClosed();
                return true;
            case DIALOG_SHAKE_FEEDBACK:
                if (whichButton == 0) {
                    startFeedbackActivity(false);
                } else if (whichButton == 1) {
                    FeedbackUtils.setShakeFeedbackActive(false);
                }
                return true;
        }

        return false;
    }

    protected void onResume() {
        super.onResume();
        setShakeListenerEnabled(FeedbackUtils.isShakeFeedbackActive());
    }

    /**
     * Keeps the screenshot URI across recreation so a feedback popup answered after rotation still
     * attaches it.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (feedbackImageUri != null) {
            outState.putParcelable(EXTRA_IMG_URI, feedbackImageUri);
        }
    }

    /**
     * Saves the theme index first, then applies it with or without animation depending on
     * ThemeHandler; when neither flag is set, only the preference changes.
     */
    public void onSelectTheme(ThemeManager.Theme theme) {
        PrefsUtils.setSelectedTheme(theme.getThemeIndex());

        if (ThemeHandler.INSTANCE.useThemeManagerHandlerWithAnimation()) {
            animateThemeChange(theme, true);
        } else if (ThemeHandler.INSTANCE.useThemeManagerHandlerWithoutAnimation()) {
            animateThemeChange(theme, false);
        }
    }

    /**
     * The count must exceed 1, e.g. the first shake returns false and the second may open
     * feedback. Nothing happens while a popup is shown or while shake feedback is off.
     */
    public boolean onShake(int count) {
        if (count > 1) {
            if (!isPopupOnScreen() && FeedbackUtils.isShakeFeedbackActive()) {
                // With capture on, the screenshot is saved in the background and the flow
                // continues in onTaskComplete; with capture off, the stored URI is cleared so no
                // older image is attached.
                if (screenCaptureEnabled) {
                    startScreenCapture(true); //will continue @handleScreenCaptureResult
                } else {
                    feedbackImageUri = null;
                    showFeedbackPopup();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Handles a failed credential read: a resolvable RESOLUTION_REQUIRED error opens the account
     * picker only when shouldResolve is true; CANCELED, SIGN_IN_REQUIRED and NoCredentialException
     * are only logged; anything else, including a null exception, also shows a failure toast. Each
     * path sends exactly one analytics event.
     */
    public void onSmartLockCredentialsGetException(@Nullable Exception exception, boolean shouldResolve) {
        // ResolvableApiException extends ApiException, so it has to be tested first or the generic
        // ApiException branch would take it.
        if (exception instanceof ResolvableApiException && ((ResolvableApiException) exception).getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            // Prompt the user to choose a saved credential.
            if (shouldResolve) {
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(this, RC_SMART_CREDENTIALS_GET);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    ErrorLogManager.logException("BaseActivity", e);
                }
            }
        } else if (exception instanceof ApiException && (((ApiException) exception).getStatusCode() == CommonStatusCodes.CANCELED || ((ApiException) exception).getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED)) {
            ErrorLogManager.logException("AuthFragment", exception);
            FdAppAnalytics.sendSmartLockExceptions(true, exception);
            return;
        } else {
            if (!(exception instanceof NoCredentialException)) {
                //Unable to resolve, message user appropriately
                ErrorLogManager.logException("AuthFragment", exception);
                showMessage(getString(R.string.smart_auth_load_fail_message));
            } else {
                //No credentials found. No need to display any message.
                ErrorLogManager.logException("AuthFragment", exception);
            }
        }
        FdAppAnalytics.sendSmartLockExceptions(true, exception);
    }

    /**
     * Handles a failed credential save: a resolvable error prompts the user, with the result
     * arriving under RC_SMART_CREDENTIALS_SET; a canceled ApiException, NoCredentialException or
     * CreateCredentialUnknownException is only logged; every other case, null included, shows the
     * save-failure toast. One analytics event is sent on each path.
     */
    protected void onSmartLockSaveException(@Nullable Exception exception) {

        if (exception instanceof ResolvableApiException) {
            // Try to resolve the save request. This will prompt the user if
            // the credential is new.
            try {
                ((ResolvableApiException) exception).startResolutionForResult(this, RC_SMART_CREDENTIALS_SET);
            } catch (IntentSender.SendIntentException e) {
                // Could not resolve the request
                e.printStackTrace();

                showMessage(getString(R.string.smart_auth_save_fail_message));
                ErrorLogManager.logException(TAG_BASE_ACTIVITY, exception);
            }
        } else if ((exception instanceof ApiException) && (((ApiException) exception).getStatusCode() == CommonStatusCodes.CANCELED)
                || (exception instanceof NoCredentialException)
                || (exception instanceof CreateCredentialUnknownException)) {
            ErrorLogManager.logException(TAG_BASE_ACTIVITY, exception);
        } else {
            showMessage(getString(R.string.smart_auth_save_fail_message));

            ErrorLogManager.logException(TAG_BASE_ACTIVITY, exception);
        }
        FdAppAnalytics.sendSmartLockExceptions(false, exception);
    }

    protected void onSessionClosed() {
    }

    protected void onStart() {
        super.onStart();
        // The task listener is registered before postPendingResults so pending results reach
        // onTaskComplete. The three database listeners are attached only while the activity is
        // started and are removed in onStop.
        getDataFragment().registerTaskListener(getTaskManagerTag(), this);
        EventBus.getDefault().register(this);
        getTaskManager().postPendingResults();
        registerMaintenanceListener();
        registerRemoteConfigListener();
        registerTimeoutListener();
    }

    /**
     * Default response to active maintenance: opens MaintenanceActivity and finishes this
     * activity; subclasses can override it.
     */
    protected void onStartMaintenance(@NonNull Maintenance maintenance) {
        startActivity(new Intent(this, MaintenanceActivity.class));
        finish();
    }

    /**
     * Undoes onStart: database listeners first, then the task listener and the EventBus
     * subscription, all before super.
     */
    protected void onStop() {
        unregisterMaintenanceListener();
        unregisterRemoteConfigListener();
        unregisterTimeoutListener();
        getDataFragment().unregisterTaskListener(getTaskManagerTag(), null);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Hook for maintenance that is inactive, missing or unreadable; empty by default.
     */
    protected void onStopMaintenance() {

    }

    /**
     * Only screenshot tasks are handled here; subclasses can override to handle other results. The
     * result content is cast to Uri, and the task's confirm-popup flag decides whether the popup
     * or the feedback screen comes next.
     */
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof SaveScreenCaptureTask) {
            SaveScreenCaptureTask captureTask = (SaveScreenCaptureTask) task;
            handleScreenCaptureResult((Uri) result.getContent(), captureTask.isShowConfirmPopup());
        }
    }

    public void onTaskProgress(Task task, int stage, Object data) {

    }

    public void openExternalContent(Uri url) {
        IntentUtils.startDefaultBrowser(this, url);
    }


    /**
     * Attaches the maintenance listener plus a locale preference listener that detaches and
     * re-attaches on change, so the reference is fetched again from FdFirebaseDatabase. Calls must
     * alternate with unregisterMaintenanceListener, since a second call overwrites the stored
     * reference and listener.
     */
    public void registerMaintenanceListener() {
        maintenanceRef = FdFirebaseDatabase.getMaintenanceReference();
        maintenanceRef.addValueEventListener(maintenanceListener);

        localeChangeListener = new PreferenceChangeListener("prefs_current_locale", String.class) {
            protected void onLocaleChanged(String key, String locale) {
                // Unregistering also removes and clears this very listener; registering then
                // creates a new one.
                unregisterMaintenanceListener();
                registerMaintenanceListener();
            }

            @Override
            public void onPreferenceChanged(String key, Object value) {
                onLocaleChanged(key, (String) value);
            }
        };

        PrefsUtils.registerChangeListener(this, localeChangeListener);
    }

    public void registerRemoteConfigListener() {
        remoteConfigRef = FdFirebaseDatabase.getRemoteConfigReference();
        remoteConfigRef.addValueEventListener(remoteConfigListener);
    }

    public void registerTimeoutListener() {
        timeoutRef = FdFirebaseDatabase.getTimeoutReference();
        timeoutRef.addValueEventListener(timeoutListener);
    }

    /**
     * executePendingTransactions applies the removal at once instead of on a later main-loop pass,
     * for callers that check fragment state right away.
     */
    protected void removeFragment(Fragment fragment, boolean allowingStateLoss, boolean executePendingTransactions) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.remove(fragment);

        if (allowingStateLoss) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }

        if (executePendingTransactions) {
            fm.executePendingTransactions();
        }
    }

    public void setCurrentLocale(String currentLocale) {
        this.currentLocale = currentLocale;
    }

    /**
     * While disabled, input is swallowed and lockCurrentOrientation pins the orientation;
     * re-enabling calls unlockCurrentOrientation.
     */
    public void setDisableInteraction(boolean disable) {
        interactionDisabled = disable;

        if (interactionDisabled) {
            lockCurrentOrientation();
        } else {
            unlockCurrentOrientation();
        }
    }

    public void setDontHideKeyboardOnTouchOutside(boolean dontHideKeyboardOnTouch) {
        this.dontHideKeyboardOnTouch = dontHideKeyboardOnTouch;
    }

    /**
     * Hides the keyboard when a vertical drag over the main view exceeds the touch slop.
     */
    public void setHideKeyboardOnTouch(@Nullable View mainView, @Nullable EditText editText) {
        if (mainView != null && editText != null) {
            mainView.setOnTouchListener(new View.OnTouchListener() {

                // Slop is read once per listener; vertical travel counts as a drag only beyond it.
                final int touchSlop = ViewConfiguration.get(mainView.getContext()).getScaledTouchSlop();
                private Point lastDownPoint = null;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The start point is the first ACTION_MOVE, not ACTION_DOWN. On ACTION_UP a
                    // vertical travel beyond the slop hides the keyboard, e.g. slop 24 px with
                    // start y 100 and release y 130 gives 30 > 24. A tap without movement leaves
                    // lastDownPoint null, so nothing happens.
                    if (MotionEvent.ACTION_MOVE == event.getAction() && lastDownPoint == null) {
                        lastDownPoint = new Point((int) event.getX(), (int) event.getY());
                    } else if (MotionEvent.ACTION_UP == event.getAction() && lastDownPoint != null) {
                        if (Math.abs(event.getY() - lastDownPoint.y) > touchSlop) {
                            hideKeyboard(editText);
                        }
                        lastDownPoint = null;
                    }

                    // Returning false leaves the event to the view's own handling, such as
                    // scrolling.
                    return false;
                }
            });
        }
    }

    /**
     * Enabling sets the app flag and marks the request so checkNotificationActive may open system
     * settings; Android 13+ asks for POST_NOTIFICATIONS first, and its result reaches
     * checkNotificationActive through onPushPermissionResult. Disabling only clears the app flag,
     * without touching the token or sending an event.
     */
    public void setPushNotificationEnabled(boolean enabled, PnPermissionSource source) {
        pushPermissionSource = source;

        if (enabled) {
            PnUtils.setPushEnabled(true);
            pushEnabledRequested = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                checkNotificationActive(pushEnabledRequested, source);
            }
        } else {
            PnUtils.setPushEnabled(enabled);
        }
    }

    /**
     * Read by onShake to choose between taking a screenshot and showing a plain popup.
     */
    public void setScreenCaptureEnabled(boolean enabled) {
        screenCaptureEnabled = enabled;
    }

    /**
     * Enabling always registers and sets the flag; disabling unregisters only when the flag says
     * the listener is attached.
     */
    public synchronized void setShakeListenerEnabled(boolean enabled) {
        if (enabled) {
            sensorManager.registerListener(shakeListener, shakeSensor, SensorManager.SENSOR_DELAY_UI);
            shakeListenerRegistered = true;
        } else if (shakeListenerRegistered) {
            sensorManager.unregisterListener(shakeListener);
            shakeListenerRegistered = false;
        }
    }

    public void setWillRestart(boolean willRestart) {
        this.restartPending = willRestart;
    }

    protected boolean shouldApplyWebViewCrashWorkaround() {
        return PrefsUtils.getBooleanPreference("prefs_apply_webview_crash_workaround", false);
    }

    /**
     * Passes -1 as dShapeColor and no data bundle, then follows the full overload.
     */
    public void showDShapePopUp(int requestId, String message, String title, boolean isCancellable, Integer... buttonMessages) {
        int dShapeColor = -1;
        showDShapePopUp(requestId, null, message, title, dShapeColor, isCancellable, buttonMessages);
    }

    /**
     * Integer button ids become localized texts through DataManager, with 0 meaning no text, e.g.
     * {R.string.login, 0} becomes {the localized text, null}.
     */
    public void showDShapePopUp(int requestId, @Nullable Bundle data, @Nullable String message, String title, int dShapeColor, boolean isCancellable, Integer... buttonMessages) {
        String[] buttonTexts = new String[buttonMessages.length];
        for (int i = 0; i < buttonMessages.length; i++) {
            buttonTexts[i] = buttonMessages[i] != 0 ? dataManager.getLocalization(buttonMessages[i]) : null;
        }

        showDShapePopUp(requestId, data, message, title, dShapeColor, isCancellable, buttonTexts);
    }

    /**
     * Removes any existing D-shape popup and shows the new one in the same transaction, which show
     * commits. An IllegalStateException, such as after state is saved, is logged and the popup is
     * not shown.
     */
    public void showDShapePopUp(int requestId, @Nullable Bundle data, @Nullable String message, String title, int dShapeColor, boolean isCancellable, String... buttonMessages) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FdDShapeAndLogoDialogFragment fragment = (FdDShapeAndLogoDialogFragment) manager.findFragmentByTag(FD_DSHAPE_DIALOG_TAG);

            FragmentTransaction ft = manager.beginTransaction();

            if (fragment != null) {
                ft.remove(fragment);
            }

            fragment = FdDShapeAndLogoDialogFragment.newInstance(requestId, data, message, title, isCancellable, dShapeColor, buttonMessages);
            fragment.show(ft, FD_DSHAPE_DIALOG_TAG);
        } catch (IllegalStateException e) {
            ErrorLogManager.logException("ShowPopUp", e);
        }
    }

    public void showFeedbackPopup() {
        // Message 0 means no message text; the title carries the question, and the three button
        // ids map to indexes 0, 1 and 2 in onPopupButtonClicked.
        showPopUp(DIALOG_SHAKE_FEEDBACK, 0, R.string.feedback_question, true, R.string.pop_up_new_version_positive_button_text, R.string.pop_up_new_version_negative_button_text, R.string.categories_discounts_dialog_negative);
    }

    public void showFullScreen(boolean fullScreen, boolean checkForScreenLock) {

    }

    /**
     * Requests focus first, since showSoftInput targets the focused view; returns false and logs
     * when the service is missing.
     */
    public boolean showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ErrorLogManager.logAppError(BaseActivity.TAG_BASE_ACTIVITY, "IMM_NULL", "showKeyboard - null imm");
        }

        return false;
    }

    /**
     * Empty messages are ignored. The text is looked up as a localization key and used unchanged
     * when it is not one; FdTypeFaceSpan sets the toast font over the whole text.
     */
    public void showMessage(@NonNull CharSequence message) {
        if (!TextUtils.isEmpty(message)) {

            //first, try to get localized message
            CharSequence localized;

            String textKey = message.toString();

            //handle text messages that are not keys
            if (dataManager.containsLocalizationKey(textKey)) {
                localized = dataManager.getLocalization(textKey);
            } else {
                localized = message;
            }

            //use default font for toast message
            SpannableString spannableString = new SpannableString(localized);
            spannableString.setSpan(new FdTypeFaceSpan(this, R.font.maven_pro_regular), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Messages under 60 characters, or any message during Espresso runs, use the short
            // duration, e.g. 45 characters is short and 80 is long.
            Toast toast = Toast.makeText(this, spannableString, (spannableString.length() < 60 || EspressoTestsUtils.INSTANCE.isTestRunning() ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG));
            toast.setGravity(Gravity.BOTTOM, 0, getResources().getDimensionPixelSize(R.dimen.toast_offset_from_bottom));
            toast.show();
        }
    }

    public void showPopUp(int requestId, String message, String title, boolean isCancellable, Integer... buttonMessages) {
        showPopUp(requestId, null, message, title, -1, isCancellable, buttonMessages);
    }

    public void showPopUp(int requestId, @Nullable Bundle data, @Nullable String message, String title, int dShapeColor, boolean isCancellable, Integer... buttonMessages) {
        String[] buttonTexts = new String[buttonMessages.length];
        for (int i = 0; i < buttonMessages.length; i++) {
            buttonTexts[i] = buttonMessages[i] != 0 ? dataManager.getLocalization(buttonMessages[i]) : null;
        }

        showPopUp(requestId, data, message, title, dShapeColor, isCancellable, buttonTexts);
    }

    public void showPopUp(int requestId, String message, String title, boolean isCancellable, String... buttonMessages) {
        int dShapeColor = -1;
        showPopUp(requestId, null, message, title, dShapeColor, isCancellable, buttonMessages);
    }

    /**
     * Same replace-and-show pattern as the D-shape popup, under FD_DIALOG_TAG; failures from a
     * saved state are logged and the popup is skipped.
     */
    public void showPopUp(int requestId, @Nullable Bundle data, @Nullable String message, String title, int dShapeColor, boolean isCancellable, String... buttonMessages) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FdDialogFragment fragment = (FdDialogFragment) manager.findFragmentByTag(FD_DIALOG_TAG);

            FragmentTransaction ft = manager.beginTransaction();

            if (fragment != null) {
                ft.remove(fragment);
            }

            fragment = FdDialogFragment.newInstance(requestId, data, message, title, isCancellable, dShapeColor, buttonMessages);
            fragment.show(ft, FD_DIALOG_TAG);
        } catch (IllegalStateException e) {
            ErrorLogManager.logException("ShowPopUp", e);
        }
    }

    public void showPopUp(int requestId, int message, int title, boolean isCancellable, Integer... buttonMessages) {
        showPopUp(requestId, null, message, title, -1, isCancellable, buttonMessages);
    }

    /**
     * Resource id 0 for message or title becomes null, as when showFeedbackPopup passes 0 as
     * message; nonzero ids are resolved with getString, while button ids still go through
     * DataManager localization.
     */
    public void showPopUp(int requestId, @Nullable Bundle data, int message, int title, int dShapeColor, boolean isCancellable, Integer... buttonMessages) {
        showPopUp(requestId, data, message != 0 ? getString(message) : null, title != 0 ? getString(title) : null, dShapeColor, isCancellable, buttonMessages);
    }

    public void showProgressCircularPopUp(int requestId, String message, String title, boolean isCancellable, Long showTime, Integer... buttonMessages) {
        int dShapeColor = -1;
        showProgressCircularPopUp(requestId, null, message, title, dShapeColor, isCancellable, showTime, buttonMessages);
    }

    public void showProgressCircularPopUp(int requestId, @Nullable Bundle data, @Nullable String message, String title, int dShapeColor, boolean isCancellable, Long showTime, Integer... buttonMessages) {
        String[] buttonTexts = new String[buttonMessages.length];
        for (int i = 0; i < buttonMessages.length; i++) {
            buttonTexts[i] = buttonMessages[i] != 0 ? dataManager.getLocalization(buttonMessages[i]) : null;
        }

        showProgressCircularPopUp(requestId, data, message, title, dShapeColor, isCancellable, showTime, buttonTexts);
    }

    /**
     * Same replace-and-show pattern under FD_CIRCLE_TIMER_DIALOG_TAG; showTime is passed unchanged
     * to the dialog.
     */
    public void showProgressCircularPopUp(int requestId, @Nullable Bundle data, @Nullable String message, String title, int dShapeColor, boolean isCancellable, Long showTime, String... buttonMessages) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FdCircleProgressDialogFragment fragment = (FdCircleProgressDialogFragment) manager.findFragmentByTag(FD_CIRCLE_TIMER_DIALOG_TAG);

            FragmentTransaction ft = manager.beginTransaction();

            if (fragment != null) {
                ft.remove(fragment);
            }

            fragment = FdCircleProgressDialogFragment.newInstance(requestId, data, message, title, isCancellable, dShapeColor, showTime, buttonMessages);
            fragment.show(ft, FD_CIRCLE_TIMER_DIALOG_TAG);
        } catch (IllegalStateException e) {
            ErrorLogManager.logException("ShowPopUp", e);
        }
    }

    /**
     * The Remote Config flag use_snackbar_custom_view chooses the custom layout; it reads the last
     * activated value.
     */
    public void showSnackbar(@NonNull CoordinatorLayout parentLayout, @NonNull String message, @Nullable String action, @Nullable View.OnClickListener listener) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("use_snackbar_custom_view")) {
            showCustomSnackbar(parentLayout, message, action, listener);
        } else {
            showDefaultSnackbar(parentLayout, message, action, listener);
        }
    }

    private void showDefaultSnackbar(@NonNull CoordinatorLayout parentLayout, @NonNull String message, @Nullable String action, @Nullable View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG);

        // The action is set only when a listener is given, so action text without a listener shows
        // no button.
        if (listener != null) {
            snackbar.setAction(action, listener);
        }
        snackbar.show();
    }

    private void showCustomSnackbar(@NonNull CoordinatorLayout parentLayout, @NonNull String message, @Nullable String action, @Nullable View.OnClickListener listener) {
        // Created with empty text because the real text lives in the inflated layout, which is
        // added at index 0 of the snackbar's layout, ahead of its default views.
        Snackbar snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_LONG);
        View view = getLayoutInflater().inflate(R.layout.fd_snackbar, null);
        FdTextView messageTV = view.findViewById(R.id.fd_snackbar_message);
        FdButton actionBtn = view.findViewById(R.id.fd_snackbar_action);

        if (!TextUtils.isEmpty(message)) {
            messageTV.setVisibility(View.VISIBLE);
            messageTV.setTextKey(message);
        }

        if (listener != null) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setTextKey(action);
            actionBtn.setOnClickListener(v -> onSnackbarActionClicked(listener, snackbar, v));
        }

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.addView(view, 0);

        snackbar.show();
    }

    /**
     * Stores the saved screenshot URI, then either asks through the feedback popup or opens the
     * feedback screen directly.
     */
    private void handleScreenCaptureResult(Uri Uri, boolean showPopup) {
        feedbackImageUri = Uri;
        if (showPopup) {
            showFeedbackPopup();
        } else {
            startFeedbackActivity(false);
        }
    }

    /**
     * True saves a fresh screenshot first and continues through onTaskComplete; false opens
     * feedback with whatever URI is stored, which may be null.
     */
    public void startFeedbackActivity(boolean getScreenCapture) {
        if (getScreenCapture) {
            startScreenCapture(false); //will continue @handleScreenCaptureResult
        } else {
            FeedbackUtils.startFeedbackActivity(this, SettingsUtils.getFeedbackFirstAddress(), SettingsUtils.getFeedbackSecondAddress(), FeedbackUtils.getFeedbackMessage(dataManager.getCurrentCustomer()), feedbackImageUri);
        }
    }

    /**
     * The interval is given in minutes and converted to the seconds Firebase expects, e.g. 5
     * becomes 300, and the 0 from the listener forces a fresh fetch. On success the new version is
     * stored before activation; once activation completes, successful or not, the activated values
     * are applied to logging, image loading, caching, analytics and price style, and subscribers
     * are notified.
     */
    public void startRemoteConfigFetch(long newRemoteConfigVersion, int minimumFetchInterval) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.fetch(minimumFetchInterval * 60)
                .addOnSuccessListener(BaseActivity.this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        PrefsUtils.setLongPreference("PREFS_REMOTE_CONFIG_VERSION", newRemoteConfigVersion);

                        firebaseRemoteConfig.activate()
                                .addOnCompleteListener(BaseActivity.this, new OnCompleteListener() {
                                    @Override
                                    public void onComplete(@NonNull com.google.android.gms.tasks.Task task) {
                                        PrefsUtils.setBooleanPreference("prefs_is_remote_config_activated", true);

                                        ErrorLogManager.updateTagBlackList();
                                        FdImageLoader.setImageLoaderLib(firebaseRemoteConfig.getString("android_image_loader_lib"));
                                        RequestManager.getInstance().setCacheEnabled(firebaseRemoteConfig.getBoolean("global_cache_enabled"));

                                        // Experiment properties are skipped once the activity is
                                        // finishing.
                                        if (!isFinishing()) {
                                            setExperimentUserProperty();
                                        }

                                        EventBus.getDefault().post(new RemoteConfigChanged());
                                        dataManager.updatePriceStyle();
                                        FdApplication.setInAppEnabled(true);
                                        onRemoteConfigsFetched();
                                    }
                                });
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        ErrorLogManager.logException("RemoteConfig", e);
                    }
                });
    }

    /**
     * The bitmap is captured on the calling thread; only the saving runs in the background, and
     * the result arrives in onTaskComplete.
     */
    public void startScreenCapture(boolean useCreatedFile) {
        Bitmap bitmap = ScreenUtils.getScreenCapture(this);
        getTaskManager().performTaskInBackground(new SaveScreenCaptureTask(bitmap, useCreatedFile));
    }

    /**
     * Does nothing unless Smart Lock is active. A retrieved credential is stored in the view
     * model; an error or a null credential goes to onSmartLockCredentialsGetException with the
     * caller's shouldResolve.
     */
    public void startSmartLockCredentialGet(boolean shouldResolve, @NonNull String flow) {
        if (!PrefsUtils.isSmartLockActive()) {
            return;
        }

        FdAppAnalytics.sendSmartLockAction(flow, "get");

        smartLockViewModel.startCredentialRetrieve(BaseActivity.this
                , new SmartLockViewModel.OnSmartLockCredentialResultListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        onSmartLockCredentialsGetException(e, shouldResolve);
                    }

                    @Override
                    public void onSuccessPasswordRetrieve(PasswordCredential passwordCredential) {
                        if (passwordCredential != null) {
                            smartLockViewModel.setCredential(passwordCredential);
                        } else {
                            onSmartLockCredentialsGetException(null, shouldResolve);
                        }
                    }
                });
    }

    /**
     * Skips saving when the username is empty or Smart Lock is off; failures go to
     * onSmartLockSaveException.
     */
    public void startSmartLockCredentialSet(@Nullable String username, @NonNull String password, @NonNull String flow) {
        if (TextUtils.isEmpty(username) || !PrefsUtils.isSmartLockActive()) {
            return;
        }

        FdAppAnalytics.sendSmartLockAction(flow, "set");

        smartLockViewModel.startCredentialSave(BaseActivity.this, username, password
                , new SmartLockViewModel.OnSmartLockCredentialResultListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        onSmartLockSaveException(e);
                    }

                    @Override
                    public void onSuccessPasswordRetrieve(PasswordCredential passwordCredential) {
                    }
                });
    }

    /**
     *
     * @param tag used with addToBackStack() to identify the fragment
     */
    protected void unloadFragment(@NonNull String tag) {
        // Pops the entry named tag and every entry above it; if no entry has that name, nothing is
        // popped.
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void unlockCurrentOrientation() {
        // Allows both portrait directions following the sensor, releasing the lock set by
        // lockCurrentOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Detaches both the database listener and the locale listener and clears the reference, so a
     * second call does nothing.
     */
    public void unregisterMaintenanceListener() {
        if (maintenanceRef != null) {
            maintenanceRef.removeEventListener(maintenanceListener);

            PrefsUtils.unregisterChangeListener(this, localeChangeListener);
            localeChangeListener = null;
            maintenanceRef = null;
        }
    }

    /**
     * Only removes the listener; the reference is kept and overwritten on the next register.
     */
    public void unregisterRemoteConfigListener() {
        if (remoteConfigRef != null) {
            remoteConfigRef.removeEventListener(remoteConfigListener);
        }
    }

    public void unregisterTimeoutListener() {
        if (timeoutRef != null) {
            timeoutRef.removeEventListener(timeoutListener);
        }
    }

    public boolean willRestart() {
        return restartPending;
    }

    public void onBackStackChanged() {

    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Draws the capture into a new ARGB_8888 bitmap and paints the colour over it: an opaque
     * colour covers it completely, a translucent one tints it.
     */
    private static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        canvas.drawColor(color);

        return bitmapResult;
    }

    /**
     * Sets the fd_experiment analytics property from the experiment named in Remote Config: the
     * customer role for fd_user_role, the notification status prefixed with FCM: for
     * fd_notifications, and otherwise the value of the config key bearing the experiment's name.
     */
    void setExperimentUserProperty() {
        String experimentUserPropertyValue = null;
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String experimentName = remoteConfig.getString("android_experiment");

        switch (experimentName) {
            case "fd_user_role":
                experimentUserPropertyValue = dataManager.getRole();

                break;
            case "fd_notifications":
                experimentUserPropertyValue = "FCM:" + PnUtils.getNotificationStatus(this);

                break;
            default:
                experimentUserPropertyValue = remoteConfig.getString(experimentName);

                // Boolean-looking values are folded into the name, e.g. experiment checkout_v2
                // with value true gives checkout_v2=1 and false gives checkout_v2=0; an empty
                // value becomes null, and any other string is kept unchanged.
                if (TextUtils.equals(experimentUserPropertyValue, "true")) {
                    experimentUserPropertyValue = experimentName + "=1";
                } else if (TextUtils.equals(experimentUserPropertyValue, "false")) {
                    experimentUserPropertyValue = experimentName + "=0";
                } else if (TextUtils.isEmpty(experimentUserPropertyValue)) {
                    experimentUserPropertyValue = null;
                }

                break;
        }

        FdAppAnalytics.setUserProperty("fd_experiment", experimentUserPropertyValue);
    }

    /**
     * Registers or removes the push token according to the app and system notification settings,
     * optionally opening the system notification settings, and updates the analytics user property.
     */
    @MainThread
    public void checkNotificationActive(boolean launchSystemSettings, PnPermissionSource source) {
        pushPermissionSource = source;
        // Below Android 13 there is no runtime notification permission, so only the channel
        // setting counts there.
        boolean hasSysPushAllowed = ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) || (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED));

        // When the user has turned push off in the app, nothing changes here; only the analytics
        // status is refreshed below.
        if (PnUtils.isAppPushEnabled()) {
            if (hasSysPushAllowed && PnUtils.isSysPushEnabled(this, "channel_default")) {
                // Token registration is throttled by the stored timestamp, so repeated checks
                // within the interval only resend the enabled event.
                if (!PnUtils.isPnRegisterRequestedInInterval(86400000)) {
                    getTaskManager().performTask(new RegisterPushTokenTask());
                    PnUtils.setLastPnRegisterTimestamp(System.currentTimeMillis());
                }

                PnUtils.sendPushNotificationChangedEvent(pushPermissionSource, true);
            } else {
                // With launchSystemSettings the user is sent to the channel settings, and
                // onActivityResult continues the flow under RC_NOTIFICATION; without it, a token
                // that was sent is removed in the background and push is turned off.
                if (launchSystemSettings) {
                    Intent intent = IntentUtils.getPushSettingsIntent(this, "channel_default");
                    startActivityForResult(intent, RC_NOTIFICATION);
                } else {
                    if (PnUtils.isPushTokenSent()) {
                        getTaskManager().performTaskInBackground(new RemovePushTokenTask());
                    }
                    PnUtils.setPushEnabled(false);
                    PnUtils.sendPushNotificationChangedEvent(pushPermissionSource, false);
                }
            }
        }
        // Runs on every call, including right after settings were opened, so the property reflects
        // the state at the time of the call.
        FdAppAnalytics.setUserProperty("fd_notifications", PnUtils.getNotificationStatus(this));
    }

}
