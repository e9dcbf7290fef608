/*
 * Builds a full-screen popup that shows a gift's price, image and the user's balance, with actions
 * that depend on how it was opened and for which member. setup inflates the layout and sets it as
 * content before bindViews looks up views in it. bindViews attaches listeners that read the
 * popup's activity and gift fields: recharge, close, ask-for, member list and give-gift. Nothing
 * here shows the window; the caller must do that.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.VPGift;
import com.squareup.picasso.Picasso;

public class GiftPopupWindow extends PopupWindow {
	BaseDialogActivity activity;
	VPGift gift;
	boolean fromMemberPicker;
	Object member;
	/**
	 * member must be null or a MemberSummary, because setup casts it.
	 */
	public GiftPopupWindow(BaseDialogActivity activity, boolean fromMemberPicker,
			VPGift gift, View anchor, Object member) {
		
		this.activity=activity;
		this.fromMemberPicker=fromMemberPicker;
		this.gift=gift;
		this.anchor = anchor;
		this.member = member;
		setup((MemberSummary) member);
	}
	
	View contentView;

	View anchor;
	private void setup(MemberSummary member) {

		contentView = activity.getLayoutInflater().inflate(R.layout.activity_gift_popup, null);
		setContentView(contentView);	

		bindViews(member);			

		// Filling the parent in both directions covers the screen. Together with outside touch,
		// this lets CloseClickListener on the left layout act as the way to close the popup.
		setWidth(WindowManager.LayoutParams.FILL_PARENT);
		setHeight(WindowManager.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);	
		update();
	}
	
	
	final void onPriceClick() {
	}	

	private void bindViews(MemberSummary member){
		// At admin level 1, the VIP price is the main price and the regular price is struck
		// through. At any other level, the regular price is shown and the VIP price line gets a
		// PriceClickListener.
		if(MemberPermissions.getAdminLevel()==1){
			((TextView) contentView.findViewById(R.id.gift_title_price)).setText("VIP价格" + (int)gift.vipPrice + "财富值");
			((TextView) contentView.findViewById(R.id.gift_original_price)).setText("(原价:" + (int)gift.price + "财富值)");
			((TextView) contentView.findViewById(R.id.gift_original_price)).getPaint().setFlags(  
                    Paint.STRIKE_THRU_TEXT_FLAG );  
		}else{
			((TextView) contentView.findViewById(R.id.gift_title_price)).setText("价格:" + (int)gift.price + "财富值");
			((TextView) contentView.findViewById(R.id.gift_original_price)).setText("(VIP价格" + (int)gift.vipPrice + "财富值)");
			((TextView) contentView.findViewById(R.id.gift_original_price)).setOnClickListener(new PriceClickListener(this));
		}
		((TextView) contentView.findViewById(R.id.gift_name)).setText(gift.title);
		// The middle line appears only for a positive meiValue; otherwise it is removed from the
		// layout.
		if(gift.meiValue>0){
			contentView.findViewById(R.id.gift_middle_layout).setVisibility(View.VISIBLE);
			((TextView) contentView.findViewById(R.id.gift_middle_layout)).setText(activity.getString(R.string.mei_value)+ "+" + gift.meiValue);			
		}else{
			contentView.findViewById(R.id.gift_middle_layout).setVisibility(View.GONE);						
		}
		((TextView) contentView.findViewById(R.id.tv_balance)).setText("财富值剩余：" + (int)UserSession.getMember().wealthValue);			
		contentView.findViewById(R.id.gift_balance_container).setOnClickListener(new RechargeClickListener3(this));
		// From the member picker, a null member shows the ask-for and choose buttons instead of
		// the action button. A member with a positive id gets a give action. Elsewhere, only a
		// non-null member with a positive id gets a give-again action. Any other case leaves those
		// views as the layout defines them.
		if(fromMemberPicker){
			if(member==null){
				((TextView) contentView.findViewById(R.id.btn_gift_action)).setVisibility(View.GONE);		
				contentView.findViewById(R.id.member_ask_for_choose_items).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.ask_for_button).setOnClickListener(new AskForGiftClickListener(this));
				contentView.findViewById(R.id.choose_button).setOnClickListener(new MemberListClickListener(this));
			}else if(member.memberId>0){
				bindActionButton(contentView, "赠送", member);
			}			
		}else{
			if(member!=null&&member.memberId>0){
				bindActionButton(contentView, "再送一个", member);				
			}
		}
		// The image is a square of (screen width − 32) / 3 pixels, for example (1080 − 32) / 3 =
		// 349 on a 1080-pixel-wide screen.
		Picasso.with(activity).load(gift.imageLink).resize((ScreenUtils.getScreenWidth(activity)-32)/3, (ScreenUtils.getScreenWidth(activity)-32)/3).placeholder(R.drawable.default_avatar).into((ImageView) contentView.findViewById(R.id.iv_pop_gift));

		contentView.findViewById(R.id.gift_left_layout_popup).setOnClickListener(new CloseClickListener(this));
	}


	/**
	 * Shows the action button with the given title and hides the ask-for and choose row. The
	 * button click then opens the giving screen for this member.
	 */
	private void bindActionButton(View contentView, String title, final MemberSummary member) {
		contentView.findViewById(R.id.btn_gift_action).setVisibility(View.VISIBLE);
		((TextView) contentView.findViewById(R.id.btn_gift_action)).setText(title);
		contentView.findViewById(R.id.member_ask_for_choose_items).setVisibility(View.GONE);
		contentView.findViewById(R.id.btn_gift_action).setOnClickListener(new GiveGiftClickListener(this, member));
	}

}
