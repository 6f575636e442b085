/*
 * Typed list of CartAddData entries, so Gson sends a JSON array.
 */
package com.cymerio.apicalls.models

class CartAddProductsRequestData : ArrayList<CartAddData>() {

}
