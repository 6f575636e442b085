/*
 * A FrameLayout that inflates its binding, starts with the classic disclaimer showing, and
 * forwards taps on its connect button to a listener set from outside. showBenefitsFor chooses
 * which of the two disclaimer containers is visible. For the promote variants it also sets the
 * headline text key and loads the matching drawable with Glide. showEmagOption shows or hides the
 * whole view together with the button and tvTryGenius, and the loading calls drive the button's
 * progress state.
 */
package com.cymerio.android.ui.customer.authentication.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.cymerio.android.R
import com.cymerio.android.databinding.AuthenticationEmagSocialNetworkViewBinding
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible

class AuthenticationEmagSocialNetworkView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before initDefaults reads it, so it is set before any public method can
     * run.
     */
    private lateinit var binding: AuthenticationEmagSocialNetworkViewBinding

    /**
     * Each value maps to one branch of showBenefitsFor; only ALL and FD_EMAG show the promote
     * disclaimer.
     */
    enum class BenefitsState{ALL, FD_EMAG,NONE,WITH_OUT_DISCLAMER}

    /**
     * Stays null until a listener is set; taps before then do nothing because of the safe call.
     */
    private var socialNetworksViewListener: AuthenticationSocialNetworksViewListener? = null


    init{
        binding = AuthenticationEmagSocialNetworkViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Must follow the inflation, because showBenefitsFor and bindClickListeners both use
        // binding.
        initDefaults()
    }

    private fun initDefaults(){
        showBenefitsFor(BenefitsState.NONE)
        bindClickListeners()
    }

    private fun bindClickListeners(){
        binding.btnAuthEmailConnectWithEmag.setOnClickListener {
            socialNetworksViewListener?.onEmagLoginSelected()
        }
    }

    fun setAuthenticationSocialNetworksViewListener(newListener: AuthenticationSocialNetworksViewListener){
        socialNetworksViewListener = newListener
    }

    /**
     * Each branch touches only the views it names. NONE and WITH_OUT_DISCLAMER leave the earlier
     * headline text and logo in place, hidden inside the gone promote container.
     */
    fun showBenefitsFor(benefitsState: BenefitsState){

        when(benefitsState){

            BenefitsState.ALL -> {
                binding.clAuthEmagClassicDisclaimer.gone()
                binding.clAuthEmagPromoteDisclaimer.visible()
                binding.tvTryGeniusInAllApps.setTextKey(R.string.authentication_start_using_emag_in)
                Glide.with(binding.ivLogoAllApps).load(R.drawable.img_emag_genius_small).into(binding.ivLogoAllApps)
            }

            BenefitsState.FD_EMAG -> {
                binding.clAuthEmagClassicDisclaimer.gone()
                binding.clAuthEmagPromoteDisclaimer.visible()
                binding.tvTryGeniusInAllApps.setTextKey(R.string.authentication_start_using_fd_emag_in)
                Glide.with(binding.ivLogoAllApps).load(R.drawable.img_emag_genius).into(binding.ivLogoAllApps)
            }

            BenefitsState.NONE -> {
                binding.clAuthEmagClassicDisclaimer.visible()
                binding.clAuthEmagPromoteDisclaimer.gone()
            }

            BenefitsState.WITH_OUT_DISCLAMER -> {
                binding.clAuthEmagClassicDisclaimer.gone()
                binding.clAuthEmagPromoteDisclaimer.gone()
            }
        }
    }


    fun showEmagOption(isVisible: Boolean){
        // Applied to the view itself, so the disclaimers follow the same visibility as the button
        // and tvTryGenius.
        setVisible(isVisible)
        binding.btnAuthEmailConnectWithEmag.setVisible(isVisible)
        binding.tvTryGenius.setVisible(isVisible)
    }

    fun startLoadingOnSocialNetworkType(socialType: Int){
        // Only socialType 4 starts the button's loading and other values are ignored, while
        // stopLoading stops it with no such check.
        if(socialType == 4){
            binding.btnAuthEmailConnectWithEmag.startLoading()
        }
    }

    fun stopLoading(){
        binding.btnAuthEmailConnectWithEmag.stopLoading()
    }

}
