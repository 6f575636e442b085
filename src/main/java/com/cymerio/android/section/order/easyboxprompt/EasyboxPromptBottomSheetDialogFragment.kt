/*
 * Shows a bottom sheet that promotes choosing an easybox, records that it was displayed, and
 * reports the user's choice through the fragment result API. When the view is created, it wires
 * the choose button, stamps the display time through EasyboxPromptUtils, logs the view event,
 * fills the benefit rows and loads an optional banner. Choosing an easybox posts an empty result
 * under EASYBOX_PROMPT_REQUEST_KEY, logs the choice and dismisses with easyboxChosen set. That
 * flag lets onDismiss tell a choice apart from a plain close.
 */
package com.cymerio.android.section.order.easyboxprompt

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdButton
import com.cymerio.android.controls.FdImageView
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.FragmentBottomSheetEasyboxPromptBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.setVisible

class EasyboxPromptBottomSheetDialogFragment : ViewBindingBottomSheetDialogFragment<FragmentBottomSheetEasyboxPromptBinding>() {

    /**
     * This flag is set only by dismissAsChosen, just before dismiss(), so that onDismiss skips the
     * close event. It is cleared in onDestroyView.
     */
    private var easyboxChosen = false

    companion object {

        /**
         * Listeners registered under this key receive the empty Bundle that is posted when the
         * user chooses an easybox.
         */
        const val EASYBOX_PROMPT_REQUEST_KEY = "easybox_prompt_extra_key"

        fun newInstance() = EasyboxPromptBottomSheetDialogFragment()
    }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentBottomSheetEasyboxPromptBinding> = BindingInflater

    override fun isSkipCollapsed() = true

    override fun forceRoundedCornersWhenExpanded() = true

    override fun onDestroyView() {
        super.onDestroyView()
        easyboxChosen = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal during a configuration change logs nothing. If activity is null, the
        // null-safe check still counts as not changing, so the close event is logged.
        if(!easyboxChosen && activity?.isChangingConfigurations != true) {
            EasyboxPromptAnalytics.onPromptClose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.chooseEasyboxButton.setOnClickWithDebounce { onChooseEasyboxClick(it) }

        // Each view creation stamps the current time, and that time starts the interval that
        // shouldDisplayPrompt checks.
        EasyboxPromptUtils.setPromptDisplayed()

        EasyboxPromptAnalytics.onPromptView()

        showBenefits()

        // With no configured URL, the image view keeps its layout content. If loading fails, the
        // product placeholder drawable is shown.
        CheckoutConfigHelper.easyboxPromptBannerUrl?.let { url ->
            FdImageLoader.with(viewBinding.promoteEasyboxIv)
                .load(url)
                .sizeOriginal()
                .error(R.drawable.fd_product_placeholder_details)
                .into(viewBinding.promoteEasyboxIv)
        }
    }

    private fun onChooseEasyboxClick(v : View) {
        val result = Bundle()
        // The result Bundle carries nothing, because receiving the key alone signals the choice.
        setFragmentResult(EASYBOX_PROMPT_REQUEST_KEY, result)

        EasyboxPromptAnalytics.onPromptChooseEasybox()

        dismissAsChosen()
    }

    private fun showBenefits() {
        val benefitBullets = listOf(
            viewBinding.easyboxPromptInfoBenefitsBullet1,
            viewBinding.easyboxPromptInfoBenefitsBullet2,
            viewBinding.easyboxPromptInfoBenefitsBullet3
        )
        val benefits = arrayOf(
            viewBinding.easyboxPromptInfoBenefits1,
            viewBinding.easyboxPromptInfoBenefits2,
            viewBinding.easyboxPromptInfoBenefits3)
        val benefitResourceIds = listOf(R.string.BoxBenefits1, R.string.BoxBenefits2, R.string.BoxBenefits3)
        val resultList = mutableListOf<Boolean>()
        val dataManager = DataManager.getInstance()
        // The three collections are paired by index, so they must keep the same length and order.
        // Each row reports whether it was shown.
        benefits.forEachIndexed { index, benefit -> resultList.add(bindBenefit(dataManager, benefit, benefitBullets[index], benefitResourceIds[index])) }
        // The whole benefits block is hidden only when no row is shown, for example when all three
        // texts match their bundled strings.
        viewBinding.easyboxPromptInfoBenefitsLayout.setVisible(resultList.any { it })
    }

    private fun dismissAsChosen() {
        easyboxChosen = true
        dismiss()
    }

    // A benefit is shown only when its localized text differs from the bundled default string.
    private fun bindBenefit(
        dataManager : DataManager,
        benefitView: FdTextView,
        bulletView: FdImageView,
        benefitTextKey: Int
    ) : Boolean {
        val localizedText = dataManager.getLocalization(benefitTextKey)
        // getString reads the app's own resource. The text is assigned to the view below even when
        // the row ends up hidden.
        val isLocalized = getString(benefitTextKey) != localizedText
        benefitView.text = localizedText
        benefitView.setVisible(isLocalized)
        bulletView.setVisible(isLocalized)
        return isLocalized
    }

    private object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentBottomSheetEasyboxPromptBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentBottomSheetEasyboxPromptBinding.inflate(inflater, parent, attachToParent)
    }

}
