// Stand-in for the game's own server (the /summon/v1 API the app calls through EasyHttp): a plain
// HTTP server on 127.0.0.1 with small in-memory state per user id. Replies are
// {"code":10000,"msg":"ok","data":...}; a refusal keeps HTTP 200 with code 10001 and a message.
// It also serves the images its replies point at (one solid-colour PNG each) and tiny goods pages.
// Run alone: java -cp <classes and gson> stubserver.GameServer [port]   (default port 8383)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static stubserver.AdServer.query;
import static stubserver.AdServer.send;

public class GameServer {

    public static final int OK = 10000;
    public static final int REFUSED = 10001;
    public static final int CHANGE_CARD_ID = 100;
    public static final int PAGE_SIZE = 4;

    /** The stand-in's card list: id, name. Plain summons draw from the first five, luxury from the rest. */
    static final String[][] CARDS = {
            {"1", "青龙卡"}, {"2", "白虎卡"}, {"3", "朱雀卡"}, {"4", "玄武卡"},
            {"5", "麒麟卡"}, {"6", "凤凰卡"}, {"7", "貔貅卡"}, {"8", "应龙卡"}};
    static final String[][] CATEGORIES = {{"1", "数码"}, {"2", "家居"}, {"3", "生活"}};
    /** Goods: id, category id, name, card id, cards needed, has an H5 page. */
    static final Object[][] GOODS = {
            {1, 1, "蓝牙耳机", 1, 2, true}, {2, 1, "蓝牙音箱", 2, 3, false},
            {3, 1, "充电宝", 3, 2, true}, {4, 1, "机械键盘", 6, 2, false},
            {5, 1, "无线鼠标", 4, 3, true}, {6, 1, "运动手环", 7, 2, false},
            {7, 2, "保温杯", 1, 3, false}, {8, 2, "护眼台灯", 5, 2, true}, {9, 2, "抱枕", 2, 2, false},
            {10, 3, "折叠雨伞", 3, 3, false}, {11, 3, "双肩背包", 8, 2, true}, {12, 3, "运动水杯", 4, 2, false}};
    /** The 7 sign-in days' rewards: name, kind (plain, luxury, change), amount. */
    static final Object[][] SIGN_DAYS = {
            {"普通召唤×1", "plain", 1}, {"普通召唤×2", "plain", 2}, {"换卡券×1", "change", 1},
            {"豪华召唤×1", "luxury", 1}, {"普通召唤×3", "plain", 3}, {"换卡券×2", "change", 2},
            {"豪华召唤×2", "luxury", 2}};
    /** Daily tasks in the order the list shows them: id, name, remarks, reward amount, frequency. */
    static final Object[][] TASKS = {
            {"look_video_10", "观看视频", "观看激励视频领取金卡", 1, 5},
            {"every_day_summon_10", "每日召唤", "每天召唤得幸运值", 10, 10},
            {"first_synthesis", "首次合成", "首次合成商品领取换卡券", 1, 1},
            {"sign3day", "签到3天", "累计签到3天得幸运值", 10, 3}};

    /** One user's state; tests may read and set the fields directly. */
    public static class User {
        public String nickname;
        public String avatar;
        public int plainNum = 3;
        public int luxuryNum = 1;
        public int luck;
        public int changeCards = 1;
        /** Cards held: card id -> amount. */
        public final Map<Integer, Integer> cards = new TreeMap<>();
        /** Today's sign-in flags; cleared when the stand-in's date changes. */
        public boolean signed;
        public boolean doubled;
        /** Days signed in the current 7-day round (0-7). */
        public int signDays;
        /** Task id -> progress; the look_video_10 and every_day_summon_10 counts restart each day. */
        public final Map<String, Integer> tasks = new HashMap<>();
        public boolean synthesisReceived;
        /** Card ids drawn by summons, oldest first. */
        public final List<Integer> drawn = new ArrayList<>();
        /** Synthesized goods ids, oldest first (state 1 = success). */
        public final List<Integer> records = new ArrayList<>();
        String day = LocalDate.now().toString();

