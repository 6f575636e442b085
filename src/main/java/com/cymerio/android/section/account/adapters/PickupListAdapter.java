package com.cymerio.android.section.account.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.controls.FdPickupPointView;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.apicalls.models.PickupPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that is use in order to show pickup points information in a {@link RecyclerView}.
 */
public class PickupListAdapter extends RecyclerView.Adapter<PickupListAdapter.ViewHolder> {

    /**
     * The pickup adapter item listener.
     */
    private final OnPickupItemListener listener;

    /**
     * The data list.
     */
    private final List<PickupPoint> items;

    /**
     * The expanded item position.
     */
    private int expandedItemPosition;

    /**
     * The data key that is passed to each pickup point view when binding.
     */
    private String dataKey;

    /**
     * The expanded row is tracked by index, not by id, and starts at expandedPosition. Stable ids
     * come from PickupPoint.id, so ids must be unique within the list.
     */
    public PickupListAdapter(@NonNull OnPickupItemListener listener, int expandedPosition, @NonNull String dataKey) {
        this.listener = listener;
        items = new ArrayList<>();
        expandedItemPosition = expandedPosition;
        this.dataKey = dataKey;
        setHasStableIds(true);
    }

    /**
     * Finds the point through PickupPointsBo, swaps in the new instance and rebinds only that row.
     * Returns the position, or NO_POSITION when nothing matched; the list is then left as is.
     */
    public int changePickupPoint(PickupPoint pickupPoint) {
        int position = PickupPointsBo.findPickupPosition(items, pickupPoint);
        if (position != RecyclerView.NO_POSITION) {
            items.set(position, pickupPoint);
            notifyItemChanged(position);
        }
        return position;
    }


    /**
     * Gets the data list.
     *
     * @return the {@link List} of data that is used for the pickup points.
     */
    @NonNull
    public List<PickupPoint> getItems() {
        // Returns the adapter's own list. Changing it directly needs a matching notify call.
        return items;
    }

    /**
     * Gets the expanded item position.
     *
     * @return the expanded item position.
     */
    public int getExpandedItemPosition() {
        return expandedItemPosition;
    }

    /**
     * Gets an item from the adapter with the specified position.
     *
     * @param position the position of the item to retrieve.
     * @return the {@link PickupPoint}.
     */
    public PickupPoint getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    /**
     * Changes the pickup points data.
     *
     * @param data the list that contains the pickup points data items.
     */
    public void setData(@Nullable List<PickupPoint> data) {
        // The data is copied into the adapter's own list, so later changes to the passed list do
        // not affect it. A null list leaves the adapter empty. The expanded index is not reset
        // here, so the same index stays expanded after new data.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds the old expanded row so it collapses, then the new one so it expands. Passing
     * NO_POSITION collapses the current row without expanding another. Passing the current
     * position does nothing.
     */
    public void setExpandedItem(int position) {
        if (expandedItemPosition != position) {
            notifyItemChanged(expandedItemPosition);
            expandedItemPosition = position;
            if (expandedItemPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(expandedItemPosition);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position), expandedItemPosition == position, dataKey);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a pickup point view built in code, so there is no layout inflation.
        FdPickupPointView pickupPointView = new FdPickupPointView(parent.getContext(), true);
        return new ViewHolder(pickupPointView, listener);
    }

    /**
     * An interface that is used to be implemented by classes wishing to handle callbacks events for pickup point items.
     */
    public interface OnPickupItemListener {

        /**
         * Callback invoked whenever a pickup point item has been selected.
         *
         * @param pickupPointView the {@link FdPickupPointView} that holds the information for the pickup point.
         * @param position        the adapter position of the item in the {@link RecyclerView}
         */
        void onPickupItemSelected(FdPickupPointView pickupPointView, int position);

        /**
         * Callback invoked whenever a pickup point item has been clicked.
         *
         * @param pickupPointView the {@link FdPickupPointView} that holds the information for the pickup point.
         * @param position        the adapter position of the item in the {@link RecyclerView}
         */
        void onPickupItemClick(FdPickupPointView pickupPointView, int position);
    }

    /**
     * A RecyclerView ViewHolder class for pickup point information.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view that holds the pickup point information.
         */
        private final FdPickupPointView pickupPointView;

        /**
         * Constructor used to set up the {@link #pickupPointView} information.
         *
         * @param view     the {@link FdPickupPointView}.
         * @param listener the pickup adapter item listener.
         */
        public ViewHolder(@NonNull FdPickupPointView view, @NonNull OnPickupItemListener listener) {
            super(view);
            pickupPointView = view;
            // Sets the click listener to forward the select and click events to the listener.
            pickupPointView.setOnPickupClickListener(new FdPickupPointView.OnPickupPointListener() {
                @Override
                public void onPickupPointClick(FdPickupPointView pickupPointView) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onPickupItemClick(pickupPointView, position);
                    }
                }

                @Override
                public void onPickupPointSelected(FdPickupPointView pickupPointView) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onPickupItemSelected(pickupPointView, position);
                    }
                }
            });
            // Shows the select button and the distance.
            pickupPointView.setSelectButtonVisible(true);
            pickupPointView.setShowDistance(true);
        }

        /**
         * The row is expanded only when its position equals the adapter's expanded index.
         */
        public void bind(PickupPoint pickupPoint, boolean isExpandedPosition, @NonNull String dataKey) {
            pickupPointView.setData(pickupPoint, dataKey, false);
            pickupPointView.setExpanded(isExpandedPosition);
        }
    }
}
