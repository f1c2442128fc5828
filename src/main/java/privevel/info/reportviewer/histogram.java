package privevel.info.reportviewer;

/**
 * Draws bars inside the open chart.
 */
public class histogram {
}
