/*
 * Draws each strength rule as a bar whose background is the rule's own color once it is met, and
 * colorOnPrimary otherwise. Rows are diffed the same way as in PasswordChecksAdapter, by message
 * first and then by full equality.
 */
package com.cymerio.android.utils.password

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.databinding.ItemPasswordStrengthBinding
import com.cymerio.android.ui.base.BaseAdapter

class PasswordStrengthAdapter : BaseAdapter<PasswordRule, ItemPasswordStrengthBinding>(
    diffUtil = createDiffCallback()
) {
    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemPasswordStrengthBinding {
        return ItemPasswordStrengthBinding.inflate(
            layoutInflater,
            parent,
            attachToParent
        )
    }

    override fun bind(binding: ItemPasswordStrengthBinding, item: PasswordRule) {
        // The default colorRes applies here, so unmet bars get colorOnPrimary, while the label in
        // PasswordCheckView falls back to secondary_40.
        binding.passwordStrength.setBackgroundColor(item.getColorOrDefault(binding.passwordStrength.context))
    }
}

/**
 * Being file-private, this function does not clash with the same-named one in
 * PasswordChecksAdapter.kt.
 */
private fun createDiffCallback() = object : DiffUtil.ItemCallback<PasswordRule>() {
    override fun areItemsTheSame(
        oldItem: PasswordRule,
        newItem: PasswordRule
    ): Boolean {
        return oldItem.message == newItem.message
    }

    override fun areContentsTheSame(
        oldItem: PasswordRule,
        newItem: PasswordRule
    ): Boolean {
        return oldItem == newItem
    }

}
