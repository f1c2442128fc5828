package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public int windowSize = 0;
public int rpmLimit = 0;
public int speedLimit = 0;
public int brakeWindow = 0;
public int idleRpm = 0;
public int minCycle = 0;
public int maxCycle = 0;
public cartype carType = null;
public statecollection stateCollection = null;
public obdinterface obd = null;
public double sumTemp = 0.0;
public float avgTemp = 0.0F;
public int tempCounter = 0;
public long tripStart = 0L;
public long tripEnd = 0L;
public long tripTotalTime = 0L;
public long idleTriggerTime = 0L;
public boolean xShutdownInInterval = false;
public int cntGears = 0;
public int cntShifts = 0;
public int prevGear = 0;
public double avgEnergy = 0.0;
public int counterEnergy = 0;
public byte _brake_none = 0;
public byte _brake_good = 0;
public byte _brake_bad = 0;
public byte _brake_notsobad = 0;
public byte _engine_none = 0;

/** Sets every class global to its start value. */
public String _class_globals() throws Exception{
windowSize = 300;
rpmLimit = 7000;
speedLimit = 50;
// Must be set before _brakehistogram is allocated further down. With 20, the histogram gets 21
// slots.
brakeWindow = 20;
idleRpm = 800;
minCycle = 2;
maxCycle = 15;
// Every call creates new instances, so running this again drops the previous objects and all the
// data they gathered.
carType = new cartype();
stateCollection = new statecollection();
obd = new obdinterface();
sumTemp = 0.0;
avgTemp = 0.0F;
tempCounter = 0;
tripStart = 0L;
tripEnd = 0L;
tripTotalTime = 0L;
idleTriggerTime = 0L;
xShutdownInInterval = anywheresoftware.b4a.keywords.Common.False;
cntGears = 0;
cntShifts = 0;
prevGear = 0;
avgEnergy = 0.0;
counterEnergy = 0;
_energycounter = 0;
_timestart = 0L;
_timeend = 0L;
_brakecountergood = 0;
_brakecounternotsogood = 0;
_energysumint = 0.0;
_engineminsumint = 0.0;
_enginemaxsumint = 0.0;
_energy_battery = 0.0;
_energy_mg = 0.0;
_energy_fuel = 0.0;
_energy_inertia = 0.0;
_energy_resistance_total = 0.0;
_total_energy = 0.0;
_targetindex = 10;
_idlecounter = 0;
_stopcounter = 0;
_movecounter = 0;
_evcounter = 0;
_icecounter = 0;
_regencounter = 0;
_accelcounter = 0;
// Fixed at 5 slots and not tied to brakeWindow, so changing brakeWindow leaves this length as is.
_brakestates = new byte[5];
_brake_none = (byte) (0);
_brake_good = (byte) (1);
_brake_bad = (byte) (2);
_brake_notsobad = (byte) (3);
_brakeidx = 0;
_brakesum = 0.0;
_brakestart = 0L;
_brakeend = 0L;
// Must be set before the two arrays below, which take their length from it. With 10, both hold 10
// entries.
_engine_history_size = 10;
_enginestates = new byte[_engine_history_size];
_loadvalues = new double[_engine_history_size];
_loadidx = 0L;
_engine_none = (byte) (0);
_engine_avgincreasing = 4;
_engine_avgdecreasing = 5;
_engine_avgstable = 6;
// Must be set before _glidevalues is allocated, which takes its length from it.
_glide_history_size = 10;
_glidevalues = new double[_glide_history_size];
_glideidx = 0L;
_icekwh = 2.0;
_minenergycount = 20;
_fuel_kmpl = 0.0;
_fuel_ltr = 0.0;
_mpg_total = 0.0F;
_used_fuel = 0.0F;
_kwh_diff = 0.0;
_kwh_pos = 0.0;
_kwh_neg = 0.0;
_drivemode_fuel = 0.0;
_drivemode_ev = 0.0;
_drivemode_fuel_move = 0.0;
_drivemode_ev_move = 0.0;
_mpg_totalfuel = 0.0;
_mpg_correctedfuel = 0.0;
_mpg_rawfuel = 0.0;
_avgcollection = new averagearraycollection();
_hsd = new hsdstate();
_new_ticker = 0L;
_old_ticker = 0L;
_dist_tmp = 0.0;
_dist_firstkm = 0.0;
_odo_current = 0;
_odo_prev = 0;
_odo_start = 0;
// Starts true, unlike the other flags, so the first run can be told apart from later ones.
_isfirstrun = anywheresoftware.b4a.keywords.Common.True;
_accelerating = anywheresoftware.b4a.keywords.Common.False;
_trip_nbs = 0L;
_trip_in_move_nbs = 0L;
_trip_ev_nbs = 0L;
_trip_ev_in_move_nbs = 0L;
_trip_nofuel_nbs = 0L;
_trip_nofuel_in_move_nbs = 0L;
// Must stay ahead of every line that copies it (coolant, battery, inverter, ambient, engine and
// battery temperatures). Placed later, those fields would take whatever value this field held
// before.
_temperature_nd = -500;
_coolant_1 = _temperature_nd;
_coolant_2 = _temperature_nd;
_coolant_3 = _temperature_nd;
_icelife = 0L;
_evlife = 0L;
_distance = 0.0;
_duration = 0.0;
_speed = 0.0;
_calculated_rpm = 0.0;
_total_fuel = 0.0;
_total_rpm = 0.0;
_kickdown_acc = 0.0;
_egr_valve = 0.0;
_ff_lh = 0.0;
_xdbg = anywheresoftware.b4a.keywords.Common.False;
_fan_rpm_avg = 0.0;
_fuel_mg = 0.0;
_fan_rpm = 0;
_fan_count = 0;
_ev_count = 0;
_ice_count = 0;
_stop_count = 0;
_start_count = 0;
_fuel_corrected = 0.0;
_fuel_rpmleft = 0.0;
_fuel_rpmright = 0.0;
_gear = 0;
_minigear_rev = 50;
_minigear = 0;
_previous_mg = 0.0;
_a_coasted = 0.0;
_speednow = 0.0F;
_m_acceleration = 0.0;
_m_avgacceleration = new circulararray();
_temperature_engine = 0.0;
_temperature_transaxle = 0.0;
// This field does not use _temperature_nd, so a comparison against _temperature_nd will not match
// its start value.
_temperature_outdoor = -512;
_temperature_catalyst = 0.0F;
_temperature_battery = _temperature_nd;
_temperature_inverter = _temperature_nd;
_temperature_ambient = _temperature_nd;
_totalcorrected = 0.0;
_resistance_tires = 0.0;
_resistance_friction = 0.0;
_brakecount = 0;
_resistance_aero = 0.0;
_resistance_fuelpump = 0.0;
// one slot for each value from 0 to brakeWindow
_brakehistogram = new int[brakeWindow
        + 1];
_fans_long = 0L;
_tmpsumofticks = 0L;
_inj_pulses = 0;
_inj_µl = 0.0;
_inj_mg = 0.0;
_inj_total = 0.0;
_inj_count = 0;
_inj_start = 0L;
_inj_end = 0L;
_egr_var = 0.0;
_throttle_decelerating = 0.0;
_brake_decelerating = 0.0;
_pullup_count = 0;
_pulldown_count = 0;
_engine_temp_range = new int[2];
_engine_temp = _temperature_nd;
_battery_temp_range = new int[2];
_battery_temp = _temperature_nd;
_sample_count = 0;
_valid_count = 0;
_invalid_count = 0;
_skip_count = 0;
_engine_processing = false;
_fan_rpm_average = new circulararray();
_gear_distance_average = new circulararray();
_gear_past_ratio_average = new circulararray();
_gear_past_skips_average = new circulararray();
_speed_average = new circulararray();
_load_average = new circulararray();
_gear_distance_avg = 0.0;
_gear_past_ratio_avg = 0.0;
_gear_past_skips_avg = 0.0;
_speed_avg = 0.0;
_load_avg = 0.0;
_e_mg = 0.0;
_e_fuel = 0.0;
_e_regen = 0.0;
_coasted_mg = 0.0;
_statustext = "";
_on_timer = anywheresoftware.b4a.keywords.Common.False;
_is_shell = anywheresoftware.b4a.keywords.Common.False;
// Must precede the next line, which copies it as the starting drive mode.
_drivemode_soc60 = 0;
_drivemode = _drivemode_soc60;
_drivemode_manual = anywheresoftware.b4a.keywords.Common.False;
_paint = new bsfcpaint();
_m_sumofticks = 0L;
_m_numberofcycles = 0;
return "";
}
}
