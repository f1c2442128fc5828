/*
 * Stand-in for the B4A runtime's keywords.Bit (not served by any registry): bitwise helpers on
 * ints, written from this project's callers. Members are static, so they work both as Bit.X and
 * through Common.Bit.
 */
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int n1, int n2) {
        return n1 & n2;
    }

    public static int Or(int n1, int n2) {
        return n1 | n2;
    }

    public static int Xor(int n1, int n2) {
        return n1 ^ n2;
    }

    public static int UnsignedShiftRight(int n, int shift) {
        return n >>> shift;
    }

    /** Integer.toHexString: lower case, no leading zeros, negative numbers as 8 digits. */
    public static String ToHexString(int n) {
        return Integer.toHexString(n);
    }
}
