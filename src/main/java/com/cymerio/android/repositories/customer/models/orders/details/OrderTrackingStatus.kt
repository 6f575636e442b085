/*
 * Enumerates order tracking states, each tied to an integer code, and turns incoming codes back
 * into constants through toTrackingStatus.
 */
package com.cymerio.android.repositories.customer.models.orders.details

/**
 * Codes 1 through 12 run in sequence, while READY_FOR_DELIVERY uses 19, CANCELED uses 999 and
 * UNKNOWN uses -1.
 */
enum class OrderTrackingStatus(val value: Int) {
    SAVED(1),
    PAID(2),
    COURIER_PICKED(3),
    COURIER_WAREHOUSE(4),
    COURIER_TRANSIT(5),
    COURIER_DELIVERED(6),
    DELIVERY_POINT_TRANSIT(7),
    DELIVERY_POINT_WAITING(8),
    DELIVERY_POINT_DELIVERED(9),
    SHOWROOM_TRANSIT(10),
    SHOWROOM_WAITING(11),
    SHOWROOM_DELIVERED(12),
    CANCELED(999),
    READY_FOR_DELIVERY(19),
    UNKNOWN(-1);

    companion object {
        /**
         * The mapping is written out by hand rather than read from value, so a new constant also
         * needs a branch here; toTrackingStatus(19) gives READY_FOR_DELIVERY, and any unlisted
         * code such as 13 or 0 gives UNKNOWN.
         */
        fun toTrackingStatus(value: Int) = when(value) {
            1 -> SAVED
            2 -> PAID
            3 -> COURIER_PICKED
            4 -> COURIER_WAREHOUSE
            5 -> COURIER_TRANSIT
            6 -> COURIER_DELIVERED
            7 -> DELIVERY_POINT_TRANSIT
            8 -> DELIVERY_POINT_WAITING
            9 -> DELIVERY_POINT_DELIVERED
            10 -> SHOWROOM_TRANSIT
            11 -> SHOWROOM_WAITING
            12 -> SHOWROOM_DELIVERED
            999 -> CANCELED
            19 -> READY_FOR_DELIVERY
            else -> UNKNOWN
        }
    }
}
