/*
 * Builds each row as a panel of labels inside the scroll view's inner panel and keeps that row's
 * value array in _rows, in the same order, so a row index is both the list index and the child
 * view index. _initialize must come first, then _setlayout, which creates the header and scroll
 * views, before widths, headers or rows are set. Header labels get no event name; cell labels use
 * "cell", so a tap reaches _cell_click, which reads the label's tag and raises the module's event
 * later.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A scrollable table of text cells: a header row above rows of labels. A column of width 0 holds data
 * that is not shown. A tap on a cell raises <event>_CellClick(column, row) in the module.
 */
public class listtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.reportviewer.listtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raised on every call, so calling _initialize again resets all fields, including a new
        // empty _rows; _initialize assigns its arguments only after this.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mmodule = null;
public String _meventname = "";
public int _columncount = 0;
public float _fontsize = 0f;
public int _rowheight = 0;
public int[] _columnwidths = null;
public String[] _headers = null;
public anywheresoftware.b4a.objects.collections.List _rows = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;

public String  _class_globals() throws Exception{
_mmodule = null;
_meventname = "";
_columncount = 0;
_fontsize = (float) (14);
// Row height is 40 dip in pixels; the header and every row use it.
_rowheight = __c.DipToCurrent((int) (40));
_columnwidths = new int[0];
_headers = new String[0];
_rows = new anywheresoftware.b4a.objects.collections.List();
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public String  _initialize(BA _ba,Object _module,String _eventname,int _columns) throws Exception{
innerInitialize(_ba);
_mmodule = _module;
_meventname = _eventname;
_columncount = _columns;
// Widths start at 0 for every column, so no cell is shown until _setcolumnwidths is called.
_columnwidths = new int[_columns];
_rows.Initialize();
return "";
}
/**
 * Places the table in the activity: the header row on top, the rows in a scroll view below it.
 */
public String  _setlayout(anywheresoftware.b4a.objects.ActivityWrapper _parent,int _left,int _top,int _width,int _height) throws Exception{
_header.Initialize(ba,"");
_header.setColor(__c.Colors.LightGray);
_parent.AddView((android.view.View)(_header.getObject()),_left,_top,_width,_rowheight);
_scroll.Initialize(ba,(int) (0));
// The scroll view starts one row height below the header and takes the remaining height.
_parent.AddView((android.view.View)(_scroll.getObject()),_left,(int) (_top+_rowheight),_width,(int) (_height-_rowheight));
_scroll.getPanel().setWidth(_width);
return "";
}
public String  _clear() throws Exception{
_rows.Clear();
_scroll.getPanel().RemoveAllViews();
_scroll.getPanel().setHeight((int) (0));
return "";
}
/**
 * The header row follows the widths, whichever of the two is set first.
 */
public String  _setcolumnwidths(int[] _widths) throws Exception{
_columnwidths = _widths;
_setheaders(_headers);
return "";
}
public String  _setheaders(String[] _texts) throws Exception{
_headers = _texts;
_header.RemoveAllViews();
// The header is drawn only when there is one text per column, so with the initial empty array, or
// with 2 texts for 3 columns, it stays blank.
if (_headers.length==_columncount) { 
_addcells(_header,_headers,(int) (-1));
 };
return "";
}
public String  _addrow(String[] _values) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row.Initialize(ba,"");
// Placed before _rows.Add, so the size is this row's index: the third row (size 2) goes at y = 2 ×
// row height.
_scroll.getPanel().AddView((android.view.View)(_row.getObject()),(int) (0),(int) (_rows.getSize()*_rowheight),_scroll.getWidth(),_rowheight);
_addcells(_row,_values,_rows.getSize());
_rows.Add((Object)(_values));
// The inner panel grows with each row so the scroll view can reach all of them.
_scroll.getPanel().setHeight((int) (_rows.getSize()*_rowheight));
return "";
}
/**
 * One label per shown column; its tag holds the column and the row (-1 for the header).
 */
private void  _addcells(anywheresoftware.b4a.objects.PanelWrapper _row,String[] _values,int _rowindex) throws Exception{
int _x = 0;
for (int _col = 0; _col < _columncount; _col++) {
// Hidden columns add no label and no x; shown ones are 5 pixels apart, so widths 100, 0, 80 place
// the labels at x 0 and 105.
if (_columnwidths[_col]>0) { 
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.Initialize(ba,_rowindex<0 ? "" : "cell");
// The values need an entry for every column, shown or not.
_cell.setText(BA.ObjectToCharSequence(_values[_col]));
_cell.setTextSize(_fontsize);
_cell.setTextColor(__c.Colors.Black);
_cell.setSingleLine(__c.True);
_cell.setGravity(__c.Gravity.CENTER_VERTICAL);
_cell.setTag((Object)(new int[]{_col,_rowindex}));
_row.AddView((android.view.View)(_cell.getObject()),_x,(int) (0),_columnwidths[_col],_rowheight);
_x = (int) (_x+_columnwidths[_col]+5);
 };
 }
}
public String  _getcell(int _col,int _row) throws Exception{
return ((String[])(_rows.Get(_row)))[_col];
}
public String  _setcell(int _col,int _row,String _value) throws Exception{
((String[])(_rows.Get(_row)))[_col] = _value;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
// Takes the row's panel by child index, which matches the row only because rows are added in order
// and removed only all together by _clear.
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _scroll.getPanel().GetView(_row).getObject());
for (int _i = 0; _i < _rowpanel.getNumberOfViews(); _i++) {
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
_cell = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), _rowpanel.GetView(_i).getObject());
// Labels are matched by the column in their tag; a hidden column has no label, so only the stored
// value changes.
if (((int[])(_cell.getTag()))[0]==_col) { 
_cell.setText(BA.ObjectToCharSequence(_value));
 };
 }
return "";
}
public String  _cell_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
_cell = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), __c.Sender(ba));
int[] _pos = (int[])(_cell.getTag());
// Posted rather than called directly, so the module's handler runs after this click event ends.
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_CellClick",(Object)(_pos[0]),(Object)(_pos[1]));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
