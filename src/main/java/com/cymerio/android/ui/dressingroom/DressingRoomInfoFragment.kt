/*
 * The binding is held only while the dialog has a view, so each listener reaches it through safe
 * calls. Opening the page is not done here: it is posted as an ExternalUriEvent on the default
 * EventBus for a subscriber to handle. The fragment takes no arguments.
 */
package com.cymerio.android.ui.dressingroom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cymerio.android.databinding.DressingRoomInfoFragmentBinding
import com.cymerio.android.events.ExternalUriEvent
import com.cymerio.android.repositories.dressingroom.config.DressingRoomConfigHelper
import org.greenrobot.eventbus.EventBus

/**
 * Dialog that tells what the dressing room is. The close button dismisses it; "see more" opens the
 * dressing room landing page from the remote config and dismisses it.
 */
class DressingRoomInfoFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so no view is held once it is destroyed.
     */
    private var binding: DressingRoomInfoFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The rounded card draws its own background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The view is inflated unattached (false), because the dialog attaches the root itself.
        return DressingRoomInfoFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeFab?.setOnClickListener { dismiss() }
        binding?.seeMoreTextView?.setOnClickListener {
            val landingPageUrl = DressingRoomConfigHelper.getDressingRoomLandingPageUrl()
            // TextUtils.isEmpty is true for null and for "", so with no configured page nothing is
            // posted, but the dialog still closes.
            if (!TextUtils.isEmpty(landingPageUrl)) {
                EventBus.getDefault().post(ExternalUriEvent(Uri.parse(landingPageUrl)))
            }
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing reaches the old view while it is torn down.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * No arguments are stored, so a recreated dialog needs no saved state.
         */
        fun newInstance(): DressingRoomInfoFragment = DressingRoomInfoFragment()
    }
}
