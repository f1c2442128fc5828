/*
 * Keeps a table of vehicle properties as parallel arrays, with one slot per model index, and
 * answers questions about whichever slot _m_model selects. Setup runs in a fixed order.
 * _initialize first calls innerInitialize, which runs _class_globals to assign the index and code
 * constants and allocate every per-model array at length _car_last. It then writes each base
 * slot's sequencer, runs _applysequencer over all slots to derive capability flags, overwrites
 * those with explicit per-model tables, and builds the remaining slots with _copymodel plus
 * adjustments. Afterwards callers choose a slot with _setmodel and read it through the _get
 * methods, most of which index the shared arrays with _m_model.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

// Per-model vehicle settings table: copying a model's settings, setting its ICE,
// power and PSD values, and writing status messages to the logger.
/**
 * Holds one table per car property, each with one entry per model, and _m_model picks which entry
 * every getter reads. Every array must be filled and must have an entry at _m_model; otherwise the
 * getters throw.
 *
 * Per-model lookup table. Each _car_* field is a slot index shared by every _m_* array, so one
 * index reads one model's name, sequencer, engine data and feature flags. Every array must be long
 * enough for the largest _car_* value, or an assignment below throws.
 *
 * Per-car capability table kept as parallel arrays, with one slot per car index. _applysequencer
 * writes the same index into every array, so each array must be at least as long as
 * _m_scannersequencer.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to method, shared by all instances. The first instance to initialize fills
     * it through loadHtSubs, and later instances pass the cached map to their BA context, so the
     * reflection scan happens once per class load.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only while ba is still null, so a repeated call keeps the first
     * context, but it runs the globals routine on every call. Because that routine allocates every
     * per-model array, calling this again throws away all tables already written; _initialize
     * calls it as its first step so the arrays exist before any slot is assigned.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.cartype");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", privevel.info.reportviewer.cartype.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Keyword holder whose True and False constants supply every boolean written into the flag tables
  * below.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Model index constants. They read 0 until _class_globals assigns 0 through 76 in declaration
 * order, and each value is a slot number shared by every _m_ array. A new model needs a new
 * constant below _car_last plus entries in each table where it should differ from the zero and
 * false defaults.
 */
public int _car_unknown = 0;
public int _car_prius2 = 0;
public int _car_prius3my12 = 0;
public int _car_aurismy10 = 0;
public int _car_yarismy12 = 0;
public int _car_rav4 = 0;
public int _car_aurismy13 = 0;
public int _car_rx400 = 0;
public int _car_is300 = 0;
public int _car_aurists = 0;
public int _car_rx450my10 = 0;
public int _car_priusplus = 0;
public int _car_prius3my09 = 0;
public int _car_yarismy15 = 0;
public int _car_priusc = 0;
public int _car_prius3plugin = 0;
public int _car_prius4 = 0;
public int _car_chr = 0;
public int _car_rav4awd = 0;
public int _car_ct200 = 0;
public int _car_camrymy07 = 0;
public int _car_mirai = 0;
public int _car_nx300 = 0;
public int _car_nx300awd = 0;
public int _car_aurismy12 = 0;
public int _car_fordhybrid = 0;
public int _car_sienta = 0;
public int _car_priusprime = 0;
public int _car_camrymy14 = 0;
public int _car_highlandermy06 = 0;
public int _car_estima09 = 0;
public int _car_rx450my14 = 0;
public int _car_gs450h = 0;
public int _car_es300h = 0;
public int _car_highlandermy14 = 0;
public int _car_rx450my16 = 0;
public int _car_gs450hmy13 = 0;
public int _car_noahmy14 = 0;
public int _car_crownmy08 = 0;
public int _car_priusvmy17 = 0;
public int _car_ls600 = 0;
public int _car_kianiro = 0;
public int _car_gs300h = 0;
public int _car_outlander = 0;
public int _car_rc300hmy18 = 0;
public int _car_camrysemy18 = 0;
public int _car_hs250h = 0;
public int _car_ioniq = 0;
public int _car_fieldermy12 = 0;
public int _car_generic = 0;
public int _car_levin = 0;
public int _car_prius4_degraded = 0;
public int _car_chr_degraded = 0;
public int _car_ioniqplugin = 0;
public int _car_priusprime_degraded = 0;
public int _car_kona = 0;
public int _car_kianiroplugin = 0;
public int _car_eniro = 0;
public int _car_corolla18my19 = 0;
public int _car_uxawd = 0;
public int _car_rav4my19 = 0;
public int _car_rav4awdmy19 = 0;
public int _car_corolla20my19 = 0;
public int _car_ux = 0;
public int _car_leafmy18 = 0;
public int _car_ion = 0;
public int _car_avalon = 0;
public int _car_camrymy19 = 0;
public int _car_sai = 0;
public int _car_corollasedan = 0;
public int _car_priuseco = 0;
public int _car_konahybrid = 0;
public int _car_ioniqmy20 = 0;
public int _car_chrmy20 = 0;
public int _car_chrmy20li = 0;
public int _car_kianiromy20 = 0;
public int _car_rav4awdmy20 = 0;
/**
 * Slot count. _class_globals sets it to 77, one past the largest index 76, and uses it as the
 * length of every per-model array. A new index equal to or above it makes the first assignment to
 * that slot throw ArrayIndexOutOfBoundsException.
 */
public int _car_last = 0;
/**
 * Shared index into every per-model array below. Changing it switches all getters to another
 * model at once.
 *
 * Index of the current model, used by the setters that take no model argument.
 */
public int _m_model = 0;
/**
 * Display name per slot. Allocation fills it with empty strings, so a slot that is never named or
 * copied reads as an empty string rather than null.
 */
public String[] _m_name = null;
/**
 * Family name per slot. _getfamilyname reads it unless _carreportmodule is set, and _copymodel
 * picks the value from its family argument.
 */
public String[] _m_familyname = null;
/**
 * Sequencer code per slot. _applysequencer turns this value into a full set of capability flags,
 * so changing it without calling _applysequencer afterwards leaves the flags of the previous
 * sequencer in place.
 */
public int[] _m_scannersequencer = null;
public int[] _m_enginedisplacement = null;
public int[] _m_cylinders = null;
public boolean[] _m_nodata = null;
public int[] _m_brakespeed = null;
public int[] _m_numblocks = null;
public int[] _m_batterytemperaturenumberofsensors = null;
public boolean[] _m_iceloaduseful = null;
public boolean[] _m_plugin = null;
public boolean[] _m_extendedbattery = null;
/**
 * Chemistry codes for _m_batterychemistry, 0 and 1. A slot never written keeps the int default 0,
 * which equals _hvchem_nimh.
 */
public int _hvchem_nimh = 0;
public int _hvchem_liion = 0;
public int[] _m_batterychemistry = null;
/**
 * Tank codes for _m_fueltank. An unwritten slot holds 0, the same value as _tank_old.
 */
public int _tank_old = 0;
public int _tank_new = 0;
public int[] _m_fueltank = null;
/**
 * Layout codes for _m_hvtempsensors, 0 to 2. An unwritten slot holds 0, which equals
 * _hvtemp_normal.
 */
public int _hvtemp_normal = 0;
public int _hvtemp_prime = 0;
public int _hvtemp_extended = 0;
public int[] _m_hvtempsensors = null;
/**
 * Per-slot offset read by _gethvinhalingoffset. It is 0 in every base slot; -40 is written only
 * for _car_konahybrid and reaches the slots copied from it.
 */
public int[] _m_hvinhalingoffset = null;
/**
 * Codes for _m_hsitype. An unwritten slot holds 0, which equals _hsi_old.
 */
public int _hsi_old = 0;
public int _hsi_new = 0;
public int[] _m_hsitype = null;
/**
 * One _powerentry object per slot, each created in _class_globals. _setpowerentry and _copymodel
 * write into the fields of these objects and never replace them, so two slots never share an
 * entry.
 */
public privevel.info.reportviewer.cartype._powerentry[] _m_powertable = null;
/**
 * Drive layout codes 0 to 6 for _m_psd. An unwritten slot holds 0, which equals _psd_none.
 */
public int _psd_none = 0;
public int _psd_hsd2 = 0;
public int _psd_hsd3 = 0;
public int _psd_hsd4 = 0;
public int _psd_hsdls1 = 0;
public int _psd_hsdls2 = 0;
public int _psd_hsd5 = 0;
public int[] _m_psd = null;
/**
 * Engine-state codes. _m_enginestates is written only by _seticetype and by _copymodel, never
 * directly from a table.
 */
public int _enginestates_none = 0;
public int _enginestates_toyota = 0;
public int[] _m_enginestates = null;
/**
 * Hybrid system codes. Like the engine-state scheme, _m_hvtype follows from the engine type passed
 * to _seticetype.
 */
public int _hv_toyota = 0;
public int _hv_hyundai = 0;
public int _hv_unknown = 0;
public int[] _m_hvtype = null;
/**
 * Engine type codes 0 to 3. _seticetype maps each code to a hybrid type and an engine-state
 * scheme, and _ice_2ld4s yields the same pair as _ice_toyota.
 */
public int _ice_toyota = 0;
public int _ice_hyundai = 0;
public int _ice_unknown = 0;
public int _ice_2ld4s = 0;
public int[] _m_icetype = null;
public boolean[] _m_maf = null;
public boolean[] _m_roomtempavailable = null;
public boolean[] _m_ambienttempavailable = null;
public boolean[] _m_mgtempavailable = null;
public boolean[] _m_invertertempavailable = null;
/**
 * Per-slot bound written by _applysequencer, either 16 or -1000 depending on the sequencer case. A
 * slot whose sequencer matches no case keeps the array default 0.
 */
public int[] _m_inverterlowerbound = null;
public boolean[] _m_fanavailable = null;
public boolean[] _m_fanstatusavailable = null;
public boolean[] _m_checkavailable = null;
public boolean[] _m_hsiavailable = null;
public boolean[] _m_warmup = null;
public boolean[] _m_acceleratoravailable = null;
public boolean[] _m_mgr = null;
public boolean[] _m_icepoweravailable = null;
public boolean[] _m_odoavailable = null;
public boolean[] _m_mg2poweravailable = null;
public boolean[] _m_brakeavailable = null;
public boolean[] _m_gearboxavailable = null;
/**
 * A single value rather than a per-slot array, so _getmg2factor returns it whichever model is
 * selected. It is set to 1 in _class_globals and again to 1.0 at the end of _initialize.
 */
public double _m_mg2factor = 0;

    /**
     * When true, _getfamilyname returns _familyoverride for every slot instead of the table entry.
     * _class_globals sets it false, and nothing in this class sets it true.
     */
    public boolean _carreportmodule = false;
    /**
     * Text that _getfamilyname returns while _carreportmodule is true. _class_globals assigns it a
     * fixed literal.
     */
    public String _familyoverride = "";
/**
 * Set true by _initialize on one fixed calendar day. Nothing in this class resets it, and
 * _class_globals does not touch it, so it stays true for the life of the instance.
 */
public boolean _santamode = false;

/**
 * Runs from innerInitialize. It assigns the index constants 0 to 77 and the code constants, then
 * allocates every per-model array at length _car_last. Int and boolean arrays start at 0 and
 * false, and those are the values a slot keeps in any table that _initialize never fills for it.
 */
