/*
 * Lists the children of one catalog item for a tag, reading the tree from the CatalogBo of the
 * shop data fragment. newInstance packs the tag id, item id and depth into arguments. onAttach
 * unpacks them and treats depth 1 as the root, which changes the action bar, the screen name and
 * whether the title and filter appear. onViewCreated fills the adapter and forwards clicks to the
 * host listener: items with children open one level deeper, and URL leaves are handed over.
 * Non-root lists with more than 15 children get a live text filter.
 */
package com.cymerio.android.section.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.section.shop.adapters.CatalogChildrenAdapter;
import com.cymerio.android.section.shop.bo.CatalogBo;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogTextItem;
import com.cymerio.apicalls.models.CatalogUrlItem;
import com.cymerio.apicalls.models.MenuLabel;

import java.util.List;
import java.util.Locale;

public class CatalogChildrenFragment extends BaseFragment {

    /**
     * The depth is stored under the "is_root" key, and onAttach reads it back as the depth.
     */
    public static CatalogChildrenFragment newInstance(long tagId, long rootItemId, int depth) {
        CatalogChildrenFragment fragment = new CatalogChildrenFragment();
        Bundle args = new Bundle();
        args.putLong("tag_id", tagId);
        args.putLong("item_id", rootItemId);
        args.putInt("is_root", depth);
        fragment.setArguments(args);
        return fragment;
    }

    private long tagId;
    /**
     * The item id whose children will be displayed.
     */
    private long itemId;
    /**
     * Set only in onAttach. It stays false if the fragment has no arguments.
     */
    private boolean isRoot;
    /**
     * Looked up in onViewCreated. If it is null, the adapter gets no data and no filter is set up.
     */
    private CatalogItem catalogItem;
    private CatalogChildrenAdapter adapter;
    private CatalogBo catalogBo;
    private int depth;

    private CatalogChildrenFragmentListener listener;

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_catalog_children;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // If the host listener has another type, this cast throws ClassCastException.
        listener = (CatalogChildrenFragmentListener) getFragmentListener();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        // Assumes the data fragment is a ShopDataFragment; if it is not, the cast throws.
        return (ShopDataFragment) super.getDataFragment();
    }

    public long getTagId() {
        return tagId;
    }

    @Override
    public void onActionBarCreated() {
        super.onActionBarCreated();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getLong("tag_id");
            itemId = args.getLong("item_id");
            depth = args.getInt("is_root");
            isRoot = depth == 1;
        }
    }

    @Override
    public int onGetActionBarFlags() {
        // The root returns flag 0 and deeper levels return 1. onGetActionBarMode below follows the
        // same split.
        return isRoot ? 0 : 1;
    }

    @Override
    public int onGetActionBarMode() {
        return isRoot ? 0 : 2;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated in the fragment lifecycle, so catalogItem is already resolved,
        // and the title is set again each time the fragment starts.
        updateTitle();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        catalogBo = getDataFragment().getCatalogBo();
        catalogItem = catalogBo.getCatalogItem(tagId, itemId);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        EditText filterText = view.findViewById(R.id.edt_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        adapter = new CatalogChildrenAdapter(new CatalogChildrenAdapter.CatalogAdapterListener() {
            @Override
            public void onCatalogItemClick(CatalogItem catalogItem) {
                // Children are checked first, so a URL item that has children opens as a branch. A
                // text item without children does nothing.
                if (catalogItem.children != null) {
                    listener.onCatalogItemNonLeafClick(catalogItem, depth + 1);
                } else if (catalogItem instanceof CatalogUrlItem) {
                    CatalogUrlItem catalogUrlItem = (CatalogUrlItem) catalogItem;
                    // The title is copied only when it is non-empty, so an existing converted
                    // title is never blanked.
                    if (catalogUrlItem.convertedUrl != null && !TextUtils.isEmpty(catalogUrlItem.title)) {
                        //update the title of the converted url item
                        catalogUrlItem.convertedUrl.title = catalogUrlItem.title;
                    }
                    listener.onCatalogItemLeafClicked(catalogUrlItem);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        updateAdapterData();

        //ga
        if (isRoot) {
            setScreenName(null);
        } else {
            // For example, if getTagName returns "sale" at depth 2, the name is "CatalogSALE2".
            // The root passes null instead.
            setScreenName("Catalog" + FdAppAnalytics.getTagName(tagId).toUpperCase(Locale.ENGLISH) + depth);
        }

        if (catalogItem != null && !isRoot && catalogItem.children != null) {
            int catalogItemCount = catalogItem.children.size();
            // the filter is shown only for long lists
            boolean showFilter = catalogItemCount > 15;
            filterText.setVisibility(showFilter ? View.VISIBLE : View.GONE);
            if (showFilter) {
                getActionBarFragment().setElevationEnabled(false, false);
                filterText.addTextChangedListener(new FdListFilter(getLifecycle(), catalogItem.children) {
                    @Override
                    public boolean onFilterItem(Object filterableItem, String filterQuery) {
                        // The cast holds because the filter runs over catalogItem.children.
                        return matchesFilter((CatalogItem) filterableItem, filterQuery);
                    }

                    private boolean matchesFilter(CatalogItem item, String filterQuery) {
                        // Items that are not CatalogTextItem always pass the filter.
                        boolean canShow = true;
                        if (item instanceof CatalogTextItem) {
                            CatalogTextItem textItem = (CatalogTextItem) item;
                            // The title is tried first. The menu label is tried only when the
                            // title fails, and a text item without a label is hidden.
                            if (!FormattingUtils.stringContains(textItem.title, filterQuery, true)) {
                                //we also match against the menu label
                                MenuLabel menuLabel = textItem.menuLabel;
                                if (menuLabel != null) {
                                    canShow = FormattingUtils.stringContains(menuLabel.label, filterQuery, true);
                                } else {
                                    canShow = false;
                                }
                            }
                        }
                        return canShow;
                    }

                    @Override
                    public void onFilterResult(CharSequence searched, List filteredValues) {
                        // On no match the adapter keeps its previous rows and only a message is
                        // shown.
                        if (filteredValues.size() > 0) {
                            adapter.setData(filteredValues);
                        } else {
                            showMessage(getString(R.string.empty_screen_empty_state_message));
                        }
                    }
                });
                if (catalogItemCount > 15) {
                    // Opens the keyboard on the filter field as the screen appears.
                    requireBaseActivity().showKeyboard(filterText);
                }
            }
        }
    }

    private void updateTitle() {
        // Only non-root text items set a title. Any other case leaves the action bar title
        // untouched.
        if (!isRoot && catalogItem instanceof CatalogTextItem) {
            CatalogTextItem textCatalogItem = (CatalogTextItem) catalogItem;
            getActionBarFragment().setTitle(textCatalogItem.title);
        }
    }

    private void updateAdapterData() {
        if (catalogItem != null) {
            List<CatalogItem> children = catalogItem.children;
            // The adapter receives the children list as held by catalogItem, which may be null.
            adapter.setData(children);
        }
    }

    /**
     * Implemented by the host. The second method receives the depth of the level to open, which is
     * the current depth plus one.
     */
    public interface CatalogChildrenFragmentListener {

        void onCatalogItemLeafClicked(CatalogUrlItem catalogUrlItem);

        void onCatalogItemNonLeafClick(CatalogItem catalogItem, int childrenLevel);

    }

}
