/*
 * Loads all counties with their localities from FdApi. On success it rewrites each latin field in
 * place before forwarding the result to postSuccess; non-success results are forwarded untouched.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdCountiesResponseData;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import java.util.Locale;

public class CountiesLocalitiesListTask extends Task {

    private FdApiRequest mApiRequest;

    @Override
    protected void onCancel() {
        if (mApiRequest != null) {
            mApiRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.listCountiesLocalities(new ApiRequestListener(true) {
            @Override
            protected void onComplete(FdApiResult result) {
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    // Compared ignoring case, so ro_ro also selects the plain lowercase form.
                    boolean roLang = "ro_RO".equalsIgnoreCase(SettingsUtils.getFdLocale());
                    FdCountiesResponseData data = (FdCountiesResponseData) result.getResponse();
                    for(FdCounty county : data.counties) {
                        if (county.latin != null) {
                            // Lowercases with the English locale so the result does not follow
                            // device-specific rules, such as the Turkish dotless i. For ro_RO, or
                            // when name is null, latin is simply lowercased; otherwise the
                            // lowercased name is appended, so latin Abc with name Xyz becomes
                            // abcxyz.
                            county.latin = roLang || county.name == null ? county.latin.toLowerCase(Locale.ENGLISH)
                                    : county.latin.toLowerCase(Locale.ENGLISH) + county.name.toLowerCase(Locale.ENGLISH);
                        }
                        if (county.localities != null) {
                            for(FdLocality loc : county.localities) {
                                // Localities follow the same rule; a null localities list or null
                                // latin is left alone.
                                if (loc.latin != null) {
                                    loc.latin = roLang || loc.name == null ? loc.latin.toLowerCase(Locale.ENGLISH)
                                            : loc.latin.toLowerCase(Locale.ENGLISH) + loc.name.toLowerCase(Locale.ENGLISH);
                                }
                            }
                        }
                    }
                }

                // Runs for success and failure alike, after any rewrite, so the caller gets the
                // result either way.
                postSuccess(result);
            }
        });
    }
}
