// Stand-in for the fit-finder web widget library's handler interface (not served; the given
// AlreTroView names it in this package): the widget's events.
package com.obbera.android;

import org.json.JSONObject;

public interface FITAWebWidgetHandler {
    void onWebWidgetAddToCart(FITAWebWidget widget, String cart, String size, JSONObject details);

    void onWebWidgetClose(FITAWebWidget widget, String cart, String recommend, JSONObject details);

    void onWebWidgetInit(FITAWebWidget widget);

    void onWebWidgetLoadError(FITAWebWidget widget, String message);

    void onWebWidgetOpen(FITAWebWidget widget, String id);

    void onWebWidgetProductLoad(FITAWebWidget widget, String id, JSONObject details);

    void onWebWidgetProductLoadError(FITAWebWidget widget, String id, JSONObject details);

    void onWebWidgetReady(FITAWebWidget widget);

    void onWebWidgetRecommend(FITAWebWidget widget, String id, String size, JSONObject details);
}
