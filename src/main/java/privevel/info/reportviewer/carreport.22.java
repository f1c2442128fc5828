/*
 * Prepares a report over one or more selected trips. It merges the trips' time boundaries into one
 * overall range, loads data for that range, clears the shared accumulators, fills the unit-name
 * table for both measurement systems, and then initializes the summary, trip-statistics,
 * report-data and cache objects. All state is static, so every later call sees what the last
 * `_initialize` call set up.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class carreport {
private static carreport mostCurrent = new carreport();
public static carstate _carstate = null;
/**
 * Running totals, one slot per counter; `_initialize` zeroes every slot before a report is built.
 */
public static int[] _accumulators = null;
/**
 * `_initialize` reads this after `_loadrange`, and `_summary` is sized to this value plus one.
 */
public static int _rowcount = 0;
/**
 * Both of these are used as the first index into `_unitnames`.
 */
public static int _sys_metric = 0;
public static int _sys_us = 0;
/**
 * `_initialize` compares this with the settings' own `_unit_last` and shows a message when they
 * differ.
 */
public static int _unit_last = 0;


}
