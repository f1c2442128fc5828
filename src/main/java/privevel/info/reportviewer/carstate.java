/*
 * Tracks the live driving state of a hybrid car from sensor readings and turns it into state
 * flags, statistics, running trip totals and display colours. Each call to calcState reads the
 * current fields (rpm, speed, throttle, HV current and power, SOC, temperatures, brake pressure).
 * It starts or stops the matching entries of stateCollection, feeds the statcollection elements,
 * and integrates distance, fuel and kWh over the time since the previous cycle. _initialize must
 * run first: innerInitialize creates the BA and runs _class_globals, which allocates the helper
 * objects and arrays that _initialize then clears and sizes. read loads saved totals for a
 * timestamp, either replacing or adding to the running sums, and _writetable_fastlog stores one
 * row per log timestamp. The brake, engine-trend and glide histories all keep their newest entry
 * at index 0, and many colour methods map a reading to a colortools colour by car model, ICE type
 * or HV type.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class that is also its own sub delegator; callSub answers every name with SubNotFound, so
 * B4A has to find subs through the htSubs method map that innerInitialize loads.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so it is shared by every instance; the first instance's innerInitialize fills it and
	 * later instances reuse the same map.
	 */
	private static HashMap<String, Method> htSubs;
    public Common __c = null;

	/**
	 * Incremented once per calcState cycle, and only for a known model; the first cycle (value 1)
	 * resets the tick sums, and _colorforbrakestate returns the off colour while it is still 0.
	 */
	public int _sample_count = 0;
	/**
	 * Compared with idleRpm in calcState to choose between the EV and ICE-running states; below
	 * 500 it also zeroes the fuel inputs in _calc_fuel.
	 */
	public int rpmValue = 0;
	/**
	 * Coolant temperature; _colorfortemperature treats _temperature_nd as no data, and _calc_fuel
	 * counts any negative value as no fuel flow.
	 */
	public int _coolant = 0;
	public int intakeTemp = 0;
	public int engineLoad = 0;
	/**
	 * Throttle pedal position in percent; _throttleratio, the pedal RMS in calcState and
	 * getColorIndex all read it.
	 */
	public int _throttlepercent = 0;

	public cartype _cartype = null;
	public bsfcpaint _paint = null;
	/**
	 * Holds the state flags that calcState starts and stops on every cycle; the colour methods and
	 * the trip counters read their isStarted results.
	 */
	public statecollection stateCollection = null;
	public obdinterface obd = null;

	public float distanceFactor = 0f;
	public int gearIndex = 0;
	public long lastUpdate = 0L;
	public long elapsedTime = 0L;
	public long pauseTime = 0L;
	public boolean isRunning = false;
    public boolean _enginerunning = false;
	public int minSpeed = 0;
	public int speedDelta = 0;
	/**
	 * Fuel total fed by _calc_fuel and _accumulatefuel; read replaces it with, or adds to it, the
	 * stored TRIPFUEL value.
	 */
	public double _total_fuel = 0.0;
	public int idleCount = 0;
	public int moveCount = 0;
	public long lastMoveTick = 0L;
	public long lastIdleTick = 0L;
	public int trackingMode = 0;
	public int sampleRate = 0;

	public double voltage = 0.0;
	public double chargeRate = 0.0;

	/**
	 * kWh recovered while braking: calcState adds it only while the braking state is started and
	 * _hvpower is negative, and read replaces or adds REGENKWH.
	 */
	public double _e_regen = 0.0;
	public double tractionEnergy = 0.0;
	public double engineEnergy = 0.0;
	public double gridEnergy = 0.0;
	public double _total_energy = 0.0;

	public int ecoScore = 0;
	public int ecoLevel = 0;
	public int ecoMode = 0;
	public int ecoWindow = 0;
	public int ecoStep = 0;
	public int ecoSamples = 0;
	public int ecoStatus = 0;
	public int ecoFlag = 0;
	public byte[] ecoBuffer = null;

	// ===== Braking =====
	public byte _brake_none = 0;
	public byte _brake_good = 0;
	public byte _brake_bad = 0;
	public byte _brake_notsobad = 0;
	public int _brakecount = 0;
	public double brakeForce = 0.0;
	public long _brakestart = 0L;
	public long _brakeend = 0L;

	// ===== History buffers =====
	public int _engine_history_size = 0;
	/**
	 * Brake grades in order of recency, with the newest at index 0; _pushbrake shifts them, and
	 * _initialize fills every slot with _brake_none.
	 */
	public byte[] _brakestates = null;
	public double[] engineHistory = null;
	public long engineTick = 0L;

	/**
	 * Engine trend codes; _class_globals sets none to 0 and the three trends to 4, 5 and 6, and
	 * _colorforenginetrend colours only those three.
	 */
	public byte _engine_none = 0;
	public byte _engine_avgincreasing = 0;
	public byte _engine_avgdecreasing = 0;
	public byte _engine_avgstable = 0;

	public int _glide_history_size = 0;
	/**
	 * Short-term glide averages in order of recency, with the newest at index 0, as written by
	 * _updateglide.
	 */
	public double[] _glidevalues = null;
	public long glideTick = 0L;
	public double glideDistance = 0.0;
	public int glideCount = 0;
	public double glideRate = 0.0;
	public double glideSpeedSum = 0.0;
	public float glideScale = 0f;
	public float glideRatio = 0f;
	public double glideTotal = 0.0;

	/**
	 * Integrated by _accumulatekwh: positive power goes to _kwh_pos, and negative power is
	 * subtracted from _kwh_neg, so both totals grow as positive numbers.
	 */
	public double _kwh_pos = 0.0;
	public double _kwh_neg = 0.0;
	public double _kwh_net = 0.0;
	public double kwhAverage = 0.0;
	public double kwhPeak = 0.0;
	public double kwhMin = 0.0;
	public double kwhMax = 0.0;

	public averagearraycollection _avgcollection = null;
	public hsdstate _hsd = null;
    /**
     * _init_dist sets both tickers to the same current time.
     */
    public long _new_ticker = 0L;
    public long _old_ticker = 0L;
    public double _dist_tmp = 0.0d;
    public double _dist_firstkm = 0.0d;

    // Odometer handling
    public int _odo_prev = 0;
    public int _odo_start = 0;

    public boolean tripStarted = false;
    public boolean tripPaused = false;

    /**
     * Per-sample trip counters raised by _update_tripdist: all samples, samples while moving, in
     * EV, and with zero fuel flow, alone or combined with moving.
     */
    public long _trip_nbs = 0L;
    public long _trip_in_move_nbs = 0L;
    public long _trip_ev_nbs = 0L;
    public long _trip_ev_in_move_nbs = 0L;
    public long _trip_nofuel_nbs = 0L;
    public long _trip_nofuel_in_move_nbs = 0L;

    /**
     * No-data marker for temperatures; _class_globals sets it to -500, and calcState uses it and
     * its negation as the start values for the battery max and min.
     */
    public int _temperature_nd = 0;
    public int tempSamples = 0;
    public int tempMin = 0;
    public int tempMax = 0;
    public long tempTick = 0L;
    public long tempSince = 0L;
    public double tempSum = 0.0d;
    public double tempAverage = 0.0d;
    public double tempPeak = 0.0d;
    public double tempLow = 0.0d;
    public double tempHigh = 0.0d;
    public double tempDelta = 0.0d;
    public double tempRatio = 0.0d;
    public double tempOffset = 0.0d;

    // Fuel flow
    public double _ff_lh = 0.0d;
    public boolean fuelKnown = false;
    public double fuelLast = 0.0d;

    public int fuelSamples = 0;
    public int fuelMin = 0;
    public int fuelMax = 0;
    public int fuelStep = 0;

    /**
     * Removes a percentage offset from a value: 110 with offset 10 gives 110 / 1.1 = 100. An
     * offset of 0 returns the value unchanged, and the int cast truncates toward zero, so 99.9
     * becomes 99.
     */
    public int applyPercent(double percent,long offset) throws Exception{
        double outvalue;
        if (offset == 0){
            outvalue=percent;
        }else{
            outvalue = percent/(1+(offset/100.0));
        }
        return (int)outvalue;
    }
    
    public double scale(double percent,double distance) throws Exception{
        // Scales distance by a per-thousand factor: percent 50 over distance 2000 gives 100.
        return (distance*percent)/1000;
    }
    
    /**
     * Clears mode, then uses the model's margin to decide whether the limit was passed; when it
     * was, applyLimit stores the excess in mode and the method returns true. The case index is the
     * position of the model in the switchObjectToInt list, so case 0 is prius2, cases 1–3 are
     * is300, gs300h and rc300hmy18, and so on; any other model uses a margin of 0. Example for
     * prius4: speed 50, limit 30 gives 30 - 50 = -20 < -10, so mode becomes -10.
     */
    public boolean checkLimit(long speed , long speedlimt)throws Exception{
        mode = 0;
        switch (BA.switchObjectToInt(_cartype._getmodel(),_cartype._car_prius2,_cartype._car_is300,_cartype._car_gs300h,_cartype._car_rc300hmy18,_cartype._car_rx400,_cartype._car_prius4,_cartype._car_priusprime,_cartype._car_chr,_cartype._car_camrysemy18,_cartype._car_rx450my16,_cartype._car_corolla20my19)) {
            case 0:
                // For this model the speed is added rather than subtracted: speed -40 with limit
                // 20 gives -20 < -8, so the excess is -12.
                if (speedlimt+speed<-8){
                      applyLimit(speedlimt+speed+8,speedlimt);
                      return true;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (speedlimt-speed<-28){
                    applyLimit(speedlimt-speed+28,speedlimt);
                    return true;
                }
                break;
            case 4:
                // The speed is weighted by 1.5 here: speed -10 with limit 10 gives -5 < -2, and
                // the excess (-5 + 2) is cast to -3.
                if (speedlimt+speed*1.5<-2){
                    applyLimit((long)(speedlimt+speed*1.5+2),speedlimt);
                    return true;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                if (speedlimt-speed<-10){
                    applyLimit(speedlimt-speed+10,speedlimt);
                    return true;
                }
                break;
            case 9:
                if (speedlimt-speed<-5){
                    applyLimit(speedlimt-speed+5,speedlimt);
                    return true;
                }
                break;
            case 10:
                if (speedlimt-speed<-30){
                    applyLimit(speedlimt-speed+30,speedlimt);
                    return true;
                }
                break;
            default:
                if (speedlimt-speed<0){
                    applyLimit(speedlimt-speed,speedlimt);
                    return true;
                }
                break;
        }
        return false;
    }

    // Keeps the margin by which the model's limit was passed; checkLimit clears it first.
    public String applyLimit(long excess, long limit) throws Exception{
        mode = (int) excess;
        return "";
    }
    
    /**
     * Returns true when either value is negative; for prius2 the speed is negated first, so a
     * positive speed counts as negative. Example for another model: speed 5 and limit -1 give
     * true, while 5 and 0 give false.
     */
    public boolean needsFix(long speed,long limit) throws Exception{
        switch (BA.switchObjectToInt(_cartype._getmodel(),_cartype._car_prius2)) {
            case 0:
                speed = (-speed);
                break;
        }
        if (limit>=0 && speed>=0){
            return false;
        }
        else{
            return true;}
    }
    public double _tripdist = 0.0;
    public double _previousdistancekm = 0.0;
    public double _deltadistance = 0.0;
    public double _hvvoltage = 0.0;
    public double _hvcurrent = 0.0;
    public float _hvpower = 0.0F;
    public double _m_acceleration = 0.0;
    public circulararray _m_avgacceleration = null;
    public double _previousspeed = 0.0;
    public double _speedmps = 0.0;
    public float _socpercent = 0.0F;
    public int _drivemode = 0;
    public int _previousdrivemode = 0;
    public double _mg1torque = 0.0;
    public double _mg2torque = 0.0;
    public double _enginepower = 0.0;
    public double _intakeairtemp = 0.0;
    public double _maf = 0.0;
    public int[] _injectortimings = null;
    public long _timestamp = 0L;
    public long _previoustimestamp = 0L;
    public int _elapsedms = 0;
    public double _inj_µl = 0.0;
    public double _inj_mg = 0.0;
    public double _fuelconsumption = 0.0;
    public int _fuelcounter = 0;
    public long _starttime = 0L;
    public long _lastupdatetime = 0L;
    public double _instantl100 = 0.0;
    public double _averagel100 = 0.0;
    public int _stopcount = 0;
    public int _evcount = 0;
    public int[] _socbuckets = null;
    public int _socbucketcount = 0;
    public int[] _speedbuckets = null;
    public int _speedbucketcount = 0;
    public int _minsoc = 0;
    public int _maxsoc = 0;
    public int _mintemp = 0;
    public int _maxtemp = 0;
    public circulararray _speedhistory = null;
    public circulararray _rpmhistory = null;
    public circulararray _sochistory = null;
    public circulararray _powerhistory = null;
    public circulararray _torquehistory = null;
    public circulararray _fuelhistory = null;
    public double _batterypower = 0.0;
    public double _batteryenergy = 0.0;
    public double _engineenergy = 0.0;
    public double _bsfc = 0.0;
    public double _efficiency = 0.0;
    public double _enginetorque = 0.0;
    public double _load = 0.0;
    public double _ambienttemp = 0.0;
    public String _gearposition = "";
    public boolean _ready = false;
    public boolean _evmode = false;
    public int _drivemode_soc60 = 0;
    public int _drivemodecount = 0;
    public boolean _initialized = false;
    public long _m_sumofticks = 0L;
    public int _m_numberofcycles = 0;
    // References to the other modules of the application
    public dateutils _dateutils = null;
    public main _main = null;
    public reporttools _reporttools = null;
    public activitygallery _activitygallery = null;
    public starter _starter = null;
    public initcode _initcode = null;
    public carreport _carreport = null;
    public changelog _changelog = null;
    public hrsettings _hrsettings = null;
    public tripviewer _tripviewer = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public datacache _datacache = null;
    public db _db = null;
    public dbmaintenance _dbmaintenance = null;
    public distancefilter _distancefilter = null;
    public filesmanager _filesmanager = null;
    public fueltrim _fueltrim = null;
    public histogram _histogram = null;
    public html _html = null;
    public hvreport _hvreport = null;
    public kmlexport _kmlexport = null;
    public l100forspeed _l100forspeed = null;
    public logger _logger = null;
    public mailutils _mailutils = null;
    public mapchart _mapchart = null;
    public mercator _mercator = null;
    public polyline _polyline = null;
    /**
     * Builds the BA only when this instance has none yet, and loads the static sub map only once
     * per process; it then runs the class globals, so every field that _class_globals allocates
     * exists before _initialize uses it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.carstate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode reaches _class_globals by reflection, while a normal run raises the
        // class_globals event through the BA created above.
        if (BA.isShellModeRuntimeCheck(ba)) {
                    getClass().getMethod("_class_globals", carstate.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

/**
 * Speed at each graded brake, kept parallel to _brakestates; index 0 is the newest brake.
 */
public double[] _brakespeeds = null;
/**
 * The reading that _colorforgearbox compares with its thresholds.
 */
public int _sampleindex = 0;
/**
 * Current speed; calcState compares it with movingSpeedThreshold and with _previousspeed, and
 * integrateSpeed turns it into distance.
 */
public double _speed = 0;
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

/**
 * Maps the throttle percent to a ratio from 0 to 1: 40 gives 0.4, 150 is capped at 1, and -5 gives
 * 0.
 */
public double  _throttleratio() throws Exception{
double _r = 0;
_r = _throttlepercent/(double)100;
if (_r<0) { 
return (double) (0);};
if (_r>1) { 
return (double) (1);};
return _r;
}
// Shifts every entry one slot toward the end, dropping the oldest, so index 0 always holds the
// newest state.
public String  _pushbrake(byte _state) throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (1);
// Starts at the last slot and copies each slot from the one before, down to index 1, so nothing is
// overwritten before it has been moved.
_i = (int) (_brakestates.length-1) ;
// The loop length comes from _brakestates, so _brakespeeds must be at least as long for both to
// shift in step.
for (;_i >= limit2 ;_i = _i + step2 ) {
_brakestates[_i] = _brakestates[(int) (_i-1)];
_brakespeeds[_i] = _brakespeeds[(int) (_i-1)];
 }
};
// Only after the shift is slot 0 free for the new grade and the current _speed.
_brakestates[(int) (0)] = _state;
_brakespeeds[(int) (0)] = _speed;
return "";
}
/**
 * Shifts the glide history and stores the current short-term glide average in slot 0. The stats
 * are then reset, so the next average starts from new samples.
 */
