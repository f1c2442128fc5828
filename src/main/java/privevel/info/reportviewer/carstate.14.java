package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// carstate: classe di stato del veicolo
// espone analisi, calcoli derivati e informazioni sul veicolo.
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public cartype carType = null;
public double _kwh_pos = 0;
public double _kwh_neg = 0;
public int levelA = 0;
public int levelB = 0;
public int levelC = 0;
public int holdCount = 0;
public float pedalPos = 0f;
public double sensorA = 0;
public double sensorB = 0;
public circulararray circularArray1 = null;
public circulararray circularArray2 = null;
public double pendingKwh = 0;
public colortools colorTools = null;
public String clampHold() throws Exception{
// limita holdCount all'intervallo 0..100
if (holdCount<0) { 
holdCount = (int) (0);
 }else if(holdCount>100) { 
holdCount = (int) (100);
 };
return "";
}
public String roundTenths() throws Exception{
// arrotonda la media alla decina piu' vicina
double _sum = 0;
_sum = circularArray2.getAverage(levelB)+5;
// The cast truncates the quotient before the multiply: average 47 gives 52, then 5.2, 5 and 50. A
// negative sum truncates toward zero, so an average of -7 gives 0.
levelC = (int) (_sum/(double)10)*10;
return "";
}
public double smoothValue(double _value) throws Exception{
return circularArray1.getAverage(_value);
}
public int  getColorIndex() throws Exception{
int _dres = 0;
_dres = colortools.ColorOff;
// A gearbox value matching none of the three leaves ColorOff.
switch (BA.switchObjectToInt(carType.getGearboxAvailable(),carType._hv_toyota,carType._hv_hyundai,carType._hv_unknown)) {
case 0: {
if (carType.isReady()) { 
// With True as the key, the first test that holds wins, so the thresholds must stay in ascending
// order.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,pedalPos<(float) (1),pedalPos<=(float) (25),pedalPos<(float) (50))) {
case 0: {
_dres = colortools.ColorOff;
 break; }
case 1: {
_dres = colortools.ColorBad;
 break; }
case 2: {
_dres = colortools.ColorWarning;
 break; }
default: {
_dres = colortools.ColorGood;
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,pedalPos==0,pedalPos<=(float) (40),pedalPos<(float) (42),pedalPos<=(float) (50),pedalPos<=(float) (52))) {
case 0: {
_dres = colortools.ColorOff;
 break; }
case 1: {
_dres = colortools.ColorBad;
 break; }
case 2: {
_dres = colortools.ColorBadToWarning;
 break; }
case 3: {
_dres = colortools.ColorWarning;
 break; }
case 4: {
_dres = colortools.ColorWarningToGood;
 break; }
default: {
_dres = colortools.ColorGood;
 break; }
}
;
 }
;
// This runs after the pedal switch, so it overrides the pedal color.
if ((carType.isReady()==anywheresoftware.b4a.keywords.Common.False) && pedalPos>75 && (sensorA!=0 || sensorB!=0) && getLoad()<0.5) { 
_dres = colortools.ColorBad;
 };
// This is checked last, so it overrides the pedal and load colors. Below 42 the earlier color
// stays.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,levelA>=50,levelA>=42)) {
case 0: {
_dres = colortools.ColorBad;
 break; }
case 1: {
_dres = colortools.ColorWarning;
 break; }
}
;
 break; }
case 1: {
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,pedalPos==0,pedalPos<=(float) (15),pedalPos<=(float) (17),pedalPos<=(float) (45),pedalPos<(float) (47))) {
case 0: {
_dres = colortools.ColorOff;
 break; }
case 1: {
_dres = colortools.ColorBad;
 break; }
case 2: {
_dres = colortools.ColorBadToWarning;
 break; }
case 3: {
_dres = colortools.ColorWarning;
 break; }
case 4: {
_dres = colortools.ColorWarningToGood;
 break; }
default: {
_dres = colortools.ColorGood;
 break; }
}
;
if (pedalPos>70 && (sensorA!=0 || sensorB!=0) && getLoad()<0.5) { 
_dres = colortools.ColorBad;
 };
// Only levelA of 45 or more forces warning; below that the earlier color is kept.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,levelA>=45)) {
case 0: {
_dres = colortools.ColorWarning;
 break; }
}
;
 break; }
case 2: {
_dres = colortools.ColorOff;
 break; }
}
;
return _dres;
}
public String  _accumulatekwh(long _deltatime) throws Exception{
// A pendingKwh of zero takes the else branch.
if (pendingKwh>0) { 
_kwh_pos = _kwh_pos+calcKwh(pendingKwh,_deltatime);
 }else {
_kwh_neg = _kwh_neg-calcKwh(pendingKwh,_deltatime);
 };
return "";
}
}
