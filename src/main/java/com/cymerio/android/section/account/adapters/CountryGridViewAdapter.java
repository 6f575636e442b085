/*
 * Adapter that shows countries in a grid, with one cell per country showing its code and name.
 * getView reuses convertView when one is given, so it resets the ViewSwitcher to its first child
 * and the alpha to fully opaque on every call; this clears state a recycled cell may carry. Ids
 * are positions.
 */
package com.cymerio.android.section.account.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.CountryListingResponseData;

import java.util.ArrayList;

public class CountryGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CountryListingResponseData> countries;

    public CountryGridViewAdapter(Context context, ArrayList<CountryListingResponseData> list) {
        this.context = context;
        this.countries = list;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public CountryListingResponseData getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a country if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_country, parent, false);
        }

        CountryListingResponseData country = getItem(position);

        ((TextView) convertView.findViewById(R.id.item_country_textview_text)).setText(country.countryCode);
        ((TextView) convertView.findViewById(R.id.item_country_fulltext_view)).setText(country.countryName);
        ((ViewSwitcher) convertView.findViewById(R.id.item_country_viewswitcher)).setDisplayedChild(0);
        // Reset on every call because a reused cell may have had its alpha changed while it showed
        // another country.
        convertView.setAlpha(1.0f);

        return convertView;
    }

    /**
     * Only replaces the list reference; notifyDataSetChanged is not called here, so the grid shows
     * the new list after a caller calls it.
     */
    public void setCountryList(ArrayList<CountryListingResponseData> list) {
        countries = list;
    }
}
