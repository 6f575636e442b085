/*
 * Callbacks fired when an expand or collapse starts, each with a Bundle.
 */
package com.cymerio.android.section.shop.adapters;

import android.os.Bundle;

public interface OnFdRvExpandListener {

    void onExpandStarted(Bundle bundle);

    void onCollapseStarted(Bundle bundle);
}
