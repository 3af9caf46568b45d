// Stands in for the ad server that the ad SDK com.lansator.dfsdk talks to (ApiControl): a plain
// HTTP server on 127.0.0.1 with a few ad positions, keeping in memory what it is sent.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The API (see ApiControl):
 * <ul>
 * <li>GET /api/ad?app_id&amp;channel&amp;pos_id&amp;history: {"code":200,"data":{"trans_id",
 * "creative"}} with a new trans_id each time, 201 for a position with no ad, 202 for an unknown
 * position (history, the ids of creatives already shown, is not used: a position has one ad).</li>
 * <li>POST /api/point, /api/local_tag, /api/reward (JSON): kept, read back with points(),
 * localTags(), rewards().</li>
 * <li>GET /media/NAME.png: the creatives' images, drawn here.</li>
 * </ul>
 * Positions: "splash_01" (space type 1), "banner_01" and "pop_01" (2), "video_01" (3), "empty_01"
 * (2, no ad). GET /media/video_4.mp4 is the video ad's clip: 10 s of one colour, stored beside
 * this file.
 */
public class AdServer {

    /** One ad, as the SDK's model.Creative reads it. */
    public static class Creative {
        public long id;
        public long space_type_id;
        public String app_name;
        public String desc;
        public String app_desc;
        public String app_icon;
        public String image_url;
        public String btn_text;
        public String video_url;
        public double video_reward_time;
    }

    public static class Point {
        public String app_id;
        public String channel;
        public boolean debug;
        public String event;
        public long time;
        public String pos_id;
        public String trans_id;
        public Long creative_id;
    }

    public static class LocalTag {
        public String app_id;
        public List<String> pages;
    }

    public static class Reward {
        public String app_id;
        public String trans_id;
        public String time;
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final String base;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Creative> positions = new LinkedHashMap<>();
    private final List<Point> points = new ArrayList<>();
    private final List<LocalTag> localTags = new ArrayList<>();
    private final List<Reward> rewards = new ArrayList<>();

    private AdServer(HttpServer server) {
        this.server = server;
        this.base = "http://127.0.0.1:" + getPort();
        images.put("icon.png", png(96, 96, new Color(0x33, 0x66, 0xCC)));
        images.put("splash.png", png(180, 320, new Color(0xFF, 0x8A, 0x00)));
        images.put("banner.png", png(320, 180, new Color(0x2E, 0x9E, 0x5B)));
        images.put("cover.png", png(180, 320, new Color(0x6A, 0x3F, 0xB5)));
        reset();
        server.createContext("/api/ad", this::ad);
        server.createContext("/api/point", exchange -> keep(exchange, points, Point.class));
        server.createContext("/api/local_tag", exchange -> keep(exchange, localTags, LocalTag.class));
        server.createContext("/api/reward", exchange -> keep(exchange, rewards, Reward.class));
        server.createContext("/media/", this::media);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static AdServer start(int port) {
        try {
            return new AdServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops what was sent and puts the positions back as they were at start. */
    public synchronized void reset() {
        points.clear();
        localTags.clear();
        rewards.clear();
        positions.clear();
        positions.put("splash_01", creative(1, 1, "开屏应用", "splash.png"));
        positions.put("banner_01", creative(2, 2, "横幅应用", "banner.png"));
        positions.put("pop_01", creative(3, 2, "插屏应用", "banner.png"));
        Creative video = creative(4, 3, "视频应用", "cover.png");
        video.video_url = base + "/media/video_4.mp4";
        video.video_reward_time = 0.5;
        positions.put("video_01", video);
        positions.put("empty_01", null);
    }

    /** The ad of a position (null for an unknown one or one with no ad); changes show in later replies. */
    public synchronized Creative creative(String posId) {
        return positions.get(posId);
    }

    public synchronized List<Point> points() {
        return new ArrayList<>(points);
    }

    public synchronized List<LocalTag> localTags() {
        return new ArrayList<>(localTags);
    }

    public synchronized List<Reward> rewards() {
        return new ArrayList<>(rewards);
    }

    private Creative creative(long id, long spaceType, String appName, String image) {
        Creative creative = new Creative();
        creative.id = id;
        creative.space_type_id = spaceType;
        creative.app_name = appName;
        creative.desc = appName + "：一句广告语";
        creative.app_desc = appName + "的简介";
        creative.app_icon = base + "/media/icon.png";
        creative.image_url = base + "/media/" + image;
        creative.btn_text = "";
        return creative;
    }

    private void ad(HttpExchange exchange) throws IOException {
        String posId = query(exchange.getRequestURI().getRawQuery()).get("pos_id");
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            if (!positions.containsKey(posId)) {
                reply.put("code", 202);
                reply.put("msg", "广告位不存在");
            } else if (positions.get(posId) == null) {
                reply.put("code", 201);
                reply.put("msg", "暂无广告");
            } else {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("trans_id", UUID.randomUUID().toString());
                data.put("creative", positions.get(posId));
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.put("data", data);
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private <T> void keep(HttpExchange exchange, List<T> list, Class<T> type) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        T item = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), type);
        synchronized (this) {
            list.add(item);
        }
        send(exchange, 200, "application/json; charset=utf-8", "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        if (name.equals("video_4.mp4")) {
            try (InputStream clip = AdServer.class.getResourceAsStream(name)) {
                send(exchange, 200, "video/mp4", clip.readAllBytes());
            }
            return;
        }
        byte[] image = images.get(name);
        if (image == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/png", image);
        }
    }

    /** The pairs of a query or form body; a pair without a key or '=' is left out. */
    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of one colour with a lighter disc in the middle. */
    private static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.brighter());
        int d = Math.min(width, height) / 2;
        g.fillOval((width - d) / 2, (height - d) / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Runs alone: {@code AdServer [port]} (default 8091, the SDK's default address). */
    public static void main(String[] args) {
        AdServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("ad server on http://127.0.0.1:" + server.getPort());
    }
}
