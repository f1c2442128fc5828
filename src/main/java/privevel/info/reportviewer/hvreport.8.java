package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class hvreport {
	private static hvreport mostCurrent = new hvreport();
	public static byte _plot_delta=(byte)(0);
public static byte _plot_min=(byte)(0);
public static byte _plot_max=(byte)(0);
public static byte _plot_avg=(byte)(0);
        

    public static String _process_globals() throws Exception{
_hvmonitor = new hv();
_plot_delta = (byte) (0);
_plot_min = (byte) (1);
_plot_max = (byte) (2);
_plot_avg = (byte) (3);
_pcttimeatminv = 0;
_avgbias = 0;
_maxbias = 0;
_avglocaldelta = 0;
_plottotal = 0;
return "";
    }

/**
 * Plots one value per timestamp row, reduced over all cells: max minus min, min, max or mean,
 * chosen by which.
 */
public static String  _drawplot(BA ba,byte _which) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _rows = 0;
int _j = 0;
long _ts = 0L;
double _mn = 0;
double _mx = 0;
double _sum = 0;
int _i = 0;
double _v = 0;
double _value = 0;
final boolean _pktdata = _hvtableexists(ba);
String _style = "";
boolean _shade = false;
boolean _hasmax = false;
// Only the delta plot is shaded and configured with a max; the others differ only in colour.
switch (BA.switchObjectToInt(_which,_plot_delta,_plot_min,_plot_max,_plot_avg)) {
case 0: {
_style = "black";
_shade = true;
_hasmax = true;
 break; }
case 1: {
_style = "red";
 break; }
case 2: {
_style = "green";
 break; }
case 3: {
_style = "cyan";
 break; }
}
;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// With per-timestamp data only timestamps are queried, and each cell value is fetched separately
// by timestamp and cell index.
if (_pktdata) { 
_cur = mostCurrent._database.queryCursor(ba,"select TIMESTAMP from "+mostCurrent._database.hvTable+mostCurrent._reporttools._buildtimestampfilter(ba));
 }else {
// Column 0 is TIMESTAMP, so cell index i reads column CELL_i.
_cur = mostCurrent._database.queryCursor(ba,"select TIMESTAMP,CELL_01,CELL_02,CELL_03,CELL_04,CELL_05,CELL_06,CELL_07,CELL_08,CELL_09,CELL_10,CELL_11,CELL_12,CELL_13,CELL_14,CELL_15,CELL_16,CELL_17,CELL_18,CELL_19 from "+mostCurrent._database.hvCheckTable+mostCurrent._reporttools._buildtimestampfilter(ba));
 };
_rows = _cur.getRowCount();
mostCurrent._chart.configure(ba,_style,_hasmax,_shade,false,(double) (0));
{
final int step33 = 1;
final int limit33 = (int) (_rows-1);
// With zero rows no point is added, but the chart is still configured and finished.
for (_j = (int) (0) ; (step33 > 0 && _j <= limit33) || (step33 < 0 && _j >= limit33); _j = ((int)(0 + _j + step33)) ) {
_cur.setPosition(_j);
_ts = mostCurrent._database.getLongByIndex(ba,_cur,(int) (0));
// Min starts at 100 and max at 0, so a row whose cells all exceed 100 still reports a min of 100.
_mn = 100;
_mx = 0;
_sum = 0;
{
final int step35 = 1;
final int limit35 = _hvmonitor.cellCount;
for (_i = (int) (1) ; (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35)) ) {
// cell values come from the per-timestamp table or directly from the cursor columns
if (_pktdata) { 
_v = mostCurrent._database.getCellValue(ba,_ts,_i);
 }else {
_v = mostCurrent._database.getDoubleByIndex(ba,_cur,_i);
 };
if (_v<_mn) { 
_mn = _v;};
if (_v>_mx) { 
_mx = _v;};
_sum = _sum+_v;
 }
};
_value = 0;
switch (BA.switchObjectToInt(_which,_plot_delta,_plot_min,_plot_max,_plot_avg)) {
case 0: {
// Cells 3.9, 4.0 and 4.1 give a delta of 0.2.
_value = _mx-_mn;
 break; }
case 1: {
_value = _mn;
 break; }
case 2: {
_value = _mx;
 break; }
case 3: {
// The mean divides by cellCount; the same cells give 4.0.
_value = _sum/(double)_hvmonitor.cellCount;
 break; }
}
;
mostCurrent._chart.addPoint(ba,_ts,_value);
mostCurrent._util._doeventsevery(ba,_j);
 }
};
mostCurrent._chart.finish(ba);
_cur.Close();
return "";
}
public static String  _writevaluecell(BA ba,double _number,double _maxval) throws Exception{
String _style = "";
_style = "";
// highlight the cell holding the column's maximum
if (_maxval>0 && _number==_maxval) { 
_style = "yellow";};
mostCurrent._htmlreport._writestyledcell(ba,mostCurrent._reporttools._formatnumber(ba,_number,(int) (2)),_style);
return "";
}
public static String  _writeheader(BA ba) throws Exception{
mostCurrent._htmlreport._begintable(ba);
mostCurrent._htmlreport._writecell(ba,"Block");
mostCurrent._htmlreport._writecell(ba,"Min");
mostCurrent._htmlreport._writecell(ba,"Max");
mostCurrent._htmlreport._writecell(ba,"% Time @ Min V");
mostCurrent._htmlreport._writecell(ba,"Avg Bias");
mostCurrent._htmlreport._writecell(ba,"Max Bias");
mostCurrent._htmlreport._writecell(ba,"Avg Local Delta");
mostCurrent._htmlreport._endtable(ba);
return "";
}
public static String  _writerow(BA ba,int _block,double _vlow,double _vavg,double _vhigh,double _pctminv,double _bma,double _bm) throws Exception{
mostCurrent._htmlreport._beginrow(ba);
mostCurrent._htmlreport._writestyledcell(ba,BA.NumberToString(_block),"");
_writevaluecell(ba,_hvmonitor._blockmin[_block],_vlow);
_writevaluecell(ba,_hvmonitor._blockmax[_block],_vavg);
_writevaluecell(ba,_hvmonitor._blockpctminv[_block],_vhigh);
_writevaluecell(ba,_hvmonitor._blockavgbias[_block],_pctminv);
_writevaluecell(ba,_hvmonitor._blockmaxbias[_block],_bma);
_writevaluecell(ba,_hvmonitor._blockavglocaldelta[_block],_bm);
mostCurrent._htmlreport._endrow(ba);
return "";
}
}
