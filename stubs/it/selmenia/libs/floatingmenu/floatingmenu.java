/* Stand-in for the outside floating-menu library (it.selmenia.libs.floatingmenu): its members come with the trip viewer. */
package it.selmenia.libs.floatingmenu;

public class floatingmenu {
}
