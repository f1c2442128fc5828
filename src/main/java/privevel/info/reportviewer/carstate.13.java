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
			_car._setmodel((int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "CARMODEL", db._statetable, currentTime)));
			_vin = db._selectvalueat(getActivityBA(), "VIN", db._statetable, currentTime);
			_carparameters._update(_car._getparameters());
			// Trip distances, counts and fuel come from the GPS table; the other values come from
			// the state table.
			double tripDist = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "TRIP_DIST", db._gpstable, currentTime));
			double tripEvDist = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "TRIP_EV_DIST", db._gpstable, currentTime));
			long tripNbs = db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "TRIP_NBS", db._gpstable, currentTime));
			long tripEvNbs = db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "TRIP_EV_NBS", db._gpstable, currentTime));
			double tripFuel = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "TRIPFUEL", db._gpstable, currentTime));
			int numSamples = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "NUMSAMPLES", db._statetable, currentTime));
			double kwhPos = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "KWHPOS", db._statetable, currentTime));
			double kwhNeg = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "KWHNEG", db._statetable, currentTime));
			double iceKwh = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "ICE_KWH", db._statetable, currentTime));
			int excessiveEv = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "EXCESSIVE_EV", db._statetable, currentTime));
			int brakes = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "NUMBRAKES", db._statetable, currentTime));
			int badBrakes = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "NUMBADBRAKES", db._statetable, currentTime));
			int halfBrakes = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "NUMHALFBRAKES", db._statetable, currentTime));
			double regenKwh = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "REGENKWH", db._statetable, currentTime));
			double accelRating = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "ACCELRATING", db._statetable, currentTime));
			int ignitions = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "IGN", db._statetable, currentTime));
			int ineffIgnitions = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "INEFFIGN", db._statetable, currentTime));
			double socGainBraking = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "SOCGAINBRAKING", db._statetable, currentTime));
			double socGainCoasting = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "SOCGAINCOASTING", db._statetable, currentTime));
			double socGainIce = db._todouble(getActivityBA(),
					db._selectvalueat(getActivityBA(), "SOCGAINICE", db._statetable, currentTime));
			int disconnections = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "DISCONNECTIONS", db._statetable, currentTime));
			int corruptedFrames = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "CorruptedFrames", db._statetable, currentTime));
			int totalFrames = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "TotalFrames", db._statetable, currentTime));
			int glideType = (int) db._tolong(getActivityBA(),
					db._selectvalueat(getActivityBA(), "GlideType", db._statetable, currentTime));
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