public String _class_globals() throws Exception{
_car_unknown = (int) (0);
_car_prius2 = (int) (1);
_car_prius3my12 = (int) (2);
_car_aurismy10 = (int) (3);
_car_yarismy12 = (int) (4);
_car_rav4 = (int) (5);
_car_aurismy13 = (int) (6);
_car_rx400 = (int) (7);
_car_is300 = (int) (8);
_car_aurists = (int) (9);
_car_rx450my10 = (int) (10);
_car_priusplus = (int) (11);
_car_prius3my09 = (int) (12);
_car_yarismy15 = (int) (13);
_car_priusc = (int) (14);
_car_prius3plugin = (int) (15);
_car_prius4 = (int) (16);
_car_chr = (int) (17);
_car_rav4awd = (int) (18);
_car_ct200 = (int) (19);
_car_camrymy07 = (int) (20);
_car_mirai = (int) (21);
_car_nx300 = (int) (22);
_car_nx300awd = (int) (23);
_car_aurismy12 = (int) (24);
_car_fordhybrid = (int) (25);
_car_sienta = (int) (26);
_car_priusprime = (int) (27);
_car_camrymy14 = (int) (28);
_car_highlandermy06 = (int) (29);
_car_estima09 = (int) (30);
_car_rx450my14 = (int) (31);
_car_gs450h = (int) (32);
_car_es300h = (int) (33);
_car_highlandermy14 = (int) (34);
_car_rx450my16 = (int) (35);
_car_gs450hmy13 = (int) (36);
_car_noahmy14 = (int) (37);
_car_crownmy08 = (int) (38);
_car_priusvmy17 = (int) (39);
_car_ls600 = (int) (40);
_car_kianiro = (int) (41);
_car_gs300h = (int) (42);
_car_outlander = (int) (43);
_car_rc300hmy18 = (int) (44);
_car_camrysemy18 = (int) (45);
_car_hs250h = (int) (46);
_car_ioniq = (int) (47);
_car_fieldermy12 = (int) (48);
_car_generic = (int) (49);
_car_levin = (int) (50);
_car_prius4_degraded = (int) (51);
_car_chr_degraded = (int) (52);
_car_ioniqplugin = (int) (53);
_car_priusprime_degraded = (int) (54);
_car_kona = (int) (55);
_car_kianiroplugin = (int) (56);
_car_eniro = (int) (57);
_car_corolla18my19 = (int) (58);
_car_uxawd = (int) (59);
_car_rav4my19 = (int) (60);
_car_rav4awdmy19 = (int) (61);
_car_corolla20my19 = (int) (62);
_car_ux = (int) (63);
_car_leafmy18 = (int) (64);
_car_ion = (int) (65);
_car_avalon = (int) (66);
_car_camrymy19 = (int) (67);
_car_sai = (int) (68);
_car_corollasedan = (int) (69);
_car_priuseco = (int) (70);
_car_konahybrid = (int) (71);
_car_ioniqmy20 = (int) (72);
_car_chrmy20 = (int) (73);
_car_chrmy20li = (int) (74);
_car_kianiromy20 = (int) (75);
_car_rav4awdmy20 = (int) (76);
_car_last = (int) (77);
// Selects slot 0 until _setmodel is called, so getters answer for _car_unknown by default.
_m_model = _car_unknown;
_m_name = new String[_car_last];
java.util.Arrays.fill(_m_name,"");
_m_familyname = new String[_car_last];
java.util.Arrays.fill(_m_familyname,"");
_m_scannersequencer = new int[_car_last];
_m_enginedisplacement = new int[_car_last];
_m_cylinders = new int[_car_last];
_m_nodata = new boolean[_car_last];
_m_brakespeed = new int[_car_last];
_m_numblocks = new int[_car_last];
_m_batterytemperaturenumberofsensors = new int[_car_last];
_m_iceloaduseful = new boolean[_car_last];
_m_plugin = new boolean[_car_last];
_m_extendedbattery = new boolean[_car_last];
_hvchem_nimh = (int) (0);
_hvchem_liion = (int) (1);
_m_batterychemistry = new int[_car_last];
_tank_old = (int) (0);
_tank_new = (int) (1);
_m_fueltank = new int[_car_last];
_hvtemp_normal = (int) (0);
_hvtemp_prime = (int) (1);
_hvtemp_extended = (int) (2);
_m_hvtempsensors = new int[_car_last];
_m_hvinhalingoffset = new int[_car_last];
_hsi_old = (int) (0);
_hsi_new = (int) (1);
_m_hsitype = new int[_car_last];
_m_powertable = new privevel.info.reportviewer.cartype._powerentry[_car_last];
{
// Each entry is built with the plain constructor rather than Initialize, so IsInitialized stays
// false while ICEPower and BattPower start at 0.
final int d0 = _m_powertable.length;
for (int i0 = 0;i0 < d0;i0++) {
_m_powertable[i0] = new privevel.info.reportviewer.cartype._powerentry();
}
}
_psd_none = (int) (0);
_psd_hsd2 = (int) (1);
_psd_hsd3 = (int) (2);
_psd_hsd4 = (int) (3);
_psd_hsdls1 = (int) (4);
_psd_hsdls2 = (int) (5);
_psd_hsd5 = (int) (6);
_m_psd = new int[_car_last];
_enginestates_none = (int) (0);
_enginestates_toyota = (int) (1);
_m_enginestates = new int[_car_last];
_hv_toyota = (int) (0);
_hv_hyundai = (int) (1);
_hv_unknown = (int) (2);
_m_hvtype = new int[_car_last];
_ice_toyota = (int) (0);
_ice_hyundai = (int) (1);
_ice_unknown = (int) (2);
_ice_2ld4s = (int) (3);
_m_icetype = new int[_car_last];
_m_maf = new boolean[_car_last];
_m_roomtempavailable = new boolean[_car_last];
_m_ambienttempavailable = new boolean[_car_last];
_m_mgtempavailable = new boolean[_car_last];
_m_invertertempavailable = new boolean[_car_last];
_m_inverterlowerbound = new int[_car_last];
_m_fanavailable = new boolean[_car_last];
_m_fanstatusavailable = new boolean[_car_last];
_m_checkavailable = new boolean[_car_last];
_m_hsiavailable = new boolean[_car_last];
_m_warmup = new boolean[_car_last];
_m_acceleratoravailable = new boolean[_car_last];
_m_mgr = new boolean[_car_last];
_m_icepoweravailable = new boolean[_car_last];
_m_odoavailable = new boolean[_car_last];
_m_mg2poweravailable = new boolean[_car_last];
_m_brakeavailable = new boolean[_car_last];
_m_gearboxavailable = new boolean[_car_last];
_m_mg2factor = 1;
// Report mode is switched off on every globals run, including a repeated innerInitialize.
_carreportmodule = __c.False;
_familyoverride = "Cybertruck";
return "";
}
/**
 * None of these module fields is assigned in this class. Calls such as logger._logmessage and
 * sharedvar._sequencer_p2 name the classes directly.
 */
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
public privevel.info.reportviewer.db _priusdb = null;
public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
public privevel.info.reportviewer.distancefilter _distancefilter = null;
public privevel.info.reportviewer.filesmanager _filesmanager = null;
public privevel.info.reportviewer.fueltrim _fueltrim = null;
public privevel.info.reportviewer.histogram _histogram = null;
public privevel.info.reportviewer.html _htmlreport = null;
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
/**
 * Every getter that indexes with _m_model throws NullPointerException before _initialize has
 * allocated the arrays, and ArrayIndexOutOfBoundsException if _setmodel stored a value outside 0
 * to 76. For example, after _setmodel(_car_ls600) this returns 5000.
 */
public int  _getenginedisplacement() throws Exception{
return (_m_enginedisplacement[_m_model]);
}
/**
 * Returns the BattPower half of the entry, which comes from the third argument of _setpowerentry.
 * For example, _car_priusprime was given (72, 68), so the result is 68.
 */
public int  _getpowercalccapacity() throws Exception{
return _m_powertable[_m_model].BattPower;
}
/**
 * Logs the selected slot one property at a time through _writeproperty. Booleans pass through
 * ObjectToString and ints through NumberToString, so a four-cylinder slot produces the line
 * m_Cylinders=4. Family name, fuel tank, temperature sensor layout, inhaling offset and HSI type
 * are not written.
 */
public String  _dumpproperties() throws Exception{
_writeproperty("m_Name",_m_name[_m_model]);
_writeproperty("m_EngineDisplacement",BA.NumberToString(_m_enginedisplacement[_m_model]));
_writeproperty("m_Cylinders",BA.NumberToString(_m_cylinders[_m_model]));
_writeproperty("m_MAF",BA.ObjectToString(_m_maf[_m_model]));
_writeproperty("m_RoomTempAvailable",BA.ObjectToString(_m_roomtempavailable[_m_model]));
_writeproperty("m_AmbientTempAvailable",BA.ObjectToString(_m_ambienttempavailable[_m_model]));
_writeproperty("m_MGTempAvailable",BA.ObjectToString(_m_mgtempavailable[_m_model]));
_writeproperty("m_InverterTempAvailable",BA.ObjectToString(_m_invertertempavailable[_m_model]));
_writeproperty("m_InverterLowerBound",BA.NumberToString(_m_inverterlowerbound[_m_model]));
_writeproperty("m_FanAvailable",BA.ObjectToString(_m_fanavailable[_m_model]));
_writeproperty("m_FanStatusAvailable",BA.ObjectToString(_m_fanstatusavailable[_m_model]));
_writeproperty("m_CheckAvailable",BA.ObjectToString(_m_checkavailable[_m_model]));
_writeproperty("m_HSIAvailable",BA.ObjectToString(_m_hsiavailable[_m_model]));
_writeproperty("m_Warmup",BA.ObjectToString(_m_warmup[_m_model]));
_writeproperty("m_AcceleratorAvailable",BA.ObjectToString(_m_acceleratoravailable[_m_model]));
_writeproperty("m_NoData",BA.ObjectToString(_m_nodata[_m_model]));
_writeproperty("m_MGR",BA.ObjectToString(_m_mgr[_m_model]));
_writeproperty("m_PSD",BA.NumberToString(_m_psd[_m_model]));
_writeproperty("m_BrakeSpeed",BA.NumberToString(_m_brakespeed[_m_model]));
_writeproperty("m_EngineStates",BA.NumberToString(_m_enginestates[_m_model]));
_writeproperty("m_ScannerSequencer",BA.NumberToString(_m_scannersequencer[_m_model]));
_writeproperty("m_numBlocks",BA.NumberToString(_m_numblocks[_m_model]));
_writeproperty("m_BatteryTemperatureNumberOfSensors",BA.NumberToString(_m_batterytemperaturenumberofsensors[_m_model]));
_writeproperty("m_ICEPowerAvailable",BA.ObjectToString(_m_icepoweravailable[_m_model]));
_writeproperty("m_ICELoadUseful",BA.ObjectToString(_m_iceloaduseful[_m_model]));
_writeproperty("m_PlugIn",BA.ObjectToString(_m_plugin[_m_model]));
_writeproperty("m_HVType",BA.NumberToString(_m_hvtype[_m_model]));
_writeproperty("m_ICEType",BA.NumberToString(_m_icetype[_m_model]));
_writeproperty("m_ODOAvailable",BA.ObjectToString(_m_odoavailable[_m_model]));
_writeproperty("m_MG2PowerAvailable",BA.ObjectToString(_m_mg2poweravailable[_m_model]));
_writeproperty("m_BrakeAvailable",BA.ObjectToString(_m_brakeavailable[_m_model]));
_writeproperty("m_GearboxAvailable",BA.ObjectToString(_m_gearboxavailable[_m_model]));
_writeproperty("m_PowerTableICEPower",BA.NumberToString(_m_powertable[_m_model].ICEPower));
_writeproperty("m_PowerTableBattPower",BA.NumberToString(_m_powertable[_m_model].BattPower));
_writeproperty("m_ExtendedBattery",BA.ObjectToString(_m_extendedbattery[_m_model]));
_writeproperty("m_BatteryChemistry",BA.NumberToString(_m_batterychemistry[_m_model]));
return "";
}
/**
 * Joins key and value with "=" and hands the line to the logger with the activity context. Unlike
 * _logstatus it adds no prefix, and it returns an empty string as the other subs here do.
 */
