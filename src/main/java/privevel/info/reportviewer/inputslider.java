/*
 * Builds a touch slider with one to three round pointers on a track panel, and keeps each
 * pointer's position as a fraction from 0 to 1 of the track length. _initialize must run first. It
 * calls innerInitialize, which resets every field through _class_globals, then adds the track to
 * an activity or panel, places the pointers and measures the track. Touches on the track reach
 * _barbg_touch, which picks a pointer and passes it a new fraction. Every path that moves a
 * pointer ends in _setprecisionvalue, which stores the fraction, moves the pointer view, raises
 * the caller's events and redraws the filled bar through _layoutpointers.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public  class  inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance. It is filled once from this class by the first instance that
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Scales the pointer width used in _layouthorizontal and _layoutvertical. _class_globals sets
     * it to 1.0, so the track ends sit half a pointer in from each edge.
     */
    public float _factor_bg = 0.0F;
    public float _factor_ptr = 0.0F;
    /**
     * Capacity of _positions and _sliders. _stepcount can never exceed it.
     */
    public int _slidercount = 0;
    /**
     * Number of pointers in use, from 1 to _slidercount. Only _sliders[0.._stepcount-1] are
     * initialized and added to the track.
     */
    public int _stepcount = 0;
    /**
     * Fraction along the track for each pointer, from 0 (start) to 1 (end). _insertvalue keeps
     * these in non-decreasing order by index.
     */
    public double[] _positions = null;
    public boolean _vertical = false;
    /**
     * Factor between a stored fraction and the scaled value returned to callers. When _is_discrete
     * is true, it is also the number of rounding steps.
     */
    public int _precision = 0;
    // copy of the track length in pixels, used to scale positions
    public int _selected = 0;
    public PanelWrapper _barbg = null;
    public PanelWrapper[] _sliders = null;
    public String _eventname = "";
    public Object _mobject = null;
    public String _label = "";
    public PanelWrapper _root = null;
    /**
     * True only while _initialize runs. During that time _layoutpointers does nothing, because the
     * track has not been measured yet.
     */
    public boolean _centred = false;
    public boolean _is_discrete = false;
    /**
     * Index of the pointer grabbed by the last touch-down. Later move and release actions act on
     * that pointer.
     */
    public int _pressedindex = 0;
    /**
     * When false, _setprecisionvalue moves the pointer but raises no events and skips
     * _layoutpointers.
     */
    public boolean _permis_callsub = false;
    /**
     * Pixel offset where the track starts (_cx_ini, _cy_ini) and ends (_cx_end, _cy_end) inside
     * _barbg. Touch coordinates are measured from the start offset.
     */
    public float _cx_ini = 0.0F;
    public float _cx_end = 0.0F;
    public float _cy_ini = 0.0F;
    public float _cy_end = 0.0F;
    public int _tracklength = 0;
    public boolean _enabled = false;
    public int _color = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public reporttools _reporttools = null;
    public activitygallery _activitygallery = null;
    public starter _starter = null;
    public initcode _initcode = null;
    public carreport _carreport = null;
    public changelog _changelog = null;
    public hrsettings _hrsettings = null;
    public tripviewer _tripviewer = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public datacache _datacache = null;
    public db _db = null;
    public dbmaintenance _dbmaintenance = null;
    public distancefilter _distancefilter = null;
    public filesmanager _filesmanager = null;
    public fueltrim _fueltrim = null;
    public histogram _histogram = null;
    public html _html = null;
    public hvreport _hvreport = null;
    public kmlexport _kmlexport = null;
    public l100forspeed _l100forspeed = null;
    public logger _logger = null;
    public mailutils _mailutils = null;
    public mapchart _mapchart = null;
    public mercator _mercator = null;
    public polyline _polyline = null;
    public powermap _powermap = null;
    public psdchart _psdchart = null;
    public reportersettings _reportersettings = null;
    public reportsettings _reportsettings = null;
    public rpmbsfc _rpmbsfc = null;
    public rpmscatter _rpmscatter = null;
    public rpmtrimign _rpmtrimign = null;
    public scatterchart _scatterchart = null;
    public sharedvar _sharedvar = null;
    public speedmap _speedmap = null;
    public statcollection _statcollection = null;
    public stats _stats = null;
    public svgchart _svgchart = null;
    public units _units = null;
    public util _util = null;
    public viewmap _viewmap = null;
    public viewreport _viewreport = null;
    public vintools _vintools = null;
    public wiki _wiki = null;
         
   /**
    * Creates the BA wrapper only once per instance. The sub table is shared through the static
    * htSubs and loaded only by the first instance. After that, _class_globals runs, by reflection
    * in shell mode and otherwise as a raised event, so every field gets its start value.
    */
   private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.inputslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", inputslider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	/**
	 * _action 0, 1 and 2 are the Android touch actions down, up and move. Coordinates are turned
	 * into offsets from the track start, then into fractions of the track. For example, with a
	 * track length of 460, a touch 115 px past _cx_ini gives 0.25.
	 */
	public java.lang.String _barbg_touch(int _action,float _x,float _y) throws Exception{
int _i = 0;
float _dy = 0f;
float _dx = 0f;
float _ptr_pos = 0f;
_dy = (float) (_y-_cy_ini);
_dx = (float) (_x-_cx_ini);
// On touch-down with several pointers, the loop keeps the pointer nearest the touch. When two
// pointers share a position lying below the touch, the higher index wins, so stacked pointers can
// be pulled apart in the touched direction.
if (_action==0) { 
if (_stepcount==1) { 
_pressedindex = (int) (0);
 }else {
_pressedindex = (int) (0);
if (_vertical) { 
_ptr_pos = (float) (_dy/(double)_tracklength);
{
final int step23 = 1;
final int limit23 = (int) (_stepcount-1);
_i = (int) (1) ;
for (;_i <= limit23 ;_i = _i + step23  ) {
// pick the pointer closest to the touch position
if (__c.Abs(_ptr_pos-_positions[_i])<__c.Abs(_ptr_pos-_positions[_pressedindex])) { 
_pressedindex = _i;
 }else if(_positions[_i]==_positions[_pressedindex] && _positions[_i]<_ptr_pos) { 
_pressedindex = _i;
 };
 }
};
 }else {
_ptr_pos = (float) (_dx/(double)_tracklength);
{
final int step32 = 1;
final int limit32 = (int) (_stepcount-1);
_i = (int) (1) ;
for (;_i <= limit32 ;_i = _i + step32  ) {
if (__c.Abs(_ptr_pos-_positions[_i])<__c.Abs(_ptr_pos-_positions[_pressedindex])) { 
_pressedindex = _i;
 }else if(_positions[_i]==_positions[_pressedindex] && _positions[_i]<_ptr_pos) { 
_pressedindex = _i;
 };
 }
};
 };
 };
// The grabbed pointer is redrawn in its selected look and jumps straight to the touch point. The
// offset is clamped to 0.._selected first, so a touch before the start gives 0 and one past the
// end gives 1.
_drawpointer(_pressedindex,_color,(int) (1));
if (_vertical) { 
_setprecisionvalue(_pressedindex,__c.Min(__c.Max(0,_dy),_selected)/(double)_selected);
 }else {
_setprecisionvalue(_pressedindex,__c.Min(__c.Max(0,_dx),_selected)/(double)_selected);
 };
 };
// On release, the pointer gets its normal look again. The _Released event receives the scaled
// value of pointer 0, whichever pointer was dragged.
if (_action==1) { 
_drawpointer(_pressedindex,_color,(int) (0));
if (__c.SubExists(ba,_mobject,_eventname+"_Released")) { 
__c.CallSubNew2(ba,_mobject,_eventname+"_Released",_getscaledvalue());
if (true) return "";
 };
 };
// On a move, the offset is clamped to 0..1 and then clamped again between the neighbouring
// pointers' positions, so dragging never changes the pointer order.
if (_action==2) { 
if (_vertical) { 
_ptr_pos = (float) (__c.Min(__c.Max(0,_dy),_selected)/(double)_selected);
// keep the pointer between its neighbours
if (_pressedindex>0 && _ptr_pos<_positions[_pressedindex-1]) { 
_ptr_pos = (float) (_positions[_pressedindex-1]);};
if (_pressedindex<_stepcount-1 && _ptr_pos>_positions[_pressedindex+1]) { 
_ptr_pos = (float) (_positions[_pressedindex+1]);};
_setprecisionvalue(_pressedindex,_ptr_pos);
 }else {
_ptr_pos = (float) (__c.Min(__c.Max(0,_dx),_selected)/(double)_selected);
if (_pressedindex>0 && _ptr_pos<_positions[_pressedindex-1]) { 
_ptr_pos = (float) (_positions[_pressedindex-1]);};
if (_pressedindex<_stepcount-1 && _ptr_pos>_positions[_pressedindex+1]) { 
_ptr_pos = (float) (_positions[_pressedindex+1]);};
_setprecisionvalue(_pressedindex,_ptr_pos);
 };
 };
return "";
}
/**
 * Gives start values to all state. The arrays are sized from _slidercount (3), and only the
 * PanelWrapper shells are created. Their views are initialized later in _initialize.
 */
