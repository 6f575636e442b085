/*
 * Response type for cart recommendations that adds no fields to WarResponseData.
 */
package com.cymerio.apicalls.models;

public class CartProductRecommendationsResponseData extends WarResponseData {
}
