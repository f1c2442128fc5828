/*
 * Stand-in for the B4A runtime class CanvasWrapper (with its nested BitmapWrapper and RectWrapper): drawing
 * onto a bitmap, either one that becomes a view's background or one given by the caller. Written from this
 * project's callers over android.graphics.
 */
package anywheresoftware.b4a.objects.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class CanvasWrapper {
    /** The paint of every drawing call (callers reach it by reflection to set antialiasing). */
    public Paint paint;
    public Canvas canvas;
    private Bitmap bitmap;
    private View target;

    /** Draws on a new bitmap of the view's size, showing what the view had as background, and makes it the view's background. */
    public void Initialize(View view) {
        int w = Math.max(1, ViewWrapper.widthOf(view)), h = Math.max(1, ViewWrapper.heightOf(view));
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable old = view.getBackground();
        if (old != null) {
            Rect r = old.copyBounds();
            old.setBounds(0, 0, w, h);
            old.draw(c);
            old.setBounds(r);
        }
        view.setBackground(new BitmapDrawable(view.getResources(), b));
        target = view;
        init(b, c);
    }

    /** Draws on the given (mutable) bitmap. */
    public void Initialize2(Bitmap b) {
        target = null;
        init(b, new Canvas(b));
    }

    private void init(Bitmap b, Canvas c) {
        bitmap = b;
        canvas = c;
        paint = new Paint();
        paint.setAntiAlias(false);
    }

    private void drawn() {
        if (target != null)
            target.invalidate();
    }

    private Paint paint(int color, boolean filled, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
        drawn();
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, paint(color, filled, strokeWidth));
        drawn();
    }

    /** Colours the one pixel whose top left corner is (x, y). */
    public void DrawPoint(float x, float y, int color) {
        canvas.drawRect(x, y, x + 1, y + 1, paint(color, true, 0));
        drawn();
    }

    /** Width in pixels of text drawn with the typeface at textSize (sp). */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        Paint p = new Paint(paint);
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metricsSource().getDisplayMetrics()));
        return p.measureText(text);
    }

    private Resources metricsSource() {
        if (target != null)
            return target.getResources();
        return BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem();
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(bitmap);
        return w;
    }

    /** A bitmap, made empty and mutable or decoded from a file. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /** Decodes the file at a power-of-two reduction that keeps it at least maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = open(dir, fileName)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            setObject(decode(dir, fileName, o2));
        }

        /** Decodes the file and scales it to width x height (inside it when keepAspectRatio). */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            InitializeSample(dir, fileName, width, height);
            Bitmap b = getObject();
            int w = width, h = height;
            if (keepAspectRatio) {
                double s = Math.min(width / (double) b.getWidth(), height / (double) b.getHeight());
                w = Math.max(1, (int) Math.round(b.getWidth() * s));
                h = Math.max(1, (int) Math.round(b.getHeight() * s));
            }
            if (w != b.getWidth() || h != b.getHeight())
                setObject(Bitmap.createScaledBitmap(b, w, h, true));
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
            try (InputStream in = open(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null)
                    throw new IOException("Error loading bitmap: " + fileName);
                return b;
            }
        }

        /** The file dir/fileName, or the asset fileName when there is no such file. */
        static InputStream open(String dir, String fileName) throws IOException {
            java.io.File f = new java.io.File(dir, fileName);
            if (f.isFile() || BA.applicationContext == null)
                return new FileInputStream(f);
            try {
                return BA.applicationContext.getAssets().open(fileName);
            } catch (IOException e) {
                return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
            }
        }

        public int GetPixel(int x, int y) {
            return getObject().getPixel(x, y);
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    /** A rectangle of pixels. */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
