/*
 * Shows one banner image in a product list and forwards two kinds of tap. A tap on the whole item
 * reports the bound banner. A tap on the info icon reports the banner's info with the fixed type
 * "MTB". bind stores the banner, so both handlers use the most recently bound item.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdNetworkImageView;
import com.cymerio.apicalls.models.DsaInfo;
import com.cymerio.apicalls.models.FhBannerItem;

public class ProductListBannerViewHolder extends RecyclerView.ViewHolder {

    public interface ProductListBannerClickListener {

        void onProductListBannerClicked(@NonNull FhBannerItem banner);

        void onDsaInfoClicked(DsaInfo info, String bannerType);
    }

    private final FdNetworkImageView bannerImage;
    private final AppCompatImageView dsaInfoIcon;
    /**
     * Replaced on each bind; the click handlers read it at tap time rather than capturing an item.
     */
    private FhBannerItem banner;

    public ProductListBannerViewHolder(View itemView, ProductListBannerClickListener listener) {
        super(itemView);


        bannerImage = itemView.findViewById(R.id.item_grid_product_image_nv);
        dsaInfoIcon = itemView.findViewById(R.id.item_grid_product_info_iv);
        itemView.setOnClickListener(v -> onBannerClick(listener, v));
        dsaInfoIcon.setOnClickListener(v -> onDsaInfoClick(listener, v));
    }

    private void onBannerClick(ProductListBannerClickListener listener, View view) {
        listener.onProductListBannerClicked(banner);
    }

    private void onDsaInfoClick(ProductListBannerClickListener listener, View view){
        listener.onDsaInfoClicked(banner.info, "MTB");
    }

    public void bind(FhBannerItem item){
        this.banner = item;
        bannerImage.loadImage(item.image);
        // The icon is shown only when info exists and both its text and link are non-empty;
        // otherwise it is GONE and takes no space.
        if(item.info != null && !TextUtils.isEmpty(item.info.getText()) && !TextUtils.isEmpty(item.info.getLink())){
            dsaInfoIcon.setVisibility(View.VISIBLE);
        } else {
            dsaInfoIcon.setVisibility(View.GONE);
        }
    }

}
