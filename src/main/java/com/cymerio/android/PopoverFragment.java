/*
 * Fragment that frames another fragment as a popover. It reads a popover id and a margin flag from
 * its arguments. It then asks the hosting activity, which must implement PopoverFragmentListener,
 * to create the inner fragment, and places it in its container. newInstance merges the caller's
 * arguments with its own keys, and the whole bundle is forwarded to the inner fragment. Back
 * presses and popup button clicks go to the inner fragment first.
 */
package com.cymerio.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.cymerio.android.controls.FdFrameLayoutWithMaxSize;

public class PopoverFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Set to true in every bundle built by newInstance, and forwarded to the inner fragment with
     * the rest of the arguments.
     */
    public static final String KEY_IN_POPOVER = "KEY_IN_POPOVER";
    private boolean hasFixedMargins;
    private int popoverId;
    /**
     * Inner fragment, either restored from the child manager by tag or newly created through the
     * listener.
     */
    private BaseFragment popoverFragment;
    private PopoverFragmentListener listener;

    public interface PopoverFragmentListener {
        BaseFragment onCreatePopoverFragment(final int popoverId);
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_popover;
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    /**
     * Variant without fixed margins.
     */
    public static PopoverFragment newInstance(final int popoverId, final Bundle popoverArgs) {
        return newInstance(popoverId, popoverArgs, false);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement the listener fails here with a message that names the
            // activity.
            listener = (PopoverFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement " + PopoverFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public boolean onBackPressed() {
        // check if we need to notify child popover fragment first.
        if (popoverFragment != null && popoverFragment.onBackPressed()) {
            return true;
        }

        // If the inner fragment did not handle it, base handling runs and then this manager's back
        // stack is popped. The result tells whether anything was popped.
        super.onBackPressed();

        return getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onClick(final View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance.
        final Bundle args = getArguments();

        popoverId = args.getInt("KEY_POPOVER_ID");
        // Defaults to false when the key is absent.
        hasFixedMargins = args.getBoolean("KEY_IS_MATCH_WITH_FIXED_MARGINS", false);
    }

    @Override
    public boolean onPopupButtonClicked(int whichButton, int popupId, Bundle data) {
        // redirect to fragment popup button clicked
        if (popoverFragment != null) {
            // The inner fragment's answer is returned as is; base handling runs only when no inner
            // fragment exists.
            return popoverFragment.onPopupButtonClicked(whichButton, popupId, data);
        }

        return super.onPopupButtonClicked(whichButton, popupId, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.popover_fragment_close_button).setOnClickListener(this);

        // Fixed margins lift the size caps and make the container fill its parent. The sides then
        // get the regular overlay spacing, and the top and bottom get the top spacing.
        if (hasFixedMargins) {
            final FdFrameLayoutWithMaxSize container = view.findViewById(R.id.popover_fragment_container);
            container.setMaxHeight(Integer.MAX_VALUE);
            container.setMaxWidth(Integer.MAX_VALUE);
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Modifies in place the layout params that were just assigned.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.overlay_popup_spacing);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.overlay_popup_spacing);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_popup_spacing_top);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.overlay_popup_spacing_top);
        }

        // Including the popover id gives each popover id its own tag.
        final String popoverTag = "POPOVER_FRAGMENT" + popoverId;

        popoverFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(popoverTag);
        // Only creates an inner fragment when the child manager has not restored one, so
        // recreation does not stack a duplicate.
        if (popoverFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            popoverFragment = listener.onCreatePopoverFragment(popoverId);
            // The inner fragment receives this fragment's whole bundle, including the popover id
            // and KEY_IN_POPOVER.
            popoverFragment.setArguments(getArguments());
            transaction.replace(R.id.popover_fragment_container, popoverFragment, popoverTag);
            transaction.commit();
        }
    }

    /**
     * The caller's keys are added last with putAll, so a popoverArgs entry with the same name as
     * one of these keys overrides it.
     */
    public static PopoverFragment newInstance(final int popoverId, final Bundle popoverArgs,
                                              final boolean hasFixedMargins) {
        final PopoverFragment fragment = new PopoverFragment();

        final Bundle args = new Bundle();

        args.putInt("KEY_POPOVER_ID", popoverId);
        args.putBoolean(KEY_IN_POPOVER, true);
        args.putBoolean("KEY_IS_MATCH_WITH_FIXED_MARGINS", hasFixedMargins);

        if (popoverArgs != null) {
            args.putAll(popoverArgs);
        }

        fragment.setArguments(args);

        return fragment;
    }
}