public String  _writeproperty(String _key,String _value) throws Exception{
logger._logmessage(getActivityBA(),_key+"="+_value);
return "";
}
/**
 * Value comes straight from _applysequencer for every slot: no table below overrides
 * _m_acceleratoravailable, and derived slots take it through _copymodel.
 */
public boolean  _getacceleratoravailable() throws Exception{
return _m_acceleratoravailable[_m_model];
}
public boolean  _getambienttempavailable() throws Exception{
return (_m_ambienttempavailable[_m_model]);
}
public int  _getbatterychemistry() throws Exception{
return (_m_batterychemistry[_m_model]);
}
/**
 * Reads the block count, so battery count and block count are the same number. For example,
 * _car_priusprime gives 95 and _car_yarismy12 gives 10.
 */
public int  _getbatterycount() throws Exception{
return (_m_numblocks[_m_model]);
}
/**
 * A count of sensors. This differs from _gethvtempsensors, which returns one of the _hvtemp_
 * layout codes.
 */
public int  _getbatterytemperaturenumberofsensors() throws Exception{
return (_m_batterytemperaturenumberofsensors[_m_model]);
}
public boolean  _getbrakeavailable() throws Exception{
return (_m_brakeavailable[_m_model]);
}
/**
 * Comes from the brake speed table, for example 20 for _car_gs450h and _car_ls600, 15 for
 * _car_prius2, and 0 for _car_kianiro.
 */
public int  _getbrakespeed() throws Exception{
return (_m_brakespeed[_m_model]);
}
public int  _getcylinders() throws Exception{
return (_m_cylinders[_m_model]);
}
public int  _getenginestates() throws Exception{
return (_m_enginestates[_m_model]);
}
public boolean  _getextendedbattery() throws Exception{
return (_m_extendedbattery[_m_model]);
}
public String  _getfamilyname() throws Exception{
// in the report module the family name comes from the override
if (_carreportmodule) { 
return _familyoverride;
 }else {
return _m_familyname[_m_model];
 }
}
/**
 * Returns one of the _tank_ codes. After setup, _tank_new is held by _car_uxawd,
 * _car_corollasedan, _car_corolla18my19 and the slots copied from them.
 */
public int  _getfueltank() throws Exception{
return (_m_fueltank[_m_model]);
}
public boolean  _getgearboxavailable() throws Exception{
return (_m_gearboxavailable[_m_model]);
}
/**
 * _m_hsiavailable starts from the sequencer case and is then forced false for several slots with
 * the _sequencer_p3 sequencer.
 */
public boolean  _gethsiavailable() throws Exception{
return _m_hsiavailable[_m_model];
}
public int  _gethsitype() throws Exception{
return _m_hsitype[_m_model];
}
public boolean  _getcheckavailable() throws Exception{
return _m_checkavailable[_m_model];
}
public boolean  _getfanavailable() throws Exception{
return _m_fanavailable[_m_model];
}
public boolean  _getfanstatusavailable() throws Exception{
return _m_fanstatusavailable[_m_model];
}
/**
 * Returns one of the _hvtemp_ codes, not a count. _car_priusprime holds _hvtemp_prime, and
 * _car_corolla18my19 plus its copies hold _hvtemp_extended.
 */
public int  _gethvtempsensors() throws Exception{
return _m_hvtempsensors[_m_model];
}
/**
 * The value is derived by _seticetype from the engine type, so it changes only when the engine
 * type is set again or the slot is copied.
 */
public int  _gethvtype() throws Exception{
return _m_hvtype[_m_model];
}
public boolean  _geticeloaduseful() throws Exception{
return _m_iceloaduseful[_m_model];
}
/**
 * The value is the second argument of _setpowerentry. _getnoicepower tests this value against
 * zero.
 */
public int  _geticepower() throws Exception{
return _m_powertable[_m_model].ICEPower;
}
public boolean  _geticepoweravailable() throws Exception{
return (_m_icepoweravailable[_m_model]);
}
public int  _geticetype() throws Exception{
return _m_icetype[_m_model];
}
public int  _getinverterlowerbound() throws Exception{
return _m_inverterlowerbound[_m_model];
}
public boolean  _getinvertertempavailable() throws Exception{
return _m_invertertempavailable[_m_model];
}
// true when the power table gives no ICE power for this model
public boolean  _getnoicepower() throws Exception{
boolean _result;
// Worked examples: _car_leafmy18 has entry (0, 160), so the result is true; _car_prius2 has
// ICEPower 57, so the result is false. The unknown slots hold 999 and also give false.
if (_geticepower() == 0) { 
Common _common = __c;
_result = true;
 }else {
Common _common = __c;
_result = false;
 }
return _result;
}
public boolean  _getmafavailable() throws Exception{
return (_m_maf[_m_model]);
}
/**
 * Ignores _m_model, so every slot gets the same factor.
 */
public double  _getmg2factor() throws Exception{
return _m_mg2factor;
}
public boolean  _getmg2poweravailable() throws Exception{
return _m_mg2poweravailable[_m_model];
}
public boolean  _getmgr() throws Exception{
return (_m_mgr[_m_model]);
}
public boolean  _getmgtempavailable() throws Exception{
return (_m_mgtempavailable[_m_model]);
}
/**
 * Returns the index, not the name. _getname turns the index into the display text.
 */
public int  _getmodel() throws Exception{
return _m_model;
}
public String  _getname() throws Exception{
return (_m_name[_m_model]);
}
public boolean  _getnodata() throws Exception{
return (_m_nodata[_m_model]);
}
public boolean  _getodoavailable() throws Exception{
return (_m_odoavailable[_m_model]);
}
public boolean  _getplugin() throws Exception{
return (_m_plugin[_m_model]);
}
public int  _getpsd() throws Exception{
return (_m_psd[_m_model]);
}
public boolean  _getroomtempavailable() throws Exception{
return (_m_roomtempavailable[_m_model]);
}
public int  _getscannersequencer() throws Exception{
return (_m_scannersequencer[_m_model]);
}
public boolean  _getwarmup() throws Exception{
return (_m_warmup[_m_model]);
}
/**
 * For example, the result is -40 for _car_konahybrid, _car_ioniqmy20 and _car_kianiromy20, and 0
 * for every base slot.
 */
public int  _gethvinhalingoffset() throws Exception{
return _m_hvinhalingoffset[_m_model];
}
/**
 * Builds the whole table, and its order matters. Sequencers come first, then _applysequencer runs
 * over every slot, then explicit per-attribute tables overwrite the derived values, then sparse
 * flag overrides follow, and last come the _copymodel calls. Each copy reads a source that has to
 * be finished already, because changes made to the source later do not reach the copy.
 */
