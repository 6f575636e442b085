/*
 * Keeps the chosen personal and pickup address ids, each of which may be null, and flattens them
 * into a primitive long array.
 */
package com.cymerio.android.section.order.models;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class SelectedDeliveriesShippingAddressesIds {
    private Long selectedPersonalId;
    private Long selectedPickupId;

    public SelectedDeliveriesShippingAddressesIds(@Nullable Long selectedPersonalId, @Nullable Long selectedPickupId) {
        this.selectedPersonalId = selectedPersonalId;
        this.selectedPickupId = selectedPickupId;
    }

    @Nullable
    public long[] getSelectedIdsArray() {
        // With neither id set the result is null, not an empty array.
        if (selectedPersonalId == null && selectedPickupId == null) {
            return null;
        }
        // Personal comes before pickup and null ids are skipped: 5 and null give [5], 5 and 9 give
        // [5, 9], and equal ids 7 and 7 give [7, 7].
        List<Long> selectedIds = new ArrayList<>();
        if (selectedPersonalId != null) selectedIds.add(selectedPersonalId);
        if (selectedPickupId != null) selectedIds.add(selectedPickupId);
        return toLongArray(selectedIds);
    }

    private long[] toLongArray(List<Long> list) {
        long[] ret = new long[list.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    @Nullable
    public Long getSelectedPersonalId() {
        return selectedPersonalId;
    }

    @Nullable
    public Long getSelectedPickupId() {
        return selectedPickupId;
    }
}
