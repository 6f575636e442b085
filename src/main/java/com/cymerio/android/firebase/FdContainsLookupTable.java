/*
 * Tag Manager variable that maps an input string to a value by substring match. It removes
 * fd_input_value and fd_default_value from params. It then returns the value of the first
 * remaining key found inside the input, or the default when none matches or no input is given.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

@Keep
public class FdContainsLookupTable implements CustomVariableProvider {
    private static final String FD_DEFAULT_VALUE = "fd_default_value";
    private static final String FD_INPUT_VALUE = "fd_input_value";

    @Nullable
    public String getString(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        return (String) object;
    }

    @Nullable
    @Override
    public String getValue(Map<String, Object> params) {
        String defaultValue = null;

        if (params != null) {
            //Extract out excluded keyword params
            String inputValue = getString(params.remove(FD_INPUT_VALUE));
            defaultValue = getString(params.remove(FD_DEFAULT_VALUE));

            if (inputValue != null) {
                //params consists of keyword - value pairs
                Set<String> keys = params.keySet();
                // When several keywords match, the map's iteration order picks the winner, and an
                // empty-string key matches any input. Example: input "red shoes" with key "shoe"
                // returns that key's value; a null value comes back as "null".
                for (String keyword : keys) {
                    if (inputValue.contains(keyword)) {
                        //The input value contains the given keyword
                        return String.valueOf(params.get(keyword));
                    }
                }
            }
        }

        return defaultValue;
    }
}
