/*
 * Checks what a start does. Host.launch() runs the starter, which sets the language, opens the
 * debug log and the database, and then shows the trip viewer. The second test saves a language and
 * launches again to see it applied. The third builds a localizator directly on the assets database
 * to check its fallback order.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static boolean tripViewerOpened() {
        return Host.front != null && Host.front.getClass().getSimpleName().equals("tripviewer");
    }

    @Test
    public void startingMainRunsTheStarterAndOpensTheTripViewer() throws Exception {
        Host.launch();
        // No settings have been saved before the first start, so the language option holds its
        // auto default and the device locale applies.
        assertFalse(reportersettings.settingsLoaded);
        assertEquals(String.valueOf(starter._localizator._language_auto),
                reportersettings.getSettingText(null, reportersettings._opt_language));
        assertEquals(Locale.getDefault().getLanguage(), starter._localizator._getcurrentlanguage());
        assertTrue(logger._debugopen);
        String[] logs = new File(logger._logfolder).list();
        // The log folder holds only this run's debug file.
        assertEquals(1, logs.length);
        assertTrue(logs[0].startsWith("debug_"));
        assertTrue(db.sqlConnection.IsInitialized());
        assertTrue(tripViewerOpened());
    }

    @Test
    public void aSavedLanguageIsSetAtTheNextStart() throws Exception {
        Host.launch();
        reportersettings.setOption(null, reportersettings._opt_language, starter._localizator._language_it);
        // Saved before the relaunch; settingsLoaded then shows the saved file was read.
        reportersettings.saveSettings(starter.processBA);
        Host.launch();
        assertTrue(reportersettings.settingsLoaded);
        assertEquals("it", starter._localizator._getcurrentlanguage());
    }

    @Test
    public void theLocalizatorFallsBackToEnglishThenToTheKey() throws Exception {
        Host.launch();
        localizator texts = new localizator();
        texts._initialize(starter.processBA, anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "local.db", "en");
        // With English as the fallback for Italian, dialog_Yes resolves to the English text, and
        // Trip comes back as the key itself.
        texts._addlanguage("it", "en");
        assertEquals("Yes", texts._translate("dialog_Yes"));
        assertEquals("Trip", texts._translate("Trip"));
    }
}
