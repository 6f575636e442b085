// Stand-in for the shop's API server: the in-memory state (customers, sessions, carts, orders...).
package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class ShopState {
    final ShopData data;
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Customer> customersByEmail = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    private long nextId = 1000;

    ShopState(ShopData data) {
        this.data = data;
    }

    long newId() {
        return ++nextId;
    }

    /** How now() writes a time. */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + plusDays * 86_400_000L));
    }

    /**
     * The session of a token. A missing or unknown token gets a new anonymous session (the app
     * stores the token sent back); a closed session answers the auth error the app shows as
     * "session closed". A token replaced at log in or log out stands for its successor, so that a
     * request sent before the change is answered with the new token.
     */
    Session sessionFor(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            return newSession(null);
        }
        s = s.current();
        if (s.closed) {
            throw new ShopServer.ApiError(401, "FD_AUTH_ERROR", "Your session was closed.");
        }
        return s;
    }

    Session newSession(Customer customer) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), customer);
        sessions.put(s.token, s);
        return s;
    }

    static final class Session {
        final String token;
        final Customer customer;
        final Bag anonBag = new Bag();
        boolean closed;
        /** The session that replaced this one at log in or log out. */
        Session next;

        Session(String token, Customer customer) {
            this.token = token;
            this.customer = customer;
        }

        Bag bag() {
            return customer != null ? customer.bag : anonBag;
        }

        Session current() {
            Session s = this;
            while (s.next != null) {
                s = s.next;
            }
            return s;
        }
    }

    /** A cart (size id -> quantity) with favourites and applied vouchers. */
    static final class Bag {
        final LinkedHashMap<Long, Integer> cart = new LinkedHashMap<>();
        final LinkedHashSet<Long> fav = new LinkedHashSet<>();
        final List<String> vouchers = new ArrayList<>();
        final Map<Long, Double> addedAt = new java.util.HashMap<>(); // a size's price when it went into the cart
        final Map<Long, JsonObject> giftCards = new java.util.HashMap<>(); // a gift card's recipient, sender and message
        long cartTs = System.currentTimeMillis() / 1000;
        long favTs = cartTs;
        String listedDelivery; // the delivery type the checkout's last /cart/list named, until a listing or voucher answer from elsewhere (the cart screen) names none
        long deliveryTs; // the cart timestamp the checkout's listing gave when it brought that delivery: a screen holding an older one is not the checkout

        int cartCount() {
            int n = 0;
            for (int q : cart.values()) {
                n += q;
            }
            return n;
        }

        void touchCart() {
            cartTs = Math.max(cartTs + 1, System.currentTimeMillis() / 1000);
        }

        void touchFav() {
            favTs = Math.max(favTs + 1, System.currentTimeMillis() / 1000);
        }

        /** Moves another bag's content into this one; true when there was any. */
        boolean merge(Bag other) {
            boolean any = !other.cart.isEmpty();
            for (Map.Entry<Long, Integer> e : other.cart.entrySet()) {
                cart.merge(e.getKey(), e.getValue(), Integer::sum);
            }
            fav.addAll(other.fav);
            other.addedAt.forEach(addedAt::putIfAbsent);
            other.cart.clear();
            other.fav.clear();
            if (any) {
                touchCart();
            }
            return any;
        }
    }

    static final class Customer {
        long id;
        String email;
        String name;
        String password;
        int gender;
        boolean newsletter;
        boolean ageConsent;
        boolean confirmed;
        final String confirmKey = UUID.randomUUID().toString();
        final List<JsonObject> mails = new ArrayList<>();
        String memberSince = today(0);
        final Bag bag = new Bag();
        final List<Address> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        long defaultCardId;
        final List<Order> orders = new ArrayList<>();
        final List<JsonObject> returns = new ArrayList<>();
        final Map<String, Integer> prefs = new LinkedHashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
        final List<JsonObject> profiles = new ArrayList<>();
        final List<JsonObject> socials = new ArrayList<>();
        final List<String> vouchers = new ArrayList<>();
        int dressingRoomStatus;
        boolean dressingRoomConsent;
        int removalStatus;
    }

    static final class Address {
        long id;
        String fullName;
        String phone;
        long localityId;
        String street;
        String zipcode;
        String details;
        long pickupId;
        long modifiedAt = System.currentTimeMillis() / 1000;
    }

    static final class Line {
        long sizeId;
        int qty;
        double price;
        long vendorId;
        JsonObject giftCard;
    }

    static final class Order {
        long id;
        Customer customer;
        final List<Line> lines = new ArrayList<>();
        String status;
        long paymentId;
        String paymentName;
        String paymentType;
        String deliveryType;
        String deliveryName;
        String[] interval; // the chosen delivery interval: start, end
        double deliveryTax;
        double discount;
        long addressId;
        long billingAddressId;
        String date = now();
        final long placedAt = System.currentTimeMillis();
        boolean paid;
        boolean online;
        int instalmentsPaid;
        final java.util.Set<Long> cancelledVendors = new LinkedHashSet<>();
        final Map<Long, JsonObject> ratings = new LinkedHashMap<>();

        double productsTotal() {
            double t = 0;
            for (Line l : lines) {
                if (!cancelledVendors.contains(l.vendorId)) {
                    t += l.price * l.qty;
                }
            }
            return t;
        }

        double total() {
            return Math.max(0, productsTotal() + deliveryTax - discount);
        }

        boolean cancellable() {
            return !"Cancelled".equals(status) && !"Delivered".equals(status);
        }
    }
}
