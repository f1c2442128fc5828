package privevel.info.reportviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Translates the app's texts from the table LOCAL (KEY, LANG, TEXT) of an SQLite file in the assets. The
 * current language is the device's until a language is added; a text missing in it comes from the fallback
 * language, then from the default language given to Initialize, and a key missing everywhere is returned as
 * it is.
 */
public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public String _defaultlanguage = "";
public String _currentlanguage = "";
public String _fallbacklanguage = "";
public int _language_auto = 0;
public int _language_en = 0;
public int _language_it = 0;
public int _language_de = 0;
public int _language_fr = 0;
public int _language_es = 0;
public int _language_pl = 0;
public int _language_ru = 0;
public int _language_pt = 0;
public int _language_zh = 0;
public int _language_tr = 0;
public int _language_ro = 0;

public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_defaultlanguage = "";
_currentlanguage = "";
_fallbacklanguage = "";
_language_auto = (int) (0);
_language_en = (int) (1);
_language_it = (int) (2);
_language_de = (int) (3);
_language_fr = (int) (4);
_language_es = (int) (5);
_language_pl = (int) (6);
_language_ru = (int) (7);
_language_pt = (int) (8);
_language_zh = (int) (9);
_language_tr = (int) (10);
_language_ro = (int) (11);
return "";
}
/**
 * Opens the texts file. A file in the assets is copied to the internal folder first, since SQLite cannot
 * open it in place.
 */
public String  _initialize(BA _ba,String _dir,String _filename,String _defaultlang) throws Exception{
innerInitialize(_ba);
if (_dir.equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
_sql.Initialize(_dir,_filename,false);
_defaultlanguage = _defaultlang;
_fallbacklanguage = _defaultlang;
_currentlanguage = java.util.Locale.getDefault().getLanguage();
return "";
}
/**
 * Makes lang the current language, with fallback for the texts that it lacks.
 */
public String  _addlanguage(String _lang,String _fallback) throws Exception{
_currentlanguage = _lang;
_fallbacklanguage = _fallback;
return "";
}
public String  _getcurrentlanguage() throws Exception{
return _currentlanguage;
}
/**
 * The ending of the localized asset pages, such as "en" in about_en.html.
 */
public String  _getlocalesuffix() throws Exception{
return _currentlanguage;
}
public String  _translate(String _key) throws Exception{
String _text = null;
for (String _lang : new String[]{_currentlanguage,_fallbacklanguage,_defaultlanguage}) {
_text = _sql.ExecQuerySingleResult2("SELECT TEXT FROM LOCAL WHERE KEY = ? AND LANG = ?",new String[]{_key,_lang});
if (_text != null) { 
return _text;
 };
 }
return _key;
}
public String  _getstring(String _key) throws Exception{
return _translate(_key);
}
/**
 * Translates the text of every label, button and check box inside the panel, as keys.
 */
public String  _translatepanel(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
_translateview((View) _panel.getObject());
return "";
}
private void _translateview(View _view) throws Exception{
if (_view instanceof TextView) { 
((TextView) _view).setText(_translate(((TextView) _view).getText().toString()));
 };
if (_view instanceof ViewGroup) { 
for (int _i = 0; _i < ((ViewGroup) _view).getChildCount(); _i++) {
_translateview(((ViewGroup) _view).getChildAt(_i));
 }
 };
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
