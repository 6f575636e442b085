/*
 * Draws a rounded-rectangle showcase highlight for the ShowcaseView library. erase fills the
 * bitmap buffer with the colour given to setBackgroundColour. drawShowcase then cuts a rounded
 * rectangle centred on the target point and draws the coachmark drawable over it. drawToCanvas
 * copies the buffer onto the screen canvas. The highlight size is always the drawable's intrinsic
 * size, and scaleMultiplier is not used.
 */
package com.cymerio.android.controls

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.cymerio.android.R
import com.github.amlcurran.showcaseview.ShowcaseDrawer

class FdRectangleShowcaseDrawer(resources: Resources, theme: Resources.Theme?) : ShowcaseDrawer {
    private val blockedRadius: Float
    private val cornerRadius: Float
    private val showcaseDrawable: Drawable?

    private val maskPaint: Paint
    private val bitmapPaint: Paint
    private var backgroundColor = 0

    init {
        cornerRadius = resources.getDimension(R.dimen.margin_10)

        // Multiplying by a fully transparent source gives alpha 0 × destination alpha = 0. Drawing
        // with this paint therefore clears the pixels it covers, leaving a see-through hole in the
        // filled buffer.
        val eraserXfmode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        maskPaint = Paint()
        maskPaint.color = 0xFFFFFF
        maskPaint.alpha = 0
        maskPaint.xfermode = eraserXfmode
        maskPaint.isAntiAlias = true

        bitmapPaint = Paint()

        blockedRadius = resources.getDimension(R.dimen.margin_6)

        showcaseDrawable = ResourcesCompat.getDrawable(resources, R.drawable.coachmark_rectangular, theme)
    }

    override fun setShowcaseColour(showcaseColour: Int) {

    }

    override fun drawShowcase(buffer: Bitmap, x: Float, y: Float, scaleMultiplier: Float) {
        val bufferCanvas = Canvas(buffer)

        // This is Int division, so a width of 101 gives 50.
        val halfWidth = showcaseWidth / 2
        val halfHeight = showcaseHeight / 2

        // Edges are truncated to whole pixels. For example, x = 200.7 with width 100 gives left
        // 150 and right 250.
        val left = (x - halfWidth).toInt()
        val top = (y - halfHeight).toInt()
        val right = (x+halfWidth).toInt()
        val bottom = (y + halfHeight).toInt()

        val showcaseRect = RectF(
            left.toFloat(), top.toFloat(),
            right.toFloat(), bottom.toFloat()
        )
        bufferCanvas.drawRoundRect(showcaseRect, cornerRadius, cornerRadius, maskPaint)

        // The drawable starts at the same top-left corner as the cut-out and uses its full
        // intrinsic size.
        showcaseDrawable?.setBounds(left, top, left + showcaseWidth, top + showcaseHeight)
        showcaseDrawable?.draw(bufferCanvas)
    }

    override fun drawToCanvas(canvas: Canvas, bitmapBuffer: Bitmap) {
        canvas.drawBitmap(bitmapBuffer, 0f, 0f, bitmapPaint)
    }

    override fun erase(bitmapBuffer: Bitmap) {
        bitmapBuffer.eraseColor(backgroundColor)
    }

    override fun setBackgroundColour(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    override fun getBlockedRadius(): Float {
        return blockedRadius
    }

    override fun getShowcaseWidth(): Int {
        // Throws if the coachmark drawable failed to load, because both sizes come only from it.
        return showcaseDrawable!!.intrinsicWidth
    }

    override fun getShowcaseHeight(): Int {
        return showcaseDrawable!!.intrinsicHeight
    }
}
