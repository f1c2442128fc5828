/*
 * Checks crash handling in three cases: an exception no sub catches while the starter's service is
 * created, an exception thrown by a resumable sub once a "msgbox_result" event resumes it, and an
 * error that ends in a message box. In the first two cases a RuntimeException must reach the test.
 * The test then reads HR_Crash.txt from the starter's external directory and compares it with the
 * upload numbered one past the count taken before the failure. The third case only reads the
 * message of the latest alert dialog.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrashReportTest {
    @Test
    public void anErrorNoSubCatchesIsSavedAndUploadedThenTheAppCrashes() throws Exception {
        // The first launch sets up the settings so the bad language can be saved through
        // starter.processBA; it only takes effect on the second launch.
        Host.launch();
        // a language setting that is not a number makes the starter's service_create throw
        reportersettings.setOption(null, reportersettings._opt_language, "x");
        reportersettings.saveSettings(starter.processBA);
        // The count is taken before the crashing launch, so the crash report must be the next
        // upload, at uploadsBefore + 1.
        int uploadsBefore = Host.uploads.count();
        try {
            Host.launch();
            fail("the app should have crashed");
        } catch (RuntimeException e) {
            assertTrue(e.toString().contains("NumberFormatException"));
        }
        // The report file is read only after the exception is caught, so it must already be
        // written by then.
        String report = new String(Files.readAllBytes(new File(starter._externaldir, "HR_Crash.txt").toPath()));
        assertTrue(report.contains("java.lang.NumberFormatException"));
        assertTrue(report.contains("starter._service_create"));
        assertEquals(report, Host.uploads.upload(uploadsBefore + 1, 10000));
    }

    @Test
    public void anErrorAfterAWaitForResumesIsSavedAndUploaded() throws Exception {
        // Launching first gives starter.processBA, which the WaitFor below registers on.
        Host.launch();
        int uploadsBefore = Host.uploads.count();
        // a sub that waits for a message box's answer and fails once it resumes
        anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", starter.processBA, new anywheresoftware.b4a.BA.ResumableSub() {
            @Override
            public void resume(anywheresoftware.b4a.BA ba, Object[] result) {
                throw new IllegalStateException("after Wait For");
            }
        }, null);
        try {
            // Raising the event with the positive button as its value runs resume(), which throws.
            starter.processBA.raiseEvent(null, "msgbox_result", AlertDialog.BUTTON_POSITIVE);
            fail("the app should have crashed");
        } catch (RuntimeException e) {
            assertTrue(e.toString().contains("after Wait For"));
        }
        String report = new String(Files.readAllBytes(new File(starter._externaldir, "HR_Crash.txt").toPath()));
        // The report is passed as the assertion message, so a failure shows its text.
        assertTrue(report, report.contains("IllegalStateException: after Wait For"));
        assertEquals(report, Host.uploads.upload(uploadsBefore + 1, 10000));
    }

    @Test
    public void aCriticalErrorHandledByUtilShowsItsReport() throws Exception {
        // a car model that the viewer does not know: the trip list fails to load
        Host.launch(new Trip(1772557200000L, 60, 30, 200));
        // No exception reaches the test here; the failed trip-list load is shown as a message box
        // instead.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(org.robolectric.Shadows.shadowOf(shown).getMessage());
        assertTrue(message, message.startsWith("This is an exception from TripViewer.LoadTable"));
        assertTrue(message, message.contains("ArrayIndexOutOfBoundsException"));
    }
}
