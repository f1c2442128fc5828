package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The RPM x load grid of BSFC values that the report fills and draws: one cell for each whole
 * rpm (0.._rpmmax) and each whole Nm of engine load (0.._loadmax), holding the count and the sum
 * of the BSFC samples that fell in it. Only the filled cells are stored.
 */
public class bsfcbuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.bsfcbuffer");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", privevel.info.reportviewer.bsfcbuffer.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * The highest rpm and load index; the grid can be used without _initialize, with these sizes.
 */
public int _rpmmax = 7000;
public int _loadmax = 400;
/**
 * Cells by rpm*(_loadmax+1)+load: {count, sum}.
 */
public HashMap<Integer, double[]> _cells = new HashMap<Integer, double[]>();
public String  _class_globals() throws Exception{
_rpmmax = 7000;
_loadmax = 400;
_cells = new HashMap<Integer, double[]>();
return "";
}
/**
 * An empty grid of the given size.
 */
public String  _initialize(BA _ba,int _maxrpm,int _maxload) throws Exception{
innerInitialize(_ba);
_rpmmax = _maxrpm;
_loadmax = _maxload;
_cells.clear();
return "";
}
private double[] cell(int _rpm,int _load) {
if (_rpm<0 || _rpm>_rpmmax || _load<0 || _load>_loadmax) {
return null;}
return _cells.get(_rpm*(_loadmax+1)+_load);
}
/**
 * Adds one BSFC sample (g/kWh) to the cell of the rpm and load. Samples outside the grid, and
 * those without a BSFC reading (0 or less, the engine off), are left out.
 */
public String  _pickbsfccolor(int _rpm,int _load,int _bsfc) throws Exception{
if (_bsfc<=0 || _rpm<0 || _rpm>_rpmmax || _load<0 || _load>_loadmax) {
return "";}
final int _key = _rpm*(_loadmax+1)+_load;
double[] _c = _cells.get(_key);
if (_c==null) {
_c = new double[2];
_cells.put(_key,_c);
 }
_c[0] += 1;
_c[1] += _bsfc;
return "";
}
/**
 * The number of samples in the cell; 0 outside the grid.
 */
public int  _count(int _rpm,int _load) throws Exception{
final double[] _c = cell(_rpm,_load);
return _c==null ? 0 : (int) _c[0];
}
/**
 * The cell's average BSFC; 0 for an empty cell.
 */
public double  _average(int _rpm,int _load) throws Exception{
final double[] _c = cell(_rpm,_load);
return _c==null || _c[0]==0 ? 0 : _c[1]/_c[0];
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
