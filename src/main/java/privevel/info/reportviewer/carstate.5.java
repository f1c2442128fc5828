package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public Common __c;
    public cartype carType;
    public double fuelRate;
    public int mode;
    public statcollection stats;
    
    public double energy(double mass , long speed) throws Exception{
        return (speed*mass)/3600000;
    }
    
    public double fuelTotal;
    public double fuelAverage;
    public double previousFuelAverage;
    public double cappedValue;
    public double consumption;
    
        public String computeFuel() throws Exception{
            // The old average is saved before it is overwritten, so the last two results stay
            // available.
            previousFuelAverage = fuelAverage;
            // A zero rate would divide by zero, so the average is set to 0 instead.
            if (fuelRate == 0 ){
                fuelAverage = 0;
            }else{
                fuelAverage = fuelTotal/fuelRate/10;
            }
            return "";
    }
    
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
    
    public double fuelLevel;
    public double distance;
    public double speed;
    public long offset;
    
    public String computeCap() throws Exception{
        // Only cappedValue is cleared here, so consumption keeps its last value.
        if (speed <= 1){
            cappedValue = 0;
        }else{
            // Example: fuelLevel 2 and distance 3 give 500. A zero distance gives infinity, which
            // the cap turns into 666.
            double convert = 750*fuelLevel/distance;
            if (convert > 666){
                convert = 666;
            }
            cappedValue = convert;
            if (useMetric){
                consumption =applyPercent(cappedValue, offset);
            }else{
                consumption = convert;
            }
        }
        return "";
    }
    
    
    public double scale(double percent,double distance) throws Exception{
        return (distance*percent)/1000;
    }
    
    public double baseTotal;
    public float distanceDelta;
    public float timeDelta;
    public double extraTotal;
    
    public double combinedTotal;
    
    public String computeDeltas() throws Exception{
        distanceDelta = (float)((stats.elements[(statcollection._stat_soc)]).getTimeValue()-(stats.elements[(statcollection._stat_soc)]).getDistanceValue());
        timeDelta = (float)((stats.elements[(statcollection._stat_soc)]).getTimeValue()-60);
        combinedTotal = baseTotal + extraTotal;
        return "";
    }
    
    public double wheelSpeed(double wheelcf, int rpm) throws Exception{
        return (wheelcf*2*Common.PI*rpm)/60/1000;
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
    
    public boolean useMetric;
    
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
