/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's API interfaces (api/UserApi, AppConfigApi, plugin/pay/PaymentApi, the upload APIs)
 * and models, not rebuilt from any real server: accounts and the app's settings. Visitor and
 * third-party login (each issues a new session token), the user's profile and account deletion, the
 * common config, the version check, feedback, orders (created unpaid: no purchase can be verified here, so nothing marks
 * one paid), pixel events, and uploaded files, which are kept and served back at the URL the upload
 * returns.
 */
package server;

import static server.BackendServer.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import server.BackendServer.ApiError;
import server.BackendServer.Raw;
import server.BackendServer.Req;
import server.Store.User;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        Seed seed = st.seed;
        s.route("POST /gate/visitor/login", r -> {
            String token = r.s("token");
            if (token == null || token.isBlank()) throw new ApiError(1001, "A device token is needed");
            boolean[] created = {false}, before = {false};
            User u = st.visitor(token, created, before);
            return login(st, u, created[0], before[0], "created_at");
        });
        s.route("POST /api/third/login", r -> {
            String platform = r.s("platform"), code = r.s("code");
            if (platform == null || platform.isBlank() || code == null || code.isBlank()) {
                throw new ApiError(1001, "Sign-in was not completed");
            }
            // A JWT-shaped code (an ID token, or the sign-in stand-in's tokens) names its account by its subject,
            // with a name and email; no platform key can be had here, so its signature is not checked.
            JsonObject claims = claims(code);
            boolean[] created = {false};
            User u = st.account(platform, claims.has("sub") ? claims.get("sub").getAsString() : code, r.maybeMe(), created);
            if (created[0] && claims.has("name")) u.nickname = claims.get("name").getAsString();
            if (created[0] && claims.has("email")) u.email = claims.get("email").getAsString();
            return login(st, u, created[0], !created[0], "create_at");
        });
        s.route("GET /api/user/info", r -> {
            User u = r.me();
            return map("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex, "email", u.email,
                    "user_type", u.type, "created_at", date(u.created), "is_vip", false, "new_user_countdown", 0);
        });
        s.route("POST /api/user/info", r -> {
            User u = r.me();
            String nick = r.s("nickname");
            if (nick != null && nick.isBlank()) throw new ApiError(1005, "The nickname can't be empty");
            if (nick != null) u.nickname = nick.trim();
            if (r.s("avatar") != null) u.avatar = r.s("avatar");
            if (r.s("email") != null) u.email = r.s("email");
            u.sex = (int) r.l("sex", u.sex);
            return null;
        });
        s.route("POST /api/account/cancel", r -> {
            st.delete(r.me());
            // The app takes 601 as the sign that the account is gone.
            throw new ApiError(Store.LOGIN_AGAIN, "Your account has been deleted");
        });
        s.route("POST /api/feedback", r -> {
            User u = r.me();
            String text = r.s("feedback");
            // Rate us sends its stars (fix_star) with no text: a rating is kept, with no message for the inbox.
            if ((text == null || text.isBlank()) && r.l("fix_star", 0) == 0) throw new ApiError(1003, "Please describe the problem");
            Seed.Message m = new Seed.Message();
            m.id = st.id(); m.type = 2; m.body = text == null ? "" : text.trim(); m.link = ""; m.at = Store.now();
            if (!m.body.isEmpty()) u.inbox.add(m);
            st.notices.add(map("kind", "feedback", "uid", u.uid, "at", m.at, "body", r.json().toString()));
            return null;
        });

        s.route("GET /api/common/config", r -> {
            User u = r.maybeMe();
            long unread = u == null ? 0 : Stream.concat(seed.messages.stream(), u.inbox.stream()).filter(m -> !u.seen.contains(m.id)).count();
            int signBonus = u != null && st.checkedInToday(u) ? 0
                    : Seed.CHECKIN_BONUS[u == null ? 0 : st.streak(u) % Seed.CHECKIN_BONUS.length];
            return map("current_time", Store.now(), "sign_bonus", signBonus, "unread_message", unread, "feedback_reply", false,
                    "show_reader_ad_banner", Seed.SHOW_READER_AD_BANNER, "show_open_ad", Seed.SHOW_OPEN_AD,
                    "first_charge", true, // no order is ever paid here
                    "is_aud", false, "show_inert_ad", Seed.SHOW_INSERT_AD, "insert_ad_step", Seed.INSERT_AD_STEP,
                    "types", seed.types.entrySet().stream().map(t -> map("type_id", t.getKey(), "type_name", t.getValue())).toList());
        });
        // The caller's version (its client_version, e.g. "FANREAD3.0.0_Android") against the releases: below
        // the oldest supported one it must update (4, forced), below the latest it may (8, flexible).
        s.route("GET /api/app_version/check", r -> {
            Matcher v = Pattern.compile("\\d+(\\.\\d+)+").matcher(r.q("client_version") == null ? "" : r.q("client_version"));
            if (!v.find()) return map("type", 0);
            return map("type", older(v.group(), Seed.OLDEST_SUPPORTED_VERSION) ? 4 : older(v.group(), Seed.LATEST_VERSION) ? 8 : 0);
        });
        s.route("GET /api/novel_mall/chapter_tail_config", r -> map("read_popular_stay_time", Seed.TAIL_STAY_SECONDS,
                "sw_activity_center", 0, "show_type", 1, "show_value", "",
                "auto_add_bookshelf", map("unlock_chapter_num", Seed.AUTO_ADD_AFTER_UNLOCKS, "read_chapter_num", Seed.AUTO_ADD_AFTER_READS)));
        // No install is ever attributed to an ad here, so there is no landing deep link to give.
        s.route("GET /gate/landing_info", r -> map());
        BackendServer.Handler pixel = r -> {
            User u = r.maybeMe();
            st.notices.add(map("kind", "pixel", "uid", u == null ? 0 : u.uid, "event_name", r.s("event_name"),
                    "flow_no", r.s("flow_no"), "book_id", r.s("book_id"), "at", Store.now()));
            return map();
        };
        s.route("POST /api/pixel/event_post", pixel);
        s.route("POST /gate/pixel/event_post", pixel);

        BackendServer.Handler create = r -> {
            User u = r.me();
            Seed.Product p = seed.products.get(r.l("payment_id", 0));
            boolean hideAd = r.path.contains("hide_ad");
            if (p == null || hideAd != p.kind.equals("hide_ad")) throw new ApiError(3003, "No such product");
            Store.Order o = new Store.Order();
            o.id = st.id(); o.at = Store.now(); o.flowNo = "P" + o.id; o.product = p;
            o.bookId = r.l("book_id", 0) == 0 ? null : r.l("book_id", 0);
            u.orders.add(0, o);
            return map("product_id", p.productId, "channel_id", 1, "flow_no", o.flowNo, "price", p.cents);
        };
        // The top-up page (ServerUrls.paymentUrl): a button for each coin product, whose tap hands the product
        // to the app's bridge as the page's startPay message (price in cents, as the order's).
        s.route("GET /fan-payment", r -> {
            StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>Top up</title></head><body>");
            seed.products.values().stream().filter(p -> p.kind.equals("coins")).forEach(p -> html.append("<button data-pay='")
                    .append(BackendServer.GSON.toJson(map("id", p.id, "channel_id", 1, "channel_name", "Google Play",
                            "product_id", p.productId, "price", p.cents, "coins", p.coins, "bonus", p.bonus)))
                    .append("' onclick=\"android.sendNativeInfo(JSON.stringify({action:'startPay',data:JSON.parse(this.dataset.pay)}))\">")
                    .append(p.coins).append(" coins + ").append(p.bonus).append(" bonus, $").append(p.cents / 100).append('.')
                    .append(String.format("%02d", p.cents % 100)).append("</button>"));
            return new Raw(null, html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.route("POST /api/payment/create", create);
        s.route("POST /api/payment/hide_ad/create", create);
        BackendServer.Handler notice = r -> {
            st.notices.add(map("kind", "purchase", "uid", r.me().uid, "path", r.path, "body", r.json().toString()));
            throw new ApiError(3002, "The purchase could not be verified");
        };
        s.route("POST /api/finance/pay/google/gotoken_notice", notice);
        s.route("POST /api/payment/google/client_notice", notice);
        s.route("GET /api/membership/refresh", r -> { r.me(); return null; }); // no membership is ever bought here
        s.route("GET /api/payment/order", r -> {
            User u = r.me();
            long before = r.q("next_id", 0);
            var all = u.orders.stream().filter(o -> before == 0 || o.id < before).toList();
            var page = BookRoutes.page(all, 1, 20);
            return new Raw(map("last_id", page.isEmpty() ? 0 : page.get(page.size() - 1).id,
                    "has_more", all.size() > page.size() ? 1 : 0, "items", page.stream().map(o -> map(
                            "amount", o.product.cents, "bonus", o.product.bonus, "channel_id", 1, "channel_name", "Google Play",
                            "coins", o.product.coins, "created_at_unix", o.at, "currency", "USD", "flow_no", o.flowNo, "id", o.id,
                            "out_trade_no", "", "pay_time_unix", 0, "payment_fail_msg", "", "payment_status", 0,
                            "product_id", o.product.productId, "refund_time_unix", 0,
                            "order_type_text", o.product.kind.equals("hide_ad") ? "Hide ads"
                                    : o.product.kind.equals("membership") ? "Membership" : "Coins")).toList()));
        });

        for (String path : new String[]{"api/media_upload", "api/log/upload", "upload/voice", "upload/media"}) {
            s.route("POST /" + path, r -> upload(st, r, path));
        }
        s.route("GET /files/", r -> {
            String[] parts = r.path.split("/");
            Store.Upload up = parts.length > 2 && parts[2].matches("\\d+") ? st.uploads.get(Long.parseLong(parts[2])) : null;
            if (up == null) throw new ApiError(404, "No such file");
            String type = URLConnection.guessContentTypeFromName(up.name);
            return new Raw(null, up.data, type == null ? "application/octet-stream" : type);
        });
    }

    private static Map<String, Object> login(Store st, User u, boolean first, boolean before, String createdKey) {
        return map("uid", u.uid, "sid", st.newSession(u), "user_type", u.type, "first_login", first ? 1 : 0,
                createdKey, date(u.created), createdKey + "_unix", u.created, "platform_id", u.platformId,
                "platform", u.platform, "register_before", before ? 1 : 0);
    }

    /** The claims of a JWT-shaped token (header.claims.signature, Base64url), else none. */
    private static JsonObject claims(String token) {
        String[] parts = token.split("\\.", -1);
        try {
            if (parts.length == 3) return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException notJwt) {
            // an opaque token
        }
        return new JsonObject();
    }

    /** Keeps the file of a multipart upload (its "file" part) or a raw one; answers the URL it is served at. */
    private static String upload(Store st, Req r, String kind) {
        byte[] data = r.body;
        String name = "upload" + (r.q("sufix") == null ? "" : "." + r.q("sufix"));
        String type = r.contentType == null ? "" : r.contentType;
        if (type.startsWith("multipart/")) {
            data = null;
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 maps bytes to chars one to one, so the parts can be cut as text.
            for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.substring(0, split).contains("name=\"file\"")) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find() && !file.group(1).isBlank()) name = file.group(1);
                String content = part.substring(split + 4);
                data = content.substring(0, content.length() - (content.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
            }
            if (data == null) throw new ApiError(1004, "No file in the upload");
        }
        User u = r.maybeMe();
        Store.Upload up = new Store.Upload();
        up.id = st.id(); up.at = Store.now(); up.uid = u == null ? 0 : u.uid; up.kind = kind; up.data = data;
        up.name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        st.uploads.put(up.id, up);
        return r.url("files/" + up.id + "/" + up.name);
    }

    /** Whether dotted version a comes before b ("2.9.1" before "3.0.0"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d < 0;
        }
        return false;
    }

    static String date(long unix) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(unix * 1000));
    }
}
