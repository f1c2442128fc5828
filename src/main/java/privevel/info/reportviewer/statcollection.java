package privevel.info.reportviewer;

/**
 * The report's statistics: one statelement per statistic, indexed by the _stat_* constants, and
 * the _unit_* constants that name each statistic's unit (carreport's _unitnames table is indexed
 * by them).
 */
public class statcollection {
	private static statcollection mostCurrent = new statcollection();
public static statelement[] _statelements = null;
public static int _stat_speed = 0;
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
public static String  _process_globals() throws Exception{
_stat_speed = (int) (0);
_stat_last = (int) (1);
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
