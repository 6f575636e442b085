/*
 * Hosts a ReturnQuantityFragment inside a bottom sheet dialog. newInstance stores the total
 * quantity and the selected product in the arguments, and onViewCreated reads them back and places
 * the child into R.id.content_root. Back presses are forwarded to whatever BaseFragment currently
 * sits in that container. The child receives the values through its own newInstance because its
 * argument keys differ from the ones used here.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBottomSheetDialogFragment;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.apicalls.models.ReturnAddProduct;

public class ReturnQuantityBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * The arguments bundle survives recreation of the fragment, so onViewCreated can rebuild the
     * child from it; the keys must match the ones read there.
     */
    public static ReturnQuantityBottomSheetDialogFragment newInstance(int quantity, ReturnAddProduct selectedProduct) {

        Bundle bundle = new Bundle();
        bundle.putInt("ARG_TOTAL_QUANTITY", quantity);
        bundle.putParcelable("selected_product", selectedProduct);
        ReturnQuantityBottomSheetDialogFragment fragment = new ReturnQuantityBottomSheetDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        BaseFragment returnMethodFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.content_root);
        // Returns false when no child is attached yet, so this sheet does not report the press as
        // handled.
        if (returnMethodFragment!=null){
            return returnMethodFragment.onBackPressed();
        }
        return false;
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int totalQuantity = requireArguments().getInt("ARG_TOTAL_QUANTITY");
        ReturnAddProduct addProduct = requireArguments().getParcelable("selected_product");

        // After recreation the child fragment manager may already hold the restored child, and
        // reusing it keeps that child's state instead of building a fresh one from the arguments.
        ReturnQuantityFragment returnMethodFragment = (ReturnQuantityFragment) getChildFragmentManager().findFragmentById(R.id.content_root);

        if (returnMethodFragment==null){
            returnMethodFragment = ReturnQuantityFragment.newInstance(totalQuantity, addProduct);
        }

        // commitAllowingStateLoss lets the transaction run even after the host has saved its
        // state, at the cost of the change not being part of that saved state.
        getChildFragmentManager().beginTransaction().replace(R.id.content_root, returnMethodFragment).commitAllowingStateLoss();
    }
}
