package privevel.info.reportviewer;

/**
 * A point on the map in pixels.
 */
public class pixelpoint {
}
