/*
 * Test helper: starts MagicSMS once for the whole test run the way the emulator does, and serves
 * the replies of a small HTTP server on this machine in the server's <key>value</key> format.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

class Phone {

    private static MagicSMS midlet;
    private static HttpServer server;
    /** The paths and bodies the server was sent, oldest first. */
    static final List<String> paths = new Vector<>();
    static final List<String> bodies = new Vector<>();
    /** The replies, each {status, content type, body}, taken in turn; the last one stays. */
    static final List<Object[]> replies = new Vector<>();

    static synchronized MagicSMS midlet() throws Exception {
        if (midlet == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MagicSMS"});
            waitFor(() -> MIDletBridge.getCurrentMIDlet() != null);
            midlet = (MagicSMS) MIDletBridge.getCurrentMIDlet();
            waitFor(() -> midlet.display != null);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                paths.add(exchange.getRequestURI().getPath());
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                try {
                    // A real network answers after the progress screen is up, which the fetchers
                    // check before they show their result.
                    waitFor(() -> midlet.connectForm.isShown());
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
                Object[] reply = replies.size() > 1 ? replies.remove(0) : replies.get(0);
                byte[] out = (byte[]) reply[2];
                exchange.getResponseHeaders().set("Content-Type", (String) reply[1]);
                exchange.sendResponseHeaders((Integer) reply[0], out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
        }
        midlet.server = url();
        press(midlet.BackMenuCommand);
        paths.clear();
        bodies.clear();
        replies.clear();
        return midlet;
    }

    static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a reply in the server's text format. */
    static void reply(String text) throws Exception {
        reply(200, "text/plain; charset=UTF-8", text.getBytes("UTF-8"));
    }

    static void reply(int status, String type, byte[] body) {
        replies.add(new Object[] {status, type, body});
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

    /** Presses the command on the current screen, and waits for the screen it sets. */
    static void press(javax.microedition.lcdui.Command command) throws InterruptedException {
        midlet.commandAction(command, midlet.display.getCurrent());
        settle();
    }

    /** Picks entry index of the current list. */
    static void pick(int index) throws InterruptedException {
        ((javax.microedition.lcdui.List) midlet.display.getCurrent()).setSelectedIndex(index, true);
        press(javax.microedition.lcdui.List.SELECT_COMMAND);
    }

    /** Waits until the display has made current what was set before, since it does so in turn. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(done::countDown);
        assertTrue("timed out", done.await(10, TimeUnit.SECONDS));
    }

    /** From the main menu, saves user and password in a slot of a service through Edit Account and Save. */
    static void account(int service, int slot, String user, String password) throws Exception {
        press(midlet.BackMenuCommand);
        pick(service);
        ((javax.microedition.lcdui.List) midlet.display.getCurrent()).setSelectedIndex(slot, true);
        press(midlet.editCommand);
        midlet.input.setString(user);
        midlet.acode.setString(password);
        press(midlet.saveCommand);
    }

    /** From the main menu, opens the compose form on a slot of a service, with the recipient typed. */
    static void compose(int service, int slot, String recipient) throws Exception {
        press(midlet.BackMenuCommand);
        pick(service);
        pick(slot);
        midlet.input.setString(recipient);
    }

    /** Checks that the error screen is current and returns its text. */
    static String error() {
        assertEquals("Error", midlet.display.getCurrent().getTitle());
        return text();
    }

    /** From the main menu, Options: picks a choice of an item (0 language, 2 signature), and Save. */
    static void option(int item, int choice) throws InterruptedException {
        press(midlet.BackMenuCommand);
        press(midlet.optCommand);
        ((javax.microedition.lcdui.ChoiceGroup) midlet.inputForm.get(item)).setSelectedIndex(choice, true);
        press(midlet.saveCommand);
    }
}
