package privevel.info.reportviewer;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class hvreport {
	/**
	 * One instance is created when the class loads. The module references below belong to it,
	 * unlike the static plot values.
	 */
	private static hvreport mostCurrent = new hvreport();
	public static hv hvMonitor = null;
	public static byte _plot_delta = (byte)0;
	public static byte _plot_min = (byte)0;
	public static byte _plot_max = (byte)0;
	public static byte _plot_avg = (byte)0;
	/**
	 * The scale, offset and range values start at 0 and are static, so every caller shares one
	 * set.
	 */
	public static double plotScaleX = 0;
	public static double plotScaleY = 0;
	public static double plotOffsetX = 0;
	public static double plotOffsetY = 0;
	public static double plotRange = 0;
	/**
	 * Every reference here starts as null.
	 */
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public reporttools _reporttools = null;
	public activitygallery _activitygallery = null;
	public starter _starter = null;
	public initcode _initcode = null;
	public carreport _carreport = null;
	public changelog _changelog = null;
	public hrsettings _hrsettings = null;
	public tripviewer _tripviewer = null;
	public about _about = null;
	public bsfcforkw _bsfcforkw = null;
	public byteencoder _byteencoder = null;
	public colortools _colortools = null;
	public datacache _datacache = null;
	public db _database = null;
	public dbmaintenance _dbmaintenance = null;
	public distancefilter _distancefilter = null;
	public filesmanager _filesmanager = null;
	public fueltrim _fueltrim = null;
	public histogram _histogram = null;
	public html _htmlreport = null;
	public kmlexport _kmlexport = null;
	public l100forspeed _l100forspeed = null;
	public logger _logger = null;
	public mailutils _mailutils = null;
	public mapchart _mapchart = null;
	public mercator _mercator = null;
	public polyline _polyline = null;
	public powermap _powermap = null;
	public psdchart _psdchart = null;
	public reportersettings _reportersettings = null;
	public reportsettings _reportsettings = null;
	public rpmbsfc _rpmbsfc = null;
	public rpmscatter _rpmscatter = null;
	public rpmtrimign _rpmtrimign = null;
	public scatterchart _scatterchart = null;
	public sharedvar _sharedvar = null;
	public speedmap _speedmap = null;
	public statcollection _statcollection = null;
	public stats _stats = null;
	public svgchart _svgchart = null;
	public units _units = null;
	public util _util = null;
	public viewmap _viewmap = null;
	public viewreport _viewreport = null;
	public vintools _vintools = null;
	public wiki _wiki = null;

	/**
	 * Always throws a RuntimeException, so this class never hands out an instance. Callers reach
	 * its state through the static fields instead.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
}
