/*
 * A LinearLayout whose every constructor ends by inflating one fixed layout resource into itself,
 * adding no state or behaviour beyond that.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cymerio.android.R;

public class FdCatalogSearchButton extends LinearLayout {

    public FdCatalogSearchButton(Context context) {
        this(context, null);
    }

    public FdCatalogSearchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdCatalogSearchButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated views directly to this layout.
        View.inflate(context, R.layout.item_header_catalog, this);
    }
}
