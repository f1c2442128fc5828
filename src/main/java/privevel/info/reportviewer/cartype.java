package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created once per instance; later calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.cartype");
            // htSubs is static, so the sub lookup table is loaded for the first instance only and
            // shared by all later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Globals are set up through the class_globals sub, by reflection in shell mode and
        // through raiseEvent2 otherwise. Until that runs, the ids and tables keep their field
        // defaults: every id is 0 and every array is null.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", privevel.info.reportviewer.cartype.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Model ids. _class_globals assigns each a distinct value from 0 to 76. The values are table
 * indices, so changing one shifts every per-model table.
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
public int _car_last = 0;
public int _m_model = 0;
public String[] _m_name = null;
public String[] _m_familyname = null;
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
public int _hvchem_nimh = 0;
public int _hvchem_liion = 0;
public int[] _m_batterychemistry = null;
public int _tank_old = 0;
public int _tank_new = 0;
public int[] _m_fueltank = null;
public int _hvtemp_normal = 0;
public int _hvtemp_prime = 0;
public int _hvtemp_extended = 0;
public int[] _m_hvtempsensors = null;
public int[] _m_hvinhalingoffset = null;
public int _hsi_old = 0;
public int _hsi_new = 0;
public int[] _m_hsitype = null;
public privevel.info.reportviewer.cartype._powerentry[] _m_powertable = null;
public int _psd_none = 0;
public int _psd_hsd2 = 0;
public int _psd_hsd3 = 0;
public int _psd_hsd4 = 0;
public int _psd_hsdls1 = 0;
public int _psd_hsdls2 = 0;
public int _psd_hsd5 = 0;
public int[] _m_psd = null;
public int _enginestates_none = 0;
public int _enginestates_toyota = 0;
public int[] _m_enginestates = null;
public int _hv_toyota = 0;
public int _hv_hyundai = 0;
public int _hv_unknown = 0;
public int[] _m_hvtype = null;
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
public double _m_mg2factor = 0;

public boolean familyOverride = false;
public String defaultCarName = "";

/**
 * Assigns all ids and codes and allocates every table. It must run before any table is read.
 * Running it again replaces the tables with fresh defaults and discards any per-model values set
 * earlier.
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
// One past the highest model id (76). It is the length of every per-model table below, so each id
// from 0 to 76 indexes all of them. A new model needs its own id and a larger _car_last, or
// reading that model's table entries throws ArrayIndexOutOfBoundsException.
_car_last = (int) (77);
// The current model starts as unknown (0), which is a valid index into every table.
_m_model = _car_unknown;
// Every per-model table is indexed by a _car_* id, and slot 0 belongs to _car_unknown.
_m_name = new String[_car_last];
// Filled with "" so that a model given no name reads as an empty string rather than null.
// _m_familyname is handled the same way.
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
// The code tables below are stored per model in int arrays. Java zero-fills those arrays, so a
// model that is never assigned reads as the code numbered 0. That means NiMH, old tank, normal HV
// temperature, old HSI, no PSD, no engine states, and Toyota HV and ICE types. Keep 0 as the
// fallback value when renumbering.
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
// A new object array holds only null slots. The loop below fills every slot with a fresh entry, so
// _m_powertable[id].ICEPower can be read for any model without a null check. These entries come
// from the constructor, not Initialize, so IsInitialized stays false until Initialize is called.
_m_powertable = new privevel.info.reportviewer.cartype._powerentry[_car_last];
{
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
// Boolean tables start all false, so any sensor or feature not set for a model reads as
// unavailable.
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
// Starts at 1 rather than the field default of 0.
_m_mg2factor = 1;
familyOverride = __c.False;
// Overrides the "" given in the field declaration once globals are set up.
defaultCarName = "Cybertruck";
return "";
}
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
public int  _getenginedisplacement() throws Exception{
return (_m_enginedisplacement[_m_model]);
}
/**
 * Same value that _dumpproperties writes as m_PowerTableBattPower.
 */
public int  _getpowercalccapacity() throws Exception{
return _m_powertable[_m_model].BattPower;
}
/**
 * Per-model power pair held in _m_powertable. Both values are ints and start at 0.
 */
public static class _powerentry{
public boolean IsInitialized;
public int ICEPower;
public int BattPower;
/**
 * Marks the entry as set up and resets both powers to 0.
 */
public void Initialize() {
IsInitialized = true;
ICEPower = 0;
BattPower = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
