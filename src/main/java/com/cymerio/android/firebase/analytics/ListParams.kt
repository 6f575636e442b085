/*
 * Holds a list's name, type, detail and its optional sort, query and url.
 */
package com.cymerio.android.firebase.analytics

data class ListParams (val name: String,
                       val sort: String?,
                       val query: String?,
                       val url: String?,
                       val listType: String,
                       val listDetail: String)
