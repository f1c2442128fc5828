package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * State holder whose fields are all public and start at zero, false or null, so every value here
 * must be assigned before it means anything.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so one map of sub names to reflected methods is shared by every instance of this
	 * class.
	 */
	private static HashMap<String, Method> htSubs;
    /**
     * Null until assigned; any call through it before then throws NullPointerException.
     */
    public Common __c = null;

	public int sampleCount = 0;
	public int speedValue = 0;
	public int rpmValue = 0;
	public int coolantTemp = 0;
	public int intakeTemp = 0;
	public int engineLoad = 0;
	public int throttleLevel = 0;

	/**
	 * These references start null and must be set before use.
	 */
	public cartype carType = null;
public cartype _cartype = null;
public bsfcpaint _paint = null;
	public statecollection stateCollection = null;
	public obdinterface obdConnection = null;

	public double averageSpeed = 0.0;
	public float distanceFactor = 0f;
	public int gearIndex = 0;
	public long lastUpdate = 0L;
	public long startTime = 0L;
	public long elapsedTime = 0L;
	public long pauseTime = 0L;
	public boolean isRunning = false;
    public boolean _enginerunning = false;
	public int minSpeed = 0;
	public int maxSpeed = 0;
	public int speedDelta = 0;
	public double fuelUsed = 0.0;
	public int idleCount = 0;
	public int moveCount = 0;
	public long lastMoveTick = 0L;
	public long lastIdleTick = 0L;
	public int trackingMode = 0;
	public int sampleRate = 0;

	public double ambientTemp = 0.0;
	public double voltage = 0.0;
	public double batteryLevel = 0.0;
	public double chargeRate = 0.0;

	public double regenEnergy = 0.0;
	public double tractionEnergy = 0.0;
	public double engineEnergy = 0.0;
	public double gridEnergy = 0.0;
	public double totalEnergy = 0.0;

	public int ecoScore = 0;
	public int ecoLevel = 0;
	public int ecoMode = 0;
	public int ecoWindow = 0;
	public int ecoStep = 0;
	public int ecoSamples = 0;
	public int ecoStatus = 0;
	public int ecoFlag = 0;
	/**
	 * Null until an array is allocated; indexing it earlier throws NullPointerException.
	 */
	public byte[] ecoBuffer = null;

	// ===== Braking =====
	public byte _brake_none = 0;
	public byte _brake_good = 0;
	public byte _brake_bad = 0;
	public byte _brake_notsobad = 0;
	public int brakeCount = 0;
	public double brakeForce = 0.0;
	public long brakeStart = 0L;
	public long brakeEnd = 0L;

	// ===== History buffers =====
	public int _engine_history_size = 0;
	/**
	 * Null until allocated, like the other history arrays below.
	 */
	public byte[] brakeStates = null;
	public double[] engineHistory = null;
	public long engineTick = 0L;

	/**
	 * All start at 0, so they only tell engine trends apart once given distinct values.
	 */
	public byte _engine_none = 0;
	public byte _engine_avgincreasing = 0;
	public byte _engine_avgdecreasing = 0;
	public byte _engine_avgstable = 0;

	public int _glide_history_size = 0;
	public double[] glideHistory = null;
	public long glideTick = 0L;
	public double glideDistance = 0.0;
	public int glideCount = 0;
	public double glideRate = 0.0;
	public double glideSpeedSum = 0.0;
	public float glideScale = 0f;
	public float glideRatio = 0f;
	public double glideTotal = 0.0;

	public double _kwh_pos = 0.0;
	public double _kwh_neg = 0.0;
	public double kwhLoss = 0.0;
	public double kwhGain = 0.0;
	public double kwhNet = 0.0;
	public double kwhAverage = 0.0;
	public double kwhPeak = 0.0;
	public double kwhMin = 0.0;
	public double kwhMax = 0.0;

	public averagearraycollection averageBuffer = null;
	public hsdstate hsdState = null;
    public long _new_ticker = 0L;
    public long _old_ticker = 0L;
    public double _dist_tmp = 0.0d;
    public double _dist_firstkm = 0.0d;
    public int distanceKm = 0;

    // Odometer handling
    public int _odo_prev = 0;
    public int _odo_start = 0;

    public boolean tripStarted = false;
    public boolean tripPaused = false;

    public long _trip_nbs = 0L;
    public long _trip_in_move_nbs = 0L;
    public long _trip_ev_nbs = 0L;
    public long _trip_ev_in_move_nbs = 0L;
    public long _trip_nofuel_nbs = 0L;
    public long _trip_nofuel_in_move_nbs = 0L;

    public int _temperature_nd = 0;
    public int tempSamples = 0;
    public int tempMin = 0;
    public int tempMax = 0;
    public long tempTick = 0L;
    public long tempSince = 0L;
    public double tempSum = 0.0d;
    public double tempAverage = 0.0d;
    public double tempPeak = 0.0d;
    public double tempLow = 0.0d;
    public double tempHigh = 0.0d;
    public double tempDelta = 0.0d;
    public double tempRatio = 0.0d;
    public double tempOffset = 0.0d;

    // Fuel flow
    public double _ff_lh = 0.0d;
    public boolean fuelKnown = false;
    public double fuelTotal = 0.0d;
    public double fuelLast = 0.0d;

    public int fuelSamples = 0;
    public int fuelMin = 0;
    public int fuelMax = 0;
    public int fuelStep = 0;

    public int applyPercent(double percent,long offset) throws Exception{
        double outvalue;
        if (offset == 0){
            outvalue=percent;
        }else{
            // Example: percent 100 with offset 25 gives 100/1.25 = 80. The int cast truncates
            // toward zero.
            outvalue = percent/(1+(offset/100.0));
        }
        return (int)outvalue;
    }
    
    public double scale(double percent,double distance) throws Exception{
        return (distance*percent)/1000;
    }
    
    public boolean checkLimit(long speed , long speedlimt)throws Exception{
        // mode is reset on every call, whether or not a limit is applied.
        mode = 0;
        // switchObjectToInt gives the position of the model in this argument list, so the case
        // numbers follow that order and any other model goes to default. For example, for models
        // at positions 1 to 3, a limit of 50 at speed 80 gives 50-80 = -30, below -28, so
        // applyLimit gets -2.
        switch (BA.switchObjectToInt(carType.getModel(),carType._car_prius2,carType._car_is300,carType._car_gs300h,carType._car_rc300hmy18,carType._car_rx400,carType._car_prius4,carType._car_priusprime,carType._car_chr,carType._car_camrysemy18,carType._car_rx450my16,carType._car_corolla20my19)) {
            case 0:
                if (speedlimt+speed<-8){
                      applyLimit(speedlimt+speed+8,speedlimt);
                      return true;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (speedlimt-speed<-28){
                    applyLimit(speedlimt-speed+28,speedlimt);
                    return true;
                }
                break;
            case 4:
                if (speedlimt+speed*1.5<-2){
                    applyLimit((long)(speedlimt+speed*1.5+2),speedlimt);
                    return true;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                if (speedlimt-speed<-10){
                    applyLimit(speedlimt-speed+10,speedlimt);
                    return true;
                }
                break;
            case 9:
                if (speedlimt-speed<-5){
                    applyLimit(speedlimt+speed+5,speedlimt);
                    return true;
                }
                break;
            case 10:
                if (speedlimt-speed<-30){
                    applyLimit(speedlimt+speed+30,speedlimt);
                    return true;
                }
                break;
            default:
                if (speedlimt-speed<0){
                    applyLimit(speedlimt-speed,speedlimt);
                    return true;
                }
                break;
        }
        return false;
    }
    
    public boolean needsFix(long speed,long limit) throws Exception{
        // Only this model has its speed negated before the sign test.
        switch (BA.switchObjectToInt(carType.getModel(),carType._car_prius2)) {
            case 0:
                speed = (-speed);
                break;
        }
        // The result is true when either value is negative.
        if (limit>=0 && speed>=0){
            return false;
        }
        else{
            return true;}
    }
}