public java.lang.String  _class_globals() throws Exception{
_factor_bg = (float) (0.8);
_factor_ptr = (float) (1.0);
_slidercount = (int) (3);
_stepcount = (int) (0);
_positions = new double[_slidercount];
;
_vertical = __c.False;
_precision = (int) (0);
_selected = (int) (0);
_barbg = new anywheresoftware.b4a.objects.PanelWrapper();
_sliders = new anywheresoftware.b4a.objects.PanelWrapper[_slidercount];
{
int d0 = _sliders.length;
for (int i0 = 0;i0 < d0;i0++) {
_sliders[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_eventname = "";
_mobject = new Object();
_label = "";
_root = new anywheresoftware.b4a.objects.PanelWrapper();
_centred = false;
_is_discrete = false;
_pressedindex = (int) (0);
_permis_callsub = __c.True;
_cx_ini = 0f;
_cx_end = 0f;
_cy_ini = 0f;
_cy_end = 0f;
_tracklength = (int) (0);
_enabled = false;
_color = (int) (0);
return "";
}
/**
 * Repaints pointer _index on its own canvas as layered circles. The radius r is half the view's
 * width before it is resized to the track thickness. A first disk of radius r+1 in color 0 wipes
 * the area. Then come a translucent disk (alpha 160, or 127 when selected), a 2 px ring only when
 * selected, and a solid centre dot of radius ri*0.33. Disabled pointers are drawn in dark gray.
 */
public java.lang.String  _drawpointer(int _index,int _argb,int _selected_) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
int _r = 0;
int _ri = 0;
int[] _rgb = null;
int _bgcolor = 0;
int _bdcolor = 0;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r = (int) (_sliders[_index].getWidth()/(double)2);
if (__c.Not(_enabled)) { 
_argb = __c.Colors.DarkGray;};
if (_vertical) { 
_sliders[_index].setWidth(_barbg.getWidth());
_sliders[_index].setHeight(_barbg.getWidth());
 }else {
_sliders[_index].setWidth(_barbg.getHeight());
_sliders[_index].setHeight(_barbg.getHeight());
 };
_rgb = _argbcomponents(_argb);
_bgcolor = __c.Colors.ARGB((int) (160),_rgb[(int) (1)],_rgb[(int) (2)],_rgb[(int) (3)]);
if (_selected_==1) { 
_bgcolor = __c.Colors.ARGB((int) (127),_rgb[(int) (1)],_rgb[(int) (2)],_rgb[(int) (3)]);};
_bdcolor = _argb;
_cv.Initialize((android.view.View)(_sliders[_index].getObject()));
_rf.Target = (Object)(_cv);
_rf.Target = _rf.GetField("paint");
// Turns on anti-aliasing by reaching the canvas's private paint field through reflection, because
// the wrapper offers no direct setter for it.
_rf.RunMethod2("setAntiAlias",BA.ObjectToString(__c.True),"java.lang.boolean");
_cv.DrawCircle((int) (_r),(int) (_r),(int) (_r+1),(int) (0),__c.True,(float) (1));
// disabled pointers are drawn smaller
if (__c.Not(_enabled)) { 
_ri = (int) (_r*0.8);}
else {
_ri = _r;};
_cv.DrawCircle((float) (_r),(float) (_r),(float) (_ri),_bgcolor,__c.True,(float) (0));
if (_selected_==1) { 
_cv.DrawCircle((int) (_r),(int) (_r),(int) (_ri-2),_bdcolor,__c.False,(float) (2));};
_cv.DrawCircle((float) (_r),(float) (_r),(float) (_ri*0.33),_bdcolor,__c.True,(float) (0));
return "";
}
/**
 * Splits a packed colour into {alpha, red, green, blue} by masking and shifting each byte. For the
 * default colour RGB(51,181,229), that is 0xFF33B5E5, it returns {255, 51, 181, 229}.
 */
public int[] _argbcomponents(int _argb) throws Exception{
int[] _result = null;
_result = new int[(int) (4)];
;
_result[(int) (0)] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_argb,(int) (0xff000000)),(int) (24));
_result[(int) (1)] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_argb,(int) (0xff0000)),(int) (16));
_result[(int) (2)] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_argb,(int) (0xff00)),(int) (8));
_result[(int) (3)] = __c.Bit.And(_argb,(int) (0xff));
if (true) return _result;
return null;
}
public float  _getvalue() throws Exception{
if (true) return (float) (_positions[(int) (0)]);
return 0f;
}
public float  _getvalueat(int _index) throws Exception{
if (true) return (float) (_positions[_index]);
return 0f;
}
/**
 * Multiplies pointer 0's fraction by _precision. After _initialize, _precision equals the track
 * length, so a fraction of 0.25 on a 460 px track returns 115.
 */
