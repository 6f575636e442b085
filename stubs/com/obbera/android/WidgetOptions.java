// Stand-in for the fit-finder web widget library's options (not served; the given AlreTroView
// names it in this package). Setters chain.
package com.obbera.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter only stores its value and returns this object, and nothing here reads the options
 * back.
 */
public class WidgetOptions {

    public static final int UNITS_METRIC = 0;

    private String language;
    private String shopCountry;
    private int metric = UNITS_METRIC;
    private boolean cartEnabled;
    private boolean recommendEnabled;
    private String userId;
    private List<ManufacturedSize> manufacturedSizes = new ArrayList<>();

    public WidgetOptions setLanguage(String language) {
        this.language = language;
        return this;
    }

    public WidgetOptions setShopCountry(String shopCountry) {
        this.shopCountry = shopCountry;
        return this;
    }

    public WidgetOptions setMetric(int metric) {
        this.metric = metric;
        return this;
    }

    public WidgetOptions setCartEnabled(boolean cartEnabled) {
        this.cartEnabled = cartEnabled;
        return this;
    }

    public WidgetOptions setRecommendEnabled(boolean recommendEnabled) {
        this.recommendEnabled = recommendEnabled;
        return this;
    }

    public WidgetOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public WidgetOptions setManufacturedSizes(List<ManufacturedSize> manufacturedSizes) {
        this.manufacturedSizes = manufacturedSizes;
        return this;
    }
}
