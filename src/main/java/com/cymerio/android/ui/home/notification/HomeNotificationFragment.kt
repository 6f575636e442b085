/*
 * Shows the inbox from a fragment-owned list that the adapter reads by reference. Each data
 * delivery clears and refills that list, then tells the adapter that everything changed. Clicks
 * and sightings are first reported to the view model and then marked on the message object itself.
 * Clicks are then routed to the host listener, so checkFragmentListenerImplementation must run
 * before any click arrives.
 */
package com.cymerio.android.ui.home.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.FragmentHomeNotificationsBinding
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.apicalls.FdApiError

/**
 * The inbox: a refreshable list of messages. A message with a "deep_link" property opens that
 * link; any other opens its details.
 */
class HomeNotificationFragment : BaseFragment(), OnInboxMessageListener {

    /**
     * Activity-scoped, as in the details screen: the Hilt activity supplies the factory.
     */
    private val viewModel by activityViewModels<HomeNotificationViewModel>()
    private lateinit var viewBinding: FragmentHomeNotificationsBinding
    /**
     * Assigned in checkFragmentListenerImplementation, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnHomeNotificationsListener

    /**
     * The adapter holds this same instance, so it must be changed in place and never replaced.
     */
    private val inboxMessages = ArrayList<InboxMessage>()

    override fun onGetActionBarMode(): Int {
        return 2
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_home_notifications
    }

    /**
     * Throws ClassCastException if the host listener does not implement OnHomeNotificationsListener.
     */
    override fun checkFragmentListenerImplementation() {
        listener = getFragmentListener() as OnHomeNotificationsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentHomeNotificationsBinding.bind(requireContentRoot())

        viewBinding.rvNotificationList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the shared list and this fragment as its message listener.
        viewBinding.rvNotificationList.adapter = HomeNotificationsAdapter(inboxMessages, this)
        viewBinding.inboxSwipeRefreshLayout.setOnRefreshListener { viewModel.loadInboxMessages() }

        observeInboxMessages()
        viewModel.loadInboxMessages()
    }

    private fun observeInboxMessages() {
        viewModel.getLoadInboxMessagesResource().observe(viewLifecycleOwner, object : FdApiResourceObserver<ArrayList<InboxMessage>>() {
            override fun onAvailable(data: ArrayList<InboxMessage>, isUpdating: Boolean) {
                showShimmer(false)
                viewBinding.inboxLoadingLayout.stopLoading()
                viewBinding.inboxSwipeRefreshLayout.isRefreshing = false
                // Clearing and refilling keeps the instance the adapter holds. No diff is
                // computed, so the whole list is redrawn.
                inboxMessages.clear()
                inboxMessages.addAll(data)
                viewBinding.rvNotificationList.adapter?.notifyDataSetChanged()
                viewBinding.tvEmptyNotificationList.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            }

            // When isLoadingInitialData is true, the shimmer shows and the refresh spinner is left
            // alone. When it is false, the empty text follows the list already on screen; for
            // example, an earlier result of 3 messages keeps the text hidden.
            override fun onUnavailable(isLoadingInitialData: Boolean) {
                showShimmer(isLoadingInitialData)
                if (!isLoadingInitialData) {
                    viewBinding.inboxSwipeRefreshLayout.isRefreshing = false
                    viewBinding.tvEmptyNotificationList.visibility = if (inboxMessages.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            // An error leaves the current list and the empty text as they were.
            override fun onError(error: FdApiError) {
                showShimmer(false)
                viewBinding.inboxSwipeRefreshLayout.isRefreshing = false
                viewBinding.inboxLoadingLayout.stopLoading(error.message)
            }
        })
    }

    private fun showShimmer(show: Boolean) {
        if (show) {
            viewBinding.shimmerLayout.visibility = View.VISIBLE
            viewBinding.shimmerLayout.startShimmer()
        } else {
            viewBinding.shimmerLayout.stopShimmer()
            viewBinding.shimmerLayout.visibility = View.GONE
        }
    }

    override fun onInboxMessageClicked(inboxMessage: InboxMessage) {
        viewModel.onInboxMessageOpened(inboxMessage)
        // Marked locally, so the next bind of this row hides its unread badge without a reload.
        inboxMessage.isOpened = true

        // A null properties map, or a missing or empty "deep_link" value, falls through to the
        // details screen by id.
        val deepLink = inboxMessage.properties?.get("deep_link")
        if (!deepLink.isNullOrEmpty()) {
            listener.onShowInboxMessageDeepLink(deepLink)
        } else {
            listener.onShowInboxMessageDetails(inboxMessage.id)
        }
    }

    override fun onInboxMessageSeen(inboxMessage: InboxMessage) {
        viewModel.onInboxMessageSeen(inboxMessage)
        // Marked locally, so a later bind of this row does not report it as seen again.
        inboxMessage.isSeen = true
    }

    companion object {
        fun newInstance(): HomeNotificationFragment = HomeNotificationFragment()
    }
}
