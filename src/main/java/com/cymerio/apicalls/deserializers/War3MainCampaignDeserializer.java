/*
 * Gson deserializer that chooses the concrete content-item class from the string type field and
 * lets Gson read the same object as that class. Unknown or missing types yield null.
 */
package com.cymerio.apicalls.deserializers;

import com.cymerio.apicalls.models.War3MainCampaignWidget;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class War3MainCampaignDeserializer implements
    JsonDeserializer<War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem> {

  /**
   * String-keyed map filled once in the constructor. Lookup is exact and case sensitive, so
   * "content_banner" finds the ContentBanner class but "Content_Banner" finds nothing.
   */
  private final Map classByType = new HashMap();

  public interface War3MainCampaignItemType {
    String BANNER = "banner";
    String CONTENT_BANNER = "content_banner";
    String PRODUCT = "product";
  }

  public War3MainCampaignDeserializer() {
    classByType.put(War3MainCampaignItemType.BANNER,
        War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemBanner.class);
    classByType.put(War3MainCampaignItemType.CONTENT_BANNER,
        War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemContentBanner.class);
    classByType.put(War3MainCampaignItemType.PRODUCT,
        War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemProduct.class);
  }

  @Override
  public War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem deserialize(
      JsonElement json,
      Type typeOfT,
      JsonDeserializationContext context)
      throws JsonParseException {

    JsonObject jsonObject = json.getAsJsonObject();
    JsonElement jsonElement = jsonObject.get("type");
    if (jsonElement != null) {
      // A numeric or boolean primitive is turned into text, which then matches no key; a JSON
      // object here throws.
      String fieldValue = jsonElement.getAsString();
      Class classeType = (Class) classByType.get(fieldValue);

      if (classeType != null) {
        // Delegating to context keeps Gson's default field mapping for the mapped class. That
        // class must not itself be bound to this deserializer, or the call would recurse.
        return context.deserialize(jsonObject, classeType);
      }
    }
    return null;
  }
}
