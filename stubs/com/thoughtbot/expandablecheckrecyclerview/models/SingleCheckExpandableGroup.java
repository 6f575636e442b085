// Stand-in for thoughtbot expandablecheckrecyclerview (not served), on the expandablerecyclerview
// stand-in: expandable groups whose children can be checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

/**
 * At most one child is checked: checking one unchecks the others.
 */
public class SingleCheckExpandableGroup<T> extends CheckedExpandableGroup<T> {

    public SingleCheckExpandableGroup(String title, List<T> items) {
        super(title, items);
    }

    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        if (checked) {
            clearSelections();
            checkChild(childIndex);
        } else {
            unCheckChild(childIndex);
        }
    }
}
