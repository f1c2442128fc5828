package privevel.info.reportviewer;

/**
 * The Database Maintenance screen.
 */
public class dbmaintenance {
    public static Class<?> getObject() {
        return dbmaintenance.class;
    }
}
