/*
 * Bridges a web page shown in a WebviewActivity to native code: each @JavascriptInterface method
 * can be called from page scripts once this object is exposed to a WebView. Setters store share
 * details in public fields; other calls open activities, return JSON strings or start purchases.
 * Purchases run in stages through nested callbacks: purchaseVirtualProduct posts a request,
 * VirtualProductCallback reads the gift, and for another member GiftTargetCallback first fetches
 * that member's account before showVPGiftPop shows the popup, while purchaseGeneralProduct leads
 * through GeneralProductCallback to an order screen. Several calls catch and drop their
 * exceptions, so the page gets no signal of failure.
 */
package com.quavario.hongniang.util;

import com.google.gson.JsonObject;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.EventApplicationActivity;
import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.PhotoAlbum;
import com.quavario.hongniang.model.ProductInfo;
import com.quavario.hongniang.model.PurchaseProductInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.request.Request;
import com.google.gson.JsonElement;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import unnamed.GiftPopupWindow;
import unnamed.LocationUtils;
import unnamed.ProductPurchaseRequest;
import unnamed.ResponseDialogs;
import unnamed.UserSession;

public class JavascriptHandler {

	/**
	 * The activity that every call acts on, fixed by the constructor.
	 */
	WebviewActivity mActivity = null;
	/**
	 * These four fields hold whatever the page last passed to the matching setter and stay null
	 * until it does.
	 */
	public String imageLink;
	public String htmlLink;
	public String desc;
	public String title;

	public JavascriptHandler(WebviewActivity activity) {
		this.mActivity = activity;
	}

	@JavascriptInterface
	public void setDesc(String desc) {
		this.desc = desc;
	}

	@JavascriptInterface
	public void setHtmllink(String htmllink) {
		this.htmlLink = htmllink;
	}

	@JavascriptInterface
	public void porcessImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	@JavascriptInterface
	public void porcessTitle(String title) {
		this.title = title;
	}

