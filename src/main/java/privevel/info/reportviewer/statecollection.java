package privevel.info.reportviewer;

/**
 * A trip's state elements, started, stopped and reported together.
 */
public class statecollection {
}
