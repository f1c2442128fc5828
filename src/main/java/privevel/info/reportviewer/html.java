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
// A chart's drawing goes into the chart, opening it first; any other line ends the chart before it.
if (_line.matches("\\s*</?(svg|text|line|rect|path|circle|g|polyline|polygon|image)\\b(?s).*")) {
svgchart._open(_ba);
 }else {
svgchart._flush(_ba);
 }
_writer.WriteLine(_line);
return "";
}
/**
 * Writes the text with no line break after it.
 */
public static String  _writetext(BA _ba,String _text) throws Exception{
_writer.Write(_text);
return "";
}
/**
 * The text with the characters that HTML reads as markup written as entities.
 */
public static String  _escape(BA _ba,String _text) throws Exception{
return _text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
}
/**
 * A section groups a heading with its text, tables and charts; each _opensection needs one
 * _closesection.
 */
public static String  _opensection(BA _ba) throws Exception{
_writeline(_ba,"<div class=\"section\">");
return "";
}
public static String  _closesection(BA _ba) throws Exception{
_writeline(_ba,"</div>");
return "";
}
/**
 * With _table true the heading also opens a table, for the rows that follow; _endtable closes it.
 */
public static String  _addheading(BA _ba,String _text,boolean _table) throws Exception{
_writeline(_ba,"<h2>"+_escape(_ba,_text)+"</h2>");
if (_table) { 
_begintable(_ba);};
return "";
}
/**
 * The text is written as given, not escaped, so that it can hold links made by _makelink.
 */
public static String  _addtext(BA _ba,String _text) throws Exception{
_writeline(_ba,"<p>"+_text+"</p>");
return "";
}
/**
 * A bulleted list, one item per string; as in _addtext, the items are written as given.
 */
public static String  _addlist(BA _ba,String[] _items) throws Exception{
_writeline(_ba,"<ul>");
for (String _item : _items) {
_writeline(_ba,"<li>"+_item+"</li>");
 }
_writeline(_ba,"</ul>");
return "";
}
/**
 * The markup of a link, for _addtext and _addlist; nothing is written.
 */
public static String  _makelink(BA _ba,String _text,String _url) throws Exception{
return "<a href=\""+_escape(_ba,_url)+"\">"+_escape(_ba,_text)+"</a>";
}
public static String  _begintable(BA _ba) throws Exception{
_writeline(_ba,"<table>");
return "";
}
public static String  _endtable(BA _ba) throws Exception{
_writeline(_ba,"</table>");
return "";
}
/**
 * One table row with a cell for each value.
 */
public static String  _addrow(BA _ba,String[] _cells) throws Exception{
_beginrow(_ba);
for (String _cell : _cells) {
_writecell(_ba,_cell);
 }
_endrow(_ba);
return "";
}
public static String  _beginrow(BA _ba) throws Exception{
_writeline(_ba,"<tr>");
return "";
}
public static String  _endrow(BA _ba) throws Exception{
_writeline(_ba,"</tr>");
return "";
}
public static String  _writecell(BA _ba,String _text) throws Exception{
_writeline(_ba,"<td>"+_escape(_ba,_text)+"</td>");
return "";
}
/**
 * A cell of the given class, e.g. "yellow" or "red" for a highlighted value; "" writes a plain cell.
 */
public static String  _writestyledcell(BA _ba,String _text,String _style) throws Exception{
if ((_style).equals("")) { 
_writecell(_ba,_text);
 }else {
_writeline(_ba,"<td class=\""+_escape(_ba,_style)+"\">"+_escape(_ba,_text)+"</td>");
 };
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
_writeline(_ba,"table { border-collapse: collapse; } td { border: 1px solid #ccc; padding: 2px 6px; }");
_writeline(_ba,".yellow { background: yellow; } .red { background: #f88; }");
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
