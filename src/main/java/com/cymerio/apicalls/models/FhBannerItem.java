/*
 * Banner entry that Gson binds from JSON. It carries an image with its size, a link, a converted
 * link, and optional dsa and campaign-type data. equals and hashCode give it value identity over
 * every field except mobileCampaignType.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FhBannerItem
{
	@SerializedName("image")
	public String image;

	@SerializedName("image_width")
	public int imageWidth;

	@SerializedName("image_height")
	public int imageHeight;

	@SerializedName("link")
	public String link;

	@SerializedName("converted_url")
	public ConvertUriResponseData convertedUrl;

	@SerializedName("dsa")
	@Nullable
	public DsaInfo info;

	/**
	 * Left out of both equals and hashCode, so two banners that differ only here count as equal.
	 */
	@SerializedName("mobile_campaign_type")
	@Nullable
	public String mobileCampaignType;

	@Override public boolean equals(Object pO)
	{
		if (this == pO) return true;
		if (pO == null || getClass() != pO.getClass()) return false;

		FhBannerItem that = (FhBannerItem) pO;

		if (imageWidth != that.imageWidth) return false;
		if (imageHeight != that.imageHeight) return false;
		if (image != null ? !image.equals(that.image) : that.image != null) return false;
		if (link != null ? !link.equals(that.link) : that.link != null) return false;
		if (info != null ? !info.equals(that.info) : that.info != null) return false;
		return convertedUrl != null ? convertedUrl.equals(that.convertedUrl) : that.convertedUrl == null;
	}

	@Override public int hashCode()
	{
		// Standard 31-multiplier hash over the same fields that equals checks. For a null image,
		// width 2 and height 3, the first steps give 0, then 2, then 31*2+3=65.
		int result = image != null ? image.hashCode() : 0;
		result = 31 * result + imageWidth;
		result = 31 * result + imageHeight;
		result = 31 * result + (link != null ? link.hashCode() : 0);
		result = 31 * result + (convertedUrl != null ? convertedUrl.hashCode() : 0);
		result = 31 * result + (info != null ? info.hashCode() : 0);
		return result;
	}
}
