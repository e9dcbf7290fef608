/*
 * Pairs a category's info with the list of moments under it.
 */
package com.quavario.hongniang.model;

import java.util.List;

public class MomentList {
    public CategoryInfo categoryInfo;
    public List<Moment> momentList;
}
