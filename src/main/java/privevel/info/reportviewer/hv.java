package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The HV battery block monitor and recorder. hvreport._loadHvData feeds it one row at a time
 * (_markstart, then per row _resetblocks, _setblockvalue for each block and _addrow, then _markend
 * on the last row); the report reads the results back from the public fields. Blocks are numbered
 * from 1, so every per-block array has _cellcount+1 slots and slot 0 is unused.
 */
public class hv extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.hv");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", hv.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Number of battery blocks.
 */
public int _cellcount = 0;
/**
 * Rows recorded, and the timestamps of the first and the last one.
 */
public int _samples = 0;
public long _starttime = 0L;
public long _endtime = 0L;
/**
 * Average seconds between two rows, set by _markend; 0 with fewer than two rows.
 */
public double _sampletime = 0;
/**
 * The block values of the row being recorded.
 */
public double[] _values = null;
/**
 * Per block: lowest and highest value; percentage of rows in which the block was the lowest (all
 * blocks tied at the lowest value count); average and largest bias (the row's highest block
 * minus this block); average local delta (distance from the mean of its neighbours).
 */
public double[] _blockmin = null;
public double[] _blockmax = null;
public double[] _blockpctminv = null;
public double[] _blockavgbias = null;
public double[] _blockmaxbias = null;
public double[] _blockavglocaldelta = null;
/**
 * Whole battery: pack voltage (sum of the blocks), delta (highest block minus lowest block),
 * current and SOC over all rows.
 */
public double _minbatteryvoltage = 0;
public double _maxbatteryvoltage = 0;
public double _maxdelta = 0;
public double _averagedelta = 0;
public double _mincurrent = 0;
public double _maxcurrent = 0;
public double _minsoc = 0;
public double _maxsoc = 0;
/**
 * Delta thresholds in volts, and for each the longest run of consecutive rows whose delta was
 * above it.
 */
public double[] _thresholds = null;
public int[] _consecutivesamples = null;
// running sums and counts behind the averages above
public int[] _countatmin = null;
public double[] _sumbias = null;
public double[] _sumlocaldelta = null;
public double _sumdelta = 0;
public int[] _runs = null;

public String  _class_globals() throws Exception{
_cellcount = 0;
_samples = 0;
_starttime = 0L;
_endtime = 0L;
_sampletime = 0;
_sumdelta = 0;
return "";
}
/**
 * Starts a new recording for the given number of blocks.
 */
public String  _initialize(BA _ba,int _blocks) throws Exception{
innerInitialize(_ba);
_cellcount = _blocks;
_samples = 0;
_starttime = 0L;
_endtime = 0L;
_sampletime = 0;
_values = new double[_blocks+1];
_blockmin = new double[_blocks+1];
_blockmax = new double[_blocks+1];
_blockpctminv = new double[_blocks+1];
_blockavgbias = new double[_blocks+1];
_blockmaxbias = new double[_blocks+1];
_blockavglocaldelta = new double[_blocks+1];
_countatmin = new int[_blocks+1];
_sumbias = new double[_blocks+1];
_sumlocaldelta = new double[_blocks+1];
_minbatteryvoltage = 0;
_maxbatteryvoltage = 0;
_maxdelta = 0;
_averagedelta = 0;
_sumdelta = 0;
_mincurrent = 0;
_maxcurrent = 0;
_minsoc = 0;
_maxsoc = 0;
_thresholds = new double[]{0.1,0.2,0.3,0.4,0.5,1.0};
_consecutivesamples = new int[_thresholds.length];
_runs = new int[_thresholds.length];
return "";
}
public String  _markstart(long _timestamp) throws Exception{
_starttime = _timestamp;
return "";
}
/**
 * Clears the row's block values, so a block that gets no value in this row reads 0.
 */
