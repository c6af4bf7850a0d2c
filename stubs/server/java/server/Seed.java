/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's side of the protocol, not rebuilt from any real server: the seed. Everything the
 * server starts with is here: six short original books in English and Spanish with their chapters,
 * authors, tags, the mall's tabs and recommend lists (some ranked from live counts), banners, gifts,
 * the inbox messages every user sees, the daily task list, the products an order may name, the
 * settings the common config reports and the releases the version check compares. All text here was
 * written for this project.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    static final int EN = 1, ES = 3; // the app's language codes (LanguageManager)

    static final class Author {
        long id; String penName; String email; int sex;
    }
    static final class Book {
        long id, authorId; int language, type, price, startCharge, completed, grade;
        String title, desc; List<Integer> tags = new ArrayList<>(); long created;
        final List<Chapter> chapters = new ArrayList<>();
    }
    static final class Chapter {
        long id, bookId; int sort, price; String title, text; long published;
        boolean free() { return price == 0; }
    }
    /** A recommend list (the app's "mall template"): books picked by ids, a tag, or all, maybe ranked. */
    static final class Section {
        int id, site, tab, template, sort, popupChapterNum; String title;
        long[] books; int tag; String rank; // rank: null (as listed), "views", "gifts" or "new"
        final List<Banner> banners = new ArrayList<>();
    }
    static final class Banner {
        long id, bookId; int contentType, novelType; String name; long[] books = {};
    }
    static final class Gift {
        long id; String name; int price, score; boolean ad;
    }
    static final class Message {
        long id; int type; String body, link; long bookId, chapterId, at;
    }
    static final class Product {
        long id; String productId, kind; int cents, coins, bonus;
    }

    final Map<Long, Author> authors = new LinkedHashMap<>();
    final Map<Long, Book> books = new LinkedHashMap<>();
    final Map<Integer, String> tags = new LinkedHashMap<>();
    final Map<Integer, String> tabs = new LinkedHashMap<>();
    final Map<Integer, long[]> previewTabs = new LinkedHashMap<>(); // tabs of first chapters (tabType 2): their books
    final Map<Integer, String> types = new LinkedHashMap<>(); // the book types the common config lists; 0 is every genre
    final List<Section> sections = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Long, Product> products = new LinkedHashMap<>();

    // Settings and task rules.
    static final int NEW_USER_COINS = 60, NEW_USER_BONUS = 30;
    static final int[] CHECKIN_BONUS = {10, 10, 15, 15, 20, 20, 40};
    static final int CHECKIN_AD_BONUS = 5; // once a day, for an ad watched after checking in
    static final int[][] READING_GOALS = {{5, 10}, {15, 20}, {30, 40}}; // minutes read today, bonus
    static final int RECOMMEND_READ_GOAL = 3, RECOMMEND_READ_BONUS = 15; // recommended chapters a day
    static final int ADS_PER_CHAPTER = 2, AD_UNLOCKS_A_DAY = 5;
    static final int WAIT_FREE_SECONDS = 5; // short, so that a reader sees a wait end
    static final long WAIT_FREE_BOOK = 1002; // its locked chapters may also open after a wait
    static final int[][] BATCH_UNLOCKS = {{1, 0}, {3, 10}, {10, 20}}; // chapters, discount percent
    static final long SESSION_SECONDS = 7 * 24 * 3600;
    static final long BONUS_SECONDS = 30 * 24 * 3600; // a bonus grant expires this long after it is granted
    static final boolean SHOW_OPEN_AD = true, SHOW_READER_AD_BANNER = true, SHOW_INSERT_AD = true;
    static final int INSERT_AD_STEP = 3;
    // Releases: the latest version, and the oldest that may still run without updating.
    static final String LATEST_VERSION = "3.0.0", OLDEST_SUPPORTED_VERSION = "2.0.0";
    static final int TAIL_STAY_SECONDS = 60, AUTO_ADD_AFTER_UNLOCKS = 1, AUTO_ADD_AFTER_READS = 3;

    Seed() {
        long now = System.currentTimeMillis() / 1000;
        tag(1, "Romance"); tag(2, "Fantasy"); tag(3, "Mystery"); tag(4, "Adventure"); tag(5, "Werewolf");
        tag(6, "Small Town");
        author(1, "Mara Quill", 2); author(2, "Tobias Fenn", 1); author(3, "June Okafor", 2);
        author(4, "Lucía Ferrer", 2);

        Book b = book(1001, EN, 1, 1, 12, now - 40 * 86400, "The Lighthouse at Gull Point",
                "Nell inherits a lighthouse she has never seen, and the ferryman who knew her grandmother.", 1, 6);
        ch(b, "The Letter", "The envelope smelled of salt. Nell read the lawyer's letter three times before she believed it: a lighthouse, a cottage, and a debt of twelve pounds to a ferryman named Ira.\nShe packed one bag and took the night train north.");
        ch(b, "Crossing", "Ira did not smile when she paid him. He counted the coins, nodded at the grey water and said the light had not turned in nine years.\n\"Then I will turn it,\" Nell said, and he laughed for the first time.");
        ch(b, "The Lamp Room", "Two hundred steps, and at the top a room of brass and dust. Her grandmother's handwriting covered the wall beside the lens: dates, storms, the names of boats brought home.\nThe last entry was a single word. Wait.");
        ch(b, "Storm Season", "The storm came early. Nell wound the clockwork until her arms shook, and the beam swept out across the bay.\nAt dawn a small boat limped into the harbour, and Ira stood on the quay looking up at her window.");
        ch(b, "What the Light Keeps", "He told her then what her grandmother had waited for: a brother lost at sea, and a promise that the light would burn until he was found.\n\"Some promises outlive the people who make them,\" Ira said. Nell kept the lamp lit that night, and every night after.");

        b = book(1002, EN, 2, 2, 15, now - 25 * 86400, "Ashes of the Ember Crown",
                "A kitchen girl swallows a spark from a dying dragon and becomes the only heir the crown will accept.", 2, 4);
        ch(b, "The Last Dragon", "Wren was scrubbing pots when the old dragon died in the courtyard. Its final breath rolled across the stones, and one ember drifted through the kitchen window.\nIt landed on her tongue like a hot coin, and then it was gone.");
        ch(b, "The Crown Refuses", "At the coronation the iron crown would not sit on the prince's head. It slid, it burned, it rang like a struck bell.\nIn the gallery, Wren felt her chest grow warm, and the crown turned toward her.");
        ch(b, "Flight", "Guards came for her at midnight. She ran through the cellars with smoke curling from her sleeves and a map she had never seen glowing in her mind.\nIt pointed east, to the mountains where dragons were born.");
        ch(b, "The Ash Road", "The road east was grey with old fire. A knight named Corrin followed her for two days before he admitted he had been sent to bring her back.\n\"And will you?\" she asked. He looked at the ember light in her eyes and did not answer.");
        ch(b, "Mountain of Eggs", "In the high caves they found a thousand stone eggs, cold and silent. Wren pressed her palm to the nearest one and breathed out.\nSomething inside it breathed back.");

        b = book(1003, EN, 3, 3, 12, now - 10 * 86400, "The Quiet Ledger",
                "A bookkeeper finds a column of numbers that predicts deaths in a seaside town.", 3);
        ch(b, "Column F", "Priya had balanced the shipping company's books for six years. She had never noticed column F, because column F had never held anything but zeros.\nThis morning it held a date, and the date was tomorrow.");
        ch(b, "The Harbourmaster", "The harbourmaster fell from the pier at ten past six. The papers called it an accident.\nPriya went back to the ledger and found a new number waiting, written in her own handwriting.");
        ch(b, "Carbon Copies", "Every ledger in the archive had a column F. Most were blank. Three were not, and all three belonged to clerks who had resigned without notice.\nShe copied their addresses and told no one.");
        ch(b, "The Third Clerk", "The third clerk was alive, very old, and not surprised to see her. \"It writes what it is fed,\" he said. \"Stop feeding it.\"\nShe asked what it ate. He pointed at her pen.");
        ch(b, "Balance", "Priya sat before the ledger with an empty pen and a full page of her own future. Then she picked up an eraser.\nIn the morning, column F was blank again, and the harbourmaster's grave was one name shorter.");

        b = book(1004, EN, 1, 2, 10, now - 3 * 86400, "Moonlit Pact",
                "Two rival packs, one forbidden bond, and a moon that will not wait.", 5, 1, 2);
        ch(b, "Silver Border", "The border between the packs was a stream no wider than a stride. Elsie had crossed it once as a child and been dragged home by her ear.\nTonight she crossed it on purpose.");
        ch(b, "The Other Alpha", "He was waiting on the far bank, as if he had known. Kael of the Northern pack, taller than the stories said and far less cruel.\n\"You are late,\" he said. \"The moon is not.\"");
        ch(b, "Blood Oath", "The pact was old: one wolf from each pack, bound under a full moon, to end a war nobody remembered starting.\nElsie had not agreed to be that wolf. Her father had agreed for her.");
        ch(b, "Howl", "When the moon rose, their voices rose with it, and for a moment the whole valley answered.\nSomewhere in the trees, someone who wanted the war to go on began to run.");

        b = book(1005, ES, 4, 1, 10, now - 15 * 86400, "El jardín de las horas",
                "Una relojera hereda un jardín donde cada flor marca una hora distinta.", 1);
        ch(b, "La herencia", "Inés recibió las llaves de un jardín que no recordaba. Entre las hojas había relojes de sol, de arena y de agua, y todos marcaban horas diferentes.\nEl jardinero, un hombre callado llamado Tomás, le dijo que el jardín esperaba a alguien que supiera escuchar.");
        ch(b, "Las rosas de las tres", "Cada tarde, a las tres en punto, las rosas rojas se abrían de golpe. Inés empezó a anotar qué pasaba en el pueblo a esa hora.\nSiempre, sin falta, alguien se enamoraba.");
        ch(b, "El reloj parado", "En el centro del jardín había un reloj que no andaba. Tomás nunca se acercaba a él.\nUna noche Inés le dio cuerda, y el jardín entero guardó silencio.");
        ch(b, "La hora de Tomás", "El reloj marcaba la hora en que Tomás había perdido a su esposa. Inés comprendió que él llevaba años cuidando un momento que no quería dejar ir.\nLe tomó la mano y, por primera vez, las rosas se abrieron de noche.");

        b = book(1006, ES, 4, 4, 10, now - 6 * 86400, "La brújula de plata",
                "Un niño de puerto encuentra una brújula que no señala el norte, sino lo que uno más desea.", 4);
        ch(b, "El hallazgo", "Mateo encontró la brújula entre las redes de su abuelo. La aguja no apuntaba al norte: giraba despacio hasta señalar la panadería.\nTenía hambre, claro. Así descubrió cómo funcionaba.");
        ch(b, "El mapa en blanco", "Con la brújula en la mano, Mateo siguió la aguja fuera del pueblo, por caminos que no aparecían en ningún mapa.\nAl tercer día la aguja dejó de girar y señaló el mar.");
        ch(b, "La isla que no estaba", "Un pescador aceptó llevarlo a cambio de la mitad de lo que encontraran. Al amanecer apareció una isla donde ayer no había nada.\nLa aguja temblaba como un corazón.");
        ch(b, "Lo que más deseaba", "En la isla no había oro, sino una casa pequeña y una mujer que se parecía a su madre.\nMateo guardó la brújula. Por fin la aguja se había quedado quieta.");

        types.put(0, "All");
        for (Book x : books.values()) types.put(x.type, tags.get(x.type));
        tabs.put(1, "Featured"); tabs.put(2, "Romance"); tabs.put(3, "Fantasy");
        tabs.put(4, "First chapters"); previewTabs.put(4, new long[]{1003, 1001, 1002, 1004});
        Section s = section(1, 1, 0, 1, "Start", 0, null, null);
        banner(s, 1, "The Lighthouse at Gull Point", 2, 1001, 0);
        s = section(2, 2, 1, 1, "Banner", 0, null, null);
        banner(s, 2, "Ashes of the Ember Crown", 2, 1002, 0);
        banner(s, 3, "Fantasy picks", 3, 0, 2).books = new long[]{1002, 1004};
        section(3, 2, 1, 3, "New arrivals", 1, null, "new");
        section(4, 2, 1, 12, "Most read", 2, null, "views");
        section(5, 2, 1, 9, "Editor's picks", 3, new long[]{1003, 1001, 1006, 1005}, null);
        section(6, 2, 1, 5, "More to read", 4, null, null);
        s = section(31, 2, 1, 4, "Genres", 4, null, null); // each banner opens its genre's books by name
        for (int t : types.keySet()) banner(s, 30 + t, types.get(t), 3, 0, t);
        s = section(32, 2, 1, 13, "Collections", 5, null, null); // each banner opens its own books
        banner(s, 36, "By the sea", 2, 1001, 0).books = new long[]{1003};
        banner(s, 37, "Vows and crowns", 2, 1004, 0).books = new long[]{1002};
        section(7, 2, 2, 9, "Love stories", 1, null, null).tag = 1;
        section(8, 2, 2, 12, "Most gifted", 2, null, "gifts");
        section(9, 2, 3, 3, "Magic and monsters", 1, null, null).tag = 2;
        section(10, 2, 3, 5, "Adventures", 2, null, null).tag = 4;
        s = section(11, 3, 0, -6, "For your shelf", 0, null, null);
        banner(s, 4, "Moonlit Pact", 4, 1004, 0);
        section(12, 3, 0, 2, "Readers also liked", 1, null, "views");
        section(13, 5, 0, 9, "You may also like", 1, null, "views");
        section(14, 6, 0, 8, "After this book", 1, null, "views");
        section(15, 6, 0, 7, "Next up", 2, null, "new");
        section(16, 6, 0, 10, "Don't stop now", 3, null, "gifts").popupChapterNum = 3;

        gift(1, "Clover", 0, 1, true); gift(2, "Tea", 10, 10, false); gift(3, "Rose", 30, 35, false);
        gift(4, "Lantern", 100, 120, false); gift(5, "Crown", 500, 650, false);

        message(1, 0, "Welcome to the reading room. Check in every day for free bonus.", "", 0, 0, now - 5 * 86400);
        message(2, 1, "New chapter", "", 1004, 100404, now - 3 * 86400);
        message(3, 0, "Weekend reading challenge: read 30 minutes a day for extra bonus.", "fanread://app?pname=bookDetail&novelId=1003", 0, 0, now - 86400);

        product(1, "coins_100", "coins", 199, 100, 0); product(2, "coins_300", "coins", 499, 300, 30);
        product(3, "coins_1000", "coins", 1499, 1000, 200); product(11, "hide_ad_30d", "hide_ad", 299, 0, 0);
        product(21, "membership_30d", "membership", 999, 0, 0);
    }

    private void tag(int id, String name) { tags.put(id, name); }

    private void author(long id, String penName, int sex) {
        Author a = new Author();
        a.id = id; a.penName = penName; a.sex = sex; a.email = penName.toLowerCase().replaceAll("[^a-z]", "") + "@authors.example";
        authors.put(id, a);
    }

    private Book book(long id, int language, long author, int type, int price, long created, String title,
                      String desc, Integer... tagIds) {
        Book b = new Book();
        b.id = id; b.language = language; b.authorId = author; b.type = type; b.price = price; b.created = created;
        b.title = title; b.desc = desc; b.tags.addAll(List.of(tagIds)); b.startCharge = 3; b.grade = 8 + (int) (id % 3);
        books.put(id, b);
        return b;
    }

    private void ch(Book b, String title, String text) {
        Chapter c = new Chapter();
        c.sort = b.chapters.size() + 1; c.id = b.id * 100 + c.sort; c.bookId = b.id; c.title = title; c.text = text;
        c.price = c.sort < b.startCharge ? 0 : b.price; c.published = b.created + c.sort * 86400L;
        b.chapters.add(c);
        b.completed = b.chapters.size() >= 5 ? 1 : 0;
    }

    private Section section(int id, int site, int tab, int template, String title, int sort, long[] books, String rank) {
        Section s = new Section();
        s.id = id; s.site = site; s.tab = tab; s.template = template; s.title = title; s.sort = sort;
        s.books = books; s.rank = rank;
        sections.add(s);
        return s;
    }

    private Banner banner(Section s, long id, String name, int contentType, long bookId, int novelType) {
        Banner b = new Banner();
        b.id = id; b.name = name; b.contentType = contentType; b.bookId = bookId; b.novelType = novelType;
        s.banners.add(b);
        return b;
    }

    private void gift(long id, String name, int price, int score, boolean ad) {
        Gift g = new Gift();
        g.id = id; g.name = name; g.price = price; g.score = score; g.ad = ad;
        gifts.add(g);
    }

    private void message(long id, int type, String body, String link, long bookId, long chapterId, long at) {
        Message m = new Message();
        m.id = id; m.type = type; m.body = body; m.link = link; m.bookId = bookId; m.chapterId = chapterId; m.at = at;
        messages.add(m);
    }

    private void product(long id, String productId, String kind, int cents, int coins, int bonus) {
        Product p = new Product();
        p.id = id; p.productId = productId; p.kind = kind; p.cents = cents; p.coins = coins; p.bonus = bonus;
        products.put(id, p);
    }
}
