/*
 * Turns AppBarLayout offset changes into a State and a scroll percent, passing each first to the
 * abstract hooks and then to an optional OnStateListener. onOffsetChanged reports a state only
 * when it differs from the stored one, which starts as IDLE. It checks for fully expanded, then
 * the enter-always height, then fully collapsed, with IDLE for anything in between.
 */
package com.cymerio.android.controls;

import com.google.android.material.appbar.AppBarLayout;

import javax.annotation.Nullable;

public abstract class FdAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener
{
	public enum State
	{
		EXPANDED,
		EXPANDED_ENTER_ALWAYS,
		COLLAPSED,
		IDLE
	}

	public interface OnStateListener
	{
		void onScrollPercentChanged(float percent);

		void onStateChanged(AppBarLayout appBarLayout, State state);
	}

	private State state = State.IDLE;
	private OnStateListener stateListener;
	/**
	 * Visible height in pixels that counts as EXPANDED_ENTER_ALWAYS; 0 turns that state off, and
	 * the percent then spans the whole scroll range.
	 */
	private int enterAlwaysHeight;

	public FdAppBarStateChangeListener()
	{
	}

	public FdAppBarStateChangeListener(@Nullable OnStateListener listener)
	{
		this.stateListener = listener;
	}

	/**
	 * Both dispatch methods call the subclass hook before the listener.
	 */
	public void callOnScrollPercentChanged(float percentage)
	{
		onScrollPercentChanged(percentage);

		if (stateListener != null)
		{
			stateListener.onScrollPercentChanged(percentage);
		}
	}

	public void callOnStateChanged(AppBarLayout appBarLayout, State state)
	{
		onStateChanged(appBarLayout, state);

		if (stateListener != null)
		{
			stateListener.onStateChanged(appBarLayout, state);
		}
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
	{
		// verticalOffset is 0 when fully expanded and falls to -totalScrollRange when fully
		// collapsed, so totalScrollRange + verticalOffset is the scroll height still showing.
		int totalScrollRange = appBarLayout.getTotalScrollRange();
		// Branch order matters: offset 0 always means EXPANDED, and an exact match of the visible
		// height comes next. For example, range 300, height 100 and offset -200 leave 100 showing,
		// which reports EXPANDED_ENTER_ALWAYS rather than IDLE.
		if (verticalOffset == 0)
		{
			if (state != State.EXPANDED)
			{
				callOnStateChanged(appBarLayout, State.EXPANDED);
			}
			state = State.EXPANDED;
		}
		else if (enterAlwaysHeight > 0 && (totalScrollRange + verticalOffset) == enterAlwaysHeight)
		{
			if (state != State.EXPANDED_ENTER_ALWAYS)
			{
				callOnStateChanged(appBarLayout, State.EXPANDED_ENTER_ALWAYS);
			}
			state = State.EXPANDED_ENTER_ALWAYS;
		}
		else if (Math.abs(verticalOffset) >= totalScrollRange)
		{
			if (state != State.COLLAPSED)
			{
				callOnStateChanged(appBarLayout, State.COLLAPSED);
			}
			state = State.COLLAPSED;
		}
		else
		{
			if (state != State.IDLE)
			{
				callOnStateChanged(appBarLayout, State.IDLE);
			}
			state = State.IDLE;
		}

		// The percent is reported only above enterAlwaysHeight, which keeps the divisor positive.
		// It is 1 when expanded. Example: totalScrollRange 300, height 100, verticalOffset -50 give
		// 150 / 200 = 0.75.
		if ((totalScrollRange + verticalOffset) > enterAlwaysHeight)
		{
			callOnScrollPercentChanged((float) (totalScrollRange - enterAlwaysHeight + verticalOffset) / (totalScrollRange - enterAlwaysHeight));
		}
	}

	public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

	public abstract void onScrollPercentChanged(float percentage);

	/**
	 * Takes effect from the next offset change; nothing is recomputed here.
	 */
	public void setEnterAlwaysHeight(int enterAlwaysHeight)
	{
		this.enterAlwaysHeight = enterAlwaysHeight;
	}
}
