/*
 * Robolectric tests drive the screenshot gallery as a user would. Each test writes a trip database
 * and PNG files into the export folder, then opens the gallery from the trip list's options menu.
 * It taps card pictures, card buttons and dialog buttons, then checks the files on disk and the
 * card titles. The helpers walk the view tree: titles reads the text views tagged "title" in each
 * list panel, press finds a card by its title, and button clicks a shown text view in the front
 * window. Every tap ends with Host.run, so started dialogs and activities exist before the
 * assertions.
 */
package privevel.info.reportviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.ViewWrapper;
import privevel.info.tripdata.TripLogWriter.Trip;

/**
 * Native graphics mode makes the bitmaps really encoded and decoded, which the preview test needs
 * because it reads the shown picture's width and height.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * open writes the files in the order given and the tests pass OLD before NEW, yet expect NEW's
     * card first.
     */
    private static final String OLD = "Screenshot_20250301_101500.png";
    private static final String NEW = "Screenshot_20250302_090000.png";
    /** The check glyph of the gallery's OK / Yes buttons (FontAwesome 0xF00C). */
    private static final String OK = String.valueOf((char) 61452);

    private static File folder() {
        // The two parts are joined without a separator, so any separator must already be part of
        // the shared values.
        return new File(sharedvar._folderpath + sharedvar._exportfilename);
    }

    /** Wide screenshots in the gallery's folder, then the gallery opened from the trip list's menu. */
    private static activitygallery open(String... names) throws Exception {
        // launch runs the process globals that set sharedvar._folderpath, so folder() is only
        // meaningful after this call.
        Host.launch(new Trip(1772557200000L, 300, 50, 28));
        folder().mkdirs();
        for (String name : names) {
            // 80 by 40 is wider than tall; the preview test relies on this to see the picture
            // turned upright.
            Bitmap b = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The screenshots must exist before this menu pick, since they are all written first and
        // the assertions expect their cards right after opening.
        Host.menu("Gallery");
        // Host.run has built the activity that the menu started and made it the front one.
        return (activitygallery) Host.front;
    }

    /** The views under v; the card titles are the text views tagged "title". */
    private static void views(View v, List<View> out) {
        // Pre-order: a parent comes before its children, and children keep their drawing order.
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                views(((ViewGroup) v).getChildAt(i), out);
    }

    private static boolean isTitle(View v) {
        Object t = v.getTag();
        // The tag is either wrapped in a TagHolder or stored as it is, so it is unwrapped first; a
        // null tag just compares unequal.
        return v instanceof TextView && "title".equals(t instanceof ViewWrapper.TagHolder ? ((ViewWrapper.TagHolder) t).tag : t);
    }

    private static List<String> titles(activitygallery g) throws Exception {
        List<String> out = new ArrayList<>();
        // Panels are visited by index, so the returned titles follow the cards' order on screen.
        for (int i = 0; i < g._clv1._getsize(); i++)
            for (View v : all(g._clv1._getpanel(i).getObject()))
                if (isTitle(v))
                    out.add(((TextView) v).getText().toString());
        return out;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        views(v, out);
        return out;
    }

    /** Taps the view of the card titled title that shows text (or its picture when text is null). */
    private static void press(activitygallery g, String title, String text) throws Exception {
        for (int i = 0; i < g._clv1._getsize(); i++) {
            List<View> card = all(g._clv1._getpanel(i).getObject());
            // A card is considered only if one of its title views shows exactly the wanted title.
            if (card.stream().noneMatch(v -> isTitle(v) && ((TextView) v).getText().toString().equals(title)))
                continue;
            for (View v : card)
                if (text == null ? v instanceof ImageView : v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                    v.performClick();
                    // Run the looper so any dialog, chooser or activity started by the click is in
                    // place before the caller checks.
                    Host.run();
                    return;
                }
        }
        throw new AssertionError("No card " + title + " with " + text + " in " + titles(g));
    }

    /** Taps the topmost enabled view showing exactly this text, as a finger does. */
    private static void button(String text) throws Exception {
        View found = null;
        // The loop keeps overwriting found, so the last match in pre-order wins, which is the one
        // drawn on top, such as a dialog's button over the screen behind it.
        for (View v : all(Host.front.getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
                found = v;
        assertNotNull(text + " not shown in " + Host.texts(Host.front), found);
        // A disabled match is not clicked, so the screen stays as it was for the assertions that
        // follow.
        if (found.isEnabled())
            found.performClick();
        Host.run();
    }

    @Test
    public void listsTheScreenshotsNewestFirst() throws Exception {
        activitygallery g = open(OLD, NEW);
        assertEquals(List.of(NEW, OLD), titles(g));
        assertTrue(Host.texts(g).contains("Screenshots"));
        // Card 0 is NEW's; its first image is the thumbnail, and a non-null drawable means the
        // file was loaded.
        ImageView picture = (ImageView) all(g._clv1._getpanel(0).getObject()).stream().filter(v -> v instanceof ImageView).findFirst().get();
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void aTappedPictureIsPreviewedUntilBack() throws Exception {
        activitygallery g = open(OLD, NEW);
        press(g, NEW, null);
        assertTrue(g._backgroundpanel.getVisible());
        // the wide picture is turned to fit the upright screen
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) g._imgpreview.getObject()).getDrawable()).getBitmap();
        assertTrue(shown.getHeight() > shown.getWidth());
        // Back while the preview is shown only hides the preview; the two assertions below check
        // that the activity stays open.
        g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.run();
        assertFalse(g._backgroundpanel.getVisible());
        assertFalse(g.isFinishing());
    }

    @Test
    public void renameRenamesTheFileAndItsCard() throws Exception {
        activitygallery g = open(OLD, NEW);
        press(g, OLD, "Rename");
        // The name is typed without an extension; the assertions expect the file to end in .png.
        g._dialoginput._edt.setText("Turin");
        button(OK);
        assertFalse(new File(folder(), OLD).exists());
        assertTrue(new File(folder(), "Turin.png").exists());
        assertEquals(List.of(NEW, "Turin.png"), titles(g));
        // the card loaded again (as after scrolling away and back) shows the new name and file
        g._clv1._getpanel(1).RemoveAllViews();
        activitygallery._clv1_visiblerangechanged(0, 1);
        assertEquals(List.of(NEW, "Turin.png"), titles(g));
    }

    @Test
    public void anEmptyOrTakenNameRenamesNothing() throws Exception {
        activitygallery g = open(OLD, NEW);
        press(g, OLD, "Rename");
        // An empty name leaves the rename prompt on screen.
        g._dialoginput._edt.setText("");
        button(OK);
        assertTrue(Host.texts(g).contains("New name of the screenshot"));
        // NEW without its extension names a file that already exists, so the error message is
        // shown and OLD keeps its name.
        g._dialoginput._edt.setText(NEW.replace(".png", ""));
        button(OK);
        assertTrue(Host.texts(g).contains("A file with this name already exists, or the name is empty."));
        assertTrue(new File(folder(), OLD).exists());
        assertEquals(List.of(NEW, OLD), titles(g));
    }

    @Test
    public void shareSendsTheScreenshotThroughItsContentUri() throws Exception {
        activitygallery g = open(OLD, NEW);
        press(g, NEW, "Share");
        // The chooser has no component, so Host.run puts it in notStarted; the last one is the
        // chooser that Share started.
        Intent chooser = Host.notStarted.get(Host.notStarted.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("privevel.info.reportviewer.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/shared/" + NEW));
    }

    @Test
    public void deleteRemovesTheCardAndTheLastOneClosesTheGallery() throws Exception {
        activitygallery g = open(OLD, NEW);
        press(g, OLD, "Delete");
        assertTrue(Host.texts(g).contains("Delete this screenshot?"));
        button(OK);
        assertFalse(new File(folder(), OLD).exists());
        assertEquals(List.of(NEW), titles(g));
        press(g, NEW, "Delete");
        button(OK);
        // Both files are gone from the folder.
        assertEquals(0, folder().list().length);
        assertTrue(Host.texts(g).contains("There are no more screenshots."));
        // OK on the closing message finishes the gallery.
        button(OK);
        assertTrue(g.isFinishing());
    }
}
