/*
 * Row of type VENDOR_INFO that wraps one VendorInfo, read through getVendorInfo; the vendor data
 * plays no part in equality.
 */
package com.cymerio.android.section.account.models;

import com.cymerio.apicalls.models.VendorInfo;

public class ReturnProductVhItemVendorInfo extends ReturnProductVhItem {
    private final VendorInfo vendorInfo;


    public ReturnProductVhItemVendorInfo(VendorInfo vendorInfo) {
        super(ReturnProductVhItemType.VENDOR_INFO);
        this.vendorInfo = vendorInfo;
    }

    public VendorInfo getVendorInfo() {
        return vendorInfo;
    }
}
