/*
 * FrameLayout that inflates a composite button made of an icon, a header, a subheader, right-hand
 * text and a loading switcher, and fills the first three from styled attributes. Every constructor
 * funnels into initView, which finds the children before any setter runs, because all setters
 * write straight to them. Activated and selected states are mirrored onto the icon. The loading
 * state is the switcher's displayed child, where index 1 means loading and 0 means content.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cymerio.android.R;

public class FdComplexButton_V2 extends FrameLayout {

    private FdTextView headerView;
    private FdTextView rightTextView;
    private FdTextView subheaderView;
    private ImageView iconView;
    private ViewSwitcher loadingSwitcher;

    public FdComplexButton_V2(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FdComplexButton_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FdComplexButton_V2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyle) {
        View layout = View.inflate(context, R.layout.layout_complex_button_v2, this);

        iconView = layout.findViewById(R.id.complex_button_icon_view);
        loadingSwitcher = layout.findViewById(R.id.complex_button_loading_view);
        headerView = layout.findViewById(R.id.complex_button_header_text_view);
        subheaderView = layout.findViewById(R.id.complex_button_subheader_text_view);
        rightTextView = layout.findViewById(R.id.complex_button_right_text_view);

        // Reads the FdComplexButton attributes with the given default style attribute. The one-
        // and two-argument constructors pass 0, so no default style applies.
        TypedArray typedArray =  getContext().obtainStyledAttributes(attrs, R.styleable.FdComplexButton, defStyle, 0);

        String headerText = typedArray.getString(R.styleable.FdComplexButton_headerText);
        String subheaderText = typedArray.getString(R.styleable.FdComplexButton_subheaderText);

        Drawable iconDrawable = null;

        if (typedArray.hasValue(R.styleable.FdComplexButton_complexIcon)) {
            iconDrawable = typedArray.getDrawable(R.styleable.FdComplexButton_complexIcon);
            if (iconDrawable != null) {
                // Making this view the drawable's callback lets the drawable request redraws
                // through it.
                iconDrawable.setCallback(this);
            }
        }

        // Values are copied out before recycling and applied only afterwards.
        typedArray.recycle();

        // A null icon clears the image, and a missing subheader hides its view.
        setIconDrawable(iconDrawable);
        setHeaderText(headerText);
        setSubheaderText(subheaderText);
    }

    public boolean isLoading() {
        return loadingSwitcher.getDisplayedChild() == 1;
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);

        // Forwarding the state lets a state-list icon drawable change along with the button.
        iconView.setActivated(activated);
    }

    public void setDrawable(@DrawableRes int drawable) {
        iconView.setImageResource(drawable);
    }

    public void setHeaderText(@StringRes int textKey) {
        headerView.setTextKey(textKey);
    }

    public void setHeaderText(String textKey) {
        headerView.setTextKey(textKey);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        iconView.setImageDrawable(iconDrawable);
    }

    public void setLoading(boolean isLoading) {
        loadingSwitcher.setDisplayedChild(isLoading ? 1 : 0);
    }

    public void setRightText(@Nullable String text) {

        // Null or empty text hides the view. Otherwise the view is shown with the plain text,
        // which is not treated as a key.
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(text);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        iconView.setSelected(selected);
    }

    public void setSubheaderText(String textKey) {

        // An empty key hides the view, so an unset attribute leaves no blank row.
        if (TextUtils.isEmpty(textKey)) {
            subheaderView.setVisibility(GONE);
        } else {
            subheaderView.setVisibility(VISIBLE);
            subheaderView.setTextKey(textKey);
        }
    }

    public void setSubheaderText(@StringRes int textKey, Object... args) {
        // Unlike the String overload, this always shows the view.
        subheaderView.setVisibility(VISIBLE);
        subheaderView.setTextKey(textKey, args);
    }
}
