/*
 * Shows its choices in place as a RecyclerView added under it, kept GONE until the spinner is
 * expanded. The adapter keeps a link back to the spinner, and each row's view holder reaches the
 * spinner through that link to select its position and then collapse the list. showSelection
 * pushes the selected item's text to the header and the attached text view after each change of
 * selection, adapter or header. The header passed to setHeader opens and closes the list on tap,
 * and setEnabled(false) also closes it.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A spinner whose choices open in place, below it, as a list (instead of a popup). The choices
 * come from an Adapter; tapping one selects it and closes the list. The selection's text goes to
 * an optional header text view and, when fill on selection is on, to an attached text view.
 */
public class FdExpandableSpinner extends LinearLayout {

    /**
     * The choices. Each row's view holder selects its position when clicked.
     */
    public abstract static class Adapter<VH extends ViewHolder, T> extends RecyclerView.Adapter<VH> {
        /**
         * Set by setAdapter and cleared when another adapter replaces this one, so rows of a
         * detached adapter can no longer change the selection.
         */
        @Nullable
        FdExpandableSpinner spinner;

        public abstract void clear();

        public abstract T getItem(int position);

        /**
         * The text shown for a selected item.
         */
        public abstract CharSequence convertSelectionToString(T selection);

        @NonNull
        protected abstract VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

        /**
         * Final so that every holder is linked to this adapter and listens for clicks; subclasses
         * build their rows in onCreateItemViewHolder.
         */
        @NonNull
        @Override
        public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = onCreateItemViewHolder(parent, viewType);
            holder.adapter = this;
            holder.itemView.setOnClickListener(holder);
            return holder;
        }
    }

    /**
     * A row, selected when its item view is clicked.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        Adapter<?, ?> adapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or not bound reports NO_POSITION, and a click on it is
            // ignored.
            int position = getBindingAdapterPosition();
            if (adapter != null && adapter.spinner != null && position != RecyclerView.NO_POSITION) {
                // The selection is made before the collapse, so the selection listener is called
                // before the collapse callbacks.
                adapter.spinner.setSelection(position);
                adapter.spinner.setExpanded(false);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(FdExpandableSpinner parent, int position, long id);

        void onNothingSelected(FdExpandableSpinner parent);
    }

    public interface OnSpinnerExpandListener {
        void onSpinnerCollapseEnd(FdExpandableSpinner spinner);

        void onSpinnerCollapseStart(FdExpandableSpinner spinner);

        void onSpinnerExpansionEnd(FdExpandableSpinner spinner);

        void onSpinnerExpansionStart(FdExpandableSpinner spinner);
    }

    private final RecyclerView list;
    @Nullable
    private Adapter adapter;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private boolean expanded;
    private boolean fillOnSelection = true;
    @Nullable
    private TextView textView;
    @Nullable
    private TextView headerTextView;
    @Nullable
    private View expandIndicator;
    /**
     * Absolute rotation in degrees for the indicator while open; it goes back to 0 when closed.
     */
    private float expandIndicatorRotation;
    @Nullable
    private OnItemSelectedListener onItemSelectedListener;
    @Nullable
    private OnSpinnerExpandListener onExpandListener;

    public FdExpandableSpinner(Context context) {
        this(context, null);
    }

    public FdExpandableSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdExpandableSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setVisibility(GONE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable Adapter adapter) {
        // Unlinks the old adapter first so its rows stop acting on this spinner.
        if (this.adapter != null) {
            this.adapter.spinner = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.spinner = this;
        }
        list.setAdapter(adapter);
        // A new adapter starts with no selection, but the selection listener is not told. The
        // header text is cleared while the attached text view keeps its last text, because
        // showSelection writes only non-null text there.
        selectedPosition = -1;
        showSelection();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Selects the item at position and tells the listener; a position outside the items clears
     * the selection.
     */
    @SuppressWarnings("unchecked")
    public void setSelection(int position) {
        // For example, with three items, setSelection(3) or setSelection(-1) clears the selection
        // and calls onNothingSelected; the same happens when there is no adapter.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            clearSelection();
            return;
        }
        // There is no check for the same position, so choosing the selected row again calls the
        // listener again.
        selectedPosition = position;
        showSelection();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, position, adapter.getItemId(position));
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
        showSelection();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onNothingSelected(this);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows or hides the choices; the listener hears the start and the end of the change.
     */
    public void setExpanded(boolean expanded) {
        // Returns when nothing changes, so the listener never hears a start or end twice in a row.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        // The start callback comes before the visibility change and the end callback after it.
        // With no animation, both are called within this one call.
        if (expanded) {
            if (onExpandListener != null) {
                onExpandListener.onSpinnerExpansionStart(this);
            }
            list.setVisibility(VISIBLE);
            if (expandIndicator != null) {
                expandIndicator.setRotation(expandIndicatorRotation);
            }
            if (onExpandListener != null) {
                onExpandListener.onSpinnerExpansionEnd(this);
            }
        } else {
            if (onExpandListener != null) {
                onExpandListener.onSpinnerCollapseStart(this);
            }
            list.setVisibility(GONE);
            if (expandIndicator != null) {
                expandIndicator.setRotation(0);
            }
            if (onExpandListener != null) {
                onExpandListener.onSpinnerCollapseEnd(this);
            }
        }
    }

    /**
     * Whether the selected item's text is written into the attached text view.
     */
    public void setFillOnSelection(boolean fillOnSelection) {
        this.fillOnSelection = fillOnSelection;
    }

    /**
     * The text view is not filled at once; it receives text at the next selection change.
     */
    public void setTextView(@Nullable TextView textView) {
        this.textView = textView;
    }

    /**
     * A header that opens and closes the choices when tapped, shows the selected item in its text
     * view headerTextId, and turns its indicator expandIndicatorId by rotation degrees while open.
     */
    public void setHeader(@NonNull View header, @IdRes int headerTextId, @IdRes int expandIndicatorId, float rotation) {
        // Either id may be missing from the header; the header text and the indicator are only
        // touched while these fields are non-null.
        headerTextView = header.findViewById(headerTextId);
        expandIndicator = header.findViewById(expandIndicatorId);
        expandIndicatorRotation = rotation;
        header.setOnClickListener(v -> {
            // A disabled spinner ignores header taps.
            if (isEnabled()) {
                setExpanded(!expanded);
            }
        });
        showSelection();
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnExpandListener(@Nullable OnSpinnerExpandListener listener) {
        this.onExpandListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        list.setEnabled(enabled);
        // Disabling closes an open list, with its collapse callbacks.
        if (!enabled) {
            setExpanded(false);
        }
    }

    @SuppressWarnings("unchecked")
    private void showSelection() {
        // Stays null when there is no adapter or the selected position is not within the current
        // items.
        CharSequence text = null;
        if (adapter != null && selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
            text = adapter.convertSelectionToString(adapter.getItem(selectedPosition));
        }
        if (headerTextView != null) {
            headerTextView.setText(text);
        }
        // Only non-null text is written here, so a cleared selection leaves the attached text view
        // unchanged while the header text is emptied.
        if (fillOnSelection && textView != null && text != null) {
            textView.setText(text);
        }
    }
}
