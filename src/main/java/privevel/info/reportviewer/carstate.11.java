package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public cartype _cartypeinfo = null;
    public statecollection _statelist = null;
    public obdinterface _obdlink = null;
    public int _statecounter = 0;
    public double _tripsum = 0.0;
    public double _tripevsum = 0.0;
    public double _lastreading = 0.0;
    public double _previousreading = 0.0;
    public double _readingdelta = 0.0;
    public int _eventcount = 0;
    public int _errorcount = 0;
    public int _cyclecount = 0;
    public int _stopcount = 0;
    public int _startcount = 0;
    public int _skipcount = 0;
    public byte[] _brakehistory = null;
    public byte _brake_none = 0;
    public double _brakelevel = 0.0;
    public byte[] _enginehistory = null;
    public byte _engine_none = 0;
    public double[] _valuehistory = null;
    public double _kwh_pos = 0.0;
    public double _kwh_neg = 0.0;
    public double _kwh_net = 0.0;
    public double _kwh_reference = 0.0;

    /**
     * Brings every counter, sum, history array and running average back to its starting value.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        try {
            _cartypeinfo._initialize(this.ba);
            _statelist._initialize(this.ba);
            _statcollection._initialize(getActivityBA());
            _obdlink._initialize(this.ba);
            _tripdata._initialize(this.ba);
            _tripsum = 0.0;
            _tripevsum = 0.0;
            _trip_nbs = 0L;
            _trip_ev_nbs = 0L;
            _tripfuel = 0.0;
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
            // Every slot is reset to the "none" value, not only the used ones, so no entry from
            // earlier readings is left behind.
            int lastBrake = _brakehistory.length - 1;
            for (int index = 0; index <= lastBrake; index++) {
                _brakehistory[index] = _brake_none;
            }
            int lastEngine = _enginehistory.length - 1;
            for (int index = 0; index <= lastEngine; index++) {
                _enginehistory[index] = _engine_none;
            }
            int lastValue = _valuehistory.length - 1;
            for (int index = 0; index <= lastValue; index++) {
                _valuehistory[index] = 0.0;
            }
            _tripstats._initialize(this.ba);
            _evstats._initialize(this.ba);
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
            // Both readings and both range ends start as no-data.
            _temperaturereadings[0] = _temperature_nd;
            _temperaturereadings[1] = _temperature_nd;
            _temperaturerange[0] = _temperature_nd;
            _temperaturerange[1] = _temperature_nd;
            _m_numberofcycles = 0;
            _m_sumofticks = 0L;
        } catch (Exception e) {
            // A failure is stored on ba and reported as critical; the remaining resets are skipped
            // and "" is still returned.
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
        // BA.switchObjectToInt returns the index of the first argument equal to true, or -1 when
        // none is, so the order of these tests decides which case wins where ranges overlap.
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
                    i = _colortools._nodatacolor;
                    break;
                }
            // Exactly 16 reaches this case only because its test comes before the -20..45 range
            // that also contains it; moving it later would show 16 as normal.
            case 1:
                {
                    i = _colortools._suspectcolor;
                    break;
                }
            // Both bounds are inclusive: -20 and 45 are normal, while -21 and 46 fall into the
            // extreme ranges below.
            case 2:
                {
                    i = _colortools._normalcolor;
                    break;
                }
            case 3:
                {
                    i = _colortools._extremecolor;
                    break;
                }
            case 4:
                {
                    i = _colortools._extremecolor;
                    break;
                }
            // Reached for values below -35 or above 80, such as -36 or 81, and whenever no test
            // matched.
            default:
                {
                    i = _colortools._outofrangecolor;
                    break;
                }
        }
        return i;
    }
}
