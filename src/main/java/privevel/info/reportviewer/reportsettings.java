package privevel.info.reportviewer;

/**
 * The report settings screen: picks the paragraphs of the selected trip's report and generates it.
 */
public class reportsettings {
    public static int _selectedtripindex = 0;
    public static int _triprowcount = 0;

    public static Class<?> getObject() {
        return reportsettings.class;
    }
}
