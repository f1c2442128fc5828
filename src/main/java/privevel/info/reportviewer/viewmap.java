package privevel.info.reportviewer;

/**
 * Shows a trip's map page.
 */
public class viewmap {
    public static String _mapfolder = "";
    public static String _mapfilename = "";

    public static Class<?> getObject() {
        return viewmap.class;
    }
}
