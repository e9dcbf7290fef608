package com.quavario.hongniang.fragment;

/**
 * Holds full-size and thumbnail link arrays for a member's photo album.
 */
public class UserInformationSummaryFragment$Photos {
    public String[] photoLinks;
    public String[] photoThumbnailLinks;
}