public String  _initialize(BA ba) throws Exception {
innerInitialize(ba);
// Names are given only to the 30 base slots. Derived slots get their name as the first argument of
// _copymodel further down.
_m_name[_car_unknown] = "???";
_m_name[_car_prius2] = "Prius 2";
_m_name[_car_prius3my12] = "Prius 3 MY12";
_m_name[_car_aurismy10] = "Auris MY10";
_m_name[_car_yarismy12] = "Yaris MY12";
_m_name[_car_rav4] = "RAV4";
_m_name[_car_aurismy13] = "Auris MY13+";
_m_name[_car_rx400] = "RX400h";
_m_name[_car_is300] = "IS300h";
_m_name[_car_rx450my10] = "RX450h MY10";
_m_name[_car_priusplus] = "Prius+";
_m_name[_car_prius3plugin] = "Prius 3 PHV";
_m_name[_car_prius4] = "Prius 4";
_m_name[_car_camrymy07] = "Camry";
_m_name[_car_mirai] = "Mirai";
_m_name[_car_fordhybrid] = "Ford H";
_m_name[_car_priusprime] = "Prius Prime";
_m_name[_car_gs450h] = "GS450h";
_m_name[_car_es300h] = "ES300h";
_m_name[_car_gs450hmy13] = "GS450h MY13";
_m_name[_car_ls600] = "LS600h";
_m_name[_car_kianiro] = "Niro";
_m_name[_car_outlander] = "Outlander";
_m_name[_car_camrysemy18] = "Camry MY18";
_m_name[_car_kona] = "KONA EV (exp)";
_m_name[_car_generic] = "Unknown";
_m_name[_car_uxawd] = "UX AWD";
_m_name[_car_leafmy18] = "Leaf";
_m_name[_car_ion] = "iOn";
_m_name[_car_corollasedan] = "Corolla Sedan";
_m_familyname[_car_unknown] = "???";
_m_familyname[_car_prius2] = "Prius 2";
_m_familyname[_car_prius3my12] = "Prius 3";
_m_familyname[_car_aurismy10] = "Auris HSD";
_m_familyname[_car_yarismy12] = "Yaris";
_m_familyname[_car_rav4] = "RAV4";
_m_familyname[_car_aurismy13] = "Auris";
_m_familyname[_car_rx400] = "RX400h";
_m_familyname[_car_is300] = "IS300h";
_m_familyname[_car_rx450my10] = "RX450h";
_m_familyname[_car_priusplus] = "Prius+";
_m_familyname[_car_prius3plugin] = "Prius 3 PHV";
_m_familyname[_car_prius4] = "Prius 4";
_m_familyname[_car_camrymy07] = "Camry";
_m_familyname[_car_mirai] = "Mirai";
_m_familyname[_car_fordhybrid] = "Ford H";
_m_familyname[_car_priusprime] = "Prius Prime";
_m_familyname[_car_gs450h] = "GS450h";
_m_familyname[_car_es300h] = "ES300h";
_m_familyname[_car_gs450hmy13] = "GS450h";
_m_familyname[_car_ls600] = "LS600h";
_m_familyname[_car_kianiro] = "Niro";
_m_familyname[_car_outlander] = "Outlander";
// Copies the family from another slot instead of repeating the literal. This works only because
// _car_camrymy07's family is written earlier in this list; moved above that line it would copy an
// empty string.
_m_familyname[_car_camrysemy18] = _m_familyname[_car_camrymy07];
_m_familyname[_car_kona] = "KONA EV (exp)";
_m_familyname[_car_generic] = "Unknown";
_m_familyname[_car_uxawd] = "UX";
_m_familyname[_car_leafmy18] = "Leaf";
_m_familyname[_car_ion] = "iOn";
_m_familyname[_car_corollasedan] = "Corolla (exp)";
// Sequencers are assigned before the defaults loop below. The same order, sequencer first and then
// _applysequencer, is repeated wherever a derived model is given a different sequencer.
_m_scannersequencer[_car_unknown] = sharedvar._sequencer_empty;
_m_scannersequencer[_car_prius2] = sharedvar._sequencer_p2;
_m_scannersequencer[_car_prius3my12] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_aurismy10] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_yarismy12] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_rav4] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_aurismy13] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_rx400] = sharedvar._sequencer_rx;
_m_scannersequencer[_car_is300] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_rx450my10] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_priusplus] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_prius3plugin] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_prius4] = sharedvar._sequencer_g4n;
_m_scannersequencer[_car_camrymy07] = sharedvar._sequencer_rx;
_m_scannersequencer[_car_mirai] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_fordhybrid] = sharedvar._sequencer_fh;
_m_scannersequencer[_car_priusprime] = sharedvar._sequencer_g4n;
_m_scannersequencer[_car_gs450h] = sharedvar._sequencer_rx;
_m_scannersequencer[_car_es300h] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_gs450hmy13] = sharedvar._sequencer_p3;
_m_scannersequencer[_car_ls600] = sharedvar._sequencer_ls;
_m_scannersequencer[_car_kianiro] = sharedvar._sequencer_kia;
_m_scannersequencer[_car_outlander] = sharedvar._sequencer_mitsu;
_m_scannersequencer[_car_camrysemy18] = sharedvar._sequencer_g4n;
_m_scannersequencer[_car_kona] = sharedvar._sequencer_kona;
_m_scannersequencer[_car_generic] = sharedvar._sequencer_unknown;
_m_scannersequencer[_car_uxawd] = sharedvar._sequencer_g4n;
_m_scannersequencer[_car_leafmy18] = sharedvar._sequencer_leaf;
_m_scannersequencer[_car_ion] = sharedvar._sequencer_ion;
_m_scannersequencer[_car_corollasedan] = sharedvar._sequencer_g4n;
// limit is 76 for a length of 77, so the loop covers every slot. Slots that are later copy targets
// still hold sequencer 0 at this point, and whatever the loop writes there is replaced when
// _copymodel overwrites every array for them.
final int limit = _m_scannersequencer.length - 1;
// Runs before the explicit per-attribute tables, so any value written below for a slot replaces
// whatever _applysequencer put there.
for (int i = 0; i <= limit; i++) {
_applysequencer(i);
}
// Start of the per-attribute tables. Each of these tables writes the same 30 base indices, and the
// remaining 47 slots keep defaults until their _copymodel call.
_m_enginedisplacement[_car_unknown] = (int) (0);
_m_enginedisplacement[_car_prius2] = (int) (1500);
_m_enginedisplacement[_car_prius3my12] = (int) (1800);
_m_enginedisplacement[_car_aurismy10] = (int) (1800);
_m_enginedisplacement[_car_yarismy12] = (int) (1500);
_m_enginedisplacement[_car_rav4] = (int) (2500);
_m_enginedisplacement[_car_aurismy13] = (int) (1800);
_m_enginedisplacement[_car_rx400] = (int) (3500);
_m_enginedisplacement[_car_is300] = (int) (2500);
_m_enginedisplacement[_car_rx450my10] = (int) (3500);
_m_enginedisplacement[_car_priusplus] = (int) (1800);
_m_enginedisplacement[_car_prius3plugin] = (int) (1800);
_m_enginedisplacement[_car_prius4] = (int) (1800);
_m_enginedisplacement[_car_camrymy07] = (int) (2500);
_m_enginedisplacement[_car_mirai] = (int) (1800);
_m_enginedisplacement[_car_fordhybrid] = (int) (2000);
_m_enginedisplacement[_car_priusprime] = (int) (1800);
_m_enginedisplacement[_car_gs450h] = (int) (3500);
_m_enginedisplacement[_car_es300h] = (int) (2500);
_m_enginedisplacement[_car_gs450hmy13] = (int) (3500);
_m_enginedisplacement[_car_ls600] = (int) (5000);
_m_enginedisplacement[_car_kianiro] = (int) (1600);
_m_enginedisplacement[_car_outlander] = (int) (2000);
_m_enginedisplacement[_car_camrysemy18] = (int) (2500);
_m_enginedisplacement[_car_kona] = (int) (0);
_m_enginedisplacement[_car_generic] = (int) (1000);
_m_enginedisplacement[_car_uxawd] = (int) (2000);
_m_enginedisplacement[_car_leafmy18] = (int) (0);
_m_enginedisplacement[_car_ion] = (int) (0);
_m_enginedisplacement[_car_corollasedan] = (int) (1800);
_m_cylinders[_car_unknown] = (int) (0);
_m_cylinders[_car_prius2] = (int) (4);
_m_cylinders[_car_prius3my12] = (int) (4);
_m_cylinders[_car_aurismy10] = (int) (4);
_m_cylinders[_car_yarismy12] = (int) (4);
_m_cylinders[_car_rav4] = (int) (4);
_m_cylinders[_car_aurismy13] = (int) (4);
_m_cylinders[_car_rx400] = (int) (6);
_m_cylinders[_car_is300] = (int) (4);
_m_cylinders[_car_rx450my10] = (int) (6);
_m_cylinders[_car_priusplus] = (int) (4);
_m_cylinders[_car_prius3plugin] = (int) (4);
_m_cylinders[_car_prius4] = (int) (4);
_m_cylinders[_car_camrymy07] = (int) (4);
_m_cylinders[_car_mirai] = (int) (4);
_m_cylinders[_car_fordhybrid] = (int) (4);
_m_cylinders[_car_priusprime] = (int) (4);
_m_cylinders[_car_gs450h] = (int) (6);
_m_cylinders[_car_es300h] = (int) (4);
_m_cylinders[_car_gs450hmy13] = (int) (6);
_m_cylinders[_car_ls600] = (int) (8);
_m_cylinders[_car_kianiro] = (int) (4);
_m_cylinders[_car_outlander] = (int) (4);
_m_cylinders[_car_camrysemy18] = (int) (4);
_m_cylinders[_car_kona] = (int) (0);
_m_cylinders[_car_generic] = (int) (4);
_m_cylinders[_car_uxawd] = (int) (4);
_m_cylinders[_car_leafmy18] = (int) (0);
_m_cylinders[_car_ion] = (int) (0);
_m_cylinders[_car_corollasedan] = (int) (4);
_m_nodata[_car_unknown] = __c.False;
_m_nodata[_car_prius2] = __c.False;
_m_nodata[_car_prius3my12] = __c.False;
_m_nodata[_car_aurismy10] = __c.False;
_m_nodata[_car_yarismy12] = __c.True;
_m_nodata[_car_rav4] = __c.True;
_m_nodata[_car_aurismy13] = __c.True;
_m_nodata[_car_rx400] = __c.False;
_m_nodata[_car_is300] = __c.False;
_m_nodata[_car_rx450my10] = __c.False;
_m_nodata[_car_priusplus] = __c.False;
_m_nodata[_car_prius3plugin] = __c.False;
_m_nodata[_car_prius4] = __c.True;
_m_nodata[_car_camrymy07] = __c.False;
_m_nodata[_car_mirai] = __c.False;
_m_nodata[_car_fordhybrid] = __c.False;
_m_nodata[_car_priusprime] = __c.True;
_m_nodata[_car_gs450h] = __c.False;
_m_nodata[_car_es300h] = __c.False;
_m_nodata[_car_gs450hmy13] = __c.False;
_m_nodata[_car_ls600] = __c.True;
_m_nodata[_car_kianiro] = __c.True;
_m_nodata[_car_outlander] = __c.False;
_m_nodata[_car_camrysemy18] = __c.True;
_m_nodata[_car_kona] = __c.True;
_m_nodata[_car_generic] = __c.False;
_m_nodata[_car_uxawd] = __c.True;
_m_nodata[_car_leafmy18] = __c.False;
_m_nodata[_car_ion] = __c.False;
_m_nodata[_car_corollasedan] = __c.True;
_m_brakespeed[_car_unknown] = (int) (0);
_m_brakespeed[_car_prius2] = (int) (15);
_m_brakespeed[_car_prius3my12] = (int) (15);
_m_brakespeed[_car_aurismy10] = (int) (15);
_m_brakespeed[_car_yarismy12] = (int) (15);
_m_brakespeed[_car_rav4] = (int) (15);
_m_brakespeed[_car_aurismy13] = (int) (15);
_m_brakespeed[_car_rx400] = (int) (15);
_m_brakespeed[_car_is300] = (int) (15);
_m_brakespeed[_car_rx450my10] = (int) (15);
_m_brakespeed[_car_priusplus] = (int) (15);
_m_brakespeed[_car_prius3plugin] = (int) (15);
_m_brakespeed[_car_prius4] = (int) (15);
_m_brakespeed[_car_camrymy07] = (int) (15);
_m_brakespeed[_car_mirai] = (int) (15);
_m_brakespeed[_car_fordhybrid] = (int) (15);
_m_brakespeed[_car_priusprime] = (int) (15);
_m_brakespeed[_car_gs450h] = (int) (20);
_m_brakespeed[_car_es300h] = (int) (15);
_m_brakespeed[_car_gs450hmy13] = (int) (15);
_m_brakespeed[_car_ls600] = (int) (20);
_m_brakespeed[_car_kianiro] = (int) (0);
_m_brakespeed[_car_outlander] = (int) (0);
_m_brakespeed[_car_camrysemy18] = (int) (15);
_m_brakespeed[_car_kona] = (int) (0);
_m_brakespeed[_car_generic] = (int) (0);
_m_brakespeed[_car_uxawd] = (int) (15);
_m_brakespeed[_car_leafmy18] = (int) (0);
_m_brakespeed[_car_ion] = (int) (0);
_m_brakespeed[_car_corollasedan] = (int) (15);
_m_numblocks[_car_unknown] = (int) (0);
_m_numblocks[_car_prius2] = (int) (14);
_m_numblocks[_car_prius3my12] = (int) (14);
_m_numblocks[_car_aurismy10] = (int) (14);
_m_numblocks[_car_yarismy12] = (int) (10);
_m_numblocks[_car_rav4] = (int) (17);
_m_numblocks[_car_aurismy13] = (int) (14);
_m_numblocks[_car_rx400] = (int) (15);
_m_numblocks[_car_is300] = (int) (16);
_m_numblocks[_car_rx450my10] = (int) (15);
_m_numblocks[_car_priusplus] = (int) (8);
_m_numblocks[_car_prius3plugin] = (int) (8);
_m_numblocks[_car_prius4] = (int) (14);
_m_numblocks[_car_camrymy07] = (int) (17);
_m_numblocks[_car_mirai] = (int) (17);
_m_numblocks[_car_priusprime] = (int) (95);
_m_numblocks[_car_gs450h] = (int) (20);
_m_numblocks[_car_gs450hmy13] = (int) (20);
_m_numblocks[_car_es300h] = (int) (17);
_m_numblocks[_car_ls600] = (int) (20);
_m_numblocks[_car_kianiro] = (int) (64);
_m_numblocks[_car_outlander] = (int) (0);
_m_numblocks[_car_camrysemy18] = (int) (17);
_m_numblocks[_car_kona] = (int) (96);
_m_numblocks[_car_generic] = (int) (0);
_m_numblocks[_car_uxawd] = (int) (10);
_m_numblocks[_car_leafmy18] = (int) (96);
_m_numblocks[_car_ion] = (int) (96);
_m_numblocks[_car_corollasedan] = (int) (56);
_m_batterytemperaturenumberofsensors[_car_unknown] = (int) (0);
_m_batterytemperaturenumberofsensors[_car_prius2] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_prius3my12] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_aurismy10] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_yarismy12] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_rav4] = (int) (6);
_m_batterytemperaturenumberofsensors[_car_aurismy13] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_rx400] = (int) (8);
_m_batterytemperaturenumberofsensors[_car_is300] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_rx450my10] = (int) (5);
_m_batterytemperaturenumberofsensors[_car_priusplus] = (int) (6);
_m_batterytemperaturenumberofsensors[_car_prius3plugin] = (int) (8);
_m_batterytemperaturenumberofsensors[_car_prius4] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_camrymy07] = (int) (4);
_m_batterytemperaturenumberofsensors[_car_mirai] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_fordhybrid] = (int) (1);
_m_batterytemperaturenumberofsensors[_car_priusprime] = (int) (2);
_m_batterytemperaturenumberofsensors[_car_gs450h] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_gs450hmy13] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_es300h] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_ls600] = (int) (6);
_m_batterytemperaturenumberofsensors[_car_kianiro] = (int) (2);
_m_batterytemperaturenumberofsensors[_car_outlander] = (int) (1);
_m_batterytemperaturenumberofsensors[_car_camrysemy18] = (int) (6);
_m_batterytemperaturenumberofsensors[_car_kona] = (int) (2);
_m_batterytemperaturenumberofsensors[_car_generic] = (int) (0);
_m_batterytemperaturenumberofsensors[_car_uxawd] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_leafmy18] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_ion] = (int) (3);
_m_batterytemperaturenumberofsensors[_car_corollasedan] = (int) (3);
_m_iceloaduseful[_car_unknown] = __c.False;
_m_iceloaduseful[_car_prius2] = __c.False;
_m_iceloaduseful[_car_prius3my12] = __c.False;
_m_iceloaduseful[_car_aurismy10] = __c.False;
_m_iceloaduseful[_car_yarismy12] = __c.False;
_m_iceloaduseful[_car_rav4] = __c.False;
_m_iceloaduseful[_car_aurismy13] = __c.False;
_m_iceloaduseful[_car_rx400] = __c.False;
_m_iceloaduseful[_car_is300] = __c.False;
_m_iceloaduseful[_car_rx450my10] = __c.False;
_m_iceloaduseful[_car_priusplus] = __c.False;
_m_iceloaduseful[_car_prius3plugin] = __c.False;
_m_iceloaduseful[_car_prius4] = __c.False;
_m_iceloaduseful[_car_camrymy07] = __c.False;
_m_iceloaduseful[_car_mirai] = __c.False;
_m_iceloaduseful[_car_fordhybrid] = __c.False;
_m_iceloaduseful[_car_priusprime] = __c.False;
_m_iceloaduseful[_car_gs450h] = __c.False;
_m_iceloaduseful[_car_es300h] = __c.False;
_m_iceloaduseful[_car_gs450hmy13] = __c.False;
_m_iceloaduseful[_car_ls600] = __c.False;
_m_iceloaduseful[_car_kianiro] = __c.True;
_m_iceloaduseful[_car_outlander] = __c.False;
_m_iceloaduseful[_car_camrysemy18] = __c.False;
_m_iceloaduseful[_car_kona] = __c.False;
_m_iceloaduseful[_car_generic] = __c.True;
_m_iceloaduseful[_car_uxawd] = __c.False;
_m_iceloaduseful[_car_leafmy18] = __c.False;
_m_iceloaduseful[_car_ion] = __c.False;
_m_iceloaduseful[_car_corollasedan] = __c.False;
_m_plugin[_car_unknown] = __c.False;
_m_plugin[_car_prius2] = __c.False;
_m_plugin[_car_prius3my12] = __c.False;
_m_plugin[_car_aurismy10] = __c.False;
_m_plugin[_car_yarismy12] = __c.False;
_m_plugin[_car_rav4] = __c.False;
_m_plugin[_car_aurismy13] = __c.False;
_m_plugin[_car_rx400] = __c.False;
_m_plugin[_car_is300] = __c.False;
_m_plugin[_car_rx450my10] = __c.False;
_m_plugin[_car_priusplus] = __c.False;
_m_plugin[_car_prius3plugin] = __c.True;
_m_plugin[_car_prius4] = __c.False;
_m_plugin[_car_camrymy07] = __c.False;
_m_plugin[_car_mirai] = __c.False;
_m_plugin[_car_fordhybrid] = __c.False;
_m_plugin[_car_priusprime] = __c.True;
_m_plugin[_car_gs450h] = __c.False;
_m_plugin[_car_es300h] = __c.False;
_m_plugin[_car_gs450hmy13] = __c.False;
_m_plugin[_car_ls600] = __c.False;
_m_plugin[_car_kianiro] = __c.False;
_m_plugin[_car_outlander] = __c.False;
_m_plugin[_car_camrysemy18] = __c.False;
_m_plugin[_car_kona] = __c.True;
_m_plugin[_car_generic] = __c.False;
_m_plugin[_car_uxawd] = __c.False;
_m_plugin[_car_leafmy18] = __c.True;
_m_plugin[_car_ion] = __c.True;
_m_plugin[_car_corollasedan] = __c.False;
_m_extendedbattery[_car_unknown] = __c.False;
_m_extendedbattery[_car_prius2] = __c.False;
_m_extendedbattery[_car_prius3my12] = __c.False;
_m_extendedbattery[_car_aurismy10] = __c.False;
_m_extendedbattery[_car_yarismy12] = __c.False;
_m_extendedbattery[_car_rav4] = __c.False;
_m_extendedbattery[_car_aurismy13] = __c.False;
_m_extendedbattery[_car_rx400] = __c.False;
_m_extendedbattery[_car_is300] = __c.False;
_m_extendedbattery[_car_rx450my10] = __c.False;
_m_extendedbattery[_car_priusplus] = __c.False;
_m_extendedbattery[_car_prius3plugin] = __c.False;
_m_extendedbattery[_car_prius4] = __c.False;
_m_extendedbattery[_car_camrymy07] = __c.False;
_m_extendedbattery[_car_mirai] = __c.False;
_m_extendedbattery[_car_fordhybrid] = __c.False;
_m_extendedbattery[_car_priusprime] = __c.False;
_m_extendedbattery[_car_gs450h] = __c.True;
_m_extendedbattery[_car_es300h] = __c.False;
_m_extendedbattery[_car_gs450hmy13] = __c.True;
_m_extendedbattery[_car_ls600] = __c.True;
_m_extendedbattery[_car_kianiro] = __c.False;
_m_extendedbattery[_car_outlander] = __c.False;
_m_extendedbattery[_car_camrysemy18] = __c.False;
_m_extendedbattery[_car_kona] = __c.False;
_m_extendedbattery[_car_generic] = __c.False;
_m_extendedbattery[_car_uxawd] = __c.False;
_m_extendedbattery[_car_leafmy18] = __c.False;
_m_extendedbattery[_car_ion] = __c.False;
_m_extendedbattery[_car_corollasedan] = __c.False;
// _hvchem_liion is set here only for _car_priusplus, _car_kianiro and _car_kona. Derived slots
// take chemistry from their source, except _car_corolla18my19, which is set to _hvchem_liion
// later.
_m_batterychemistry[_car_unknown] = _hvchem_nimh;
_m_batterychemistry[_car_prius2] = _hvchem_nimh;
_m_batterychemistry[_car_prius3my12] = _hvchem_nimh;
_m_batterychemistry[_car_aurismy10] = _hvchem_nimh;
_m_batterychemistry[_car_yarismy12] = _hvchem_nimh;
_m_batterychemistry[_car_rav4] = _hvchem_nimh;
_m_batterychemistry[_car_aurismy13] = _hvchem_nimh;
_m_batterychemistry[_car_rx400] = _hvchem_nimh;
_m_batterychemistry[_car_is300] = _hvchem_nimh;
_m_batterychemistry[_car_rx450my10] = _hvchem_nimh;
_m_batterychemistry[_car_priusplus] = _hvchem_liion;
_m_batterychemistry[_car_prius3plugin] = _hvchem_nimh;
_m_batterychemistry[_car_prius4] = _hvchem_nimh;
_m_batterychemistry[_car_camrymy07] = _hvchem_nimh;
_m_batterychemistry[_car_mirai] = _hvchem_nimh;
_m_batterychemistry[_car_fordhybrid] = _hvchem_nimh;
_m_batterychemistry[_car_priusprime] = _hvchem_nimh;
_m_batterychemistry[_car_gs450h] = _hvchem_nimh;
_m_batterychemistry[_car_es300h] = _hvchem_nimh;
_m_batterychemistry[_car_gs450hmy13] = _hvchem_nimh;
_m_batterychemistry[_car_ls600] = _hvchem_nimh;
_m_batterychemistry[_car_kianiro] = _hvchem_liion;
_m_batterychemistry[_car_outlander] = _hvchem_nimh;
_m_batterychemistry[_car_camrysemy18] = _hvchem_nimh;
_m_batterychemistry[_car_kona] = _hvchem_liion;
_m_batterychemistry[_car_generic] = _hvchem_nimh;
_m_batterychemistry[_car_uxawd] = _hvchem_nimh;
_m_batterychemistry[_car_leafmy18] = _hvchem_nimh;
_m_batterychemistry[_car_ion] = _hvchem_nimh;
_m_batterychemistry[_car_corollasedan] = _hvchem_nimh;
_m_fueltank[_car_unknown] = _tank_old;
_m_fueltank[_car_prius2] = _tank_old;
_m_fueltank[_car_prius3my12] = _tank_old;
_m_fueltank[_car_aurismy10] = _tank_old;
_m_fueltank[_car_yarismy12] = _tank_old;
_m_fueltank[_car_rav4] = _tank_old;
_m_fueltank[_car_aurismy13] = _tank_old;
_m_fueltank[_car_rx400] = _tank_old;
_m_fueltank[_car_is300] = _tank_old;
_m_fueltank[_car_rx450my10] = _tank_old;
_m_fueltank[_car_priusplus] = _tank_old;
_m_fueltank[_car_prius3plugin] = _tank_old;
_m_fueltank[_car_prius4] = _tank_old;
_m_fueltank[_car_camrymy07] = _tank_old;
_m_fueltank[_car_mirai] = _tank_old;
_m_fueltank[_car_fordhybrid] = _tank_old;
_m_fueltank[_car_priusprime] = _tank_old;
_m_fueltank[_car_gs450h] = _tank_old;
_m_fueltank[_car_es300h] = _tank_old;
_m_fueltank[_car_gs450hmy13] = _tank_old;
_m_fueltank[_car_ls600] = _tank_old;
_m_fueltank[_car_kianiro] = _tank_old;
_m_fueltank[_car_outlander] = _tank_old;
_m_fueltank[_car_camrysemy18] = _tank_old;
_m_fueltank[_car_kona] = _tank_old;
_m_fueltank[_car_generic] = _tank_old;
_m_fueltank[_car_uxawd] = _tank_new;
_m_fueltank[_car_leafmy18] = _tank_old;
_m_fueltank[_car_ion] = _tank_old;
_m_fueltank[_car_corollasedan] = _tank_new;
_m_hvtempsensors[_car_unknown] = _hvtemp_normal;
_m_hvtempsensors[_car_prius2] = _hvtemp_normal;
_m_hvtempsensors[_car_prius3my12] = _hvtemp_normal;
_m_hvtempsensors[_car_aurismy10] = _hvtemp_normal;
_m_hvtempsensors[_car_yarismy12] = _hvtemp_normal;
_m_hvtempsensors[_car_rav4] = _hvtemp_normal;
_m_hvtempsensors[_car_aurismy13] = _hvtemp_normal;
_m_hvtempsensors[_car_rx400] = _hvtemp_normal;
_m_hvtempsensors[_car_is300] = _hvtemp_normal;
_m_hvtempsensors[_car_rx450my10] = _hvtemp_normal;
_m_hvtempsensors[_car_priusplus] = _hvtemp_normal;
_m_hvtempsensors[_car_prius3plugin] = _hvtemp_normal;
_m_hvtempsensors[_car_prius4] = _hvtemp_normal;
_m_hvtempsensors[_car_camrymy07] = _hvtemp_normal;
_m_hvtempsensors[_car_mirai] = _hvtemp_normal;
_m_hvtempsensors[_car_fordhybrid] = _hvtemp_normal;
_m_hvtempsensors[_car_priusprime] = _hvtemp_prime;
_m_hvtempsensors[_car_gs450h] = _hvtemp_normal;
_m_hvtempsensors[_car_es300h] = _hvtemp_normal;
_m_hvtempsensors[_car_gs450hmy13] = _hvtemp_normal;
_m_hvtempsensors[_car_ls600] = _hvtemp_normal;
_m_hvtempsensors[_car_kianiro] = _hvtemp_normal;
_m_hvtempsensors[_car_outlander] = _hvtemp_normal;
_m_hvtempsensors[_car_camrysemy18] = _hvtemp_normal;
_m_hvtempsensors[_car_kona] = _hvtemp_normal;
_m_hvtempsensors[_car_generic] = _hvtemp_normal;
_m_hvtempsensors[_car_uxawd] = _hvtemp_normal;
_m_hvtempsensors[_car_leafmy18] = _hvtemp_normal;
_m_hvtempsensors[_car_ion] = _hvtemp_normal;
_m_hvtempsensors[_car_corollasedan] = _hvtemp_normal;
_m_hvinhalingoffset[_car_unknown] = (int) (0);
_m_hvinhalingoffset[_car_prius2] = (int) (0);
_m_hvinhalingoffset[_car_prius3my12] = (int) (0);
_m_hvinhalingoffset[_car_aurismy10] = (int) (0);
_m_hvinhalingoffset[_car_yarismy12] = (int) (0);
_m_hvinhalingoffset[_car_rav4] = (int) (0);
_m_hvinhalingoffset[_car_aurismy13] = (int) (0);
_m_hvinhalingoffset[_car_rx400] = (int) (0);
_m_hvinhalingoffset[_car_is300] = (int) (0);
_m_hvinhalingoffset[_car_rx450my10] = (int) (0);
_m_hvinhalingoffset[_car_priusplus] = (int) (0);
_m_hvinhalingoffset[_car_prius3plugin] = (int) (0);
_m_hvinhalingoffset[_car_prius4] = (int) (0);
_m_hvinhalingoffset[_car_camrymy07] = (int) (0);
_m_hvinhalingoffset[_car_mirai] = (int) (0);
_m_hvinhalingoffset[_car_fordhybrid] = (int) (0);
_m_hvinhalingoffset[_car_priusprime] = (int) (0);
_m_hvinhalingoffset[_car_gs450h] = (int) (0);
_m_hvinhalingoffset[_car_es300h] = (int) (0);
_m_hvinhalingoffset[_car_gs450hmy13] = (int) (0);
_m_hvinhalingoffset[_car_ls600] = (int) (0);
_m_hvinhalingoffset[_car_kianiro] = (int) (0);
_m_hvinhalingoffset[_car_outlander] = (int) (0);
_m_hvinhalingoffset[_car_camrysemy18] = (int) (0);
_m_hvinhalingoffset[_car_kona] = (int) (0);
_m_hvinhalingoffset[_car_generic] = (int) (0);
_m_hvinhalingoffset[_car_uxawd] = (int) (0);
_m_hvinhalingoffset[_car_leafmy18] = (int) (0);
_m_hvinhalingoffset[_car_ion] = (int) (0);
_m_hvinhalingoffset[_car_corollasedan] = (int) (0);
_m_hsitype[_car_unknown] = _hsi_old;
_m_hsitype[_car_prius2] = _hsi_old;
_m_hsitype[_car_prius3my12] = _hsi_old;
_m_hsitype[_car_aurismy10] = _hsi_old;
_m_hsitype[_car_yarismy12] = _hsi_old;
_m_hsitype[_car_rav4] = _hsi_old;
_m_hsitype[_car_aurismy13] = _hsi_old;
_m_hsitype[_car_rx400] = _hsi_old;
_m_hsitype[_car_is300] = _hsi_old;
_m_hsitype[_car_rx450my10] = _hsi_old;
_m_hsitype[_car_priusplus] = _hsi_old;
_m_hsitype[_car_prius3plugin] = _hsi_old;
_m_hsitype[_car_prius4] = _hsi_old;
_m_hsitype[_car_camrymy07] = _hsi_old;
_m_hsitype[_car_mirai] = _hsi_old;
_m_hsitype[_car_fordhybrid] = _hsi_old;
_m_hsitype[_car_priusprime] = _hsi_old;
_m_hsitype[_car_gs450h] = _hsi_old;
_m_hsitype[_car_es300h] = _hsi_old;
_m_hsitype[_car_gs450hmy13] = _hsi_old;
_m_hsitype[_car_ls600] = _hsi_old;
_m_hsitype[_car_kianiro] = _hsi_old;
_m_hsitype[_car_outlander] = _hsi_old;
_m_hsitype[_car_camrysemy18] = _hsi_old;
_m_hsitype[_car_kona] = _hsi_old;
_m_hsitype[_car_generic] = _hsi_old;
_m_hsitype[_car_uxawd] = _hsi_new;
_m_hsitype[_car_leafmy18] = _hsi_old;
_m_hsitype[_car_ion] = _hsi_old;
_m_hsitype[_car_corollasedan] = _hsi_new;
// The second argument becomes ICEPower and the third BattPower, each written into the slot's own
// entry object, so these calls do not depend on one another's order. _car_unknown and _car_generic
// both get (999, 99).
_setpowerentry(_car_unknown,(int) (999),(int) (99));
_setpowerentry(_car_prius2,(int) (57),(int) (23));
_setpowerentry(_car_prius3my12,(int) (73),(int) (28));
_setpowerentry(_car_prius3plugin,(int) (73),(int) (40));
_setpowerentry(_car_prius4,(int) (72),(int) (32));
_setpowerentry(_car_priusprime,(int) (72),(int) (68));
_setpowerentry(_car_yarismy12,(int) (55),(int) (19));
_setpowerentry(_car_rav4,(int) (114),(int) (34));
_setpowerentry(_car_aurismy10,(int) (73),(int) (28));
_setpowerentry(_car_aurismy13,(int) (73),(int) (28));
_setpowerentry(_car_rx400,(int) (155),(int) (45));
_setpowerentry(_car_is300,(int) (135),(int) (31));
_setpowerentry(_car_rx450my10,(int) (183),(int) (37));
_setpowerentry(_car_priusplus,(int) (73),(int) (28));
_setpowerentry(_car_camrymy07,(int) (105),(int) (34));
_setpowerentry(_car_mirai,(int) (73),(int) (28));
_setpowerentry(_car_fordhybrid,(int) (120),(int) (40));
_setpowerentry(_car_gs450h,(int) (218),(int) (45));
_setpowerentry(_car_gs450hmy13,(int) (218),(int) (45));
_setpowerentry(_car_es300h,(int) (114),(int) (34));
_setpowerentry(_car_ls600,(int) (294),(int) (45));
_setpowerentry(_car_kianiro,(int) (99),(int) (45));
_setpowerentry(_car_outlander,(int) (89),(int) (70));
_setpowerentry(_car_camrysemy18,(int) (130),(int) (35));
_setpowerentry(_car_kona,(int) (0),(int) (170));
_setpowerentry(_car_generic,(int) (999),(int) (99));
_setpowerentry(_car_uxawd,(int) (110),(int) (35));
_setpowerentry(_car_leafmy18,(int) (0),(int) (160));
_setpowerentry(_car_ion,(int) (0),(int) (47));
_setpowerentry(_car_corollasedan,(int) (72),(int) (32));
// Drive layout per base slot. Note that _car_unknown gets _psd_hsd3 while _car_generic gets
// _psd_none.
_m_psd[_car_unknown] = _psd_hsd3;
_m_psd[_car_prius2] = _psd_hsd2;
_m_psd[_car_prius3my12] = _psd_hsd3;
_m_psd[_car_aurismy10] = _psd_hsd3;
_m_psd[_car_yarismy12] = _psd_hsd3;
_m_psd[_car_rav4] = _psd_hsd3;
_m_psd[_car_aurismy13] = _psd_hsd3;
_m_psd[_car_rx400] = _psd_hsd3;
_m_psd[_car_is300] = _psd_hsd3;
_m_psd[_car_rx450my10] = _psd_hsd3;
_m_psd[_car_priusplus] = _psd_hsd3;
_m_psd[_car_prius3plugin] = _psd_hsd3;
_m_psd[_car_prius4] = _psd_hsd4;
_m_psd[_car_camrymy07] = _psd_hsd3;
_m_psd[_car_mirai] = _psd_none;
_m_psd[_car_fordhybrid] = _psd_hsd3;
_m_psd[_car_priusprime] = _psd_hsd4;
_m_psd[_car_gs450h] = _psd_hsdls1;
_m_psd[_car_es300h] = _psd_hsd3;
_m_psd[_car_gs450hmy13] = _psd_hsdls1;
_m_psd[_car_ls600] = _psd_hsdls1;
_m_psd[_car_kianiro] = _psd_none;
_m_psd[_car_outlander] = _psd_none;
_m_psd[_car_camrysemy18] = _psd_hsd4;
_m_psd[_car_kona] = _psd_none;
_m_psd[_car_generic] = _psd_none;
_m_psd[_car_uxawd] = _psd_hsd5;
_m_psd[_car_leafmy18] = _psd_none;
_m_psd[_car_ion] = _psd_none;
_m_psd[_car_corollasedan] = _psd_hsd5;
// From here on only the listed slots are written. Every other slot keeps the value
// _applysequencer gave it.
_m_roomtempavailable[_car_gs450h] = __c.False;
// Sequencer case 4 set fan status true for this slot; this line turns it off again.
_m_fanstatusavailable[_car_priusprime] = __c.False;
// Case 4 and case 9 leave the check flag false, so these lines turn it on for the slots using
// those sequencers. For _car_gs450h and _car_gs450hmy13 their cases already set it true.
_m_checkavailable[_car_priusprime] = __c.True;
_m_checkavailable[_car_uxawd] = __c.True;
_m_checkavailable[_car_gs450h] = __c.True;
_m_checkavailable[_car_gs450hmy13] = __c.True;
_m_checkavailable[_car_ls600] = __c.True;
// Every slot listed here uses _sequencer_p3, whose case 12 sets the HSI flag true, and each line
// turns it back off.
_m_hsiavailable[_car_prius3my12] = __c.False;
_m_hsiavailable[_car_aurismy10] = __c.False;
_m_hsiavailable[_car_priusplus] = __c.False;
_m_hsiavailable[_car_prius3plugin] = __c.False;
_m_hsiavailable[_car_es300h] = __c.False;
_m_hsiavailable[_car_gs450hmy13] = __c.False;
// Cases 9, 12 and 13 set warmup true, and these lines turn it off for the listed slots that use
// those sequencers.
_m_warmup[_car_is300] = __c.False;
_m_warmup[_car_gs450h] = __c.False;
_m_warmup[_car_es300h] = __c.False;
_m_warmup[_car_gs450hmy13] = __c.False;
_m_warmup[_car_ls600] = __c.False;
// Cases 4, 10, 12 and 13 set mgr true. For example, _car_prius3my12 uses _sequencer_p3, so case 12
// set true and the line below turns it false. _car_unknown gets true here even though its case 1
// wrote false.
_m_mgr[_car_unknown] = __c.True;
_m_mgr[_car_prius3my12] = __c.False;
_m_mgr[_car_aurismy10] = __c.False;
_m_mgr[_car_yarismy12] = __c.False;
_m_mgr[_car_rav4] = __c.False;
_m_mgr[_car_aurismy13] = __c.False;
_m_mgr[_car_is300] = __c.False;
_m_mgr[_car_rx450my10] = __c.False;
_m_mgr[_car_priusplus] = __c.False;
_m_mgr[_car_prius3plugin] = __c.False;
_m_mgr[_car_prius4] = __c.False;
_m_mgr[_car_camrymy07] = __c.False;
_m_mgr[_car_priusprime] = __c.False;
_m_mgr[_car_camrysemy18] = __c.False;
_m_mgr[_car_corollasedan] = __c.False;
// Case 4 wrote maf false for _car_uxawd. The next call then replaces the _ice_toyota written by
// case 4 with _ice_2ld4s, and the hybrid type and engine states stay the same pair because
// _seticetype maps both codes alike.
_m_maf[_car_uxawd] = __c.True;
_seticetype(_car_uxawd,_ice_2ld4s);
// Variants derived from a base model, then adjusted
_copymodel("Prius 3 MY09","same",_car_prius3my09,_car_prius3my12);
// Adjustments always follow their copy, because _copymodel overwrites every array of the target
// and would erase a change made before it.
_m_warmup[_car_prius3my09] = __c.False;
_copymodel("CT200h","",_car_ct200,_car_prius3my12);
// _car_prius3my12 had its HSI flag forced false above, so this turns it back on for the copy only.
_m_hsiavailable[_car_ct200] = __c.True;
_m_odoavailable[_car_ct200] = __c.False;
_copymodel("Auris MY12","same",_car_aurismy12,_car_aurismy10);
_m_hsiavailable[_car_aurismy12] = __c.True;
_m_nodata[_car_aurismy12] = __c.True;
_copymodel("Auris TS","",_car_aurists,_car_aurismy13);
_copymodel("Levin","",_car_levin,_car_aurismy13);
// Only the sequencer value is replaced, and no _applysequencer call follows, so every flag of this
// slot stays as copied from _car_aurismy13.
_m_scannersequencer[_car_levin] = sharedvar._sequencer_china;
_copymodel("Noah MY14","Noah",_car_noahmy14,_car_aurismy13);
_m_nodata[_car_noahmy14] = __c.False;
_copymodel("RX450h MY14","same",_car_rx450my14,_car_rx450my10);
_m_mgr[_car_rx450my14] = __c.True;
// Both later RX450h slots copy _car_rx450my10 rather than each other. _car_rx450my16 therefore
// gets 6 sensors and maf true, and _car_rx450my14 keeps the source's values.
_copymodel("RX450h MY16","same",_car_rx450my16,_car_rx450my10);
_m_mgr[_car_rx450my16] = __c.True;
_m_batterytemperaturenumberofsensors[_car_rx450my16] = (int) (6);
_m_maf[_car_rx450my16] = __c.True;
_copymodel("Highlander MY14","Highlander",_car_highlandermy14,_car_rx450my10);
_m_roomtempavailable[_car_highlandermy14] = __c.False;
_m_batterytemperaturenumberofsensors[_car_highlandermy14] = (int) (6);
_copymodel("Prius V MY17","Prius V",_car_priusvmy17,_car_priusplus);
_m_numblocks[_car_priusvmy17] = (int) (14);
_m_batterytemperaturenumberofsensors[_car_priusvmy17] = (int) (3);
_copymodel("Yaris MY15+","same",_car_yarismy15,_car_yarismy12);
_copymodel("Prius C","",_car_priusc,_car_yarismy12);
_copymodel("Sienta","",_car_sienta,_car_yarismy12);
_m_nodata[_car_sienta] = __c.False;
_copymodel("Fielder MY12","Fielder",_car_fieldermy12,_car_yarismy12);
_copymodel("C-HR","",_car_chr,_car_prius4);
_m_mgr[_car_chr] = __c.False;
// Copy, new sequencer, then _applysequencer: that call rewrites every flag and the engine type
// from case 3, and the three overrides below must come after it or they would be lost.
_copymodel("Prius 4","same",_car_prius4_degraded,_car_prius4);
_m_scannersequencer[_car_prius4_degraded] = sharedvar._sequencer_g4;
_applysequencer(_car_prius4_degraded);
_m_iceloaduseful[_car_prius4_degraded] = __c.False;
_m_psd[_car_prius4_degraded] = _psd_none;
_m_batterytemperaturenumberofsensors[_car_prius4_degraded] = (int) (0);
// Copies the slot adjusted just above, so it inherits _sequencer_g4, _psd_none and 0 sensors. The
// mgr change made to _car_chr does not reach it, although case 3 already wrote mgr false.
_copymodel("C-HR","",_car_chr_degraded,_car_prius4_degraded);
// The name argument is read from the table, so this slot gets whatever name _car_priusprime holds
// at this point.
_copymodel(_m_name[_car_priusprime],"same",_car_priusprime_degraded,_car_priusprime);
_m_scannersequencer[_car_priusprime_degraded] = sharedvar._sequencer_g4;
_applysequencer(_car_priusprime_degraded);
_m_iceloaduseful[_car_priusprime_degraded] = __c.False;
_m_psd[_car_priusprime_degraded] = _psd_none;
_m_batterytemperaturenumberofsensors[_car_priusprime_degraded] = (int) (0);
// The copy includes _ice_2ld4s and maf true from _car_uxawd, so only mgr differs here.
_copymodel("UX","same",_car_ux,_car_uxawd);
_m_mgr[_car_ux] = __c.False;
// Chain: _car_corolla20my19 is copied from _car_uxawd and loses mgr, then _car_chrmy20 is copied
// from it afterwards and therefore also has mgr false.
_copymodel("Corolla 2.0","Corolla (exp)",_car_corolla20my19,_car_uxawd);
_m_mgr[_car_corolla20my19] = __c.False;
_copymodel("C-HR 2.0 MY20","C-HR (exp)",_car_chrmy20,_car_corolla20my19);
// The three adjustments below come before the next copies, so _car_rav4awdmy20 and _car_rav4my19
// both inherit 2500, power (131, 35) and 11 blocks. _car_camrymy19 then inherits _car_rav4my19's
// mgr false.
_copymodel("RAV4 AWD MY19","RAV4 (exp)",_car_rav4awdmy19,_car_uxawd);
_m_enginedisplacement[_car_rav4awdmy19] = (int) (2500);
_setpowerentry(_car_rav4awdmy19,(int) (131),(int) (35));
_m_numblocks[_car_rav4awdmy19] = (int) (11);
_copymodel("RAV4 AWD MY20","RAV4 (exp)",_car_rav4awdmy20,_car_rav4awdmy19);
_copymodel("RAV4 MY19","RAV4 (exp)",_car_rav4my19,_car_rav4awdmy19);
_m_mgr[_car_rav4my19] = __c.False;
_copymodel("Camry MY19","Camry (exp)",_car_camrymy19,_car_rav4my19);
// Rebased from a _sequencer_p3 slot to _sequencer_g4n, so the flags come from case 4 before the
// overrides below. _car_priuseco and _car_chrmy20li are copied only after all of these, so they
// inherit the Li-ion chemistry, the new tank and the extended temperature layout.
_copymodel("Corolla 1.8","Corolla (exp)",_car_corolla18my19,_car_aurismy13);
_m_scannersequencer[_car_corolla18my19] = sharedvar._sequencer_g4n;
_applysequencer(_car_corolla18my19);
_m_numblocks[_car_corolla18my19] = (int) (56);
_m_fanavailable[_car_corolla18my19] = __c.False;
_m_mgr[_car_corolla18my19] = __c.False;
_m_checkavailable[_car_corolla18my19] = __c.True;
_m_batterychemistry[_car_corolla18my19] = _hvchem_liion;
_m_fueltank[_car_corolla18my19] = _tank_new;
_m_hvtempsensors[_car_corolla18my19] = _hvtemp_extended;
_m_hsitype[_car_corolla18my19] = _hsi_new;
_copymodel("Prius ECO","Prius ECO (exp)",_car_priuseco,_car_corolla18my19);
_copymodel("C-HR 1.8 MY20","C-HR (exp)",_car_chrmy20li,_car_corolla18my19);
_copymodel("Highlander MY06","Highlander",_car_highlandermy06,_car_rx400);
// _car_rav4awd gets mgr true after its copy, so _car_nx300awd, copied from it further down, also
// has mgr true while _car_nx300 keeps _car_rav4's false.
_copymodel("RAV4 AWD","",_car_rav4awd,_car_rav4);
_m_mgr[_car_rav4awd] = __c.True;
// The family argument is read from the table. Since it is neither "same" nor empty, _copymodel
// stores it as given.
_copymodel("Camry MY14",_m_familyname[_car_camrymy07],_car_camrymy14,_car_rav4);
_m_roomtempavailable[_car_camrymy14] = __c.False;
_m_nodata[_car_camrymy14] = __c.False;
_m_batterytemperaturenumberofsensors[_car_camrymy14] = (int) (3);
_copymodel("NX300h","",_car_nx300,_car_rav4);
_copymodel("NX300h AWD","",_car_nx300awd,_car_rav4awd);
// Copied from _car_camrymy07, which uses _sequencer_rx. Case 13 left room temperature false, and
// this slot turns it on.
_copymodel("Estima","",_car_estima09,_car_camrymy07);
_m_roomtempavailable[_car_estima09] = __c.True;
_m_warmup[_car_estima09] = __c.False;
_m_numblocks[_car_estima09] = (int) (15);
_m_batterytemperaturenumberofsensors[_car_estima09] = (int) (6);
_copymodel("HS250h","",_car_hs250h,_car_camrymy07);
_m_warmup[_car_hs250h] = __c.False;
_copymodel("Sai","",_car_sai,_car_hs250h);
_copymodel("Ioniq","",_car_ioniq,_car_kianiro);
_copymodel("Ioniq Plugin","",_car_ioniqplugin,_car_kianiro);
_m_numblocks[_car_ioniqplugin] = (int) (96);
_copymodel("Niro Plugin","",_car_kianiroplugin,_car_kianiro);
_m_numblocks[_car_kianiroplugin] = (int) (96);
// The two settings below come before the next two copies, so _car_ioniqmy20 and _car_kianiromy20
// also get the extended battery and the -40 offset.
_copymodel("Kona Hybrid","Kona (Exp)",_car_konahybrid,_car_kianiro);
_m_extendedbattery[_car_konahybrid] = __c.True;
_m_hvinhalingoffset[_car_konahybrid] = (int) (-40);
_copymodel("Ioniq MY20","Ioniq (exp)",_car_ioniqmy20,_car_konahybrid);
_copymodel("Niro MY20","Niro (exp)",_car_kianiromy20,_car_konahybrid);
_copymodel("e-Niro","",_car_eniro,_car_kona);
// These three copies of _car_is300 differ from it only by nodata, set true on each.
_copymodel("GS300h","",_car_gs300h,_car_is300);
_m_nodata[_car_gs300h] = __c.True;
_copymodel("RC300h MY18","",_car_rc300hmy18,_car_is300);
_m_nodata[_car_rc300hmy18] = __c.True;
_copymodel("Avalon","",_car_avalon,_car_is300);
_m_nodata[_car_avalon] = __c.True;
// The source _car_gs450h had warmup forced off above. This copy turns warmup back on and also
// turns off both fan flags that case 13 had set.
_copymodel("Crown MY08","Crown",_car_crownmy08,_car_gs450h);
_m_fanavailable[_car_crownmy08] = __c.False;
_m_fanstatusavailable[_car_crownmy08] = __c.False;
_m_warmup[_car_crownmy08] = __c.True;
_m_mg2factor = 1.0;
// Christmas Day (25 December) switches on the seasonal mode
long now = DateTime.getNow();
// Reads the clock once, so month and day come from the same instant. The mode is only ever
// switched on here.
int dayOfMonth = DateTime.GetDayOfMonth(now);
if (DateTime.GetMonth(now) == 12 && dayOfMonth == 25) {
_santamode = __c.True;
}
return "";
}
// Sets the engine type and the available data flags of the car at the given index from its scanner sequencer.
public String  _applysequencer(int _index) throws Exception{
// The result is always an empty string, and the work is done only through the table writes.
String _res = "";
_res = "";
// switchObjectToInt returns the position of the first argument equal to the slot's sequencer, or
// -1 when none matches. So case 0 is _sequencer_china, 1 empty, 2 fh, 3 g4, 4 g4n, 5 kia, 6 kona,
// 7 leaf, 8 ion, 9 ls, 10 mitsu, 11 p2, 12 p3, 13 rx and 14 unknown. If two constants share a
// value, the earlier one wins.
switch (BA.switchObjectToInt(_m_scannersequencer[_index],_sharedvar._sequencer_china,_sharedvar._sequencer_empty,_sharedvar._sequencer_fh,_sharedvar._sequencer_g4,_sharedvar._sequencer_g4n,_sharedvar._sequencer_kia,_sharedvar._sequencer_kona,_sharedvar._sequencer_leaf,_sharedvar._sequencer_ion,_sharedvar._sequencer_ls,_sharedvar._sequencer_mitsu,_sharedvar._sequencer_p2,_sharedvar._sequencer_p3,_sharedvar._sequencer_rx,_sharedvar._sequencer_unknown)) {
// Each case writes the engine type through _seticetype and then the same eighteen capability
// values, so nothing from the slot's earlier sequencer survives a matched case.
case 0: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.True;
_m_warmup[_index] = __c.True;
_m_acceleratoravailable[_index] = __c.False;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.False;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 1 is used by _car_unknown. The later tables still override its mgr flag to true.
case 1: {
_seticetype(_index,_ice_unknown);
_m_maf[_index] = __c.True;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.False;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.False;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 2 is used by _car_fordhybrid.
case 2: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.True;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.False;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 3 is reached by the degraded slots after their sequencer is switched. Besides maf, it turns
// on only the accelerator flag.
case 3: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.True;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.False;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 4 is used by _car_prius4, _car_priusprime, _car_camrysemy18, _car_uxawd and
// _car_corollasedan, and later by _car_corolla18my19. It writes an inverter lower bound of 16.
case 4: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (16);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.True;
_m_warmup[_index] = __c.True;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.True;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.True;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.True;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 5 is the only case that gives _ice_hyundai and the only one that turns the gearbox flag on.
// _car_kianiro and its copies use it.
case 5: {
_seticetype(_index,_ice_hyundai);
_m_maf[_index] = __c.True;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.True;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.False;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.True;
 break;}
case 6: {
_seticetype(_index,_ice_unknown);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.True;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.False;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.True;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 7 is used by _car_leafmy18.
case 7: {
_seticetype(_index,_ice_unknown);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.True;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 8, used by _car_ion, sets every capability flag false.
case 8: {
_seticetype(_index,_ice_unknown);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.False;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.False;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 9 is used by _car_ls600.
case 9: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (16);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.True;
_m_warmup[_index] = __c.True;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.True;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 10 is used by _car_outlander.
case 10: {
_seticetype(_index,_ice_unknown);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.False;
_m_mgr[_index] = __c.True;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.True;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 11 is used by _car_prius2.
case 11: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (16);
_m_fanavailable[_index] = __c.True;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.True;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.True;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.True;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 12 turns every flag except maf and gearbox on, and many base slots start from it before the
// overrides in _initialize.
case 12: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (16);
_m_fanavailable[_index] = __c.True;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.True;
_m_hsiavailable[_index] = __c.True;
_m_warmup[_index] = __c.True;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.True;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.True;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.True;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 13 is used by _car_rx400, _car_camrymy07 and _car_gs450h.
case 13: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.True;
_m_invertertempavailable[_index] = __c.True;
_m_inverterlowerbound[_index] = (int) (16);
_m_fanavailable[_index] = __c.True;
_m_fanstatusavailable[_index] = __c.True;
_m_checkavailable[_index] = __c.True;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.True;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.True;
_m_icepoweravailable[_index] = __c.True;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.True;
_m_brakeavailable[_index] = __c.True;
_m_gearboxavailable[_index] = __c.False;
 break;}
// Case 14 is used by _car_generic.
case 14: {
_seticetype(_index,_ice_unknown);
_m_maf[_index] = __c.True;
_m_roomtempavailable[_index] = __c.False;
_m_ambienttempavailable[_index] = __c.True;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
_m_inverterlowerbound[_index] = (int) (-1000);
_m_fanavailable[_index] = __c.False;
_m_fanstatusavailable[_index] = __c.False;
_m_checkavailable[_index] = __c.False;
_m_hsiavailable[_index] = __c.False;
_m_warmup[_index] = __c.False;
_m_acceleratoravailable[_index] = __c.True;
_m_mgr[_index] = __c.False;
_m_icepoweravailable[_index] = __c.False;
_m_odoavailable[_index] = __c.False;
_m_mg2poweravailable[_index] = __c.False;
_m_brakeavailable[_index] = __c.False;
_m_gearboxavailable[_index] = __c.False;
 break;}
default: {
// No table is written here, so the slot keeps whatever it held before, which is the zero and false
// defaults for a fresh slot.
_logstatus("unknown sequencer");
 break;
}
}
;
return _res;
}
/**
 * Makes the target a full copy of the source, covering every per-model array including sequencer,
 * engine type, hybrid type and engine states, so no _applysequencer call is needed afterwards. The
 * power entry is copied field by field into the target's own object. The source has to be finished
 * first, because later edits to either slot do not reach the other.
 */
public String _copymodel(String _name,String _familyname,int _target,int _source) throws Exception{
_m_name[_target] = _name;
// "same" keeps the source's family name, an empty one uses the model's own name
switch (BA.switchObjectToInt(_familyname,"same","")) {
case 0: {
_m_familyname[_target] = _m_familyname[_source];
 break; }
case 1: {
_m_familyname[_target] = _name;
 break; }
// Any other text is stored as given, for example the literal passed for _car_noahmy14.
default: {
_m_familyname[_target] = _familyname;
 break; }
}
;
_m_enginedisplacement[_target] = _m_enginedisplacement[_source];
_m_cylinders[_target] = _m_cylinders[_source];
_m_maf[_target] = _m_maf[_source];
_m_roomtempavailable[_target] = _m_roomtempavailable[_source];
_m_ambienttempavailable[_target] = _m_ambienttempavailable[_source];
_m_mgtempavailable[_target] = _m_mgtempavailable[_source];
_m_invertertempavailable[_target] = _m_invertertempavailable[_source];
_m_inverterlowerbound[_target] = _m_inverterlowerbound[_source];
_m_fanavailable[_target] = _m_fanavailable[_source];
_m_fanstatusavailable[_target] = _m_fanstatusavailable[_source];
_m_checkavailable[_target] = _m_checkavailable[_source];
_m_hsiavailable[_target] = _m_hsiavailable[_source];
_m_warmup[_target] = _m_warmup[_source];
_m_acceleratoravailable[_target] = _m_acceleratoravailable[_source];
_m_nodata[_target] = _m_nodata[_source];
_m_mgr[_target] = _m_mgr[_source];
_m_psd[_target] = _m_psd[_source];
_m_brakespeed[_target] = _m_brakespeed[_source];
_m_enginestates[_target] = _m_enginestates[_source];
// The sequencer is copied together with the flags it produced, so the two stay consistent unless a
// caller changes one of them afterwards.
_m_scannersequencer[_target] = _m_scannersequencer[_source];
_m_numblocks[_target] = _m_numblocks[_source];
_m_batterytemperaturenumberofsensors[_target] = _m_batterytemperaturenumberofsensors[_source];
_m_icepoweravailable[_target] = _m_icepoweravailable[_source];
_m_iceloaduseful[_target] = _m_iceloaduseful[_source];
_m_plugin[_target] = _m_plugin[_source];
_m_extendedbattery[_target] = _m_extendedbattery[_source];
_m_batterychemistry[_target] = _m_batterychemistry[_source];
_m_fueltank[_target] = _m_fueltank[_source];
_m_hvtempsensors[_target] = _m_hvtempsensors[_source];
_m_hvinhalingoffset[_target] = _m_hvinhalingoffset[_source];
_m_hsitype[_target] = _m_hsitype[_source];
_m_hvtype[_target] = _m_hvtype[_source];
_m_icetype[_target] = _m_icetype[_source];
_m_odoavailable[_target] = _m_odoavailable[_source];
_m_mg2poweravailable[_target] = _m_mg2poweravailable[_source];
_m_brakeavailable[_target] = _m_brakeavailable[_source];
_m_gearboxavailable[_target] = _m_gearboxavailable[_source];
_m_powertable[_target].ICEPower = _m_powertable[_source].ICEPower;
_m_powertable[_target].BattPower = _m_powertable[_source].BattPower;
return "";
}
/**
 * Writes only the selected slot. Slots copied from it earlier keep their own value.
 */
public String  _seticepoweravailable(boolean _value) throws Exception{
_m_icepoweravailable[_m_model] = _value;
return "";
}
/**
 * No range check is made; valid values are 0 to 76, and every later getter indexes the arrays with
 * this value.
 */
public String  _setmodel(int _value) throws Exception{
_m_model = _value;
return "";
}
/**
 * Writes both fields of the slot's existing entry. For example, _setpowerentry(_car_rav4awdmy19,
 * 131, 35) replaces the (110, 35) that the slot copied from _car_uxawd.
 */
public String  _setpowerentry(int _model,int _iceflag,int _battflag) throws Exception{
_m_powertable[_model].ICEPower = _iceflag;
_m_powertable[_model].BattPower = _battflag;
return "";
}
public String  _seticetype(int _model,int _value) throws Exception{
// The engine type is stored even when the value matches none of the four codes; in that case the
// hybrid type and engine states keep their previous values.
_m_icetype[_model] = _value;
// the engine type also decides the hybrid system type and the engine-state scheme
switch (BA.switchObjectToInt(_value,_ice_toyota,_ice_hyundai,_ice_unknown,_ice_2ld4s)) {
case 0: {
_m_hvtype[_model] = _hv_toyota;
_m_enginestates[_model] = _enginestates_toyota;
 break; }
case 1: {
_m_hvtype[_model] = _hv_hyundai;
_m_enginestates[_model] = _enginestates_none;
 break; }
case 2: {
_m_hvtype[_model] = _hv_unknown;
_m_enginestates[_model] = _enginestates_none;
 break; }
case 3: {
_m_hvtype[_model] = _hv_toyota;
_m_enginestates[_model] = _enginestates_toyota;
 break; }
}
;
return "";
}
/**
 * Changes only the selected slot. Slots copied from it earlier keep their own layout code.
 */
public String  _setpsd(int _value) throws Exception{
_m_psd[_m_model] = _value;
return "";
}
/**
 * Adds a "CARTYPE: " prefix, which sets these lines apart from the bare key=value lines of
 * _writeproperty. The default branch of _applysequencer reports through it.
 */
public String  _logstatus(String _status) throws Exception{
logger._logmessage(getActivityBA(),"CARTYPE: "+_status);
return "";
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Power figures for one slot: ICEPower from the second argument of _setpowerentry and BattPower
 * from the third.
 */
public static class _powerentry{
public boolean IsInitialized;
public int ICEPower;
public int BattPower;
/**
 * The table entries are built with the constructor instead, so their IsInitialized stays false
 * even though both power fields also start at 0.
 */
public void Initialize() {
IsInitialized = true;
ICEPower = 0;
BattPower = 0;
}
@Override
		public String toString() {
			// Formats the entry through the runtime's generic type formatter.
			return BA.TypeToString(this, false);
		}}
}
