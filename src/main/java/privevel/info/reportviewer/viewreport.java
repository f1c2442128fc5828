package privevel.info.reportviewer;

/**
 * Shows a saved report page.
 */
public class viewreport {
}
