/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's API interfaces (api/BookApi, SearchApi, AuthorApi) and models, not rebuilt from any
 * real server: the catalogue and reading side. Book details, chapter lists and encrypted chapter
 * text, the mall's tabs and recommend lists, search, authors, the shelf, reading records and reports,
 * and the inbox. JSON field names are the app's @SerializedName keys.
 */
package server;

import static server.BackendServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import server.BackendServer.ApiError;
import server.BackendServer.Req;
import server.Store.User;

final class BookRoutes {
    private static final int PAGE = 6, SEARCH_PAGE = 5, SHELF_PAGE = 20, INBOX_PAGE = 10;
    private static final List<Integer> IMAGE_TEMPLATES = List.of(1, 4, -6, 13); // banner-like lists

    private BookRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        Seed seed = st.seed;
        s.route("GET /api/book/detail", r -> Arrays.stream(r.q("book_ids").split(","))
                .map(String::trim).filter(id -> !id.isEmpty()).map(Long::parseLong)
                .map(seed.books::get).filter(b -> b != null).map(b -> book(r, b, r.maybeMe(), 0)).toList());
        s.route("GET /api/chapter/list", r -> {
            Seed.Book b = st.book(r.q("book_id", 0));
            User u = r.maybeMe();
            return b.chapters.stream().limit(r.q("limit", Integer.MAX_VALUE)).map(c -> chapter(st, c, u)).toList();
        });
        s.route("GET /api/chapter/content", r -> {
            Seed.Book b = st.book(r.q("book_id", 0));
            Seed.Chapter c = st.chapter(b, r.q("chapter_id", 0));
            String key = r.q("code") == null ? null : s.crypto.aesKey(r.q("code"));
            if (key == null) throw new ApiError(1002, "The key could not be read");
            User u = r.maybeMe();
            int autoPaid = 0;
            if (u != null && !st.isOpen(u, c) && u.autoUnlock.contains(b.id) && u.coins + u.bonus >= c.price) {
                st.unlock(u, c, c.price, "Auto unlock");
                autoPaid = 1;
            }
            boolean open = st.isOpen(u, c);
            Map<String, Object> m = chapter(st, c, u);
            m.put("book_id", b.id);
            // A locked chapter carries its first paragraph only.
            m.put("chapter_content", Crypto.encrypt(open ? c.text : c.text.split("\n")[0], key));
            m.put("check", Crypto.check(key, m.get("is_unlock"))); // MallFirstChapterFragment shows only a chapter that passes it
            m.put("isAutoPay", autoPaid);
            if (u != null) { m.put("balanceCoins", u.coins); m.put("balanceBonus", u.bonus); }
            if (u != null && !open && b.id == Seed.WAIT_FREE_BOOK) { // a wait opens it; one chapter waits at a time
                m.put("isWaitFree", u.waitChapter == c.id ? 1 : 0);
                m.put("waitTime", u.waitChapter == c.id ? Math.max(1, u.waitReadyAt - Store.now()) : 0);
                m.put("canWaitFree", u.waitChapter == 0 ? 1 : 0);
                m.put("nextWaitTime", Seed.WAIT_FREE_SECONDS);
                if (u.waitChapter != 0 && u.waitChapter != c.id)
                    m.put("unlockingChapterTitle", st.chapter(st.book(u.waitChapter / 100), u.waitChapter).title);
            }
            return m;
        });
        s.route("GET /api/book/record/get", r -> {
            User u = r.me();
            Long bookId = r.q("book_id") == null ? u.records.keySet().stream().reduce((a, b) -> b).orElse(null) : r.q("book_id", 0);
            return map("chapter_id", bookId == null ? 0L : u.records.getOrDefault(bookId, 0L));
        });
        s.route("POST /api/book/read_report", r -> {
            User u = r.me();
            Seed.Book b = st.book(r.l("book_id", 0));
            Seed.Chapter c = st.chapter(b, r.l("chapter_id", 0));
            u.records.remove(b.id);
            u.records.put(b.id, c.id);
            st.views.merge(b.id, 1, Integer::sum);
            return null;
        });
        s.route("POST /api/book/effect_read", r -> {
            st.readers.computeIfAbsent(st.book(r.q("book_id", 0)).id, k -> new HashSet<>()).add(r.me().uid);
            return null;
        });
        s.route("POST /api/book/urge", r -> {
            User u = st.today(r.me());
            Seed.Book b = st.book(r.l("book_id", 0));
            if (b.completed == 1) throw new ApiError(2003, "This book is complete");
            if (!u.urged.add(b.id)) throw new ApiError(2004, "You already asked for more today");
            st.urges.merge(b.id, 1, Integer::sum);
            return null;
        });