public String  _updateglide() throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (1);
_i = (int) (_glidevalues.length-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
_glidevalues[_i] = _glidevalues[(int) (_i-1)];
 }
};
// The average must be read before _initstats below clears the stat elements.
_glidevalues[(int) (0)] = _statcollection._statelements[_statcollection._stat_shorttermglideindex]._getaverage();
_statcollection._initstats(getActivityBA());
return "";
}
// Color thresholds on the reading depend on the hybrid vehicle type
public int  _colorforgearbox() throws Exception{
// _colorforgearbox compares _sampleindex against bands that depend on the HV type.
int _reading = _sampleindex;
int _result = _colortools._coloroff;
switch (BA.switchObjectToInt(_cartype._gethvtype(),_cartype._hv_hyundai,_cartype._hv_toyota,_cartype._hv_unknown)) {
case 0:
// The first true condition wins, so the thresholds must stay in ascending order; e.g. 45 gives
// _colorwarning here.
switch (BA.switchObjectToInt(true,_reading<-50,_reading<40,_reading<50)) {
// Readings below -50 count as invalid and get the off colour, before any band is tested.
case 0:
_result = _colortools._coloroff;
 break;
case 1:
_result = _colortools._colorgood;
 break;
case 2:
_result = _colortools._colorwarning;
 break;
default:
_result = _colortools._colorbad;
 break;
}
 break;
case 1:
// Same first-match rule with an extra band; 45 gives _mwarnbad, and 50 or above gives _colorbad.
switch (BA.switchObjectToInt(true,_reading<-50,_reading<36,_reading<42,_reading<50)) {
case 0:
_result = _colortools._coloroff;
 break;
case 1:
_result = _colortools._colorgood;
 break;
case 2:
_result = _colortools._colorwarning;
 break;
case 3:
_result = _colortools._mwarnbad;
 break;
default:
_result = _colortools._colorbad;
 break;
}
 break;
// An unknown type, or any type matching none of the cases, leaves the result at _coloroff.
case 2:
_result = _colortools._coloroff;
 break;
}
return _result;
}
// The averaged acceleration of calcState, above zero.
public boolean  _hasacceleration() throws Exception{
return _m_acceleration>0;
}
/**
 * Shows green while accelerating without the brake and red while accelerating with the brake
 * pressed; with no positive acceleration the colour is off.
 */
public int  _colorforacceleration() throws Exception{
if (_hasacceleration()) { 
if (isBrakePressed()) { 
return _colortools._colorbad;
 }else {
return _colortools._colorgood;
 }
 }else {
return _colortools._coloroff;
 }
}
/**
 * _ms indexes the brake history, where 0 is the most recent graded brake; before the first
 * calcState sample every index gets the off colour.
 */
public int  _colorforbrakestate(int _ms) throws Exception{
int _result = 0;
_result = _colortools._coloroff;
if (_sample_count==0) { 
return _result;};
// An index outside the history, or a byte matching no brake constant, stays _coloroff.
if (_ms>=0 && _ms<_brakestates.length) {
switch (BA.switchObjectToInt(_brakestates[_ms],_brake_none,_brake_good,_brake_bad,_brake_notsobad)) {
case 0:
_result = _colortools._coloroff;
 break;
case 1:
_result = _colortools._colorgood;
 break;
case 2:
_result = _colortools._colorbad;
 break;
case 3:
_result = _colortools._colorwarning;
 break;
}
}
return _result;
}
public String  _calc_dist() throws Exception{
return "";
}
    public long _now = 0L;
    public long _lasttime = 0L;
    public double _converted = 0.0;
    public double _maxdistance = 0.0;
    public double _lastdistance = 0.0;
    public double _mileage = 0.0;
    public boolean _flowbased = false;
    public double _roadspeed = 0.0;
    public double _airflow = 0.0;
    public circulararray _history = null;
    public boolean _logged = false;
/**
 * Computes the fuel flow _ff_lh, adds the fuel used since the previous call to _total_fuel, and
 * updates the instant consumption per 100 distance units. With _flowbased set, the flow is derived
 * from _airflow; otherwise it comes from rpm and injector volume. Both ways use the cylinder count
 * from _cartype and a correction factor chosen by ICE type and scanner sequencer. calcState calls
 * it after integrateSpeed and before integratePower, which reads the _ff_lh computed here.
 */
