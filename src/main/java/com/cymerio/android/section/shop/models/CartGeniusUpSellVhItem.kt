/*
 * Cart list item carrying the labels, discount, vouchers and click event for a Genius upsell card.
 */
package com.cymerio.android.section.shop.models

data class CartGeniusUpSellVhItem(
    val link: String?,
    val buyGeniusUpsellLabel: CharSequence?,
    val description: String?,
    val cardTitle: CharSequence?,
    val textButton: CharSequence?,
    val discountValue: Float?,
    val geniusVouchersList: List<Long>?,
    val clientType: String?,
    val analyticsMessage: String?,
    val geniusUpSellClickEvent: GeniusUpSellClickEvent
) : CartVhItem(9) {
    /**
     * Equality checks the base item and every field except geniusUpSellClickEvent, so items
     * differing only in their click event count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as CartGeniusUpSellVhItem

        if (link != other.link) return false
        if (buyGeniusUpsellLabel != other.buyGeniusUpsellLabel) return false
        if (description != other.description) return false
        if (cardTitle != other.cardTitle) return false
        if (textButton != other.textButton) return false
        if (discountValue != other.discountValue) return false
        if (geniusVouchersList != other.geniusVouchersList) return false
        if (clientType != other.clientType) return false
        if (analyticsMessage != other.analyticsMessage) return false

        return true
    }

    // Uses the base item's hash instead of the generated property-based one
    override fun hashCode(): Int {
        // Equal items get equal hashes as long as the base class keeps its own equals and hashCode
        // consistent.
        return super.hashCode()
    }
}
