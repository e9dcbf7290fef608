/*
 * A plain holder for one magazine issue's text, links and owner id, with three int codes for its
 * kind.
 */
package com.quavario.hongniang.model;

public class Magazine {
    public int magazineId;
    public String title;
    public int issueNum;
    public String subTitle;
    public String publishTime;
    public String imageLink;
    public String description;
    public String htmlLink;

    public int memberId;

    /**
     * Is not set from the constants below, so it holds 0 until assigned.
     */
    public int type;
    /**
     * 0 - group, 1 - male, 2 - female
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_MALE = 1;
    public static final int TYPE_FEMALE = 2;

}
