package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
public Common __c = null;
public cartype carType = null;
public statecollection stateCollection = null;
public int sensorFlag = 0;
public int percent = 0;
public double[] samples = null;
public double pendingDistance = 0.0;
public double batteryLevel = 0.0;
public double speed = 0.0;
public int offState = 0;
public double _m_acceleration = 0.0;
public int stage = 0;
public double stageValue = 0.0;
public int _drivemode_soc60 = 0;
public int batteryMode = 0;
public bsfcpaint painter = null;
public long _m_sumofticks = 0L;
public int _m_numberofcycles = 0;
public colortools colorTools = null;

public String computePercent(long _top, long _base) throws Exception {
if (_base != 0L) {
// Scaled in double before truncating, so top 1 over base 3 gives 33. A zero base yields 0 instead
// of dividing.
percent = (int) (_top * 100 / (double) _base);
} else {
percent = 0;
}
return "";
}

public int getStateColor() throws Exception {
// With no sensor flag the color is gray whatever the type or states.
if (sensorFlag == 0) {
return colorTools.COLOR_GRAY7;
}
// Cases 0 and 1 follow the order of the listed hybrid types; other types are gray.
switch (BA.switchObjectToInt(carType.getHybridType(), carType._hv_toyota, carType._hv_hyundai)) {
case 0:
switch (BA.switchObjectToInt(batteryMode, _drivemode_soc60)) {
case 0:
// Excessive EV is tested first so it wins when both states are on.
if (stateCollection.states[stateCollection._state_excessiveev].getOn()) {
return colorTools.COLOR_GREEN4;
}
if (stateCollection.states[stateCollection._state_ev].getOn()) {
return colorTools.COLOR_GREEN6;
}
return colorTools.COLOR_GRAY7;
default:
break;
}
break;
case 1:
if (stateCollection.states[stateCollection._state_ev].getOn()) {
return colorTools.COLOR_GREEN6;
}
return colorTools.COLOR_GRAY7;
default:
return colorTools.COLOR_GRAY7;
}
// other drive modes of the first hybrid type have no color
return 0;
}

public int getPaintValue(int _state) throws Exception {
return painter.getPaintValue(_state, __c.True);
}

public double getAcceleration() throws Exception {
return _m_acceleration;
}

public double getSpeed() throws Exception {
return speed;
}

// Cycles per second from the average ticks per cycle; the counters are reset on each call.
public double getCycleRate() throws Exception {
double _ft = 0.0;
if (_m_numberofcycles != 0 && _m_sumofticks != 0L) {
// For example, 500 ticks over 10 cycles averages 50, giving 20.0. Either counter at zero returns
// 0, and both are still reset.
_ft = 1000.0 / ((double) _m_sumofticks / _m_numberofcycles);
}
_m_numberofcycles = 0;
_m_sumofticks = 0L;
return _ft;
}

public int getFanColor() throws Exception {
switch (BA.switchObjectToInt(carType.getEngineType(), carType._ice_hyundai)) {
case 0:
// A nonzero off state skips the stage thresholds and gives the default green.
if (offState == 0) {
switch (stage) {
case 1:
case 2:
return colorTools.COLOR_GREEN5;
case 3:
// Each bound is inclusive: stage 3 at exactly 4.0 stays gray.
if (stageValue <= 4.0) {
return colorTools.COLOR_GRAY3;
} else if (stageValue <= 6.0) {
return colorTools.COLOR_GREEN6;
} else {
return colorTools.COLOR_GREEN4;
}
case 4:
if (stageValue <= 5.0) {
return colorTools.COLOR_GRAY3;
} else if (stageValue <= 8.0) {
return colorTools.COLOR_GREEN6;
} else {
return colorTools.COLOR_GREEN4;
}
case 5:
if (stageValue <= 6.0) {
return colorTools.COLOR_GRAY3;
} else if (stageValue <= 9.0) {
return colorTools.COLOR_GREEN6;
} else {
return colorTools.COLOR_GREEN4;
}
case 6:
if (stageValue <= 8.0) {
return colorTools.COLOR_GRAY3;
} else if (stageValue <= 12.0) {
return colorTools.COLOR_GREEN6;
} else {
return colorTools.COLOR_GREEN4;
}
default:
break;
}
}
return colorTools.COLOR_GREEN5;
default:
return colorTools.COLOR_GREEN5;
}
}

public double getSampleAt(int _index) throws Exception {
return samples[_index];
}

// Returns the distance gathered so far and clears it.
public double takePendingDistance() throws Exception {
double _ret = pendingDistance;
pendingDistance = 0.0;
return _ret;
}

public double getBatteryLevel() throws Exception {
return batteryLevel;
}
}
