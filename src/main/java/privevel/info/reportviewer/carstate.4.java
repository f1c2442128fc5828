package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public cartype _car = null;
    public long _starttime = 0L;
    public long _now = 0L;
    public long _lasttime = 0L;
    public double _totalfuel = 0.0;
    public double _distance = 0.0;
    public double _converted = 0.0;
    public double _maxdistance = 0.0;
    public double _lastdistance = 0.0;
    public double _mileage = 0.0;
    public double _ff_lh = 0.0;
    public boolean _flowbased = false;
    public int _rpm = 0;
    public int _coolant = 0;
    public double _roadspeed = 0.0;
    public double _inj_µl = 0.0;
    public double _airflow = 0.0;
    public double _speed = 0.0;
    public circulararray _history = null;
    public boolean _logged = false;
    public sharedvar _shared = null;
    public units _units = null;
public String _calc_fuel() throws Exception{
int _cc = 0;
double _fuelcorrection = 0;
 // half the cylinder count
 {
final int switchVar0 = BA.switchObjectToInt(_car._getcylindercount(),(int) (4),(int) (6),(int) (8));
switch (switchVar0) {
case 0: {
_cc = (int) (2);
break; }
case 1: {
_cc = (int) (3);
break; }
case 2: {
_cc = (int) (4);
break; }
default: {
_cc = (int) (2);
break; }
}
};
 // correction factor for the engine type and injection sequencer
switch (BA.switchObjectToInt(_car._geticetype(),_car._ice_toyota,_car._ice_2ld4s,_car._ice_hyundai)) {
case 0: 
case 1: {
switch (BA.switchObjectToInt(_car._getsequencer(),_shared._sequencer_ls,_shared._sequencer_g4n)) {
case 0: {
_fuelcorrection = 1.1;
 break; }
case 1: {
if (_car._gethvtype()) { 
_fuelcorrection = 1.14;
 }else {
_fuelcorrection = 0.0;
 };
 break; }
default: {
_fuelcorrection = 1.05;
if (_car._getmodel()==_car._car_rx450my16) { 
_fuelcorrection = 1.14;};
 break; }
}
;
 break; }
case 2: {
_fuelcorrection = 1.0;
 break; }
default: {
_fuelcorrection = 1.0;
 break; }
}
;
// Negative coolant or under 500 rpm zeroes the inputs, so this sample adds no fuel.
if (_coolant<0 || _rpm<500) { 
_inj_µl = (double) (0);
_airflow = (double) (0);};
if (_flowbased) { 
 // air mass flow to litres of fuel per hour
_ff_lh = _airflow*(3.6/(double)14.7/(double)0.75);
_ff_lh = _ff_lh*_fuelcorrection;
// Skipped at zero speed to avoid dividing by zero.
if (_speed!=0) { 
_ff_lh = _ff_lh/(double)_speed;};
 }else {
// Example: 1000 rpm, 10 µl, cc 2 gives 1000*10*120/1e7 = 0.12.
_ff_lh = _rpm*_inj_µl*(_cc*60)/(double)(Math.pow(10,7));
 };
_mileage = _history._convertvalue(_ff_lh);
_now = DateTime.getNow();
double _fuel = 0;
if (_lasttime==0) { 
 // first sample: nothing consumed yet
_starttime = _now;
_fuel = 0;
 }else {
long _age = _now-_lasttime;
if (_flowbased) {
_fuel = _airflow*(_age/(double)1000)/(double)14.7/(double)0.75*_fuelcorrection;
 }else {
// Interval in ms over 60000 gives minutes; e.g. cc 2, 1000 rpm, 1000 ms, 10 µl gives
// 2*(16.67*10/10000) ≈ 0.033.
_fuel = _cc*(_rpm*_age/(double)60000*_inj_µl/(double)10000);
 };
 };
_totalfuel = _fuel+_totalfuel;
_updatefueltotals();
_lastdistance = _distance;
if (_roadspeed!=0) { 
// Abs keeps the value positive for negative road speed.
_distance = (double) (100/(double)__c.Abs(_roadspeed)*_mileage);
 }else if(_mileage==0) { 
_distance = 0;
 }else {
 // standing still while consuming fuel
_distance = _units._convertedrate;
 };
if (_distance>_maxdistance) { 
_maxdistance = _distance;
 };
_converted = _convertunits(_distance);
// Capped at the same rate used when standing still.
if (_converted>_units._convertedrate) { 
_converted = _units._convertedrate;};
// Set only after use, so the next sample measures its interval from here.
_lasttime = _now;
return "";
}
public String  _logtrip() throws Exception{
_update_tripdist();
if (__c.Not(_logged)) { 
_writetable_fastlog();};
return "";
}
}
