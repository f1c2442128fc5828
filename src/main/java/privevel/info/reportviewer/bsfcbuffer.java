package privevel.info.reportviewer;

/**
 * The RPM x load grid of BSFC values that the report fills and draws.
 */
public class bsfcbuffer {
}
