package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps the report of an uncaught error in the crash file and shows a critical error's report to the user.
 */
public class crashreport extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.crashreport");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _crashfile = "";
public String _uploadurl = "";

public String  _class_globals() throws Exception{
_crashfile = "";
_uploadurl = "";
return "";
}
public String  _initialize(BA _ba,String _filename,String _url) throws Exception{
innerInitialize(_ba);
_crashfile = _filename;
_uploadurl = _url;
return "";
}
/**
 * Saves the stack trace of an uncaught error, with its context, in the crash file of the app's folder.
 */
public String  reportError(String _stacktrace,String _context) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(starter._externaldir,_crashfile,_context+"\n"+_stacktrace);
return "";
}
/**
 * Shows the user the report of a critical error.
 */
public String  ShowCrash(String _error,String _context) throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_context+"\n\n"+_error),BA.ObjectToCharSequence("Error"),ba);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
