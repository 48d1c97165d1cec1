/*
 * Checks the compose helpers: the list of recently used numbers and the signature that new
 * messages get according to its option.
 */
import javax.microedition.lcdui.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ComposeTest {

    @Test
    public void usedNumbersListTheLastNumberFirstAndPickingOneFillsTheRecipient() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(4, 0, "giang", "pw");
        // The single reply is also the last one, so it answers both sends.
        Phone.reply("<quota>3</quota><info>Sent</info>");
        for (String number : new String[] {"0911111111", "0922222222"}) {
            Phone.compose(4, 0, number);
            Phone.press(m.sendCommand);
            Phone.shown(m.ResultForm);
        }
        Phone.compose(4, 0, "");
        // The used numbers list shows the newest first, so picking entry 1 chooses the older
        // number.
        Phone.press(m.nearCommand);
        List numbers = (List) m.display.getCurrent();
        assertEquals("0922222222", numbers.getString(0));
        assertEquals("0911111111", numbers.getString(1));
        Phone.pick(1);
        assertEquals(m.inputForm, m.display.getCurrent());
        assertEquals("0911111111", m.input.getString());
    }

    @Test
    public void theSignatureIsAddedAsItsOptionSays() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.press(m.signCommand);
        m.input.setString("-- Hoa");
        Phone.press(m.saveCommand);
        Phone.account(4, 1, "hoa", "pw");
        Phone.compose(4, 1, "");
        // With the signature choice at 0, a fresh compose starts with a newline and the signature,
        // and Clear brings the signature back rather than emptying the field.
        assertEquals("\n-- Hoa", m.acode.getString());
        m.acode.setString("hi");
        Phone.press(m.clearCommand);
        assertEquals("\n-- Hoa", m.acode.getString());

        // Choice 1 stops the automatic signature; insertCommand adds it on demand, and Clear then
        // empties the field.
        Phone.option(2, 1);
        Phone.compose(4, 1, "");
        assertEquals("", m.acode.getString());
        Phone.press(m.insertCommand);
        assertEquals("\n-- Hoa", m.acode.getString());
        Phone.press(m.clearCommand);
        assertEquals("", m.acode.getString());
        // Choice 0 is restored because the midlet is shared by later tests.
        Phone.option(2, 0);
    }
}
