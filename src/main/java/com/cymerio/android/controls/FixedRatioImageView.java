/*
 * An image view whose size follows a fixed width-to-height ratio, with the ratio taken from XML or
 * from setRatio.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cymerio.android.R;

public class FixedRatioImageView extends FdImageView {
    /**
     * Width divided by height.
     */
    private float ratio;

    public FixedRatioImageView(Context context) {
        this(context, null);
    }

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRatioImageView(Context context, AttributeSet atts, int defaultStyle) {
        super(context, atts, defaultStyle);
        TypedArray typedArray = context.obtainStyledAttributes(atts, R.styleable.FixedRatioImageView);
        // Defaults to 0.69 when the attribute is absent.
        ratio = typedArray.getFloat(R.styleable.FixedRatioImageView_ratio, 0.69f);
        String contentDescriptionKey = typedArray.getString(R.styleable.FixedRatioImageView_contentDescriptionKey);
        setContentDescriptionKey(contentDescriptionKey);
        typedArray.recycle();
    }

    /**
     * When the width is known, the height is forced to width/ratio. Example: width 690 at ratio
     * 0.69 gives height 1000. A zero width makes the height drive the width instead: height 100
     * gives width 69.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSize != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio), MeasureSpec.EXACTLY);
        } else {
            widthSize = MeasureSpec.getSize(heightMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Requests a new layout only when the value actually changes.
     */
    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }
}
