package com.quavario.hongniang;

import com.quavario.hongniang.model.VPGiftSender;

import java.util.List;

public class ReceivedVPGiftActivity$Page {
   public boolean hasMore;
   public List<VPGiftSender> memberList;
   final ReceivedVPGiftActivity this$0;

   private ReceivedVPGiftActivity$Page(ReceivedVPGiftActivity activity) {
      this.this$0 = activity;
   }
}
