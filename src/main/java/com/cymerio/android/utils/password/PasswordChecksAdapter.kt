/*
 * Binds each check rule to one row whose text, text color and compound-drawable tint switch
 * between two colors depending on whether the rule is met. The diff callback treats rules with the
 * same message as the same row and rebinds that row when any field differs, including
 * isConditionMet.
 */
package com.cymerio.android.utils.password

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.R
import com.cymerio.android.databinding.ItemPasswordCheckBinding
import com.cymerio.android.ui.base.BaseAdapter

class PasswordChecksAdapter : BaseAdapter<PasswordRule, ItemPasswordCheckBinding>(
    diffUtil = createDiffCallback()
) {
    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemPasswordCheckBinding {
        return ItemPasswordCheckBinding.inflate(
            layoutInflater,
            parent,
            attachToParent
        )
    }

    override fun bind(binding: ItemPasswordCheckBinding, item: PasswordRule) {
        // One color drives both the text and the drawable tint, so the icon and the text always
        // change together.
        val forgroundColor = if (item.isConditionMet) {
            binding.passwordCheck.context.getColor(R.color.success_red_60)
        } else {
            binding.passwordCheck.context.getColor(R.color.secondary_40)
        }
        binding.passwordCheck.run {
            setTextKey(item.message)
            setTextColor(forgroundColor)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(forgroundColor))
        }
    }
}

private fun createDiffCallback() = object : DiffUtil.ItemCallback<PasswordRule>() {
    override fun areItemsTheSame(
        oldItem: PasswordRule,
        newItem: PasswordRule
    ): Boolean {
        // Two rules that share a message, or that both have a null message, count as the same item
        // for DiffUtil.
        return oldItem.message == newItem.message
    }

    override fun areContentsTheSame(
        oldItem: PasswordRule,
        newItem: PasswordRule
    ): Boolean {
        return oldItem == newItem
    }

}
