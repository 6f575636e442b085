/*
 * Shows a single-choice list of the quantities 1 to totalQuantity for a product being returned and
 * reports the chosen quantity to a listener taken from getFragmentListener. onAttach reads the
 * arguments and fills quantityOptions, and onViewCreated binds that list to the ListView and
 * pre-checks the product's current quantity. A click sends the product and the checked position
 * plus one to the listener. The remote config flag use_rtr_reason_bottom_sheet switches back and
 * close handling to dismissing the parent bottom sheet, and it also changes the action bar flags
 * and elevation.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.section.account.adapters.ReturnReasonsAdapter;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.models.ReturnAddProduct;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class ReturnQuantityFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;

    /**
     * Holds the quantity labels as strings. onAttach appends to this list and never clears it.
     */
    private List quantityOptions = new ArrayList();

    private int totalQuantity;

    private ReturnAddProduct selectedProduct;
    private ReturnQuantityFragmentListener listener;

    @Override
    protected void checkFragmentListenerImplementation() {
        // The cast throws ClassCastException if the fragment listener does not implement
        // ReturnQuantityFragmentListener.
        this.listener = (ReturnQuantityFragmentListener)getFragmentListener();
    }

    public interface ReturnQuantityFragmentListener {
       /**
        * The quantity is 1-based: it is the checked list position plus one.
        */
       void onReturnQuantitySelected(ReturnAddProduct product, int quantity);
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.return_quantity_fragment;
    }

    /**
     * These keys differ from those of the hosting sheet and must match the ones read in onAttach
     * and onViewCreated.
     */
    public static ReturnQuantityFragment newInstance(int quantity, ReturnAddProduct selectedProduct) {

        Bundle bundle = new Bundle();
        bundle.putInt("ARG_TOTAL_QUANTITY", quantity);
        bundle.putParcelable("ARG_SELECTED_PRODUCT", selectedProduct);
        ReturnQuantityFragment returnQuantityFragment = new ReturnQuantityFragment();
        returnQuantityFragment.setArguments(bundle);

        return returnQuantityFragment;
    }

    @Override
    public void onActionBarClosePressed() {

        // The cast requires the parent fragment to be a BottomSheetDialogFragment. With the flag
        // off, the base class close handling runs instead.
        if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")){
            //this is when we have just this fragment and no  more options so we close the bottomSheet
            ((BottomSheetDialogFragment)getParentFragment()).dismissAllowingStateLoss();
        }else {
            super.onActionBarClosePressed();
        }

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        Bundle args = getArguments();
        if (args != null) {
            this.selectedProduct = args.getParcelable("ARG_SELECTED_PRODUCT");
            this.totalQuantity = args.getInt("ARG_TOTAL_QUANTITY");
        }

        // For example, a totalQuantity of 3 gives the labels "1", "2" and "3". A value of 0, or
        // missing arguments, leaves the list empty.
        for (int i = 0; i< totalQuantity; i++){
            quantityOptions.add(String.valueOf(i+1));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")){
            //this is when we have just this fragment and no  more options so we close the bottomSheet
            ((BottomSheetDialogFragment)getParentFragment()).dismissAllowingStateLoss();
            // Returning true tells the host sheet, whose onBackPressed forwards this result, that
            // the press was consumed.
            return true;
        }else {
            return super.onBackPressed();
        }

    }

    @Override
    public String onGetActionBarCloseConfirmationMessage() {

        // A confirmation message is returned only while the shop data reports a return in
        // progress, and null otherwise. The cast requires the data fragment to be a
        // ShopDataFragment.
        return ((ShopDataFragment)getDataFragment()).getReturnsBo().isReturnInProgress()? dataManager.getLocalization(R.string.return_close_alert_message):null;
    }

    @Override
    public int onGetActionBarFlags() {

        if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet"))
            return 2;
        else
            return 1;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.return_method);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Uses the list's checked position, not the clicked position argument. For example, a
        // checked position of 2 reports quantity 3. listView is only set once onViewCreated has
        // run.
        listener.onReturnQuantitySelected(selectedProduct, listView.getCheckedItemPosition()+1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-reads the same arguments as onAttach. quantityOptions is not rebuilt here, so the
        // list keeps the size computed at attach time.
        Bundle args = getArguments();
        if (args != null) {
            selectedProduct = args.getParcelable("ARG_SELECTED_PRODUCT");
            totalQuantity = args.getInt("ARG_TOTAL_QUANTITY");
        }

        listView =view.findViewById(R.id.listView1);

        ReturnReasonsAdapter adapter = new ReturnReasonsAdapter(quantityOptions);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        // A quantity of 0 leaves nothing checked. A quantity of 2 checks position 1. A null
        // selectedProduct throws here.
        if (selectedProduct.quantity!=0)
            listView.setItemChecked(selectedProduct.quantity-1, true);
        // Elevation is turned off only in bottom sheet mode, and only when an action bar fragment
        // exists.
        if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")){
            if (getActionBarFragment()!=null)
                getActionBarFragment().setElevationEnabled(false, false);
        }
    }
}
