/*
 * Shows a flat list of catalog items in a RecyclerView, picks a view holder from each item's
 * itemType and reports row taps through CatalogAdapterListener. setData copies the given list
 * without its null entries and redraws everything. The holders form one inheritance chain, from
 * base to text to url to banner to classification, and each bind method calls its parent's, so
 * every row sets its tag and arrow and builds a styled title before a banner row may swap that
 * title for an image. All view types inflate the same layout, and stable ids come from itemId.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdRoundBackgroundSpan;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.apicalls.models.Banner;
import com.cymerio.apicalls.models.BannerResponsive;
import com.cymerio.apicalls.models.CatalogBannerItem;
import com.cymerio.apicalls.models.CatalogClassificationItem;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogTextItem;
import com.cymerio.apicalls.models.CatalogUrlItem;
import com.cymerio.apicalls.models.MenuLabel;
import com.google.firebase.database.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CatalogChildrenAdapter extends RecyclerView.Adapter {

    public interface CatalogAdapterListener {
        void onCatalogItemClick(@NonNull CatalogItem item);
    }

    /**
     * Owned copy of the rows; it changes only through setData.
     */
    private List<CatalogItem> items = new ArrayList<>();
    private CatalogAdapterListener listener;

    public CatalogChildrenAdapter(@NonNull CatalogAdapterListener listener) {
        this.listener = listener;
        // With stable ids, RecyclerView expects each itemId to be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).itemId;
    }

    @Override
    public int getItemViewType(int position) {
        // itemType is used as the view type as it stands; the values 3 to 8 are the ones both
        // switches below handle.
        return items.get(position).itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A type outside 3 to 8 matches no case, so its holder is not bound and keeps whatever it
        // showed before.
        switch (getItemViewType(position)) {
            case 3: {
                ((CatalogTextViewHolder) holder).bindTextItem((CatalogTextItem) items.get(position));
                break;
            }
            case 4: {
                ((CatalogUrlViewHolder) holder).bindUrlItem((CatalogUrlItem) items.get(position));
                break;
            }
            // Each cast assumes the item's class matches its type; an item whose class does not
            // fit its type makes the cast throw ClassCastException.
            case 5:
            case 6: {
                ((CatalogClassificationViewHolder) holder).bindClassificationItem((CatalogClassificationItem) items.get(position));
                break;
            }
            case 7:
            case 8: {
                ((CatalogBannerViewHolder) holder).bindBannerItem((CatalogBannerItem) items.get(position));
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case 3: {
                viewHolder = new CatalogTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_catalog_item, parent, false), listener);
                break;
            }
            case 4: {
                viewHolder = new CatalogUrlViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_catalog_item, parent, false), listener);
                break;
            }
            case 5:
            case 6: {
                viewHolder = new CatalogClassificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_catalog_item, parent, false), listener);
                break;
            }
            case 7:
            case 8: {
                viewHolder = new CatalogBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_catalog_item, parent, false), listener);
                break;
            }
            // Unknown types still get a text holder, so creation never fails even though
            // onBindViewHolder skips them.
            default: {
                viewHolder = new CatalogTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_catalog_item, parent, false), listener);
                break;
            }
        }

        return viewHolder;
    }

    /**
     * A null list leaves the adapter empty, and null entries are skipped, so [a, null, b] gives
     * two rows at positions 0 and 1.
     */
    public void setData(@Nullable List<CatalogItem> data) {
        items.clear();
        if (data != null) {
            for (CatalogItem item : data) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // The whole list is redrawn, since no finer change is tracked.
        notifyDataSetChanged();
    }

    private static class CatalogTextViewHolder extends CatalogBaseViewHolder {
        protected FdTextView titleView;

        public CatalogTextViewHolder(View itemView, CatalogAdapterListener listener) {
            super(itemView, listener);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bindTextItem(CatalogTextItem item) {
            // Sets the tag that the click listener reads, and the arrow visibility.
            super.bindCommon(item);

            SpannableString title = null;
            if (!TextUtils.isEmpty(item.title)) {
                title = new SpannableString(item.title);
                // An invalid color string makes Color.parseColor throw; the exception is swallowed
                // and the title is left uncolored.
                if (item.menuColor != null) {
                    try {
                        title.setSpan(new ForegroundColorSpan(Color.parseColor(item.menuColor)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                    }
                }
                // Only isBold equal to 1 applies the medium font across the whole title.
                if (item.isBold == 1) {
                    title.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.poppins_medium_font), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // An empty title still goes into the concatenation below, so the label is preceded
                // by a space.
                title = new SpannableString("");
            }

            SpannableString activeLabel = null;
            if (item.menuLabel != null
                    && !TextUtils.isEmpty(item.menuLabel.label)) {
                activeLabel = new SpannableString(item.menuLabel.label);
                if (item.menuLabel.colorCode != null) {
                    try {
                        // With hasPercent 0 the label is drawn as a rounded chip, white text on
                        // the colorCode background; any other value only colors the text.
                        if (item.menuLabel.hasPercent == 0) {
                            activeLabel.setSpan(new FdRoundBackgroundSpan(Color.parseColor(item.menuLabel.colorCode), itemView.getContext().getResources().getColor(R.color.white), itemView.getContext().getResources().getDimensionPixelSize(R.dimen.fd_default_corner_radius), itemView.getContext().getResources().getDimensionPixelSize(R.dimen.fd_new_label_bg_padding)), 0, activeLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            activeLabel.setSpan(new ForegroundColorSpan(Color.parseColor(item.menuLabel.colorCode)), 0, activeLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                activeLabel = new SpannableString("");
            }

            // The result is title, space, label: "Shoes" and "NEW" give "Shoes NEW", and with no
            // label "Shoes " keeps a trailing space.
            titleView.setText(TextUtils.concat(title, " ", activeLabel));
        }
    }

    /**
     * Adds nothing to text binding; it exists so banner and classification holders inherit the
     * text path.
     */
    private static class CatalogUrlViewHolder extends CatalogTextViewHolder {
        public CatalogUrlViewHolder(View itemView, CatalogAdapterListener listener) {
            super(itemView, listener);
        }

        public void bindUrlItem(CatalogUrlItem item) {
            super.bindTextItem(item);
        }
    }

    /**
     * Classification items are bound exactly like banner items.
     */
    private static class CatalogClassificationViewHolder extends CatalogBannerViewHolder {
        public CatalogClassificationViewHolder(View itemView, CatalogAdapterListener listener) {
            super(itemView, listener);
        }

        public void bindClassificationItem(CatalogClassificationItem item) {
            super.bindBannerItem(item);
        }
    }

    private static class CatalogBannerViewHolder extends CatalogUrlViewHolder {

        protected FdImageView bannerImage;

        public CatalogBannerViewHolder(View itemView, CatalogAdapterListener listener) {
            super(itemView, listener);
            bannerImage = itemView.findViewById(R.id.item_image);
        }

        public void bindBannerItem(CatalogBannerItem item) {
            // Title, tag and arrow are set first, so the branch below can hide them.
            super.bindUrlItem(item);

            if (item.banner != null
                    && item.banner.responsive != null
                    && item.banner.responsive.url != null) {
                // With a banner URL the row shows only the image; the title and arrow are hidden.
                titleView.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);

                bannerImage.setVisibility(View.VISIBLE);
                FdImageLoader.with(itemView.getContext())
                        .load(item.banner.responsive.url)
                        .into(bannerImage);
            } else {
                // Without a URL the title is shown again because recycled holders may have hidden
                // it; the arrow keeps the visibility bindCommon gave it.
                titleView.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
            }
        }
    }

    private static abstract class CatalogBaseViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatImageView arrowIcon;

        public CatalogBaseViewHolder(View itemView, CatalogAdapterListener listener) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item comes from the view tag set in bindCommon, so the one listener made
                    // here serves every later rebind.
                    listener.onCatalogItemClick((CatalogItem) v.getTag());
                }
            });

            arrowIcon = itemView.findViewById(R.id.arrow);
        }

        public void bindCommon(CatalogItem item) {
            itemView.setTag(item);
            // The arrow is shown only when the item has at least one child.
            arrowIcon.setVisibility(item.children != null && item.children.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
