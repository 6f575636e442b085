/*
 * Caches a single general status response: the setter stores it, isGeneralStatusLoaded is true
 * while a non-null one is held, and clearGeneralStatusResponseData drops it, after which the
 * getter returns null.
 */
package com.cymerio.android.section.shop.bo;

import com.cymerio.android.BaseBo;
import com.cymerio.apicalls.models.GeneralStatusResponseData;

public class InitFragmentBo extends BaseBo {

    private GeneralStatusResponseData generalStatusResponseData = null;

    public void clearGeneralStatusResponseData() {
        this.generalStatusResponseData = null;
    }

    public GeneralStatusResponseData getGeneralStatusResponseData() {
        return this.generalStatusResponseData;
    }

    public boolean isGeneralStatusLoaded() {
        return this.generalStatusResponseData != null;
    }

    public void setGeneralStatusResponseData(GeneralStatusResponseData generalStatusResponseData) {
        this.generalStatusResponseData = generalStatusResponseData;
    }
}
