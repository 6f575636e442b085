/*
 * Bottom sheet that introduces the assistant chat with a styled title, a list of tutorial items
 * and a chat button. newInstance stores the touch point in the arguments, and every analytics
 * event and the fragment result read it back from there. A display event is sent once the view is
 * created. The chat button posts a fragment result, dismisses the sheet, then reports a chat
 * event. A hide event is sent on dismissal only when isDismissedByUser is true.
 */
package com.cymerio.android.ui.aichat.intro

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.ThemeManager
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.AiChatFragmentIntroBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.utils.FormattingUtilsKt

class AiChatIntroBottomSheetFragment : ViewBindingBottomSheetDialogFragment<AiChatFragmentIntroBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AiChatFragmentIntroBinding
        get() = AiChatFragmentIntroBinding::inflate

    override fun isSkipCollapsed() = true
    override fun forceRoundedCornersWhenExpanded() = true

    /**
     * Read from the arguments on every access. It is null when newInstance was given null or the
     * fragment has no arguments.
     */
    private val assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint?
        get() = arguments?.getParcelable<FdAppAnalytics.AssistantTouchPoint>(ASSISTANT_TOUCH_POINT)

    companion object {
        const val AI_INTRO_REQUEST_KEY = "ai_intro_request_key"
        private const val ASSISTANT_TOUCH_POINT = "assistant_touchpoint"

        @JvmStatic
        fun newInstance(assistantTouchPoint: FdAppAnalytics.AssistantTouchPoint?) = AiChatIntroBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ASSISTANT_TOUCH_POINT, assistantTouchPoint)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The two colour arguments depend on the theme: light mode passes PeriwinkleGradient
            // then Periwinkle, and dark mode passes Periwinkle then periwinkle_gradient_dark.
            chatTitleTextView.text = FormattingUtilsKt.getTextWithSuffix(
                DataManager.getInstance().getLocalization(R.string.assistant_intro_title),
                DataManager.getInstance().getLocalization(R.string.assistant_intro_title_ai_word),
                if (ThemeManager.isLightModeOn()) R.color.PeriwinkleGradient else R.color.Periwinkle,
                if (!ThemeManager.isLightModeOn()) R.color.periwinkle_gradient_dark else R.color.Periwinkle,
                true
            )
            introTutorialRecyclerView.adapter = AiChatTutorialAdapter()
            introTutorialRecyclerView.layoutManager = LinearLayoutManager(introTutorialRecyclerView.context)
            chatButton.setOnClickListener {
                Bundle().apply {
                    putParcelable(ASSISTANT_TOUCH_POINT, assistantTouchPoint)

                    // The result is posted under AI_INTRO_REQUEST_KEY before dismiss(), and it
                    // carries the same touch point the sheet was opened with.
                    setFragmentResult(AI_INTRO_REQUEST_KEY, this)
                }
                dismiss()
                FdFirebaseAnalyticsGa4.sendAssistantInteractionEvent(
                    assistantTouchPoint,
                    FdAppAnalytics.AssistantOnboarding.ONBOARDING_POPUP_CHAT,
                    null,
                    null,
                    null
                )
            }
        }
        // Runs on every onViewCreated, so a recreated view reports the display event again.
        FdFirebaseAnalyticsGa4.sendAssistantInteractionEvent(
            assistantTouchPoint,
            FdAppAnalytics.AssistantOnboarding.ONBOARDING_POPUP_DISPLAY,
            null,
            null,
            null
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissals not counted by isDismissedByUser send no event from here.
        if (isDismissedByUser) {
            FdFirebaseAnalyticsGa4.sendAssistantInteractionEvent(
                assistantTouchPoint,
                FdAppAnalytics.AssistantOnboarding.ONBOARDING_POPUP_HIDE,
                null,
                null,
                null
            )
        }
    }

}
