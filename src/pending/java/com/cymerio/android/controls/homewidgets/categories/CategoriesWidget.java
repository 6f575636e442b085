/*
 * A widget that shows a title, a subtitle and a ViewPager2 of category items in either compact or
 * slider form. The constructor inflates the view binding, reads the display mode from XML and
 * builds the matching adapter. bindWidget then fills in the texts, rebuilds the adapter when the
 * data asks for a different display mode, and passes the items, options and listeners to the
 * current adapter. setupAdapter is the only place that builds itemsAdapter from displayMode, which
 * keeps the two in step.
 */
package com.cymerio.android.controls.homewidgets.categories;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.cymerio.android.Styleable;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.homewidgets.categories.adapters.BaseCategoriesAdapter;
import com.cymerio.android.controls.homewidgets.categories.adapters.CompactCategoriesAdapter;
import com.cymerio.android.controls.homewidgets.categories.adapters.SliderCategoriesAdapter;
import com.cymerio.android.controls.widgets.model.WidgetClickListener;
import com.cymerio.android.controls.widgets.model.WidgetData;
import com.cymerio.android.controls.widgets.model.WidgetItemListener;
import com.cymerio.android.controls.widgets.model.WidgetText;
import com.cymerio.android.databinding.ViewWidgetCategoriesBinding;

import kotlin.NoWhenBranchMatchedException;

public final class CategoriesWidget extends FrameLayout {

    private ViewWidgetCategoriesBinding viewBinding;
    private BaseCategoriesAdapter<?> itemsAdapter;
    /**
     * Compact is used when neither XML nor the bound data gives a mode.
     */
    private DisplayMode displayMode = DisplayMode.MODE_COMPACT;

    public CategoriesWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoriesWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout to this frame.
        viewBinding = ViewWidgetCategoriesBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CATEGORIES_WIDGET);
        // Reads the int at index 0 of Styleable.CATEGORIES_WIDGET, falling back to the compact
        // mode's value, and maps it back to a DisplayMode.
        int displayModeValue = typedArray.getInt(0, displayMode.getValue());
        displayMode = DisplayMode.Companion.fromValue(displayModeValue);
        typedArray.recycle();

        setup();
    }

    private void setup() {
        setupAdapter();
    }

    private void setupAdapter() {
        // Each call creates a new adapter with no data, so the caller must supply data afterwards,
        // as bindWidget does.
        switch (displayMode) {
            case MODE_COMPACT:
                itemsAdapter = new CompactCategoriesAdapter();
                break;
            case MODE_SLIDER:
                itemsAdapter = new SliderCategoriesAdapter();
                break;
            default:
                // This is reached only for a DisplayMode constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }

        ViewPager2 viewPager = viewBinding.vpWidgetItems;
        // Replacing the adapter changes what the pager holds, so a layout pass and a redraw are
        // requested.
        viewPager.setAdapter(itemsAdapter);
        requestLayout();
        invalidate();
    }

    private void setupSubTitle(WidgetText subTitle) {
        Context context = getContext();
        FdTextView tvWidgetSubTitle = viewBinding.tvWidgetSubTitle;
        WidgetTextBinder.bind(context, tvWidgetSubTitle, subTitle);
    }

    private void setupTitle(WidgetText title) {
        Context context = getContext();
        FdTextView fdTextView = viewBinding.tvWidgetTitle;
        WidgetTextBinder.bind(context, fdTextView, title);
    }

    /**
     * Binds widget data to UI.
     *
     * @param widgetData         instance of {@link WidgetData} with all data to bind
     * @param clickListener      click listener passed to the items adapter
     * @param widgetItemListener item listener passed to the items adapter
     * @throws IllegalStateException if {@code widgetData} has a null or empty items list
     */
    public final void bindWidget(
            WidgetData widgetData,
            WidgetClickListener clickListener,
            WidgetItemListener widgetItemListener
    ) {
        // The check runs before any view is touched, so a rejected call leaves the widget
        // unchanged.
        boolean itemsEmpty = widgetData.getItems() == null || widgetData.getItems().isEmpty();
        if (itemsEmpty) {
            throw new IllegalStateException("WidgetData must not be null or empty. Check before calling this method and hide view if no data available");
        }

        setupTitle(widgetData.getTitle());
        setupSubTitle(widgetData.getSubtitle());

        DisplayMode displayMode = widgetData.getDisplayMode();
        // Modes are compared by value, and a null mode keeps the current one. For example, a
        // widget built as compact that receives slider data gets a new SliderCategoriesAdapter
        // before setData runs.
        if (displayMode != null && this.displayMode.getValue() != displayMode.getValue()) {
            this.displayMode = displayMode;
            setupAdapter();
        }

        // Data always goes to the adapter that is current after any mode switch above.
        itemsAdapter.setData(
                widgetData.getItems(),
                widgetData.getOptions(),
                clickListener,
                widgetItemListener
        );
    }
}
