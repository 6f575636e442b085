/*
 * A compound control that inflates one layout into itself, holding an icon, a header line, a
 * subheader line and a switcher between normal content and a loading state. Construction reads the
 * icon and both texts from XML attributes and passes them through the same public setters that
 * callers use later. Those setters rely on the four view fields that inflation fills. Selected and
 * activated state are copied onto the icon.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.cymerio.android.R;

public class FdComplexButton_V1 extends FrameLayout {
    private ImageView iconView;
    private FdTextView headerView;
    private FdTextView subheaderView;
    private ViewSwitcher loadingSwitcher;

    public FdComplexButton_V1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor exists, so the default style is always passed as 0 and
        // no theme style attribute is consulted.
        initialize(context, attrs, 0);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with this view as root attaches the layout's views as children of this frame,
        // so the findViewById lookups below search those new children.
        View v = FrameLayout.inflate(context, R.layout.button_complex_v1, this);
        iconView = v.findViewById(R.id.complex_icon_iv);
        loadingSwitcher = v.findViewById(R.id.complex_loading_vs);
        headerView = v.findViewById(R.id.complex_header_tv);
        subheaderView = v.findViewById(R.id.complex_subheader_tv);
        // Attribute indexes: 0 = icon drawable, 1 = header text, 2 = subheader text
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FdComplexButton, defStyle, 0);
        String header = a.getString(R.styleable.FdComplexButton_headerText);
        String subheader = a.getString(R.styleable.FdComplexButton_subheaderText);
        Drawable drawable = null;
        // The hasValue check means a missing icon attribute leaves drawable null, which
        // setIconDrawable then passes on to clear the image.
        if (a.hasValue(R.styleable.FdComplexButton_complexIcon)) {
            drawable = a.getDrawable(R.styleable.FdComplexButton_complexIcon);
            if (drawable != null) {
                drawable.setCallback(this);
            }
        }
        // The TypedArray is recycled once all three values are read, and the setters below use
        // only the copied locals.
        a.recycle();
        setIconDrawable(drawable);
        setHeaderText(header);
        setSubheaderText(subheader);
    }

    public void setSubheaderTextFormat(int resId, Object... args) {
        subheaderView.setTextKey(resId, args);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Passing the state on lets an icon with state-dependent drawables follow the button, and
        // setSelected below does the same for selection.
        iconView.setActivated(activated);
    }

    public void setDrawable(int resId) {
        iconView.setImageResource(resId);
    }

    public void setHeaderText(String header) {
        headerView.setText(header);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    // Child 1 of the switcher is the loading state, child 0 the normal content
    public void setLoading(boolean isLoading) {
        loadingSwitcher.setDisplayedChild(isLoading ? 1 : 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
    }

    public void setSubheaderText(String subheader) {
        subheaderView.setText(subheader);
    }

    public void setHeaderText(int headerResId) {
        headerView.setTextKey(headerResId);
    }
}