public String _calc_fuel() throws Exception{
int _cc = 0;
double _fuelcorrection = 0;
 // half the cylinder count
 {
// A cylinder count of 4, 6 or 8 gives 2, 3 or 4; any other count falls back to 2.
final int switchVar0 = BA.switchObjectToInt(_cartype._getcylinders(),(int) (4),(int) (6),(int) (8));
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
switch (BA.switchObjectToInt(_cartype._geticetype(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._ice_hyundai)) {
case 0: 
case 1: {
switch (BA.switchObjectToInt(_cartype._getscannersequencer(),_sharedvar._sequencer_ls,_sharedvar._sequencer_g4n)) {
case 0: {
_fuelcorrection = 1.1;
 break; }
case 1: {
if (_cartype._gethvtype()!=_cartype._hv_unknown) { 
_fuelcorrection = 1.14;
 }else {
_fuelcorrection = 0.0;
 };
 break; }
default: {
_fuelcorrection = 1.05;
if (_cartype._getmodel()==_cartype._car_rx450my16) { 
_fuelcorrection = 1.14;};
 break; }
}
;
 break; }
// The Hyundai ICE type, and any ICE type not listed, use no correction (factor 1.0).
case 2: {
_fuelcorrection = 1.0;
 break; }
default: {
_fuelcorrection = 1.0;
 break; }
}
;
// A negative coolant or an rpm under 500 zeroes the stored injector volume and airflow, so both
// branches below give zero flow; the fields stay zero until something else sets them again.
if (_coolant<0 || rpmValue<500) { 
_inj_µl = (double) (0);
_airflow = (double) (0);};
if (_flowbased) { 
 // air mass flow to litres of fuel per hour
_ff_lh = _airflow*(3.6/(double)14.7/(double)0.75);
_ff_lh = _ff_lh*_fuelcorrection;
// The flow-based value is divided by _speed whenever _speed is not zero; at standstill it stays as
// computed.
if (_speed!=0) { 
_ff_lh = _ff_lh/(double)_speed;};
 }else {
// Injector-based flow: rpm 2000, 10 µl and _cc 2 give 2000 * 10 * 120 / 10^7 = 0.24.
_ff_lh = rpmValue*_inj_µl*(_cc*60)/(double)(Math.pow(10,7));
 };
// _mileage is the value the _history circulararray returns after taking the new flow, and the
// consumption below is based on it rather than on the raw _ff_lh.
_mileage = _history._updatevalue(_ff_lh);
_now = DateTime.getNow();
double _fuel = 0;
if (_lasttime==0) { 
 // first sample: nothing consumed yet
_starttime = _now;
_fuel = 0;
 }else {
// The age is the time in milliseconds since the previous call. Injector example: _cc 2, rpm 2000,
// age 1000 and 10 µl give 2 * (2000 * 1000 / 60000 * 10 / 10000) ≈ 0.0667.
long _age = _now-_lasttime;
if (_flowbased) {
_fuel = _airflow*(_age/(double)1000)/(double)14.7/(double)0.75*_fuelcorrection;
 }else {
_fuel = _cc*(rpmValue*_age/(double)60000*_inj_µl/(double)10000);
 };
 };
_total_fuel = _fuel+_total_fuel;
_lastdistance = _instantl100;
// Consumption per 100 distance units: roadspeed 50 with _mileage 5 gives 100 / 50 * 5 = 10; a
// negative roadspeed is used by its absolute value.
if (_roadspeed!=0) { 
_instantl100 = (double) (100/(double)__c.Abs(_roadspeed)*_mileage);
 }else if(_mileage==0) { 
_instantl100 = 0;
 }else {
 // standing still while consuming fuel
_instantl100 = _units._convertedrate;
 };
// _maxdistance keeps the highest instant value seen so far.
if (_instantl100>_maxdistance) { 
_maxdistance = _instantl100;
 };
// The value is converted to the display unit and capped at _units._convertedrate, the same value
// used while standing still.
_converted = reporttools._tofuelconsumptionunit(getActivityBA(),_instantl100);
if (_converted>_units._convertedrate) { 
_converted = _units._convertedrate;};
// Updated last, so that the next call measures its age from the end of this one.
_lasttime = _now;
return "";
}
/**
 * Advances the per-sample trip counters, then writes a fast-log row unless _logged is set.
 */
public String  _logtrip() throws Exception{
_update_tripdist();
if (__c.Not(_logged)) { 
_writetable_fastlog();};
return "";
}
    
    public double fuelRate;
    public int mode;
    
    /**
     * Multiplies a rate by milliseconds and divides by 3,600,000, turning a per-hour rate into a
     * total: 50 km/h over 72,000 ms gives 1 km, and 20 kW over 1,800 ms gives 0.01 kWh.
     */
    public double energy(double mass , long speed) throws Exception{
        return (speed*mass)/3600000;
    }
    
    public double fuelAverage;
    public double previousFuelAverage;
    public double cappedValue;
    public double consumption;
    
        /**
         * Keeps the previous average, then divides the fuel total by fuelRate and by 10; a
         * fuelRate of 0 gives 0 instead of dividing. Example: total 5 with fuelRate 50 gives 0.01.
         */
        public String computeFuel() throws Exception{
            previousFuelAverage = fuelAverage;
            if (fuelRate == 0 ){
                fuelAverage = 0;
            }else{
                fuelAverage = _total_fuel/fuelRate/10;
            }
            return "";
    }
    
    public double fuelLevel;
    public double distance;
    public long offset;
    
    /**
     * At 1 or below, _speed sets cappedValue to 0 and leaves consumption untouched. Otherwise 750
     * * fuelLevel / distance is capped at 666: fuelLevel 2 over distance 3 gives 500, and a zero
     * distance with positive fuel gives infinity, which the cap turns into 666. Metric mode then
     * removes the offset percentage through applyPercent, which also truncates the result to an
     * int.
     */
    public String computeCap() throws Exception{
        if (_speed <= 1){
            cappedValue = 0;
        }else{
            double convert = 750*fuelLevel/distance;
            if (convert > 666){
                convert = 666;
            }
            cappedValue = convert;
            if (useMetric){
                consumption =applyPercent(cappedValue, offset);
            }else{
                consumption = convert;
            }
        }
        return "";
    }
    
    
    public double baseTotal;
    public float distanceDelta;
    public float timeDelta;
    public double extraTotal;
    
    public double combinedTotal;
    
    /**
     * All three deltas come from the SOC stat element: last minus first, and last minus 60.
     */
    public String computeDeltas() throws Exception{
        distanceDelta = (float)((_statcollection._statelements[(statcollection._stat_soc)])._getlast()-(_statcollection._statelements[(statcollection._stat_soc)])._getfirst());
        timeDelta = (float)((_statcollection._statelements[(statcollection._stat_soc)])._getlast()-60);
        combinedTotal = baseTotal + extraTotal;
        return "";
    }
    
    /**
     * Computes wheelcf * 2π * rpm / 60 / 1000; for example, wheelcf 300 at rpm 60 gives about
     * 1.885.
     */
    public double wheelSpeed(double wheelcf, int rpm) throws Exception{
        return (wheelcf*2*Common.PI*rpm)/60/1000;
    }
    
    public boolean useMetric;
    

    public int movingSpeedThreshold = 0;
    public int brakeThreshold = 0;
    public float previousSoc = 0f;
    public int previousRpm = 0;
    public long currentTime = 0L;
    public long lastCalcTime = 0L;
    public long iceStartTime = 0L;
    public boolean brakingSession = false;
    public int brakeSamples = 0;
    public int goodBrakeSamples = 0;
    public int badBrakeSamples = 0;
    public double pedalSquareSum = 0.0;
    public int pedalSamples = 0;
    public int previousPedal = 0;
    public double _socgainice = 0.0;
    public double _socgainbraking = 0.0;
    public double accelerationRaw = 0.0;
    public double accelerationScale = 0.0;
    public int iceSpinIndicator = 0;
    public int hsiLevel = 0;
    public long firstCycleTime = 0L;
    public long lastCycleTime = 0L;
    public double capturedReading = 0.0;
    public double sourceReading = 0.0;
    public double checkReading = 0.0;
    public double otherCheckReading = 0.0;
    public int readingCycle = 0;
    public int captureCycle = 0;
    public double brakePressure = 0.0;
    public double pedalRms = 0.0;
    public double longTermFuelTrim = 0.0;
    public double airTemperature = 0.0;
    public double roomTemperature = 0.0;
    public int maxBatteryTemperature = 0;
    public int minBatteryTemperature = 0;
    public int[] batteryTemperatures = null;
    public double mgTemperature = 0.0;
    public double inverterTemperature = 0.0;
    public double averagedValue = 0.0;
    public circulararray valueAverager = null;
    public double sampleValue = 0.0;

    /**
     * Runs one sampling cycle. The state flags are derived in dependency order: EV, accelerator
     * and ICE spinning come first, because ICE off, braking, coasting, gliding and the EV
     * sub-states are built from them. The cycle then feeds the stats, integrates distance, fuel
     * and energy over the elapsed time, and grades braking sessions. Finally it saves the previous
     * values and the state snapshot that the next cycle compares against. Nothing happens at all
     * while the model is unknown.
     */
    public String  calcState() throws Exception{
try {
if (_cartype._getmodel() != _cartype._car_unknown) { 
currentTime = __c.DateTime.getNow();
_sample_count++;
 //Engine below the threshold: running on electricity
 if (rpmValue<idleRpm) { 
stateCollection.states[stateCollection._state_ev].start();
stateCollection.states[stateCollection._state_icerunning].stop();
 }else {
stateCollection.states[stateCollection._state_ev].stop();
stateCollection.states[stateCollection._state_icerunning].start();
 };
 //Check to see if anything's pressed
 if (_throttlepercent>0) { 
stateCollection.states[stateCollection._state_acceleratorpressed].start();
 }else {
stateCollection.states[stateCollection._state_acceleratorpressed].stop();
 };
 // A negative spin indicator together with a turning engine marks the ICE as spinning.
 if (iceSpinIndicator<0 && rpmValue>0) { 
stateCollection.states[stateCollection._state_icespinning].start();
 }else {
stateCollection.states[stateCollection._state_icespinning].stop();
 };
 // The ICE-off state is started when either EV or ICE spinning is started, and stopped only when
 // both are off.
 if (__c.Not(stateCollection.states[stateCollection._state_ev].isStarted()) && __c.Not(stateCollection.states[stateCollection._state_icespinning].isStarted())) { 
stateCollection.states[stateCollection._state_iceoff].stop();
 }else {
stateCollection.states[stateCollection._state_iceoff].start();
 };
 if (isBrakePressed()) { 
stateCollection.states[stateCollection._state_braking].start();
 }else {
stateCollection.states[stateCollection._state_braking].stop();
 };
 // A threshold of 0 makes any speed of 0 or more count as moving.
 if (_speed>=movingSpeedThreshold) { 
stateCollection.states[stateCollection._state_moving].start();
 }else {
stateCollection.states[stateCollection._state_moving].stop();
 };
 //If he is braking and moving
 if (stateCollection.states[stateCollection._state_braking].isStarted()==true && stateCollection.states[stateCollection._state_moving].isStarted()==true) { 
stateCollection.states[stateCollection._state_brakingwhilemoving].start();
 }else {
stateCollection.states[stateCollection._state_brakingwhilemoving].stop();
 };
 // A good or bad grade is set only while braking, with exactly one of the two started; when
 // braking stops, both are stopped.
 if (stateCollection.states[stateCollection._state_braking].isStarted()==true) { 
 //is it a good or bad brake?
 if (calcIsBrakeBad()==true) { 
stateCollection.states[stateCollection._state_badbrake].start();
stateCollection.states[stateCollection._state_goodbrake].stop();
 }else {
stateCollection.states[stateCollection._state_goodbrake].start();
stateCollection.states[stateCollection._state_badbrake].stop();
 };
 }else {
stateCollection.states[stateCollection._state_badbrake].stop();
stateCollection.states[stateCollection._state_goodbrake].stop();
 };
 //Moving without pedals and with the ICE off is coasting; otherwise a spinning ICE keeps it active
 if (stateCollection.states[stateCollection._state_moving].isStarted()==true && __c.Not(stateCollection.states[stateCollection._state_acceleratorpressed].isStarted()) && __c.Not(stateCollection.states[stateCollection._state_braking].isStarted()) && stateCollection.states[stateCollection._state_iceoff].isStarted()==true) { 
stateCollection.states[stateCollection._state_coasting].start();
  }else if(__c.Not(stateCollection.states[stateCollection._state_icespinning].isStarted())) { 
stateCollection.states[stateCollection._state_coasting].stop();
  }else {
stateCollection.states[stateCollection._state_coasting].start();
  };
 // Paragliding requires the pedal down, the ICE-off state started, an HV current strictly between
 // 1.5 and 5, and a speed over 10.
 if (stateCollection.states[stateCollection._state_acceleratorpressed].isStarted()==true && stateCollection.states[stateCollection._state_iceoff].isStarted()==true && _hvcurrent<5.0 && _hvcurrent>1.5 && _speed>10.0) { 
stateCollection.states[stateCollection._state_paragliding].start();
 }else {
stateCollection.states[stateCollection._state_paragliding].stop();
 };
 // Without HSI data, gliding copies paragliding; with HSI it requires the pedal down, ICE off and
 // an hsiLevel of 0 or 1.
 if (__c.Not(_cartype._gethsiavailable())) { 
 if (stateCollection.states[stateCollection._state_paragliding].isStarted()==true) { 
stateCollection.states[stateCollection._state_gliding].start();
 }else {
stateCollection.states[stateCollection._state_gliding].stop();
 };
  }else if (stateCollection.states[stateCollection._state_acceleratorpressed].isStarted()==true && stateCollection.states[stateCollection._state_iceoff].isStarted()==true && hsiLevel>=0 && hsiLevel<=1) { 
stateCollection.states[stateCollection._state_gliding].start();
  }else { 
stateCollection.states[stateCollection._state_gliding].stop();
 };
 //if he's accelerating
 if (_speed>_previousspeed) { 
stateCollection.states[stateCollection._state_accelerating].start();
 }else {
stateCollection.states[stateCollection._state_accelerating].stop();
 };
 // Acceleration per second from the speed change: 50 to 53 over 500 ms gives 3 / 0.5 = 6, which
 // then goes through the 3-sample averager. Two cycles at the same time give 0 rather than a
 // division by zero.
 if (lastCalcTime!=currentTime) { 
double speedDelta = _speed-_previousspeed;
double timeDelta = currentTime-lastCalcTime;
_m_acceleration = _m_avgacceleration._updatevalue(speedDelta/(timeDelta/1000.0));
  }else {
_m_acceleration = 0.0;
 };
 // Pulsing requires the pedal down, moving, no braking, no EV, and an HV current strictly between
 // -5 and -1.5.
 if (stateCollection.states[stateCollection._state_acceleratorpressed].isStarted()==true && stateCollection.states[stateCollection._state_moving].isStarted()==true && __c.Not(stateCollection.states[stateCollection._state_braking].isStarted()) && __c.Not(stateCollection.states[stateCollection._state_ev].isStarted()) && _hvcurrent > -5.0 && _hvcurrent < -1.5) { 
stateCollection.states[stateCollection._state_pulsing].start();
  }else {
stateCollection.states[stateCollection._state_pulsing].stop();
 };
  //special model specific stuff
 if (_cartype._getmodel()== _cartype._car_prius2) { 
stateCollection.states[stateCollection._state_neutral].stop();
 }else if(stateCollection.states[stateCollection._state_moving].isStarted()==true && hsiLevel==-512) { 
stateCollection.states[stateCollection._state_neutral].start();
 }else {
stateCollection.states[stateCollection._state_neutral].stop();
 };
 // The heretical state starts when engine power is negative while the ICE-off state is not
 // started; the sweet spot additionally needs rpm under 1100.
 if (_enginepower<0 && __c.Not(stateCollection.states[stateCollection._state_iceoff].isStarted())) { 
stateCollection.states[stateCollection._state_heretical].start();
 }else {
stateCollection.states[stateCollection._state_heretical].stop();
 };
  //is the car in the sweetspot
 if (stateCollection.states[stateCollection._state_heretical].isStarted()==true && rpmValue<1100) { 
stateCollection.states[stateCollection._state_sweetspot].start();
 }else {
stateCollection.states[stateCollection._state_sweetspot].stop();
 };
 if (stateCollection.states[stateCollection._state_ev].isStarted()==true && _hvcurrent<0.0) { 
stateCollection.states[stateCollection._state_evregen].start();
 }else {
stateCollection.states[stateCollection._state_evregen].stop();
 };
 if (stateCollection.states[stateCollection._state_ev].isStarted()==true && stateCollection.states[stateCollection._state_acceleratorpressed].isStarted()==true && __c.Not(stateCollection.states[stateCollection._state_evregen].isStarted()) && stateCollection.states[stateCollection._state_moving].isStarted()==true) { 
stateCollection.states[stateCollection._state_evtraction].start();
 }else {
stateCollection.states[stateCollection._state_evtraction].stop();
 };
 // For prius3plugin, excessive EV means EV traction while the ICE spins; other models use EV
 // traction with SOC under 60.
 if (_cartype._getmodel()== _cartype._car_prius3plugin) { 
 if (stateCollection.states[stateCollection._state_evtraction].isStarted()==true && stateCollection.states[stateCollection._state_icespinning].isStarted()==true) { 
stateCollection.states[stateCollection._state_excessiveev].start();
 }else {
stateCollection.states[stateCollection._state_excessiveev].stop();
 };
  }else if (stateCollection.states[stateCollection._state_evtraction].isStarted()==true && _socpercent<60.0F) { 
stateCollection.states[stateCollection._state_excessiveev].start();
 }else {
stateCollection.states[stateCollection._state_excessiveev].stop();
 };
  //Only one of the HSI states is active at a time
 if (hsiLevel>=100) { 
// Example: hsiLevel 75 selects upper eco, -10 selects charge, and -512 falls through to lower eco.
stateCollection.activateHsiState(stateCollection._state_hsipower);
 }else if(hsiLevel>50) { 
stateCollection.activateHsiState(stateCollection._state_hsiuppereco);
 }else if(hsiLevel<0 && hsiLevel!=-512) { 
stateCollection.activateHsiState(stateCollection._state_hsicharge);
 }else {
stateCollection.activateHsiState(stateCollection._state_hsilowereco);
 };
stateCollection.setCycleCount(_sample_count);
 // The first counted cycle anchors firstCycleTime and clears the tick sums that getCycleRate
 // reads.
 if (_sample_count == 1) { 
firstCycleTime = currentTime;
_m_sumofticks = 0L;
_m_numberofcycles = 0;
 };
lastCycleTime = currentTime;
// Integration starts on the second cycle, when lastCalcTime holds a real time. The time stat gets
// the step in seconds. _calc_fuel must run before integratePower because it sets the _ff_lh passed
// in.
if (lastCalcTime != 0L) { 
elapsedTime = currentTime-lastCalcTime;
_statcollection._statelements[_statcollection._stat_time]._add(elapsedTime/1000.0);
integrateSpeed(elapsedTime);
_calc_fuel();
integratePower(_ff_lh,_hvpower,elapsedTime);
_m_sumofticks += elapsedTime;
_m_numberofcycles++;
 };
_statcollection._statelements[_statcollection._stat_soc]._add(_socpercent);
 //change of the state of charge since the previous cycle
 float socDelta;
 // A previous SOC of 0 is taken as no earlier reading, so the first cycle adds no SOC gain.
 if (previousSoc != 0.0F) { 
socDelta = _socpercent-previousSoc;
 }else {
socDelta = 0.0F;
 };
 // SOC gained with a negative current while the ICE is on and the car is neither braking nor
 // coasting counts as charge from the ICE.
 if (_hvcurrent<0.0 && socDelta>0.0F) { 
 if (__c.Not(stateCollection.states[stateCollection._state_iceoff].isStarted()) && __c.Not(stateCollection.states[stateCollection._state_braking].isStarted()) && __c.Not(stateCollection.states[stateCollection._state_coasting].isStarted())) { 
_socgainice += (double) socDelta;
 };
 };
 if (stateCollection.states[stateCollection._state_braking].isStarted()==true && socDelta>0.0F) { 
_socgainbraking += (double) socDelta;
 };
 if (stateCollection.states[stateCollection._state_coasting].isStarted()==true && socDelta>0.0F) { 
_socgaincoasting += (double) socDelta;
 };
 //ICE just started
 if (rpmValue > 0 && previousRpm == 0) { 
_ignitions++;
iceStartTime = currentTime;
 };
 //ICE just stopped: count runs shorter than 5 seconds
 if (rpmValue == 0 && previousRpm > 0) { 
// Example: an ICE started at 10,000 ms and stopped at 13,000 ms ran 3 s, which is under 5 s and
// counts as ineffective.
double runTime = currentTime-iceStartTime;
 if (runTime/1000.0<5.0) { 
_ineffignitions++;
 };
 };
 // A cycle is counted when excessive EV is started and isPaused() is false; this relies on the
 // snapshot that storePreviousStates takes at the end of each cycle.
 if (stateCollection.states[stateCollection._state_excessiveev].isStarted()==true && __c.Not(stateCollection.states[stateCollection._state_excessiveev].isPaused())) { 
_excessiveev++;
 };
_statcollection._statelements[_statcollection._stat_coolant]._add(_coolant);
 // Captures sourceReading once, after all three readings are non-zero. With captureCycle 0 and
 // readingCycle 0, the first qualifying cycle captures it; a non-zero capturedReading then blocks
 // further captures.
 if (capturedReading==0.0 && sourceReading!=0.0 && checkReading!=0.0 && otherCheckReading!=0.0) { 
 if (readingCycle == captureCycle) { 
capturedReading = sourceReading;
readingCycle = captureCycle+1;
 }else {
readingCycle++;
 };
 };
_statcollection._statelements[_statcollection._stat_rpm]._add(rpmValue);
// The speed stat gets the speed truncated to an int, so 49.9 is stored as 49.
int _txspeed = (int) _speed;
_statcollection._statelements[_statcollection._stat_speed]._add(_txspeed);
 //a new braking while moving begins
if (stateCollection.states[stateCollection._state_brakingwhilemoving].isStarted()==true && __c.Not(stateCollection.states[stateCollection._state_brakingwhilemoving].isPaused())) { 
_brakecount++;
brakingSession = true;
brakeSamples = 0;
goodBrakeSamples = 0;
badBrakeSamples = 0;
 };
 // Only samples with brake pressure above brakeThreshold count toward the grade of the current
 // session.
 if (brakingSession && stateCollection.states[stateCollection._state_braking].isStarted()==true && brakePressure>brakeThreshold) { 
brakeSamples++;
 if (stateCollection.states[stateCollection._state_badbrake].isStarted()==true) { 
badBrakeSamples++;
 };
 if (stateCollection.states[stateCollection._state_goodbrake].isStarted()==true) { 
goodBrakeSamples++;
 };
 };
 //braking just ended: grade the braking session
 if (stateCollection.states[stateCollection._state_braking].isPaused()) { 
 if (__c.Not(stateCollection.states[stateCollection._state_braking].isStarted()) && brakingSession) { 
byte _tempbrake_threshold;
 // Grading: all samples good gives good, and so does 2 or fewer bad samples; otherwise more bad
 // than half the good gives bad. Example: 10 samples with 4 bad and 6 good gives 4 > 3, so bad; 3
 // bad and 8 good gives not-so-bad. A session with no samples has 0 == 0 and is graded good.
 if (goodBrakeSamples == brakeSamples) { 
_tempbrake_threshold = _brake_good;
 }else if(badBrakeSamples<=2) { 
_tempbrake_threshold = _brake_good;
 }else if(badBrakeSamples>goodBrakeSamples/2.0) { 
_tempbrake_threshold = _brake_bad;
_badbrakes++;
 }else {
_tempbrake_threshold = _brake_notsobad;
_brakecounternotsogood++;
 };
_pushbrake(_tempbrake_threshold);
brakingSession = false;
 };
 };
 if (stateCollection.states[stateCollection._state_acceleratorpressed].isStarted()==true || stateCollection.states[stateCollection._state_moving].isStarted()==true) { 
 //root mean square of the pedal changes
int pedalDelta = _throttlepercent-previousPedal;
pedalSamples++;
pedalSquareSum += (double) (pedalDelta*pedalDelta);
pedalRms = __c.Sqrt(pedalSquareSum/pedalSamples);
 };
 // Power drawn while standing in EV with neither traction nor regen goes to the services stat.
 if (__c.Not(stateCollection.states[stateCollection._state_moving].isStarted()) && stateCollection.states[stateCollection._state_ev].isStarted()==true && __c.Not(stateCollection.states[stateCollection._state_evtraction].isStarted()) && __c.Not(stateCollection.states[stateCollection._state_evregen].isStarted())) { 
_statcollection._statelements[_statcollection._stat_services]._add(_hvpower);
 };
 //energy recovered while braking, in kWh
 if (stateCollection.states[stateCollection._state_braking].isStarted()==true && _hvpower < 0.0) { 
// Example: -20 kW held for 500 ms adds 20 * 500 / 3.6e6 ≈ 0.00278 kWh.
_e_regen += -_hvpower*elapsedTime/3.6E06;
 };
_statcollection._statelements[_statcollection._stat_hvpower]._add(_hvpower);
 if (stateCollection.states[stateCollection._state_brakingwhilemoving].isStarted()==true && stateCollection.states[stateCollection._state_goodbrake].isStarted()==true) { 
// Both average arrays are keyed by the speed truncated to an int.
_avgcollection.averages[_avgcollection._avg_kwforbrake]._setvalue((int) _speed,_hvpower);
 };
 if (stateCollection.states[stateCollection._state_coasting].isStarted()==true) { 
_avgcollection.averages[_avgcollection._avg_kwforregen]._setvalue((int) _speed,_hvpower);
 };
_statcollection._statelements[_statcollection._stat_ltft]._add(longTermFuelTrim);
_statcollection._statelements[_statcollection._stat_temperature]._add(airTemperature);
_statcollection._statelements[_statcollection._stat_roomtemperature]._add(roomTemperature);
// The max starts at -500 and the min at +500, so the first valid sensor replaces both; sensors
// reading -500 or lower are skipped.
maxBatteryTemperature = _temperature_nd;
minBatteryTemperature = -_temperature_nd;
int _totalbatterysensors = _cartype._getbatterytemperaturenumberofsensors();
for (int _i = 1; _i <=_totalbatterysensors ; _i++) {
if (batteryTemperatures[_i]>_temperature_nd) { 
// Sensor 1 maps to _stat_batterytemperature1, and each following sensor to the next stat element.
_statcollection._statelements[_statcollection._stat_batterytemperature1-1+_i]._add(batteryTemperatures[_i]);
if (batteryTemperatures[_i]>maxBatteryTemperature) { 
maxBatteryTemperature = batteryTemperatures[_i];
 };
 if (batteryTemperatures[_i]<minBatteryTemperature) { 
minBatteryTemperature = batteryTemperatures[_i];
 };
 };
 };
 //mark the hottest battery sensors
int _totalbatterysensors4stats = _cartype._getbatterytemperaturenumberofsensors();
// Each valid sensor's state is stopped and then restarted only if its reading equals the maximum,
// so sensors that tie at the max are all marked.
for (int _i = 1; _i <=_totalbatterysensors4stats ; _i++) {
if (batteryTemperatures[_i]>_temperature_nd) { 
stateCollection.states[stateCollection._state_batterysensor1-1+_i].stop();
 if (batteryTemperatures[_i]==maxBatteryTemperature) { 
stateCollection.states[stateCollection._state_batterysensor1-1+_i].start();
 };
 };
 };
_statcollection._statelements[_statcollection._stat_batterytemperature]._add(maxBatteryTemperature);
_statcollection._statelements[_statcollection._stat_mgtemperature]._add(mgTemperature);
_statcollection._statelements[_statcollection._stat_invertertemperature]._add(inverterTemperature);
averagedValue = valueAverager._updatevalue(sampleValue);
// These must be saved after every use above, because the next cycle compares against them.
previousSoc = _socpercent;
previousRpm = rpmValue;
previousPedal = _throttlepercent;
_previousspeed = _speed;
lastCalcTime = currentTime;
// Taking this snapshot is what lets isPaused() detect edges in the next cycle. Without it, the
// session and counter logic would misfire.
stateCollection.storePreviousStates();
 };
 }catch (Exception e31) {
	// An exception skips the rest of the cycle, including the saving of previous values, and is
	// reported as recoverable.
	ba.setLastException(e31);
util._handleexception(getActivityBA(),"CarState.CalcState ",util._exception_recoverable);};
	return "";
}
// A brake pressure above zero counts as a pressed brake.
public boolean  isBrakePressed() throws Exception{
return brakePressure>0;
}
// A brake that puts no power back into the HV battery is friction braking, graded bad.
public boolean  calcIsBrakeBad() throws Exception{
return _hvpower>=0;
}
// Speed (km/h) over the interval (ms) gives the distance run, in km; in EV it is EV distance too.
public String  integrateSpeed(long elapsed) throws Exception{
// Example: 72 km/h over 1,000 ms gives 72 * 1000 / 3.6e6 = 0.02 km.
double d = energy(_speed,elapsed);
_tripdist += d;
if (stateCollection.states[stateCollection._state_ev].isStarted()) { 
_tripevdist += d;
 };
return "";
}
// Integrates the engine's fuel flow into _enginetotal and the HV power into the kWh totals.
public String  integratePower(double flow,double power,long elapsed) throws Exception{
_engineflow = flow;
_addengineflow(elapsed);
// _accumulatekwh reads the power from pendingKwh, so it has to be set just before that call.
pendingKwh = power;
_accumulatekwh(elapsed);
return "";
}
/**
 * Applies a signal to a running value by sign: a positive signal with a current of 0 or more adds
 * (2 and 3 give 5), as does a positive signal with a negative current (2 and -3 give -1). A zero
 * signal keeps a positive current and zeroes a negative one. A negative signal, or zero with zero,
 * gives 0.
 */
public double  accumulateDelta(double signal,double current) throws Exception{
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
 * Because of the absolute value the lower clamp never applies, so the result lies between 0 and 1.
 * Example: ratio -3 with scale 2 gives 1.5, clamped to 1. _class_globals sets the scale to 1.0.
 */
public double  normalizeRatio(double ratio) throws Exception{
double scale = accelerationScale;
double clampedRatio = 0;
 //ratio to the car's scale, limited to 0..1
clampedRatio = __c.Abs(ratio/scale);
 if (clampedRatio<0) { 
clampedRatio = 0;
 }else if(clampedRatio>1) { 
clampedRatio = 1;
 };
return clampedRatio;
}

public int windowSize = 0;
public int rpmLimit = 0;
public int speedLimit = 0;
public int brakeWindow = 0;
/**
 * Set to 800 by _class_globals; calcState treats rpm below it as EV and rpm at or above it as ICE
 * running.
 */
public int idleRpm = 0;
public int minCycle = 0;
public int maxCycle = 0;
public double sumTemp = 0.0;
public float avgTemp = 0.0F;
public int tempCounter = 0;
public long tripStart = 0L;
public long tripEnd = 0L;
public long tripTotalTime = 0L;
public long idleTriggerTime = 0L;
public boolean xShutdownInInterval = false;
public int cntGears = 0;
public int cntShifts = 0;
public int prevGear = 0;
public double avgEnergy = 0.0;
public int counterEnergy = 0;
// Set by _class_globals and declared in no other part.
public int _energycounter = 0;
public long _timestart = 0L;
public long _timeend = 0L;
public int _brakecountergood = 0;
public double _energysumint = 0.0;
public double _engineminsumint = 0.0;
public double _enginemaxsumint = 0.0;
public double _energy_battery = 0.0;
public double _energy_mg = 0.0;
public double _energy_fuel = 0.0;
public double _energy_inertia = 0.0;
public double _energy_resistance_total = 0.0;
public int _targetindex = 0;
public int _idlecounter = 0;
public int _stopcounter = 0;
public int _movecounter = 0;
public int _evcounter = 0;
public int _icecounter = 0;
public int _regencounter = 0;
public int _accelcounter = 0;
public int _brakeidx = 0;
public double _brakesum = 0.0;
public double[] _loadvalues = null;
public long _loadidx = 0L;
public long _glideidx = 0L;
public double _minicekwh = 0.0;
public int _minenergycount = 0;
public double _fuel_kmpl = 0.0;
public double _fuel_ltr = 0.0;
public float _mpg_total = 0.0F;
public float _used_fuel = 0.0F;
public double _kwh_diff = 0.0;
public double _drivemode_fuel = 0.0;
public double _drivemode_ev = 0.0;
public double _drivemode_fuel_move = 0.0;
public double _drivemode_ev_move = 0.0;
public double _mpg_totalfuel = 0.0;
public double _mpg_correctedfuel = 0.0;
public double _mpg_rawfuel = 0.0;
public int _odo_current = 0;
public boolean _isfirstrun = false;
public boolean _accelerating = false;
public int _coolant_1 = 0;
public int _coolant_2 = 0;
public int _coolant_3 = 0;
public long _icelife = 0L;
public long _evlife = 0L;
public double _duration = 0.0;
public double _calculated_rpm = 0.0;
public double _total_rpm = 0.0;
public double _kickdown_acc = 0.0;
public double _egr_valve = 0.0;
public boolean _xdbg = false;
public double _fan_rpm_avg = 0.0;
public double _fuel_mg = 0.0;
public int _fan_rpm = 0;
public int _fan_count = 0;
public int _ev_count = 0;
public int _ice_count = 0;
public int _stop_count = 0;
public int _start_count = 0;
public double _fuel_corrected = 0.0;
public double _fuel_rpmleft = 0.0;
public double _fuel_rpmright = 0.0;
public int _gear = 0;
public int _minigear_rev = 0;
public int _minigear = 0;
public double _previous_mg = 0.0;
public double _a_coasted = 0.0;
public float _speednow = 0.0F;
public double _temperature_engine = 0.0;
public double _temperature_transaxle = 0.0;
public int _temperature_outdoor = 0;
public float _temperature_catalyst = 0.0F;
public int _temperature_battery = 0;
public int _temperature_inverter = 0;
public int _temperature_ambient = 0;
public double _totalcorrected = 0.0;
public double _resistance_tires = 0.0;
public double _resistance_friction = 0.0;
public double _resistance_aero = 0.0;
public double _resistance_fuelpump = 0.0;
public int[] _brakehistogram = null;
public long _fans_long = 0L;
public long _tmpsumofticks = 0L;
public int _inj_pulses = 0;
public double _inj_total = 0.0;
public int _inj_count = 0;
public long _inj_start = 0L;
public long _inj_end = 0L;
public double _egr_var = 0.0;
public double _throttle_decelerating = 0.0;
public double _brake_decelerating = 0.0;
public int _pullup_count = 0;
public int _pulldown_count = 0;
public int[] _engine_temp_range = null;
public int _engine_temp = 0;
public int[] _battery_temp_range = null;
public int _battery_temp = 0;
public int _valid_count = 0;
public int _invalid_count = 0;
public int _skip_count = 0;
public boolean _engine_processing = false;
public circulararray _fan_rpm_average = null;
public circulararray _gear_distance_average = null;
public circulararray _gear_past_ratio_average = null;
public circulararray _gear_past_skips_average = null;
public circulararray _speed_average = null;
public circulararray _load_average = null;
public double _gear_distance_avg = 0.0;
public double _gear_past_ratio_avg = 0.0;
public double _gear_past_skips_avg = 0.0;
public double _speed_avg = 0.0;
public double _load_avg = 0.0;
public double _e_mg = 0.0;
public double _e_fuel = 0.0;
public double _coasted_mg = 0.0;
public String _statustext = "";
public boolean _on_timer = false;
public boolean _is_shell = false;
public boolean _drivemode_manual = false;

/** Sets every class global to its start value. */
public String _class_globals() throws Exception{
windowSize = 300;
rpmLimit = 7000;
speedLimit = 50;
brakeWindow = 20;
idleRpm = 800;
minCycle = 2;
maxCycle = 15;
_cartype = new cartype();
stateCollection = new statecollection();
obd = new obdinterface();
sumTemp = 0.0;
avgTemp = 0.0F;
tempCounter = 0;
tripStart = 0L;
tripEnd = 0L;
tripTotalTime = 0L;
idleTriggerTime = 0L;
xShutdownInInterval = anywheresoftware.b4a.keywords.Common.False;
cntGears = 0;
cntShifts = 0;
prevGear = 0;
avgEnergy = 0.0;
counterEnergy = 0;
_energycounter = 0;
_timestart = 0L;
_timeend = 0L;
_brakecountergood = 0;
_brakecounternotsogood = 0;
_energysumint = 0.0;
_engineminsumint = 0.0;
_enginemaxsumint = 0.0;
_energy_battery = 0.0;
_energy_mg = 0.0;
_energy_fuel = 0.0;
_energy_inertia = 0.0;
_energy_resistance_total = 0.0;
_total_energy = 0.0;
_targetindex = 10;
_idlecounter = 0;
_stopcounter = 0;
_movecounter = 0;
_evcounter = 0;
_icecounter = 0;
_regencounter = 0;
_accelcounter = 0;
_brakestates = new byte[5];
// The speed at each brake, shifted together with _brakestates.
_brakespeeds = new double[5];
_brake_none = (byte) (0);
_brake_good = (byte) (1);
_brake_bad = (byte) (2);
_brake_notsobad = (byte) (3);
_brakeidx = 0;
_brakesum = 0.0;
_brakestart = 0L;
_brakeend = 0L;
_engine_history_size = 10;
// The history arrays are allocated here, and _initialize later fills them with their none values;
// they must exist before _initialize runs.
_enginestates = new byte[_engine_history_size];
_loadvalues = new double[_engine_history_size];
_loadidx = 0L;
_engine_none = (byte) (0);
_engine_avgincreasing = 4;
_engine_avgdecreasing = 5;
_engine_avgstable = 6;
_glide_history_size = 10;
_glidevalues = new double[_glide_history_size];
_glideidx = 0L;
_minicekwh = 2.0;
_minenergycount = 20;
_fuel_kmpl = 0.0;
_fuel_ltr = 0.0;
_mpg_total = 0.0F;
_used_fuel = 0.0F;
_kwh_diff = 0.0;
_kwh_pos = 0.0;
_kwh_neg = 0.0;
_drivemode_fuel = 0.0;
_drivemode_ev = 0.0;
_drivemode_fuel_move = 0.0;
_drivemode_ev_move = 0.0;
_mpg_totalfuel = 0.0;
_mpg_correctedfuel = 0.0;
_mpg_rawfuel = 0.0;
_avgcollection = new averagearraycollection();
_hsd = new hsdstate();
_new_ticker = 0L;
_old_ticker = 0L;
_dist_tmp = 0.0;
_dist_firstkm = 0.0;
_odo_current = 0;
_odo_prev = 0;
_odo_start = 0;
_isfirstrun = anywheresoftware.b4a.keywords.Common.True;
_accelerating = anywheresoftware.b4a.keywords.Common.False;
_trip_nbs = 0L;
_trip_in_move_nbs = 0L;
_trip_ev_nbs = 0L;
_trip_ev_in_move_nbs = 0L;
_trip_nofuel_nbs = 0L;
_trip_nofuel_in_move_nbs = 0L;
// Every temperature field set to _temperature_nd after this line reads as no data until a real
// value arrives.
_temperature_nd = -500;
_coolant_1 = _temperature_nd;
_coolant_2 = _temperature_nd;
_coolant_3 = _temperature_nd;
_icelife = 0L;
_evlife = 0L;
_distance = 0.0;
_duration = 0.0;
_speed = 0.0;
_calculated_rpm = 0.0;
_total_fuel = 0.0;
_total_rpm = 0.0;
_kickdown_acc = 0.0;
_egr_valve = 0.0;
_ff_lh = 0.0;
_xdbg = anywheresoftware.b4a.keywords.Common.False;
_fan_rpm_avg = 0.0;
_fuel_mg = 0.0;
_fan_rpm = 0;
_fan_count = 0;
_ev_count = 0;
_ice_count = 0;
_stop_count = 0;
_start_count = 0;
_fuel_corrected = 0.0;
_fuel_rpmleft = 0.0;
_fuel_rpmright = 0.0;
_gear = 0;
_minigear_rev = 50;
_minigear = 0;
_previous_mg = 0.0;
_a_coasted = 0.0;
_speednow = 0.0F;
_m_acceleration = 0.0;
// The averagers are only created here; _initialize sets their sample counts and start values, and
// _updatevalue should not be used before that.
_m_avgacceleration = new circulararray();
_m_avgspeed = new circulararray();
_m_avgpower = new circulararray();
_m_avgrpm = new circulararray();
_m_avgcurrent = new circulararray();
_m_avgvoltage = new circulararray();
_m_avgslope = new circulararray();
valueAverager = new circulararray();
_history = new circulararray();
// Battery sensors are numbered from 1, up to the 8 the car table knows.
batteryTemperatures = new int[9];
accelerationScale = 1.0;
_temperature_engine = 0.0;
_temperature_transaxle = 0.0;
// _temperature_outdoor uses -512 rather than the -500 no-data marker.
_temperature_outdoor = -512;
_temperature_catalyst = 0.0F;
_temperature_battery = _temperature_nd;
_temperature_inverter = _temperature_nd;
_temperature_ambient = _temperature_nd;
_totalcorrected = 0.0;
_resistance_tires = 0.0;
_resistance_friction = 0.0;
_brakecount = 0;
_resistance_aero = 0.0;
_resistance_fuelpump = 0.0;
// one slot for each value from 0 to brakeWindow
_brakehistogram = new int[brakeWindow
        + 1];
_fans_long = 0L;
_tmpsumofticks = 0L;
_inj_pulses = 0;
_inj_µl = 0.0;
_inj_mg = 0.0;
_inj_total = 0.0;
_inj_count = 0;
_inj_start = 0L;
_inj_end = 0L;
_egr_var = 0.0;
_throttle_decelerating = 0.0;
_brake_decelerating = 0.0;
_pullup_count = 0;
_pulldown_count = 0;
_engine_temp_range = new int[2];
_engine_temp = _temperature_nd;
_battery_temp_range = new int[2];
_battery_temp = _temperature_nd;
_sample_count = 0;
_valid_count = 0;
_invalid_count = 0;
_skip_count = 0;
_engine_processing = false;
_fan_rpm_average = new circulararray();
_gear_distance_average = new circulararray();
_gear_past_ratio_average = new circulararray();
_gear_past_skips_average = new circulararray();
_speed_average = new circulararray();
_load_average = new circulararray();
_gear_distance_avg = 0.0;
_gear_past_ratio_avg = 0.0;
_gear_past_skips_avg = 0.0;
_speed_avg = 0.0;
_load_avg = 0.0;
_e_mg = 0.0;
_e_fuel = 0.0;
_e_regen = 0.0;
_coasted_mg = 0.0;
_statustext = "";
_on_timer = anywheresoftware.b4a.keywords.Common.False;
_is_shell = anywheresoftware.b4a.keywords.Common.False;
_drivemode_soc60 = 0;
// Starting in the soc60 drive mode makes getDriveColor and getStateColor colour by the current
// state, not neutral.
_drivemode = _drivemode_soc60;
_drivemode_manual = anywheresoftware.b4a.keywords.Common.False;
_paint = new bsfcpaint();
_m_sumofticks = 0L;
_m_numberofcycles = 0;
return "";
}
    public int _tctype = 0;
    public int _holdngf = 0;
    public byte[] _enginestates = null;
    public double _oilestimate = 0;
    public long _mph = 0L;
    public int _fansend = 0;

    /**
     * Toyota-type ICEs take the result of needsFix on _mph and rpmValue. Hyundai holds at 100
     * while the fan is reported running and drops to 0 otherwise, and any other ICE type gives
     * false.
     */
    public boolean _updatehold() throws Exception{
        switch (BA.switchObjectToInt(_cartype._geticetype(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._ice_hyundai)) {
        case 0: 
        case 1: 
            return needsFix(_mph,rpmValue);
        case 2: 
            // the hold stays active while the fan is reported as running
            if (_fansend>0) {
                _holdngf = (int) (100);
                return __c.True;
            }
            else {
                _holdngf = (int) (0);
                return __c.False;
            }
        default: 
            return __c.False;
        }
    }

    /**
     * Maps coolant temperature to a colour by ICE type: no data gives off, then the low, mid, good
     * and orange bands, with 105 or more giving bad. Example: 30 gives low, 100 gives orange.
     * Hyundai ends the low band at 38 instead of 40, and an ICE type matching no case stays off.
     */
    public int _colorfortemperature() throws Exception{
        int _clr = 0;
        _clr = _colortools._coloroff;
        switch (BA.switchObjectToInt(_cartype._geticetype(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._ice_hyundai,_cartype._ice_unknown)) {
        case 0: 
        case 1: 
            // the first matching coolant range picks the color
            switch (BA.switchObjectToInt(__c.True,(_coolant==_temperature_nd),(_coolant<40),(_coolant<70),(_coolant<95),(_coolant<105 == false ? __c.False : __c.True) )) {
            case 0: 
                _clr = _colortools._coloroff;
                break;
            case 1: 
                _clr = _colortools._colortemplow;
                break;
            case 2: 
                _clr = _colortools._colortempmid;
                break;
            case 3: 
                _clr = _colortools._colorgood;
                break;
            case 4: 
                _clr = _colortools._colortemporange;
                break;
            default: 
                _clr = _colortools._colorbad;
                break;
            }
            break;
        case 2: 
            switch (BA.switchObjectToInt(__c.True,(_coolant==_temperature_nd),(_coolant<38),(_coolant<70),(_coolant<95),(_coolant<105 == false ? __c.False : __c.True) )) {
            case 0: 
                _clr = _colortools._coloroff;
                break;
            case 1: 
                _clr = _colortools._colortemplow;
                break;
            case 2: 
                _clr = _colortools._colortempmid;
                break;
            case 3: 
                _clr = _colortools._colorgood;
                break;
            case 4: 
                _clr = _colortools._colortemporange;
                break;
            default: 
                _clr = _colortools._colorbad;
                break;
            }
            break;
        case 3: 
            switch (BA.switchObjectToInt(__c.True,(_coolant==_temperature_nd),(_coolant<40),(_coolant<70),(_coolant<95),(_coolant<105 == false ? __c.False : __c.True) )) {
            case 0: 
                _clr = _colortools._coloroff;
                break;
            case 1: 
                _clr = _colortools._colortemplow;
                break;
            case 2: 
                _clr = _colortools._colortempmid;
                break;
            case 3: 
                _clr = _colortools._colorgood;
                break;
            case 4: 
                _clr = _colortools._colortemporange;
                break;
            default: 
                _clr = _colortools._colorbad;
                break;
            }
            break;
        }
        return _clr;
    }

    /**
     * Scales _oilestimate by accelerationScale and clamps it to the range 0 to 1, as
     * normalizeRatio does for acceleration.
     */
    public double _getscaledvalue() throws Exception{
        return normalizeRatio(_oilestimate);
    }

    /**
     * A _tctype of 0 disables the trend colour. Otherwise a decreasing trend is green, an
     * increasing one red, and a stable one neutral.
     */
    public int _colorforenginetrend(int _ngf) throws Exception{
        int _clr = 0;
        _clr = _colortools._coloroff;
        if (_tctype==0) {
            return _clr;
        }
        // Indices outside _enginestates, and stored values matching none of the three trend codes,
        // both give the off color.
        if (_ngf>=0 && _ngf<_enginestates.length) {
            switch (BA.switchObjectToInt(_enginestates[_ngf],_engine_avgdecreasing,_engine_avgincreasing,_engine_avgstable)) {
            case 0: 
                _clr = _colortools._colorgood;
                break;
            case 1: 
                _clr = _colortools._colorbad;
                break;
            case 2: 
                _clr = _colortools._colorneutral;
                break;
            }
        }
        return _clr;
    }

    /**
     * Toyota-type ICEs answer through checkLimit, which also leaves the excess in mode. Hyundai
     * reports whether the fan is on, and any other ICE type gives false.
     */
    public boolean _checkfanon() throws Exception{
        switch (BA.switchObjectToInt(_cartype._geticetype(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._ice_hyundai)) {
        case 0: 
        case 1: 
            return checkLimit(_mph,rpmValue);
        case 2: 
            return (_fansend>0);
        }
        return false;
    }
public int sensorFlag = 0;
public int percent = 0;
public double[] samples = null;
public double pendingDistance = 0.0;
public int offState = 0;
public int stage = 0;
public double stageValue = 0.0;

/**
 * Example: 3 of 8 gives 37, because 37.5 is truncated; a base of 0 gives 0 instead of dividing.
 */
public String computePercent(long _top, long _base) throws Exception {
if (_base != 0L) {
percent = (int) (_top * 100 / (double) _base);
} else {
percent = 0;
}
return "";
}

/**
 * A sensorFlag of 0 gives off. Toyota in soc60 mode shows excessive EV as dark good, plain EV as
 * good, and anything else as off; Hyundai shows EV as good. Other HV types are off.
 */
public int getStateColor() throws Exception {
if (sensorFlag == 0) {
return _colortools._coloroff;
}
switch (BA.switchObjectToInt(_cartype._gethvtype(), _cartype._hv_toyota, _cartype._hv_hyundai)) {
case 0:
switch (BA.switchObjectToInt(_drivemode, _drivemode_soc60)) {
case 0:
if (stateCollection.states[stateCollection._state_excessiveev].isStarted()) {
return _colortools._mdarkgood;
}
if (stateCollection.states[stateCollection._state_ev].isStarted()) {
return _colortools._colorgood;
}
return _colortools._coloroff;
default:
break;
}
break;
case 1:
if (stateCollection.states[stateCollection._state_ev].isStarted()) {
return _colortools._colorgood;
}
return _colortools._coloroff;
default:
return _colortools._coloroff;
}
// other drive modes of the first hybrid type have no color
return 0;
}

public int getPaintValue(int _state) throws Exception {
return _paint._getcolor(_state, __c.True);
}

public double getAcceleration() throws Exception {
return _m_acceleration;
}

public double getSpeed() throws Exception {
return _speed;
}

// Cycles per second from the average ticks per cycle; the counters are reset on each call.
public double getCycleRate() throws Exception {
double _ft = 0.0;
if (_m_numberofcycles != 0 && _m_sumofticks != 0L) {
// Example: 10 cycles totalling 2,000 ms average 200 ms, which gives 1000 / 200 = 5 cycles per
// second.
_ft = 1000.0 / ((double) _m_sumofticks / _m_numberofcycles);
}
_m_numberofcycles = 0;
_m_sumofticks = 0L;
return _ft;
}

/**
 * Only a Hyundai ICE with offState 0 uses the stage bands. For example, stage 4 with value 7 gives
 * good and 9 gives dark good. Stages outside 1–6, a non-zero offState and other ICE types all give
 * good.
 */
public int getFanColor() throws Exception {
switch (BA.switchObjectToInt(_cartype._geticetype(), _cartype._ice_hyundai)) {
case 0:
if (offState == 0) {
switch (stage) {
case 1:
case 2:
return _colortools._colorgood;
case 3:
if (stageValue <= 4.0) {
return _colortools._coloroff;
} else if (stageValue <= 6.0) {
return _colortools._colorgood;
} else {
return _colortools._mdarkgood;
}
case 4:
if (stageValue <= 5.0) {
return _colortools._coloroff;
} else if (stageValue <= 8.0) {
return _colortools._colorgood;
} else {
return _colortools._mdarkgood;
}
case 5:
if (stageValue <= 6.0) {
return _colortools._coloroff;
} else if (stageValue <= 9.0) {
return _colortools._colorgood;
} else {
return _colortools._mdarkgood;
}
case 6:
if (stageValue <= 8.0) {
return _colortools._coloroff;
} else if (stageValue <= 12.0) {
return _colortools._colorgood;
} else {
return _colortools._mdarkgood;
}
default:
break;
}
}
return _colortools._colorgood;
default:
return _colortools._colorgood;
}
}

public double getSampleAt(int _index) throws Exception {
return samples[_index];
}

// Returns the distance gathered so far and clears it.
public double takePendingDistance() throws Exception {
// The value is read before being cleared, so each distance is handed out exactly once.
double _ret = pendingDistance;
pendingDistance = 0.0;
return _ret;
}

public double getBatteryLevel() throws Exception {
return _batterylevel;
}

public double _pendingbrake = 0;
public double _brakelevel = 0;
public int _shiftposition = 0;
public int _flags = 0;

// Returns the accumulated brake amount and resets it.
public double  takePendingBrake() throws Exception{
 double _pending = 0;
_pending = _pendingbrake;
_pendingbrake = (double) (0);
return _pending;
}
public double  getBrakeLevel() throws Exception{
return _brakelevel;
}
/**
 * Only the Hyundai ICE gets a label: 0 is N, 14 is R, and any other position shows its number, so
 * 3 with flag bit 0 set gives 3S. Other ICE types give an empty string.
 */
public String  getShiftLabel() throws Exception{
String _slab = "";
switch (BA.switchObjectToInt(_cartype._geticetype(),_cartype._ice_hyundai)) {
case 0: {
switch (_shiftposition) {
case 0: {
_slab = "N";
 break; }
case 14: {
_slab = "R";
 break; }
default: {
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
_c = _colortools._coloroff;
if (_cartype._getbrakeavailable()) { 
// -512 marks an invalid reading; other ranges are mapped to color gradients.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_hvcurrent==-512,_hvcurrent<-100,_hvcurrent>=-100 && _hvcurrent<=-2,_hvcurrent>-2 && _hvcurrent<=+1,_hvcurrent>+1 && _hvcurrent<=+100,_hvcurrent>+100 && _hvcurrent<=+200)) {
case 0: {
_c = _colortools._coloroff;
 break; }
case 1: {
_c = _colortools._colordarkgreen;
 break; }
case 2: {
// Currents from -100 to -2 are blended from dark green toward lime, with the current cast to an
// int as the position in the range.
_c = _colortools._gradientcolor(getActivityBA(),_colortools._colordarkgreen,_colortools._colorlime,(int) (-100),(int) (-2),(int) _hvcurrent);
 break; }
case 3: {
_c = _colortools._colorneutral;
 break; }
case 4: {
_c = _colortools._gradientcolor(getActivityBA(),_colortools._colorcyan,_colortools._colorazure,(int) (2),(int) (100),(int) _hvcurrent);
 break; }
case 5: {
_c = _colortools._gradientcolor(getActivityBA(),_colortools._colortemporange,_colortools._colorred,(int) (101),(int) (200),(int) _hvcurrent);
 break; }
default: {
// Currents above 200 fall through every band and get plain red; without brake data the colour
// stays off.
_c = _colortools._colorred;
 break; }
}
;
 };
return _c;
}
public int  getDriveColor() throws Exception{
int _c = 0;
double _s = 0;
_c = _colortools._colorneutral;
_s = _hvcurrent;
// The color stays neutral unless the drive mode equals _drivemode_soc60; zero current counts as
// discharge.
switch (BA.switchObjectToInt(_drivemode,_drivemode_soc60)) {
case 0: {
if (_s>=0) { 
_c = _colortools._colordischarge;
 }else {
_c = _colortools._colorcharge;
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
// Example: speed 90 with a maximum of 180 gives 0.5, and reversing at -200 is clamped to -1.
_maxs = reporttools._getmaxspeed(getActivityBA());
_s = _speed/(double)_maxs;
if (_s<-1) { 
_s = -1;}
else if(_s>1) { 
_s = 1;};
return _s;
}
public int  getPaintColor(int _defaultcolor) throws Exception{
// A load of 0 or less gives the off colour; otherwise the paint colour is looked up with the
// second argument false.
if (_load<=0) { 
return _colortools._coloroff;};
return _paint._getcolor(_defaultcolor,anywheresoftware.b4a.keywords.Common.False);
}
// Load relative to the car's maximum, clamped to [-1, 1].
public double  getLoadRatio() throws Exception{
double _maxl = 0;
double _l2 = 0;
_maxl = _cartype._geticepower();
// Example: a load of 150 against an ICE power of 100 gives 1.5, clamped to 1.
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
    public int _statecounter = 0;
    public double _tripevdist = 0.0;
    public double _lastreading = 0.0;
    public double _previousreading = 0.0;
    public double _readingdelta = 0.0;
    public int _eventcount = 0;
    public int _errorcount = 0;
    public int _cyclecount = 0;
    public int _startcount = 0;
    public int _skipcount = 0;
    public double _kwh_reference = 0.0;
    public int _temperaturesamples = 0;
    public int _temperatureerrors = 0;
    public int _temperatureupdates = 0;
    public int _currenttemperature = 0;
    public circulararray _m_avgspeed = null;
    public circulararray _m_avgpower = null;
    public circulararray _m_avgrpm = null;
    public circulararray _m_avgcurrent = null;
    public circulararray _m_avgvoltage = null;
    public circulararray _m_avgslope = null;

    /**
     * Must be called before calcState or read. innerInitialize runs first, because it creates ba
     * and the objects and arrays that the lines below initialise. The child objects then get the
     * BA, the histories are cleared to their none values, and each averager gets its sample count
     * and start value. Any exception is reported as critical instead of being thrown.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        try {
            _cartype._initialize(this.ba);
            stateCollection._initialize(this.ba);
            _statcollection._initialize(getActivityBA());
            obd._initialize(this.ba);
            _avgcollection._initialize(this.ba);
            _tripdist = 0.0;
            _tripevdist = 0.0;
            _trip_nbs = 0L;
            _trip_ev_nbs = 0L;
            _total_fuel = 0.0;
            _statecounter = 0;
            _kwh_pos = 0.0;
            _kwh_neg = 0.0;
            _kwh_net = 0.0;
            _cyclecount = 0;
            _stopcount = 0;
            _startcount = 0;
            _skipcount = 0;
            _kwh_reference = 0.0;
            _brakelevel = 0.0;
            _eventcount = 0;
            _errorcount = 0;
            _previousreading = 0.0;
            _readingdelta = 0.0;
            _lastreading = 0.0;
            _temperaturesamples = 0;
            _temperatureerrors = 0;
            _temperatureupdates = 0;
            // The brake, engine and glide histories all have the lengths set in _class_globals (5,
            // 10 and 10).
            int lastBrake = _brakestates.length - 1;
            for (int index = 0; index <= lastBrake; index++) {
                _brakestates[index] = _brake_none;
            }
            int lastEngine = _enginestates.length - 1;
            for (int index = 0; index <= lastEngine; index++) {
                _enginestates[index] = _engine_none;
            }
            int lastValue = _glidevalues.length - 1;
            for (int index = 0; index <= lastValue; index++) {
                _glidevalues[index] = 0.0;
            }
            _hsd._initialize(this.ba);
            _paint._initialize(this.ba);
            // averages: number of samples, initial value
            _m_avgacceleration._initialize(this.ba, 3, -100000.0);
            _m_avgspeed._initialize(this.ba,
                    5, -100000.0);
            _m_avgpower._initialize(this.ba,
                    5, -1.0);
            _m_avgrpm._initialize(this.ba,
                    3, -1.0);
            _m_avgcurrent._initialize(this.ba,
                    5, -1.0);
            _m_avgvoltage._initialize(this.ba,
                    5, -1.0);
            _m_avgslope._initialize(this.ba,
                    3, 0.0);
            valueAverager._initialize(this.ba, 5, -1.0);
            _history._initialize(this.ba, 5, -1.0);
            // Both ends of the engine and battery temperature ranges start as no-data.
            _engine_temp_range[0] = _temperature_nd;
            _engine_temp_range[1] = _temperature_nd;
            _battery_temp_range[0] = _temperature_nd;
            _battery_temp_range[1] = _temperature_nd;
            // The cycle tick sums start at zero, so the first getCycleRate returns 0 until cycles
            // have been counted.
            _m_numberofcycles = 0;
            _m_sumofticks = 0L;
        } catch (Exception e) {
            this.ba.setLastException(e);
            _util._handleexception(getActivityBA(), "Carstate.Initialize",
                    _util._exception_critical);
        }
        return "";
    }

    // Picks the display colour for the current temperature: no data, the value 16,
    // normal range, the two extreme ranges, or anything else.
    public int _gettemperaturecolor() throws Exception {
        int i;
        // Example: 50 gives the warning colour (the over-45 band), 90 gives bad, -40 gives bad,
        // and -25 gives warning.
        switch (BA.switchObjectToInt(true,
                _currenttemperature
                == _temperature_nd,
                _currenttemperature == 16,
                _currenttemperature >= -20
                && _currenttemperature <= 45,
                _currenttemperature >= -35
                && _currenttemperature < -20,
                _currenttemperature > 45
                && _currenttemperature <= 80)) {
            case 0:
                {
                    i = _colortools._coloroff;
                    break;
                }
            case 1:
                {
                    i = _colortools._colorwaiting;
                    break;
                }
            case 2:
                {
                    i = _colortools._colorgood;
                    break;
                }
            case 3:
                {
                    i = _colortools._colorwarning;
                    break;
                }
            case 4:
                {
                    i = _colortools._colorwarning;
                    break;
                }
            default:
                {
                    i = _colortools._colorbad;
                    break;
                }
        }
        return i;
    }

public int _temperaturevalue = 0;
// Picks the display color for the current temperature: no data, normal range, near limits, or out of range.
public int  _getstatecolor() throws Exception{
// Example: 120 gives warning and 140 gives bad; -20 through 110 is good.
switch (BA.switchObjectToInt(true,
BA.ObjectToBoolean(_temperaturevalue==_temperature_nd),BA.ObjectToBoolean(_temperaturevalue>=-20 && _temperaturevalue<=110),
BA.ObjectToBoolean(_temperaturevalue>=-35 && _temperaturevalue<-20),BA.ObjectToBoolean(_temperaturevalue>110 && _temperaturevalue<=130))) {
case 0: {
return _colortools._coloroff /*int*/ ;
}
case 1: {
return _colortools._colorgood /*int*/ ;
}
case 2: {
return _colortools._colorwarning /*int*/ ;
}
case 3: {
return _colortools._colorwarning /*int*/ ;
}
default: {
return _colortools._colorbad /*int*/ ;
}
}
}
	// Trip totals and counters, loaded from the database at a chosen time, either replacing or
	// adding to the running values.
	public double _socgaincoasting = 0.0;
	public int _ignitions = 0;
	public int _ineffignitions = 0;
	public int _excessiveev = 0;
	public int _badbrakes = 0;
	public int _brakecounternotsogood = 0;
	public double _accelrating = 0.0;
	public double _icekwh = 0.0;
	public db _database = null;
	public String _vin = "";
	public int _disconnections = 0;
	public int _corruptedframes = 0;
	public int _totalframes = 0;
	public int _glidetype = 0;

	// Loads the stored state at the given time; either adds it to the current sums or replaces them.
	public String read(long currentTime, boolean addToExistingSums) throws Exception {
		try {
			_cartype._setmodel((int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "CARMODEL", db.stateTable, currentTime)));
			_vin = db.selectValueAt(getActivityBA(), "VIN", db.stateTable, currentTime);
			// The BSFC colour scale follows the model's engine size.
			_paint._setdisplacement(_cartype._getenginedisplacement());
			double tripDist = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_DIST", db.gpsTable, currentTime));
			double tripEvDist = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_EV_DIST", db.gpsTable, currentTime));
			long tripNbs = db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_NBS", db.gpsTable, currentTime));
			long tripEvNbs = db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_EV_NBS", db.gpsTable, currentTime));
			double tripFuel = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIPFUEL", db.gpsTable, currentTime));
			int numSamples = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMSAMPLES", db.stateTable, currentTime));
			double kwhPos = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "KWHPOS", db.stateTable, currentTime));
			double kwhNeg = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "KWHNEG", db.stateTable, currentTime));
			double iceKwh = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "ICE_KWH", db.stateTable, currentTime));
			int excessiveEv = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "EXCESSIVE_EV", db.stateTable, currentTime));
			int brakes = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMBRAKES", db.stateTable, currentTime));
			int badBrakes = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMBADBRAKES", db.stateTable, currentTime));
			int halfBrakes = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMHALFBRAKES", db.stateTable, currentTime));
			double regenKwh = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "REGENKWH", db.stateTable, currentTime));
			double accelRating = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "ACCELRATING", db.stateTable, currentTime));
			int ignitions = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "IGN", db.stateTable, currentTime));
			int ineffIgnitions = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "INEFFIGN", db.stateTable, currentTime));
			double socGainBraking = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "SOCGAINBRAKING", db.stateTable, currentTime));
			double socGainCoasting = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "SOCGAINCOASTING", db.stateTable, currentTime));
			double socGainIce = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "SOCGAINICE", db.stateTable, currentTime));
			int disconnections = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "DISCONNECTIONS", db.stateTable, currentTime));
			int corruptedFrames = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "CorruptedFrames", db.stateTable, currentTime));
			int totalFrames = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TotalFrames", db.stateTable, currentTime));
			int glideType = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "GlideType", db.stateTable, currentTime));
			if (addToExistingSums) {
				_tripdist = tripDist + _tripdist;
				_tripevdist += tripEvDist;
				_trip_nbs += tripNbs;
				_trip_ev_nbs += tripEvNbs;
				_total_fuel += tripFuel;
				_sample_count += numSamples;
				_kwh_pos += kwhPos;
				_kwh_neg += kwhNeg;
				_icekwh += iceKwh;
				_excessiveev += excessiveEv;
				_brakecount += brakes;
				_badbrakes += badBrakes;
				_brakecounternotsogood += halfBrakes;
				_e_regen += regenKwh;
				if (_accelrating == 0.0) {
					_accelrating = accelRating;
				} else {
					_accelrating = (_accelrating + accelRating) / 2.0;
				}
				_ignitions += ignitions;
				_ineffignitions += ineffIgnitions;
				_socgainbraking += socGainBraking;
				_socgaincoasting += socGainCoasting;
				_socgainice += socGainIce;
				_disconnections += disconnections;
				_corruptedframes += corruptedFrames;
				_totalframes += totalFrames;
				_glidetype = glideType;
			} else {
				_tripdist = tripDist;
				_tripevdist = tripEvDist;
				_trip_nbs = tripNbs;
				_trip_ev_nbs = tripEvNbs;
				_total_fuel = tripFuel;
				_sample_count = numSamples;
				_kwh_pos = kwhPos;
				_kwh_neg = kwhNeg;
				_icekwh = iceKwh;
				_excessiveev = excessiveEv;
				_brakecount = brakes;
				_badbrakes = badBrakes;
				_brakecounternotsogood = halfBrakes;
				_e_regen = regenKwh;
				_accelrating = accelRating;
				_ignitions = ignitions;
				_ineffignitions = ineffIgnitions;
				_socgainbraking = socGainBraking;
				_socgaincoasting = socGainCoasting;
				_socgainice = socGainIce;
				_disconnections = disconnections;
				_corruptedframes = corruptedFrames;
				_totalframes = totalFrames;
				_glidetype = glideType;
			}
			obd._readrecord(currentTime);
			statcollection._record(getActivityBA(), currentTime, addToExistingSums);
			stateCollection._updatesummary(currentTime, addToExistingSums);
			_avgcollection._updateaverages(currentTime, addToExistingSums);
		} catch (Exception e) {
			ba.setLastException(e);
			util._handleexception(getActivityBA(), "CarState.Read: ", util._exception_recoverable);
		}
		return "";
	}

