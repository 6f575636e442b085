package com.cymerio.android.section.account.adapters;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A line between the rows of the address list, drawn with the theme's list divider.
 */
public class AddressDividerItemDecoration extends DividerItemDecoration {

    public AddressDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
