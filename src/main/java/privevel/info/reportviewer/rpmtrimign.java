/*
 * Builds an SVG scatter chart of engine RPM against effective fuel trim and ignition timing for
 * the rows selected by the report's timestamp filter. _createchart reads each row of the GPS
 * table, groups RPM into buckets and accumulates both series into maps through scatterchart, while
 * recording the fuel trim extremes in the static fields. It then sizes the axes from those
 * extremes plus statcollection's RPM and ignition statistics, and calls svgchart for the title,
 * axes, grid, plots and legend. It finishes by showing the matching wiki item.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class rpmtrimign {
	private static rpmtrimign mostCurrent = new rpmtrimign();
/**
 * Lowest effective fuel trim seen by the last _createchart run with a readable cursor; it starts
 * at 0, so it never rises above 0.
 */
public static double _minfueltrim = 0;
/**
 * Highest effective fuel trim seen, starting at 0, so it never falls below 0 and the Y range
 * always includes zero.
 */
public static double _maxfueltrim = 0;
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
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
public privevel.info.reportviewer.db _db = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.distancefilter _distancefilter = null;
public privevel.info.reportviewer.filesmanager _filesmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _html = null;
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

/**
 * This is a static code module, so there is no instance to return.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Returns an empty string; the chart itself is produced through the svgchart calls.
	 */
	public static String _createchart(BA ba) throws Exception {
		Map fuelTrimPoints = new Map();
		Map ignitionPoints = new Map();
		fuelTrimPoints.Initialize();
		ignitionPoints.Initialize();
		String tableName = db.gpsTable;
		// Column order matters because the loop reads the values by index 0 to 3.
		SQL.CursorWrapper cursor = db.queryCursor(ba,
				"select ICE_RPM,LTFT,STFT,IGN FROM " + tableName + reporttools._buildtimestampfilter(ba));
		// If the cursor is not initialized, no points are added and the extremes keep their
		// earlier values.
		if (cursor.IsInitialized()) {
			int rowCount = cursor.getRowCount();
			// The extremes are reset on each run, so an earlier report does not widen this chart's
			// Y range.
			_minfueltrim = 0;
			_maxfueltrim = 0;
			int lastRow = rowCount - 1;
			for (int row = 0; row <= lastRow; row++) {
				cursor.setPosition(row);
				int rpm = db.getIntByIndex(ba, cursor, 0);
				double longTermTrim = db.getDoubleByIndex(ba, cursor, 1);
				// effective fuel trim = short term + long term
				double fuelTrim = db.getDoubleByIndex(ba, cursor, 2) + longTermTrim;
				double ignition = db.getDoubleByIndex(ba, cursor, 3);
				if (fuelTrim < _minfueltrim) {
					_minfueltrim = fuelTrim;
				}
				if (fuelTrim > _maxfueltrim) {
					_maxfueltrim = fuelTrim;
				}
				// RPM rounded to the nearest 20
				int rpmBucket = (int) (Common.Round(rpm / 20.0) * 20L);
				// Both series use the same RPM bucket as the key, so fuel trim and ignition line
				// up on the X axis.
				scatterchart._accumulate(ba, fuelTrimPoints, rpmBucket, fuelTrim, 0.0, scatterchart._value_nop);
				scatterchart._accumulate(ba, ignitionPoints, rpmBucket, ignition, 0.0, scatterchart._value_nop);
				// The row index is passed as the counter for the periodic event processing.
				util._doeventsevery(ba, row);
			}
			cursor.Close();
		}
		svgchart._settitle(ba, "RPM/Fuel Trim/Ignition Timing");
		statelement[] rpmElements = statcollection._statelements;
		int maxRpm = (int) rpmElements[statcollection._stat_rpm]._getmax();
		// The X axis ends at a value derived from the maximum RPM statistic and the listed scales
		// from 2000 to 7000.
		int rpmScale = reporttools._ceiltobucket(ba, maxRpm, new int[]{2000, 3000, 4000, 5000, 6000, 7000});
		double minFuelTrim = _minfueltrim;
		statelement[] minElements = statcollection._statelements;
		// The int cast truncates toward zero before rounding, e.g. -7.6 becomes -7.
		int minY = reporttools._roundtoten(ba,
				(int) Common.Min(minFuelTrim,
				minElements[statcollection._stat_igntiming]._getmin()));
		double maxFuelTrim = _maxfueltrim;
		statelement[] maxElements = statcollection._statelements;
		// The top of the range covers the larger of the peak fuel trim and the peak ignition
		// timing.
		int maxY = reporttools._roundtoten(ba,
				(int) Common.Max(maxFuelTrim,
				maxElements[statcollection._stat_igntiming]._getmax()));
		// The X axis starts at 1000 RPM.
		svgchart._setaxes(ba, 1000, rpmScale, minY, maxY, 0.0, 0.0);
		svgchart._drawgrid(ba);
		svgchart._setaxislabels(ba, carreport._getunitlabel(ba, statcollection._unit_rpm),
				"Fuel Trim/Ignition Timing", "", 1, "", false);
		svgchart._beginchart(ba);
		// Red X marks show fuel trim and blue circles show ignition; the legend colors below must
		// stay in step with these.
		scatterchart._plotmap(ba, fuelTrimPoints, "red", svgchart._shape_x);
		scatterchart._plotmap(ba, ignitionPoints, "blue", svgchart._shape_circle);
		svgchart._endchart(ba);
		svgchart._drawaxes(ba);
		// legend entries: label, color pairs
		String[] legend = new String[4];
		statelement[] legendElements = statcollection._statelements;
		// The ignition label comes from statcollection so it matches the other reports.
		legend[0] = statcollection._statlabels[statcollection._stat_igntiming];
		legend[1] = "blue";
		legend[2] = "Effective Fuel Trim";
		legend[3] = "red";
		svgchart._addlegend(ba, legend);
		wiki._showitem(ba, wiki._item_rpmigntrim);
		return "";
	}

	/**
	 * Clears the shared extremes when the module's globals are initialized.
	 */
	public static String _process_globals() throws Exception {
		_minfueltrim = 0;
		_maxfueltrim = 0;
		return "";
	}
}
