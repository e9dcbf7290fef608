/*
 * A location entry with an id and names, ordered by id and shown through its full name.
 */
package com.quavario.hongniang.model;

public class LocationNode implements Comparable<LocationNode> {
    public int id;
    public String name;
    public String shortName;

    public LocationNode() {
    }

    public LocationNode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int compareTo(LocationNode another) {
        // Sorts by ascending id: for ids 3 and 7 the result is -4, so id 3 comes first.
        return this.id - another.id;
    }

    @Override
    public String toString() {
        // Returns the full name, not shortName; this is null if name was never set.
        return name;
    }
}
