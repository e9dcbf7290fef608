package com.quavario.hongniang.fragment;

public class UpdateUserBasicSection$Data {
    public String nickName;
    public int weight;
    public String universityName;
    public int qualification;
    public int salaryLevel;
    public int apartmentCondition;
    public int carCondition;
    public int marriageStatus;
}
