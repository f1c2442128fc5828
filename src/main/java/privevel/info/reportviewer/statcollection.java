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
 * The engine, trim, BSFC and power-split statistics that the chart modules plot.
 */
public static int _stat_icepower = 0;
public static int _stat_stft = 0;
public static int _stat_igntiming = 0;
public static int _stat_gkwh = 0;
public static int _stat_current = 0;
public static int _stat_hvvoltage = 0;
public static int _stat_icetorque = 0;
public static int _stat_hsi = 0;
public static int _stat_mg1rpm = 0;
public static int _stat_mg1torque = 0;
public static int _stat_mg1power = 0;
public static int _stat_mg2rpm = 0;
public static int _stat_mg2torque = 0;
public static int _stat_mg2power = 0;
public static int _stat_mgrrpm = 0;
public static int _stat_mgrtorque = 0;
public static int _stat_mgrpower = 0;
/**
 * The car report's statistics: charge and discharge current limits, altitude, engine load and the
 * battery intake temperature.
 */
public static int _stat_ccl = 0;
public static int _stat_dcl = 0;
public static int _stat_altitude = 0;
public static int _stat_load = 0;
public static int _stat_batteryinhalingtemperature = 0;
/**
 * The label of each statistic, for legends and axis titles; "" where none is set.
 */