	@JavascriptInterface
	public void closeWebView() {
		try {
			if (mActivity != null) {
				mActivity.finish();
			}
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void showSystemMap(float lng, float lat, String actionName,
			String address) {
		// Longitude and latitude are joined as one string, so 121.5 and 31.2 become "121.5|31.2".
		LocationUtils.openMap(mActivity, lng + "|" + lat, actionName, address);
	}

	@JavascriptInterface
	public String getMemberBasicInfo() {
		Member member = UserSession.getMember();
		// Only the fields copied below reach the JSON returned to the page, not the whole session
		// member.
		Member copyMember = new Member();

		copyMember.memberId = member.memberId;
		copyMember.gender = member.gender;
		copyMember.nickName = member.nickName;
		copyMember.serialNum = member.serialNum;

		// This default stays if the package lookup throws.
		String version = "1.0";
		try {
			version = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}

		copyMember.appVersion = version;
		copyMember.apiVersion = "5.0";
		copyMember.avatarThumbnailLink = member.avatarThumbnailLink;
		copyMember.idVerifyStatus = member.idVerifyStatus;
		copyMember.qualificationVerifyStatus = member.qualificationVerifyStatus;
		copyMember.accRole = member.accRole;
		copyMember.vipExpireTime = member.vipExpireTime;
		
		
		return Constants.jsonConverter.toJson(copyMember);
	}

	@JavascriptInterface
	public String generateWebServiceRequestString(String jsonParams) {
		// Parsing to JsonElement accepts any JSON shape; Request.newInstance wraps it with the
		// activity, and the serialized request goes back to the page as a string.
		JsonElement paramsObject = Constants.jsonConverter.fromJson(jsonParams,
				JsonElement.class);
		Request request = Request.newInstance(mActivity, paramsObject);
		return Constants.jsonConverter.toJson(request);
	}

	@JavascriptInterface
	public void showPhotoAlbum(String jsonString) {
		try {

			PhotoAlbum album = Constants.jsonConverter.fromJson(jsonString,
					PhotoAlbum.class);

			// Gson gives null for empty input, so an empty string or an album without photoLinks
			// opens nothing.
			if (album != null && album.photoLinks != null) {

				Intent intent = new Intent(mActivity, ImageGalaryActivity.class);
				intent.putExtra("images", album.photoLinks);
				intent.putExtra("control", album.controlEnabled);
				intent.putExtra("index", album.startIndex);
				mActivity.startActivity(intent);
			}

		} catch (Exception e) {
		}
	}
    @JavascriptInterface
    public void purchaseGeneralProduct(String json) {
        try {
        	final PurchaseProductInfo purchaseProductInfo = Constants.jsonConverter.fromJson(json,
                    PurchaseProductInfo.class);
            // Gson gives null for empty input; then no request is sent.
            if (purchaseProductInfo == null) {
                return;
            }
            // The purchase continues asynchronously in GeneralProductCallback once the product
            // request completes.
            ProductPurchaseRequest.requestProduct(mActivity,purchaseProductInfo.productId,
                    new GeneralProductCallback(this, purchaseProductInfo));

        } catch (Exception e) {
           
        }
    }
    @JavascriptInterface
    public void purchaseVirtualProduct(int productId,final int targetMemberId) {
        try {
        	JsonObject requestParams = new JsonObject();
            requestParams.addProperty("productId", productId);
            // Ion sends the request as a JSON body and parses the reply into Response; the
            // callback runs later, after this method has returned.
            Ion.with(mActivity).load(mActivity.getString (R.string.m_url_list_purchase_virtual_product))
                     .setJsonPojoBody(Request.newInstance (mActivity, requestParams))
                     .as(Response.class)
                     .setCallback(new VirtualProductCallback(this, targetMemberId));

        } catch (Exception e) {
           
        }

    }

    /**
     * Called from the nested callbacks; fromMemberPicker is true and memberSummary null when no
     * target member was given.
     */
    final void showVPGiftPop(boolean fromMemberPicker, VPGift gift,
            MemberSummary memberSummary) {
        GiftPopupWindow giftPopupWindow = new GiftPopupWindow(mActivity, fromMemberPicker, gift, null,
                memberSummary);

        if (!giftPopupWindow.isShowing()) {

            giftPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            // Any view of the window anchors it; nothing may hold the focus yet.
            giftPopupWindow.showAtLocation(mActivity.getCurrentFocus() != null ? mActivity.getCurrentFocus() : mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
    
	@JavascriptInterface
	public void showApplicationForm(int type) {
		try {
			
			Intent intent = new Intent(mActivity,
					EventApplicationActivity.class);
			// Only 1 selects the first form; every other value gives application.type 0 and a
			// different analytics event.
			if (type == 1) {
				MobclickAgent.onEvent(mActivity, "HomeRecommendApplication");
				intent.putExtra("title", "首页推荐报名");
				intent.putExtra("application.type", 1);
			} else {

				MobclickAgent.onEvent(mActivity, "MagazineApplication");
				intent.putExtra("title", "明星会员报名");
				intent.putExtra("application.type", 0);
			}
			mActivity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void showMomentCategroyFrame(String jsonNumber) {
		try {

			JsonElement json = Constants.jsonConverter.fromJson(jsonNumber,
					JsonElement.class);
			if (json != null) {
				// The argument must read as a JSON number, so "3" gives category_id 3; an object
				// or non-numeric text throws, the exception is caught, and nothing opens.
				int momentType = json.getAsNumber().intValue();
				Intent intent = new Intent(mActivity, TwoPartMomentCategoryActivity.class);
				intent.putExtra("category_id", momentType);
				mActivity.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}
	@JavascriptInterface
    public void enableSocialShare(){
        if (mActivity != null){
        	mActivity.showShareMenu();
        }
    }
    
    @JavascriptInterface
    public void disableSocialShare(){
        if (mActivity != null){
        	mActivity.hideShareMenu();
        }
    }

	/**
	 * Static nested class, so it reaches the activity only through the handler it is given.
	 */
	static class VirtualProductCallback implements FutureCallback<Response> {
		final JavascriptHandler handler;
		final int targetMemberId;

		VirtualProductCallback(JavascriptHandler handler, int targetMemberId) {
			this.handler = handler;
			this.targetMemberId = targetMemberId;
		}

		@Override
		public void onCompleted(Exception error, Response response) {
			try {
				// A transport error shows the session error dialog; a reply with a non-zero
				// errorCode or no payload shows nothing.
				if (error != null) {
					ResponseDialogs.showSessionErrorDialog((Context) this.handler.mActivity);
				} else if ((response.payload != null) && (response.errorCode == 0)) {
					// The gift is read from the payload's productInfo object.
					VPGift vpGift = Constants.jsonConverter.fromJson(response.payload.getAsJsonObject().getAsJsonObject("productInfo"), VPGift.class);
					if (this.targetMemberId == 0) {
						this.handler.showVPGiftPop(true, vpGift, null);
					} else {
						// the popup for another member needs that member's account details first
						UserSession.sendTargetRequest(this.handler.mActivity, this.targetMemberId, new GiftTargetCallback(this, vpGift));
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Second stage for a gift to another member: turns that member's account reply into a
	 * MemberSummary for the popup.
	 */
	static class GiftTargetCallback implements FutureCallback<Response> {
		final VirtualProductCallback parentCallback;
		final VPGift vpGift;

		GiftTargetCallback(VirtualProductCallback parentCallback, VPGift vpGift) {
			this.parentCallback = parentCallback;
			this.vpGift = vpGift;
		}

		@Override
		public void onCompleted(Exception error, Response response) {
			// Any failure here ends the flow silently; no popup and no dialog appear.
			if (error != null || response == null || response.payload == null) {
				return;
			}
			AccountInfo accountInfo = Constants.jsonConverter.fromJson(response.payload.toString(), AccountInfo.class);
			MemberSummary memberSummary = new MemberSummary();
			memberSummary.gotyeAccount = accountInfo.gotyeAccount;
			// The member id comes from the original request, not from the account reply.
			memberSummary.memberId = this.parentCallback.targetMemberId;
			memberSummary.avatarThumbnailLink = accountInfo.avatarThumbnailLink;
			memberSummary.gender = accountInfo.gender;
			memberSummary.nickName = accountInfo.nickName;
			memberSummary.idVerifyStatus = accountInfo.idVerifyStatus;
			this.parentCallback.handler.showVPGiftPop(false, this.vpGift, memberSummary);
		}
	}

	/**
	 * Opens the order screen once the server returns the product chosen by the page.
	 */
	static class GeneralProductCallback implements FutureCallback<Response> {
		final JavascriptHandler handler;
		final PurchaseProductInfo purchaseProductInfo;

		GeneralProductCallback(JavascriptHandler handler, PurchaseProductInfo purchaseProductInfo) {
			this.handler = handler;
			this.purchaseProductInfo = purchaseProductInfo;
		}

		@Override
		public void onCompleted(Exception error, Response response) {
			if (error != null) {
				ResponseDialogs.showSessionErrorDialog((Context) this.handler.mActivity);
			} else if ((response != null) && (response.errorCode == 0)) {
				ProductInfo productInfo = null;
				try {
					// A missing payload or productInfo throws here and is caught, leaving
					// productInfo null, so no screen opens.
					JsonElement productInfoElement = response.payload.getAsJsonObject().get("productInfo");
					productInfo = Constants.jsonConverter.fromJson(productInfoElement, ProductInfo.class);
				} catch (Exception e) {
				}
				if (productInfo != null) {
					Intent intent = new Intent(this.handler.mActivity, BuyingCouponPlaceOrderActivity.class);
					// The screen receives both the server's product info and the purchase details
					// the page sent.
					intent.putExtra("Product", productInfo);
					intent.putExtra("PURCHASE_PRODUCT", this.purchaseProductInfo);
					this.handler.mActivity.startActivity(intent);
				}
			}
		}
	}
}
