/*
 * Adds no members of its own, so it differs from FhBannerItem only by its type.
 */
package com.cymerio.apicalls.models;

public class TopFhBannerItem extends FhBannerItem {
}
