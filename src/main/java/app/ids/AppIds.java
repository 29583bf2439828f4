/*
 * Holds one integer identifier constant, assigned once when the class initializes.
 */
package app.ids;

public final class AppIds {
    public static final int mainId;

    public AppIds() {
    }

    static {
        mainId = 2131755008;
    }
}
