package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class carstate
extends B4AClass.ImplB4AClass
implements BA.SubDelegator{

public Common __c = null;
public cartype _car = null;
public double _pendingbrake = 0;
public double _brakelevel = 0;
public long _new_ticker = 0L;
public long _old_ticker = 0L;
public int _current = 0;
public int _shiftposition = 0;
public int _flags = 0;
public double _load = 0;
public double _speed = 0;
public int _drivemode_soc60 = 0;
public int _colorstate = 0;
public colortools _colortoolsmodule = null;

// Returns the accumulated brake amount and resets it.
public double  takePendingBrake() throws Exception{
 double _todo = 0;
_todo = _pendingbrake;
_pendingbrake = (double) (0);
return _todo;
}
public double  getBrakeLevel() throws Exception{
return _brakelevel;
}
public String  getShiftLabel() throws Exception{
String _slab = "";
// A label is built only when getFanAvailable equals _ice_hyundai; otherwise the result is empty.
switch (BA.switchObjectToInt(_car.getFanAvailable(),_car._ice_hyundai)) {
case 0: {
switch (_shiftposition) {
case 0: {
_slab = "N";
 break; }
case 14: {
_slab = "R";
 break; }
default: {
// Other positions show as their number, so 3 with the sport bit set gives "3S".
_slab = BA.NumberToString(_shiftposition);
 break; }
}
;
// Bit 0 of the flags marks sport mode.
if (Bit.And(_flags,(int) (1))==1) { 
_slab = _slab+"S";};
 break; }
}
;
return _slab;
}
public int  getCurrentColor() throws Exception{
int _c = 0;
_c = _colortoolsmodule._coloroff;
// Without brake speed the off color is kept, whatever the current.
if (_car.getBrakeSpeed()) { 
// -512 marks an invalid reading; other ranges are mapped to color gradients.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_current==-512,_current<-100,_current>=-100 && _current<=-2,_current>=-1 && _current<=+1,_current>+1 && _current<=+100,_current>+100 && _current<=+200)) {
// Checked before the below -100 case, since switchObjectToInt takes the first match and -512 would
// otherwise count as a strong reading.
case 0: {
_c = _colortoolsmodule._coloroff;
 break; }
case 1: {
_c = _colortoolsmodule._colorslot11;
 break; }
case 2: {
_c = _colortoolsmodule._pickcolor(getActivityBA(),_colortoolsmodule._colorslot11,_colortoolsmodule._colorslot12,(int) (-100),(int) (-2),_current);
 break; }
case 3: {
_c = _colortoolsmodule._colorneutral;
 break; }
case 4: {
_c = _colortoolsmodule._pickcolor(getActivityBA(),_colortoolsmodule._colorslot10,_colortoolsmodule._colorslot13,(int) (2),(int) (100),_current);
 break; }
case 5: {
_c = _colortoolsmodule._pickcolor(getActivityBA(),_colortoolsmodule._colorslot22,_colortoolsmodule._colorslot21,(int) (101),(int) (200),_current);
 break; }
// Reached only for current above 200; the cases before it cover every other value.
default: {
_c = _colortoolsmodule._colorslot21;
 break; }
}
;
 };
return _c;
}
public int  getDriveColor() throws Exception{
int _c = 0;
double _s = 0;
_c = _colortoolsmodule._colorneutral;
_s = _speed;
// The color stays neutral unless colorstate equals _drivemode_soc60; zero speed counts as
// discharge.
switch (BA.switchObjectToInt(_colorstate,_drivemode_soc60)) {
case 0: {
if (_s>=0) { 
_c = _colortoolsmodule._colordischarge;
 }else {
_c = _colortoolsmodule._colorcharge;
 };
 break; }
}
;
return _c;
}
// Speed relative to the car's maximum, clamped to [-1, 1].
public double  getSpeedRatio() throws Exception{
double _maxs = 0;
double _s = 0;
_maxs = _car.getMaxSpeed();
// For example, speed 150 with a maximum of 100 gives 1.5, which is clamped to 1.
_s = _speed/(double)_maxs;
if (_s<-1) { 
_s = -1;}
else if(_s>1) { 
_s = 1;};
return _s;
}
public int  getPaintColor(int _defaultcolor) throws Exception{
// Zero or negative load ignores the default color.
if (_load<=0) { 
return _colortoolsmodule._colorslot26;};
return _paint.toColorIndex(_defaultcolor,anywheresoftware.b4a.keywords.Common.False);
}
// Load relative to the car's maximum, clamped to [-1, 1].
public double  getLoadRatio() throws Exception{
double _maxl = 0;
double _l2 = 0;
_maxl = _car.getHsiType();
_l2 = _load/(double)_maxl;
if (_l2<-1) { 
_l2 = -1;}
else if(_l2>1) { 
_l2 = 1;};
return _l2;
}
public String  _init_dist() throws Exception{
_old_ticker = DateTime.getNow();
_new_ticker = _old_ticker;
return "";
}
}
