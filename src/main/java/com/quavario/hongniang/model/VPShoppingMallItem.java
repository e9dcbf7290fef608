/*
 * Pairs a gift category with its gifts; the two-argument constructor stores the given list
 * reference without copying it.
 */
package com.quavario.hongniang.model;

import java.util.List;

public class VPShoppingMallItem {
    public List<VPGift> mVPGfitList;
    public VPGiftCategory mVPGiftCategory;

    public VPShoppingMallItem() {
    }

    public VPShoppingMallItem(VPGiftCategory vpGiftCategory, List<VPGift> vpGifts) {
        mVPGfitList = vpGifts;
        this.mVPGiftCategory = vpGiftCategory;
    }
}
