/*
 * Encodes a value for an application/x-www-form-urlencoded body: the UTF-8 bytes of the text,
 * with letters, digits and -_.* kept, a space as +, and every other byte as %XX.
 */
import java.io.UnsupportedEncodingException;

public class urlencode {

    private static final String HEX = "0123456789ABCDEF";

    public String encode(String s) {
        byte[] bytes;
        try {
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            bytes = s.getBytes();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '*') {
                sb.append((char) b);
            } else if (b == ' ') {
                sb.append('+');
            } else {
                sb.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0x0F));
            }
        }
        return sb.toString();
    }
}
