package privevel.info.reportviewer;

/**
 * The report's statistics.
 */
public class statcollection {
}
