/*
 * Tag Manager variable that formats a number as text with a chosen count of decimals, returning an
 * empty string if input is missing or unusable.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Locale;
import java.util.Map;

@Keep
public class FdFormatDouble implements CustomVariableProvider {

    private static final String VALUE = "value";
    private static final String PRECISION = "precision";

    @Override
    public String getValue(Map<String, Object> map) {
        String result = "";
        if(map != null){
            Object value = map.get(VALUE);
            Object precision = map.get(PRECISION);
            if(value != null && precision != null){
                try {
                    double valueNumber = Double.parseDouble(String.valueOf(value));
                    // precision must arrive as a Double, or the cast throws and the catch leaves
                    // result empty.
                    int precisionNumber = ((Double)precision).intValue();
                    // Locale.US keeps the dot separator; e.g. value "3.14159" with precision 2.0
                    // builds "%.2f" and gives "3.14".
                    result = String.format(Locale.US, "%." + precisionNumber + "f", valueNumber);
                } catch (Exception ignored){
                }
            }
        }
        return result;
    }
}
