package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Per-model vehicle settings table: copying a model's settings, setting its ICE,
// power and PSD values, and writing status messages to the logger.
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Index of the current model, used by the setters that take no model argument.
	 */
	public int _m_model = 0;
	public String[] _m_name = null;
	public String[] _m_familyname = null;
	public int[] _m_scannersequencer = null;
	public int[] _m_enginedisplacement = null;
	public int[] _m_cylinders = null;
	public boolean[] _m_nodata = null;
	public int[] _m_brakespeed = null;
	public int[] _m_numblocks = null;
	public int[] _m_batterytemperaturenumberofsensors = null;
	public boolean[] _m_iceloaduseful = null;
	public boolean[] _m_plugin = null;
	public boolean[] _m_extendedbattery = null;
	public int[] _m_batterychemistry = null;
	public int[] _m_fueltank = null;
	public int[] _m_hvtempsensors = null;
	public int[] _m_hvinhalingoffset = null;
	public int[] _m_hsitype = null;
	public _powerentry[] _m_powertable = null;
	public int[] _m_psd = null;
	public int _enginestates_none = 0;
	public int _enginestates_toyota = 0;
	public int[] _m_enginestates = null;
	public int _hv_toyota = 0;
	public int _hv_hyundai = 0;
	public int _hv_unknown = 0;
	public int[] _m_hvtype = null;
	public int _ice_toyota = 0;
	public int _ice_hyundai = 0;
	public int _ice_unknown = 0;
	public int _ice_2ld4s = 0;
	public int[] _m_icetype = null;
	public boolean[] _m_maf = null;
	public boolean[] _m_roomtempavailable = null;
	public boolean[] _m_ambienttempavailable = null;
	public boolean[] _m_mgtempavailable = null;
	public boolean[] _m_invertertempavailable = null;
	public int[] _m_inverterlowerbound = null;
	public boolean[] _m_fanavailable = null;
	public boolean[] _m_fanstatusavailable = null;
	public boolean[] _m_checkavailable = null;
	public boolean[] _m_hsiavailable = null;
	public boolean[] _m_warmup = null;
	public boolean[] _m_acceleratoravailable = null;
	public boolean[] _m_mgr = null;
	public boolean[] _m_icepoweravailable = null;
	public boolean[] _m_odoavailable = null;
	public boolean[] _m_mg2poweravailable = null;
	public boolean[] _m_brakeavailable = null;
	public boolean[] _m_gearboxavailable = null;
	public logger _logger = null;
	/**
	 * Copies one model's settings into another slot; both indexes must be within every per-model
	 * array. When target equals source, only the name changes, and the family name too unless
	 * "same" is passed.
	 */
	public String _copymodel(String _name,String _familyname,int _target,int _source) throws Exception{
_m_name[_target] = _name;
// "same" keeps the source's family name, an empty one uses the model's own name
switch (BA.switchObjectToInt(_familyname,"same","")) {
case 0: {
_m_familyname[_target] = _m_familyname[_source];
 break; }
case 1: {
_m_familyname[_target] = _name;
 break; }
default: {
_m_familyname[_target] = _familyname;
 break; }
}
;
_m_enginedisplacement[_target] = _m_enginedisplacement[_source];
_m_cylinders[_target] = _m_cylinders[_source];
_m_maf[_target] = _m_maf[_source];
_m_roomtempavailable[_target] = _m_roomtempavailable[_source];
_m_ambienttempavailable[_target] = _m_ambienttempavailable[_source];
_m_mgtempavailable[_target] = _m_mgtempavailable[_source];
_m_invertertempavailable[_target] = _m_invertertempavailable[_source];
_m_inverterlowerbound[_target] = _m_inverterlowerbound[_source];
_m_fanavailable[_target] = _m_fanavailable[_source];
_m_fanstatusavailable[_target] = _m_fanstatusavailable[_source];
_m_checkavailable[_target] = _m_checkavailable[_source];
_m_hsiavailable[_target] = _m_hsiavailable[_source];
_m_warmup[_target] = _m_warmup[_source];
_m_acceleratoravailable[_target] = _m_acceleratoravailable[_source];
_m_nodata[_target] = _m_nodata[_source];
_m_mgr[_target] = _m_mgr[_source];
_m_psd[_target] = _m_psd[_source];
_m_brakespeed[_target] = _m_brakespeed[_source];
_m_enginestates[_target] = _m_enginestates[_source];
_m_scannersequencer[_target] = _m_scannersequencer[_source];
_m_numblocks[_target] = _m_numblocks[_source];
_m_batterytemperaturenumberofsensors[_target] = _m_batterytemperaturenumberofsensors[_source];
_m_icepoweravailable[_target] = _m_icepoweravailable[_source];
_m_iceloaduseful[_target] = _m_iceloaduseful[_source];
_m_plugin[_target] = _m_plugin[_source];
_m_extendedbattery[_target] = _m_extendedbattery[_source];
_m_batterychemistry[_target] = _m_batterychemistry[_source];
_m_fueltank[_target] = _m_fueltank[_source];
_m_hvtempsensors[_target] = _m_hvtempsensors[_source];
_m_hvinhalingoffset[_target] = _m_hvinhalingoffset[_source];
_m_hsitype[_target] = _m_hsitype[_source];
_m_hvtype[_target] = _m_hvtype[_source];
_m_icetype[_target] = _m_icetype[_source];
_m_odoavailable[_target] = _m_odoavailable[_source];
_m_mg2poweravailable[_target] = _m_mg2poweravailable[_source];
_m_brakeavailable[_target] = _m_brakeavailable[_source];
_m_gearboxavailable[_target] = _m_gearboxavailable[_source];
// The power entries are copied field by field, so the target keeps its own _powerentry object, and
// that object must already exist at both indexes.
_m_powertable[_target].ICEPower = _m_powertable[_source].ICEPower;
_m_powertable[_target].BattPower = _m_powertable[_source].BattPower;
return "";
}
/**
 * Writes to the slot chosen by _setmodel, so _setmodel must be called first.
 */
