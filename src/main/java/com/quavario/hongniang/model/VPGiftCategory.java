/*
 * Holds one gift category's id, title, description, product total and image link.
 */
package com.quavario.hongniang.model;

public class VPGiftCategory {
    public int categoryId;
    public String categoryTitle;
    public String categoryDesc;
    public int totalProducts;
    public String imageLink;
}
