package com.cymerio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * BaseFragment whose view comes from a generated view binding. Subclasses hand over the binding's
 * inflate function (for example FooBinding::inflate); the binding lives from onCreateView to
 * onDestroyView and is read through viewBinding.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var binding: VB? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Valid between onCreateView and onDestroyView.
     */
    val viewBinding: VB
        get() = binding ?: throw IllegalStateException("View binding is used outside the view lifecycle of ${javaClass.simpleName}")

    /**
     * The layout comes from the binding, so there is no layout id.
     */
    override fun onGetFragmentLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingInflater(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
