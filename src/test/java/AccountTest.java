/*
 * Drives the account screens through Phone and checks what is posted, what is shown, and what the
 * "preferences" record store keeps. Each test begins with Phone.midlet(), which returns to the
 * main menu and clears the recorded requests and the queued replies.
 */
import javax.microedition.lcdui.List;
import org.microemu.MIDletBridge;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest {

    @Test
    public void editAccountAndSaveKeepTheAccountInItsSlot() throws Exception {
        MagicSMS m = Phone.midlet();
        // Service 2 is the MobiFone entry of the main menu, and slot 3 is the fourth entry of its
        // list, which then shows the saved user name.
        Phone.account(2, 3, "cuong", "pw4");
        List mobifone = (List) m.display.getCurrent();
        assertEquals("MobiFone", mobifone.getTitle());
        assertEquals("cuong", mobifone.getString(3));
        // A new Preferences loads from the record store, so these asserts show that Save wrote the
        // store and not only memory; slot 3 is kept under mb4 and mbp4.
        Preferences saved = new Preferences("preferences");
        assertEquals("cuong", saved.get("mb4"));
        assertEquals("pw4", saved.get("mbp4"));
    }

    @Test
    public void checkAccountShowsTheQuotaAndKeepsItAsTheLastReport() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(2, 4, "dung", "pw5");
        Phone.compose(2, 4, "");
        Phone.reply("<quota>7</quota><info>Xin chào</info>");
        Phone.press(m.checkCommand);
        Phone.shown(m.ResultForm);
        assertEquals("&com=check&service=2&username=dung&password=pw5&cookies=&ntv=1&ver=20101001", Phone.bodies.get(0));
        String report = Phone.text();
        assertTrue(report, report.startsWith("\nYou have 7 free\nTime:"));
        assertTrue(report, report.endsWith("\nInformation: Xin chào"));
        assertEquals(report, new Preferences("preferences").get("magicSMSlaststatus"));
        Phone.compose(2, 4, "");
        assertEquals(report, m.statusLabel.getText());

        Phone.compose(2, 9, "");
        Phone.press(m.checkCommand);
        assertEquals("Invalid Account or Password!!!", Phone.error());
    }

    @Test
    public void aServerErrorAfterAReplyShowsTheErrorAndNotTheOldReply() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(2, 5, "giang", "pw6");
        Phone.reply("<quota>5</quota><info>first reply</info>");
        // Only the last queued reply repeats, so the first Check gets the quota reply and the
        // second gets the 500.
        Phone.reply(500, "text/plain", new byte[0]);
        for (int i = 0; i < 2; i++) {
            Phone.compose(2, 5, "");
            Phone.press(m.checkCommand);
            Phone.shown(m.ResultForm);
        }
        assertTrue(Phone.text(), Phone.text().startsWith("Error: 500"));
    }

    @Test
    public void anAccountReadBackAtAStartWithoutAPasswordIsNotPosted() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(1, 2, "minh", "");
        // A second MagicSMS is built as at a new start of the app; its vn3 and vnp3 replace those
        // of m, and the bridge is set back to m so the screens stay on it.
        MagicSMS started = new MagicSMS();
        MIDletBridge.setCurrentMIDlet(m);
        m.vn3 = started.vn3;
        m.vnp3 = started.vnp3;
        Phone.compose(1, 2, "0912333444");
        Phone.press(m.sendCommand);
        assertEquals("Invalid Account or Password.!!", Phone.error());
        Phone.compose(1, 2, "");
        Phone.press(m.checkCommand);
        assertEquals("Invalid Account or Password!!!", Phone.error());
        // The pause gives any fetcher thread time to reach the server before the check that
        // nothing was posted.
        Thread.sleep(300);
        assertTrue(Phone.bodies.isEmpty());
    }
}
