/*
 * Full-screen popup for choosing a payment channel and submitting a payment for one of three
 * targets: an event's product, a tier or an existing order. Each constructor stores its target,
 * rounds the price to two places and sets paymentMode. That mode later decides whether the voucher
 * row shows, which parameters submit builds and which voucher type the picker asks for. The
 * channel listeners set paymentType, applyVoucher lowers the shown price, and submit hands the
 * built JSON to PaymentHelper.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.OrderInfo;
import com.quavario.hongniang.model.TierInfo;

import java.math.BigDecimal;

public class PaymentPopup extends PopupWindow {
   String title;
   Event event;
   TierInfo tier;
   PagedListFragment callback;
   BaseDialogActivity activity;
   /**
    * The price shown on the submit button; applyVoucher lowers it.
    */
   BigDecimal price;
   /**
    * The price before any voucher, captured on the first applyVoucher call, so a second voucher
    * replaces the first instead of stacking.
    */
   BigDecimal basePrice;
   OrderInfo order;
   String attachText;
   /**
    * 0 until a voucher is applied; it is sent as-is in the product and tier parameters.
    */
   int voucherId;
   /**
    * Stays 2, the value the first channel listener sets, until a channel icon is tapped.
    */
   int paymentType = 2;
   public int paymentMode;
   View contentView;

   public PaymentPopup(Event event, BaseDialogActivity activity, String title, float price, String attachText) {
      this.event = event;
      this.activity = activity;
      this.title = title;
      // setScale(2, 4) rounds half up to cents. The float passes through double, so 9.99f becomes
      // about 9.9899997711 and then rounds to 9.99.
      this.price = (new BigDecimal((double)price)).setScale(2, 4);
      this.paymentMode = 1;
      this.attachText = attachText;
      this.initPopup();
   }

   public PaymentPopup(TierInfo tier, BaseDialogActivity activity, String title, float price) {
      this.tier = tier;
      this.activity = activity;
      this.title = title;
      this.price = (new BigDecimal((double)price)).setScale(2, 4);
      // Tier type 1 gives mode 5 and any other type gives 3; both modes build tier parameters.
      this.paymentMode = tier.type == 1?5:3;
      this.initPopup();
   }

   public PaymentPopup(OrderInfo orderInfo, BaseDialogActivity activity, String title, float price, PagedListFragment callback) {
      this.order = orderInfo;
      this.activity = activity;
      this.title = title;
      this.price = (new BigDecimal((double)price)).setScale(2, 4);
      this.callback = callback;
      this.paymentMode = 103;
      this.initPopup();
   }

   private void bindViews(View v) {
      v.findViewById(R.id.rl_top).setOnClickListener(new PaymentDismissListener(this));
      // Modes 1 and 5 show the voucher row; modes 3 and 103 hide it.
      if(this.isVoucherEligible()) {
         this.showVoucherRow(v);
      } else {
         this.hideVoucherRow(v);
      }

      ((TextView)v.findViewById(R.id.tv_titile)).setText(this.title);
      v.findViewById(R.id.iv_alipay).setOnClickListener(new PaymentTypeTwoListener(this, v));
      v.findViewById(R.id.iv_wxpay).setOnClickListener(new PaymentTypeFiveListener(this, v));
      ((TextView)v.findViewById(R.id.tv_submit)).setText(this.activity.getString(R.string.pay_amount_label) + ":" + this.price.setScale(2, 4).floatValue() + this.activity.getString(R.string.yuan));
      v.findViewById(R.id.tv_submit).setOnClickListener(new PaymentSubmitListener(this));
   }

   private void putOrderParams(JsonObject params) {
      params.addProperty("orderId", Integer.valueOf(this.order.orderId));
      params.addProperty("paymentType", Integer.valueOf(this.paymentType));
   }

   private void initPopup() {
      this.contentView = this.activity.getLayoutInflater().inflate(R.layout.popupwindow_select_topup_channel, (ViewGroup)null);
      this.setContentView(this.contentView);
      this.bindViews(this.contentView);
      this.setWidth(-1);
      this.setHeight(-1);
      this.setFocusable(true);
      this.setOutsideTouchable(true);
      this.update();
   }

   private void showVoucherRow(View v) {
      v.findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
      v.findViewById(R.id.tv_voucher_code).setVisibility(View.VISIBLE);
      v.findViewById(R.id.tv_voucher_content).setVisibility(View.VISIBLE);
      v.findViewById(R.id.ll_top).setOnClickListener(new VoucherSelectListener(this));
   }

   /**
    * Product payments always send quantity 1 and productType 1, and attach the event id. The
    * mobile number comes from the session user, and submit checks that user for null before
    * calling this.
    */
   private void putProductParams(JsonObject params) {
      params.addProperty("productId", Integer.valueOf(this.event.productId));
      params.addProperty("paymentType", Integer.valueOf(this.paymentType));
      params.addProperty("quantity", Integer.valueOf(1));
      params.addProperty("attachText", this.attachText);
      params.addProperty("voucherId", Integer.valueOf(this.voucherId));
      params.addProperty("productType", Integer.valueOf(1));
      params.addProperty("attachId", Integer.valueOf(this.event.eventId));
      params.addProperty("mobileNum", UserSession.getUser().mobileNum);
   }

   private void hideVoucherRow(View v) {
      v.findViewById(R.id.ll_top).setVisibility(View.GONE);
   }

   /**
    * Tier payments send only the tier, the channel and the voucher.
    */
   private void putTierParams(JsonObject params) {
      params.addProperty("tierId", Integer.valueOf(this.tier.tierId));
      params.addProperty("paymentType", Integer.valueOf(this.paymentType));
      params.addProperty("voucherId", Integer.valueOf(this.voucherId));
   }

   private boolean isVoucherEligible() {
      return this.paymentMode != 3 && this.paymentMode != 103;
   }

   public void submit() {
      JsonObject params = new JsonObject();
      // Modes 3 and 5 build tier parameters, mode 1 builds product parameters and mode 103 builds
      // order parameters. Any other mode submits an empty object.
      if(this.paymentMode != 3 && this.paymentMode != 5) {
         if(this.paymentMode == 1) {
            // With no session user, the click does nothing.
            if(UserSession.getUser() == null) {
               return;
            }

            this.putProductParams(params);
         } else if(this.paymentMode == 103) {
            this.putOrderParams(params);
         }
      } else {
         this.putTierParams(params);
      }

      // The mode and channel chosen so far select the helper. callback is set only by the order
      // constructor and is null for the other two.
      PaymentHelper.create(this.activity, this.paymentMode, this.paymentType).submitOrderWithRefresh(params, this, this.callback);
   }

   public void applyVoucher(int voucherId, float value) {
      this.voucherId = voucherId;
      // basePrice is captured only once, so each voucher is taken off the original price rather
      // than an already reduced one.
      if(this.basePrice == null) {
         this.basePrice = this.price;
      }
      // Results of zero or below become 0. Example: a base of 30.00 with a 12.5 voucher gives
      // 17.50, and with a 40 voucher gives 0.
      this.price = this.basePrice.subtract((new BigDecimal((double)value)).setScale(2, 4)).compareTo(new BigDecimal(0)) > 0?this.basePrice.subtract((new BigDecimal((double)value)).setScale(2, 4)):new BigDecimal(0);
      if(this.contentView == null) {
         this.contentView = this.activity.getLayoutInflater().inflate(R.layout.popupwindow_select_topup_channel, (ViewGroup)null);
      }

      // Shows the voucher row and the discount text, hides the code icon and rewrites the submit
      // label with the reduced price.
      this.contentView.findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
      this.contentView.findViewById(R.id.tv_voucher_content).setVisibility(View.VISIBLE);
      this.contentView.findViewById(R.id.tv_voucher_code).setVisibility(View.VISIBLE);
      ((ImageView)this.contentView.findViewById(R.id.iv_recharge_with_code)).setVisibility(View.GONE);
      ((TextView)this.contentView.findViewById(R.id.tv_voucher_content)).setText("优惠了" + value + "元");
      ((TextView)this.contentView.findViewById(R.id.tv_submit)).setText(this.activity.getString(R.string.pay_amount_label) + ":" + this.price.floatValue() + this.activity.getString(R.string.yuan));
   }
}
