/*
 * Edits a numeric range filter with a two-thumb seek bar and two labels, keeping the chosen range
 * in the filter's tempStart and tempEnd. The bar works in raw positions. Stored values are mapped
 * onto the bar with getInverseAdjustedValue, and bar positions are mapped back with
 * getDirectAdjustedValue, both using the filter's easingExp. Tracked changes go through
 * updateSelection, which writes the range into the model and posts an FplSelectionChangedEvent.
 * onChangeRequest pushes the model back onto the bar and labels.
 */
package com.cymerio.android.section.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdRangeSeekBar;
import com.cymerio.android.events.FplSelectionChangedEvent;
import com.cymerio.android.section.shop.bo.ProductListBo;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.models.ProductFilter;
import com.cymerio.apicalls.models.ProductFilterItem;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class FplExtSeekBarView extends FplExtView implements FdRangeSeekBar.OnRangeSeekBarChangeListener<Long> {

    private ShopActivity activity;
    private String productListKey;
    private String filterKey;
    private ProductListBo productListBo;
    private FdRangeSeekBar rangeSeekBar;
    private TextView startText;
    private TextView endText;

    public FplExtSeekBarView(@NonNull Context context,String productListKey, String filterKey) {
        super(context);

        this.activity = (ShopActivity) context;
        this.productListKey = productListKey;
        this.filterKey = filterKey;

        setupView();
    }

    private void setupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fpl_price, this, false);


        // With an empty key or no matching filter, the layout is still added, but the bar and
        // labels are left unset and no listener is attached.
        if (!TextUtils.isEmpty(filterKey)) {
            productListBo = this.activity.getDataFragment().getProductListBo(this.productListKey);
            ProductFilter productFilter = (ProductFilter) productListBo.getFilters().get(filterKey);
            if (productFilter != null) {
                startText = view.findViewById(R.id.price_from);
                startText.setText(String.valueOf(productFilter.tempStart));
                endText = view.findViewById(R.id.price_to);
                endText.setText(String.valueOf(productFilter.tempEnd));
                rangeSeekBar = view.findViewById(R.id.fpl_price_range);
                rangeSeekBar.setRangeValues(productFilter.min, productFilter.max);
                rangeSeekBar.setSelectedMinValue(CommonUtils.getInverseAdjustedValue(productFilter.min, productFilter.max, productFilter.tempStart, productFilter.easingExp));
                rangeSeekBar.setSelectedMaxValue(CommonUtils.getInverseAdjustedValue(productFilter.min, productFilter.max, productFilter.tempEnd, productFilter.easingExp));
                rangeSeekBar.setOnRangeSeekBarChangeListener(this);
                rangeSeekBar.setNotifyWhileDragging(true);
            }
        }
        addView(view);
    }

    private void updateSelection(long tempStart, long tempEnd) {
        ProductFilter productFilter = (ProductFilter) productListBo.getFilters().get(filterKey);
        if(productFilter != null && productFilter.items != null && productFilter.items.size() > 0){
            // The range is represented by the filter's first item, which carries the selection
            // flags and the code.
            ProductFilterItem item = productFilter.items.get(0);
            // the range counts as selected only when it differs from the applied one
            item.tempSelected = (productFilter.start != tempStart || productFilter.end != tempEnd) ? 1 : 0;
            // A changed range clears selected. Moving back to the applied range sets tempSelected
            // to 0 but leaves selected as it was.
            if(item.tempSelected == 1)
                item.selected = 0;
            // The code encodes the range as start_end; for example, 100 and 500 give "100_500".
            item.itemCode = tempStart + "_" + tempEnd;

            productFilter.tempStart = tempStart;
            productFilter.tempEnd = tempEnd;

            EventBus.getDefault().post(new FplSelectionChangedEvent(this.filterKey, (item.tempSelected == 1)));
        }
    }

    private float getPriceEasingExp(){
        // Read fresh on each call; this requires a filter under filterKey.
        return ((ProductFilter)productListBo.getFilters().get(this.filterKey)).easingExp;
    }

    @Override
    public void onChangeRequest() {
        // Requires setupView to have found the filter, since the bar and labels are assigned only
        // there.
        ProductFilter productFilter = (ProductFilter) productListBo.getFilters().get(filterKey);
        rangeSeekBar.setRangeValues(productFilter.min, productFilter.max);
        rangeSeekBar.setSelectedMinValue(CommonUtils.getInverseAdjustedValue(productFilter.min, productFilter.max, productFilter.tempStart, productFilter.easingExp));
        rangeSeekBar.setSelectedMaxValue(CommonUtils.getInverseAdjustedValue(productFilter.min, productFilter.max, productFilter.tempEnd, productFilter.easingExp));
        startText.setText(String.valueOf(productFilter.tempStart));
        endText.setText(String.valueOf(productFilter.tempEnd));
    }

    @Override
    public void onRangeSeekBarValuesChanged(FdRangeSeekBar<Long> bar, Long minRawValue, Long maxRawValue, boolean isTracking) {
        Long minValue = CommonUtils.getDirectAdjustedValue(bar.getAbsoluteMinValue(), bar.getAbsoluteMaxValue(), minRawValue, getPriceEasingExp());
        Long maxValue = CommonUtils.getDirectAdjustedValue(bar.getAbsoluteMinValue(), bar.getAbsoluteMaxValue(), maxRawValue, getPriceEasingExp());
        // Only changes reported with isTracking true update the model and post the event; the
        // labels follow every change.
        if (isTracking) {
            updateSelection(minValue, maxValue);
        }
        startText.setText(String.valueOf(minValue));
        endText.setText(String.valueOf(maxValue));
    }
}
