package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

/**
 * Exports a trip's GPS track as a KML file beside the trip's text exports.
 */
public class kmlexport {
private static kmlexport mostCurrent = new kmlexport();
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public privevel.info.reportviewer.db _db = null;
public privevel.info.reportviewer.sharedvar _sharedvar = null;
public privevel.info.reportviewer.util _util = null;
/**
 * Writes the positions between the two timestamps (rows without a position left out) as one KML line,
 * in the file named from the prefix and the trip's start, and returns the number of points written.
 */
public static int  _exportkml(BA _ba,String _prefix,long _start,long _end) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _out = null;
String _folder = "";
int _n = 0;
_cur = mostCurrent._db.queryCursor(_ba,"select GPS_LON,GPS_LAT,GPS_ALT from "+mostCurrent._db.gpsTable+" where TIMESTAMP>=? and TIMESTAMP<=? and GPS_LAT<>0 and GPS_LON<>0 order by TIMESTAMP",
new String[]{BA.NumberToString(_start),BA.NumberToString(_end)});
if (!_cur.IsInitialized()) { 
return 0;
 };
_folder = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._sharedvar._folderpath,mostCurrent._sharedvar._settingsfilename);
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._sharedvar._folderpath,mostCurrent._sharedvar._settingsfilename);
_out = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_out.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,mostCurrent._util._buildkmlfilename(_ba,_prefix,_start),false).getObject());
_out.WriteLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
_out.WriteLine("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><name>Trip</name><LineString><coordinates>");
_n = _cur.getRowCount();
for (int _i = 0; _i < _n; _i++) {
_cur.setPosition(_i);
_out.WriteLine(mostCurrent._db.getDoubleByIndex(_ba,_cur,0)+","+mostCurrent._db.getDoubleByIndex(_ba,_cur,1)+","+mostCurrent._db.getDoubleByIndex(_ba,_cur,2));
 }
_out.WriteLine("</coordinates></LineString></Placemark></Document></kml>");
_out.Close();
_cur.Close();
return _n;
}
}
