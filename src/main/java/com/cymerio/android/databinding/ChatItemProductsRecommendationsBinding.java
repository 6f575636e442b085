/*
 * Gives typed access to the views of the chat_item_products_recommendations layout, rooted at a
 * FrameLayout: a message text view, a compact products widget and a reactions layout. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up the three children in that
 * order and throws a NullPointerException naming the first one missing, so a constructed instance
 * never holds a null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.aichat.messageactions.MessageReactionsLayout;
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductsCompactWidgetLayout;

public final class ChatItemProductsRecommendationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView messageTextView;

  @NonNull
  public final ProductsCompactWidgetLayout productsCompactWidgetLayout;

  @NonNull
  public final MessageReactionsLayout reactionsLayout;

  private ChatItemProductsRecommendationsBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView messageTextView,
      @NonNull ProductsCompactWidgetLayout productsCompactWidgetLayout,
      @NonNull MessageReactionsLayout reactionsLayout) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.productsCompactWidgetLayout = productsCompactWidgetLayout;
    this.reactionsLayout = reactionsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemProductsRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemProductsRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed on: with true, the inflater would return the parent, and bind
    // would then cast and search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.chat_item_products_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemProductsRecommendationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_text_view;
      FdTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.products_compact_widget_layout;
      ProductsCompactWidgetLayout productsCompactWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsCompactWidgetLayout == null) {
        break missingId;
      }

      // This id is spelled reactionsLayout rather than in snake case, so the layout XML must keep
      // that exact id or the lookup returns null and bind throws.
      id = R.id.reactionsLayout;
      MessageReactionsLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsLayout == null) {
        break missingId;
      }

      return new ChatItemProductsRecommendationsBinding((FrameLayout) rootView, messageTextView,
          productsCompactWidgetLayout, reactionsLayout);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
