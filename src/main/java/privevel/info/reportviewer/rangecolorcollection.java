package privevel.info.reportviewer;

/**
 * The colour ranges of a BSFC paint.
 */
public class rangecolorcollection {
}