public int levelA = 0;
public int levelB = 0;
public int levelC = 0;
public double sensorA = 0;
public double sensorB = 0;
public circulararray circularArray1 = null;
public circulararray circularArray2 = null;
public double pendingKwh = 0;
public String clampHold() throws Exception{
// limita _holdngf all'intervallo 0..100
if (_holdngf<0) { 
_holdngf = (int) (0);
 }else if(_holdngf>100) { 
_holdngf = (int) (100);
 };
return "";
}
public String roundTenths() throws Exception{
// arrotonda la media alla decina piu' vicina
double _sum = 0;
_sum = circularArray2._updatevalue(levelB)+5;
// The 5 added above makes the int cast round: an average of 47 gives 52, then 5 and finally 50,
// while 44 gives 49, then 4 and finally 40.
levelC = (int) (_sum/(double)10)*10;
return "";
}
public double smoothValue(double _value) throws Exception{
return circularArray1._updatevalue(_value);
}
/**
 * Maps the throttle to a colour by HV type. When the accelerator is available, Toyota uses wide
 * bands (under 1 off, up to 25 bad, under 50 warning). Otherwise it uses finer bands, and a
 * throttle over 75 with either sensor active and a load ratio under 0.5 forces bad. In both cases
 * levelA then overrides: 50 or more gives bad and 42 or more gives warning. Hyundai uses its own
 * bands, a 70 override, and levelA 45 or more for warning.
 */
