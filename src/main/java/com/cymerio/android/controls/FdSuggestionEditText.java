/*
 * Combines a text field, two labels, an expandable suggestion spinner, a loading bar, a right-hand
 * image and an error-message switcher into one frame. The layout is inflated from one of two
 * resources, chosen by a remote config flag. Typed text goes through afterTextChanged. In
 * selection mode, when the change came from the user, it opens the spinner, runs the adapter's
 * filter and clears the spinner's selection, then passes the text to the listener. Choosing a
 * spinner item writes that item's string into the field with userInput lowered, so the write is
 * not filtered again, and stores the item id in selectedId. Instance state holds only the inner
 * field's hierarchy state and selectedId.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * {@link FdEditText} control with suggestion dropdown.
 */
public class FdSuggestionEditText extends FrameLayout implements TextWatcher,
		View.OnFocusChangeListener,
		View.OnClickListener,
		FdExpandableSpinner.OnItemSelectedListener,
		FdExpandableSpinner.OnSpinnerExpandListener {

	/**
	 * Listener for suggestion callbacks
	 */
	public interface OnSuggestionListener {
		void onItemSelected(FdSuggestionEditText parent, int position, long id);
		void onNothingSelected(FdSuggestionEditText parent);
		/**
		 * Called when the spinner starts expanding or collapsing, not when that change finishes.
		 */
		void onExpansionChanged(FdSuggestionEditText parent, boolean expanded);
		void onTextChanged(String text);
		void onRightImageClick(FdSuggestionEditText parent);
	}

	/**
	 * Carries the inner field's view state and selectedId across recreation; writeToParcel must
	 * write fields in the same order the private constructor reads them.
	 */
	static class SavedState extends BaseSavedState {
		SparseArray viewState;
		long selectedId;

		SavedState(Parcelable superState) {
			super(superState);

		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeSparseArray(viewState);
			out.writeLong(selectedId);
		}

		/**
		 * A ClassLoaderCreator lets the loader supplied by the framework reach readSparseArray;
		 * the variant without a loader passes null.
		 */
		public static final ClassLoaderCreator<SavedState> CREATOR
				= new ClassLoaderCreator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in, ClassLoader loader) {
				return new SavedState(in, loader);
			}

			@Override
			public SavedState createFromParcel(Parcel in) {
				return createFromParcel(in, null);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		/**
		 * Reads the sparse array and then the long, the order writeToParcel writes them.
		 */
		private SavedState(Parcel in, ClassLoader loader) {
			super(in);
			viewState = in.readSparseArray(loader);
			selectedId = in.readLong();
		}
	}

	private FdTextView inputLabel;
	private FdTextView inputLabelSecond;
	private FdEditText input;
	private FdExpandableSpinner spinner;
	private ProgressBar loadingBar;
	private ViewSwitcher switcher;
	private FdTextView errorText;
	private FdImageView rightImage;
	private OnSuggestionListener suggestionListener;
	/**
	 * -1 means no item is chosen; clearSelection, onNothingSelected and setSelectedId all rely on
	 * that value.
	 */
	private long selectedId = -1;
	/**
	 * Only while this is true does typed text expand the spinner and run the filter.
	 */
	private boolean selectionMode;
	/**
	 * Lowered while this class writes text itself, so afterTextChanged treats that write as not
	 * typed and skips filtering.
	 */
	private boolean userInput = true;

	public FdSuggestionEditText(@NonNull Context context) {
		super(context);
		initViews(context, null, 0, 0);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public FdSuggestionEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context, attrs, defStyleAttr, defStyleRes);
	}

	public FdSuggestionEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs, defStyleAttr, 0);
	}

	public FdSuggestionEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs, 0, 0);
	}

	private void hideError() {
		switcher.setDisplayedChild(0);
	}

	/**
	 * Binds the inflated children and applies the labelKey and hintKey attributes. In the layout
	 * editor it returns before wiring the focus, text and click listeners.
	 */
	private void initViews(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		final View view = View.inflate(context, getLayoutId(), this);
		inputLabel = view.findViewById(R.id.fdSuggestionInputLabel);
		inputLabelSecond = view.findViewById(R.id.fdSuggestionInputLabelSecond);
		input = view.findViewById(R.id.fdSuggestionInputView);
		spinner = view.findViewById(R.id.fdSuggestionSpinner);
		loadingBar = view.findViewById(R.id.fdSuggestionLoadingBar);
		rightImage= view.findViewById(R.id.fdSuggestionRightImage);
		switcher = view.findViewById(R.id.fdSuggestionSwitcher);
		errorText = view.findViewById(R.id.fdSuggestionErrorText);

		spinner.setFillOnSelection(false);
		spinner.setOnItemSelectedListener(this);
		spinner.setOnExpandListener(this);
		rightImage.setOnClickListener(this);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FdSuggestionEditText, defStyleAttr, defStyleRes);
		final String labelKey = typedArray.getString(R.styleable.FdSuggestionEditText_labelKey);
		final String hintKey = typedArray.getString(R.styleable.FdSuggestionEditText_hintKey);
		typedArray.recycle();

		inputLabel.setTextKey(labelKey);
		input.setHintKey(hintKey);

		if (isInEditMode()) {
			return;
		}
		spinner.setTextView(input);
		input.setOnFocusChangeListener(this);
		input.addTextChangedListener(this);
		input.setOnClickListener(this);
		inputLabel.setOnClickListener(this);
		errorText.setOnClickListener(this);
	}

	/**
	 * Runs the hide on the switcher's message queue; it is reached from the delayed message that
	 * showError schedules.
	 */
	private void postHideError() {
		if (switcher != null) {
			switcher.post(() -> hideError());
		}
	}

	@LayoutRes
	private int getLayoutId() {
		// The flag is read on every inflation; true selects the linear layout.
		final boolean shouldUseLinear = FirebaseRemoteConfig.getInstance().getBoolean("android_address_linear_layout");
		return shouldUseLinear ? R.layout.view_suggestion_edit_text_linear : R.layout.view_suggestion_edit_text;
	}

	private void setUserInput(boolean userInput) {
		this.userInput = userInput;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: in selection mode the user types "ma", so the spinner opens, the filter runs
		// with "ma" and the spinner selection is cleared. Text set through setInputText skips this
		// block but still reaches the listener below.
		if (userInput && isSelectionMode()) {
			if (!spinner.isExpanded()) {
				spinner.setExpanded(true);
			}
			Filterable adapter =(Filterable) getAdapter();
			if (adapter != null) {
				adapter.getFilter().filter(s.toString());
			}
			spinner.clearSelection();
		}

		if (suggestionListener != null) {
			suggestionListener.onTextChanged(s.toString());
		}
	}

	/**
	 * Does nothing when no id is set. Emptying the text runs afterTextChanged, which filters again
	 * in selection mode unless userInput is false at that moment.
	 */
	public void clearSelection() {
		if (selectedId != -1) {
			input.setText("");
			selectedId = -1;
		}
	}

	/**
	 * Only this view's own state is restored; the inner field's state returns through SavedState
	 * in onRestoreInstanceState.
	 */
	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		dispatchThawSelfOnly(container);
	}

	/**
	 * Children are not frozen by id, so several instances of this control with the same child ids
	 * cannot overwrite one another's saved state.
	 */
	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		dispatchFreezeSelfOnly(container);
	}

	public FdExpandableSpinner.Adapter getAdapter() {
		return spinner.getAdapter();
	}

	public String getInputText() {
		return input.getText().toString();
	}

	public long getSelectedId() {
		return selectedId;
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	/**
	 * Child 1 of the switcher is the error text and child 0 is the normal content.
	 */
	public boolean isShowingError() {
		return switcher.getDisplayedChild() == 1;
	}

	/**
	 * The default branch covers clicks on the input and the main label, which open the spinner.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fdSuggestionErrorText:
				hideError();
				break;
			case R.id.fdSuggestionRightImage:
				if (suggestionListener != null) {
					suggestionListener.onRightImageClick(this);
				}
				break;
			default:
				if (!spinner.isExpanded()) {
					spinner.setExpanded(true);
				}
		}
	}

	/**
	 * Gaining focus opens the spinner and losing focus closes it.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		spinner.setExpanded(hasFocus);
	}

	/**
	 * The text is written with userInput lowered, so it does not filter again or clear the
	 * selection. The listener's onTextChanged therefore fires before its onItemSelected.
	 */
	@Override
	public void onItemSelected(FdExpandableSpinner parent, int position, long id) {
		final FdExpandableSpinner.Adapter adapter = spinner.getAdapter();
		selectedId = id;
		if (adapter != null) {
			setUserInput(false);
			input.setText(adapter.convertSelectionToString(adapter.getItem(position)));
			setUserInput(true);
		}
		if (suggestionListener != null) {
			suggestionListener.onItemSelected(this, position, id);
		}
	}

	@Override
	public void onNothingSelected(FdExpandableSpinner parent) {
		selectedId = -1;
		if (suggestionListener != null) {
			suggestionListener.onNothingSelected(this);
		}
	}

	/**
	 * userInput stays false throughout, so the restored text neither opens nor filters the
	 * spinner. setSelectedId may then select the matching item or clear the text.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		setUserInput(false);
		final SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		input.restoreHierarchyState(ss.viewState);
		setSelectedId(ss.selectedId);
		setUserInput(true);
	}

	@Nullable
	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		final SavedState ss = new SavedState(superState);
		ss.viewState = new SparseArray();
		input.saveHierarchyState(ss.viewState);
		ss.selectedId = selectedId;
		return ss;
	}

	@Override
	public void onSpinnerCollapseEnd(FdExpandableSpinner spinner) {
	}

	@Override
	public void onSpinnerCollapseStart(FdExpandableSpinner spinner) {
		if (suggestionListener != null) {
			suggestionListener.onExpansionChanged(this, false);
		}
	}

	@Override
	public void onSpinnerExpansionEnd(FdExpandableSpinner spinner) {
	}

	@Override
	public void onSpinnerExpansionStart(FdExpandableSpinner spinner) {
		if (suggestionListener != null) {
			suggestionListener.onExpansionChanged(this, true);
		}
	}

	/**
	 * afterTextChanged casts the adapter to Filterable, so any other adapter is rejected here.
	 */
	public void setAdapter(@NonNull FdExpandableSpinner.Adapter adapter) {
		if (!(adapter instanceof Filterable)) {
			throw new RuntimeException("FdSuggestionEditText adapter " + adapter + "must implement Filterable interface");
		}
		spinner.setAdapter(adapter);
	}

	public void setHintKey(@StringRes int key) {
		input.setHintKey(key);
	}

	public void setHintKey(String key) {
		input.setHintKey(key);
	}

	public void setImeOptions(int imeOptions) {
		input.setImeOptions(imeOptions);
	}

	public void setInputLabel(@StringRes int labelRes) {
		inputLabel.setTextKey(labelRes);
	}

	public void setInputLabel(String key) {
		inputLabel.setTextKey(key);
	}

	/**
	 * A null or empty key hides the second label; any other key shows it.
	 */
	public void setInputLabelSecond(String key) {
	    if(TextUtils.isEmpty(key)) {
            inputLabelSecond.setVisibility(GONE);
        } else {
            inputLabelSecond.setVisibility(VISIBLE);
            inputLabelSecond.setTextKey(key);
        }
	}

	/**
	 * Replaces the text without filtering, although the listener's onTextChanged still fires.
	 */
	public void setInputText(String text) {
		setUserInput(false);
		input.setText(text);
		setUserInput(true);
	}

	public void setInputType(int type) {
		input.setInputType(type);
	}

	public void setOnSuggestionListener(@Nullable OnSuggestionListener listener) {
		suggestionListener = listener;
	}

	public void setRightImageVisible(boolean visible) {
		rightImage.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Stores the id first, then returns for -1, for no adapter, or when the current spinner
	 * position already has this id. Otherwise it searches linearly. Example: with ids 10, 20 and
	 * 30 and id 20, the loop stops at i=1 and selects it. With id 40 the loop ends at i=3, which
	 * equals count, so clearSelection empties the text and resets to -1. With an empty adapter the
	 * id is kept.
	 */
	public void setSelectedId(long id) {
		selectedId = id;
		final RecyclerView.Adapter adapter = getAdapter();
		final int selectedPosition = spinner.getSelectedItemPosition();
		if (id == -1 || adapter == null) {
			return;
		}
		final int count = adapter.getItemCount();
		if (selectedPosition >= 0 && selectedPosition < count && adapter.getItemId(selectedPosition) == id) {
			return;
		}
		int i = 0;
		for (; i < count; i++) {
			if (getAdapter().getItemId(i) == id) {
				setSelection(i);
				break;
			}
		}
		if (count > 0 && i >= count) {
			clearSelection();
		}
	}

	/**
	 * userInput is lowered around the spinner call so that text changes it causes are not treated
	 * as typing.
	 */
	public void setSelection(int position) {
		setUserInput(false);
		spinner.setSelection(position);
		setUserInput(true);
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}

	public void showError(@StringRes int errorText) {
		showError(getResources().getString(errorText));
	}

	/**
	 * Shows the message and schedules an automatic hide after the configured delay. The message's
	 * what is this view's id, so removeMessages cancels an earlier pending hide and each call
	 * restarts the timer. When the view is not attached, the handler is null and no hide is
	 * scheduled.
	 */
	public void showError(String errorText) {
		this.errorText.setTextKey(errorText);
		if (switcher.getDisplayedChild() != 1) {
			switcher.setDisplayedChild(1);
		}
		Runnable callback = () -> postHideError();
		Handler handler = switcher.getHandler();
		if (handler!=null) {
			Message msg = Message.obtain(handler, callback);
			msg.what = getId();
			handler.removeMessages(getId());
			handler.sendMessageDelayed(msg, getResources().getInteger(R.integer.milliseconds_to_reset_error));
		}
	}

	public void showLoading(boolean visible) {
		loadingBar.setVisibility(visible ? VISIBLE : GONE);
	}


	/**
	 * Empty implementation of every callback, so a subclass overrides only the ones it needs.
	 */
	public static class OnSuggestionAdapterListener implements OnSuggestionListener {

		@Override
		public void onExpansionChanged(FdSuggestionEditText parent, boolean isExpanded) {
		}

		@Override
		public void onItemSelected(FdSuggestionEditText parent, int position, long id) {
		}

		@Override
		public void onNothingSelected(FdSuggestionEditText parent) {
		}

		@Override
		public void onRightImageClick(FdSuggestionEditText parent) {
		}

		@Override
		public void onTextChanged(String text) {
		}
	}
}
