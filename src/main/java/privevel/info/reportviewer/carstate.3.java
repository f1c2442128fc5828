package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
     private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.carstate");
            // The method table is static and loaded once, then reused by every later instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
                    getClass().getMethod("_class_globals", carstate.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public int _samplecount = 0;
public byte[] _bytehistory = null;
public byte _brake_none = 0;
public byte _brake_good = 0;
public byte _brake_bad = 0;
public byte _brake_notsobad = 0;
public byte[] _brakestates = null;
public double[] _speedhistory = null;
public double[] _glidehistory = null;
public int _sampleindex = 0;
public double _currentspeed = 0;
public int _throttlepercent = 0;
public privevel.info.reportviewer.colortools _colortools = null;
public privevel.info.reportviewer.powermap _powermap = null;
public privevel.info.reportviewer.psdchart _psdchart = null;
public privevel.info.reportviewer.reportersettings _reportersettings = null;
public privevel.info.reportviewer.reportsettings _reportsettings = null;
public privevel.info.reportviewer.rpmbsfc _rpmbsfc = null;
public privevel.info.reportviewer.rpmscatter _rpmscatter = null;
public privevel.info.reportviewer.rpmtrimign _rpmtrimign = null;
public privevel.info.reportviewer.scatterchart _scatterchart = null;
public privevel.info.reportviewer.sharedvar _sharedvar = null;
public privevel.info.reportviewer.speedmap _speedmap = null;
public privevel.info.reportviewer.statcollection _statcollection = null;
public privevel.info.reportviewer.stats _stats = null;
public privevel.info.reportviewer.svgchart _svgchart = null;
public privevel.info.reportviewer.units _units = null;
public privevel.info.reportviewer.util _util = null;
public privevel.info.reportviewer.viewmap _viewmap = null;
public privevel.info.reportviewer.viewreport _viewreport = null;
public privevel.info.reportviewer.vintools _vintools = null;
public privevel.info.reportviewer.wiki _wiki = null;

public double  _throttleratio() throws Exception{
double _r = 0;
// Clamps the percentage to a 0..1 ratio, e.g. 150 gives 1.0 and -5 gives 0.
_r = _throttlepercent/(double)100;
if (_r<0) { 
return (double) (0);};
if (_r>1) { 
return (double) (1);};
return _r;
}
public String  _pushbyte(byte _code) throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (1);
_i = (int) (_bytehistory.length-1) ;
// Shifts every entry one slot toward the end, dropping the oldest, so index 0 always holds the
// newest code.
for (;_i >= limit2 ;_i = _i + step2 ) {
_bytehistory[_i] = _bytehistory[(int) (_i-1)];
 }
};
_bytehistory[(int) (0)] = _code;
return "";
}
public String  _pushbrake(byte _state) throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (1);
_i = (int) (_brakestates.length-1) ;
// The loop length comes from _brakestates, so _speedhistory must be at least as long for both to
// shift in step.
for (;_i >= limit2 ;_i = _i + step2 ) {
_brakestates[_i] = _brakestates[(int) (_i-1)];
_speedhistory[_i] = _speedhistory[(int) (_i-1)];
 }
};
_brakestates[(int) (0)] = _state;
_speedhistory[(int) (0)] = _currentspeed;
return "";
}
public String  _updateglide() throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (1);
_i = (int) (_glidehistory.length-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
_glidehistory[_i] = _glidehistory[(int) (_i-1)];
 }
};
// The glide value must be read before _initstats runs on the next line.
_glidehistory[(int) (0)] = _statcollection._statelements[_statcollection._stat_shorttermglideindex].getGlide();
_statcollection._initstats(getActivityBA());
return "";
}
// Color thresholds on the reading depend on the hybrid vehicle type
public int  _colorforgearbox() throws Exception{
int _reading = _sampleindex;
int _result = _colortools.ColorOff;
switch (BA.switchObjectToInt(_cartype._gethvtype(),_cartype._hv_hyundai,_cartype._hv_toyota,_cartype._hv_unknown)) {
case 0:
// The first true condition wins, so the thresholds must stay in ascending order; e.g. 45 gives
// ColorWarning here.
switch (BA.switchObjectToInt(true,_reading<-50,_reading<40,_reading<50)) {
case 0:
_result = _colortools.ColorOff;
 break;
case 1:
_result = _colortools.ColorGood;
 break;
case 2:
_result = _colortools.ColorWarning;
 break;
default:
_result = _colortools.ColorBad;
 break;
}
 break;
case 1:
// Same first-match rule with an extra band; 45 gives ColorSevere, and 50 or above gives ColorBad.
switch (BA.switchObjectToInt(true,_reading<-50,_reading<36,_reading<42,_reading<50)) {
case 0:
_result = _colortools.ColorOff;
 break;
case 1:
_result = _colortools.ColorGood;
 break;
case 2:
_result = _colortools.ColorWarning;
 break;
case 3:
_result = _colortools.ColorSevere;
 break;
default:
_result = _colortools.ColorBad;
 break;
}
 break;
// An unknown type, or any type matching none of the cases, leaves the result at ColorOff.
case 2:
_result = _colortools.ColorOff;
 break;
}
return _result;
}
public int  _colorforacceleration() throws Exception{
if (_hasacceleration()) { 
// Acceleration while the brake booster has pressure is shown as bad.
if (_hasbrakeboosterpressure()) { 
return _colortools.ColorBad;
 }else {
return _colortools.ColorGood;
 }
 }else {
return _colortools.ColorOff;
 }
}
public int  _colorforbrakestate(int _ms) throws Exception{
int _result = 0;
_result = _colortools.ColorOff;
if (_samplecount==0) { 
return _result;};
// An index outside the history, or a byte matching no brake constant, stays ColorOff.
if (_ms>=0 && _ms<_bytehistory.length) {
switch (BA.switchObjectToInt(_bytehistory[_ms],_brake_none,_brake_good,_brake_bad,_brake_notsobad)) {
case 0:
_result = _colortools.ColorOff;
 break;
case 1:
_result = _colortools.ColorGood;
 break;
case 2:
_result = _colortools.ColorBad;
 break;
case 3:
_result = _colortools.ColorWarning;
 break;
}
}
return _result;
}
public String  _calc_dist() throws Exception{
return "";
}
}
