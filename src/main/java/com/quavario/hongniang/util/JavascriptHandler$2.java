package com.quavario.hongniang.util;

import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.model.ProductInfo;
import com.quavario.hongniang.model.PurchaseProductInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import unnamed.ResponseDialogs;
import unnamed.bcx;

class JavascriptHandler$2
  implements FutureCallback<Response>
{
  final JavascriptHandler handler;
  final PurchaseProductInfo purchaseProductInfo;

  JavascriptHandler$2(JavascriptHandler handler, PurchaseProductInfo purchaseProductInfo)
  {
    this.handler = handler;
    this.purchaseProductInfo = purchaseProductInfo;
  }

  @Override
  public void onCompleted(Exception error, Response response)
  {
    if (error != null)
    {
      ResponseDialogs.showSessionErrorDialog((Context) this.handler.mActivity);
    }
    else if (error != null)
    {
      if (this.handler.mActivity == null)
      {
      }
    }
    else if ((response != null) && (response.errorCode == 0))
    {
      ProductInfo productInfo = null;
      try
      {
        bcx productInfoElement = response.payload.n().b("productInfo");
        productInfo = Constants.jsonConverter.fromJson(productInfoElement, ProductInfo.class);
      }
      catch (Exception e)
      {
      }
      if (productInfo != null)
      {
        Intent intent = new Intent(this.handler.mActivity, BuyingCouponPlaceOrderActivity.class);
        intent.putExtra("Product", productInfo);
        intent.putExtra("PURCHASE_PRODUCT", this.purchaseProductInfo);
        this.handler.mActivity.startActivity(intent);
      }
    }
  }
}
