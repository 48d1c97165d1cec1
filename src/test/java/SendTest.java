/*
 * Checks sending: the posted form with each field URL-encoded, the result shown, the checks made
 * before anything is posted, and the message counter.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendTest {

    @Test
    public void sendFromASavedAccountPostsTheMessageAndShowsTheResult() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(1, 0, "an nguyen", "p&ss");
        Phone.compose(1, 0, "0912345678");
        m.acode.setString("Xin chào");
        Phone.reply("<quota>9</quota><info>Sent to 0912345678</info>");
        Phone.press(m.sendCommand);
        Phone.shown(m.ResultForm);
        // The space in the user name becomes + and the & in the password becomes %26, so it cannot
        // split the form; content holds the UTF-8 bytes of à.
        assertEquals("&com=send&service=1&username=an+nguyen&password=p%26ss&phone=0912345678"
                + "&content=Xin+ch%C3%A0o&cookies=&ntv=1&ver=20101001", Phone.bodies.get(0));
        assertTrue(Phone.text(), Phone.text().contains("You have 9 free"));
        assertTrue(Phone.text(), Phone.text().contains("Information: Sent to 0912345678"));
        // near1 holds the number just sent to, which heads the used numbers list.
        assertEquals("0912345678", m.near1);
    }

    @Test
    public void anEmptySlotOrAShortNumberShowsItsErrorAndPostsNothing() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.compose(1, 9, "0912345678");
        Phone.press(m.sendCommand);
        // Slot 9 holds no account, so Send stops with this error and posts nothing.
        assertEquals("Invalid Account or Password.!!", Phone.error());

        Phone.account(1, 1, "binh", "secret");
        Phone.compose(1, 1, "09");
        Phone.press(m.sendCommand);
        // A two-digit recipient is refused before any post.
        assertEquals("Unknow Number", Phone.error());
        Thread.sleep(300);
        assertTrue(Phone.bodies.isEmpty());
    }

    @Test
    public void theCounterFollowsTheMessageAsItChanges() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.compose(1, 1, "0912345678");
        m.acode.setString("abc");
        // notifyStateChanged calls the form's item listener as typing would; 3 characters leave 97
        // of 100.
        m.acode.notifyStateChanged();
        assertEquals("SMS(97/100):", m.acode.getLabel());
    }
}
