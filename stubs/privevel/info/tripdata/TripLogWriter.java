/*
 * Stand-in for the car's OBD logging app, the program that writes the trip database this viewer
 * reads (that app is not available here). It writes the tables and columns the viewer's code reads,
 * under the viewer's own table names (privevel.info.reportviewer.db, set by db._process_globals()),
 * with rows computed from the trips it is given: one GPS row per second, one state row at the trip's
 * end with the trip's summaries (STAT, STATE, AVERAGED at the same timestamp, in the column order of
 * the viewer's statelement, stateelement and averagearray) and, on request, HV battery rows. What a
 * car has follows the viewer's own car table (cartype): a car without HV battery blocks is a plain
 * engine car (no HV, motor-generator or HSI columns), the motor-generator columns need a power-split
 * drive, HSI the car's HSI and MGR a rear motor. It never writes TRIPS, the comments table nor SECLOG.
 */
package privevel.info.tripdata;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;
import privevel.info.reportviewer.cartype;
import privevel.info.reportviewer.db;

public final class TripLogWriter {
    /** LastVersionCode written to the version table; the viewer wants at least 110. */
    public static final int VERSION_CODE = 110;
    static final String GPS_COLS = "TRIP_DIST,TRIP_EV_DIST,TRIP_NBS,TRIP_EV_NBS,TRIPFUEL,GPS_LAT,GPS_LON,GPS_ALT,"
            + "SPEED_OBD,ICE_RPM,ICE_PWR,ICE_TEMP,HV_V,HV_A,SOC,POSITIVEKWH,NEGATIVEKWH,FUELFLOWH,BSFC,LTFT,STFT,IGN,"
            + "GLIDEINDEX,BRK_REG_TRQ,BRK_MCYL_TRQ,ICE_LOAD,HSI,MG1_RPM,MG1_TRQ,MG2_RPM,MG2_TRQ,MGR_RPM,MGR_TRQ,"
            + "AMBIENT_TEMP,ROOM_TEMP,BATT_TEMP,BATT_INTAKE_TEMP,MG_TEMP,INV_TEMP,CCL,DCL";
    static final String STATE_COLS = "CARMODEL,NUMSAMPLES,KWHPOS,KWHNEG,ICE_KWH,EXCESSIVE_EV,NUMBRAKES,NUMBADBRAKES,"
            + "NUMHALFBRAKES,REGENKWH,ACCELRATING,IGN,INEFFIGN,SOCGAINBRAKING,SOCGAINCOASTING,SOCGAINICE,DISCONNECTIONS,"
            + "CorruptedFrames,TotalFrames,GlideType,CONNECTIONMODE";
    static final double LAT0 = 45.0, LON0 = 7.0, HEADING = Math.toRadians(45); // start point, straight line NE
    static final double MASS = 1400, ROLL = 0.1, AIR = 0.35, WHEEL_R = 0.3, CAP_KWH = 1.3; // kg, m/s², ½ρCdA, m, kWh
    static final double RHO = 30.0 / 78, MG2_PER_KMH = 65, RING_RATIO = 2.6; // sun/ring teeth, MG2 rpm per km/h, MG2/ring
    /** statcollection's time and services statistics, averagearraycollection's brake and regen ids. */
    static final int STAT_TIME = 7, STAT_SERVICES = 8, AVG_BRAKE = 1, AVG_REGEN = 2, STATES = 25;

    private TripLogWriter() {
    }

    /** One trip: start time (ms), length in seconds, cruise speed (km/h) and the car model code. */
    public static final class Trip {
        final long start;
        final int seconds, carModel;
        final double kmh;
        boolean hv, gps = true;

        public Trip(long startMillis, int seconds, double kmh, int carModel) {
            if (startMillis <= 0 || seconds < 1 || kmh < 0) throw new IllegalArgumentException("bad trip");
            this.start = startMillis; this.seconds = seconds; this.kmh = kmh; this.carModel = carModel;
        }

        /** Also writes HV battery rows (hvTable, hvCheckTable, hvElementTable, cellTable), one a second. */
        public Trip withHv(boolean on) { hv = on; return this; }

