/*
 * Runs Fetcher on its own thread against the local server and checks the posted body and the
 * result screen.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FetcherTest {

    @Test
    public void postsTheBodyWithNtvAndVerAndShowsTheMagicSmsFieldComposed() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.press(m.optCommand);
        Phone.press(m.saveCommand);
        // The MagicSMS field is sent with combining marks, and the result shows it in precomposed
        // letters, as DecomposeUnicode joins them.
        Phone.reply("<MagicSMS>Tie\u0302\u0301ng Vie\u0323\u0302t</MagicSMS><quota>4</quota>");
        new Thread(new Fetcher(Phone.url(), "&com=news", m)).start();
        Phone.shown(m.ResultForm);
        assertEquals("&com=news&ntv=1&ver=20101001", Phone.bodies.get(0));
        assertEquals("Tiếng Việt", Phone.text());
    }

    @Test
    public void aReplyOtherThan200ShowsTheError() throws Exception {
        MagicSMS m = Phone.midlet();
        // For a 503 with an empty body, the result text begins with the status.
        Phone.reply(503, "text/plain", new byte[0]);
        new Thread(new Fetcher(Phone.url(), "&com=news", m)).start();
        Phone.shown(m.ResultForm);
        assertTrue(Phone.text(), Phone.text().startsWith("Error: 503"));
    }
}
