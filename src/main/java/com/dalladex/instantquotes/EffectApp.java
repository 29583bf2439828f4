/*
 * Application subclass holding one static Imageffect shared across the app.
 */
package com.dalladex.instantquotes;

import android.app.Application;

public class EffectApp extends Application {
    public static Imageffect imageEffect;
}