        User(String id) {
            nickname = "玩家" + id;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private long nextId = 100001;
    private HttpServer server;
    private String base;

    public static GameServer start(int port) {
        GameServer s = new GameServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("GameServer can't listen on port " + port, e);
        }
        s.server.createContext("/", s::handle);
        s.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "GameServer");
            t.setDaemon(true);
            return t;
        }));
        s.server.start();
        s.base = "http://127.0.0.1:" + s.getPort();
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8383);
        System.out.println("GameServer on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void reset() {
        users.clear();
        devices.clear();
        nextId = 100001;
    }

    /** The user with this id, created on first sight as the API does. */
    public synchronized User user(String id) {
        User u = users.computeIfAbsent(id, User::new);
        u.avatar = img("avatar");
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.signed = false;
            u.doubled = false;
            u.tasks.remove("look_video_10");
            u.tasks.remove("every_day_summon_10");
        }
        return u;
    }

    // ---- HTTP plumbing ----

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String name = path.substring(5).replace(".png", "");
                send(ex, 200, "image/png", png(0x404040 + (name.hashCode() * 0x9E3779B1 & 0xBFBFBF)));
                return;
            }
            if (path.startsWith("/h5/goods/")) {
                Object[] g = goods(path.substring(10));
                String html = "<html><body><h1>" + (g == null ? "?" : g[2]) + "</h1></body></html>";
                send(ex, g == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = query(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                p.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Object data;
            int code = OK;
            String msg = "ok";
            try {
                synchronized (this) {
                    data = route(ex.getRequestMethod(), path, p);
                }
            } catch (Refusal r) {
                data = null;
                code = r.code;
                msg = r.getMessage();
            }
            if (data == NOT_FOUND) {
                send(ex, 404, "application/json; charset=utf-8", json(404, "no such path", null));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(code, msg, data));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Object NOT_FOUND = new Object();

    /** A reply that also says "status" beside data (summon/plain/num: PlainNumResult reads it). */
    private static class WithStatus {
        final String status;
        final Object data;

        WithStatus(String status, Object data) {
            this.status = status;
            this.data = data;
        }
    }

    private byte[] json(int code, String msg, Object data) {
        Map<String, Object> m = m("code", code, "msg", msg);
        if (data instanceof WithStatus) {
            m.put("status", ((WithStatus) data).status);
            data = ((WithStatus) data).data;
        }
        m.put("data", data);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    // ---- the API ----

    private Object route(String method, String path, Map<String, String> p) throws Refusal {
        String prefix = "/summon/v1/";
        if (!path.startsWith(prefix)) {
            return NOT_FOUND;
        }
        String r = path.substring(prefix.length());
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        if (get && r.equals("userinfo")) {
            return userInfo(p.get("device_id"));
        }
        String id = p.get("id");
        if (id == null || id.isEmpty()) {
            throw new Refusal(REFUSED, "缺少用户id");
        }
        User u = user(id);
        if (get && r.equals("assets")) {
            return assets(u);
        } else if (post && r.equals("summon/plain/num")) {
            u.plainNum++;
            return new WithStatus("ok", assets(u));
        } else if (post && (r.equals("summon/plain") || r.equals("summon/luxury"))) {
            return summon(u, r.endsWith("plain"));
        } else if (get && r.equals("card/bag")) {
            List<Object> list = new ArrayList<>();
            list.add(card(CHANGE_CARD_ID, u.changeCards));
            for (int cid = 1; cid <= CARDS.length; cid++) {
                list.add(card(cid, u.cards.getOrDefault(cid, 0)));
            }
            return list;
        } else if ("PUT".equals(method) && r.startsWith("card/chanage/")) {
            return change(u, r.substring(13));
        } else if (get && r.equals("sign/today")) {
            return m("sign", u.signed, "doubleX", u.doubled);
        } else if (get && r.equals("sign")) {
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < SIGN_DAYS.length; i++) {
                days.add(m("image", img("sign" + (i + 1)), "prop_name", SIGN_DAYS[i][0], "sign", i < u.signDays));
            }
            return days;
        } else if (post && r.equals("sign")) {
            if (u.signed) {
                throw new Refusal(REFUSED, "今日已签到");
            }
            u.signDays = u.signDays % SIGN_DAYS.length + 1;
            u.signed = true;
            raise(u, "sign3day");
            return signReward(u);
        } else if (post && r.equals("sign/double")) {
            if (!u.signed || u.doubled) {
                throw new Refusal(REFUSED, u.signed ? "今日已翻倍" : "今日未签到");
            }
            u.doubled = true;
            return signReward(u);
        } else if (get && r.equals("task/daily")) {
            return tasks(u);
        } else if (post && r.startsWith("task/daily/")) {
            return report(u, r.substring(11));
        } else if (get && r.equals("goods/category")) {
            List<Object> list = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                list.add(m("category_id", Integer.parseInt(c[0]), "name", c[1]));
            }
            return list;
        } else if (get && r.equals("goods/list")) {
            return goodsList(u, p);
        } else if (get && r.equals("goods/synthesis/logs")) {
            List<Object> list = new ArrayList<>();
            for (int gid : u.records) {
                Object[] g = goods(gid + "");
                list.add(m("goods_id", gid, "goods_name", g[2], "pic", img("goods" + gid), "synthesis_state", 1));
            }
            return list;
        } else if (post && r.startsWith("goods/synthesis/")) {
            return synthesis(u, r.substring(16));
        }
        return NOT_FOUND;
    }

    /** One user per device_id; devices without one (no ANDROID_ID) share the user of "". */
    private Object userInfo(String deviceId) {
        deviceId = deviceId == null ? "" : deviceId;
        String id = devices.get(deviceId);
        if (id == null) {
            id = String.valueOf(nextId++);
            devices.put(deviceId, id);
        }
        User u = user(id);
        return m("id", Long.parseLong(id), "nickname", u.nickname, "avatar", u.avatar);
    }

    private static Map<String, Object> assets(User u) {
        return m("plain_num", u.plainNum, "luxury_num", u.luxuryNum, "luck_num", u.luck);
    }

    private Map<String, Object> card(int cid, int amount) {
        String name = cid == CHANGE_CARD_ID ? "换卡券" : CARDS[cid - 1][1];
        return m("prop_id", cid, "prop_name", name, "image", img("card" + cid), "amount", amount);
    }

    private Object summon(User u, boolean plain) throws Refusal {
        if ((plain ? u.plainNum : u.luxuryNum) <= 0) {
            throw new Refusal(REFUSED, "剩余次数不足");
        }
        int cid;
        if (plain) {
            u.plainNum--;
            u.luck += 1;
            cid = u.drawn.size() % 5 + 1;
        } else {
            u.luxuryNum--;
            u.luck += 3;
            cid = u.drawn.size() % 3 + 6;
        }
        u.drawn.add(cid);
        u.cards.merge(cid, 1, Integer::sum);
        List<Object> list = new ArrayList<>();
        list.add(card(cid, u.cards.get(cid)));
        return list;
    }

    private Object change(User u, String propId) throws Refusal {
        int cid;
        try {
            cid = Integer.parseInt(propId);
        } catch (NumberFormatException e) {
            cid = 0;
        }
        if (cid < 1 || cid > CARDS.length) {
            throw new Refusal(REFUSED, "没有这张卡");
        }
        if (u.changeCards <= 0) {
            throw new Refusal(REFUSED, "没有换卡券");
        }
        u.changeCards--;
        u.cards.merge(cid, 1, Integer::sum);
        List<Object> list = new ArrayList<>();
        list.add(card(cid, u.cards.get(cid)));
        return list;
    }

    private void grant(User u, String kind, int amount) {
        if (kind.equals("plain")) {
            u.plainNum += amount;
        } else if (kind.equals("luxury")) {
            u.luxuryNum += amount;
        } else if (kind.equals("change")) {
            u.changeCards += amount;
        } else {
            u.luck += amount;
        }
    }

    /** Grants the reward of the user's latest signed day and returns it. */
    private Object signReward(User u) {
        Object[] day = SIGN_DAYS[u.signDays - 1];
        grant(u, (String) day[1], (Integer) day[2]);
        List<Object> list = new ArrayList<>();
        list.add(m("image", img("sign" + u.signDays), "prop_name", day[0]));
        return list;
    }

    private static Object[] task(String taskId) {
        for (Object[] t : TASKS) {
            if (t[0].equals(taskId)) {
                return t;
            }
        }
        return null;
    }

    private void raise(User u, String taskId) {
        int freq = (Integer) task(taskId)[4];
        u.tasks.merge(taskId, 1, (a, b) -> Math.min(freq, a + b));
    }

    private Object tasks(User u) {
        List<Object> list = new ArrayList<>();
        for (Object[] t : TASKS) {
            int done = u.tasks.getOrDefault((String) t[0], 0);
            boolean complete = done >= (Integer) t[4];
            list.add(m("task_id", t[0], "task_name", t[1], "image", img("task_" + t[0]), "remarks", t[2],
                    "amount", t[3], "frequency", t[4], "user_frequency", done, "complete", complete,
                    "receive", t[0].equals("first_synthesis") && u.synthesisReceived));
        }
        return list;
    }

    /** Raises a task's progress; first_synthesis is completed by a synthesis and claimed here. */
    private Object report(User u, String taskId) throws Refusal {
        Object[] t = task(taskId);
        if (t == null) {
            throw new Refusal(REFUSED, "没有这个任务");
        }
        boolean complete = u.tasks.getOrDefault(taskId, 0) >= (Integer) t[4];
        if (taskId.equals("first_synthesis")) {
            if (!complete || u.synthesisReceived) {
                throw new Refusal(REFUSED, complete ? "已领取" : "尚未合成");
            }
            u.synthesisReceived = true;
            grant(u, "change", (Integer) t[3]);
        } else {
            raise(u, taskId);
        }
        return tasks(u);
    }

    private static Object[] goods(String goodsId) {
        for (Object[] g : GOODS) {
            if (String.valueOf(g[0]).equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    private Object goodsList(User u, Map<String, String> p) {
        String cat = p.getOrDefault("category_id", "0");
        String wd = p.getOrDefault("wd", "");
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Object> match = new ArrayList<>();
        for (Object[] g : GOODS) {
            if ((cat.isEmpty() || cat.equals("0") || cat.equals(String.valueOf(g[1])))
                    && ((String) g[2]).contains(wd)) {
                int cid = (Integer) g[3];
                int need = (Integer) g[4];
                match.add(m("goods_id", g[0], "goods_name", g[2], "pic", img("goods" + g[0]),
                        "category_id", g[1], "prop_id", cid, "prop_name", CARDS[cid - 1][1],
                        "prop_image", img("card" + cid), "card_num", need,
                        "synthesis", u.cards.getOrDefault(cid, 0) >= need));
            }
        }
        int from = Math.min(match.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(match.size(), from + PAGE_SIZE);
        return m("current_page", page, "per_page", PAGE_SIZE, "total", match.size(),
                "data", new ArrayList<>(match.subList(from, to)));
    }

    private Object synthesis(User u, String goodsId) throws Refusal {
        Object[] g = goods(goodsId);
        if (g == null) {
            throw new Refusal(REFUSED, "没有这个商品");
        }
        int cid = (Integer) g[3];
        int need = (Integer) g[4];
        int held = u.cards.getOrDefault(cid, 0);
        if (held < need) {
            throw new Refusal(REFUSED, "卡片不足");
        }
        u.cards.put(cid, held - need);
        u.records.add((Integer) g[0]);
        u.tasks.put("first_synthesis", 1);
        String h5 = (Boolean) g[5] ? base + "/h5/goods/" + g[0] : "";
        List<Object> props = new ArrayList<>();
        props.add(m("pic", img("goods" + g[0]), "goods_name", g[2], "h5_url", h5));
        return m("props", props);
    }

    // ---- images: a 48x48 PNG of one colour ----

    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
