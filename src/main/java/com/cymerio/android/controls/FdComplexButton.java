/*
 * A compound button that shows an icon, a header and a subheader, with a switcher that can swap in
 * a loading child. init inflates button_complex into this frame, keeps references to the four
 * child views, and applies the icon, header and subheader given as XML attributes. Activated and
 * selected states are passed on to the icon so that its drawable can react to them.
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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cymerio.android.R;

public class FdComplexButton extends FrameLayout {

    private ImageView icon;
    private ViewSwitcher loadingSwitcher;
    private FdTextView headerView;
    private FdTextView subheaderView;

    /**
     * This is the only constructor; it passes 0, so no default style attribute is applied.
     */
    public FdComplexButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout, so the child lookups search inside this
        // frame.
        final View view = inflate(context, R.layout.button_complex, this);
        icon = view.findViewById(R.id.complex_icon_iv);
        loadingSwitcher = view.findViewById(R.id.complex_loading_vs);
        headerView = view.findViewById(R.id.complex_header_tv);
        subheaderView = view.findViewById(R.id.complex_subheader_tv);

        // Indexes 0, 1 and 2 are positions within R.styleable.FdComplexButton: icon, header,
        // subheader. They must follow its order.
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.FdComplexButton, defStyleAttr, 0);
        String header = styledAttrs.getString(R.styleable.FdComplexButton_headerText);
        String subHeader = styledAttrs.getString(R.styleable.FdComplexButton_subheaderText);
        Drawable drawable = null;
        // hasValue skips getDrawable when no icon is set; the drawable then stays null and
        // setIconDrawable clears the image.
        if (styledAttrs.hasValue(R.styleable.FdComplexButton_complexIcon)) {
            drawable = styledAttrs.getDrawable(R.styleable.FdComplexButton_complexIcon);
            if (drawable != null) {
                // Registering this view as the drawable's callback lets a changing drawable ask
                // this view to redraw.
                drawable.setCallback(this);
            }
        }
        // The values were already copied into locals, so the setters below do not need the
        // recycled TypedArray.
        styledAttrs.recycle();

        setIconDrawable(drawable);
        // An unset header or subheader attribute gives null, which is passed on to setText.
        setHeaderText(header);
        setSubheaderText(subHeader);
    }

    public void setSubheaderFormat(@StringRes int id, @Nullable Object... formatArgs) {
        // Passes the string resource id and format arguments to the subheader's setTextKey.
        subheaderView.setTextKey(id, formatArgs);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        icon.setActivated(activated);
    }

    public void setDrawable(@DrawableRes int id) {
        icon.setImageResource(id);
    }

    public void setHeaderText(@StringRes int id) {
        headerView.setTextKey(id);
    }

    public void setHeaderText(String header) {
        headerView.setText(header);
    }

    public void setIconDrawable(@Nullable Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setLoading(boolean loading) {
        // Child 1 shows while loading and child 0 otherwise, so the loading view must be the
        // second child in button_complex.
        loadingSwitcher.setDisplayedChild(loading ? 1 : 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
    }

    public void setSubheaderText(String subheader) {
        subheaderView.setText(subheader);
    }
}
