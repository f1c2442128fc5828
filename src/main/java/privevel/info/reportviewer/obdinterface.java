/*
 * Describes the OBD adapter behind a recording (connection mode, MAC, name, manufacturer and
 * firmware) and moves that description between memory and one row of the database state table
 * keyed by timestamp. _initialize must run first: it builds the BA context and runs
 * _class_globals, which sets the mode codes to 0, 1 and 2 and defaults the mode to Bluetooth.
 * _setconnection fills the fields from caller values, _readrecord fills them from a row, and
 * _updaterecord writes them back to an existing row. _connectionmodename and _adapternamefrommac
 * turn the stored values into display text.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class obdinterface extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares it; it is filled by reflection over this class only on the
     * first initialization.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A repeated call keeps the existing BA, but the class_globals step below still runs and
        // resets every field to its default.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.obdinterface");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", obdinterface.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * These codes stay 0 until _class_globals runs, so before initialization all three modes compare
 * equal.
 */
public byte _obd_bluetooth = 0;
public byte _obd_usb = 0;
public byte _obd_wifi = 0;
public byte _connectionmode = 0;
public String _mac = "";
public String _name = "";
public String _manufacturer = "";
public String _firmware = "";
public dateutils _dateutils = null;
public privevel.info.reportviewer.main _main = null;
public privevel.info.reportviewer.reporttools _reporttools = null;
public privevel.info.reportviewer.activitygallery _activitygallery = null;
public privevel.info.reportviewer.starter _starter = null;
public privevel.info.reportviewer.initcode _initcode = null;
public privevel.info.reportviewer.carreport _carreport = null;
public privevel.info.reportviewer.changelog _changelog = null;
public privevel.info.reportviewer.hrsettings _hrsettings = null;
public privevel.info.reportviewer.tripviewer _tripviewer = null;
public privevel.info.reportviewer.about _about = null;
public privevel.info.reportviewer.bsfcforkw _bsfcforkw = null;
public privevel.info.reportviewer.byteencoder _byteencoder = null;
public privevel.info.reportviewer.colortools _colortools = null;
public privevel.info.reportviewer.datacache _datacache = null;
public privevel.info.reportviewer.db _database = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.distancefilter _distancefilter = null;
public privevel.info.reportviewer.filesmanager _filesmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _htmlreport = null;
public privevel.info.reportviewer.hvreport _hvreport = null;
public privevel.info.reportviewer.kmlexport _kmlexport = null;
public privevel.info.reportviewer.l100forspeed _l100forspeed = null;
public privevel.info.reportviewer.logger _logger = null;
public privevel.info.reportviewer.mailutils _mailutils = null;
public privevel.info.reportviewer.mapchart _mapchart = null;
public privevel.info.reportviewer.mercator _mercator = null;
public privevel.info.reportviewer.polyline _polyline = null;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender, then reports every sub as not found, so nothing is dispatched through
// this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public String  _class_globals() throws Exception{
_obd_bluetooth = (byte) (0);
_obd_usb = (byte) (1);
_obd_wifi = (byte) (2);
_connectionmode = _obd_bluetooth;
_mac = "";
_name = "";
_manufacturer = "";
_firmware = "";
return "";
}
public String  _connectionmodename() throws Exception{
String _name = "";
_name = "Unknown";
// switchObjectToInt gives the index of the first matching value; a stored mode outside 0 to 2,
// such as 5 read from a row, leaves "Unknown".
switch (BA.switchObjectToInt(_connectionmode,_obd_bluetooth,_obd_usb,_obd_wifi)) {
case 0: {
_name = "Bluetooth";
 break; }
case 1: {
_name = "USB";
 break; }
case 2: {
_name = "Wi-Fi";
 break; }
}
;
return _name;
}
// Maps the first three bytes of the adapter's MAC address to a known adapter model.
public String  _adapternamefrommac(String _mac) throws Exception{
String _ret = "";
_ret = "Unknown";
// Needs more than 8 characters, so a bare 8-character prefix returns "Unknown". The prefix
// "XX:XX:XX" is matched case-sensitively, so lower-case hex never matches. For example,
// "00:1A:5D:12:34:56" gives index 3.
if (_mac.length()>8) { 
switch (BA.switchObjectToInt(_mac.substring((int) (0),(int) (8)),"00:04:3E","A0:56:B2","00:0D:18","00:1A:5D","00:1D:A5","00:1D:AE","00:BA:55","20:17:11","00:19:5D","88:18:56","88:1B:99","00:11:67","00:22:77","CC:C3:EA","AA:BB:CC","0D:03:E6","0D:03:E8","00:16:6D","82:28:08","43:34:19","8D:04:F8","88:30:8A","F4:5E:AB")) {
case 0: {
_ret = "OBDLink LX/MX";
 break; }
case 1: {
_ret = "OBDLink MX WiFi";
 break; }
case 2: {
_ret = "MINI ELM - 327 BLUETOOTH ON - OFF";
 break; }
case 3: {
_ret = "Vgate iCar V2.1";
 break; }
case 4: {
_ret = "Vgate iCar 1/G-EZTB-OBDDROID Goliton POWER2";
 break; }
case 5: {
_ret = "Vgate iCar 2";
 break; }
case 6: {
_ret = "Vgate iCar 2/Blue";
 break; }
case 7: {
_ret = "Vgate iCar 3";
 break; }
case 8: {
_ret = "Vgate";
 break; }
case 9: {
_ret = "OBD2 Mini";
 break; }
// Fall-through lets several prefixes share one label.
case 10: 
case 11: 
case 12: {
_ret = "Carista OBD";
 break; }
case 13: {
_ret = "Pumpkin OBD";
 break; }
case 14: {
_ret = "Really low quality clone";
 break; }
case 15: 
case 16: {
_ret = "TONWON";
 break; }
case 17: {
_ret = "NEXPEAK";
 break; }
case 18: 
case 19: {
_ret = "KONNWEI";
 break; }
case 20: {
_ret = "Carly";
 break; }
case 21: {
_ret = "Toyota Touch";
 break; }
case 22: {
_ret = "Toyota Touch 2";
 break; }
}
;
 };
return _ret;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _readrecord(long _ts) throws Exception{
SQL.CursorWrapper _c = null;
try {
_c = new SQL.CursorWrapper();
_c = _database.queryCursor(getActivityBA(),"select CONNECTIONMODE,MAC,NAME,MANUFACTURER,FIRMWARE from "+_database.stateTable+" where TIMESTAMP="+BA.NumberToString(_ts));
// If no row has this timestamp, the fields keep whatever values they held before the call.
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
// The integer column is narrowed to a byte, matching the 0 to 2 mode codes.
_connectionmode = (byte) (_database.getIntByIndex(getActivityBA(),_c,(int) (0)));
_mac = _database.getStringByIndex(getActivityBA(),_c,(int) (1));
_name = _database.getStringByIndex(getActivityBA(),_c,(int) (2));
_manufacturer = _database.getStringByIndex(getActivityBA(),_c,(int) (3));
_firmware = _database.getStringByIndex(getActivityBA(),_c,(int) (4));
 };
_c.Close();
 } 
       catch (Exception e11) {
			// Any failure in the query or the reads is stored on the BA and reported as critical,
			// and the method still returns "".
			ba.setLastException(e11);
_util._handleexception(getActivityBA(),"OBDInterface.Read",_util._exception_critical);
 };
return "";
}
public String  _setconnection(String _type,String _mac,String _name,String _manufacturer,String _firmware) throws Exception{
// Matching is case-sensitive, so "bt" or any other unknown type leaves the current mode unchanged
// while the four text fields below are still overwritten.
switch (BA.switchObjectToInt(_type,"BT","USB","WIFI")) {
case 0: {
_connectionmode = _obd_bluetooth;
 break; }
case 1: {
_connectionmode = _obd_usb;
 break; }
case 2: {
_connectionmode = _obd_wifi;
 break; }
}
;
// The parameters shadow the fields of the same names, so "this." is needed to store into the
// instance.
this._mac = _mac;
this._name = _name;
this._manufacturer = _manufacturer;
this._firmware = _firmware;
return "";
}
// Doubles single quotes so the value can be used inside an SQL string literal.
private static String sqlQuote(String value) {
// String.valueOf turns null into the text "null", and O'Neil becomes O''Neil.
return String.valueOf(value).replace("'", "''");
}
public String  _updaterecord(long _ts) throws Exception{
// Only updates a row whose TIMESTAMP already matches; if none exists, nothing is written. The mode
// and timestamp are inserted unquoted as numbers, and the text fields are quoted through sqlQuote.
_database.execute(getActivityBA(),"update "+_database.stateTable+" set CONNECTIONMODE="+BA.NumberToString(_connectionmode)+",MAC='"+sqlQuote(_mac)+"',NAME='"+sqlQuote(_name)+"',MANUFACTURER='"+sqlQuote(_manufacturer)+"',FIRMWARE='"+sqlQuote(_firmware)+"' where TIMESTAMP="+BA.NumberToString(_ts)+";");
return "";
}
}
