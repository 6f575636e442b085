/*
 * Adapter base that keeps content items of type T and two kinds of marker row, a loading row and
 * an error row, in one Object list. Marker rows are recognised by class in getItemViewType and
 * handled here with reserved negative view types, while every other position is delegated to a
 * subclass's abstract Impl methods. showLoadMore and showLoadMoreError add, update or remove a
 * marker and report that single change through the notify wrappers. Tapping retry on the error row
 * removes the row and then calls the listener.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.section.shop.models.PageErrorItem;
import com.cymerio.android.section.shop.models.PageLoadingItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class PaginatedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view types belong to the markers; getItemViewType throws if a subclass returns one.
     */
    public static final int VIEW_TYPE_LOADING = -1;
    public static final int VIEW_TYPE_ERROR = -2;

    public interface PaginatedAdapterListener {
        void onErrorItemRetryTap();
    }

    /**
     * Holds T items and PageLoadingItem or PageErrorItem markers together, which is why it is
     * typed Object.
     */
    protected ArrayList<Object> data;

    private PaginatedAdapterListener listener;

    private ErrorItemViewHolder.OnErrorItemClickListener errorItemClickListener;

    /**
     * A null list starts the adapter empty; otherwise the list's items are added to a new
     * ArrayList.
     */
    public PaginatedAdapter(@Nullable List<T> data, PaginatedAdapterListener listener, boolean hasStableIds) {

        this.data = new ArrayList<>();
        if(data != null)
            this.data.addAll(data);
        this.listener = listener;
        setHasStableIds(hasStableIds);

        //region Error view logic

        errorItemClickListener = new ErrorItemViewHolder.OnErrorItemClickListener() {
            @Override
            public void onErrorItemRetryTap(PageErrorItem pageErrorItem) {

                // The error row is removed before the listener runs, so a caller that shows
                // loading or a new error from the callback starts from a list without the old
                // error row.
                if (listener != null) {

                    showLoadMoreError(false, null);

                    listener.onErrorItemRetryTap();
                }
            }
        };

        //endregion
    }

    // In case, the list contains the type of the items it can be cast to.
    public Object getItem(int pos) {

        return this.data.get(pos);
    }

    public PaginatedAdapterListener getListener() {

        return this.listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {

            case VIEW_TYPE_LOADING:

                return new LoadMoreItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false));

            case VIEW_TYPE_ERROR:

                return new ErrorItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_error, parent, false));

            default:

                return onCreateViewHolderImpl(parent, viewType);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Object itemData = getItem(position);

        switch (getItemViewType(position)) {

            case VIEW_TYPE_LOADING:

                break;

            case VIEW_TYPE_ERROR:

                PageErrorItem pageErrorItem = (PageErrorItem) itemData;

                ((ErrorItemViewHolder) holder).bind(pageErrorItem, errorItemClickListener);

                break;

            default:

                onBindViewHolderImpl(holder, position);

        }
    }

    @Override
    public int getItemViewType(int position) {

        Object itemData = getItem(position);

        if (itemData instanceof PageErrorItem) {

            return VIEW_TYPE_ERROR;
        }
        else if (itemData instanceof PageLoadingItem) {

            return VIEW_TYPE_LOADING;
        }
        else {

            // Example: a subclass returning -1 here would collide with VIEW_TYPE_LOADING, so any
            // negative value throws IllegalStateException.
            int itemViewType = getItemViewTypeImpl(position);

            if (itemViewType < 0) {

                throw new IllegalStateException("negative view type is reserved");
            }

            return itemViewType;
        }

    }

    @Override
    public int getItemCount() {

        return this.data.size();
    }

    @Override
    public long getItemId(int position) {

        // Marker ids come from the marker object's hashCode; content ids come from getItemIdImpl.
        switch (getItemViewType(position)) {

            case VIEW_TYPE_LOADING:

                return getItem(position).hashCode();

            case VIEW_TYPE_ERROR:

                return getItem(position).hashCode();

            default:

                return getItemIdImpl(position);
        }
    }

    public void setData(List<T> data) {

        // A null list clears everything, markers included, and the whole list is redrawn.
        this.data.clear();

        if (data != null)
            this.data.addAll(data);

        notifyDataSetChanged();
    }

    public void setNewData(@NonNull List<Object> newData) {

        // calculateDiff runs synchronously, so the diff is taken while this.data still holds the
        // old items, and updates are dispatched only once it holds the new ones.
        DiffUtil.DiffResult productsDiffResult = DiffUtil.calculateDiff(new SimpleDiffUtil(this.data, newData));

        this.data.clear();

        this.data.addAll(newData);

        productsDiffResult.dispatchUpdatesTo(this);
    }

    public void showLoadMore(boolean show) {

        // Scans backward from the end for a loading marker, ending at -1 when there is none.
        // Example: [a, b, loading] gives index 2, so hiding removes position 2.
        int indexOfLoading = this.data.size() - 1;

        while (indexOfLoading >= 0 && !(this.data.get(indexOfLoading) instanceof PageLoadingItem))
            indexOfLoading--;

        if (show) {

            // Showing twice adds no second marker: a new one is appended only when none exists.
            if (indexOfLoading < 0) {

                PageLoadingItem idle = new PageLoadingItem();

                data.add(idle);
                notifyInserted(this.data.size() - 1);
            }
        }
        else {

            if (indexOfLoading >= 0) {

                data.remove(indexOfLoading);
                notifyRemoved(indexOfLoading);
            }
        }
    }

    public void showLoadMoreError(boolean show, String errorMessageKey) {

        int indexOfError = this.data.size() - 1;

        // Same backward scan as showLoadMore, this time looking for the error marker.
        while (indexOfError >= 0 && !(this.data.get(indexOfError) instanceof PageErrorItem))
            indexOfError--;

        if (show) {

            // With no error row a new one is appended; with one present only its message key is
            // replaced and that row is refreshed.
            if (indexOfError < 0) {

                PageErrorItem error = PageErrorItem.newInstance(errorMessageKey);

                data.add(error);

                notifyInserted(this.data.size() - 1);
            }
            else {

                ((PageErrorItem) this.data.get(indexOfError)).setErrorMessageKey(errorMessageKey); // We don't really change data in terms of data set, but in terms of data contents - message key.

                notifyChanged(indexOfError);
            }
        }
        else {

            if (indexOfError >= 0) {

                this.data.remove(indexOfError);

                notifyRemoved(indexOfError);
            }
        }
    }

    /**
     * showLoadMore and showLoadMoreError report every change through these three wrappers, so a
     * subclass overriding them changes how those updates reach the RecyclerView.
     */
    protected void notifyInserted(int index) {

        notifyItemInserted(index);
    }

    protected void notifyRemoved(int index) {

        notifyItemRemoved(index);
    }

    protected void notifyChanged(int index) {

        notifyItemChanged(index);
    }

    //region Abstract methods

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolderImpl(RecyclerView.ViewHolder holder, int position);

    protected abstract int getItemViewTypeImpl(int position);

    /**
     * Returns -1 for every content item unless a subclass overrides it.
     */
    protected long getItemIdImpl(int position) {

        return -1;
    }

    //endregion
}
