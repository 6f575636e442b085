/*
 * Holds the campaign listing as two Gson-filled lists, categories and campaigns, with value
 * equality over both lists so two parsed responses compare equal when their contents match.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CampaignListingResponseData {
    @SerializedName("categories")
    public ArrayList<Category> categories;
    @SerializedName("campaigns")
    public ArrayList<Campaign> campaigns;

    public CampaignListingResponseData() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CampaignListingResponseData)) return false;

        final CampaignListingResponseData that = (CampaignListingResponseData) o;

        // Null-safe comparison: two null lists match, while one null and one non-null list do not.
        if (categories != null ? !categories.equals(that.categories) : that.categories != null) return false;
        return !(campaigns != null ? !campaigns.equals(that.campaigns) : that.campaigns != null);

    }

    @Override
    public int hashCode() {
        int result = categories != null ? categories.hashCode() : 0;
        // Standard 31-multiplier combination, where a null list contributes 0.
        result = 31 * result + (campaigns != null ? campaigns.hashCode() : 0);
        return result;
    }
}
