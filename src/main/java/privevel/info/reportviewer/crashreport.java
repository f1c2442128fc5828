package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps the report of an uncaught error in the crash file and sends it to the upload server; shows a
 * critical error's report to the user. The system property "crashreport.url", where set, points the
 * upload at another server.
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
_uploadurl = System.getProperty("crashreport.url",_url);
return "";
}
/**
 * Saves the stack trace of an uncaught error, with its context, in the crash file of the app's folder,
 * and uploads the same report from a background thread (the network is not used from the main thread).
 */
public String  reportError(String _stacktrace,String _context) throws Exception{
final String _report = _context+"\n"+_stacktrace;
anywheresoftware.b4a.keywords.Common.File.WriteString(starter._externaldir,_crashfile,_report);
new Thread(new Runnable() {
public void run() {
_upload(_report);
}
}).start();
return "";
}
/**
 * POSTs the report as plain text to the upload address; a failure is only logged.
 */
public void  _upload(String _report) {
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_uploadurl).openConnection();
_con.setRequestMethod("POST");
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","text/plain; charset=utf-8");
try (java.io.OutputStream _out = _con.getOutputStream()) {
_out.write(_report.getBytes("UTF-8"));
}
BA.LogInfo("Crash report uploaded: "+_con.getResponseCode());
_con.disconnect();
} catch (Exception e) {
BA.LogInfo("Crash report not uploaded: "+e);
}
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
