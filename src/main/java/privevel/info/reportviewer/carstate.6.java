package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public anywheresoftware.b4a.keywords.Common __c = null;
    public int holdCount = 0;
    public int movingSpeedThreshold = 0;
    public int brakeThreshold = 0;
    public privevel.info.reportviewer.cartype carType = null;
    public privevel.info.reportviewer.statecollection stateCollection = null;
    public double accumulatedDistance = 0.0;
    public float previousSoc = 0f;
    public int previousRpm = 0;
    public long currentTime = 0L;
    public long lastCalcTime = 0L;
    public long elapsedTime = 0L;
    public long iceStartTime = 0L;
    public boolean brakingSession = false;
    public int brakeSamples = 0;
    public int goodBrakeSamples = 0;
    public int badBrakeSamples = 0;
    public double pedalSquareSum = 0.0;
    public int pedalSamples = 0;
    public int previousPedal = 0;
    public int signalCount = 0;
    public double socGainFromIce = 0.0;
    public double accelerationSum = 0.0;
    public byte _brake_good = (byte)(0);
    public byte _brake_bad = (byte)(0);
    public double accelerationRaw = 0.0;

    /**
     * Runs one evaluation cycle. When the model is unknown nothing changes, and the previous-cycle
     * values are not updated either. Any exception is logged as recoverable, and the method always
     * returns an empty string.
     */
    public String  calcState() throws Exception{
try {
if (carType._getmodel() != carType._car_unknown) { 
currentTime = __c.DateTime.getNow();
signalCount++;
 //Engine below the threshold: running on electricity
 if (engineRpm<holdCount) { 
stateCollection.states[stateCollection._state_ev].activate();
stateCollection.states[stateCollection._state_icerunning].deactivate();
 }else {
stateCollection.states[stateCollection._state_ev].deactivate();
stateCollection.states[stateCollection._state_icerunning].activate();
 };
 //Check to see if anything's pressed
 if (acceleratorPedal>0) { 
stateCollection.states[stateCollection._state_acceleratorpressed].activate();
 }else {
stateCollection.states[stateCollection._state_acceleratorpressed].deactivate();
 };
 if (iceSpinIndicator<0 && engineRpm>0) { 
stateCollection.states[stateCollection._state_icespinning].activate();
 }else {
stateCollection.states[stateCollection._state_icespinning].deactivate();
 };
 if (__c.Not(stateCollection.states[stateCollection._state_ev].isActive()) && __c.Not(stateCollection.states[stateCollection._state_icespinning].isActive())) { 
stateCollection.states[stateCollection._state_iceoff].deactivate();
 }else {
stateCollection.states[stateCollection._state_iceoff].activate();
 };
 if (isBrakePressed()) { 
stateCollection.states[stateCollection._state_braking].activate();
 }else {
stateCollection.states[stateCollection._state_braking].deactivate();
 };
 if (vehicleSpeed>=movingSpeedThreshold) { 
stateCollection.states[stateCollection._state_moving].activate();
 }else {
stateCollection.states[stateCollection._state_moving].deactivate();
 };
 //If he is braking and moving
 if (stateCollection.states[stateCollection._state_braking].isActive()==true && stateCollection.states[stateCollection._state_moving].isActive()==true) { 
stateCollection.states[stateCollection._state_brakingwhilemoving].activate();
 }else {
stateCollection.states[stateCollection._state_brakingwhilemoving].deactivate();
 };
 // Good and bad are only judged while braking, and both are cleared otherwise. Session grading
 // below depends on this.
 if (stateCollection.states[stateCollection._state_braking].isActive()==true) { 
 //is it a good or bad brake?
 if (calcIsBrakeBad()==true) { 
stateCollection.states[stateCollection._state_badbrake].activate();
stateCollection.states[stateCollection._state_goodbrake].deactivate();
 }else {
stateCollection.states[stateCollection._state_goodbrake].activate();
stateCollection.states[stateCollection._state_badbrake].deactivate();
 };
 }else {
stateCollection.states[stateCollection._state_badbrake].deactivate();
stateCollection.states[stateCollection._state_goodbrake].deactivate();
 };
 //Moving without pedals and with the ICE off is coasting; otherwise a spinning ICE keeps it active
 if (stateCollection.states[stateCollection._state_moving].isActive()==true && __c.Not(stateCollection.states[stateCollection._state_acceleratorpressed].isActive()) && __c.Not(stateCollection.states[stateCollection._state_braking].isActive()) && stateCollection.states[stateCollection._state_iceoff].isActive()==true) { 
stateCollection.states[stateCollection._state_coasting].activate();
  }else if(__c.Not(stateCollection.states[stateCollection._state_icespinning].isActive())) { 
stateCollection.states[stateCollection._state_coasting].deactivate();
  }else {
stateCollection.states[stateCollection._state_coasting].activate();
  };
 // Current must be strictly between 1.5 and 5, and speed above 10.
 if (stateCollection.states[stateCollection._state_acceleratorpressed].isActive()==true && stateCollection.states[stateCollection._state_iceoff].isActive()==true && hvCurrent<5.0 && hvCurrent>1.5 && vehicleSpeed>10.0) { 
stateCollection.states[stateCollection._state_paragliding].activate();
 }else {
stateCollection.states[stateCollection._state_paragliding].deactivate();
 };
 // Without glide detection, gliding simply mirrors paragliding. With it, gliding depends on
 // hsiLevel being 0 or 1.
 if (__c.Not(carType._gethasglidedetection())) { 
 if (stateCollection.states[stateCollection._state_paragliding].isActive()==true) { 
stateCollection.states[stateCollection._state_gliding].activate();
 }else {
stateCollection.states[stateCollection._state_gliding].deactivate();
 };
  }else if (stateCollection.states[stateCollection._state_acceleratorpressed].isActive()==true && stateCollection.states[stateCollection._state_iceoff].isActive()==true && hsiLevel>=0 && hsiLevel<=1) { 
stateCollection.states[stateCollection._state_gliding].activate();
  }else { 
stateCollection.states[stateCollection._state_gliding].deactivate();
 };
 //if he's accelerating
 if (vehicleSpeed>accumulatedDistance) { 
stateCollection.states[stateCollection._state_accelerating].activate();
 }else {
stateCollection.states[stateCollection._state_accelerating].deactivate();
 };
 // This avoids dividing by zero when two cycles share a timestamp. For example, 50 to 54 over 500
 // ms feeds 4/0.5 = 8 into the average.
 if (lastCalcTime!=currentTime) { 
double speedDelta = vehicleSpeed-accumulatedDistance;
double timeDelta = currentTime-lastCalcTime;
_m_acceleration = _m_avgacceleration.average(speedDelta/(timeDelta/1000.0));
  }else {
_m_acceleration = 0.0;
 };
 if (stateCollection.states[stateCollection._state_acceleratorpressed].isActive()==true && stateCollection.states[stateCollection._state_moving].isActive()==true && __c.Not(stateCollection.states[stateCollection._state_braking].isActive()) && __c.Not(stateCollection.states[stateCollection._state_ev].isActive()) && hvCurrent > -5.0 && hvCurrent < -1.5) { 
stateCollection.states[stateCollection._state_pulsing].activate();
  }else {
stateCollection.states[stateCollection._state_pulsing].deactivate();
 };
  //special model specific stuff
 if (carType._getmodel()== carType._car_prius2) { 
stateCollection.states[stateCollection._state_neutral].deactivate();
 }else if(stateCollection.states[stateCollection._state_moving].isActive()==true && hsiLevel==-512) { 
stateCollection.states[stateCollection._state_neutral].activate();
 }else {
stateCollection.states[stateCollection._state_neutral].deactivate();
 };
 if (icePower<0 && __c.Not(stateCollection.states[stateCollection._state_iceoff].isActive())) { 
stateCollection.states[stateCollection._state_heretical].activate();
 }else {
stateCollection.states[stateCollection._state_heretical].deactivate();
 };
  //is the car in the sweetspot
 if (stateCollection.states[stateCollection._state_heretical].isActive()==true && engineRpm<1100) { 
stateCollection.states[stateCollection._state_sweetspot].activate();
 }else {
stateCollection.states[stateCollection._state_sweetspot].deactivate();
 };
 if (stateCollection.states[stateCollection._state_ev].isActive()==true && hvCurrent<0.0) { 
stateCollection.states[stateCollection._state_evregen].activate();
 }else {
stateCollection.states[stateCollection._state_evregen].deactivate();
 };
 if (stateCollection.states[stateCollection._state_ev].isActive()==true && stateCollection.states[stateCollection._state_acceleratorpressed].isActive()==true && __c.Not(stateCollection.states[stateCollection._state_evregen].isActive()) && stateCollection.states[stateCollection._state_moving].isActive()==true) { 
stateCollection.states[stateCollection._state_evtraction].activate();
 }else {
stateCollection.states[stateCollection._state_evtraction].deactivate();
 };
 if (carType._getmodel()== carType._car_prius3plugin) { 
 if (stateCollection.states[stateCollection._state_evtraction].isActive()==true && stateCollection.states[stateCollection._state_icespinning].isActive()==true) { 
stateCollection.states[stateCollection._state_excessiveev].activate();
 }else {
stateCollection.states[stateCollection._state_excessiveev].deactivate();
 };
  }else if (stateCollection.states[stateCollection._state_evtraction].isActive()==true && stateOfCharge<60.0F) { 
stateCollection.states[stateCollection._state_excessiveev].activate();
 }else {
stateCollection.states[stateCollection._state_excessiveev].deactivate();
 };
  //Only one of the HSI states is active at a time
 if (hsiLevel>=100) { 
stateCollection.activateHsiState(stateCollection._state_hsipower);
 }else if(hsiLevel>50) { 
stateCollection.activateHsiState(stateCollection._state_hsiuppereco);
 }else if(hsiLevel<0 && hsiLevel!=-512) { 
stateCollection.activateHsiState(stateCollection._state_hsicharge);
 }else {
stateCollection.activateHsiState(stateCollection._state_hsilowereco);
 };
stateCollection.setCycleCount(signalCount);
 // On the first cycle the tick sum and cycle count are cleared, so the averages start from this
 // sample.
 if (signalCount == 1) { 
firstCycleTime = currentTime;
_m_sumofticks = 0L;
_m_numberofcycles = 0;
 };
lastCycleTime = currentTime;
// On the first cycle there is no earlier timestamp, so the integrations are skipped rather than
// run over the whole clock value.
if (lastCalcTime != 0L) { 
elapsedTime = currentTime-lastCalcTime;
stats.elements[stats._stat_time].setValue(elapsedTime/1000.0);
integrateSpeed(elapsedTime);
integrateFuel(elapsedTime);
integratePower(fuelFlow,hvPower,elapsedTime);
_m_sumofticks += elapsedTime;
_m_numberofcycles++;
 };
stats.elements[stats._stat_soc].setValue(stateOfCharge);
 //change of the state of charge since the previous cycle
 float socDelta;
 // A previous SOC of 0 is read as "no reading yet". The first cycle, and any cycle after an SOC of
 // exactly 0, yields a delta of 0.
 if (previousSoc != 0.0F) { 
socDelta = stateOfCharge-previousSoc;
 }else {
socDelta = 0.0F;
 };
 if (hvCurrent<0.0 && socDelta>0.0F) { 
 if (__c.Not(stateCollection.states[stateCollection._state_iceoff].isActive()) && __c.Not(stateCollection.states[stateCollection._state_braking].isActive()) && __c.Not(stateCollection.states[stateCollection._state_coasting].isActive())) { 
socGainFromIce += (double) socDelta;
 };
 };
 if (stateCollection.states[stateCollection._state_braking].isActive()==true && socDelta>0.0F) { 
accelerationSum += (double) socDelta;
 };
 if (stateCollection.states[stateCollection._state_coasting].isActive()==true && socDelta>0.0F) { 
socGainWhileCoasting += (double) socDelta;
 };
 //ICE just started
 if (engineRpm > 0 && previousRpm == 0) { 
iceStartCount++;
iceStartTime = currentTime;
 };
 //ICE just stopped: count runs shorter than 5 seconds
 if (engineRpm == 0 && previousRpm > 0) { 
// Times are in ms. A run of 4200 ms is 4.2 s and counts as short.
double runTime = currentTime-iceStartTime;
 if (runTime/1000.0<5.0) { 
shortIceRunCount++;
 };
 };
 // This counts only the cycle in which the state switches on, not every cycle it stays on.
 if (stateCollection.states[stateCollection._state_excessiveev].isActive()==true && __c.Not(stateCollection.states[stateCollection._state_excessiveev].wasActive())) { 
excessiveEvCount++;
 };
stats.elements[stats._stat_coolant].setValue(coolantTemperature);
 // The capture waits until all three readings are nonzero. The count only advances on cycles where
 // they are, and once capturedReading is set this block no longer runs.
 if (capturedReading==0.0 && sourceReading!=0.0 && checkReading!=0.0 && otherCheckReading!=0.0) { 
 if (readingCycle == captureCycle) { 
capturedReading = sourceReading;
readingCycle = captureCycle+1;
 }else {
readingCycle++;
 };
 };
stats.elements[stats._stat_rpm].setValue(engineRpm);
int _txspeed = (int) vehicleSpeed;
stats.elements[stats._stat_speed].setValue(_txspeed);
 //a new braking while moving begins
if (stateCollection.states[stateCollection._state_brakingwhilemoving].isActive()==true && __c.Not(stateCollection.states[stateCollection._state_brakingwhilemoving].wasActive())) { 
brakeCount++;
brakingSession = true;
brakeSamples = 0;
goodBrakeSamples = 0;
badBrakeSamples = 0;
 };
 // Only samples with pressure above brakeThreshold are graded.
 if (brakingSession && stateCollection.states[stateCollection._state_braking].isActive()==true && brakePressure>brakeThreshold) { 
brakeSamples++;
 if (stateCollection.states[stateCollection._state_badbrake].isActive()==true) { 
badBrakeSamples++;
 };
 if (stateCollection.states[stateCollection._state_goodbrake].isActive()==true) { 
goodBrakeSamples++;
 };
 };
 //braking just ended: grade the braking session
 if (stateCollection.states[stateCollection._state_braking].wasActive()) { 
 if (__c.Not(stateCollection.states[stateCollection._state_braking].isActive()) && brakingSession) { 
byte _tempbrake_threshold;
 if (goodBrakeSamples == brakeSamples) { 
_tempbrake_threshold = _brake_good;
 }else if(badBrakeSamples<=2) { 
_tempbrake_threshold = _brake_good;
 }else if(badBrakeSamples>goodBrakeSamples/2.0) { 
_tempbrake_threshold = _brake_bad;
badBrakeCount++;
 }else {
_tempbrake_threshold = _brake_notsobad;
notSoBadBrakeCount++;
 };
recordBrake(_tempbrake_threshold);
brakingSession = false;
 };
 };
 if (stateCollection.states[stateCollection._state_acceleratorpressed].isActive()==true || stateCollection.states[stateCollection._state_moving].isActive()==true) { 
 //root mean square of the pedal changes
int pedalDelta = acceleratorPedal-previousPedal;
pedalSamples++;
pedalSquareSum += (double) (pedalDelta*pedalDelta);
pedalRms = __c.Sqrt(pedalSquareSum/pedalSamples);
 };
 if (__c.Not(stateCollection.states[stateCollection._state_moving].isActive()) && stateCollection.states[stateCollection._state_ev].isActive()==true && __c.Not(stateCollection.states[stateCollection._state_evtraction].isActive()) && __c.Not(stateCollection.states[stateCollection._state_evregen].isActive())) { 
stats.elements[stats._stat_services].setValue(hvPower);
 };
 //energy recovered while braking, in kWh
 if (stateCollection.states[stateCollection._state_braking].isActive()==true && hvPower < 0.0) { 
// kW times ms divided by 3.6e6 gives kWh. -20 kW for 500 ms adds about 0.00278.
brakingEnergy += -hvPower*elapsedTime/3.6E06;
 };
stats.elements[stats._stat_hvpower].setValue(hvPower);
 if (stateCollection.states[stateCollection._state_brakingwhilemoving].isActive()==true && stateCollection.states[stateCollection._state_goodbrake].isActive()==true) { 
averages.entries[averages._avg_kwforbrake].addSample((int) vehicleSpeed,hvPower);
 };
 if (stateCollection.states[stateCollection._state_coasting].isActive()==true) { 
averages.entries[averages._avg_kwforregen].addSample((int) vehicleSpeed,hvPower);
 };
tracker.normalizeTracking(trackingInput,engineRpm,fuelFlow,brakePressure,trackingReference,trackingWeight);
stats.elements[stats._stat_ltft].setValue(longTermFuelTrim);
stats.elements[stats._stat_temperature].setValue(airTemperature);
stats.elements[stats._stat_roomtemperature].setValue(roomTemperature);
// Readings not above _temperature_nd are treated as absent and skipped. The sensor arrays are
// indexed from 1, and sensor 1 maps to _stat_batterytemperature1.
maxBatteryTemperature = _temperature_nd;
minBatteryTemperature = -_temperature_nd;
int _totalbatterysensors = carType._getbatterysensorcount();
for (int _i = 1; _i <=_totalbatterysensors ; _i++) {
if (batteryTemperatures[_i]>_temperature_nd) { 
stats.elements[stats._stat_batterytemperature1-1+_i].setValue(batteryTemperatures[_i]);
if (batteryTemperatures[_i]>maxBatteryTemperature) { 
maxBatteryTemperature = batteryTemperatures[_i];
 };
 if (batteryTemperatures[_i]<minBatteryTemperature) { 
minBatteryTemperature = batteryTemperatures[_i];
 };
 };
 };
 //mark the hottest battery sensors
int _totalbatterysensors4stats = carType._getbatterysensorcount();
// Every sensor equal to the maximum is marked, so ties mark more than one sensor. Absent sensors
// keep their previous state.
for (int _i = 1; _i <=_totalbatterysensors4stats ; _i++) {
if (batteryTemperatures[_i]>_temperature_nd) { 
stateCollection.states[stateCollection._state_batterysensor1-1+_i].deactivate();
 if (batteryTemperatures[_i]==maxBatteryTemperature) { 
stateCollection.states[stateCollection._state_batterysensor1-1+_i].activate();
 };
 };
 };
stats.elements[stats._stat_batterytemperature].setValue(maxBatteryTemperature);
stats.elements[stats._stat_mgtemperature].setValue(mgTemperature);
stats.elements[stats._stat_invertertemperature].setValue(inverterTemperature);
updateStatistics();
averagedValue = valueAverager.average(sampleValue);
refreshAverages();
// These must stay last. The next cycle's SOC delta, ICE start/stop edges, pedal delta and
// acceleration all read these values.
previousSoc = stateOfCharge;
previousRpm = engineRpm;
previousPedal = acceleratorPedal;
accumulatedDistance = vehicleSpeed;
lastCalcTime = currentTime;
// Taking this snapshot is what lets wasActive() detect edges in the next cycle. Without it, the
// session and counter logic would misfire.
stateCollection.storePreviousStates();
 };
 }catch (Exception e31) {
	ba.setLastException(e31);
util._handleexception(getActivityBA(),"CarState.CalcState ",util._exception_recoverable);};
	return "";
}
public double  accumulateDelta(double signal,double current) throws Exception{
// The first true condition wins. A positive signal adds to a non-negative or negative total: 2 on
// 3 gives 5. A zero signal keeps a positive total but zeroes a negative one. A negative signal, or
// zero on a zero total, gives 0.
switch (BA.switchObjectToInt(true,signal > 0.0 && current >= 0.0,signal == 0.0 && current > 0.0,signal == 0.0 && current < 0.0,signal > 0.0 && current < 0.0,signal < 0.0)) {
case 0: {
current = signal+current;
break; }
case 1: {
break; }
case 2: {
current = 0.0;
break; }
case 3: {
current = signal+current;
break; }
case 4: {
current = 0.0;
break; }
default: {
current = 0.0;
break; }
}
;
return current;
}
public double  getAccelerationValue() throws Exception{
return normalizeRatio(accelerationRaw);
}
/**
 * Returns |ratio/scale| capped at 1. For example, -3 with a scale of 2 gives 1.5, capped to 1.
 */
public double  normalizeRatio(double ratio) throws Exception{
double scale = carType._getaccelerationscale();
double mabs = 0;
 //ratio to the car's scale, limited to 0..1
mabs = __c.Abs(ratio/scale);
 if (mabs<0) { 
mabs = 0;
 }else if(mabs>1) { 
mabs = 1;
 };
return mabs;
}
}
