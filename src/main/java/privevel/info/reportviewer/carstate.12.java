package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _temperature_nd = 0;
public int _temperaturevalue = 0;
public privevel.info.reportviewer.colortools _colors = null;
// Picks the display color for the current temperature: no data, normal range, near limits, or out of range.
public int  _getstatecolor() throws Exception{
// The first true condition wins, so the no-data value is tested before any range and beats one it
// falls inside.
switch (BA.switchObjectToInt(true,
BA.ObjectToBoolean(_temperaturevalue==_temperature_nd),BA.ObjectToBoolean(_temperaturevalue>=-20 && _temperaturevalue<=110),
BA.ObjectToBoolean(_temperaturevalue>=-35 && _temperaturevalue<-20),BA.ObjectToBoolean(_temperaturevalue>110 && _temperaturevalue<=130))) {
case 0: {
return _colors._nodatacolor /*int*/ ;
}
case 1: {
return _colors._normalcolor /*int*/ ;
}
case 2: {
return _colors._warningcolor /*int*/ ;
}
case 3: {
return _colors._warningcolor /*int*/ ;
}
// Readings below -35 or above 130 match no case and get the alarm color.
default: {
return _colors._alarmcolor /*int*/ ;
}
}
}
}
