/*
 * Displays the items of one filter as selectable rows or grid cells, with category headers for
 * items that have subitems. Items are held by reference, and taps change their tempSelected flag
 * in place. Each selection change posts an FplSelectionChangedEvent tagged with eventSource on the
 * default EventBus. Single-select mode clears other selections first. Selecting an item that
 * belongs to a group also selects the rest of that group, using the precomputed index lists in
 * itemGroupIndices. The layoutType "grid" switches the item and header layouts.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.events.FplSelectionChangedEvent;
import com.cymerio.apicalls.models.ProductFilterItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FplFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list of ProductFilterItem; getItems hands out this same instance, so selection changes
     * are visible to its holder.
     */
    private List items;
    private String layoutType;
    private String eventSource;
    private boolean singleSelect;
    private FplFilterItemViewHolder.OnFplFilterItemClickListener onFplFilterItemClickListener;
    /**
     * Maps a group name to the list positions of its members; may be null, which turns off group
     * selection.
     */
    private HashMap itemGroupIndices;

    public FplFilterAdapter(String eventSource, boolean singleSelect, String layoutType, @NonNull List<ProductFilterItem> items, @Nullable HashMap<String, List<Integer>> itemGroupIndices) {
        this.eventSource = eventSource;
        this.singleSelect = singleSelect;
        this.layoutType = layoutType;
        this.items = items;
        this.itemGroupIndices = itemGroupIndices;

        this.onFplFilterItemClickListener = position -> toggleItemSelection(position);
        // Stable ids come from getItemId, which uses each item's hashCode.
        this.setHasStableIds(true);
    }

    private void toggleItemSelection(int position) {
        // In single-select mode, every other selected item is cleared. One false event is posted
        // per item that was actually selected, and tempSelected is reset on all others.
        if (this.singleSelect) {
            for (int i = 0; i < this.items.size(); i++) {
                ProductFilterItem itemTmp = (ProductFilterItem) this.items.get(i);
                if (i != position) {
                    if (itemTmp.tempSelected == 1) {
                        notifyItemChanged(i);
                        EventBus.getDefault().post(new FplSelectionChangedEvent(eventSource, false));
                    }
                    itemTmp.tempSelected = 0;
                }
            }
        }

        ProductFilterItem item = (ProductFilterItem) items.get(position);
        // tempSelected is treated as a 0/1 flag; a tap flips it.
        item.tempSelected = item.tempSelected == 1 ? 0 : 1;

        notifyItemChanged(position);
        EventBus.getDefault().post(new FplSelectionChangedEvent(eventSource, item.tempSelected == 1));

        // if an item of a group is selected, select all items of the group
        if (item.tempSelected == 1 && !TextUtils.isEmpty(item.itemGroup) && itemGroupIndices != null) {
            List itemGroup = (List) itemGroupIndices.get(item.itemGroup);
            if (itemGroup != null) {
                Iterator it = itemGroup.iterator();

                while (it.hasNext()) {
                    int groupItemIndex = (Integer) it.next();
                    item = (ProductFilterItem) items.get(groupItemIndex);
                    if (item.tempSelected != 1) {
                        item.tempSelected = 1;
                        notifyItemChanged(groupItemIndex);
                        EventBus.getDefault().post(new FplSelectionChangedEvent(eventSource, item.tempSelected == 1));
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        ProductFilterItem item = (ProductFilterItem) items.get(position);
        return item.hashCode();
    }

    /**
     * Items with a non-null subitems list render as category headers (type 0); all others are
     * selectable items (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        ProductFilterItem item = (ProductFilterItem) items.get(position);
        return item.subitems != null ? 0 : 1;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                View categoryView = inflater.inflate(R.layout.item_fpl_filter_category, parent, false);
                // Headers keep their title background except in grid layout.
                return new FplFilterItemCategoryViewHolder(categoryView, !"grid".equals(this.layoutType));
            case 1:
                boolean paddingEnabled = true;
                int layout = R.layout.item_fpl_filter_square;
                // Grid uses the area layout without padding; any other layoutType uses the square
                // layout with padding.
                if ("grid".equals(this.layoutType)) {
                    layout = R.layout.item_fpl_filter_area;
                    paddingEnabled = false;
                } else
                    layout = R.layout.item_fpl_filter_square;

                View itemView = inflater.inflate(layout, parent, false);
                return new FplFilterItemViewHolder(itemView, paddingEnabled, onFplFilterItemClickListener);
            case 2:
                View footerView = inflater.inflate(R.layout.item_fpl_filter_footer, parent, false);
                return new FplFilterItemFooterViewHolder(footerView);
        }

        // Any type not handled above throws, rather than returning a null holder.
        throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                // bind category
                FplFilterItemCategoryViewHolder categoryViewHolder = (FplFilterItemCategoryViewHolder) holder;
                ProductFilterItem item = (ProductFilterItem) items.get(position);
                categoryViewHolder.bind(item);
                break;
            case 1:
                // bind filter item
                FplFilterItemViewHolder filterItemViewHolder = (FplFilterItemViewHolder) holder;
                ProductFilterItem filterItem = (ProductFilterItem) items.get(position);
                filterItemViewHolder.bind(filterItem);
                break;
            case 2:
                // bind filter footer
                break;
        }

    }

    /**
     * Replaces the list reference and redraws everything. itemGroupIndices is not rebuilt here, so
     * its positions still refer to the list it was built for.
     */
    public void setData(@NonNull List<ProductFilterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ProductFilterItem> getItems() {
        return this.items;
    }

}
