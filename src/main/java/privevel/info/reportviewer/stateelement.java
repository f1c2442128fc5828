/*
 * Tracks timing and statistics for one state. start records the current time as a tick, and
 * updateTime and stop raise _maxcount to the longest whole number of seconds since that tick.
 * computePercent stores in _average the share of its calls made while started, as a percent of a
 * given total. readState and writeState move _maxcount and _average to and from STATE rows keyed
 * by timestamp and state number. _initialize builds the BA context that the database calls reach
 * through getActivityBA, then resets every counter.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

public class stateelement extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances: loaded from the class on the first initialization, then
     * passed to every later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA, so a re-initialized instance keeps its context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.stateelement");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        }
        // Either branch runs _class_globals, in shell mode by reflection and otherwise as a raised
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", stateelement.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    //Starts stopped timer
    public String start() throws Exception{
 // A second start while running keeps the old tick and only refreshes the maximum.
 if (_started==__c.False) { 
				_started=__c.True;
				_lasttick=__c.DateTime.getNow();}
		else {
				updateTime();
		};
return "";
    }
    //Keeps the longest time in seconds since the last tick
    public String  updateTime() throws Exception{
 double current;
 // getNow is in milliseconds, so with a tick of 10000 and now 12500 the gap is 2500 ms, which
 // truncates to 2 seconds.
 current=__c.DateTime.getNow()-_lasttick;
 long currentInSec=(long)(current/1000);
		// The maximum only grows, and _lasttick is not moved, so each check measures from the
		// start tick.
		if (currentInSec>_maxcount) {_maxcount=(int)currentInSec;}			
return ""; 
    }
    //Updates the time, then stops the timer
    public String stop() throws Exception{
 // Stopping an already stopped element changes nothing.
 if (_started==__c.True) {				
				updateTime();
				_started=__c.False;
		};
return ""; 
    }
    //Initializes the element with its tag and resets all values
    public String _initialize(BA _ba,String tag) throws Exception{
innerInitialize(_ba);
_tag=tag;
_started=__c.False;
_paused=__c.False;
_average=0;
_maxcount=0;
_samplecount=0;
_lasttick=0;
// With _ready true, the next readState replaces values instead of merging them.
_ready=__c.True;
return "";
    }
    //Reads or updates data for this state
    // and updates the max value of this state from db.
    public String readState(long time,int dtc,boolean forms) throws Exception{
 anywheresoftware.b4a.sql.SQL.CursorWrapper DBCursor= new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 int temp=0;
 double avg=0;
  try { 			DBCursor = db.queryCursor(getActivityBA(),"select * from STATE where TIMESTAMP="+BA.NumberToString(time)+" and STATE="+BA.NumberToString(dtc));
 			
 			if (DBCursor.getRowCount()!=0) {
 				DBCursor.setPosition(0);
 				// Indexes 2 and 3 follow the column order writeState inserts: timestamp, state,
 				// maximum, average.
 				temp=db.getIntByIndex(getActivityBA(),DBCursor,2);
 				avg=db.getDoubleByIndex(getActivityBA(),DBCursor,3);
 				if (_ready) {
 					_maxcount=temp;
 					_average=avg;
 					_ready=false;
 				}
 				else {
 					// Later rows merge only when forms is true: the larger maximum wins and the
 					// averages are halved, so 40 and 60 give 50; otherwise the values stay and an
 					// error is logged.
 					if (forms) {
 						if (temp>_maxcount) {_maxcount=temp;};
 						_average=((avg+_average)/2);
 					}
 					else {
 						logger._logmessage(getActivityBA(),"STATE: read error");}
 				}
 			}
 			DBCursor.Close();
 		} catch (Exception e)
 		{
 			// The error goes to util as recoverable and the method still returns "", so callers
 			// see no exception.
 			ba.setLastException(e);
 			util._handleexception(getActivityBA(),"StateElement Read:",util._exception_recoverable);
 			} 
return ""; 
    }
    //Just write values to DB
    public String writeState(long time,int dtc) throws Exception{
 // Values follow the STATE column order read back by readState, with _average written as a decimal
 // string.
 db.execute(getActivityBA(),"INSERT INTO STATE VALUES("+BA.NumberToString(time)+
				","+BA.NumberToString(dtc)+
				","+BA.NumberToString(_maxcount)+
				","+BA.NumberToString(_average)+
				");");
return ""; 
    }
    //Remembers whether the timer was running
    public String resetTimer() throws Exception{
 // Only snapshots whether the timer runs; it neither stops nor restarts it.
 _paused=_started;
return ""; 
    }
    //Compute of % time in this datum state
    public String computePercent(int tot) throws Exception{
 // Each call made while started counts one sample; 3 samples with tot 12 give 25.0, and tot 0
 // yields Infinity, or NaN with no samples, in double arithmetic.
 if (_started) _samplecount=_samplecount+1;
		// Overwrites the same _average that readState and writeState use.
		_average=((double)_samplecount/(double)tot)*100;
return ""; 
    }
    //Returns work status
    public boolean  isStarted() throws Exception{
return _started; 
    }
    //Returns current timer status
    public boolean  isPaused() throws Exception{
return _paused; 
    }
    //Resets the class globals
    public String _class_globals() throws Exception{
_started = false;
_paused = false;
_lasttick = (long) (0);
_samplecount = 0;
_maxcount = 0;
_average = 0;
// _ready ends false here; _initialize then sets it true after this reset.
_ready = anywheresoftware.b4a.keywords.Common.False;
return "";
    }
     
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _tag = "";
    public boolean _started = false;
    public boolean _paused = false;
    /**
     * Millisecond timestamp from DateTime.getNow, or 0 before the first start.
     */
    public long _lasttick = 0L;
    public int _samplecount = 0;
    public int _maxcount = 0;
    public double _average = 0;
    /**
     * True until readState has taken values from a first matching row.
     */
    public boolean _ready = false;
    public b4a.example.dateutils _dateutils = null;
    public privevel.info.reportviewer.main _main = null;
    public privevel.info.reportviewer.reporttools _reporttools = null;
    public privevel.info.reportviewer.activitygallery _activitygallery = null;
    public privevel.info.reportviewer.starter _starter = null;
    public privevel.info.reportviewer.initcode _initcode = null;
    public privevel.info.reportviewer.carreport _carreport = null;
    public privevel.info.reportviewer.changelog _changelog = null;
    public privevel.info.reportviewer.hrsettings _hrsettings = null;
    public privevel.info.reportviewer.tripviewer _tripviewer = null;
    public privevel.info.reportviewer.about _about = null;
    public privevel.info.reportviewer.bsfcforkw _bsfcforkw = null;
    public privevel.info.reportviewer.byteencoder _byteencoder = null;
    public privevel.info.reportviewer.colortools _colortools = null;
    public privevel.info.reportviewer.datacache _datacache = null;
    public privevel.info.reportviewer.db _db = null;
    public privevel.info.reportviewer.dbmaintenance _dbmaintenance = null;
    public privevel.info.reportviewer.distancefilter _distancefilter = null;
    public privevel.info.reportviewer.filesmanager _filesmanager = null;
    public privevel.info.reportviewer.fueltrim _fueltrim = null;
    public privevel.info.reportviewer.histogram _histogram = null;
    public privevel.info.reportviewer.html _html = null;
    public privevel.info.reportviewer.hvreport _hvreport = null;
    public privevel.info.reportviewer.kmlexport _kmlexport = null;
    public privevel.info.reportviewer.l100forspeed _l100forspeed = null;
    public privevel.info.reportviewer.logger _logger = null;
    public privevel.info.reportviewer.mailutils _mailutils = null;
    public privevel.info.reportviewer.mapchart _mapchart = null;
    public privevel.info.reportviewer.mercator _mercator = null;
    public privevel.info.reportviewer.polyline _polyline = null;
    public privevel.info.reportviewer.powermap _powermap = null;
    public privevel.info.reportviewer.psdchart _psdchart = null;
    public privevel.info.reportviewer.reportersettings _reportersettings = null;
    public privevel.info.reportviewer.reportsettings _reportsettings = null;
    public privevel.info.reportviewer.rpmbsfc _rpmbsfc = null;
    public privevel.info.reportviewer.rpmscatter _rpmscatter = null;
    public privevel.info.reportviewer.rpmtrimign _rpmtrimign = null;
    public privevel.info.reportviewer.scatterchart _scatterchart = null;
    public privevel.info.reportviewer.sharedvar _sharedvar = null;
    public privevel.info.reportviewer.speedmap _speedmap = null;
    public privevel.info.reportviewer.statcollection _statcollection = null;
    public privevel.info.reportviewer.stats _stats = null;
    public privevel.info.reportviewer.svgchart _svgchart = null;
    public privevel.info.reportviewer.units _units = null;
    public privevel.info.reportviewer.util _util = null;
    public privevel.info.reportviewer.viewmap _viewmap = null;
    public privevel.info.reportviewer.viewreport _viewreport = null;
    public privevel.info.reportviewer.vintools _vintools = null;
    public privevel.info.reportviewer.wiki _wiki = null;
   @Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Names no subs to dispatch: it stores the sender and always reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