public static String[] _statlabels = null;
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
// The chart modules' statistics: the motor-generator columns (MG1, MG2, MGR) and HSI are
// those of cars with a power-split drive.
final int[] _units = new int[_stat_last];
_statlabels = new String[_stat_last];
java.util.Arrays.fill(_statlabels,"");
_units[_stat_speed] = _unit_speed;
_units[_stat_rpm] = _unit_rpm;
_units[_stat_ltft] = _unit_percentage;
_units[_stat_soc] = _unit_percentage;
_units[_stat_hvpower] = _unit_power;
_statlabels[_stat_speed] = "Speed";
_statlabels[_stat_rpm] = "RPM";
_statlabels[_stat_ltft] = "LTFT";
_statlabels[_stat_hvpower] = "HV power";
_columns[_stat_icepower] = "ICE_PWR";
_units[_stat_icepower] = _unit_power;
_statlabels[_stat_icepower] = "ICE power";
_columns[_stat_stft] = "STFT";
_units[_stat_stft] = _unit_percentage;
_statlabels[_stat_stft] = "STFT";
_columns[_stat_igntiming] = "IGN";
_units[_stat_igntiming] = _unit_angle;
_statlabels[_stat_igntiming] = "Ignition timing";
_columns[_stat_gkwh] = "BSFC";
_units[_stat_gkwh] = _unit_number;
_statlabels[_stat_gkwh] = "BSFC";
_columns[_stat_current] = "HV_A";
_units[_stat_current] = _unit_current;
_statlabels[_stat_current] = "HV current";
_columns[_stat_hvvoltage] = "HV_V";
_units[_stat_hvvoltage] = _unit_voltage;
_statlabels[_stat_hvvoltage] = "HV voltage";
_columns[_stat_icetorque] = "ICE_PWR*60000/(2*3.14159265*ICE_RPM)";
_units[_stat_icetorque] = _unit_torque;
_statlabels[_stat_icetorque] = "ICE torque";
_columns[_stat_hsi] = "HSI";
_units[_stat_hsi] = _unit_number;
_statlabels[_stat_hsi] = "HSI";
_columns[_stat_mg1rpm] = "MG1_RPM";
_units[_stat_mg1rpm] = _unit_rpm;
_statlabels[_stat_mg1rpm] = "MG1 RPM";
_columns[_stat_mg1torque] = "MG1_TRQ";
_units[_stat_mg1torque] = _unit_torque;
_statlabels[_stat_mg1torque] = "MG1 torque";
_columns[_stat_mg1power] = "MG1_TRQ*MG1_RPM*2*3.14159265/60000";
_units[_stat_mg1power] = _unit_power;
_statlabels[_stat_mg1power] = "MG1 power";
_columns[_stat_mg2rpm] = "MG2_RPM";
_units[_stat_mg2rpm] = _unit_rpm;
_statlabels[_stat_mg2rpm] = "MG2 RPM";
_columns[_stat_mg2torque] = "MG2_TRQ";
_units[_stat_mg2torque] = _unit_torque;
_statlabels[_stat_mg2torque] = "MG2 torque";
_columns[_stat_mg2power] = "MG2_TRQ*MG2_RPM*2*3.14159265/60000";
_units[_stat_mg2power] = _unit_power;
_statlabels[_stat_mg2power] = "MG2 power";
_columns[_stat_mgrrpm] = "MGR_RPM";
_units[_stat_mgrrpm] = _unit_rpm;
_statlabels[_stat_mgrrpm] = "MGR RPM";
_columns[_stat_mgrtorque] = "MGR_TRQ";
_units[_stat_mgrtorque] = _unit_torque;
_statlabels[_stat_mgrtorque] = "MGR torque";
_columns[_stat_mgrpower] = "MGR_TRQ*MGR_RPM*2*3.14159265/60000";
_units[_stat_mgrpower] = _unit_power;
_statlabels[_stat_mgrpower] = "MGR power";
// The car report's statistics; the time and services statistics have no column in the trip rows
// (their values come from the STAT table).
_columns[_stat_altitude] = "GPS_ALT";
_columns[_stat_load] = "ICE_LOAD";
_columns[_stat_ccl] = "CCL";
_columns[_stat_dcl] = "DCL";
_columns[_stat_temperature] = "AMBIENT_TEMP";
_columns[_stat_roomtemperature] = "ROOM_TEMP";
_columns[_stat_batterytemperature] = "BATT_TEMP";
_columns[_stat_batteryinhalingtemperature] = "BATT_INTAKE_TEMP";
_columns[_stat_mgtemperature] = "MG_TEMP";
_columns[_stat_invertertemperature] = "INV_TEMP";
_units[_stat_soc] = _unit_percentage;
_units[_stat_hvpower] = _unit_power;
_units[_stat_ccl] = _unit_power;
_units[_stat_dcl] = _unit_power;
_units[_stat_altitude] = _unit_distance_small;
_units[_stat_load] = _unit_percentage;
_units[_stat_time] = _unit_time;
_units[_stat_shorttermglideindex] = _unit_percentage;
_statlabels[_stat_soc] = "SOC";
_statlabels[_stat_coolant] = "Coolant";
_statlabels[_stat_shorttermglideindex] = "Glide Index";
_statlabels[_stat_temperature] = "Outside";
_statlabels[_stat_roomtemperature] = "Cabin";
_statlabels[_stat_batterytemperature] = "Battery";
_statlabels[_stat_mgtemperature] = "MG";
_statlabels[_stat_invertertemperature] = "Inverter";
_statlabels[_stat_ccl] = "CCL";
_statlabels[_stat_dcl] = "DCL";
_statlabels[_stat_altitude] = "Altitude";
_statlabels[_stat_load] = "Load";
_statlabels[_stat_batteryinhalingtemperature] = "Battery intake";
final int limit = (int) (_stat_last-1);
for (int _i = 0; _i <= limit; _i++) {
_statelements[_i] = new statelement();
_statelements[_i]._initialize(_ba,"",(byte) (0),false,_columns[_i]);
_statelements[_i]._unittype = _units[_i];
 }
return "";
}
/**
 * Loads the statistics stored at the timestamp, added to the current ones or replacing them.
 */
public static String  _record(BA _ba,long _timestamp,boolean _add) throws Exception{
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
_stat_icepower = (int) (22);
_stat_stft = (int) (23);
_stat_igntiming = (int) (24);
_stat_gkwh = (int) (25);
_stat_current = (int) (26);
_stat_hvvoltage = (int) (27);
_stat_icetorque = (int) (28);
_stat_hsi = (int) (29);
_stat_mg1rpm = (int) (30);
_stat_mg1torque = (int) (31);
_stat_mg1power = (int) (32);
_stat_mg2rpm = (int) (33);
_stat_mg2torque = (int) (34);
_stat_mg2power = (int) (35);
_stat_mgrrpm = (int) (36);
_stat_mgrtorque = (int) (37);
_stat_mgrpower = (int) (38);
_stat_ccl = (int) (39);
_stat_dcl = (int) (40);
_stat_altitude = (int) (41);
_stat_load = (int) (42);
_stat_batteryinhalingtemperature = (int) (43);
_stat_last = (int) (44);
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
