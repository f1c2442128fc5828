package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Writes the report's inline SVG charts.
 */
public class svgchart {
	private static svgchart mostCurrent = new svgchart();
	public static int _chart_width = 0;
	public static int _chart_height = 0;
	public static int _chart_areawidth = 0;
	public static int _chart_areaheight = 0;
	/**
	 * Space around the plot area for the title, the axis labels and the range values.
	 */
	public static int _margin = 0;
	public static double _minx = 0;
	public static double _maxx = 0;
	public static double _miny = 0;
	public static double _maxy = 0;
	public static double _miny2 = 0;
	public static double _maxy2 = 0;
	public static String _title = "";
	public static String _xlabel = "";
	public static String _ylabel = "";
	public static String _y2label = "";
	/**
	 * 0 on time charts, 1 on numeric x charts, 2 on maps and voltage charts.
	 */
	public static int _axismode = 0;
	public static String _backgroundurl = "";
	/**
	 * When true the x range values are tick times and are written as times of day.
	 */
	public static boolean _timeaxis = false;
	/**
	 * The number of grid lines between the bottom and the top of the y range, and their dash length
	 * in pixels; _clearchart sets both back to 4.
	 */
	public static int _tickcount = 0;
	public static int _tickspacing = 0;
	/**
	 * The same for vertical grid lines over the x range; _clearchart sets the count back to 0 (none).
	 */
	public static int _ycount = 0;
	public static int _ystep = 0;
	public static int _shape_circle = 0;
	public static int _shape_x = 0;
	/**
	 * The colour of each statistic's series, indexed by the statcollection._stat_* constants.
	 */
	public static _chartelementstruct[] _chartelements = null;
	/**
	 * Colours for series that are not statistics (battery blocks, temperature sensors), picked by
	 * index modulo the length.
	 */
	public static String[] _seriescolors = null;
	/**
	 * Grid and axes asked for before _beginchart are drawn when it opens the chart.
	 */
	public static boolean _showgrid = false;
	public static boolean _showaxes = false;
	/**
	 * A chart opens at _beginchart or at the first thing drawn into it (html._writeline), and stays
	 * open after _endchart: what is drawn after it (grid, frame, legend) still goes inside. Its
	 * closing tag is written when the next chart opens or the page goes on with something else.
	 */
	public static boolean _chartopen = false;
	public static class _chartelementstruct{
	public boolean IsInitialized;
	public String Color;
	public void Initialize() {
	IsInitialized = true;
	Color = "";
	}
	@Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
// Each chart starts with its title, which closes the chart before it.
public static String  _settitle(BA _ba,String _text) throws Exception{
_flush(_ba);
polyline._isvertical = false;
_title = _text;
return "";
}
public static String  _setaxes(BA _ba,double _x1,double _x2,double _y1,double _y2,double _y2min,double _y2max) throws Exception{
_minx = _x1;
_maxx = _x2;
_miny = _y1;
_maxy = _y2;
_miny2 = _y2min;
_maxy2 = _y2max;
return "";
}
public static String  _setaxislabels(BA _ba,String _x,String _y,String _y2,int _mode,String _bgimage,boolean _time) throws Exception{
_xlabel = _x;
_ylabel = _y;
_y2label = _y2;
_axismode = _mode;
_backgroundurl = _bgimage;
_timeaxis = _time;
return "";
}
// Opens the <svg> element and draws everything that does not depend on the series.
public static String  _beginchart(BA _ba) throws Exception{
_flush(_ba);
_chartopen = true;
int _w = _chart_width-2*_margin;
int _h = _chart_height-2*_margin;
int _bottom = _chart_height-_margin;
html._writeline(_ba,"<svg xmlns=\"http://www.w3.org/2000/svg\" width=\""+_chart_width+"\" height=\""+_chart_height+"\" viewBox=\"0 0 "+_chart_width+" "+_chart_height+"\" font-family=\"sans-serif\" font-size=\"12\">");
// The image is stretched over the plot area so that it lines up with the axis ranges.
if (_backgroundurl.length()>0) {
html._writeline(_ba,"<image href=\""+_xmltext(_backgroundurl)+"\" x=\""+_margin+"\" y=\""+_margin+"\" width=\""+_w+"\" height=\""+_h+"\" preserveAspectRatio=\"none\"/>");
 }
html._writeline(_ba,"<text x=\""+_chart_width/2+"\" y=\""+_margin/2+"\" text-anchor=\"middle\" font-size=\"16\">"+_xmltext(_title)+"</text>");
html._writeline(_ba,"<rect x=\""+_margin+"\" y=\""+_margin+"\" width=\""+_w+"\" height=\""+_h+"\" fill=\"none\" stroke=\"black\"/>");
html._writeline(_ba,"<text x=\""+_margin+"\" y=\""+(_bottom+15)+"\" text-anchor=\"start\">"+_formatx(_minx)+"</text>");
html._writeline(_ba,"<text x=\""+(_chart_width-_margin)+"\" y=\""+(_bottom+15)+"\" text-anchor=\"end\">"+_formatx(_maxx)+"</text>");
html._writeline(_ba,"<text x=\""+_chart_width/2+"\" y=\""+(_chart_height-8)+"\" text-anchor=\"middle\">"+_xmltext(_xlabel)+"</text>");
html._writeline(_ba,"<text x=\""+(_margin-4)+"\" y=\""+_bottom+"\" text-anchor=\"end\">"+_formaty(_miny)+"</text>");
html._writeline(_ba,"<text x=\""+(_margin-4)+"\" y=\""+(_margin+12)+"\" text-anchor=\"end\">"+_formaty(_maxy)+"</text>");
html._writeline(_ba,"<text transform=\"translate(12,"+_chart_height/2+") rotate(-90)\" text-anchor=\"middle\">"+_xmltext(_ylabel)+"</text>");
// The second axis is drawn only when it has a label.
if (_y2label.length()>0) {
html._writeline(_ba,"<text x=\""+(_chart_width-_margin+4)+"\" y=\""+_bottom+"\">"+_formaty(_miny2)+"</text>");
html._writeline(_ba,"<text x=\""+(_chart_width-_margin+4)+"\" y=\""+(_margin+12)+"\">"+_formaty(_maxy2)+"</text>");
html._writeline(_ba,"<text transform=\"translate("+(_chart_width-12)+","+_chart_height/2+") rotate(90)\" text-anchor=\"middle\">"+_xmltext(_y2label)+"</text>");
 }
if (_showgrid) {
_writegrid(_ba);}
if (_showaxes) {
_writeaxes(_ba);}
return "";
}
/**
 * Grid lines at _tickcount even steps of the y range; asked for before _beginchart, they are drawn
 * when it opens the chart.
 */
public static String  _drawgrid(BA _ba) throws Exception{
_showgrid = true;
if (_chartopen) {
_writegrid(_ba);}
return "";
}
public static String  _writegrid(BA _ba) throws Exception{
int _h = _chart_height-2*_margin;
for (int _i = 1; _i <= _tickcount; _i++) {
double _y = _chart_height-_margin-_h*_i/(double)(_tickcount+1);
html._writeline(_ba,"<line x1=\""+_margin+"\" y1=\""+_formatcoord(_ba,_y)+"\" x2=\""+(_chart_width-_margin)+"\" y2=\""+_formatcoord(_ba,_y)+"\" stroke=\"#ccc\" stroke-dasharray=\""+_tickspacing+"\"/>");
 }
for (int _i = 1; _i <= _ycount; _i++) {
double _x = _margin+(_chart_width-2*_margin)*_i/(double)(_ycount+1);
html._writeline(_ba,"<line x1=\""+_formatcoord(_ba,_x)+"\" y1=\""+_margin+"\" x2=\""+_formatcoord(_ba,_x)+"\" y2=\""+(_chart_height-_margin)+"\" stroke=\"#ccc\" stroke-dasharray=\""+_ystep+"\"/>");
 }
return "";
}
/**
 * The frame's axes: the left and bottom lines, and the zero line when the y range holds 0; asked
 * for before _beginchart, they are drawn when it opens the chart.
 */
public static String  _drawaxes(BA _ba) throws Exception{
_showaxes = true;
if (_chartopen) {
_writeaxes(_ba);}
return "";
}
public static String  _writeaxes(BA _ba) throws Exception{
int _bottom = _chart_height-_margin;
html._writeline(_ba,"<path d=\"M"+_margin+" "+_margin+" V"+_bottom+" H"+(_chart_width-_margin)+"\" fill=\"none\" stroke=\"black\" stroke-width=\"2\"/>");
if (_miny<0 && _maxy>0) {
String _y = _formatcoord(_ba,_tosvgy(_ba,0));
html._writeline(_ba,"<line x1=\""+_margin+"\" y1=\""+_y+"\" x2=\""+(_chart_width-_margin)+"\" y2=\""+_y+"\" stroke=\"black\"/>");
 }
return "";
}
/**
 * Opacity runs from 0 to 255. An unfilled point is drawn as a ring in the colour.
 */
public static String  _drawpoint(BA _ba,double _x,double _y,int _radius,double _opacity,String _color,boolean _filled) throws Exception{
return _drawpoint(_ba,_x,_y,_radius,_opacity,_color,_filled,_shape_circle);
}
/**
 * As above, drawn as a circle or, with _shape_x, as an x of the same size. The point is on the axis
 * of the chart's series: the second one after a vertical series (polyline._isvertical). A point
 * outside the axes' ranges is not drawn.
 */
public static String  _drawpoint(BA _ba,double _x,double _y,int _radius,double _opacity,String _color,boolean _filled,int _shape) throws Exception{
double _lo = polyline._isvertical ? _miny2 : _miny;
double _hi = polyline._isvertical ? _maxy2 : _maxy;
if (_x<Common.Min(_minx,_maxx) || _x>Common.Max(_minx,_maxx) || _y<Common.Min(_lo,_hi) || _y>Common.Max(_lo,_hi)) {
return "";}
String _paint = _filled ? "fill=\""+_color+"\"" : "fill=\"none\" stroke=\""+_color+"\"";
String _op = " opacity=\""+Common.NumberFormat2(_opacity/255.0,1,3,0,false)+"\"/>";
double _cx = _tosvgx(_ba,_x);
double _cy = polyline._isvertical ? _tosvgyalt(_ba,_y) : _tosvgy(_ba,_y);
if (_shape==_shape_x) {
html._writeline(_ba,"<path d=\"M"+_formatcoord(_ba,_cx-_radius)+" "+_formatcoord(_ba,_cy-_radius)+" L"+_formatcoord(_ba,_cx+_radius)+" "+_formatcoord(_ba,_cy+_radius)+" M"+_formatcoord(_ba,_cx-_radius)+" "+_formatcoord(_ba,_cy+_radius)+" L"+_formatcoord(_ba,_cx+_radius)+" "+_formatcoord(_ba,_cy-_radius)+"\" stroke=\""+_color+"\""+_op);
 }else {
html._writeline(_ba,"<circle cx=\""+_formatcoord(_ba,_cx)+"\" cy=\""+_formatcoord(_ba,_cy)+"\" r=\""+_radius+"\" "+_paint+_op);
 }
return "";
}
/**
 * A point for the average of _count samples: its radius grows by one for each tenfold of the count,
 * which is first held within _mincount.._maxcount.
 */
public static String  _plotpoint(BA _ba,double _x,double _y,int _count,int _mincount,int _maxcount) throws Exception{
int _n = (int) (Common.Max(_mincount,Common.Min(_maxcount,_count)));
return _drawpoint(_ba,_x,_y,(int) (2+Common.Floor(Common.Logarithm(Common.Max(1,_n),10))),255,"black",true);
}
/**
 * The legend pairs (name, colour) of the given statistics, for _addlegend. The name is the
 * statistic's label (statcollection._statlabels) or, where it has none, its column name.
 */
public static String[]  _getseriesnames(BA _ba,int[] _stats) throws Exception{
String[] _pairs = new String[2*_stats.length];
for (int _i = 0; _i < _stats.length; _i++) {
String _label = statcollection._statlabels == null ? "" : statcollection._statlabels[_stats[_i]];
_pairs[2*_i] = _label.length()>0 ? _label : statcollection._statelements[_stats[_i]]._filtername;
_pairs[2*_i+1] = _chartelements[_stats[_i]].Color;
 }
return _pairs;
}
// The legend holds pairs of name and colour; an odd last entry is ignored.
public static String  _addlegend(BA _ba,String[] _pairs) throws Exception{
int _y = _margin+8;
html._writeline(_ba,"<g font-size=\"11\">");
for (int _i = 0; _i+1 < _pairs.length; _i += 2) {
html._writeline(_ba,"<rect x=\""+(_chart_width-_margin-110)+"\" y=\""+_y+"\" width=\"10\" height=\"10\" fill=\""+_pairs[_i+1]+"\"/>");
html._writeline(_ba,"<text x=\""+(_chart_width-_margin-96)+"\" y=\""+(_y+9)+"\">"+_xmltext(_pairs[_i])+"</text>");
_y += 14;
 }
html._writeline(_ba,"</g>");
return "";
}
public static String  _endchart(BA _ba) throws Exception{
_open(_ba);
return "";
}
public static String  _open(BA _ba) throws Exception{
if (!_chartopen) {
_beginchart(_ba);}
return "";
}
// Writes the closing tag of the open chart.
public static String  _flush(BA _ba) throws Exception{
if (_chartopen) {
_chartopen = false;
html._writer.WriteLine("</svg>");
 }
return "";
}
public static String  _clearchart(BA _ba) throws Exception{
_setaxes(_ba,0,0,0,0,0,0);
_setaxislabels(_ba,"","","",0,"",false);
_title = "";
_tickcount = 4;
_tickspacing = 4;
_ycount = 0;
_ystep = 4;
_showgrid = false;
_showaxes = false;
return "";
}
// A zero range puts every value on the low edge of the plot area.
public static double  _tosvgx(BA _ba,double _x) throws Exception{
if (_maxx==_minx) {
return _margin;}
return _margin+(_x-_minx)/(_maxx-_minx)*(_chart_width-2*_margin);
}
public static double  _tosvgy(BA _ba,double _y) throws Exception{
if (_maxy==_miny) {
return _chart_height-_margin;}
return _chart_height-_margin-(_y-_miny)/(_maxy-_miny)*(_chart_height-2*_margin);
}
/**
 * The y of a value on the second axis (_miny2.._maxy2).
 */
public static double  _tosvgyalt(BA _ba,double _y) throws Exception{
if (_maxy2==_miny2) {
return _chart_height-_margin;}
return _chart_height-_margin-(_y-_miny2)/(_maxy2-_miny2)*(_chart_height-2*_margin);
}
public static String  _formatcoord(BA _ba,double _v) throws Exception{
return Common.NumberFormat2(_v,1,1,0,false);
}
public static String  _formatx(double _v) throws Exception{
// Times of day in hours and minutes, whatever time format the screens have set.
if (_timeaxis) {
String _format = Common.DateTime.getTimeFormat();
Common.DateTime.setTimeFormat("HH:mm");
String _time = Common.DateTime.Time((long) _v);
Common.DateTime.setTimeFormat(_format);
return _time;}
return _formaty(_v);
}
public static String  _formaty(double _v) throws Exception{
return Common.NumberFormat2(_v,1,4,0,false);
}
public static String  _xmltext(String _s) throws Exception{
return _s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
}
public static String  _process_globals() throws Exception{
_chart_width = 800;
_chart_height = 600;
_chart_areawidth = 800;
_chart_areaheight = 600;
_margin = 50;
_shape_circle = 0;
_shape_x = 1;
// A colour for each statistic, the palette repeating over the statcollection._stat_* indexes.
String[] _palette = new String[]{"blue","red","green","orange","purple","brown","magenta","teal","olive","navy","gray","black"};
_seriescolors = _palette;
_chartelements = new _chartelementstruct[64];
for (int _i = 0; _i < _chartelements.length; _i++) {
_chartelements[_i] = new _chartelementstruct();
_chartelements[_i].Initialize();
_chartelements[_i].Color = _palette[_i % _palette.length];
 }
_chartopen = false;
_clearchart(null);
return "";
}
}
