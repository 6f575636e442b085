/*
 * Binds one returnable product row in a RecyclerView: product details, a selection checkbox, the
 * chosen return reasons and the return quantity. newInstance inflates the layout and passes three
 * optional callbacks, which the constructor wires to the details area, the checkbox, the reasons
 * area and the quantity area. bind stores the item in currentItem, which those listeners read,
 * then redraws every view from the item's returnProduct and returnAddProduct, so a reused holder
 * overwrites the previous item's state. Reason rows are built by addReasonViews through
 * createReasonView, and each row reports its own index to the reason callback.
 */
package com.cymerio.android.ui.returns.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ItemReturnReasonBinding
import com.cymerio.android.databinding.ReturnOrderProductsOverviewItemBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper
import com.cymerio.android.repositories.returns.models.ReturnProductsItem
import com.cymerio.android.utils.extensions.setInvisible
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.models.ReturnReason
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ReturnOrderProductsOverviewViewHolder(itemBinding: ReturnOrderProductsOverviewItemBinding,
                                            onReturnOrderProductClick: ((ReturnProductsItem) -> Unit)?,
                                            onReturnOrderProductReasonClick: ((ReturnProductsItem, Int) -> Unit)?,
                                            onReturnOrderProductQuantityClick: ((ReturnProductsItem) -> Unit)?)
    : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Set by bind and read by every click listener; until the first bind it is null and taps do
     * nothing.
     */
    private var currentItem: ReturnProductsItem? = null
    private val binding: ReturnOrderProductsOverviewItemBinding
    private val productClickListener: ((ReturnProductsItem) -> Unit)?
    private val reasonClickListener: ((ReturnProductsItem, Int) -> Unit)?
    private val quantityClickListener: ((ReturnProductsItem) -> Unit)?

    private val selectedTextColor = ContextCompat.getColor(itemView.context, R.color.color_90B5B5)
    private val unselectedTextColor = ContextCompat.getColor(itemView.context, R.color.color_D3D3D3)

    init {
        this.binding = itemBinding
        this.productClickListener = onReturnOrderProductClick
        this.reasonClickListener = onReturnOrderProductReasonClick
        this.quantityClickListener = onReturnOrderProductQuantityClick
        // The details area and the checkbox report a product tap through the same callback.
        itemBinding.returnProductItemDetailsContainer.setOnClickListener {
            productClickListener?.let {
                currentItem?.let { it1 -> productClickListener.invoke(it1) }
            }
        }
        itemBinding.cbReturn.setOnClickListener {
            productClickListener?.let {
                currentItem?.let { it1 -> productClickListener.invoke(it1) }
            }
            // The checkbox toggles itself when tapped; resetting it from
            // returnAddProduct.isSelected after the callback lets the model, not the tap, decide
            // its state, and jumpDrawablesToCurrentState skips the check animation.
            itemBinding.cbReturn.isChecked = currentItem?.returnAddProduct?.isSelected == true
            itemBinding.cbReturn.jumpDrawablesToCurrentState()
        }
        itemBinding.reasonsContainer.setOnClickListener {
            reasonClickListener?.let {
                // -1 marks a tap on the whole reasons area, whereas rows built by createReasonView
                // pass their own index of zero or more.
                currentItem?.let { it1 -> reasonClickListener.invoke(it1, -1) }
            }
        }
        itemBinding.returnProductItemQuantityContainer.setOnClickListener {
            quantityClickListener?.let {
                currentItem?.let { it1 -> quantityClickListener.invoke(it1) }
            }
        }

        // Brand visibility is decided once per holder from the returns config; when the brand is
        // shown, the name gets two lines instead of three.
        if (ReturnsConfigHelper.isVisibleBrandProducts()) {
            binding.returnProductItemProductBrandTv.text = currentItem?.returnProduct?.productBrand
            binding.returnProductItemProductNameTv.maxLines = 2
        } else {
            binding.returnProductItemProductBrandTv.setVisible(false)
            binding.returnProductItemProductNameTv.maxLines = 3
        }
    }

    /**
     * Clearing the container first keeps reused holders from stacking old rows. Selected reasons
     * and rmaReasonsQuestions are paired by index, so questions must hold at least as many
     * non-null entries as selectedRmaReasons. With no selections, a single row for the first
     * question is shown, and first() throws if the question list is empty. Nothing is drawn when
     * returnAddProduct is null.
     */
    private fun addReasonViews(returnProductsItem: ReturnProductsItem, returnReasonsContainer: LinearLayout) {
        returnProductsItem.returnAddProduct?.let {
            returnReasonsContainer.removeAllViews()
            if (it.selectedRmaReasons.isNotEmpty()) {
                for (i in 0 until it.selectedRmaReasons.size) {
                    val reason: ReturnReason? = it.selectedRmaReasons[i]
                    val question: String = it.rmaReasonsQuestions[i]!!

                    val reasonView: View = createReasonView(returnProductsItem, reason, question, i)
                    returnReasonsContainer.addView(reasonView)
                }
            } else {
                val question = it.rmaReasonsQuestions.first()
                val reasonView = createReasonView(returnProductsItem, null, question!!, 0)
                returnReasonsContainer.addView(reasonView)
            }
        }
    }

    private fun createReasonView(returnProductVhItemProduct: ReturnProductsItem,
                                 returnReason: ReturnReason?, question: String, level: Int): View {
        val binding: ItemReturnReasonBinding = ItemReturnReasonBinding.inflate(LayoutInflater.from(itemView.context))

        // With tempDesc empty, the subtitle is the reason title, or it is hidden when that is
        // empty too; otherwise both are joined, so title Size with tempDesc Too small reads Size:
        // Too small. Each call inflates a new view, so a hidden subtitle never carries over.
        if (TextUtils.isEmpty(returnReason?.tempDesc)) {
            binding.reasonTitleTv.text = question
            if (!TextUtils.isEmpty(returnReason?.title)) {
                binding.reasonSubtitleTv.text = returnReason?.title
            } else
                binding.reasonSubtitleTv.setVisible(false)
        } else {
            binding.reasonTitleTv.text = question
            binding.reasonSubtitleTv.text = String.format("%s: %s", returnReason?.title, returnReason?.tempDesc)
        }

        // The level is kept in the tag so the listener reports which reason row was tapped.
        binding.reasonItemLayout.tag = level
        binding.reasonItemLayout.setOnClickListener {
            reasonClickListener?.invoke(returnProductVhItemProduct, it.tag as Int)
        }

        return binding.root
    }

    fun bind(item: ReturnProductsItem) {
        currentItem = item
        if (ReturnsConfigHelper.isVisibleBrandProducts()) {
            binding.returnProductItemProductBrandTv.text = item.returnProduct?.productBrand
        }
        // With no image URL the image becomes invisible rather than gone, so the row keeps its
        // layout; a failed load shows the placeholder.
        if (!TextUtils.isEmpty(item.returnProduct?.productImage)) {
            binding.returnProductItemProductIv.setVisible(true)
            FdImageLoader
                .with(binding.returnProductItemProductIv.context)
                .load(item.returnProduct?.productImage)
                .error(R.drawable.plp_image_placeholder_ph)
                .into(binding.returnProductItemProductIv)
        } else
            binding.returnProductItemProductIv.setInvisible(true)

        binding.returnProductItemProductNameTv.text = item.returnProduct?.productName

        // For size M this reads the localized size label followed by : M; an empty size leaves the
        // text blank.
        binding.returnProductItemProductSizeTv.text =
            if (!TextUtils.isEmpty(item.returnProduct?.productSize))
                DataManager.getInstance().getLocalization(R.string.size) + ": " + item.returnProduct?.productSize
            else ""

        // The quantity label appears only for more than one unit: 3 gives the localized quantity
        // label followed by : 3, while one unit or a missing product leaves it blank.
        binding.returnProductItemProductQuantityTv.text = if (item.returnProduct != null && (item.returnProduct?.productQuantity ?: 0) > 1)
            DataManager.getInstance().getLocalization(R.string.quantity) + ": " + item.returnProduct!!.productQuantity
        else ""

        binding.returnProductItemProductMessageTv.text = item.returnProduct?.productReturnMessage
        binding.returnProductItemProductMessageTv.setVisible(!TextUtils.isEmpty(item.returnProduct?.productReturnMessage))

        val returnAddProduct = item.returnAddProduct
        // Views are shown, hidden and recolored in both branches because a recycled holder still
        // carries the previous item's state.
        if (returnAddProduct?.isSelected == true) {
            binding.returnProductDisabledView.setVisible(true)
            binding.cbReturn.isChecked = true
            binding.cbReturn.jumpDrawablesToCurrentState()

            binding.returnProductItemReasonContainer.setVisible(true)

            binding.returnProductItemProductBrandTv.setTextColor(selectedTextColor)
            binding.returnProductItemProductNameTv.setTextColor(selectedTextColor)
            binding.returnProductItemProductSizeTv.setTextColor(selectedTextColor)
            binding.returnProductItemProductQuantityTv.setTextColor(selectedTextColor)

            val selectedRmaReasons = returnAddProduct.selectedRmaReasons
            if (selectedRmaReasons.isNotEmpty()) {
                if (returnAddProduct.selectedRmaReasons.isEmpty()) {
                    binding.returnProductReasonTv.setText("")
                } else if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
                    binding.returnProductReasonTv.setVisible(false)
                    binding.reasonsContainer.setVisible(true)

                    addReasonViews(item, binding.reasonsContainer)
                } else {
                    binding.returnProductReasonTv.setVisible(true)
                    binding.reasonsContainer.setVisible(false)

                    // Titles Damaged and Wrong size become two lines, - Damaged and - Wrong size,
                    // with a newline only between entries.
                    val sb = StringBuilder()
                    for (reason in returnAddProduct.selectedRmaReasons) {
                        if (sb.isNotEmpty())
                            sb.append("\n")
                        sb.append("- ")
                        sb.append(reason.title)
                    }

                    binding.returnProductReasonTv.setText(sb.toString())
                }
            } else {
                // A selected product without reasons still gets reason rows, so the single prompt
                // for the first question is shown and can be tapped.
                binding.returnProductReasonTv.setVisible(false)
                binding.reasonsContainer.setVisible(true)

                addReasonViews(item, binding.reasonsContainer)
            }

            // The elvis operator binds tighter than the comparison, so a missing product counts as
            // zero and hides the quantity area; the number shown is the chosen
            // returnAddProduct.quantity, not the ordered productQuantity.
            if (item.returnProduct?.productQuantity ?: 0 > 1) {
                binding.returnProductQuantityTv.setTextKey(DataManager.getInstance().getLocalization(R.string.quantity) + ": " + returnAddProduct.quantity)
                binding.returnProductItemQuantityContainer.setVisible(true)

            } else
                binding.returnProductItemQuantityContainer.setVisible(false)

        } else {
            binding.cbReturn.isChecked = false
            binding.cbReturn.jumpDrawablesToCurrentState()
            binding.returnProductItemReasonContainer.setVisible(false)
            binding.returnProductItemQuantityContainer.setVisible(false)

            binding.returnProductItemProductBrandTv.setTextColor(unselectedTextColor)
            binding.returnProductItemProductNameTv.setTextColor(unselectedTextColor)
            binding.returnProductItemProductSizeTv.setTextColor(unselectedTextColor)
            binding.returnProductItemProductQuantityTv.setTextColor(unselectedTextColor)
        }

        // This runs after both branches and overrides the visibility set for selected products:
        // the disabled overlay is hidden only when returnAddProduct exists and belongs to both the
        // vendor group and the order group.
        if (returnAddProduct != null && returnAddProduct.isFromVendorGroup && returnAddProduct.isFromOrderGroup) {
            binding.returnProductDisabledView.setVisible(false)
        } else {
            binding.returnProductDisabledView.setVisible(true)
        }

    }

    companion object {
        /**
         * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
         */
        fun newInstance(parent: ViewGroup,
                        onReturnOrderProductClick: ((ReturnProductsItem) -> Unit)?,
                        onReturnOrderProductReasonClick: ((ReturnProductsItem, Int) -> Unit)?,
                        onReturnOrderProductQuantityClick: ((ReturnProductsItem) -> Unit)?): ReturnOrderProductsOverviewViewHolder {
            val binding: ReturnOrderProductsOverviewItemBinding = ReturnOrderProductsOverviewItemBinding.inflate(LayoutInflater
                .from(parent.context), parent, false)

            return ReturnOrderProductsOverviewViewHolder(binding, onReturnOrderProductClick, onReturnOrderProductReasonClick,
                onReturnOrderProductQuantityClick)
        }
    }
}
