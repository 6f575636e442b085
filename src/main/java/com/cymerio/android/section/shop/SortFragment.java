/*
 * Shows a vertical list of sort options and forwards the chosen one to its parent fragment. The
 * list is kept in the fragment arguments under "sort_list": newInstance stores it, onViewCreated
 * reads it into a new SortAdapter, and setSortList replaces it. Clicks pass from the adapter
 * through onSortItemClick to the parent's onSortSelected, whose boolean result is returned to the
 * adapter.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.adapters.SortAdapter;
import com.cymerio.apicalls.models.Sort;

import java.util.ArrayList;

public class SortFragment extends BaseFragment implements SortAdapter.SortClickListener {

    private SortAdapter sortAdapter;

    private SortFragmentListener sortFragmentListener;

    private void displaySortList(ArrayList<Sort> sortList) {
        sortAdapter.setSortList(sortList);
    }

    public static SortFragment newInstance(ArrayList<Sort> sortList) {
        SortFragment sortFragment = new SortFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("sort_list", sortList);
        sortFragment.setArguments(args);
        return sortFragment;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // The parent fragment must implement SortFragmentListener; the unchecked cast fails with
        // ClassCastException at this assignment otherwise.
        sortFragmentListener = getFragmentListener();
    }

    @NonNull
    @Override
    protected <T> T getFragmentListener() {
        return (T) getParentFragment();
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_sort_layout;
    }

    @Override
    public boolean onSortItemClick(@NonNull Sort sort) {
        return sortFragmentListener.onSortSelected(sort);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.root_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ArrayList<Sort> sortList = requireArguments().getParcelableArrayList("sort_list");
        // The adapter must exist before displaySortList runs, because that method writes the list
        // straight into it.
        recyclerView.setAdapter(sortAdapter = new SortAdapter(this));
        displaySortList(sortList);
    }

    public void setSortList(ArrayList<Sort> sortList) {
        requireArguments().putParcelableArrayList("sort_list", sortList);
        // When not resumed, the list is only stored in the arguments, so the next onViewCreated
        // shows it; a view created but not yet resumed keeps the old list until then.
        if(isResumed()) {
            displaySortList(sortList);
        }

    }

    public interface SortFragmentListener {

        boolean onSortSelected(@NonNull Sort sort);

    }

}
