package privevel.info.reportviewer;

/**
 * Reads the car's VIN.
 */
public class vintools {
}
