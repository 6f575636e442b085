/*
 * Shows a two-page size picker inside this FrameLayout: page 0 of a ViewSwitcher lists the
 * product's sizes in a RecyclerView driven by SizeListAdapter, and page 1 shows a grid table of
 * the same sizes across every size system found. setData first builds the table, and possibly a
 * row of size-system buttons, when the alternative-size config is on, and then gives the list to
 * the adapter, which diffs it against its current items. Tapping a system button highlights it and
 * passes its label to the adapter as the original size system, so rows whose original system
 * matches show their original size. Tapping a row reports it to OnSizeSelectListener with the
 * request code held by the adapter.
 */
package com.cymerio.android.controls.sizeselector;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.decoration.GridDividerItemDecoration;
import com.cymerio.android.repositories.pdp.config.PdpConfigHelper;
import com.cymerio.android.section.shop.PricingUtils;
import com.cymerio.android.section.shop.adapters.ProductDetailsSizeDataSet;
import com.cymerio.android.section.shop.models.AlternativeSizeWrapper;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.GenericDiffUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every constructor calls inflateView, so adapter and the view fields are set before any public
 * method can use them.
 */
public class FdProductSizeSelectorView extends FrameLayout
{

	private LinearLayout sizeListLayout;
	private AppCompatImageView backButton;
	private FdTextView titleView;
	private FdTextView sizeTableLink;
	private SizeListAdapter adapter;
	private View rootView;
	/**
	 * Index of the highlighted system button; because it starts at 0, the first button built is
	 * styled as selected and its label becomes the adapter's original size system. It is not reset
	 * when the buttons are rebuilt.
	 */
	private int selectedIndex = 0;
	private ViewSwitcher viewSwitcher;

	public FdProductSizeSelectorView(@NonNull Context context) {
		super(context);

		inflateView(context, this);
	}

