/*
 * Builds the sections of an HTML car report through the shared builder held on mostCurrent: OBD
 * adapter details, phone details, a map section and statistic charts drawn through _l100forspeed.
 * Every method is static and reads its collaborators from mostCurrent and _carstate, so _carstate
 * must be assigned before _addcarinfo or _reportmaps run. Each table section follows the same
 * order: startSection, addHeader, addRows for label/value pairs, then endTable and endSection. All
 * methods return an empty string.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

public class carreport {
/**
 * Single shared instance whose fields (builder, settings, statistics, charts) every static method
 * reads.
 */
private static carreport mostCurrent = new carreport();
/**
 * Stays null until assigned elsewhere; the methods here dereference it without checking.
 */
public static carstate _carstate = null;

	/**
	 * Adds the map section, then the map gallery, then the report header, in that order; when
	 * either span is zero nothing is added at all.
	 */
	public static String _reportmaps(anywheresoftware.b4a.BA ba) throws Exception{
 // the map section is only added when the map has an extent in both directions
if (carreport.mostCurrent._mapchart.latSpan!=0 && carreport.mostCurrent._mapchart.lonSpan!=0) { 
carreport.mostCurrent._htmlbuilder.AddMapSection(ba,carreport.mostCurrent._reportersettings._par_maps,"maps");
_addmapsgallery(ba);
_addreportheader(ba);
// The footer is added only while the car link reports a live connection.
if (_carstate.link.getIsConnected()) { 
_addfooter(ba);
 };
 };
return "";
    }
    public static String  _addcarinfo(anywheresoftware.b4a.BA ba) throws Exception{
carreport.mostCurrent._htmlbuilder.startSection(ba);
carreport.mostCurrent._htmlbuilder.addHeader(ba,BA.ObjectToString("OBD"),anywheresoftware.b4a.keywords.Common.True);
// Each row is a two-element array of label then value; the model is looked up from the adapter's
// MAC address.
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Connection type",_carstate.obd._connectionmodename()});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Model",_carstate.obd._adapternamefrommac(_carstate.obd._mac)});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"MAC Address",_carstate.obd._mac});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Name",_carstate.obd._name});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Manufacturer",_carstate.obd._manufacturer});
 // the firmware row is only shown when the adapter reported a version
if (anywheresoftware.b4a.keywords.Common.Not((_carstate.obd._firmware).equals(""))) { 
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Firmware",_carstate.obd._firmware});
 };
carreport.mostCurrent._htmlbuilder.endTable(ba);
carreport.mostCurrent._htmlbuilder.endSection(ba);
return "";
    }
    /**
     * The Bluetooth lookup has its own try block, so losing it drops only the Hostname row and the
     * screen rows still follow; any other failure is logged as recoverable instead of stopping the
     * report.
     */
    public static String  _addphoneinfo(anywheresoftware.b4a.BA ba) throws Exception{
Phone _phone = null;
Serial.BluetoothAdmin _s = null;
String _hostname = "";
LayoutValues _lv = null;
try { 
_phone = new Phone();
carreport.mostCurrent._htmlbuilder.startSection(ba);
carreport.mostCurrent._htmlbuilder.addHeader(ba,BA.ObjectToString("Phone"),anywheresoftware.b4a.keywords.Common.True);
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Manufacturer",_phone.getManufacturer()});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Model",_phone.getModel()});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Product",_phone.getProduct()});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Android SDK",BA.NumberToString(_phone.getSdkVersion())});
try { 
_s = new Serial.BluetoothAdmin();
// Uses the process-level BA when one exists, otherwise the caller's BA.
_s.Initialize(ba.processBA == null ? ba : ba.processBA,"admin");
if (_s.IsInitialized()) { 
 // the device's Bluetooth name is used as its hostname
_hostname = BA.ObjectToString(new JavaObject()
        .InitializeStatic("android.bluetooth.BluetoothAdapter")
        .RunMethodJO("getDefaultAdapter", (Object[]) Common.Null)
        .RunMethod("getName", (Object[]) Common.Null));
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Hostname",_hostname});
 };
 } 
       catch (Exception e17) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e17);
// On failure the Hostname row is skipped and the message is passed to _aboutmodule before the
// screen rows are added.
_aboutmodule(ba,"Bluetooth not available");
 };
_lv = new LayoutValues();
// Replaces the instance created on the line above with the device's current layout values.
_lv = Common.GetDeviceLayoutValues(ba);
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Screen",BA.NumberToString(_lv.Width)+"x"+BA.NumberToString(_lv.Height)});
carreport.mostCurrent._htmlbuilder.addRows(ba,new String[]{"Scale",BA.NumberToString(_lv.Scale)});
carreport.mostCurrent._htmlbuilder.endTable(ba);
carreport.mostCurrent._htmlbuilder.endSection(ba);
 } 
       catch (Exception e29) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e29);
carreport.mostCurrent._util._handleexception(ba,"AddPhoneInfo",carreport.mostCurrent._util._exception_recoverable);
 };
return "";
    }
    public static String  _addcoolantchart(anywheresoftware.b4a.BA ba,boolean _bymiles) throws Exception{
// Coolant is plotted without hours, with 5 as the decimal-places argument; the caller chooses
// whether the axis is by miles.
_addstatchart(ba,carreport.mostCurrent._statcollection._stat_coolant /*int*/ ,_bymiles,anywheresoftware.b4a.keywords.Common.False,(int)(5));
return "";
    }
    public static String  _addspeedchart(anywheresoftware.b4a.BA ba) throws Exception{
// Speed is always plotted by miles, without hours and with no decimal places.
_addstatchart(ba,carreport.mostCurrent._statcollection._stat_speed /*int*/ ,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,(int)(0));
return "";
    }
    /**
     * The same index selects the statistic's label and config and the chart element's colour, so
     * both arrays must share indexing and the index must be within range for each.
     */
    public static String  _addstatchart(anywheresoftware.b4a.BA ba,int _index,boolean _bymiles,boolean _addhours,int _decpoints) throws Exception{
carreport.mostCurrent._l100forspeed.addPolyline(ba,carreport.mostCurrent._statcollection.statItems[_index].label,carreport.mostCurrent._svgchart.chartElements[_index].Color,_bymiles,_addhours,_decpoints,carreport.mostCurrent._statcollection.statItems[_index].statConfig);
return "";
    }
    /**
     * _indexes must contain at least one entry, because the first one is read for the chart
     * configuration after the loop.
     */
    public static String  _addmultistatchart(anywheresoftware.b4a.BA ba,int[] _indexes,String _configid,boolean _bymiles,boolean _addhours,int _decpoints) throws Exception{
String[] _labels = null;
_labels = new String[_indexes.length];
Arrays.fill(_labels,"");
{
final int step2 = 1;
// With an empty array the limit is -1 and the loop does not run; with three indexes it fills
// _labels[0..2].
final int limit2 = (int)(_indexes.length-1);
for (int _i = (int)(0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_labels[_i] = carreport.mostCurrent._statcollection.statItems[_indexes[_i]].label;
 }
};
 // the configuration of the first statistic is used for the whole chart
carreport.mostCurrent._l100forspeed.addMultiPolyline(ba,_labels,_configid,_bymiles,_addhours,_decpoints,carreport.mostCurrent._statcollection.statItems[_indexes[(int)(0)]].statConfig);
return "";
    }
}
