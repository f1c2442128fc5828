package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public cartype _cartype = null;
    public int _tctype = 0;
    public int _holdngf = 0;
    public byte[] _pastvalues = null;
    public byte _engine_avgincreasing = 0;
    public byte _engine_avgdecreasing = 0;
    public byte _engine_avgstable = 0;
    public int _temperature_nd = 0;
    public int _coolant = 0;
    public double _oilestimate = 0;
    public long _mph = 0L;
    public long _rpm = 0L;
    public int _fansend = 0;
    public colortools _colortools = null;

    /**
     * Returns whether the hold is active. For the first two car types the decision is delegated to
     * the speed and rpm check. Any type not listed returns false and leaves _holdngf unchanged.
     */
    public boolean _updatehold() throws Exception{
        switch (BA.switchObjectToInt(_cartype.getFanAvailable(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._ice_hyundai)) {
        case 0: 
        case 1: 
            return _isholdrequired(_mph,_rpm);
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

    public int _colorfortemperature() throws Exception{
        int _clr = 0;
        _clr = _colortools._coloroff;
        // Any car type not listed here keeps the off color.
        switch (BA.switchObjectToInt(_cartype.getFanAvailable(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._ice_hyundai,_cartype._ice_unknown)) {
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
                _clr = _colortools._colorslot34;
                break;
            default: 
                _clr = _colortools._colorbad;
                break;
            }
            break;
        case 2: 
            // The same ladder as the other types, except the low band ends at 38 instead of 40.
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
                _clr = _colortools._colorslot34;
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
                _clr = _colortools._colorslot34;
                break;
            default: 
                _clr = _colortools._colorbad;
                break;
            }
            break;
        }
        return _clr;
    }

    public double _getscaledvalue() throws Exception{
        return _scalevalue(_oilestimate);
    }

    public int _colorforenginetrend(int _ngf) throws Exception{
        int _clr = 0;
        _clr = _colortools._coloroff;
        // A _tctype of 0 disables trend coloring entirely.
        if (_tctype==0) {
            return _clr;
        }
        // Indices outside _pastvalues, and stored values matching none of the three trend codes,
        // both give the off color.
        if (_ngf>=0 && _ngf<_pastvalues.length) {
            // If two trend codes were equal, the earlier case in this list would always win.
            switch (BA.switchObjectToInt(_pastvalues[_ngf],_engine_avgdecreasing,_engine_avgincreasing,_engine_avgstable)) {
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

    public boolean _checkfanon() throws Exception{
        switch (BA.switchObjectToInt(_cartype.getFanAvailable(),_cartype._ice_toyota,_cartype._ice_2ld4s,_cartype._hv_hyundai)) {
        case 0: 
        case 1: 
            return _isabovelimit(_mph,_rpm);
        case 2: 
            return (_fansend>0);
        }
        // Car types not matched above never report the fan as on.
        return false;
    }
}
