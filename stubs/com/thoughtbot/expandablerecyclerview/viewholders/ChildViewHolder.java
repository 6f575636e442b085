// Stand-in for thoughtbot expandablerecyclerview (the served 1.0 is built on the old support
// RecyclerView, so it cannot serve this androidx app): groups whose children show when expanded.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
