/*
 * Builds a one-section environment report by passing values from the shared statistics elements
 * through formatting helpers into an HTML builder, which is opened, filled and closed in strict
 * order.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;

public class carreport {

	/**
	 * Single static instance whose fields all report calls go through, so every call shares the
	 * same builder state.
	 */
	private static carreport mostCurrent = new carreport();
	
	public static String _buildreport(BA ba) throws Exception{
		mostCurrent.htmlBuilder.BeginReport(ba);
		// Environment section: state of charge, then the optional temperature and altitude rows
		mostCurrent.htmlBuilder.AddSection(ba,"Environment",true);
		mostCurrent.htmlBuilder.AddRow(ba,new String[]{"Start SOC",mostCurrent.reportTools.FormatStatValue(ba,mostCurrent.hrSettings._stat_soc,mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_soc].getStartValue(),(int) (2))});
		mostCurrent.htmlBuilder.AddRow(ba,new String[]{"End SOC",mostCurrent.reportTools.FormatStatValue(ba,mostCurrent.hrSettings._stat_soc,mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_soc].getEndValue(),(int) (2))});
		if (_hasambienttemperature(ba)) { 
			// The cast truncates toward zero, so an average of 21.7 is formatted as 21.
			mostCurrent.htmlBuilder.AddRow(ba,new String[]{"Avg Ambient Temperature",mostCurrent.reportTools.FormatTemperature(ba,(int) (mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_temperature].getAverage()))});
		};
		if (_hasaltitude(ba)) { 
			// Delta is end altitude minus start altitude
			mostCurrent.htmlBuilder.AddRow(ba,new String[]{"Altitude Delta",mostCurrent.reportTools.FormatNumber(ba,(double) (mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_altitude].getEndValue()-mostCurrent.hrSettings.statElements[mostCurrent.hrSettings._stat_altitude].getStartValue()),(int) (0))});
		};
		// The section must close before the report, mirroring the open order.
		mostCurrent.htmlBuilder.EndSection(ba);
		mostCurrent.htmlBuilder.EndReport(ba);
		// Always returns an empty string; the report itself lives in the builder.
		return "";
	}
}
