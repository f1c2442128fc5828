package privevel.info.reportviewer;

/**
 * The About screen: the app's name, version and changelog.
 */
public class about {
    public static Class<?> getObject() {
        return about.class;
    }
}
