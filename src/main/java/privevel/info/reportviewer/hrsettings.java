package privevel.info.reportviewer;

/**
 * The Settings screen: the report options.
 */
public class hrsettings {
}
