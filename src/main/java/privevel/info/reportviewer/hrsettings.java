package privevel.info.reportviewer;

/**
 * The Settings screen: the report options.
 */
public class hrsettings {
    public static Class<?> getObject() {
        return hrsettings.class;
    }
}
