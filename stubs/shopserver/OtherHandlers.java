// Stand-in for the shop's API server: AI chat, locations and pickup points, shopping profiles, the
// Genius page and the plain payment page.
package shopserver;

import static shopserver.ShopServer.MOBILE;
import static shopserver.ShopServer.WAR;
import static shopserver.ShopServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OtherHandlers {
    private OtherHandlers() {
    }

    static ShopData data() {
        return ShopServer.state.data;
    }

    private static final Map<String, List<JsonObject>> ANON_CHATS = new HashMap<>();

    static void register() {
        on("GET", MOBILE, "/ai-chat/conversation", OtherHandlers::conversation);
        on("PUT", MOBILE, "/ai-chat/conversation", OtherHandlers::sendMessage);
        on("DELETE", MOBILE, "/ai-chat/conversation", r -> {
            chat(r).clear();
            return new JsonObject();
        });
        on("PUT", MOBILE, "/ai-chat/conversation/message/{id}/reaction/{reaction}", OtherHandlers::react);
        on("GET", MOBILE, "/address/counties", r -> countiesEdd());
        on("GET", MOBILE, "/address/cities/{countyId}", r -> citiesEdd(r.segLong(0)));
        on("GET", MOBILE, "/address/localities", r -> localities());
        on("GET", MOBILE, "/address/pickup/counties", r -> Json.o("pickup_points_counties", pickupCounties()));
        on("GET", MOBILE, "/address/pickup/cities", r -> Json.o("pickup_points_cities", pickupCities(0)));
        on("GET", MOBILE, "/address/pickup/cities/{countyId}", r -> Json.o("pickup_points_cities", pickupCities(r.segLong(0))));
        on("GET", MOBILE, "/pickup_points", OtherHandlers::pickupPoints);
        on("GET", MOBILE, "/return/counties", r -> Json.o("pickup_points_counties", pickupCounties()));
        on("GET", MOBILE, "/return/cities", r -> Json.o("pickup_points_cities", pickupCities(r.l("county_id", 0))));
        on("GET", MOBILE, "/return/points", OtherHandlers::pickupPoints);
        on("GET", MOBILE, "/preferences/profiles", r -> Json.o("profiles",
                Json.a(r.session.customer != null ? r.session.customer.profiles : List.of()), "error", false));
        on("POST", MOBILE, "/preferences/profiles", r -> saveProfile(r, 0));
        on("PUT", MOBILE, "/preferences/profiles/{id}", r -> saveProfile(r, r.segLong(0)));
        on("DELETE", MOBILE, "/preferences/profiles/{id}", r -> {
            long id = r.segLong(0);
            boolean removed = r.customer().profiles.removeIf(p -> p.get("profile_id").getAsLong() == id);
            if (!removed) {
                throw new ShopServer.ApiError(200, "PROFILE_NOT_FOUND", "Unknown profile.");
            }
            return Json.o("error", false);
        });
        on("GET", "", "/pay/{kind}/{id}", OtherHandlers::paymentPage);
        on("GET", MOBILE, "/customer/genius-app", OtherHandlers::geniusPage);
        on("GET", "", "/pages/{name}", r -> {
            JsonObject p = data().root.getAsJsonObject("pages").getAsJsonObject(r.seg(0));
            if (p == null) {
                throw new ShopServer.ApiError(404, "PAGE_NOT_FOUND", "No page " + r.seg(0));
            }
            return page(Json.str(p, "title"), "<p>" + Json.str(p, "body") + "</p>");
        });
        on("GET", "", "/docs/{name}", r -> new ShopServer.Raw("application/pdf",
                ("%PDF-1.4\n% document " + r.seg(0) + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII)));
    }

    static ShopServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new ShopServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The Genius page of the request's customer: a visitor is asked to log in (the app handles the
     * redirect-to-emag link); the fast checkout (fastCheckout=1) offers the discount the app sends
     * for the cart (fastCheckoutDiscount) and tells the app's bridge when the person joins.
     */
    private static Object geniusPage(ShopServer.Req r) {
        JsonObject g = data().root.getAsJsonObject("genius");
        ShopState.Customer c = r.session.customer;
        String who = c == null ? "<p><a id=\"login\" href=\"/redirect-to-emag\">Log in</a> to join Genius.</p>"
                : "<p>" + c.name + ", join Genius.</p>";
        if (!"1".equals(r.p("fastCheckout"))) {
            return page("Genius", who + "<p>" + Json.str(g, "description") + "</p>");
        }
        String discount = r.header("fastCheckoutDiscount");
        return page("Genius", who + (discount == null ? "" : "<p>Save " + Json.price(Double.parseDouble(discount)) + " on this order</p>")
                + "<p><a id=\"join\" href=\"javascript:AndroidWebInterface.postCheckoutSuccess()\">" + Json.str(g, "button") + "</a></p>");
    }

    /** A plain payment page: one link pays (or saves the card), one declines. */
    private static Object paymentPage(ShopServer.Req r) {
        long id = r.segLong(1);
        if ("card".equals(r.seg(0))) {
            return page("Add a card", "<p>Card 4111 1111 1111 1111</p><p><a id=\"pay\" href=\"/customer/account/cards-add/confirm-save/?id="
                    + id + "\">Save card</a></p>");
        }
        if ("bnpl".equals(r.seg(0))) {
            return page("Pay an instalment of order " + id, "<p><a id=\"pay\" href=\"/bnpl/pay-installment?order_id=" + id + "\">Pay</a></p>");
        }
        ShopState.Order o = ShopServer.state.orders.get(id);
        String amount = o == null ? "" : Json.price(o.total());
        return page("Pay order " + id, "<p>Amount: " + amount + "</p><p><a id=\"pay\" href=\"/checkout/confirm-order?order_id=" + id
                + "\">Pay</a></p><p><a id=\"decline\" href=\"/checkout/confirm-order?result=fail&order_id=" + id + "\">Cancel</a></p>");
    }

    // ---- locations ----

    private static Object countiesEdd() {
        JsonArray list = new JsonArray();
        for (JsonObject c : data().counties.values()) {
            list.add(Json.o("id", Json.num(c, "id"), "name", Json.str(c, "name")));
        }
        return list;
    }

    private static Object citiesEdd(long countyId) {
        JsonArray list = new JsonArray();
        for (JsonObject l : data().localities.values()) {
            if (Json.num(l, "county_id") == countyId) {
                list.add(Json.o("id", Json.num(l, "id"), "name", Json.str(l, "name")));
            }
        }
        return list;
    }

    private static Object localities() {
        JsonArray list = new JsonArray();
        for (JsonObject c : data().counties.values()) {
            JsonArray locs = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("localities")) {
                JsonObject l = e.getAsJsonObject();
                locs.add(Json.o("id", Json.num(l, "id"), "name", Json.str(l, "name"), "latin", Json.str(l, "name")));
            }
            list.add(Json.o("id", Json.num(c, "id"), "name", Json.str(c, "name"), "latin", Json.str(c, "name"), "type", "county", "localities", locs));
        }
        return Json.o("counties", list);
    }

    static JsonObject pickupJson(long id) {
        JsonObject p = data().arrFind("pickup_points", "id", id);
        JsonObject l = data().localities.get(Json.num(p, "locality_id"));
        return Json.o("id", id, "name", Json.str(p, "name"), "lat", Json.dbl(p, "lat"), "lng", Json.dbl(p, "lng"),
                "city_id", Json.num(l, "id"), "city", Json.str(l, "name"), "county_id", Json.num(l, "county_id"),
                "county", Json.str(l, "county_name"), "address", Json.str(p, "street"), "schedule", "Mon-Sun 00:00-24:00",
                "office_type", Json.str(p, "office_type"), "office_type_id", Json.num(p, "office_type_id"));
    }

    private static JsonArray pickupCounties() {
        JsonArray list = new JsonArray();
        for (JsonObject c : data().counties.values()) {
            int n = 0;
            for (JsonElement e : data().root.getAsJsonArray("pickup_points")) {
                n += Json.num(data().localities.get(Json.num(e.getAsJsonObject(), "locality_id")), "county_id") == Json.num(c, "id") ? 1 : 0;
            }
            if (n > 0) {
                list.add(Json.o("id", Json.num(c, "id"), "name", Json.str(c, "name"), "pickup_points", n));
            }
        }
        return list;
    }

    private static JsonArray pickupCities(long countyId) {
        JsonArray list = new JsonArray();
        for (JsonObject l : data().localities.values()) {
            if (countyId != 0 && Json.num(l, "county_id") != countyId) {
                continue;
            }
            int n = 0;
            for (JsonElement e : data().root.getAsJsonArray("pickup_points")) {
                n += Json.num(e.getAsJsonObject(), "locality_id") == Json.num(l, "id") ? 1 : 0;
            }
            if (n > 0) {
                list.add(Json.o("id", Json.num(l, "id"), "name", Json.str(l, "name"), "pickup_points", n));
            }
        }
        return list;
    }

    private static Object pickupPoints(ShopServer.Req r) {
        long city = r.l("city_id", 0);
        long county = r.l("county_id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data().root.getAsJsonArray("pickup_points")) {
            JsonObject p = pickupJson(Json.num(e.getAsJsonObject(), "id"));
            if ((city == 0 || Json.num(p, "city_id") == city) && (county == 0 || Json.num(p, "county_id") == county)) {
                list.add(p);
            }
        }
        return Json.o("pickup_points", list);
    }

    // ---- shopping profiles ----

    private static Object saveProfile(ShopServer.Req r, long id) {
        ShopState.Customer c = r.customer();
        JsonObject b = r.body();
        String name = Json.str(b, "profile_name");
        if (name == null || name.isBlank()) {
            throw new ShopServer.ApiError(200, "PROFILE_NAME_REQUIRED", "Give the profile a name.");
        }
        JsonObject profile = null;
        for (JsonObject p : c.profiles) {
            if (p.get("profile_id").getAsLong() == id) {
                profile = p;
            }
        }
        if (profile == null) {
            if (id != 0) {
                throw new ShopServer.ApiError(200, "PROFILE_NOT_FOUND", "Unknown profile.");
            }
            profile = Json.o("profile_id", ShopServer.state.newId());
            c.profiles.add(profile);
        }
        profile.addProperty("profile_name", name);
        profile.add("ptl", b.has("ptl") ? b.get("ptl") : Json.tree(1));
        profile.add("simple_filters", b.has("simple_filters") ? b.get("simple_filters") : Json.a());
        profile.add("range_filters", b.has("range_filters") ? b.get("range_filters") : Json.a());
        JsonObject out = profile.deepCopy();
        out.addProperty("error", false);
        return out;
    }

    // ---- AI chat: replies come from the catalogue ----

    private static List<JsonObject> chat(ShopServer.Req r) {
        if (r.session.customer != null) {
            return r.session.customer.chat;
        }
        return ANON_CHATS.computeIfAbsent(r.session.token, k -> new ArrayList<>());
    }

    private static JsonObject message(String actor, String type, String text) {
        return Json.o("message_id", ShopServer.state.newId(), "sent_at", ShopState.now(), "actor", actor, "type", type,
                "message", text, "feedback", Json.o("reactions", Json.a(Json.o("name", "like"), Json.o("name", "dislike"),
                        Json.o("name", "more_like_this")), "selected_reaction", null));
    }

    private static Object conversation(ShopServer.Req r) {
        List<JsonObject> chat = chat(r);
        if (chat.isEmpty()) {
            JsonObject hello = message("assistant", "options_message", Json.str(data().root.getAsJsonObject("chat"), "greeting"));
            hello.add("options", Json.a("Sneakers", "Dresses", "Jackets"));
            chat.add(hello);
        }
        long before = r.l("before_message_id", Long.MAX_VALUE);
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : chat) {
            if (m.get("message_id").getAsLong() < before) {
                older.add(m);
            }
        }
        int from = Math.max(0, older.size() - 20);
        return Json.o("id", r.session.customer != null ? r.session.customer.id : 0, "messages", Json.a(older.subList(from, older.size())),
                "has_older_messages", from > 0);
    }

    private static Object sendMessage(ShopServer.Req r) {
        String text = Json.str(r.body(), "message");
        if (text == null || text.isBlank()) {
            throw new ShopServer.ApiError(200, "EMPTY_MESSAGE", "Write a message first.");
        }
        List<JsonObject> chat = chat(r);
        List<JsonObject> added = new ArrayList<>();
        added.add(message("user", "message", text));
        List<ShopData.Product> found = search(text, null);
        JsonObject cfg = data().root.getAsJsonObject("chat");
        if (found.isEmpty()) {
            added.add(message("assistant", "message", Json.str(cfg, "no_match")));
        } else {
            added.add(message("assistant", "message", String.format(Locale.ROOT, Json.str(cfg, "found"), text)));
            added.add(recommendation(found));
        }
        chat.addAll(added);
        return Json.o("messages", Json.a(added));
    }

    private static JsonObject recommendation(List<ShopData.Product> products) {
        StringBuilder ids = new StringBuilder();
        for (ShopData.Product p : products) {
            ids.append(ids.length() == 0 ? "" : ",").append(p.id);
        }
        JsonObject m = message("assistant", "product_recommendation", null);
        m.add("product_recommendation", Json.o("gtm_listing_type", "AiChatProducts", "type", "GENERATED_PRODUCTS_LIST",
                "api_call", Json.o("path", ShopServer.url(WAR + "/widget/products"), "method", "GET",
                        "query_params", Json.o("ids", ids.toString(), "title", "Recommended", "type", "GENERATED_PRODUCTS_LIST"))));
        return m;
    }

    /** Products whose name, brand or category share a word with the text, best match first. */
    static List<ShopData.Product> search(String text, ShopData.Product exclude) {
        String[] words = text.toLowerCase(Locale.ROOT).split("[^\\p{L}0-9-]+");
        List<ShopData.Product> out = new ArrayList<>();
        Map<ShopData.Product, Integer> score = new HashMap<>();
        for (ShopData.Product p : data().products) {
            int s = 0;
            for (String w : words) {
                if (w.length() > 2 && CatalogHandlers.matches(p, w)) {
                    s++;
                }
            }
            if (s > 0 && p != exclude) {
                score.put(p, s);
                out.add(p);
            }
        }
        out.sort((a, b) -> score.get(b) - score.get(a));
        return out.subList(0, Math.min(8, out.size()));
    }

    private static Object react(ShopServer.Req r) {
        long id = r.segLong(0);
        String reaction = r.seg(1);
        List<JsonObject> chat = chat(r);
        for (JsonObject m : chat) {
            if (m.get("message_id").getAsLong() == id) {
                if ("more_like_this".equals(reaction) && m.has("product_recommendation")) {
                    String ids = m.getAsJsonObject("product_recommendation").getAsJsonObject("api_call")
                            .getAsJsonObject("query_params").get("ids").getAsString();
                    ShopData.Product first = data().productOf(Long.parseLong(ids.split(",")[0]));
                    List<ShopData.Product> similar = search(Json.str(data().classifications.get(first.classId), "name"), null);
                    JsonObject more = recommendation(similar);
                    chat.add(more);
                    return more; // the app appends the new answer it does not hold yet; the reacted one keeps its like
                }
                m.getAsJsonObject("feedback").addProperty("selected_reaction", reaction);
                return m;
            }
        }
        throw new ShopServer.ApiError(200, "MESSAGE_NOT_FOUND", "Unknown message.");
    }
}
