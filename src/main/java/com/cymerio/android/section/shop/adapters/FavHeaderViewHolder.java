/*
 * Binds a wishlist header row: its title and an info button that is visible only when the header
 * carries info data. Tapping the button passes the currently bound header's info and widget name
 * to the listener given at creation, so bind must run before a tap can be handled.
 */
package com.cymerio.android.section.shop.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.section.shop.models.FavHeaderVhItem;

public class FavHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set on each bind; the info tap reads it, so it refers to the latest bound header.
     */
    private FavHeaderVhItem headerItem;
    private FdTextView titleView;
    private AppCompatImageView infoButton;

    public FavHeaderViewHolder(@NonNull View itemView, @NonNull FavHeaderInfoListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_fav_header_title);
        infoButton = itemView.findViewById(R.id.fav_header_info_button);
        infoButton.setOnClickListener(v -> onInfoTap(listener, v));
    }

    private void onInfoTap(@NonNull FavHeaderInfoListener listener, View view) {
        listener.onVrsInfoClicked(headerItem.getInfo(), headerItem.getWidgetName());
    }

    public void bind(FavHeaderVhItem favHeaderVhItem) {
        this.headerItem = favHeaderVhItem;
        this.titleView.setText(favHeaderVhItem.getTitle());
        if (favHeaderVhItem.getInfo() != null) {
            infoButton.setVisibility(View.VISIBLE);
        } else {
            infoButton.setVisibility(View.GONE);
        }
    }

    public interface FavHeaderInfoListener {
        void onVrsInfoClicked(@Nullable DsaInfoData dsaInfoData, @Nullable String widgetName);
    }
}
