/*
 * Test helper: starts MagicSMS once for the whole test run the way the emulator does, and serves
 * the replies of a small HTTP server on this machine in the server's <key>value</key> format.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

class Phone {

    private static MagicSMS midlet;
    private static HttpServer server;
    /** The bodies the server was sent, oldest first. */
    static final List<String> bodies = new Vector<>();
    static volatile int status = 200;
    static volatile String type = "text/plain; charset=UTF-8";
    static volatile byte[] reply = new byte[0];

    static synchronized MagicSMS midlet() throws Exception {
        if (midlet == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MagicSMS"});
            waitFor(() -> MIDletBridge.getCurrentMIDlet() != null);
            midlet = (MagicSMS) MIDletBridge.getCurrentMIDlet();
            waitFor(() -> midlet.display != null);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int b; (b = in.read()) != -1;) {
                    body.write(b);
                }
                bodies.add(body.toString("UTF-8"));
                byte[] out = reply;
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
        }
        midlet.server = url();
        midlet.commandAction(midlet.BackMenuCommand, midlet.display.getCurrent());
        shown(midlet.menu);
        bodies.clear();
        status = 200;
        return midlet;
    }

    static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void reply(String text) throws Exception {
        type = "text/plain; charset=UTF-8";
        reply = text.getBytes("UTF-8");
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the screen to become current. */
    static void shown(Displayable screen) throws InterruptedException {
        waitFor(() -> midlet.display.getCurrent() == screen);
    }

    /** The text of the first StringItem of the current form, as the user reads it. */
    static String text() {
        return ((StringItem) ((Form) midlet.display.getCurrent()).get(0)).getText();
    }

    /** Presses the command on the current screen. */
    static void press(javax.microedition.lcdui.Command command) {
        midlet.commandAction(command, midlet.display.getCurrent());
    }

    /** Picks entry index of the current list. */
    static void pick(int index) {
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) midlet.display.getCurrent();
        list.setSelectedIndex(index, true);
        midlet.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
    }
}
