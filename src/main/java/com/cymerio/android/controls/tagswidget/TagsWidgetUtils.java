/*
 * Builds a horizontal strip of selectable tag views inside a HorizontalScrollView and keeps
 * exactly the matching one activated. setTabsFromTags clears the scroll view and inflates a
 * container holding one view per tag, each carrying its tag id as the view tag. A click, or a
 * direct call to setSelectedTab, activates the view whose tag equals the id and scrolls it to the
 * centre. Clicks then report the id to the caller's listener.
 */
package com.cymerio.android.controls.tagswidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.CatalogTextItem;

import java.util.List;

public class TagsWidgetUtils {

  public interface OnTabSelected {
    void onTabSelected(long tagId);
  }

  /**
   * Each child is inflated without attaching so it gets the container's layout params, then added
   * explicitly. The tag id is stored boxed as a Long, which setSelectedTab compares against.
   */
  private static void addTabViews(final HorizontalScrollView scrollView, List<CatalogTextItem> tags, final OnTabSelected listener) {
    LayoutInflater inflater = LayoutInflater.from(scrollView.getContext());

    ViewGroup container = (LinearLayout)inflater.inflate(R.layout.control_widget_tag_container, scrollView, false);
    for (final CatalogTextItem item : tags) {
      View view = inflater.inflate(R.layout.control_widget_tag, container, false);

      TextView tv = view.findViewById(R.id.control_tag_title);
      tv.setText(item.title);

      view.setTag(item.tagId);

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Selection and scrolling happen before the listener runs, so the listener already sees
          // the updated strip.
          setSelectedTab(scrollView, item.tagId);
          listener.onTabSelected(item.tagId);
        }
      });

      container.addView(view);
    }

    scrollView.addView(container);
  }


  public static void setSelectedTab(@NonNull HorizontalScrollView scrollView, long tagId) {
    setSelectedTab(scrollView, tagId, true);
  }


  public static void setTabsFromTags(@NonNull HorizontalScrollView scrollView, List<CatalogTextItem> items, @NonNull final OnTabSelected listener) {
    // A HorizontalScrollView accepts only one direct child, so the old container must go before a
    // new one is added.
    scrollView.removeAllViews();
    addTabViews(scrollView, items, listener);
  }


  public static void setSelectedTab(@NonNull HorizontalScrollView scrollView, long tagId, boolean animate) {
    // This relies on the inflated container carrying this id. If no container is found, the call
    // does nothing.
    ViewGroup viewGroup = scrollView.findViewById(R.id.control_widget_tag_container);
    if (viewGroup != null) {
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View view = viewGroup.getChildAt(i);
        view.setActivated(view.getTag().equals(tagId));

        if (view.isActivated()) {
          // Center the selected tab in the scroll view
          float x = view.getX() + view.getWidth() / 2 - scrollView.getWidth() / 2;
          if (animate) {
            scrollView.smoothScrollTo((int)x, 0);
          }
          else {
            scrollView.scrollTo((int)x, 0);
          }
        }
      }
    }
  }
}
