package app.task;

import java.util.Locale;

public final class Strings {
    private Strings() {
    }

    // String.format's work, fixed to the root locale so thread names read the same everywhere.
    public static String format(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }
}
