/*
 * Displays one inbox message: its title in the action bar, an image, the body text, a list of
 * action buttons and the received date. When the view is created, the fragment observes the shared
 * view model and then asks it to load the message whose id came in the arguments. It fills the
 * fields when the result arrives, and forwards button taps to the host through the listener set in
 * checkFragmentListenerImplementation.
 */
package com.cymerio.android.ui.home.notification.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.FragmentHomeNotificationDetailsBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.FdApiError
import java.util.GregorianCalendar

class HomeNotificationDetailsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this type gets the
     * same instance.
     */
    private val viewModel by activityViewModels<HomeNotificationDetailsViewModel>()
    private lateinit var viewBinding: FragmentHomeNotificationDetailsBinding
    private lateinit var listener: OnHomeNotificationDetailsListener

    override fun onGetActionBarMode(): Int {
        return 2
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_home_notification_details
    }

    override fun checkFragmentListenerImplementation() {
        // The cast throws ClassCastException if the host's listener does not implement
        // OnHomeNotificationDetailsListener.
        listener = getFragmentListener() as OnHomeNotificationDetailsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewBinding()
        // Observing starts before the load is requested, so the posted result has a receiver.
        observeInboxMessage()

        // Without the id argument nothing is loaded and the view stays unfilled.
        arguments?.getString(ARG_INBOX_MESSAGE_ID)?.let {
            viewModel.loadInboxMessage(it)
        }
    }

    private fun initViewBinding() {
        viewBinding = FragmentHomeNotificationDetailsBinding.bind(requireContentRoot())
    }

    private fun observeInboxMessage() {
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.loadInboxMessageResource.observe(viewLifecycleOwner, object : FdApiResourceObserver<InboxMessage>() {
            override fun onAvailable(data: InboxMessage, isLoading: Boolean) {
                bindInboxMessage(data)
            }

            override fun onUnavailable(isLoading: Boolean) {
            }

            override fun onError(error: FdApiError) {
            }
        })
    }

    private fun bindInboxMessage(inboxMessage: InboxMessage?) {
        if (inboxMessage == null) return

        getActionBarFragment().setTitle(inboxMessage.title)

        FdImageLoader.with(requireContext())
            .load(inboxMessage.imageUrl)
            .into(viewBinding.ivMessage)

        viewBinding.tvMessageBody.text = inboxMessage.body

        // When actions is null, no adapter is set and the list stays empty.
        inboxMessage.actions?.let { actions ->
            viewBinding.rvActions.isNestedScrollingEnabled = false
            viewBinding.rvActions.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.rvActions.adapter = HomeNotificationActionsAdapter(
                actions,
                object : HomeNotificationActionViewHolder.OnActionListener {
                    override fun onActionClick(url: String) {
                        listener.handleNotificationAction(url)
                    }
                }
            )
        }

        // process message date
        inboxMessage.receivedAt?.let { receivedAt ->
            val timestampInMillis = (receivedAt * 1000).toLong()
            // The timestamp above treats receivedAt as seconds, so 90 gives 90000 ms; the calendar
            // uses the device's default time zone.
            val gregorianCalendar = GregorianCalendar().apply { timeInMillis = timestampInMillis }
            // Joins the weekday, day and month name with the 24-hour time, separated by a comma.
            val dateTimeString = "${FormattingUtils.getDate(gregorianCalendar, "EEEE, d MMMM")}, ${FormattingUtils.getDateTime(gregorianCalendar, "HH:mm")}"
            viewBinding.tvMessageDate.text = dateTimeString
        }
    }

    companion object {
        private const val ARG_INBOX_MESSAGE_ID = "argInboxMessageId"

        /**
         * The id goes into the arguments bundle, which is kept when the fragment is re-created.
         */
        fun newInstance(messageId: String) : HomeNotificationDetailsFragment {
            val fragment = HomeNotificationDetailsFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_INBOX_MESSAGE_ID, messageId)
            }
            return fragment
        }
    }
}
