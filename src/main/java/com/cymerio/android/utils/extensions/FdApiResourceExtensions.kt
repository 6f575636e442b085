package com.cymerio.android.utils.extensions

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.FdApiError

/**
 * Routes a resource to one callback by its status, the way FdApiResourceObserver does:
 * LOADING and UNAVAILABLE go to onLoading (true and false), UPDATING and AVAILABLE to onSuccess
 * with the data (isUpdating true and false), ERROR to onError. Each callback also gets the
 * resource's tag, empty when it has none. Callbacks left out do nothing.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> FdApiResource<T>.handleResource(
    onLoading: suspend (isLoading: Boolean, tag: String) -> Unit = { _, _ -> },
    onSuccess: suspend (data: T, isUpdating: Boolean, tag: String) -> Unit = { _, _, _ -> },
    onError: suspend (error: FdApiError, tag: String) -> Unit = { _, _ -> }
) {
    val tag = tag.orEmpty()
    when (status) {
        FdApiResource.Status.LOADING -> onLoading(true, tag)
        FdApiResource.Status.UNAVAILABLE, null -> onLoading(false, tag)
        FdApiResource.Status.UPDATING -> onSuccess(data as T, true, tag)
        FdApiResource.Status.AVAILABLE -> onSuccess(data as T, false, tag)
        FdApiResource.Status.ERROR -> onError(requireNotNull(error), tag)
    }
}
