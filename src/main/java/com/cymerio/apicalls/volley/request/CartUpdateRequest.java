/*
 * Builds a POST request to /cart/change-quantity/{cartId}/{quantity} that changes a cart line,
 * optionally as a gift card. The constructors put the cart id and quantity into the path and store
 * timestamps, a tag and gift card details in fields. getParams then reads those fields to build
 * the form map. The gift-card constructor always uses quantity 1 and only offers the future
 * variant.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CartUpdateRequest extends FdApiRequest<CartUpdateResponseData> {
    /**
     * Cart timestamp, always sent as "timestamp".
     */
    private long cartTimestamp;
    /**
     * Always sent as "wishlist_timestamp".
     */
    private final long wishlistTimestamp;
    /**
     * Sent only when positive, so 0 or a negative value leaves out tag_id.
     */
    private long tagId;
    /**
     * Stays 0 unless the gift-card constructor sets it; because getParams needs it above 0, plain
     * quantity changes never send gift card fields.
     */
    private float value = 0f;
    /**
     * The receiver name, email, design and sender must all be non-empty before the gift block is
     * sent.
     */
    private String cardReceiverName;
    private String cardReceiverEmail;
    private String cardDesign;
    private String cardSender;
    private String cardMessage;

    /**
     * Listener variant. For example, cartId 42 and quant 3 give the path
     * /cart/change-quantity/42/3.
     */
    public CartUpdateRequest(long cartId, int quant, long cartTimestamp, long wishlistTimestamp, long tagId, FdApiListener<CartUpdateResponseData> listener) {
        super(
                Request.Method.POST,
                "/cart/change-quantity/" + cartId  + "/" + quant,
                CartUpdateResponseData.class,
                listener
        );
        this.cartTimestamp = cartTimestamp;
        this.wishlistTimestamp = wishlistTimestamp;
        this.tagId = tagId;
    }

    /**
     * Future variant with the same path and the same field setup as the listener constructor.
     */
    public CartUpdateRequest(long cartId, int quant, long cartTimestamp, long wishlistTimestamp, long tagId, RequestFuture<FdApiResult<CartUpdateResponseData>> future) {
        super(
                Request.Method.POST,
                "/cart/change-quantity/" + cartId + "/" + quant,
                CartUpdateResponseData.class,
                future
        );
        this.cartTimestamp = cartTimestamp;
        this.wishlistTimestamp = wishlistTimestamp;
        this.tagId = tagId;
    }

    /**
     * Constructor that includes gift card data
     */
    public CartUpdateRequest(long cartId, long cartTimestamp, long wishlistTimestamp, long tagId, float value, String cardReceiverName, String cardReceiverEmail,
                             String cardDesign, String cardSender, String cardMessage, RequestFuture<FdApiResult<CartUpdateResponseData>> future) {
        // The quantity segment is fixed to 1, so the path for cartId 42 is
        // /cart/change-quantity/42/1.
        super(
                Request.Method.POST,
                "/cart/change-quantity/" + cartId  + "/" + 1,
                CartUpdateResponseData.class,
                future
        );

        this.cartTimestamp = cartTimestamp;
        this.wishlistTimestamp = wishlistTimestamp;
        this.tagId = tagId;
        this.value = value;
        this.cardReceiverName = cardReceiverName;
        this.cardReceiverEmail = cardReceiverEmail;
        this.cardDesign = cardDesign;
        this.cardSender = cardSender;
        this.cardMessage = cardMessage;
    }

    /**
     * Builds the form parameters from the fields saved at construction, so it can be called at any
     * time after the constructor.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", String.valueOf(cartTimestamp));
        map.put("wishlist_timestamp", String.valueOf(wishlistTimestamp));

        // Example: tagId 15 adds tag_id=15, while tagId 0 adds nothing.
        if (tagId > 0) {
            map.put("tag_id", String.valueOf(tagId));
        }

        //only include gift card properties if value, email, name, design and sender are set
        if (value > 0f && !TextUtils.isEmpty(cardReceiverEmail) &&
                !TextUtils.isEmpty(cardReceiverName) && !TextUtils.isEmpty(cardDesign) &&
                !TextUtils.isEmpty(cardSender)) {
            map.put("value", String.valueOf(value));
            map.put("email", cardReceiverEmail);
            map.put("name", cardReceiverName);
            map.put("themeId", cardDesign);
            map.put("sender", cardSender);
            // The message is not part of the gate, and a null message is sent as an empty string.
            map.put("message", cardMessage == null ? "" : cardMessage);
        }

        return map;
    }
}
