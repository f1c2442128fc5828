/*
 * Stand-in for the DateUtils library's b4a.example.dateutils module (not served by any registry):
 * the project only declares fields of this type, so the class is empty.
 */
package b4a.example;

public class dateutils {
}
