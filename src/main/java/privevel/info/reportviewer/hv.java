package privevel.info.reportviewer;

/**
 * The HV battery block monitor and recorder.
 */
public class hv {
}
