/*
 * Holds process-wide values that other modules read as static fields: a set of file and folder
 * names, and integer codes that identify sequencer types. _process_globals fills all of them in
 * one pass. Before it runs, every name is the empty string and every code is 0, so a reader at
 * that point would find every sequencer code equal to _sequencer_p3. The folder path is built from
 * the external storage root and the folder name, so the name must be assigned first. Callers use
 * the class through its static members, and getObject refuses instance access.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.keywords.Common;

public class sharedvar {
    private static sharedvar mostCurrent = new sharedvar();

    /**
     * Name of the folder beneath the external storage root. It stays empty until _process_globals
     * assigns it.
     */
    public static String _foldername = "";
    public static String _folderpath = "";
    public static String _reportfilename = "";
    public static String _settingsfilename = "";
    public static String _backupfilename = "";
    public static String _exportfilename = "";
    public static String _logfilename = "";
    public static String _cachefilename = "";
    public static String _vinfilename = "";
    public static String _archivefilename = "";
    public static String _reportfolder = "";

    // Sequencer type identifiers
    public static int _sequencer_p3 = 0;
    /**
     * Each of these is 0 at declaration and gets its own distinct code only inside
     * _process_globals.
     */
    public static int _sequencer_p2 = 0;
    public static int _sequencer_rx = 0;
    public static int _sequencer_ls = 0;
    public static int _sequencer_g4 = 0;
    public static int _sequencer_g4n = 0;
    public static int _sequencer_fh = 0;
    public static int _sequencer_kia = 0;
    public static int _sequencer_mitsu = 0;
    public static int _sequencer_unknown = 0;
    public static int _sequencer_china = 0;
    public static int _sequencer_kona = 0;
    public static int _sequencer_empty = 0;
    public static int _sequencer_leaf = 0;
    public static int _sequencer_ion = 0;

    /**
     * Always throws, so this method never returns an object for this module.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * This reference and the module references below start as null, and this class never assigns
     * them.
     */
    public Common __c = null;

    public b4a.example.dateutils dateUtilsModule = null;
    public privevel.info.reportviewer.main mainModule = null;
    public privevel.info.reportviewer.reporttools reportToolsModule = null;
    public privevel.info.reportviewer.activitygallery activityGallery = null;
    public privevel.info.reportviewer.starter starterModule = null;
    public privevel.info.reportviewer.initcode initCodeModule = null;
    public privevel.info.reportviewer.carreport carReport = null;
    public privevel.info.reportviewer.changelog changeLog = null;
    public privevel.info.reportviewer.hrsettings hrSettings = null;
    public privevel.info.reportviewer.tripviewer tripViewer = null;
    public privevel.info.reportviewer.about aboutModule = null;
    public privevel.info.reportviewer.bsfcforkw bsfcForKw = null;
    public privevel.info.reportviewer.byteencoder byteEncoder = null;
    public privevel.info.reportviewer.colortools colorTools = null;
    public privevel.info.reportviewer.datacache dataCache = null;
    public privevel.info.reportviewer.db database = null;
    public privevel.info.reportviewer.dbmaintenance dbMaintenance = null;
    public privevel.info.reportviewer.distancefilter distanceFilter = null;
    public privevel.info.reportviewer.filesmanager filesManager = null;
    public privevel.info.reportviewer.fueltrim fuelTrim = null;
    public privevel.info.reportviewer.histogram histogramModule = null;
    public privevel.info.reportviewer.html htmlModule = null;
    public privevel.info.reportviewer.hvreport hvReport = null;
    public privevel.info.reportviewer.kmlexport kmlExport = null;
    public privevel.info.reportviewer.l100forspeed l100ForSpeed = null;
    public privevel.info.reportviewer.logger loggerModule = null;
    public privevel.info.reportviewer.mailutils mailUtils = null;
    public privevel.info.reportviewer.mapchart mapChart = null;
    public privevel.info.reportviewer.mercator mercatorModule = null;
    public privevel.info.reportviewer.polyline polyLine = null;
    public privevel.info.reportviewer.powermap powerMap = null;
    public privevel.info.reportviewer.psdchart psdChart = null;
    public privevel.info.reportviewer.reportersettings reporterSettings = null;
    public privevel.info.reportviewer.reportsettings reportSettings = null;
    public privevel.info.reportviewer.rpmbsfc rpmBsfc = null;
    public privevel.info.reportviewer.rpmscatter rpmScatter = null;
    public privevel.info.reportviewer.rpmtrimign rpmTrimIgn = null;
    public privevel.info.reportviewer.scatterchart scatterChart = null;
    public privevel.info.reportviewer.speedmap speedMap = null;
    public privevel.info.reportviewer.statcollection statCollection = null;
    public privevel.info.reportviewer.stats stats = null;
    public privevel.info.reportviewer.svgchart svgChart = null;
    public privevel.info.reportviewer.units units = null;
    public privevel.info.reportviewer.util util = null;
    public privevel.info.reportviewer.viewmap viewMap = null;
    public privevel.info.reportviewer.viewreport viewReport = null;
    public privevel.info.reportviewer.vintools vinTools = null;
    public privevel.info.reportviewer.wiki wiki = null;
