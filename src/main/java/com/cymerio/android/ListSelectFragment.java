/*
 * Abstract fragment that shows a single-choice list with a loading and error layout, plus a text
 * filter for long lists. Subclasses load the data and report it through showData, showLoading or
 * showError. A tap is mapped back to an element of items, which mirrors the adapter's rows, and is
 * passed to onItemClick(T). Each showData call replaces the filter watcher with one built from the
 * new data. Its results refresh both lists and keep the check mark on the previously selected
 * item.
 */
package com.cymerio.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.shop.FdListFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListSelectFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener, LoadingLayout.LoadingLayoutRetryListener {

    /**
     * Current watcher on the filter field, kept so it can be detached before the next one is
     * attached.
     */
    @Nullable
    private FdListFilter<T> listFilter;
    /**
     * Items in adapter order. onItemClick indexes into it, so it must change together with the
     * adapter.
     */
    private ArrayList<T> items = new ArrayList<>();
    private ListView listView;
    private LoadingLayout loadingLayout;
    private EditText filterEditText;


    protected abstract void onItemClick(final @NonNull T item);

    protected abstract void onRetryListLoad();

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_list_select;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position refers to the rows currently shown, which may be a filtered subset.
        onItemClick(items.get(position));
    }

    @Override
    public void onLoadingRetry(int errorCode) {
        onRetryListLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingLayout = view.findViewById(R.id.loading_layout);
        filterEditText = view.findViewById(R.id.list_select_edit_text);
        loadingLayout.setErrorListener(this);

        listView = view.findViewById(R.id.list_select_list_view);
        // The adapter starts empty until the first showData call.
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(this);
    }

    /**
     * A null array is shown as an empty list.
     */
    protected void showData(@Nullable final T[] data, final int selectedItemPosition) {
        final ArrayList<T> dataList = new ArrayList<>();
        if (data != null) {
            Collections.addAll(dataList, data);
        }

        showData(dataList, selectedItemPosition);
    }

    protected void showError(final String errorDescription) {
        loadingLayout.stopLoading(errorDescription);
    }

    protected void showLoading(final boolean startLoading) {
        if (startLoading) {
            loadingLayout.startLoading();
        } else {
            loadingLayout.stopLoading();
        }
    }

    /**
     * A selectedItemPosition outside 0 to size-1 clears the choice. For example, with 3 items, -1
     * clears it and 2 checks the third row.
     */
    protected void showData(final @NonNull ArrayList<T> data, final int selectedItemPosition) {
        items.clear();
        items.addAll(data);
        ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
        adapter.replaceItems(data);

        int itemCount = data.size();
        T selectedItem = null;
        if (selectedItemPosition >= 0 && selectedItemPosition < itemCount) {
            selectedItem = data.get(selectedItemPosition);
            listView.setItemChecked(selectedItemPosition, true);
        } else {
            listView.clearChoices();
        }

        // the filter field is only shown for long lists
        boolean shouldShowHeader = itemCount > 15;
        // With 16 or more items the field is shown and the keyboard opens on it.
        filterEditText.setVisibility(shouldShowHeader ? View.VISIBLE : View.GONE);
        if (shouldShowHeader) {
            requireBaseActivity().showKeyboard(filterEditText);
        }
        // Turns off the action bar elevation while the filter field is visible.
        getActionBarFragment().setElevationEnabled(!shouldShowHeader, false);

        // Detaches the previous watcher so a filter over old data stops updating the list.
        if (listFilter != null) {
            filterEditText.removeTextChangedListener(listFilter);
        }
        final T finalSelectedItem = selectedItem;
        // The new filter captures this data and the selected item for use in later results.
        listFilter = new FdListFilter<T>(getLifecycle(), data) {
            @Override
            public void onFilterResult(final CharSequence charSequence, final List<T> filteredList) {
                // An empty result keeps the rows that were already shown and only displays a
                // no-data message.
                if (filteredList.size() > 0) {
                    items.clear();
                    items.addAll(filteredList);
                    adapter.replaceItems(filteredList);
                    if (finalSelectedItem != null) {
                        int itemPosition = 0;
                        boolean found = false;

                        // Finds the selected item's new index with equals. For example, if b was
                        // selected in [a, b, c] and the filter leaves [b], row 0 is checked.
                        for (T item : filteredList) {
                            if (finalSelectedItem.equals(item)) {
                                found = true;
                                listView.setItemChecked(itemPosition, true);
                                break;
                            }

                            itemPosition++;
                        }

                        // When the selection has been filtered out, whatever row is checked gets
                        // unchecked.
                        if (!found) {
                            int itemChecked = listView.getCheckedItemPosition();
                            if (itemChecked >= 0) {
                                listView.setItemChecked(itemChecked, false);
                            }
                        }
                    }
                } else {
                    showMessage(getString(R.string.common_no_data));
                }
            }
        };
        filterEditText.addTextChangedListener(listFilter);

        // Hides the loading indicator once the rows are in place.
        showLoading(false);
    }

    /**
     * Untyped copy of the rows. Each row's text is the item's toString, passed to FdTextView as a
     * text key.
     */
    private static class ItemAdapter extends BaseAdapter {

        private ArrayList<Object> items = new ArrayList<>();

        public void replaceItems(final List items) {
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Uses the item's hashCode as its id, so equal items share an id.
            return getItem(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;

            // New rows get a holder stored in the view tag, and recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_select_item, parent, false);
                holder = new ViewHolder();

                holder.textView = convertView.findViewById(R.id.list_select_item_text_view);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Object item = items.get(position);
            holder.textView.setTextKey(item.toString());

            return convertView;
        }

        private static class ViewHolder {
            FdTextView textView;
        }
    }
}
