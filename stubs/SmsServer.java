/*
 * A stand-in for the MagicSMS server, for trying the app on this machine. The real server sends
 * free SMS through the carriers' web sites; this one delivers no SMS but prints each message it
 * accepts. It keeps each captcha session under a cookie, and the free messages left on each
 * account, in memory, and answers in the <key>value</key> text that the app reads.
 *
 * Start: java stubs/SmsServer.java 8080    (then, in the app, Options, "Other server:"
 * http://localhost:8080/, Save)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class SmsServer {

    static final int FREE_MESSAGES = 10;
    static final SecureRandom random = new SecureRandom();
    /** The captcha code of each session, by cookie. */
    static final Map<String, String> codes = new HashMap<>();
    /** The cookies of the sessions whose captcha was answered. */
    static final Map<String, Boolean> trusted = new HashMap<>();
    /** Free messages left, by service and user name. */
    static final Map<String, Integer> quotas = new HashMap<>();

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SmsServer::handle);
        server.start();
        System.out.println("MagicSMS stand-in server on http://localhost:" + port + "/");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String com = form.getOrDefault("com", "");
        String cookie = form.getOrDefault("cookies", "");
        if (com.equals("captcha")) {
            String code = codes.get(cookie);
            if (code == null) {
                send(exchange, 404, "text/plain", "Unknown session".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", picture(code));
            }
            return;
        }
        if (!com.equals("check") && !com.equals("send")) {
            send(exchange, 400, "text/plain", ("Unknown command " + com).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!trusted.containsKey(cookie)) {
            String captcha = form.get("captcha");
            if (captcha == null || !captcha.equals(codes.get(cookie))) {
                cookie = Long.toHexString(random.nextLong());
                codes.put(cookie, String.valueOf(1000 + random.nextInt(9000)));
                reply(exchange, "Please type the captcha", "<captcha>true</captcha><cookies>" + cookie + "</cookies>");
                return;
            }
            trusted.put(cookie, Boolean.TRUE);
        }
        String service = form.getOrDefault("service", "");
        String user = form.getOrDefault("username", "");
        String account = service + "/" + user;
        int quota = quotas.getOrDefault(account, FREE_MESSAGES);
        if (com.equals("check")) {
            reply(exchange, user + " has " + quota + " free messages", "<quota>" + quota + "</quota>");
        } else if (quota == 0) {
            String news = "No free messages left for " + user;
            reply(exchange, news, "<quota>0</quota><info>" + news + "</info>");
        } else {
            String phone = form.getOrDefault("phone", "");
            quotas.put(account, --quota);
            System.out.println("SMS service " + service + " from " + user + " to " + phone + ": " + form.get("content"));
            String news = "Sent to " + phone;
            reply(exchange, news, "<quota>" + quota + "</quota><info>" + news + "</info>");
        }
    }

    /** Answers the fields, with the same news in one line in the MagicSMS field. */
    static void reply(HttpExchange exchange, String news, String fields) throws IOException {
        String text = "<MagicSMS>" + news + "</MagicSMS>" + fields;
        send(exchange, 200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG picture of the code. */
    static byte[] picture(String code) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 16, 29);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