        s.route("GET /api/recommend/tab", r -> seed.tabs.entrySet().stream().map(t -> {
            Map<String, Object> m = map("id", t.getKey(), "tab_name", t.getValue(), "sort", t.getKey());
            long[] ids = seed.previewTabs.get(t.getKey());
            if (ids != null) { m.put("tabType", 2); m.put("novelIds", ids); }
            return m;
        }).toList());
        s.route("GET /api/recommend", r -> {
            int site = (int) r.q("site", 0);
            long tab = r.q("tab_id", site == 2 ? seed.tabs.keySet().iterator().next() : 0);
            List<Object> images = new ArrayList<>(), books = new ArrayList<>();
            for (Seed.Section sec : seed.sections) {
                if (sec.site != site || (site == 2 && sec.tab != tab)) continue;
                if (IMAGE_TEMPLATES.contains(sec.template)) {
                    images.add(section(sec, sec.banners.stream().map(bn -> banner(r, bn, sec)).toList(), false));
                } else {
                    List<Seed.Book> list = sectionBooks(r, sec, r.q("book_id", 0));
                    books.add(section(sec, page(list, 1, PAGE).stream().map(b -> book(r, b, r.maybeMe(), list.indexOf(b) + 1)).toList(),
                            list.size() > PAGE));
                }
            }
            return map("image", images, "book", books);
        });
        s.route("GET /api/recommend/detail", r -> {
            long id = r.q("recommend_id", 0);
            // A list opened from a genre names none (-1) and no genre: it gets the whole catalogue.
            Seed.Section sec = id < 0 ? new Seed.Section() : seed.sections.stream().filter(x -> x.id == id).findFirst()
                    .orElseThrow(() -> new ApiError(2005, "No such list"));
            List<Seed.Book> list = sectionBooks(r, sec, r.q("book_id", 0));
            int page = (int) r.q("page", 1);
            return map("recommend_id", sec.id, "sort", sec.sort, "has_more", list.size() > page * PAGE ? 1 : 0,
                    "recommend_template", sec.template, "tab_id", sec.tab,
                    "detail", page(list, page, PAGE).stream().map(b -> book(r, b, r.maybeMe(), list.indexOf(b) + 1)).toList());
        });
        s.route("GET /api/recommend/book/banner/detail", r -> {
            long id = r.q("item_id", 0);
            Seed.Banner bn = seed.sections.stream().flatMap(x -> x.banners.stream()).filter(x -> x.id == id).findFirst()
                    .orElseThrow(() -> new ApiError(2005, "No such banner"));
            List<Seed.Book> list = Stream.concat(Arrays.stream(bn.books).boxed(), Stream.of(bn.bookId))
                    .filter(seed.books::containsKey).distinct().map(seed.books::get).toList();
            int page = (int) r.q("page", 1);
            return map("has_more", list.size() > page * PAGE ? 1 : 0,
                    "items", page(list, page, PAGE).stream().map(b -> book(r, b, r.maybeMe(), 0)).toList());
        });

        s.route("GET /api/book/search", r -> {
            String kw = r.q("keyword") == null ? "" : r.q("keyword").trim().toLowerCase();
            boolean byTag = r.q("search_type", 1) == 2;
            List<Seed.Book> found = seed.books.values().stream().filter(b -> byTag
                    ? kw.equals("all") || b.tags.stream().anyMatch(t -> kw.equals(seed.tags.get(t).toLowerCase()) || kw.equals("" + t))
                    : (b.title + "\n" + b.desc + "\n" + seed.authors.get(b.authorId).penName + "\n"
                       + b.tags.stream().map(seed.tags::get).collect(Collectors.joining("\n"))).toLowerCase().contains(kw)).toList();
            int page = (int) r.q("page", 1);
            return map("items", page(found, page, SEARCH_PAGE).stream().map(b -> book(r, b, r.maybeMe(), 0)).toList(),
                    "has_more", found.size() > page * SEARCH_PAGE ? 1 : 0);
        });
        s.route("GET /api/search/recommend/book", r -> byViews(st, language(r)).stream().limit(5)
                .map(b -> map("book_name", b.title)).toList());
        s.route("GET /api/search/recommend/tag", r -> seed.tags.values().stream().map(t -> map("tag_name", t)).toList());