public float  _getscaledvalue() throws Exception{
if (true) return (float) (_positions[(int) (0)]*_precision);
return 0f;
}
public float  _getscaledvalueat(int _index) throws Exception{
if (true) return (float) (_positions[_index]*_precision);
return 0f;
}
public java.lang.String  _getlabel() throws Exception{
if (true) return _label;
return "";
}
/**
 * Returns false without adding anything if the parent is neither an activity layout nor a
 * ViewGroup. _pcount is clamped to 1..3. A _colour of -1 selects the default RGB(51,181,229).
 * Orientation comes only from the size: width >= height gives a horizontal slider.
 */
public boolean  _initialize(anywheresoftware.b4a.BA _ba,Object _payload,java.lang.String _eventname,Object _parentobject,int _left,int _top,int _width,int _height,boolean _vertical_,int _colour,int _pcount) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ActivityWrapper _pn = null;
anywheresoftware.b4a.objects.PanelWrapper _pp = null;
int _k = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _ra = 0;
int _rp = 0;
_label = "1.04";
_enabled = __c.True;
this._eventname = _eventname;
_mobject = _payload;
_centred = __c.True;
_barbg.Initialize(ba,"BarBG");
_root.Initialize(ba,"");
// _root is a 1x1 placeholder here. _layoutpointers later stretches it into the coloured bar that
// fills the track.
_barbg.AddView((android.view.View)(_root.getObject()),(int) (0),(int) (0),(int) (1),(int) (1));
if (_colour==-1) { 
_colour = __c.Colors.RGB((int) (51),(int) (181),(int) (229));};
_color = _colour;
_root.setColor(_color);
_stepcount = (int) (__c.Min(__c.Max(_pcount,1),_slidercount));
_pressedindex = (int) (0);
{
final int step21 = 1;
final int limit21 = (int) (_stepcount-1);
_k = (int) (0) ;
for (;_k <= limit21 ;_k = _k + step21  ) {
_sliders[_k].Initialize(ba,"Ptr");
 }
};
if (_width>=_height) { 
_vertical = __c.False;
 }else {
_vertical = __c.True;
 };