        /** false: no GPS fix, so GPS_LAT/GPS_LON/GPS_ALT are 0 (the OBD columns are still written). */
        public Trip withGps(boolean on) { gps = on; return this; }
    }

    /** Creates the tables if missing and appends the trips' rows, in one transaction. */
    public static void write(String dbPath, Trip... trips) {
        if (db.gpsTable.isEmpty()) throw new IllegalStateException("call db._process_globals() first");
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        try {
            d.beginTransaction();
            try {
                createTables(d);
                for (Trip t : trips) writeTrip(d, t);
                d.setTransactionSuccessful();
            } finally {
                d.endTransaction();
            }
        } finally {
            d.close();
        }
    }

    static void createTables(SQLiteDatabase d) {
        StringBuilder check = new StringBuilder("AMP,SOC");
        for (int i = 1; i <= 19; i++) check.append(String.format(",CELL_%02d", i));
        for (int i = 0; i <= 9; i++) check.append(",TB").append(i);
        create(d, db.gpsTable, GPS_COLS);
        create(d, db.stateTable, STATE_COLS + ",VIN TEXT,MAC TEXT,NAME TEXT,MANUFACTURER TEXT,FIRMWARE TEXT");
        create(d, db.hvCheckTable, check + ",TBI");
        create(d, db.hvTable, "AMPS,SOC");
        for (String t : new String[]{db.hvElementTable, db.cellTable})
            d.execSQL("CREATE TABLE IF NOT EXISTS " + t + " (TIMESTAMP INTEGER, ELEMENT INTEGER, VALUE REAL, PRIMARY KEY (TIMESTAMP, ELEMENT))");
        d.execSQL("CREATE TABLE IF NOT EXISTS STAT (TIMESTAMP INTEGER, STAT INTEGER, FIRST REAL, LAST REAL, MIN REAL, MAX REAL, MEAN REAL, STD REAL)");
        d.execSQL("CREATE TABLE IF NOT EXISTS STATE (TIMESTAMP INTEGER, STATE INTEGER, MAXCOUNT INTEGER, AVERAGE REAL)");
        d.execSQL("CREATE TABLE IF NOT EXISTS AVERAGED (TIMESTAMP INTEGER, ID INTEGER, KEY INTEGER, VALUE REAL, SAMPLES INTEGER)");
        d.execSQL("CREATE TABLE IF NOT EXISTS " + db.versionTable + " (LastVersionCode INTEGER)");
        if (DatabaseUtils.queryNumEntries(d, db.versionTable) == 0) d.insertOrThrow(db.versionTable, null, cv("LastVersionCode", VERSION_CODE));
        else d.execSQL("UPDATE " + db.versionTable + " SET LastVersionCode=max(LastVersionCode," + VERSION_CODE + ")");
    }

    /** TIMESTAMP is the row id, so a plain scan returns rows in time order; other columns NUMERIC unless typed. */
    private static void create(SQLiteDatabase d, String table, String cols) {
        d.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (TIMESTAMP INTEGER PRIMARY KEY, "
                + cols.replaceAll("([A-Za-z0-9_]+)(?=,|$)", "$1 NUMERIC") + ")");
    }

