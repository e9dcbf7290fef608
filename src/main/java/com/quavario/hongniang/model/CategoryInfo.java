/*
 * Describes a comment section: its id, title, description, whether a photo is required, a label
 * code, and two Tab objects that each give a title and a sort order. The whole tree is Parcelable:
 * CategoryInfo writes its scalar fields and then each Tab as a nested parcelable, and the Parcel
 * constructor reads them back in that order.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论栏目
 */
public class CategoryInfo implements Parcelable {

    public static final int HAS_LABLE_GONE = 0;//没有标签
    public static final int HAS_LABLE_NEW = 1;//new
    public static final int HAS_LABLE_HOT = 2;//hot
    public static final int HAS_LABLE_GOOD = 3;//好图

    public static final int ZAN_MOST = 1;//赞最多
    public static final int COMMIT_MOST = 2;//评论最多

    /**
     * 栏目编号
     */
    public int categoryId;

    /**
     * 栏目标题
     */
    public String title;

    /**
     * 栏目简单描述
     */
    public String description;

    /**
     * 是否允许上传照片
     */
    public boolean photoRequired = true;

    /**
     * 是否有标签
     */
    public int hasLabel;
    /**
     * 评论置顶栏目
     */
    public Tab leftTab;

    /**
     * 评论收藏栏目
     */
    public Tab rightTab;

    public CategoryInfo() {
    }

    protected CategoryInfo(Parcel in) {
        categoryId = in.readInt();
        title = in.readString();
        description = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes; this
        // replaces the field's default of true.
        photoRequired = in.readByte() != 0;
        hasLabel = in.readInt();

        // Reads each Tab with Tab's class loader so the nested class can be resolved; a Tab
        // written as null comes back as null.
        leftTab = in.readParcelable(Tab.class.getClassLoader());
        rightTab = in.readParcelable(Tab.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (photoRequired ? 1 : 0));
        dest.writeInt(hasLabel);
        // Passes flags of 0 rather than the incoming flags; writeParcelable records the Tab's
        // class name before its fields, so readParcelable knows which creator to use.
        dest.writeParcelable(leftTab, 0);
        dest.writeParcelable(rightTab, 0);
    }

    /**
     * One of the two comment tabs: its title and sort order (ZAN_MOST / COMMIT_MOST).
     */
    public static class Tab implements Parcelable {
        public String title;
        public int sortBy;

        public Tab() {
        }

        /**
         * Reads title and then sortBy, mirroring writeToParcel below.
         */
        protected Tab(Parcel in) {
            title = in.readString();
            sortBy = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(sortBy);
        }

        public static final Creator<Tab> CREATOR = new Creator<Tab>() {
            @Override
            public Tab createFromParcel(Parcel in) {
                return new Tab(in);
            }

            @Override
            public Tab[] newArray(int size) {
                return new Tab[size];
            }
        };
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
