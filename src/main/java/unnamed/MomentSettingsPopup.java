/*
 * Full-screen popup for managing one moment. Three switches start from the moment's reply and top
 * flags, and each switch's change listener copies its state into a field. The apply control reads
 * the switches and calls the settings callback, and the confirm control calls the confirm
 * callback; both dismiss the popup first. A tap on the content background dismisses the popup,
 * while the bottomPad view gets a listener that does nothing. The label text depends on whether
 * the category has a positive id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.CategoryInfo;
import com.quavario.hongniang.model.Moment;

public class MomentSettingsPopup extends PopupWindow {
   private Context context;
   private final Moment moment;
   private CategoryInfo category;
   /**
    * These three fields start false and change only when their switch changes.
    */
   boolean disableReply;
   boolean topToAll;
   boolean topToFocused;
   Switch disableReplySwitch;
   Switch topToAllSwitch;
   Switch topToFocusedSwitch;
   private TextView confirmView;
   private TextView applyView;

   public MomentSettingsPopup(Moment moment, CategoryInfo category, Activity activity, ConfirmCallback confirmCallback, SettingsCallback settingsCallback) {
      this.context = activity;
      this.moment = moment;
      this.category = category;
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      LayoutInflater inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
      View contentView = inflater.inflate(R.layout.pupupwindow_moment_manage_options, (ViewGroup)null);
      // A click on the background that no child handles closes the popup.
      contentView.setOnClickListener(new ClosePopupListener(this));
      this.setContentView(contentView);
      this.bindViews(contentView, confirmCallback, settingsCallback);
      // -1 is MATCH_PARENT, so the popup fills the window in both directions.
      this.setWidth(-1);
      this.setHeight(-1);
      this.setFocusable(true);
      // Focusable lets the popup take key input such as back; outside touchable lets touches
      // outside it reach the popup.
      this.setOutsideTouchable(true);
      this.update();
   }

   private void bindViews(View v, ConfirmCallback confirmCallback, SettingsCallback settingsCallback) {
      // A null category, or one whose id is 0 or below, gets the default label.
      if(this.category != null && this.category.categoryId > 0) {
         ((TextView)v.findViewById(R.id.tv_top2focuse_or_category)).setText(R.string.moment_settings_text_category);
      } else {
         ((TextView)v.findViewById(R.id.tv_top2focuse_or_category)).setText(R.string.moment_settings_text_default);
      }

      this.disableReplySwitch = (Switch)v.findViewById(R.id.switch_pop_manager_option_disablereplay);
      // Each switch starts from the moment's stored flag; the listeners set later only track
      // changes from here.
      this.disableReplySwitch.setChecked(this.moment.momentInfo.disableReply);
      this.topToAllSwitch = (Switch)v.findViewById(R.id.switch_pop_manager_option_topall);
      this.topToAllSwitch.setChecked(this.moment.momentInfo.topToAll);
      this.topToFocusedSwitch = (Switch)v.findViewById(R.id.switch_pop_manager_option_topfocus);
      this.topToFocusedSwitch.setChecked(this.moment.momentInfo.topToFocused);
      this.confirmView = (TextView)v.findViewById(R.id.tv_pop_manager_option_del);
      this.applyView = (TextView)v.findViewById(R.id.tv_pop_manager_option_submit);
      // The do-nothing listener makes bottomPad clickable, so a tap on it is consumed instead of
      // reaching the background closer.
      v.findViewById(R.id.bottomPad).setOnClickListener(new NoOpClickListener2(this));
      this.disableReplySwitch.setOnCheckedChangeListener(new ReplyToggleListener(this));
      this.topToAllSwitch.setOnCheckedChangeListener(new TopToAllListener(this));
      this.topToFocusedSwitch.setOnCheckedChangeListener(new TopToFocusedListener(this));
      this.confirmView.setOnClickListener(new ConfirmClickListener(this, confirmCallback));
      this.applyView.setOnClickListener(new ApplyClickListener(this, settingsCallback));
   }
}
