/*
 * Stand-in for the B4A runtime class ImageViewWrapper: an android.widget.ImageView showing a bitmap,
 * stretched by default, written from this project's callers.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected View createView(Context context) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    /** Gravity.FILL stretches the bitmap, Gravity.CENTER centres it unscaled, anything else puts it at the top left. */
    public void setGravity(int g) {
        ImageView.ScaleType t;
        if ((g & Gravity.FILL) == Gravity.FILL)
            t = ImageView.ScaleType.FIT_XY;
        else if ((g & Gravity.CENTER) == Gravity.CENTER)
            t = ImageView.ScaleType.CENTER;
        else
            t = ImageView.ScaleType.MATRIX;
        getObject().setScaleType(t);
    }
}
