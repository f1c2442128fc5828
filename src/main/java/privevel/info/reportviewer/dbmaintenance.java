package privevel.info.reportviewer;

/**
 * The Database Maintenance screen.
 */
public class dbmaintenance {
}
