/*
 * Loads a member's or an event's moments from the server and fills a preview view with a header
 * line, a photo grid or a quoted description, plus click handlers that open MomentListActivity
 * with the same parameters. loadMomentsFiltered posts the request, MomentLoadCallback2 parses the
 * reply, and bindMomentPhotos fills the view; startMomentListActivity is the shared navigation
 * step.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quavario.hongniang.MomentListActivity;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import java.util.List;

public class MomentUtils {
    public static void loadMoments(int attachId, int type, Activity activity,
                                   View view, String gender) {
        // Passing -1 for both filters means no city extra is added when the list is opened later.
        loadMomentsFiltered(attachId, type, activity, view, gender, -1, -1);
    }

    public static void loadMomentsFiltered(int attachId, int type, Activity activity,
                                   View view, String gender, int maxNumberSlots, int eventOrgId) {
        JsonObject params = new JsonObject();
        params.addProperty("attachId", attachId);
        params.addProperty("type", type);
        Ion.with(activity)
                .load(activity.getString(R.string.url_get_moments))
                .setJsonPojoBody(Request.newInstance(activity, params))
                .as(Response.class)
                .setCallback(new MomentLoadCallback2(activity, view, type, attachId, gender, maxNumberSlots, eventOrgId));
    }

    /**
     * Any type other than MEMBER_TYPE opens the list in EVENT mode.
     */
    public static void startMomentListActivity(Context context, int type, int attachId, String gender, int maxNumberSlots, int eventOrgId) {
        Intent intent = new Intent(context, MomentListActivity.class);
        intent.putExtra(Moment.MOMENT_LIST_TYPE, type == Moment.MEMBER_TYPE ? Moment.MEMBER : Moment.EVENT);
        intent.putExtra(Moment.MOMENT_LIST_ATTACH_ID, attachId);
        intent.putExtra(Moment.MOMENT_LIST_MEMBER_GENDER, gender);
        intent.putExtra(Moment.MONENT_LIST_TICKET_STATUS, maxNumberSlots);
        // -1 marks no value, so the intent carries no city extra.
        if (eventOrgId != -1) {
            intent.putExtra(Moment.MONENT_CITYID, eventOrgId);
        }
        context.startActivity(intent);
    }

    /**
     * The view must contain txtMomentDescription, gridMomentUrls, txtMore, innerView and
     * txtMoreContainer. With photos, a clickable grid is shown and the description hidden; without
     * photos, the inner view is hidden and the description shown.
     */
    static void bindMomentPhotos(Activity activity, View view, String momentDescription, int dataType, final int attachId, List<String> photoUrls, String gender, int maxNumberSlots, int eventOrgId) {
        if (activity == null) {
            return;
        }
        TextView txtDescription = (TextView) view.findViewById(R.id.txtMomentDescription);
        GridView gridView = (GridView) view.findViewById(R.id.gridMomentUrls);
        TextView txtMore = (TextView) view.findViewById(R.id.txtMore);


        if (dataType == Moment.EVENT_TYPE) {
            txtMore.setText(activity.getString(R.string.status_moment_title));
            txtMore.setPadding(0, 12, 12, 12);
            txtMore.setTextColor(activity.getResources().getColor(R.color.pink_text_color));
        } else if (dataType == Moment.MEMBER_TYPE) {
            // Exceptions, such as having no signed-in user, are ignored and leave txtMore
            // unchanged.
            try {
                // 根据是否自己 展示相关 分享您的动态/ M 的动态/ F 的动态.
                if (UserSession.getUser().info.memberId == attachId) {
                    txtMore.setText(activity.getString(R.string.share_informations));
                } else {
                    // Any gender other than "M", null included, selects the second pronoun.
                    txtMore.setText(("M".equals(gender) ? "他" : "她") + "的动态");
                }
            } catch (Exception e) {
                // ignore
            }
        }


        if (photoUrls != null && photoUrls.size() != 0) {
            gridView.setOnItemClickListener(new MomentItemClickListener(activity, dataType, attachId, gender, maxNumberSlots, eventOrgId));
            // This cast needs the activity to be a BaseDialogActivity, unlike the header code
            // above.
            gridView.setAdapter(new ImageGridAdapter((BaseDialogActivity) activity, photoUrls));
            txtDescription.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.innerView).setVisibility(View.GONE);
            txtDescription.setVisibility(View.VISIBLE);
            // An empty description is replaced by a per-type placeholder and gets no click
            // handler, so only real text opens the list.
            if (TextHelper.isEmpty(momentDescription)) {
                if (dataType == Moment.EVENT_TYPE)
                    momentDescription = activity.getString(R.string.brandnew_event);
                else
                    momentDescription = activity.getString(R.string.no_share_tips);
            } else {
                view.findViewById(R.id.txtMoreContainer).setOnClickListener(new MomentOpenClickListener(activity, dataType, attachId, gender, maxNumberSlots, eventOrgId));
            }

            txtDescription.setText("\"" + momentDescription + "\"");
        }
    }
}
