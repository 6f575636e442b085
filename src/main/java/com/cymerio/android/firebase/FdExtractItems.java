/*
 * Tag Manager variable that reads the Bundle stored under event_key in the DataManager data layer
 * and pulls one field from its items. A list under list_key yields each item's item_key value
 * joined by separator, limited by an optional count. A single Bundle yields just its own value.
 * Any failure is logged, and whatever was built so far is returned.
 */
package com.cymerio.android.firebase;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.content.DataManager;
import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.ArrayList;
import java.util.Map;

@Keep
public class FdExtractItems implements CustomVariableProvider {

    private static final String COUNT = "count";
    private static final String EVENT_KEY = "event_key";
    private static final String ITEM_KEY = "item_key";
    private static final String LIST_KEY = "list_key";
    private static final String SEPARATOR = "separator";

    @Override
    public String getValue(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();

        if (params != null) {
            String eventKey = (String) params.get(EVENT_KEY);
            String listKey = (String) params.get(LIST_KEY);
            String itemKey = (String) params.get(ITEM_KEY);
            String separator = (String) params.get(SEPARATOR);
            int count;

            Object listVal = null;
            try {
                Object object = DataManager.getDataLayer().get(eventKey);
                if (object instanceof Bundle) {
                    listVal = ((Bundle) object).get(listKey);

                    if (listVal instanceof ArrayList) {
                        ArrayList arrayList = (ArrayList) listVal;
                        if (params.containsKey(COUNT)) {
                            // count must be a Double, or the cast throws and is logged. It caps
                            // how many items are read, and a count of 0 or less yields "".
                            count = ((Double) params.get(COUNT)).intValue();
                        } else {
                            count = arrayList.size();
                        }

                        loop:
                        for (Object item : arrayList) {
                            // Each element must be a Bundle; a non-Bundle element throws, leaving
                            // only the items joined before it.
                            Bundle itemBundle = (Bundle) item;
                            if (count <= 0) {
                                break loop;
                            } else {
                                // The separator goes before every item but the first, judged by
                                // emptiness, so an empty first value drops the next separator.
                                // Example: items A, B, C with count 2 and separator "," give
                                // "A,B".
                                if (!sb.toString().isEmpty()) {
                                    sb.append(separator);
                                }
                                // A missing item_key appends the text "null", because
                                // StringBuilder writes a null that way.
                                sb.append(itemBundle.get(itemKey));
                                count--;
                            }
                        }
                    } else if (listVal instanceof Bundle) {
                        sb.append(((Bundle) listVal).get(itemKey));
                    }
                }
            } catch (Exception e) {
                ErrorLogManager.logException(FdExtractItems.class.getSimpleName(), e);
            }
        }

        return sb.toString();
    }
}
