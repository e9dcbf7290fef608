package com.quavario.hongniang;

import com.quavario.hongniang.model.TierInfo;

import java.util.List;

public class RechargeActivity$Page {
   public List<TierInfo> tierList;
   final RechargeActivity this$0;

   private RechargeActivity$Page(RechargeActivity activity) {
      this.this$0 = activity;
   }
}
