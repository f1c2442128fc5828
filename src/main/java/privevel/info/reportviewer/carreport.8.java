/*
 * Draws a fuel-usage chart over trip distance and always returns an empty string. It sizes the
 * axes from the maximum speed and maximum trip fuel, draws the grid and axes, then plots three
 * series in order: speed as a line, fuel rate from trip start as a green line, and fuel over the
 * last kilometre as red bars. Each series reads its rows through its own cursor over the same trip
 * query. The shared chart, polyline and histogram objects on mostCurrent carry the drawing state
 * between these steps, and progress is reported for every row.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();

public static String drawFuelCharts(BA ba) throws Exception{ 
		int _maxspeed = mostCurrent.aboutModule.getMaxSpeed(ba);
		
		double _totalfuel = mostCurrent.database.parseDoubleOrZero(ba,mostCurrent.database.querySingleResult(ba,mostCurrent.aboutModule.buildTripsQuery(ba,"max(TRIPFUEL)")));
		// Returning early here keeps the division by fuelDivisor on the next lines from ever
		// seeing zero, and an empty data set draws nothing.
		if (_totalfuel == 0 || fuelDivisor == 0) return "";
		
		int _t;		
		if (mostCurrent.hrSettings.checkReportOption(ba,reportersettings._opt_overridefuel)) {			
			_t = mostCurrent.aboutModule.getTankSize(ba);
		} else {
			// Worked example: if the quotient gives _avg = 2 and _maxspeed = 90, _t starts at 6;
			// 90/10 = 9 > 3 gives 9; then 90/5 = 18 > 3 gives a fuel axis maximum of 18.
			double _avg = _totalfuel / fuelDivisor /10; //instead of l:100km we show l:10km to match speed axis 
			//keep the fuel axis in proportion to the speed axis
			_t = (int) (3 * _avg); 
			if (_maxspeed / 10.0 > (3 * _avg) / 2) {
				_t = (int) (_maxspeed / 10.0);
			}
			if (_maxspeed / 5.0 > _avg * 3 / 2) {
				_t = (int) (_maxspeed / 5.0);
			}								
		}

		mostCurrent.chartModule.setTitle(ba,"Fuel usage over distance");
		// The x range runs 0..fuelDivisor, the left axis 0.._maxspeed and the right axis 0.._t, so
		// _t must be final before this call.
		mostCurrent.chartModule.setAxisRange(ba,0, fuelDivisor ,0,_maxspeed,0,_t);
		
		mostCurrent.chartModule.initGrid(ba);
		
		mostCurrent.chartModule.setUnits(ba,"Km","Km/h","L/100km",1, "",false);
		
		mostCurrent.chartModule.drawAxes(ba);
		
		mostCurrent.polylineRef.initLine(ba,mostCurrent.chartModule.chartElements[statcollection._stat_speed].Color,false,true, true,0);
	
		SQL.CursorWrapper c = new SQL.CursorWrapper();
	
		//plot the speed of every trip over its distance
		for (c = mostCurrent.database.queryCursor(ba,mostCurrent.aboutModule.buildTripsQuery(ba,mostCurrent.l100ForSpeed.statelements[statcollection._stat_speed].columnName  + ",TRIP_DIST")), _t =0 ; _t <= c.getRowCount() -1; _t++) {
			c.setPosition(_t);
			int _speed = mostCurrent.database.getIntByIndex(ba,c,0);
			double _ldist = mostCurrent.database.getDoubleByIndex(ba,c,1);
			mostCurrent.polylineRef.addPoint(ba,_ldist,_speed);
			mostCurrent.utilRef._doeventsevery(ba,_t);
		}
		c.Close();
		mostCurrent.polylineRef.drawLine(ba);
		mostCurrent.polylineRef.hasMarkers = true;
		
		mostCurrent.polylineRef.initLine(ba,"green",true,false,false,0);

		for (c = mostCurrent.database.queryCursor(ba,mostCurrent.aboutModule.buildTripsQuery(ba,"TRIPFUEL,TRIP_DIST")), _t =0 ; _t <= c.getRowCount() -1; _t++) {
				c.setPosition(_t);
				double _l = mostCurrent.database.getDoubleByIndex(ba,c,0);				
				double _dist = mostCurrent.database.getDoubleByIndex(ba,c,1);
				double _yval;
				// A zero distance plots the fixed value 99 instead of dividing by zero.
				if (_dist == 0) {
					_yval = 99;
				} else {
				  _yval = _l / _dist / 10; //instead of l:100km we show l:10km to match speed axis
				}
				mostCurrent.polylineRef.addPoint(ba,_dist,_yval);
				mostCurrent.utilRef._doeventsevery(ba,_t);	
			}
			c.Close();
			mostCurrent.polylineRef.drawLine(ba);

			mostCurrent.histogramRef.initBars(ba,"red",true,0);
			
			//draw histogram over last fuel consumed
			SQL.CursorWrapper c1 = new SQL.CursorWrapper();
			double _kmfrom = mostCurrent.database.parseDoubleOrZero(ba, mostCurrent.database.querySingleResult(ba,mostCurrent.aboutModule.buildTripsQuery(ba,"min(TRIP_DIST)")));
			// _fus and _kmto hold the fuel and distance where the previous bar ended; they start
			// at the minimum values, so the first bar measures from the start of the data.
			double _fus = mostCurrent.database.parseDoubleOrZero(ba,mostCurrent.database.querySingleResult(ba,mostCurrent.aboutModule.buildTripsQuery(ba,"min(TRIPFUEL)"))), _kmto=_kmfrom, _dyval, _dxval;
			boolean _onDraw;
			
			c1 = mostCurrent.database.queryCursor(ba,mostCurrent.aboutModule.buildTripsQuery(ba,"TRIPFUEL,TRIP_DIST"));

			int _rows = c1.getRowCount();
			for (_t = 0; _t <= _rows-1; _t++) {			
				c1.setPosition(_t);
				double _fuel = mostCurrent.database.getDoubleByIndex(ba,c1,0);
				_dxval = mostCurrent.database.getDoubleByIndex(ba,c1,1);
				_onDraw = false;
				//a bar is drawn whenever a new kilometer starts, and for the last row
				if (Common.Floor(_kmfrom) != Common.Floor(_dxval)) {
					_onDraw = true;
				}
				if (_t == _rows-1) {
					_onDraw = true;
			     }
				
				 if (_onDraw)  
				 {   			
				   	_dyval = _dxval - _kmto;
				   	
				   	if (_dyval == 0) {
				   		_dyval = 99;
				   	} else {
				   		// Example: previous bar at 3.0 km with 0.20 fuel and this row at 4.1 km
				   		// with 0.28 gives 0.08 / 1.1 / 10.
				   		_dyval = (_fuel - _fus) / _dyval / 10;
				   	}
			
					mostCurrent.histogramRef.addBar(ba,_dxval,_dyval);
				    
					_fus = _fuel;
					_kmto = _dxval;
				}
			    
				mostCurrent.utilRef._doeventsevery(ba,_t);
				
				_kmfrom = _dxval;
			}
			c1.Close();
			mostCurrent.histogramRef.drawBars(ba);


		mostCurrent.chartModule.initLegend(ba);
		mostCurrent.chartModule.initTicks(ba);
		// The legend array alternates label and colour, one pair per series in drawing order.
		mostCurrent.chartModule.setLegend(ba,new String[] {mostCurrent.l100ForSpeed.statelements[statcollection._stat_speed].label,mostCurrent.chartModule.chartElements[statcollection._stat_speed].Color,							   
		"Fuel from trip start","green",			   
		"Fuel over last Kilometer", "red"});

		return "";
	}
}
