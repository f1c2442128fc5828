package privevel.info.reportviewer;

/**
 * The Statistics screen: figures over all stored trips.
 */
public class stats {
}
