/*
 * Runs the app's one-time startup setup behind a static flag and sends its log lines to the logger
 * module with a fixed prefix. On the first call, _initialize creates a folder under the external
 * root, named by sharedVar, then opens the database and initializes colorTools. Any exception
 * raised there is stored on the BA and passed to util's handler as critical. _process_globals
 * clears the flag, so the next _initialize runs setup again.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class initcode {
	/**
	 * Single shared instance whose module fields the static methods read.
	 */
	private static initcode mostCurrent = new initcode();
	
	public static boolean firstRun = false;

	/**
	 * A code module has no object form, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
	public Common __c = null;

	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public reporttools reportTools = null;
	public activitygallery activityGallery = null;
	public starter starterModule = null;
	public carreport carReport = null;
	public changelog changeLog = null;
	public hrsettings hrSettings = null;
	public tripviewer tripViewer = null;
	public about about = null;
	public bsfcforkw bsfcForKw = null;
	public byteencoder byteEncoder = null;
	public colortools colorTools = null;
	public datacache dataCache = null;
	public db db = null;
	public dbmaintenance dbMaintenance = null;
	public distancefilter distanceFilter = null;
	public filesmanager filesManager = null;
	public fueltrim fuelTrim = null;
	public histogram histogram = null;
	public html htmlModule = null;
	public hvreport hvReport = null;
	public kmlexport kmlExport = null;
	public l100forspeed l100ForSpeed = null;
	public logger logger = null;
	public mailutils mailUtils = null;
	public mapchart mapChart = null;
	public mercator mercatorModule = null;
	public polyline polyLine = null;
	public powermap powerMap = null;
	public psdchart psdChart = null;
	public reportersettings reporterSettings = null;
	public reportsettings reportSettings = null;
	public rpmbsfc rpmBsfc = null;
	public rpmscatter rpmScatter = null;
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public statcollection statCollection = null;
	public stats stats = null;
	public svgchart svgChart = null;
	public units units = null;
	public util util = null;
	public viewmap viewMap = null;
	public viewreport viewReport = null;
	public vintools vinTools = null;
	public wiki wiki = null;
	public static String _initialize(BA ba) throws Exception {
		try {
			logMessage(ba,"Initialize called");
			// one-time setup: app folder, database and colours
			if (anywheresoftware.b4a.keywords.Common.Not(firstRun)) { 
				// The flag is set before the setup steps, so if one of them throws, later calls
				// still skip setup.
				firstRun = anywheresoftware.b4a.keywords.Common.True;
				logMessage(ba,"running first time");
				Common.File.MakeDir(Common.File.getDirRootExternal(),mostCurrent.sharedVar._foldername);
				mostCurrent.db.openDatabase	(ba);
				mostCurrent.colorTools._initialize	(ba);
			};
		} 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			// The exception is recorded first on the process BA when there is one, or on ba itself
			// when processBA is null.
			mostCurrent.util._handleexception	(ba,"InitCode.Initialize",mostCurrent.util._exception_critical);
		};
		return "";
	}
	public static String _process_globals() throws Exception {
		// Resetting to false makes the next _initialize repeat the whole setup.
		firstRun = false;
		return "";
	}
	public static String logMessage(BA ba,String message) throws Exception {
		// The prefix marks which module produced each log entry.
		mostCurrent.logger._logmessage	(ba,"INITCODE: "+message);
		return "";
	}
}
