/*
 * Fragment that shows an event's header and live counts, with pull-to-refresh. onCreateView reads
 * the Event from the arguments and binds the header. It then posts the eventId to the event-info
 * URL through Ion, and EventInfoLoadCallback passes the reply on. onResponse fills the male,
 * female and staff counts and stores ticketStatus. It also wires the member and live-activity
 * clicks and rebuilds the moment section. The click listeners read the shared fields ticketStatus
 * and liveStaffCount to decide whether to act.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.EventMemberListActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

   public class EventInfoFragment extends BaseFragment
       implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener, ResponseCallback2
   {

       private TextView liveFemaleView;
       private TextView liveMaleView;
       private TextView liveStaffView;
       SwipeRefreshLayout refreshLayout;
       private View rootView;
       Event event;
       /**
        * Staff count from the latest reply. StaffMemberClickListener opens the staff list only
        * while this is above 0.
        */
       int liveStaffCount;
       /**
        * Ticket status from the latest reply, and 0 until a reply arrives. A value of 5, or event
        * admin rights for the city, allows member lists, the live-activity link and moment
        * publishing.
        */
       int ticketStatus;

       public EventInfoFragment()
       {
           liveStaffCount = 0;
       }

       /**
        * Sets listeners on the male, female and staff containers. Because a view holds only one
        * click listener, the call on each reply replaces the old listeners instead of adding more.
        */
       private void bindActionButtons(View rootView2)
       {
           rootView2.findViewById(R.id.maleContainer).setOnClickListener(new MaleMemberClickListener(this));
           rootView2.findViewById(R.id.femaleContainer).setOnClickListener(new FemaleMemberClickListener(this));
           rootView2.findViewById(R.id.staffContainer).setOnClickListener(new StaffMemberClickListener(this));
       }

       private void bindEventHeader(View rootView)
       {
           Event event = this.event;
           // The image loads only when advImageLink is non-empty. An OutOfMemoryError while
           // setting up the load shows a low-memory warning instead.
           if (!TextUtils.isEmpty(event.advImageLink))
               try
               {
                   Picasso.with(getActivity()).load(event.advImageLink).placeholder(R.drawable.default_image_loading).transform(new RoundedCornerTransformation()).into((ImageView)rootView.findViewById(R.id.image));
               }
               catch (OutOfMemoryError oomerr)
               {
                   ((BaseDialogActivity)getActivity()).showLowMemoryWarning();
               }
           ((TextView)rootView.findViewById(R.id.title)).setText(event.eventTitle);
           ((TextView)rootView.findViewById(R.id.time)).setText(DateUtils2.formatTimeRangeOf(event.startTime, event.duration));
           ((TextView)rootView.findViewById(R.id.location)).setText(event.location);
           ((TextView)rootView.findViewById(R.id.male)).setText(String.valueOf(event.plannedMaleNum));
           ((TextView)rootView.findViewById(R.id.female)).setText(String.valueOf(event.plannedFemaleNum));
       }

       /**
        * onCreateView passes true and onRefresh passes false, so a swipe refresh does not also
        * call showLoading.
        */
       private void loadDetail(boolean showLoading)
       {
           if (showLoading)
               showLoading();
           // The body wraps {eventId} through Request.newInstance. The reply is parsed as a
           // Response and handed to EventInfoLoadCallback.
           JsonObject params = new JsonObject();
           params.addProperty("eventId", Integer.valueOf(event.eventId));
           Ion.with(getActivity()).load(getString(R.string.url_event_info)).setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class).setCallback(new EventInfoLoadCallback(this));
       }

       /**
        * The male, female and staff containers pass 0, 1 and 2. Access needs ticketStatus 5 or
        * event admin rights for the event's city; otherwise a dialog is shown.
        */
       void openMemberList(int memberListType) {
           if (ticketStatus == 5 || MemberPermissions.hasEventAdminRights(event.cityId)) {
               Intent intent = new Intent(getActivity(), EventMemberListActivity.class);
               intent.putExtra("event.id", event.eventId);
               intent.putExtra("members.list", memberListType);
               startActivity(intent);
           } else {
               showDialog("状态错误", "有票才能查看活动现场会员的真实资料，马上关注并参加我们的下一次活动吧！");
           }
       }

    /**
     * Runs first in onCreateView, while ticketStatus is still 0, and again after each reply with
     * the received status. A null event hides the whole moment section.
     */
    private void setupMomentSection(View rootView) {
        if(event != null)
        {
            MomentUtils.loadMomentsFiltered(event.eventId, Moment.EVENT_TYPE, getActivity(),
                    rootView, null, ticketStatus, event.cityId);
            rootView.findViewById(R.id.publish_moment).setOnClickListener(new MomentPublishClickListener(this));

        }else {
            rootView.findViewById(R.id.moment_section).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Response response) {
        // The payload must hold liveMaleCount, liveFemaleCount, liveStaffCount and ticketStatus.
        // liveActivityTitle and liveActivityLink are optional and are checked for null.
        JsonObject params = response.payload.getAsJsonObject();
        liveMaleView.setText(String.format("%d", new Object[] {Integer.valueOf(params.get("liveMaleCount").getAsInt())}));
        liveFemaleView.setText(String.format("%d", new Object[] {
            Integer.valueOf(params.get("liveFemaleCount").getAsInt())
        }));
       liveStaffCount = params.get("liveStaffCount").getAsInt();
        liveStaffView.setText((new StringBuilder()).append("").append(liveStaffCount).toString());
       ticketStatus = params.get("ticketStatus").getAsInt();
        bindActionButtons(rootView);
        JsonElement titleObj = params.get("liveActivityTitle");
        JsonElement linkObj = params.get("liveActivityLink");
        String title = null;
        String link = null;
        if(titleObj != null)
    title = titleObj.getAsString();
    if(linkObj!= null)
    link = linkObj.getAsString();
    // The red-package view is shown only when both title and link are non-empty. In that case it
    // gets the title text and a LiveActivityClickListener for the link.
    View redPackageView = rootView.findViewById(R.id.red_package);
    if(TextHelper.isEmpty(title) || TextHelper.isEmpty(link))
    {

    redPackageView.setVisibility(View.GONE);
    }else
    {
    redPackageView.setVisibility(View.VISIBLE);
    TextView titleView = (TextView)rootView.findViewById(R.id.title);
    titleView.setText(title);
    String finalTitle = title;
    String finalLink = link;
    redPackageView.setOnClickListener(new LiveActivityClickListener(this, finalLink, finalTitle));

    }
           // The moment section is rebuilt after each reply so it loads with the received
           // ticketStatus.
           setupMomentSection(rootView);    }

       @Override
       public void onActivityCreated(Bundle savedInstanceState)
       {
           super.onActivityCreated(savedInstanceState);
           setHasOptionsMenu(true);
       }

       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
       {
           rootView = inflater.inflate(R.layout.fragment_event_live, container, false);
           refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
           SwipeRefreshHelper.setup(refreshLayout, this);
           liveMaleView = (TextView)rootView.findViewById(R.id.maleNum);
           liveFemaleView = (TextView)rootView.findViewById(R.id.femaleNum);
           liveStaffView = (TextView)rootView.findViewById(R.id.staffNum);
           // The Event comes from the arguments under the key event. It must be present, because
           // bindEventHeader and loadDetail both read its fields.
           event = (Event)getArguments().getParcelable("event");
           bindEventHeader(rootView.findViewById(R.id.detail));
           loadDetail(true);
           setupMomentSection(rootView);

        return rootView;
       }

       @Override
       public void onRefresh()
       {
           loadDetail(false);
       }

   }
