// Stand-in for the fit-finder web widget library's widget (not served; a size-advice web service
// that stays outside; the given AlreTroView names it in this package). A plain stand-in: it shows
// an empty page in the host WebView and reports each step to the handler on the view's thread.
// With no service behind it, a size recommendation answers that the product could not be loaded.
package com.obbera.android;

import android.webkit.WebView;

public class FITAWebWidget {

    private final WebView view;
    private final FITAWebWidgetHandler handler;
    private String sizeScale;
    private WidgetOptions options;

    public FITAWebWidget(WebView view, FITAWebWidgetHandler handler) {
        this.view = view;
        this.handler = handler;
    }

    public void load() {
        view.loadUrl("about:blank");
        view.post(() -> handler.onWebWidgetInit(this));
    }

    public void create(String sizeScale, WidgetOptions options) {
        this.sizeScale = sizeScale;
        this.options = options;
        view.post(() -> handler.onWebWidgetReady(this));
    }

    public void open(String productId) {
        view.post(() -> handler.onWebWidgetOpen(this, productId));
    }

    public void close() {
        view.post(() -> handler.onWebWidgetClose(this, null, null, null));
    }

    public void recommend(String productId) {
        view.post(() -> handler.onWebWidgetProductLoadError(this, productId, null));
    }
}
