// Stand-in for thoughtbot expandablerecyclerview (the served 1.0 is built on the old support
// RecyclerView, so it cannot serve this androidx app): groups whose children show when expanded.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/**
 * The groups with their expanded state, seen as one flat list: each group row followed, while it
 * is expanded, by its children.
 */
public class ExpandableList {

    public final List<? extends ExpandableGroup> groups;
    public final boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private int visibleRows(int groupIndex) {
        return 1 + (expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRows(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (remaining == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flatPos);
            }
            remaining--;
            if (expandedGroupIndexes[i]) {
                int children = groups.get(i).getItemCount();
                if (remaining < children) {
                    return new ExpandableListPosition(ExpandableListPosition.CHILD, i, remaining, flatPos);
                }
                remaining -= children;
            }
        }
        throw new IndexOutOfBoundsException("Flat position " + flatPos + " of " + getVisibleItemCount());
    }

    /**
     * The flat position of the group's own row.
     */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += visibleRows(i);
        }
        return flat;
    }

    public int indexOf(ExpandableGroup group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == group) {
                return i;
            }
        }
        return -1;
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }
}
