/*
 * Fetches a captcha picture with a form-encoded POST and hands it to the MagicSMS midlet as an
 * Image. start runs this object on a new thread, and that thread's run calls getinfo. getinfo
 * shows connectForm, writes the body unchanged and reads the whole reply as bytes. It decodes the
 * bytes with Image.createImage into midlet.im, then calls midlet.inputcaptcha if the progress
 * screen is still shown. Unlike Fetcher, no ntv or ver is added to the body, and a reply shorter
 * than its announced length counts as a read failure.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public class FetcherCaptcha implements Runnable {


    private String url;
    private String data;
    private MagicSMS midlet;
    DecomposeUnicode _converter = new DecomposeUnicode();


    public FetcherCaptcha(String url, String data, MagicSMS midlet) {
        this.url = url;
        this.midlet = midlet;
        // data is posted exactly as given. FetcherGSMS.getcaptcha builds it with the com, service
        // and cookies fields.
        this.data = data;
    }

    public void run() {
        try {
            getinfo();
        } catch (Exception ex) {
            System.err.println("Error: " + ex.toString());
        }
    }

    /**
     * Returns at once. The request and all screen changes happen on the new thread, and an error
     * while starting the thread is only printed.
     */
    public void start() {
        Thread t = new Thread(this);

        try {
            t.start();
        } catch (Exception ex) {
            System.err.println("Error: " + ex.toString());
        }
    }

    private void getinfo() throws IOException {

        HttpConnection conn = null;
        DataInputStream is = null;
        OutputStream os = null;

        if (midlet.ntv.equals("1")) {
            midlet.messageConnectLabel.setText("Connecting to Internet...");
        } else {
            midlet.messageConnectLabel.setText("Dang ket noi...");
        }
        // The progress screen is made current unconditionally. Later switches test isShown, so
        // they act only while the user is still on that screen.
        midlet.display.setCurrent(midlet.connectForm);
        try {
            conn = (HttpConnection) Connector.open(url);
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Confirguration/CLDC-1.0");
            conn.setRequestProperty("Accept_Language", "en-US");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            os = conn.openOutputStream();
            if (midlet.ntv.equals("1")) {
                midlet.messageConnectLabel.setText("Watting for " + midlet.server + "...");
            } else {
                midlet.messageConnectLabel.setText("Dang cho server " + midlet.server + "...");
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.connectForm);
            // The body reaches the server at the latest when getResponseCode is called below. Any
            // exception up to this point is reported, and the method returns without reading a
            // reply.
            os.write(data.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (midlet.ntv.equals("1")) {
                midlet.messageLabel.setText("Error: MagicSMS can't connect to server " + midlet.server + "\n" + ex.toString() + ":" + ex.getMessage());
            } else {
                midlet.messageLabel.setText("Loii: MagicSMS khong the ket noi den server " + midlet.server + "\n" + ex.toString() + ":" + ex.getMessage());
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
            // Only a 200 reply is read. For any other status the result screen shows the code and
            // the reason.
            if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
                    if (midlet.ntv.equals("1"))
                    {
                        midlet.messageConnectLabel.setText("Processing data...");
                    }
                    else
                    {
                        midlet.messageConnectLabel.setText("Dang xu ly du lieu...");
                    }
        if (midlet.connectForm.isShown())
                    midlet.display.setCurrent(midlet.connectForm);

                is = conn.openDataInputStream();
                // lấy chiều dài của dữ liệu.
                byte[] imageData;
                ByteArrayOutputStream bStrm = null;
                int length = (int) conn.getLength();
                // A length of -1 means the server sent none, so the else branch reads byte by byte
                // until the end of the stream.
                if (length != -1) {
                    bStrm = new ByteArrayOutputStream();
                    byte buffer[] = new byte[512];
                    // đọc dữ liệu từ server
                    int remaining = length;
                    int count;
                    // Reads at most min(512, remaining) bytes per call, so a 700-byte image takes
                    // reads of 512 and then 188.
                    while (remaining > 0 && (count = is.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                        bStrm.write(buffer, 0, count);
                        remaining -= count;
                    }
                    // If the stream ends before the announced length, the IOException handler
                    // below catches this EOFException, so a truncated image is never decoded.
                    if (remaining > 0) {
                        throw new java.io.EOFException();
                    }
                    imageData = bStrm.toByteArray();
                    bStrm.close();
                } else  // nếu không biết độ dài
                {
                    bStrm = new ByteArrayOutputStream();
                    int ch;
                    while ((ch = is.read()) != -1) {
                        bStrm.write(ch);
                    }
                    imageData = bStrm.toByteArray();
                    bStrm.close();
                }
                // Image.createImage throws IllegalArgumentException when the bytes are not a
                // decodable image. The result screen then shows the error, and midlet.im keeps its
                // earlier value.
                try
                {
                    //Nếu thành công, tạo ảnh
                    midlet.im = Image.createImage(imageData, 0, imageData.length);
                }
                catch(java.lang.IllegalArgumentException ex)
                {
                    if (midlet.ntv.equals("1")) {
                        midlet.messageLabel.setText("Error: " + ex.toString());
                    }
                    else
                    {
                       midlet.messageLabel.setText("Error: " + ex.toString()); 
                    }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
                    return;
                }
            }
            else
            {
                if (midlet.ntv.equals("1")) {
                        midlet.messageLabel.setText("Error: " + conn.getResponseCode() + "\nEx:" + conn.getResponseMessage());
                    } else {
                        midlet.messageLabel.setText("Error: " + conn.getResponseCode() + "\nLý do:" + conn.getResponseMessage());
                    }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
                return;
            }
        // inputcaptcha runs after a decoded image, as long as the progress screen is still shown.
        if (midlet.connectForm.isShown())
                    //hiện thị form nhập captcha
                      midlet.inputcaptcha();
        } catch (IOException ex) {
            ex.printStackTrace();
            if (midlet.ntv.equals("1")) {
                midlet.messageLabel.setText("Unable connect to server " + midlet.server + "\nPlease report to your provider\n" + ex.toString() + ":" + ex.getMessage());
            } else {
                midlet.messageLabel.setText("Khong the ket noi den server " + midlet.server + "\nVui long bao cho nha cung cap\n" + ex.toString() + ":" + ex.getMessage());
            }
        if (midlet.connectForm.isShown())
            midlet.display.setCurrent(midlet.ResultForm);
            return;
        } finally {

            // Each close is tried on its own and its IOException is ignored, so the connection is
            // still closed if closing a stream fails.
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
            } catch (IOException ex2) {
            }

        }
    }


}
