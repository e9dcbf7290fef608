/*
 * Bundles photo links with a start index and a controls-enabled flag.
 */
package com.quavario.hongniang.model;

public class PhotoAlbum {
    public String[] photoLinks;
    public int startIndex;
    public boolean controlEnabled;
}
