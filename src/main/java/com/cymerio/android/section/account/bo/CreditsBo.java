/*
 * Stores the latest voucher response and a copy of its voucher list. The list object is created
 * once and only cleared and refilled, so anyone holding getVouchers sees updates. Loaded state
 * depends on the response, so an empty response still counts as loaded.
 */
package com.cymerio.android.section.account.bo;

import com.cymerio.android.BaseBo;
import com.cymerio.apicalls.models.VoucherItem;
import com.cymerio.apicalls.models.VouchersResponseData;

import java.util.ArrayList;
import java.util.List;

public class CreditsBo
        extends BaseBo {

    private List<VoucherItem> vouchers = new ArrayList<>();

    private VouchersResponseData response;

    public void clearVouchers() {
        response = null;
        vouchers.clear();
    }

    public void setVouchers(VouchersResponseData response) {
        this.response = response;
        vouchers.clear();
        if (response.vouchers != null) {
            this.vouchers.addAll(response.vouchers);
        }
    }

    public List<VoucherItem> getVouchers() {
        return vouchers;
    }

    public boolean isVouchersDataLoaded() {
        return response != null;
    }

}
