/*
 * Banner item subtype with no fields of its own beyond FhBannerItem.
 */
package com.cymerio.apicalls.models;

public class CombinedFhBannerItem extends FhBannerItem {
}
