/*
 * Reads trip samples from a local SQL database through helpers that build trip-filtered queries
 * and fetch single results or cursors. It turns these samples into report data: legend colour
 * pairs, per-row rpm, torque and BSFC values passed to _bsfcchart, percentages, aggregate values,
 * and the seconds taken to reach set engine temperatures. The has* checks tell which optional
 * statistics hold data by testing values in statcollection._stats. The static _carstate starts
 * null, so it must be set before trim adjustment or the temperature checks run.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();

	public static String[] _geteffcolors(final BA ba) throws Exception {
		// Labels and hex colours alternate, giving ten entries in five label/colour pairs.
		return new String[] {
				"Engine Off", reporttools.tohexcolor(ba,colortools._color_off),
				"Low Efficiency", reporttools.tohexcolor(ba,colortools._color_low),
				"Medium Efficiency", reporttools.tohexcolor(ba,colortools._color_medium),
				"High Efficiency", reporttools.tohexcolor(ba,colortools._color_high),
				"Best Efficiency", reporttools.tohexcolor(ba,colortools._color_best),
		};
	}
	public static String _getrpmlog(final BA ba, final boolean _adj) throws Exception {
		SQL.CursorWrapper _r = null;
		int _rpm = 0;
		double _pwr = 0;
		int _bsfc = 0;
		int _adjbsfc = 0;
		double _ltft = 0;
		double _torque = 0;

		_r = new SQL.CursorWrapper();
		// The rows below are read by index, so the columns must stay in this order: 0 is rpm, 1 is
		// power, 2 is BSFC and 3 is LTFT.
		_r = db.queryCursor(ba,reporttools._buildtripsquery(ba,"ICE_RPM,ICE_PWR,BSFC,LTFT"));
		if (!_r.IsInitialized()) {
			return "";
		}
		int _row;
		int _lastrow;
		// With zero rows, _lastrow is -1 and the loop body never runs.
		for (_row = 0,_lastrow = (int)(_r.getRowCount()-1);_row <= _lastrow ;_row = _row + 1 ) {
			_r.setPosition(_row);
			_rpm = (int) (db.getIntByIndex(ba,_r,0));
			_pwr = (double) (db.getDoubleByIndex(ba,_r,1));
			_bsfc = (int) (db.getIntByIndex(ba,_r,2));
			if (_adj) {
				_ltft = (double) (db._readdoublebyindex(ba,_r,3));
				// The trim value is cast to long before it is applied, so any fractional part is
				// dropped.
				_adjbsfc = (int) (_carstate.applyPercent(_bsfc,(long) (_ltft)));
			}
			else {
				_adjbsfc = _bsfc;
			}
			// torque (Nm) from power (kW) and engine speed (rpm)
			_torque = (_pwr*60000)/(2*Math.PI*_rpm);
			// For example, 30 kW at 2000 rpm gives 1800000/12566.4, about 143.2 Nm, which is
			// passed on as 143.
			_bsfcchart._pickbsfccolor(_rpm,(int) (_torque),_adjbsfc);
			util._doeventsevery(ba,_row);
		}
		_r.Close();
		return "";
	}
	public static double _getfuncvalue(final BA ba, final String _column, final String _foo) throws Exception {
		double _result = 0;
		String _query = "";

		// For example, _foo "avg" and _column "X" select "avg(X)".
		_query = reporttools._buildtripsquery(ba,_foo+"("+_column+")");
		_result = db.parseDoubleOrZero(ba,db.querySingleResult(ba,_query));
		return _result;
	}
	public static String _logdurations(final BA ba) throws Exception {
		long _starttime = 0L;
		long _endtime = 0L;
		double _diff = 0;
		String _query = "";

		_query = reporttools._buildtripsquery(ba,"TIMESTAMP")+" and ICE_RPM<>0";
		_starttime = db.parseLongOrZero(ba,db.querySingleResult(ba,_query));
		// A result of 0 means no sample with a nonzero rpm, so no durations are recorded.
		if (_starttime==0)
			return "";
		// seconds from the first engine run until each temperature was reached
		for (final int _temperature : _iicetemps) {
			_endtime = 0L;
			_diff = 0;
			_query = reporttools._buildtripsquery(ba,"TIMESTAMP")+" and ICE_TEMP="+BA.NumberToString(_temperature);
			_endtime = db.parseLongOrZero(ba,db.querySingleResult(ba,_query));
			// A temperature that no sample matches exactly leaves _endtime at 0 and is skipped.
			if (_endtime>0) {
				// For example, a difference of 95000 between timestamps gives 95 seconds.
				_diff = (_endtime-_starttime)/(double)1000;
				_recordduration(ba,_temperature,(int) (_diff));
			}
		}
		return "";
	}
	public static boolean _hasceltemp(final BA ba) throws Exception {
		return (statcollection._stats[statcollection._stat_temperature]._getvalue()!=_carstate._temperature_nd);
	}
	public static boolean _hasccl(final BA ba) throws Exception {
		return (statcollection._stats[statcollection._stat_ccl]._getvalue()!=0);
	}
	public static boolean _hasaltitude(final BA ba) throws Exception {
		// Altitude only counts as missing when both the raw and the display value are 0.
		if ((statcollection._stats[statcollection._stat_altitude]._getrawvalue()==0) && statcollection._stats[statcollection._stat_altitude]._getdisplayvalue()==0) {
			return false;
		}
		return true;
	}
	public static boolean _hasinvertertemp(final BA ba) throws Exception {
		return (statcollection._stats[statcollection._stat_invertertemperature]._getvalue()!=_carstate._temperature_nd);
	}
	public static boolean _hasmgtemp(final BA ba) throws Exception {
		return (statcollection._stats[statcollection._stat_mgtemperature]._getvalue()!=_carstate._temperature_nd);
	}
	public static boolean _hasroomtemp(final BA ba) throws Exception {
		return (statcollection._stats[statcollection._stat_roomtemperature]._getvalue()!=_carstate._temperature_nd);
	}
	public static boolean _hasbsfc(final BA ba) throws Exception {
		String _q = "";
		int _r = 0;

		_q = reporttools._buildtripsquery(ba,"max(BSFC)");
		_r = (int) (db.parseLongOrZero(ba,db.querySingleResult(ba,_q)));
		// Any nonzero maximum BSFC over the trips counts as having BSFC data.
		if (_r!=0)
			return true;
		return false;
	}
}