if (_parentobject instanceof BALayout) { 
_pn = new anywheresoftware.b4a.objects.ActivityWrapper();
_pn = (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout) (_parentobject));
_pn.AddView((android.view.View)(_barbg.getObject()),_left,_top,_width,_height);
 }else if(_parentobject instanceof android.view.ViewGroup) { 
_pp = new anywheresoftware.b4a.objects.PanelWrapper();
_pp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) (_parentobject));
_pp.AddView((android.view.View)(_barbg.getObject()),_left,_top,_width,_height);
 }else {
__c.LogImpl("543450409","Invalid Parent, Must be Activity or Panel",(int) (0));
if (true) return __c.False;
 };
{
final int step41 = 1;
final int limit41 = (int) (_stepcount-1);
_k = (int) (0) ;
for (;_k <= limit41 ;_k = _k + step41  ) {
if (_vertical) { 
_barbg.AddView((android.view.View)(_sliders[_k].getObject()),(int) (0),(int) (0),_barbg.getWidth(),_barbg.getWidth());
 }else {
_barbg.AddView((android.view.View)(_sliders[_k].getObject()),(int) (0),(int) (0),_barbg.getHeight(),_barbg.getHeight());
 };
// Each pointer is drawn and then set to 0.5. Because _is_discrete is still false and _precision
// still 0, no rounding happens. Because _centred is true, the events fire but _layoutpointers
// returns early.
_drawpointer(_k,_color,(int) (0));
_positions[_k] = 0;
_setprecisionvalue(_k,0.5);
 }
};
_rw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// pointer radius
_ra = (int) (_sliders[(int) (0)].getWidth()/(double)2);
_rp = 0;
if (_vertical) { 
_rp = (int) (_barbg.getWidth()*0.03);}
else {
_rp = (int) (_barbg.getHeight()*0.03);};
_cv.Initialize((android.view.View)(_barbg.getObject()));
_rw.Initialize(_ra-_rp,_ra-_rp,_barbg.getWidth()-_ra+_rp,_rp+(_barbg.getHeight()-_ra));
_cv.DrawRect((android.graphics.Rect)(_rw.getObject()),__c.Colors.DarkGray,__c.True,(float) (0));
// Measures the track first and then copies its length into _precision. From then on, scaled values
// are in track pixels unless _setprecision changes the scale.
if (_vertical) { 
_layoutvertical();
_precision = _selected;}
else {
_layouthorizontal();
_precision = _selected;};
// The _vertical_ argument does not set the orientation. It is stored in _is_discrete, which makes
// _setprecisionvalue round positions.
_is_discrete = _vertical_;
_centred = __c.False;
if (true) return __c.True;
return false;
}
/**
 * Resizes _root into the filled bar. Its thickness is 10% of the bar, halved when disabled. With
 * one pointer it runs from the track start to that pointer. With several pointers it runs from
 * pointer 0's centre to the last pointer's top or left edge.
 */
