/*
 * Grid adapter for the photo wall, working in two modes chosen by the activity's wallType: type 3
 * lists member summaries with avatar, last-login text and a star icon, and other types list photo
 * thumbnails. getView wires the listeners that open, delete or long-press a cell, and the
 * activity's isRequesting flag serves as edit mode, switched by setEditMode. deletePhoto posts a
 * link to the server and hands the answer to PhotoDeleteResponseCallback. Each constructor fills
 * only the lists of its own mode, so an adapter must be built to match the activity's wallType.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.PhotoWallActivity.PageMemberAvatarLink;
import com.quavario.hongniang.PhotoWallActivity.ViewHolder;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallAdapter extends BaseAdapter {

    final PhotoWallActivity activity;

    /**
     * Full-size links, matched by index to photoThumbnailLinks; null when the member constructor
     * was used.
     */
    List<String> photoLinks;
    List<MemberSummary> members;
    List<String> photoThumbnailLinks;

    /**
     * Ids of members already listed, used by addMembers to skip duplicates; stays empty for the
     * photo constructor.
     */
    List<Integer> selectedIds = new ArrayList<Integer>();

    /**
     * Keeps the page's own lists rather than copies, so removals made on the page elsewhere are
     * seen here.
     */
    public PhotoWallAdapter(PhotoWallActivity activity, PageMemberAvatarLink source) {
        this.activity = activity;
        this.photoLinks = source.photoLinks;
        this.photoThumbnailLinks = source.photoThumbnailLinks;
    }

    /**
     * Keeps the given list itself, so addMembers appends to the caller's list; every initial id is
     * recorded, including duplicates in the input.
     */
    public PhotoWallAdapter(PhotoWallActivity activity, List<MemberSummary> list) {
        this.activity = activity;
        this.members = list;
        for (MemberSummary member : list) {
            this.selectedIds.add(member.memberId);
        }
    }

    /**
     * Shows the progress dialog, then sends a JSON body with photoLink wrapped by
     * Request.newInstance to the delete endpoint; the callback dismisses the dialog and updates
     * the activity by position.
     */
    void deletePhoto(String link, final int position) {
        this.activity.showProgressDialog();
        final JsonObject params = new JsonObject();
        params.addProperty("photoLink", link);

        Ion.with(this.activity).load(this.activity.getString(R.string.server_delete_photo)).setJsonPojoBody(
                Request.newInstance(this.activity, params)).as(Response.class).setCallback(
                new PhotoDeleteResponseCallback(this, position));
    }

    /**
     * Linear scan comparing each entry with equals; an empty list gives false.
     */
    private boolean containsLink(List<String> list, String link) {
        boolean contains = false;
        for (String str : list) {
            if (str.equals(link)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Adds only members whose id is not yet in selectedIds and records each new id, so an
     * overlapping page adds no duplicates; example: with ids 4 and 7 listed, incoming 7 and 9 add
     * only 9. members is null unless the member constructor was used.
     */
    public void addMembers(List<MemberSummary> list) {
        for (MemberSummary member : list) {
            if (!this.selectedIds.contains(member.memberId)) {
                this.members.add(member);
                this.selectedIds.add(member.memberId);
            }
        }
    }

    /**
     * The mode is stored in the activity's isRequesting flag, which getView reads to show delete
     * icons and choose listeners, and the grid is redrawn afterwards.
     */
    public void setEditMode(boolean enableEditMode) {
        this.activity.isRequesting = enableEditMode;

        if (enableEditMode) {
            PhotoWallActivity.getLeftActionText(this.activity).setVisibility(View.GONE);
            PhotoWallActivity.getRightActionText(this.activity).setVisibility(View.VISIBLE);
        } else {
            PhotoWallActivity.getLeftActionText(this.activity).setVisibility(View.VISIBLE);
            PhotoWallActivity.getRightActionText(this.activity).setVisibility(View.GONE);
        }

        notifyDataSetChanged();
    }

    // wall type 3 lists members, the other types list photos
    @Override
    public int getCount() {
        return this.activity.wallType == 3 ? this.members.size()
                : this.photoThumbnailLinks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.wallType == 3 ? this.members.get(position)
                : this.photoThumbnailLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        boolean isInFocuse;
        // A view is inflated and its child views cached in a ViewHolder tag only when there is no
        // recycled view.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.photo_item, null);
            holder = this.activity.new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.ivDel);
            holder.tv_lastonline_time = (TextView) convertView.findViewById(R.id.tv_lastonline_time);
            holder.iconFocuse = (ImageView) convertView.findViewById(R.id.ivGuard);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String uri;

        if (this.activity.wallType == 3) {
            uri = this.members.get(position).avatarThumbnailLink;
            holder.tv_lastonline_time.setVisibility(View.VISIBLE);
            holder.tv_lastonline_time.setText(
                    PhotoWallActivity.formatText(this.activity, this.members.get(position).lastLoginTime));
            // The star icon shows when the member's id, as a string, is in the current user's star
            // list.
            isInFocuse = containsLink(UserSession.getUser().getStars(),
                    String.valueOf(this.members.get(position).memberId));
            holder.iconFocuse.setVisibility(isInFocuse ? View.VISIBLE : View.GONE);

        } else {
            holder.iconFocuse.setVisibility(View.GONE);
            holder.tv_lastonline_time.setVisibility(View.GONE);
            // Delete icons appear only in edit mode on the own wall (type 1), with the avatar
            // padded by 5 px; the padding is reset in the other branch because recycled views keep
            // it.
            if (this.activity.isRequesting
                    && this.activity.wallType == 1) {
                holder.ivDel.setVisibility(View.VISIBLE);
                holder.avatar.setPadding(5, 5, 0, 5);
                holder.ivDel.setOnClickListener(new DeletePhotoClickListener(this, position));

            } else {
                holder.ivDel.setVisibility(View.GONE);
                holder.avatar.setPadding(0, 0, 0, 0);
            }
            uri = this.photoThumbnailLinks.get(position);
        }

        // The placeholder drawable is chosen from the current member's gender field and shows
        // until Picasso finishes loading the URI.
        Picasso.with(this.activity).load(uri).placeholder(
                "F".equals(UserSession.getMember().gender) ? R.drawable.avatar_default_male
                        : R.drawable.avatar_default_female).into(holder.avatar);


        // Outside edit mode a tap opens the item; in edit mode on the own wall a tap asks to
        // delete it.
        if (!this.activity.isRequesting) {
            convertView.setOnClickListener(new PhotoItemClickListener2(this, position));
        } else if (this.activity.wallType == 1) {
            convertView.setOnClickListener(new PhotoItemDeleteClickListener(this, position));
        }

        // Long press is offered only on the own wall outside edit mode; passing null removes it
        // from recycled views.
        convertView.setOnLongClickListener(!this.activity.isRequesting
                && this.activity.wallType == 1
                ? new PhotoLongClickListener2(this) : null);
        return convertView;
    }
}
