/*
 * Gson model for a campaign, with value equality on its ID, brand, slug and category list.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Campaign {

  @SerializedName("campaign_id")
  public long campaignId;
  @SerializedName("campaign_categories")
  public ArrayList<CampaignCategory> campaignCategories;
  @SerializedName("campaign_brand")
  public String campaignBrand;
  @SerializedName("is_brand_hidden")
  public boolean isBrandHidden;
  @SerializedName("is_short_description_hidden")
  public boolean isDescriptionHidden;
  @SerializedName("campaign_days_left")
  @Deprecated
  public String campaignDaysLeft;
  @SerializedName("campaign_discount")
  public int campaignDiscount;
  @SerializedName("mse_slug")
  public String mseSlug;

  /**
   * Only campaignId, campaignBrand, mseSlug and campaignCategories are compared; the hidden flags,
   * discount and days-left text affect neither equality nor the hash.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Campaign campaign = (Campaign) o;

    if (campaignId != campaign.campaignId) {
      return false;
    }
    if (campaignBrand != null ? !campaignBrand.equals(campaign.campaignBrand)
        : campaign.campaignBrand != null) {
      return false;
    }
    if (mseSlug != null ? !mseSlug.equals(campaign.mseSlug) : campaign.mseSlug != null) {
      return false;
    }
    // List equality compares element by element in order and relies on CampaignCategory's own
    // equals, so the same categories in a different order are not equal.
    return campaignCategories != null ? campaignCategories.equals(campaign.campaignCategories)
        : campaign.campaignCategories == null;
  }

  @Override
  public int hashCode() {
    // Folds the long ID by XOR of its halves, then applies 31-based mixing over exactly the fields
    // that equals checks.
    int result = (int) (campaignId ^ (campaignId >>> 32));
    result = 31 * result + (campaignBrand != null ? campaignBrand.hashCode() : 0);
    result = 31 * result + (mseSlug != null ? mseSlug.hashCode() : 0);
    result = 31 * result + (campaignCategories != null ? campaignCategories.hashCode() : 0);
    return result;
  }
}
