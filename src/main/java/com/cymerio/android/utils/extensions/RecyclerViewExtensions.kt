/*
 * Adds divider decorations to a RecyclerView, using either the theme's default list divider or a
 * given drawable resource, vertical unless another orientation is passed. Each call adds another
 * decoration, so calling it again stacks a second set of dividers.
 */
package com.cymerio.android.utils.extensions

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addDefaultItemDecoration(orientation: Int = LinearLayoutManager.VERTICAL) {
    addItemDecoration(DividerItemDecoration(context, orientation))
}

fun RecyclerView.addItemDecoration(@DrawableRes drawableRes: Int, orientation: Int = LinearLayoutManager.VERTICAL) {
    // If the resource resolves to no drawable, nothing is added and no error is raised.
    ContextCompat.getDrawable(context, drawableRes)?.let {
        val itemDecoration = DividerItemDecoration(context, orientation)
        itemDecoration.setDrawable(it)
        addItemDecoration(itemDecoration)
    }
}