public int  getColorIndex() throws Exception{
int _dres = 0;
_dres = colortools._coloroff;
// An HV type matching none of the three leaves _coloroff.
switch (BA.switchObjectToInt(_cartype._gethvtype(),_cartype._hv_toyota,_cartype._hv_hyundai,_cartype._hv_unknown)) {
case 0: {
if (_cartype._getacceleratoravailable()) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_throttlepercent<(float) (1),_throttlepercent<=(float) (25),_throttlepercent<(float) (50))) {
case 0: {
_dres = colortools._coloroff;
 break; }
case 1: {
_dres = colortools._colorbad;
 break; }
case 2: {
_dres = colortools._colorwarning;
 break; }
default: {
_dres = colortools._colorgood;
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_throttlepercent==0,_throttlepercent<=(float) (40),_throttlepercent<(float) (42),_throttlepercent<=(float) (50),_throttlepercent<=(float) (52))) {
case 0: {
_dres = colortools._coloroff;
 break; }
case 1: {
_dres = colortools._colorbad;
 break; }
case 2: {
_dres = colortools._mwarnbad;
 break; }
case 3: {
_dres = colortools._colorwarning;
 break; }
case 4: {
_dres = colortools._mgoodwarn;
 break; }
default: {
_dres = colortools._colorgood;
 break; }
}
;
 }
