package com.quavario.hongniang.util;

import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.VPGiftCategory;

import java.util.List;

public class ShoppingMallGiftUtils$Page
{
  public List<VPGiftCategory> categoryList;
  public boolean hasMore;
  public List<VPGift> productList;
  final ShoppingMallGiftUtils utils;

  public ShoppingMallGiftUtils$Page(ShoppingMallGiftUtils utils)
  {
    this.utils = utils;
  }
}
