// Stand-in for thoughtbot expandablecheckrecyclerview (not served), on the expandablerecyclerview
// stand-in: expandable groups whose children can be checked.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

public interface OnCheckChildClickListener {
    void onCheckChildClick(View v, boolean checked, CheckedExpandableGroup group, int childIndex);
}
