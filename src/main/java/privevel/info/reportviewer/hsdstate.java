package privevel.info.reportviewer;

/**
 * The hybrid drive's state.
 */
public class hsdstate {
}
