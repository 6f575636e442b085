// Stand-in for thoughtbot expandablecheckrecyclerview (not served), on the expandablerecyclerview
// stand-in: expandable groups whose children can be checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.Arrays;
import java.util.List;

/**
 * Not Parcelable here and takes children of any type, whereas the library's class is Parcelable
 * and takes Parcelable children.
 */
public abstract class CheckedExpandableGroup<T> extends ExpandableGroup<T> {

    public boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List<T> items) {
        super(title, items);
        selectedChildren = new boolean[getItemCount()];
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    public void checkChild(int childIndex) {
        selectedChildren[childIndex] = true;
    }

    public void unCheckChild(int childIndex) {
        selectedChildren[childIndex] = false;
    }

    public void clearSelections() {
        Arrays.fill(selectedChildren, false);
    }

    public abstract void onChildClicked(int childIndex, boolean checked);
}
