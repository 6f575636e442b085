/*
 * Base screen for signing in through social providers. Subclasses supply the two option views, and
 * this class wires them to a shared view model. A tap on a provider arrives through the listener
 * callbacks, which start a spinner and hand the view model to that provider's manager. Results
 * come back as view-model events observed in observeViewModel, which update the views or forward
 * navigation to the container's flow listener. The observers must be registered in onViewCreated
 * before setData asks the view model for provider availability.
 */
package com.cymerio.android.ui.customer.authentication

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.content.DataManager
import com.cymerio.android.social.AManager
import com.cymerio.android.social.EmagManager
import com.cymerio.android.social.FbManager
import com.cymerio.android.social.GCredentialManager
import com.cymerio.android.social.GManager
import com.cymerio.android.ui.customer.authentication.social.AuthenticationEmagSocialNetworkView
import com.cymerio.android.ui.customer.authentication.social.AuthenticationOtherSocialNetworksView
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewListener
import com.cymerio.android.ui.customer.authentication.social.AuthenticationSocialNetworksViewModel
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class AuthenticationBaseSocialNetworksFragment : Hilt_AuthenticationBaseSocialNetworksFragment(), AuthenticationSocialNetworksViewListener {

	/**
	 * Set only by checkFragmentListenerImplementation. Any navigation event that fires before that
	 * call throws UninitializedPropertyAccessException, because the property is lateinit.
	 */
	private lateinit var flowListener: AuthenticationContainerFlowListener

	/**
	 * Scoped to this fragment through viewModels(). It is also handed to each provider manager,
	 * which reports its result back into it.
	 */
	private val viewModel: AuthenticationSocialNetworksViewModel by viewModels()

	/**
	 * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are registered
	 * again on the next onViewCreated.
	 */
	private fun observeViewModel() {
		with( viewModel ) {
			onShowEmagLoginOptionEvent.observe(viewLifecycleOwner) {
				// The same visibility flag drives both the Emag view and the subclass hook, so
				// overriding onEmagVisibilityChanged lets a subclass follow it.
				emagSocialNetworkView?.showEmagOption(it!!)
				onEmagVisibilityChanged(it!!)
			}
			onShowFacebookLoginOptionEvent.observe(viewLifecycleOwner) {
				otherSocialNetworksView?.showFacebookOption(it!!)
			}

			onShowGoogleLoginOptionEvent.observe(viewLifecycleOwner) {
				otherSocialNetworksView?.showGoogleOption(it!!)
			}

			onShowAppleLoginOptionEvent.observe(viewLifecycleOwner) {
				otherSocialNetworksView?.showAppleOption(it!!)
			}

			// Only a successful result acts here. It passes the customer's email and the merged
			// cart to the flow listener, with null as the third argument.
			onLoginSuccessWithSocialEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<CustomerLoginSocialResponseData>() {
				override fun onError(error: FdApiError) {
				}

				override fun onAvailable(data: CustomerLoginSocialResponseData, updating: Boolean) {
					flowListener.onLoginSuccessWithSocial(data.customer.email, data.mergedCart, null)
				}

				override fun onUnavailable(loading: Boolean) {
				}
			})

			// Each action-required event sends the user to a different container screen. The flow
			// listener performs the navigation, not this fragment.
			onShowActionRequiredRegisterWithEmagEvent.observe(viewLifecycleOwner, {
				flowListener.onSocialGoToRegisterWithEmagScreen()
			})

			onShowActionRequiredTermsAndConditionsEvent.observe(viewLifecycleOwner, {
				flowListener.onSocialGoToTermsAndConditionsScreen(it.socialToken, it.socialType)
			})

			onShowActionRequiredAssociateEvent.observe(viewLifecycleOwner, {
				flowListener.onSocialGoToSocialAssociationScreen(it.initialCustomerSocialLoginResponseData)
			})

			// showPopup chooses between a blocking popup with an OK button and a plain message.
			// Either way the text is looked up by key through DataManager localization.
			onShowErrorEvent.observe(viewLifecycleOwner) {
				if (it.showPopup) {
					requireBaseActivity().showPopUp(1001, null, DataManager.getInstance().getLocalization(it.errorMessage), true, R.string.common_ok)
				}
				else {
					requireBaseActivity().showMessage(DataManager.getInstance().getLocalization(it.errorMessage))
				}
			}

			// Keeps the spinners of both views in step with the login request's resource state.
			onShowLoadingLoginEvent.observe(viewLifecycleOwner, object : FdApiResourceObserver<Any>() {
				override fun onError(error: FdApiError) {
					otherSocialNetworksView?.stopLoading()
					emagSocialNetworkView?.stopLoading()
				}

				override fun onAvailable(data: Any, updating: Boolean) {
					// A result that is still updating leaves the spinner running, so it clears
					// only on the final result.
					if (!updating) {
						otherSocialNetworksView?.stopLoading()
						emagSocialNetworkView?.stopLoading()
					}
				}

				// While loading, both views show the spinner for type 4, the same value
				// onEmagLoginSelected passes to the developer-option check. That branch starts no
				// spinner of its own.
				override fun onUnavailable(loading: Boolean) {
					if (loading) {
						otherSocialNetworksView?.startLoadingOnSocialNetworkType(4)
						emagSocialNetworkView?.startLoadingOnSocialNetworkType(4)
					}
					else {
						otherSocialNetworksView?.stopLoading()
						emagSocialNetworkView?.stopLoading()
					}
				}
			})
		}
	}

	/**
	 * The container is expected to implement AuthenticationContainerFlowListener. Any other
	 * listener makes this cast throw ClassCastException.
	 */
	override fun checkFragmentListenerImplementation() {
		flowListener = getFragmentListener<Any?>() as AuthenticationContainerFlowListener
	}

	override fun onAppleLoginSelected() {
		// Nothing starts unless isAskToChangeDeveloperOptionRequired returns false. Each provider
		// passes its own type, which is also the value used for its spinner.
		if( !isAskToChangeDeveloperOptionRequired( "3" ) ) {
			otherSocialNetworksView?.startLoadingOnSocialNetworkType(3)
			emagSocialNetworkView?.startLoadingOnSocialNetworkType(3)
			AManager.getInstance().connectSocialAccount( requireBaseActivity(), viewModel )
		}
	}

	override fun onEmagLoginSelected() {
		if( !isAskToChangeDeveloperOptionRequired( "4" ) ) {
			EmagManager.connectSocialAccount( requireBaseActivity(), viewModel )
		}
	}

	override fun onFacebookLoginSelected() {
		if( !isAskToChangeDeveloperOptionRequired( "1" ) ) {
			otherSocialNetworksView?.startLoadingOnSocialNetworkType(1)
			emagSocialNetworkView?.startLoadingOnSocialNetworkType(1)
			FbManager.getInstance().connectSocialAccount( requireBaseActivity(), viewModel )
		}
	}

	override fun onGoogleLoginSelected() {
		if( !isAskToChangeDeveloperOptionRequired( "2" ) ) {
			otherSocialNetworksView?.startLoadingOnSocialNetworkType(2)
			emagSocialNetworkView?.startLoadingOnSocialNetworkType(2)

			// A remote-config flag picks the Google sign-in path. The credential-manager path
			// receives only the view model, without the activity.
			if(FirebaseRemoteConfig.getInstance().getBoolean("enable_google_auth_credential_manager")) {
				GCredentialManager.getInstance().connectSocialAccount( viewModel )
			}
			else {
				GManager.getInstance().connectSocialAccount( requireBaseActivity(), viewModel )
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeViewModel()
	}

	/**
	 * Subclasses call this once their views exist. Null views are skipped by the safe calls. The
	 * availability it requests comes back through the show-option events observed above.
	 */
	open fun setData() {
		otherSocialNetworksView?.setAuthenticationSocialNetworksViewListener( this )
		emagSocialNetworkView?.setAuthenticationSocialNetworksViewListener( this )
		viewModel.loadSocialNetworksAvailability()
	}

	/**
	 * Either view may be null, and every call on them here is then skipped.
	 */
	abstract val otherSocialNetworksView: AuthenticationOtherSocialNetworksView?

	abstract val emagSocialNetworkView: AuthenticationEmagSocialNetworkView?

	open fun onEmagVisibilityChanged(isVisible: Boolean) {}

}