public java.lang.String  _layoutpointers() throws Exception{
int _ra = 0;
// the track is not laid out while the slider is still being built
if (__c.Not(_centred)) { 
if (_vertical) { 
_ra = (int) (_barbg.getWidth()*0.05);
 }else {
_ra = (int) (_barbg.getHeight()*0.05);
 };
if (_enabled) { 
_root.setColor(_color);}
else {
_ra = (int) (_ra*0.5);
_root.setColor(__c.Colors.DarkGray);};
if (_stepcount==1) { 
if (_vertical) { 
_root.setLeft((int) (_sliders[(int) (0)].getHeight()/(double)2-_ra));
_root.setTop((int) (_sliders[(int) (0)].getHeight()/(double)2));
_root.setWidth((int) (_ra*2));
_root.setHeight((int) (_sliders[(int) (0)].getTop()+1));
 }else {
_root.setLeft((int) (_sliders[(int) (0)].getHeight()/(double)2));
_root.setTop((int) (_sliders[(int) (0)].getHeight()/(double)2-_ra));
_root.setWidth((int) (_sliders[(int) (0)].getLeft()+1));
_root.setHeight((int) (_ra*2));
 };
 }else {
if (_vertical) { 
_root.setLeft((int) (_sliders[(int) (0)].getLeft()+_sliders[(int) (0)].getWidth()/(double)2-_ra));
_root.setTop((int) (_sliders[(int) (0)].getTop()+_sliders[(int) (0)].getHeight()/(double)2));
_root.setWidth((int) (_ra*2));
_root.setHeight((int) (_sliders[_stepcount-1].getTop()-_sliders[(int) (0)].getTop()));
 }else {
_root.setLeft((int) (_sliders[(int) (0)].getLeft()+_sliders[(int) (0)].getWidth()/(double)2));
_root.setTop((int) (_sliders[(int) (0)].getTop()+_sliders[(int) (0)].getHeight()/(double)2-_ra));
_root.setWidth((int) (_sliders[_stepcount-1].getLeft()-_sliders[(int) (0)].getLeft()));
_root.setHeight((int) (_ra*2));
 };
 };
 };
return "";
}
/**
 * The track runs between the half-widths of pointer 0 at each end. For a 500 px bar with 40 px
 * pointers, _cx_ini is 20, _cx_end is 480 and the track length is 460.
 */
