/*
 * Gallery page that shows a single image whose URL is stored in the fragment arguments, so a
 * fragment recreated by the system shows the same image. newInstance stores the URL, and
 * onViewCreated binds the view and loads the image, using the default placeholder if loading
 * fails.
 */
package com.cymerio.android.ui.gallery

import android.os.Bundle
import android.view.View

import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.databinding.MediaGalleryFragmentDisplayImageBinding
import com.cymerio.android.image.FdImageLoader

class ImageDisplayFragment : BaseFragment() {
    override fun onGetFragmentLayoutId(): Int = R.layout.media_gallery_fragment_display_image
    override fun onGetActionBarMode(): Int = 0

    private lateinit var viewBinding: MediaGalleryFragmentDisplayImageBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = MediaGalleryFragmentDisplayImageBinding.bind(requireContentRoot())
        loadImage()
    }

    private fun loadImage() {
        // If the arguments or the URL are missing, no load starts and the image view keeps its
        // layout content.
        arguments?.getString(ARG_IMAGE_URL_TAG)?.let { imageUrl ->
            FdImageLoader.with(this)
                .load(imageUrl)
                .error(R.drawable.default_placeholder)
                .into(viewBinding.imageIv)
        }
    }

    companion object {
        fun newInstance(imageUrl: String): ImageDisplayFragment {
            return ImageDisplayFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL_TAG, imageUrl)
                }
            }
        }

        /**
         * Key shared by newInstance and loadImage, so both must use this same constant.
         */
        private const val ARG_IMAGE_URL_TAG = "argImageUrl"
    }
}
