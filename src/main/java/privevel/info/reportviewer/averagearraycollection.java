/*
 * Keeps a small array of averagearray objects, addressed by integer constants that serve both as
 * array indexes and as the ids passed to each element. _initialize builds the runtime context,
 * lets class_globals set the constants and fill the array, then prepares the two used slots.
 * _updateaverages and _recordsample then forward a timestamp to both slots in the same order. They
 * must only run after _initialize, because averages stays null until then.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class averagearraycollection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	/**
	 * The BA context is created only on the first call. The reflected sub table is loaded once per
	 * class and shared by every later instance through the static htSubs.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.averagearraycollection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called directly through reflection; otherwise it is
        // raised as an event. Either path resets the constants and replaces the averages array.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", averagearraycollection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _avg_kwforbrake = 0;
public int _avg_kwforregen = 0;
public int _avg_last = 0;
public averagearray[] averages = null;
public int windowSize = 0;
public int timeoutMs = 0;
public dateutils dateUtilsModule = null;
public main mainModule = null;
public reporttools reportToolsModule = null;
public activitygallery activityGalleryModule = null;
public starter starterModule = null;
public initcode initCodeModule = null;
public carreport carReportModule = null;
public changelog changeLogModule = null;
public hrsettings hrSettingsModule = null;
public tripviewer tripViewerModule = null;
public about aboutModule = null;
public bsfcforkw bsfcForKwModule = null;
public byteencoder byteEncoderModule = null;
public colortools colorToolsModule = null;
public datacache dataCacheModule = null;
public db dbModule = null;
public dbmaintenance dbMaintenanceModule = null;
public distancefilter distanceFilterModule = null;
public filesmanager filesManagerModule = null;
public fueltrim fuelTrimModule = null;
public histogram histogramModule = null;
public html htmlModule = null;
public hvreport hvReportModule = null;
public kmlexport kmlExportModule = null;
public l100forspeed l100ForSpeedModule = null;
public logger loggerModule = null;
public mailutils mailUtilsModule = null;
public mapchart mapChartModule = null;
public mercator mercatorModule = null;
public polyline polylineModule = null;
public powermap powerMapModule = null;
public psdchart psdChartModule = null;
public reportersettings reporterSettingsModule = null;
public reportsettings reportSettingsModule = null;
public rpmbsfc rpmBsfcModule = null;
public rpmscatter rpmScatterModule = null;
public rpmtrimign rpmTrimIgnModule = null;
public scatterchart scatterChartModule = null;
public sharedvar sharedVarModule = null;
public speedmap speedMapModule = null;
public statcollection statCollectionModule = null;
public stats statsModule = null;
public svgchart svgChartModule = null;
public units unitsModule = null;
public util utilModule = null;
public viewmap viewMapModule = null;
public viewreport viewReportModule = null;
public vintools vinToolsModule = null;
public wiki wikiModule = null;
public String  _class_globals() throws Exception{
_avg_kwforbrake = 1;
_avg_kwforregen = 2;
_avg_last = 3;
// indexed by the avg_* constants; slot 0 is not used
averages = new averagearray[_avg_last];
{
// Every slot, including the unused slot 0, gets a fresh averagearray, but only slots 1 and 2 are
// initialized later.
int d0 = averages.length;
for (int i0 = 0;i0 < d0;i0++) {
averages[i0] = new averagearray();
}
}
;
windowSize = 300;
timeoutMs = 7000;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Capacity is windowSize+1, so with the default of 300 each of the two arrays is set up with 301.
averages[_avg_kwforbrake]._initialize(ba,windowSize+1);
averages[_avg_kwforregen]._initialize(ba,windowSize+1);
return "";
}
public String  _updateaverages(long _timestamp,boolean _add) throws Exception{
// Each slot receives its own constant as its id; for example, slot 1 is read with id 1 and slot 2
// with id 2.
averages[_avg_kwforbrake]._read(_timestamp,_avg_kwforbrake,_add);
averages[_avg_kwforregen]._read(_timestamp,_avg_kwforregen,_add);
return "";
}
public String  _recordsample(long _timestamp) throws Exception{
averages[_avg_kwforbrake]._save(_timestamp,_avg_kwforbrake);
averages[_avg_kwforregen]._save(_timestamp,_avg_kwforregen);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No subs are dispatched through this class: the sender is stored and the not-found marker is
// always returned.
return BA.SubDelegator.SubNotFound;
}
}
