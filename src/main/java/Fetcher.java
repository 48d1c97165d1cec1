/*
 * Sends one form-encoded POST to a server and shows the reply on the MagicSMS midlet's screens.
 * The constructor appends the midlet's ntv and ver values to the body. run is meant as a thread's
 * body and calls getinfo. getinfo moves the display to connectForm, writes the body and reads the
 * whole reply into midlet.str as UTF-8 text. It then puts the text that _get.value returns for the
 * key "MagicSMS" into messageLabel and switches to ResultForm. Status text is English when
 * midlet.ntv is "1" and the alternate-language text otherwise. Every screen switch after the first
 * happens only while connectForm is still shown, so a user who left that screen is not pulled
 * back.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class Fetcher implements Runnable {

    private String url;
    private String data;
    private MagicSMS midlet;
    DecomposeUnicode _converter = new DecomposeUnicode();
    getinfo _get = new getinfo();

    public Fetcher(String url, String data, MagicSMS midlet) {
        this.url = url;
        this.midlet = midlet;
        // ntv and ver are read once here, so later changes to them on the midlet do not reach a
        // request built earlier. The caller's data is sent unchanged, so it must already be
        // form-encoded.
        this.data = data + "&ntv=" + midlet.ntv + "&ver=" + midlet.ver;
    }

    public void run() {

        try {
            // Any exception that escapes getinfo is only printed to standard error, and the
            // screens stay as getinfo last set them.
            getinfo();
        } catch (Exception ex) {
            System.err.println("Error: " + ex.toString());
        }

    }

    /**
     * Works in two stages. A failure while opening the connection or writing the body shows an
     * error, closes what was opened and returns early. The second stage handles the response, and
     * its finally block closes the streams and the connection.
     */
    private void getinfo() throws java.io.IOException {

        HttpConnection conn = null;

        InputStream is = null;

        OutputStream os = null;

        if (midlet.ntv.equals("1")) {
            midlet.messageConnectLabel.setText("Connecting to Internet...");
        } else {
            midlet.messageConnectLabel.setText("Dang ket noi...");
        }
        // The progress screen is made current unconditionally here. The later isShown checks
        // depend on it having been shown first.
        midlet.display.setCurrent(midlet.connectForm);
        try {

            conn = (HttpConnection) Connector.open(url);

            conn.setRequestMethod(HttpConnection.POST);

            conn.setRequestProperty("User-Agent",
                    "Profile/MIDP-1.0 Confirguration/CLDC-1.0");

            conn.setRequestProperty("Accept_Language", "en-US");

            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");


            os = conn.openOutputStream();
            if (midlet.ntv.equals("1")) {
                midlet.messageConnectLabel.setText("Waiting for server " + midlet.server + "...");
            } else {
                midlet.messageConnectLabel.setText("Dang cho server " + midlet.server + "...");
            }
            if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.connectForm);
            // With HttpConnection the written body reaches the server at the latest when
            // getResponseCode is called below.
            os.write(data.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (midlet.ntv.equals("1")) {
                midlet.messageLabel.setText("Error: Unable connect to server " + midlet.server + "\n" + ex.toString() + ":" + ex.getMessage());
            } else {
                midlet.messageLabel.setText("Loi: MagicSMS khog the ket noii den server " + midlet.server + "\n" + ex.toString() + ":" + ex.getMessage());
            }
        // Switches to ResultForm only if the user is still on the progress screen.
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
            // getResponseCode finishes sending the request and waits for the reply. Any status
            // other than 200 skips reading the body and leaves midlet.str as it was.
            if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
                    if (midlet.ntv.equals("1")) {
                        midlet.messageConnectLabel.setText("Processing data...");
                    } else {
                        midlet.messageConnectLabel.setText("Dang cu ly du lieu...");
                    }
        if (midlet.connectForm.isShown())
                    midlet.display.setCurrent(midlet.connectForm);
                is = conn.openInputStream();
                // get length
                int length = (int) conn.getLength();

                // getLength returns -1 when the server sends no content length, and then the else
                // branch reads until the end of the stream.
                if (length != -1) {
                    // read server response
                    ByteArrayOutputStream dataStrm = new ByteArrayOutputStream();
                    byte buffer[] = new byte[512];

                    // a single read may return only part of the body
                    int remaining = length;
                    int count;
                    // Each read asks for at most the smaller of 512 and the bytes still expected,
                    // so a length of 1300 gives reads of 512, 512 and 276. If the stream ends
                    // early, the shorter body is decoded as it is.
                    while (remaining > 0 && (count = is.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                        dataStrm.write(buffer, 0, count);
                        remaining -= count;
                    }

                    midlet.str = new String(dataStrm.toByteArray(), "UTF-8");
                    dataStrm.close();
                } else {
                    ByteArrayOutputStream bStrm = new ByteArrayOutputStream();

                    int ch;
                    while ((ch = is.read()) != -1) {
                            bStrm.write(ch);
                    }

                    midlet.str = new String(bStrm.toByteArray(),"UTF-8");
                    bStrm.close();
                }

                // When isbb is "1", the extracted text goes through
                // _converter.getUnicodeComposeString before display. Otherwise it is shown exactly
                // as _get.value returned it.
                if (midlet.isbb.equals("1"))
                {
                    midlet.messageLabel.setText(_converter.getUnicodeComposeString(_get.value("MagicSMS", midlet.str)));
                }
                else
                {
                    midlet.messageLabel.setText(_get.value("MagicSMS", midlet.str));
                }

            } else {
                if (midlet.ntv.equals("1")) {
                    midlet.messageLabel.setText("Error: " + conn.getResponseCode() + "\nEx:" + conn.getResponseMessage());
                } else {
                    midlet.messageLabel.setText("Error: " + conn.getResponseCode() + "\nLy do:" + conn.getResponseMessage());
                }
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);

        } catch (IOException ex) {
            // Catches IOExceptions from reading the status or the body and reports them with the
            // exception text. The finally block still closes the stream and the connection after
            // the return.
            ex.printStackTrace();
            if (midlet.ntv.equals("1")) {
                midlet.messageLabel.setText("Unable connect to server " + midlet.server + "\nError: Out of memory. Please restart app\n" + ex.toString() + ":" + ex.getMessage());
            } else {
                midlet.messageLabel.setText("Khong the ket noi den server" + midlet.server + "\nLy do: May cua ban het bo nho. Vui long khoi dong lai ung dung\n" + ex.toString() + ":" + ex.getMessage());
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
            return;
        } finally {

            // Each close is tried on its own and its IOException is ignored, so a failing stream
            // close does not keep the connection from being closed.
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
}
