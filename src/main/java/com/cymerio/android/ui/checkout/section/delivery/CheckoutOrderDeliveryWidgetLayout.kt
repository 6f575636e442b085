/*
 * A FrameLayout that inflates its view binding when constructed. `setupData` fills the
 * delivery-methods child widget and the order-products child widget from one section item,
 * forwarding up to four optional product listeners. It then paints the root with a randomly
 * generated background colour.
 */
package com.cymerio.android.ui.checkout.section.delivery

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.databinding.ViewWidgetCheckoutOrderDeliveryBinding
import com.cymerio.android.section.order.models.CheckoutDeliveryAndProductsSectionItem
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout
import kotlin.random.Random

class CheckoutOrderDeliveryWidgetLayout : FrameLayout {

  /**
   * The shorter constructors chain into the three-argument one with null attributes and a default
   * style of 0.
   */
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private val binding: ViewWidgetCheckoutOrderDeliveryBinding

  init {
    val inflater = LayoutInflater.from(context)
    // Passing true attaches the inflated views as children of this layout, so no separate addView
    // call is needed.
    binding = ViewWidgetCheckoutOrderDeliveryBinding.inflate(inflater, this, true)
  }

  fun setupData(
    data: CheckoutDeliveryAndProductsSectionItem,
    onProductClickListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemClickListener? = null,
    onProductDeleteListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemDeleteListener? = null,
    onProductMoveToWishlistListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener? = null,
    onProductPriceDetailsClickListener: CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener? = null
  ) {
    binding.checkoutDeliveryMethodsWidgetLayout.setupData(data.checkoutDeliveryMethods)

    // The three nulls fill the positional parameters that come before the listeners. The listeners
    // keep the order in which they were received.
    binding.checkoutOrderProductsOverviewWidgetLayout.setupData(
      data.checkoutOrderProducts.checkoutOrderProductsOverviewWidgetData,
      null,
      null,
      null,
      onProductClickListener,
      onProductDeleteListener,
      onProductMoveToWishlistListener,
      onProductPriceDetailsClickListener
    )

    // The value ranges from 0 to 16777215 and is formatted as six lowercase hex digits with
    // leading zeros, so 255 becomes "#0000ff".
    val randomColor = String.format("#%06x", Random.nextInt(256*256*256))

    binding.root.setBackgroundColor(Color.parseColor(randomColor))
  }
}
