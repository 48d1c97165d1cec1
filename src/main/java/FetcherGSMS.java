/*
 * Sends a form-encoded POST and uses the server's reply either to start a captcha fetch or to show
 * and save a status summary on the MagicSMS midlet. start runs this object on a new thread, and
 * that thread's run calls getcookie. getcookie shows connectForm, writes the body with ntv and ver
 * appended and reads the reply into midlet.str as UTF-8 text. It then looks up the captcha,
 * cookies, quota and info keys in that text through _get.value. If captcha is "true", the cookie
 * is stored on the midlet and getcaptcha starts a FetcherCaptcha. Otherwise a summary of quota,
 * time and info is shown on ResultForm, the device vibrates, and the last status and cookie are
 * saved to mPreferences.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStoreException;

public class FetcherGSMS implements Runnable {

    private String url;
    private String info;
    private String datagsms;
    private MagicSMS midlet;
    DecomposeUnicode _converter = new DecomposeUnicode();
    getinfo _get = new getinfo();
    private String checkcaptcha;
    private String cookie;
    /**
     * Holds the Date.toString text of the reply time that goes into info.
     */
    String last;

    public FetcherGSMS(String url, String datagsms, MagicSMS midlet) {
        this.url = url;

        this.midlet = midlet;

        // ntv and ver are taken once, at construction. getcaptcha later replaces datagsms
        // entirely, so the captcha request carries neither of them.
        this.datagsms = datagsms + "&ntv=" + midlet.ntv + "&ver=" + midlet.ver;
    }

    public void run() {

        try {
            // Exceptions that escape getcookie are only printed to standard error.
            getcookie();
        } catch (Exception ex) {
            System.err.println("Error: " + ex.toString());
        }
    }

    public void start() {
        Thread t = new Thread(this);

        try {
            t.start();
        } catch (Exception ex) {
            System.err.println("Error: " + ex.toString());
        }
    }

    /**
     * Has the same two stages as Fetcher.getinfo. A failure while opening or writing shows an
     * error, closes what was opened and returns. Failures in the response stage go to the
     * IOException catch, and the finally block closes whatever was opened.
     */
    private void getcookie() throws java.io.IOException {

        HttpConnection conn = null;

        InputStream is = null;

        OutputStream os = null;
        if (midlet.ntv.equals("1")) {
            midlet.messageConnectLabel.setText("Connecting to Internet...");
        } else {
            midlet.messageConnectLabel.setText("Dang ket noi ...");         
        }
        midlet.display.setCurrent(midlet.connectForm);
        try {

            conn = (HttpConnection) Connector.open(url);

            conn.setRequestMethod(HttpConnection.POST);

            conn.setRequestProperty("User-Agent",
                    "Profile/MIDP-1.0 Confirguration/CLDC-1.0"); //$NON-NLS-1$ $NON-NLS-2$

            conn.setRequestProperty("Accept_Language", "en-US"); //$NON-NLS-1$ //$NON-NLS-2$

            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded"); //$NON-NLS-1$ //$NON-NLS-2$


            os = conn.openOutputStream();
            if (midlet.ntv.equals("1")) {
                midlet.messageConnectLabel.setText("Waiting for server " + midlet.server + "...");
            } else {
                midlet.messageConnectLabel.setText("Dang cho server " + midlet.server + "...");
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.connectForm);
            // The body is sent at the latest when getResponseCode is called below.
            os.write(datagsms.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (midlet.ntv.equals("1")) {
                midlet.messageLabel.setText("Error: MagicSMS can't connect to server " + midlet.server + "\n" + ex.toString() + ":" + ex.getMessage());
            } else {
                midlet.messageLabel.setText("Loi: MagicSMS khong the ket noi den server " + midlet.server + "\n" + ex.toString() + ":" + ex.getMessage());
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ex1) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException ex1) {
            }
            return;
        }

        try {
            // For any status other than 200 the body is not read: the error is shown and nothing
            // is saved.
            if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
                    if (midlet.ntv.equals("1")) {
                        midlet.messageConnectLabel.setText("Processing data...");
                    } else {
                        midlet.messageConnectLabel.setText("Dang xu ly du lieu...");
                    }
        if (midlet.connectForm.isShown())
                    midlet.display.setCurrent(midlet.connectForm);
                is = conn.openInputStream();
                // get length
                int length = (int) conn.getLength();

                if (length != -1) {
                    // read server response
                    ByteArrayOutputStream dataStrm = new ByteArrayOutputStream();
                    byte buffer[] = new byte[512];

                    // a single read may return only part of the body
                    int remaining = length;
                    int count;
                    // Reads at most min(512, remaining) bytes per call, for example 512 and then
                    // 88 for a 600-byte reply. If the stream ends early, the shorter text becomes
                    // the result.
                    while (remaining > 0 && (count = is.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                        dataStrm.write(buffer, 0, count);
                        remaining -= count;
                    }

                    midlet.str = new String(dataStrm.toByteArray(), "UTF-8"); //$NON-NLS-1$
                    dataStrm.close();
                } else {
                    ByteArrayOutputStream bStrm = new ByteArrayOutputStream();

                    int ch;
                    while ((ch = is.read()) != -1) {
                        bStrm.write(ch);
                    }

                    midlet.str = new String(bStrm.toByteArray(),"UTF-8"); //$NON-NLS-1$
                    bStrm.close();
                }

            } else {
                if (midlet.ntv.equals("1")) {
                    midlet.messageLabel.setText("Error: " + conn.getResponseCode() + "\nEx:" + conn.getResponseMessage());
                } else {
                    midlet.messageLabel.setText("Error: " + conn.getResponseCode() + "\nEx:" + conn.getResponseMessage());
                }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
                return;
            }

            // checkcaptcha and cookie come from the same reply. cookie is copied to midlet.cookie
            // only when a captcha is needed.
            checkcaptcha = _get.value("captcha", midlet.str);
            cookie = _get.value("cookies", midlet.str);

           

            // info is built only when the reply has a quota value, from a leading newline, the
            // quota sentence and the current time as given by Date.toString. Without a quota
            // value, info keeps its earlier value.
            if (_get.value("quota", midlet.str) != null) {
                last = new Date().toString();


                if (midlet.ntv.equals("1")) {
                    info = "\nYou have " + _get.value("quota", midlet.str) + " free\nTime:" + last;
                } else {
                    info = "\nBan con " + _get.value("quota", midlet.str) + " mien phi\nThoi gian:" + last;
                }
            }
            // The info value is appended after both the existing info and the new text pass
            // through _converter.getUnicodeComposeString.
            if (_get.value("info", midlet.str) != null) {
                if (midlet.ntv.equals("1")) {
                    info = _converter.getUnicodeComposeString(info) + "\nInformation: " + _converter.getUnicodeComposeString(_get.value("info", midlet.str));
                } else {
                    info = _converter.getUnicodeComposeString(info) + "\nThong tin: " + _converter.getUnicodeComposeString(_get.value("info", midlet.str));
                }
            }
            // The captcha branch runs whether or not connectForm is shown. The summary branch runs
            // only while it is shown, so a user who left the progress screen sees no result and
            // nothing is saved.
            if (checkcaptcha != null && checkcaptcha.equals("true")) {
                midlet.cookie = cookie;
                getcaptcha();

            } else if (midlet.connectForm.isShown()) {


                midlet.messageLabel.setText(info);
                midlet.display.setCurrent(midlet.ResultForm);
                // The shown text is kept in magicSMSlaststatus and copied to statusLabel, so that
                // it can be saved below.
                midlet.magicSMSlaststatus = midlet.messageLabel.getText();
                midlet.statusLabel.setText(midlet.messageLabel.getText());

                midlet.vibrate(midlet.dr);
                // lastcookie is saved from midlet.cookie, which this branch does not set from the
                // current reply, so it holds whatever was stored there before.
                midlet.mPreferences.put("magicSMSlaststatus", midlet.magicSMSlaststatus);
                midlet.mPreferences.put("lastcookie", midlet.cookie);
                // A RecordStoreException on save is ignored, so a failed write is not reported.
                try {
                    midlet.mPreferences.save();
                } catch (RecordStoreException rse) {
                }

            }

        } catch (IOException ex) {
            ex.printStackTrace();
            if (midlet.ntv.equals("1")) {
                midlet.messageLabel.setText("Unable connect to server " + midlet.server + "\nOut of memory. Please restart app\n" + ex.toString() + ":" + ex.getMessage());
            } else {
                midlet.messageLabel.setText("Loi: MagicSMS khong the ket noi den server" + midlet.server + "\nLy do: May cua ban het bo nho. Vui long khoi dong lai ung dung.!" + ex.toString() + ":" + ex.getMessage());
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
            return;
        } finally {

            // The streams and the connection are closed separately and close errors are ignored, so
            // one failing close does not skip the other.
            try {
                if (os != null) {
                    os.close();
                    os = null;
                }
            } catch (IOException ex1) {
            }
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (IOException ex1) {
            }

            try {
                if (conn != null) {
                    conn.close();
                    conn = null;
                }
            } catch (IOException ex1) {
            }


        }
    }

    /**
     * Builds a new body with com=captcha, the midlet's service and the cookie stored by getcookie,
     * and posts it to midlet.server rather than to this fetcher's url. The captcha fetch runs on
     * its own thread, so this method returns at once.
     */
    public void getcaptcha() {
        datagsms = "&com=captcha" + "&service=" + midlet.service + "&cookies=" + midlet.cookie;
        FetcherCaptcha nfc = new FetcherCaptcha(midlet.server, datagsms, midlet);
        midlet.display.setCurrent(midlet.connectForm);
        nfc.start();
    }
}
