package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Trip totals and counters for one car. These are loaded from the database at a chosen time,
 * either replacing or adding to the running values.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public cartype _car = null;
	public statecollection _states = null;
	public obdinterface _obd = null;
	public int _numsamples = 0;
	public double _tripdist = 0.0;
	public double _tripevdist = 0.0;
	public double _socgainice = 0.0;
	public double _socgainbraking = 0.0;
	public double _socgaincoasting = 0.0;
	public int _ignitions = 0;
	public int _ineffignitions = 0;
	public int _excessiveev = 0;
	public int _brakes = 0;
	public int _badbrakes = 0;
	public int _halfbrakes = 0;
	public double _accelerating = 0.0;
	public double _kwh_pos = 0.0;
	public double _kwh_neg = 0.0;
	public double _icekwh = 0.0;
	public double _regenkwh = 0.0;
	public averagearraycollection _averages = null;
	public long _trip_nbs = 0L;
	public long _trip_ev_nbs = 0L;
	public double _tripfuel = 0.0;
	public db _database = null;

	// Loads the stored state at the given time; either adds it to the current sums or replaces them.
	public String read(long currentTime, boolean addToExistingSums) throws Exception {
		try {
			_car._setmodel((int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "CARMODEL", db.stateTable, currentTime)));
			_vin = db.selectValueAt(getActivityBA(), "VIN", db.stateTable, currentTime);
			_carparameters._update(_car._getparameters());
			// Trip distances, counts and fuel come from the GPS table; the other values come from
			// the state table.
			double tripDist = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_DIST", db.gpsTable, currentTime));
			double tripEvDist = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_EV_DIST", db.gpsTable, currentTime));
			long tripNbs = db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_NBS", db.gpsTable, currentTime));
			long tripEvNbs = db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIP_EV_NBS", db.gpsTable, currentTime));
			double tripFuel = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TRIPFUEL", db.gpsTable, currentTime));
			int numSamples = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMSAMPLES", db.stateTable, currentTime));
			double kwhPos = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "KWHPOS", db.stateTable, currentTime));
			double kwhNeg = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "KWHNEG", db.stateTable, currentTime));
			double iceKwh = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "ICE_KWH", db.stateTable, currentTime));
			int excessiveEv = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "EXCESSIVE_EV", db.stateTable, currentTime));
			int brakes = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMBRAKES", db.stateTable, currentTime));
			int badBrakes = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMBADBRAKES", db.stateTable, currentTime));
			int halfBrakes = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "NUMHALFBRAKES", db.stateTable, currentTime));
			double regenKwh = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "REGENKWH", db.stateTable, currentTime));
			double accelRating = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "ACCELRATING", db.stateTable, currentTime));
			int ignitions = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "IGN", db.stateTable, currentTime));
			int ineffIgnitions = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "INEFFIGN", db.stateTable, currentTime));
			double socGainBraking = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "SOCGAINBRAKING", db.stateTable, currentTime));
			double socGainCoasting = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "SOCGAINCOASTING", db.stateTable, currentTime));
			double socGainIce = db.parseDoubleOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "SOCGAINICE", db.stateTable, currentTime));
			int disconnections = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "DISCONNECTIONS", db.stateTable, currentTime));
			int corruptedFrames = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "CorruptedFrames", db.stateTable, currentTime));
			int totalFrames = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "TotalFrames", db.stateTable, currentTime));
			int glideType = (int) db.parseLongOrZero(getActivityBA(),
					db.selectValueAt(getActivityBA(), "GlideType", db.stateTable, currentTime));
			// Every value is read into a local first. A read that throws leaves all the sums
			// untouched, though the model and VIN may already be changed.
			if (addToExistingSums) {
				_tripdist = tripDist + _tripdist;
				_tripevdist += tripEvDist;
				_trip_nbs += tripNbs;
				_trip_ev_nbs += tripEvNbs;
				_tripfuel += tripFuel;
				_numsamples += numSamples;
				_kwh_pos += kwhPos;
				_kwh_neg += kwhNeg;
				_icekwh += iceKwh;
				_excessiveev += excessiveEv;
				_brakes += brakes;
				_badbrakes += badBrakes;
				_halfbrakes += halfBrakes;
				_regenkwh += regenKwh;
				// A stored value of 0.0 counts as "no rating yet", so the incoming rating is taken
				// as is. Otherwise it is a plain two-way mean, not weighted by samples, so later
				// reads weigh more: ratings 4, 6, 8 give (4+6)/2 = 5, then (5+8)/2 = 6.5.
				if (_accelerating == 0.0) {
					_accelerating = accelRating;
				} else {
					_accelerating = (_accelerating + accelRating) / 2.0;
				}
				_ignitions += ignitions;
				_ineffignitions += ineffIgnitions;
				_socgainbraking += socGainBraking;
				_socgaincoasting += socGainCoasting;
				_socgainice += socGainIce;
				_disconnections += disconnections;
				_corruptedframes += corruptedFrames;
				_totalframes += totalFrames;
				// Glide type is not a sum. The last read wins even when adding.
				_glidetype = glideType;
			} else {
				_tripdist = tripDist;
				_tripevdist = tripEvDist;
				_trip_nbs = tripNbs;
				_trip_ev_nbs = tripEvNbs;
				_tripfuel = tripFuel;
				_numsamples = numSamples;
				_kwh_pos = kwhPos;
				_kwh_neg = kwhNeg;
				_icekwh = iceKwh;
				_excessiveev = excessiveEv;
				_brakes = brakes;
				_badbrakes = badBrakes;
				_halfbrakes = halfBrakes;
				_regenkwh = regenKwh;
				_accelerating = accelRating;
				_ignitions = ignitions;
				_ineffignitions = ineffIgnitions;
				_socgainbraking = socGainBraking;
				_socgaincoasting = socGainCoasting;
				_socgainice = socGainIce;
				_disconnections = disconnections;
				_corruptedframes = corruptedFrames;
				_totalframes = totalFrames;
				_glidetype = glideType;
			}
			// These steps run only after the fields are updated, and each gets the same time and
			// add flag. A failure in any of them leaves the new sums in place and skips the steps
			// after it.
			_obd._poll(currentTime);
			statcollection._record(getActivityBA(), currentTime, addToExistingSums);
			_states._updatesummary(currentTime, addToExistingSums);
			_averages._updateaverages(currentTime, addToExistingSums);
			_refreshdisplay();
			_savetrip();
		} catch (Exception e) {
			// Failures are logged as recoverable and not rethrown. Callers always get "" and
			// cannot tell success from failure.
			ba.setLastException(e);
			util._handleexception(getActivityBA(), "CarState.Read: ", util._exception_recoverable);
		}
		return "";
	}
}
