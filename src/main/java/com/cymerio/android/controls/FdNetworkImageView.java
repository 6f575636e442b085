/*
 * Image view that loads its picture from a URL through FdImageLoader, taking the URL from a layout
 * attribute at construction or later from loadImage. Each constructor reads the attribute and
 * starts a load at once when a URL is present.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cymerio.android.R;
import com.cymerio.android.image.FdImageLoader;

public class FdNetworkImageView extends AppCompatImageView {

    private String imageUrl;

    public FdNetworkImageView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public FdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public FdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // Skipped in the layout editor, so no attribute is read and no load starts.
        if (isInEditMode())
            return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FdNetworkImageView, defStyleAttr, 0);
        imageUrl = ta.getString(R.styleable.FdNetworkImageView_imageUrl);
        ta.recycle();

        loadImageFromUrl();
    }

    private void loadImageFromUrl() {
        // A null or empty URL starts no load, and the view keeps whatever it currently shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            FdImageLoader.with(getContext()).load(imageUrl).into(this);
        }
    }

    public void loadImage(String url) {
        if (url != null) {
            // Only spaces are encoded; for example, "a b.png" becomes "a%20b.png".
            url = url.replace(" ", "%20");
        }

        imageUrl = url;

        loadImageFromUrl();
    }
}
