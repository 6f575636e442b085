/*
 * A WebView that owns a FITAWebWidget and turns the widget's handler callbacks into calls on one
 * optional AlreTroListener. The widget field stays null until load() runs, so load() must come
 * before init(...), openView(), closeView() or getRecommend(...), or those calls throw a
 * NullPointerException. init(...) builds WidgetOptions and calls widget.create, and the other
 * public methods forward straight to the widget. productId is set when the widget reports a
 * product load and is read by openView(). Every callback that has a map parameter receives null in
 * it, because the widget's JSONObject details are dropped.
 */
package com.obbera.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A WebView that hosts the AlreTro web widget and exposes its
 * callbacks as a Java API for easier integration.
 */

@RequiresApi(api = 19)
public class AlreTroView extends WebView implements FITAWebWidgetHandler {

    /**
     * FITA Web Widget
     */
    private FITAWebWidget widget;

    /**
     * Current product identifier
     */
    private String productId;

    /**
     * Builds one ManufacturedSize per entry whose availability is non-null and skips the rest, so
     * {"S": true, "M": null, "L": false} gives two items, S/true and L/false. The list follows the
     * map's key iteration order, which a HashMap does not fix, and an empty map gives an empty
     * list.
     */
    private static List<ManufacturedSize> toManufacturedSizes(@NonNull Map<String, Boolean> manufacturedSizes) {
        List<ManufacturedSize> fitManufacturedSizes = new ArrayList<>();
        for (String size : manufacturedSizes.keySet())
        {
            // get returns null for a key mapped to null, and unboxing that into the constructor's
            // boolean parameter would throw, so the check below is what keeps such entries out.
            Boolean availability = manufacturedSizes.get(size);
            if (availability != null) {
                fitManufacturedSizes.add(new ManufacturedSize(size, availability));
            }
        }
        return fitManufacturedSizes;
    }

    /**
     * Create the widget with the supplied parameters
     *
     * @param language language
     * @param shopCountry shop country
     * @param shopperGenderAndAge user id, may be null
     * @param sizeScale passed to the widget on creation
     * @param manufacturedSizes map of manufactured sizes and corresponding availability
     */
    public void init(@NonNull String language, @NonNull String shopCountry, @Nullable String shopperGenderAndAge, @NonNull String sizeScale, @NonNull HashMap<String, Boolean> manufacturedSizes) {
        // Units, cart and recommend are fixed here, and only language, country, user id and sizes
        // come from the caller.
        WidgetOptions options = new WidgetOptions()
                .setLanguage(language)
                .setShopCountry(shopCountry)
                .setMetric(WidgetOptions.UNITS_METRIC)
                .setCartEnabled(true)
                .setRecommendEnabled(true);
        // With a null argument setUserId is never called, so the option keeps whatever
        // WidgetOptions holds by default.
        if (shopperGenderAndAge != null) {
                options.setUserId(shopperGenderAndAge);
        }
        options.setManufacturedSizes(toManufacturedSizes(manufacturedSizes));
        // Dereferences the widget created in load(), so init(...) throws if load() has not run
        // yet.
        widget.create(sizeScale, options);
    }

    public void load() {
        // Passes this view for both constructor arguments, and because the view implements
        // FITAWebWidgetHandler, the onWebWidget* methods below receive the widget's events. Each
        // call replaces any earlier widget.
        widget = new FITAWebWidget(this, this);
        widget.load();
    }

    /*
     * FITAWebWidgetHandler interface
     */

    @Override
    public void onWebWidgetAddToCart(FITAWebWidget widget, String cart, String size, JSONObject details) {
        // Every handler follows this pattern: with no listener set, the event is dropped without
        // any effect.
        if (listener != null) {
            listener.onFitAddedToCart(this, cart, size, null);
        }
    }

    /**
     * The widget's recommend value reaches the listener as its size argument.
     */
    @Override
    public void onWebWidgetClose(FITAWebWidget widget, String cart, String recommend, JSONObject details) {
        if (listener != null) {
            listener.onFitClosed(this, cart, recommend, null);
        }
    }

    @Override
    public void onWebWidgetInit(FITAWebWidget widget) {
        if (listener != null) {
            listener.onFitInitComplete(this);
        }
    }

    /**
     * The widget's message string is passed on unchanged as errorMessage.
     */
    @Override
    public void onWebWidgetLoadError(FITAWebWidget widget, String message) {
        if (listener != null) {
            listener.onFitLoadFailed(this, message);
        }
    }

    @Override
    public void onWebWidgetOpen(FITAWebWidget widget, String id) {
        if (listener != null) {
            listener.onFitOpen(this, id);
        }
    }

