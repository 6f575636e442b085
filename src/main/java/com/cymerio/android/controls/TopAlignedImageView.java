/*
 * Scales the displayed image so it covers the whole view, centers it horizontally and pins its top
 * edge to the view's top. The matrix is recomputed whenever the frame size changes and after each
 * new drawable, resource or URI is set. Until the first changed frame arrives, recomputation is
 * skipped.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * This class aligns any image displayed inside by top
 * */
public class TopAlignedImageView extends FdNetworkImageView {
    /**
     * Stays false until the first frame change, so setting an image before layout does not compute
     * a scale from a zero view size.
     */
    private boolean hasFrame = false;
    /**
     * Reused for every update; setTranslate overwrites whatever the previous update left in it.
     */
    private Matrix imageMatrix = new Matrix();

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        if (changed) {
            hasFrame = true;
            updateImageMatrix(right - left, bottom - top);
        }
        return changed;
    }

    private void updateImageMatrix(int viewWidth, int viewHeight) {
        if (!hasFrame) {
            return;
        }

        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Matrix matrix = imageMatrix;
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();
        // The larger ratio makes the image cover the view, e.g. view 200x100 and drawable 100x100
        // give max(1, 2) = 2.
        final float scale = Math.max((float) viewHeight / (float) drawableHeight, (float) viewWidth / (float) drawableWidth);
        // Centers the drawable on x = 0, scales it about the origin, then moves its center to the
        // view's center; the 200x100 example ends at x 0..200, y 0..200, so the top 100 rows show.
        matrix.setTranslate(-drawableWidth / 2.0f, 0);
        matrix.postScale(scale, scale, 0, 0);
        matrix.postTranslate((float) viewWidth / 2.0f, 0);

        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before layout the size is zero, and hasFrame stops the update until setFrame supplies
        // real dimensions.
        updateImageMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix(getWidth(), getHeight());
    }

    public TopAlignedImageView(Context context) {
        this(context, null, 0);
    }

    public TopAlignedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlignedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
