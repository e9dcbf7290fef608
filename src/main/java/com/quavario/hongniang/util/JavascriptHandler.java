package com.quavario.hongniang.util;

import android.content.Intent;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.quavario.hongniang.EventApplicationActivity;
import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.PhotoAlbum;
import com.quavario.hongniang.model.PurchaseProductInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import unnamed.GiftPopupWindow;
import unnamed.LocationUtils;
import unnamed.ProductPurchaseRequest;
import unnamed.RequestParams;
import unnamed.UserSession;
import unnamed.bcx;

public class JavascriptHandler {

	WebviewActivity mActivity = null;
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
		LocationUtils.openMap(mActivity, lat + "|" + lng, actionName, address);
	}

	@JavascriptInterface
	public String getMemberBasicInfo() {
		Member member = UserSession.getMember();
		Member copyMember = new Member();

		copyMember.memberId = member.memberId;
		copyMember.gender = member.gender;
		copyMember.nickName = member.nickName;
		copyMember.serialNum = member.serialNum;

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
		bcx paramsObject = Constants.jsonConverter.fromJson(jsonParams,
				bcx.class);
		Request request = Request.newInstance(mActivity, paramsObject);
		return Constants.jsonConverter.toJson(request);
	}

	@JavascriptInterface
	public void showPhotoAlbum(String jsonString) {
		try {

			PhotoAlbum album = Constants.jsonConverter.fromJson(jsonString,
					PhotoAlbum.class);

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
            if (purchaseProductInfo == null) {
                return;
            }
            ProductPurchaseRequest.requestProduct(mActivity,purchaseProductInfo.productId,
                    new JavascriptHandler$2(this, purchaseProductInfo));

        } catch (Exception e) {
           
        }
    }
    @JavascriptInterface
    public void purchaseVirtualProduct(int productId,final int targetMemberId) {
        try {
        	RequestParams requestParams = new RequestParams();
            requestParams.addProperty("productId", productId);
            Ion.with(mActivity).load(mActivity.getString (R.string.m_url_list_purchase_virtual_product))
                     .setJsonPojoBody(Request.newInstance (mActivity, requestParams))
                     .as(Response.class)
                     .setCallback(new JavascriptHandler$1(this, targetMemberId));

        } catch (Exception e) {
           
        }

    }

    final void showVPGiftPop(boolean fromMemberPicker, VPGift gift,
            MemberSummary memberSummary) {
        GiftPopupWindow giftPopupWindow = new GiftPopupWindow(mActivity, fromMemberPicker, gift, null,
                memberSummary);

        if (!giftPopupWindow.isShowing()) {

            giftPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            giftPopupWindow.showAtLocation(mActivity.getCurrentFocus(), Gravity.CENTER, 0, 0);
        }
    }
    
	@JavascriptInterface
	public void showApplicationForm(int type) {
		try {
			
			Intent intent = new Intent(mActivity,
					EventApplicationActivity.class);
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

			bcx json = Constants.jsonConverter.fromJson(jsonNumber,
					bcx.class);
			if (json != null) {
				int momentType = json.e().intValue();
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
}
