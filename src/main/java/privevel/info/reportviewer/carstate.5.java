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
    
    public boolean useMetric;
    
}
