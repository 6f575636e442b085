/*
 * Lists returns as paginated rows showing a title, date, type, status and product thumbnails, on
 * top of PaginatedAdapter through its *Impl hooks. Stable ids come from each return's
 * saleReturnId. Taps on a row and on its thumbnails both go through notifyItemClicked, which hands
 * the adapter position to getListener(). That call casts the listener, so it must implement
 * RmaListAdapterListener.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.controls.Truss;
import com.cymerio.android.section.shop.adapters.PaginatedAdapter;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.extensions.RecyclerViewExtensionsKt;
import com.cymerio.apicalls.models.RmaProduct;
import com.cymerio.apicalls.models.RmaReturn;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kotlin.Unit;

public class RmaListAdapter extends PaginatedAdapter<RmaReturn> {

    public static class RmaItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shared by every holder; SimpleDateFormat and GregorianCalendar are not thread-safe, so
         * bind must run only on the main thread, as RecyclerView binding does.
         */
        private static GregorianCalendar calendar = new GregorianCalendar();
        private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        public interface OnRmaItemClickListener {
            void onRmaItemClicked(int position);
        }

        private OnRmaItemClickListener listener;
        private FdTextView titleView;
        private FdTextView dateView;
        private FdTextView typeView;
        private FdTextView statusView;

        private View thumbnailsContainer;
        private RecyclerView thumbnailsView;
        private ThumbnailPicturesAdapter thumbnailsAdapter;

        public RmaItemViewHolder(View itemView, @Nullable final OnRmaItemClickListener listener) {
            super(itemView);

            this.listener = listener;
            titleView = itemView.findViewById(R.id.rma_item_title);
            dateView = itemView.findViewById(R.id.rma_item_date);
            typeView = itemView.findViewById(R.id.rma_item_type);
            statusView = itemView.findViewById(R.id.rma_item_status);
            thumbnailsView = itemView.findViewById(R.id.rma_item_thumbnails);
            thumbnailsContainer = itemView.findViewById(R.id.rma_thumbnails_container);

            itemView.setOnClickListener(this::onViewClicked);

            thumbnailsAdapter = new ThumbnailPicturesAdapter(this::onThumbnailsClicked);

            // Removing any existing decorations first leaves exactly one divider decoration on the
            // thumbnail list.
            while (thumbnailsView.getItemDecorationCount() > 0) {
                thumbnailsView.removeItemDecorationAt(0);
            }

            RecyclerViewExtensionsKt.addItemDecoration(thumbnailsView, R.drawable.color_divider_white, 0);
            thumbnailsView.setAdapter(thumbnailsAdapter);
        }

        /**
         * Builds "title: text", with only the title and colon in the regular font span. For
         * example, "Type" and "Exchange" give "Type: Exchange"; with a null or empty title the
         * colon is omitted, and a null text adds nothing.
         */
        private CharSequence formatLabel(final CharSequence title, final CharSequence text) {
            Truss builder = new Truss();

            builder.pushSpan(new FdTypeFaceSpan(itemView.getContext(), R.font.inter_regular));
            builder.append(title != null ? title : "");
            if (!TextUtils.isEmpty(title)) {
                builder.append(": ");
            }
            builder.popSpan();
            builder.append(text == null ? "" : text);

            return builder.build();
        }

        private static String getProductImage(RmaProduct product) {
            return product.productImage;
        }

        private void onViewClicked(final View view) {
            notifyItemClicked();
        }

        private void notifyItemClicked() {
            if (null != listener) {
                final int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onRmaItemClicked(pos);
                }
            }
        }

        /**
         * Returns Unit because ThumbnailPicturesAdapter takes a Kotlin function; a thumbnail tap
         * counts as a tap on the whole row.
         */
        private Unit onThumbnailsClicked() {
            notifyItemClicked();

            return Unit.INSTANCE;
        }

        public void bind(final RmaReturn rmaReturn) {
            // A sheet id of 0 means there is no RMA sheet, so the order number is shown instead; a
            // sheet id of 42 shows the localized label followed by ": #42".
            if (rmaReturn.rmaSheetId != 0) {
                titleView.setText("%s: #%d", DataManager.getInstance().getLocalization(R.string.rma_item_title_rma), rmaReturn.rmaSheetId);
            } else {
                titleView.setText(formatLabel(DataManager.getInstance().getLocalization(R.string.rma_general_order_number), String.format("#%s", rmaReturn.saleOrderExternalId)));
            }

            // Any failure, including a null or unparseable createdAt, is caught, and the date
            // label is then shown with an empty value.
            try {
                calendar.setTime(dateFormat.parse(rmaReturn.createdAt));

                dateView.setText(formatLabel(DataManager.getInstance().getLocalization(R.string.rma_general_date), FormattingUtils.getDateTime(calendar, "yyyy-MM-dd")));
            } catch (Exception ignored) {
                dateView.setText(formatLabel(DataManager.getInstance().getLocalization(R.string.rma_general_date), null));
            }

            typeView.setText(formatLabel(DataManager.getInstance().getLocalization(R.string.rma_general_type), DataManager.getInstance().getLocalization(rmaReturn.returnType)));
            statusView.setText(formatLabel(DataManager.getInstance().getLocalization(R.string.rma_item_status), DataManager.getInstance().getLocalization(rmaReturn.statusText)));

            // Each product maps to its image URL, which may be null, and the thumbnail adapter
            // receives that list; a null product list hides the thumbnail row.
            if (rmaReturn.products != null) {
                thumbnailsContainer.setVisibility(View.VISIBLE);
                thumbnailsAdapter.submitList(rmaReturn.products.stream().map(RmaListAdapter.RmaItemViewHolder::getProductImage).collect(Collectors.toList()));
            } else {
                thumbnailsContainer.setVisibility(View.GONE);
            }
        }
    }

    public interface RmaListAdapterListener extends PaginatedAdapterListener {
        void onRmaItemClicked(int position);
    }

    public RmaListAdapter(List<RmaReturn> items, PaginatedAdapterListener listener) {
        super(items, listener, true);

        // Stable ids depend on getItemIdImpl returning a distinct saleReturnId for each return.
        setHasStableIds(true);
    }

    @Override
    protected long getItemIdImpl(int position) {
        // Items that are not returns fall back to the base class id.
        if (getItem(position) instanceof RmaReturn) {
            return ((RmaReturn) getItem(position)).saleReturnId;
        }

        return super.getItemIdImpl(position);
    }

    /**
     * Every item maps to view type 0, the return row.
     */
    @Override
    protected int getItemViewTypeImpl(int position) {
        if (getItem(position) instanceof RmaReturn) {
            return 0;
        }

        return 0;
    }

    @Override
    protected void onBindViewHolderImpl(RecyclerView.ViewHolder genericHolder, int position) {
        final Object item = getItem(position);

        switch (getItemViewType(position)) {
            case 0:
                ((RmaItemViewHolder) genericHolder).bind((RmaReturn) item);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new RmaItemViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_rma_list_item, parent, false), new RmaItemViewHolder.OnRmaItemClickListener() {
                    @Override
                    public void onRmaItemClicked(int position) {
                        getListener().onRmaItemClicked(position);
                    }
                });
        }

        return null;
    }

    @Override
    public RmaListAdapterListener getListener() {
        return (RmaListAdapterListener) super.getListener();
    }
}