;
if ((_cartype._getacceleratoravailable()==anywheresoftware.b4a.keywords.Common.False) && _throttlepercent>75 && (sensorA!=0 || sensorB!=0) && getLoadRatio()<0.5) { 
_dres = colortools._colorbad;
 };
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,levelA>=50,levelA>=42)) {
case 0: {
_dres = colortools._colorbad;
 break; }
case 1: {
_dres = colortools._colorwarning;
 break; }
}
;
 break; }
case 1: {
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_throttlepercent==0,_throttlepercent<=(float) (15),_throttlepercent<=(float) (17),_throttlepercent<=(float) (45),_throttlepercent<(float) (47))) {
case 0: {
_dres = colortools._coloroff;
 break; }
case 1: {
_dres = colortools._colorbad;
 break; }
case 2: {
_dres = colortools._mwarnbad;
 break; }
case 3: {
_dres = colortools._colorwarning;
 break; }
case 4: {
_dres = colortools._mgoodwarn;
 break; }
default: {
_dres = colortools._colorgood;
 break; }
}
;
if (_throttlepercent>70 && (sensorA!=0 || sensorB!=0) && getLoadRatio()<0.5) { 
_dres = colortools._colorbad;
 };
// Any levelA of 45 or more replaces the throttle colour with warning; smaller values keep it.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,levelA>=45)) {
case 0: {
_dres = colortools._colorwarning;
 break; }
}
;
 break; }
