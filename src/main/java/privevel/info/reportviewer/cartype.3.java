package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Per-model lookup table. Each _car_* field is a slot index shared by every _m_* array, so one
 * index reads one model's name, sequencer, engine data and feature flags. Every array must be long
 * enough for the largest _car_* value, or an assignment below throws.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public anywheresoftware.b4a.keywords.Common __c = null;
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
	 * Parallel arrays indexed by the _car_* slots. A model's values are spread across all of them
	 * and have to be kept in step when a model is added.
	 */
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
	/**
	 * Value codes stored in _m_batterychemistry; the other code groups below (_tank_*, _hvtemp_*,
	 * _hsi_*, _psd_*, _ice_*) play the same role for their arrays.
	 */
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
	public int _psd_none = 0;
	public int _psd_hsd2 = 0;
	public int _psd_hsd3 = 0;
	public int _psd_hsd4 = 0;
	public int _psd_hsdls1 = 0;
	public int _psd_hsd5 = 0;
	public int[] _m_psd = null;
	public int _ice_2ld4s = 0;
	public boolean[] _m_maf = null;
	public boolean[] _m_roomtempavailable = null;
	public boolean[] _m_fanavailable = null;
	public boolean[] _m_fanstatusavailable = null;
	public boolean[] _m_checkavailable = null;
	public boolean[] _m_hsiavailable = null;
	public boolean[] _m_warmup = null;
	public boolean[] _m_mgr = null;
	public boolean[] _m_odoavailable = null;

/**
 * Fills every table in a fixed order: base models first, then per-slot defaults, then explicit
 * per-attribute values, then derived models copied from bases and adjusted. Moving a block can
 * silently change values, because later writes overwrite earlier ones for the same slot.
 */