	public FdProductSizeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		inflateView(context, this);
	}

	public FdProductSizeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflateView(context, this);
	}

	@TargetApi(21)
	public FdProductSizeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		inflateView(context, this);
	}

	/**
	 * The request code lives in the adapter, which passes it to each row on bind and back to the
	 * listener on click.
	 */
	public int getRequestCode() {
		return adapter.getRequestCode();
	}

	/**
	 * Returns true only when the table page (child 1) was showing and has been switched back to
	 * the list. On the list page it returns false so the caller can run its own back handling.
	 */
	public boolean handleOnBackPressed() {
		int currentDisplayedChild = viewSwitcher.getDisplayedChild();
		//Handle back button on table size view
		if (currentDisplayedChild == 1) {
			titleView.setTextKey(R.string.pp_row_select_size, new Object[0]);
			backButton.setVisibility(View.GONE);
			sizeListLayout.setVisibility(View.VISIBLE);
			viewSwitcher.setDisplayedChild(0);
			return true;
		}
		return false;
	}

	public void inflateView(@NonNull Context context, @Nullable ViewGroup parent) {
		// With a non-null parent the layout is attached to it and inflate returns that parent, so
		// here rootView is this view and rootView.findViewById and findViewById search the same
		// tree.
		rootView = LayoutInflater.from(context).inflate(R.layout.fd_dialog_product_size_selector, parent);
		titleView = rootView.findViewById(R.id.fd_dialog_product_size_selector_title);

		titleView = rootView.findViewById(R.id.fd_dialog_product_size_selector_title);
		viewSwitcher = rootView.findViewById(R.id.fd_dialog_product_vs);
		sizeListLayout = findViewById(R.id.fd_dialog_product_size_selector_list_ll);
		backButton = findViewById(R.id.fd_dialog_product_back_btn);

		RecyclerView sizeList = rootView.findViewById(R.id.fd_dialog_product_size_selector_list);

		sizeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

		// Draws each divider at the top edge of every visible row, inset by
		// product_size_selector_divider_margin on both sides, over the rows rather than under
		// them.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {

			private final Rect bounds = new Rect();
			private final Rect tempBounds = new Rect();
			private Drawable divider = getResources().getDrawable(R.drawable.divider_product_details_view);
			private int inset = getResources().getDimensionPixelSize(R.dimen.product_size_selector_divider_margin);

			@Override
			public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
				c.save();

				int left;
				int right;
				// When the list clips to its padding, dividers stay inside the padded area.
				// Example: width 1080, no padding, inset 32 gives a divider from x=32 to x=1048.
				if (parent.getClipToPadding()) {
					left = parent.getPaddingLeft();
					right = parent.getWidth() - parent.getPaddingRight();
					c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
				} else {
					left = 0;
					right = parent.getWidth();
				}

				bounds.left = left + inset;
				bounds.right = right - inset;

				int childCount = parent.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = parent.getChildAt(i);

					parent.getDecoratedBoundsWithMargins(child, tempBounds);

					// Adding translationY lets a divider move with its row during item animations
					// instead of staying at the row's resting position.
					bounds.top = tempBounds.top + Math.round(child.getTranslationY());
					bounds.bottom = bounds.top + divider.getIntrinsicHeight();

					divider.setBounds(bounds);

					divider.draw(c);
				}

				c.restore();
			}

		};
		sizeList.addItemDecoration(dividerItemDecoration);

		adapter = new SizeListAdapter();
		sizeList.setAdapter(adapter);

		sizeTableLink = rootView.findViewById(R.id.fd_dialog_product_size_table_link);
		String sizeTable = DataManager.getInstance().getLocalization(context.getString(R.string.size_table));
		SpannableString content = new SpannableString(sizeTable);
		// The whole localized label is underlined so it reads as a link to the table page.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		sizeTableLink.setText(content);
		sizeTableLink.setOnClickListener(this::showSizeTable);
		backButton.setOnClickListener(this::showSizeList);


	}

	/**
	 * Inflated with attachToRoot false and added by hand; the click handler captures this button's
	 * position, which refreshSelection later matches against child indexes.
	 */
	private void addSizeItem(String size, int position, LinearLayout sizeList) {
		View root = LayoutInflater.from(getContext()).inflate(R.layout.item_product_size_for_size_table_dialog, sizeList, false);

		FdTextView text = root.findViewById(R.id.tv_size);
		ConstraintLayout background = root.findViewById(R.id.cs_item);

		text.setText(size);

		applySelectionStyle(background, text, position == selectedIndex);

		root.setOnClickListener(v -> onSizeItemClicked(position, sizeList, v));

		sizeList.addView(root);
	}


	/**
	 * Returns distinct system names in first-seen order. Each item adds its own system when its
	 * size and system are non-empty, then its original system when both original fields are
	 * non-empty and that system differs. The size table link stays visible only if every item has
	 * such a distinct original system. Example: (EU "42", original UK "8") and (EU "43", original
	 * UK "9") give [EU, UK] with the link shown.
	 */
	private List collectSizeSystems(List productDetailsSizeDataSetList) {
		List allSystems = new ArrayList();
		boolean hasRegionalSize = true;
		Iterator iterator = productDetailsSizeDataSetList.iterator();

		while(iterator.hasNext()) {
			ProductDetailsSizeDataSet size = (ProductDetailsSizeDataSet)iterator.next();
			String sizeSystem = size.getSizeSystem();
			String originalSizeSystem = size.getOriginalSizeSystem();
			String sizeValue = size.getSize();
			String originalSizeValue = size.getOriginalSize();
			if (!TextUtils.isEmpty(sizeValue) && !TextUtils.isEmpty(sizeSystem) && !allSystems.contains(sizeSystem)) {
				allSystems.add(sizeSystem);
			}

			if (!TextUtils.isEmpty(originalSizeValue) && !TextUtils.isEmpty(originalSizeSystem) && !originalSizeSystem.equals(sizeSystem)) {
				if (!allSystems.contains(originalSizeSystem)) {
					allSystems.add(originalSizeSystem);
				}
			} else {
				hasRegionalSize = false;
			}
		}

		this.sizeTableLink.setVisibility(hasRegionalSize ? View.VISIBLE : View.GONE);

		return allSystems;
	}

	/**
	 * Records the tapped button and restyles all buttons; the new selection also sends its label
	 * to the adapter, which rebinds every row.
	 */
	private void onSizeItemClicked(int position, LinearLayout sizeList, View view) {
		selectedIndex = position;

		refreshSelection(sizeList);
	}

	private void showSizeTable(View v) {
		titleView.setTextKey(R.string.size_table, new Object[0]);
		backButton.setVisibility(View.VISIBLE);
		sizeListLayout.setVisibility(View.GONE);
		viewSwitcher.setDisplayedChild(1);
	}

	private void showSizeList(View v) {
		titleView.setTextKey(R.string.pp_row_select_size, new Object[0]);
		backButton.setVisibility(View.GONE);
		sizeListLayout.setVisibility(View.VISIBLE);
		viewSwitcher.setDisplayedChild(0);
	}

	/**
	 * Child index i equals the position given in addSizeItem because addSizeButtons clears the
	 * layout and adds buttons in list order.
	 */
	private void refreshSelection(LinearLayout sizeList) {
		for (int i = 0; i < sizeList.getChildCount(); i++) {
			View view = sizeList.getChildAt(i);
			FdTextView text = view.findViewById(R.id.tv_size);
			ConstraintLayout background = view.findViewById(R.id.cs_item);

			applySelectionStyle(background, text, i == selectedIndex);
		}
	}

	/**
	 * The span count equals the number of systems, so the header cells added first fill the top
	 * row and later cells wrap row by row beneath them.
	 */
	private void populateAlternativeTable(List alternativeTable, int spanCount) {
		RecyclerView recyclerView = rootView.findViewById(R.id.rv_table_size);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
		GridDividerItemDecoration decoration = new GridDividerItemDecoration(getContext());
		FdAlternativeSizeTableAdapter adapter = new FdAlternativeSizeTableAdapter();
		// A new adapter is set on each call, but the decoration is added only once, so repeated
		// setData calls do not stack dividers.
		if (recyclerView.getItemDecorationCount() == 0) {
			recyclerView.addItemDecoration(decoration);
		}
		recyclerView.setAdapter(adapter);
		adapter.submitList(alternativeTable);
	}

	private void addSizeButtons(List productSizeTypes) {
		LinearLayout sizeList = findViewById(R.id.ll_size_list);
		// Old buttons are removed so a repeated setData rebuilds the row instead of appending to
		// it.
		sizeList.removeAllViews();
		for(int i = 0; i < productSizeTypes.size(); ++i) {
			addSizeItem((String)productSizeTypes.get(i), i, sizeList);
		}
	}

	/**
	 * Selected buttons use color nine on the background and color two on the text; unselected ones
	 * use eight and nine. Styling a button as selected also passes its label, a system name, to
	 * the adapter, which triggers a full rebind of the size list.
	 */
	private void applySelectionStyle(View background, FdTextView text, boolean isSelected) {
		int backgroundColor = isSelected ? R.color.nine : R.color.eight;
		int textColor = isSelected ? R.color.two : R.color.nine;

		background.setBackgroundColor(ContextCompat.getColor(background.getContext(), backgroundColor));
		text.setTextColor(ContextCompat.getColor(text.getContext(), textColor));
		if(isSelected) {
			adapter.setOriginalSizeSystem(text.getText().toString());
		}
	}

	/**
	 * Builds a flat cell list: one header per system, then, for each item, one cell per system
	 * where it has a non-empty size. Example: two items in [EU, UK] give 2 headers and 4 cells,
	 * shown as 3 rows of 2. A row lines up under the headers only when the item has a size in
	 * every system.
	 */
	private void setupTableSize(@NonNull List<ProductDetailsSizeDataSet> productSizeDataSetList) {
		if (productSizeDataSetList.isEmpty()) {
			return;
		}

		List allSystems = collectSizeSystems(productSizeDataSetList);
		List<AlternativeSizeWrapper> table = new ArrayList<>();

		Iterator iterator = allSystems.iterator();
		while (iterator.hasNext()) {
			String systemName = (String) iterator.next();
			table.add(new AlternativeSizeWrapper(systemName, null, AlternativeSizeWrapper.ItemType.HEADER));
		}

		iterator = productSizeDataSetList.iterator();
		while (iterator.hasNext()) {
			ProductDetailsSizeDataSet sizeDataSet = (ProductDetailsSizeDataSet) iterator.next();
			Iterator systemIterator = allSystems.iterator();

			while (systemIterator.hasNext()) {
				String currentSystem = (String) systemIterator.next();
				String size = sizeDataSet.getSizeBySystem(currentSystem);
				if (!TextUtils.isEmpty(size)) {
					table.add(new AlternativeSizeWrapper(null, size, AlternativeSizeWrapper.ItemType.ITEM));
				}
			}
		}

		// Buttons appear only when there are exactly two systems; otherwise any buttons from an
		// earlier call stay as they were.
		if (allSystems.size() == 2) {
			addSizeButtons(new ArrayList<>(allSystems));
		}

		if (!allSystems.isEmpty()) {
			populateAlternativeTable(table, allSystems.size());
		}
	}


	public void setData(@NonNull List<ProductDetailsSizeDataSet> productSizes)
	{
		// The table runs first, so the adapter's original size system may change, with a rebind,
		// before the new items are diffed in.
		if (PdpConfigHelper.INSTANCE.displayAlternativeSize()) {
			setupTableSize(productSizes);
		}

		adapter.setData(productSizes);
	}

	/**
	 * Each row holder captures the listener when it is created, so this must be called before rows
	 * are created for every row to report to it.
	 */
	public void setOnSizeSelectListener(OnSizeSelectListener listener) {
		adapter.setOnSizeSelectListener(listener);
	}

	/**
	 * No notify follows, so rows already bound keep the old code until they are bound again.
	 */
	public void setRequestCode(int requestCode) {
		adapter.setRequestCode(requestCode);
	}

	public void setSelectedSize(@Nullable String selectedSize) {
		// Null or empty values are ignored, leaving the previous selection in place.
		if (!TextUtils.isEmpty(selectedSize)) {
			adapter.setSelectedSize(selectedSize);
		}
	}

	public void setTitle(@Nullable String text) {
		if (!TextUtils.isEmpty(text)) {
			// The title goes through setTextKey, like the built-in titles, rather than setText.
			titleView.setTextKey(text, new Object[0]);
		}
	}

	public interface OnSizeSelectListener {

		void onSizeSelected(@NonNull ProductDetailsSizeDataSet productDetailsSizeDataSet, int requestCode);
	}

	/**
	 * Row ids come from each item's hashCode, widened to long.
	 */
	private static class SizeListAdapter extends RecyclerView.Adapter {

		private List<ProductDetailsSizeDataSet> items = new ArrayList<>();
		private OnSizeSelectListener listener;
		private int requestCode;
		private String selectedSize;
		private String originalSizeSystem;

		private SizeListAdapter() {
			// Stable ids must be set before an observer is registered, which is why this is done
			// in the constructor, before the adapter is attached.
			setHasStableIds(true);
		}

		private static class SizeViewHolder extends RecyclerView.ViewHolder {

			private final FdTextView sizeMessageTextView;
			private final FdTextView availabilityTextView;
			private final FdTextView sizeTextView;
			private final FdTextView priceTextView;
			/**
			 * Placeholder colors until the constructor reads the real ones from resources.
			 */
			private int availableColor = Color.BLACK;
			private int unavailableColor = Color.BLACK;

			private ProductDetailsSizeDataSet sizeData;
			private int requestCode;

			public SizeViewHolder(View itemView, OnSizeSelectListener listener) {
				super(itemView);

				sizeTextView = itemView.findViewById(R.id.fd_item_product_size_for_dialog_size_tv);
				sizeMessageTextView = itemView.findViewById(R.id.fd_item_product_size_for_dialog_message_tv);
				availabilityTextView = itemView.findViewById(R.id.fd_item_product_size_for_dialog_availability_tv);
				priceTextView = itemView.findViewById(R.id.fd_item_product_size_for_dialog_price_tv);

				itemView.setOnClickListener(v -> onItemClicked(listener, v));

				availableColor = ContextCompat.getColor(itemView.getContext(), R.color.seven);
				unavailableColor = ContextCompat.getColor(itemView.getContext(), R.color.text_unavailable);
			}

			private void onItemClicked(OnSizeSelectListener listener, View view) {
				int itemPosition = getAdapterPosition();
				// A holder that is being removed or is waiting for layout has no adapter position,
				// so its clicks are ignored.
				if (itemPosition == RecyclerView.NO_POSITION) {
					return;
				}

				if (sizeData != null && listener != null) {
					listener.onSizeSelected(sizeData, requestCode);
				}
			}

			/**
			 * The same paint flags end up on both text views: bold when the item's size equals
			 * selectedSize, and strike-through only when the item is unavailable.
			 */
			public void bind(ProductDetailsSizeDataSet productDetailsSizeDataSet, int requestCode, String selectedSize, String originalSizeSystem) {
				sizeData = productDetailsSizeDataSet;
				this.requestCode = requestCode;

				int flags = sizeTextView.getPaintFlags();

				// the selected size is shown in bold
				if (productDetailsSizeDataSet.getSize().equals(selectedSize)) {
					flags |= Paint.FAKE_BOLD_TEXT_FLAG;
				} else {
					flags &= (~Paint.FAKE_BOLD_TEXT_FLAG);
				}

				sizeTextView.setPaintFlags(flags);
				priceTextView.setPaintFlags(flags);

				if (productDetailsSizeDataSet.isAvailable()) {
					sizeTextView.setTextColor(availableColor);
					priceTextView.setTextColor(availableColor);

					// The flags are read back from sizeTextView, which already has the bold choice
					// from above, so bold is kept while strike-through is cleared.
					flags = sizeTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG);
					priceTextView.setPaintFlags(flags);

					final PricingUtils.Companion companion = PricingUtils.Companion;
					if (companion.isFxCurrencyDisplayEnabled()) {
						float productPrice = productDetailsSizeDataSet.getPrice();
						Float calculatedFxPrice = companion.calculateFxConvertedAmount(productPrice);
						CharSequence eurPrice = FormattingUtils.getFormattedPrice(productPrice);
						// With FX display on, the price text is the formatted price, the localized
						// open bracket and the converted price; the converted part is empty when
						// the conversion returns null.
						CharSequence fxPrice = calculatedFxPrice != null ? FormattingUtils.getFormattedFxPrice(calculatedFxPrice.floatValue()) : "";

						FdApplication app = FdApplication.getAppInstance();
						String openBracket = app.getString(R.string.open_bracket);

						SpannableStringBuilder ssb = new SpannableStringBuilder()
								.append(eurPrice)
								.append(openBracket)
								.append(fxPrice);

						priceTextView.setText(ssb);
					} else {
						priceTextView.setText(FormattingUtils.getFormattedPrice(productDetailsSizeDataSet.getPrice()));
					}
				} else {
					sizeTextView.setTextColor(unavailableColor);
					priceTextView.setTextColor(unavailableColor);

					// Unavailable rows get strike-through on top of the bold choice, and the price
					// is replaced by the not-available text.
					flags = sizeTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
					priceTextView.setPaintFlags(flags);

					priceTextView.setTextKey(R.string.not_available, new Object[0]);
				}

				sizeTextView.setPaintFlags(flags);

				// If the chosen system button matches this item's original system, the original
				// size is shown. Example: button "UK" and an item with size "42" and original UK
				// "8" shows "8".
				if (originalSizeSystem != null && originalSizeSystem.equals(productDetailsSizeDataSet.getOriginalSizeSystem())) {
					sizeTextView.setText(productDetailsSizeDataSet.getOriginalSize());
				} else {
					sizeTextView.setText(productDetailsSizeDataSet.getSize());
				}

				if (!TextUtils.isEmpty(productDetailsSizeDataSet.sizeMessage)) {
					sizeMessageTextView.setVisibility(View.VISIBLE);
					sizeMessageTextView.setTextKey(productDetailsSizeDataSet.sizeMessage, new Object[0]);
				} else {
					sizeMessageTextView.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(productDetailsSizeDataSet.availabilityTitle)) {
					availabilityTextView.setVisibility(View.VISIBLE);
					availabilityTextView.setTextKey(productDetailsSizeDataSet.availabilityTitle, new Object[0]);
				} else {
					availabilityTextView.setVisibility(View.GONE);
				}

				// With request code 1, rows for unavailable sizes are disabled and cannot be
				// clicked; with any other code every row is enabled.
				if (requestCode == 1) {
					itemView.setEnabled(productDetailsSizeDataSet.isAvailable());
				} else {
					itemView.setEnabled(true);
				}

			}
		}

		/**
		 * Every row can depend on this value, so the whole list is rebound.
		 */
		public void setOriginalSizeSystem(String originalSizeSystem) {
			this.originalSizeSystem = originalSizeSystem;
			notifyDataSetChanged();
		}


		public int getRequestCode() {
			return requestCode;
		}

		/**
		 * Row bindings read requestCode, selectedSize and originalSizeSystem at bind time, so the
		 * setters that call notifyDataSetChanged take effect on all rows.
		 */
		public void bindSizeItem(SizeViewHolder holder, int position) {
			holder.bind(items.get(position), requestCode, selectedSize, originalSizeSystem);
		}

		@NonNull
		@Override
		public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			return new SizeViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_size_for_dialog, parent, false),
					listener);
		}

		public void setOnSizeSelectListener(OnSizeSelectListener listener) {
			this.listener = listener;
		}

		public void setRequestCode(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		@Override
		public long getItemId(int position)
		{
			// Equal items with equal hash codes would get the same id.
			return items.get(position).hashCode();
		}

		/**
		 * Only the bold styling depends on this, but all rows are rebound because the old and new
		 * selected rows are not tracked.
		 */
		public void setSelectedSize(String selectedSize) {
			this.selectedSize = selectedSize;
			notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
		{
			bindSizeItem((SizeViewHolder) holder, position);
		}

		public void setData(@NonNull List<ProductDetailsSizeDataSet> data)
		{
			// An equal list skips the diff and any notification. Both callbacks use equals, so an
			// item whose content changed counts as a removal plus an insertion rather than an
			// update.
			if (!items.equals(data))
			{
				DiffUtil.DiffResult diffResult = GenericDiffUtil.calculateDiff(items, data, new GenericDiffUtil.Callback<ProductDetailsSizeDataSet>()
				{
					@Override
					public boolean areContentsEqual(ProductDetailsSizeDataSet oldItem, ProductDetailsSizeDataSet newItem)
					{
						return oldItem.equals( newItem );
					}

					@Override
					public boolean areItemsEqual(ProductDetailsSizeDataSet oldItem, ProductDetailsSizeDataSet newItem)
					{
						return oldItem.equals( newItem );
					}
				}, false);
				
				// The adapter keeps its own list and copies the elements in. It must hold the new
				// items before updates are dispatched, because the RecyclerView reads getItemCount
				// and binds rows from this list while applying them.
				items.clear();
				items.addAll(data);
				
				diffResult.dispatchUpdatesTo(this);
			}
		}

	}

}
