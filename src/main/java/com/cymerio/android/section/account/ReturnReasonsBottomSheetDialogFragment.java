/*
 * Hosts a ReturnReasonsFragment in a bottom sheet dialog that opens fully expanded and cannot be
 * hidden by dragging or cancelled by tapping outside. newInstance stores the product and the edit
 * level in the arguments, and onViewCreated reads them into fields and puts the child into
 * R.id.content_root. Back presses, the sheet's close button and popup button clicks are forwarded
 * to whatever BaseFragment currently sits in that container, and false is returned when there is
 * none. The sheet behaviour is configured after the dialog shows, through a post to the activity's
 * decor view.
 */
package com.cymerio.android.section.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBottomSheetDialogFragment;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ReturnReasonsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Read from the arguments in onViewCreated and passed unchanged to the child fragment.
     */
    private int editLevel;
    private ReturnAddProduct selectedProduct;


    public static ReturnReasonsBottomSheetDialogFragment newInstance(ReturnAddProduct selectedProduct, int editLevel) {

        Bundle bundle = new Bundle();
        // This key must match exactly the one read in onViewCreated.
        bundle.putParcelable("selectd_product", selectedProduct);
        bundle.putInt("edit_level", editLevel);
        ReturnReasonsBottomSheetDialogFragment fragment = new ReturnReasonsBottomSheetDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        BaseFragment returnMethodFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.content_root);
        // Returns false when no child is attached, leaving the press unhandled by this sheet.
        if (returnMethodFragment != null) {
            return returnMethodFragment.onBackPressed();
        }
        return false;
    }

    @Override
    protected ShopDataFragment getDataFragment() {
        // Narrows the return type so callers get a ShopDataFragment without casting. The cast
        // throws if the base class returns another type.
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    protected int getThemeResId() {
        return R.style.ReturnMethodBottomSheetDialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.bottom_sheet_fragment, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet and its close button are configured when the dialog is shown, not when it is
        // created.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // Posting defers the setup to a later pass of the main thread's message queue,
                // after the current show work has finished. getActivity() must still be non-null
                // when the listener runs.
                getActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                        // Taps outside the sheet no longer cancel the dialog.
                        dialog.setCanceledOnTouchOutside(false);
                        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                            // Together these settings open the sheet expanded, skip the collapsed
                            // state when dragged down, and stop it from being hidden.
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            behavior.setSkipCollapsed(true);
                            behavior.setHideable(false);
                        }

                        // Nothing is attached when the layout has no close button. Otherwise the
                        // click is forwarded, so the child decides whether to confirm or to
                        // dismiss.
                        View btnClose = dialog.findViewById(R.id.modal_panel_close_button);
                        if (btnClose != null) {

                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The child is looked up at click time, so a child that has
                                    // replaced an earlier one still receives the click.
                                    BaseFragment returnMethodFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.content_root);

                                    if (returnMethodFragment != null) {
                                        returnMethodFragment.onActionBarClosePressed();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public boolean onPopupButtonClicked(int popupId, int buttonId, Bundle bundle) {

        // Popup button results go to the current child, which can return a result from its own
        // prompts.
        BaseFragment returnMethodFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.content_root);
        if (returnMethodFragment != null) {
            return returnMethodFragment.onPopupButtonClicked(popupId, buttonId, bundle);
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedProduct = requireArguments().getParcelable("selectd_product");
        editLevel = requireArguments().getInt("edit_level");

        // After recreation the restored child may already be in the container, and reusing it
        // keeps its state.
        ReturnReasonsFragment returnMethodFragment = (ReturnReasonsFragment) getChildFragmentManager().findFragmentById(R.id.content_root);

        if (returnMethodFragment == null) {
            returnMethodFragment = ReturnReasonsFragment.newInstance(selectedProduct, editLevel);
        }

        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change not being part of that saved state.
        getChildFragmentManager().beginTransaction().replace(R.id.content_root, returnMethodFragment).commitAllowingStateLoss();
    }
}
