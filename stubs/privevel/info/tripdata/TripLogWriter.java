/*
 * Stand-in for the car's OBD logging app, the program that writes the trip database this viewer
 * reads (that app is not available here). It writes the tables and columns the viewer's code reads,
 * under the viewer's own table names (privevel.info.reportviewer.db, set by db._process_globals()),
 * with rows computed from the trips it is given: one GPS row per second, one state row at the trip's
 * end and, on request, HV battery rows. It never writes the viewer's own tables (TRIPS, STAT, STATE,
 * AVERAGED, comments) nor SECLOG.
 */
package privevel.info.tripdata;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import privevel.info.reportviewer.db;

public final class TripLogWriter {
    /** LastVersionCode written to the version table; the viewer wants at least 110. */
    public static final int VERSION_CODE = 110;
    static final String GPS_COLS = "TRIP_DIST,TRIP_EV_DIST,TRIP_NBS,TRIP_EV_NBS,TRIPFUEL,GPS_LAT,GPS_LON,GPS_ALT,"
            + "SPEED_OBD,ICE_RPM,ICE_PWR,ICE_TEMP,HV_V,HV_A,SOC,POSITIVEKWH,NEGATIVEKWH,FUELFLOWH,BSFC,LTFT,STFT,IGN,"
            + "GLIDEINDEX,BRK_REG_TRQ,BRK_MCYL_TRQ";
    static final String STATE_COLS = "CARMODEL,NUMSAMPLES,KWHPOS,KWHNEG,ICE_KWH,EXCESSIVE_EV,NUMBRAKES,NUMBADBRAKES,"
            + "NUMHALFBRAKES,REGENKWH,ACCELRATING,IGN,INEFFIGN,SOCGAINBRAKING,SOCGAINCOASTING,SOCGAINICE,DISCONNECTIONS,"
            + "CorruptedFrames,TotalFrames,GlideType,CONNECTIONMODE";
    static final double LAT0 = 45.0, LON0 = 7.0, HEADING = Math.toRadians(45); // start point, straight line NE
    static final double MASS = 1400, ROLL = 0.1, AIR = 0.35, WHEEL_R = 0.3, CAP_KWH = 1.3; // kg, m/s², ½ρCdA, m, kWh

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
        double ramp = Math.max(1, 0.2 * t.seconds), prevV = 0, dist = 0, evDist = 0, fuel = 0, pos = 0, neg = 0;
        double soc = 55, iceKwh = 0, regenKwh = 0, accelSum = 0, gainBrk = 0, gainCst = 0, gainIce = 0, eReg = 0, eFric = 0;
        int evNbs = 0, excessive = 0, brakes = 0, bad = 0, half = 0, starts = 0, ineff = 0, accelN = 0, run = 0;
        boolean wasOn = false, wasBraking = false;
        for (int s = 0; s <= t.seconds; s++) {
            long ts = t.start + 1000L * s;
            double v = t.kmh * Math.min(1, Math.min(s, t.seconds - s) / ramp); // km/h: ramp up 20 %, cruise, ramp down 20 %
            double ms = v / 3.6, a = (v - prevV) / 3.6;                        // m/s; m/s² over the last second
            double step = (v + prevV) / 2 / 3600;                              // km run in the last second
            dist += step;
            double wheel = (MASS * (a + ROLL) * ms + AIR * ms * ms * ms) / 1000; // kW at the wheels: inertia+rolling+air
            // hybrid: engine only above 20 km/h, for more than 4 kW or, while pulling, to recharge a low battery (45 → 50 %)
            boolean on = v >= 20 && (wheel > 4 || wheel > 0 && (soc < 45 || wasOn && soc < 50));
            double charge = on && soc < 65 ? 1.5 : 0;             // kW the running engine puts into the battery
            double ice = on ? wheel + charge : 0;                 // ICE_PWR kW
            double hvKw = on ? -charge : wheel > 0 ? wheel / 0.9 : v >= 8 ? wheel * 0.7 : 0; // motor 90 %, regen 70 % above 8 km/h
            double brkTrq = wheel < 0 && ms > 0 ? -wheel * 1000 * WHEEL_R / ms : 0;  // Nm braking at the wheels
            double regTrq = v >= 8 ? brkTrq : 0, fricTrq = brkTrq - regTrq;          // friction only below 8 km/h
            double v0 = 200 + 0.6 * (soc - 50), amps = hvKw * 1000 / v0, volts = v0 - 0.1 * amps; // 0.1 ohm pack
            double kwh = volts * amps / 3.6e6, dSoc = -kwh / CAP_KWH * 100;   // this second's battery energy; SOC %
            soc += dSoc;
            pos += Math.max(kwh, 0);
            neg += Math.min(kwh, 0);                              // NEGATIVEKWH: recharged energy, <= 0
            int rpm = on ? (int) Math.min(4500, 1000 + 25 * ice) : 0;
            double flow = on ? 0.3 + 0.33 * ice : 0;               // L/h: Willans line (idle flow + 0.33 L/kWh)
            int bsfc = on ? (int) Math.round(flow * 740 / ice) : 0; // g/kWh, 740 g/L petrol
            fuel += flow / 3600;                                   // TRIPFUEL, L
            if (!on) { evDist += step; if (v > 0) evNbs++; }
            double lat = LAT0 + dist * Math.cos(HEADING) / 111.32;
            double lon = LON0 + dist * Math.sin(HEADING) / (111.32 * Math.cos(Math.toRadians(LAT0)));
            int glide = !on && v >= 20 && Math.abs(hvKw) < 3 ? (int) Math.round(100 - 30 * Math.abs(hvKw)) : 0;
            d.insertOrThrow(db.gpsTable, null, cv("TIMESTAMP", ts, "TRIP_DIST", dist, "TRIP_EV_DIST", evDist,
                    "TRIP_NBS", s, "TRIP_EV_NBS", evNbs, "TRIPFUEL", fuel, "GPS_LAT", t.gps ? lat : 0.0,
                    "GPS_LON", t.gps ? lon : 0.0, "GPS_ALT", t.gps ? 200 + 10 * dist : 0.0, // 1 % uphill slope
                    "SPEED_OBD", Math.round(v), "ICE_RPM", rpm, "ICE_PWR", ice,
                    "ICE_TEMP", Math.round(90 - 70 * Math.exp(-s / 300.0)), // coolant °C, 20 → 90, 5 min
                    "HV_V", volts, "HV_A", amps, "SOC", soc, "POSITIVEKWH", pos, "NEGATIVEKWH", neg,
                    "FUELFLOWH", flow, "BSFC", bsfc, "LTFT", on ? 2.3 : 0.0, "STFT", on ? 3 * Math.sin(s / 7.0) : 0.0,
                    "IGN", on ? 10 + rpm / 200.0 : 0.0, "GLIDEINDEX", glide, "BRK_REG_TRQ", regTrq, "BRK_MCYL_TRQ", fricTrq));
            if (t.hv) writeHv(d, ts, s, amps, volts, soc);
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
    }

    /** HV battery rows: 19 blocks sharing the pack voltage, block temperatures warming over 15 min. */
    static void writeHv(SQLiteDatabase d, long ts, int s, double amps, double volts, double soc) {
        double tb = 25 + 10 * (1 - Math.exp(-s / 900.0)), tbi = 22 + 3 * (1 - Math.exp(-s / 600.0));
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

    /** Name/value pairs to ContentValues: String as text, Double as real, other numbers as integer. */
    static ContentValues cv(Object... kv) {
        ContentValues c = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof String) c.put(k, (String) v);
            else if (v instanceof Double) c.put(k, (Double) v);
            else c.put(k, ((Number) v).longValue());
        }
        return c;
    }
}
