/*
 * Checks the Send logs menu action and the logger's open and close cycle. Sending zips the files
 * in logger._logfolder into tripviewer._logzipname under starter._externaldir and passes the zip
 * to a single chooser intent. sends() unwraps the intents inside the chooser intents that Host
 * recorded as not started, and zipped() lists the entry names of the zip. The last test empties
 * the log folder to show an empty zip is still sent.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendLogsTest {
    /**
     * Host.notStarted collects intents the app fired but that were not launched; only choosers are
     * kept, and each one's wrapped intent is returned.
     */
    private static List<Intent> sends() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : Host.notStarted)
            if (Intent.ACTION_CHOOSER.equals(i.getAction()))
                out.add(i.getParcelableExtra(Intent.EXTRA_INTENT));
        return out;
    }

    private static List<String> zipped() throws Exception {
        List<String> names = new ArrayList<>();
        // The try block closes the zip after its entry names are read.
        try (ZipFile zip = new ZipFile(new File(starter._externaldir, tripviewer._logzipname))) {
            for (ZipEntry e : java.util.Collections.list(zip.entries()))
                names.add(e.getName());
        }
        return names;
    }

    @Test
    public void sendLogsZipsTheLogsAndSendsOneMailWithTheZip() throws Exception {
        Host.launch(new Trip(1772557200000L, 60, 30, 16));
        // Placed beside the current run's debug log, so the zip must hold exactly these two files.
        Files.writeString(new File(logger._logfolder, "debug_old").toPath(), "an older run");
        Host.menu("Send logs");
        List<String> zipped = zipped();
        assertEquals(2, zipped.size());
        assertTrue(zipped.contains("debug_old"));
        List<Intent> sends = sends();
        assertEquals(1, sends.size());
        assertEquals("message/rfc822", sends.get(0).getType());
        Uri zip = sends.get(0).getParcelableExtra(Intent.EXTRA_STREAM);
        // The zip reaches the mail app through the app's content provider URI, not as a file path.
        assertEquals("content://privevel.info.reportviewer.provider/external/" + tripviewer._logzipname, zip.toString());
    }

    /** Closed, the debug log keeps later messages for the next one; the OBD log opens again. */
    @Test
    public void theLogsCloseAndOpenAgain() throws Exception {
        Host.launch(new Trip(1772557200000L, 60, 30, 16));
        BA ba = starter.processBA;
        // Opening and then closing the logs sets up the state checked next.
        logger._openobdlog(ba, "", true);
        logger._closelog(ba);
        logger._logmessage(ba, "after closing");
        // After closing, the message waits in the buffer instead of being written, so the count is
        // 1.
        assertEquals(1, logger._logbuffer._getcount());
        logger._openobdlog(ba, "", true);
        assertTrue(logger._obdopen);
    }

    @Test
    public void withNoLogsAnEmptyZipIsSent() throws Exception {
        Host.launch(new Trip(1772557200000L, 60, 30, 16));
        // Deleting every file, the current debug log included, leaves nothing to zip, yet one send
        // still goes out.
        for (File f : new File(logger._logfolder).listFiles())
            assertTrue(f.delete());
        Host.menu("Send logs");
        assertEquals(0, zipped().size());
        assertEquals(1, sends().size());
    }
}
