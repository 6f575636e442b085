/*
 * Caches one catalog response and answers lookups over it: the top-level items act as tags, and
 * each tag is the root of a tree of catalog items that is searched depth first by item id. Until
 * setCatalogResponseData runs, lookups return null, -1 or an empty list. The tag id set and the
 * default tag are rebuilt only from a non-empty item list, so an empty response keeps the previous
 * ones.
 */
package com.cymerio.android.section.shop.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogResponseData;
import com.cymerio.apicalls.models.CatalogTextItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CatalogBo extends BaseBo {

    private CatalogResponseData catalogResponseData;
    private Long defaultSelectedTagId;
    private Set tagIds = new HashSet();

    /**
     * Pre-order depth-first search that checks the node itself, then each child subtree in list
     * order, and returns the first node whose itemId matches; a null node or a null children list
     * ends that branch.
     */
    private CatalogItem findCatalogItem(long itemId, CatalogItem catalogItem) {
        if (catalogItem == null) {
            return null;
        }
        if (catalogItem.itemId == itemId) {
            return catalogItem;
        }
        if (catalogItem.children != null) {
            Iterator<CatalogItem> it = catalogItem.children.iterator();
            while (it.hasNext()) {
                CatalogItem child = it.next();
                CatalogItem foundItem = findCatalogItem(itemId, child);
                if (foundItem != null) {
                    return foundItem;
                }
            }
        }
        return null;
    }

    @Nullable
    public CatalogItem getCatalogItem(long tagId, long itemId) {
        // The item is searched only inside the tree whose root has this tagId, so the same item id
        // under another tag is not found.
        CatalogItem rootCatalogItem = getRootCatalogItem(tagId);
        if (rootCatalogItem != null) {
            if (rootCatalogItem.itemId == itemId) {
                return rootCatalogItem;
            }
            return findCatalogItem(itemId, rootCatalogItem);
        }
        return null;
    }

    @Nullable
    public Long getDefaultSelectedTagId() {
        return this.defaultSelectedTagId;
    }

    @Nullable
    public CatalogItem getRootCatalogItem(long tagId) {
        CatalogResponseData catalogResponseData = this.catalogResponseData;
        if (catalogResponseData != null && catalogResponseData.items != null) {
            for (CatalogItem catalogItem : catalogResponseData.items) {
                if (catalogItem.tagId == tagId) {
                    return catalogItem;
                }
            }
        }
        return null;
    }

    public long getTagId(int i) {
        List<CatalogTextItem> tags = getTags();
        // Returns -1 when i is at or past the tag count, e.g. i = 3 with three tags.
        return tags.size() > i ? tags.get(i).tagId : -1L;
    }

    public int getTagPosition(long tagId) {
        List<CatalogTextItem> tags = getTags();
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).tagId == tagId) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    public List<CatalogTextItem> getTags() {
        // Builds a fresh list on each call and keeps only top-level items that are CatalogTextItem
        // instances, so positions here skip other item types and can differ from positions in the
        // raw items list.
        ArrayList tags = new ArrayList();
        CatalogResponseData catalogResponseData = this.catalogResponseData;
        if (catalogResponseData != null && catalogResponseData.items != null) {
            for (CatalogItem catalogItem : catalogResponseData.items) {
                if (catalogItem instanceof CatalogTextItem) {
                    tags.add((CatalogTextItem) catalogItem);
                }
            }
        }
        return tags;
    }

    public boolean isCatalogDataLoaded() {
        return this.catalogResponseData != null;
    }

    public boolean isTagIdAvailable(@Nullable Long tagId) {
        // Answers from the id set built by setCatalogResponseData, not by scanning the current
        // items.
        return tagIds.contains(tagId);
    }

    public void setCatalogResponseData(@NonNull CatalogResponseData catalogResponseData) {
        if (catalogResponseData.items != null && catalogResponseData.items.size() > 0) {
            // The first top-level item's tag becomes the default; for items tagged 5 and 7, the
            // default is 5 and the set holds {5, 7}.
            this.defaultSelectedTagId = catalogResponseData.items.get(0).tagId;
            tagIds.clear();
            for (CatalogItem item : catalogResponseData.items) {
                tagIds.add(item.tagId);
            }
        }
        this.catalogResponseData = catalogResponseData;
    }
}
