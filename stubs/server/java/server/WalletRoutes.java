/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's API interfaces (api/BookUnlockApi, GiftApi, DailyTaskApi, UserApi's wait-free calls,
 * BookApi's ad calls) and models, not rebuilt from any real server: what spends and earns. Balance and
 * its income/expense records, chapter unlocks (single, batch with discounts, auto, by ads, wait-free),
 * gifts and the fan and hot ranks they feed, daily check-in (with the bonus of the ad watched after it) and the
 * task list with its reading goals, and the rewards page that lists them.
 * Spending refuses with 70004 when the balance is short.
 */
package server;

import static server.BackendServer.map;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import server.BackendServer.ApiError;
import server.BackendServer.Raw;
import server.BackendServer.Req;
import server.Store.User;

final class WalletRoutes {
    private WalletRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        Seed seed = st.seed;
        s.route("GET /api/user/balance", r -> {
            User u = r.me();
            return map("coins", u.coins, "bonus", u.bonus, "points", u.points);
        });
        s.route("GET /api/balance/flow", r -> {
            User u = r.me();
            long type = r.q("flow_type", 1), before = r.q("next_id", 0);
            List<Store.Flow> all = u.flows.stream().filter(f -> f.type == type && (before == 0 || f.id < before)).toList();
            List<Store.Flow> page = BookRoutes.page(all, 1, 20);
            return new Raw(map("next_id", page.isEmpty() ? 0 : page.get(page.size() - 1).id, "has_more", all.size() > page.size() ? 1 : 0,
                    "items", page.stream().map(f -> map("id", f.id, "flow_no", f.flowNo, "coins", f.coins, "bonus", f.bonus,
                            "bonus_expired_at_unix", f.type == 1 && f.bonus > 0 ? f.at + Seed.BONUS_SECONDS : null,
                            "points", f.points, "created_at_unix", f.at,
                            "ext_msg", map("flow_type", f.label, "sub_flow_type", f.detail))).toList()));
        });

        s.route("POST /api/chapter/unlock", r -> {
            User u = r.me();
            Seed.Book b = st.book(r.l("book_id", 0));
            Seed.Chapter c = st.chapter(b, r.l("chapter_id", 0));
            st.unlock(u, c, c.price, "Unlock chapter");
            if (r.l("auto_unlock", 0) == 1) u.autoUnlock.add(b.id);
            return null;
        });
        s.route("GET /api/chapter/batch_unlock_config", r -> {
            User u = r.me();
            Seed.Book b = st.book(r.q("book_id", 0));
            Seed.Chapter from = st.chapter(b, r.q("chapter_id", 0));
            List<Object> options = new ArrayList<>();
            int last = 0, maxDiscount = 0;
            for (int[] option : Seed.BATCH_UNLOCKS) {
                List<Seed.Chapter> cs = locked(st, u, b, from, option[0]);
                if (cs.size() <= last) continue; // no more chapters than a smaller option
                last = cs.size();
                int origin = cs.stream().mapToInt(c -> c.price).sum();
                maxDiscount = Math.max(maxDiscount, option[1]);
                options.add(map("name", cs.size() == 1 ? "This chapter" : "Next " + cs.size() + " chapters",
                        "batch_unlock_id", option[0], "discount", option[1], "origin_price", origin,
                        "discount_price", origin * (100 - option[1]) / 100));
            }
            return map("is_show", options.isEmpty() ? 0 : 1, "list", options, "max_discount", maxDiscount);
        });
        s.route("POST /api/chapter/batch_unlock", r -> {
            User u = r.me();
            Seed.Book b = st.book(r.l("book_id", 0));
            long id = r.l("batch_unlock_id", 0);
            int[] option = Arrays.stream(Seed.BATCH_UNLOCKS).filter(o -> o[0] == id).findFirst()
                    .orElseThrow(() -> new ApiError(2011, "No such unlock option"));
            List<Seed.Chapter> cs = locked(st, u, b, st.chapter(b, r.l("chapter_id", 0)), option[0]);
            if (cs.isEmpty()) throw new ApiError(2007, "These chapters are already open");
            int cost = cs.stream().mapToInt(c -> c.price).sum() * (100 - option[1]) / 100;
            st.spend(u, cost, true, "Unlock chapters", b.title + " - " + cs.size() + " chapters");
            cs.forEach(c -> u.unlocked.add(c.id));
            return map("start_chapter_sort", cs.get(0).sort, "end_chapter_sort", cs.get(cs.size() - 1).sort);
        });
        s.route("POST /api/auto_unlock/set", r -> {
            User u = r.me();
            long book = st.book(r.l("book_id", 0)).id;
            if (r.l("auto_unlock", 0) == 1) u.autoUnlock.add(book); else u.autoUnlock.remove(book);
            return null;
        });
        s.route("GET /api/auto_unlock/get", r -> {
            long book = st.book(r.q("book_id", 0)).id;
            return map("book_id", book, "auto_unlock", r.me().autoUnlock.contains(book) ? 1 : 0);
        });

