// Stand-in for the app's backend, which can't be had: the fixed web pages the app opens, and the carousel.
package com.norvavan.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Served to GET: the static pages the app opens in its WebView from fixed hosts
 * ((test-)storage.example, guide(-test).example, api.md 1.5), by path only:
 * /file/static/registration_clause.html, /file/static/service_guarantee.html,
 * /file/static/novice_guide.html. Also /device/carousel/return (api.md #27, no caller in the app):
 * the server's built-in banners, each an image served here and a link to one of those pages.
 */
final class StaticContent {
    static final String HTML = "text/html; charset=utf-8";

    private record Banner(String id, String title, String imagePath, String linkPath) {
    }

    private final List<Banner> banners = List.of(
            new Banner("1", "Service guarantee", "/file/static/banner/1.png", "/file/static/service_guarantee.html"),
            new Banner("2", "Novice guide", "/file/static/banner/2.png", "/file/static/novice_guide.html"));
    private BackendServer server;

    void register(BackendServer server) {
        this.server = server;
        server.serve("/file/static/registration_clause.html", HTML, page("User registration agreement",
                "<p>By registering an account you agree to use the app and the locks bound to it lawfully,"
                        + " to keep your password and verification codes to yourself, and to add only locks"
                        + " you are entitled to manage.</p>"
                        + "<p>Your phone number, profile and lock records are stored to provide the service"
                        + " and are not shared with third parties except as required by law.</p>"));
        server.serve("/file/static/service_guarantee.html", HTML, page("Service guarantee",
                "<p>Every lock comes with a one-year warranty from the date of purchase.</p>"
                        + "<p>Within the warranty, faults not caused by misuse are repaired or the lock is"
                        + " replaced free of charge. Contact customer service through Feedback in the app.</p>"));
        server.serve("/file/static/novice_guide.html", HTML, page("Novice guide",
                "<ol><li>Add the lock: tap + on the home screen and follow the steps near the lock.</li>"
                        + "<li>Add users: open the lock, then User management.</li>"
                        + "<li>Add fingerprints and cards for each user from the user's page.</li>"
                        + "<li>Unlock with the phone: tap the lock button on the home screen.</li></ol>"));
        Color[] colors = {new Color(0x2F80ED), new Color(0x27AE60)};
        for (int i = 0; i < banners.size(); i++) {
            server.serve(banners.get(i).imagePath(), "image/png", png(720, 300, colors[i % colors.length]));
        }
        server.open("/device/carousel/return", this::carousel);
    }

    /** /device/carousel/return: List&lt;CarouselFigure&gt; (the app reads no field of it). */
    private Object carousel(Call call) {
        List<Map<String, Object>> figures = new ArrayList<>();
        for (Banner banner : banners) {
            Map<String, Object> figure = new LinkedHashMap<>();
            figure.put("id", banner.id());
            figure.put("title", banner.title());
            figure.put("imageUrl", Uploads.url(server, call, banner.imagePath()));
            figure.put("link", Uploads.url(server, call, banner.linkPath()));
            figures.add(figure);
        }
        return figures;
    }

    /** A small UTF-8 HTML page. */
    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body><h1>" + title + "</h1>\n" + body + "\n</body></html>\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A plain PNG of one colour with a lighter disc, for icons and banners. */
    static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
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
}
