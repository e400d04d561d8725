// Stands in for the ads server (https://ads.fenranex.org/api): answers /ads/banner, /ads/native and
// /ads/interstitial with the one ad it holds, records every form posted to it (/ads/track,
// /referrer/register included) and serves the ad's images. Run: java AdsServer.java [port]
package stubs.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class AdsServer {
    public record Post(String path, Map<String, String> form) {}

    /** The ad every ad request gets; tests may change or remove its fields. */
    public final Map<String, Object> ad = new LinkedHashMap<>();
    public final List<Post> posts = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final byte[] image;

    public AdsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, Color.ORANGE.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        image = png.toByteArray();
        ad.put("adId", "ad-1");
        ad.put("title", "Test app");
        ad.put("description", "A test ad");
        ad.put("ctaTitle", "Install");
        ad.put("directUrl", "market://details?id=org.example.ad");
        ad.put("imageUrl", url() + "/images/logo.png");
        ad.put("previewUrl", url() + "/images/preview.png");
        ad.put("ctaImageUrl", url() + "/images/cta.png");
        ad.put("previewWith", 64);
        ad.put("previewHeight", 64);
        ad.put("bannerDetailLine1", "Free");
        ad.put("bannerDetailLine2", "4.5 stars");
        ad.put("logoHasAlpha", false);
        ad.put("isApp", true);
    }

    public AdsServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the SDK's Ads.Builder().server(...). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Map<String, String>> posts(String path) {
        return posts.stream().filter(p -> p.path().equals(path)).map(Post::form).collect(Collectors.toList());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = null;
        if (path.startsWith("/images/")) {
            reply(exchange, 200, "image/png", image);
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.add(new Post(path, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
            body = switch (path) {
                case "/ads/banner", "/ads/interstitial" -> json(ad);
                case "/ads/native" -> "[" + json(ad) + "]";
                case "/ads/track", "/referrer/register" -> "{}";
                default -> null;
            };
        }
        if (body == null) reply(exchange, 404, "text/plain", new byte[0]);
        else reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static String json(Map<String, Object> map) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        map.forEach((k, v) -> json.add(quote(k) + ":" + (v instanceof String s ? quote(s) : String.valueOf(v))));
        return json.toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        AdsServer server = new AdsServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(server.url());
    }
}
