// Stand-in for the marketing SDK's (Zenvoto, not served) listener of a call that answers a value.
package com.zenvoto.core.api.result

fun interface ResultListener<T> {
    fun onResult(result: T)
}
