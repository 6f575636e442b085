/*
 * A FrameLayout that shows a product-benefits block: a title, a logo, one row per benefit string
 * and a call-to-action link. The constructor inflates the binding, reads an optional fallback icon
 * from XML attributes and wires the CTA click. setData then fills or hides each part and stores
 * the action that the click handler reads. The click reads both the listener and the stored action
 * only when tapped, so setListener may be called before or after setData.
 */
package com.cymerio.android.ui.pdp.productbenefits

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.LayoutProductBenefitsBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.apicalls.models.War3Action

class ProductBenefitsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var listener: ProductBenefitsLayoutListener? = null
    private var action: War3Action? = null
    private val binding: LayoutProductBenefitsBinding
    /**
     * -1 means no fallback icon was set in XML; setData then hides the logo when the data has no
     * icon URL.
     */
    private var iconResId = -1

    init {
        binding = LayoutProductBenefitsBinding.inflate(LayoutInflater.from(context), this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProductBenefitsLayout)
        // first attribute of the styleable: fallback logo resource
        iconResId = ta.getResourceId(R.styleable.ProductBenefitsLayout_fallbackIcon, -1)
        ta.recycle()

        // On a tap, both URL forms from the most recent setData action are passed on; with no
        // listener set, the tap does nothing.
        binding.ctaTextView.setOnClickListener {
            listener?.let {
                it.onProductBenefitsCta(
                    action?.convertedUrl,
                    action?.url
                )
            }
        }
    }

    fun setData(data: ProductBenefitsLayoutData) {
        // Stored before the views are filled, so a later CTA tap uses this action even if the CTA
        // ends up hidden.
        action = data.productBenefits.action

        if (!TextUtils.isEmpty(data.productBenefits.title)) {
            binding.titleTextView.visibility = View.VISIBLE
            binding.titleTextView.setTextKey(data.productBenefits.title)
        } else {
            binding.titleTextView.visibility = View.GONE
        }

        // The logo source is chosen in order: the remote icon first, then the fallback resource,
        // otherwise the logo is hidden.
        if (!TextUtils.isEmpty(data.productBenefits.icon)) {
            binding.logoImageView.visibility = View.VISIBLE
            FdImageLoader.with(this).load(data.productBenefits.icon).into(binding.logoImageView)
        } else if(iconResId != -1) {
            binding.logoImageView.visibility = View.VISIBLE
            binding.logoImageView.setImageResource(iconResId)
        } else {
            binding.logoImageView.visibility = View.GONE
        }

        // Clearing first makes repeated setData calls replace the rows instead of adding to them;
        // null contents leave the container empty.
        binding.benefitsContainer.removeAllViews()
        data.productBenefits.contents?.forEach { content ->
            val row =
                LayoutInflater.from(context).inflate(R.layout.row_pdp_benefit_item, binding.benefitsContainer, false)
            val rowTextView = row.findViewById<FdTextView>(R.id.pdpBenefitTextView)
            rowTextView.setTextKey(content)
            rowTextView.setTextColor(data.benefitTextColor)
            row.findViewById<AppCompatImageView>(R.id.pdpBenefitCheckMarkImageView).setColorFilter(data.benefitCheckIconColor)
            binding.benefitsContainer.addView(row)
        }

        // The CTA shows only when its text is non-empty and there is either a non-null
        // convertedUrl or a non-empty url; for example, text present with convertedUrl null and
        // url empty hides it, and so does a null action.
        data.productBenefits.action?.let {
            if (it.text.isNullOrEmpty()) {
                binding.ctaTextView.visibility = View.GONE
            } else {
                if (it.convertedUrl != null) {
                    binding.ctaTextView.visibility = View.VISIBLE
                    binding.ctaTextView.setTextKey(it.text)
                } else if (!it.url.isNullOrEmpty()) {
                    binding.ctaTextView.visibility = View.VISIBLE
                    binding.ctaTextView.setTextKey(it.text)
                } else {
                    // neither converted url nor url
                    binding.ctaTextView.visibility = View.GONE
                }
            }
        } ?: run { binding.ctaTextView.visibility = View.GONE }
    }

    fun setListener(listener: ProductBenefitsLayoutListener?) {
        this.listener = listener
    }
}
