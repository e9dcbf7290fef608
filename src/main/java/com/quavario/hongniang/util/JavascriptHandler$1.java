package com.quavario.hongniang.util;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.koushikdutta.async.future.FutureCallback;

import unnamed.ResponseDialogs;
import unnamed.UserSession;

class JavascriptHandler$1
  implements FutureCallback<Response>
{
  final JavascriptHandler handler;
  final int targetMemberId;

  JavascriptHandler$1(JavascriptHandler handler, int targetMemberId)
  {
    this.handler = handler;
    this.targetMemberId = targetMemberId;
  }

  @Override
  public void onCompleted(Exception error, Response response)
  {
    try
    {
      if (error != null)
      {
        ResponseDialogs.showSessionErrorDialog((Context) this.handler.mActivity);
      }
      else if ((response.payload != null) && (response.errorCode == 0))
      {
        VPGift vpGift = Constants.jsonConverter.fromJson(response.payload.n().d("productInfo"), VPGift.class);
        if (this.targetMemberId == 0)
        {
          this.handler.showVPGiftPop(true, vpGift, null);
        }
        else
        {
          // the popup for another member needs that member's account details first
          UserSession.sendTargetRequest(this.handler.mActivity, this.targetMemberId, new JavascriptHandler$1$1(this, vpGift));
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