public java.lang.String  _layouthorizontal() throws Exception{
_cx_ini = (float) (_factor_ptr*_sliders[(int) (0)].getWidth()/(double)2);
_cx_end = (float) (_barbg.getWidth()-_factor_ptr*_sliders[(int) (0)].getWidth()/(double)2);
_tracklength = (int) (_cx_end-_cx_ini);
_selected = _tracklength;
return "";
}
public java.lang.String  _layoutvertical() throws Exception{
_cy_ini = (float) (_factor_ptr*_sliders[(int) (0)].getHeight()/(double)2);
_cy_end = (float) (_barbg.getHeight()-_factor_ptr*_sliders[(int) (0)].getHeight()/(double)2);
_tracklength = (int) (_cy_end-_cy_ini);
_selected = _tracklength;
return "";
}
/**
 * Only initialized pointers are touched, because the unused array slots beyond _stepcount have no
 * view. Each is redrawn so the dark-gray and smaller look appears or disappears at once.
 */
public java.lang.String  _setenabledflag(boolean _bv) throws Exception{
int _i = 0;
_enabled = _bv;
_barbg.setEnabled(_bv);
_root.setEnabled(_bv);
{
final int step4 = 1;
final int limit4 = (int) (_sliders.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4  ) {
if (_sliders[_i].IsInitialized()) { 
_sliders[_i].setEnabled(_bv);
_drawpointer(_i,_color,(int) (0));
 };
 }
};
_layoutpointers();
return "";
}
/**
 * Places pointer 0 and pushes any later pointers up to keep the order. The second call stores the
 * same value again, so the events fire once more for pointer 0.
 */
public java.lang.String  _setinitialvalue(double _dvalue) throws Exception{
_insertvalue((int) (0),_dvalue);
_setprecisionvalue((int) (0),_positions[(int) (0)]);
return "";
}
/**
 * Out-of-range indices are ignored. Earlier pointers above the new value are lowered to it and
 * later pointers below it are raised to it. For example, inserting 0.9 at index 1 of {0.2, 0.5,
 * 0.8} gives {0.2, 0.9, 0.9}.
 */
