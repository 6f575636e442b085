/*
 * A compound view that inflates a row of Facebook, Google and Apple logo buttons and sends each
 * tap to one listener. Callers can show or hide each button on its own. They can start the loading
 * state on one button, chosen by a numeric social type, and stop it on all three together. The
 * binding is created in the constructor before any click handlers are attached.
 */
package com.cymerio.android.ui.customer.authentication.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.databinding.AuthenticationOtherSocialNetworksViewBinding
import com.cymerio.android.utils.extensions.setVisible

class AuthenticationOtherSocialNetworksView : FrameLayout
{
	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	// The two shorter constructors delegate here, so inflation and click binding happen once
	// whichever constructor is used.
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	{
		// Passing attachToRoot true adds the inflated layout as a child of this FrameLayout. This
		// must run before init(), because bindClickListeners reads binding.
		binding = AuthenticationOtherSocialNetworksViewBinding.inflate(LayoutInflater.from(context), this, true)
		init()
	}

	private lateinit var binding: AuthenticationOtherSocialNetworksViewBinding
	private var listener: AuthenticationSocialNetworksViewListener? = null

	private fun init()
	{
		bindClickListeners()
	}

	private fun bindClickListeners()
	{
		// Taps made before a listener is set are ignored rather than queued.
		binding.pibLogoFacebook.setOnClickListener(OnClickListener { v ->
			if (listener != null)
			{
				listener!!.onFacebookLoginSelected()
			}
		})
		binding.pibLogoGoogle.setOnClickListener(OnClickListener { v ->
			if (listener != null)
			{
				listener!!.onGoogleLoginSelected()
			}
		})
		binding.pibLogoApple.setOnClickListener(OnClickListener { v ->
			if (listener != null)
			{
				listener!!.onAppleLoginSelected()
			}
		})
	}

	fun setAuthenticationSocialNetworksViewListener(newListener: AuthenticationSocialNetworksViewListener)
	{
		// Replaces any earlier listener, so only the last one set receives taps.
		this.listener = newListener
	}

	fun showAppleOption(isVisible: Boolean)
	{
		binding.pibLogoApple.setVisible(isVisible)
	}

	fun showFacebookOption(isVisible: Boolean)
	{
		binding.pibLogoFacebook.setVisible(isVisible)
	}

	fun showGoogleOption(isVisible: Boolean)
	{
		binding.pibLogoGoogle.setVisible(isVisible)
	}

	// Social types: 1 = Facebook, 2 = Google, 3 = Apple
	fun startLoadingOnSocialNetworkType(socialType: Int)
	{
		// For example, socialType 2 starts loading only on the Google button. Values other than 1
		// to 3 match no branch and change nothing.
		when(socialType)
		{
			1 -> binding.pibLogoFacebook.startLoading()
			2 -> binding.pibLogoGoogle.startLoading()
			3 -> binding.pibLogoApple.startLoading()
		}
	}

	// Stops all three buttons whichever one was started, so callers don't need to remember the
	// type they passed.
	fun stopLoading()
	{
		binding.pibLogoFacebook.stopLoading()
		binding.pibLogoGoogle.stopLoading()
		binding.pibLogoApple.stopLoading()
	}
}
