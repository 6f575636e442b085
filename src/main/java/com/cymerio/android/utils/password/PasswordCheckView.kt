/*
 * Shows a list of password check rules and a row of strength bars, both of which update each time
 * a password is checked. On creation it loads both rule lists from PasswordStrengthConfigHelper,
 * or sample rules in the layout editor, and hands them to two RecyclerView adapters. It also hides
 * the title and the strength group when their data is empty. Each isValidPassword call tests every
 * rule's regex against the password, resubmits fresh copies to the adapters, sets the strength
 * label from the first met strength rule, and reports whether all check rules match.
 */
package com.cymerio.android.utils.password

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.ViewPasswordCheckBinding
import com.cymerio.android.utils.extensions.addItemDecoration
import com.cymerio.android.utils.extensions.setVisible
import java.util.ArrayList
import java.util.regex.Pattern

class PasswordCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var binding: ViewPasswordCheckBinding
    private val checksAdapter = PasswordChecksAdapter()
    private val strengthAdapter = PasswordStrengthAdapter()

    /**
     * Each update replaces this list with new PasswordRule copies rather than mutating it, so the
     * adapter's DiffUtil compares distinct old and new items.
     */
    private var checkRules: List<PasswordRule>
    private var strengthRules: List<PasswordRule>

    init {
        binding = ViewPasswordCheckBinding.inflate(LayoutInflater.from(context), this, true)

        checkRules = if (isInEditMode)
            listOf(PasswordRule(message = "Rule no 1", isConditionMet = true), PasswordRule(message = "Rule no 2"))
        else
            PasswordStrengthConfigHelper.rules

        strengthRules = if (isInEditMode)
            listOf(PasswordRule(message = "Strength 1", isConditionMet = true), PasswordRule(message = "Strength 2"))
        else
            PasswordStrengthConfigHelper.strengthRules

        binding.passwordStrengthGroup.setVisible(strengthRules.isNotEmpty())
        binding.passwordStrengthRv.run {
            adapter = strengthAdapter
            itemAnimator = null
            addItemDecoration(R.drawable.space_2dp, RecyclerView.HORIZONTAL)
        }
        binding.passwordChecksRv.run {
            adapter = checksAdapter
            itemAnimator = null
        }

        val title = if (binding.passwordChecksTitle.isInEditMode) "Password Checks Title" else PasswordStrengthConfigHelper.checksTitle

        if (checkRules.isNotEmpty() && title.isNotEmpty()) {
            binding.passwordChecksTitle.setTextKey(title)
        } else {
            binding.passwordChecksTitle.visibility = GONE
        }

        // A null password makes both branches pass false, so the view starts out not visible until
        // a non-empty password is checked.
        setRootViewVisibility(null)

        submitChecks(checkRules)
        submitStrength(strengthRules)
    }

    private fun submitChecks(list: List<PasswordRule>) {
        checksAdapter.submitList(list)
    }

    private fun submitStrength(list: List<PasswordRule>) {
        strengthAdapter.submitList(list)
    }

    /**
     * A null regex counts as unmet. The pattern is compiled on every call and must match the whole
     * password, not just a substring.
     */
    private fun matchesRegex(regex: String?, text: String): Boolean {
        return regex?.let {
            Pattern.compile(regex).matcher(text).matches()
        } ?: run {
            false
        }
    }

    private fun updateChecks(password: String) {
        // Builds a new list in the same order with a recomputed flag per rule; for example, a rule
        // with regex ".{8,}" is met for "abcdefgh" and unmet for "abc".
        checkRules = ArrayList<PasswordRule>().apply {
            checkRules.forEach { rule ->
                add(
                    rule.copy(isConditionMet = matchesRegex(rule.regex, password))
                )
            }
        }
        submitChecks(checkRules)
    }

    private fun updateStrength(password: String) {
        strengthRules = ArrayList<PasswordRule>().apply {
            strengthRules.forEach { rule ->
                add(
                    rule.copy(isConditionMet = matchesRegex(rule.regex, password))
                )
            }
        }.also { rules ->
            // The label reflects the first strength rule the password satisfies
            rules.firstOrNull { rule ->
                rule.isConditionMet
            }?.let {
                // If no strength rule matches, the label keeps its previous text and color.
                binding.passwordStrengthLabel.run {
                    setTextKey(it.message)
                    setTextColor(it.getColorOrDefault(context, R.color.secondary_40))
                }
            }
        }
        submitStrength(strengthRules)
    }

    private fun setRootViewVisibility(password: String?) {
        if (checkRules.isEmpty() && strengthRules.isEmpty()) {
            binding.root.setVisible(false)
        } else {
            binding.root.setVisible(!password.isNullOrEmpty())
        }
    }

    /**
     * A null password returns false without touching the view. Otherwise visibility is refreshed
     * and both lists are re-evaluated, and the result is true only if every check rule matched, so
     * strength rules never affect validity and an empty check list yields true.
     */
    fun isValidPassword(password: String?): Boolean {
        if (password == null)
            return false

        setRootViewVisibility(password)

        updateChecks(password)
        updateStrength(password)

        return checkRules.all {
            it.isConditionMet
        }
    }
}
