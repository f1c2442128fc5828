package privevel.info.reportviewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import privevel.info.tripdata.TripLogWriter.Trip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): lays a sample trip database where the app looks for it, starts the app
 * in its host, prints the texts of the first screen and writes a picture of it to target/screen.png.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // the logging app has recorded three trips, a day apart, before the viewer starts
        long day = 24 * 3600 * 1000L, first = System.currentTimeMillis() - 3 * day;
        Activity screen = Host.launch(new Trip(first, 900, 80, 16), new Trip(first + day, 420, 50, 28),
                new Trip(first + 2 * day, 1500, 100, 50));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.texts(screen))
            System.out.println("  " + text);
        View root = screen.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
