package com.quavario.hongniang.fragment;

/**
 * Holds photo links and their thumbnail links as two arrays.
 */
public class UserInfoFragment$Photos {
    public String[] photoLinks;
    public String[] photoThumbnailLinks;

    public UserInfoFragment$Photos() {
    }
}
