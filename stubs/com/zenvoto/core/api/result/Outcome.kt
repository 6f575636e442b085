// Stand-in for the marketing SDK's (Zenvoto, not served) result of a call: either a result or
// the cause of its failure.
package com.zenvoto.core.api.result

class Outcome<T>(val result: T?, val errorCause: Throwable?)
