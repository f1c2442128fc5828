package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;

/**
 * A piece of reportsettings: the sub that writes the report's body. Most builders it calls still
 * have the names of the carreport and hvreport pieces (carreport.N.java, hvreport.N.java), which no
 * compiled class declares yet; it moves into reportsettings.java when those merges name them.
 */
public class reportsettings {
private static reportsettings mostCurrent = new reportsettings();

/**
 * Writes the body of the report page: one section per paragraph that the user ticked, in the
 * paragraphs' order, headed by the name this screen lists it by, with the section builders of
 * that paragraph. The page must be open (html._openpage) and carreport._initialize must have set
 * up the trip.
 */
public static String  _buildsections(BA ba) throws Exception{
boolean _e85 = false;
boolean _maps = false;
String _par = "";
_e85 = reportersettings.checkReportOption(ba,reportersettings._opt_e85correction);
// sets up the map area once, for the map layers of several paragraphs
_maps = carreport.initMaps(ba);
for (int _i = 0; _i < _paragraphs.length; _i++) {
_par = _paragraphs[_i];
if (!reportersettings.checkReportParagraph(ba,_par)) { 
continue;};
html._opensection(ba);
html._addheading(ba,starter._localizator._translate(_paragraphlabels[_i]),false);
switch (BA.switchObjectToInt(_par,reportersettings._par_tripsummary,reportersettings._par_deviceinfo,reportersettings._par_socstats,reportersettings._par_hvstats,reportersettings._par_hvhealth,reportersettings._par_temperature,reportersettings._par_trip,reportersettings._par_energy,reportersettings._par_engine,reportersettings._par_psd,reportersettings._par_trims,reportersettings._par_bsfc,reportersettings._par_braking,reportersettings._par_driving,reportersettings._par_maps,reportersettings._par_driver,reportersettings._par_glide)) {
case 0: {
// trip summary
carreport._writehtmlsummary(ba);
carreport._buildreport(ba);
wiki._showitem(ba,wiki._item_tripinfo);
break; }
case 1: {
// device info
carreport._addcarinfo(ba);
carreport._addphoneinfo(ba);
wiki._showitem(ba,wiki._item_deviceinfo);
break; }
case 2: {
// SOC stats
carreport._drawsoccurrentchart(ba);
carreport.buildStatsChart(ba);
break; }
case 3: {
// HV stats
hvreport.buildReport(ba);
break; }
case 4: {
// HV health
hvreport.buildHvReport(ba);
wiki._showitem(ba,wiki._item_hvcheck);
break; }
case 5: {
// temperature: the chart, then the time taken to reach each temperature
carreport.buildChart(ba);
carreport._logdurations(ba);
html._begintable(ba);
for (int _t = 0; _t < carreport.accumulators.length; _t++) {
carreport.appendStatRow(ba,_t);
 }
html._endtable(ba);
wiki._showitem(ba,wiki._item_temperatures);
break; }
case 6: {
// trip
carreport.writeSpeedReport(ba);
carreport._drawelevationprofile(ba);
break; }
case 7: {
// energy
carreport._buildenergyreport(ba);
carreport.buildEnergyChart(ba);
carreport.energyChart(ba);
carreport.buildEnergyReport(ba);
carreport.drawFuelCharts(ba);
carreport.powerReport(ba);
break; }
case 8: {
// engine
carreport._drawrpmloadtimingchart(ba);
powermap._drawpowermap(ba);
rpmscatter._buildrpmspeedchart(ba);
break; }
case 9: {
// power split device
psdchart._powerchart(ba);
psdchart._combinedpowerchart(ba);
psdchart._rpmchart(ba);
psdchart._torquechart(ba);
break; }
case 10: {
// fuel trims
fueltrim.buildFuelTrimChart(ba);
fueltrim.loadFuelTrimData(ba);
fueltrim.buildFuelTrimMap(ba);
rpmtrimign._createchart(ba);
break; }
case 11: {
// BSFC
carreport.buildBsfcChart(ba,_e85,true);
carreport.buildReport(ba,_e85);
carreport.buildTorqueChart(ba,_e85);
bsfcforkw._buildbsfcchart(ba,_e85);
rpmbsfc._buildrpmbsfcreport(ba,_e85);
wiki._showitem(ba,wiki._item_bsfc);
break; }
case 12: {
// braking
if (_maps) { 
carreport.brakeMap(ba);};
break; }
case 13: {
// driving
carreport.buildFuelConsumptionReport(ba);
speedmap._drawpowerchart(ba);
l100forspeed._drawconsumptionmap(ba);
wiki._showitem(ba,wiki._item_averagepowerusage);
break; }
case 14: {
// maps
if (_maps) { 
carreport._reportmaps(ba);
carreport._buildevmap(ba);
carreport._buildconsumptionmap(ba);
carreport._buildbsfcmap(ba,_e85);
 };
break; }
case 15: {
// driver: no builder writes the car states table yet, only its help text
wiki._showitem(ba,wiki._item_carstates);
break; }
case 16: {
// glide
carreport._buildglideindexreport(ba);
if (_maps) { 
carreport._buildglidemap(ba);};
break; }
}
html._closesection(ba);
 }
return "";
}
}
