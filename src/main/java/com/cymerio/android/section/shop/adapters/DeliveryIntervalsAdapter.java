/*
 * Turns a list of delivery intervals into flat RecyclerView rows. A date header starts each new
 * day, a spacer separates days, and each interval becomes a row showing its time range and
 * delivery price. Item models are built once in the constructor, then mapped to view types and
 * bound by three view holder classes. The adapter keeps the selected interval id; a click on a row
 * updates that id, tells the listener and rebinds every row so the checked state follows. Parsing
 * shares one static date format and one static calendar between the constructor and the item
 * models.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.CheckableLinearLayout;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.section.shop.EddUtils;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DeliveryIntervalsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Pattern with a numeric zone offset (Z); Locale.US keeps parsing independent of the device
     * locale. Static, so every adapter instance and every item model shares it.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    /**
     * Static scratch calendar: each user sets its time from a parse and reads fields straight
     * after, so its value only means something between those two steps.
     */
    private static GregorianCalendar calendar = new GregorianCalendar();
    /**
     * The selection of this adapter, read by its own view holders.
     */
    private String selectedIntervalId;

    /**
     * Untyped list holding SpacerItem, DateHeaderItem and IntervalItem models in display order;
     * indexes here are adapter positions.
     */
    private ArrayList items = new ArrayList();
    /**
     * Null means read-only: rows get no click listener, check icons are hidden and selectInterval
     * does nothing.
     */
    private OnIntervalSelectedListener listener;


    /**
     * Builds the rows in one pass, in the given order. A header is added whenever an interval's
     * day of month differs from the previous parsed interval, so the input should already be
     * sorted by start. Example: starts on the 3rd, 3rd and 4th give [header, interval, interval,
     * spacer, header, interval]. A null list gives an empty adapter.
     */
    public DeliveryIntervalsAdapter(@Nullable ArrayList<EddDeliveryInterval> intervals, Float defaultTax, @Nullable String selectedIntervalId, @Nullable OnIntervalSelectedListener listener) {
        if (intervals != null) {
            // -1 matches no real day, so the first parsed interval always opens a header.
            int dayOfMonth = -1;

            for (EddDeliveryInterval intervalItem : intervals) {
                try {
                    calendar.setTime(dateFormat.parse(intervalItem.start));
                    int _dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                    if (dayOfMonth != _dayOfMonth) {
                        dayOfMonth = _dayOfMonth;

                        // A spacer goes only between days, never before the first header.
                        if (items.size() > 0)
                            items.add(new SpacerItem());
                        items.add(new DateHeaderItem(intervalItem));
                    }

                    // Rows are selectable exactly when a listener exists.
                    items.add(new IntervalItem(intervalItem, defaultTax, listener != null));
                } catch (ParseException e) {
                    // intervals with an unparsable start are skipped
                }
            }

        }

        // This assigns the instance field.
        this.selectedIntervalId = selectedIntervalId;
        this.listener = listener;
    }

    /**
     * Stores the clicked row's id as the selection and reports it, then rebinds all rows so the
     * old row unchecks and the new one checks. Without a listener the click changes nothing.
     */
    private void selectInterval(IntervalItem item) {
        if (listener != null) {
            selectedIntervalId = IntervalItem.getIntervalId(item);
            listener.onIntervalSelected(selectedIntervalId);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each model carries its own view type, set in its constructor.
        ItemModel item = (ItemModel) items.get(position);
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacer rows match no case and bind nothing; their layout is static.
        switch (getItemViewType(position)) {
            case ItemModel.VIEW_TYPE_HEADER:
                DateHeaderItem header = (DateHeaderItem) items.get(position);
                DeliveryIntervalHeaderViewHolder headerViewHolder = (DeliveryIntervalHeaderViewHolder) holder;

                headerViewHolder.bind(header);
                break;

            case ItemModel.VIEW_TYPE_INTERVAL:
                IntervalItem intervalItem = (IntervalItem) items.get(position);
                DeliveryIntervalItemViewHolder intervalViewHolder = (DeliveryIntervalItemViewHolder) holder;

                intervalViewHolder.bind(intervalItem);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the IntervalItem set by the row's last bind, so a recycled view reports the
        // item it currently shows.
        Object tag = view.getTag();
        if (tag != null && tag instanceof IntervalItem) {
            IntervalItem item = (IntervalItem) tag;
            selectInterval(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ItemModel.VIEW_TYPE_INTERVAL: {
                View v = inflater.inflate(R.layout.delivery_intervals_item, parent, false);
                // The adapter itself is the click handler; rows stay unclickable without a
                // listener.
                if (listener != null)
                    v.setOnClickListener(this);
                DeliveryIntervalItemViewHolder holder = new DeliveryIntervalItemViewHolder(v);
                // Must be set before bind, which reads the selection from the adapter.
                holder.adapter = this;
                return holder;
            }

            case ItemModel.VIEW_TYPE_HEADER:
                View v = inflater.inflate(R.layout.delivery_intervals_header, parent, false);
                return new DeliveryIntervalHeaderViewHolder(v);

            // Spacer rows use the footer layout and holder.
            case ItemModel.VIEW_TYPE_SPACER:
                return new DeliveryIntervalFooterViewHolder(inflater.inflate(R.layout.delivery_intervals_footer, parent, false));
        }

        // Reached for any view type other than 1, 2 or 3.
        throw new IllegalArgumentException("Parameter viewType:" + viewType + " is not valid");
    }

    static GregorianCalendar getCalendar() {
        return calendar;
    }

    static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    String getSelectedIntervalId() {
        return selectedIntervalId;
    }

    private static class SpacerItem extends ItemModel {
        SpacerItem() {
            this.viewType = VIEW_TYPE_SPACER;
        }
    }

    /**
     * The label is the weekday, day and month of the interval's start. An unparsable start gives
     * an empty label, which the header holder shows as blank text.
     */
    private static class DateHeaderItem extends ItemModel {
        CharSequence dateLabel;

        DateHeaderItem(EddDeliveryInterval intervalItem) {
            this.viewType = VIEW_TYPE_HEADER;

            try {
                getCalendar().setTime(getDateFormat().parse(intervalItem.start));
                this.dateLabel = FormattingUtils.getDate(getCalendar(), "EEEE, d MMMM");
            } catch (ParseException pe) {
                this.dateLabel = "";
            }
        }
    }

    private static class IntervalItem extends ItemModel {
        private CharSequence timeLabel;
        private CharSequence priceLabel;
        private String intervalId;
        private boolean selectable;

        /**
         * Formats start and end as HH:mm joined by a dash, e.g. 09:00 - 12:00. If either timestamp
         * fails to parse, the whole time label is empty.
         */
        IntervalItem(EddDeliveryInterval intervalItem, Float defaultTax, boolean selectable) {
            this.viewType = VIEW_TYPE_INTERVAL;

            try {
                getCalendar().setTime(getDateFormat().parse(intervalItem.start));
                String dateStartLabel = FormattingUtils.getDateTime(getCalendar(), "HH:mm");
                getCalendar().setTime(getDateFormat().parse(intervalItem.end));
                String dateEndLabel = FormattingUtils.getDateTime(getCalendar(), "HH:mm");

                timeLabel = TextUtils.concat(dateStartLabel, " - ", dateEndLabel);
            } catch (ParseException pe) {
                timeLabel = "";
            }

            // The price label is computed once here, not on each bind.
            priceLabel = createPriceLabel(intervalItem, defaultTax);

            this.intervalId = intervalItem.intervalId;
            this.selectable = selectable;
        }

        static CharSequence getTimeLabel(IntervalItem item){
            return item.timeLabel;
        }

        static String getIntervalId(IntervalItem item){
            return item.intervalId;
        }

        static boolean isSelectable(IntervalItem item){
            return item.selectable;
        }

        static CharSequence getPriceLabel(IntervalItem item){
            return item.priceLabel;
        }

        private CharSequence createPriceLabel(EddDeliveryInterval intervalItem, Float defaultTax) {
            CharSequence priceLabel;

            // The remote config flag is read for each interval built and chooses between the
            // benefit label and the plain price.
            boolean enableBenefitsAvailabilityLabelFeatureFlag = FirebaseRemoteConfig.getInstance().getBoolean("show_edd_benefits");
            if (enableBenefitsAvailabilityLabelFeatureFlag) {
                priceLabel = buildBenefitLabel(intervalItem.tax, intervalItem.originalTax, defaultTax, intervalItem.isGeniusBenefit);
            } else {
                priceLabel = formatPlainPrice(intervalItem.tax, defaultTax);
            }

            return priceLabel;
        }

        /**
         * Uses the interval's own tax, else the default tax; null or zero shows the localized free
         * text. E.g. tax null with default 4.99 formats 4.99, while tax 0 with default 4.99 shows
         * free because the interval's tax takes precedence.
         */
        private CharSequence formatPlainPrice(Float tax, Float defaultTax) {
            CharSequence priceLabel;
            Float taxToUse = tax != null ? tax : defaultTax;
            if (taxToUse != null && taxToUse != 0.0f) {
                priceLabel = FormattingUtils.getFormattedPrice(taxToUse);
            } else {
                priceLabel = DataManager.getInstance().getLocalization(R.string.cart_free);
            }
            return priceLabel;
        }

        private CharSequence buildBenefitLabel(
                Float tax, Float originalTax, Float defaultTax, Boolean isGeniusBenefit
        ) {
            // Same tax fallback as the plain price; the original tax and the benefit flag are
            // passed on unchanged to the shared label builder.
            Float taxToUse = (tax != null) ? tax : defaultTax;
            CharSequence priceLabel;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableStringBuilder formattedLabel = new SpannableStringBuilder();

            priceLabel = EddUtils.Companion.getDeliveryTaxLabel(
                    FdApplication.getAppInstance(),
                    DataManager.getInstance(),
                    taxToUse,
                    originalTax,
                    isGeniusBenefit,
                    true,
                    false,
                    true
            );
            formattedLabel.append(priceLabel);

            builder.append(formattedLabel);
            priceLabel = builder;

            return priceLabel;
        }
    }

    /**
     * Base for the three row models; its viewType values are the ones onCreateViewHolder accepts.
     */
    private static abstract class ItemModel {
        static final int VIEW_TYPE_INTERVAL = 1;
        static final int VIEW_TYPE_HEADER = 2;
        static final int VIEW_TYPE_SPACER = 3;
        protected int viewType;
    }

    public interface OnIntervalSelectedListener {
        void onIntervalSelected(String intervalId);
    }

    public static class DeliveryIntervalHeaderViewHolder extends RecyclerView.ViewHolder {

        private FdTextView titleView;


        DeliveryIntervalHeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.item_delivery_interval_header_text);
        }

        /**
         * An empty label clears the text. Otherwise the whole date is set in the bold font and
         * prefixed by the localized intro text and a space.
         */
        void bind(DateHeaderItem item) {
            if(TextUtils.isEmpty(item.dateLabel)){
                titleView.setText("");
            }else {
                SpannableString dateLabel = new SpannableString(item.dateLabel);
                FdTypeFaceSpan boldTypeFaceSpan = new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.font_bold);
                dateLabel.setSpan(boldTypeFaceSpan, 0, dateLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleView.setText(TextUtils.concat(DataManager.getInstance().getLocalization(R.string.delivery_intervals_for), " ", dateLabel));
            }
        }

    }

    public static class DeliveryIntervalItemViewHolder extends RecyclerView.ViewHolder {

        private FdTextView timeView;
        private FdTextView priceView;
        private FdImageView checkView;
        private DeliveryIntervalsAdapter adapter;

        DeliveryIntervalItemViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.item_delivery_interval_time);
            priceView = v.findViewById(R.id.item_delivery_interval_price);
            checkView = v.findViewById(R.id.item_delivery_interval_check);
        }

        /**
         * Refreshes every part of the row from the item, including the tag onClick reads, so a
         * recycled view keeps no state from its previous row.
         */
        void bind(IntervalItem item) {
            // Compared by id against the adapter's selection, so a null selection checks no row.
            boolean selected = adapter.getSelectedIntervalId() != null && adapter.getSelectedIntervalId().equals(IntervalItem.getIntervalId(item));

            timeView.setText(IntervalItem.getTimeLabel(item));
            priceView.setText(IntervalItem.getPriceLabel(item));

            CheckableLinearLayout contentV = (CheckableLinearLayout) itemView;
            contentV.setChecked(selected);

            // The check icon shows only on selectable rows, whether or not this row is checked.
            checkView.setVisibility(IntervalItem.isSelectable(item) ? View.VISIBLE : View.GONE);

            itemView.setTag(item);
        }

    }

    public static class DeliveryIntervalFooterViewHolder extends RecyclerView.ViewHolder {

        DeliveryIntervalFooterViewHolder(View v) {
            super(v);
        }

    }
}
