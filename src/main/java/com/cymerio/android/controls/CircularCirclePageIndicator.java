/*
 * Draws one circle per real page of a bound ViewPager whose adapter is a CircularAdapter, with a
 * filled circle over the current page. Pager events arrive through the three OnPageChangeListener
 * methods. These reduce looping positions with toRealPosition, store currentPage, snapPage and
 * pageOffset, redraw, and then forward the event to an optional listener. onMeasure and onDraw
 * read the real count from the pager's adapter each time, so nothing is drawn until setViewPager
 * binds a pager. With snap on, the filled circle jumps on selection; otherwise it slides with the
 * scroll offset.
 */
package com.cymerio.android.controls;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.R;

/**
 * Draws circles (one for each view).
 */
@Deprecated
public
class CircularCirclePageIndicator extends View implements PageIndicator
{

	/**
	 * Paints for the unselected circle fill, the outline ring and the current-page circle, each
	 * styled in the constructor.
	 */
	private final Paint      pagePaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint      strokePaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint      fillPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
	private       ViewPager  pager;
	/**
	 * Last state from onPageScrollStateChanged; onPageSelected compares it with SCROLL_STATE_IDLE.
	 */
	private       int scrollState;
	/**
	 * Real page index the filled circle uses when snap is off; set by scrolling, selection,
	 * restore and setCurrentItem.
	 */
	private       int        currentPage;
	/**
	 * Page the filled circle uses when snap is on; only selection and restore change it.
	 */
	private       int        snapPage;
	/**
	 * Fraction of the way towards the next page, from onPageScrolled; added to the filled circle's
	 * position only when snap is off.
	 */
	private       float      pageOffset;
	private       int        orientation;
	private       boolean    centered;
	private       boolean    snap;
	/**
	 * Receives every pager event after this view handles it, because setViewPager takes the
	 * pager's single listener slot.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Circle radius in pixels; when drawn, circle centres are 4 * radius apart.
	 */
	private       float      radius;

	public CircularCirclePageIndicator(Context context)
	{
		this(context, null);
	}

	public CircularCirclePageIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CircularCirclePageIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// In the layout editor no resources are read, so the paints keep their defaults and radius
		// and orientation stay 0.
		if (isInEditMode())
		{
			return;
		}

		// Resource values are the fallbacks for any styled attribute not set in XML or the default
		// style.
		final Resources res = getResources();
		//Load defaults from resources
		final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
		final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
		final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
		final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
		final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
		final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
		final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
		final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

		//Retrieve styles attributes
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

		centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, defaultCentered);
		orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, defaultOrientation);
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, defaultPageColor));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageStrokeColor, defaultStrokeColor));
		strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_pageStrokeWidth, defaultStrokeWidth));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));


		radius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);
		snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, defaultSnap);

		a.recycle();
	}

	/**
	 * Size along the circles' axis. Unless the spec is EXACTLY, it adds the padding, realCount
	 * circles of 2 * radius, realCount - 1 gaps of 2 * radius, and 1. For example, 3 circles of
	 * radius 4 give 24 + 16 + 1 = 41 pixels plus padding, capped under AT_MOST. Before a pager is
	 * bound it takes the spec size.
	 */
	@SuppressWarnings("SuspiciousNameCombination") private int measureWidth(int measureSpec)
	{
		int result;
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);

		if(specMode == MeasureSpec.EXACTLY)
		{
			//We were told how big to be
			result = specSize;
		}
		else if(pager != null)
		{
			final int realCount = getRealCount();
			//Calculate the width according the views count
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (realCount * 2 * radius) + (realCount - 1) * (radius * 2) + 1);
			//Respect AT_MOST value if that was what is called for by measureSpec
			if(specMode == MeasureSpec.AT_MOST)
			{
				result = Math.min(result, specSize);
			}
		}
		else
		{
			result = specSize;
		}

		return result;
	}

	/**
	 * Cross-axis size is one diameter plus padding plus 1. For example, radius 5 with no padding
	 * gives 11, capped under AT_MOST.
	 */
	private int measureHeight(int measureSpec)
	{
		int result;
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY)
		{
			//We were told how big to be
			result = specSize;
		}
		else
		{
			//Measure the height
			result = (int) ((radius * 2) + getPaddingTop() + getPaddingBottom() + 1);
			//Respect AT_MOST value if that was what is called for by measureSpec
			if (specMode == MeasureSpec.AT_MOST)
			{
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Maps an adapter position to a real page, e.g. 9 with 4 real pages gives 1. With no real
	 * pages the position passes through unchanged, which avoids dividing by zero.
	 */
	int toRealPosition(int position) {
		int realCount = getRealCount();
		if (realCount <= 0) return position;

		return position % realCount;
	}

	public int getFillColor() {
		return fillPaint.getColor();
	}

	public int getOrientation() {
		return orientation;
	}

	public int getPageColor() {
		return pagePaint.getColor();
	}

	public float getRadius() {
		return radius;
	}

	/**
	 * Needs a bound pager; an adapter that is not a CircularAdapter counts as 0 pages.
	 */
	int getRealCount() {
		int realCount = 0;

		final PagerAdapter adapter = pager.getAdapter();
		if (adapter instanceof CircularAdapter) {
			final CircularAdapter circularAdapter = (CircularAdapter) adapter;
			realCount = circularAdapter.getRealCount();
		}
		return realCount;
	}

	public int getStrokeColor() {
		return strokePaint.getColor();
	}

	public float getStrokeWidth() {
		return strokePaint.getStrokeWidth();
	}

	public boolean isCentered() {
		return centered;
	}

	public boolean isSnap() {
		return snap;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (pager == null)
		{
			return;
		}
		final int realCount = getRealCount();
		if (realCount == 0)
		{
			return;
		}
		// If the page count shrank below the stored page, the pager moves to the last real page
		// and this frame is skipped. setCurrentItem invalidates, so the next pass draws.
		if (currentPage >= realCount)
		{
			setCurrentItem(realCount - 1);
			return;
		}

		final int width;
		final int paddingLeftAlias;
		final int paddingRightAlias;
		final int paddingTopAlias;
		// Vertical layout reuses the horizontal math by using the height as the main length and
		// rotating the paddings: top acts as the leading edge and left as the cross edge.
		if (orientation == HORIZONTAL) {
			width = getWidth();
			paddingLeftAlias = getPaddingLeft();
			paddingRightAlias = getPaddingRight();
			paddingTopAlias = getPaddingTop();
		} else {
			width = getHeight();
			paddingLeftAlias = getPaddingTop();
			paddingRightAlias = getPaddingBottom();
			paddingTopAlias = getPaddingLeft();
		}

		//Calculate views bounds
		float diam = radius * 4;
		// Despite its name this holds a radius: it starts at radius and shrinks by half the stroke
		// width below. The first centre sits one radius inside the leading and cross padding.
		float needDrawDiam = radius;
		float needDrawTopY = paddingTopAlias + radius;
		float needDrawStartX = paddingLeftAlias + radius;

		//We may have to change the left bound if centered is on
		if(centered)
		{
			// Shifts the start by half the free space minus half of realCount * diam. For example,
			// an available width of 200 with 4 pages at radius 5 (diam 20) adds 100 - 40 = 60
			// pixels.
			float availableWidth = width - paddingLeftAlias - paddingRightAlias;

			float circlesCount = realCount * diam;
			needDrawStartX += (availableWidth / 2f) - (circlesCount / 2f);
		}

		float widthStrokeCorrection = 0;
		// A stroke of width w is centred on the radius line, so shrinking the fills to radius - w
		// / 2 makes them end at the ring's inner edge.
		if(strokePaint.getStrokeWidth() > 0)
		{
			widthStrokeCorrection = strokePaint.getStrokeWidth() / 2;
			needDrawDiam -= widthStrokeCorrection;
		}
		//Draw matching each circle
		//All other circles to the right (with a padding of 4 * radius, because the dot width is 2 radius)
		float curDrawTopX = needDrawStartX;
		// Each pass advances the main-axis coordinate by diam; drawLong and drawShort become the x
		// and y given to drawCircle after the orientation swap.
		for (int page = 0; page < realCount; page++, curDrawTopX += diam ) {
			final float drawLong;
			final float drawShort;
			if (orientation == HORIZONTAL) {
				drawLong = curDrawTopX;
				drawShort = needDrawTopY;
			} else {
				drawLong = needDrawTopY;
				drawShort = curDrawTopX;
			}

			// Only paint fill if not completely transparent
			if (pagePaint.getAlpha() > 0) {
				canvas.drawCircle(drawLong, drawShort, needDrawDiam, pagePaint);
			}

			// Only paint the stroke if it has a width
			if (needDrawDiam != radius)
				canvas.drawCircle(drawLong, drawShort, radius, strokePaint);

		}

		//Draw the filled circle according to the current scroll
		float cx = (snap ? snapPage : currentPage) * diam;
		// The filled circle sits page * diam from the first centre, plus pageOffset * diam while
		// not snapping. For example, page 1 with offset 0.5 at radius 5 gives 20 + 10 = 30 pixels.
		if (!snap)
		//Calculate the position during page scrolling using the offset
			cx += pageOffset * diam;
		final float drawLong;
		final float drawShort;
		if (orientation == HORIZONTAL) {
			drawLong = needDrawStartX + cx;
			drawShort = needDrawTopY;
		} else {
			drawLong = needDrawTopY;
			drawShort = needDrawStartX + cx;
		}
		// Drawn last so it covers the page circle beneath, with the same reduced radius as the
		// page fills.
		canvas.drawCircle(drawLong, drawShort, needDrawDiam , fillPaint);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// In vertical orientation the two helpers trade specs, so the circles' axis is measured
		// from the height spec.
		if (orientation == HORIZONTAL) {
			setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
		} else {
			setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Scroll events move the circle continuously; snapPage is left untouched here.
		position = toRealPosition(position);
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();

		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		position = toRealPosition(position);

		// During a drag onPageScrolled already tracks the page, so selection updates the circle
		// only when idle. With snap on, snapPage has to be set here because scroll events never
		// change it.
		if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			snapPage = position;
			invalidate();
		}

		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override public void onRestoreInstanceState(Parcelable state)
	{
		// Expects the SavedState built by onSaveInstanceState; only the two page indices are
		// restored.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentPage = saved.currentPage;
		snapPage = saved.snapPage;
		requestLayout();
	}

	@Override public Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPage = currentPage;
		savedState.snapPage = snapPage;
		return savedState;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		// Moves the pager to the raw adapter item without animation, then stores its real index so
		// the circle moves at once.
		if (pager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		pager.setCurrentItem(item, false);
		currentPage = toRealPosition(item);
		invalidate();
	}

	public void setFillColor(int fillColor) {
		fillPaint.setColor(fillColor);
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public void setOrientation(int orientation) {
		// Any other value throws; a layout pass follows because the measurement axes depend on
		// orientation.
		switch (orientation) {
		case HORIZONTAL:
		case VERTICAL:
			this.orientation = orientation;
			requestLayout();
			break;

		default:
			throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
		}
	}

	public void setPageColor(int pageColor) {
		pagePaint.setColor(pageColor);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		strokePaint.setColor(strokeColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	@Override public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing. The previous pager loses its listener, and
		// the new adapter must be a CircularAdapter. This view then becomes the pager's
		// OnPageChangeListener, so callers register theirs through setOnPageChangeListener.
		if (pager == view) {
			return;
		}
		if (pager != null) {
			pager.setOnPageChangeListener(null);
		}
		if (!(view.getAdapter() instanceof CircularAdapter)) {
			throw new IllegalStateException("ViewPager does not have CircularAdapter instance.");
		}
		pager = view;
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override public void setViewPager(ViewPager view, int initialPosition) {
		// Binding comes first because setCurrentItem throws while no pager is bound.
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/**
	 * Carries currentPage and snapPage across state saves. writeToParcel and the Parcel
	 * constructor must read and write the two ints in the same order, after the superclass data.
	 */
	static class SavedState extends BaseSavedState
	{
		int currentPage;
		int snapPage;

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		private SavedState(Parcel in)
		{
			super(in);
			currentPage = in.readInt();
			snapPage = in.readInt();
		}

		@Override public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
			dest.writeInt(snapPage);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
		{
			@Override public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			@Override public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
	}
}
