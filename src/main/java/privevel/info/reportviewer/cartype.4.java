package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Per-car capability table kept as parallel arrays, with one slot per car index. _applysequencer
 * writes the same index into every array, so each array must be at least as long as
 * _m_scannersequencer.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public int[] _m_scannersequencer;
	public int _ice_toyota;
	public int _ice_hyundai;
	public int _ice_unknown;
	public boolean[] _m_maf;
	public boolean[] _m_roomtempavailable;
	public boolean[] _m_ambienttempavailable;
	public boolean[] _m_mgtempavailable;
	public boolean[] _m_invertertempavailable;
	public int[] _m_inverterlowerbound;
	public boolean[] _m_fanavailable;
	public boolean[] _m_fanstatusavailable;
	public boolean[] _m_checkavailable;
	public boolean[] _m_hsiavailable;
	public boolean[] _m_warmup;
	public boolean[] _m_acceleratoravailable;
	public boolean[] _m_mgr;
	public boolean[] _m_icepoweravailable;
	public boolean[] _m_odoavailable;
	public boolean[] _m_mg2poweravailable;
	public boolean[] _m_brakeavailable;
	public boolean[] _m_gearboxavailable;
	public Common __c = null;
	public sharedvar _sharedvar = null;

// Sets the engine type and the available data flags of the car at the given index from its scanner sequencer.
public String  _applysequencer(int _index) throws Exception{
String _res = "";
// The result stays empty on every path, including the unknown-sequencer one, so the return value
// cannot tell a successful apply from an error.
_res = "";
// switchObjectToInt gives the position of the first listed constant equal to the car's sequencer,
// so the case numbers follow the argument order. Reordering or inserting a constant silently
// reassigns every later case. If two constants share a value, only the first one is reachable. A
// value matching none of them goes to default. An index outside _m_scannersequencer throws before
// any flag changes.
switch (BA.switchObjectToInt(_m_scannersequencer[_index],_sharedvar._sequencer_china,_sharedvar._sequencer_empty,_sharedvar._sequencer_fh,_sharedvar._sequencer_g4,_sharedvar._sequencer_g4n,_sharedvar._sequencer_kia,_sharedvar._sequencer_kona,_sharedvar._sequencer_leaf,_sharedvar._sequencer_ion,_sharedvar._sequencer_ls,_sharedvar._sequencer_mitsu,_sharedvar._sequencer_p2,_sharedvar._sequencer_p3,_sharedvar._sequencer_rx,_sharedvar._sequencer_unknown)) {
// Position 0, china. Every case assigns all seventeen flags plus the inverter lower bound, so
// moving a car to another sequencer leaves no stale values. A new capability array must be set in
// every case.
case 0: {
_seticetype(_index,_ice_toyota);
_m_maf[_index] = __c.False;
_m_roomtempavailable[_index] = __c.True;
_m_ambienttempavailable[_index] = __c.False;
_m_mgtempavailable[_index] = __c.False;
_m_invertertempavailable[_index] = __c.False;
// 16 is used only by g4n, ls, p2, p3 and rx. Every other sequencer gets -1000, including fh and
// leaf, which still mark inverter temperature available.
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
// Position 1, empty: only MAF is marked available.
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
// Position 2, fh.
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
// Position 3, g4: accelerator and MAF only.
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
// Position 4, g4n.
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
case 5: {
// Kia is the only sequencer mapped to _ice_hyundai and the only one with gearbox data.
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
// Position 6, kona.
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
// Position 7, leaf.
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
// Position 8, ion: every flag is false, unlike empty, which keeps MAF.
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
// Position 9, ls.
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
// Position 10, mitsu: only mgr, ICE power, odometer and MG2 power are set.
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
// Position 11, p2.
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
// Position 12, p3: every flag except gearbox is set.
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
// Position 13, rx.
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
// Position 14, the explicit unknown sequencer, is a normal case with MAF, ambient temperature and
// accelerator set. It is not the default branch, which handles values matching none of the listed
// constants.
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
// Neither _seticetype nor any flag is touched here, so the car keeps whatever engine type and
// flags it had before the call.
default: {
_reporterror("unknown sequencer");
 break;
}
}
;
return _res;
}
}