    static void writeTrip(SQLiteDatabase d, Trip t) {
        long end = t.start + 1000L * t.seconds;
        // db.detectTrips ends a trip at a gap of more than 10 s, so no logged row may lie within 10 s.
        if (DatabaseUtils.queryNumEntries(d, db.gpsTable, "TIMESTAMP>=? AND TIMESTAMP<=?",
                new String[]{"" + (t.start - 10000), "" + (end + 10000)}) > 0)
            throw new IllegalArgumentException("trip at " + t.start + " is within 10 s of rows already logged");
        cartype car = car(t.carModel);
        boolean hybrid, psd, hsi, mgr;
        double battKw, maxTorque;
        try {
            hybrid = car._getbatterycount() > 0;
            psd = hybrid && car._getpsd() != car._psd_none;
            hsi = psd && car._gethsiavailable();
            mgr = psd && car._getmgr();
            battKw = car._getpowercalccapacity();
            maxTorque = car._getenginedisplacement() / 10.0;       // Nm: about 100 Nm per litre
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        double ramp = Math.max(1, 0.2 * t.seconds), prevV = 0, dist = 0, evDist = 0, fuel = 0, pos = 0, neg = 0;
        double soc = 55, iceKwh = 0, regenKwh = 0, accelSum = 0, gainBrk = 0, gainCst = 0, gainIce = 0, eReg = 0, eFric = 0;
        int evNbs = 0, excessive = 0, brakes = 0, bad = 0, half = 0, starts = 0, ineff = 0, accelN = 0, run = 0;
        boolean wasOn = false, wasBraking = false;
        int[] stateCount = new int[STATES], stateRun = new int[STATES], stateMax = new int[STATES];
        double[][] avgSum = new double[3][301];
        int[][] avgN = new int[3][301];
        double[][] stat = {new double[6], new double[6]};      // time, services: n, first, last, min, max, sum of squares
        double[] statSum = new double[2];
        for (int s = 0; s <= t.seconds; s++) {
            long ts = t.start + 1000L * s;
            double v = t.kmh * Math.min(1, Math.min(s, t.seconds - s) / ramp); // km/h: ramp up 20 %, cruise, ramp down 20 %
            double ms = v / 3.6, a = (v - prevV) / 3.6;                        // m/s; m/s² over the last second
            double step = (v + prevV) / 2 / 3600;                              // km run in the last second
            dist += step;
            double wheel = (MASS * (a + ROLL) * ms + AIR * ms * ms * ms) / 1000; // kW at the wheels: inertia+rolling+air
            // hybrid: engine only above 20 km/h, for more than 4 kW or, while pulling, to recharge a low battery (45 → 50 %);
            // plain engine: always running, fuel cut while the wheels give power back
            boolean on = !hybrid || v >= 20 && (wheel > 4 || wheel > 0 && (soc < 45 || wasOn && soc < 50));
            double charge = hybrid && on && soc < 65 ? 1.5 : 0;  // kW the running engine puts into the battery
            double ice = on ? Math.max(0, wheel) + charge : 0;    // ICE_PWR kW
            double hvKw = !hybrid ? 0 : on ? -charge : wheel > 0 ? wheel / 0.9 : v >= 8 ? wheel * 0.7 : 0; // motor 90 %, regen 70 % above 8 km/h
            double brkTrq = wheel < 0 && ms > 0 ? -wheel * 1000 * WHEEL_R / ms : 0;  // Nm braking at the wheels
            double regTrq = hybrid && v >= 8 ? brkTrq : 0, fricTrq = brkTrq - regTrq; // friction only below 8 km/h
            double v0 = 200 + 0.6 * (soc - 50), amps = hvKw * 1000 / v0, volts = v0 - 0.1 * amps; // 0.1 ohm pack
            double kwh = volts * amps / 3.6e6, dSoc = -kwh / CAP_KWH * 100;   // this second's battery energy; SOC %
            soc += dSoc;
            pos += Math.max(kwh, 0);
            neg += Math.min(kwh, 0);                              // NEGATIVEKWH: recharged energy, <= 0
            int rpm = on ? (int) Math.min(4500, 1000 + 25 * ice) : 0;
            double flow = on ? 0.3 + 0.33 * ice : 0;               // L/h: Willans line (idle flow + 0.33 L/kWh)
            int bsfc = ice > 0 ? (int) Math.round(flow * 740 / ice) : 0; // g/kWh, 740 g/L petrol
            fuel += flow / 3.6;                                    // TRIPFUEL, mL like the app's own sum (carstate)
            if (!on) { evDist += step; if (v > 0) evNbs++; }
            double lat = LAT0 + dist * Math.cos(HEADING) / 111.32;
            double lon = LON0 + dist * Math.sin(HEADING) / (111.32 * Math.cos(Math.toRadians(LAT0)));
            double alt = 200 + 10 * dist;                          // 1 % uphill slope
            int glide = hybrid && !on && v >= 20 && Math.abs(hvKw) < 3 ? (int) Math.round(100 - 30 * Math.abs(hvKw)) : 0;
            // power split: MG1 (sun) holds the engine (carrier) against the ring, MG2 drives the ring;
            // the battery gives the sum of both motor powers, a rear motor takes 30 % of MG2's share
            double torque = rpm > 0 ? ice * 60000 / (2 * Math.PI * rpm) : 0, ring = v * MG2_PER_KMH / RING_RATIO;
            double mg1Rpm = ((1 + RHO) * rpm - ring) / RHO, mg1Trq = -torque * RHO / (1 + RHO), mg2Rpm = v * MG2_PER_KMH;
            double mg2Kw = hvKw - mg1Trq * mg1Rpm * 2 * Math.PI / 60000, rearKw = mgr ? 0.3 * mg2Kw : 0;
            double mg2Trq = mg2Rpm > 0 ? (mg2Kw - rearKw) * 60000 / (2 * Math.PI * mg2Rpm) : 0;
            double mgrTrq = mg2Rpm > 0 ? rearKw * 60000 / (2 * Math.PI * mg2Rpm) : 0;
            int hsiLevel = (int) Math.round(Math.max(-100, Math.min(100, 100 * wheel / battKw))); // power asked, % of the battery's
            double ambient = 15 - 0.0065 * alt, warm = 1 - Math.exp(-s / 900.0);  // °C: standard lapse rate; 15 min warm-up
            double tb = 25 + 10 * warm, tbi = 22 + 3 * (1 - Math.exp(-s / 600.0)); // HV blocks, battery intake
            double dcl = battKw * Math.max(0, Math.min(1, (soc - 20) / 40)), ccl = -battKw * Math.max(0, Math.min(1, (80 - soc) / 40));
            d.insertOrThrow(db.gpsTable, null, cv("TIMESTAMP", ts, "TRIP_DIST", dist, "TRIP_EV_DIST", evDist,
                    "TRIP_NBS", s, "TRIP_EV_NBS", evNbs, "TRIPFUEL", fuel, "GPS_LAT", t.gps ? lat : 0.0,
                    "GPS_LON", t.gps ? lon : 0.0, "GPS_ALT", t.gps ? alt : 0.0,
                    "SPEED_OBD", Math.round(v), "ICE_RPM", rpm, "ICE_PWR", ice,
                    "ICE_TEMP", Math.round(90 - 70 * Math.exp(-s / 300.0)), // coolant °C, 20 → 90, 5 min
                    "HV_V", hybrid ? volts : null, "HV_A", hybrid ? amps : null, "SOC", hybrid ? soc : null,
                    "POSITIVEKWH", hybrid ? pos : null, "NEGATIVEKWH", hybrid ? neg : null,
                    "FUELFLOWH", flow, "BSFC", bsfc, "LTFT", on ? 2.3 : 0.0, "STFT", on ? 3 * Math.sin(s / 7.0) : 0.0,
                    "IGN", on ? 10 + rpm / 200.0 : 0.0, "GLIDEINDEX", glide, "BRK_REG_TRQ", regTrq, "BRK_MCYL_TRQ", fricTrq,
                    "ICE_LOAD", Math.min(100, 100 * torque / maxTorque), "HSI", hsi ? hsiLevel : null,
                    "MG1_RPM", psd ? mg1Rpm : null, "MG1_TRQ", psd ? mg1Trq : null,
                    "MG2_RPM", psd ? mg2Rpm : null, "MG2_TRQ", psd ? mg2Trq : null,
                    "MGR_RPM", mgr ? mg2Rpm : null, "MGR_TRQ", mgr ? mgrTrq : null,
                    "AMBIENT_TEMP", ambient, "ROOM_TEMP", 21 - (21 - ambient) * Math.exp(-s / 600.0),
                    "BATT_TEMP", hybrid ? tb + 0.9 : null, "BATT_INTAKE_TEMP", hybrid ? tbi : null,
                    "MG_TEMP", hybrid ? ambient + 45 * warm : null, "INV_TEMP", hybrid ? ambient + 30 * warm : null,
                    "CCL", hybrid ? ccl : null, "DCL", hybrid ? dcl : null));
            if (t.hv) writeHv(d, ts, tb, tbi, amps, volts, soc);
            // Totals for the state row.
            iceKwh += ice / 3600;
            if (!on && hvKw < 0) regenKwh -= kwh;
            if (!on && hvKw > 10) excessive++;                     // seconds of heavy EV driving
            if (a > 0) { accelSum += a; accelN++; }
            if (dSoc > 0) { if (on) gainIce += dSoc; else if (a < -0.5) gainBrk += dSoc; else gainCst += dSoc; }
            boolean braking = brkTrq > 0;
            if (braking && !wasBraking) { brakes++; eReg = 0; eFric = 0; }
            eReg += regTrq * ms; eFric += fricTrq * ms;           // braking energy by regen / by friction
            if (wasBraking && (!braking || s == t.seconds)) { if (eFric > eReg) bad++; else if (eFric > 0) half++; }
            if (on && !wasOn) { starts++; run = 0; }
            if (on) run++;
            if (wasOn && !on && run < 10) ineff++;                 // engine stopped again within 10 s
            // The car states, indexed as the viewer's statecollection, set as its carstate sets them.
            boolean[] st = new boolean[STATES];
            boolean ev = rpm == 0, pedal = wheel > 0, moving = v > 0, badBrake = braking && fricTrq > regTrq;
            st[0] = ev; st[1] = !ev; st[2] = pedal; st[4] = ev; st[5] = braking; st[6] = moving;
            st[7] = braking && moving; st[8] = badBrake; st[9] = braking && !badBrake;
            st[10] = moving && !pedal && !braking && ev;
            st[11] = pedal && ev && amps < 5 && amps > 1.5 && v > 10;
            st[12] = hsi ? pedal && ev && hsiLevel >= 0 && hsiLevel <= 1 : st[11];
            st[13] = v > prevV; st[14] = pedal && moving && !braking && !ev && amps > -5 && amps < -1.5;
            st[18] = ev && amps < 0; st[19] = ev && pedal && !st[18] && moving; st[20] = st[19] && soc < 60;
            st[hsiLevel >= 100 ? 21 : hsiLevel > 50 ? 22 : hsiLevel < 0 ? 24 : 23] = true;
            for (int i = 0; i < STATES; i++) {
                stateRun[i] = st[i] ? stateRun[i] + 1 : 0;
                if (st[i]) stateCount[i]++;
                stateMax[i] = Math.max(stateMax[i], stateRun[i]);
            }
            // The averages (kW by speed) and the statistics that have no column in the trip rows.
            if (st[7] && st[9]) { avgSum[AVG_BRAKE][(int) v] += hvKw; avgN[AVG_BRAKE][(int) v]++; }
            if (st[10]) { avgSum[AVG_REGEN][(int) v] += hvKw; avgN[AVG_REGEN][(int) v]++; }
            if (s > 0) sample(stat[0], statSum, 0, 1.0);          // seconds since the last row
            if (hybrid && !moving && ev && !st[19] && !st[18]) sample(stat[1], statSum, 1, hvKw);
            wasOn = on; wasBraking = braking; prevV = v;
        }
        d.insertOrThrow(db.stateTable, null, cv("TIMESTAMP", end, "CARMODEL", t.carModel,
                "VIN", String.format("TRIPLOGWRITER%04d", t.carModel % 10000), "NUMSAMPLES", t.seconds + 1,
                "KWHPOS", pos, "KWHNEG", neg, "ICE_KWH", iceKwh, "EXCESSIVE_EV", excessive, "NUMBRAKES", brakes,
                "NUMBADBRAKES", bad, "NUMHALFBRAKES", half, "REGENKWH", regenKwh,
                "ACCELRATING", accelN == 0 ? 0.0 : accelSum / accelN, "IGN", starts, "INEFFIGN", ineff,
                "SOCGAINBRAKING", gainBrk, "SOCGAINCOASTING", gainCst, "SOCGAINICE", gainIce, "DISCONNECTIONS", 0,
                "CorruptedFrames", 0, "TotalFrames", 10 * (t.seconds + 1), "GlideType", 0, "CONNECTIONMODE", 1,
                "MAC", "00:11:22:33:44:55", "NAME", "OBDII", "MANUFACTURER", "TripLogWriter", "FIRMWARE", "1.0"));
        for (int i = 0; i < STATES; i++)
            d.insertOrThrow("STATE", null, cv("TIMESTAMP", end, "STATE", i, "MAXCOUNT", stateMax[i],
                    "AVERAGE", 100.0 * stateCount[i] / (t.seconds + 1)));
        for (int id = AVG_BRAKE; id <= AVG_REGEN; id++)
            for (int k = 0; k < 301; k++)
                if (avgN[id][k] > 0) d.insertOrThrow("AVERAGED", null, cv("TIMESTAMP", end, "ID", id, "KEY", k,
                        "VALUE", avgSum[id][k] / avgN[id][k], "SAMPLES", avgN[id][k]));
        for (int i = 0; i < 2; i++) {
            double[] x = stat[i];
            if (x[0] == 0) continue;
            double mean = statSum[i] / x[0];
            d.insertOrThrow("STAT", null, cv("TIMESTAMP", end, "STAT", i == 0 ? STAT_TIME : STAT_SERVICES, "FIRST", x[1],
                    "LAST", x[2], "MIN", x[3], "MAX", x[4], "MEAN", mean, "STD", Math.sqrt(Math.max(0, x[5] / x[0] - mean * mean))));
        }
    }

    /** Adds a value to a statistic: count, first, last, min, max, sum of squares (the sum in sums[i]). */
    private static void sample(double[] x, double[] sums, int i, double value) {
        if (x[0] == 0) { x[1] = value; x[3] = value; x[4] = value; }
        x[0]++; x[2] = value; x[3] = Math.min(x[3], value); x[4] = Math.max(x[4], value); x[5] += value * value;
        sums[i] += value;
    }

    /** The viewer's car table set to the trip's car. */
    static cartype car(int model) {
        try {
            cartype car = new cartype();
            car._initialize(new BA(null, null, null, "privevel.info.tripdata", "TripLogWriter"));
            car._setmodel(model < car._car_last ? model : car._car_unknown); // a car newer than the viewer's table
            return car;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** HV battery rows: 19 blocks sharing the pack voltage, block temperatures warming over 15 min. */
    static void writeHv(SQLiteDatabase d, long ts, double tb, double tbi, double amps, double volts, double soc) {
        ContentValues check = cv("TIMESTAMP", ts, "AMP", amps, "SOC", soc, "TBI", tbi);
        d.insertOrThrow(db.hvTable, null, cv("TIMESTAMP", ts, "AMPS", amps, "SOC", soc));
        d.insertOrThrow(db.hvElementTable, null, cv("TIMESTAMP", ts, "ELEMENT", 0, "VALUE", tbi)); // 0 = intake
        for (int i = 0; i <= 9; i++) {
            check.put("TB" + i, tb + 0.2 * i);
            if (i > 0) d.insertOrThrow(db.hvElementTable, null, cv("TIMESTAMP", ts, "ELEMENT", i, "VALUE", tb + 0.2 * i));
        }
        for (int i = 1; i <= 19; i++) {
            double cell = volts / 19 + 0.01 * (i % 3 - 1);         // block volts, ±10 mV spread
            check.put(String.format("CELL_%02d", i), cell);
            d.insertOrThrow(db.cellTable, null, cv("TIMESTAMP", ts, "ELEMENT", i, "VALUE", cell));
        }
        d.insertOrThrow(db.hvCheckTable, null, check);
    }

    /** Name/value pairs to ContentValues: null as NULL, String as text, Double as real, other numbers as integer. */
    static ContentValues cv(Object... kv) {
        ContentValues c = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) c.putNull(k);
            else if (v instanceof String) c.put(k, (String) v);
            else if (v instanceof Double) c.put(k, (Double) v);
            else c.put(k, ((Number) v).longValue());
        }
        return c;
    }
}
