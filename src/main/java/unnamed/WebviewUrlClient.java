/*
 * Web view client that records each finished page url and intercepts links that carry an
 * actionName query parameter. Each known action becomes a native screen, a server request or
 * closing the web view. Ids come from the attachId parameter and options from attachCommand, read
 * through WebviewActivity's url helpers. Most id-based actions act only on a positive id;
 * otherwise they fall through to return false, and the web view loads the url itself. The two
 * server-backed actions pass this client to their callbacks, which reach the activity through its
 * field.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.DatingBranchInformationsActivity;
import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.MomentListActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.UsingVoucherCodeActivity;
import com.quavario.hongniang.VPShoppingMallActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

public class WebviewUrlClient extends WebViewClient {
    /**
     * This field is package-visible, so TopupTierCallback and MemberInfoCallback can close dialogs
     * and start screens on the same activity.
     */
    final WebviewActivity activity;
    public WebviewUrlClient(WebviewActivity  activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        activity.pageUrl = url;
        // The overlay is hidden and the progress dialog closed after every finished page.
        activity.findViewById(R.id.progress_overlay).setVisibility(View.GONE);
        activity.dismissProgressDialog();
        // The Youzan user is registered only while the loading flag is false. WebviewLoadCallback
        // sets that flag to true on each call and back to false only when it reloads the intent
        // url.
        if(WebviewActivity.isYouzanUrlOf(activity,url) && !WebviewActivity.isLoading(this.activity))
        {
            WebviewActivity.registerYouzanUserOf(activity);
        }

    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String strUrl) {
        String actionName = WebviewActivity.getUrlParamOf(activity, strUrl, "actionName");
        // Returning true stops the web view from loading the url. An id of 0 or less falls through
        // to the final false, and the page loads normally.
        if(actionName != null && actionName.equals("MemberInfoActivity"))
        {
            int memberId = WebviewActivity.getAttachIdOf(activity,strUrl);
            if(memberId > 0)
            {
                Intent intent = new Intent(activity,MemberInfoActivity.class);
                intent.putExtra("member.id", memberId);
                activity.startActivity(intent);
                return true;
            }
        }
        else if(actionName!= null  && actionName.equals("WebViewActivity"))
        {
            // The member id is appended before attachCommand is read. If attachCommand is present
            // and not "0", the url opens with an ACTION_VIEW intent and the system picks a
            // handler. Otherwise it opens in a new WebviewActivity under the url extra. Both paths
            // return true.
            strUrl = NetworkUtils.appendMemberId(strUrl);
            String attachCommand = WebviewActivity.getUrlParamOf(activity, strUrl, "attachCommand");
            if(attachCommand != null && !attachCommand.equals("0"))
            {
                strUrl = NetworkUtils.appendMemberId(strUrl);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(strUrl));
                activity.startActivity(intent);
                return true;
            }
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url", strUrl);
            activity.startActivity(intent);
            return true;
        }
        else if (actionName != null && actionName.equals("TopicWebViewActivity"))
        {
            int topicId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            if(topicId > 0)
            {
                Intent intent = new Intent(activity,TopicDetailActivity.class);
                intent.putExtra("topic.id", topicId);
                intent.putExtra("ToShareSocial", true);
                activity.startActivity(intent);
                return true;
            }
        }
        else if(actionName != null && actionName.equals("CloseWebViewWindow"))
        {
            // Returning true keeps the web view from trying to load the action url while the
            // activity finishes.
            activity.finish();
            return true;
        }
        else if(actionName != null && actionName.equals("HNDatingInfoActivity"))
        {
            int datingId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            if(datingId > 0)
            {
                Intent intent = new Intent(activity, DatingInformationsActivity.class);
                intent.putExtra("dating.id", datingId);
                activity.startActivity(intent);
                return true;
            }
        }
        else if(actionName != null && actionName.equals("HNCouponInfoActivity"))
        {
            int couponId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            if(couponId > 0)
            {
                Intent i = new Intent(activity,CouponDetailActivity.class);
                i.putExtra("couponId",couponId);
                i.putExtra("bottomBar",1);
                activity.startActivity(i);
                return true;
            }
        }
        else if(actionName != null && actionName.equals("HNEventInfoActivity"))
        {
            int eventId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            if(eventId > 0) {
                Intent i = new Intent(activity, EventDetailActivity.class);
                i.putExtra("event.id", eventId);
                i.putExtra("title", "活动详情");
                activity.startActivity(i);
                return true;
            }
        }
        else if(actionName != null && actionName.equals("HNBranchInfoActivity"))
        {
            int branchId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            if(branchId > 0)
            {
                Intent i = new Intent(activity, DatingBranchInformationsActivity.class);
                i.putExtra("branchId", branchId);
                activity.startActivity(i);
                return true;

            }
        }
        else if(actionName != null && actionName.equals("HNMomentCategory"))
        {
            int categoryId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            // sortBy is read from attachCommand as an int and passed on without a check. Only the
            // category id must be positive.
            int sortBy = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachCommand");
            if(categoryId > 0)
            {
                Intent i = new Intent(activity, MomentListActivity.class);
                i.putExtra(Moment.MOMENT_LIST_TYPE, Moment.CATEGORY);
                i.putExtra(Moment.MOMENT_LIST_ATTACH_ID, categoryId);
                i.putExtra("SORTBY" , sortBy);
                activity.startActivity(i);
                return true;
            }
        }
        else if(actionName != null && actionName.equals("HNMomentCompose"))
        {
            String attachCommand = WebviewActivity.getUrlParamOf(activity,strUrl, "attachCommand");
            // Photos are required unless attachCommand is exactly "1", so a missing parameter or
            // "0" both give true. The category id is passed on without a positivity check.
            boolean requirePhoto = (attachCommand == null || !attachCommand.equals("1"));
            int categoryId = WebviewActivity.getUrlIntParamOf(activity, strUrl, "attachId");
            Intent i = new Intent(activity,ReleaseMomentActivity.class);
            i.putExtra("CATEGORY_ID", categoryId);
            i.putExtra("PhoteRequire", requirePhoto);
            activity.startActivity(i);
            return true;
        }
        else if(actionName != null && actionName.equals("HNTopupPurchase"))
        {
            view.stopLoading();
            int tierId = WebviewActivity.getUrlIntParamOf(activity,strUrl, "attachId");
            // TopupTierCallback closes the progress dialog opened here on every reply.
            activity.showProgressDialog();
            JsonObject p = new JsonObject();
            p.addProperty("tierId", tierId);
            // Ion posts the tier id, wrapped by Request.newInstance, as a JSON body and parses the
            // reply into a Response. The callback then receives either an exception or that
            // response.
            Ion.with(activity).load(activity.getString(R.string.get_tier_detail_url)).setJsonPojoBody(Request.newInstance(activity, p)).as(Response.class).setCallback(new TopupTierCallback(this));
            return true;
        }
        else if(actionName != null && actionName.equals("HNTopupTierList"))
        {
            view.stopLoading();
            String attachCommand = WebviewActivity.getUrlParamOf(activity, strUrl, "attachCommand");
            // attachCommand selects the screen. Missing or "0" opens recharge, "1" opens the
            // voucher code screen with voucher_type 1, and "2" opens VIP recharge. Any other value
            // opens nothing but still returns true.
            if(attachCommand == null || attachCommand.equals("0"))
            {
                activity.startActivity(new Intent(activity, RechargeActivity.class));
            }
            else if(attachCommand.equals("1"))
            {
                activity.startActivity(new Intent(activity, UsingVoucherCodeActivity.class).putExtra("voucher_type", 1));
            }
            else if(attachCommand.equals("2"))
            {
                activity.startActivity(new Intent(activity, RechargeVipActivity.class));
            }
            return true;
        }
        else if(actionName != null && actionName.equals("HNVirtualShop"))
        {
            view.stopLoading();
            int memberId = WebviewActivity.getUrlIntParamOf(activity,strUrl, "attachId");
            // There are three outcomes. With network and a positive id, the member is fetched and
            // MemberInfoCallback opens the mall. Without network, a message is shown. With network
            // and an id below 1, the mall opens directly with list type 1 and no member extras.
            if( memberId > 0 && NetworkUtils.isNetworkAvailable(activity) ) {
                activity.showProgressDialog();
                JsonObject p = new JsonObject();
                p.addProperty("targetId", memberId);
                // The request body carries the id as targetId. MemberInfoCallback also keeps the
                // id, so the summary it builds has the requested id.
                Ion.with(activity).load(activity.getString(R.string.get_member_detail_url)).setJsonPojoBody(Request.newInstance(activity,p)).as(Response.class).setCallback(new MemberInfoCallback(this,memberId));
            }
            else if(!NetworkUtils.isNetworkAvailable(activity)){
                activity.showMessageDialog(null, activity.getString(R.string.no_internet_alert_msg));
            }
            else if(memberId < 1)
            {
               activity.startActivity(new Intent(activity, VPShoppingMallActivity.class).putExtra("LIST_TYPE", 1));
                return true;
            }
            return true;
        }
        // The web view loads the url itself when there is no recognised actionName, or when an
        // id-based action has no positive id.
        return false;
    }
}
