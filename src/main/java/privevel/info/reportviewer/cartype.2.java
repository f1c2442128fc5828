package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Holds one table per car property, each with one entry per model, and _m_model picks which entry
 * every getter reads. Every array must be filled and must have an entry at _m_model; otherwise the
 * getters throw.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c;
	/**
	 * Shared index into every per-model array below. Changing it switches all getters to another
	 * model at once.
	 */
	public int _m_model;
	public String[] _m_name;
	public String[] _m_familyname;
	public int[] _m_scannersequencer;
	public int[] _m_enginedisplacement;
	public int[] _m_cylinders;
	public boolean[] _m_nodata;
	public int[] _m_brakespeed;
	public int[] _m_numblocks;
	public int[] _m_batterytemperaturenumberofsensors;
	public boolean[] _m_iceloaduseful;
	public boolean[] _m_plugin;
	public boolean[] _m_extendedbattery;
	public int[] _m_batterychemistry;
	public int[] _m_fueltank;
	public int[] _m_hvtempsensors;
	public int[] _m_hvinhalingoffset;
	public int[] _m_hsitype;
	public _powerentry[] _m_powertable;
	public int[] _m_psd;
	public int[] _m_enginestates;
	public int[] _m_hvtype;
	public int[] _m_icetype;
	public boolean[] _m_maf;
	public boolean[] _m_roomtempavailable;
	public boolean[] _m_ambienttempavailable;
	public boolean[] _m_mgtempavailable;
	public boolean[] _m_invertertempavailable;
	public int[] _m_inverterlowerbound;
	public boolean[] _m_fanavailable;
	public boolean[] _m_fanstatusavailable;
	public boolean[] _m_checkavailable;
	public boolean[] _m_hsiavailable;
	public boolean[] _m_warmup;
	public boolean[] _m_acceleratoravailable;
	public boolean[] _m_mgr;
	public boolean[] _m_icepoweravailable;
	public boolean[] _m_odoavailable;
	public boolean[] _m_mg2poweravailable;
	public boolean[] _m_brakeavailable;
	public boolean[] _m_gearboxavailable;
	/**
	 * A single value, not a per-model table, so _getmg2factor returns the same figure whatever
	 * _m_model is.
	 */
	public double _m_mg2factor;
    public boolean _carreportmodule = false;
    /**
     * Only read by _getfamilyname while _carreportmodule is true.
     */
    public String _familyoverride = "";
/**
 * Writes the current model's properties in this fixed order, one "key=value" per call to
 * _writeproperty. The keys keep the mixed-case field names, so renaming one changes the output.
 * Booleans go through ObjectToString and numbers through NumberToString.
 */
