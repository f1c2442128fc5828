/*
 * Stand-in for the B4A runtime class CompoundButtonWrapper (with its nested CheckBoxWrapper): a checkable
 * button raising CheckedChange(Checked), written from this project's callers.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

/**
 * Reads and sets a CompoundButton's checked state and, only when the module has the checkedchange
 * sub, raises it with the new state.
 */
public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    @Override
    protected void setEvents(final BA ba, View v, final String eventName) {
        super.setEvents(ba, v, eventName);
        if (handles(ba, eventName + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton b, boolean checked) {
                    ba.raiseEventFromUI(b, eventName + "_checkedchange", checked);
                }
            });
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected View createView(Context context) {
            return new CheckBox(context);
        }
    }
}
