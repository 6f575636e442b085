/*
 * Feeds a RecyclerView with a mixed list of return items (banners, vendor headers, products and
 * grouped orders) and picks a view holder for each item's class. getItemViewType maps the runtime
 * class of each item to an int. onCreateViewHolder inflates the matching layout for that int, and
 * onBindViewHolder uses the same int to cast the holder and item back before binding. A single
 * listener, which implements both holder callback interfaces, is handed to the product and group
 * holders so their taps reach the same caller.
 */
package com.cymerio.android.section.account.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.databinding.AccountReturnOrderGroupItemBinding;
import com.cymerio.android.section.account.models.ReturnProductVhItem;
import com.cymerio.android.section.account.models.ReturnProductVhItemBanner;
import com.cymerio.android.section.account.models.ReturnProductVhItemGroupOrder;
import com.cymerio.android.section.account.models.ReturnProductVhItemProduct;
import com.cymerio.android.section.account.models.ReturnProductVhItemVendorInfo;

import java.util.ArrayList;

public class ReturnProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Combines both holder callback interfaces, so one object can be passed to product holders and
     * group holders alike.
     */
    public interface ReturnProductsAdapterListener extends ReturnProductViewHolder.OnReturnProductItemClickListener, ReturnOrderGroupViewHolder.OnReturnOrderGroupProductItemClickListener {
    }

    /**
     * Returned for any item class not listed in getItemViewType; onCreateViewHolder has no case
     * for it and throws.
     */
    private static final int ITEM_TYPE_NONE = 0;
    private static final int ITEM_TYPE_BANNER = 1;
    private static final int ITEM_TYPE_HEADER = 2;
    private static final int ITEM_TYPE_PRODUCT = 3;
    private static final int ITEM_TYPE_GROUP = 4;

    private ReturnProductsAdapterListener listener;
    /**
     * Filled only by the second constructor in this class; getItem and getItemCount read it
     * directly.
     */
    private final ArrayList<ReturnProductVhItem> items = new ArrayList<>();

    public ReturnProductsAdapter(@NonNull ReturnProductsAdapterListener listener) {
        this.listener = listener;
    }

    public ReturnProductsAdapter(ArrayList<ReturnProductVhItem> items, @NonNull ReturnProductsAdapterListener listener) {
        // A null list is treated as empty; addAll copies the element references, so later changes
        // to the caller's list structure do not reach the adapter.
        if (items != null) this.items.addAll(items);
        this.listener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public ReturnProductVhItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ReturnProductVhItem item = items.get(position);

        // Each item class maps to one constant. For example, a ReturnProductVhItemProduct yields
        // 3, which onCreateViewHolder turns into a ReturnProductViewHolder.
        if (item instanceof ReturnProductVhItemBanner) {
            return ITEM_TYPE_BANNER;
        } else if (item instanceof ReturnProductVhItemVendorInfo) {
            return ITEM_TYPE_HEADER;
        } else if (item instanceof ReturnProductVhItemProduct) {
            return ITEM_TYPE_PRODUCT;
        } else if (item instanceof ReturnProductVhItemGroupOrder) {
            return ITEM_TYPE_GROUP;
        }

        return ITEM_TYPE_NONE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item at this position; the casts below rely on it
        // matching the type the holder was created for.
        int type = getItemViewType(position);

        if (type == ITEM_TYPE_BANNER) {
            ((ReturnBannerViewHolder) holder).bind((ReturnProductVhItemBanner) getItem(position));
        } else if (type == ITEM_TYPE_PRODUCT) {
            // Only product and group holders receive the listener; banner and header holders bind
            // from their item alone.
            ReturnProductVhItemProduct item = (ReturnProductVhItemProduct) getItem(position);
            ((ReturnProductViewHolder) holder).bind(item, listener);
        } else if (type == ITEM_TYPE_HEADER) {
            ((ReturnHeaderViewHolder) holder).bind((ReturnProductVhItemVendorInfo) getItem(position));
        } else if (type == ITEM_TYPE_GROUP) {
            ((ReturnOrderGroupViewHolder) holder).bind((ReturnProductVhItemGroupOrder) getItem(position), listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_BANNER:
                return new ReturnBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_return_banner_info, parent, false));

            case ITEM_TYPE_HEADER:
                return new ReturnHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_return_header_item, parent, false));

            case ITEM_TYPE_PRODUCT:
                return new ReturnProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_return_product_item, parent, false));

            case ITEM_TYPE_GROUP:
                // The group holder is built from a generated view binding instead of a raw
                // inflated view.
                return new ReturnOrderGroupViewHolder(AccountReturnOrderGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            default:
                // Reached for ITEM_TYPE_NONE, that is, when the list holds an item of an unmapped
                // class.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
    }

}
