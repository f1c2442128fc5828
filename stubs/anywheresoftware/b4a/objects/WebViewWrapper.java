/*
 * Stand-in for the B4A runtime class WebViewWrapper: an android.webkit.WebView, written from this project's
 * callers. JavaScript (the report pages draw their maps with Leaflet) and file:// pages are allowed from
 * the start.
 */
package anywheresoftware.b4a.objects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View createView(Context context) {
        WebView w = new WebView(context);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setAllowFileAccess(true);
        return w;
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
