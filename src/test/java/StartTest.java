/*
 * Checks the first screens: the main menu with its eight services in order, the About form, and
 * the way back to the menu.
 */
import javax.microedition.lcdui.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {

    @Test
    public void opensOnTheMainMenuOfTheEightServices() throws Exception {
        MagicSMS m = Phone.midlet();
        List menu = (List) m.display.getCurrent();
        String[] services = {"Viettel", "VinaPhone", "MobiFone", "DailyInfo", "LoveForHT", "AloFun", "SMS.VN", "GenQ"};
        assertEquals(services.length, menu.size());
        for (int i = 0; i < services.length; i++) {
            assertEquals(services[i], menu.getString(i));
        }
    }

    @Test
    public void aboutShowsTheProgramAndMainMenuGoesBack() throws Exception {
        MagicSMS m = Phone.midlet();
        Phone.press(m.aboutCommand);
        assertEquals("About", m.display.getCurrent().getTitle());
        // The first StringItem of About begins with the program name and its number.
        assertTrue(Phone.text().startsWith("Magic SMS 1.5"));
        Phone.press(m.BackMenuCommand);
        assertSame(m.menu, m.display.getCurrent());
    }
}
