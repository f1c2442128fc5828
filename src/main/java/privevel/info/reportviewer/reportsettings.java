package privevel.info.reportviewer;

/**
 * The report settings screen: picks the paragraphs of the selected trip's report and generates it.
 */
public class reportsettings {
}