public java.lang.String  _insertvalue(int _index,double _dvalue) throws Exception{
int _i = 0;
int _ii = 0;
if (_index<0 || _index>=_stepcount) { 
if (true) return "";};
// pointers before the index may not lie above the new value
{
final int step5 = 1;
final int limit5 = (int) (_index-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5  ) {
if (_positions[_i]>_dvalue) { 
_positions[_i] = _dvalue;
_setprecisionvalue(_i,_dvalue);
 };
 }
};
// pointers after the index may not lie below the new value
{
final int step12 = 1;
final int limit12 = (int) (_stepcount-1);
_ii = (int) (_index+1) ;
for (;_ii <= limit12 ;_ii = _ii + step12  ) {
if (_positions[_ii]<_dvalue) { 
_positions[_ii] = _dvalue;
_setprecisionvalue(_ii,_dvalue);
 };
 }
};
_positions[_index] = _dvalue;
_setprecisionvalue(_index,_dvalue);
return "";
}
public java.lang.String  _setprecision(int _dvalue) throws Exception{
_precision = _dvalue;
return "";
}
/**
 * With _is_discrete, a value snaps to multiples of 1/_precision, so with _precision 10, 0.37
 * becomes 0.4. The pointer's left or top edge is placed at start − half its size + _selected ×
 * value. On a 460 px track starting at 20 with a 40 px pointer, 0.5 puts the left edge at 230,
 * centred at 250.
 */
public java.lang.String  _setprecisionvalue(int _index,double _dvalue) throws Exception{
float[] _ptrvalues = null;
int _i = 0;
if (_is_discrete==__c.True) { 
_dvalue = __c.Round(_precision*_dvalue)/(double)_precision;
 };
_positions[_index] = _dvalue;
if (_vertical) { 
_sliders[_index].setTop((int) (_cy_ini-_sliders[_index].getHeight()/(double)2+_selected*_dvalue));
 }else {
_sliders[_index].setLeft((int) (_cx_ini-_sliders[_index].getWidth()/(double)2+_selected*_dvalue));
 };
// _ValueChanged and _PosChanged fire only when pointer 0 moves. _ValuesChanged receives the scaled
// values of every active pointer, and _PossChanged receives _label. Each event fires only if the
// target object has that sub.
if (_permis_callsub) { 
if (_index==0 && __c.SubExists(ba,_mobject,_eventname+"_ValueChanged")) { 
__c.CallSubNew2(ba,_mobject,_eventname+"_ValueChanged",_getscaledvalue());
 };
if (_index==0 && __c.SubExists(ba,_mobject,_eventname+"_PosChanged")) { 
__c.CallSubNew2(ba,_mobject,_eventname+"_PosChanged",(Object)(_label));
 };
if (__c.SubExists(ba,_mobject,_eventname+"_ValuesChanged")) { 
_ptrvalues = new float[_stepcount];
;
{
final int step37 = 1;
final int limit37 = (int) (_stepcount-1);
_i = (int) (0) ;
for (;_i <= limit37 ;_i = _i + step37  ) {
_ptrvalues[_i] = _getscaledvalueat(_i);
 }
};
__c.CallSubNew2(ba,_mobject,_eventname+"_ValuesChanged",(Object)(_ptrvalues));
 };
if (__c.SubExists(ba,_mobject,_eventname+"_PossChanged")) { 
__c.CallSubNew2(ba,_mobject,_eventname+"_PossChanged",(Object)(_label));
 };
_layoutpointers();
 };
return "";
}
/**
 * Stores pointer 0's value without the ordering done by _insertvalue. It then re-applies the
 * stored (possibly rounded) value, so events are raised twice.
 */
public java.lang.String  _setvalue(double _dvalue) throws Exception{
_setprecisionvalue((int) (0),_dvalue);
_setprecisionvalue((int) (0),_positions[(int) (0)]);
return "";
}
/**
 * Takes a value in scaled units and divides it by _precision. With _precision 460, a value of 230
 * moves the pointer to 0.5. Events are turned back on afterwards, whatever index was moved.
 */
public java.lang.String  _moveptr(int _index,double _dvalue) throws Exception{
if (_index<0 || _index>=_stepcount) { 
if (true) return "";};
// events are only raised for the last pointer
if (_index==_stepcount-1) { 
_permis_callsub = __c.True;}
else {
_permis_callsub = __c.False;};
_insertvalue(_index,_dvalue/(double)_precision);
_permis_callsub = __c.True;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
