/*
 * Shows a screen of four information and legal links and forwards each tap to the host through
 * AccountMenuInfoFragmentListener. The listener comes from getFragmentListener inside
 * checkFragmentListenerImplementation. The view binding is built in onViewCreated only after
 * super.onViewCreated has returned, and it binds to the content root that the base class provides.
 * Each tap is a no-op while no listener is attached.
 */
package com.cymerio.android.ui.customer.info

import android.os.Bundle
import android.view.View
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.FragmentAccountMenuTermsConditionsBinding

class AccountMenuTermsConditionsFragment : BaseFragment() {

    private var listener: AccountMenuInfoFragmentListener? = null

    private lateinit var viewBinding: FragmentAccountMenuTermsConditionsBinding

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.fragment_account_menu_terms_conditions
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.terms_and_conditions_title)
    }

    override fun checkFragmentListenerImplementation() {
        // The cast to a nullable type passes a null result through, but it still throws
        // ClassCastException when the returned object is non-null and does not implement the
        // interface.
        listener = getFragmentListener() as AccountMenuInfoFragmentListener?
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // This binds to the existing content root instead of inflating, so the layout from
        // onGetFragmentLayoutId must contain the aboutUs, privacyPolicy, termsOfUse and
        // termsOfSupply views.
        viewBinding = FragmentAccountMenuTermsConditionsBinding.bind(requireContentRoot())
        viewBinding.aboutUs.setOnClickListener {
            // Each handler reads listener when the tap happens, not when the handler is set up, so
            // a listener assigned later is still used.
            this@AccountMenuTermsConditionsFragment.listener?.onAboutUsClick()
        }
        viewBinding.privacyPolicy.setOnClickListener {
            this@AccountMenuTermsConditionsFragment.listener?.onPrivacyPolicyClick()
        }
        viewBinding.termsOfUse.setOnClickListener {
            this@AccountMenuTermsConditionsFragment.listener?.onTermsOfUseClick()
        }
        viewBinding.termsOfSupply.setOnClickListener {
            this@AccountMenuTermsConditionsFragment.listener?.onTermsOfSupplyClick()
        }
    }

    interface AccountMenuInfoFragmentListener {
        fun onAboutUsClick()
        fun onPrivacyPolicyClick()
        fun onTermsOfUseClick()
        fun onTermsOfSupplyClick()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AccountMenuTermsConditionsFragment {
            return AccountMenuTermsConditionsFragment()
        }
    }
}
