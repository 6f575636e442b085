/*
 * Binds a list of vouchers to list rows. Each row shows the name, the description, an expiry date
 * or unlimited label, and an amount formatted by discount type. Rows are recycled through a
 * ViewHolder stored as the view tag, and setData swaps the backing list and asks the list view to
 * redraw.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.VoucherItem;

import java.util.List;

public class VoucherListAdapter
        extends BaseAdapter {

    private List<VoucherItem> vouchers;

    public VoucherListAdapter(List<VoucherItem> vouchers) {
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated and its views looked up once; recycled rows reuse the holder
        // saved in their tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_credit, parent, false);

            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.credit_name_tv);
            holder.descriptionView = convertView.findViewById(R.id.credit_desc_tv);
            holder.typeView = convertView.findViewById(R.id.credit_type_tv);
            holder.amountView = convertView.findViewById(R.id.credit_amount_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VoucherItem voucher = vouchers.get(position);

        holder.nameView.setText(voucher.name);
        holder.descriptionView.setText(voucher.description);
        // TextUtils.isEmpty treats null and an empty string alike, so either one shows the
        // unlimited label instead of a date.
        holder.typeView.setTextKey(TextUtils.isEmpty(voucher.expireDate)
                ? parent.getContext().getString(R.string.label_voucher_unlimited)
                : voucher.expireDate);

        // Percent vouchers use a pattern with no decimal places followed by a literal percent
        // sign, so an amount of 20 shows as 20%. Free shipping shows a fixed label, and any other
        // type, including a null one, is shown as a price.
        if ("by_percent".equals(voucher.discountType)) {
            holder.amountView.setText("%.0f%%", Float.valueOf(voucher.amountLeft));
        } else if ("free_ship".equals(voucher.discountType)) {
            holder.amountView.setTextKey(R.string.label_free_shipping);
        } else {
            holder.amountView.setText(FormattingUtils.getFormattedPrice(voucher.amountLeft));
        }

        return convertView;
    }

    public void setData(List<VoucherItem> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        FdTextView nameView;
        FdTextView descriptionView;
        FdTextView typeView;
        FdTextView amountView;
    }

}
