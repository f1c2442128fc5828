/*
 * Produces the explanatory help text shown with each section of a trip report. Callers pass one of
 * the integer item identifiers to _showitem, which picks the matching block and writes it through
 * the html module, either as a headed section of text lines or as a bullet list. Any fragment
 * built from several pieces goes through _joinlines, which translates each piece with the starter
 * module's localizator before concatenating them. The identifiers only become distinct once
 * _process_globals has run, so it must be called before _showitem; until then every identifier is
 * 0. The car-state help also reads the current car report to decide which lines to include.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Code module: every member is static and reaches other modules through the shared mostCurrent
 * instance.
 */
public class wiki {
/**
 * Shared instance through which the static methods reach other modules; _showitem and _joinlines
 * read only its html, carReport and starterModule fields.
 */
private static wiki mostCurrent = new wiki();
/**
 * Report item identifiers accepted by _showitem. They all start at 0 and get their real values, 0
 * to 21 in declaration order, only when _process_globals runs.
 */
public static int _item_carstates = 0;
public static int _item_fueltrim = 0;
public static int _item_bsfc = 0;
public static int _item_notes = 0;
public static int _item_hvcheck = 0;
public static int _item_bsfcforkw = 0;
public static int _item_absolutebsfc = 0;
public static int _item_ccldcl = 0;
public static int _item_averagepowerusage = 0;
public static int _item_tripinfo = 0;
public static int _item_deviceinfo = 0;
public static int _item_temperatures = 0;
public static int _item_hvchart = 0;
public static int _item_hvdiff = 0;
public static int _item_hvtable = 0;
public static int _item_hvdeltatable = 0;
public static int _item_fueltrimmap = 0;
public static int _item_aggregationwarning = 0;
public static int _item_missingchart = 0;
public static int _item_missinghvcheck = 0;
public static int _item_rpmigntrim = 0;
public static int _item_rpmigntrimbsfc = 0;
/**
 * References to the program's other modules. This file reads only html, carReport and
 * starterModule, always through mostCurrent.
 */
public Common common = null;
public dateutils dateUtils = null;
public main mainModule = null;
public reporttools reportTools = null;
public activitygallery activityGallery = null;
public starter starterModule = null;
public initcode initCode = null;
public carreport carReport = null;
public changelog changeLog = null;
public hrsettings hrSettings = null;
public tripviewer tripViewer = null;
public about about = null;
public bsfcforkw bsfcForKw = null;
public byteencoder byteEncoder = null;
public colortools colorTools = null;
public datacache dataCache = null;
public db db = null;
public dbmaintenance dbMaintenance = null;
public distancefilter distanceFilter = null;
public filesmanager filesManager = null;
public fueltrim fuelTrim = null;
public histogram histogram = null;
public html html = null;
public hvreport hvReport = null;
public kmlexport kmlExport = null;
public l100forspeed l100ForSpeed = null;
public logger logger = null;
public mailutils mailUtils = null;
public mapchart mapChart = null;
public mercator mercator = null;
public polyline polyLine = null;
public powermap powerMap = null;
public psdchart psdChart = null;
public reportersettings reporterSettings = null;
public reportsettings reportSettings = null;
public rpmbsfc rpmBsfc = null;
public rpmscatter rpmScatter = null;
public rpmtrimign rpmTrimIgn = null;
public scatterchart scatterChart = null;
public sharedvar sharedVar = null;
public speedmap speedMap = null;
public statcollection statCollection = null;
public stats stats = null;
public svgchart svgChart = null;
public units units = null;
public util util = null;
public viewmap viewMap = null;
public viewreport viewReport = null;
public vintools vinTools = null;

/**
 * Always throws, because a code module has no object instance to hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

// Writes the help text of the given report item to the HTML output.
public static String  _showitem(BA ba, int _item) throws Exception{
 
      // switchObjectToInt gives the position of _item in the argument list that follows, so the
      // case labels are argument positions, not identifier values. The two coincide because
      // _process_globals numbers the identifiers in the same order: _item equal to _item_hvtable
      // (14) lands in case 14. Before _process_globals runs, every identifier is 0, so an argument
      // of 0 selects case 0 and any other value reaches default.
      switch (BA.switchObjectToInt(_item, _item_carstates, _item_fueltrim, _item_bsfc, _item_notes, _item_hvcheck,
                _item_bsfcforkw, _item_absolutebsfc, _item_ccldcl, _item_averagepowerusage, _item_tripinfo,
                _item_deviceinfo, _item_temperatures, _item_hvchart, _item_hvdiff, _item_hvtable, _item_hvdeltatable,
                _item_fueltrimmap, _item_aggregationwarning, _item_missingchart, _item_missinghvcheck, _item_rpmigntrim,
                _item_rpmigntrimbsfc)) {
            // Car-state help is a headed section rather than a list, with one text line per state.
            // Each line starts with the state's display name from carReport.getItemName, looked up
            // by the state constant, and is followed by its description.
            case 0:
                mostCurrent.html._opensection(ba);
				mostCurrent.html._addheading(ba, "Car operational state statistics during the trip.", false); 
				mostCurrent.html._addheading(ba, "States are expressed as percentage over the entire trip time and longest time span the state persisted.", false); 
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_pulsing),": accelerating with nearly all ICE power given to traction."}));
				// The exact gliding line appears only when the current car type reports the
				// indicator as available. The approximate paragliding line below is written in
				// every case.
				if (mostCurrent.carReport._carstate._cartype._gethsiavailable()) {
                    mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_gliding),": cruising with no electrical or mechanical traction (exact evaluation using ",
					        mostCurrent.html._makelink(ba, "Hybrid System Indicator","http://docs-a.example/hsi.html"),").",
					}));
                }
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_paragliding),": cruising with no electrical or mechanical traction (approximate evaluation)."}));
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_coasting),": cruising with no accelerator or brake applied."}));
				// The neutral line is written only when the neutral state's _maxcount in the
				// current report is nonzero; a zero count leaves it out of the section.
				if (mostCurrent.carReport._carstate.stateCollection.states[mostCurrent.carReport._carstate.stateCollection._state_neutral]._maxcount!=0) {
                    mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_neutral),": cruising in N gear position."}));
                }
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_heretical),": cruising with MG1 electric motor providing traction."}));
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_acceleratorpressed),": accerator pedal is pressed, even if not actually accelerating."}));
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_accelerating),": car speed is increasing."}));
				mostCurrent.html._addtext(ba, _joinlines(ba, new String[]{ mostCurrent.carReport.getItemName(ba, mostCurrent.carReport._carstate.stateCollection._state_moving),": car is not stopped."}));
				mostCurrent.html._closesection(ba);
				
			break;
            case 1:
                // Entries built with _joinlines keep the link and the surrounding prose as
                // separate pieces. Each piece is translated on its own, and the link markup
                // returned by _makelink also goes through the translator.
                mostCurrent.html._addlist(ba, new String[]{
                    _joinlines(ba, new String[]{
                        mostCurrent.html._makelink(ba, "Fuel Trims","https://www.obd-codes.com/faq/fuel-trims.php")," are the percentage of change in fuel over time."
                    }),
                    "The engine control unit keeps proper air:fuel ratio by fine-tuning the amount of fuel going into the engine."
                });
            break;
            case 2:
                mostCurrent.html._addlist(ba,
                    new String[]{_joinlines(ba, new String[]{ "Brake specific fuel consumption (",
                                mostCurrent.html._makelink(ba, "BSFC","https://en.wikipedia.org/wiki/Brake_specific_fuel_consumption"),
                                ") is a measure of the fuel efficiency of an engine that burns fuel And produces rotational Power."
                                })});
            break;
            case 3:
                // A general note on scatter-chart point size, not tied to a single chart.
                mostCurrent.html._addlist(ba,
                    new String[]{"Point size on scatter charts is proportional to number of samples: a small, well defined dot represent a higher confidence value than a bigger, faint dot."});
            break;
            case 4:
                mostCurrent.html._addlist(ba, new String[]{
                    _joinlines(ba, new String[]{"Be sure to follow the guideline for ",mostCurrent.html._makelink(ba, "HV Check","http://docs-b.example/hv-battery-check.html")," as specified on the official website."}) });
            break;
            case 5:
                mostCurrent.html._addlist(ba,
                    new String[]{"For each kW range of the petrol engine, the produced BSFC value is plotted as a dot. Light colored range depicts full value excurtion, while darker color plots standard deviation from average.",
                            "Values are collected only when engine is at working temperature."
                            });
            break;
            case 6:
                mostCurrent.html._addlist(ba,
                    new String[]{"The average BSFC value is plotted with a colored dot.",
                            "Range of BSFC excursion is plotted with a green line, so the shorter the line is, the more precise the BSFC value."
                    });
            break;
            case 7:
                mostCurrent.html._addlist(ba,
                    new String[]{"Charge and discharge kW limits for the battery.",
                            "These values may change with battery level and temperature.",
                            "When the battery is nearly full, charge limit is reduced.",
                            "On low temperatures, charge and discharge limits are reduced to preserve battery life."
                    });
            break;
            case 8:
                mostCurrent.html._addlist(ba,
                    new String[]{"Plot of power required to keep a given speed.",
                            "Values are collected only when a constant speed is maintained long enough to have a consistent reading, so a trip with many different speeds may not gather enough data to plot.",
                            "Since required energy is heavily influenced by road slope, you should drive on a plain road to have a correct reading."
                    });
            break;
            case 9:
                mostCurrent.html._addlist(ba,
                    new String[]{"Trip summary values are detailed by Time, Moving and EV.",
                            "Time is the total trip time.",
                            "Moving stats regards only the fraction of time while the car was not standing still.",
                            "EV stats are accounted only when the petrol engine is stopped.",
                            "No Fuel sums EV driving with the petrol engine running without fuel like coasting at high speed or driving down a slope."
                    });
            break;
            case 10:
                mostCurrent.html._addlist(ba,
                    new String[]{"Information about phone and OBD adapter.",
                            "The sampling average is the time taken for reading all sensors, in seconds: the lowest, the fastest Hybrid Assistant will run.",
                            "Speed is mainly affected by OBD adapter and by other apps running on the phone."
                    });
            break;
            case 11:
                mostCurrent.html._addlist(ba,
                    new String[]{"Temperatures for each car component.",
                            "Engine coolant temperature is the water temperature, while inverter and MG is the actual component temperature.",
                            "For inverters and MGs, only the most significant value among all components is shown.",
                            "HV Battery has multiple sensors: usually the inner ones are higher that the outer ones. % Max shows time percentage the specified sensor was the highest of the pack."
                    });
            break;
            case 12:
                mostCurrent.html._addlist(ba,
                    new String[]{"Voltage value of each battery block.",
                            "A block behaving differently from the others may indicate a degraded element."
                    });
            break;
            case 13:
                mostCurrent.html._addlist(ba,
                    new String[]{"Min, max and average voltage values are plotted.",
                            "Average value should be halfway between min and max; a bias over one value may indicate an unbalanced battery.",
                            "Voltage delta between highest and lowest block is also plotted on the bottom of the chart."
                    });
            break;
            case 14:
                // Battery block table help uses the section form, like case 0, with a heading and
                // one text line per statistic shown in the table.
                mostCurrent.html._opensection(ba);
				mostCurrent.html._addheading(ba, "Statistics for each battery block.", false);
				mostCurrent.html._addtext(ba, "Min: minimum observed value."); 
				mostCurrent.html._addtext(ba, "Max: maximum observed value."); 
				mostCurrent.html._addtext(ba, "% Time @ Min V: time percentage the given block was the lowest of the battery; high values may indicate a weak block."); 
				mostCurrent.html._addtext(ba, "Bias: difference from the highest block."); 
				mostCurrent.html._addtext(ba, "Local Delta: how much a block differs from its immediate neighbours."); 
				mostCurrent.html._closesection(ba); 
				
            break;
            // Explains that the delta table counts consecutive samples over a threshold, so long
            // runs matter more than isolated peaks.
            case 15:
                mostCurrent.html._addlist(ba,
                    new String[]{"Maximum delta value between highest and lowest block is the most important parameter for battery health: high delta values suggests a weary battery.",
                            "Delta values are significant only when repeated over a long time: the table counts consecutive samples where delta value is over the indicated threshold.",
                            "Low counts are not an indication of a fault while high counts may be."
                    });
            break;
            case 16:
                mostCurrent.html._addlist(ba,
                    new String[]{"For each RPM value of the petrol engine, the applied Fuel Trim plotted as a dot.",
                            "This map can be used to verify LGP-operating engines working condition."});
            break;
             // Cases 17 to 19 explain limits of aggregate reports, such as a warning or a missing
             // chart or health check, rather than describing a chart.
             case 17:
                mostCurrent.html._addlist(ba,
                    new String[]{"Warning: Trip aggregation selected.",
                        "Some data may be inaccurate or missing: use single trip reporting to get all data."});
            break;
            case 18:
                mostCurrent.html._addlist(ba, new String[]{"Chart not available in aggregate report."});
            break;
            case 19:
                mostCurrent.html._addlist(ba, new String[]{"High Voltage battery health is only available in single trip mode."});
            break;
             // Cases 20 and 21 share their first and last lines; case 21 adds the line about
             // ignition values being coloured by BSFC.
             case 20:
                mostCurrent.html._addlist(ba,
                    new String[]{"Fuel Trim and Ignition Timings are plotted at various RPM values.",
                            "This map can be used to verify LGP-operating engines working condition."});
            break;
            case 21:
                mostCurrent.html._addlist(ba,
                    new String[]{"Fuel Trim and Ignition Timings are plotted at various RPM values.",
                            "Ignition Timings values are painted with the BSFC value obtained at that specific point.",
                            "This map can be used to verify LGP-operating engines working condition."
                    });
            break;
            // Reached by an identifier that matches none of the listed ones; it writes a visible
            // error entry into the list instead of throwing.
            default:
                mostCurrent.html._addlist(ba, new String[]{"ERROR: undefined item"});
            break;
        }
    // The return value is always empty; all output goes through the html module.
    return "";
    }
// Concatenates the localized versions of the given strings.
public static String  _joinlines(BA ba, String[] _lines) throws Exception{
// The result accumulates in a string builder, which must be initialized before the loop appends to
// it.
anywheresoftware.b4a.keywords.StringBuilderWrapper _str = null;
 int _line = 0;
_str = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_str.Initialize();
{
// The step is fixed at 1, so only the ascending test in the loop condition applies and the loop
// visits indices 0 to length minus 1. An empty array skips the loop and produces an empty string.
final int step6 = 1;
final int limit6 = (int) (_lines.length-1);
for (_line = (int) (0); (step6 > 0 && _line <= limit6) || (step6 < 0 && _line >= limit6); _line = ((int)(0 + _line + step6)) ) {
// Each piece is translated separately and appended with no separator. For example, the three
// pieces prose, link and ")." become their three translations placed side by side, so any spacing
// must sit inside the pieces themselves.
_str.Append(mostCurrent.starterModule._localizator._translate(_lines[_line]));
 }
};
// Converts the builder's accumulated content into the returned String.
return BA.ObjectToString(_str);
}
/**
 * Assigns the identifiers 0 to 21 in the same order as the argument list of the switch in
 * _showitem. Adding or reordering an item means changing both places together; otherwise case
 * positions no longer match the identifiers and items show the wrong help.
 */
public static String  _process_globals() throws Exception{
_item_carstates = (int) (0);
_item_fueltrim = (int) (1);
_item_bsfc = (int) (2);
_item_notes = (int) (3);
_item_hvcheck = (int) (4);
_item_bsfcforkw = (int) (5);
_item_absolutebsfc = (int) (6);
_item_ccldcl = (int) (7);
_item_averagepowerusage = (int) (8);
_item_tripinfo = (int) (9);
_item_deviceinfo = (int) (10);
_item_temperatures = (int) (11);
_item_hvchart = (int) (12);
_item_hvdiff = (int) (13);
_item_hvtable = (int) (14);
_item_hvdeltatable = (int) (15);
_item_fueltrimmap = (int) (16);
_item_aggregationwarning = (int) (17);
_item_missingchart = (int) (18);
_item_missinghvcheck = (int) (19);
_item_rpmigntrim = (int) (20);
_item_rpmigntrimbsfc = (int) (21);
return "";
}
}
