package com.quavario.hongniang.util;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.koushikdutta.async.future.FutureCallback;

class JavascriptHandler$1$1
  implements FutureCallback<Response>
{
  final JavascriptHandler$1 parentCallback;
  final VPGift vpGift;

  JavascriptHandler$1$1(JavascriptHandler$1 parentCallback, VPGift vpGift)
  {
    this.parentCallback = parentCallback;
    this.vpGift = vpGift;
  }

  @Override
  public void onCompleted(Exception error, Response response)
  {
    if (error != null || response == null || response.payload == null)
    {
      return;
    }
    AccountInfo accountInfo = Constants.jsonConverter.fromJson(response.payload.toString(), AccountInfo.class);
    MemberSummary memberSummary = new MemberSummary();
    memberSummary.gotyeAccount = accountInfo.gotyeAccount;
    memberSummary.memberId = this.parentCallback.targetMemberId;
    memberSummary.avatarThumbnailLink = accountInfo.avatarThumbnailLink;
    memberSummary.gender = accountInfo.gender;
    memberSummary.nickName = accountInfo.nickName;
    memberSummary.idVerifyStatus = accountInfo.idVerifyStatus;
    this.parentCallback.handler.showVPGiftPop(false, this.vpGift, memberSummary);
  }
}