public String  _dumpproperties() throws Exception{
_writeproperty("m_Name",_m_name[_m_model]);
_writeproperty("m_EngineDisplacement",BA.NumberToString(_m_enginedisplacement[_m_model]));
_writeproperty("m_Cylinders",BA.NumberToString(_m_cylinders[_m_model]));
_writeproperty("m_MAF",BA.ObjectToString(_m_maf[_m_model]));
_writeproperty("m_RoomTempAvailable",BA.ObjectToString(_m_roomtempavailable[_m_model]));
_writeproperty("m_AmbientTempAvailable",BA.ObjectToString(_m_ambienttempavailable[_m_model]));
_writeproperty("m_MGTempAvailable",BA.ObjectToString(_m_mgtempavailable[_m_model]));
_writeproperty("m_InverterTempAvailable",BA.ObjectToString(_m_invertertempavailable[_m_model]));
_writeproperty("m_InverterLowerBound",BA.NumberToString(_m_inverterlowerbound[_m_model]));
_writeproperty("m_FanAvailable",BA.ObjectToString(_m_fanavailable[_m_model]));
_writeproperty("m_FanStatusAvailable",BA.ObjectToString(_m_fanstatusavailable[_m_model]));
_writeproperty("m_CheckAvailable",BA.ObjectToString(_m_checkavailable[_m_model]));
_writeproperty("m_HSIAvailable",BA.ObjectToString(_m_hsiavailable[_m_model]));
_writeproperty("m_Warmup",BA.ObjectToString(_m_warmup[_m_model]));
_writeproperty("m_AcceleratorAvailable",BA.ObjectToString(_m_acceleratoravailable[_m_model]));
_writeproperty("m_NoData",BA.ObjectToString(_m_nodata[_m_model]));
_writeproperty("m_MGR",BA.ObjectToString(_m_mgr[_m_model]));
_writeproperty("m_PSD",BA.NumberToString(_m_psd[_m_model]));
_writeproperty("m_BrakeSpeed",BA.NumberToString(_m_brakespeed[_m_model]));
_writeproperty("m_EngineStates",BA.NumberToString(_m_enginestates[_m_model]));
_writeproperty("m_ScannerSequencer",BA.NumberToString(_m_scannersequencer[_m_model]));
_writeproperty("m_numBlocks",BA.NumberToString(_m_numblocks[_m_model]));
_writeproperty("m_BatteryTemperatureNumberOfSensors",BA.NumberToString(_m_batterytemperaturenumberofsensors[_m_model]));
_writeproperty("m_ICEPowerAvailable",BA.ObjectToString(_m_icepoweravailable[_m_model]));
_writeproperty("m_ICELoadUseful",BA.ObjectToString(_m_iceloaduseful[_m_model]));
_writeproperty("m_PlugIn",BA.ObjectToString(_m_plugin[_m_model]));
_writeproperty("m_HVType",BA.NumberToString(_m_hvtype[_m_model]));
_writeproperty("m_ICEType",BA.NumberToString(_m_icetype[_m_model]));
_writeproperty("m_ODOAvailable",BA.ObjectToString(_m_odoavailable[_m_model]));
_writeproperty("m_MG2PowerAvailable",BA.ObjectToString(_m_mg2poweravailable[_m_model]));
_writeproperty("m_BrakeAvailable",BA.ObjectToString(_m_brakeavailable[_m_model]));
_writeproperty("m_GearboxAvailable",BA.ObjectToString(_m_gearboxavailable[_m_model]));
// Throws if the power table entry for this model is null; the same applies to the two power
// getters.
_writeproperty("m_PowerTableICEPower",BA.NumberToString(_m_powertable[_m_model].ICEPower));
_writeproperty("m_PowerTableBattPower",BA.NumberToString(_m_powertable[_m_model].BattPower));
_writeproperty("m_ExtendedBattery",BA.ObjectToString(_m_extendedbattery[_m_model]));
_writeproperty("m_BatteryChemistry",BA.NumberToString(_m_batterychemistry[_m_model]));
return "";
}
/**
 * Joins key and value with "=", for example ("m_Cylinders", "4") gives "m_Cylinders=4". Neither
 * part is escaped, so a value that contains "=" cannot be split apart again.
 */
public String  _writeproperty(String _key,String _value) throws Exception{
_writeline(_key+"="+_value);
return "";
}
public boolean  _getacceleratoravailable() throws Exception{
return _m_acceleratoravailable[_m_model];
}
public boolean  _getambienttempavailable() throws Exception{
return (_m_ambienttempavailable[_m_model]);
}
public int  _getbatterychemistry() throws Exception{
return (_m_batterychemistry[_m_model]);
}
/**
 * The battery count is the m_numBlocks entry; no separate count table exists.
 */
