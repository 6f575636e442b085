/*
 * Registration screen that promotes eMAG sign-in and shows only the eMAG social network view.
 * onViewCreated binds the layout root first and then calls setData, which loads the configured
 * logo and picks which benefits the eMAG view lists based on the locale. The binding is lateinit,
 * so reading emagSocialNetworkView before onViewCreated throws
 * UninitializedPropertyAccessException.
 */
package com.cymerio.android.ui.customer.authentication.register

import android.os.Bundle
import android.view.View

import com.cymerio.android.R
import com.cymerio.android.databinding.AuthenticationRegisterPromoteEmagFragmentBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.ui.customer.authentication.AuthenticationAnalytics
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFlowListener
import com.cymerio.android.ui.customer.authentication.config.AuthenticationConfigHelper
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView
import com.cymerio.android.ui.customer.authentication.social.AuthenticationOtherSocialNetworksView
import com.cymerio.android.utils.SettingsUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationRegisterPromoteEmagFragment :
        Hilt_AuthenticationRegisterPromoteEmagFragment() {

    private lateinit var binding: AuthenticationRegisterPromoteEmagFragmentBinding
    private lateinit var flowListener: AuthenticationContainerFlowListener

    /**
     * This screen has no other social networks view, so null is always returned.
     */
    override val otherSocialNetworksView: AuthenticationOtherSocialNetworksView? get() {
        return null
    }

    override val emagSocialNetworkView: AuthenticationEmagSocialNetworkView get() {
        return binding.authRegisterEmagInputEmagSocialNetwork
    }

    /**
     * Logs the click with this screen's tag before the inherited login handling runs.
     */
    override fun onEmagLoginSelected() {
        AuthenticationAnalytics.onEmagLoginClick("registerWithEmagScreen")
        super.onEmagLoginSelected()
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.authentication_register_promote_emag_fragment
    }

    override fun checkFragmentListenerImplementation() {
        super.checkFragmentListenerImplementation()
        // Throws ClassCastException if the host listener does not implement
        // AuthenticationContainerFlowListener.
        flowListener = getFragmentListener<Any?>() as AuthenticationContainerFlowListener
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AuthenticationRegisterPromoteEmagFragmentBinding.bind(requireContentRoot())

        setData()
    }

    /**
     * The locale match ignores case, so ro_RO or RO_ro shows BenefitsState.ALL, while any other
     * locale, such as en_US, shows FD_EMAG.
     */
    override fun setData() {
        super.setData()

        // No image is requested when no URL is configured; a failed load shows no_jersey_icon
        // instead.
        AuthenticationConfigHelper.getAuthenticationFlowImageUrl()?.let {
            FdImageLoader.with(binding.authRegisterEmagInputLogo).load(it).error(R.drawable.no_jersey_icon).into(binding.authRegisterEmagInputLogo)
        }

        "ro_RO".equals(SettingsUtils.getFdLocale(), ignoreCase = true).also { isRomanianLocale ->
            emagSocialNetworkView.showBenefitsFor(
                if (isRomanianLocale) AuthenticationEmagSocialNetworkView.BenefitsState.ALL
                else AuthenticationEmagSocialNetworkView.BenefitsState.FD_EMAG
            )
        }

    }

    companion object {
        /**
         * Takes no arguments, so every instance starts with the same state.
         */
        fun newInstance(): AuthenticationRegisterPromoteEmagFragment {
            return AuthenticationRegisterPromoteEmagFragment()
        }
    }
}
