/*
 * Shows an order's QR code as a full-screen page with the screen brightness forced to maximum, and
 * restores the normal brightness when the view is torn down. The bitmap comes from the
 * OrderHistoryBo held by the shared ShopDataFragment; when it is null the image view keeps its
 * layout default.
 */
package com.cymerio.android.section.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.section.shop.ShopDataFragment;

public class OrderQrFragment extends BaseFragment {

    /**
     * BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's system setting instead of
     * setting a fixed level.
     */
    private void setScreenBrightnessFull(boolean fullBrightness) {
        Window window = requireActivity().getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.screenBrightness = fullBrightness ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(layout);
    }

    public static OrderQrFragment newInstance() {
        return new OrderQrFragment();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.frag_order_qr_details;
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        // Restored before the view goes away so the full brightness does not persist after leaving
        // this screen.
        setScreenBrightnessFull(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setScreenBrightnessFull(true);

        FdImageView imgQrCode = view.findViewById(R.id.img_qr_order_details);
        Bitmap qrImage = getDataFragment().getOrderHistoryBo().getPriorityPostQrBitmap();
        if (qrImage != null) {
            imgQrCode.setImageBitmap(qrImage);
        }

        // The go-back label simply delegates to the activity's back handling.
        view.findViewById(R.id.tv_go_back).setOnClickListener(view1 -> requireBaseActivity().onBackPressed());
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }
}