public int  _getbatterycount() throws Exception{
return (_m_numblocks[_m_model]);
}
public int  _getbatterytemperaturenumberofsensors() throws Exception{
return (_m_batterytemperaturenumberofsensors[_m_model]);
}
public boolean  _getbrakeavailable() throws Exception{
return (_m_brakeavailable[_m_model]);
}
public int  _getbrakespeed() throws Exception{
return (_m_brakespeed[_m_model]);
}
public int  _getcylinders() throws Exception{
return (_m_cylinders[_m_model]);
}
public int  _getenginestates() throws Exception{
return (_m_enginestates[_m_model]);
}
public boolean  _getextendedbattery() throws Exception{
return (_m_extendedbattery[_m_model]);
}
public String  _getfamilyname() throws Exception{
// in the report module the family name comes from the override
if (_carreportmodule) { 
// This path never reads the tables, so _m_model does not need to be a valid index here.
return _familyoverride;
 }else {
return _m_familyname[_m_model];
 }
}
public int  _getfueltank() throws Exception{
return (_m_fueltank[_m_model]);
}
public boolean  _getgearboxavailable() throws Exception{
return (_m_gearboxavailable[_m_model]);
}
public boolean  _gethsiavailable() throws Exception{
return _m_hsiavailable[_m_model];
}
public int  _gethsitype() throws Exception{
return _m_hsitype[_m_model];
}
public boolean  _getcheckavailable() throws Exception{
return _m_checkavailable[_m_model];
}
public boolean  _getfanavailable() throws Exception{
return _m_fanavailable[_m_model];
}
public boolean  _getfanstatusavailable() throws Exception{
return _m_fanstatusavailable[_m_model];
}
public int  _gethvtempsensors() throws Exception{
return _m_hvtempsensors[_m_model];
}
public int  _gethvtype() throws Exception{
return _m_hvtype[_m_model];
}
public boolean  _geticeloaduseful() throws Exception{
return _m_iceloaduseful[_m_model];
}
public int  _geticepower() throws Exception{
return _m_powertable[_m_model].ICEPower;
}
public boolean  _geticepoweravailable() throws Exception{
return (_m_icepoweravailable[_m_model]);
}
public int  _geticetype() throws Exception{
return _m_icetype[_m_model];
}
public int  _getinverterlowerbound() throws Exception{
return _m_inverterlowerbound[_m_model];
}
public boolean  _getinvertertempavailable() throws Exception{
return _m_invertertempavailable[_m_model];
}
// true when the power table gives no ICE power for this model
public boolean  _getnoicepower() throws Exception{
boolean _result;
// Only exactly zero counts as "no ICE power"; any other value, including a negative one, gives
// false.
if (_geticepower() == 0) { 
Common _common = __c;
_result = true;
 }else {
Common _common = __c;
_result = false;
 }
return _result;
}
public boolean  _getmafavailable() throws Exception{
return (_m_maf[_m_model]);
}
public double  _getmg2factor() throws Exception{
return _m_mg2factor;
}
public boolean  _getmg2poweravailable() throws Exception{
return _m_mg2poweravailable[_m_model];
}
public boolean  _getmgr() throws Exception{
return (_m_mgr[_m_model]);
}
public boolean  _getmgtempavailable() throws Exception{
return (_m_mgtempavailable[_m_model]);
}
public int  _getmodel() throws Exception{
return _m_model;
}
public String  _getname() throws Exception{
return (_m_name[_m_model]);
}
public boolean  _getnodata() throws Exception{
return (_m_nodata[_m_model]);
}
public boolean  _getodoavailable() throws Exception{
return (_m_odoavailable[_m_model]);
}
public boolean  _getplugin() throws Exception{
return (_m_plugin[_m_model]);
}
public int  _getpsd() throws Exception{
return (_m_psd[_m_model]);
}
public boolean  _getroomtempavailable() throws Exception{
return (_m_roomtempavailable[_m_model]);
}
public int  _getscannersequencer() throws Exception{
return (_m_scannersequencer[_m_model]);
}
public boolean  _getwarmup() throws Exception{
return (_m_warmup[_m_model]);
}
public int  _gethvinhalingoffset() throws Exception{
return _m_hvinhalingoffset[_m_model];
}
}
