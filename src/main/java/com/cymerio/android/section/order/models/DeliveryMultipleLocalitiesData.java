/*
 * Pairs an optional personal locality with an optional pickup locality and compares them by value;
 * either side, or both, may be null. It also nests the enum of delivery option sections, each of
 * which carries a mutable label.
 */
package com.cymerio.android.section.order.models;

import androidx.annotation.Nullable;

import java.util.Objects;

public class DeliveryMultipleLocalitiesData {
    @Nullable
    public LocalityData personalLocalityData;
    @Nullable
    public LocalityData pickupLocalityData;

    public DeliveryMultipleLocalitiesData(@Nullable LocalityData personalLocalityData, @Nullable LocalityData pickupLocalityData) {
        this.personalLocalityData = personalLocalityData;
        this.pickupLocalityData = pickupLocalityData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeliveryMultipleLocalitiesData that = (DeliveryMultipleLocalitiesData) o;

        // Objects.equals treats two nulls as equal, so two instances that both lack a pickup
        // locality can still compare equal.
        if (!Objects.equals(personalLocalityData, that.personalLocalityData)) return false;
        return Objects.equals(pickupLocalityData, that.pickupLocalityData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(personalLocalityData, pickupLocalityData);
    }

    public enum DeliveryOptionSection {
        MIXED,
        PICKUP,
        COURIER,
        ELECTRONIC;

        /**
         * Each enum constant is a single shared instance, so a label set on one constant is seen
         * everywhere that constant is used.
         */
        private String deliveryOptionLabel;

        public String getDeliveryOptionLabel() {
            return deliveryOptionLabel;
        }

        public void setDeliveryOptionLabel(String deliveryOptionLabel) {
            this.deliveryOptionLabel = deliveryOptionLabel;
        }
    }
}
