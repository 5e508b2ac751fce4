/*
 * Stand-in for the translation service's SDK, which no registry serves here. setLocale makes the
 * given locale the default; there is no service here for updateTranslations to ask.
 */
package com.lokalise.sdk;

import java.util.Locale;

public class Lokalise {

    public static void setLocale(String language) {
        Locale.setDefault(new Locale(language));
    }

    public static void setLocale(String language, String country) {
        Locale.setDefault(new Locale(language, country));
    }

    /** No translation service is reachable here: the app's own strings stay. */
    public static void updateTranslations() {
    }
}
