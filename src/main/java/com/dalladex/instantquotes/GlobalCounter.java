/*
 * Holds one public static int counter that starts at zero and is shared across the whole process.
 */
package com.dalladex.instantquotes;

public class GlobalCounter {
    public static int count = 0;

}
