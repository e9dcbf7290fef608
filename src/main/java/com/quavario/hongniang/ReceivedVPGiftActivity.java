/*
 * Shows who sent the user a received gift. onCreate reads the gift and a member summary from the
 * intent extras, builds a header and a loading footer, then posts a paged request for senders
 * whose response goes to ReceivedVPGiftCallback. The static accessors expose the paging fields and
 * the private methods to code outside the class, so it can store the total count and list, advance
 * pageNum, and call showSenders or requestSenders. The first showSenders call creates the adapter;
 * later calls only notify it. If the "vpgift" extra is absent, no views are set up and no request
 * is made.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.VPGiftSender;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.GiftSenderAdapter;
import unnamed.ReceivedVPGiftCallback;
import unnamed.ScreenUtils;

public class ReceivedVPGiftActivity extends BaseDialogActivity {

   private VPGift gift;
   private List<VPGiftSender> senderList;
   private MemberSummary memberSummary;
   /**
    * pageNum starts at the int default of 0, so the first request asks for page 0.
    */
   private int totalCount, pageNum;
   private ListView listView;
   private GiftSenderAdapter adapter;
   private View footerView, headerView;

   // Accessors used by the sender list request callback
   public static int setTotalCount(ReceivedVPGiftActivity activity, int totalCount) {
      activity.totalCount = totalCount;
      return totalCount;
   }

   public static List<VPGiftSender> getSenderList(ReceivedVPGiftActivity activity) {
      return activity.senderList;
   }

   public static List<VPGiftSender> setSenderList(ReceivedVPGiftActivity activity, List<VPGiftSender> senderList) {
      activity.senderList = senderList;
      return senderList;
   }

   public static View getFooterView(ReceivedVPGiftActivity activity) {
      return activity.footerView;
   }

   public static void showSenders(ReceivedVPGiftActivity activity, List<VPGiftSender> senderList) {
      activity.showSenders(senderList);
   }

   public static int incrementPageNum(ReceivedVPGiftActivity activity) {
      // Post-increment returns the old value: with pageNum 2 this returns 2 and leaves the field
      // at 3.
      return activity.pageNum++;
   }

   public static void requestSenders(ReceivedVPGiftActivity activity) {
      activity.requestSenders();
   }

   public static int getTotalCount(ReceivedVPGiftActivity activity) {
      return activity.totalCount;
   }

   public static ListView getListView(ReceivedVPGiftActivity activity) {
      return activity.listView;
   }
   
   /**
    * Each page after the first is shown by notifying the existing adapter, so only the list given
    * on the first call reaches the adapter's constructor.
    */
   private void showSenders(List<VPGiftSender> senderList) {
      if (adapter == null) {
         // The adapter is created lazily on the first page and also receives memberSummary from
         // the intent.
         adapter = new GiftSenderAdapter(this, senderList, memberSummary);
         listView.setAdapter(adapter);
      } else {
         // The senderList argument is not used on this path.
         adapter.notifyDataSetChanged();
      }

   }

   private void requestSenders() {
      showProgressDialog();
      JsonObject params = new JsonObject();
      // The current pageNum is sent unchanged; only incrementPageNum changes it.
      params.addProperty("pageNum", pageNum);
      params.addProperty("productId", gift.productId);
      Builders.Any.F builder =
         Ion
         .with(this)
         .load(getString(R.string.api_receivedgiftsenders))
         .setJsonPojoBody(Request.newInstance(this, params));
      // The request runs asynchronously, and the result reaches the activity only through
      // ReceivedVPGiftCallback.
      builder.as(Response.class).setCallback(new ReceivedVPGiftCallback(this));
   }
   
   private void initViews() {
      headerView = getLayoutInflater().inflate(R.layout.received_gift_list_header, null);
      initHeaderView();
      footerView = getLayoutInflater().inflate(R.layout.received_gift_footer, null);
      initFooterText();
      listView = (ListView) findViewById(R.id.received_gift_users_list);
      // Footer and header are both added here, before showSenders sets an adapter; on older
      // platform versions a ListView accepts header views only before its adapter is set.
      listView.addFooterView(footerView);
      listView.addHeaderView(headerView);
   }
   
   private void initFooterText() {
      TextView footerText = (TextView)footerView.findViewById(R.id.gift_footer_txt);
      // The footer starts in its loading state as soon as the list is built, before any page
      // arrives.
      footerText.setText("正在加载...");
   }
   
   private void initHeaderView() {
      TextView headerText = (TextView)headerView.findViewById(R.id.gift_title_txt);
      headerText.setText(gift.title);
      TextView totalCount = (TextView)headerView.findViewById(R.id.gift_unit_txt);
      totalCount.setText("已经收到" + gift.inventory+"个");
      TextView senderCount = (TextView)headerView.findViewById(R.id.user_count_txt);
      senderCount.setText("共有" + gift.inventory+"个赠送者");
      
      ImageView giftImg = (ImageView)headerView.findViewById(R.id.gift_img);
      // Image loading errors are caught and printed so the text part of the header still shows.
      // The image is resized to a square a third of the screen width: 1080 px gives 360×360.
      try {
         Picasso.with(this).load(gift.imageLink).resize(ScreenUtils.getScreenWidth(this)/3, ScreenUtils.getScreenWidth(this)/3).placeholder(R.drawable.default_gift).into(giftImg);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_received_vpgift);
      gift = getIntent().getParcelableExtra("vpgift");
      memberSummary = getIntent().getParcelableExtra("membersummery");
      
      
      // Without a gift there is no productId to query and no header data, so the activity stays
      // empty.
      if (gift != null) {
         initViews();
         requestSenders();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.received_vpgift, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();

      // The settings item is consumed with no action.
      if (id == R.id.action_settings) {
         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Holds one page of senders together with a flag saying whether more pages follow.
    */
   public static class Page {
      public boolean hasMore;
      public List<VPGiftSender> memberList;
   }
}
