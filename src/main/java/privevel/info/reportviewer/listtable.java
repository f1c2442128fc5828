package privevel.info.reportviewer;

/**
 * The trip list's table: a scrollable table of rows and columns.
 */
public class listtable {
}
