/*
 * Writes one statistic from hrSettings.items as an HTML table through the shared htmlBuilder,
 * formatting each number with reportTools._formatstatvalue at the caller's precision. With _flags
 * zero it writes a single translated average line. Otherwise it writes the item's key and an
 * Average row, then one row for each field selected in _flags. The startTable call at the top
 * always pairs with the endTable call at the end, and the method returns an empty string.
 */
package privevel.info.reportviewer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport {
    /**
     * Single shared instance whose htmlBuilder, hrSettings and reportTools the static method
     * reads, so all output goes to one builder.
     */
    private static carreport mostCurrent = new carreport();
    /**
     * Masks tested against _flags with Bit.And; a caller combines them, such as _print_start +
     * _print_end, to choose which rows appear.
     */
    public static int _print_start = 0;
    public static int _print_end = 0;
    public static int _print_min = 0;
    public static int _print_max = 0;
    public static int _print_variance = 0;
    /**
     *  Prints average, start, end, delta, min, max and standard deviation for the stat
     * @param _index index of stat to print
     * @param _precision format precision for the "decimals" of the value
     * @param _flags values listed in the Print_ constants list
     */
    public static String  _printstat(BA ba, int _index,int _precision,int _flags) throws Exception{
        mostCurrent.htmlBuilder.startTable(ba);
    if (_flags==0) { // then we do NOT print the DETAILS
        // Only this summary path translates its label and key through starter.localizator; the
        // detail rows below pass their labels untranslated.
        mostCurrent.htmlBuilder.writeLine(ba,starter.localizator.translate("Average")+ " " +
                starter.localizator.translate(mostCurrent.hrSettings.items[_index].key)+
                ": "+ mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getAverage(), _precision) );
    } else { // well Print the rest with details
        mostCurrent.htmlBuilder.writeValue(ba,mostCurrent.hrSettings.items[_index].key,true);
        mostCurrent.htmlBuilder.writeRow(ba, new String[] {	"Average",
        mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getAverage(),_precision)
        });
    }
    
    if (Common.Bit.And(_flags,_print_start)!=0) {
            mostCurrent.htmlBuilder.writeRow(ba, new String[] {"Start",
                mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getStart(),_precision)
                });
    }
    if (Common.Bit.And(_flags,_print_end)!=0) {
            mostCurrent.htmlBuilder.writeRow(ba, new String[] {"End",
                mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getEnd(),_precision)
                });
    }
    // Delta is written only when _flags holds every bit of _print_start + _print_end, and its
    // value is getEnd() minus getStart(): end 12 and start 5 give 7.
    if (Common.Bit.And(_flags,_print_start+_print_end)==_print_start+_print_end) {
            mostCurrent.htmlBuilder.writeRow(ba, new String[] {"Delta",
                mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getEnd()-
                    mostCurrent.hrSettings.items[_index].getStart(),_precision)
                });
    }
    if (Common.Bit.And(_flags,_print_min)!=0) {
            mostCurrent.htmlBuilder.writeRow(ba, new String[] {"Min",
                mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getMin(),_precision)
                });
    }
    if (Common.Bit.And(_flags,_print_max)!=0) {
            mostCurrent.htmlBuilder.writeRow(ba, new String[] {"Max",
                mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getMax(),_precision)
                });
    }
    // This row is chosen by _print_variance, but its value comes from getStdDev().
    if (Common.Bit.And(_flags,_print_variance)!=0) {
            mostCurrent.htmlBuilder.writeRow(ba, new String[] {"Standard deviation",
                mostCurrent.reportTools._formatstatvalue(ba,_index,mostCurrent.hrSettings.items[_index].getStdDev(),_precision)
                });
    }
    if (_flags != 0) // End the sub table only if there are details printed
        mostCurrent.htmlBuilder.endSubTable(ba);
    
    // This runs on both paths, closing the table opened at the top.
    mostCurrent.htmlBuilder.endTable(ba);
    return "";
}
}