        s.route("GET /api/author/info", r -> {
            Seed.Author a = author(seed, r.q("author_id", 0));
            List<Seed.Book> list = seed.books.values().stream().filter(b -> b.authorId == a.id).toList();
            return map("id", a.id, "uid", a.id, "penname", a.penName, "avatar", r.url("img/author-" + a.id + ".png"),
                    "email", a.email, "sex", a.sex, "book_num", list.size(),
                    "total_words", list.stream().mapToLong(BookRoutes::words).sum(), "business_id", "A" + a.id,
                    "total_book_views", list.stream().mapToInt(b -> st.views.getOrDefault(b.id, 0)).sum());
        });
        s.route("GET /api/author/novel", r -> {
            Seed.Author a = author(seed, r.q("author_id", 0));
            long after = r.q("last_id", 0);
            List<Seed.Book> list = seed.books.values().stream().filter(b -> b.authorId == a.id && b.id > after).toList();
            List<Seed.Book> page = page(list, 1, SEARCH_PAGE);
            return map("last_id", page.isEmpty() ? after : page.get(page.size() - 1).id, "has_more", list.size() > SEARCH_PAGE ? 1 : 0,
                    "items", page.stream().map(b -> book(r, b, r.maybeMe(), 0)).toList());
        });

        s.route("GET /api/collect", r -> {
            User u = r.me();
            List<Long> ids = new ArrayList<>(u.shelf.keySet());
            ids.sort(Comparator.comparing(u.shelf::get).reversed());
            int page = (int) r.q("page", 1);
            return map("has_more", ids.size() > page * SHELF_PAGE ? 1 : 0, "items", page(ids, page, SHELF_PAGE).stream().map(id -> {
                Seed.Book b = seed.books.get(id);
                Long at = u.records.get(id);
                return map("book_id", id, "book_name", b.title, "book_image", cover(r, b),
                        "current_chapter", at == null ? 0 : st.chapter(b, at).sort, "total_chapter", b.chapters.size(),
                        "last_update_time", b.chapters.get(b.chapters.size() - 1).published);
            }).toList());
        });
        s.route("POST /api/collect/op", r -> {
            User u = r.me();
            boolean add = r.l("collect_status", 1) == 1;
            for (String id : r.s("book_id").split(",")) {
                if (id.isBlank()) continue;
                Seed.Book b = st.book(Long.parseLong(id.trim()));
                if (add) u.shelf.putIfAbsent(b.id, System.currentTimeMillis()); else u.shelf.remove(b.id);
            }
            return null;
        });

