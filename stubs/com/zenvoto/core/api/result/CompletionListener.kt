// Stand-in for the marketing SDK's (Zenvoto, not served) core.api.result.CompletionListener:
// called once a call is done, with the cause when it failed.
package com.zenvoto.core.api.result

fun interface CompletionListener {
    fun onCompleted(errorCause: Throwable?)
}
