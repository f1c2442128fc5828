/*
 * Tests for the picker dialogs. Each test moves a picker with DialogHost.drag on the panel it
 * exposes, presses OK and checks the value passed to Ev_Click. Positions are derived from the
 * panel's width or height, so the checks do not depend on the screen size. The last test checks
 * the back key.
 */
package it.selmenia.libs.dialogitems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.reportviewer.Host;

/** The pickers, set by dragging on their panels, and the back key. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    @Test
    public void sliderReportsTheValueUnderTheFinger() throws Throwable {
        DialogHost h = new DialogHost();
        dialogslider d = new dialogslider();
        d._initialize(h.ba, h.panel, h.module);
        // The arguments are value 0, range 0 to 10 and step 0.1. A drag from the left edge of the
        // "back" track to its middle should give 5, within 0.05.
        d._addsliderdialog("Trim", "Fuel trim limit", "OK", "Cancel", null, null, 0, 0, 10, 0.1f, "%", "Ev");
        PanelWrapper track = DialogHost.tagged(d._pnl, "back");
        DialogHost.drag(track, 0, track.getHeight() / 2f, track.getWidth() / 2f, track.getHeight() / 2f);
        DialogHost.tap("OK");
        assertEquals(d._key_positive, h.click()[0]);
        assertEquals(5f, (Float) h.click()[1], 0.05f);
    }

    /** The span runs from white through the picked colour (white at first) to black. */
    @Test
    public void colourReportsTheShadeTappedOnTheSpan() throws Throwable {
        DialogHost h = new DialogHost();
        dialogcolor d = new dialogcolor();
        d._initialize(h.ba, h.panel, h.module);
        d._addcolordialog("Track colour", "OK", "Cancel", null, null, "Ev");
        PanelWrapper span = d._mbrdoverlay;
        // Start and end are the same point, so the drag is a tap on the last pixel column, the
        // black end. The check expects full alpha and every colour channel below 8.
        DialogHost.drag(span, span.getWidth() - 1, span.getHeight() / 2f, span.getWidth() - 1, span.getHeight() / 2f);
        DialogHost.tap("OK");
        int[] argb = (int[]) h.click()[1];
        assertEquals(255, argb[0]);
        assertTrue(java.util.Arrays.toString(argb), argb[1] < 8 && argb[2] < 8 && argb[3] < 8);
    }

    @Test
    public void datePickerWrapsTheDayWithinTheMonth() throws Throwable {
        DialogHost h = new DialogHost();
        dialogdatepicker d = new dialogdatepicker();
        d._initialize(h.ba, h.panel, h.module);
        d._adddatepickerdialog("Trip date", null, "OK", "Cancel", null, null, 28, 2, 2100, 2000, 2200, "Ev");
        float row = d._pnlday.getHeight() / 3f;
        // Moving the day column up one row from 28 February 2100 should give day 1 with the month
        // and year unchanged: 2100 is divisible by 100 but not by 400, so February has only 28
        // days.
        DialogHost.drag(d._pnlday, 10, 2 * row, 10, row);
        DialogHost.tap("OK");
        assertArrayEquals(new int[] {1, 2, 2100}, (int[]) h.click()[1]);
    }

    @Test
    public void timePickerWrapsTheHour() throws Throwable {
        DialogHost h = new DialogHost();
        dialogtimepicker d = new dialogtimepicker();
        d._initialize(h.ba, h.panel, h.module);
        d._addtimepickerdialog("Start time", null, "OK", "Cancel", null, null, 0, 30, "Ev");
        float row = d._pnlhours.getHeight() / 3f;
        // Moving the hours column down one row from hour 0 should give 23, with the minutes left
        // at 30.
        DialogHost.drag(d._pnlhours, 10, row, 10, 2 * row);
        DialogHost.tap("OK");
        assertArrayEquals(new int[] {23, 30}, (int[]) h.click()[1]);
    }

    /** Back closes the dialog with the value it shows: 10 rounds up to the step 12, kept within the range. */
    @Test
    public void backKeyClosesTheDialogWithItsValue() throws Throwable {
        DialogHost h = new DialogHost();
        dialogslider d = new dialogslider();
        d._initialize(h.ba, h.panel, h.module);
        d._addsliderdialog("Trim", "Fuel trim limit", "OK", null, null, null, 10, 0, 10, 4, "%", "Ev");
        // _keypress returns true to consume back. The dialog reports _key_none, not _key_positive,
        // with 10 rounded to the step and capped at the maximum of 10.
        assertTrue(d._keypress(KeyEvent.KEYCODE_BACK));
        Host.run();
        assertFalse(d._isopened());
        assertArrayEquals(new Object[] {d._key_none, 10f}, h.click());
    }
}
