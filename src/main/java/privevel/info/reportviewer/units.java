package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

/**
 * Unit conversions of the report. Every conversion is a pure function of its argument; reporttools
 * decides from the report options whether to call it.
 */
public class units {
	private static units mostCurrent = new units();
/**
 * Fuel consumption used when the car stands still while burning fuel, and the ceiling of any
 * converted consumption (carstate._calc_fuel). 666 is the same cap carstate's computeCap applies.
 */
public static double _convertedrate = 0;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Kilometres to statute miles (1 mi = 1.609344 km). Example: 100 km gives 62.137 mi.
 */
public static double  _tomiles(BA _ba,double _km) throws Exception{
return _km/(double)1.609344;
}
/**
 * The same kilometre-to-mile conversion as _tomiles, for distances.
 */
public static double  _tomilesdistance(BA _ba,double _km) throws Exception{
return _tomiles(_ba,_km);
}
/**
 * Example: 20 °C gives 68 °F, and -40 gives -40.
 */
public static double  _tofahrenheit(BA _ba,int _celsius) throws Exception{
return _celsius*9/(double)5+32;
}
/**
 * L/100km to imperial miles per gallon (4.54609 L per gallon): 282.481 / L/100km. Example: 5 L/100km
 * gives 56.5 mpg. 0 (no fuel used) returns 0 instead of dividing by zero.
 */
public static double  _tompg(BA _ba,double _l100km) throws Exception{
if (_l100km==0) { 
return 0;}
return 100*4.54609/(double)(1.609344*_l100km);
}
/**
 * US miles per gallon (3.785411784 L per gallon): 235.215 / value. The reciprocal is its own
 * inverse, so the same formula turns L/100km into US mpg and US mpg back into L/100km; reporttools
 * uses it for the US (non-imperial) mpg. Example: 5 L/100km gives 47.0 mpg. 0 returns 0 instead of
 * dividing by zero.
 */
public static double  _tolitersper100km(BA _ba,double _value) throws Exception{
if (_value==0) { 
return 0;}
return 100*3.785411784/(double)(1.609344*_value);
}
/**
 * Litres to imperial gallons (4.54609 L). Example: 45.46 L gives 10 gal.
 */
public static double  _toimperialgallons(BA _ba,double _litres) throws Exception{
return _litres/(double)4.54609;
}
/**
 * Litres to US gallons (3.785411784 L). Example: 37.85 L gives 10 gal.
 */
public static double  _tousgallons(BA _ba,double _litres) throws Exception{
return _litres/(double)3.785411784;
}
public static String  _process_globals() throws Exception{
_convertedrate = 666;
return "";
}
}
