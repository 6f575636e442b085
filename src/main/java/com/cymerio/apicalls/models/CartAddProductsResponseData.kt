/*
 * Typed map from string keys to CartAddProductsResponse results.
 */
package com.cymerio.apicalls.models

class CartAddProductsResponseData : HashMap<String, CartAddProductsResponse>()
