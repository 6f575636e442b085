/*
 * Fills a list of search suggestions in which each row shows an icon chosen by suggestion type and
 * the suggestion text. The first case-insensitive match of the current query is highlighted in
 * orange and bold. The adapter is also the click listener for every row's arrow icon: it reads the
 * suggestion stored in the icon's tag and passes it to the registered OnArrowClickListener. reload
 * swaps in a new query and list and refreshes the rows.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.section.shop.models.SearchSuggestionItem;

import java.util.List;
import java.util.Locale;

public class SearchSuggestionsAdapter extends BaseAdapter implements View.OnClickListener {

    private OnArrowClickListener arrowClickListener;
    private String query;

    public interface OnArrowClickListener {
        void onArrowClick(SearchSuggestionItem searchSuggestionItem);
    }

    private List<SearchSuggestionItem> suggestions;

    /**
     * The list is stored as given, not copied, and query must be non-null because getView
     * lowercases it for every row.
     */
    public SearchSuggestionsAdapter(String query, List<SearchSuggestionItem> suggestions) {
        this.query = query;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        return suggestions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell suggestions apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SuggestionViewHolder mHolder;
        // A row is inflated only when no recycled view is available; its child views are cached in
        // the tag so recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.fd_search_suggestion_item, viewGroup, false);
            mHolder = new SuggestionViewHolder();
            mHolder.icon = view.findViewById(R.id.icon);
            mHolder.label = view.findViewById(R.id.txt_name);
            mHolder.arrowIcon = view.findViewById(R.id.img_suggestion);
            view.setTag(mHolder);
        } else {
            mHolder = (SuggestionViewHolder) view.getTag();
        }


        SearchSuggestionItem searchSuggestionItem = suggestions.get(i);
        SpannableStringBuilder sb = new SpannableStringBuilder(searchSuggestionItem.getSuggestion());

        // Highlight the part of the suggestion that matches the query
        int index = searchSuggestionItem.getSuggestion().toLowerCase(Locale.ENGLISH).indexOf(query.toLowerCase(Locale.ENGLISH));
        if (index != -1) {
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    viewGroup.getResources().getColor(R.color.fd_orange));
            sb.setSpan(foregroundColorSpan, index, index + query.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.fd_proxima_bold),
                    index, index + query.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Type 1 gets the category icon; every other type gets the generic suggestion icon.
        mHolder.icon.setImageResource(
                searchSuggestionItem.getType() == 1 ?
                        R.drawable.fd_ic_search_type_category :
                        R.drawable.fd_ic_search_suggestion);
        mHolder.label.setText(sb);
        // The tag is reset on each bind, so a recycled arrow icon reports the suggestion it
        // currently shows and not an earlier one.
        mHolder.arrowIcon.setTag(searchSuggestionItem);
        mHolder.arrowIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (this.arrowClickListener != null && v.getTag() != null && v.getTag() instanceof SearchSuggestionItem) {
            SearchSuggestionItem clickedItem = (SearchSuggestionItem) v.getTag();
            arrowClickListener.onArrowClick(clickedItem);
        }
    }

    private class SuggestionViewHolder {
        ImageView icon;
        TextView label;
        ImageView arrowIcon;
    }

    /**
     * Replaces both the query and the list before notifying, so rows are redrawn with the new
     * highlight.
     */
    public void reload(String query, List<SearchSuggestionItem> suggestions) {
        this.query = query;
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public void setOnArrowClickListener(OnArrowClickListener listener) {
        this.arrowClickListener = listener;
    }
}
