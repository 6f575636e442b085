/*
 * Declares a SEARCH_DEBOUNCE value of 500 and an empty open ViewModel base for subclasses.
 */
package com.cymerio.android.ui

import androidx.lifecycle.ViewModel

const val SEARCH_DEBOUNCE = 500L

open class BaseViewModel : ViewModel()