        // Ads: each rewarded ad the app reports for a locked chapter counts toward opening it; the one
        // watched after today's check-in (adv_id 1, the app's ADV_SIGN_BONUS) adds its bonus.
        s.route("GET /api/book/adv/config", r -> {
            User u = st.today(r.me());
            long bookId = r.q("book_id", 0);
            Seed.Chapter c = bookId == 0 ? null : st.chapter(st.book(bookId), r.q("chapter_id", 0));
            return map("current", u.adUnlocks, "limit", Seed.AD_UNLOCKS_A_DAY, "hide", 0,
                    "is_unlock", c != null && st.isOpen(u, c) ? 1 : 0, "process", c == null ? 0 : u.adsWatched.getOrDefault(c.id, 0),
                    "process_total", Seed.ADS_PER_CHAPTER);
        });
        s.route("POST /api/adv/client_notice", r -> {
            User u = st.today(r.me());
            if (r.l("adv_id", 0) == 1) st.checkInAd(u);
            if (r.l("book_id", 0) == 0) return null;
            Seed.Chapter c = st.chapter(st.book(r.l("book_id", 0)), r.l("chapter_id", 0));
            if (st.isOpen(u, c)) return null;
            if (u.adUnlocks >= Seed.AD_UNLOCKS_A_DAY) throw new ApiError(2008, "No more ad unlocks today");
            if (u.adsWatched.merge(c.id, 1, Integer::sum) >= Seed.ADS_PER_CHAPTER) {
                u.adsWatched.remove(c.id);
                u.unlocked.add(c.id);
                u.adUnlocks++;
            }
            return null;
        });
        // Wait-free: one chapter at a time opens by itself once its wait is over.
        s.route("POST /api/delay_unlock/create", r -> {
            User u = r.me();
            st.settleWait(u);
            if (u.waitChapter != 0) throw new ApiError(2009, "A free unlock is already on its way");
            Seed.Chapter c = st.chapter(st.book(r.l("novel_id", 0)), r.l("chapter_id", 0));
            if (st.isOpen(u, c)) throw new ApiError(2010, "This chapter is already open");
            u.waitChapter = c.id; u.waitReadyAt = Store.now() + Seed.WAIT_FREE_SECONDS; u.waitDone = false;
            return null;
        });
        s.route("GET /api/delay_unlock/config_get", r -> {
            User u = r.me();
            st.settleWait(u);
            return map("unlock_time", u.waitChapter != 0 ? u.waitReadyAt - Store.now() : Seed.WAIT_FREE_SECONDS,
                    "has_unlocked", u.waitChapter != 0 || u.waitDone ? 1 : 0);
        });

