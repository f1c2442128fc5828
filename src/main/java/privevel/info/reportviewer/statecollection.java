package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A trip's state elements, started, stopped and reported together: one stateelement per state,
 * indexed by the _state_* constants.
 */
public class statecollection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.statecollection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", statecollection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public int _state_ev = 0;
public int _state_icerunning = 0;
public int _state_acceleratorpressed = 0;
public int _state_icespinning = 0;
public int _state_iceoff = 0;
public int _state_braking = 0;
public int _state_moving = 0;
public int _state_brakingwhilemoving = 0;
public int _state_badbrake = 0;
public int _state_goodbrake = 0;
public int _state_coasting = 0;
public int _state_paragliding = 0;
public int _state_gliding = 0;
public int _state_accelerating = 0;
public int _state_pulsing = 0;
public int _state_neutral = 0;
public int _state_heretical = 0;
public int _state_sweetspot = 0;
public int _state_evregen = 0;
public int _state_evtraction = 0;
public int _state_excessiveev = 0;
public int _state_hsipower = 0;
public int _state_hsiuppereco = 0;
public int _state_hsilowereco = 0;
public int _state_hsicharge = 0;
public int _state_batterysensor1 = 0;
/**
 * Number of states, the size of states. The battery sensors take 8 slots from
 * _state_batterysensor1.
 */
public int _state_last = 0;
public stateelement[] states = null;
public String  _class_globals() throws Exception{
_state_ev = (int) (0);
_state_icerunning = (int) (1);
_state_acceleratorpressed = (int) (2);
_state_icespinning = (int) (3);
_state_iceoff = (int) (4);
_state_braking = (int) (5);
_state_moving = (int) (6);
_state_brakingwhilemoving = (int) (7);
_state_badbrake = (int) (8);
_state_goodbrake = (int) (9);
_state_coasting = (int) (10);
_state_paragliding = (int) (11);
_state_gliding = (int) (12);
_state_accelerating = (int) (13);
_state_pulsing = (int) (14);
_state_neutral = (int) (15);
_state_heretical = (int) (16);
_state_sweetspot = (int) (17);
_state_evregen = (int) (18);
_state_evtraction = (int) (19);
_state_excessiveev = (int) (20);
_state_hsipower = (int) (21);
_state_hsiuppereco = (int) (22);
_state_hsilowereco = (int) (23);
_state_hsicharge = (int) (24);
_state_batterysensor1 = (int) (25);
_state_last = (int) (33);
states = new stateelement[_state_last];
{
int d0 = states.length;
for (int i0 = 0;i0 < d0;i0++) {
states[i0] = new stateelement();
}
}
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
final int limit = (int) (states.length-1);
for (int _i = 0; _i <= limit; _i++) {
states[_i]._initialize(ba,BA.NumberToString(_i));
 }
return "";
}
// Starts one of the four HSI states and stops the other three.
public String  activateHsiState(int _state) throws Exception{
final int[] _hsi = new int[]{_state_hsipower,_state_hsiuppereco,_state_hsilowereco,_state_hsicharge};
for (int _s : _hsi) {
if (_s==_state) { 
states[_s].start();
 }else {
states[_s].stop();
 };
 }
return "";
}
// Each state's share of the cycles counted so far, in percent.
public String  setCycleCount(int _cycles) throws Exception{
final int limit = (int) (states.length-1);
for (int _i = 0; _i <= limit; _i++) {
states[_i].computePercent(_cycles);
 }
return "";
}
// Remembers which states are on, so that isPaused tells the next cycle what was on before.
public String  storePreviousStates() throws Exception{
final int limit = (int) (states.length-1);
for (int _i = 0; _i <= limit; _i++) {
states[_i].resetTimer();
 }
return "";
}
// Loads each state's summary stored at the timestamp, added to the current one or replacing it.
public String  _updatesummary(long _timestamp,boolean _add) throws Exception{
final int limit = (int) (states.length-1);
for (int _i = 0; _i <= limit; _i++) {
states[_i].readState(_timestamp,_i,_add);
 }
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
