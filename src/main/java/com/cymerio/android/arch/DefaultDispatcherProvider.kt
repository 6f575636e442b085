/*
 * Uses DispatcherProvider's standard dispatchers without overriding any.
 */
package com.cymerio.android.arch

class DefaultDispatcherProvider : DispatcherProvider
