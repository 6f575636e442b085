/*
 * Loads one order's details, either by order id or from a given URL. When the order carries a
 * self-pickup code, it is rendered as a square QR bitmap of qrSize pixels. Both request paths hand
 * their result to handleResult, so listeners get CODE_QR_READY and then the result.
 */
package com.cymerio.android.section.account.tasks;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class OrderDetailsTask extends Task {

    /**
     * Progress code whose payload is the QR Bitmap, or null when the order has no pickup code text
     * or rendering failed.
     */
    public static final int CODE_QR_READY = 1;

    private FdApiRequest request;

    private final long orderId;
    private final String url;
    private final int qrSize;

    public OrderDetailsTask(long orderId, int qrSize) {
        this.orderId = orderId;
        this.url = null;
        this.qrSize = qrSize;
    }

    /**
     * orderId is set to 0 here; onExecute uses the URL whenever it is non-empty.
     */
    public OrderDetailsTask(String url, int qrSize) {
        this.url = url;
        this.orderId = 0;
        this.qrSize = qrSize;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Routes a callback's result into the given task's handleResult.
     */
    static void deliverResult(final OrderDetailsTask task, FdApiResult apiResult) {
        task.handleResult(apiResult);

    }

    private void handleResult(FdApiResult apiResult) {
        if (apiResult.getType() == FdApiResult.TYPE_SUCCESS) {
            final OrderDetailsResponseData response = (OrderDetailsResponseData) apiResult.getResponse();
            Bitmap qrCode = null;
            if (response.selfPickupCode != null && !TextUtils.isEmpty(response.selfPickupCode.text)) {
                qrCode = renderQrCode(response.selfPickupCode.text, qrSize);
            }
            // Posted on every successful response, even with a null bitmap, so listeners can rely
            // on it arriving before success.
            postProgress(CODE_QR_READY, qrCode);
        }
        postSuccess(apiResult);
    }

    private Bitmap renderQrCode(String code, int size) {
        final MultiFormatWriter encoder = new MultiFormatWriter();
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // A MARGIN hint of 0 drops the blank border ZXing would otherwise add around the code.
            hints.put(EncodeHintType.MARGIN, 0);
            final BitMatrix bitMatrix = encoder.encode(code, BarcodeFormat.QR_CODE, size, size, hints);
            final int width = bitMatrix.getWidth();
            final int height = bitMatrix.getHeight();
            // Pixels are stored row by row: the module at (x, y) lands at index y * width + x,
            // black when set and white otherwise.
            final int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                final int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception unsupportedException) {
            return null;
        }
    }

    @Override
    protected void onExecute() {
        // A null or empty url selects the lookup by order id.
        if (TextUtils.isEmpty(url)) {
            request = FdApi.getOrderDetails(orderId, new ApiRequestListener(true) {
                @Override
                protected void onComplete(FdApiResult apiResult) {
                    deliverResult(OrderDetailsTask.this, apiResult);
                }
            });
        } else {
            // sortBy=delivery is appended with & when the URL already has a query and with ?
            // otherwise. So /orders/5 becomes /orders/5?sortBy=delivery, and /orders/5?a=1 becomes
            // /orders/5?a=1&sortBy=delivery.
            request = FdApi.getObject(url + (url.contains("?") ? "&" : "?") + "sortBy=delivery", OrderDetailsResponseData.class, new ApiRequestListener(true) {
                @Override
                protected void onComplete(FdApiResult apiResult) {
                    deliverResult(OrderDetailsTask.this, apiResult);
                }
            });
        }
    }
}
