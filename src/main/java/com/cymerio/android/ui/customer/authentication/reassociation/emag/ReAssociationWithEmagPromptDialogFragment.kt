/*
 * Shows the reassociation prompt as a transparent dialog sized to 80% of the screen. It reports
 * back through the fragment result API only when the user taps connect. Viewing, proceeding and
 * dismissing are each logged to analytics, and also to the error log when the config flag allows.
 * The proceeded flag lets onDismiss tell a proceed from a close. Each onResume stores the display
 * time that ReAssociationWithEmagPromptUtils uses to throttle the prompt.
 */
package com.cymerio.android.ui.customer.authentication.reassociation.emag

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.databinding.ReassociationWithEmagDialogFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.reassociation.emag.config.ReAssociationWithEmagConfigHelper
import com.cymerio.android.utils.ScreenUtils

class ReAssociationWithEmagPromptDialogFragment : DialogFragment() {

    /**
     * True only from a connect tap until the view is destroyed; it suppresses the close analytics
     * in onDismiss.
     */
    private var proceeded = false
    private var binding: ReassociationWithEmagDialogFragmentBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding: ReassociationWithEmagDialogFragmentBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // For example, a 1080x2400 display gives a 864x1920 dialog.
        val size: Rect = Resources.getSystem().displayMetrics.run {
            Rect(0, 0, widthPixels, heightPixels)
        }
        dialog?.window?.setLayout((size.width() * 0.8).toInt(), (size.height() * 0.8).toInt())

        binding = ReassociationWithEmagDialogFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // The same 80% sizing is applied again on every resume, this time from ScreenUtils.
        ScreenUtils.getDisplaySize(context).run {
            dialog?.window?.setLayout((x * 0.8f).toInt(), (y * 0.8f).toInt())
        }
        // Every resume, including a return from the background, refreshes the stored time and so
        // restarts the throttle interval.
        ReAssociationWithEmagPromptUtils.setPromptDisplayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ReAssociationWithEmagPromptAnalytics.onPromptView()

        // The flag gates only the error-log message, not the analytics event.
        if (ReAssociationWithEmagConfigHelper.recordNonFatalExceptionWhenShownEnabled()) {
            ErrorLogManager.logMessage("ReAssociationWithEmagPromptDialogFragment Shown")
        }

        // With no configured image the layout's own content stays, and a failed load shows
        // base_product_failover.
        ReAssociationWithEmagConfigHelper.getReAssociationWithEmagImage()?.let { image ->
            FdImageLoader.with(requireBinding.connectEmagIv).load(image).error(R.drawable.base_product_failover)
                .into(requireBinding.connectEmagIv)
        }
        requireBinding.closeFab.setOnClickListener(this::onCloseClicked)
        requireBinding.connectEmagBtn.setOnClickListener(this::onProceedClicked)
    }

    private fun sendProceedResult() {
        // Listeners for the request key receive true; a close sends no result at all.
        setFragmentResult(REASSOCIATION_WITH_EMAG_REQUEST_KEY, bundleOf(
            ARG_REASSOCIATE_WITH_EMAG_SELECTED to true
        ))
    }

    private fun onProceedClicked(view: View) {
        ReAssociationWithEmagPromptAnalytics.onPromptProceed()
        if (ReAssociationWithEmagConfigHelper.recordNonFatalExceptionWhenShownEnabled()) {
            ErrorLogManager.logMessage("ReAssociationWithEmagPromptDialogFragment Proceed")
        }
        sendProceedResult()
        dismissAfterProceed()
    }

    /**
     * Runs for both close and proceed. When the flag is on, "Prompt Closed" is logged as an
     * exception on both paths.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!proceeded) {
            ReAssociationWithEmagPromptAnalytics.onPromptClose()
            if (ReAssociationWithEmagConfigHelper.recordNonFatalExceptionWhenShownEnabled()) {
                ErrorLogManager.logMessage("ReAssociationWithEmagPromptDialogFragment Dismissed")
            }
        }
        if (ReAssociationWithEmagConfigHelper.recordNonFatalExceptionWhenShownEnabled()) {
            ErrorLogManager.logException("ReAssociationWithEmagPromptDialogFragment", "Prompt Closed")
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun dismissAfterProceed() {
        // Must be set before dismiss(), because onDismiss reads it during the dismissal.
        proceeded = true
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reset makes a recreated view start as not proceeded, and dropping binding releases
        // the views.
        proceeded = false
        binding = null
    }

    companion object {
        const val REASSOCIATION_WITH_EMAG_REQUEST_KEY = "reassociateWithEmagUserRequestKey"
        const val ARG_REASSOCIATE_WITH_EMAG_SELECTED = "argReassociateWithEmagSelected"

        @JvmStatic
        fun newInstance(): ReAssociationWithEmagPromptDialogFragment = ReAssociationWithEmagPromptDialogFragment()
    }
}
