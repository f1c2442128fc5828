package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

/**
 * The report's statistics: one statelement per statistic, indexed by the _stat_* constants, and
 * the _unit_* constants that name each statistic's unit (carreport's _unitnames table is indexed
 * by them).
 */
public class statcollection {
	private static statcollection mostCurrent = new statcollection();
public static statelement[] _statelements = null;
public static int _stat_speed = 0;
public static int _stat_soc = 0;
public static int _stat_rpm = 0;
public static int _stat_coolant = 0;
public static int _stat_hvpower = 0;
public static int _stat_ltft = 0;
public static int _stat_shorttermglideindex = 0;
public static int _stat_time = 0;
public static int _stat_services = 0;
public static int _stat_temperature = 0;
public static int _stat_roomtemperature = 0;
public static int _stat_batterytemperature = 0;
public static int _stat_mgtemperature = 0;
public static int _stat_invertertemperature = 0;
/**
 * The battery sensors' temperatures take 8 elements from this one.
 */
public static int _stat_batterytemperature1 = 0;
/**
 * Number of _stat_* constants, the size of _statelements.
 */
public static int _stat_last = 0;
public static int _unit_temperature = 0;
public static int _unit_distance_small = 0;
public static int _unit_distance_large = 0;
public static int _unit_current = 0;
public static int _unit_energy = 0;
public static int _unit_power = 0;
public static int _unit_percentage = 0;
public static int _unit_speed = 0;
public static int _unit_number = 0;
public static int _unit_time = 0;
public static int _unit_consumption = 0;
public static int _unit_rpm = 0;
public static int _unit_voltage = 0;
public static int _unit_fuelconsumption = 0;
public static int _unit_volume = 0;
public static int _unit_angle = 0;
public static int _unit_torque = 0;
/**
 * Number of _unit_* constants; carreport checks its own _unit_last against it.
 */
public static int _unit_last = 0;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _initialize(BA _ba) throws Exception{
_initstats(_ba);
return "";
}
/**
 * Starts every statistic afresh. An element with a column of the trip rows reads its values from
 * them; the others keep theirs in the STAT table.
 */
public static String  _initstats(BA _ba) throws Exception{
final String[] _columns = new String[_stat_last];
java.util.Arrays.fill(_columns,"");
_columns[_stat_speed] = "SPEED_OBD";
_columns[_stat_soc] = "SOC";
_columns[_stat_rpm] = "ICE_RPM";
_columns[_stat_coolant] = "ICE_TEMP";
_columns[_stat_hvpower] = "HV_V*HV_A/1000";
_columns[_stat_ltft] = "LTFT";
_columns[_stat_shorttermglideindex] = "GLIDEINDEX";
final int limit = (int) (_stat_last-1);
for (int _i = 0; _i <= limit; _i++) {
_statelements[_i] = new statelement();
_statelements[_i]._initialize(_ba,"",(byte) (0),false,_columns[_i]);
 }
return "";
}
/**
 * Loads the statistics stored at the timestamp, added to the current ones or replacing them. A
 * database without the STAT table has none stored.
 */
public static String  _record(BA _ba,long _timestamp,boolean _add) throws Exception{
if (!db.tableExists(_ba,"STAT")) { 
return "";};
final int limit = (int) (_stat_last-1);
for (int _i = 0; _i <= limit; _i++) {
_statelements[_i]._read(_timestamp,_i,_add);
 }
return "";
}
public static String  _process_globals() throws Exception{
_stat_speed = (int) (0);
_stat_soc = (int) (1);
_stat_rpm = (int) (2);
_stat_coolant = (int) (3);
_stat_hvpower = (int) (4);
_stat_ltft = (int) (5);
_stat_shorttermglideindex = (int) (6);
_stat_time = (int) (7);
_stat_services = (int) (8);
_stat_temperature = (int) (9);
_stat_roomtemperature = (int) (10);
_stat_batterytemperature = (int) (11);
_stat_mgtemperature = (int) (12);
_stat_invertertemperature = (int) (13);
_stat_batterytemperature1 = (int) (14);
_stat_last = (int) (22);
// The elements themselves are created when the statistics are initialized.
_statelements = new statelement[_stat_last];
_unit_temperature = (int) (0);
_unit_distance_small = (int) (1);
_unit_distance_large = (int) (2);
_unit_current = (int) (3);
_unit_energy = (int) (4);
_unit_power = (int) (5);
_unit_percentage = (int) (6);
_unit_speed = (int) (7);
_unit_number = (int) (8);
_unit_time = (int) (9);
_unit_consumption = (int) (10);
_unit_rpm = (int) (11);
_unit_voltage = (int) (12);
_unit_fuelconsumption = (int) (13);
_unit_volume = (int) (14);
_unit_angle = (int) (15);
_unit_torque = (int) (16);
_unit_last = (int) (17);
return "";
}
}
