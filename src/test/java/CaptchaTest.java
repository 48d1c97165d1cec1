/*
 * Covers the captcha round trip. A check reply that asks for a captcha makes the app fetch the
 * picture with the returned cookie, and typing the code repeats the check with captcha and cookies
 * fields. A refused picture ends on the error result instead.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CaptchaTest {

    @Test
    public void aCaptchaReplyFetchesThePictureAndTheCodeRepeatsTheRequest() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(3, 0, "em", "pw");
        Phone.compose(3, 0, "0912345678");
        // Three replies are taken in turn: the captcha request, the PNG picture, and the quota
        // reply for the repeated check.
        Phone.reply("<captcha>true</captcha><cookies>4f2a</cookies>");
        Phone.reply(200, "image/png", MagicSMS.class.getResourceAsStream("/sms.png").readAllBytes());
        Phone.reply("<quota>5</quota>");
        Phone.press(m.checkCommand);
        // The picture request runs on another thread, so the test polls until the captcha form is
        // current and currentMenu reads captcha.
        Phone.waitFor(() -> m.display.getCurrent() == m.captchaform && "captcha".equals(m.currentMenu));
        // Body 1 is the second post, which is the picture request; body 0 was the first check.
        assertEquals("&com=captcha&service=3&cookies=4f2a", Phone.bodies.get(1));
        assertNotNull(((ImageItem) ((Form) m.display.getCurrent()).get(0)).getImage());

        m.captcha.setString("1234");
        Phone.press(m.sendCommand);
        Phone.shown(m.ResultForm);
        assertEquals("&com=check&service=3&username=em&password=pw&captcha=1234&cookies=4f2a&ntv=1&ver=20101001",
                Phone.bodies.get(2));
    }

    @Test
    public void aRefusedCaptchaPictureShowsTheErrorAndNoCaptchaForm() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.account(3, 1, "em", "pw");
        Phone.compose(3, 1, "");
        Phone.reply("<captcha>true</captcha><cookies>4f2b</cookies>");
        Phone.reply(404, "text/plain", new byte[0]);
        Phone.press(m.checkCommand);
        Phone.shown(m.ResultForm);
        assertTrue(Phone.text(), Phone.text().startsWith("Error: 404"));
    }
}
