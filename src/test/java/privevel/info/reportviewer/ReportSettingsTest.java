/*
 * Drives the trip list through Host to the report settings screen and checks its paragraph
 * checkboxes against reportersettings. After one trip is launched, tapping its row and Generate
 * Report must open reportsettings for trip index 0. The screen's texts must hold the PARAGRAPHS
 * labels in order, followed by the Generate button. Tapping a label must flip the stored paragraph
 * setting that reportersettings.checkReportParagraph reads back.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.tripdata.TripLogWriter.Trip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportSettingsTest {
    private static final long START = 1772557200000L;

    /** The report paragraphs as the settings screen names them, in reportersettings' order. */
    private static final List<String> PARAGRAPHS = List.of("Trip Summary", "Device Info", "SOC Stats", "HV Stats",
            "HV Health", "Temperatures", "Trip", "Energy", "Engine", "Power Split Device", "Fuel Trims", "BSFC",
            "Braking", "Driving", "Maps", "Driver", "Glide");

    @Test
    public void generateReportListsTheParagraphsTickedAndKeepsWhatTheUserUnticks() throws Exception {
        // One sample trip whose row shows the text Camry, which the next tap relies on.
        Host.launch(new Trip(START, 300, 50, 28));
        Host.tap("Camry");
        Host.tap("Generate Report");
        assertTrue(Host.front instanceof reportsettings);
        // The single trip sits at index 0, so this shows the settings screen received the tapped
        // row.
        assertEquals(0, reportsettings._selectedtripindex);
        List<String> texts = Host.texts(Host.front);
        int first = texts.indexOf("Trip Summary");
        // The search is anchored on the first label, so texts before it do not matter, but all
        // labels must appear consecutively and in this order.
        assertEquals(PARAGRAPHS, texts.subList(first, first + PARAGRAPHS.size()));
        assertEquals("Generate", texts.get(first + PARAGRAPHS.size()));
        // every paragraph starts ticked, as reportersettings has it
        for (String par : reportsettings._paragraphs)
            assertTrue(reportersettings.checkReportParagraph(null, par));
        // Each tap flips the setting at once, with nothing saved in between; the untouched Glide
        // paragraph must stay ticked.
        Host.tap("Braking");
        Host.tap("HV Health");
        assertFalse(reportersettings.checkReportParagraph(null, reportersettings._par_braking));
        assertFalse(reportersettings.checkReportParagraph(null, reportersettings._par_hvhealth));
        assertTrue(reportersettings.checkReportParagraph(null, reportersettings._par_glide));
        // A second tap on the same label ticks it again.
        Host.tap("Braking");
        assertTrue(reportersettings.checkReportParagraph(null, reportersettings._par_braking));
    }
}
