package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public privevel.info.reportviewer.statecollection _states = null;
public long _now = 0L;
public double _totalflow = 0;
public double[] _samples = null;
public long _lastenginetime = 0L;
public byte _engine_none = (byte)0;
public byte _engine_avgincreasing = (byte)0;
public byte _engine_avgdecreasing = (byte)0;
public byte _engine_avgstable = (byte)0;
public long _lastdrivetime = 0L;
public double _enginetotal = 0;
public double _f1 = 0;
public double _f2 = 0;
public double _f3 = 0;
public double _f4 = 0;
public double _fuelconsumed = 0;
public long _trip_nbs = 0L;
public long _trip_in_move_nbs = 0L;
public long _trip_ev_nbs = 0L;
public long _trip_ev_in_move_nbs = 0L;
public long _trip_nofuel_nbs = 0L;
public long _trip_nofuel_in_move_nbs = 0L;
public double _avgflow = 0;
public double _ff_lh = 0;
public double _instantconsumption = 0;
public double _fuelpercent = 0;
public double _distance = 0;
public double _engineflow = 0;
public privevel.info.reportviewer.colortools _colors = null;
public privevel.info.reportviewer.logger _carlog = null;
public String  _addengineflow(long _tt) throws Exception{
// Zero or negative flow adds nothing.
if (_engineflow>0) { 
_enginetotal = _distancefor(_engineflow,_tt)+_enginetotal;
 };
return "";
}
public int  _pickcolor() throws Exception{
int _c1 = 0;
int _c2 = 0;
int _c3 = 0;
_c1 = _firstcolor();
_c2 = _secondcolor();
_c3 = _thirdcolor();
// a bad first or third color overrides the second one
if (_c3==_colors._colorbad || _c1==_colors._colorbad) { 
_c2 = _colors._colorbad;
 };
return _c2;
}
public String  _update_tripdist() throws Exception{
// Every sample counts here; the in-move counters below only count a subset of these.
_trip_nbs = (long) (_trip_nbs+1);
if (_states._statelist[_states._state_ev].isActive()) { 
_trip_ev_nbs = (long) (_trip_ev_nbs+1);
 };
if (_ff_lh==0) { 
_trip_nofuel_nbs = (long) (_trip_nofuel_nbs+1);
 };
if (_states._statelist[_states._state_moving].isActive()) { 
_trip_in_move_nbs = (long) (_trip_in_move_nbs+1);
if (_states._statelist[_states._state_ev].isActive()) { 
_trip_ev_in_move_nbs = (long) (_trip_ev_in_move_nbs+1);
 };
if (_ff_lh==0) { 
_trip_nofuel_in_move_nbs = (long) (_trip_nofuel_in_move_nbs+1);
 };
 };
return "";
}
public String  _updateenginetime() throws Exception{
double _tchg = 0;
// Zero means no reading yet, so the first call only sets the none state and starts the clock.
if (_lastenginetime==0) { 
_setenginestate(_engine_none);
_lastenginetime = _now;
 }else {
_tchg = (_now-_lastenginetime)/(double)__c.DateTime.TicksPerMinute;
// Re-evaluates at most once per elapsed minute; shorter gaps leave the state and timestamp
// unchanged.
if (_tchg>1) { 
// Picks the index of the first true test: an average below samples[0] means decreasing, above
// means increasing, and equal or NaN falls through to stable. samples needs at least one element.
switch (BA.switchObjectToInt(true,_avgflow<_samples[(int)(0)],_avgflow>_samples[(int)(0)])) {
case 0: {
_setenginestate(_engine_avgdecreasing);
 break; }
case 1: {
_setenginestate(_engine_avgincreasing);
 break; }
default: {
_setenginestate(_engine_avgstable);
 break; }
}
;
_lastenginetime = _now;
 };
 };
return "";
}
public String  _updatedrivetime() throws Exception{
double _tchg = 0;
if (_lastdrivetime==0) { 
_statechanged();
_lastdrivetime = _now;
 }else {
_tchg = (_now-_lastdrivetime)/(double)__c.DateTime.TicksPerMinute;
// Same one-minute throttle as engine time; the first call always reports a state change.
if (_tchg>1) { 
_statechanged();
_lastdrivetime = _now;
 };
 };
return "";
}
public String  _accumulatefuel(double _fin,double _fout,long _tt) throws Exception{
double _dist1 = 0;
double _dist2 = 0;
double _total = 0;
_dist1 = _distancefor(_fin,_tt);
_dist2 = _distancefor(_fout,_tt);
if (_fin>0.0) { 
_f1 = _f1+_dist1;
_f3 = _f3+_dist1;
 };
// Positive flow counts into f1/f3, negative into f2/f4, zero into neither.
if (_fout>0.0) { 
_f1 = _f1+_dist2;
_f3 = _f3+_dist2;
 }else if(_fout<0.0) { 
_f2 = _f2+_dist2;
_f4 = _f4+_dist2;
 };
_total = _dist1+_dist2;
_fuelconsumed = _fuelconsumed+_total;
// Per-100 figure, e.g. a total of 0.05 over distance 2 gives 2.5; a zero distance gives a
// non-finite value, not an exception.
_instantconsumption = _total*(100.0/__c.Abs(_distance));
if (_fuelconsumed==0) { 
_fuelpercent = 0;
 }else {
_fuelpercent = _fuelconsumed/_totalflow*100.0;
 };
return "";
}
public String  _logcar(String _msg) throws Exception{
_carlog.log(getActivityBA(),"CAR: "+_msg);
return "";
}
}
