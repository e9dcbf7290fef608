/*
 * Lists Dating items for one branch, fetched page by page from url_getmenu with the page number,
 * branchId and type as request parameters. The hosting activity's intent supplies type and
 * branchId in onActivityCreated, before the action bar title, which depends on type, is built.
 * Rows use the item_datinglist layout and are bound by DatingItemBinder2. bindStatusView turns a
 * signup status code into the colour and label of a row's status tag.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavario.hongniang.model.Dating;

public class MerchantDatingListFragment extends BaseListFragment<Dating> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the intent extra "type", or -1 when the extra is absent. It goes into each
     * request, and 0 or 1 picks the title text.
     */
    int type;
    /**
     * Read from the intent extra "branchId", or -1 when absent, and sent with every page request.
     */
    int branchId;//分馆id,
    private RoundedCornerTransformation imageOptions;

    public MerchantDatingListFragment(){
        imageOptions = new RoundedCornerTransformation();
    }

    @Override
    protected String getRequestUrl(int page) {
        // The URL is the same for every page; the page travels as pageNum in the request
        // parameters.
        String URL = getString(R.string.url_getmenu);
        return URL;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_datinglist;
    }

    @Override
    protected Object buildRequestParams(int page) {
        JsonObject params=new JsonObject();
        // pageNum carries the page being asked for.
        params.addProperty("pageNum",page);
        // These hold the intent values once onActivityCreated has run; before that they are still
        // 0.
        params.addProperty("branchId",branchId);
        params.addProperty("type",type);
        return params;
    }

    @Override
    protected ItemBinder<Dating> getItemBinder() {
        return new DatingItemBinder2(this);
    }

    @Override
    protected CharSequence getEmptyHint() {
        return getString(R.string.hint_empty_datinglist);
    }

    @Override
    protected int getEmptyDrawableRes() {
        return 0;
    }

    @Override
    protected Class<Dating> getItemClass() {
        return Dating.class;
    }

    /**
     * Sets the status tag of one row. Each signupStatus from 1 to 8 picks its own background
     * drawable and label string; for example, 2 gives tag_bg_red_pinky with the closed label. Any
     * other value changes nothing, so the tag keeps whatever it last showed.
     */
    final void bindStatusView(View convertView,int signupStatus){
        switch (signupStatus){
            case 1:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_blue_sky);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_status_apply));
                break;
            case 2:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_red_pinky);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_status_closed));
                break;
            case 3:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_orange_pinky);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_status_spare));
                break;
            case 4:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_green_light);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_status_finish));
                break;
            case 5:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_orange_light);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_status_favored));
                break;
            case 6:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.bg_dating_status_6);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_find_activity));
                break;
            case 7:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_black);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_status_current));
                break;
            case 8:
                ((LinearLayout)convertView.findViewById(R.id.ll_second_state)).setBackgroundResource(R.drawable.tag_bg_orange_red);
                ((TextView)convertView.findViewById(R.id.tv_second_state)).setText(getString(R.string.commondialog_item_resource_show_live));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both extras are assigned before super.onActivityCreated, so the fields hold the intent
        // values rather than 0 if the base class builds a request during that call.
        type=getActivity().getIntent().getIntExtra("type",-1);
        branchId=getActivity().getIntent().getIntExtra("branchId",-1);
        // Runs after type is set, because the custom title chosen there depends on it.
        updateFooterVisibility();
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the base behaviour, then styles the support action bar: return indicator, platinum_dark
     * background, an empty standard title and a custom view whose title_middle is set from type.
     */
    void updateFooterVisibility() {
        super.updateFooterVisibility();
        ActionBar bar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        // Without a support action bar only the base call takes effect.
        if (bar != null) {
            bar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.title_btn_return));
            bar.setDisplayShowTitleEnabled(true);
            bar.setDisplayShowCustomEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            // The standard title is emptied so the custom view's text is the only title shown.
            bar.setTitle("");
            bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.platinum_dark)));
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated with no root; its layout params come from setCustomView below.
            View v = inflater.inflate(R.layout.custom_actionbar_1, null);
            // Type 0 shows tab_men and type 1 shows tab_children. Anything else, including -1 from
            // a missing extra, shows a short toast and leaves title_middle as inflated.
            if (type==0){
                ((TextView)v.findViewById(R.id.title_middle)).setText(getString(R.string.tab_men));
            }else if (type==1){
                ((TextView)v.findViewById(R.id.title_middle)).setText(getString(R.string.tab_children));
            }else{
                Toast.makeText(getActivity(),"获取参数失败",Toast.LENGTH_SHORT).show();
            }
            // Installed full width, wrapping its height, aligned left.
            bar.setCustomView(v,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
            // Lets this fragment take part in the activity's options menu.
            setHasOptionsMenu(true);
            bar.show();
        }
    }
}
