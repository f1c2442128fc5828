/* Stand-in for the B4A runtime's B4AClass: the base of a class module, holding the instance's BA. */
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity this instance belongs to (or its own BA where there is none). */
        public BA getActivityBA() {
            return ba == null ? null : ba.activityBA();
        }
    }
}
