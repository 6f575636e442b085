/*
 * Holds app-wide session and configuration state behind a lazily created single instance. Some
 * values are kept in fields, such as translations, currency, customer, categories, social networks
 * and timestamps. Others are read and written through PrefsUtils under fixed keys. Role and token
 * setters also pass the value to the RequestManager singleton, and cart, favourite, role and
 * customer changes are posted on the default EventBus. A static dataLayer map, shared by all
 * callers, carries loose key-value entries such as the advertising id and the customer email.
 */
package com.cymerio.android.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.events.CartCountChangedEvent;
import com.cymerio.android.events.CustomerReceivedEvent;
import com.cymerio.android.events.FavCountChangedEvent;
import com.cymerio.android.events.RoleChangedEvent;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.social.FdSocialAccountUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.Category;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.FdCurrency;
import com.cymerio.apicalls.models.FdFxCurrencyRate;
import com.cymerio.apicalls.models.SocialNetwork;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DataManager {

    private static DataManager instance;
    /**
     * Static, so it is shared by all callers and readable through getDataLayer and
     * getAdvertisingId without an instance.
     */
    private static Map dataLayer = new HashMap();
    private Map translations;
    private FdCurrency currentCurrency;
    private FdFxCurrencyRate currentFxCurrencyRate;
    private Customer currentCustomer;
    private CustomerDetailsResponseData currentCustomerDetailsResponseData;
    /**
     * Kept only in memory, unlike the cart and favourite counts, which go through PrefsUtils.
     */
    private long lastCartTimeStamp;
    private long lastFavTimeStamp;
    private ArrayList<Category> categories;
    private ArrayList<SocialNetwork> socialNetworks;
    /**
     * Cache for getPriceStyle; null means the next call fetches the value again.
     */
    private String priceStyle;
    /**
     * isInitCompleted and isInitLoading compare this with "not_started" and "init_completed", and
     * any other string counts as loading.
     */
    public String initStatus = "not_started";

    private DataManager() {
        // These entries go into dataLayer only when the instance is first created by getInstance.
        getDataLayer().put("backslash_n", "\n");
        getDataLayer().put("backslash", "\\");
        getDataLayer().put("select_item", "");
    }

    public void init(){

    }

    /**
     * The old role is read before the preference is removed, so RoleChangedEvent can carry it as
     * the previous value, with "" as the new one.
     */
    private void resetRole() {
        String currentRole = getRole();
        PrefsUtils.removePreference("prefs_role");
        RequestManager.getInstance().setRole("");
        EventBus.getDefault().post(new RoleChangedEvent(currentRole, ""));
    }

    private void clearToken() {
        PrefsUtils.removePreference("prefs_token");
        RequestManager.getInstance().setToken("");
    }

    private static Context getAppContext() {
        return FdApplication.getAppInstance().getApplicationContext();
    }

    @Nullable
    public static String getAdvertisingId() {
        return (String) dataLayer.get("advertising_id");
    }

    public static String getCurrency() {
        return String.valueOf(SettingsUtils.getCurrentCurrency());
    }

    @NonNull
    public static Map<String,Object> getDataLayer() {
        return dataLayer;
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static DataManager getInstance() {
        if(instance == null){
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Sets or clears the customer in analytics, the error log, dataLayer's "customer_email" and
     * EmsUtils together, so all four follow the same customer.
     */
    public static void trackCustomerData(@Nullable Customer customer){
        if (customer != null) {
            FdAppAnalytics.setCustomer(customer);
            ErrorLogManager.setUserInfo(customer);
            getDataLayer().put("customer_email", customer.email);
            EmsUtils.setContact(customer);
        } else {
            FdAppAnalytics.clearCustomer();
            ErrorLogManager.setUserInfo(null);
            getDataLayer().remove("customer_email");
            EmsUtils.setContact(null);
        }
    }

    /**
     * resetRole posts its event before the token is cleared; clearAuthDataLite then zeros the
     * counts, which post their own change events.
     */
    public void clearAuthData() {
        resetRole();
        clearToken();
        clearAuthDataLite();
    }

    /**
     * Leaves role, token and currentCustomer as they are; only counts, timestamps, social accounts
     * and the EMS contact are reset.
     */
    public void clearAuthDataLite() {
        setCartCount(0);
        setFavCount(0);
        setLastCartTimeStamp(0);
        setLastFavTimeStamp(0);
        FdSocialAccountUtils.disconnectAllSocialAccounts();
        EmsUtils.setContact(null);
    }

    /**
     * currentCustomerDetailsResponseData is not cleared here, so its getter still returns the last
     * value set.
     */
    public void clearCustomer() {
        currentCustomer = null;
        trackCustomerData(null);
        EventBus.getDefault().post(new CustomerReceivedEvent(null));
    }

    public boolean containsLocalizationKey(@NonNull String key) {
        if (translations != null) {
            return translations.containsKey(key);
        }

        return false;
    }

    /**
     * Returns false when no customer is loaded.
     */
    public boolean customerNeedsEmagSocialLogin() {
        if (getCurrentCustomer() == null) {
            return false;
        }
        return getCurrentCustomer().needsEmagSocialLogin == Boolean.TRUE;
    }

    @Nullable
    public String getCacheGroup() {
        return PrefsUtils.getStringPreference("prefs_x_customer_cache_group");
    }

    public int getCartCount() {
        return PrefsUtils.getIntPreference("prefs_cart_count");
    }

    @Nullable
    public ArrayList<Category> getCategories() {
        return categories;
    }

    @Nullable
    public String getClientId() {
        return PrefsUtils.getStringPreference("prefs_firebase_installation_id");
    }

    /**
     * Returns null when the id was never set or was removed by setCurrentCategoryId(null).
     */
    @Nullable
    public Long getCurrentCategoryId() {
        if (PrefsUtils.contains("prefs_current_tag_id")) {
            return PrefsUtils.getLongPreference("prefs_current_tag_id");
        }
        return null;
    }

    @Nullable
    public FdCurrency getCurrentCurrency() {
        return currentCurrency;
    }

    @Nullable
    public Customer getCurrentCustomer() {
        return currentCustomer;
    }

    public CustomerDetailsResponseData getCurrentCustomerDetailsResponseData() {
        return currentCustomerDetailsResponseData;
    }

    @Nullable
    public FdFxCurrencyRate getCurrentFxCurrencyRate() {
        return currentFxCurrencyRate;
    }

    @Nullable
    public Map<String, String> getCurrentTranslation() {
        return translations;
    }

    /**
     * Authentication follows the stored role, not currentCustomer. An authenticated session whose
     * customer is not loaded yet gives just ["customer"], and an anonymous one gives ["anon"].
     */
    public List<String> getCustomerBannerTags() {
        List<String> customerBannerTags = new ArrayList<>();

        if (isAuthenticated()) {
            customerBannerTags.add("customer");
            if (currentCustomer != null && currentCustomer.customerTags != null) {
                customerBannerTags.addAll(currentCustomer.customerTags);
            }
        } else {
            customerBannerTags.add("anon");
        }

        return customerBannerTags;
    }

    public int getFavCount() {
        return PrefsUtils.getIntPreference("prefs_fav_count");
    }

    public long getLastCartTimeStamp() {
        return lastCartTimeStamp;
    }

    public long getLastFavTimeStamp() {
        return lastFavTimeStamp;
    }

    /**
     * The resource's text, not its id, is used as the lookup key.
     */
    @NonNull
    public String getLocalization(@StringRes int resId) {
        return getLocalization(getAppContext().getString(resId));
    }

    /**
     * Falls back to the key itself when translations are unset, when the key is absent, or when it
     * maps to an empty string. For example, with translations {"ok": ""}, getLocalization("ok")
     * returns "ok".
     */
    @NonNull
    public String getLocalization(@NonNull String key) {
        String translation = key;
        if (translations != null) {
            String localizedValue = (String) translations.get(key);
            if (!TextUtils.isEmpty(localizedValue)) {
                translation = localizedValue;
            }
        }
        return translation;
    }

    /**
     * Looks up the translation first, then formats it with the arguments.
     */
    public String getLocalization(@StringRes int resId, @Nullable Object... arguments) {
        return FormattingUtils.formatString(getLocalization(resId), arguments);
    }

    /**
     * Read from remote config once and cached; updatePriceStyle clears the cache so the next call
     * reads again.
     */
    @NonNull
    public String getPriceStyle() {
        if (priceStyle == null) {
            priceStyle = FirebaseRemoteConfig.getInstance().getString("price_style");
        }

        return priceStyle;
    }

    public String getRole() {
        return PrefsUtils.getStringPreference("prefs_role", FdApiUtils.ROLE_ANON);
    }

    @Nullable
    public ArrayList<SocialNetwork> getSocialNetworks() {
        return socialNetworks;
    }

    public String getToken() {
        return PrefsUtils.getStringPreference("prefs_token", "");
    }

    public boolean hasAssistant() {
        return currentCustomer != null && currentCustomer.hasAssistant == 1;
    }

    /**
     * Both confirmed and unconfirmed customer roles count as authenticated, so a user can be
     * authenticated and isUnconfirmed at once.
     */
    public boolean isAuthenticated() {
        String role = getRole();
        return FdApiUtils.ROLE_CONFIRMED.equals(role) || FdApiUtils.ROLE_CUSTOMER.equals(role);
    }

    public boolean isGenius() {
        return currentCustomer != null && currentCustomer.hasGenius == 1;
    }

    public boolean isInitCompleted() {
        return "init_completed".equals(initStatus);
    }

    public boolean isInitLoading() {
        return !"not_started".equals(initStatus) && !"init_completed".equals(initStatus);
    }

    /**
     * True only after setCurrentTranslation and setCurrentCurrency have both left non-null values.
     */
    public boolean isPopulated() {
        return translations != null && currentCurrency != null;
    }

    public boolean isUnconfirmed() {
        return FdApiUtils.ROLE_CUSTOMER.equals(getRole());
    }

    /**
     * Throws IllegalStateException when no customer is set.
     */
    @NonNull
    public Customer requireCurrentCustomer() {
        Customer currentCustomer = getCurrentCustomer();
        if (currentCustomer == null) {
            throw new IllegalStateException("Current customer should not be null");
        }

        return currentCustomer;
    }

    /**
     * The preference is updated on every call, but RequestManager only receives the new group
     * while the remote config flag is on; null removes the key and is passed on as null.
     */
    public void setCacheGroup(@Nullable String cacheGroup) {
        if (cacheGroup != null) {
            PrefsUtils.setStringPreference("prefs_x_customer_cache_group", cacheGroup);
        } else {
            PrefsUtils.removePreference("prefs_x_customer_cache_group");
        }

        if (FirebaseRemoteConfig.getInstance().getBoolean("refresh_customer_cache_group_asap_enabled")) {
            RequestManager.getInstance().setCustomerCacheGroup(cacheGroup);
        }
    }

    /**
     * Stored before posting, so subscribers that call getCartCount see the new value.
     */
    public void setCartCount(int cartCount) {
        PrefsUtils.setIntPreference("prefs_cart_count", cartCount);
        EventBus.getDefault().post(new CartCountChangedEvent(cartCount));
    }

    public void setCategories(@Nullable ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * A null id is ignored and any stored id is kept.
     */
    public void setClientId(@Nullable String clientId) {
        if (clientId != null) {
            PrefsUtils.setStringPreference("prefs_firebase_installation_id", clientId);
        }
    }

    public void setCurrentCategoryId(@Nullable Long tagId) {
        if (tagId != null) {
            PrefsUtils.setLongPreference("prefs_current_tag_id", tagId);
        } else {
            PrefsUtils.removePreference("prefs_current_tag_id");
        }
    }

    public void setCurrentCurrency() {
        currentCurrency = SettingsUtils.getFdCurrency();
    }

    /**
     * Both fields are set before the event is posted, so subscribers reading getCurrentCustomer
     * get the new customer.
     */
    public void setCurrentCustomer(@NonNull CustomerDetailsResponseData customerDetailsResponseData) {
        currentCustomer = customerDetailsResponseData.customer;
        currentCustomerDetailsResponseData = customerDetailsResponseData;
        trackCustomerData(currentCustomer);
        EventBus.getDefault().post(new CustomerReceivedEvent(currentCustomer));
    }

    public void setCurrentFxCurrencyRate() {
        currentFxCurrencyRate = SettingsUtils.getFdFxCurrency();
    }

    public void setCurrentTranslation(@NonNull Map<String, String> translations) {
        this.translations = translations;
    }

    public void setFavCount(int favCount) {
        PrefsUtils.setIntPreference("prefs_fav_count", favCount);
        EventBus.getDefault().post(new FavCountChangedEvent(favCount));
    }

    public void setLastCartTimeStamp(long lastCartTimeStamp) {
        this.lastCartTimeStamp = lastCartTimeStamp;
    }

    public void setLastFavTimeStamp(long lastFavTimeStamp) {
        this.lastFavTimeStamp = lastFavTimeStamp;
    }

    public void setRole(String role) {
        PrefsUtils.setStringPreference("prefs_role", role);
        RequestManager.getInstance().setRole(role);
    }

    public void setSocialNetworks(@Nullable ArrayList<SocialNetwork> socialNetworks) {
        this.socialNetworks = socialNetworks;
    }

    /**
     * A new token also zeros the cart and favourite timestamps, but not the counts.
     */
    public void setToken(String token) {
        PrefsUtils.setStringPreference("prefs_token", token);
        RequestManager.getInstance().setToken(token);
        setLastCartTimeStamp(0);
        setLastFavTimeStamp(0);
    }

    /**
     * Each item's current title is the lookup key, so untranslated titles stay unchanged.
     */
    public void translateMenu(@NonNull Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setTitle(getLocalization(item.getTitle().toString()));
        }
    }

    /**
     * Only clears the cache; the new value is fetched by the next getPriceStyle call.
     */
    public void updatePriceStyle() {
        priceStyle = null;
    }

}
