/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's side of the protocol, not rebuilt from any real server: the live state. Users and
 * their sessions (visitor and third-party logins), balances with their income and expense records,
 * shelves, reading records, chapter unlocks (paid, batch, by ads, wait-free), gift scores, check-ins
 * and daily tasks, orders, feedback and uploads. Everything is held in memory for one server's life.
 */
package server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final int LOGIN_AGAIN = 601, SHORT_BALANCE = 70004, BAD_REQUEST = 400;

    static final class User {
        long uid, created; int type; String platform = "visitor", platformId = "", nickname, avatar = "", email = "";
        int sex = 3, coins, bonus, points; boolean remind = true; // check-in reminders, on until turned off at a check-in
        final LinkedHashMap<Long, Long> shelf = new LinkedHashMap<>(); // book -> added at
        final LinkedHashMap<Long, Long> records = new LinkedHashMap<>(); // book -> last chapter read, latest last
        final Set<Long> unlocked = new HashSet<>(); // chapter ids
        final Set<Long> autoUnlock = new HashSet<>(); // books
        final List<Flow> flows = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Seed.Message> inbox = new ArrayList<>(); // this user's own messages (feedback)
        final Set<Long> seen = new HashSet<>(); // messages listed to the user
        LocalDate checkinDay; int streak;
        LocalDate checkinAdDay; // the last day the check-in ad's bonus was granted
        LocalDate today; int readSeconds, recommendReads, adUnlocks; boolean recommendDone;
        final Set<Integer> goalsDone = new HashSet<>();
        final Map<Long, Integer> adsWatched = new HashMap<>(); // chapter -> ads toward its unlock
        final Set<Long> urged = new HashSet<>(); // books urged today
        long waitChapter, waitReadyAt; boolean waitDone;
    }
    static final class Flow {
        long id, at; int type, coins, bonus, points; String label, detail, flowNo;
    }
    static final class Order {
        long id, at; String flowNo; Seed.Product product; Long bookId;
    }
    static final class Upload {
        long id, uid, at; String kind, name; byte[] data;
    }
    private static final class Session {
        long uid, expires;
    }

    final Seed seed;
    final Map<Long, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> visitors = new HashMap<>(); // device token -> uid
    private final Map<String, Long> accounts = new HashMap<>(); // platform:id -> uid
    final Map<Long, Map<Long, Long>> giftScores = new HashMap<>(); // book -> uid -> score
    final Map<Long, Integer> views = new HashMap<>(); // book -> chapters read
    final Map<Long, Set<Long>> readers = new HashMap<>(); // book -> users who really read it
    final Map<Long, Integer> urges = new HashMap<>();
    final Map<Long, Upload> uploads = new HashMap<>();
    final List<Map<String, Object>> notices = new ArrayList<>(); // pixel events, payment notices
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000, nextUid = 20000;

    Store(Seed seed) { this.seed = seed; }

    static long now() { return System.currentTimeMillis() / 1000; }

    long id() { return nextId++; }

    // ---- users and sessions ----

    /** The session's user, or null for an unknown or expired token. */
    User user(String sid) {
        Session s = sid == null ? null : sessions.get(sid);
        if (s == null) return null;
        if (s.expires < now()) { sessions.remove(sid); return null; }
        return users.get(s.uid);
    }

    /** A new token for u, good for SESSION_SECONDS (or until the account is deleted). */
    String newSession(User u) {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuilder sid = new StringBuilder();
        for (byte b : raw) sid.append(String.format("%02x", b));
        Session s = new Session();
        s.uid = u.uid; s.expires = now() + Seed.SESSION_SECONDS;
        sessions.put(sid.toString(), s);
        return sid.toString();
    }

    private User newUser() {
        User u = new User();
        u.uid = nextUid++; u.created = now(); u.nickname = "Reader" + u.uid;
        users.put(u.uid, u);
        grant(u, Seed.NEW_USER_COINS, Seed.NEW_USER_BONUS, 0, "Welcome gift", "New reader");
        return u;
    }

    /** The device's visitor account; a device whose visitor was since bound to a platform gets a new one. */
    User visitor(String deviceToken, boolean[] created, boolean[] registeredBefore) {
        User u = users.get(visitors.get(deviceToken));
        registeredBefore[0] = u != null && u.type != 0;
        created[0] = u == null || u.type != 0;
        if (created[0]) {
            u = newUser();
            visitors.put(deviceToken, u.uid);
        }
        return u;
    }

    /** The platform account; a new one takes over the caller's visitor account and what it holds. */
    User account(String platform, String platformId, User caller, boolean[] created) {
        User u = users.get(accounts.get(platform + ":" + platformId));
        created[0] = u == null;
        if (u == null) {
            u = caller != null && caller.type == 0 ? caller : newUser();
            u.type = 1; u.platform = platform; u.platformId = platformId;
            accounts.put(platform + ":" + platformId, u.uid);
        }
        return u;
    }

    void delete(User u) {
        users.remove(u.uid);
        sessions.values().removeIf(s -> s.uid == u.uid);
        visitors.values().removeIf(uid -> uid == u.uid);
        accounts.values().removeIf(uid -> uid == u.uid);
        giftScores.values().forEach(fans -> fans.remove(u.uid));
    }

    // ---- money ----

    void grant(User u, int coins, int bonus, int points, String label, String detail) {
        u.coins += coins; u.bonus += bonus; u.points += points;
        flow(u, 1, coins, bonus, points, label, detail);
    }

    /** Takes cost from bonus first, then coins (or coins only), refusing with 70004 when short. */
    void spend(User u, int cost, boolean bonusToo, String label, String detail) {
        int fromBonus = bonusToo ? Math.min(u.bonus, cost) : 0;
        if (u.coins < cost - fromBonus) throw new BackendServer.ApiError(SHORT_BALANCE, "Not enough coins");
        u.bonus -= fromBonus;
        u.coins -= cost - fromBonus;
        if (cost > 0) flow(u, 2, cost - fromBonus, fromBonus, 0, label, detail);
    }

    private void flow(User u, int type, int coins, int bonus, int points, String label, String detail) {
        Flow f = new Flow();
        f.id = id(); f.at = now(); f.type = type; f.coins = coins; f.bonus = bonus; f.points = points;
        f.label = label; f.detail = detail; f.flowNo = "F" + f.id;
        u.flows.add(0, f);
    }

    // ---- chapters ----

    Seed.Book book(long id) {
        Seed.Book b = seed.books.get(id);
        if (b == null) throw new BackendServer.ApiError(2001, "No such book");
        return b;
    }

    /** The book's chapter with that id; id 0 means the first chapter. */
    Seed.Chapter chapter(Seed.Book b, long id) {
        for (Seed.Chapter c : b.chapters) if (c.id == id || id == 0) return c;
        throw new BackendServer.ApiError(2002, "No such chapter");
    }

    boolean isOpen(User u, Seed.Chapter c) {
        if (u != null) settleWait(u);
        return c.free() || (u != null && u.unlocked.contains(c.id));
    }

    void unlock(User u, Seed.Chapter c, int cost, String label) {
        if (isOpen(u, c)) return;
        spend(u, cost, true, label, seed.books.get(c.bookId).title + " - " + c.title);
        u.unlocked.add(c.id);
    }

    /** A wait-free unlock whose time has come opens its chapter. */
    void settleWait(User u) {
        if (u.waitChapter != 0 && now() >= u.waitReadyAt) {
            u.unlocked.add(u.waitChapter);
            u.waitChapter = 0; u.waitDone = true;
        }
    }

    // ---- daily counters ----

    /** u, with its daily counters reset when the day has changed. */
    User today(User u) {
        LocalDate day = LocalDate.now();
        if (!day.equals(u.today)) {
            u.today = day; u.readSeconds = 0; u.recommendReads = 0; u.adUnlocks = 0; u.recommendDone = false;
            u.goalsDone.clear(); u.urged.clear();
        }
        return u;
    }

    boolean checkedInToday(User u) { return LocalDate.now().equals(u.checkinDay); }

    /** Days in the current check-in run, today included once checked in; a missed day starts over. */
    int streak(User u) {
        if (u.checkinDay == null || u.checkinDay.isBefore(LocalDate.now().minusDays(1))) return 0;
        return u.streak;
    }

    int checkIn(User u, boolean remind) {
        if (checkedInToday(u)) throw new BackendServer.ApiError(3001, "Already checked in today");
        int run = streak(u) % Seed.CHECKIN_BONUS.length;
        int bonus = Seed.CHECKIN_BONUS[run];
        u.streak = run + 1; u.checkinDay = LocalDate.now(); u.remind = remind;
        grant(u, 0, bonus, 0, "Check-in", "Day " + u.streak);
        return bonus;
    }

    /** The bonus of the ad watched after today's check-in, once a day. */
    void checkInAd(User u) {
        if (!checkedInToday(u)) throw new BackendServer.ApiError(3004, "Check in first");
        if (LocalDate.now().equals(u.checkinAdDay)) throw new BackendServer.ApiError(3005, "Already received today");
        u.checkinAdDay = LocalDate.now();
        grant(u, 0, Seed.CHECKIN_AD_BONUS, 0, "Check-in", "Ad bonus");
    }

    /** Adds reading time; returns a note for each reading goal it completes (its bonus granted). */
    String readFor(User u, int seconds) {
        today(u).readSeconds += Math.max(0, seconds);
        StringBuilder done = new StringBuilder();
        for (int[] goal : Seed.READING_GOALS) {
            if (u.readSeconds >= goal[0] * 60 && u.goalsDone.add(goal[0])) {
                grant(u, 0, goal[1], 0, "Reading challenge", "Read " + goal[0] + " minutes");
                done.append(done.length() > 0 ? " " : "").append("+" + goal[1] + " bonus for reading " + goal[0] + " minutes.");
            }
        }
        return done.length() > 0 ? done.toString() : null;
    }

    long giftScore(long bookId) {
        return giftScores.getOrDefault(bookId, Map.of()).values().stream().mapToLong(Long::longValue).sum();
    }
}
