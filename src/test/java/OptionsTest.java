/*
 * Checks that the Options form changes the running midlet: the language choice relabels commands
 * and titles, and the server address decides where posts go.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OptionsTest {

    @Test
    public void tiengVietGivesTheVietnameseCommandsAndTitles() throws Exception {
        MagicSMS m = Phone.midlet();
        // The finally block brings English back whatever fails, because later tests on the shared
        // midlet expect English labels.
        try {
            Phone.option(0, 1);
            assertEquals(m.menu, m.display.getCurrent());
            assertEquals("Thoat", m.exitCommand.getLabel());
            assertEquals("Tuy chon", m.optCommand.getLabel());
            assertEquals("Ket qua", m.ResultForm.getTitle());
            Phone.press(m.optCommand);
            assertEquals("Tuy chon", m.display.getCurrent().getTitle());
        } finally {
            Phone.option(0, 0);
        }
        assertEquals("Exit", m.exitCommand.getLabel());
    }

    @Test
    public void anOtherServerIsWhereTheNextRequestGoes() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.press(m.optCommand);
        // Phone.midlet() sets server back to the local root on its next call, so this address does
        // not carry into other tests.
        m.input.setString(Phone.url() + "other/");
        Phone.press(m.saveCommand);
        assertEquals(Phone.url() + "other/", new Preferences("preferences").get("magicServer"));
        Phone.account(5, 0, "khanh", "pw");
        Phone.compose(5, 0, "");
        Phone.reply("<quota>1</quota>");
        Phone.press(m.checkCommand);
        Phone.shown(m.ResultForm);
        // The local server's root context takes every path, so the request is recorded under
        // /other/.
        assertEquals("/other/", Phone.paths.get(0));
    }
}
