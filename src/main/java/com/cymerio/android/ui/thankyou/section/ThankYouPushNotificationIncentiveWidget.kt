/*
 * Presents a message box inviting the user to turn on push notifications and forwards a button tap
 * to a listener supplied by the caller. The click handler is wired once at construction and reads
 * the listener property at tap time. setupData must therefore have run with the flag set before a
 * tap reaches anything; until then listener is null and the tap does nothing.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ItemHomeSectionMessageBoxBinding
import com.cymerio.android.utils.extensions.visible
import com.cymerio.android.utils.extensions.gone

class ThankYouPushNotificationIncentiveWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context,attrs,defStyleAttr) {

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    private val binding: ItemHomeSectionMessageBoxBinding

    init {
        binding = ItemHomeSectionMessageBoxBinding.inflate(LayoutInflater.from(context),this,true)
        binding.homeMessageBoxBtn.setOnClickListener {
            listener?.enablePushNotifications()
        }
    }

    /**
     * Assigned only in setupData's true branch; because the init lambda reads it only when tapped,
     * declaring it after init is fine.
     */
    var listener: PushNotificationIncentiveActionListener? = null

    fun setupData(showPushNotificationIncentive: Boolean, listener: PushNotificationIncentiveActionListener){

        if(showPushNotificationIncentive){
            this.listener = listener
            binding.homeMessageBoxTv.text = DataManager.getInstance().getLocalization(R.string.home_message_box_message)
            binding.homeMessageBoxBtn.text = DataManager.getInstance().getLocalization(R.string.global_enable_label)
            binding.homeMessageIconView.setImageResource(R.drawable.ic_messagebox_notif)
            binding.homeMessageIconView.visible()
            binding.homeMessageBoxContainer.visible()
            // The close icon is hidden, so this box gives no way to dismiss itself.
            binding.homeMessageBoxCloseIv.gone()
        }else{
            binding.homeMessageBoxContainer.gone()
        }
    }

    interface PushNotificationIncentiveActionListener{
        fun enablePushNotifications()
    }

}
