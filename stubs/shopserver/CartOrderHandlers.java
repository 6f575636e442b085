// Stand-in for the shop's API server: cart, favourites, vouchers, checkout, orders and returns.
package shopserver;

import static shopserver.ShopServer.MOBILE;
import static shopserver.ShopServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CartOrderHandlers {
    private CartOrderHandlers() {
    }

    static ShopState state() {
        return ShopServer.state;
    }

    static ShopData data() {
        return ShopServer.state.data;
    }

    static void register() {
        on("GET", MOBILE, "/cart/list", r -> {
            String deliveryType = r.p("delivery_option_type", r.p("delivery_option_types[0]")); // the checkout's chosen delivery
            ShopState.Bag bag = r.session.bag();
            if (deliveryType != null && bag.listedDelivery == null) {
                bag.touchCart(); // the cart now has the checkout's delivery: the cart screen's copy is out of date
                bag.deliveryTs = bag.cartTs;
            }
            if (deliveryType != null || !"checkout".equals(r.p("source"))) { // the checkout's relist with no type keeps its delivery
                bag.listedDelivery = deliveryType;
            }
            JsonObject cart = cart(bag, deliveryType);
            if (r.session.customer != null) {
                cart.add("wallet", CustomerHandlers.cartWallet(r.session.customer, cartTotal(bag)));
            }
            return cart;
        });
        on("POST", MOBILE, "/cart/change-quantity/{id}/{qty}", CartOrderHandlers::changeQuantity);
        on("POST", MOBILE, "/cart/add-products", CartOrderHandlers::addProducts);
        on("POST", MOBILE, "/cart/check-prices", r -> Json.o("has_notifications", pricesChanged(r)));
        on("GET", MOBILE, "/wishlist", CartOrderHandlers::wishlist);
        on("POST", MOBILE, "/wishlist/add", r -> favourite(r, true));
        on("POST", MOBILE, "/wishlist/delete", r -> favourite(r, false));
        on("POST", MOBILE, "/voucher/create-from-coupon", CartOrderHandlers::addVoucher);
        on("GET", MOBILE, "/voucher/apply/{id}", r -> toggleVoucher(r, true));
        on("POST", MOBILE, "/voucher/remove/{id}", r -> toggleVoucher(r, false));
        on("POST", MOBILE, "/checkout/delivery-methods/{vendorId}", CartOrderHandlers::deliveryMethods);
        on("POST", MOBILE, "/checkout/delivery-methods", CartOrderHandlers::deliveryMethods);
        on("GET", MOBILE, "/checkout/available-payments", r -> payments(r.customer()));
        on("POST", MOBILE, "/checkout/place-order", CartOrderHandlers::placeOrder);
        on("GET", MOBILE, "/checkout/status-check", CartOrderHandlers::statusCheck);
        on("GET", "", "/checkout/confirm-order", CartOrderHandlers::confirmOrder);
        on("GET", MOBILE, "/checkout/thank-you/{id}", r -> thankYou(order(r, r.segLong(0))));
        on("GET", MOBILE, "/checkout/thank-you-edd/{id}", r -> Json.o("vendors", edd(order(r, r.segLong(0)))));
        on("GET", MOBILE, "/checkout/thank-you-banners", r -> Json.o("bannerLeft", null, "bannerRight", null));
        on("POST", MOBILE, "/checkout/save-card/{id}", CartOrderHandlers::saveCard);
        on("GET", MOBILE, "/retry-payment/details/{id}", CartOrderHandlers::retryDetails);
        on("GET", MOBILE, "/retry-payment/edd/{id}", r -> Json.a(Json.o("vendors", edd(order(r, r.segLong(0))))));
        on("POST", MOBILE, "/retry-payment/pay/{order}/{payment}", CartOrderHandlers::retryPay);
        on("POST", MOBILE, "/retry-payment/pay/{order}/{payment}/{card}", CartOrderHandlers::retryPay);
        on("POST", MOBILE, "/address/estimated-delivery", r -> withSameDay((JsonObject) estimatedDelivery(r)));
        on("GET", MOBILE, "/order/list", CartOrderHandlers::orders);
        on("GET", MOBILE, "/order/suggest", CartOrderHandlers::orderSearch);
        on("GET", MOBILE, "/order/detail/{id}", r -> orderDetails(order(r, r.segLong(0))));
        on("GET", MOBILE, "/order/list-cancel-reasons", CartOrderHandlers::cancelReasons);
        on("POST", MOBILE, "/order/cancel/{id}", r -> cancel(r, order(r, r.segLong(0)), 0));
        on("POST", MOBILE, "/order/cancel/{id}/{vendorId}", r -> cancel(r, order(r, r.segLong(0)), r.segLong(1)));
        on("POST", MOBILE, "/order/vendor-rating", CartOrderHandlers::rateVendor);
        on("GET", "", "/track/{id}/{vendorId}", r -> OtherHandlers.page("Parcel tracking", "<p>Order " + r.segLong(0) + ": "
                + Json.str(orderGroup(state().orders.get(r.segLong(0)), r.segLong(1)).getAsJsonArray("product_groups").get(0).getAsJsonObject(), "group_status") + "</p>"));
        on("GET", MOBILE, "/return/order/list", CartOrderHandlers::returnOrders);
        on("POST", MOBILE, "/return/methods-by-product", CartOrderHandlers::returnMethods);
        on("GET", MOBILE, "/return/methods", r -> Json.o("return_methods", data().root.get("return_methods")));
        on("GET", MOBILE, "/return/refund-methods", CartOrderHandlers::refundMethods);
        on("POST", MOBILE, "/return/add", CartOrderHandlers::addReturn);
        on("GET", MOBILE, "/return/rma/list", r -> rmaList(r, 1));
        on("GET", MOBILE, "/return/rma/list/{page}", r -> rmaList(r, (int) r.segLong(0)));
        on("GET", MOBILE, "/return-requests", CartOrderHandlers::returnRequests);
        on("GET", MOBILE, "/return-request/{vendorId}/{number}", CartOrderHandlers::returnRequest);
    }

    // ---- cart ----

    static JsonObject summary(String name, double value) {
        return Json.o("field_name", name, "field_value", String.format(Locale.ROOT, "%.2f", value), "show_divider", false, "is_genius", false);
    }

    static JsonObject cartProduct(ShopData.Size s, int qty) {
        ShopData.Product p = s.product;
        JsonObject c = data().classificationOf(p);
        return Json.o("product_id", s.id, "parent_product_id", p.id, "availability_id", s.stock > 0 ? "in_stock" : "so",
                "product_name", p.name, "product_quantity", qty, "product_max_quantity", Math.min(5, s.stock),
                "product_stock_quantity", s.stock, "show_low_stock_alert", s.stock < 4,
                "product_price", Json.money(p.price), "product_image", p.image(1), "product_brand_id", p.brandId,
                "product_brand", p.brand, "product_discount", p.discount(), "product_original_price", Json.money(p.originalPrice),
                "product_size", s.size, "product_tag", p.tagId, "sku", "SKU" + p.id, "sku_variant", "SKU" + s.id,
                "classification", Json.str(c, "name"), "classification_id", String.valueOf(p.classId), "is_tappable", data().products.contains(p), // a gift card has no product page
                "screen_title", p.name, "has_video", false, "is_consignment", false, "is_giftcard", !data().products.contains(p), // a gift card is no product of the list
                "product_price_options", Json.o("display_original_price", p.discount() > 0, "display_price_info", p.discount() > 0));
    }

    /** A gift card's line names the card of its value ("Gift card 120", size 120), whichever card's product it was added under; it carries no clothing brand or classification. */
    static void giftCardOfValue(JsonObject line, double value) {
        String v = cardValue(value);
        line.addProperty("product_name", "Gift card " + v);
        if (line.has("screen_title")) {
            line.addProperty("screen_title", "Gift card " + v);
        }
        line.addProperty("product_brand", "");
        line.remove("classification");
        line.remove("classification_id");
        line.addProperty("product_size", v);
        line.addProperty("product_price", Json.money(value));
        line.addProperty("product_original_price", Json.money(value));
    }

    /** A gift card's value as its name and size write it ("120"). */
    static String cardValue(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    static double cartTotal(ShopState.Bag bag) {
        double t = 0;
        for (Map.Entry<Long, Integer> e : bag.cart.entrySet()) {
            t += price(bag, data().sizeById.get(e.getKey())) * e.getValue();
        }
        return t;
    }

    /** A cart line's price: the value chosen for a gift card, else the product's. */
    static double price(ShopState.Bag bag, ShopData.Size s) {
        JsonObject card = bag.giftCards.get(s.id);
        return card != null && card.has("value") ? Json.dbl(card, "value") : s.product.price;
    }

    /** The discount of one voucher on a cart total, or -1 with the reason when it does not apply. */
    static double voucherDiscount(JsonObject v, double total, String[] reason) {
        if (total < Json.dbl(v, "min")) {
            reason[0] = "Valid for orders over " + Json.price(Json.dbl(v, "min"));
            return -1;
        }
        return "percent".equals(Json.str(v, "type")) ? total * Json.dbl(v, "value") / 100 : Math.min(total, Json.dbl(v, "value"));
    }

    static double discount(ShopState.Bag bag) {
        double total = cartTotal(bag);
        double d = 0;
        for (String code : bag.vouchers) {
            double one = voucherDiscount(CustomerHandlers.voucherDef(code), total, new String[1]);
            if (one > 0) {
                d += one;
            }
        }
        return Math.min(d, total);
    }

    static JsonObject cart(ShopState.Bag bag) {
        return cart(bag, null);
    }

    /** A voucher answer's cart: at the checkout (its add and apply name the address; a removal names none, but holds the cart timestamp its screen last got) with the delivery its listing named; elsewhere (the cart screen) without one, and like that screen's listing it clears the listed delivery, so the checkout's next listing brings it anew. */
    static JsonObject voucherCart(ShopServer.Req r, ShopState.Bag bag, boolean remove) {
        boolean checkout = remove ? r.l("timestamp", 0) >= bag.deliveryTs : r.p("shipping_address_id", r.p("shipping_address_ids[0]")) != null;
        if (!checkout) {
            bag.listedDelivery = null;
        }
        return cart(bag, bag.listedDelivery);
    }

    /** With a delivery type (the checkout's), the summary holds its Delivery, priced as the placed order's. */
    static JsonObject cart(ShopState.Bag bag, String deliveryType) {
        Map<Long, JsonArray> byVendor = new LinkedHashMap<>();
        Map<Long, Double> vendorTotals = new LinkedHashMap<>();
        for (Map.Entry<Long, Integer> e : bag.cart.entrySet()) {
            ShopData.Size s = data().sizeById.get(e.getKey());
            JsonObject line = cartProduct(s, e.getValue());
            line.addProperty("price_change_amount", Json.money(s.product.price - bag.addedAt.getOrDefault(s.id, s.product.price)));
            if (bag.giftCards.containsKey(s.id)) {
                JsonObject card = bag.giftCards.get(s.id);
                line.add("gift_card", card);
                giftCardOfValue(line, price(bag, s));
                line.addProperty("product_brand", Json.str(card, "name")); // the app reads an e-mailed card's recipient here
                line.addProperty("product_color", Json.str(card, "email"));
            }
            byVendor.computeIfAbsent(s.product.vendorId, k -> new JsonArray()).add(line);
            vendorTotals.merge(s.product.vendorId, price(bag, s) * e.getValue(), Double::sum);
        }
        JsonArray vendors = new JsonArray();
        for (Map.Entry<Long, JsonArray> v : byVendor.entrySet()) {
            vendors.add(Json.o("vendor_info", CatalogHandlers.vendor(v.getKey()),
                    "summary", Json.a(summary("Products", vendorTotals.get(v.getKey()))),
                    "product_groups", Json.a(Json.o("title", "Delivery in 1-3 days", "group_id", "g" + v.getKey(), "products", v.getValue()))));
        }
        double total = cartTotal(bag);
        double discount = discount(bag);
        JsonArray sum = Json.a(summary("Products", total));
        double delivery = deliveryType == null ? 0 : deliveryTax(deliveryDef(deliveryType), vendorTotals);
        if (deliveryType != null) {
            sum.add(summary("Delivery", delivery));
        }
        if (discount > 0) {
            sum.add(summary("Vouchers", -discount));
        }
        sum.add(summary("Total", total + delivery - discount));
        JsonArray vouchers = new JsonArray();
        if (!bag.vouchers.isEmpty() || total > 0) {
            for (JsonElement e : data().root.getAsJsonArray("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                String code = Json.str(v, "code");
                if (!bag.vouchers.contains(code) && !ownsVoucher(bag, code)) {
                    continue;
                }
                String[] reason = new String[1];
                voucherDiscount(v, total, reason);
                vouchers.add(Json.o("voucher_id", voucherId(code), "name", Json.str(v, "name"), "description", Json.str(v, "description"),
                        "discount_type", Json.str(v, "type"), "discount_text", Json.str(v, "description"), "coupon_smt_code", code,
                        "expire_date", Json.str(v, "expire"), "usage", bag.vouchers.contains(code) ? 1 : 0, "optional", 1,
                        "error_message", reason[0]));
            }
        }
        JsonObject cart = Json.o("vendors", vendors, "summary_info", sum, "vouchers", vouchers, "age_confirmation_required", ageRestricted(bag) ? 1 : 0);
        JsonObject genius = data().root.getAsJsonObject("genius");
        if (genius.get("enabled").getAsBoolean() && total > 0) {
            // What a subscription would save on this cart.
            double saving = Math.round(total * genius.get("discount_percent").getAsDouble()) / 100.0;
            JsonObject currency = data().root.getAsJsonObject("currency");
            String amount = String.format(Json.str(currency, "format"), String.format(java.util.Locale.ROOT, "%.2f", saving)
                    .replace(".", Json.str(currency, "decimalSeparator")));
            cart.add("geniusUpSell", Json.o("discount", saving, "link", Json.str(genius, "link"),
                    "title", String.format(Json.str(genius, "title"), amount), "description", Json.str(genius, "description"),
                    "textButton", Json.str(genius, "button"), "voucherIds", Json.a(), "clientType", Json.str(genius, "client_type"),
                    "analyticsMessage", Json.str(genius, "discount_percent") + "%"));
        }
        return cart;
    }

    /** True when a product of the cart is sold only to adults ("age_restricted" in the data file). */
    static boolean ageRestricted(ShopState.Bag bag) {
        return bag.cart.keySet().stream().map(id -> data().arrFind("products", "id", data().sizeById.get(id).product.id))
                .anyMatch(p -> p != null && p.has("age_restricted")); // a gift card is no product of the list
    }

    /** True when a product's price now differs from the one the app sent (the price it shows). */
    private static boolean pricesChanged(ShopServer.Req r) {
        for (JsonElement e : r.json != null && r.json.isJsonObject() && r.body().has("products") ? r.body().getAsJsonArray("products") : new JsonArray()) {
            ShopData.Product p = data().productOf(Json.num(e.getAsJsonObject(), "id"));
            ShopData.Size s = data().sizeById.get(Json.num(e.getAsJsonObject(), "id")); // a cart line's (a gift card has its value)
            if (p != null && Math.abs((s != null ? price(r.session.bag(), s) : p.price) - Json.dbl(e.getAsJsonObject(), "price")) >= 0.005) {
                return true;
            }
        }
        return false;
    }

    private static boolean ownsVoucher(ShopState.Bag bag, String code) {
        for (ShopState.Customer c : state().customersByEmail.values()) {
            if (c.bag == bag && c.vouchers.contains(code)) {
                return true;
            }
        }
        return false;
    }

    static long voucherId(String code) {
        int i = 0;
        for (JsonElement e : data().root.getAsJsonArray("vouchers")) {
            i++;
            if (Json.str(e.getAsJsonObject(), "code").equals(code)) {
                return 900 + i;
            }
        }
        return 0;
    }

    private static String voucherCode(long id) {
        JsonArray all = data().root.getAsJsonArray("vouchers");
        int i = (int) (id - 901);
        return i >= 0 && i < all.size() ? Json.str(all.get(i).getAsJsonObject(), "code") : null;
    }

    /** Sets the quantity of a size (0 removes it). An id of a product means its first size in stock. */
    private static ShopData.Size sizeOf(long id) {
        ShopData.Size s = data().sizeById.get(id);
        if (s == null && data().productById.containsKey(id)) {
            for (ShopData.Size c : data().productById.get(id).sizes) {
                if (c.stock > 0) {
                    return c;
                }
            }
        }
        if (s == null) {
            throw new ShopServer.ApiError(200, "PRODUCT_NOT_FOUND", "This product is no longer available.");
        }
        return s;
    }

    private static String setQuantity(ShopState.Bag bag, long id, int qty) {
        ShopData.Size s = sizeOf(id);
        if (qty <= 0) {
            bag.cart.remove(s.id);
            bag.giftCards.remove(s.id);
        } else if (s.stock <= 0) {
            return "This size is out of stock.";
        } else {
            if (bag.cart.put(s.id, Math.min(qty, Math.min(5, s.stock))) == null) {
                bag.addedAt.put(s.id, s.product.price);
            }
        }
        bag.touchCart();
        return null;
    }

    private static Object changeQuantity(ShopServer.Req r) {
        ShopState.Bag bag = r.session.bag();
        String error = setQuantity(bag, r.segLong(0), Integer.parseInt(r.seg(1)));
        if (error != null) {
            throw new ShopServer.ApiError(200, "CART_OUT_OF_STOCK", error);
        }
        if (r.p("email") != null) { // a gift card, sent with its value, recipient, sender and message
            bag.giftCards.put(sizeOf(r.segLong(0)).id, Json.o("value", Double.parseDouble(r.p("value")), "name", r.p("name"), "email", r.p("email"),
                    "sender", r.p("sender"), "message", r.p("message")));
        }
        return Json.o("wishlist_status", "ok", "cart", cart(bag));
    }

    private static Object addProducts(ShopServer.Req r) {
        ShopState.Bag bag = r.session.bag();
        JsonObject out = new JsonObject();
        if (r.json != null && r.json.isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                long id = Json.num(e.getAsJsonObject(), "product_id");
                int qty = (int) Math.max(1, Json.num(e.getAsJsonObject(), "quantity"));
                String error;
                try {
                    ShopData.Size s = sizeOf(id);
                    error = setQuantity(bag, s.id, bag.cart.getOrDefault(s.id, 0) + qty);
                } catch (ShopServer.ApiError ex) {
                    error = ex.getMessage();
                }
                out.add(String.valueOf(id), Json.o("result", error == null, "errors", error));
            }
        }
        return out;
    }

    // ---- favourites ----

    private static Object wishlist(ShopServer.Req r) {
        ShopState.Bag bag = r.session.bag();
        JsonArray products = new JsonArray();
        double total = 0;
        for (long id : bag.fav) {
            ShopData.Product p = data().productOf(id);
            total += p.price;
            ShopData.Size s = data().sizeById.get(id);
            JsonObject c = data().classificationOf(p);
            products.add(Json.o("product_id", id, "rvx_product_parent_id", p.id, "product_tag_id", p.tagId,
                    "product_name", p.name, "product_image", p.image(1), "product_brand_id", p.brandId, "product_brand", p.brand,
                    "product_price", Json.money(p.price), "product_original_price", Json.money(p.originalPrice),
                    "product_discount", p.discount(), "product_size", s != null ? s.size : null,
                    "availability", s != null && s.stock <= 0 ? "Size not available" : p.inStock() ? "In stock" : "Out of stock", "availability_id", p.inStock() ? "in_stock" : "so",
                    "classification", Json.str(c, "name"), "classification_id", String.valueOf(p.classId), "sub_classification_id", String.valueOf(p.classId),
                    "screen_title", p.name,
                    "sku", "SKU" + p.id, "has_vrs", 1, "is_tappable", true, "vendor_info", CatalogHandlers.vendor(p.vendorId)));
        }
        return Json.o("products", products, "version", bag.favTs, "offset", 0, "page_view_size", products.size(),
                "total_products", products.size(), "status", "ok", "wallet", CatalogHandlers.wallet(r, total));
    }

    private static Object favourite(ShopServer.Req r, boolean add) {
        ShopState.Bag bag = r.session.bag();
        long id = r.l("rvx_product_id", 0);
        if (data().productOf(id) == null) {
            throw new ShopServer.ApiError(200, "PRODUCT_NOT_FOUND", "This product is no longer available.");
        }
        boolean changed;
        if (add) {
            changed = bag.fav.add(id);
        } else {
            ShopData.Product p = data().productOf(id);
            changed = bag.fav.removeIf(f -> f == id || data().productOf(f) == p);
        }
        if (changed) {
            bag.touchFav();
        }
        return Json.o("status", "ok", "message", add ? "Added to favourites" : "Removed from favourites");
    }

    // ---- vouchers ----

    private static Object addVoucher(ShopServer.Req r) {
        ShopState.Bag bag = r.session.bag();
        String code = r.p("couponCode", "").trim().toUpperCase(Locale.ROOT);
        JsonObject v = CustomerHandlers.voucherDef(code);
        if (v == null) {
            throw new ShopServer.ApiError(200, "VOUCHER_INVALID", "This voucher code does not exist.");
        }
        if (bag.vouchers.contains(code)) {
            throw new ShopServer.ApiError(200, "VOUCHER_ALREADY_ADDED", "This voucher is already added.");
        }
        if (r.session.customer != null && !r.session.customer.vouchers.contains(code)) {
            r.session.customer.vouchers.add(code);
        }
        String[] reason = new String[1];
        if (voucherDiscount(v, cartTotal(bag), reason) >= 0) {
            bag.vouchers.add(code);
        }
        bag.touchCart();
        return Json.o("status", "ok", "cart_version_conflict", 0, "cart", voucherCart(r, bag, false));
    }

    private static Object toggleVoucher(ShopServer.Req r, boolean apply) {
        ShopState.Bag bag = r.session.bag();
        String code = voucherCode(r.segLong(0));
        if (code == null) {
            throw new ShopServer.ApiError(200, "VOUCHER_INVALID", "Unknown voucher.");
        }
        if (apply) {
            String[] reason = new String[1];
            if (voucherDiscount(CustomerHandlers.voucherDef(code), cartTotal(bag), reason) < 0) {
                throw new ShopServer.ApiError(200, "VOUCHER_NOT_APPLICABLE", reason[0]);
            }
            if (!bag.vouchers.contains(code)) {
                bag.vouchers.add(code);
            }
        } else {
            bag.vouchers.remove(code);
        }
        bag.touchCart();
        return Json.o("status", "ok", "cart_version_conflict", 0, "cart", voucherCart(r, bag, !apply));
    }

    // ---- checkout ----

    static JsonObject deliveryDef(String type) {
        for (JsonElement e : data().root.getAsJsonArray("delivery_methods")) {
            if (Json.str(e.getAsJsonObject(), "type").equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return data().root.getAsJsonArray("delivery_methods").get(0).getAsJsonObject();
    }

    static double deliveryTax(JsonObject def, double total) {
        return total >= Json.dbl(def, "free_over") ? 0 : Json.dbl(def, "tax");
    }

    /** Each vendor's parcel is priced on that vendor's own total; the delivery of a cart or an order is the sum (as the app adds the vendors' taxes up). */
    static double deliveryTax(JsonObject def, Map<Long, Double> vendorTotals) {
        double tax = 0;
        for (double total : vendorTotals.values()) {
            tax += deliveryTax(def, total);
        }
        return tax;
    }

    /** Adds the same-day method's intervals of today (from the data file's "HH:mm-HH:mm" hours) to each estimate. */
    private static JsonObject withSameDay(JsonObject estimates) {
        JsonObject sameDay = deliveryDef("delivery_sameday");
        String zone = new java.text.SimpleDateFormat("Z", Locale.ROOT).format(new java.util.Date());
        JsonArray intervals = new JsonArray();
        for (JsonElement e : sameDay.getAsJsonArray("intervals")) {
            String[] hours = e.getAsString().split("-");
            String id = "sd" + intervals.size();
            intervals.add(Json.o("id", id, "index", String.valueOf(intervals.size()), "signature", id, "tax", Json.money(Json.dbl(sameDay, "tax")),
                    "start", ShopState.today(0) + "T" + hours[0] + ":00" + zone, "end", ShopState.today(0) + "T" + hours[1] + ":00" + zone));
        }
        for (JsonElement v : estimates.getAsJsonArray("vendors")) {
            for (JsonElement g : v.getAsJsonObject().getAsJsonArray("estimation_groups")) {
                g.getAsJsonObject().getAsJsonArray("delivery_order").add("delivery_sameday");
                g.getAsJsonObject().add("delivery_sameday", Json.o("tax", Json.money(Json.dbl(sameDay, "tax")), "intervals", intervals));
            }
        }
        return estimates;
    }

    private static Object deliveryMethods(ShopServer.Req r) {
        Map<Long, Double> perVendor = new LinkedHashMap<>();
        JsonArray products = r.body().has("products") ? r.body().getAsJsonArray("products") : new JsonArray();
        if (products.size() == 0) {
            for (Map.Entry<Long, Integer> e : r.session.bag().cart.entrySet()) {
                products.add(Json.o("product_id", e.getKey(), "quantity", e.getValue()));
            }
        }
        boolean giftCards = products.size() > 0; // e-mailed: the data file's method for gift cards only
        for (JsonElement e : products) {
            ShopData.Product p = data().productOf(Json.num(e.getAsJsonObject(), "product_id"));
            giftCards &= p != null && !data().products.contains(p);
            if (p != null) {
                double line = p.price * Math.max(1, Json.num(e.getAsJsonObject(), "quantity"));
                perVendor.merge(p.vendorId, line, Double::sum);
            }
        }
        JsonArray methods = new JsonArray();
        for (JsonElement e : data().root.getAsJsonArray("delivery_methods")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("gift_cards") != giftCards) {
                continue;
            }
            JsonArray vendors = new JsonArray();
            for (Map.Entry<Long, Double> v : perVendor.entrySet()) {
                vendors.add(Json.o("id", v.getKey(), "tax", Json.money(deliveryTax(d, v.getValue())), "originalTax", Json.money(Json.dbl(d, "tax"))));
            }
            methods.add(Json.o("type", Json.str(d, "type"), "name", Json.str(d, "name"), "tax", Json.money(deliveryTax(d, perVendor)),
                    "originalTax", Json.money(Json.dbl(d, "tax")), "isGeniusBenefit", false, "office_type_id", Json.num(d, "office_type_id"),
                    "isPickup", d.get("pickup").getAsBoolean(), "vendors", vendors));
        }
        return Json.o("delivery_methods", methods);
    }

    static JsonObject payments(ShopState.Customer c) {
        JsonArray list = new JsonArray();
        JsonObject wallet = CustomerHandlers.cartWallet(c, cartTotal(c.bag)).getAsJsonObject("bnpl2");
        for (JsonElement e : data().root.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            boolean card = "PAY_BY_CLICK".equals(Json.str(p, "type")) || "BNPL".equals(Json.str(p, "type"))
                    || "SLICE_IT".equals(Json.str(p, "type")); // paid with a saved card
            boolean newCard = "PAY_U_NEW_CARD".equals(Json.str(p, "type"));
            if ("BNPL".equals(Json.str(p, "type")) && (c.dressingRoomStatus != 1 || c.cards.isEmpty())) {
                continue; // the dressing room pays only for an eligible customer who turned it on
            }
            boolean over = "BNPL".equals(Json.str(p, "type")) && !wallet.get("is_available").getAsBoolean(); // the cart is over the credit left
            list.add(Json.o("payment_id", Json.num(p, "id"), "payment_status", over ? "disabled" : "enabled",
                    "payment_disabled_reason", over ? Json.str(wallet, "not_available_reason") : null, "payment_name", Json.str(p, "name"),
                    "payment_name_translation_key", Json.str(p, "name"), "type", Json.str(p, "type"),
                    "payment_description", Json.o("translation_key", Json.str(p, "description"), "placeholders", Json.o()),
                    "payment_logo_url", ShopServer.url("/img/pay-" + Json.str(p, "type") + "-546e7a.png"),
                    "save_card", newCard ? 1 : 0, "save_card_checked", 0, "cards_available", card ? Json.a(c.cards) : Json.a(),
                    "default_card_id", card ? c.defaultCardId : 0, "display_cards_if_is_disabled", false,
                    "display_error_message", 0, "extra_fields", p.has("extra_fields") ? p.get("extra_fields") : Json.a(),
                    "payment_text_threshold_info_translation_key", Json.str(p, "extra_fields_title")));
        }
        long last = c.orders.isEmpty() ? 1 : c.orders.get(c.orders.size() - 1).paymentId;
        return Json.o("available_payments", list, "default_payment_method", 1, "last_method_used", last);
    }

    static List<JsonObject> orderSummary(ShopState.Order o) {
        List<JsonObject> sum = new ArrayList<>();
        sum.add(summary("Products", o.productsTotal()));
        sum.add(summary("Delivery", o.deliveryTax));
        if (o.discount > 0) {
            sum.add(summary("Vouchers", -o.discount));
        }
        sum.add(summary("Total", o.total()));
        return sum;
    }

    private static Object placeOrder(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        ShopState.Bag bag = c.bag;
        if (bag.cart.isEmpty()) {
            throw new ShopServer.ApiError(200, "CART_EMPTY", "Your cart is empty.");
        }
        JsonObject payment = data().arrFind("payments", "id", r.l("payment_id", 1));
        if (payment == null) {
            throw new ShopServer.ApiError("payment_id", "PAYMENT_REQUIRED", "Choose a payment method.");
        }
        for (JsonElement e : payment.has("extra_fields") ? payment.getAsJsonArray("extra_fields") : new JsonArray()) {
            JsonObject field = e.getAsJsonObject();
            String value = r.p(Json.str(field, "name"), "");
            if (value.isEmpty() || field.has("validation") && !value.matches(Json.str(field, "validation"))) {
                throw new ShopServer.ApiError(Json.str(field, "name"), "EXTRA_FIELD_INVALID", "Enter your " + Json.str(field, "title") + ".");
            }
        }
        if (ageRestricted(bag) && !"1".equals(r.p("age_confirmed"))) {
            throw new ShopServer.ApiError("age_confirmed", "AGE_NOT_CONFIRMED", "Confirm that you are 18 or older.");
        }
        JsonObject perVendor = r.body().has("delivery_methods") && r.body().getAsJsonArray("delivery_methods").size() > 0
                ? r.body().getAsJsonArray("delivery_methods").get(0).getAsJsonObject() : new JsonObject();
        long addressId = r.l("deliver_address_id", Json.num(perVendor, "deliver_address_id"));
        ShopState.Address address = CustomerHandlers.find(c, addressId);
        if (address == null && !c.addresses.isEmpty()) {
            address = c.addresses.get(0);
        }
        if (address == null) {
            throw new ShopServer.ApiError("deliver_address_id", "ADDRESS_REQUIRED", "Add a delivery address.");
        }
        String deliveryType = r.p("delivery_option_type", Json.str(perVendor, "delivery_option_type"));
        if (deliveryType == null) { // none is sent for gift cards alone: they go by e-mail
            deliveryType = bag.cart.keySet().stream().noneMatch(id -> data().products.contains(data().sizeById.get(id).product)) ? "electronic"
                    : address.pickupId != 0 ? "delivery_lockers" : "locality";
        }
        // the same cart placed again within a minute is a duplicate unless the previous is cancelled
        ShopState.Order previous = c.orders.isEmpty() ? null : c.orders.get(c.orders.size() - 1);
        if (previous != null && previous.cancellable() && sameLines(previous, bag)
                && System.currentTimeMillis() - previous.placedAt < 60_000) {
            if (!"1".equals(r.p("cancel_previous_order"))) {
                return Json.o("error_code", "DUPLICATE_ORDER", "error_message", "You placed the same order a moment ago.",
                        "status", "duplicate", "can_place_order", 1, "duplicate_order_interval", 1, "order_id", previous.id);
            }
            previous.status = "Cancelled";
        }
        ShopState.Order o = new ShopState.Order();
        o.id = state().newId();
        o.customer = c;
        Map<Long, Double> vendorTotals = new LinkedHashMap<>();
        for (Map.Entry<Long, Integer> e : bag.cart.entrySet()) {
            ShopState.Line l = new ShopState.Line();
            ShopData.Size s = data().sizeById.get(e.getKey());
            l.sizeId = s.id;
            l.qty = e.getValue();
            l.price = price(bag, s);
            l.vendorId = s.product.vendorId;
            l.giftCard = bag.giftCards.get(s.id);
            o.lines.add(l);
            vendorTotals.merge(l.vendorId, l.price * l.qty, Double::sum);
            s.stock = Math.max(0, s.stock - l.qty);
        }
        JsonObject d = deliveryDef(deliveryType);
        o.deliveryType = Json.str(d, "type");
        o.deliveryName = Json.str(d, "name");
        o.deliveryTax = deliveryTax(d, vendorTotals);
        o.interval = r.p("delivery_interval[id]") == null ? null : new String[] {r.p("delivery_interval[start]"), r.p("delivery_interval[end]")};
        o.discount = discount(bag);
        o.paymentId = Json.num(payment, "id");
        o.paymentName = Json.str(payment, "name");
        o.paymentType = Json.str(payment, "type");
        o.addressId = address.id;
        o.billingAddressId = r.l("invoice_address_id", address.id);
        o.online = payment.has("online");
        if ("PAY_BY_CLICK".equals(o.paymentType)) {
            long cardId = r.l("card_id", c.defaultCardId);
            if (c.cards.stream().noneMatch(card -> card.get("card_id").getAsLong() == cardId)) {
                throw new ShopServer.ApiError("card_id", "CARD_REQUIRED", "Choose one of your saved cards.");
            }
            o.paid = true;
        }
        o.status = o.online ? "Awaiting payment" : o.paid ? "Paid" : "Placed";
        c.orders.add(o);
        state().orders.put(o.id, o);
        for (String code : bag.vouchers) {
            c.vouchers.remove(code);
        }
        bag.vouchers.clear();
        bag.cart.clear();
        bag.giftCards.clear();
        bag.touchCart();
        JsonObject out = Json.o("can_place_order", 1, "order_id", o.id, "sale_order_id", o.id, "status", "ok",
                "cart_timestamp", bag.cartTs, "summary_info", Json.a(orderSummary(o)), "vat_amount", Json.money(o.total() * 19 / 119));
        if (o.online) {
            out.add("payment_info", Json.o("redirect_type", "GET", "redirect_url", ShopServer.url("/pay/order/" + o.id),
                    "payment_headers", Json.o(), "payment_data", Json.o()));
        }
        return out;
    }

    private static boolean sameLines(ShopState.Order o, ShopState.Bag bag) {
        if (o.lines.size() != bag.cart.size()) {
            return false;
        }
        for (ShopState.Line l : o.lines) {
            if (!Integer.valueOf(l.qty).equals(bag.cart.get(l.sizeId))) {
                return false;
            }
        }
        return true;
    }

    static ShopState.Order order(ShopServer.Req r, long id) {
        ShopState.Order o = state().orders.get(id);
        if (o == null || o.customer != r.customer()) {
            throw new ShopServer.ApiError(200, "ORDER_NOT_FOUND", "Order not found.");
        }
        return o;
    }

    private static Object statusCheck(ShopServer.Req r) {
        ShopState.Order o = order(r, r.l("order_id", 0));
        String status = o.paid || !o.online ? "PAID" : "Payment failed".equals(o.status) ? "CANCELLED" : "PENDING";
        return Json.o("status", status, "order_id", o.id, "show_save_card", o.online && o.paid ? 1 : 0);
    }

    /** The payment page's links land here: pays the order (or not, with result=fail). */
    private static Object confirmOrder(ShopServer.Req r) {
        ShopState.Order o = state().orders.get(r.l("order_id", 0));
        if (o == null) {
            return OtherHandlers.page("Payment", "<p>Unknown order.</p>");
        }
        if ("fail".equals(r.p("result"))) {
            o.status = "Payment failed";
            return OtherHandlers.page("Payment", "<p>The payment was not made.</p>");
        }
        o.paid = true;
        o.status = "Paid";
        return OtherHandlers.page("Payment", "<p>Payment received for order " + o.id + ".</p>");
    }

    private static Object saveCard(ShopServer.Req r) {
        ShopState.Order o = order(r, r.segLong(0));
        ShopState.Customer c = o.customer;
        if (!o.paid) {
            throw new ShopServer.ApiError(200, "ORDER_NOT_PAID", "The order is not paid by card.");
        }
        long cardId = state().newId();
        c.cards.add(Json.o("card_id", cardId, "card_type", "MasterCard", "card_mask", "5500 **** **** " + (1000 + o.id % 9000),
                "card_expiration_date", "11/29", "is_debit", false));
        if (c.defaultCardId == 0) {
            c.defaultCardId = cardId;
        }
        return Json.o("card_id", cardId);
    }

    private static Object retryDetails(ShopServer.Req r) {
        ShopState.Order o = order(r, r.segLong(0));
        return Json.o("payment_methods", payments(o.customer), "order_details", orderDetails(o));
    }

    private static Object retryPay(ShopServer.Req r) {
        ShopState.Order o = order(r, r.segLong(0));
        JsonObject payment = data().arrFind("payments", "id", r.segLong(1));
        if (payment == null || o.paid || "Cancelled".equals(o.status)) {
            throw new ShopServer.ApiError(200, "RETRY_NOT_ALLOWED", "The payment of this order can not be changed.");
        }
        o.paymentId = Json.num(payment, "id");
        o.paymentName = Json.str(payment, "name");
        o.paymentType = Json.str(payment, "type");
        o.online = payment.has("online");
        o.paid = "PAY_BY_CLICK".equals(o.paymentType) && r.segments.size() > 2;
        o.status = o.online ? "Awaiting payment" : o.paid ? "Paid" : "Placed";
        JsonObject out = Json.o("can_place_order", 1, "order_id", o.id, "sale_order_id", o.id, "status", "ok", "summary_info", Json.a(orderSummary(o)));
        if (o.online) {
            out.add("payment_info", Json.o("redirect_type", "GET", "redirect_url", ShopServer.url("/pay/order/" + o.id),
                    "payment_headers", Json.o(), "payment_data", Json.o()));
        }
        return out;
    }

    private static JsonArray edd(ShopState.Order o) {
        Map<Long, Boolean> vendors = new LinkedHashMap<>();
        for (ShopState.Line l : o.lines) {
            vendors.put(l.vendorId, true);
        }
        JsonArray out = new JsonArray();
        for (long v : vendors.keySet()) {
            int days = v == 1 ? 1 : 3;
            out.add(Json.o("vendor_info", CatalogHandlers.vendor(v), "estimation_groups", Json.a(Json.o(
                    "delivery_estimation_text", "Delivery between " + ShopState.today(days) + " and " + ShopState.today(days + 2),
                    "group_id", "g" + v, "start", Json.o("date", ShopState.today(days)), "end", Json.o("date", ShopState.today(days + 2))))));
        }
        return out;
    }

    /** Estimates per vendor of the products sent (or the cart's), to the locality sent; a day more outside county 1 or from a vendor other than the shop. */
    private static Object estimatedDelivery(ShopServer.Req r) {
        boolean weekend = "1".equals(r.p("weekend"));
        JsonObject body = r.body();
        JsonObject dest = body.has("destinations") ? body.getAsJsonObject("destinations") : new JsonObject();
        long localityId = dest.has("locality") ? Json.num(dest.getAsJsonObject("locality"), "id") : 0;
        JsonObject loc = data().localities.getOrDefault(localityId, data().localities.values().iterator().next());
        JsonObject products = body.has("products") ? body.getAsJsonObject("products") : new JsonObject();
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : products.has("items") ? products.getAsJsonArray("items") : new JsonArray()) {
            ids.add(e.getAsLong());
        }
        if (products.has("useCart") && products.get("useCart").getAsBoolean() && r.session != null) {
            ids.addAll(r.session.bag().cart.keySet());
        }
        Map<Long, Boolean> vendors = new LinkedHashMap<>();
        for (long id : ids) {
            ShopData.Product p = data().productOf(id);
            vendors.put(p == null ? 1 : p.vendorId, true);
        }
        JsonObject courier = deliveryDef("locality");
        JsonObject pickup = deliveryDef("delivery_lockers");
        JsonArray out = new JsonArray();
        for (long v : vendors.keySet()) {
            int days = (weekend ? 1 : 2) + (Json.num(loc, "county_id") == 1 ? 0 : 1) + (v == 1 ? 0 : 1);
            out.add(Json.o("vendor_info", CatalogHandlers.vendor(v), "estimation_groups", Json.a(Json.o("group_id", "g" + v,
                    "delivery_order", Json.a("locality", "delivery_lockers"),
                    "locality", Json.o("tax", Json.money(Json.dbl(courier, "tax")), "type", "locality", "name", Json.str(courier, "name"), "id", 1,
                            "start", Json.o("date", ShopState.today(days)), "end", Json.o("date", ShopState.today(days + 2)),
                            "delivery_estimation_text", "Delivery to " + Json.str(loc, "name") + " in " + days + "-" + (days + 2) + " days"),
                    "delivery_lockers", Json.o("tax", Json.money(Json.dbl(pickup, "tax")), "type", "delivery_lockers", "name", Json.str(pickup, "name"), "id", 2,
                            "start", Json.o("date", ShopState.today(days + 1)), "end", Json.o("date", ShopState.today(days + 3)),
                            "delivery_estimation_text", "At a locker in " + (days + 1) + "-" + (days + 3) + " days"),
                    "selections", Json.o("county", Json.o("name", Json.str(loc, "county_name"), "id", Json.num(loc, "county_id")),
                            "locality", Json.o("name", Json.str(loc, "name"), "id", Json.num(loc, "id"))),
                    "can_choose_weekend", Json.o("locality", 1), "delivery_collapsed_count", 2))));
        }
        return Json.o("vendors", out);
    }

    // ---- orders ----

    private static JsonObject orderListItem(ShopState.Order o) {
        JsonArray products = new JsonArray();
        for (ShopState.Line l : o.lines) {
            ShopData.Product p = data().sizeById.get(l.sizeId).product;
            JsonObject item = Json.o("product_id", l.sizeId, "product_name", p.name, "product_image", p.image(1));
            if (l.giftCard != null) {
                giftCardOfValue(item, l.price);
            }
            products.add(item);
        }
        boolean retry = !o.paid && o.online && !"Cancelled".equals(o.status);
        return Json.o("order_id", o.id, "order_value", Json.money(o.total()), "order_status", o.status, "order_date", o.date,
                "order_number_display", o.id, "has_retry_payment", retry,
                "order_retry_payment_mobile_link", retry ? ShopServer.url(MOBILE + "/retry-payment/details/" + o.id) : null,
                "order_payment_method", paymentMethod(o), "order_products", products, "is_bnpl_order", CustomerHandlers.paidWithDressingRoom(o));
    }

    /** An order's payment as the app reads it: the dressing room's key ("bnpl2"), else the payment's name. */
    private static String paymentMethod(ShopState.Order o) {
        return CustomerHandlers.paidWithDressingRoom(o) ? "bnpl2" : o.paymentName;
    }

    private static Object orders(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        int page = (int) Math.max(1, r.l("page", 1));
        List<ShopState.Order> all = new ArrayList<>(c.orders);
        java.util.Collections.reverse(all);
        int from = Math.min(all.size(), (page - 1) * 10);
        JsonArray list = new JsonArray();
        for (ShopState.Order o : all.subList(from, Math.min(all.size(), from + 10))) {
            list.add(orderListItem(o));
        }
        return Json.o("orders", list, "pagination", Json.o("total_orders_number", all.size(), "page_view_size", 10, "page", page));
    }

    private static Object orderSearch(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        String q = r.p("search", "");
        JsonArray products = new JsonArray();
        for (ShopState.Order o : c.orders) {
            for (ShopState.Line l : o.lines) {
                ShopData.Size s = data().sizeById.get(l.sizeId);
                String name = l.giftCard != null ? "Gift card " + cardValue(l.price) : s.product.name;
                // a card's line is found by the name it is given ("Gift card 120"), not by the card's product it was added under
                if (l.giftCard != null ? CatalogHandlers.matches(name, q) : CatalogHandlers.matches(s.product, q)) {
                    products.add(Json.o("picture", s.product.image(1), "name", name,
                            "size", l.giftCard != null ? cardValue(l.price) : s.size,
                            "price", Json.money(l.price), "order_id", o.id, "order_number_display", o.id));
                }
            }
        }
        return Json.o("products", products, "searched_term", q);
    }

    private static JsonObject orderGroup(ShopState.Order o, long vendorId) {
        JsonArray products = new JsonArray();
        double total = 0;
        for (ShopState.Line l : o.lines) {
            if (l.vendorId != vendorId) {
                continue;
            }
            ShopData.Size s = data().sizeById.get(l.sizeId);
            ShopData.Product p = s.product;
            total += l.price * l.qty;
            JsonObject line = Json.o("product_id", s.id, "parent_product_id", p.id, "product_name", p.name, "product_image", p.image(1),
                    "product_size", s.size, "product_sku", "SKU" + s.id, "product_quantity", l.qty, "product_price", Json.money(l.price),
                    "product_rrp", Json.money(p.originalPrice), "product_brand", p.brand, "product_brand_id", p.brandId,
                    "product_tag", p.tagId, "classification", Json.str(data().classificationOf(p), "name"),
                    "classification_id", String.valueOf(p.classId), "screen_title", p.name, "availability_id", "in_stock", "gift_card", l.giftCard,
                    "product_url_data", Json.o("is_active", l.giftCard == null, "product_id", p.id, "product_tag_id", p.tagId,
                            "url", "https://shop.example/p/" + p.id));
            if (l.giftCard != null) {
                giftCardOfValue(line, l.price);
                line.addProperty("product_rrp", Json.money(l.price));
            }
            products.add(line);
        }
        boolean cancelled = "Cancelled".equals(o.status) || o.cancelledVendors.contains(vendorId);
        String status = cancelled ? "Cancelled" : o.paid || !o.online ? "Being prepared" : "Awaiting payment";
        JsonObject ratings = o.ratings.get(vendorId);
        String tracking = o.paid && !cancelled ? ShopServer.url("/track/" + o.id + "/" + vendorId) : null;
        return Json.o("is_cancellable", !cancelled && o.cancellable(), "order_cancellation_text", cancelled ? null : "Cancel the products of this vendor",
                "is_rating_allowed", !cancelled && ratings == null, "is_rating_enabled", !cancelled,
                "ratings", ratings != null ? ratings : Json.o("general", 0, "delivery", 0, "packaging", 0, "goods", 0),
                "vendor_info", CatalogHandlers.vendor(vendorId),
                "product_groups", Json.a(Json.o("group_name", "Package from " + Json.str(data().vendors.get(vendorId), "name"),
                        "group_id", "g" + vendorId, "group_status", status, "products", products, "group_status_info",
                        Json.o("status", status, "target_text", tracking != null ? "Track the parcel" : null, "target_url", tracking),
                        "order_status_progress", Json.a(Json.o("tracking_status", 1, "label", "Placed", "status", "done"),
                                Json.o("tracking_status", cancelled ? 0 : o.paid ? 1 : 0, "label", "Confirmed", "status", cancelled ? "Cancelled" : "current"),
                                Json.o("tracking_status", 0, "label", "Delivered", "status", "pending")),
                        "estimated_delivery_interval", cancelled ? null : Json.o("delivery_estimation_text", o.interval != null
                                ? "Delivery on " + readable(o.interval[0], "dd.MM.yyyy 'between' HH:mm") + " and " + readable(o.interval[1], "HH:mm")
                                : "Delivery by " + readable(ShopState.today(3) + "T12:00:00+0000", "dd.MM.yyyy"),
                                "start", Json.o("date", ShopState.today(1)), "end", Json.o("date", ShopState.today(3))))),
                "summary", summary("Total", total));
    }

    /** A time as the app sends an interval's end ("2026-12-16T18:00:00+0200"), written as a person reads it. */
    private static String readable(String time, String pattern) {
        try {
            return new java.text.SimpleDateFormat(pattern, Locale.ROOT).format(new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).parse(time));
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private static List<Long> vendorsOf(ShopState.Order o) {
        List<Long> out = new ArrayList<>();
        for (ShopState.Line l : o.lines) {
            if (!out.contains(l.vendorId)) {
                out.add(l.vendorId);
            }
        }
        return out;
    }

    private static JsonObject shipping(ShopState.Order o) {
        ShopState.Address a = CustomerHandlers.find(o.customer, o.addressId);
        JsonObject loc = a == null ? new JsonObject() : data().localities.get(a.localityId);
        return Json.o("name", a == null ? "" : a.fullName, "shippingContactName", a == null ? "" : a.fullName,
                "shippingPhone", a == null ? "" : a.phone, "shippingCounty", Json.str(loc, "county_name"),
                "shippingLocality", Json.str(loc, "name"), "shippingPostalCode", a == null ? "" : a.zipcode,
                "shippingAddress", a == null ? "" : a.street, "order_delivery_method", o.deliveryName,
                "pickup", a != null && a.pickupId != 0 ? Json.str(OtherHandlers.pickupJson(a.pickupId), "name") : null,
                "vendors", shippingVendors(o));
    }

    /** The vendors delivered to the order's address, with the delivery tax of each. */
    private static JsonArray shippingVendors(ShopState.Order o) {
        JsonObject def = deliveryDef(o.deliveryType);
        JsonArray out = new JsonArray();
        for (long v : vendorsOf(o)) {
            double total = 0;
            for (ShopState.Line l : o.lines) {
                total += l.vendorId == v ? l.price * l.qty : 0;
            }
            out.add(Json.o("id", v, "tax", Json.money(deliveryTax(def, total)), "originalTax", Json.money(Json.dbl(def, "tax")),
                    "isGeniusBenefit", false));
        }
        return out;
    }

    private static JsonObject billing(ShopState.Order o) {
        ShopState.Address a = CustomerHandlers.find(o.customer, o.billingAddressId);
        if (a == null) {
            a = CustomerHandlers.find(o.customer, o.addressId);
        }
        JsonObject loc = a == null ? new JsonObject() : data().localities.get(a.localityId);
        return Json.o("name", a == null ? o.customer.name : a.fullName, "billingAddress", a == null ? "" : a.street,
                "billingLocality", Json.str(loc, "name"), "billingCounty", Json.str(loc, "county_name"),
                "billingPostalCode", a == null ? "" : a.zipcode, "billingPhone", a == null ? "" : a.phone);
    }

    static JsonObject orderDetails(ShopState.Order o) {
        JsonArray groups = new JsonArray();
        for (long v : vendorsOf(o)) {
            groups.add(orderGroup(o, v));
        }
        JsonObject item = orderListItem(o);
        String[] dateHour = o.date.split(" ");
        return Json.o("order_id", o.id, "sale_order_id", o.id, "order_date", dateHour[0], "order_hour", dateHour[1],
                "order_number_display", o.id, "order_status", o.status, "order_billing_address", billing(o),
                "order_shipping_addresses", Json.a(shipping(o)), "order_payment_method", paymentMethod(o),
                "order_cancellable", o.cancellable(), "order_cancellable_text", o.cancellable() ? "You can cancel this order" : null,
                "order_transport_name", o.deliveryName, "summary_info", Json.a(orderSummary(o)),
                "invoices", o.paid ? Json.a(Json.o("invoice_id", o.id, "invoice_number", "INV" + o.id, "invoice_name", "Invoice",
                        "invoice_link", ShopServer.url("/docs/invoice-" + o.id + ".pdf"))) : Json.a(),
                "has_retry_payment", item.get("has_retry_payment"), "order_retry_payment_mobile_link", item.get("order_retry_payment_mobile_link"),
                "order_groups", groups, "order_warranty", Json.a(), "attachments", Json.a(), "delivery_notes", Json.a(),
                "self_pickup_code", "delivery_lockers".equals(o.deliveryType) && !"Cancelled".equals(o.status) ? Json.o("text", "PICKUP-" + o.id) : null);
    }

    private static JsonObject thankYou(ShopState.Order o) {
        JsonArray groups = new JsonArray();
        for (long v : vendorsOf(o)) {
            groups.add(orderGroup(o, v));
        }
        return Json.o("order_id", o.id, "order_payment_method", paymentMethod(o), "is_bnpl_order", CustomerHandlers.paidWithDressingRoom(o),
                "order_delivery_method", o.deliveryName, "order_transport_name", o.deliveryName, "order_groups", groups,
                "order_shipping_addresses", Json.a(shipping(o)), "order_billing_address", billing(o),
                "summary_info", Json.a(orderSummary(o)));
    }

    private static Object cancel(ShopServer.Req r, ShopState.Order o, long vendorId) {
        if (!o.cancellable()) {
            throw new ShopServer.ApiError(200, "ORDER_NOT_CANCELLABLE", "This order can no longer be cancelled.");
        }
        if (vendorId == 0) {
            o.status = "Cancelled";
        } else {
            o.cancelledVendors.add(vendorId);
            if (o.cancelledVendors.containsAll(vendorsOf(o))) {
                o.status = "Cancelled";
            }
        }
        Map<Long, Double> vendorTotals = new LinkedHashMap<>(); // the parts still ordered: their parcels are the order's delivery
        for (ShopState.Line l : o.lines) {
            if (vendorId == 0 || l.vendorId == vendorId) {
                data().sizeById.get(l.sizeId).stock += l.qty;
            } else if (!o.cancelledVendors.contains(l.vendorId)) {
                vendorTotals.merge(l.vendorId, l.price * l.qty, Double::sum);
            }
        }
        if (vendorId != 0) {
            o.deliveryTax = deliveryTax(deliveryDef(o.deliveryType), vendorTotals);
        }
        return new JsonObject();
    }

    /** The reasons to cancel one of the customer's orders (all of the data file's), or a vendor's part (those its entry lists, else all). */
    private static Object cancelReasons(ShopServer.Req r) {
        JsonObject all = data().root.getAsJsonObject("cancel_reasons");
        if (r.p("order_id") != null) {
            order(r, r.l("order_id", 0));
            return Json.o("reasons", all);
        }
        JsonObject vendor = data().vendors.get(r.l("vendor_id", 0));
        if (vendor == null) {
            throw new ShopServer.ApiError(200, "VENDOR_NOT_FOUND", "Unknown vendor.");
        }
        JsonObject reasons = new JsonObject();
        for (JsonElement id : vendor.has("cancel_reasons") ? vendor.getAsJsonArray("cancel_reasons") : new JsonArray()) {
            reasons.add(id.getAsString(), all.get(id.getAsString()));
        }
        return Json.o("reasons", reasons.size() > 0 ? reasons : all);
    }

    private static Object rateVendor(ShopServer.Req r) {
        JsonObject b = r.body();
        ShopState.Order o = order(r, Json.num(b, "order_id"));
        long vendor = Json.num(b, "vendor_id");
        if (!vendorsOf(o).contains(vendor)) {
            throw new ShopServer.ApiError(200, "VENDOR_NOT_IN_ORDER", "This vendor is not part of the order.");
        }
        o.ratings.put(vendor, b.has("ratings") ? b.getAsJsonObject("ratings") : new JsonObject());
        return Json.o("error", false);
    }

    // ---- returns ----

    private static Object returnOrders(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        JsonArray list = new JsonArray();
        JsonArray reasons = data().root.getAsJsonArray("return_reasons");
        for (ShopState.Order o : c.orders) {
            if ("Cancelled".equals(o.status)) {
                continue;
            }
            JsonObject item = orderListItem(o);
            JsonArray vendorProducts = new JsonArray();
            for (long v : vendorsOf(o)) {
                JsonArray products = new JsonArray();
                for (ShopState.Line l : o.lines) {
                    long left = l.qty - returned(c, o.id, l.sizeId);
                    if (l.vendorId == v && left > 0) {
                        ShopData.Size s = data().sizeById.get(l.sizeId);
                        JsonObject product = Json.o("product_id", s.id, "order_product_id", o.id * 100 + products.size(),
                                "product_price", Json.money(l.price), "product_brand", s.product.brand, "product_name", s.product.name,
                                "product_image", s.product.image(1), "product_size", s.size, "product_quantity", left,
                                "product_return_condition", "Unused, with tags",
                                "allowed_rma_reasons", Json.o("reasons", reasons, "questions", Json.a(Json.o("level", 1, "question", "Why do you return it?"))),
                                "reasons_free_text_limits", Json.o("min", 5, "max", 300));
                        if (l.giftCard != null) {
                            giftCardOfValue(product, l.price);
                        }
                        product.add("product_screen_title", product.get("product_name"));
                        products.add(product);
                    }
                }
                if (products.size() > 0) {
                    vendorProducts.add(Json.o("vendor_info", CatalogHandlers.vendor(v), "products", products));
                }
            }
            if (vendorProducts.size() == 0) {
                continue; // all of it is on its way back
            }
            item.add("vendor_products", vendorProducts);
            item.add("order_refund_methods", Json.a(1, 2, 3));
            list.add(item);
        }
        return Json.o("orders", list);
    }

    /** How many of an order's size the customer's returns already hold. */
    private static long returned(ShopState.Customer c, long orderId, long sizeId) {
        long n = 0;
        for (JsonObject ret : c.returns) {
            for (JsonElement p : Json.num(ret, "order_external_id") == orderId ? ret.getAsJsonArray("products") : new JsonArray()) {
                n += Json.num(p.getAsJsonObject(), "product_id") == sizeId ? Json.num(p.getAsJsonObject(), "product_quantity") : 0;
            }
        }
        return n;
    }

    /** The data file's return methods, each enabled when every product sent allows it (a product's own list, else all). */
    private static Object returnMethods(ShopServer.Req r) {
        JsonArray products = r.body().has("products") ? r.body().getAsJsonArray("products") : new JsonArray();
        JsonArray methods = new JsonArray();
        for (JsonElement m : data().root.getAsJsonArray("return_methods")) {
            String without = null;
            for (JsonElement e : products) {
                ShopData.Product p = data().productOf(Json.num(e.getAsJsonObject(), "id"));
                JsonObject def = p == null ? null : data().arrFind("products", "id", p.id);
                if (def != null && def.has("return_methods") && !def.getAsJsonArray("return_methods").contains(m)) {
                    without = p.name;
                }
            }
            methods.add(Json.o("type", m, "enabled", without == null, "reason", without == null ? null : "Not available for " + without));
        }
        return Json.o("methods", methods);
    }

    private static Object refundMethods(ShopServer.Req r) {
        JsonArray list = new JsonArray();
        boolean first = true;
        for (JsonElement e : data().root.getAsJsonArray("refund_methods")) {
            JsonObject m = e.getAsJsonObject();
            list.add(Json.o("id", Json.num(m, "id"), "title", Json.str(m, "name"), "type", "refund_" + Json.num(m, "id"),
                    "description", Json.str(m, "description"), "is_default", first, "refund_method_fields", Json.a()));
            first = false;
        }
        return Json.o("refund_methods", list);
    }

    private static Object addReturn(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        JsonObject b = r.body();
        ShopState.Order o = order(r, Json.num(b, "order_id"));
        JsonArray products = b.has("products") ? b.getAsJsonArray("products") : new JsonArray();
        if (products.size() == 0) {
            throw new ShopServer.ApiError("products", "RETURN_NO_PRODUCTS", "Choose the products to return.");
        }
        long id = state().newId();
        JsonArray lines = new JsonArray();
        long vendor = 1;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            ShopData.Size s = data().sizeById.get(Json.num(p, "product_id"));
            if (s == null) {
                continue;
            }
            vendor = s.product.vendorId;
            JsonObject reason = data().arrFind("return_reasons", "id", Json.num(p, "return_reason_id"));
            JsonObject typed = p.has("return_reason_description") ? p.getAsJsonObject("return_reason_description") : new JsonObject();
            String description = null; // the text typed for the chosen reason
            for (Map.Entry<String, JsonElement> d : typed.entrySet()) {
                if (Json.num(d.getValue().getAsJsonObject(), "id") == Json.num(p, "return_reason_id")) {
                    description = Json.str(d.getValue().getAsJsonObject(), "description");
                }
            }
            JsonObject line = Json.o("product_id", s.id, "product_name", s.product.name, "product_brand", s.product.brand,
                    "product_image", s.product.image(1), "product_size", s.size, "product_price", Json.money(s.product.price),
                    "product_quantity", Math.max(1, Json.num(p, "quantity")), "return_reason", String.valueOf(Json.num(p, "return_reason_id")),
                    "return_reason_text", reason == null ? "" : Json.str(reason, "title"), "return_reason_description", description, "active", true,
                    "product_url", "https://shop.example/p/" + s.product.id);
            o.lines.stream().filter(l -> l.sizeId == s.id && l.giftCard != null).findFirst().ifPresent(l -> giftCardOfValue(line, l.price));
            lines.add(line);
        }
        long refund = b.has("refund") && data().arrFind("refund_methods", "id", Json.num(b.getAsJsonObject("refund"), "id")) != null
                ? Json.num(b.getAsJsonObject("refund"), "id") : 1;
        String method = b.has("return_method") && Json.str(b.getAsJsonObject("return_method"), "type") != null
                ? Json.str(b.getAsJsonObject("return_method"), "type") : "courier";
        // where the products are handed over: the customer's address the courier comes to, or a return point
        long location = b.has("return_method") ? Json.num(b.getAsJsonObject("return_method"), "return_location_id") : 0;
        ShopState.Address home = CustomerHandlers.find(c, location);
        JsonObject pickup;
        if (home != null) {
            JsonObject l = data().localities.get(home.localityId);
            pickup = Json.o("pickup_name", home.fullName, "pickup_street", home.street, "pickup_city", Json.str(l, "name"),
                    "pickup_postal_code", home.zipcode);
        } else {
            JsonObject point = data().arrFind("pickup_points", "id", location) != null ? OtherHandlers.pickupJson(location) : new JsonObject();
            pickup = Json.o("pickup_name", Json.str(point, "name"), "pickup_street", Json.str(point, "address"),
                    "pickup_city", Json.str(point, "city"), "schedule", Json.str(point, "schedule"));
        }
        c.returns.add(Json.o("return_number", id, "vendor_id", vendor, "order_external_id", o.id, "date", ShopState.now(),
                "status", "Registered", "status_id", 1, "type", method, "return_type", method, "products", lines, "customer_name", c.name,
                "vendor_info", CatalogHandlers.vendor(vendor), "pickup_details", pickup, "refund_type", refund, "refund_type_text",
                Json.str(data().arrFind("refund_methods", "id", refund), "name"), "return_method", b.get("return_method")));
        return Json.o("return_id", id);
    }

    private static Object rmaList(ShopServer.Req r, int page) {
        ShopState.Customer c = r.customer();
        JsonArray list = new JsonArray();
        for (JsonObject ret : returnsPage(c, page)) {
            JsonObject item = Json.o("sale_return_id", ret.get("return_number"), "sale_order_external_id", ret.get("order_external_id"),
                    "created_at", ret.get("date"), "modified_at", ret.get("date"), "status", ret.get("status_id"), "status_text", ret.get("status"),
                    "return_type", ret.get("return_type"), "customer_name", c.name, "refund_type", ret.get("refund_type"), "refund_type_text", ret.get("refund_type_text"),
                    "products", ret.get("products"), "awbs", Json.a());
            // the first version carries the pickup address flat
            ret.getAsJsonObject("pickup_details").entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
            list.add(item);
        }
        return Json.o("returns", list, "pages", returnPages(c, page));
    }

    /** The returns on this page, ten a page. */
    private static List<JsonObject> returnsPage(ShopState.Customer c, int page) {
        int from = Math.min(c.returns.size(), (Math.max(1, page) - 1) * 10);
        return c.returns.subList(from, Math.min(c.returns.size(), from + 10));
    }

    private static JsonObject returnPages(ShopState.Customer c, int page) {
        return Json.o("current_page", page, "max_pages", Math.max(1, (c.returns.size() + 9) / 10));
    }

    private static Object returnRequests(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        JsonArray list = new JsonArray();
        for (JsonObject ret : returnsPage(c, (int) r.l("page", 1))) {
            JsonArray images = new JsonArray();
            for (JsonElement p : ret.getAsJsonArray("products")) {
                images.add(Json.o("product_id", Json.str(p.getAsJsonObject(), "product_id"), "product_name", Json.str(p.getAsJsonObject(), "product_name"),
                        "product_image", Json.str(p.getAsJsonObject(), "product_image")));
            }
            list.add(Json.o("vendor_id", ret.get("vendor_id"), "type", ret.get("type"), "status", ret.get("status"),
                    "return_number", ret.get("return_number"), "order_products", images, "order_external_id", ret.get("order_external_id"),
                    "date", ret.get("date")));
        }
        return Json.o("returns", list, "pages", returnPages(c, (int) r.l("page", 1)));
    }

    private static Object returnRequest(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long number = r.segLong(1);
        for (JsonObject ret : c.returns) {
            if (ret.get("return_number").getAsLong() == number) {
                JsonObject out = ret.deepCopy();
                out.add("awbs", Json.a());
                return out;
            }
        }
        throw new ShopServer.ApiError(200, "RETURN_NOT_FOUND", "Return not found.");
    }
}
