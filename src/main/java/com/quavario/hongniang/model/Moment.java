package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One feed entry: the post and its author. Also holds the moment-list types and the intent
 * extra keys of the moment list screen.
 */
public class Moment implements Parcelable {
    /** List types, sent as "type" with the moment list request. */
    public static final int ALL = 0;
    public static final int MY_FOCUSED = 1;
    public static final int MEMBER = 2;
    public static final int EVENT = 3;
    public static final int CATEGORY = 4;

    /** Data types of the moment preview (MomentUtils.loadMomentsFiltered). */
    public static final int MEMBER_TYPE = 1;
    public static final int EVENT_TYPE = 2;

    public static final String MOMENT_LIST_TYPE = "MOMENT_LIST_TYPE";
    public static final String MOMENT_LIST_ATTACH_ID = "MOMENT_LIST_ATTACH_ID";
    public static final String MOMENT_LIST_MEMBER_GENDER = "MOMENT_LIST_MEMBER_GENDER";
    public static final String MONENT_LIST_TICKET_STATUS = "MONENT_LIST_TICKET_STATUS";
    public static final String MONENT_CITYID = "MONENT_CITYID";

    public MomentInfo momentInfo;
    public MemberInfo memberInfo;

    public Moment() {
    }

    protected Moment(Parcel in) {
        momentInfo = in.readParcelable(MomentInfo.class.getClassLoader());
        memberInfo = in.readParcelable(MemberInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(momentInfo, flags);
        dest.writeParcelable(memberInfo, flags);
    }

    public static final Creator<Moment> CREATOR = new MomentCreator();
}
