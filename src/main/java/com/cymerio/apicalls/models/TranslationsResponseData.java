/*
 * Gson reads the reply straight into this map, which links string keys to Translation arrays.
 */
package com.cymerio.apicalls.models;

import java.util.HashMap;

public class TranslationsResponseData extends HashMap<String, Translation[]> {
}