/**
 * Must run before any reader uses these fields, because until then all of them hold their empty or
 * zero defaults. It has no other result.
 */
public static String _process_globals() throws Exception{
// File and folder names are stored encoded and decoded at startup
sharedvar._foldername = main.xorWithAppKey(new byte[]{},674211);
// This line has to come after _foldername is assigned. If the two were swapped, the path would be
// the storage root joined with an empty name.
sharedvar._folderpath = Common.File.Combine(Common.File.getDirRootExternal(),sharedvar._foldername);
// Each file name comes from the same helper with its own argument pair. Each result is stored as a
// bare name and is not joined to _folderpath here.
sharedvar._reportfilename = main.xorWithAppKey(new byte[]{},239176);
sharedvar._settingsfilename = main.xorWithAppKey(new byte[]{},167870);
sharedvar._backupfilename = main.xorWithAppKey(new byte[]{},906901);
sharedvar._exportfilename = main.xorWithAppKey(new byte[]{},552068);
sharedvar._logfilename = main.xorWithAppKey(new byte[]{},916215);
sharedvar._cachefilename = main.xorWithAppKey(new byte[]{},147317);
sharedvar._vinfilename = main.xorWithAppKey(new byte[]{},112707);
sharedvar._archivefilename = main.xorWithAppKey(new byte[]{},471837);
sharedvar._reportfolder = main.xorWithAppKey(new byte[]{},583129);
// The codes run from 0 to 12 in declaration order. For example, _sequencer_kia is 7,
// _sequencer_unknown is 9 and _sequencer_empty is 12.
sharedvar._sequencer_p3 = (int) (0);
sharedvar._sequencer_p2 = (int) (1);
sharedvar._sequencer_rx = (int) (2);
sharedvar._sequencer_ls = (int) (3);
sharedvar._sequencer_g4 = (int) (4);
sharedvar._sequencer_g4n = (int) (5);
sharedvar._sequencer_fh = (int) (6);
sharedvar._sequencer_kia = (int) (7);
sharedvar._sequencer_mitsu = (int) (8);
sharedvar._sequencer_unknown = (int) (9);
sharedvar._sequencer_china = (int) (10);
sharedvar._sequencer_kona = (int) (11);
sharedvar._sequencer_empty = (int) (12);
// No constant takes the value 13, because _sequencer_leaf is 14 and _sequencer_ion is 15. There
// are 15 codes but they are not contiguous. A loop from 0 to 14 would therefore visit 13, which
// matches nothing, and would never reach _sequencer_ion.
sharedvar._sequencer_leaf = (int) (14);
sharedvar._sequencer_ion = (int) (15);
// The empty string returned here carries no data.
return "";
}
}
