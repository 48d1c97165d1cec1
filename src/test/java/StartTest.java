import javax.microedition.lcdui.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
}
