/*
 * Shows notification preferences as a list of four row kinds, chosen from each item's relationship
 * type: titles, switch rows, separators and an error row with a retry icon. ListAdapter diffs each
 * submitted list with diffUtil, then calls getItemViewType, onCreateViewHolder and
 * onBindViewHolder for the rows that changed. Taps on child rows, and on title rows that show a
 * toggle, send the listener the item code and the opposite of the switch's current state. The
 * retry icon calls onErrorRetry. Each holder keeps its last bound item, so its click handler, set
 * once at creation, acts on whatever row it now shows.
 */
package com.cymerio.android.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.databinding.ItemNotificationPreferenceChildBinding
import com.cymerio.android.databinding.ItemNotificationPreferenceErrorBinding
import com.cymerio.android.databinding.ItemNotificationPreferenceParentBinding
import com.cymerio.android.databinding.ItemNotificationPreferenceSeparatorBinding
import com.cymerio.android.repositories.customer.models.notificationspreferences.NotificationsPreferenceItem
import com.cymerio.android.repositories.customer.models.notificationspreferences.PreferenceRelationshipType
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

/**
 * View type ids. getItemViewType returns only these four values and onCreateViewHolder maps each
 * one back to its holder class, so the values only need to differ from one another.
 */
private const val VIEW_TYPE_PARENT = 1
private const val VIEW_TYPE_CHILD = 2
private const val VIEW_TYPE_SEPARATOR = 3
private const val VIEW_TYPE_ERROR = 4

/**
 * Rows with the same code count as the same row, so a status change updates that row in place. Two
 * items that share a code are treated as one row by the diff. Contents are compared with equals,
 * so any difference that equals reports causes a rebind.
 */
private val diffUtil = object : DiffUtil.ItemCallback<NotificationsPreferenceItem>() {
    override fun areItemsTheSame(oldItem: NotificationsPreferenceItem, newItem: NotificationsPreferenceItem): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: NotificationsPreferenceItem, newItem: NotificationsPreferenceItem): Boolean {
        return oldItem == newItem
    }
}

class NotificationsPreferencesAdapter(private val listener: NotificationsPreferencesListener) : ListAdapter<NotificationsPreferenceItem, NotificationsPreferencesAdapter.BaseNotificationsPreferenceViewHolder>(diffUtil) {

