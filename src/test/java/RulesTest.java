/*
 * Unit tests of Preferences, getinfo, urlencode and DecomposeUnicode, each called directly without
 * the screens.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RulesTest {

    @Test
    public void preferencesSavedAreReadBackByANewPreferences() throws Exception {
        // Preferences needs a record store, which the emulator started by Phone.midlet() keeps in
        // memory.
        Phone.midlet();
        Preferences first = new Preferences("rules");
        first.put("sign", "Tiếng Việt");
        first.put("ntv", "1");
        first.save();
        // The second save replaces the first record, so the new Preferences reads ntv as 0.
        first.put("ntv", "0");
        first.save();
        Preferences second = new Preferences("rules");
        assertEquals("Tiếng Việt", second.get("sign"));
        assertEquals("0", second.get("ntv"));
        assertNull(second.get("dur"));
    }

    @Test
    public void getinfoReadsOneFieldAndNullWhereItIsMissing() {
        getinfo get = new getinfo();
        String text = "<quota>9</quota><info>Sent to 0912345678</info>";
        assertEquals("9", get.value("quota", text));
        assertEquals("Sent to 0912345678", get.value("info", text));
        assertNull(get.value("captcha", text));
        // An opening tag with no closing tag gives null, not the rest of the text.
        assertNull(get.value("info", "<info>no end"));
        assertNull(get.value("info", null));
    }

    @Test
    public void urlencodeKeepsTheSafeCharactersAndEncodesTheUtf8BytesOfTheRest() {
        urlencode url = new urlencode();
        // The letter à is the two UTF-8 bytes C3 and A0, each written as %XX, and the space
        // becomes +.
        assertEquals("Xin+ch%C3%A0o", url.encode("Xin chào"));
        assertEquals("a-b_c.d*e", url.encode("a-b_c.d*e"));
        // Plus and percent are encoded too, so a decoder does not read them as a space or an
        // escape.
        assertEquals("%26%3D%2B%25%2F%3F%0A", url.encode("&=+%/?\n"));
        assertEquals("%E1%BB%87", url.encode("ệ"));
    }

    @Test
    public void decomposeUnicodeJoinsTheMarksInEitherOrderAndCase() {
        DecomposeUnicode d = new DecomposeUnicode();
        assertEquals("Tiếng Việt", d.getUnicodeComposeString("Tie\u0302\u0301ng Vie\u0323\u0302t"));
        assertEquals("Tiếng Việt", d.getUnicodeComposeString("Tie\u0301\u0302ng Vie\u0302\u0323t"));
        // O with hook above and then horn gives Ở: the hook sets tone 4, and the horn moves the
        // row to Ơ, so a tone may come before the modifier.
        assertEquals("ĐƯỜNG ĂN Ở", d.getUnicodeComposeString("ĐU\u031BO\u031B\u0300NG A\u0306N O\u0309\u031B"));
        // Đ and đ have no row in LETTERS, so they pass through unchanged.
        assertEquals("plain text, đ", d.getUnicodeComposeString("plain text, đ"));
    }
}
