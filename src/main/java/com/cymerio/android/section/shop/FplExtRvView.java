/*
 * Shows the options of one product-list filter in a RecyclerView, as a vertical list or a grid,
 * with an optional search field above it. init reads the ProductListBo from the activity's data
 * fragment and copies the filter's linearized items into filterItems. That same list goes to both
 * the adapter and an FdListFilter attached to the search field. Search results are stored back in
 * the model as the filter query, announced on the EventBus and passed to the adapter.
 * onChangeRequest reloads filterItems from the model, and the first visible position is saved into
 * the filter on state save and scrolled to on the next init.
 */
package com.cymerio.android.section.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableRecyclerView;
import com.cymerio.android.events.FilterQueryEvent;
import com.cymerio.android.section.shop.adapters.EmptyItemDecorator;
import com.cymerio.android.section.shop.adapters.FplFilterAdapter;
import com.cymerio.android.section.shop.adapters.FplGridItemDecorator;
import com.cymerio.android.section.shop.bo.ProductListBo;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.ProductFilter;
import com.cymerio.apicalls.models.ProductFilterItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class FplExtRvView extends FplExtView {

    /**
     * The context passed in must be a ShopActivity, because the constructor casts it.
     */
    private ShopActivity activity;
    private FdExpandableRecyclerView recyclerView;
    private ProductListBo productListBo;
    private String productListKey;
    private String filterKey;;
    /**
     * One list shared by the adapter and the search filter; refreshItems clears and refills it in
     * place so both keep seeing it.
     */
    private List filterItems;


    public FplExtRvView(@NonNull Context context, String productListKey, String filterKey) {
        super(context);

        this.activity = (ShopActivity) context;
        this.productListKey = productListKey;
        this.filterKey = filterKey;

        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fpl_rv, this, false);
        this.productListBo = this.activity.getDataFragment().getProductListBo(this.productListKey);

        filterItems = new ArrayList<>();
        List items = this.productListBo.getLinearizedFilters().get(this.filterKey);
        if (items != null) {
            this.filterItems.addAll(items);
        }

        ProductFilter productFilter = this.productListBo.getFilters().get(this.filterKey);
        // Single choice applies only when multiselect is present and equals 0; a missing filter or
        // a missing multiselect value means multi-select.
        boolean singleChoice = productFilter != null && productFilter.multiselect != null && productFilter.multiselect == 0;
        String filterDisplayType = productFilter != null && !TextUtils.isEmpty(productFilter.displayType) ? productFilter.displayType : "list";

        recyclerView = view.findViewById(R.id.fpl_rv);
        FdEditText editText = view.findViewById(R.id.fpl_search_edit);
        FplFilterAdapter adapter = new FplFilterAdapter(this.filterKey, singleChoice, filterDisplayType, filterItems, this.productListBo.getFilterGroups(this.filterKey));
        // Clears any stored query for this filter each time the view is built.
        this.productListBo.setFilterQuery(this.filterKey, "");
        editText.addTextChangedListener(new FdListFilter<ProductFilterItem>(lifecycle, filterItems)
        {
            // An item with subitems matches when any subitem name contains the term, and its own
            // name is then not checked; for example, an item with subitems "red" and "blue"
            // matches "blu".
            public boolean matchItem(ProductFilterItem item, String filterText)
            {
                if(item.subitems != null){
                    for(ProductFilterItem subitem : item.subitems){
                        if (FormattingUtils.stringContains(subitem.itemName, filterText, true))
                            return true;
                    }
                    return false;
                }
                else {
                    return FormattingUtils.stringContains(item.itemName, filterText, true);
                }
            }

            @Override
            public boolean onFilterItem(ProductFilterItem object, @NonNull String filterText)
            {
                return matchItem(object, filterText);
            }

            @Override
            public void onFilterResult(@NonNull CharSequence constraint, @NonNull List<ProductFilterItem> result)
            {
                // The query is stored and FilterQueryEvent posted before the adapter is touched,
                // for empty and non-empty results alike.
                productListBo.setFilterQuery(filterKey, constraint);
                EventBus.getDefault().post(new FilterQueryEvent());

                if (result.size() > 0) {
                    adapter.setData(result);
                } else {
                    activity.showMessage(getContext().getString(R.string.filter_empty));
                }
            }
        });
        // The search field appears only for list display with more than 15 options; 16 options in
        // a grid still hide it.
        editText.setVisibility(this.filterItems.size() > 15 && "list".equals(filterDisplayType) ? View.VISIBLE : View.GONE);

        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager;
        // The grid is used only when displayType is exactly "grid"; everything else, including a
        // missing filter, gets the vertical list.
        if (productFilter != null && "grid".equals(productFilter.displayType)) {
            recyclerView.setPadding(-getResources().getDimensionPixelSize(R.dimen.filter_grid_padding_start),
                    1,
                    getResources().getDimensionPixelSize(R.dimen.filter_grid_padding_end) - getResources().getDimensionPixelSize(R.dimen.filter_grid_padding_start),
                    1);
            layoutManager = new GridLayoutManager(getContext(), productFilter.subCategoryColsCMMMC);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each item spans the column count divided by its colsCount, with integer
                    // division. For example, 6 columns and colsCount 2 give span 3 (two per row),
                    // and colsCount 3 gives span 2 (three per row).
                    return productFilter.subCategoryColsCMMMC / ((ProductFilterItem) adapter.getItems().get(position)).colsCount;
                }
            });
            recyclerView.addItemDecoration(new FplGridItemDecorator());
        } else {
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            // 2 dp is converted to pixels for the current density and used as the start padding
            // and as a negative bottom padding.
            recyclerView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()),
                    0,
                    0,
                    -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            recyclerView.addItemDecoration(new EmptyItemDecorator());
        }
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        if (productFilter != null) {
            // Scrolls to the position that onSaveInstanceState stored in the filter model.
            recyclerView.scrollToPosition(productFilter.scrollPos);
        }

        addView(view);
    }

    /**
     * When the model has no items for the key, the list is left empty and the adapter is still
     * notified.
     */
    private void refreshItems() {
        filterItems.clear();
        List items = productListBo.getLinearizedFilters().get(this.filterKey);
        if (items != null) {
            filterItems.addAll(items);
        }
        // Before an adapter is set, the list is still refilled and only the notification is
        // skipped.
        if (recyclerView != null && recyclerView.getAdapter() != null) {

            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onChangeRequest() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            refreshItems();
            // refreshItems has already called notifyDataSetChanged; this then also marks every row
            // from 0 to the new size as changed.
            recyclerView.getAdapter().notifyItemRangeChanged(0, this.filterItems.size());
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        ProductFilter productFilter = productListBo.getFilters().get(filterKey);
        if(productFilter != null){
            // The cast covers both layouts, since GridLayoutManager extends LinearLayoutManager.
            productFilter.scrollPos = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return super.onSaveInstanceState();
    }
}