public String  _seticepoweravailable(boolean _value) throws Exception{
_m_icepoweravailable[_m_model] = _value;
return "";
}
public String  _setmodel(int _value) throws Exception{
_m_model = _value;
return "";
}
/**
 * Changes the fields of the existing entry in place, so _m_powertable[_model] must not be null.
 */
public String  _setpowerentry(int _model,int _iceflag,int _battflag) throws Exception{
_m_powertable[_model].ICEPower = _iceflag;
_m_powertable[_model].BattPower = _battflag;
return "";
}
public String  _seticetype(int _model,int _value) throws Exception{
_m_icetype[_model] = _value;
// the engine type also decides the hybrid system type and the engine-state scheme
switch (BA.switchObjectToInt(_value,_ice_toyota,_ice_hyundai,_ice_unknown,_ice_2ld4s)) {
case 0: {
_m_hvtype[_model] = _hv_toyota;
_m_enginestates[_model] = _enginestates_toyota;
 break; }
case 1: {
_m_hvtype[_model] = _hv_hyundai;
_m_enginestates[_model] = _enginestates_none;
 break; }
case 2: {
_m_hvtype[_model] = _hv_unknown;
_m_enginestates[_model] = _enginestates_none;
 break; }
// The 2LD4S engine gets the same hybrid type and engine-state scheme as the Toyota engine.
case 3: {
_m_hvtype[_model] = _hv_toyota;
_m_enginestates[_model] = _enginestates_toyota;
 break; }
}
;
return "";
}
/**
 * Like _seticepoweravailable, this writes to the current _m_model slot rather than taking a model
 * index.
 */
public String  _setpsd(int _value) throws Exception{
_m_psd[_m_model] = _value;
return "";
}
public String  _logstatus(String _status) throws Exception{
logger._logmessage(getActivityBA(),"CARTYPE: "+_status);
return "";
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
 public static class _powerentry{
public boolean IsInitialized;
public int ICEPower;
public int BattPower;
/**
 * Sets both power flags to zero and marks the entry as initialized.
 */
public void Initialize() {
IsInitialized = true;
ICEPower = 0;
BattPower = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
