/*
 * Binds the item_home_section_main_campaign layout, whose root view is a MainCampaignWidgetLayout
 * exposed both by getRoot and as mainCampaignWidget. Both inflate overloads inflate the layout and
 * call bind, which null-checks the view and casts it with no child lookups.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.maincampaign.MainCampaignWidgetLayout;

public final class ItemHomeSectionMainCampaignBinding implements ViewBinding {
  @NonNull
  private final MainCampaignWidgetLayout rootView;

  @NonNull
  public final MainCampaignWidgetLayout mainCampaignWidget;

  private ItemHomeSectionMainCampaignBinding(@NonNull MainCampaignWidgetLayout rootView,
      @NonNull MainCampaignWidgetLayout mainCampaignWidget) {
    this.rootView = rootView;
    this.mainCampaignWidget = mainCampaignWidget;
  }

  @Override
  @NonNull
  public MainCampaignWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionMainCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionMainCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that the inflated root is what reaches bind. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_main_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionMainCampaignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type. The same reference fills both
    // fields.
    MainCampaignWidgetLayout mainCampaignWidget = (MainCampaignWidgetLayout) rootView;

    return new ItemHomeSectionMainCampaignBinding((MainCampaignWidgetLayout) rootView,
        mainCampaignWidget);
  }
}