public String  _resetblocks() throws Exception{
java.util.Arrays.fill(_values,0);
return "";
}
public String  _setblockvalue(int _block,double _value) throws Exception{
_values[_block] = _value;
return "";
}
/**
 * Records the row made of the block values set since _resetblocks and the given current and SOC.
 */
public String  _addrow(long _timestamp,double _amps,double _soc) throws Exception{
double _low = 0;
double _high = 0;
double _pack = 0;
double _delta = 0;
double _v = 0;
double _neighbours = 0;
int _n = 0;
int _b = 0;
int _i = 0;
boolean _first = false;
_samples = (int) (_samples+1);
_first = _samples==1;
_low = _cellcount>0 ? _values[1] : 0;
_high = _low;
_pack = 0;
for (_b = 1; _b <= _cellcount; _b++) {
_v = _values[_b];
if (_v<_low) { 
_low = _v;};
if (_v>_high) { 
_high = _v;};
_pack = _pack+_v;
if (_first || _v<_blockmin[_b]) { 
_blockmin[_b] = _v;};
if (_first || _v>_blockmax[_b]) { 
_blockmax[_b] = _v;};
}
_delta = _high-_low;
if (_first) { 
_minbatteryvoltage = _pack;
_maxbatteryvoltage = _pack;
_mincurrent = _amps;
_maxcurrent = _amps;
_minsoc = _soc;
_maxsoc = _soc;
_maxdelta = _delta;
 }else {
_minbatteryvoltage = Math.min(_minbatteryvoltage,_pack);
_maxbatteryvoltage = Math.max(_maxbatteryvoltage,_pack);
_mincurrent = Math.min(_mincurrent,_amps);
_maxcurrent = Math.max(_maxcurrent,_amps);
_minsoc = Math.min(_minsoc,_soc);
_maxsoc = Math.max(_maxsoc,_soc);
_maxdelta = Math.max(_maxdelta,_delta);
 };
_sumdelta = _sumdelta+_delta;
for (_b = 1; _b <= _cellcount; _b++) {
_v = _values[_b];
if (_v==_low) { 
_countatmin[_b] = (int) (_countatmin[_b]+1);};
// bias: how far the block lies below the row's highest block
_sumbias[_b] = _sumbias[_b]+(_high-_v);
if (_first || _high-_v>_blockmaxbias[_b]) { 
_blockmaxbias[_b] = _high-_v;};
// local delta: distance from the mean of the blocks on either side (one at the ends)
_neighbours = 0;
_n = 0;
if (_b>1) { 
_neighbours = _neighbours+_values[_b-1];
_n = (int) (_n+1);};
if (_b<_cellcount) { 
_neighbours = _neighbours+_values[_b+1];
_n = (int) (_n+1);};
if (_n>0) { 
_sumlocaldelta[_b] = _sumlocaldelta[_b]+Math.abs(_v-_neighbours/_n);};
}
// runs of consecutive rows above each threshold
for (_i = 0; _i <= _thresholds.length-1; _i++) {
if (_delta>_thresholds[_i]) { 
_runs[_i] = (int) (_runs[_i]+1);
if (_runs[_i]>_consecutivesamples[_i]) { 
_consecutivesamples[_i] = _runs[_i];};
 }else {
_runs[_i] = (int) (0);
 };
}
return "";
}
/**
 * Ends the recording at the given timestamp and works out the averages.
 */
public String  _markend(long _timestamp) throws Exception{
int _b = 0;
_endtime = _timestamp;
if (_samples==0) { 
return "";};
for (_b = 1; _b <= _cellcount; _b++) {
_blockpctminv[_b] = 100.0*_countatmin[_b]/_samples;
_blockavgbias[_b] = _sumbias[_b]/_samples;
_blockavglocaldelta[_b] = _sumlocaldelta[_b]/_samples;
}
_averagedelta = _sumdelta/_samples;
// timestamps are in milliseconds
if (_samples>1) { 
_sampletime = (_endtime-_starttime)/1000.0/(_samples-1);
 }else {
_sampletime = 0;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
