package shopserver;

import com.cymerio.apicalls.volley.RequestManager;
import com.google.gson.JsonObject;

/** The tests' reads of the API stand-in's state, in-process: unlike a request, a read leaves the state that answers the app as it was. */
public final class ServerReads {
    private ServerReads() {
    }

    /** The cart the stand-in holds for the app's session. */
    public static JsonObject cart() {
        return cart(RequestManager.getInstance().getToken());
    }

    /** The cart the stand-in holds for this token's session, as a listing from the cart screen shows it. */
    public static JsonObject cart(String token) {
        synchronized (ShopServer.state) {
            return CartOrderHandlers.cart(ShopServer.state.sessionFor(token).bag());
        }
    }
}
