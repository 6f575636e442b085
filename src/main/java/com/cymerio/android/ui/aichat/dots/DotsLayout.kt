/*
 * Shows three dots that play the same animation resource. Each time the view is attached to a
 * window, it loads a fresh animation for each dot and starts them with staggered, random delays.
 */
package com.cymerio.android.ui.aichat.dots

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AiChatLayoutDotsBinding
import kotlin.random.Random

class DotsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent set to true, so the dot views become children of this layout as
     * soon as it is constructed.
     */
    private val binding: AiChatLayoutDotsBinding = AiChatLayoutDotsBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val resId = R.anim.ai_chat_dots
        // Each dot needs its own instance because startOffset is set per dot. If one Animation
        // were shared, all three dots would get the last offset assigned.
        val animationDot1 = AnimationUtils.loadAnimation(context, resId)
        val animationDot2 = AnimationUtils.loadAnimation(context, resId)
        val animationDot3 = AnimationUtils.loadAnimation(context, resId)

        // Random start offsets so the dots don't pulse in sync
        animationDot1.startOffset = Random.nextLong(500)
        // nextLong(bound) returns a value from 0 up to bound minus 1, so dot2's delay is always
        // the shortest range, 0 to 199 ms.
        animationDot2.startOffset = Random.nextLong(200)
        animationDot3.startOffset = Random.nextLong(700)

        binding.dot1.startAnimation(animationDot1)
        binding.dot2.startAnimation(animationDot2)
        binding.dot3.startAnimation(animationDot3)
    }
}