public String  _initialize(BA ba) throws Exception {
// Runs before any table write so the class is attached to the runtime before its fields are used.
innerInitialize(ba);
// Names are given here only for base models. Derived models get theirs from the first argument of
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
// Camry MY18 reuses the Camry MY07 family string, so this line must stay after the Camry MY07
// assignment above.
_m_familyname[_car_camrysemy18] = _m_familyname[_car_camrymy07];
_m_familyname[_car_kona] = "KONA EV (exp)";
_m_familyname[_car_generic] = "Unknown";
_m_familyname[_car_uxawd] = "UX";
_m_familyname[_car_leafmy18] = "Leaf";
_m_familyname[_car_ion] = "iOn";
_m_familyname[_car_corollasedan] = "Corolla (exp)";
// Sequencers are assigned before the defaults loop below. The same order, sequencer first and then
// _initcardefaults, is repeated wherever a derived model is given a different sequencer.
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
// Inclusive upper bound, so every slot of the array is visited, including slots that are only
// named later by _copymodel. With a zero-length array the loop does not run.
final int limit = _m_scannersequencer.length - 1;
// Runs before the explicit per-attribute tables, so any value written below for a slot replaces
// whatever _initcardefaults put there.
for (int i = 0; i <= limit; i++) {
_initcardefaults(i);
}
// Displacement is 0 for the unknown slot and for Kona, Leaf and iOn. The generic slot uses 1000
// instead of 0.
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
// Cylinder count is 0 exactly where displacement above is 0; generic has 4 cylinders against 1000
// displacement.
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
// Block counts differ per model, from 8 (Prius+, Prius 3 PHV) up to 96 (Kona, Leaf, iOn).
// Outlander, generic and unknown have 0.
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
// Only Niro and the generic slot get true here. Everything derived from Niro later (Ioniq, Niro
// Plugin, Kona Hybrid and its copies) is copied after this table is filled.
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
// Two numbers per model go through _setpowerentry. Unknown and generic share 999 and 99. Models
// with zero displacement (Kona, Leaf, iOn) pass 0 as the first number.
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
// _initcardefaults gave it.
_m_roomtempavailable[_car_gs450h] = __c.False;
_m_fanstatusavailable[_car_priusprime] = __c.False;
_m_checkavailable[_car_priusprime] = __c.True;
_m_checkavailable[_car_uxawd] = __c.True;
_m_checkavailable[_car_gs450h] = __c.True;
_m_checkavailable[_car_gs450hmy13] = __c.True;
_m_checkavailable[_car_ls600] = __c.True;
_m_hsiavailable[_car_prius3my12] = __c.False;
_m_hsiavailable[_car_aurismy10] = __c.False;
_m_hsiavailable[_car_priusplus] = __c.False;
_m_hsiavailable[_car_prius3plugin] = __c.False;
_m_hsiavailable[_car_es300h] = __c.False;
_m_hsiavailable[_car_gs450hmy13] = __c.False;
_m_warmup[_car_is300] = __c.False;
_m_warmup[_car_gs450h] = __c.False;
_m_warmup[_car_es300h] = __c.False;
_m_warmup[_car_gs450hmy13] = __c.False;
_m_warmup[_car_ls600] = __c.False;
// Unknown is the only slot here set to true. Slots not listed, such as Prius 2, RX400h and UX AWD,
// keep their default.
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
// MAF flag and ICE type are set on UX AWD before it is used as the source for UX, Corolla 2.0 and
// RAV4 AWD MY19 below.
_m_maf[_car_uxawd] = __c.True;
_seticetype(_car_uxawd,_ice_2ld4s);
// Variants derived from a base model, then adjusted
_copymodel("Prius 3 MY09","same",_car_prius3my09,_car_prius3my12);
_m_warmup[_car_prius3my09] = __c.False;
_copymodel("CT200h","",_car_ct200,_car_prius3my12);
_m_hsiavailable[_car_ct200] = __c.True;
_m_odoavailable[_car_ct200] = __c.False;
_copymodel("Auris MY12","same",_car_aurismy12,_car_aurismy10);
_m_hsiavailable[_car_aurismy12] = __c.True;
// Auris MY12 differs from its Auris MY10 source in this flag and in HSI availability.
_m_nodata[_car_aurismy12] = __c.True;
_copymodel("Auris TS","",_car_aurists,_car_aurismy13);
_copymodel("Levin","",_car_levin,_car_aurismy13);
_m_scannersequencer[_car_levin] = sharedvar._sequencer_china;
_copymodel("Noah MY14","Noah",_car_noahmy14,_car_aurismy13);
// Noah MY14 is copied from Auris MY13, which has this flag true, so it is turned back off.
_m_nodata[_car_noahmy14] = __c.False;
_copymodel("RX450h MY14","same",_car_rx450my14,_car_rx450my10);
_m_mgr[_car_rx450my14] = __c.True;
_copymodel("RX450h MY16","same",_car_rx450my16,_car_rx450my10);
_m_mgr[_car_rx450my16] = __c.True;
// RX450h MY16 reports 6 battery temperature sensors against 5 for the RX450h MY10 it is copied
// from.
_m_batterytemperaturenumberofsensors[_car_rx450my16] = (int) (6);
_m_maf[_car_rx450my16] = __c.True;
_copymodel("Highlander MY14","Highlander",_car_highlandermy14,_car_rx450my10);
_m_roomtempavailable[_car_highlandermy14] = __c.False;
_m_batterytemperaturenumberofsensors[_car_highlandermy14] = (int) (6);
_copymodel("Prius V MY17","Prius V",_car_priusvmy17,_car_priusplus);
// Prius V MY17 comes from Prius+ (8 blocks, 6 sensors) but uses 14 blocks and 3 sensors.
_m_numblocks[_car_priusvmy17] = (int) (14);
_m_batterytemperaturenumberofsensors[_car_priusvmy17] = (int) (3);
_copymodel("Yaris MY15+","same",_car_yarismy15,_car_yarismy12);
_copymodel("Prius C","",_car_priusc,_car_yarismy12);
_copymodel("Sienta","",_car_sienta,_car_yarismy12);
_m_nodata[_car_sienta] = __c.False;
_copymodel("Fielder MY12","Fielder",_car_fieldermy12,_car_yarismy12);
_copymodel("C-HR","",_car_chr,_car_prius4);
_m_mgr[_car_chr] = __c.False;
_copymodel("Prius 4","same",_car_prius4_degraded,_car_prius4);
_m_scannersequencer[_car_prius4_degraded] = sharedvar._sequencer_g4;
// Defaults are reapplied after the sequencer change. Because of that, the overrides that follow
// have to come after this call or they would be overwritten.
_initcardefaults(_car_prius4_degraded);
_m_iceloaduseful[_car_prius4_degraded] = __c.False;
_m_psd[_car_prius4_degraded] = _psd_none;
// The degraded Prius 4 keeps no battery temperature sensors and no PSD type, unlike the Prius 4 it
// is copied from.
_m_batterytemperaturenumberofsensors[_car_prius4_degraded] = (int) (0);
// Copied from the degraded Prius 4 only after all of that slot's adjustments above, so the order
// of these two blocks matters.
_copymodel("C-HR","",_car_chr_degraded,_car_prius4_degraded);
// Name taken from the Prius Prime slot so both entries show the same text.
_copymodel(_m_name[_car_priusprime],"same",_car_priusprime_degraded,_car_priusprime);
_m_scannersequencer[_car_prius4_degraded] = sharedvar._sequencer_g4;
_initcardefaults(_car_prius4_degraded);
_m_iceloaduseful[_car_prius4_degraded] = __c.False;
_m_psd[_car_prius4_degraded] = _psd_none;
_m_batterytemperaturenumberofsensors[_car_prius4_degraded] = (int) (0);
_copymodel("UX","same",_car_ux,_car_uxawd);
_m_mgr[_car_ux] = __c.False;
// Corolla 2.0 is built from UX AWD after the MAF flag and ICE type were set on it. Only the MGR
// flag is changed here.
_copymodel("Corolla 2.0","Corolla (exp)",_car_corolla20my19,_car_uxawd);
_m_mgr[_car_corolla20my19] = __c.False;
// Source is Corolla 2.0 after its MGR flag was cleared above.
_copymodel("C-HR 2.0 MY20","C-HR (exp)",_car_chrmy20,_car_corolla20my19);
_copymodel("RAV4 AWD MY19","RAV4 (exp)",_car_rav4awdmy19,_car_uxawd);
// RAV4 AWD MY19 differs from UX AWD in displacement (2500), the _setpowerentry pair (131, 35) and
// block count (11). All three are set before the slot is copied into RAV4 AWD MY20 and RAV4 MY19.
_m_enginedisplacement[_car_rav4awdmy19] = (int) (2500);
_setpowerentry(_car_rav4awdmy19,(int) (131),(int) (35));
_m_numblocks[_car_rav4awdmy19] = (int) (11);
_copymodel("RAV4 AWD MY20","RAV4 (exp)",_car_rav4awdmy20,_car_rav4awdmy19);
_copymodel("RAV4 MY19","RAV4 (exp)",_car_rav4my19,_car_rav4awdmy19);
_m_mgr[_car_rav4my19] = __c.False;
// Camry MY19 is copied from RAV4 MY19 after that slot's MGR flag was cleared.
_copymodel("Camry MY19","Camry (exp)",_car_camrymy19,_car_rav4my19);
_copymodel("Corolla 1.8","Corolla (exp)",_car_corolla18my19,_car_aurismy13);
// Corolla 1.8 starts from Auris MY13 but switches sequencer. Defaults are rerun right after, and
// every field below must follow that call.
_m_scannersequencer[_car_corolla18my19] = sharedvar._sequencer_g4n;
_initcardefaults(_car_corolla18my19);
_m_numblocks[_car_corolla18my19] = (int) (56);
_m_fanavailable[_car_corolla18my19] = __c.False;
_m_mgr[_car_corolla18my19] = __c.False;
_m_checkavailable[_car_corolla18my19] = __c.True;
_m_batterychemistry[_car_corolla18my19] = _hvchem_liion;
_m_fueltank[_car_corolla18my19] = _tank_new;
_m_hvtempsensors[_car_corolla18my19] = _hvtemp_extended;
_m_hsitype[_car_corolla18my19] = _hsi_new;
// Prius ECO and C-HR 1.8 MY20 are copied only after all Corolla 1.8 adjustments above are in
// place.
_copymodel("Prius ECO","Prius ECO (exp)",_car_priuseco,_car_corolla18my19);
_copymodel("C-HR 1.8 MY20","C-HR (exp)",_car_chrmy20li,_car_corolla18my19);
_copymodel("Highlander MY06","Highlander",_car_highlandermy06,_car_rx400);
_copymodel("RAV4 AWD","",_car_rav4awd,_car_rav4);
_m_mgr[_car_rav4awd] = __c.True;
// Family name taken from Camry MY07 so Camry MY14 groups with the other Camry entries, although
// its data comes from RAV4.
_copymodel("Camry MY14",_m_familyname[_car_camrymy07],_car_camrymy14,_car_rav4);
_m_roomtempavailable[_car_camrymy14] = __c.False;
_m_nodata[_car_camrymy14] = __c.False;
// Camry MY14 reports 3 battery temperature sensors against 6 for its RAV4 source.
_m_batterytemperaturenumberofsensors[_car_camrymy14] = (int) (3);
_copymodel("NX300h","",_car_nx300,_car_rav4);
_copymodel("NX300h AWD","",_car_nx300awd,_car_rav4awd);
_copymodel("Estima","",_car_estima09,_car_camrymy07);
// Estima is copied from Camry MY07 and turns room temperature on, with 15 blocks and 6 sensors
// instead of the source's 17 and 4.
_m_roomtempavailable[_car_estima09] = __c.True;
_m_warmup[_car_estima09] = __c.False;
_m_numblocks[_car_estima09] = (int) (15);
_m_batterytemperaturenumberofsensors[_car_estima09] = (int) (6);
_copymodel("HS250h","",_car_hs250h,_car_camrymy07);
_m_warmup[_car_hs250h] = __c.False;
// Sai is copied from HS250h after warm-up was switched off there, so it starts with that change.
_copymodel("Sai","",_car_sai,_car_hs250h);
_copymodel("Ioniq","",_car_ioniq,_car_kianiro);
_copymodel("Ioniq Plugin","",_car_ioniqplugin,_car_kianiro);
// Plugin variants keep the Niro data but use 96 blocks instead of 64.
_m_numblocks[_car_ioniqplugin] = (int) (96);
_copymodel("Niro Plugin","",_car_kianiroplugin,_car_kianiro);
_m_numblocks[_car_kianiroplugin] = (int) (96);
_copymodel("Kona Hybrid","Kona (Exp)",_car_konahybrid,_car_kianiro);
_m_extendedbattery[_car_konahybrid] = __c.True;
// The only nonzero inhaling offset in the table. Ioniq MY20 and Niro MY20 are copied from Kona
// Hybrid afterwards and so start from this slot.
_m_hvinhalingoffset[_car_konahybrid] = (int) (-40);
_copymodel("Ioniq MY20","Ioniq (exp)",_car_ioniqmy20,_car_konahybrid);
_copymodel("Niro MY20","Niro (exp)",_car_kianiromy20,_car_konahybrid);
// e-Niro is based on the Kona EV slot (no engine, 96 blocks), not on Niro.
_copymodel("e-Niro","",_car_eniro,_car_kona);
_copymodel("GS300h","",_car_gs300h,_car_is300);
// GS300h, RC300h MY18 and Avalon are each copied from IS300h, which has this flag false, and each
// sets it to true.
_m_nodata[_car_gs300h] = __c.True;
_copymodel("RC300h MY18","",_car_rc300hmy18,_car_is300);
_m_nodata[_car_rc300hmy18] = __c.True;
_copymodel("Avalon","",_car_avalon,_car_is300);
_m_nodata[_car_avalon] = __c.True;
// Crown MY08 takes the GS450h data but turns fan and fan status off and warm-up on, where GS450h
// has warm-up off.
_copymodel("Crown MY08","Crown",_car_crownmy08,_car_gs450h);
_m_fanavailable[_car_crownmy08] = __c.False;
_m_fanstatusavailable[_car_crownmy08] = __c.False;
_m_warmup[_car_crownmy08] = __c.True;
_m_mg2factor = 1.0;
// Christmas Day (25 December) switches on the seasonal mode
long now = DateTime.getNow();
int dayOfMonth = DateTime.GetDayOfMonth(now);
if (DateTime.GetMonth(now) == 12 && dayOfMonth == 25) {
_santamode = __c.True;
}
// The method returns an empty string; all results are left in the fields.
return "";
}
}