case 2: {
_dres = colortools._coloroff;
 break; }
}
;
return _dres;
}
public String  _accumulatekwh(long _deltatime) throws Exception{
// Example: 20 kW over 1,800 ms adds 0.01 to _kwh_pos. A pending value of 0 goes to the negative
// branch and adds nothing.
if (pendingKwh>0) { 
_kwh_pos = _kwh_pos+energy(pendingKwh,_deltatime);
 }else {
_kwh_neg = _kwh_neg-energy(pendingKwh,_deltatime);
 };
return "";
}
public double _totalflow = 0;
public double[] _samples = null;
public long _lastenginetime = 0L;
public long _lastdrivetime = 0L;
public double _enginetotal = 0;
public double _f1 = 0;
public double _f2 = 0;
public double _f3 = 0;
public double _f4 = 0;
public double _avgflow = 0;
public double _instantconsumption = 0;
public double _fuelpercent = 0;
public double _distance = 0;
public double _engineflow = 0;
public String  _addengineflow(long _tt) throws Exception{
// Only positive engine flow is added, so a zero or negative flow leaves _enginetotal unchanged.
if (_engineflow>0) { 
_enginetotal = energy(_engineflow,_tt)+_enginetotal;
 };
return "";
}
/**
 * Called once per logged sample; each counter counts samples, not time, and the moving counters
 * are raised only while the moving state is started.
 */
