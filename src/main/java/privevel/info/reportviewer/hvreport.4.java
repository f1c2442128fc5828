package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class hvreport {
	private static hvreport mostCurrent = new hvreport();

	/**
	 * The report is written through html calls, and the returned string is always empty.
	 */
	public static String buildHvReport(BA ba) throws Exception {
		double maxCurrent;
		double maxDelta;
		double maxSoc;
		double maxValue;
		double minV;
		double maxV;
		double d;
		int b;

		loadHvData(ba);
		// Without samples there is nothing to report, so only this paragraph is written, and none
		// of the tables, charts or block arrays are touched.
		if (hvdata.samples == 0) {
			html.addParagraph(ba, "No HV Health data found.");
			return "";
		}
		// This average sample time is reused below to turn time spans into sample counts for the
		// delta thresholds.
		d = hvdata.sampleTime;

		html.beginSection(ba);
		html.addNote(ba, "Note: Statistics from this paragraph are limited to the HV Check time span, not the whole trip");
		html.endSection(ba);
		html.beginSection(ba);
		html.addHeading(ba, "HV Battery", true);
		html.addRow(ba, new String[]{"Number of Blocks", BA.NumberToString(hvdata.blocks)});
		html.addRow(ba, new String[]{"Number of samples", BA.NumberToString(hvdata.samples)});
		html.addRow(ba, new String[]{"Average sample time", reporttools.formatNumber(ba, d, 2)});
		html.addRow(ba, new String[]{"Start time",
				DateTime.Date(hvdata.startTime) + " " + DateTime.Time(hvdata.startTime)});
		html.addRow(ba, new String[]{"End time",
				DateTime.Date(hvdata.endTime) + " " + DateTime.Time(hvdata.endTime)});
		html.addRow(ba, new String[]{"Duration",
				util._formatseconds(ba, (long) ((hvdata.endTime - hvdata.startTime) / 1000.0))});
		html.endTable(ba);

		drawBatteryChart(ba);
		drawDeltaChart(ba);
		// Blocks are numbered from 1, so the maxima start at index 1 and need at least one block.
		maxCurrent = hvdata.currents[1];
		maxDelta = hvdata.deltas[1];
		maxSoc = hvdata.socs[1];
		maxValue = hvdata.voltages[1];

		minV = minBlockVoltage(ba);
		maxV = maxBlockVoltage(ba);
		for (b = 1; b <= hvdata.blocks; b++) {
			if (hvdata.currents[b] > maxCurrent) maxCurrent = hvdata.currents[b];
			if (hvdata.deltas[b] > maxDelta) maxDelta = hvdata.deltas[b];
			if (hvdata.socs[b] > maxSoc) maxSoc = hvdata.socs[b];
			if (hvdata.voltages[b] > maxValue) maxValue = hvdata.voltages[b];
		}

		html.beginSection(ba);
		html.addHeading(ba, "Blocks stats", true);
		drawBlockStatsHeader(ba);
		for (b = 1; b <= hvdata.blocks; b++)
			drawBlockRow(ba, b, minV, maxV, maxCurrent, maxDelta, maxSoc, maxValue);
		html.endTable(ba);
		html.endSection(ba);

		wiki.addItem(ba, wiki._item_hvtable);
		html.beginSection(ba);
		html.addHeading(ba, "Global stats", true);
		html.addRow(ba, new String[]{"Minimum observed battery voltage",
				reporttools.formatNumber(ba, hvdata.minBatteryVoltage, 0) + " V"});
		html.addRow(ba, new String[]{"Maximum observed battery voltage",
				reporttools.formatNumber(ba, hvdata.maxBatteryVoltage, 0) + " V"});
		html.addRow(ba, new String[]{"Minimum observed block voltage",
				reporttools.formatNumber(ba, minV, 2) + " V"});
		html.addRow(ba, new String[]{"Maximum observed block voltage",
				reporttools.formatNumber(ba, maxV, 2) + " V"});
		html.addRow(ba, new String[]{"Maximum Delta", reporttools.formatNumber(ba, hvdata.maxDelta, 2) + " V"});
		html.addRow(ba, new String[]{"Average Delta", reporttools.formatNumber(ba, hvdata.averageDelta, 2) + " V"});
		html.addRow(ba, new String[]{"Minimum observed current", reporttools.formatNumber(ba, hvdata.minCurrent, 2) + " A"});
		html.addRow(ba, new String[]{"Maximum observed current", reporttools.formatNumber(ba, hvdata.maxCurrent, 2) + " A"});
		html.addRow(ba, new String[]{"Minimum observed SOC", reporttools.formatNumber(ba, hvdata.minSoc, 1) + "%"});
		html.addRow(ba, new String[]{"Maximum observed SOC", reporttools.formatNumber(ba, hvdata.maxSoc, 1) + "%"});
		html.addRow(ba, new String[]{"Delta SOC", reporttools.formatNumber(ba, hvdata.maxSoc - hvdata.minSoc, 1) + "%"});
		// Values below 1000 mAh, including negative ones, show as whole mAh; larger ones show in
		// Ah with two decimals, so 2500 shows as "2.50Ah".
		String s = (energy < 1000.0) ?
				Common.NumberFormat2(energy, 1, 0, 0, false) + "mAh" :
				Common.NumberFormat2(energy / 1000.0, 1, 2, 2, false) + "Ah";
		html.addRow(ba, new String[]{"Energy", s});
		s = (capacity < 1000.0) ?
				Common.NumberFormat2(capacity, 1, 0, 0, false) + "mAh" :
				Common.NumberFormat2(capacity / 1000.0, 1, 2, 2, false) + "Ah";
		html.addRow(ba, new String[]{"Estimated Capacity", s});
		if (dischargedSoc < 10.0)
			html.addRow(ba, new String[]{"Note", "Low accuracy: repeat test with at least 10% SOC uninterruped discharge"});
		html.endTable(ba);
		html.endSection(ba);
		html.beginSection(ba);
		html.addHeading(ba, "Delta Thresholds", true);
		html.startTable(ba);
		html.addHeaderCell(ba, "Threshold");
		html.addHeaderCell(ba, "Consecutive Samples");
		html.endHeaderRow(ba);
		for (int i = 0; i <= hvdata.thresholds.length - 1; i++) {
			String cls = "";
			// 1.0 / d samples make one time unit: red beyond 4 units, yellow beyond 2
			switch (BA.switchObjectToInt(true,
					hvdata.consecutiveSamples[i] > 1.0 / d * 4,
					hvdata.consecutiveSamples[i] > 1.0 / d * 2)) {
				// switchObjectToInt gives the index of the first test that is true, so red is
				// checked before yellow; if neither holds it gives -1 and cls stays empty. With d
				// = 0.5, red is above 8 samples and yellow above 4; with d = 0 both limits are
				// infinite, so no colour is set.
				case 0:
					cls = "red";
					break;
				case 1:
					cls = "yellow";
					break;
			}
			html.startRow(ba);
			html.addCell(ba, BA.NumberToString(hvdata.thresholds[i]), "");
			html.addCell(ba, BA.NumberToString(hvdata.consecutiveSamples[i]), cls);
			html.endRow(ba);
		}
		html.endTable(ba);
		html.endSection(ba);
		wiki.addItem(ba, wiki._item_hvdeltatable);
		drawDeltaChart(ba);
		html.endSection(ba);
		return "";
	}
}
