/*
 * Draws the showcase overlay for the showcase library. erase fills a buffer bitmap with the
 * background colour. drawShowcase clears a circle at the target and paints the blast circle
 * drawable centred on it. drawToCanvas then copies the buffer onto the screen canvas at its
 * origin.
 */
package com.cymerio.android.controls;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.cymerio.android.R;
import com.github.amlcurran.showcaseview.ShowcaseDrawer;

public class FdShowcaseDrawer implements ShowcaseDrawer {

    protected final Paint            eraserPaint;
    private final   Paint            blockPaint;
    protected final Drawable         showcaseDrawable;
    private final   float            blockedRadius;

    protected       int              backgroundColour;

    public FdShowcaseDrawer(Resources resources, Resources.Theme theme) {
        PorterDuffXfermode xfermodeMultiply = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        eraserPaint = new Paint();
        // MULTIPLY with a fully transparent source multiplies both the destination's colour and
        // alpha by zero, so a circle drawn with this paint turns those pixels transparent.
        eraserPaint.setColor(0xFFFFFF);
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(xfermodeMultiply);
        eraserPaint.setAntiAlias(true);

        blockPaint = new Paint();
        // Radius in pixels of the cleared circle, also reported through getBlockedRadius.
        blockedRadius = resources.getDimension(R.dimen.showcase_blast_circle_radius_size);

        showcaseDrawable = ResourcesCompat.getDrawable(resources, R.drawable.blast_circle, theme);
    }

    @Override
    public void setShowcaseColour(int showcaseColour) {
    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
        Canvas bufferCanvas = new Canvas(buffer);
        bufferCanvas.drawCircle(x, y, blockedRadius, eraserPaint);
        // The drawable keeps its intrinsic size, centred on (x, y). For example, a 200 by 200
        // drawable at (300, 500) gets bounds 200, 400, 400, 600.
        int halfW = getShowcaseWidth() / 2;
        int halfH = getShowcaseHeight() / 2;
        int left = (int) (x - halfW);
        int top = (int) (y - halfH);

        showcaseDrawable.setBounds(left, top, (left + getShowcaseWidth()), (top + getShowcaseHeight()));
        showcaseDrawable.draw(bufferCanvas);
    }

    @Override
    public void setBackgroundColour(int backgroundColor) {
        backgroundColour = backgroundColor;
    }

    @Override
    public void erase(Bitmap bitmap) {
        // backgroundColour stays 0, which is fully transparent, until setBackgroundColour is
        // called.
        bitmap.eraseColor(backgroundColour);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, blockPaint);
    }

    @Override
    public float getBlockedRadius() {
        return blockedRadius;
    }

    @Override
    public int getShowcaseWidth() {
        return showcaseDrawable.getIntrinsicWidth();
    }

    @Override
    public int getShowcaseHeight() {
        return showcaseDrawable.getIntrinsicHeight();
    }
}
