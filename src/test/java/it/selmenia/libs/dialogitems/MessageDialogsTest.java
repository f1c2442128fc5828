/*
 * Tests for the dialogs that show a message. Each test drives the dialog through DialogHost taps
 * or by setting a field directly, then checks the key, and the value where there is one, passed to
 * Ev_Click. Some tests also check that the dialog's text is gone from the screen after it closes.
 */
package it.selmenia.libs.dialogitems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import privevel.info.reportviewer.Host;

/** The boxes with a message: buttons, a tap outside, the tip check box and typed text. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
    @Test
    public void messageReportsTheTappedButton() throws Throwable {
        DialogHost h = new DialogHost();
        dialogmessage d = new dialogmessage();
        d._initialize(h.ba, h.panel, h.module);
        // The texts passed are "Yes", "Cancel" and "No", in that order; tapping the third one,
        // "No", must report _key_negative.
        d._addmessagedialog("Delete trip", "The trip and its note are deleted.", "Yes", "Cancel", "No", null, "Ev");
        assertTrue(DialogHost.shown("The trip and its note are deleted."));
        DialogHost.tap("No");
        assertEquals(d._key_negative, h.click()[0]);
        assertFalse(DialogHost.shown("The trip and its note are deleted."));
    }

    @Test
    public void progressClosesOnATapOutside() throws Throwable {
        DialogHost h = new DialogHost();
        dialogprogress d = new dialogprogress();
        d._initialize(h.ba, h.panel, h.module);
        d._addmessagedialog("Export", "Writing the report", null, null, null, null, "Ev");
        // Clicking the dialog's own panel _pnl stands in for the tap outside the box. A dialog
        // with no buttons then reports _key_none.
        d._pnl.getObject().performClick();
        Host.run();
        assertEquals(d._key_none, h.click()[0]);
        assertFalse(DialogHost.shown("Writing the report"));
    }

    @Test
    public void tipReportsWhetherTheTipIsChecked() throws Throwable {
        DialogHost h = new DialogHost();
        dialogtip d = new dialogtip();
        d._initialize(h.ba, h.panel, h.module);
        d._addtipdialog("Notes", "Tap a trip to add a note.", "OK", null, null, null, "Don't show again", false, "Ev");
        // The check box starts unchecked (false is passed), so one tap on its text makes OK report
        // true.
        DialogHost.tap("Don't show again");
        DialogHost.tap("OK");
        assertArrayEquals(new Object[] {d._key_positive, true}, h.click());
    }

    @Test
    public void tipTooLongForItsRowStillOpens() throws Throwable {
        DialogHost h = new DialogHost();
        dialogtip d = new dialogtip();
        d._initialize(h.ba, h.panel, h.module);
        // The text is 23 characters repeated 20 times, 460 in all, far longer than one row.
        String tip = "Don't show this again. ".repeat(20);
        d._addtipdialog("Notes", "Tap a trip to add a note.", "OK", null, null, null, tip, false, "Ev");
        assertTrue(DialogHost.shown(tip));
        DialogHost.tap("OK");
        assertArrayEquals(new Object[] {d._key_positive, false}, h.click());
    }

    @Test
    public void inputReportsTheTypedText() throws Throwable {
        DialogHost h = new DialogHost();
        dialoginput d = new dialoginput();
        d._initialize(h.ba, h.panel, h.module);
        d._addinputdialog("Note", "Text of the note", "OK", "Cancel", null, null, "note", "", d._input_type_text, 3, 40, false, "Ev");
        // The text is set on the field directly rather than typed key by key.
        d._edt.setText("Fuel stop");
        DialogHost.tap("OK");
        assertArrayEquals(new Object[] {d._key_positive, "Fuel stop"}, h.click());
    }

    @Test
    public void ipInputTakesOnlyAValidAddress() throws Throwable {
        DialogHost h = new DialogHost();
        dialogipinput d = new dialogipinput();
        d._initialize(h.ba, h.panel, h.module);
        d._addipinputdialog("Logger", "Address of the logger", "OK", "Cancel", null, null, "address", "", false, "Ev");
        // The last octet, 300, is above 255, so OK must neither close the dialog nor report
        // anything. The later single h.click() confirms this.
        d._edt.setText("192.168.1.300");
        DialogHost.tap("OK");
        assertTrue(h.clicks.isEmpty());
        d._edt.setText("192.168.1.30");
        DialogHost.tap("OK");
        assertArrayEquals(new Object[] {d._key_positive, "192.168.1.30"}, h.click());
    }
}
