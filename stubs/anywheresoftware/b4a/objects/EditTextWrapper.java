/*
 * Stand-in for the B4A runtime class EditTextWrapper: an android.widget.EditText raising
 * TextChanged(Old, New), written from this project's callers.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/**
 * Makes a single-line EditText whose TextChanged event passes the text captured before each edit
 * and the text after it, and clamps setSelectionStart into 0..length, where a plain EditText would
 * throw.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected View createView(Context context) {
        EditText e = new EditText(context);
        e.setSingleLine(true);
        return e;
    }

    @Override
    protected void setEvents(final BA ba, View v, final String eventName) {
        super.setEvents(ba, v, eventName);
        final EditText e = (EditText) v;
        if (handles(ba, eventName + "_textchanged"))
            e.addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(e, eventName + "_textchanged", old, s.toString());
                }
            });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setPasswordMode(boolean on) {
        getObject().setTransformationMethod(on ? PasswordTransformationMethod.getInstance() : null);
    }

    /** Shows "Done" on the keyboard's action key. */
    public void setForceDoneButton(boolean on) {
        getObject().setImeOptions(on ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public void setSelectionStart(int index) {
        EditText e = getObject();
        e.setSelection(Math.max(0, Math.min(index, e.length())));
    }
}
