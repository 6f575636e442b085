/*
 * Shows a two-column grid of categories for one tag id, read from a CategoriesViewModel that is
 * shared at activity scope. newInstance stores the tag id in the arguments and onCreate reads it
 * back. onViewCreated builds the binding and adapter before it starts observing and asks the view
 * model to load, so both exist when the first result arrives. The observer drives the loading
 * layout, the swipe-refresh spinner and the adapter, while item clicks go from the adapter to the
 * host's CategoriesFragmentListener. Swipe refresh and the error retry both reload the same tag.
 */
package com.cymerio.android.section.shop.categories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.databinding.ShopFragmentCategoriesBinding
import com.cymerio.android.section.shop.categories.viewmodel.CategoriesViewModel
import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement
import com.cymerio.android.section.shop.categories.viewmodel.CategoryItem
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoriesFragment
    : Hilt_CategoriesFragment() {

    companion object {
        @JvmStatic
        fun newInstance(tagId: Long): CategoriesFragment {
            val fragment = CategoriesFragment()
            val args = Bundle()
            args.putLong("tag_id", tagId)
            fragment.arguments = args
            return fragment
        }
    }

    interface CategoriesFragmentListener {
        fun onCategoryItemClick(categoryItem: CategoryItem)
    }

    private lateinit var fragmentListener: CategoriesFragmentListener

    private lateinit var viewBinding: ShopFragmentCategoriesBinding

    // activityViewModels scopes the view model to the host activity, so it outlives this
    // fragment's view and its state is shared with anything else in that activity that uses the
    // same type.
    private val viewModelLazy = activityViewModels<CategoriesViewModel>()

    // Stays 0 until onCreate runs, and Bundle.getLong also returns 0 when the key is absent.
    private var tagId: Long = 0

    private val viewModel: CategoriesViewModel get() = viewModelLazy.value

    override fun checkFragmentListenerImplementation() {
        // The `as` cast throws if the listener returned by getFragmentListener is not a
        // CategoriesFragmentListener.
        fragmentListener = getFragmentListener() as CategoriesFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, for example without going through newInstance.
        tagId = requireArguments().getLong("tag_id")
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.shop_fragment_categories
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(savedInstanceState)
        observeCategories()
        // Runs after the observer is attached, with false as the second argument, while refresh
        // and retry leave that argument at its default.
        viewModel.loadCategories(tagId, false)
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.categories_default_title)
    }

    private fun observeCategories() {
        viewModel.getCategories().observe(viewLifecycleOwner,
            object : FdApiResourceObserver<List<CategoryElement>>() {
                override fun onAvailable(data: List<CategoryElement>, updating: Boolean) {
                    viewBinding.categoriesLoadingLayout.stopLoading()
                    // The swipe spinner is set from updating on every delivery, so it turns off on
                    // the first delivery whose updating flag is false.
                    viewBinding.categoriesSwipeRefreshLayout.isRefreshing = updating

                    // This cast relies on setupViews having installed a CategoriesAdapter before
                    // observation began.
                    val adapter = viewBinding.categoriesRecyclerView.adapter as CategoriesAdapter
                    adapter.setData(data)
                }

                override fun onError(error: FdApiError) {
                    // Replaces the loader with the error's message, and the error listener set in
                    // setupViews lets the user retry from there.
                    viewBinding.categoriesLoadingLayout.stopLoading(error.message)
                }

                override fun onUnavailable(loading: Boolean) {
                    if (loading) {
                        viewBinding.categoriesLoadingLayout.startLoading()
                    } else {
                        viewBinding.categoriesLoadingLayout.stopLoading()
                    }
                }
            })
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        // Has to come first, because viewBinding is lateinit and the observer and every listener
        // read it.
        viewBinding = ShopFragmentCategoriesBinding.bind(requireContentRoot())

        val adapter = CategoriesAdapter(listener = object :
            CategoriesAdapter.CategoriesAdapterListener {
            override fun onCategoryItemClick(categoryItem: CategoryItem) {
                fragmentListener.onCategoryItemClick(categoryItem)
            }
        })
        viewBinding.categoriesRecyclerView.adapter = adapter

        val layoutManager = GridLayoutManager(requireContext(), 2)
        // With 2 spans, an item (type 2) takes one span and a header (type 1) or any other type
        // takes both. For example, header, item, item, item gives a full-width header, then a
        // pair, then one item alone in the left column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items take one column, headers and anything else the full row
                return when (adapter.getItemViewType(position)) {
                    2 -> 1
                    1 -> 2
                    else -> 2
                }
            }
        }
        viewBinding.categoriesRecyclerView.layoutManager = layoutManager
        viewBinding.categoriesRecyclerView.addItemDecoration(CategoriesItemDecoration(requireContext()))

        viewBinding.categoriesSwipeRefreshLayout.setOnRefreshListener {
            refreshCategories()
        }

        // The loading layout passes an error code to this listener when a retry is requested.
        viewBinding.categoriesLoadingLayout.setErrorListener {
            retryLoading(it)
        }
    }

    private fun refreshCategories() {
        // Reloads the same tag, and the spinner is cleared by the next delivery to onAvailable.
        viewModel.loadCategories(tagId)
    }

    private fun retryLoading(errorCode: Int) {
        // Puts the layout back into loading at once instead of waiting for onUnavailable from the
        // observer.
        viewBinding.categoriesLoadingLayout.startLoading()
        viewModel.loadCategories(tagId)
    }
}
