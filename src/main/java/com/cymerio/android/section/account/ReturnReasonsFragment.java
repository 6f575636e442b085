/*
 * Lets the user pick a return reason for one product by walking a tree of reasons one level at a
 * time, and at a leaf optionally enter a free-text description. The list selectedReasons works as
 * a stack: selectChildReason pushes onto it, goBackToLevel cuts it back, and refreshUi redraws the
 * choice list, the selected-reason rows or back arrow, and the description box from its top entry.
 * A leaf is written into the product and reported through the listener in one of two ways: at once
 * when it needs no description, or from the submit button. The remote config flag
 * use_rtr_reason_bottom_sheet switches back, close and confirmation handling between a
 * bottom-sheet mode and the base fragment's behaviour.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.cymerio.android.ActionBarFragment;
import com.cymerio.android.BaseActivity;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.CheckableLinearLayout;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.account.adapters.ReturnReasonsAdapter;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.cymerio.apicalls.models.ReturnReason;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReturnReasonsFragment extends BaseFragment {

	/**
	 * Dialog ids that onPopupButtonClicked uses to tell the close confirmation apart from the
	 * confirmation for leaving an edited description.
	 */
	public static final int DIALOG_CONFIRM_CLOSE_RTR_BS_ID = 1090;
	public static final int DIALOG_CONFIRM_CLOSE_RTR_DESCRIPTION_ID = 1091;
	public static final String ARG_SELECTED_PRODUCT = "selected_product";
	public static final String ARG_EDIT_LEVEL = "edit_level";
	public static final String KEY_TEMP_SELECTED_REASONS = "temp_selected_reasons";
	private ReturnReasonsFragmentListener listener;
	private NestedScrollView scrollView;
	private ViewSwitcher viewSwitcher;
	private LinearLayout selectedReasonsContainer;
	private LinearLayout descriptionContainer;
	private FdEditText descriptionInput;
	private FdTextView hintView;
	private FdTextView errorView;
	private ListView reasonsList;
	private FdButton submitButton;
	private FdTextView questionText;

	/**
	 * Raw list of ReturnReason objects, one per level from root to the current choice, so entry i
	 * is the reason picked at level i; it is only assigned in onViewCreated and is saved across
	 * recreation under KEY_TEMP_SELECTED_REASONS.
	 */
	private ArrayList selectedReasons;

	private ReturnAddProduct product;
	/**
	 * Only used in bottom-sheet mode on first creation: the product's path is cut from this level
	 * on, e.g. path [A, B, C] with editLevel 1 leaves [A].
	 */
	private int editLevel;

	/**
	 * Passed to FormattingUtils.showMessage for the timed error reset; its pending messages are
	 * dropped in onDetach.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param product    The product to edit.
	 * @param editLevel  The level of reasons to edit.
	 * @return A new instance of fragment ReturnReasonsFragment.
	 */
	public static ReturnReasonsFragment newInstance(@NonNull ReturnAddProduct product, int editLevel) {
		ReturnReasonsFragment fragment = new ReturnReasonsFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_SELECTED_PRODUCT, product);
		args.putInt(ARG_EDIT_LEVEL, editLevel);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Asks for confirmation only when onGetActionBarCloseConfirmationMessage reports unsaved
	 * changes, otherwise dismisses at once; the cast requires the parent fragment to be a
	 * BottomSheetDialogFragment.
	 */
	private void requestClose() {
		String message = onGetActionBarCloseConfirmationMessage();
		if (!TextUtils.isEmpty(message)) {
			showPopUp(DIALOG_CONFIRM_CLOSE_RTR_BS_ID, null, message, false,
					R.string.popup_button_leave, R.string.popup_button_stay);
		} else {
			((BottomSheetDialogFragment) getParentFragment()).dismissAllowingStateLoss();
		}
	}

	/**
	 * Keeps the first index entries and removes the rest, e.g. size 3 with index 1 leaves one
	 * entry; index 0 empties the list and an index at or past the size removes nothing.
	 */
	private void removeReasonsFrom(int index) {
		int i = 0;
		for (Iterator iterator = selectedReasons.iterator(); iterator.hasNext(); ++i) {
			iterator.next();
			if (i >= index) {
				iterator.remove();
			}
		}
	}

	/**
	 * Falls back to 5000 when limits are absent or max is not positive; the value is applied once
	 * as a LengthFilter in onViewCreated.
	 */
	private int getMaxDescriptionLength() {
		if (product.reasonsFreeTextLimits != null && product.reasonsFreeTextLimits.max > 0) {
			return product.reasonsFreeTextLimits.max;
		}
		return 5000;
	}

	/**
	 * A min of 0 is accepted, which lets an empty description pass; 5 is used only when limits are
	 * absent or min is negative.
	 */
	private int getMinDescriptionLength() {
		if (product.reasonsFreeTextLimits != null && product.reasonsFreeTextLimits.min >= 0) {
			return product.reasonsFreeTextLimits.min;
		}
		return 5;
	}

	/**
	 * A non-empty placeholder wins; otherwise requireDescription 2 gives the required hint and any
	 * other value the optional hint.
	 */
	private String getDescriptionHint(ReturnReason reason) {
		if (!TextUtils.isEmpty(reason.placeholder)) {
			return reason.placeholder;
		} else {
			return reason.requireDescription == 2
					? dataManager.getLocalization(R.string.field_required_hint)
					: dataManager.getLocalization(R.string.field_optional_hint);
		}
	}

	/**
	 * Returns the top of the stack, or null at the root level, which callers read as "show the
	 * top-level reasons".
	 */
	private ReturnReason getLastSelectedReason() {
		if (selectedReasons.size() > 0) {
			return (ReturnReason) selectedReasons.get(selectedReasons.size() - 1);
		} else {
			return null;
		}
	}

	@NonNull
	@Override
	protected ShopDataFragment getDataFragment() {
		return (ShopDataFragment) super.getDataFragment();
	}

	/**
	 * Question i belongs to the choices shown at level i; a null list or an index outside it gives
	 * an empty string, which callers treat as no question.
	 */
	private String getReasonQuestion(int index) {
		if (product.rmaReasonsQuestions != null
				&& index < product.rmaReasonsQuestions.size() && index >= 0) {
			return product.rmaReasonsQuestions.get(index);
		} else {
			return "";
		}
	}

	/**
	 * Acts only in bottom-sheet mode and returns false otherwise so callers can fall back. With
	 * reasons selected it pops one level, unless a confirmation message exists and the leaf's
	 * typed text differs from its saved tempDesc; then it asks first and the pop happens in
	 * onPopupButtonClicked. With nothing selected it requests closing the sheet.
	 */
	private boolean handleBack() {
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			if (!selectedReasons.isEmpty()) {
				ReturnReason lastSelectedReason = getLastSelectedReason();
				if (!TextUtils.isEmpty(onGetActionBarCloseConfirmationMessage())
						&& lastSelectedReason != null
						&& lastSelectedReason.requireDescription != 0
						&& descriptionInput.getText() != null) {
					String currentDescription = descriptionInput.getText().toString();
					// A missing tempDesc is compared as empty, so an untouched empty box does not
					// trigger the prompt.
					String descriptionInList = lastSelectedReason.tempDesc != null ? lastSelectedReason.tempDesc : "";
					if (!currentDescription.equals(descriptionInList)) {
						showPopUp(DIALOG_CONFIRM_CLOSE_RTR_DESCRIPTION_ID, null,
								onGetActionBarCloseConfirmationMessage(), false,
								R.string.popup_button_leave, R.string.popup_button_stay);
						return true;
					}
				}
				// Passing size - 1 removes only the top reason, returning to the choices of its
				// parent.
				goBackToLevel(selectedReasons.size() - 1);
				return true;
			}
			requestClose();
			return true;
		}
		return false;
	}

	/**
	 * Validates the provided description.
	 *
	 * @param description The description to be validated.
	 * @return true if the description is valid (i.e., not null and its length is greater than or
	 * equal to the minimum length), false otherwise.
	 */
	private boolean isDescriptionValid(String description) {
		// Length counts UTF-16 chars; with a minimum of 5, "abcd" fails and "abcde" passes.
		return description != null && description.length() >= getMinDescriptionLength();
	}

	/**
	 * Selects the child reason based on the provided position.
	 *
	 * @param position The position of the selected reason.
	 */
	private void selectChildReason(int position) {
		// position indexes the list built by updateReasonList, so the source here must match it:
		// children of the top reason, or allowedRmaReasons at the root.
		ReturnReason currentReason = getLastSelectedReason();

		ReturnReason selectedReason;
		if (currentReason != null && currentReason.children != null) {
			selectedReason = currentReason.children.get(position);
		} else if (currentReason == null) {
			selectedReason = product.allowedRmaReasons.get(position);
		} else {
			selectedReason = currentReason;
		}

		if (selectedReason != null) {
			pushReason(selectedReason);

			// A reason without children is a leaf and ends the walk.
			if (selectedReason.children == null) {
				// requireDescription 0 commits at once with an empty description, clears the
				// empty-reason mark and notifies the listener, hiding the description UI first.
				if (selectedReason.requireDescription == 0) {
					// A fresh list is stored so later pushes and pops on selectedReasons do not
					// change the product's committed path.
					product.selectedRmaReasons = new ArrayList<>(selectedReasons);
					product.returnReasonId = selectedReason.id;
					product.returnReasonDescription = "";
					product.setEmptyReason(false);

					submitButton.setVisibility(View.GONE);
					descriptionContainer.setVisibility(View.GONE);
					requireBaseActivity().hideKeyboard(descriptionInput);

					listener.onReturnReasonSelected(selectedReason.id, product);
				} else {
					// Needs a description: show the box and submit button, open the keyboard, and
					// scroll to the bottom half a second later so the input comes into view.
					submitButton.setVisibility(View.VISIBLE);
					descriptionContainer.setVisibility(View.VISIBLE);
					requireBaseActivity().showKeyboard(descriptionInput);
					scrollView.postDelayed(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN), 500);
				}
			}
		}

		// The redraw also runs showDescriptionInput, which fills the box with the leaf's earlier
		// draft.
		refreshUi();
	}

	/**
	 * Goes back to a specific level in the reason selection hierarchy.
	 *
	 * @param level the level of the reason in the hierarchy to go back to.
	 */
	private void goBackToLevel(int level) {
		// level is the number of reasons kept, so level i reopens the choices of level i; a row
		// tagged i removes its own reason and everything after it.
		removeReasonsFrom(level);
		submitButton.setVisibility(View.GONE);
		descriptionContainer.setVisibility(View.GONE);
		requireBaseActivity().hideKeyboard(descriptionInput);
		refreshUi();
	}

	/**
	 * Clears the reason selection from product entity
	 */
	private void clearReasonSelection() {
		// Resets the product to having no reason (id 0, empty path and description, empty-reason
		// mark set) and reports a null id.
		product.selectedRmaReasons = new ArrayList<>();
		product.returnReasonId = 0L;
		product.returnReasonDescription = "";
		product.setEmptyReason(true);
		listener.onReturnReasonSelected(null, product);
	}

	@Override
	public int onGetActionBarFlags() {
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			return 3;
		}

		return 1;
	}

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.account_fragment_return_reasons;
	}

	private void updateActionBarBack() {
		ActionBarFragment actionBarFragment = getActionBarFragment();
		if (actionBarFragment != null) {
			// The back arrow shows only while at least one level is selected; at the root, back
			// closes the sheet through handleBack.
			if (!selectedReasons.isEmpty()) {
				actionBarFragment.showBack();
			} else {
				actionBarFragment.hideBack();
			}
		}
	}

	/**
	 * Refreshes the UI based on the selected reasons.
	 */
	private void refreshUi() {
		// Outside bottom-sheet mode the selected path is drawn as rows; in bottom-sheet mode only
		// the back arrow is updated. Both modes then redraw the list and description box.
		if (!FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			rebuildSelectedReasonViews();
		} else {
			updateActionBarBack();
		}

		updateReasonList();
		showDescriptionInput();
	}

	/**
	 * Shows the description input based on the last selected reason.
	 */
	private void showDescriptionInput() {
		ReturnReason lastSelected = getLastSelectedReason();

		// Only a leaf that needs a description opens the box here; hiding it is left to
		// goBackToLevel and selectChildReason.
		if (lastSelected != null
				&& lastSelected.children == null
				&& lastSelected.requireDescription != 0) {
			descriptionContainer.setVisibility(View.VISIBLE);
			// Restores the leaf's earlier draft and puts the caret after it.
			descriptionInput.setText(lastSelected.tempDesc);
			descriptionInput.setHint(getDescriptionHint(lastSelected));
			descriptionInput.setSelection(lastSelected.tempDesc != null ? lastSelected.tempDesc.length() : 0);

			// Uses the leaf's own level, size - 1, so the question matches the one asked when the
			// leaf was chosen.
			String question = getReasonQuestion(selectedReasons.size() - 1);
			if (!TextUtils.isEmpty(question)) {
				hintView.setText(question);
				hintView.setVisibility(View.VISIBLE);
			} else {
				hintView.setVisibility(View.GONE);
			}

			submitButton.setVisibility(View.VISIBLE);
			requireBaseActivity().showKeyboard(descriptionInput);
			scrollView.postDelayed(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN), 500);
		}
	}

	/**
	 * Updates the reason list based on the last selected reason.
	 */
	private void updateReasonList() {
		List<String> titles = new ArrayList<>();
		ReturnReason lastSelected = getLastSelectedReason();

		// At the root the top-level reasons show under question 0; for a reason with children, its
		// children show under the question of the next level, e.g. with [A] selected, question 1.
		// For a leaf no titles are added, so the list empties and the question hides.
		if (lastSelected == null) {
			questionText.setText(getReasonQuestion(0));
			for (ReturnReason reason : product.allowedRmaReasons) {
				titles.add(reason.title);
			}
		} else if (lastSelected.children != null) {
			questionText.setText(getReasonQuestion(selectedReasons.size()));
			for (ReturnReason reason : lastSelected.children) {
				titles.add(reason.title);
			}
		}

		questionText.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
		reasonsList.setAdapter(new ReturnReasonsAdapter(titles));
	}

	/**
	 * Rebuilds the views that represent the currently selected reasons.
	 */
	private void rebuildSelectedReasonViews() {
		// Rows are rebuilt from scratch on every refresh; each row's tag holds its position, so a
		// click goes back to that level.
		selectedReasonsContainer.removeAllViews();
		int index = 0;

		for (ReturnReason reason : (ArrayList<ReturnReason>) selectedReasons) {
			CheckableLinearLayout view = (CheckableLinearLayout)
					getLayoutInflater().inflate(
							R.layout.account_return_selected_reason_row,
							selectedReasonsContainer,
							false
					);

			FdTextView title = view.findViewById(R.id.baseDrop_topText);
			// The reason title is looked up through the data manager's localization before
			// display.
			title.setText(dataManager.getLocalization(reason.title));
			view.setChecked(true);
			selectedReasonsContainer.addView(view);

			view.setTag(index++);
			view.setOnClickListener(v -> goBackToLevel((Integer) v.getTag()));
		}
	}

	private void pushReason(ReturnReason reason) {
		selectedReasons.add(reason);
	}

	@Override
	protected void checkFragmentListenerImplementation() {
		// The cast fails with ClassCastException if the listener does not implement
		// ReturnReasonsFragmentListener.
		listener = (ReturnReasonsFragmentListener) getFragmentListener();
	}

	@Override
	public void onActionBarBackPressed() {
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			handleBack();
		} else {
			super.onActionBarBackPressed();
		}
	}

	@Override
	public void onActionBarClosePressed() {
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			requestClose();
		} else {
			super.onActionBarClosePressed();
		}
	}

	@Override
	public void onActionBarCreated() {
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			updateActionBarBack();
		}
	}

	@Nullable
	@Override
	protected String onBackConfirmationMessage() {
		// Returns the discard-changes text when leaving would lose edits, otherwise the base
		// result. In bottom-sheet mode the overlapping prefix of the working and committed paths
		// is compared first, entry by entry with equals.
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			ArrayList<ReturnReason> originalReasons = product.selectedRmaReasons;

			// Check if any of the original reasons have changed
			for (int i = 0; i < selectedReasons.size(); i++) {
				if (i < originalReasons.size()
						&& !originalReasons.get(i).equals(selectedReasons.get(i))) {
					return getString(R.string.return_reasons_discard_changes);
				}
			}

			// With empty reasons enabled, it is a change only while the product holds an empty
			// reason and the path is shorter than the committed one, or the same length with typed
			// text differing from the leaf's tempDesc.
			if (ReturnsConfigHelper.INSTANCE.isEnabledEmptyReasons()) {
				if (product.hasEmptyReason()
						&& (selectedReasons.size() < originalReasons.size()
						|| (selectedReasons.size() == originalReasons.size()
						&& !TextUtils.equals(descriptionInput.getText(),
						getLastSelectedReason() != null && getLastSelectedReason().tempDesc != null
								? getLastSelectedReason().tempDesc
								: "")))) {
					return getString(R.string.return_reasons_discard_changes);
				}
			} else {
				// Otherwise it is a change when the path is deeper than the committed one, or the
				// same depth with typed text differing from the leaf's tempDesc.
				if (selectedReasons.size() > originalReasons.size()
						|| (selectedReasons.size() == originalReasons.size()
						&& !TextUtils.equals(descriptionInput.getText(),
						getLastSelectedReason() != null && getLastSelectedReason().tempDesc != null
								? getLastSelectedReason().tempDesc
								: ""))) {
					return getString(R.string.return_reasons_discard_changes);
				}
			}
		} else {
			// Outside bottom-sheet mode, any difference from a non-empty committed path counts, as
			// does any difference in the typed text.
			if (!product.selectedRmaReasons.isEmpty()
					&& !product.selectedRmaReasons.equals(selectedReasons)) {
				return getString(R.string.return_reasons_discard_changes);
			}

			// TextUtils.equals compares the Editable and the String by content, char by char.
			if (!TextUtils.equals(descriptionInput.getText(),
					getLastSelectedReason() != null
							&& getLastSelectedReason().tempDesc != null
							? getLastSelectedReason().tempDesc
							: "")) {
				return getString(R.string.return_reasons_discard_changes);
			}
		}

		return super.onBackConfirmationMessage();
	}

	@Override
	public boolean onBackPressed() {
		// Back is always consumed in bottom-sheet mode, even when handleBack only asks for
		// confirmation.
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			handleBack();
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resize mode lasts for this fragment's lifetime; onDestroy switches the window back to
		// pan.
		setSoftInputResize((BaseActivity) requireActivity(), true);
	}

	@Override
	public void onDestroy() {
		setSoftInputResize((BaseActivity) requireActivity(), false);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// With empty reasons enabled, leaving without a committed path reports a cleared selection
		// to the listener.
		if (ReturnsConfigHelper.INSTANCE.isEnabledEmptyReasons()
				&& product.selectedRmaReasons.isEmpty()) {
			clearReasonSelection();
		}

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the pending error-reset messages so they do not touch views after detach.
		handler.removeCallbacksAndMessages(null);
	}

	@Nullable
	@Override
	public String onGetActionBarCloseConfirmationMessage() {
		// Close and back share the same unsaved-changes check.
		return onBackConfirmationMessage();
	}

	@Override
	public String onGetActionBarTitle() {
		return getString(R.string.return_reasons_title);
	}

	/**
	 * Handles the click events on the pop-up buttons.
	 *
	 * @param dialogId The ID of the dialog that was clicked.
	 * @param buttonId The index of the button that was clicked.
	 * @param args     The pop-up arguments.
	 */
	@Override
	public boolean onPopupButtonClicked(int dialogId, int buttonId, Bundle args) {
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
			switch (dialogId) {
				case DIALOG_CONFIRM_CLOSE_RTR_BS_ID: // Handle the popup for closing action
					// buttonId 0 dismisses the sheet; any other button only consumes the event.
					if (buttonId == 0) {
						((BottomSheetDialogFragment) getParentFragment()).dismissAllowingStateLoss();
					}
					return true;
				case DIALOG_CONFIRM_CLOSE_RTR_DESCRIPTION_ID: // Handle the popup for back action
					if (buttonId == 0) {
						// Pops the leaf level, discarding the typed text, since tempDesc is not
						// updated.
						goBackToLevel(selectedReasons.size() - 1);
					}
					return true;
				default:
					return false;
			}
		}
		return super.onPopupButtonClicked(dialogId, buttonId, args);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the working path; the committed product is read again from the arguments.
		outState.putParcelableArrayList(KEY_TEMP_SELECTED_REASONS, selectedReasons);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Retrieve arguments
		Bundle args = getArguments();
		if (args != null) {
			// The product comes from the arguments every time the view is created, so later code
			// assumes they were set.
			product = args.getParcelable(ARG_SELECTED_PRODUCT);
			editLevel = args.getInt(ARG_EDIT_LEVEL);
		}

		// Initialize selected reasons
		if (savedInstanceState == null) {
			// A fresh start copies the committed path, so edits stay off the product until a
			// commit.
			selectedReasons = new ArrayList<>(product.selectedRmaReasons);
			if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
				// Remove selected reasons from the editLevel onwards
				removeReasonsFrom(editLevel);
			}
		} else {
			// A restored path wins over the product's, and editLevel is not applied again.
			selectedReasons = savedInstanceState.getParcelableArrayList(KEY_TEMP_SELECTED_REASONS);
		}
		if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")
				&& getActionBarFragment() != null) {
			getActionBarFragment().setElevationEnabled(false, false);
		}
		scrollView = view.findViewById(R.id.scroll_view);
		selectedReasonsContainer = view.findViewById(R.id.changeReason_container);
		descriptionContainer = view.findViewById(R.id.descriptionContainer);
		viewSwitcher = view.findViewById(R.id.submitDescription_switcher);
		descriptionInput = view.findViewById(R.id.submitDescription_input);
		errorView = view.findViewById(R.id.submitDescription_error);
		hintView = view.findViewById(R.id.submitDescription_hint);
		reasonsList = view.findViewById(R.id.changeReason_list);
		submitButton = view.findViewById(R.id.descriptionContainer_submit_button);
		questionText = view.findViewById(R.id.selectReason_question);

		// Set up description input max length
		descriptionInput.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(getMaxDescriptionLength())
		});

		// Set up click listener for reasons list
		reasonsList.setOnItemClickListener((parent, view1, position, id) -> selectChildReason(position));

		// Set up click listener for submit button
		submitButton.setOnClickListener(v -> {
			ReturnReason selectedReason = getLastSelectedReason();
			if (selectedReason != null) {
				String description = descriptionInput.getText() != null
						? descriptionInput.getText().toString()
						: "";
				// requireDescription 1 accepts any text, empty included; other values must reach
				// the minimum length, e.g. 3 chars against a minimum of 5 goes to the error
				// branch.
				if (selectedReason.requireDescription == 1) { // Empty desc allowed
					product.selectedRmaReasons = new ArrayList<>(selectedReasons);
					product.returnReasonId = selectedReason.id;
					product.setEmptyReason(false);
					// The draft is stored on the reason object itself, which the copied list
					// shares, so reopening the leaf shows it again.
					selectedReason.tempDesc = description;
					product.returnReasonDescription = selectedReason.tempDesc;
					listener.onReturnReasonSelected(selectedReason.id, product);
				} else if (isDescriptionValid(description)) {
					product.selectedRmaReasons = new ArrayList<>(selectedReasons);
					product.returnReasonId = selectedReason.id;
					product.setEmptyReason(false);
					selectedReason.tempDesc = description;
					product.returnReasonDescription = selectedReason.tempDesc;
					listener.onReturnReasonSelected(selectedReason.id, product);
				} else {
					// The message is formatted with the minimum length, shown through the
					// switcher, reset after the configured milliseconds, and shaken to draw
					// attention.
					FormattingUtils.showMessage(errorView,
							viewSwitcher,
							String.format(DataManager.getInstance().getLocalization(R.string.return_description_too_short), getMinDescriptionLength()),
							handler,
							getResources().getInteger(R.integer.milliseconds_to_reset_error));

					Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
					shakeAnimation.reset();
					errorView.startAnimation(shakeAnimation);
				}
			}
		});

		// Initial render from the path chosen above.
		refreshUi();
	}

	/**
	 * true uses adjust-resize and keeps the keyboard open on outside touches; false switches the
	 * window back to pan.
	 */
	public void setSoftInputResize(@NonNull BaseActivity activity, boolean doResize) {
		activity.setDontHideKeyboardOnTouchOutside(doResize);
		activity.getWindow().setSoftInputMode(doResize ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Called with the reason id on a commit and with null when the selection is cleared.
	 */
	public interface ReturnReasonsFragmentListener {
		void onReturnReasonSelected(@Nullable Long reasonId, ReturnAddProduct product);
	}
}
