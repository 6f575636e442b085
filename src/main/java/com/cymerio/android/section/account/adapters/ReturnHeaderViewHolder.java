/*
 * Shows a header row whose title is the localized nav_title_return_request_id text filled in with
 * the vendor name from a ReturnProductVhItemVendorInfo.
 */
package com.cymerio.android.section.account.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.section.account.models.ReturnProductVhItemVendorInfo;

public class ReturnHeaderViewHolder extends RecyclerView.ViewHolder {

    private final FdTextView titleView;

    public ReturnHeaderViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.return_header_title);
    }

    public void bind(ReturnProductVhItemVendorInfo vendorInfo) {
        titleView.setTextKey(R.string.nav_title_return_request_id, vendorInfo.getVendorInfo().getName());
    }
}
