// Stand-in for the shop's API server: the catalogue and reference data read from shop-data.json.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopData {
    final JsonObject root;
    final String locale;
    final List<Product> products = new ArrayList<>();
    final Map<Long, Product> productById = new LinkedHashMap<>();
    final Map<Long, Size> sizeById = new LinkedHashMap<>();
    final Map<Long, JsonObject> vendors = new LinkedHashMap<>();
    final Map<Long, JsonObject> classifications = new LinkedHashMap<>();
    final Map<Long, JsonObject> tags = new LinkedHashMap<>();
    final Map<Long, JsonObject> localities = new LinkedHashMap<>();
    final Map<Long, JsonObject> counties = new LinkedHashMap<>();

    static final class Product {
        long id;
        String name;
        long brandId;
        String brand;
        long tagId;
        long classId;
        double price;
        double originalPrice;
        long vendorId;
        String description;
        String color;
        int images;
        int order;
        final List<Size> sizes = new ArrayList<>();

        int discount() {
            return originalPrice > price ? (int) Math.round(100 * (originalPrice - price) / originalPrice) : 0;
        }

        boolean inStock() {
            for (Size s : sizes) {
                if (s.stock > 0) {
                    return true;
                }
            }
            return false;
        }

        /** Placeholder image n (from 1) of this product, served by the stand-in itself. */
        String image(int n) {
            String hex = color.replace("#", "");
            int shade = Math.max(0, Integer.parseInt(hex, 16) - 0x181818 * (n - 1));
            return ShopServer.url(String.format(Locale.ROOT, "/img/p%d-%d-%06x.png", id, n, shade & 0xffffff));
        }
    }

    static final class Size {
        long id;
        String size;
        int stock;
        Product product;
    }

    private ShopData(JsonObject root) {
        this.root = root;
        this.locale = root.get("locale").getAsString();
        for (JsonElement e : root.getAsJsonArray("vendors")) {
            vendors.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("classifications")) {
            classifications.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("tags")) {
            tags.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("counties")) {
            JsonObject county = e.getAsJsonObject();
            counties.put(county.get("id").getAsLong(), county);
            for (JsonElement l : county.getAsJsonArray("localities")) {
                JsonObject locality = l.getAsJsonObject();
                locality.addProperty("county_id", county.get("id").getAsLong());
                locality.addProperty("county_name", county.get("name").getAsString());
                localities.put(locality.get("id").getAsLong(), locality);
            }
        }
        List<JsonElement> all = new ArrayList<>();
        root.getAsJsonArray("products").forEach(all::add);
        root.getAsJsonObject("gift_cards").getAsJsonArray("products").forEach(all::add);
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsLong();
            p.name = o.get("name").getAsString();
            p.brandId = Json.num(o, "brand_id"); // a gift card has no brand or classification
            p.brand = o.has("brand") ? o.get("brand").getAsString() : "";
            p.tagId = o.get("tag_id").getAsLong();
            p.classId = Json.num(o, "classification_id");
            p.price = o.get("price").getAsDouble();
            p.originalPrice = o.get("original_price").getAsDouble();
            p.vendorId = o.get("vendor_id").getAsLong();
            p.description = o.get("description").getAsString();
            p.color = o.get("color").getAsString();
            p.images = o.get("images").getAsInt();
            p.order = o.get("created").getAsInt();
            for (JsonElement se : o.getAsJsonArray("sizes")) {
                Size s = new Size();
                s.id = se.getAsJsonObject().get("id").getAsLong();
                s.size = se.getAsJsonObject().get("size").getAsString();
                s.stock = se.getAsJsonObject().get("stock").getAsInt();
                s.product = p;
                p.sizes.add(s);
                sizeById.put(s.id, s);
            }
            if (!o.has("gift_card")) {
                products.add(p);
            }
            productById.put(p.id, p);
        }
    }

    /** Reads shop-data.json from the class path (stubs/ is a resource root), else from stubs/. */
    static ShopData load() throws IOException {
        InputStream in = ShopData.class.getResourceAsStream("/shopserver/shop-data.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs/shopserver/shop-data.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new ShopData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonObject arrFind(String key, String idField, long id) {
        for (JsonElement e : root.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(idField).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The classification a product is filed under; a gift card has none (an empty one). */
    JsonObject classificationOf(Product p) {
        return classifications.getOrDefault(p.classId, new JsonObject());
    }

    /** The product a product or size id names, or null. */
    Product productOf(long id) {
        Product p = productById.get(id);
        if (p == null && sizeById.containsKey(id)) {
            p = sizeById.get(id).product;
        }
        return p;
    }
}
