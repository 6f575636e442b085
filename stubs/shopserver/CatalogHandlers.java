// Stand-in for the shop's API server: start-up, catalogue, search, product and widget answers.
package shopserver;

import static shopserver.ShopServer.MOBILE;
import static shopserver.ShopServer.MOJITO;
import static shopserver.ShopServer.WAR;
import static shopserver.ShopServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class CatalogHandlers {
    private static final int PAGE_SIZE = 8;

    private CatalogHandlers() {
    }

    static ShopData data() {
        return ShopServer.state.data;
    }

    static void register() {
        on("GET", MOBILE, "/general/status", CatalogHandlers::generalStatus);
        on("GET", MOBILE, "/country/translations/{country}", r -> data().root.get("translations"));
        on("GET", MOBILE, "/country/translations", r -> data().root.get("translations"));
        on("GET", MOBILE, "/country/list", r -> data().root.get("countries"));
        on("GET", MOBILE, "/navigation", r -> navigation(0));
        on("GET", MOBILE, "/navigation/{id}", r -> navigation(r.segLong(0)));
        on("GET", MOBILE, "/home-widgets/{tagId}", r -> homeWidgets(r.segLong(0), "/home-widgets"));
        on("GET", MOBILE, "/shop-widgets/{shopId}", r -> shopWidgets(r.segLong(0)));
        on("GET", WAR, "/widget/products", CatalogHandlers::productsWidget);
        on("GET", WAR, "/widget/categories", CatalogHandlers::categoriesWidget);
        on("GET", WAR, "/widget/content-banner", CatalogHandlers::contentBannerWidget);
        on("GET", WAR, "/widget/gallery", CatalogHandlers::galleryWidget);
        on("GET", WAR, "/fh-products", r -> recommendations(r, "FH"));
        on("GET", WAR, "/customer/fh-products", r -> r.p("scenario") == null ? recommendations(r, "FH") : scenarioWidgets(r.p("scenario"), r));
        on("GET", WAR, "/cross-sale", r -> recommendations(r, "FH"));
        on("GET", WAR, "/up-sale", r -> recommendations(r, "FH"));
        on("GET", WAR, "/grs-most-wanted", r -> recommendations(r, "GRS"));
        on("GET", WAR, "/grs-order-similarity", r -> recommendations(r, "GRS"));
        on("GET", WAR, "/customer/grs-order-similarity", r -> recommendations(r, "GRS"));
        on("GET", WAR, "/vrs", r -> recommendations(r, "VRS"));
        on("GET", WAR, "/widget-for-scenario", r -> scenarioWidgets(r.p("scenario", ""), r));
        on("GET", WAR, "/customer/favourite-brands", CatalogHandlers::favouriteBrands);
        on("GET", MOBILE, "/widget/classification", r -> classifications(r.l("tagId", 1)));
        on("GET", MOBILE, "/search", r -> listing(r, p -> matches(p, r.p("q", "")), "search-listing"));
        on("GET", MOBILE, "/c/{slug}", r -> withTitle(listing(r, p -> slugOf(p).equals(r.seg(0)) || tagSlug(p).equals(r.seg(0))
                || (tagSlug(p) + "-" + slugOf(p)).equals(r.seg(0)), "global-product-listing"), slugTitle(r.seg(0))));
        on("GET", MOBILE, "/s/{slug}", r -> listing(r, p -> slugOf(p).equals(r.seg(0)), "selection-product-listing"));
        on("GET", MOBILE, "/vendor/products/{id}", r -> withTitle(listing(r, p -> p.vendorId == r.segLong(0), "vendor-products"),
                Json.str(data().vendors.get(r.segLong(0)), "name")));
        on("GET", MOBILE, "/visual_recommendations/{product}/{tag}/{classification}", CatalogHandlers::similar);
        on("GET", MOBILE, "/f/{tagName}", r -> listing(r, p -> Json.str(data().tags.get(p.tagId), "name").equals(r.seg(0)), "profile-filters"));
        on("GET", MOBILE, "/product/detail/{id}", CatalogHandlers::productDetail);
        on("GET", MOBILE, "/products/children/{pnk}/description", CatalogHandlers::description);
        on("GET", MOBILE, "/products/{id}/children/partial", CatalogHandlers::childrenSizes);
        on("GET", MOBILE, "/product/pdp-inserts", r -> Json.o("pdp_inserts", data().root.get("pdp_inserts")));
        on("GET", MOBILE, "/product/bnpl-eligibility/{id}", r -> Json.o("wallet", wallet(r, data().productOf(r.segLong(0)).price)));
        on("GET", MOBILE, "/widgets", r -> Json.o("widgets", Json.o(
                "recently_viewed_products", Json.o("enable_widget", r.l("recently_viewed_products", 0), "store_limit", 20,
                        "time_limit", 30, "min_products", 1, "show_limit", 10),
                "value_proposition_banner", Json.o("enable_widget", r.l("value_proposition_banner", 0), "value_propositions",
                        Json.a(Json.o("text", "Free delivery over 250 Lei", "type", "delivery"), Json.o("text", "30 days free return", "type", "return"))))));
        on("GET", MOBILE, "/convert-url", r -> convertUrl(r.p("url", "")));
        on("GET", MOBILE, "/vendor/info/{id}", CatalogHandlers::vendorInfo);
        on("POST", MOJITO, "/mobile/product_detail_view", r -> Json.o("status", "ok"));
        on("GET", "", ShopServer.SUGGEST, CatalogHandlers::suggest);
        on("GET", "", "/img/{name}", CatalogHandlers::image);
    }

    // ---- start-up ----

    private static Object generalStatus(ShopServer.Req r) {
        ShopData d = data();
        JsonObject currency = d.root.getAsJsonObject("currency").deepCopy();
        JsonArray currencies = new JsonArray();
        JsonObject perLocale = new JsonObject();
        JsonObject one = new JsonObject();
        JsonObject zero = new JsonObject();
        JsonObject suggest = new JsonObject();
        JsonObject translationsVersion = new JsonObject();
        JsonObject categories = new JsonObject();
        JsonObject returns = new JsonObject();
        JsonObject strings = new JsonObject();
        for (JsonElement c : d.root.getAsJsonArray("countries")) {
            String locale = c.getAsJsonObject().get("default_locale").getAsString();
            JsonObject cur = currency.deepCopy();
            cur.addProperty("locale", locale);
            currencies.add(cur);
            one.addProperty(locale, 1);
            zero.addProperty(locale, 0);
            suggest.addProperty(locale, ShopServer.SUGGEST + "?q={searchTerm}&locale=" + locale);
            translationsVersion.addProperty(locale, 1);
            returns.add(locale, Json.o("emag_returns_enabled", "1"));
            strings.addProperty(locale, "support@shop.example");
            JsonArray tags = new JsonArray();
            for (JsonObject t : d.tags.values()) {
                tags.add(Json.o("category_id", t.get("id").getAsLong(), "category_url", "/" + Json.str(t, "url"),
                        "category_name", Json.str(t, "name"), "category_original_name", Json.str(t, "name")));
            }
            categories.add(locale, tags);
        }
        perLocale.addProperty(d.locale, 8);
        return Json.o("phone_prefix", Json.o(d.locale, "+40"), "phone_regex", Json.o(d.locale, "^0?7[0-9]{8}$"),
                "categories", categories, "social_networks", Json.a(Json.o("social_type", 1, "name", "Facebook"),
                        Json.o("social_type", 2, "name", "Google"), Json.o("social_type", 3, "name", "Apple"), Json.o("social_type", 4, "name", "Store account")),
                "translations_version", translationsVersion, "terms_translation_versions", translationsVersion,
                "min_version_code", 1, "suggestUrl", suggest, "support_pickup_points", one, "display_rrp", one,
                "display_new_edd", one, "returns_feature", returns, "feedback_to_address", strings,
                "feedback_cc_address", strings, "fh_widget_number_of_products", perLocale,
                "vrs_number_of_products", perLocale, "currency", currencies, "giftcards_enabled", d.root.has("gift_cards") ? one : zero,
                "genius", Json.o(d.locale, d.root.getAsJsonObject("genius").get("enabled").getAsBoolean()), "app_version", "1.0", "fb_app_id", "0", "fb_client_token", "0",
                "google_server_client_id", "stand-in.apps.example", "apple_sign_in_client_id", "stand-in",
                "apple_sign_in_redirect_uri", ShopServer.url("/apple/redirect"));
    }

    private static JsonObject navigation(long id) {
        ShopData d = data();
        JsonArray items = new JsonArray();
        if (id == 0 || d.tags.containsKey(id)) { // the whole tree, or one tag with its classifications
            for (JsonObject t : d.tags.values()) {
                long tagId = t.get("id").getAsLong();
                if (id != 0 && tagId != id) {
                    continue;
                }
                JsonObject item = tagItem(tagId, Json.str(t, "name"), listingPath(Json.str(t, "url"), tagId));
                JsonArray children = new JsonArray();
                for (JsonObject c : d.classifications.values()) {
                    for (JsonElement ct : c.getAsJsonArray("tags")) {
                        if (ct.getAsLong() == tagId) {
                            JsonObject child = tagItem(tagId, Json.str(c, "name"), listingPath(Json.str(t, "url") + "-" + Json.str(c, "slug"), tagId));
                            child.addProperty("item_type", 5);
                            child.addProperty("item_id", tagId * 100 + c.get("id").getAsLong());
                            child.addProperty("classification_id", c.get("id").getAsLong());
                            child.remove("children");
                            children.add(child);
                        }
                    }
                }
                item.add("children", children);
                items.add(item);
            }
        } else {
            throw new ShopServer.ApiError(404, "NAVIGATION_NOT_FOUND", "No menu item " + id);
        }
        return Json.o("id", id, "country", "RO", "selected_menu_item_id", id, "items", items, "is_live", 1);
    }

    /** A listing's content_url: it carries a query (?tag_id=), as the app keeps the part before "?" as the path of its later pages. */
    private static String listingPath(String slug, long tagId) {
        return "/c/" + slug + "?tag_id=" + tagId;
    }

    private static JsonObject tagItem(long tagId, String title, String path) {
        return Json.o("item_id", tagId, "item_type", 4, "tag_id", tagId, "title", title, "is_bold", 0,
                "url", "https://shop.example" + path, "children", Json.a(),
                "converted_url", Json.o("content_type", "global-product-listing", "tag_id", tagId,
                        "content_url", path, "title", title));
    }

    /** A vendor's shop: the home widget slots, across all tags, holding only that vendor's products; named after it. */
    private static JsonObject shopWidgets(long shopId) {
        if (!data().vendors.containsKey(shopId)) {
            throw new ShopServer.ApiError(200, "SHOP_NOT_FOUND", "Unknown shop.");
        }
        JsonObject out = homeWidgets(0, Json.str(data().vendors.get(shopId), "name"));
        // the content banner and the gallery belong to one tag's home, not to a vendor's shop
        out.getAsJsonArray("widgets").asList().removeIf(w -> Json.str(w.getAsJsonObject(), "type").matches("CONTENT_BANNER|GALLERY"));
        for (JsonElement w : out.getAsJsonArray("widgets")) {
            w.getAsJsonObject().getAsJsonObject("api_call").getAsJsonObject("query_params").addProperty("vendor_id", String.valueOf(shopId));
        }
        return out;
    }

    /** The home page of one tag: widget slots whose API calls point back at this server (War). */
    private static JsonObject homeWidgets(long tagId, String name) {
        JsonArray defs = data().root.getAsJsonObject("home_widgets").getAsJsonArray(String.valueOf(tagId));
        if (defs == null) {
            defs = data().root.getAsJsonObject("home_widgets").getAsJsonArray("1");
        }
        if (defs == null) {
            throw new ShopServer.ApiError(404, "HOME_NOT_FOUND", "The home page is not available.");
        }
        JsonArray widgets = new JsonArray();
        int i = 0;
        for (JsonElement e : defs) {
            JsonObject def = e.getAsJsonObject();
            String type = Json.str(def, "type");
            String path = "CATEGORIES".equals(type) ? "/widget/categories" : "CONTENT_BANNER".equals(type) ? "/widget/content-banner"
                    : "GALLERY".equals(type) ? "/widget/gallery" : "/widget/products";
            JsonObject query = Json.o("tag_id", String.valueOf(tagId), "sort", Json.str(def, "sort"),
                    "title", Json.str(def, "title"), "type", type, "key", Json.str(def, "key"));
            widgets.add(Json.o("type", type, "key", Json.str(def, "key"), "id", tagId * 100 + (++i),
                    "title", Json.label(Json.str(def, "title")), "gtm_listing_type", "Home" + Json.str(def, "key"),
                    "api_call", Json.o("path", path, "method", "GET", "query_params", query)));
        }
        return Json.o("name", name, "widgets_base_uri", ShopServer.url(WAR), "widgets", widgets);
    }

    // ---- widgets (War) ----

    private static List<ShopData.Product> sorted(List<ShopData.Product> list, String sort) {
        List<ShopData.Product> out = new ArrayList<>(list);
        if ("discount".equals(sort)) {
            out.sort(Comparator.comparingInt((ShopData.Product p) -> -p.discount()));
        } else if ("new".equals(sort)) {
            out.sort(Comparator.comparingInt((ShopData.Product p) -> -p.order));
        } else if ("price".equals(sort)) {
            out.sort(Comparator.comparingDouble(p -> p.price));
        } else if ("price_desc".equals(sort)) {
            out.sort(Comparator.comparingDouble(p -> -p.price));
        }
        return out;
    }

    private static List<ShopData.Product> ofTag(long tagId) {
        List<ShopData.Product> out = new ArrayList<>();
        for (ShopData.Product p : data().products) {
            if (tagId <= 0 || p.tagId == tagId) {
                out.add(p);
            }
        }
        return out;
    }

    static JsonObject productsWidgetOf(long widgetId, String title, List<ShopData.Product> products, String type) {
        JsonArray items = new JsonArray();
        int order = 0;
        for (ShopData.Product p : products) {
            items.add(Json.o("name", "product", "order", ++order, "type", "product", "product", product(p),
                    "action", action(p.name, "product-detail", "/product/detail/" + p.id + "?tag_id=" + p.tagId, p.tagId)));
        }
        JsonObject content = Json.o("title", Json.label(title), "d_shape", false, "items", items);
        return Json.o("widget_name", title, "widget_id", widgetId, "widget_type", type, "widget_order", 1,
                "widget_content", content);
    }

    private static Object productsWidget(ShopServer.Req r) {
        long tagId = r.l("tag_id", 1);
        List<ShopData.Product> list = sorted(ofTag(tagId), r.p("sort", "new"));
        list.removeIf(p -> r.p("vendor_id") != null && p.vendorId != r.l("vendor_id", 0));
        list = list.subList(0, Math.min(8, list.size()));
        if (r.p("ids") != null) {
            list = new ArrayList<>();
            for (String id : r.p("ids").split(",")) {
                ShopData.Product p = data().productOf(Long.parseLong(id.trim()));
                if (p != null) {
                    list.add(p);
                }
            }
        }
        String type = r.p("type", "GENERATED_PRODUCTS_LIST");
        JsonObject widget = productsWidgetOf(tagId * 1000 + type.length(), r.p("title", "Products"), list, type);
        if (r.p("key") != null && r.p("vendor_id") == null) { // a home widget, not a shop's: see all of it in the widget listing of its scenario
            String scenario = Json.str(data().tags.get(tagId), "url") + "-" + r.p("key");
            widget.getAsJsonObject("widget_content").add("action", action("See all", "widget_listing", "/widget-listing/" + scenario, tagId));
        }
        return Json.o("widgets", Json.o(type, Json.a(widget)));
    }

    private static Object categoriesWidget(ShopServer.Req r) {
        long tagId = r.l("tag_id", 1);
        JsonArray items = new JsonArray();
        int order = 0;
        String vendorId = r.p("vendor_id"); // a shop's page (tag 0): the categories of every tag that hold its products
        for (JsonObject c : data().classifications.values()) {
            for (JsonElement t : c.getAsJsonArray("tags")) {
                if (t.getAsLong() == tagId || tagId == 0) {
                    ShopData.Product first = null;
                    for (ShopData.Product p : ofTag(t.getAsLong())) {
                        if (p.classId == c.get("id").getAsLong() && (vendorId == null || vendorId.equals(String.valueOf(p.vendorId)))) {
                            first = p;
                            break;
                        }
                    }
                    if (tagId == 0 && first == null) {
                        continue;
                    }
                    String slug = Json.str(data().tags.get(t.getAsLong()), "url") + "-" + Json.str(c, "slug");
                    String name = tagId == 0 ? slugTitle(slug) : Json.str(c, "name");
                    items.add(Json.o("name", name, "order", ++order, "type", "category",
                            "image", first != null ? first.image(1) : null, "title", Json.label(name),
                            "action", action(name, "global-product-listing", listingPath(slug, t.getAsLong()), t.getAsLong())));
                }
            }
        }
        JsonObject content = Json.o("title", Json.label(r.p("title", "Categories")), "display_mode", "compact",
                "d_shape", false, "autoscroll_enabled", false, "items", items, "action", tagId == 0
                        ? action("See all", "vendor-products", "/vendor/products/" + vendorId, 1)
                        : action("See all", "taxonomies", "/c/" + Json.str(data().tags.get(tagId), "url"), tagId));
        JsonObject widget = Json.o("widget_name", r.p("title", "Categories"), "widget_id", tagId * 1000 + 7,
                "widget_type", "CATEGORIES", "widget_order", 1, "widget_content", content);
        return Json.o("widgets", Json.o("CATEGORIES", Json.a(widget)));
    }

    static JsonObject action(String text, String contentType, String contentUrl, long tagId) {
        return Json.o("text", text, "style", Json.a(), "color", Json.BRAND_COLOR, "url", "https://shop.example" + contentUrl,
                "converted_url", Json.o("content_type", contentType, "tag_id", tagId, "content_url", contentUrl, "title", text));
    }

    /** Products like the given one (same classification, then same tag), or the best deals. */
    private static List<ShopData.Product> related(long productId, long tagId) {
        ShopData.Product base = productId > 0 ? data().productOf(productId) : null;
        List<ShopData.Product> out = new ArrayList<>();
        for (ShopData.Product p : sorted(data().products, "discount")) {
            if (base == null ? (tagId <= 0 || p.tagId == tagId) : p != base && p.classId == base.classId) {
                out.add(p);
            }
        }
        if (base != null) {
            for (ShopData.Product p : sorted(data().products, "discount")) {
                if (p != base && !out.contains(p) && p.tagId == base.tagId) {
                    out.add(p);
                }
            }
        }
        return out.subList(0, Math.min(8, out.size()));
    }

    private static Object recommendations(ShopServer.Req r, String key) {
        long productId = r.l("parent_product_id", r.l("product_id", r.l("productId", 0)));
        List<ShopData.Product> list = related(productId, r.l("tag_id", 0));
        if (productId == 0 && r.session != null && !r.session.bag().cart.isEmpty()) {
            long first = r.session.bag().cart.keySet().iterator().next();
            list = related(first, 0);
        }
        String title = "VRS".equals(key) ? "Similar products" : "GRS".equals(key) ? "Others also bought" : "Recommended for you";
        return Json.o("widgets", Json.o(key, Json.a(productsWidgetOf(key.hashCode() & 0xffff, title, list, key))));
    }

    /** The home widget of a tag with this key ("women-deals"), or a scenario of the data file; null if none. */
    private static JsonObject scenarioDef(String scenario) {
        for (JsonObject t : data().tags.values()) {
            JsonArray defs = data().root.getAsJsonObject("home_widgets").getAsJsonArray(t.get("id").getAsString());
            for (int i = 0; defs != null && i < defs.size(); i++) {
                JsonObject def = defs.get(i).getAsJsonObject();
                if (scenario.equals(Json.str(t, "url") + "-" + Json.str(def, "key"))) {
                    JsonObject out = def.deepCopy();
                    out.addProperty("tag_id", t.get("id").getAsLong());
                    return out;
                }
            }
        }
        JsonObject scenarios = data().root.getAsJsonObject("scenarios");
        return scenarios.has(scenario) ? scenarios.getAsJsonObject(scenario) : null;
    }

    private static Object scenarioWidgets(String scenario, ShopServer.Req r) {
        JsonObject def = scenarioDef(scenario);
        if (def == null) {
            return Json.o("widgets", Json.o());
        }
        List<ShopData.Product> list = sorted(ofTag(def.has("tag_id") ? def.get("tag_id").getAsLong() : 0), Json.str(def, "sort"));
        int n = (int) r.l("number_of_products", list.size());
        list = list.subList(0, Math.max(0, Math.min(n, list.size())));
        return Json.o("widgets", Json.o(scenario, Json.a(productsWidgetOf(scenario.hashCode() & 0xffff, Json.str(def, "title"), list, "FH"))));
    }

    /** A home widget definition of the data file, by tag and key. */
    private static JsonObject homeDef(ShopServer.Req r) {
        JsonObject def = scenarioDef(Json.str(data().tags.get(r.l("tag_id", 1)), "url") + "-" + r.p("key", ""));
        if (def == null) {
            throw new ShopServer.ApiError(404, "WIDGET_NOT_FOUND", "No widget " + r.p("key"));
        }
        return def;
    }

    private static Object contentBannerWidget(ShopServer.Req r) {
        JsonObject def = homeDef(r);
        long tagId = r.l("tag_id", 1);
        JsonObject c = data().classifications.get(def.get("classification_id").getAsLong());
        ShopData.Product first = null;
        for (ShopData.Product p : ofTag(tagId)) {
            first = first == null && p.classId == c.get("id").getAsLong() ? p : first;
        }
        String slug = Json.str(data().tags.get(tagId), "url") + "-" + Json.str(c, "slug");
        JsonObject more = action(Json.str(c, "name"), "global-product-listing", listingPath(slug, tagId), tagId);
        more.addProperty("color", "#ffffff"); // the word on the banner's filled button
        JsonObject item = Json.o("type", "banner", "name", Json.str(def, "key"), "d_shape", false, "action", more,
                "content", Json.str(def, "content"), // no background colour: the text keeps the theme's colour on the theme's page
                "image", first != null ? first.image(1) : null, "title", Json.label(Json.str(def, "title")));
        JsonObject widget = Json.o("widget_name", Json.str(def, "title"), "widget_id", tagId * 1000 + 11,
                "widget_type", "CONTENT_BANNER", "widget_content", Json.o("items", Json.a(item)));
        return Json.o("widgets", Json.o("CONTENT_BANNER", Json.a(widget)));
    }

    private static Object galleryWidget(ShopServer.Req r) {
        JsonObject def = homeDef(r);
        JsonArray items = new JsonArray();
        String image = null;
        for (JsonElement e : def.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            String url = m.has("product_id") ? data().productOf(m.get("product_id").getAsLong()).image(1)
                    : ShopServer.url("/video/" + Json.str(m, "name"));
            image = image == null && m.has("product_id") ? url : image;
            items.add(Json.o("url", url, "type", Json.str(m, "type"), "name", Json.str(m, "type") + items.size()));
        }
        JsonObject content = Json.o("title", Json.label(Json.str(def, "title")), "subtitle", Json.label(Json.str(def, "subtitle")),
                "d_shape", false, "image", image, "items", items);
        JsonObject widget = Json.o("widget_name", Json.str(def, "title"), "widget_id", r.l("tag_id", 1) * 1000 + 13,
                "widget_type", "GALLERY", "widget_content", content);
        return Json.o("widgets", Json.o("GALLERY", Json.a(widget)));
    }

    private static Object favouriteBrands(ShopServer.Req r) {
        Map<Long, String> brands = new LinkedHashMap<>();
        if (r.session != null) {
            for (long id : r.session.bag().fav) {
                ShopData.Product p = data().productOf(id);
                if (p != null) {
                    brands.put(p.brandId, p.brand);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, String> b : brands.entrySet()) {
            items.add(Json.o("name", b.getValue(), "code", String.valueOf(b.getKey()), "selected", 0));
        }
        JsonObject widget = Json.o("widget_name", "Favourite brands", "widget_id", 77, "widget_type", "FAV_BRANDS",
                "widget_content", Json.o("filter_key", "brand", "title", Json.label("Your favourite brands"), "items", items));
        return Json.o("widgets", Json.o("FAV_BRANDS", Json.a(widget)));
    }

    private static Object classifications(long tagId) {
        JsonArray subs = new JsonArray();
        int position = 0;
        for (JsonObject c : data().classifications.values()) {
            for (JsonElement t : c.getAsJsonArray("tags")) {
                if (t.getAsLong() == tagId) {
                    String slug = Json.str(data().tags.get(tagId), "url") + "-" + Json.str(c, "slug");
                    subs.add(Json.o("id", String.valueOf(c.get("id").getAsLong()), "tagId", tagId, "name", Json.str(c, "name"),
                            "position", ++position, "url", "https://shop.example/c/" + slug,
                            "converted_url", Json.o("content_type", "global-product-listing", "tag_id", tagId,
                                    "content_url", listingPath(slug, tagId), "title", Json.str(c, "name"))));
                }
            }
        }
        JsonObject tag = data().tags.get(tagId);
        return Json.o("items", Json.a(Json.o("classification_id", String.valueOf(tagId),
                "classification_name", tag == null ? "Products" : Json.str(tag, "name"), "subclassifications", subs)));
    }

    // ---- products ----

    static String slugOf(ShopData.Product p) {
        return Json.str(data().classificationOf(p), "slug");
    }

    private static String tagSlug(ShopData.Product p) {
        return Json.str(data().tags.get(p.tagId), "url");
    }

    static boolean matches(ShopData.Product p, String query) {
        return matches(p.name + " " + p.brand + " " + Json.str(data().classificationOf(p), "name") + " "
                + Json.str(data().tags.get(p.tagId), "name"), query);
    }

    /** Each word of the query (a plural's s dropped) stands in the text. */
    static boolean matches(String words, String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) {
            return true;
        }
        String text = words.toLowerCase(Locale.ROOT);
        for (String word : q.split("\\s+")) {
            String stem = word.endsWith("s") && word.length() > 3 ? word.substring(0, word.length() - 1) : word;
            if (!text.contains(stem)) {
                return false;
            }
        }
        return true;
    }

    static JsonObject vendor(long vendorId) {
        JsonObject v = data().vendors.get(vendorId);
        return Json.o("id", vendorId, "name", Json.str(v, "name"), "title", Json.str(v, "title"),
                "subtitle", vendorId == 1 ? "Delivered by Shop" : "Delivered by the vendor", "rating", Json.dbl(v, "rating"));
    }

    static JsonObject images(ShopData.Product p) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= p.images; i++) {
            list.add(p.image(i));
        }
        return Json.o("thumb", list, "listing", list, "detail", list, "zoom", list, "suggestion", list);
    }

    /** A product as listings and widgets read it (model Product). */
    static JsonObject product(ShopData.Product p) {
        JsonObject c = data().classificationOf(p);
        return Json.o("product_id", p.id, "product_name", p.name, "product_tag_id", p.tagId, "sku", "SKU" + p.id,
                "has_vrs", 1, "classification_id", String.valueOf(p.classId), "classification", Json.str(c, "name"),
                "sub_classification", Json.str(c, "name"), "sub_classification_id", String.valueOf(p.classId), "screen_title", p.name,
                "product_brand_id", p.brandId, "product_brand", p.brand, "product_type", p.sizes.size() > 1 ? "configurable" : "simple",
                "product_stock_state", p.inStock() ? "in_stock" : "so", "product_price", Json.money(p.price),
                "product_discount", p.discount(), "product_original_price", Json.money(p.originalPrice),
                "product_images", images(p), "vendor_info", vendor(p.vendorId), "has_video", false,
                "product_price_options", Json.o("display_original_price", p.discount() > 0, "display_price_info", false));
    }

    private static Object listing(ShopServer.Req r, Predicate<ShopData.Product> filter, String kind) {
        List<ShopData.Product> all = new ArrayList<>();
        for (ShopData.Product p : data().products) {
            if (filter.test(p)) {
                all.add(p);
            }
        }
        // filters, as the app sends them: brand[]=<id>&size[]=<size>&vendor[]=v<id> (repeatable), price[]=<from>_<to>;
        // a seller's code is "v" + its id, as the app matches a profile's values to the listing's by code alone
        List<ShopData.Product> filtered = new ArrayList<>();
        String brand = r.p("brand[]", r.p("brand"));
        String size = r.p("size[]", r.p("size"));
        String vendorIds = r.p("vendor[]");
        String[] price = r.p("price[]", "0_1000000").split("_");
        for (ShopData.Product p : all) {
            boolean ok = brand == null || ("," + brand + ",").contains("," + p.brandId + ",");
            ok &= vendorIds == null || ("," + vendorIds + ",").contains(",v" + p.vendorId + ",");
            ok &= p.price >= Double.parseDouble(price[0]) && p.price <= Double.parseDouble(price[1]);
            if (ok && size != null) {
                ok = false;
                for (ShopData.Size s : p.sizes) {
                    ok |= ("," + size + ",").contains("," + s.size + ",") && s.stock > 0;
                }
            }
            if (ok) {
                filtered.add(p);
            }
        }
        String sort = r.p("s", "new");
        filtered = sorted(filtered, sort);
        int page = (int) Math.max(1, r.l("page", 1));
        int from = Math.min(filtered.size(), (page - 1) * PAGE_SIZE);
        List<ShopData.Product> pageItems = filtered.subList(from, Math.min(filtered.size(), from + PAGE_SIZE));
        JsonArray products = new JsonArray();
        for (ShopData.Product p : pageItems) {
            products.add(product(p));
        }
        JsonObject filters = new JsonObject();
        Map<String, String> brands = new LinkedHashMap<>();
        Map<String, String> sizes = new LinkedHashMap<>();
        Map<String, String> vendors = new LinkedHashMap<>();
        long min = Long.MAX_VALUE;
        long max = 0;
        for (ShopData.Product p : all) {
            brands.put(String.valueOf(p.brandId), p.brand);
            vendors.put("v" + p.vendorId, Json.str(data().vendors.get(p.vendorId), "name"));
            min = Math.min(min, (long) Math.floor(p.price));
            max = Math.max(max, (long) Math.ceil(p.price));
            for (ShopData.Size s : p.sizes) {
                sizes.put(s.size, s.size);
            }
        }
        filters.add("brand", filter("Brand", brands, brand));
        filters.add("size", filter("Size", sizes, size));
        filters.get("size").getAsJsonObject().addProperty("display_type", "grid");
        filters.add("vendor", filter("Seller", vendors, vendorIds));
        if (min < max && !kind.equals("profile-filters")) { // a shopping profile keeps list and grid filters only
            filters.add("price", Json.o("filter_name", "Price", "display_type", "slider", "min", min, "max", max,
                    "start", Math.max(min, (long) Double.parseDouble(price[0])), "end", Math.min(max, (long) Double.parseDouble(price[1]))));
        }
        JsonArray sortings = new JsonArray();
        String[][] sorts = {{"default", "Recommended"}, {"new", "Newest"}, {"discount", "Biggest discount"}, {"price", "Price ascending"}, {"price_desc", "Price descending"}};
        for (String[] s : sorts) {
            sortings.add(Json.o("sorting_key", s[0], "sorting_name", s[1], "selected", s[0].equals(sort) ? 1 : 0));
        }
        String title = r.p("q") != null ? r.p("q") : all.isEmpty() ? "Products" : Json.str(data().classifications.get(all.get(0).classId), "name");
        // the object the app reads for this kind, with the listing's web link
        String key = switch (kind) {
            case "search-listing" -> "search_listing";
            case "vendor-products" -> "vendor_listing";
            case "selection-product-listing" -> "mse";
            default -> "global_listing";
        };
        JsonObject ofKind = Json.o("gtm_url", r.path + (r.p("q") != null ? "?q=" + URLEncoder.encode(r.p("q"), StandardCharsets.UTF_8) : ""));
        if (kind.equals("search-listing")) {
            ofKind.addProperty("search_query", r.p("q"));
        } else if (kind.equals("vendor-products")) {
            ofKind.add("vendor_info", vendor(r.segLong(0)));
        }
        return Json.o("products", products, "total_products", all.size(), "filtered_products", filtered.size(),
                "total_filtered_products", filtered.size(), "filters", filters,
                "filter_order", Json.a("brand", "size", "vendor", "price"), "sortings", sortings, "page", page, "page_view_size", PAGE_SIZE, "fallback", 0, "indexable", 1,
                "screen_title", title, key, ofKind,
                // why the listing is in this order (the info icon of the listing's header), with the page that says more
                "dsa_listing", Json.o("text", "<div>This list is in the order named under Sort; Sort changes it."
                        + " No seller pays for a higher place in this list.</div>", "link", ShopServer.url("/pages/ranking")));
    }

    private static JsonObject withTitle(Object listing, String title) {
        ((JsonObject) listing).addProperty("screen_title", title);
        return (JsonObject) listing;
    }

    private static JsonObject filter(String name, Map<String, String> values, String selected) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> v : values.entrySet()) {
            boolean on = selected != null && ("," + selected + ",").contains("," + v.getKey() + ",");
            items.add(Json.o("item_name", v.getValue(), "item_code", v.getKey(), "selected", on ? 1 : 0, "disabled", 0));
        }
        return Json.o("filter_name", name, "display_type", "list", "multiselect", 1, "items", items);
    }

    private static Object similar(ShopServer.Req r) {
        ShopData.Product base = productOrError(r.seg(0));
        List<ShopData.Product> rel = related(base.id, 0);
        return withTitle(listing(r, rel::contains, "visual-product-listing"), "Similar to " + base.name);
    }

    private static ShopData.Product productOrError(String id) {
        ShopData.Product p = null;
        try {
            p = data().productOf(Long.parseLong(id.replaceAll("[^0-9]", "")));
        } catch (NumberFormatException ignored) {
        }
        if (p == null) {
            throw new ShopServer.ApiError(200, "PRODUCT_NOT_FOUND", "This product is no longer available.");
        }
        return p;
    }

    static JsonObject child(ShopData.Size s) {
        ShopData.Product p = s.product;
        return Json.o("child_product_id", s.id, "child_size", s.size, "child_size_system", "EU", "size_filter_code", s.size,
                "availability_group_id", "g" + p.vendorId, "availability_id", s.stock > 0 ? "in_stock" : "so",
                "availability_stock_title", s.stock > 0 ? (s.stock < 4 ? "Last " + s.stock + " items" : "In stock") : "Out of stock",
                "child_stock", s.stock, "show_low_stock_alert", s.stock > 0 && s.stock < 4,
                "low_stock_alert_message", s.stock > 0 && s.stock < 4 ? "Only " + s.stock + " left" : null,
                "child_original_price", Json.money(p.originalPrice), "child_price", Json.money(p.price),
                "sku_variant", "SKU" + s.id, "vendor_info", vendor(p.vendorId), "is_main", s == p.sizes.stream().filter(z -> z.stock > 0).findFirst().orElse(p.sizes.get(0)), "pnk", "PNK" + s.id);
    }

    /** A product that has a page: a gift card's id gets the answer an id of no product gets (a card has no product page). */
    private static ShopData.Product pageOrError(String id) {
        ShopData.Product p = productOrError(id);
        if (!data().products.contains(p)) {
            throw new ShopServer.ApiError(200, "PRODUCT_NOT_FOUND", "This product is no longer available.");
        }
        return p;
    }

    private static Object productDetail(ShopServer.Req r) {
        ShopData.Product p = pageOrError(r.seg(0));
        JsonArray children = new JsonArray();
        int stock = 0;
        for (ShopData.Size s : p.sizes) {
            children.add(child(s));
            stock += s.stock;
        }
        JsonObject d = product(p);
        d.addProperty("sku_variant", "SKU" + p.sizes.get(0).id);
        d.addProperty("children_characteristic_title", "Size");
        d.addProperty("product_stock_quantity", stock);
        d.addProperty("product_max_quantity", 5);
        d.addProperty("product_description", p.description);
        d.addProperty("product_in_wishlist", r.session != null && inFav(r.session.bag(), p) ? 1 : 0);
        d.add("wallet", wallet(r, p.price));
        d.addProperty("product_url", "/p/" + p.id);
        d.add("product_children", children);
        JsonObject raw = data().arrFind("products", "id", p.id); // a gift card has no entry there
        d.add("delivery_informations", raw == null ? null : raw.get("delivery_informations"));
        d.addProperty("product_return_and_warranty", "30 days free return");
        d.addProperty("display_description", true);
        d.add("inserts", raw == null || !raw.has("inserts") ? new JsonArray() : raw.get("inserts"));
        d.add("beem_url", raw == null ? null : raw.get("beem_url")); // the product's AR page, where it has one
        d.add("shop_info", p.vendorId == 1 ? null : Json.o("id", p.vendorId, "name", Json.str(data().vendors.get(p.vendorId), "name")));
        d.add("pdp_pages", Json.a(Json.o("title", "Description", "description", "<div>" + p.description + "</div>", "is_expanded", true),
                Json.o("title", "Delivery", "description", raw == null ? null : "<div>" + Json.str(raw, "delivery_informations") + "</div>", "is_expanded", true)));
        JsonArray variants = new JsonArray();
        for (ShopData.Product o : data().products) {
            if (o != p && o.classId == p.classId && o.brandId == p.brandId) {
                variants.add(product(o));
            }
        }
        return Json.o("products", Json.a(d), "product_variants_suggestions", variants,
                "product_variants_suggestions_title", variants.size() > 0 ? "Other variants" : null);
    }

    /** The dressing-room part of a product or of the favourites (the total given): hidden from a guest. */
    static JsonObject wallet(ShopServer.Req r, double total) {
        return r.session.customer == null ? Json.o("toggle_display", false) : CustomerHandlers.cartWallet(r.session.customer, total);
    }

    static boolean inFav(ShopState.Bag bag, ShopData.Product p) {
        for (long id : bag.fav) {
            if (data().productOf(id) == p) {
                return true;
            }
        }
        return false;
    }

    private static Object description(ShopServer.Req r) {
        ShopData.Product p = productOrError(r.seg(0));
        return Json.o("description", "<p>" + p.description + "</p>", "preview", p.description);
    }

    private static Object childrenSizes(ShopServer.Req r) {
        ShopData.Product p = productOrError(r.seg(0));
        JsonArray children = new JsonArray();
        int order = 0;
        for (ShopData.Size s : p.sizes) {
            children.add(Json.o("availability_id", s.stock > 0 ? 3 : 2, "converted_size", s.size, "order_number", ++order,
                    "original_size", s.size, "parent_product_id", p.id, "price", Json.money(p.price), "product_id", s.id,
                    "stock_count", s.stock, "tag_id", p.tagId, "is_consignment", false));
        }
        return children;
    }

    private static Object vendorInfo(ShopServer.Req r) {
        long id = r.segLong(0);
        if (!data().vendors.containsKey(id)) {
            throw new ShopServer.ApiError(200, "VENDOR_NOT_FOUND", "Unknown vendor.");
        }
        int count = 0;
        for (ShopData.Product p : data().products) {
            if (p.vendorId == id) {
                count++;
            }
        }
        return Json.o("vendor_info", vendor(id),
                "vendor_products_action", action(count + " products", "vendor-products", "/vendor/products/" + id, 1),
                "pages", Json.a(Json.o("title", "About the vendor", "description", Json.str(data().vendors.get(id), "title"), "is_main", 1),
                        Json.o("title", "Rating", "description", "Rated " + Json.dbl(data().vendors.get(id), "rating") + " of 5")));
    }

    private static Object suggest(ShopServer.Req r) {
        String q = r.p("q", "").toLowerCase(Locale.ROOT);
        Map<String, Integer> terms = new LinkedHashMap<>();
        for (ShopData.Product p : data().products) {
            if (matches(p, q)) {
                String cls = Json.str(data().classificationOf(p), "name").toLowerCase(Locale.ROOT);
                terms.merge(cls, 1, Integer::sum);
                terms.merge(p.brand.toLowerCase(Locale.ROOT) + " " + cls, 1, Integer::sum);
            }
        }
        JsonArray suggestions = new JsonArray();
        for (Map.Entry<String, Integer> t : terms.entrySet()) {
            suggestions.add(Json.o("searchterm", t.getKey(), "nrResults", t.getValue()));
        }
        return Json.o("suggestionGroups", Json.a(Json.o("suggestions", suggestions, "indexTitle", "Searches", "indexName", "terms")));
    }

    /** Maps a shop web link to the app's content (used by deep links and widget actions). */
    static JsonObject convertUrl(String url) {
        String path;
        String query = null;
        try {
            URI u = new URI(url);
            path = u.getPath() == null ? "/" : u.getPath();
            query = u.getQuery();
        } catch (Exception e) {
            path = "/";
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String first = parts.length > 0 ? parts[0] : "";
        if ((first.equals("p") || first.equals("product")) && parts.length > 1) {
            ShopData.Product p = pageOrError(parts[1]);
            return Json.o("content_type", "product-detail", "tag_id", p.tagId,
                    "content_url", "/product/detail/" + p.id + "?tag_id=" + p.tagId, "title", p.name);
        }
        if (first.equals("c") && parts.length > 1) {
            long tagId = slugTag(parts[1]);
            return Json.o("content_type", "global-product-listing", "tag_id", tagId, "content_url", listingPath(parts[1], tagId), "title", parts[1]);
        }
        if (first.equals("search")) {
            String q = query != null && query.startsWith("q=") ? query.substring(2) : "";
            return Json.o("content_type", "search-listing", "tag_id", 1, "content_url", "/search/?q=" + q, "title", q);
        }
        if (first.equals("retry-payment") && parts.length > 1) { // an order's payment page: the app's retry screen
            return Json.o("content_type", "retry-payment", "tag_id", 1,
                    "content_url", ShopServer.url(MOBILE + "/retry-payment/details/" + parts[1]), "title", "");
        }
        if (first.equals("vendor") && parts.length > 2 && parts[1].equals("products")) { // a vendor's products listing
            long id = Long.parseLong(parts[2]);
            return Json.o("content_type", "vendor-products", "tag_id", 1, "content_url", "/vendor/products/" + id, "title", Json.str(data().vendors.get(id), "name"));
        }
        if (first.equals("vendor") && parts.length > 1) {
            return Json.o("content_type", "vendor-page", "tag_id", 1, "content_url", "/vendor/info/" + parts[parts.length - 1], "title", "Vendor");
        }
        String type = switch (first) {
            case "cart" -> "cart";
            case "wishlist", "favorites" -> "wishlist";
            case "customer" -> "customer-orders";
            default -> "home";
        };
        return Json.o("content_type", type, "tag_id", 1, "content_url", path, "title", "");
    }

    /** The tag a listing slug names: a tag's ("men"), a tag's before a classification ("men-boots"), else the classification's first. */
    private static long slugTag(String slug) {
        for (JsonObject t : data().tags.values()) {
            if (slug.equals(Json.str(t, "url")) || slug.startsWith(Json.str(t, "url") + "-")) {
                return t.get("id").getAsLong();
            }
        }
        for (JsonObject c : data().classifications.values()) {
            if (slug.equals(Json.str(c, "slug"))) {
                return c.getAsJsonArray("tags").get(0).getAsLong();
            }
        }
        return 1;
    }

    /** The title a listing slug names: its tag's and its classification's names ("men-boots": "Men Boots", "kids": "Kids"). */
    private static String slugTitle(String slug) {
        String tag = "";
        for (JsonObject t : data().tags.values()) {
            if (slug.equals(Json.str(t, "url")) || slug.startsWith(Json.str(t, "url") + "-")) {
                tag = Json.str(t, "name");
                slug = slug.substring(Math.min(slug.length(), Json.str(t, "url").length() + 1));
                break;
            }
        }
        for (JsonObject c : data().classifications.values()) {
            if (slug.equals(Json.str(c, "slug"))) {
                return (tag + " " + Json.str(c, "name")).trim();
            }
        }
        return tag.isEmpty() ? "Products" : tag;
    }

    private static Object image(ShopServer.Req r) {
        String name = r.seg(0);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([0-9a-f]{6})\\.png$").matcher(name);
        String hex = m.find() ? m.group(1) : String.format("%06x", name.hashCode() & 0xffffff);
        return new ShopServer.Raw("image/png", Json.png(hex));
    }
}
