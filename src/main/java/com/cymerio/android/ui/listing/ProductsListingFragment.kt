/*
 * Hilt-injected fragment for a product listing that reports action bar mode 0 and the root_list
 * layout to its base class; newInstance builds it with the listing args stored under argListType.
 */
package com.cymerio.android.ui.listing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.cymerio.android.R
import com.cymerio.android.repositories.listing.data.args.ProductsListingArgs
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductsListingFragment : Hilt_ProductsListingFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<ProductsListingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        TODO("Not yet fully implemented")
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.root_list
    }



    companion object{

        fun newInstance(data: ProductsListingArgs): ProductsListingFragment {
            val args = Bundle()
            // putSerializable requires ProductsListingArgs to be Serializable, and the fragment
            // must read it back with this same key.
            args.putSerializable("argListType", data)

            val fragment = ProductsListingFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

}
