/*
 * Base class that combines a RecyclerView adapter for item holders with the StickyAdapter header
 * contract.
 */
package com.cymerio.android.controls.sticky;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyRecyclerViewAdapter<SVH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements StickyAdapter<SVH> {
}
