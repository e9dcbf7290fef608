/*
 * Mutable holder for a member's basic profile. Location is kept as separate int ids for each
 * level, both for residence and for household registration.
 */
package com.quavario.hongniang.model;

public class MemberBasicInformation {
    public String realName;
    public String nickName;
    public String gender;
    public String birthday;
    public int qualification;
    public int profession;
    public int salaryLevel;
    public int height;
    public int residentCountry;
    public int residentProvince;
    public int residentCity;
    public int residentZone;
    public int hukouCountry;
    public int hukouProvince;
    public int hukouCity;
    public int hukouZone;
    /**
     * A String, so any leading zeros or a plus sign are kept as typed.
     */
    public String mobileNum;
}
