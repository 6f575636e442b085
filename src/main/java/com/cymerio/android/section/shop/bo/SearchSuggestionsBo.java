/*
 * Holds the state behind search suggestions: a list of suggestion items and optional DSA info
 * copied from an API model into a DsaInfoData holder. The list object is never replaced; it is
 * only cleared and refilled. A caller holding the reference from getSuggestions therefore sees the
 * current contents.
 */
package com.cymerio.android.section.shop.bo;

import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.repositories.home.data.DsaInfoData;
import com.cymerio.android.section.shop.models.SearchSuggestionItem;
import com.cymerio.apicalls.models.DsaInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionsBo extends BaseBo {

    private DsaInfoData dsaInfoData;
    private List suggestions = new ArrayList();

    public void clearSuggestions() {
        suggestions.clear();
    }

    public DsaInfoData getDsaInfoData() {
        return dsaInfoData;
    }

    public List<SearchSuggestionItem> getSuggestions() {
        return suggestions;
    }

    /**
     * A null input clears the stored info rather than keeping the previous value.
     */
    public void setDsaInfoData(@Nullable DsaInfo dsaInfo) {
        if (dsaInfo != null) {
            dsaInfoData = new DsaInfoData(dsaInfo.getLink(), dsaInfo.getText());
        } else {
            dsaInfoData = null;
        }
    }

    public void setSuggestions(List<SearchSuggestionItem> suggestions) {
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
    }

}
