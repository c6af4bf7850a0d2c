/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's side, not rebuilt from any real server: the plain H5 pages that the app opens in its
 * WebView (ServerUrls, WebActivity.goReport), beside the top-up page /fan-payment. Each control hands
 * the app's bridge (window.android.sendNativeInfo) the action that the page's native side handles, its
 * data in the button's data-info attribute: membership and hide-ads buy their products (startPay), the
 * welfare page plays a rewarded ad or goes to the top-up, the limit-free page goes to the store (no book
 * is ever free for a while here), and the report page posts its form to /api/feedback.
 */
package server;

import static server.BackendServer.map;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import server.BackendServer.Raw;

final class PageRoutes {
    private PageRoutes() {}

    static void register(BackendServer s) {
        Seed seed = s.store.seed;
        s.route("GET /fan-membership", r -> page("Membership", products(seed, "membership", "Membership")));
        s.route("GET /hidead", r -> page("Hide ads", products(seed, "hide_ad", "Hide ads")));
        s.route("GET /welfare", r -> page("Welfare", button("Watch a video", "playAppAd", map("times", 1, "from", 2))
                + button("Top up", "onGoTopUp", null)));
        s.route("GET /limitfree", r -> page("Free for a limited time",
                "<p>No books are free for a limited time now.</p>" + button("Browse the store", "onGoMall", null)));
        // The book's and chapter's ids come in the page's query; the script sends them with the report.
        s.route("GET /feedback/", r -> page("Report a problem",
                "<form onsubmit=\"event.preventDefault();var q=new URLSearchParams(location.search);"
                        + "fetch('/api/feedback?'+q,{method:'POST',headers:{'Content-Type':'application/json'},body:JSON.stringify("
                        + "{feedback:this.feedback.value,novel_id:q.get('novel_id'),chapter_id:q.get('chapter_id')})})"
                        + ".then(function(){android.sendNativeInfo(JSON.stringify({action:'finishWeb'}))})\">"
                        + "<textarea name=\"feedback\" placeholder=\"What is wrong with this story?\"></textarea>"
                        + "<button type=\"submit\">Send</button></form>"));
    }

    /** A button for each product of the kind, which hands it to the app's payment (prices in cents). */
    private static String products(Seed seed, String kind, String label) {
        StringBuilder html = new StringBuilder();
        seed.products.values().stream().filter(p -> p.kind.equals(kind)).forEach(p -> html.append(button(
                label + ", $" + p.cents / 100 + "." + String.format("%02d", p.cents % 100), "startPay",
                map("id", p.id, "channel_id", 1, "channel_name", "Google Play", "product_id", p.productId, "price", p.cents,
                        "coins", p.coins, "bonus", p.bonus, "sub_type", kind.equals("membership") ? 1 : null))));
        return html.toString();
    }

    private static String button(String label, String action, Map<String, Object> data) {
        return "<button data-action='" + action + "' data-info='" + BackendServer.GSON.toJson(data == null ? map() : data)
                + "' onclick=\"android.sendNativeInfo(JSON.stringify({action:this.dataset.action,data:JSON.parse(this.dataset.info)}))\">"
                + label + "</button>";
    }

    private static Raw page(String title, String body) {
        return new Raw(null, ("<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
