package com.quavario.hongniang;

import com.quavario.hongniang.model.TierInfo;

import java.util.List;

public class RechargeVipActivity$Page {
   public List<TierInfo> tierList;
   final RechargeVipActivity this$0;

   private RechargeVipActivity$Page(RechargeVipActivity activity) {
      this.this$0 = activity;
   }
}
