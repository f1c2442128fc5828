package privevel.info.reportviewer;

/**
 * The gallery's list of card panels.
 */
public class customlistview {
}
