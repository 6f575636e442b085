/*
 * Gson model of one campaign category, holding its id, name, short description, list position,
 * image URLs and a variable-size image with pixel width and height. equals and hashCode use the
 * same seven fields: id, position, name, description, both image URLs and campaign URL. The
 * variable image URL and its size are in neither, so two categories that differ only there compare
 * equal and hash alike. String fields are compared null-safely, so two nulls count as equal.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CampaignCategory {
    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("campaign_short_description")
    public String campaignShortDescription;

    @SerializedName("campaign_category_position")
    public int campaignCategoryPosition;

    @SerializedName("campaign_category_image")
    public String campaignCategoryImage;

    /**
     * Nullable: the big image key may be absent, leaving null, so callers must check it before
     * loading.
     */
    @SerializedName("campaign_category_image_big")
    @Nullable
    public String campaignCategoryImageBig;

    @SerializedName("campaign_url")
    @Nullable
    public String campaignUrl;

    @SerializedName("campaign_category_image_variable")
    @Nullable
    public String campaignVariableUrl;

    /**
     * Primitive ints, so a missing width or height key leaves 0 rather than null.
     */
    @SerializedName("campaign_category_image_variable_width")
    public int campaignImageVariableWidth;

    @SerializedName("campaign_category_image_variable_height")
    public int campaignImageVariableHeight;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CampaignCategory that = (CampaignCategory) o;

        // The two primitive fields are checked first because they are cheap. The strings follow as
        // null-safe equals, with description, image, big image and URL last.
        if (categoryId != that.categoryId) return false;
        if (campaignCategoryPosition != that.campaignCategoryPosition) return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        if (campaignShortDescription != null ? !campaignShortDescription.equals(that.campaignShortDescription) : that.campaignShortDescription != null)
            return false;
        if (campaignCategoryImage != null ? !campaignCategoryImage.equals(that.campaignCategoryImage) : that.campaignCategoryImage != null)
            return false;
        if (campaignCategoryImageBig != null ? !campaignCategoryImageBig.equals(that.campaignCategoryImageBig) : that.campaignCategoryImageBig != null)
            return false;
        return campaignUrl != null ? campaignUrl.equals(that.campaignUrl) : that.campaignUrl == null;
    }

    /**
     * Standard 31-multiplier hash over the same fields equals reads, with null strings counted as
     * 0. Example: categoryId 5, position 2, all strings null gives 5, 155, 4805, 148957, 4617667,
     * 143147677, then 4437577987, which wraps in int to 142610691.
     */
    @Override
    public int hashCode() {
        // Folds the high 32 bits of the long id into the low ones, so ids that differ only above
        // bit 31 still hash differently.
        int result = (int) (categoryId ^ (categoryId >>> 32));
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (campaignShortDescription != null ? campaignShortDescription.hashCode() : 0);
        result = 31 * result + campaignCategoryPosition;
        result = 31 * result + (campaignCategoryImage != null ? campaignCategoryImage.hashCode() : 0);
        result = 31 * result + (campaignCategoryImageBig != null ? campaignCategoryImageBig.hashCode() : 0);
        result = 31 * result + (campaignUrl != null ? campaignUrl.hashCode() : 0);
        return result;
    }
}
