package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public long _logtime = 0L;
public long _firstlogtime = 0L;
public long _lastlogtime = 0L;
public int _logcount = 0;
public double _averagespeed = 0;
public double _maxspeed = 0;
public double _fuelused = 0;
public double _batterylevel = 0;
public double _odometer = 0;
public int _gearshiftcount = 0;
public long _trip_nbs = 0L;
public long _trip_in_move_nbs = 0L;
public long _trip_ev_nbs = 0L;
public int _stopcount = 0;
public int _pausecount = 0;
public double _speedsum = 0;
public double _energyusage = 0;
public int _errcount = 0;
public int _warncount = 0;
public int _samplecount = 0;
public int _retrycount = 0;
public int _resetcount = 0;
public double _peakpower = 0;
public int _flagx = 0;
/**
 * The VALUES list names no columns, so its 47 values must stay in the table's column order, with
 * trip_ev_nbs before trip_in_move_nbs, unlike the field order. Columns 4 and 7 drop their fraction
 * digits, and column 31 is rounded.
 */
public String  _writetable_fastlog() throws Exception{
 // Writes one row only while logging and only once per log timestamp
if (_logging && _logtime!=_lastlogtime) { 
 // The counters below advance only when the insert succeeded
if (_database.execute(getActivityBA(),"INSERT INTO "+_database.gpsTable+" VALUES("+BA.NumberToString(_logtime)+","+BA.NumberToString(_errcount)+","+BA.NumberToString(_gearshiftcount)+","+anywheresoftware.b4a.keywords.Common.NumberFormat(_fastlogcol4,0,0)+","+BA.NumberToString(_fastlogcol5)+","+BA.NumberToString(_fastlogcol6)+","+anywheresoftware.b4a.keywords.Common.NumberFormat(_fastlogcol7,0,0)+","+BA.NumberToString(_fastlogcol8)+","+BA.NumberToString(_fastlogcol9)+","+BA.NumberToString(_fastlogcol10)+","+BA.NumberToString(_fastlogcol11)+","+BA.NumberToString(_fastlogcol12)+","+BA.NumberToString(_warncount)+","+BA.NumberToString(_fastlogcol14)+","+BA.NumberToString(_fastlogcol15)+","+BA.NumberToString(_fastlogcol16)+","+BA.NumberToString(_trip_nbs)+","+BA.NumberToString(_trip_ev_nbs)+","+BA.NumberToString(_trip_in_move_nbs)+","+BA.NumberToString(_averagespeed)+","+BA.NumberToString(_maxspeed)+","+BA.NumberToString(_fastlogcol22)+","+BA.NumberToString(_retrycount)+","+BA.NumberToString(_fastlogcol24)+","+BA.NumberToString(_fastlogcol25)+","+BA.NumberToString(_fastlogcol26)+","+BA.NumberToString(_speedsum)+","+BA.NumberToString(_energyusage)+","+BA.NumberToString(_fastlogcol29)+","+BA.NumberToString(_fastlogcol30)+","+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_fastlogcol31))+","+BA.NumberToString(_fastlogcol32)+","+BA.NumberToString(_fastlogcol33)+","+BA.NumberToString(_stopcount)+","+BA.NumberToString(_fastlogcol35)+","+BA.NumberToString(_pausecount)+","+BA.NumberToString(_flagx)+","+BA.NumberToString(_fastlogcol38)+","+BA.NumberToString(_fastlogcol39)+","+BA.NumberToString(_samplecount)+","+BA.NumberToString(_peakpower)+","+BA.NumberToString(_resetcount)+","+BA.NumberToString(_fastlogcol43)+","+BA.NumberToString(_fuelused)+","+BA.NumberToString(_fastlogcol45)+","+BA.NumberToString(_batterylevel)+","+BA.NumberToString(_odometer)+");")) {
// A failed insert leaves this unchanged, so the same _logtime is tried again on the next call.
// Because this starts at 0, a _logtime of 0 is never written.
_lastlogtime = _logtime;
// Zero means no row has been written yet.
if (_firstlogtime==0) { 
_firstlogtime = _logtime;};
_logcount = (int) (_logcount+1);
 };
 };
// This always returns an empty string, whether or not the insert succeeded.
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Every sub name reports SubNotFound after the sender is recorded.
return BA.SubDelegator.SubNotFound;
}
}
