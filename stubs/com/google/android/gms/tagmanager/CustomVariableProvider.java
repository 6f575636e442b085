// Stand-in for play-services-tagmanager's CustomVariableProvider (the library is not served):
// the app's custom variables implement it.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
