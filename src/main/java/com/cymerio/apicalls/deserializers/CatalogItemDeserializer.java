/*
 * Gson deserializer that picks the concrete CatalogItem class from the numeric item_type field. It
 * then hands the same JSON object back to Gson to be read as that class. Objects with no
 * item_type, or with a number missing from the table, deserialize to null.
 */
package com.cymerio.apicalls.deserializers;

import android.annotation.SuppressLint;

import com.cymerio.apicalls.models.CatalogBannerItem;
import com.cymerio.apicalls.models.CatalogClassificationItem;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogTextItem;
import com.cymerio.apicalls.models.CatalogUrlItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @see com.cymerio.apicalls.models.CatalogItem
 */
public class CatalogItemDeserializer implements JsonDeserializer<CatalogItem> {

  /**
   * Raw map keyed by boxed Integer; an int lookup autoboxes to Integer, so keys match by equals.
   * Codes 5 and 6 share one class, and so do 7 and 8.
   */
  private Map classByItemType = new HashMap();

  public interface CatalogItemType {

    int TEXT = 3;
    int TAG = 4;
    int CLASSIFICATION = 5;
    int SUB_CLASSIFICATION = 6;
    int MSE = 7;
    int CONVERTED_URL = 8;
  }

  /**
   * Suppresses the lint hint that suggests a SparseArray for this Integer-keyed map.
   */
  @SuppressLint("UseSparseArrays")
  public CatalogItemDeserializer() {
    classByItemType.put(CatalogItemType.TEXT, CatalogTextItem.class);
    classByItemType.put(CatalogItemType.TAG, CatalogUrlItem.class);
    classByItemType.put(CatalogItemType.CLASSIFICATION, CatalogClassificationItem.class);
    classByItemType.put(CatalogItemType.SUB_CLASSIFICATION, CatalogClassificationItem.class);
    classByItemType.put(CatalogItemType.MSE, CatalogBannerItem.class);
    classByItemType.put(CatalogItemType.CONVERTED_URL, CatalogBannerItem.class);
  }

  @Override
  public CatalogItem deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException {

    JsonObject jsonObject = json.getAsJsonObject();
    JsonElement jsonElement = jsonObject.get("item_type");
    if (jsonElement != null) {
      // Throws if item_type is not a number. Example: item_type 6 maps to
      // CatalogClassificationItem.
      int fieldValue = jsonElement.getAsInt();
      Class classeType = (Class) classByItemType.get(fieldValue);

      if (null != classeType) {
        // If the mapped class were CatalogItem itself, Gson would route the object back into this
        // deserializer whenever it is registered for CatalogItem.
        return context.deserialize(jsonObject, classeType);
      }
    }
    return null;
  }
}
