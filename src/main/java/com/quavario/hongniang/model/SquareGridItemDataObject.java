/*
 * Holds grid data: a text entry and an image entry per item, plus advertisement records. From
 * these it derives a subtitle list and a corner-icon link list with one entry per item, as long as
 * each attachId appears at most once. The three-list constructor stores its inputs and then builds
 * the derived lists. The no-argument constructor leaves everything empty until
 * setSubTitleAndIconImageList is called. Getters and setters hand out and replace the list
 * references themselves.
 */
package com.quavario.hongniang.model;

import com.quavario.hongniang.model.HomeInfo.Advertisement;

import java.util.ArrayList;
import java.util.List;

public class SquareGridItemDataObject {
    public List<String> strResIdList = new ArrayList<String>();
    public List<String> imageResIdList = new ArrayList<String>();
    public List<Advertisement> connerIconPositionList = new ArrayList<Advertisement>();

    public List<String> subTtileList = new ArrayList<String>();
    public List<String> iconImageResIdList = new ArrayList<String>();

    public SquareGridItemDataObject() {
        super();
    }

    public SquareGridItemDataObject(List<String> strResIdList, List<String> imageResIdList, List<Advertisement> connerIconPositionList) {
        super();
        this.strResIdList = strResIdList;
        this.imageResIdList = imageResIdList;
        this.connerIconPositionList = connerIconPositionList;

        setSubTitleAndIconImageList();
    }

    public List<Advertisement> getConnerIconPositionList() {
        return connerIconPositionList;
    }

    public List<String> getIconImageResIdList() {
        return iconImageResIdList;
    }

    public List<String> getImageResIdList() {
        return imageResIdList;
    }

    public List<String> getStrResIdList() {
        return strResIdList;
    }

    public List<String> getSubTtileList() {
        return subTtileList;
    }

    public void setConnerIconPositionList(List<Advertisement> connerIconPositionList) {
        this.connerIconPositionList = connerIconPositionList;
    }

    public void setIconImageResIdList(List<String> iconImageResIdList) {
        this.iconImageResIdList = iconImageResIdList;
    }

    public void setImageResIdList(List<String> imageResIdList) {
        this.imageResIdList = imageResIdList;
    }

    public void setStrResIdList(List<String> strResIdList) {
        this.strResIdList = strResIdList;
    }

    /**
     * For each item at index i, finds advertisements whose attachId equals i + 1, so attachId is
     * 1-based, and appends their title and imageLink. Items with no match get null in both lists.
     * Example: three items and one advertisement with attachId 2 and title "New" give subtitles
     * [null, "New", null]. Entries are appended, never replaced, so a second call doubles both
     * lists. An attachId shared by two advertisements adds two entries for one item.
     */
    public void setSubTitleAndIconImageList() {
        if (strResIdList == null)
            return;

        //Construct final subtitle and icon image list with provided advertisement metadata
        for (int i = 0; i < strResIdList.size(); i++) {
            // With no advertisement list, every item still gets a null placeholder, so both
            // derived lists match strResIdList in length.
            if (connerIconPositionList == null) {
                subTtileList.add(null);
                iconImageResIdList.add(null);
            } else {
                boolean existInMetaData = false;
                for (int j = 0; j < connerIconPositionList.size(); j++) {
                    if (i + 1 == connerIconPositionList.get(j).attachId) {
                        //Subtitle
                        if (connerIconPositionList.get(j).title != null)
                            subTtileList.add(connerIconPositionList.get(j).title);
                        else
                            subTtileList.add(null);

                        //Icon image link
                        if (connerIconPositionList.get(j).imageLink != null)
                            iconImageResIdList.add(connerIconPositionList.get(j).imageLink);
                        else
                            iconImageResIdList.add(null);

                        existInMetaData = true;
                    }
                }

                if (!existInMetaData) {
                    subTtileList.add(null);
                    iconImageResIdList.add(null);
                }
            }
        }
    }

    public void setSubTtileList(List<String> subTtileList) {
        this.subTtileList = subTtileList;
    }
}
