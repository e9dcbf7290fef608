/*
 * Search criteria for members as plain public fields. Apart from ageStart, which defaults to 18,
 * the ints start at 0 and the strings start at null.
 */
package com.quavario.hongniang.model;

public class MemberFilter {
    /**
     * This is the only field with a non-zero default.
     */
    public int ageStart = 18;
    public int ageEnd;
    public int heightStart;
    public int heightEnd;
    public int qualification;
    public int salaryLevelStart;
    public int salaryLevelEnd;
    public int marriageStatus;
    public String resident;
    public int hukou;
    /**
     * The fields from here on have no counterpart in MemberPreference.
     */
    public int idVerified;

    public String gender;
    public String blood;
    public String zodiac;
    public int lastLoginTime;
    public int qualificationVerified;
    public int profession;

    public int overseasExperience;
    public int apartmentCondition;
    public int carCondition;
}
