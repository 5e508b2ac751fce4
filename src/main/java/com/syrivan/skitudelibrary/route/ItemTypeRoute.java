/*
 * Holds one activity type name, as given to the constructor, for passing between screens.
 */
package com.syrivan.skitudelibrary.route;

/**
 * An activity type of a route or track, as the server names it (e.g. "ski").
 */
public class ItemTypeRoute {

    private final String type;

    public ItemTypeRoute(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