        s.route("GET /api/gifts", r -> seed.gifts.stream().map(g -> map("id", g.id, "name", g.name,
                "image", r.url("img/gift-" + g.id + ".png"), "price", g.price, "score", g.score, "is_ad", g.ad)).toList());
        s.route("POST /api/book/send_gift", r -> {
            User u = r.me();
            Seed.Book b = st.book(r.l("book_id", 0));
            long giftId = r.l("gift_id", 0), num = r.l("num", 1);
            Seed.Gift g = seed.gifts.stream().filter(x -> x.id == giftId).findFirst()
                    .orElseThrow(() -> new ApiError(2012, "No such gift"));
            if (num < 1) throw new ApiError(Store.BAD_REQUEST, "Send at least one");
            st.spend(u, (int) (g.price * num), false, "Gift", g.name + " x" + num + " - " + b.title);
            st.giftScores.computeIfAbsent(b.id, k -> new HashMap<>()).merge(u.uid, g.score * num, Long::sum);
            return null;
        });
        s.route("GET /api/book/fans_rank", r -> {
            Seed.Book b = st.book(r.q("book_id", 0));
            User me = r.maybeMe();
            List<Map.Entry<Long, Long>> fans = new ArrayList<>(st.giftScores.getOrDefault(b.id, Map.of()).entrySet());
            fans.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
            List<Object> top = new ArrayList<>();
            Object mine = null;
            for (int i = 0; i < fans.size(); i++) {
                Map<String, Object> fan = fan(r, st.users.get(fans.get(i).getKey()), i + 1, fans.get(i).getValue());
                if (i < 10) top.add(fan);
                if (me != null && me.uid == fans.get(i).getKey()) mine = fan;
            }
            if (mine == null && me != null) mine = fan(r, me, 0, 0);
            Map<String, Object> m = rank(r, st, b);
            m.put("fans_rank", top);
            m.put("current_user", mine);
            return m;
        });
        s.route("GET /api/book/hot_rank", r -> hot(st).stream().map(b -> rank(r, st, b)).toList());