    /**
     * The when covers every PreferenceRelationshipType without an else. Because it is used as an
     * expression, it must stay exhaustive: a new enum entry will not compile until it gets a view
     * type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).preferenceRelationshipType) {
            PreferenceRelationshipType.PREFERENCE_TITLE_TYPE -> VIEW_TYPE_PARENT
            PreferenceRelationshipType.PREFERENCE_CHILD_TYPE -> VIEW_TYPE_CHILD
            PreferenceRelationshipType.PREFERENCE_SEPARATOR_TYPE -> VIEW_TYPE_SEPARATOR
            PreferenceRelationshipType.PREFERENCE_ERROR_TYPE -> VIEW_TYPE_ERROR
        }
    }

    /**
     * Separator holders match no branch and keep their inflated layout, since a separator row has
     * no data.
     */
    override fun onBindViewHolder(holder: BaseNotificationsPreferenceViewHolder, position: Int) {
        when (holder) {
            is ParentNotificationsPreferencesViewHolder -> holder.bind(getItem(position))
            is ChildNotificationsPreferencesViewHolder -> holder.bind(getItem(position))
            is ErrorNotificationsPreferencesViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Each layout is inflated with attachToParent set to false because RecyclerView attaches the
     * view itself. The else branch throws for any id other than the four constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNotificationsPreferenceViewHolder {
        return when (viewType) {
            VIEW_TYPE_PARENT -> ParentNotificationsPreferencesViewHolder(
                ItemNotificationPreferenceParentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )

            VIEW_TYPE_CHILD -> ChildNotificationsPreferencesViewHolder(
                ItemNotificationPreferenceChildBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )

            VIEW_TYPE_SEPARATOR -> SeparatorNotificationsPreferencesViewHolder(
                ItemNotificationPreferenceSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            VIEW_TYPE_ERROR -> ErrorNotificationsPreferencesViewHolder(
                ItemNotificationPreferenceErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )

            else -> throw IllegalStateException("ViewType is not supported")
        }
    }

    /**
     * Title row. It shows either a plain bold heading or, when isToggleVisible is true, a tappable
     * switch.
     */
    class ParentNotificationsPreferencesViewHolder(
        itemBinding: ItemNotificationPreferenceParentBinding,
        private val listener: NotificationsPreferencesListener
    ) : BaseNotificationsPreferenceViewHolder(itemBinding.root) {

        private val binding: ItemNotificationPreferenceParentBinding = itemBinding

        /**
         * The handler is set once per holder and reads holder.item at tap time, so it always acts
         * on the row bound most recently.
         */
        init {
            binding.clickableView.setOnClickWithDebounce { onItemClick(this) }
        }

        var item: NotificationsPreferenceItem? = null

        fun bind(item: NotificationsPreferenceItem) {
            this.item = item
            // isToggleVisible is nullable, and null counts as false, so such items are drawn as
            // plain headings.
            if (item.isToggleVisible == true) {
                binding.clickableView.visible()
                binding.notificationPreferencesSw.visible()
                binding.notificationPreferencesTv.gone()

                // The switch is checked only when status is exactly 1. Null, 0 or any other value
                // leaves it off; for example, status 2 shows unchecked.
                binding.notificationPreferencesSw.isChecked = item.status != null && item.status == 1
                // With a name and an "on" description, the switch shows the localized title with
                // that description as a subtitle. With only a name, it shows the title alone. With
                // no name, neither branch runs and the switch keeps the text it had before.
                if (!item.descriptionStatusOn.isNullOrEmpty() && !item.name.isNullOrEmpty()) {
                    FormattingUtils.formatTextViewWithSubtitle(
                        binding.notificationPreferencesSw,
                        DataManager.getInstance().getLocalization(item.name),
                        DataManager.getInstance().getLocalization(item.descriptionStatusOn),
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.app_font_bold)
                    )
                } else if (!item.name.isNullOrEmpty()) {
                    FormattingUtils.formatTextView(
                        binding.notificationPreferencesSw,
                        DataManager.getInstance().getLocalization(item.name),
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.app_font_bold)
                    )
                }

            } else {
                // Hiding clickableView removes the tap target, so a heading row sends no toggle
                // event.
                binding.clickableView.gone()
                binding.notificationPreferencesTv.setTextKey(item.name)
                binding.notificationPreferencesTv.setTypeface(R.font.app_font_bold)
                binding.notificationPreferencesTv.visible()
                binding.notificationPreferencesSw.gone()
            }
        }

        companion object {
            /**
             * The isToggleVisible check is repeated here, so a tap is ignored unless the bound
             * item shows a switch. Nothing is sent if the item or its code is null. The value sent
             * is the inverse of the switch's current state (checked sends false), and the switch
             * itself is not changed here.
             */
            private fun onItemClick(holder: ParentNotificationsPreferencesViewHolder) {
                if (holder.item?.isToggleVisible != true) {
                    return
                }
                holder.item?.code?.let { code ->
                    holder.listener.onNotificationPreferenceClick(!holder.binding.notificationPreferencesSw.isChecked, code)
                }
            }
        }

    }

    /**
     * Child row holding one preference switch. Its subtitle follows the current status, and the
     * row can be shown disabled.
     */
    class ChildNotificationsPreferencesViewHolder(
        itemBinding: ItemNotificationPreferenceChildBinding,
        private val listener: NotificationsPreferencesListener
    ) : BaseNotificationsPreferenceViewHolder(itemBinding.root) {

        private val binding: ItemNotificationPreferenceChildBinding = itemBinding

        init {
            binding.clickableView.setOnClickWithDebounce { onItemClick(this) }
        }

        var item: NotificationsPreferenceItem? = null

        fun bind(item: NotificationsPreferenceItem) {
            this.item = item
            // Status 1 picks descriptionStatusOn. Any other value, null included, picks
            // descriptionStatusOff, which matches the unchecked switch set below.
            if (item.status == 1) {
                if (!item.descriptionStatusOn.isNullOrEmpty() && !item.name.isNullOrEmpty()) {
                    FormattingUtils.formatTextViewWithSubtitle(
                        binding.notificationPreferencesSw,
                        DataManager.getInstance().getLocalization(item.name),
                        DataManager.getInstance().getLocalization(item.descriptionStatusOn),
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.app_font_bold)
                    )
                } else if (!item.name.isNullOrEmpty()) {
                    FormattingUtils.formatTextView(
                        binding.notificationPreferencesSw,
                        DataManager.getInstance().getLocalization(item.name),
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.app_font_bold),
                    )
                }
            } else {
                if (!item.descriptionStatusOff.isNullOrEmpty() && !item.name.isNullOrEmpty()) {
                    FormattingUtils.formatTextViewWithSubtitle(
                        binding.notificationPreferencesSw,
                        DataManager.getInstance().getLocalization(item.name),
                        DataManager.getInstance().getLocalization(item.descriptionStatusOff),
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.app_font_bold)
                    )
                } else if (!item.name.isNullOrEmpty()) {
                    FormattingUtils.formatTextView(
                        binding.notificationPreferencesSw,
                        DataManager.getInstance().getLocalization(item.name),
                        FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.app_font_bold),
                    )
                }
            }

            binding.notificationPreferencesSw.isChecked = item.status != null && item.status == 1

            // When isEnabled is false, both the tap area and the switch are disabled and the row
            // is dimmed to 70% opacity. A disabled clickableView receives no click, so onItemClick
            // does not run.
            binding.clickableView.isEnabled = item.isEnabled
            binding.notificationPreferencesSw.isEnabled = item.isEnabled
            binding.notificationPreferencesSw.alpha = if (item.isEnabled) 1f else 0.7f
        }

        companion object {
            /**
             * Unlike the title row, there is no visibility check. Any tap on a row whose item has
             * a non-null code reports that code with the inverse of the switch state.
             */
            private fun onItemClick(holder: ChildNotificationsPreferencesViewHolder) {
                holder.item?.code?.let { code ->
                    holder.listener.onNotificationPreferenceClick(!holder.binding.notificationPreferencesSw.isChecked, code)
                }
            }
        }

    }

    /**
     * Divider row with no data of its own to show.
     */
    class SeparatorNotificationsPreferencesViewHolder(itemBinding: ItemNotificationPreferenceSeparatorBinding) : BaseNotificationsPreferenceViewHolder(itemBinding.root) {
        fun bind() {
            // Nothing to bind for a separator
        }
    }

    /**
     * Error row. It shows the item's name as its message and asks the listener to retry when the
     * icon is tapped.
     */
    class ErrorNotificationsPreferencesViewHolder(
        itemBinding: ItemNotificationPreferenceErrorBinding,
        private val listener: NotificationsPreferencesListener
    ) : BaseNotificationsPreferenceViewHolder(itemBinding.root) {
        private val binding: ItemNotificationPreferenceErrorBinding = itemBinding

        init {
            binding.notificationPreferenceErrorIv.setOnClickWithDebounce { onRetryClick(this) }
        }

        /**
         * Only item.name is used here. The holder keeps no item, because retry needs no row data.
         */
        fun bind(item: NotificationsPreferenceItem) {
            binding.notificationPreferenceErrorTv.setTextKey(item.name)
        }

        companion object {
            private fun onRetryClick(holder: ErrorNotificationsPreferencesViewHolder) {
                holder.listener.onErrorRetry()
            }
        }
    }

    /**
     * Common supertype that lets the adapter handle all four row holders as a single ViewHolder
     * type.
     */
    abstract class BaseNotificationsPreferenceViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
