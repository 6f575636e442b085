/*
 * Adapts CountyGroup headers, each expandable to its FdLocality rows, for the thoughtbot checkable
 * expandable RecyclerView adapter. A child row binds as checked when its id equals
 * selectedLocalityId, which the fragment updates through onCheckLocalityId. Group rows rotate an
 * arrow to show their expansion state. Item ids come from the hash code of the group or locality
 * at each position, which is why stable ids are turned on. setGroupExpanded and setAllExpanded
 * call toggleGroup only where the current state differs, because toggleGroup flips the state.
 */
package com.cymerio.android.section.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;
import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LocalityRecyclerViewAdapter
        extends CheckableChildRecyclerViewAdapter<LocalityRecyclerViewAdapter.CountyViewHolder, LocalityRecyclerViewAdapter.LocalityViewHolder> {

    /**
     * Id of the locality bound as checked; LocalityListFragment passes -1 when none is chosen.
     */
    private long selectedLocalityId;

    public LocalityRecyclerViewAdapter(long selectedLocalityId) {
        // Starts empty; setData fills it later.
        super(new ArrayList<>());
        // RecyclerView throws if stable ids are changed once observers are registered; setting
        // them in the constructor keeps this call ahead of any observer.
        setHasStableIds(true);
        this.selectedLocalityId = selectedLocalityId;
    }

    @Override
    public void setData(@NonNull List<? extends ExpandableGroup> groups) {
        super.setData(groups);
        // Forces a full rebind after the library replaces its groups.
        notifyDataSetChanged();
    }

    public class LocalityViewHolder extends CheckableChildViewHolder {
        private final CheckedTextView checkedTextView;

        public LocalityViewHolder(View itemView) {
            super(itemView);
            this.checkedTextView = itemView.findViewById(R.id.text);
        }

        @Override
        public Checkable getCheckable() {
            // Hands the library the CheckedTextView as this row's checkable view.
            return this.checkedTextView;
        }

        public void bind(FdLocality county, boolean selected) {
            this.checkedTextView.setText(county.name);
            // The checked state comes only from the selected argument.
            this.checkedTextView.setChecked(selected);
        }
    }

    public class CountyViewHolder extends GroupViewHolder {
        CountyGroup county;
        final TextView title;
        private final View arrow;
        final View rootView;

        CountyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.title = itemView.findViewById(R.id.title);
            this.arrow = itemView.findViewById(R.id.arrow);
        }

        public void bind(CountyGroup county, boolean expanded) {
            this.county = county;
            this.title.setText(county.getTitle());
            // 180 degrees marks an expanded group and 0 a collapsed one; bind sets the angle at
            // once, while expand and collapse animate to the same angles.
            this.arrow.setRotation(expanded ? 180F : 0F);
            itemView.setSelected(expanded);
        }

        @Override
        public void expand() {
            itemView.setSelected(true);
            arrow.animate().rotation(180F).start();
        }

        @Override
        public void collapse() {
            itemView.setSelected(false);
            arrow.animate().rotation(0F).start();
        }
    }

    public void setGroupExpanded(int groupIndex, boolean expanded) {
        final ExpandableGroup group = getGroups().get(groupIndex);
        // groupIndex must be within getGroups(), or get throws IndexOutOfBoundsException.
        if (expanded != isGroupExpanded(group)) {
            toggleGroup(group);
        }
    }

    public void setAllExpanded(boolean expanded) {
        for (ExpandableGroup group : getGroups()) {
            // Toggles only the groups that are not yet in the requested state.
            if (isGroupExpanded(group) != expanded) {
                toggleGroup(group);
            }
        }
    }

    @Override
    public long getItemId(int flatPosition) {
        // Turns the flat position into a group or child position, then uses that item's hashCode
        // widened to long. Example: a locality whose hashCode is -12 gets id -12. Items with equal
        // hash codes share an id.
        final ExpandableListPosition pos = expandableList.getUnflattenedPosition(flatPosition);
        final ExpandableGroup group = expandableList.getExpandableGroup(pos);
        int hash;
        switch (pos.type) {
            case ExpandableListPosition.CHILD:
                hash = group.getItems().get(pos.childPos).hashCode();
                break;
            case ExpandableListPosition.GROUP:
                hash = group.hashCode();
                break;
            default:
                return super.getItemId(flatPosition);
        }
        return hash;
    }

    @Override
    public CountyViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_locality_county, parent, false);
        return new CountyViewHolder(view);
    }

    @Override
    public LocalityViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_locality, parent, false);
        return new LocalityViewHolder(view);
    }

    @Override
    public void onBindCheckChildViewHolder(LocalityViewHolder holder,
                                           int flatPosition,
                                           CheckedExpandableGroup group,
                                           int childIndex) {
        FdLocality locality = ((CountyGroup)group).getItems().get(childIndex);
        // onCheckLocalityId does not notify, so rows already bound keep their check mark until
        // they are bound again.
        holder.bind(locality, locality.id == selectedLocalityId);
    }

    @Override
    public void onBindGroupViewHolder(CountyViewHolder holder,
                                      int flatPosition,
                                      ExpandableGroup group) {
        // Expansion is read by flat position, so the arrow matches the adapter's state rather than
        // the group's own flag.
        holder.bind((CountyGroup) group, isGroupExpanded(flatPosition));
    }

    public void onCheckLocalityId(long localityId) {
        selectedLocalityId = localityId;
    }

    /**
     * Keeps the county and its own expanded flag, which is separate from the adapter's expansion
     * state. The filter copies this flag into filtered groups, and LocalityListFragment then
     * brings the adapter into line with it.
     */
    public static class CountyGroup extends SingleCheckExpandableGroup<FdLocality> implements FdExpandableListFilter.Expandable<CountyGroup, FdLocality> {

        private FdCounty county;
        private boolean expanded = false;

        public CountyGroup(@NonNull FdCounty county, boolean expanded) {
            // A null locality list becomes an empty one, so a county without localities shows as a
            // group with no children.
            super(county.name, county.localities == null ? new ArrayList<>() : county.localities);
            this.county = county;
            this.expanded = expanded;
        }

        /**
         * Used by createFilteredGroup to keep the county and its flag while holding only the
         * matching localities.
         */
        public CountyGroup(@NonNull FdCounty county, boolean expanded, @NonNull List<FdLocality> localities) {
            super(county.name, localities);
            this.county = county;
            this.expanded = expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Nullable
        public String getLabel() {
            return county.latin;
        }

        public long getCountyId() {
            return county.id;
        }

        @Override
        public CountyGroup createFilteredGroup(@NonNull List<FdLocality> filteredItems) {
            return new CountyGroup(county, expanded, filteredItems);
        }

        @NonNull
        public FdCounty getCounty() {
            return county;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }
}