public String  _update_tripdist() throws Exception{
_trip_nbs = (long) (_trip_nbs+1);
if (stateCollection.states[stateCollection._state_ev].isStarted()) { 
_trip_ev_nbs = (long) (_trip_ev_nbs+1);
 };
if (_ff_lh==0) { 
_trip_nofuel_nbs = (long) (_trip_nofuel_nbs+1);
 };
if (stateCollection.states[stateCollection._state_moving].isStarted()) { 
_trip_in_move_nbs = (long) (_trip_in_move_nbs+1);
if (stateCollection.states[stateCollection._state_ev].isStarted()) { 
_trip_ev_in_move_nbs = (long) (_trip_ev_in_move_nbs+1);
 };
if (_ff_lh==0) { 
_trip_nofuel_in_move_nbs = (long) (_trip_nofuel_in_move_nbs+1);
 };
 };
return "";
}
/**
 * Uses the _now set by the latest _calc_fuel. The first call records the none trend; after that, a
 * new trend is pushed only once more than a minute has passed, by comparing _avgflow with
 * _samples[0]: lower gives decreasing, higher gives increasing, and equal gives stable.
 */
public String  _updateenginetime() throws Exception{
double _tchg = 0;
if (_lastenginetime==0) { 
_setenginestate(_engine_none);
_lastenginetime = _now;
 }else {
_tchg = (_now-_lastenginetime)/(double)__c.DateTime.TicksPerMinute;
if (_tchg>1) { 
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
// Pushes an engine trend into the history, newest first, as _pushbrake does for brakes.
public String  _setenginestate(byte _state) throws Exception{
int _i = 0;
for (_i = _enginestates.length-1; _i >= 1; _i--) {
_enginestates[_i] = _enginestates[_i-1];
 }
_enginestates[0] = _state;
return "";
}
/**
 * The first call, and then every call more than a minute after the last update, shifts the glide
 * history through _updateglide; _now comes from the latest _calc_fuel.
 */
public String  _updatedrivetime() throws Exception{
double _tchg = 0;
if (_lastdrivetime==0) { 
_updateglide();
_lastdrivetime = _now;
 }else {
_tchg = (_now-_lastdrivetime)/(double)__c.DateTime.TicksPerMinute;
if (_tchg>1) { 
_updateglide();
_lastdrivetime = _now;
 };
 };
return "";
}
/**
 * Turns inflow and outflow rates into amounts over _tt ms. Positive amounts go to _f1 and _f3, and
 * a negative outflow goes to _f2 and _f4 as a negative number. The signed sum is added to
 * _total_fuel. Consumption is the sum per 100 units of the absolute _distance, and the percent is
 * the fuel total over _totalflow, which is 0 when _totalflow is 0.
 */
public String  _accumulatefuel(double _fin,double _fout,long _tt) throws Exception{
double _dist1 = 0;
double _dist2 = 0;
double _total = 0;
_dist1 = energy(_fin,_tt);
_dist2 = energy(_fout,_tt);
if (_fin>0.0) { 
_f1 = _f1+_dist1;
_f3 = _f3+_dist1;
 };
if (_fout>0.0) { 
_f1 = _f1+_dist2;
_f3 = _f3+_dist2;
 }else if(_fout<0.0) { 
_f2 = _f2+_dist2;
_f4 = _f4+_dist2;
 };
_total = _dist1+_dist2;
_total_fuel = _total_fuel+_total;
_instantconsumption = _total*(100.0/__c.Abs(_distance));
if (_totalflow==0) { 
_fuelpercent = 0;
 }else {
_fuelpercent = _total_fuel/_totalflow*100.0;
 };
return "";
}
/**
 * Prefixes the message with CAR: before handing it to the logger.
 */
public String  _logcar(String _msg) throws Exception{
logger._logmessage(getActivityBA(),"CAR: "+_msg);
return "";
}
public long _logtime = 0L;
public long _firstlogtime = 0L;
public long _lastlogtime = 0L;
public int _logcount = 0;
public double _averagespeed = 0;
public double _maxspeed = 0;
public double _batterylevel = 0;
public double _odometer = 0;
public int _gearshiftcount = 0;
public int _pausecount = 0;
public double _speedsum = 0;
public double _energyusage = 0;
public int _errcount = 0;
public int _warncount = 0;
public int _retrycount = 0;
public int _resetcount = 0;
public double _peakpower = 0;
public int _flagx = 0;
public boolean _logging = false;
// The other values of the fast log row, by column number.
public double _fastlogcol4 = 0;
public double _fastlogcol5 = 0;
public double _fastlogcol6 = 0;
public double _fastlogcol7 = 0;
public double _fastlogcol8 = 0;
public double _fastlogcol9 = 0;
public double _fastlogcol10 = 0;
public double _fastlogcol11 = 0;
public double _fastlogcol12 = 0;
public double _fastlogcol14 = 0;
public double _fastlogcol15 = 0;
public double _fastlogcol16 = 0;
public double _fastlogcol22 = 0;
public double _fastlogcol24 = 0;
public double _fastlogcol25 = 0;
public double _fastlogcol26 = 0;
public double _fastlogcol29 = 0;
public double _fastlogcol30 = 0;
public double _fastlogcol31 = 0;
public double _fastlogcol32 = 0;
public double _fastlogcol33 = 0;
public double _fastlogcol35 = 0;
public double _fastlogcol38 = 0;
public double _fastlogcol39 = 0;
public double _fastlogcol43 = 0;
public double _fastlogcol45 = 0;
public String  _writetable_fastlog() throws Exception{
 // Writes one row only while logging and only once per log timestamp
if (_logging && _logtime!=_lastlogtime) { 
 // The counters below advance only when the insert succeeded
if (_database.execute(getActivityBA(),"INSERT INTO "+_database.gpsTable+" VALUES("+BA.NumberToString(_logtime)+","+BA.NumberToString(_errcount)+","+BA.NumberToString(_gearshiftcount)+","+anywheresoftware.b4a.keywords.Common.NumberFormat(_fastlogcol4,0,0)+","+BA.NumberToString(_fastlogcol5)+","+BA.NumberToString(_fastlogcol6)+","+anywheresoftware.b4a.keywords.Common.NumberFormat(_fastlogcol7,0,0)+","+BA.NumberToString(_fastlogcol8)+","+BA.NumberToString(_fastlogcol9)+","+BA.NumberToString(_fastlogcol10)+","+BA.NumberToString(_fastlogcol11)+","+BA.NumberToString(_fastlogcol12)+","+BA.NumberToString(_warncount)+","+BA.NumberToString(_fastlogcol14)+","+BA.NumberToString(_fastlogcol15)+","+BA.NumberToString(_fastlogcol16)+","+BA.NumberToString(_trip_nbs)+","+BA.NumberToString(_trip_ev_nbs)+","+BA.NumberToString(_trip_in_move_nbs)+","+BA.NumberToString(_averagespeed)+","+BA.NumberToString(_maxspeed)+","+BA.NumberToString(_fastlogcol22)+","+BA.NumberToString(_retrycount)+","+BA.NumberToString(_fastlogcol24)+","+BA.NumberToString(_fastlogcol25)+","+BA.NumberToString(_fastlogcol26)+","+BA.NumberToString(_speedsum)+","+BA.NumberToString(_energyusage)+","+BA.NumberToString(_fastlogcol29)+","+BA.NumberToString(_fastlogcol30)+","+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_fastlogcol31))+","+BA.NumberToString(_fastlogcol32)+","+BA.NumberToString(_fastlogcol33)+","+BA.NumberToString(_stopcount)+","+BA.NumberToString(_fastlogcol35)+","+BA.NumberToString(_pausecount)+","+BA.NumberToString(_flagx)+","+BA.NumberToString(_fastlogcol38)+","+BA.NumberToString(_fastlogcol39)+","+BA.NumberToString(_sample_count)+","+BA.NumberToString(_peakpower)+","+BA.NumberToString(_resetcount)+","+BA.NumberToString(_fastlogcol43)+","+BA.NumberToString(_total_fuel)+","+BA.NumberToString(_fastlogcol45)+","+BA.NumberToString(_batterylevel)+","+BA.NumberToString(_odometer)+");")) {
// Values are placed by position, so their order has to match the table's columns; col4 and col7
// are written with no decimals and col31 is rounded.
_lastlogtime = _logtime;
if (_firstlogtime==0) { 
_firstlogtime = _logtime;};
_logcount = (int) (_logcount+1);
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
