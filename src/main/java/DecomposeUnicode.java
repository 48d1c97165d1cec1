/*
 * Joins Vietnamese letters that are written as a base letter followed by combining marks into their
 * one precomposed letter, so that a phone font that lacks the combining marks still shows them.
 * The marks are the tones U+0300, U+0301, U+0303, U+0309, U+0323 and the circumflex U+0302, breve
 * U+0306 and horn U+031B, in either order after the letter.
 */
public class DecomposeUnicode {

    /**
     * Each row is one letter with no tone, then with the tones in the order of TONES.
     */
    private static final String[] LETTERS = {
        "aàáãảạ", "ăằắẵẳặ", "âầấẫẩậ", "eèéẽẻẹ", "êềếễểệ", "iìíĩỉị",
        "oòóõỏọ", "ôồốỗổộ", "ơờớỡởợ", "uùúũủụ", "ưừứữửự", "yỳýỹỷỵ",
        "AÀÁÃẢẠ", "ĂẰẮẴẲẶ", "ÂẦẤẪẨẬ", "EÈÉẼẺẸ", "ÊỀẾỄỂỆ", "IÌÍĨỈỊ",
        "OÒÓÕỎỌ", "ÔỒỐỖỔỘ", "ƠỜỚỠỞỢ", "UÙÚŨỦỤ", "ƯỪỨỮỬỰ", "YỲÝỸỶỴ"
    };

    private static final String TONES = "\u0300\u0301\u0303\u0309\u0323";

    /**
     * A base letter, a circumflex, breve or horn, and the letter they make.
     */
    private static final String[] MODIFIED = {
        "a\u0306ă", "a\u0302â", "e\u0302ê", "o\u0302ô", "o\u031Bơ", "u\u031Bư",
        "A\u0306Ă", "A\u0302Â", "E\u0302Ê", "O\u0302Ô", "O\u031BƠ", "U\u031BƯ"
    };

    public String getUnicodeComposeString(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i++);
            int row = rowOf(c);
            if (row == -1) {
                sb.append(c);
                continue;
            }
            int tone = LETTERS[row].indexOf(c);
            while (i < s.length()) {
                char mark = s.charAt(i);
                int t = TONES.indexOf(mark);
                int modified = modify(LETTERS[row].charAt(0), mark);
                if (t != -1 && tone == 0) {
                    tone = t + 1;
                } else if (modified != -1) {
                    row = modified;
                } else {
                    break;
                }
                i++;
            }
            sb.append(LETTERS[row].charAt(tone));
        }
        return sb.toString();
    }

    private int rowOf(char c) {
        for (int row = 0; row < LETTERS.length; row++) {
            if (LETTERS[row].indexOf(c) != -1) {
                return row;
            }
        }
        return -1;
    }

    /**
     * Returns the row of the letter that base and mark make, or -1 where they make none.
     */
    private int modify(char base, char mark) {
        for (int m = 0; m < MODIFIED.length; m++) {
            if (MODIFIED[m].charAt(0) == base && MODIFIED[m].charAt(1) == mark) {
                return rowOf(MODIFIED[m].charAt(2));
            }
        }
        return -1;
    }
}
