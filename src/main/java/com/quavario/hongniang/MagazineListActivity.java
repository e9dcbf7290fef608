/*
 * Lists magazine issues fetched in one request for page 0, and opens a tapped issue in
 * MagazineActivity with its link, title and ids. The fragment sets its loading flag before
 * posting, which blocks overlapping requests. MagazineLoadCallback delivers the reply to
 * onResponse, which refills the adapter. An empty reply shows a dialog whose OK button is handled
 * by CloseActivityListener.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.quavario.hongniang.model.Magazine;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.squareup.picasso.Picasso;

import unnamed.BaseDialogActivity;
import unnamed.CloseActivityListener;
import unnamed.MagazineLoadCallback;
import unnamed.ResponseCallback2;

/**
 * The issues of the star-member magazine; an issue opens in MagazineActivity.
 */
public class MagazineListActivity extends BaseDialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);
		setTitle(R.string.magazine_title);
		// The fragment is added only on a fresh start, because a recreated activity gets it back
		// from the fragment manager.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction()
					.add(R.id.main_fragment_container, new MagazineListFragment()).commit();
	}

	public static class MagazineListFragment extends Fragment implements ResponseCallback2,
			AdapterView.OnItemClickListener {
		/**
		 * This is set before each request, and while it is true loadMagazines returns without
		 * posting. Within this class only the static setLoading clears it.
		 */
		private boolean loading;
		private MagazineAdapter adapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ListView list = new ListView(getActivity());
			adapter = new MagazineAdapter(getActivity());
			list.setAdapter(adapter);
			list.setOnItemClickListener(this);
			// The load starts when the view is created. Because of the flag, a second creation
			// after a load has begun posts nothing.
			loadMagazines();
			return list;
		}

		void loadMagazines() {
			if (loading)
				return;
			loading = true;
			JsonObject params = new JsonObject();
			// Only page 0 is ever requested, so the list shows whatever that one page holds.
			params.addProperty("pageNum", 0);
			Ion.with(getActivity()).load(getString(R.string.url_get_magazine))
					.setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class)
					.setCallback(new MagazineLoadCallback(this));
		}

		@Override
		public void onResponse(Response response) {
			// A missing magazineList is a null element, which Gson turns into a null array. That
			// is handled the same as an empty list.
			Magazine[] magazines = Constants.jsonConverter.fromJson(
					response.payload.getAsJsonObject().get("magazineList"), Magazine[].class);
			// The adapter is cleared before the empty check so old issues disappear even when the
			// new reply is empty.
			adapter.clear();
			if (magazines == null || magazines.length == 0) {
				new AlertDialog.Builder(getActivity()).setMessage("暂无杂志")
						.setPositiveButton(R.string.okay, new CloseActivityListener(this)).show();
				return;
			}
			for (Magazine magazine : magazines)
				adapter.add(magazine);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Magazine magazine = adapter.getItem(position);
			Intent intent = new Intent(getActivity(), MagazineActivity.class);
			intent.putExtra("url", magazine.htmlLink);
			intent.putExtra("title", magazine.title);
			intent.putExtra("magazine.id", magazine.magazineId);
			intent.putExtra("member.id", magazine.memberId);
			intent.putExtra("ToShareSocial", true);
			startActivity(intent);
		}

		public static void setLoading(MagazineListFragment fragment, boolean loading) {
			fragment.loading = loading;
		}
	}

	/**
	 * getView inflates magazine_list_item itself and fills the title, subtitle and image from each
	 * Magazine.
	 */
	static class MagazineAdapter extends ArrayAdapter<Magazine> {
		MagazineAdapter(android.content.Context context) {
			super(context, R.layout.magazine_list_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused. Only a null convertView is inflated.
			if (convertView == null)
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.magazine_list_item, parent, false);
			Magazine magazine = getItem(position);
			((TextView) convertView.findViewById(R.id.magazine_title)).setText(magazine.title);
			((TextView) convertView.findViewById(R.id.magazine_subtitle)).setText(magazine.subTitle);
			ImageView image = (ImageView) convertView.findViewById(R.id.magazine_image);
			// A recycled row may still have a pending image load from its previous issue. For an
			// issue without an image, that load is cancelled and the image cleared, so the old
			// picture does not appear.
			if (magazine.imageLink != null && magazine.imageLink.length() > 0)
				Picasso.with(getContext()).load(magazine.imageLink).into(image);
			else {
				Picasso.with(getContext()).cancelRequest(image);
				image.setImageDrawable(null);
			}
			return convertView;
		}
	}
}
