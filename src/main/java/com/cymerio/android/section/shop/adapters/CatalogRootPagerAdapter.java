/*
 * Pages through the root catalog items, giving each a CatalogChildrenFragment built from its tagId
 * and itemId with the value 1. setItems replaces the list and notifies the pager. getItemPosition
 * keeps a fragment whose tagId is still in the list at its new index and drops any other.
 * getItemId returns itemId, which FragmentPagerAdapter uses to find an existing fragment before it
 * calls getItem.
 */
package com.cymerio.android.section.shop.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.cymerio.android.section.shop.CatalogChildrenFragment;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogTextItem;

import java.util.ArrayList;
import java.util.List;

public class CatalogRootPagerAdapter extends FragmentPagerAdapter {

    private List<CatalogTextItem> items = new ArrayList<>();

    public CatalogRootPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        CatalogItem item = items.get(position);
        // Called only when the FragmentManager has no fragment for this position's item id.
        return CatalogChildrenFragment.newInstance(item.tagId, item.itemId, 1);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).itemId;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof CatalogChildrenFragment) {
            CatalogChildrenFragment fragment = (CatalogChildrenFragment) object;

            // The first item with the fragment's tagId gives its position; indexOf returns the
            // first matching entry.
            for (CatalogTextItem item : items) {
                if (item.tagId == fragment.getTagId()) {
                    return items.indexOf(item);
                }
            }

        }
        // Fragments that are not CatalogChildrenFragment, or whose tagId is no longer listed, are
        // removed by the pager.
        return PagerAdapter.POSITION_NONE;
    }

    public void setItems(List<CatalogTextItem> data) {
        items.clear();

        if (data != null) {
            items.addAll(data);
        }

        notifyDataSetChanged();
    }
}
