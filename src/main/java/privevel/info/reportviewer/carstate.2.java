package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

/**
 * Holds one snapshot of vehicle state. Every field is public and starts at zero, false, an empty
 * string or null, so code that reads it must tolerate those defaults.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _speedkmh = 0;
    public int _previousspeedkmh = 0;
    public double _distancekm = 0.0;
    public double _previousdistancekm = 0.0;
    public double _deltadistance = 0.0;
    public int _enginerpm = 0;
    public int _previousenginerpm = 0;
    public int _throttle = 0;
    public double _hvvoltage = 0.0;
    public double _hvcurrent = 0.0;
    public float _hvpower = 0.0F;
    public double _m_acceleration = 0.0;
    /**
     * Null until a circulararray is assigned; reading it before then throws a
     * NullPointerException.
     */
    public circulararray _m_avgacceleration = null;
    public double _previousspeed = 0.0;
    public double _speedmps = 0.0;
    public int _soc = 0;
    public float _socpercent = 0.0F;
    public int _previoussoc = 0;
    public int _drivemode = 0;
    public int _previousdrivemode = 0;
    public double _mg1torque = 0.0;
    public double _mg2torque = 0.0;
    public double _enginepower = 0.0;
    public int _coolanttemp = 0;
    public double _intakeairtemp = 0.0;
    public double _maf = 0.0;
    /**
     * The arrays stay null until created elsewhere; no length is fixed here.
     */
    public int[] _injectortimings = null;
    public long _timestamp = 0L;
    public long _previoustimestamp = 0L;
    public int _elapsedms = 0;
    /**
     * This identifier contains the non-ASCII character µ, so the source file must be compiled with
     * an encoding that keeps that character intact.
     */
    public double _inj_µl = 0.0;
    public double _inj_mg = 0.0;
    public double _fuelconsumption = 0.0;
    public int _fuelcounter = 0;
    public long _starttime = 0L;
    public long _lastupdatetime = 0L;
    public double _totalfuel = 0.0;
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
    /**
     * All history buffers start null and need their own instances before use.
     */
    public circulararray _speedhistory = null;
    public circulararray _rpmhistory = null;
    public circulararray _sochistory = null;
    public circulararray _powerhistory = null;
    public circulararray _torquehistory = null;
    public circulararray _fuelhistory = null;
    public double _batterypower = 0.0;
    public double _batteryenergy = 0.0;
    public double _regenenergy = 0.0;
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
    public bsfcpaint _bsfcpaint = null;
    /**
     * The tick sum is a long, so it can pass the int range that the cycle counter beside it is
     * limited to.
     */
    public long _m_sumofticks = 0L;
    public int _m_numberofcycles = 0;
    // References to the other modules of the application
    public dateutils _dateutils = null;
    /**
     * Module references stay null until assigned.
     */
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
}
