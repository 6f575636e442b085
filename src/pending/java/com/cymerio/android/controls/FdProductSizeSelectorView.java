/*
 * Shows a titled vertical list of product sizes together with a fit button. Every constructor
 * inflates the layout into this view and wires up the title, the button and a RecyclerView that
 * has an inset divider and a private adapter. The public setters pass data, the selected size, the
 * request code and the listener through to that adapter. When the adapter binds a row, it makes
 * the selected size bold, strikes through and recolours unavailable sizes, and disables
 * unavailable rows when the request code is 1. A click on a row reports the bound item and its
 * adapter position to the size listener.
 */
package com.cymerio.android.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.section.shop.adapters.ProductDetailsSizeDataSet;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.GenericDiffUtil;

import java.util.ArrayList;
import java.util.List;

public class FdProductSizeSelectorView extends FrameLayout {

    private SizeAdapter sizeAdapter;
    private FdTextView titleView;
    private FdTextView fitButton;


    public FdProductSizeSelectorView(@NonNull Context context) {
        super(context);
        inflateView(context, this);
    }

    public FdProductSizeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, this);
    }

    public FdProductSizeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, this);
    }

    @TargetApi(21)
    public FdProductSizeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context, this);
    }

    /**
     * With a non-null container the inflated layout is attached to it, so the views are looked up
     * inside this view. All three constructors reach this call, so the fields set here are ready
     * before any setter runs.
     */
    public void inflateView(@NonNull Context context, @Nullable ViewGroup containerView) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.shop_fragment_product_details_size_selector, containerView);
        titleView = layout.findViewById(R.id.size_selector_title_tv);
        fitButton = layout.findViewById(R.id.product_size_selector_fit_button);
        RecyclerView sizeRv = layout.findViewById(R.id.size_selector_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        sizeRv.setLayoutManager(linearLayoutManager);
        // onDrawOver paints after the children are drawn, placing a divider along the top of each
        // visible row, inset by padding_16 on both sides.
        sizeRv.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL) {
            private Drawable divider = getResources().getDrawable(R.drawable.decorator_divider);
            private int dividerPadding = getResources().getDimensionPixelSize(R.dimen.padding_16);
            private final Rect bounds = new Rect();
            private final Rect childBounds = new Rect();

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                c.save();

                final int left;
                final int right;
                // When the list clips to its padding, the divider spans only the padded area and
                // the canvas is clipped to match.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                // Example: width 400 with no padding and a 16 px inset gives a divider from x = 16
                // to x = 384.
                bounds.left = left + dividerPadding;
                bounds.right = right - dividerPadding;

                final int childCount = parent.getChildCount();

                View child;
                for (int i = 0; i < childCount; i++) {
                    child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, childBounds);
                    // The top follows the row's decorated top, and the bottom adds the divider's
                    // intrinsic height plus the row's rounded vertical translation.
                    bounds.top = childBounds.top;
                    bounds.bottom = childBounds.top +
                            divider.getIntrinsicHeight() + Math.round(child.getTranslationY());

                    divider.setBounds(bounds);
                    divider.draw(c);
                }
                // Undoes the clip applied after save, so later drawing on the canvas is not
                // limited to the padded area.
                c.restore();
            }
        });


        sizeAdapter = new SizeAdapter();
        sizeRv.setAdapter(sizeAdapter);
    }

    /**
     * Forwards a fit-button click to the listener; the clicked view is not passed on.
     */
    private static void invokeAlreTro(OnAlreTroListener alreTroListener, View view) {
        alreTroListener.onAlreTroClicked();
    }

    /**
     * A non-empty recommended size is put into the button_fit_your_size text; otherwise the button
     * shows the find-size text.
     */
    public void setAlreTroRecommendedSize(@Nullable String recommendedSize) {
        if (!TextUtils.isEmpty(recommendedSize))
            fitButton.setTextKey(R.string.button_fit_your_size,recommendedSize);
        else
            fitButton.setTextKey(R.string.button_fit_find_size);
    }

    public int getRequestCode() {
        return sizeAdapter.getRequestCode();
    }

    public void setData(@NonNull List<ProductDetailsSizeDataSet> data) {
        sizeAdapter.setData(data);
    }

    public void setOnAlreTroListener(OnAlreTroListener listener) {
        // Replaces any earlier click listener on the button; the given listener is captured by the
        // lambda.
        fitButton.setOnClickListener(view -> invokeAlreTro(listener, view));
    }

    public void setOnSizeSelectListener(OnSizeSelectListener listener) {
        sizeAdapter.setOnSizeSelectListener(listener);
    }

    public void setRequestCode(int requestCode) {
        sizeAdapter.setRequestCode(requestCode);
    }

    /**
     * Null or empty values are ignored, so the previous selection stays highlighted; this method
     * cannot clear it.
     */
    public void setSelectedSize(@Nullable String selectedSize) {
        if(!TextUtils.isEmpty(selectedSize)) {
            sizeAdapter.setSelectedSize(selectedSize);
        }
    }

    public void setTitle(@StringRes int titleRes) {
        titleView.setTextKey(titleRes);
    }

    public void showAlreTroButton(boolean show) {
        fitButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the current list, request code, selected size and listener, and rebinds rows whenever
     * the data or the selection changes.
     */
    private static class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeViewHolder> {

        @NonNull
        private List<ProductDetailsSizeDataSet> items = new ArrayList<>();
        private int requestCode;
        @Nullable
        private OnSizeSelectListener sizeSelectListener;
        @Nullable
        private String selectedSize;

        private SizeAdapter() {
            // Stable IDs come from getItemId, which is each item's hashCode.
            setHasStableIds(true);
        }

        public int getRequestCode() {
            return requestCode;
        }

        @Override
        public long getItemId(int position) {
            // Equal items share a hashCode and therefore the same ID.
            return items.get(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull SizeViewHolder holder, int position) {
            holder.bind(items.get(position), requestCode, selectedSize);
        }

        @NonNull
        @Override
        public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The listener is captured when a holder is created, so a listener set later reaches
            // only holders created after that.
            return new SizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size_selector, parent, false), sizeSelectListener);
        }

        public void setData(@NonNull List<ProductDetailsSizeDataSet> data) {
            // Items are compared with equals both as identity and as content, so an item whose
            // fields change shows up as a removal plus an insertion rather than an in-place
            // change.
            if (!items.equals(data)) {
                DiffUtil.DiffResult diffResult = GenericDiffUtil.calculateDiff(items, data, new GenericDiffUtil.Callback<ProductDetailsSizeDataSet>() {
                    @Override
                    public boolean areContentsEqual(@NonNull ProductDetailsSizeDataSet oldItem, @NonNull ProductDetailsSizeDataSet newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    public boolean areItemsEqual(@NonNull ProductDetailsSizeDataSet oldItem, @NonNull ProductDetailsSizeDataSet newItem) {
                        return oldItem.equals(newItem);
                    }
                }, false);
                // The list is replaced before the updates are dispatched, so item counts and
                // bindings already reflect the new data when the notifications run.
                items.clear();
                items.addAll(data);
                diffResult.dispatchUpdatesTo(this);
            }
        }

        public void setOnSizeSelectListener(@Nullable OnSizeSelectListener onSizeSelectListener) {
            this.sizeSelectListener = onSizeSelectListener;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public void setSelectedSize(@Nullable String selectedSize) {
            this.selectedSize = selectedSize;
            // Every row is rebound, because both the newly selected row and the previously
            // selected row change their bold state.
            notifyDataSetChanged();
        }

        private static class SizeViewHolder extends RecyclerView.ViewHolder {
            private final FdTextView labelView;
            private final FdTextView sizeMessageView;
            private final FdTextView availabilityView;
            private final FdTextView priceView;
            @Nullable
            private ProductDetailsSizeDataSet dataSet;
            /**
             * These defaults are overwritten from colour resources in the constructor.
             */
            private int activeColor = 0xff000000;
            private int normalColor = 0xff000000;


            public SizeViewHolder(@NonNull View itemView, @Nullable OnSizeSelectListener onSizeSelectListener) {
                super(itemView);
                labelView = itemView.findViewById(R.id.size_selector_label_tv);
                sizeMessageView = itemView.findViewById(R.id.size_message_label_tv);
                availabilityView = itemView.findViewById(R.id.availability_message_label_tv);
                priceView = itemView.findViewById(R.id.size_selector_price_tv);
                itemView.setOnClickListener(v -> onItemClicked(onSizeSelectListener, v));
                activeColor = ContextCompat.getColor(itemView.getContext(), R.color.active);
                normalColor = ContextCompat.getColor(itemView.getContext(), R.color.normal);
            }

            private void onItemClicked(OnSizeSelectListener onSizeSelectListener, View view) {
                // A click that arrives while the row has no adapter position, for example during a
                // pending layout, is ignored.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (dataSet != null && onSizeSelectListener != null) {
                    onSizeSelectListener.onSizeSelected(dataSet, adapterPosition);
                }
            }

            public void bind(ProductDetailsSizeDataSet item, int requestCode, @Nullable String selectedSize) {
                this.dataSet = item;
                int paintFlags;
                // A null selectedSize never matches, so in that case no row is bold.
                if (item.getText().equals(selectedSize)) {
                   paintFlags = labelView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG;
                } else {
                    paintFlags = labelView.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG);
                }
                labelView.setPaintFlags(paintFlags);
                // The price shares the label's bold state.
                priceView.setPaintFlags(paintFlags);
                if (item.isAvailable()) {
                    labelView.setTextColor(activeColor);
                    priceView.setTextColor(activeColor);
                    // The flags start from the label's current flags, which already carry the bold
                    // state, so the strike-through choice made here is applied to the price now
                    // and to the label below.
                    paintFlags = labelView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
                    priceView.setPaintFlags(paintFlags);
                    priceView.setText(FormattingUtils.getFormattedPrice(item.getPrice()));
                } else {
                    labelView.setTextColor(normalColor);
                    priceView.setTextColor(normalColor);
                    paintFlags = labelView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                    priceView.setPaintFlags(paintFlags);
                    priceView.setTextKey(R.string.button_out_of_stock);
                }
                // After this line the label and price carry the same bold and strike-through
                // flags.
                labelView.setPaintFlags(paintFlags);
                labelView.setText(item.getText());
                // sizeMessage and availabilityTitle are read directly from the fields; each line
                // is hidden when its text is empty.
                if (!TextUtils.isEmpty(item.sizeMessage)) {
                    sizeMessageView.setVisibility(View.VISIBLE);
                    sizeMessageView.setTextKey(item.sizeMessage);
                } else {
                    sizeMessageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.availabilityTitle)) {
                    availabilityView.setVisibility(View.VISIBLE);
                    availabilityView.setTextKey(item.availabilityTitle);
                }else {
                    availabilityView.setVisibility(View.GONE);
                }
                // for request code 1 only available sizes can be selected
                if (requestCode == 1) {
                    itemView.setEnabled(item.isAvailable());
                } else {
                    // Any other request code enables every row, including out-of-stock ones. A
                    // disabled row does not fire its click listener, so it never reaches
                    // onSizeSelected.
                    itemView.setEnabled(true);
                }
            }
        }
    }

    /**
     * Receives the item that was bound to the clicked row and that row's adapter position.
     */
    public interface OnSizeSelectListener {
        void onSizeSelected(@NonNull ProductDetailsSizeDataSet item, int position);
    }

    /**
     * Called when the fit button is clicked.
     */
    public interface OnAlreTroListener {
        void onAlreTroClicked();
    }

}