        s.route("GET /api/message", r -> {
            User u = r.me();
            long before = r.q("next_id", 0);
            List<Seed.Message> all = Stream.concat(seed.messages.stream(), u.inbox.stream())
                    .filter(m -> before == 0 || m.id < before).sorted(Comparator.comparingLong((Seed.Message m) -> m.id).reversed()).toList();
            List<Seed.Message> page = page(all, 1, INBOX_PAGE);
            page.forEach(m -> u.seen.add(m.id));
            List<Object> items = new ArrayList<>(page.stream().map(m -> message(r, m)).toList());
            // The last page ends with the list's date row (a type of its own): the day the account was created.
            if (!page.isEmpty() && all.size() <= INBOX_PAGE) items.add(map("id", 0, "message_type", 3, "content", map(), "created_at_unix", u.created));
            return map("items", items, "has_more", all.size() > INBOX_PAGE ? 1 : 0,
                    "next_id", page.isEmpty() ? 0 : page.get(page.size() - 1).id,
                    "last_id", before == 0 && !page.isEmpty() ? page.get(0).id : r.q("last_id", 0));
        });
    }

    static Map<String, Object> book(Req r, Seed.Book b, User u, int sort) {
        Store st = r.server.store;
        Seed.Author a = st.seed.authors.get(b.authorId);
        Long at = u == null ? null : u.records.get(b.id);
        return map("id", b.id, "book_id", b.id, "book_name", b.title, "book_image", cover(r, b), "book_desc", b.desc,
                "uv", st.readers.getOrDefault(b.id, Set.of()).size(), "pv", st.views.getOrDefault(b.id, 0),
                "is_collect", u != null && u.shelf.containsKey(b.id) ? 1 : 0,
                "book_type_name", st.seed.tags.get(b.type), "book_type", b.type,
                "tags", b.tags.stream().map(t -> map("tag_id", t, "tag_name", st.seed.tags.get(t), "tag_sort", "" + t)).toList(),
                "author_info", map("id", a.id, "uid", a.id, "penname", a.penName, "avatar", r.url("img/author-" + a.id + ".png"),
                        "email", a.email, "sex", a.sex),
                "sort", sort, "language", b.language, "total_words", words(b), "total_chapter", b.chapters.size(),
                "total_chapters", b.chapters.size(), "current_chapter", at == null ? 0 : st.chapter(b, at).sort,
                "complete", b.completed, "author_id", a.id, "grade", b.grade, "start_charge_chapter", b.startCharge);
    }

    static Map<String, Object> chapter(Store st, Seed.Chapter c, User u) {
        return map("chapter_id", c.id, "sort", c.sort, "title", c.title, "is_unlock", st.isOpen(u, c) ? 1 : 0,
                "price", c.price, "origin_price", c.price, "discount", 0, "words", words(c.text), "unlock_type", c.free() ? 2 : 0,
                "created_at", c.published, "first_publish_time", c.published, "last_content_modify", c.published);
    }

    static String cover(Req r, Seed.Book b) { return r.url("img/book-" + b.id + ".png"); }

    private static Map<String, Object> section(Seed.Section sec, List<?> detail, boolean more) {
        return map("recommend_id", sec.id, "recommend_title", sec.title, "recommend_template", sec.template, "sort", sec.sort,
                "has_more", more ? 1 : 0, "tab_id", sec.tab, "detail", detail, "popupChapterNum", sec.popupChapterNum);
    }

    private static Map<String, Object> banner(Req r, Seed.Banner bn, Seed.Section sec) {
        return map("item_id", bn.id, "image", r.url("img/banner-" + bn.id + ".png"), "name", bn.name,
                "contentType", bn.contentType, "novelId", bn.bookId, "novelType", bn.novelType, "mallId", sec.id);
    }

    /** A list's books in the caller's language, less `except`, in the list's order or rank. */
    private static List<Seed.Book> sectionBooks(Req r, Seed.Section sec, long except) {
        Store st = r.server.store;
        int lang = language(r);
        Stream<Seed.Book> all = sec.books == null ? st.seed.books.values().stream()
                : Arrays.stream(sec.books).mapToObj(st.seed.books::get);
        List<Seed.Book> list = new ArrayList<>(all.filter(b -> b.language == lang && b.id != except
                && (sec.tag == 0 || b.tags.contains(sec.tag))).toList());
        if ("views".equals(sec.rank)) list.sort(Comparator.comparingInt((Seed.Book b) -> -st.views.getOrDefault(b.id, 0)));
        if ("gifts".equals(sec.rank)) list.sort(Comparator.comparingLong((Seed.Book b) -> -st.giftScore(b.id)));
        if ("new".equals(sec.rank)) list.sort(Comparator.comparingLong((Seed.Book b) -> -b.created));
        return list;
    }

    private static List<Seed.Book> byViews(Store st, int lang) {
        return st.seed.books.values().stream().filter(b -> b.language == lang)
                .sorted(Comparator.comparingInt((Seed.Book b) -> -st.views.getOrDefault(b.id, 0))).toList();
    }

    /** The app's `language` parameter as a book language; English when no book is in that language. */
    static int language(Req r) {
        String code = r.q("language") == null ? "en" : r.q("language");
        int lang = switch (code) { case "pt" -> 2; case "es" -> 3; case "zh-Hant" -> 5; case "zh-Hans" -> 6; default -> 1; };
        int want = lang;
        return r.server.store.seed.books.values().stream().anyMatch(b -> b.language == want) ? lang : Seed.EN;
    }

    private static Map<String, Object> message(Req r, Seed.Message m) {
        Object content = switch (m.type) {
            case 1 -> {
                Seed.Book b = r.server.store.seed.books.get(m.bookId);
                yield map("message_new_chapter", map("book_id", b.id, "chapter_id", m.chapterId, "title", m.body,
                        "book_image", cover(r, b), "book_name", b.title,
                        "chapter_title", r.server.store.chapter(b, m.chapterId).title));
            }
            case 2 -> map("message_feedback", map("feedback_content", m.body, "reply_content", m.link, "created_at_unix", m.at));
            default -> map("message_text", map("body", m.body, "link", m.link));
        };
        return map("id", m.id, "message_type", m.type, "content", content, "created_at_unix", m.at);
    }

    private static Seed.Author author(Seed seed, long id) {
        Seed.Author a = seed.authors.get(id);
        if (a == null) throw new ApiError(2006, "No such author");
        return a;
    }

    static <T> List<T> page(List<T> list, long page, int size) {
        int from = (int) Math.min(list.size(), Math.max(0, page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static long words(Seed.Book b) { return b.chapters.stream().mapToLong(c -> words(c.text)).sum(); }

    static long words(String text) { return text.split("\\s+").length; }
}
