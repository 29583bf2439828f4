/*
 * Holds three integer identifier constants, each assigned once when the class is first
 * initialized, and exposes them as public static fields.
 */
package app.ids;

public final class ViewIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    public ViewIds() {
    }

    static {
        firstId = 2131427330;
        secondId = 2131427353;
        thirdId = 2131427365;
    }
}
