/*
 * Keeps the app's global report settings in two static maps, options and paragraphs, and persists
 * both in one key/value file in the starter data directory. Options may hold Boolean, number or
 * text values, while paragraphs hold Boolean on/off switches for report sections. _process_globals
 * sets the key names and the file name, and initializeDefaults then fills both maps using those
 * names as keys. loadSettings overwrites only keys already in the maps with values from the file,
 * and saveSettings writes both maps back into that one file. The check methods read switches,
 * getSettingText reads any option as text, and the load and save steps log through _writelog.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class reportersettings
{

	/**
	 * Static instance through which the static methods reach the module references used below
	 * (_util, _logger, _colortools), which are declared as instance fields.
	 */
	private static reportersettings mostCurrent = new reportersettings();

	public static Object getObject()
	{
		// A code module is used only through its static members, so asking for an instance object
		// always fails.
		throw new RuntimeException("Code module does not support this method.");
	}

	// Global Settings: Option Names

	public static String _opt_topspeed = "";
	/**
	 * Each name in this group is assigned in _process_globals and serves as a key in optionMap and
	 * in the settings file, so maps built before that call would use the initial values as keys.
	 */
	public static String _opt_overridespeed = "";
	public static String _opt_topfuel = "";
	public static String _opt_overridefuel = "";
	public static String _opt_fuelprice = "";
	public static String _opt_showgps = "";
	public static String _opt_usegmaps = "";
	public static String _opt_useosm = "";
	public static String _opt_zoommaps = "";
	public static String _opt_deletereport = "";
	public static String _opt_maskvin = "";
	public static String _opt_e85correction = "";
	public static String _opt_scatter = "";
	public static String _opt_usefahrenheit = "";
	public static String _opt_usemiles = "";
	public static String _opt_usegallons = "";
	public static String _opt_useimperial = "";
	public static String _opt_odoinmiles = "";
	public static String _opt_language = "";
	public static String _opt_mapresolution = "";

	// Global Settings: Paragraph Names

	public static String _par_tripsummary = "";
	/**
	 * Paragraph names follow the same rule: they are set in _process_globals and used as keys in
	 * paragraphMap and in the settings file.
	 */
	public static String _par_deviceinfo = "";
	public static String _par_socstats = "";
	public static String _par_hvstats = "";
	public static String _par_hvhealth = "";
	public static String _par_temperature = "";
	public static String _par_trip = "";
	public static String _par_energy = "";
	public static String _par_engine = "";
	public static String _par_psd = "";
	public static String _par_trims = "";
	public static String _par_bsfc = "";
	public static String _par_braking = "";
	public static String _par_driving = "";
	public static String _par_maps = "";
	public static String _par_driver = "";
	public static String _par_glide = "";

	// Global Settings: Option Maps

	public static Map optionMap = null;
	/**
	 * After defaults or a load, paragraphMap holds only Boolean values. optionMap mixes Booleans
	 * with numbers or text, and after a load every option value that is not a boolean becomes
	 * lower-cased text.
	 */
	public static Map paragraphMap = null;

	// Global Settings: Other Variables

	public static String settingsFileName = "";
	/**
	 * loadSettings sets this to true only when the settings file exists. It is set before the file
	 * is read, so it stays true even if reading then throws.
	 */
	public static boolean settingsLoaded = false;
	public anywheresoftware.b4a.keywords.Common __c = null;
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

	public static String initializeDefaults(BA ba) throws Exception
	{
		// Keys are read from the name fields at call time, so _process_globals must already have
		// run. Top speed and top fuel start at 0, and each is paired with an override switch that
		// starts false.
		optionMap = anywheresoftware.b4a.keywords.Common.createMap(new Object[]
				{
						(Object) (_opt_fuelprice), 1.0,
						(Object) (_opt_showgps), true,
						(Object) (_opt_useosm), true,
						(Object) (_opt_zoommaps), false,
						(Object) (_opt_deletereport), true,
						(Object) (_opt_maskvin), true,
						(Object) (_opt_e85correction), false,
						(Object) (_opt_scatter), true,
						(Object) (_opt_usefahrenheit), false,
						(Object) (_opt_usemiles), false,
						(Object) (_opt_usegallons), false,
						(Object) (_opt_useimperial), false,
						(Object) (_opt_odoinmiles), false,
						(Object) (_opt_overridespeed), false,
						(Object) (_opt_topspeed), 0,
						(Object) (_opt_overridefuel), false,
						(Object) (_opt_topfuel), 0,
						(Object) (_opt_mapresolution), mapchart._mapres_high,
						(Object) (_opt_language), starter._localizator._language_auto});

		// Every report paragraph starts switched on. Both maps are replaced here, so running this
		// after loadSettings discards the loaded values.
		paragraphMap = anywheresoftware.b4a.keywords.Common.createMap(new Object[]
				{
						(Object) (_par_tripsummary), true,
						(Object) (_par_deviceinfo), true,
						(Object) (_par_socstats), true,
						(Object) (_par_hvstats), true,
						(Object) (_par_hvhealth), true,
						(Object) (_par_temperature), true,
						(Object) (_par_trip), true,
						(Object) (_par_energy), true,
						(Object) (_par_engine), true,
						(Object) (_par_psd), true,
						(Object) (_par_trims), true,
						(Object) (_par_bsfc), true,
						(Object) (_par_braking), true,
						(Object) (_par_driving), true,
						(Object) (_par_maps), true,
						(Object) (_par_glide), true,
						(Object) (_par_driver), true});

		return "";
	}

	public static boolean checkReportOption(BA ba, String option) throws Exception
	{
		try
		{
			boolean result = false;
			// A missing key yields no Boolean and so returns false. A numeric or text option, such
			// as the default fuel price 1.0, also returns false rather than failing.
			Object opt = optionMap.Get((Object) (option));
			// only real Boolean values count as switched on
			if (opt instanceof Boolean)
			{
				result = BA.ObjectToBoolean(opt);
			}
			return result;
		}
		catch (Exception e11)
		{
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11);
			// The error is stored as the last exception on the process BA, or on ba when there is
			// none, and reported as critical. The method then falls through and returns false.
			mostCurrent._util._handleexception(ba, "ReporterSettings.CheckReportOption " + option,  mostCurrent._util._exception_critical);
		}
		return false;
	}

	public static boolean checkReportParagraph(BA ba, String paragraph) throws Exception
	{
		try
		{
			boolean result = false;
			// After defaults or a load every paragraph value is Boolean, so this returns the
			// stored switch. An unknown paragraph name returns false.
			Object para = paragraphMap.Get((Object) (paragraph));
			if (para instanceof Boolean)
			{
				result = BA.ObjectToBoolean(para);
			}
			return result;
		}
		catch (Exception e11)
		{
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11);
			mostCurrent._util._handleexception(ba, "ReporterSettings.CheckReportParagraph " + paragraph,  mostCurrent._util._exception_critical);
		}
		return false;
	}

	public static String getSettingText(BA ba, String option) throws Exception
	{
		// Works for any option type: Boolean true gives its text form, and a Double such as 1.0
		// gives its numeric text. An absent key passes null to ObjectToString.
		return BA.ObjectToString(optionMap.Get((Object) (option)));
	}

	public static String _process_globals() throws Exception
	{
		// Each key name, and the settings file name below, is produced at start-up by
		// main.xorWithAppKey from a byte array and an integer argument. The resulting text is what
		// the maps and the stored file use as keys.
		_opt_topspeed = main.xorWithAppKey(new byte[] {},
				314137);
		_opt_overridespeed = main.xorWithAppKey(new byte[] {},
				863261);
		_opt_topfuel = main.xorWithAppKey(new byte[] {},
				286659);
		_opt_overridefuel = main.xorWithAppKey(new byte[] {},
				660736);
		_opt_fuelprice = main.xorWithAppKey(new byte[] {},
				705243);
		_opt_showgps = main.xorWithAppKey(new byte[] {},
				961454);
		_opt_usegmaps = main.xorWithAppKey(new byte[] {},
				685037);
		_opt_useosm = main.xorWithAppKey(new byte[] {},
				892588);
		_opt_zoommaps = main.xorWithAppKey(new byte[] {},
				764347);
		_opt_deletereport = main.xorWithAppKey(new byte[] {},
				534145);
		_opt_maskvin = main.xorWithAppKey(new byte[] {},
				998783);
		_opt_e85correction = main.xorWithAppKey(new byte[] {},
				963082);
		_opt_scatter = main.xorWithAppKey(new byte[] {},
				562440);
		_opt_usefahrenheit = main.xorWithAppKey(new byte[] {},
				792125);
		_opt_usemiles = main.xorWithAppKey(new byte[] {},
				520159);
		_opt_usegallons = main.xorWithAppKey(new byte[] {},
				168792);
		_opt_useimperial = main.xorWithAppKey(new byte[] {},
				927716);
		_opt_odoinmiles = main.xorWithAppKey(new byte[] {},
				226574);
		_opt_language = main.xorWithAppKey(new byte[] {},
				92166);
		_opt_mapresolution = main.xorWithAppKey(new byte[] {},
				54088);
		_par_tripsummary = main.xorWithAppKey(new byte[] {},
				270497);
		_par_deviceinfo = main.xorWithAppKey(new byte[] {},
				194967);
		_par_socstats = main.xorWithAppKey(new byte[] {},
				523070);
		_par_hvstats = main.xorWithAppKey(new byte[] {},
				572258);
		_par_hvhealth = main.xorWithAppKey(new byte[] {},
				189592);
		_par_temperature = main.xorWithAppKey(new byte[] {},
				719731);
		_par_trip = main.xorWithAppKey(new byte[] {},
				705038);
		_par_energy = main.xorWithAppKey(new byte[] {},
				601914);
		_par_engine = main.xorWithAppKey(new byte[] {},
				400034);
		_par_psd = main.xorWithAppKey(new byte[] {},
				66500);
		_par_trims = main.xorWithAppKey(new byte[] {},
				586336);
		_par_bsfc = main.xorWithAppKey(new byte[] {},
				934507);
		_par_braking = main.xorWithAppKey(new byte[] {},
				508352);
		_par_driving = main.xorWithAppKey(new byte[] {},
				238266);
		_par_maps = main.xorWithAppKey(new byte[] {},
				804170);
		_par_driver = main.xorWithAppKey(new byte[] {},
				143620);
		_par_glide = main.xorWithAppKey(new byte[] {},
				642571);
		// initializeDefaults replaces these maps. loadSettings only updates keys already present
		// in them, so the defaults must be built before loading.
		optionMap = new Map();
		paragraphMap = new Map();
		settingsFileName = main.xorWithAppKey(new byte[] {},
				478520);
		// Reset so that only a later loadSettings that finds the file marks the settings as
		// loaded.
		settingsLoaded = false;
		return "";
	}

	public static String loadSettings(BA ba) throws Exception
	{
		_writelog(ba, "reading");
		// With no file the defaults stay unchanged, and colortools is still initialized below.
		if (File.Exists(starter._datadir, settingsFileName))
		{
			settingsLoaded = true;
			Map dataMap = new Map();
			dataMap = File.ReadMap(starter._datadir, settingsFileName);
			// Iterates over the keys stored in the file. Stored keys that appear in neither map
			// are skipped and lost at the next save.
			BA.IterableList keys = dataMap.Keys();
			int size = keys.getSize();
			for (int i = 0; i < size; i++)
			{
				String key = BA.ObjectToString(keys.Get(i));
				// stored values are text; "true" and "false" become Boolean again
				if (optionMap.ContainsKey(key))
				{
					// Values are lower-cased before matching, so "True" or "TRUE" becomes Boolean
					// true. Other text, such as a stored top speed of "0", is kept as a
					// lower-cased String and not converted back to a number.
					String value = BA.ObjectToString(dataMap.Get(key)).toLowerCase();
					_writelog(ba, "<< " + key + ": " + value);
					switch (BA.switchObjectToInt(value, "true", "false"))
					{
						case 0:
						{
							optionMap.Put(key, true);
							break;
						}
						case 1:
						{
							optionMap.Put(key, false);
							break;
						}
						default:
						{
							optionMap.Put(key, value);
							break;
						}
					}
				}
				// This check is separate from the option check above, so a name present in both
				// maps would be updated in each.
				if (paragraphMap.ContainsKey(key))
				{
					String value = BA.ObjectToString(dataMap.Get(key)).toLowerCase();
					_writelog(ba, "<< " + key + ": " + value);
					// Paragraphs are switches: only "true" turns one on, and any other stored
					// text, for example "yes" or an empty value, turns it off.
					switch (BA.switchObjectToInt(value, "true"))
					{
						case 0:
						{
							paragraphMap.Put(key, true);
							break;
						}
						default:
						{
							paragraphMap.Put(key, false);
							break;
						}
					}
				}
			}
		}
		// Runs after loading whether or not a file was found. Unlike the save path, this method
		// has no catch block, so a read error propagates to the caller.
		mostCurrent._colortools._initialize(ba);
		return "";
	}

	public static String setOption(BA ba, String option, Object value) throws Exception
	{
		// Stores the value exactly as given, with no type conversion and nothing written to disk.
		// saveSettings must be called to persist it, and a key not yet in the map is added.
		optionMap.Put(option, value);
		return "";
	}

	public static String saveSettings(BA ba) throws Exception
	{
		try
		{
			_writelog(ba, "writing");
			Map dataMap = new Map();
			// All options and then all paragraphs go into one map written as a single file. For a
			// key present in both maps, the paragraph value is put last and wins.
			dataMap.Initialize();
			BA.IterableList optionKeys = optionMap.Keys();
			int optionCount = optionKeys.getSize();
			for (int i = 0; i < optionCount; i++)
			{
				String key = BA.ObjectToString(optionKeys.Get(i));
				Object value = optionMap.Get(key);
				// Each value is logged as text before it is copied into the map to be written.
				_writelog(ba, ">> " + key + ": " + BA.ObjectToString(value));
				dataMap.Put(key, value);
			}
			BA.IterableList paragraphKeys = paragraphMap.Keys();
			int paragraphCount = paragraphKeys.getSize();
			for (int i = 0; i < paragraphCount; i++)
			{
				String key = BA.ObjectToString(paragraphKeys.Get(i));
				Object value = paragraphMap.Get(key);
				_writelog(ba, ">> " + key + ": " + BA.ObjectToString(value));
				dataMap.Put(key, value);
			}
			// File.WriteMap stores the values as text, which is why loadSettings converts "true"
			// and "false" back to Boolean.
			File.WriteMap(starter._datadir, settingsFileName, dataMap);
		}
		catch (Exception e15)
		{
			(ba.processBA == null ? ba : ba.processBA).setLastException(e15);
			// Any failure, including in the write itself, is reported as critical and not
			// rethrown, so callers cannot tell whether the save succeeded.
			mostCurrent._util._handleexception(ba, "ReporterSettings.Write", mostCurrent._util._exception_critical);
		}
		return "";
	}

	public static String _writelog(BA ba, String message) throws Exception
	{
		// Every settings log line gets the SETTINGS prefix. "<<" marks values read from the file
		// and ">>" marks values written.
		mostCurrent._logger._logmessage(ba, "SETTINGS: " + message);
		return "";
	}
}
