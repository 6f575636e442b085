package com.cymerio.android.utils.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

fun NestedScrollView.isViewVisible(view: View): Boolean {
    val scrollBounds = Rect()
    this.getDrawingRect(scrollBounds)
    val top = view.y
    val bottom = top + view.height
    // Compares the view's bottom with the visible top and the view's top with the visible bottom, so
    // a view above or below the visible area does not count as visible.
    return !(scrollBounds.top > bottom || scrollBounds.bottom < top)
}

fun NestedScrollView.isViewVisibleInFull(view: View): Boolean {
    val scrollBounds = Rect()
    this.getDrawingRect(scrollBounds)
    val top = view.y
    val bottom = top + view.height
    // Strict comparisons: a view whose edge exactly meets the visible edge is not fully visible.
    return scrollBounds.top < top && scrollBounds.bottom > bottom
}

fun NestedScrollView.smoothScrollToFullySeeView(view: View) {
    // Posted so the bounds are read after pending layout has run.
    view.post {
        scrollDownToShowView(this, view)
    }
}

// When the view is not fully inside the visible area, scrolls so its bottom lines up with the visible bottom
private fun scrollDownToShowView(thisScrollView: NestedScrollView, view: View) {
    val thisViewVisibleBounds = Rect()
    thisScrollView.getDrawingRect(thisViewVisibleBounds)
    val actionButtonVisibleBounds = Rect()
    view.getDrawingRect(actionButtonVisibleBounds)
    // Moves the view's bounds into the scroll view's coordinates so they compare with its drawing
    // rect.
    thisScrollView.offsetDescendantRectToMyCoords(view, actionButtonVisibleBounds)
    if (thisViewVisibleBounds.top >= actionButtonVisibleBounds.top || thisViewVisibleBounds.bottom <= actionButtonVisibleBounds.top + view.height) {
        // E.g. visible bottom 800, view top 700, height 200: scrolls down by 100.
        thisScrollView.smoothScrollBy(0, actionButtonVisibleBounds.top + view.height - thisViewVisibleBounds.bottom)
    }
}
