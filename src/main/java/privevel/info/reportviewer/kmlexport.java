package privevel.info.reportviewer;

/**
 * Exports a trip's GPS track as KML.
 */
public class kmlexport {
}
