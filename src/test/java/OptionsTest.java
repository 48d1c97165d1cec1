import javax.microedition.lcdui.ChoiceGroup;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OptionsTest {

    @Test
    public void tiengVietGivesTheVietnameseCommandsAndTitles() throws Exception {
        MagicSMS m = Phone.midlet();
        try {
            language(m, 1);
            assertEquals(m.menu, m.display.getCurrent());
            assertEquals("Thoat", m.exitCommand.getLabel());
            assertEquals("Tuy chon", m.optCommand.getLabel());
            assertEquals("Ket qua", m.ResultForm.getTitle());
            Phone.press(m.optCommand);
            assertEquals("Tuy chon", m.display.getCurrent().getTitle());
        } finally {
            language(m, 0);
        }
        assertEquals("Exit", m.exitCommand.getLabel());
    }

    @Test
    public void anOtherServerIsWhereTheNextRequestGoes() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.press(m.optCommand);
        m.input.setString(Phone.url() + "other/");
        Phone.press(m.saveCommand);
        assertEquals(Phone.url() + "other/", new Preferences("preferences").get("magicServer"));
        Phone.account(5, 0, "khanh", "pw");
        Phone.compose(5, 0, "");
        Phone.reply("<quota>1</quota>");
        Phone.press(m.checkCommand);
        Phone.shown(m.ResultForm);
        assertEquals("/other/", Phone.paths.get(0));
    }

    /** Options: the language, 0 English or 1 Tieng Viet, and Save. */
    private static void language(MagicSMS m, int index) throws Exception {
        Phone.press(m.BackMenuCommand);
        Phone.press(m.optCommand);
        ((ChoiceGroup) m.inputForm.get(0)).setSelectedIndex(index, true);
        Phone.press(m.saveCommand);
    }
}
