package privevel.info.reportviewer;

/**
 * The Statistics screen: figures over all stored trips.
 */
public class stats {
    public static Class<?> getObject() {
        return stats.class;
    }
}
