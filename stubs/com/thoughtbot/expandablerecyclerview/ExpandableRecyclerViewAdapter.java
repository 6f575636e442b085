// Stand-in for thoughtbot expandablerecyclerview (the served 1.0 is built on the old support
// RecyclerView, so it cannot serve this androidx app): groups whose children show when expanded.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

    protected ExpandableList expandableList;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    /**
     * Replaces the groups, all collapsed; the caller tells the RecyclerView.
     */
    public void setData(@NonNull List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than GROUP gets a child holder in this stub, while the library
        // throws IllegalArgumentException for a type that is neither GROUP nor CHILD.
        if (viewType == ExpandableListPosition.GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
        if (listPosition.type == ExpandableListPosition.GROUP) {
            // This stub does not call the group holder's expand() or collapse() after binding,
            // unlike the library, which sets it from the group's expanded state.
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, listPosition.childPos);
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        return toggleGroup(flatPos);
    }

    /**
     * @return true when the group is expanded after the toggle
     */
    public boolean toggleGroup(int flatPos) {
        return toggleGroupAt(expandableList.getUnflattenedPosition(flatPos).groupPos);
    }

    public boolean toggleGroup(ExpandableGroup group) {
        return toggleGroupAt(expandableList.indexOf(group));
    }

    private boolean toggleGroupAt(int groupIndex) {
        int groupFlat = expandableList.getFlattenedGroupIndex(groupIndex);
        int children = expandableList.groups.get(groupIndex).getItemCount();
        boolean expand = !expandableList.expandedGroupIndexes[groupIndex];
        expandableList.expandedGroupIndexes[groupIndex] = expand;
        // Only the child rows are announced here; the library also calls notifyItemChanged on the
        // group's own row.
        if (children > 0) {
            if (expand) {
                notifyItemRangeInserted(groupFlat + 1, children);
            } else {
                notifyItemRangeRemoved(groupFlat + 1, children);
            }
        }
        return expand;
    }

    public boolean isGroupExpanded(int flatPos) {
        return expandableList.expandedGroupIndexes[expandableList.getUnflattenedPosition(flatPos).groupPos];
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = expandableList.indexOf(group);
        return index >= 0 && expandableList.expandedGroupIndexes[index];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);
}
