// Stand-in for the shop's API server: account answers (register, log in/out, profile, addresses,
// cards, preferences, vouchers, dressing room) and the mailbox of the confirmation and password-reset mails it sends.
package shopserver;

import static shopserver.ShopServer.MOBILE;
import static shopserver.ShopServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class CustomerHandlers {
    private CustomerHandlers() {
    }

    static ShopState state() {
        return ShopServer.state;
    }

    static void register() {
        on("POST", MOBILE, "/customer/register", CustomerHandlers::registerCustomer);
        on("POST", MOBILE, "/customer/login", CustomerHandlers::login);
        on("GET", MOBILE, "/customer/logout", CustomerHandlers::logout);
        on("POST", MOBILE, "/customer/logout-all-sessions", CustomerHandlers::logoutAll);
        on("POST", MOBILE, "/customer/removal", CustomerHandlers::removal);
        on("GET", MOBILE, "/customer/details", r -> details(r.customer()));
        on("POST", MOBILE, "/customer/details", CustomerHandlers::updateDetails);
        on("POST", MOBILE, "/customer/forgot-password", CustomerHandlers::forgotPassword);
        on("POST", MOBILE, "/customer/change-password", CustomerHandlers::changePassword);
        on("POST", MOBILE, "/customer/social-login", CustomerHandlers::socialLogin);
        on("POST", MOBILE, "/customer/social-disconnect", CustomerHandlers::socialDisconnect);
        on("POST", MOBILE, "/customer/social-email-association", CustomerHandlers::socialMail);
        on("GET", MOBILE, "/customer/apple-get-tokens", r -> Json.o("token", "apple-" + r.p("token_id", ""), "email", null));
        on("POST", MOBILE, "/customer/newsletter", CustomerHandlers::newsletter);
        on("GET", MOBILE, "/customer/preferences", r -> preferences(r.customer(), null));
        on("POST", MOBILE, "/customer/preferences", CustomerHandlers::savePreferences);
        on("POST", MOBILE, "/customer/pnregistertoken", r -> Json.o("status", "ok"));
        on("POST", MOBILE, "/customer/pnremovetoken", r -> Json.o("status", "ok"));
        on("POST", MOBILE, "/customer/pnsendtest", r -> Json.o("status", "ok"));
        on("POST", MOBILE, "/customer/resend-confirmation", r -> {
            sendConfirmation(r.customer());
            return Json.o("status", "ok");
        });
        on("GET", "", "/customer/account/confirm-email", CustomerHandlers::confirmEmail);
        on("GET", "", "/mailbox/{email}", r -> Json.o("mails", state().customersByEmail.containsKey(r.seg(0))
                ? Json.a(state().customersByEmail.get(r.seg(0)).mails) : Json.a()));
        on("GET", MOBILE, "/customer/address", CustomerHandlers::addresses);
        on("POST", MOBILE, "/customer/address/update/{id}", CustomerHandlers::updateAddress);
        on("GET", MOBILE, "/customer/address/delete/{id}", CustomerHandlers::deleteAddress);
        on("GET", MOBILE, "/customer/address/counties", r -> counties(true));
        on("GET", MOBILE, "/customer/address/locality", CustomerHandlers::localities);
        on("GET", MOBILE, "/customer/address/zipcode", CustomerHandlers::zipcodes);
        on("POST", MOBILE, "/customer/save-pickup", CustomerHandlers::savePickup);
        on("POST", MOBILE, "/customer/save-pickup/{countyId}", CustomerHandlers::savePickup);
        on("GET", MOBILE, "/customer/cards-list", r -> cards(r.session.customer != null ? r.session.customer : new ShopState.Customer()));
        on("POST", MOBILE, "/customer/cards-add/initialize", CustomerHandlers::cardAddInit);
        on("GET", MOBILE, "/customer/cards-add/check-status/{id}", CustomerHandlers::cardAddStatus);
        on("GET", "", "/customer/account/cards-add/confirm-save", CustomerHandlers::cardAddConfirm);
        on("POST", MOBILE, "/customer/delete-card", CustomerHandlers::deleteCard);
        on("POST", MOBILE, "/checkout/delete-card", CustomerHandlers::deleteCard);
        on("POST", MOBILE, "/customer/cards-set-default", CustomerHandlers::setDefaultCard);
        on("GET", MOBILE, "/voucher/list", CustomerHandlers::vouchers);
        on("GET", MOBILE, "/gift-cards", CustomerHandlers::giftCards);
        on("GET", MOBILE, "/customer/bnpl-set-status/{status}", r -> {
            r.customer().dressingRoomStatus = Integer.parseInt(r.seg(0));
            return Json.o("success", true);
        });
        on("GET", MOBILE, "/customer/bnpl-accept-consent", r -> {
            r.customer().dressingRoomConsent = true;
            return Json.o("status", "ok");
        });
        on("GET", MOBILE, "/customer/bnpl/wallet/{skip}", CustomerHandlers::wallet);
        on("GET", MOBILE, "/order/bnpl/list", CustomerHandlers::walletOrderList);
        on("GET", "", "/bnpl/pay-installment", CustomerHandlers::payInstalment);
        on("GET", MOBILE, "/customer/ip-to-location", CustomerHandlers::ipToLocation);
    }

    // ---- sessions ----

    /** The social type of the partner store's account; a customer with none among their social accounts is asked to link one. */
    static final int PARTNER = 4;

    static JsonObject customerJson(ShopState.Customer c) {
        return Json.o("customer_id", c.id, "customer_unique_id", c.id, "gender", c.gender, "full_name", c.name,
                "member_since", c.memberSince, "orders", String.valueOf(c.orders.size()), "has_cards", c.cards.isEmpty() ? 0 : 1,
                "has_genius", 0, "genius_status", "no_genius", "has_age_consent", c.ageConsent ? 1 : 0, "has_password", c.password != null ? 1 : 0,
                "removal_status", c.removalStatus, "has_assistant", 1, "email", c.email,
                "needs_emag_social_login", c.socials.stream().noneMatch(s -> s.get("social_type").getAsInt() == PARTNER),
                "gender_variants", Json.a(Json.o("name", "Female", "value", 2), Json.o("name", "Male", "value", 1)));
    }

    /** Opens a new session for the customer on this request; the anonymous cart moves into theirs. */
    private static boolean openSession(ShopServer.Req r, ShopState.Customer c) {
        ShopState.Session old = r.session;
        boolean merged = old != null && old.customer == null && c.bag.merge(old.anonBag);
        r.session = state().newSession(c);
        if (old != null) {
            old.next = r.session;
        }
        return merged;
    }

    private static String email(ShopServer.Req r) {
        return r.p("email", "").trim().toLowerCase(Locale.ROOT);
    }

    private static Object registerCustomer(ShopServer.Req r) {
        String email = email(r);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ShopServer.ApiError("email", "REGISTER_INVALID_EMAIL", "Enter a valid e-mail address.");
        }
        boolean taken = state().customersByEmail.containsKey(email);
        String password = r.p("password", "");
        // the e-mail check of the log-in screen sends no password: the app reads the first field error
        if (taken) {
            throw new ShopServer.ApiError("email", "REGISTER_CUSTOMER_ALREADY_REGISTERED", "An account with this e-mail already exists.");
        }
        if (password.isEmpty()) {
            throw new ShopServer.ApiError("password", "REGISTER_PASSWORD_REQUIRED", "Choose a password.");
        }
        if (password.length() < 6) {
            throw new ShopServer.ApiError("password", "REGISTER_PASSWORD_TOO_SHORT", "The password needs at least 6 characters.");
        }
        ShopState.Customer c = new ShopState.Customer();
        c.id = state().newId();
        c.email = email;
        c.password = password;
        c.name = r.p("full_name", email.substring(0, email.indexOf('@')));
        c.gender = (int) r.l("gender", 0);
        c.newsletter = r.l("newsletter_subscription_type", 0) > 0;
        c.ageConsent = r.l("has_age_consent", 0) == 1;
        state().customersByEmail.put(email, c);
        sendConfirmation(c);
        boolean merged = openSession(r, c);
        return Json.o("status", "ok", "customer", customerJson(c), "merged_cart", merged);
    }

    private static Object login(ShopServer.Req r) {
        ShopState.Customer c = state().customersByEmail.get(email(r));
        if (c == null || c.password == null || !c.password.equals(r.p("password", ""))) {
            throw new ShopServer.ApiError(200, "LOGIN_INVALID_CREDENTIALS", "The e-mail or the password is wrong.");
        }
        if (c.removalStatus == 1) {
            throw new ShopServer.ApiError(200, "LOGIN_ACCOUNT_BEING_DELETED", "This account is being deleted.");
        }
        long socialId = r.l("social_assoc_id", -1);
        if (socialId > 0) {
            linkPendingSocial(r, c, socialId);
        }
        boolean merged = openSession(r, c);
        return Json.o("customer", customerJson(c), "merged_cart", merged);
    }

    private static Object logout(ShopServer.Req r) {
        ShopState.Session old = r.session;
        r.session = state().newSession(null);
        if (old != null) {
            old.next = r.session;
        }
        return Json.o("status", "ok");
    }

    private static Object logoutAll(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        for (ShopState.Session s : state().sessions.values()) {
            if (s.customer == c && s != r.session) {
                s.closed = true;
            }
        }
        return Json.o("status", "ok");
    }

    /** A removal request: the account stays, with its removal ongoing, until the shop deletes it. */
    private static Object removal(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        c.removalStatus = 1;
        return Json.o("status", true, "message", "Your request to delete the account was received.");
    }

    private static JsonObject details(ShopState.Customer c) {
        return Json.o("customer", customerJson(c), "settings", Json.o("newsletters", c.newsletter ? 1 : 0),
                "social_accounts", Json.a(c.socials));
    }

    private static Object updateDetails(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        String email = r.p("email");
        if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(c.email)) {
            email = email.trim().toLowerCase(Locale.ROOT);
            if (state().customersByEmail.containsKey(email)) {
                throw new ShopServer.ApiError("email", "EMAIL_ALREADY_USED", "This e-mail is used by another account.");
            }
            state().customersByEmail.remove(c.email);
            c.email = email;
            state().customersByEmail.put(email, c);
        }
        c.name = r.p("full_name", c.name);
        c.gender = (int) r.l("gender", c.gender);
        return details(c);
    }

    private static Object forgotPassword(ShopServer.Req r) {
        // The answer does not tell whether the address has an account.
        if (!email(r).contains("@")) {
            throw new ShopServer.ApiError("email", "INVALID_EMAIL", "Enter a valid e-mail address.");
        }
        ShopState.Customer c = state().customersByEmail.get(email(r));
        if (c != null) {
            c.mails.add(Json.o("to", c.email, "subject", "Set a new password"));
        }
        return Json.o("success", 1);
    }

    /** The mail that asks the customer to confirm the e-mail: its link confirms it. */
    private static void sendConfirmation(ShopState.Customer c) {
        c.mails.add(Json.o("to", c.email, "subject", "Confirm your e-mail", "link",
                ShopServer.url("/customer/account/confirm-email?key=" + c.confirmKey)));
    }

    /** The confirmation mail's link lands here: the customer's e-mail is confirmed. */
    private static Object confirmEmail(ShopServer.Req r) {
        for (ShopState.Customer c : state().customersByEmail.values()) {
            if (c.confirmKey.equals(r.p("key"))) {
                c.confirmed = true;
                return OtherHandlers.page("E-mail confirmed", "<p>" + c.email + " is confirmed. You can go back to the app.</p>");
            }
        }
        throw new ShopServer.ApiError(404, "LINK_NOT_VALID", "This link is no longer valid.");
    }

    private static Object changePassword(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        String old = r.p("old_password");
        if (c.password != null && !c.password.equals(old)) {
            throw new ShopServer.ApiError("old_password", "WRONG_PASSWORD", "The current password is wrong.");
        }
        String password = r.p("password", "");
        if (password.length() < 6) {
            throw new ShopServer.ApiError("password", "PASSWORD_TOO_SHORT", "The password needs at least 6 characters.");
        }
        c.password = password;
        return Json.o("status", "ok");
    }

    // ---- social accounts: the token names the account, e.g. "ana@example.com" or any string ----

    private static final java.util.Map<Long, JsonObject> PENDING_SOCIAL = new java.util.HashMap<>();

    private static Object socialLogin(ShopServer.Req r) {
        int type = (int) r.l("social_type", 1);
        String token = r.p("token", "");
        String email = token.contains("@") ? token.toLowerCase(Locale.ROOT) : "social" + Math.abs(token.hashCode()) + "@social.example";
        long assocId = Math.abs((type + ":" + email).hashCode());
        JsonObject account = Json.o("social_type", type, "social_assoc_id", assocId, "full_name", email.substring(0, email.indexOf('@')), "email", email);
        if (r.session != null && r.session.customer != null) {
            // linking a social account to the logged-in customer
            ShopState.Customer c = r.session.customer;
            c.socials.removeIf(s -> s.get("social_assoc_id").getAsLong() == assocId);
            c.socials.add(account);
            return Json.o("status", "ok", "customer", customerJson(c), "social_account", account, "merged_cart", false);
        }
        for (ShopState.Customer c : state().customersByEmail.values()) {
            for (JsonObject s : c.socials) {
                if (s.get("social_assoc_id").getAsLong() == assocId) {
                    boolean merged = openSession(r, c);
                    return Json.o("status", "ok", "customer", customerJson(c), "social_account", account, "merged_cart", merged);
                }
            }
        }
        ShopState.Customer existing = state().customersByEmail.get(email);
        if (existing != null) {
            // an account with this e-mail exists: status fail with the action the app asks for (its password or an e-mail link)
            PENDING_SOCIAL.put(assocId, account);
            return Json.o("status", "fail", "fd_email", email, "social_account", account,
                    "action_required", Json.o("link_password", existing.password != null ? 1 : 0, "link_email", 1,
                            "register_emag", 0, "tc_accept", 0));
        }
        if (r.l("tc_accept", 0) != 1) {
            PENDING_SOCIAL.put(assocId, account);
            return Json.o("status", "fail", "fd_email", email, "social_account", account,
                    "action_required", Json.o("link_password", 0, "link_email", 0, "register_emag", 0, "tc_accept", 1));
        }
        ShopState.Customer c = new ShopState.Customer();
        c.id = state().newId();
        c.email = email;
        c.name = Json.str(account, "full_name");
        c.newsletter = r.l("nl_accept", 0) == 1;
        c.ageConsent = r.l("has_age_consent", 0) == 1;
        c.socials.add(account);
        state().customersByEmail.put(email, c);
        boolean merged = openSession(r, c);
        return Json.o("status", "ok", "customer", customerJson(c), "social_account", account, "merged_cart", merged);
    }

    private static void linkPendingSocial(ShopServer.Req r, ShopState.Customer c, long assocId) {
        JsonObject account = PENDING_SOCIAL.remove(assocId);
        if (account != null) {
            c.socials.add(account);
        }
    }

    private static Object socialDisconnect(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long id = r.l("social_assoc_id", 0);
        boolean removed = c.socials.removeIf(s -> s.get("social_assoc_id").getAsLong() == id);
        return Json.o("status", removed ? "ok" : "fail");
    }

    private static Object socialMail(ShopServer.Req r) {
        long id = r.l("social_assoc_id", 0);
        String email = r.p("fd_email", "").toLowerCase(Locale.ROOT);
        ShopState.Customer c = state().customersByEmail.get(email);
        if (c == null || !PENDING_SOCIAL.containsKey(id)) {
            return Json.o("status", "fail", "email", email);
        }
        // the link is confirmed from the e-mail; the stand-in links at once
        linkPendingSocial(r, c, id);
        return Json.o("status", "ok", "email", email);
    }

    private static Object newsletter(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        c.newsletter = "1".equals(r.p("newsletters"));
        c.ageConsent = "1".equals(r.p("has_age_consent"));
        c.prefs.put("newsletter", c.newsletter ? 1 : 0);
        return Json.o("newsletters", c.newsletter ? 1 : 0, "has_age_consent", c.ageConsent ? 1 : 0);
    }

    // ---- notification preferences ----

    private static Object preferences(ShopState.Customer c, String message) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state().data.root.getAsJsonArray("notification_preferences")) {
            JsonObject d = e.getAsJsonObject();
            String code = Json.str(d, "code");
            int status = c.prefs.getOrDefault(code, (int) Json.num(d, "status"));
            if ("newsletter".equals(code)) {
                status = c.newsletter ? 1 : 0;
            }
            JsonArray children = new JsonArray();
            for (JsonElement ce : d.getAsJsonArray("children")) {
                JsonObject cd = ce.getAsJsonObject();
                String cc = Json.str(cd, "code");
                children.add(Json.o("code", cc, "name", Json.str(cd, "name"), "status", c.prefs.getOrDefault(cc, (int) Json.num(cd, "status")),
                        "is_visible", status == 1));
            }
            list.add(Json.o("code", code, "name", Json.str(d, "name"), "description_status_on", Json.str(d, "on"),
                    "description_status_off", Json.str(d, "off"), "status", status, "is_toggle_visible", true, "children", children));
        }
        return Json.o("preferences", list, "message", message);
    }

    private static Object savePreferences(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        JsonElement body = r.json;
        JsonArray items = body == null ? new JsonArray() : body.isJsonArray() ? body.getAsJsonArray() : Json.a(body);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String code = Json.str(o, "code");
            int status = (int) Json.num(o, "status");
            c.prefs.put(code, status);
            if ("newsletter".equals(code)) {
                c.newsletter = status == 1;
            }
        }
        return preferences(c, "Your preferences were saved.");
    }

    // ---- addresses ----

    static JsonObject addressJson(ShopState.Address a, ShopState.Customer c) {
        JsonObject loc = state().data.localities.get(a.localityId);
        JsonObject fields = Json.o("full_name", a.fullName, "phone", a.phone, "county_id", Json.num(loc, "county_id"),
                "county_name", Json.str(loc, "county_name"), "locality_id", a.localityId, "locality_name", Json.str(loc, "name"),
                "street", a.street, "zipcode", a.zipcode, "details", a.details);
        JsonObject o = Json.o("address_id", a.id, "is_delivery_address", 1, "is_billing_address", a.pickupId == 0 ? 1 : 0,
                "status", 1, "fields", fields, "modified_at", a.modifiedAt, "last_purchase", 0);
        if (a.pickupId != 0) {
            o.add("pickup", OtherHandlers.pickupJson(a.pickupId));
        }
        return o;
    }

    private static Object addresses(ShopServer.Req r) {
        // anonymous visitors (e.g. the delivery estimate of a product page) get an empty list
        ShopState.Customer c = r.session.customer != null ? r.session.customer : new ShopState.Customer();
        JsonArray addresses = new JsonArray();
        JsonArray pickups = new JsonArray();
        for (ShopState.Address a : c.addresses) {
            (a.pickupId == 0 ? addresses : pickups).add(addressJson(a, c));
        }
        JsonArray defs = new JsonArray();
        for (String f : new String[]{"full_name", "phone", "county_name", "locality_name", "street", "zipcode", "details"}) {
            defs.add(Json.o("field_name", f));
        }
        JsonObject answer = Json.o("zip_code_validation", 0, "field_definitions", defs, "addresses", addresses,
                "pickup_points", pickups, "phone_prefix", "+40");
        // only when asked: an answer without them leaves the app's saved return points as they are
        if ("1".equals(r.p("return_pickup_points"))) {
            JsonArray returnPoints = new JsonArray();
            java.util.Set<String> saved = new java.util.HashSet<>();
            // the points the customer handed earlier returns in at, each saved for that return's type with its latest
            // return's contact and time (newest first)
            for (int i = c.returns.size() - 1; i >= 0; i--) {
                JsonObject ret = c.returns.get(i);
                JsonObject m = ret.has("return_method") ? ret.getAsJsonObject("return_method") : new JsonObject();
                long id = Json.num(m, "return_location_id");
                if (find(c, id) == null && state().data.arrFind("pickup_points", "id", id) != null && saved.add(Json.str(ret, "return_type") + id)) {
                    JsonObject pickup = OtherHandlers.pickupJson(id);
                    pickup.addProperty("office_type", Json.str(ret, "return_type"));
                    returnPoints.add(Json.o("address_id", id, "status", 1, "pickup", pickup, "modified_at", seconds(Json.str(ret, "date")), "fields",
                            Json.o("full_name", Json.str(m, "customer_name"), "phone", phone(String.valueOf(Json.str(m, "customer_phone"))))));
                }
            }
            answer.add("return_pickup_points", returnPoints);
        }
        return answer;
    }

    /** A time written as ShopState.now() writes it, in seconds. */
    private static long seconds(String time) {
        try {
            return new java.text.SimpleDateFormat(ShopState.TIME, Locale.ROOT).parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object updateAddress(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long id = r.segLong(0);
        ShopState.Address a = find(c, id);
        JsonArray errors = new JsonArray();
        String name = r.p("full_name", a != null ? a.fullName : "");
        String phone = r.p("phone", a != null ? a.phone : "");
        long locality = r.l("locality_id", a != null ? a.localityId : 0);
        String street = r.p("street", a != null ? a.street : "");
        if (name.isBlank()) {
            errors.add(Json.o("error_code", "REQUIRED", "error_message", "Enter a name.", "error_field", "full_name"));
        }
        if (phone(phone) == null) {
            errors.add(Json.o("error_code", "INVALID_PHONE", "error_message", "Enter a valid phone number.", "error_field", "phone"));
        }
        if (!state().data.localities.containsKey(locality)) {
            errors.add(Json.o("error_code", "REQUIRED", "error_message", "Choose a locality.", "error_field", "locality_id"));
        }
        if (street.isBlank()) {
            errors.add(Json.o("error_code", "REQUIRED", "error_message", "Enter the street.", "error_field", "street"));
        }
        if (errors.size() > 0) {
            return Json.o("status", "fail", "errors", errors);
        }
        if (a == null) {
            a = new ShopState.Address();
            a.id = state().newId();
            c.addresses.add(a);
        }
        a.fullName = name;
        a.phone = phone(phone);
        a.localityId = locality;
        a.street = street;
        a.zipcode = r.p("zipcode", Json.str(state().data.localities.get(locality), "zip"));
        a.details = r.p("details", a.details);
        a.modifiedAt = System.currentTimeMillis() / 1000;
        return Json.o("status", "ok", "address_id", a.id);
    }

    /** A national number, or one with the country prefix (+40) that the app puts before it, as +40 and its nine digits; null when it is no mobile number. */
    private static String phone(String typed) {
        String digits = typed.replaceAll("[^0-9]", "").replaceFirst("^40", "");
        return digits.matches("0?7[0-9]{8}") ? "+40" + digits.substring(digits.length() - 9) : null;
    }

    static ShopState.Address find(ShopState.Customer c, long id) {
        for (ShopState.Address a : c.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private static Object deleteAddress(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long id = r.segLong(0);
        return Json.o("status", c.addresses.removeIf(a -> a.id == id) ? "ok" : "fail");
    }

    static JsonObject counties(boolean withLocalities) {
        JsonArray list = new JsonArray();
        for (JsonObject county : state().data.counties.values()) {
            JsonArray locs = new JsonArray();
            for (JsonElement l : county.getAsJsonArray("localities")) {
                JsonObject lo = l.getAsJsonObject();
                locs.add(Json.o("locality_id", Json.num(lo, "id"), "locality_name", Json.str(lo, "name"),
                        "county_id", Json.num(county, "id"), "county_name", Json.str(county, "name")));
            }
            list.add(Json.o("county_id", Json.num(county, "id"), "county_name", Json.str(county, "name"),
                    "locality_type", "city", "localities", withLocalities ? locs : null));
        }
        return Json.o("counties", list);
    }

    private static Object localities(ShopServer.Req r) {
        long county = r.l("county_id", 0);
        String name = r.p("locality_name", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject l : state().data.localities.values()) {
            if ((county == 0 || Json.num(l, "county_id") == county) && Json.str(l, "name").toLowerCase(Locale.ROOT).contains(name)) {
                list.add(Json.o("locality_id", Json.num(l, "id"), "locality_name", Json.str(l, "name"),
                        "county_id", Json.num(l, "county_id"), "county_name", Json.str(l, "county_name")));
            }
        }
        return Json.o("localities", list);
    }

    private static Object zipcodes(ShopServer.Req r) {
        long locality = r.l("locality_id", 0);
        String zip = r.p("zipcode", "");
        String street = r.p("street", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonObject l : state().data.localities.values()) {
            if ((locality != 0 && Json.num(l, "id") != locality) || !Json.str(l, "zip").startsWith(zip)) {
                continue;
            }
            for (JsonElement s : state().data.root.getAsJsonArray("streets")) {
                n++;
                if (s.getAsString().toLowerCase(Locale.ROOT).contains(street)) {
                    String code = Json.str(l, "zip").substring(0, 4) + String.format("%02d", n % 100);
                    list.add(Json.o("zipcode", code, "street_name", s.getAsString(), "street_number", "1-99",
                            "locality_id", Json.num(l, "id"), "locality_name", Json.str(l, "name"),
                            "county_id", Json.num(l, "county_id"), "county_name", Json.str(l, "county_name")));
                }
            }
        }
        return Json.o("zipcodes", list);
    }

    private static Object savePickup(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long pickupId = r.l("pickup_id", 0);
        JsonObject point = state().data.arrFind("pickup_points", "id", pickupId);
        if (point == null) {
            throw new ShopServer.ApiError("pickup_id", "REQUIRED", "Choose a pickup point.");
        }
        String phone = phone(r.p("phone", ""));
        if (phone == null) {
            throw new ShopServer.ApiError("phone", "INVALID_PHONE", "Enter a valid phone number.");
        }
        for (ShopState.Address a : c.addresses) {
            if (a.pickupId == pickupId) {
                a.fullName = r.p("full_name", a.fullName);
                a.phone = phone;
                return Json.o("status", "ok", "address_id", a.id);
            }
        }
        ShopState.Address a = new ShopState.Address();
        a.id = state().newId();
        a.pickupId = pickupId;
        a.localityId = Json.num(point, "locality_id");
        a.street = Json.str(point, "street");
        a.fullName = r.p("full_name", c.name);
        a.phone = phone;
        c.addresses.add(a);
        return Json.o("status", "ok", "address_id", a.id);
    }

    // ---- cards ----

    private static JsonObject cards(ShopState.Customer c) {
        return Json.o("default_card_id", c.defaultCardId, "is_add_cards_enabled", true, "cards_list", Json.a(c.cards),
                "display_error_message", c.confirmed ? 0 : 2);
    }

    private static final java.util.Map<Long, Object[]> CARD_ADDS = new java.util.HashMap<>();

    private static Object cardAddInit(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long id = state().newId();
        CARD_ADDS.put(id, new Object[]{c, "pending"});
        return Json.o("status", "ok", "card_save_order_id", id, "payment_info", Json.o("redirect_type", "GET",
                "redirect_url", ShopServer.url("/pay/card/" + id), "payment_headers", Json.o(), "payment_data", Json.o()));
    }

    /** The payment page's "save" link lands here: the card is added. */
    private static Object cardAddConfirm(ShopServer.Req r) {
        long id = r.l("id", 0);
        Object[] add = CARD_ADDS.get(id);
        if (add != null && "pending".equals(add[1])) {
            ShopState.Customer c = (ShopState.Customer) add[0];
            long cardId = state().newId();
            c.cards.add(Json.o("card_id", cardId, "card_type", "Visa", "card_mask", "4111 **** **** " + (1000 + cardId % 9000),
                    "card_expiration_date", "12/30", "is_debit", true));
            if (c.defaultCardId == 0) {
                c.defaultCardId = cardId;
            }
            add[1] = "ok";
        }
        return OtherHandlers.page("Card saved", "<p>Your card was saved. You can go back to the app.</p>");
    }

    private static Object cardAddStatus(ShopServer.Req r) {
        Object[] add = CARD_ADDS.get(r.segLong(0));
        return Json.o("status", add == null ? "fail" : add[1]);
    }

    private static Object deleteCard(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long id = r.l("card_id", 0);
        boolean removed = c.cards.removeIf(card -> card.get("card_id").getAsLong() == id);
        if (c.defaultCardId == id) {
            c.defaultCardId = c.cards.isEmpty() ? 0 : c.cards.get(0).get("card_id").getAsLong();
        }
        return Json.o("status", removed ? "ok" : "fail");
    }

    private static Object setDefaultCard(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        long id = r.l("card_id", 0);
        for (JsonObject card : c.cards) {
            if (card.get("card_id").getAsLong() == id) {
                c.defaultCardId = id;
                return Json.o("status", "ok");
            }
        }
        return Json.o("status", "fail");
    }

    // ---- vouchers and dressing room ----

    static JsonObject voucherDef(String code) {
        for (JsonElement e : state().data.root.getAsJsonArray("vouchers")) {
            if (Json.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object vouchers(ShopServer.Req r) {
        ShopState.Customer c = r.session.customer != null ? r.session.customer : new ShopState.Customer();
        JsonArray list = new JsonArray();
        for (String code : c.vouchers) {
            JsonObject v = voucherDef(code);
            boolean percent = "percent".equals(Json.str(v, "type"));
            list.add(Json.o("amount_left", Json.money(percent ? 0 : Json.dbl(v, "value")),
                    "discount_text", percent ? "-" + Json.num(v, "value") + "%" : "-" + Json.price(Json.dbl(v, "value")),
                    "discount_type", Json.str(v, "type"), "expire_date", Json.str(v, "expire"),
                    "description", Json.str(v, "description"), "name", Json.str(v, "name")));
        }
        return Json.o("vouchers", list);
    }

    /** The gift cards of the data file in stock; a warning for a visitor, or for a cart that is not empty. */
    private static Object giftCards(ShopServer.Req r) {
        JsonObject def = state().data.root.getAsJsonObject("gift_cards");
        JsonArray products = new JsonArray();
        for (JsonElement e : def.getAsJsonArray("products")) {
            ShopData.Product p = state().data.productById.get(e.getAsJsonObject().get("id").getAsLong());
            if (p.inStock()) {
                products.add(CatalogHandlers.product(p));
            }
        }
        JsonArray warnings = new JsonArray();
        if (r.session.customer == null) {
            warnings.add(Json.o("code", "ANONYMOUS_USER", "message", "Log in to buy a gift card."));
        } else if (!r.session.bag().cart.isEmpty()) {
            warnings.add(Json.o("code", "CART_NOT_EMPTY", "message", "A gift card is bought on its own: empty your cart first."));
        }
        return Json.o("products", products, "warnings", warnings, "personalization", def.get("personalization"));
    }

    static JsonObject dressingRoom() {
        return state().data.root.getAsJsonObject("dressing_room");
    }

    /** True for an order paid with the dressing-room payment. */
    static boolean paidWithDressingRoom(ShopState.Order o) {
        return o.paymentId == Json.num(dressingRoom(), "payment_id");
    }

    /** The customer's orders paid with the dressing-room payment, not cancelled. */
    private static java.util.List<ShopState.Order> walletOrders(ShopState.Customer c) {
        java.util.List<ShopState.Order> out = new java.util.ArrayList<>();
        for (ShopState.Order o : c.orders) {
            if (paidWithDressingRoom(o) && !"Cancelled".equals(o.status)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The credit of the data file less what the customer still owes on instalments. */
    private static double creditLeft(ShopState.Customer c) {
        int n = (int) Json.num(dressingRoom(), "instalments");
        double owed = 0;
        for (ShopState.Order o : walletOrders(c)) {
            owed += o.total() * (n - o.instalmentsPaid) / n;
        }
        return Math.max(0, Json.dbl(dressingRoom(), "credit") - owed);
    }

    /** Eligible with a saved card (else a candidate who lacks one); active as the customer set it. */
    static JsonObject walletJson(ShopState.Customer c) {
        boolean eligible = !c.cards.isEmpty();
        double total = Json.dbl(dressingRoom(), "credit");
        double left = creditLeft(c);
        JsonObject bnpl = Json.o("is_eligible", eligible, "is_available", eligible && left > 0, "is_enabled", c.dressingRoomStatus == 1,
                "is_disabled_from_toggle", !dressingRoom().get("enabled").getAsBoolean(), "max_credit", Json.money(total),
                "current_credit", Json.money(left), "current_credit_percentage", Json.money(left * 100 / total),
                "candidate", Json.o("is_candidate", !eligible, "state", eligible ? Json.a() : Json.a("card_missing")));
        return Json.o("has_orders", !walletOrders(c).isEmpty(), "has_consent", c.dressingRoomConsent, "tracking_wallet_status",
                c.dressingRoomStatus == 1 ? "active" : "inactive", "credit", Json.o("total", Json.money(total),
                        "used", Json.money(total - left), "remaining", Json.money(left)), "payment", Json.o("bnpl2", bnpl));
    }

    private static Object wallet(ShopServer.Req r) {
        return walletJson(r.customer());
    }

    /** The dressing-room part of a cart or a product: shown to a customer; available while its total fits the credit left. */
    static JsonObject cartWallet(ShopState.Customer c, double cartTotal) {
        JsonObject w = walletJson(c).getAsJsonObject("payment").getAsJsonObject("bnpl2");
        boolean fits = w.get("is_available").getAsBoolean() && cartTotal <= creditLeft(c);
        return Json.o("toggle_display", true, "bnpl2", Json.o("is_eligible", w.get("is_eligible"), "is_available", fits,
                "is_enabled", w.get("is_enabled"), "is_disabled_from_toggle", w.get("is_disabled_from_toggle"),
                "not_available_reason", fits ? null : "This is over your dressing room credit"));
    }

    /** The dressing-room orders with their instalments (status "all", "approved" or "paid"; search by order number). */
    private static Object walletOrderList(ShopServer.Req r) {
        ShopState.Customer c = r.customer();
        JsonObject dr = dressingRoom();
        int n = (int) Json.num(dr, "instalments");
        JsonObject card = null;
        for (JsonObject k : c.cards) {
            if (k.get("card_id").getAsLong() == c.defaultCardId) {
                card = Json.o("mask", Json.str(k, "card_mask"), "card_type", Json.str(k, "card_type"));
            }
        }
        JsonArray orders = new JsonArray();
        for (ShopState.Order o : walletOrders(c)) {
            String status = o.instalmentsPaid >= n ? "paid" : "approved";
            if (!String.valueOf(o.id).contains(r.p("search", "")) || !java.util.Arrays.asList("", "all", status).contains(r.p("status", ""))) {
                continue;
            }
            JsonArray instalments = new JsonArray();
            for (int i = 0; i < n; i++) {
                instalments.add(Json.o("date", ShopState.today((i + 1) * (int) Json.num(dr, "instalment_days")) + "T12:00:00+0000",
                        "amount", Json.money(o.total() / n), "amount_fees", 0f, "penalties_amount", 0f, "is_paid", i < o.instalmentsPaid,
                        "status", i < o.instalmentsPaid ? "paid" : i == o.instalmentsPaid ? "due" : "future"));
            }
            orders.add(Json.o("order_id", o.id, "contract", Json.o("id", "C" + o.id, "type", "bnpl2", "type_description", Json.str(dr, "description"),
                    "status", status, "contract_status", "paid".equals(status) ? "Paid" : "Approved", "created_at", o.date),
                    "payment", Json.o("total_amount", Json.money(o.total()), "financed_amount", Json.money(o.total()), "total_fees", 0f,
                            "payment_link", ShopServer.url("/pay/bnpl/" + o.id)), "installments", instalments, "card_details", card));
        }
        return Json.o("orders", orders, "wallet", walletJson(c), "pagination", Json.o("page", 1, "page_view_size", 10, "total_pages", 1));
    }

    /** The instalment page's "pay" link lands here: the next instalment of the order is paid. */
    private static Object payInstalment(ShopServer.Req r) {
        ShopState.Order o = state().orders.get(r.l("order_id", 0));
        if (o != null && o.instalmentsPaid < Json.num(dressingRoom(), "instalments")) {
            o.instalmentsPaid++;
        }
        return OtherHandlers.page("Instalment paid", "<p>Order " + r.l("order_id", 0) + "</p>");
    }

    private static Object ipToLocation(ShopServer.Req r) {
        JsonObject l = state().data.localities.values().iterator().next();
        return Json.o("localityId", Json.num(l, "id"), "localityName", Json.str(l, "name"), "countyId", Json.num(l, "county_id"),
                "fallbackLocalityId", Json.num(l, "id"), "fallbackName", Json.str(l, "name"), "fallbackCountyId", Json.num(l, "county_id"));
    }
}
