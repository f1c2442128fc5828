/*
 * Stand-in for the outside floating-menu library (it.selmenia.libs.floatingmenu), written from the trip
 * viewer's calls: a titled menu panel shown over the activity. Tapping an item closes the menu and raises
 * <item event>_Click(index) and <prefix>_Result(index) in the module; Back or a tap outside closes it
 * with the result -1.
 */
package it.selmenia.libs.floatingmenu;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import java.util.ArrayList;

public class floatingmenu {
    private BA ba;
    private PanelWrapper parent;
    private Object module;
    private String prefix;
    private ColorDrawable back;
    private ColorDrawable normal;
    private int titleColor;
    private int textColor;
    private final PanelWrapper shade = new PanelWrapper();
    private final PanelWrapper box = new PanelWrapper();
    private final ArrayList<String> events = new ArrayList<String>();
    private int boxWidth;
    private int nextTop;

    public String _initialize(BA ba, PanelWrapper parent, Object module, String eventPrefix) {
        this.ba = ba;
        this.parent = parent;
        this.module = module;
        this.prefix = eventPrefix;
        return "";
    }

    /** Background and title colour of the menu, background and text colour of its items. */
    public String _menustyle(ColorDrawable back, int titleColor, ColorDrawable normal, int textColor) {
        this.back = back;
        this.titleColor = titleColor;
        this.normal = normal;
        this.textColor = textColor;
        return "";
    }

    /** Builds the hidden menu: a shade over the parent and the box at (left, top) with its title. */
    public String _setlayout(String title, int icon, int left, int top, int width, int height, boolean withIcons) {
        shade.Initialize(ba, "");
        shade.setColor(Common.Colors.ARGB(120, 0, 0, 0));
        shade.setVisible(false);
        parent.AddView((View) shade.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
        ((View) shade.getObject()).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                close(-1);
            }
        });
        box.Initialize(ba, "");
        box.setBackground(back.getObject());
        shade.AddView((View) box.getObject(), left, top, width, height);
        ((View) box.getObject()).setClickable(true);
        boxWidth = width;
        nextTop = 0;
        addLabel(title, icon, titleColor, null, -1);
        return "";
    }

    public String _additem(String text, int icon, String event) {
        events.add(event);
        addLabel(text, icon, textColor, normal, events.size() - 1);
        return "";
    }

    private void addLabel(String text, int icon, int color, ColorDrawable background, final int index) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        l.setText(new CSBuilder().Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Append(String.valueOf(Common.Chr(icon)))
                .Typeface(TypefaceWrapper.DEFAULT).Append("  " + text).PopAll().getObject());
        l.setTextColor(color);
        l.setTextSize(18);
        l.setGravity(Common.Gravity.CENTER_VERTICAL);
        if (background != null)
            l.setBackground(background.getObject());
        int h = Common.DipToCurrent(48);
        box.AddView((View) l.getObject(), Common.DipToCurrent(8), nextTop, boxWidth - Common.DipToCurrent(16), h);
        nextTop += h;
        if (index >= 0)
            ((View) l.getObject()).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    close(index);
                }
            });
    }

    public String _openfloatmenu() {
        shade.setVisible(true);
        shade.BringToFront();
        return "";
    }

    /** Back closes an open menu and is used up; any other key, or a closed menu, is left to the caller. */
    public boolean _keypress(int keyCode) {
        if (keyCode == KeyCodes.KEYCODE_BACK && shade.IsInitialized() && shade.getVisible()) {
            close(-1);
            return true;
        }
        return false;
    }

    private void close(int index) {
        shade.setVisible(false);
        if (index >= 0)
            Common.CallSubDelayed2(ba, module, events.get(index) + "_Click", index);
        Common.CallSubDelayed2(ba, module, prefix + "_Result", index);
    }
}
