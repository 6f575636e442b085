/*
 * Binds the return reasons layout: a NestedScrollView root holding a question text, a
 * non-scrolling list of reasons, a container for selected reasons, a description section switched
 * by a ViewSwitcher, and a save button. The inflate overloads load the layout and hand the root to
 * bind. bind looks up nine children by ID in a fixed order and throws with the name of the first
 * missing ID. The root is cast rather than found, and is exposed both through getRoot and as
 * returnSv.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.NonScrollListView;

public final class AccountFragmentReturnReasonsBinding implements ViewBinding {
  /**
   * Same object as returnSv, because bind passes the cast root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdTextView questionTv;

  @NonNull
  public final LinearLayout returnReasonDescriptionContainer;

  @NonNull
  public final FdEditText returnReasonDescriptionEt;

  @NonNull
  public final FdTextView returnReasonDescriptionQuestionTv;

  @NonNull
  public final ViewSwitcher returnReasonDescriptionSw;

  @NonNull
  public final FdTextView returnReasonDescriptionTv;

  @NonNull
  public final FdButton returnReasonSaveBtn;

  /**
   * Typed as NonScrollListView inside the NestedScrollView root; if the view under this ID has
   * another type, bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final NonScrollListView returnReasonsLv;

  /**
   * Not a child lookup: this holds the root itself, so scrolling it, for example with scrollTo,
   * scrolls the whole layout.
   */
  @NonNull
  public final NestedScrollView returnSv;

  @NonNull
  public final LinearLayout selectedReasonsContainer;

  /**
   * Private, and called only by bind after every view has been found, so every field is non-null
   * as its annotation states.
   */
  private AccountFragmentReturnReasonsBinding(@NonNull NestedScrollView rootView,
      @NonNull FdTextView questionTv, @NonNull LinearLayout returnReasonDescriptionContainer,
      @NonNull FdEditText returnReasonDescriptionEt,
      @NonNull FdTextView returnReasonDescriptionQuestionTv,
      @NonNull ViewSwitcher returnReasonDescriptionSw, @NonNull FdTextView returnReasonDescriptionTv,
      @NonNull FdButton returnReasonSaveBtn, @NonNull NonScrollListView returnReasonsLv,
      @NonNull NestedScrollView returnSv, @NonNull LinearLayout selectedReasonsContainer) {
    this.rootView = rootView;
    this.questionTv = questionTv;
    this.returnReasonDescriptionContainer = returnReasonDescriptionContainer;
    this.returnReasonDescriptionEt = returnReasonDescriptionEt;
    this.returnReasonDescriptionQuestionTv = returnReasonDescriptionQuestionTv;
    this.returnReasonDescriptionSw = returnReasonDescriptionSw;
    this.returnReasonDescriptionTv = returnReasonDescriptionTv;
    this.returnReasonSaveBtn = returnReasonSaveBtn;
    this.returnReasonsLv = returnReasonsLv;
    this.returnSv = returnSv;
    this.selectedReasonsContainer = selectedReasonsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only to get LayoutParams; attachment is done by hand below so
    // the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.account_fragment_return_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its declared type at the assignment, so a view of the wrong type
   * under a listed ID throws ClassCastException instead of reaching the missing-view message.
   */
  @NonNull
  public static AccountFragmentReturnReasonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.question_tv;
      FdTextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.returnReasonDescription_container;
      LinearLayout returnReasonDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.returnReasonDescription_et;
      FdEditText returnReasonDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonDescriptionEt == null) {
        break missingId;
      }

      id = R.id.returnReasonDescriptionQuestion_tv;
      FdTextView returnReasonDescriptionQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonDescriptionQuestionTv == null) {
        break missingId;
      }

      id = R.id.returnReasonDescription_sw;
      ViewSwitcher returnReasonDescriptionSw = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonDescriptionSw == null) {
        break missingId;
      }

      id = R.id.returnReasonDescription_tv;
      FdTextView returnReasonDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonDescriptionTv == null) {
        break missingId;
      }

      id = R.id.returnReason_save_btn;
      FdButton returnReasonSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonSaveBtn == null) {
        break missingId;
      }

      id = R.id.returnReasons_lv;
      NonScrollListView returnReasonsLv = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonsLv == null) {
        break missingId;
      }

      // Cast in place of a lookup because findChildViewById searches only below the root. id stays
      // at returnReasons_lv's ID, which does not matter because this step never breaks.
      NestedScrollView returnSv = (NestedScrollView) rootView;

      id = R.id.selectedReasons_container;
      LinearLayout selectedReasonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedReasonsContainer == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned views. The arguments must follow the
      // constructor's order, and several parameters share a type such as FdTextView, so a swap
      // would still compile.
      return new AccountFragmentReturnReasonsBinding((NestedScrollView) rootView, questionTv,
          returnReasonDescriptionContainer, returnReasonDescriptionEt,
          returnReasonDescriptionQuestionTv, returnReasonDescriptionSw, returnReasonDescriptionTv,
          returnReasonSaveBtn, returnReasonsLv, returnSv, selectedReasonsContainer);
    }
    // For example, with selectedReasons_container absent, eight lookups pass, id holds
    // R.id.selectedReasons_container, and getResourceName turns it into the package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
