/*
 * Reads one field out of the server's text reply, which is made of <key>value</key> fields, as in
 * <quota>9</quota><info>Sent to 0912345678</info>.
 */
public class getinfo {

    /**
     * Returns the text between the first <key> and the next </key>, or null where text is null or
     * either tag is missing.
     */
    public String value(String key, String text) {
        if (text == null) {
            return null;
        }
        String open = "<" + key + ">";
        int start = text.indexOf(open);
        if (start == -1) {
            return null;
        }
        start += open.length();
        int end = text.indexOf("</" + key + ">", start);
        if (end == -1) {
            return null;
        }
        return text.substring(start, end);
    }
}
