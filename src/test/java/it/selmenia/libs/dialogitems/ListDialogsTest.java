/*
 * Tests for the list dialogs. Each test creates a DialogHost, builds one dialog on its panel with
 * its module as the event target, taps the texts on screen as a finger would, and then checks the
 * arguments recorded for Ev_Click. h.click() fails unless exactly one call arrived, so the tests
 * that use it also show that no extra event fired.
 */
package it.selmenia.libs.dialogitems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The lists: single choice, check list, key/value rows, and the queue of requests. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ListDialogsTest {
    /** Rows of a dialoglist from key, value pairs. */
    private static List rows(String... keyValue) {
        List l = new List();
        l.Initialize();
        // Reads the arguments two at a time as key and value; an odd count fails with
        // ArrayIndexOutOfBoundsException at keyValue[i + 1].
        for (int i = 0; i < keyValue.length; i += 2) {
            dialoglist._listitem r = new dialoglist._listitem();
            r.Initialize();
            r.stringKey = keyValue[i];
            r.stringValue = keyValue[i + 1];
            l.Add(r);
        }
        return l;
    }

    @Test
    public void itemListWithoutButtonsClosesOnTheTappedItem() throws Throwable {
        DialogHost h = new DialogHost();
        dialogitemlist d = new dialogitemlist();
        d._initialize(h.ba, h.panel, h.module);
        List cars = new List();
        cars.Initialize();
        cars.Add("Prius 4");
        cars.Add("Camry");
        cars.Add("Yaris");
        // With no button texts, tapping an item closes the dialog at once.
        d._additemlistdialog("Car", "Pick the car", null, null, null, null, cars, 0, "Ev");
        DialogHost.tap("Camry");
        assertEquals(d._key_item, h.click()[0]);
        // The value pairs the zero-based position with the text: "Camry", the second item added,
        // gives {1, "Camry"}.
        assertArrayEquals(new Object[] {1, "Camry"}, (Object[]) h.click()[1]);
    }

    @Test
    public void checkListReportsTheCheckedItems() throws Throwable {
        DialogHost h = new DialogHost();
        dialogchecklist d = new dialogchecklist();
        d._initialize(h.ba, h.panel, h.module);
        d._addchecklistdialog("Charts", "Charts to show", "OK", "Cancel", null, null, new Object[] {"Speed", "Fuel", "Map"},
                new boolean[] {true, false, false}, "Ev");
        DialogHost.tap("Map");
        DialogHost.tap("OK");
        assertEquals(d._key_positive, h.click()[0]);
        // Tapping "Map" flips only its own entry, so the initial {true, false, false} becomes
        // {true, false, true}.
        assertArrayEquals(new boolean[] {true, false, true}, (boolean[]) h.click()[1]);
    }

    @Test
    public void listWithoutButtonsClosesOnTheTappedRow() throws Throwable {
        DialogHost h = new DialogHost();
        dialoglist d = new dialoglist();
        d._initialize(h.ba, h.panel, h.module);
        d._addlistdialog("Trip", "", null, null, null, null, rows("Distance", "12 km", "Car", "Prius 4"), "Ev");
        DialogHost.tap("Prius 4");
        // Tapping the value text "Prius 4" picks its row, and the position of that row, 1, is
        // reported.
        assertArrayEquals(new Object[] {d._key_item, 1}, h.click());
    }

    /** An empty list shows nothing and lets the queue go on; each dialog reports its own pick. */
    @Test
    public void queuedDialogsShowOneAfterAnother() throws Throwable {
        DialogHost h = new DialogHost();
        dialoglist d = new dialoglist();
        d._initialize(h.ba, h.panel, h.module);
        d._addlistdialog("Empty", "", "OK", null, null, null, rows(), "Ev");
        d._addlistdialog("First", "", "OK", null, null, null, rows("Distance", "12 km", "Car", "Prius 4"), "Ev");
        d._addlistdialog("Second", "", "OK", null, null, null, rows("Car", "Camry"), "Ev");
        assertTrue(DialogHost.shown("First"));
        assertFalse(DialogHost.shown("Second"));
        DialogHost.tap("Prius 4");
        DialogHost.tap("OK");
        assertTrue(DialogHost.shown("Second"));
        assertFalse(DialogHost.shown("First"));
        DialogHost.tap("OK");
        // Exactly two events, so the empty dialog reported nothing. Pressing OK without tapping a
        // row reports -1.
        assertEquals(2, h.clicks.size());
        assertArrayEquals(new Object[] {d._key_positive, 1}, h.clicks.get(0));
        assertArrayEquals(new Object[] {d._key_positive, -1}, h.clicks.get(1));
    }
}
