package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

/**
 * Writes the report's HTML page.
 */
public class html {
	private static html mostCurrent = new html();
	/**
	 * The page being written. The caller initializes it on an output stream and closes it when the
	 * page is done.
	 */
	public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _writeline(BA _ba,String _line) throws Exception{
_writer.WriteLine(_line);
return "";
}
/**
 * The head loads Leaflet for the map scripts (the page only links it) and sizes the map div. The
 * CSS classes line, boldline and area are the ones the SVG polylines use.
 */
public static String  _openpage(BA _ba) throws Exception{
_writeline(_ba,"<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
_writeline(_ba,"<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.3.4/dist/leaflet.css\"/>");
_writeline(_ba,"<script src=\"https://unpkg.com/leaflet@1.3.4/dist/leaflet.js\"></script>");
_writeline(_ba,"<style>");
_writeline(_ba,"#map { width: 100%; height: 600px; }");
_writeline(_ba,".line { fill: none; stroke-width: 1; }");
_writeline(_ba,".boldline { fill: none; stroke-width: 3; }");
_writeline(_ba,".area { stroke: none; fill-opacity: 0.4; }");
_writeline(_ba,"</style>");
_writeline(_ba,"</head><body>");
return "";
}
/**
 * Writes the message as one paragraph line of the page. The text is written as given, not escaped.
 */
public static String  _showmessage(BA _ba,String _message) throws Exception{
_writeline(_ba,"<p>"+_message+"</p>");
return "";
}
public static String  _closepage(BA _ba) throws Exception{
_writeline(_ba,"</body></html>");
return "";
}
public static String  _process_globals() throws Exception{
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
}
