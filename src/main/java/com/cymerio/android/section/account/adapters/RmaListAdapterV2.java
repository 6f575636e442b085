/*
 * Shows a paginated list of return and cancellation records, using one row layout throughout. Each
 * row is an RmaItemViewHolder that builds labelled texts for the number, date, type and status,
 * and fills a nested thumbnail strip. A click on the row or on any thumbnail goes through the
 * holder's own listener, which passes the adapter position to getListener(). The date parser and
 * calendar are static, so every holder shares them; SimpleDateFormat and GregorianCalendar are not
 * thread-safe, so binding relies on a single thread.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.controls.Truss;
import com.cymerio.android.section.shop.adapters.PaginatedAdapter;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.extensions.RecyclerViewExtensionsKt;
import com.cymerio.apicalls.models.RmaReturnListImageV2;
import com.cymerio.apicalls.models.RmaReturnListItemV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class RmaListAdapterV2 extends PaginatedAdapter<RmaReturnListItemV2> {

    /**
     * Clicks arrive here with the row's adapter position, from the row itself or from one of its
     * thumbnails.
     */
    public interface RmaListAdapterListener extends PaginatedAdapterListener {
        void onRmaItemClicked(int position);
    }

    /**
     * getItemViewTypeImpl returns this value for every position, and both the create and bind
     * switches handle only this case.
     */
    private static final int ADAPTER_CONTENT_TYPE = 0;

    /**
     * The listener is typed as the base interface, but getListener casts it to
     * RmaListAdapterListener, so any other listener type throws ClassCastException on the first
     * click. Stable ids require each item's id to stay fixed for that item.
     */
    public RmaListAdapterV2(List<RmaReturnListItemV2> listItems, PaginatedAdapter.PaginatedAdapterListener listener) {
        super(listItems, listener, true);
        setHasStableIds(true);
    }

    @Override
    protected long getItemIdImpl(int position) {
        Object object = getItem(position);
        // The return number is the stable id; positions whose object is not an RmaReturnListItemV2
        // fall back to the base adapter's id.
        if (object instanceof RmaReturnListItemV2) return ((RmaReturnListItemV2) object).returnNumber;
        return super.getItemIdImpl(position);
    }

    @Override
    protected int getItemViewTypeImpl(int position) {
        return ADAPTER_CONTENT_TYPE;
    }

    @Override
    protected void onBindViewHolderImpl(RecyclerView.ViewHolder holder, int position) {
        Object object = getItem(position);

        switch (getItemViewType(position)) {
            case ADAPTER_CONTENT_TYPE:
                ((RmaItemViewHolder) holder).bind((RmaReturnListItemV2) object);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ADAPTER_CONTENT_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_account_rma_item_ui_v2, parent, false);
                return new RmaItemViewHolder(view, new RmaItemViewHolder.OnRmaItemClickListener() {
                    @Override
                    public void onRmaItemClicked(int itemPosition) {
                        // getListener is called at click time, so the click goes to whatever
                        // listener the base adapter holds then.
                        getListener().onRmaItemClicked(itemPosition);
                    }
                });
        }
        // Any view type other than the content type gets no holder.
        return null;
    }

    @Override
    public RmaListAdapterListener getListener() {
        return (RmaListAdapterListener) super.getListener();
    }

    public static class RmaItemViewHolder extends RecyclerView.ViewHolder {
        private static GregorianCalendar calendar = new GregorianCalendar();
        /**
         * The pattern expects a numeric offset such as +0200 after the seconds; with the US
         * locale, parsing does not depend on the device language.
         */
        private static SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        private FdTextView dateView;
        private FdTextView returnNumberView;
        private FdTextView typeView;
        private FdTextView statusView;
        private RecyclerView thumbnailsView;
        private ThumbnailPicturesAdapter thumbnailsAdapter;
        private View thumbnailsContainer;
        private OnRmaItemClickListener clickListener;
        /**
         * Puts the title inside a regular-font span and appends ": " only for a non-empty title.
         * The value goes after the span is popped, so it keeps the view's own typeface. For
         * example, title "Status" and value "Open" give "Status: Open" with only "Status: " in the
         * span. A null title or value becomes empty text.
         */
        private CharSequence buildLabelledText(CharSequence title, CharSequence value) {
            Truss truss = new Truss();
            truss.pushSpan(new FdTypeFaceSpan(itemView.getContext(), com.cymerio.android.R.font.montserrat_regular));
            truss.append( title != null ? title : "");
            if (!TextUtils.isEmpty(title)) {
                truss.append(": ");
            }
            truss.popSpan();
            truss.append( value == null ? "" : value);

            return truss.build();
        }

        public RmaItemViewHolder(View itemView, OnRmaItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            this.returnNumberView=itemView.findViewById(R.id.bp_return_number);
            this.dateView=itemView.findViewById(R.id.bp_return_date);
            this.typeView=itemView.findViewById(R.id.bp_return_type);
            this.statusView = itemView.findViewById(R.id.bp_return_status);
            this.thumbnailsView = itemView.findViewById(R.id.bp_thumbnails);
            this.thumbnailsContainer = itemView.findViewById(R.id.bp_thumbnails_container);
            //prepare the thumbnail list and its delimiter
            itemView.setOnClickListener(this::onItemViewClicked);

            // Thumbnail taps use the same notifyItemClicked path as a row tap, so they open the
            // record rather than the single image.
            thumbnailsAdapter = new ThumbnailPicturesAdapter(this::onThumbnailClicked);

            // Clearing the decorations first means the strip ends up with only the divider added
            // below.
            while (thumbnailsView.getItemDecorationCount() > 0) {
                thumbnailsView.removeItemDecorationAt(0);
            }
            RecyclerViewExtensionsKt.addItemDecoration(thumbnailsView, R.drawable.list_item_divider, 0);

            thumbnailsView.setAdapter(thumbnailsAdapter);
        }

        private static void addImage(List< String > images, RmaReturnListImageV2 productsImage) {
            // Images without a path are skipped, so the strip can hold fewer entries than the
            // record has images.
            if(productsImage.getImage() != null){
                images.add(productsImage.getImage());
            }
        }
        private void onItemViewClicked(View view) {
            notifyItemClicked();
        }

        private void notifyItemClicked() {
            if (clickListener != null) {
                // getAdapterPosition returns NO_POSITION while the holder is being removed or a
                // data change is waiting for layout, and such clicks are dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onRmaItemClicked(position);
                }
            }
        }

        /**
         * Returns Unit so that the method reference fits the Kotlin function type the thumbnail
         * adapter takes.
         */
        private Unit onThumbnailClicked() {
            notifyItemClicked();
            return Unit.INSTANCE;
        }

        public void bind(RmaReturnListItemV2 item) {
            // A non-zero return number labels the row as a return with "#" plus that number, so
            // 123 shows "#123". Zero switches to the cancellation label and shows the external
            // order id instead.
            if(item.returnNumber!=0){
                returnNumberView.setText(buildLabelledText(DataManager.getInstance().getLocalization(R.string.fd_orders_details_rma_number_title),String.format("#%s",item.returnNumber)));
            }else {
                returnNumberView.setText(buildLabelledText(DataManager.getInstance().getLocalization(R.string.fd_orders_details_cancel_number_title),String.format("#%s",item.orderExternalId)));
            }
            try {
                // parse throws on malformed text and on a null date, and both cases fall into the
                // catch. The parsed instant is written into the shared calendar and then formatted
                // with the pattern string yyyy-MM-dd.
                calendar.setTime(apiDateFormat.parse(item.date));
                dateView.setText(buildLabelledText(DataManager.getInstance().getLocalization(R.string.fd_orders_details_date_title), FormattingUtils.getDateTime(calendar, "yyyy-MM-dd")));
            } catch (Exception e) {
                // an unparseable date shows the date label with an empty value
                dateView.setText(buildLabelledText(DataManager.getInstance().getLocalization(R.string.fd_orders_details_date_title), ""));
            }

            // Type and status are used as localization keys, so the translated text is shown
            // rather than the raw value.
            typeView.setText(buildLabelledText(DataManager.getInstance().getLocalization(R.string.fd_orders_details_rma_type_title),DataManager.getInstance().getLocalization(item.type)));
            statusView.setText(buildLabelledText(DataManager.getInstance().getLocalization(R.string.fd_orders_details_status_title),DataManager.getInstance().getLocalization(item.status)));

            // Only a null image list hides the strip. An empty list, or one whose paths were all
            // null, still shows the container with no thumbnails.
            if (item.orderProductsImage != null) {
                List< String > imgPaths = new ArrayList <>();
                item.orderProductsImage.forEach((e) -> addImage(imgPaths, e));

                thumbnailsAdapter.submitList(imgPaths);
                thumbnailsContainer.setVisibility(View.VISIBLE);
            } else {
                thumbnailsContainer.setVisibility(View.GONE);
            }

        }


        public interface OnRmaItemClickListener {
            void onRmaItemClicked(int position);
        }

    }



}