        s.route("POST /api/daily/checkin", r -> map("bonus", st.checkIn(r.me(), r.q("remind", 0) == 1)));
        s.route("GET /api/daily/checkin/pop", r -> map("checkin_today", st.checkedInToday(r.me())));
        s.route("GET /api/task/list", r -> {
            User u = st.today(r.me());
            boolean today = st.checkedInToday(u);
            int done = today ? st.streak(u) : st.streak(u) % Seed.CHECKIN_BONUS.length;
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < Seed.CHECKIN_BONUS.length; i++) {
                days.add(map("name", "Day " + (i + 1), "sub_task_id", i + 1, "bonus", Seed.CHECKIN_BONUS[i],
                        "receive", i < done ? 1 : 0, "status", i < done ? 1 : 0, "checked", i < done ? 1 : 0,
                        "current", i == (today ? done - 1 : done) ? 1 : 0));
            }
            List<Object> goals = new ArrayList<>();
            for (int[] goal : Seed.READING_GOALS) {
                int got = u.goalsDone.contains(goal[0]) ? 1 : 0;
                goals.add(map("name", "Read " + goal[0] + " minutes", "sub_task_id", goal[0], "bonus", goal[1],
                        "point_need", goal[0], "current", u.readSeconds / 60, "status", got, "receive", got, "auto_trigger", 1));
            }
            // The ad after today's check-in; the extra points videos (extra) aren't offered here.
            boolean adDone = LocalDate.now().equals(u.checkinAdDay);
            Object ad = map("adv_id", 1, "bonus", Seed.CHECKIN_AD_BONUS, "hide", 0, "receive", adDone ? 1 : 0,
                    "extra", map("adv_id", 7, "bonus", 0, "hide", 1, "current", 0, "limit", 0));
            return map("checkin", map("task_id", 1, "task_name", "Daily check-in", "remind", u.remind ? 1 : 0,
                            "receive", today ? 1 : 0, "info", days, "ad_reward", ad),
                    // What checking in today still gives (none once done).
                    "sign_reward", map("task_id", 1, "task_name", "Daily check-in", "bonus", today ? 0 : Seed.CHECKIN_BONUS[done],
                            "receive", today ? 1 : 0),
                    "reading_challenge", map("task_id", 2, "task_name", "Reading challenge", "read_time", u.readSeconds,
                            "auto_trigger", 1, "receive", u.goalsDone.size() == Seed.READING_GOALS.length ? 1 : 0, "info", goals));
        });
        // The rewards page (ServerUrls.rewardUrl): the caller's tasks, as /api/task/list gives them, with a button for each
        // step the app takes natively, handed to its bridge; the app's own calls (updateTask, an earned ad) reload it.
        s.route("GET /fan-reward", r -> {
            User u = st.today(r.me());
            boolean today = st.checkedInToday(u);
            int done = today ? st.streak(u) : st.streak(u) % Seed.CHECKIN_BONUS.length;
            StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>Rewards</title><script>")
                    .append("function sendJsInfo(m){if(m.action=='updateTask'||(m.action=='onAdResult'&&m.data.status==1))location.reload()}")
                    .append("android.sendNativeInfo('").append(BackendServer.GSON.toJson(map("action", "onEventAdd", "data", map(
                            "eid", "fanread_app_rewards_show", "md_etype", "visit", "md_einfo", map("from", r.q("from") == null ? "" : r.q("from"))))))
                    .append("')")
                    .append("</script></head><body><h2>Daily check-in</h2><ul>");
            for (int i = 0; i < Seed.CHECKIN_BONUS.length; i++) {
                html.append("<li>Day ").append(i + 1).append(": +").append(Seed.CHECKIN_BONUS[i]).append(" bonus")
                        .append(i < done ? " (checked)" : "").append("</li>");
            }
            html.append("</ul>");
            if (!today) {
                button(html, "Check in", map("action", "onSignToday"));
            } else if (!LocalDate.now().equals(u.checkinAdDay)) {
                button(html, "Watch an ad for +" + Seed.CHECKIN_AD_BONUS + " bonus", map("action", "playAppAd",
                        "data", map("from", 1, "times", 1, "rewards", Seed.CHECKIN_AD_BONUS + " Bonus")));
            } else {
                html.append("<p>Checked in today</p>");
            }
            html.append("<h2>Reading challenge</h2><ul>");
            for (int[] goal : Seed.READING_GOALS) {
                html.append("<li>Read ").append(goal[0]).append(" minutes: +").append(goal[1]).append(" bonus (")
                        .append(u.goalsDone.contains(goal[0]) ? "done" : Math.min(u.readSeconds / 60, goal[0]) + "/" + goal[0]).append(")</li>");
            }
            button(html.append("</ul>"), "Go read", map("action", "onGoMall"));
            button(html.append("<h2>Coins</h2>"), "Top up", map("action", "onGoTopUp"));
            html.append("</body></html>");
            return new Raw(null, html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.route("POST /api/task/read_report", r -> {
            User u = r.me();
            String toast = st.readFor(u, (int) r.l("time", 0));
            return map("read_time", u.readSeconds, "toast", toast);
        });
        s.route("POST /api/daily_task/read_recommend_report", r -> {
            User u = st.today(r.me());
            st.chapter(st.book(r.l("novel_id", 0)), r.l("chapter_id", 0));
            String tip = "";
            if (++u.recommendReads >= Seed.RECOMMEND_READ_GOAL && !u.recommendDone) {
                u.recommendDone = true;
                st.grant(u, 0, Seed.RECOMMEND_READ_BONUS, 0, "Reading task", "Read " + Seed.RECOMMEND_READ_GOAL + " recommended chapters");
                tip = "+" + Seed.RECOMMEND_READ_BONUS + " bonus for reading recommended books";
            }
            return map("toast_tip", tip, "task_finish", u.recommendDone ? 1 : 0);
        });
    }

    /** A button of the rewards page that hands its message to the app's bridge. */
    private static void button(StringBuilder html, String label, Map<String, Object> msg) {
        html.append("<button data-msg='").append(BackendServer.GSON.toJson(msg))
                .append("' onclick=\"android.sendNativeInfo(this.dataset.msg)\">").append(label).append("</button>");
    }

    /** Up to n chapters from `from` on that the user hasn't opened yet. */
    private static List<Seed.Chapter> locked(Store st, User u, Seed.Book b, Seed.Chapter from, int n) {
        return b.chapters.stream().filter(c -> c.sort >= from.sort && !st.isOpen(u, c)).limit(n).toList();
    }

    private static List<Seed.Book> hot(Store st) {
        return st.seed.books.values().stream().sorted(Comparator.comparingLong((Seed.Book b) -> -st.giftScore(b.id))).toList();
    }

    private static Map<String, Object> rank(Req r, Store st, Seed.Book b) {
        return map("book_id", b.id, "book_image", BookRoutes.cover(r, b), "book_name", b.title,
                "total_fans", st.giftScores.getOrDefault(b.id, Map.of()).size(), "rank", hot(st).indexOf(b) + 1,
                "score", st.giftScore(b.id));
    }

    private static Map<String, Object> fan(Req r, User u, int rank, long score) {
        return map("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar.isEmpty() ? r.url("img/user-" + u.uid + ".png") : u.avatar,
                "rank", rank, "score", score);
    }
}
