package privevel.info.reportviewer;

/**
 * Shows a trip's map page.
 */
public class viewmap {
}
