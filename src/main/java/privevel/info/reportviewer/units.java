package privevel.info.reportviewer;

/**
 * Unit conversions of the report.
 */
public class units {
}