    @Override
    public void onWebWidgetProductLoad(FITAWebWidget widget, String id, JSONObject details) {
        // Stored before the listener runs, so a listener that calls openView() from inside this
        // callback opens the product just loaded.
        productId = id;
        if (listener != null) {
            listener.onFitLoadProductsComplete(this, id, null);
        }
    }

    /**
     * productId is left unchanged here, so openView() keeps using the last product that loaded, or
     * null if none has.
     */
    @Override
    public void onWebWidgetProductLoadError(FITAWebWidget widget, String id, JSONObject details) {
        if (listener != null) {
            listener.onFitLoadProductFailed(this, id, null);
        }
    }

    @Override
    public void onWebWidgetReady(FITAWebWidget widget) {
        if (listener != null) {
            listener.onFitReady(this);
        }
    }

    @Override
    public void onWebWidgetRecommend(FITAWebWidget widget, String id, String size, JSONObject details) {
        if (listener != null) {
            listener.onFitRecommend(this, id, size, null);
        }
    }

    /**
     * Static interface defining the callback methods.
     */
    public interface AlreTroListener {
        /**
         * The map parameters exist in the signatures, but this view always passes null for them.
         */
        void onFitAddedToCart( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap);
        void onFitClosed( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap);
        void onFitInitComplete(  @NonNull final AlreTroView alreTroView );
        void onFitLoadFailed( @NonNull final AlreTroView alreTroView, String errorMessage );
        void onFitLoadProductFailed( @NonNull final AlreTroView alreTroView, @Nullable final String sku, @Nullable final Map<?, ?> fitMap);
        void onFitLoadProductsComplete( @NonNull final AlreTroView alreTroView, @Nullable final String sku, @Nullable final Map<?, ?> fitMap);
        void onFitOpen(@NonNull final AlreTroView alreTroView, @Nullable final String id);
        void onFitReady(@NonNull final AlreTroView alreTroView);
        void onFitRecommend(@NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap);
    }


    /**
     * This class must be extended when you want to create one and only override these methods you
     * want to use!
     */
    public abstract static class AlreTroAdapterListener implements AlreTroListener {

        /**
         * Every callback gets an empty body here except onFitLoadFailed and onFitReady, which stay
         * abstract, so a subclass must implement those two.
         */
        @Override
        public void onFitAddedToCart(@NonNull final AlreTroView alreTroView, @Nullable String id, @Nullable String size, @Nullable Map<?, ?> fitMap) {
        }

        @Override
        public void onFitClosed( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap) {
        }

        @Override
        public void onFitInitComplete(@NonNull final AlreTroView alreTroView) {
        }

        public abstract void onFitLoadFailed(@NonNull final AlreTroView alreTroView, String errorMessage);

        @Override
        public void onFitLoadProductFailed( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final Map<?, ?> fitMap) {
        }

        @Override
        public void onFitLoadProductsComplete( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final Map<?, ?> fitMap) {
        }

        @Override
        public void onFitOpen(@NonNull final AlreTroView alreTroView, @Nullable final String id) {
        }

        public abstract void onFitReady(@NonNull final AlreTroView alreTroView);

        @Override
        public void onFitRecommend( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap) {
        }
    }

    /**
     * Fit finder listener
     */
    @Nullable
    private AlreTroListener listener;

    /**
     * None of the constructors creates the widget, so load() is still needed after construction.
     */
    public AlreTroView(Context context) {
        super(context);
    }

    public AlreTroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlreTroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only callable on API 21 or later, because the four-argument WebView constructor it forwards
     * to requires that level.
     */
    @RequiresApi(api = 21)
    public AlreTroView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Forwards the privateBrowsing flag to the matching WebView constructor.
     */
    public AlreTroView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Close the view.
     */
    public void closeView() {
        widget.close();
    }

    /**
     * Get size recommendation for the given product.
     *
     */

    public void getRecommend(String productId) {
        // Uses the argument rather than the stored productId, so it can ask about a product other
        // than the one loaded.
        widget.recommend(productId);
    }

    /**
     * Open the view.
     */
    public void openView() {
        // Opens the product from the last successful load, or passes null if no load has
        // completed.
        widget.open(productId);
    }

    public void removeListener(AlreTroListener alreTroListener) {
        // Clears the current listener no matter which listener is passed in.
        listener = null;
    }

    /**
     * Set a listener to the <code>AlreTroView</code>
     *
     * @param newListener listener
     */
    public void setListener(@NonNull AlreTroListener newListener) {
        // Only one listener is held at a time, so this replaces any earlier one.
        listener = newListener;
    }
}
