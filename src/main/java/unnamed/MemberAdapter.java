package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.HomeInfo.Member;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * When fewer than three members are given, one blank Member is appended so the list ends with an
 * add tile.
 */
public class MemberAdapter extends BaseAdapter{
	
	private List<Member> members=new ArrayList<Member>();
	private LayoutInflater inflater; 
	Context context;
	HomeFragment listener;
	public MemberAdapter(Member[] members, Context context, HomeFragment listener){
		inflater = LayoutInflater.from(context);
		this.context=context;
		if(members!=null){
			int count = members.length;
			for(int i=0;i<count;i++){
				this.members.add(members[i]);
			}
		}
		if(this.members.size()<3){
			this.members.add(new Member());
		}
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return members!=null?members.size():0;
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result=null;
		if(members.get(position)!=null){
			result = inflater.inflate(R.layout.member_item_in_list, null);
			
			TextView nicknameText = (TextView) result.findViewById(R.id.member_item_nickname);
			TextView ageText = (TextView) result.findViewById(R.id.member_item_age);
			TextView heightText = (TextView) result.findViewById(R.id.member_item_height);
			
			ImageView avatarImg = (ImageView) result.findViewById(R.id.member_avatar);
			ImageView vimg = (ImageView) result.findViewById(R.id.member_item_verified);
			// Rows with age not above zero show the add-yourself tile, which opens the
			// recommendation flow instead of a profile.
			if(members.get(position).age>0){
				int flag =  MemberPermissions.mapAccRoleToFlag(members.get(position).accRole);
				// Only flag 1 shows the verified badge.
				boolean isVerified = flag == 1;
				if(isVerified){
					vimg.setVisibility(View.VISIBLE);
				}else{
					vimg.setVisibility(View.GONE);
				}
				nicknameText.setText(members.get(position).nickName);
				ageText.setText(members.get(position).age + "岁");

				heightText.setText(members.get(position).height + " cm");
				ImageLoader.plainLoader.loadUrl(members.get(position).avatarThumbnailLink, avatarImg, members.get(position).gender, R.dimen.avatar_size_medium, context);
				MemberClickListener2 clickListener = new MemberClickListener2(this);
				// MemberClickListener2 reads this tag back as an Integer member id.
				avatarImg.setTag(members.get(position).memberId);
				avatarImg.setOnClickListener(clickListener);
			} else{
				//Default avatar
				nicknameText.setText("展示自己");
				ageText.setText("从这里开始");
				heightText.setText("");
				// If loading the add image runs out of memory, the tile stays without an image
				// rather than crashing.
				try{ 
					Picasso.with(context).load(R.drawable.user_add_button).placeholder(R.drawable.user_add_button).resizeDimen(R.dimen.avatar_size_medium, R.dimen.avatar_size_medium).transform(new RoundedCornerTransform()).into(avatarImg);	
				} 
				catch(OutOfMemoryError ee){
					
				}
				avatarImg.setOnClickListener(new AddMemberClickListener(this));
			}
		}
		return result;
	}
}
