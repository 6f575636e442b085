/*
 * FrameLayout that inflates a name line, a description line and an optional arrow, and fills both
 * texts from styled attributes as keys. It exposes the three children so callers can change them
 * directly after construction.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cymerio.android.R;

public class FdComplexTextView extends FrameLayout {

    private ImageView arrowView;
    private FdTextView descriptionView;
    private FdTextView nameView;

    public FdComplexTextView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FdComplexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FdComplexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyle) {
        View.inflate(context, R.layout.layout_complex_text_view, this);

        nameView = findViewById(R.id.name_text_view);
        descriptionView = findViewById(R.id.description_text_view);
        arrowView = findViewById(R.id.arrow_image_view);

        // Reads the FdComplexTextView attributes with the given default style attribute. The one-
        // and two-argument constructors pass 0.
        TypedArray typedArray =  getContext().obtainStyledAttributes(attrs, R.styleable.FdComplexTextView, defStyle, 0);

        String name = typedArray.getString(R.styleable.FdComplexTextView_nameText);
        String description = typedArray.getString(R.styleable.FdComplexTextView_descriptionText);
        boolean showArrow = typedArray.getBoolean(R.styleable.FdComplexTextView_showArrow, false);

        typedArray.recycle();
        // Both keys are passed on even when their attribute is absent and the value is null.
        nameView.setTextKey(name);
        descriptionView.setTextKey(description);

        // The arrow stays hidden unless the attribute is true, and GONE also removes its space
        // from the layout.
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public ImageView getArrowImageView() {
        return arrowView;
    }

    public FdTextView getDescriptionTextView() {
        return descriptionView;
    }

    public FdTextView getNameTextView() {
        return nameView;
    }
}
