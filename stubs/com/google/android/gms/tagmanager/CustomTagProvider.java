// Stand-in for play-services-tagmanager's CustomTagProvider (the library is not served): the
// app's custom tags implement it.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
