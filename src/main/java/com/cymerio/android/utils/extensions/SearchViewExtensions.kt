/*
 * Adjusts child views inside an AppCompat SearchView, found by their ids, and exposes a menu
 * item's action view as a SearchView. Each helper does nothing when the child view is absent. The
 * property is null when the action view is missing or of another type.
 */
package com.cymerio.android.utils.extensions

import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.appcompat.widget.SearchView
import androidx.core.widget.TextViewCompat
import com.cymerio.android.R

fun SearchView.alterLeftMargin(margin: Int) {
    findViewById<ImageView>(R.id.search_mag_icon)?.run {
        // This cast throws if the icon's params are not LinearLayout.LayoutParams, and the margin
        // is written into the existing params object in place.
        val params = layoutParams as LinearLayout.LayoutParams
        params.leftMargin = margin
    }
}

val MenuItem.searchView: SearchView?
    get() = actionView as? SearchView

fun SearchView.setTextAppearance(@StyleRes style: Int) {
    findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)?.run {
        TextViewCompat.setTextAppearance(this, style)
    }
}
