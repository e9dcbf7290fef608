/*
 * Shows one place from the launch intent: its parsed coordinates and a name line. A failed parse
 * of "GPS" leaves position null, and a fallback text is shown instead of the coordinates. The name
 * line uses NAME first, then TITLE, and is hidden when the chosen text is null or empty.
 */
package com.quavario.hongniang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import unnamed.BaseDialogActivity;
import unnamed.BDMapMarkerClickListener;
import unnamed.LocationUtils;

/**
 * One place on the map: extras "GPS" ("lng|lat"), "NAME" and "TITLE". Tapping the marker shows
 * the place's name.
 */
public class BDMapActivity extends BaseDialogActivity implements View.OnClickListener {
	private String name;
	private String address;
	private LatLng position;
	private BDMapMarkerClickListener markerListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bdmap);
		name = getIntent().getStringExtra("NAME");
		address = getIntent().getStringExtra("TITLE");
		setTitle(address != null ? address : "位置");
		// Any exception from parsing, including a missing extra, is caught, so the screen still
		// opens without a position.
		try {
			position = LocationUtils.parseLatLng(getIntent().getStringExtra("GPS"));
		} catch (Exception e) {
			position = null;
		}
		TextView positionView = (TextView) findViewById(R.id.bdmap_position);
		positionView.setText(position == null ? "无法获取位置" : position.latitude + ", " + position.longitude);
		markerListener = new BDMapMarkerClickListener(this);
		findViewById(R.id.bdmap_marker).setOnClickListener(this);
		showLocationName();
	}

	@Override
	public void onClick(View v) {
		// The click is forwarded to the listener with a newly made Marker, not with a marker from
		// a map.
		markerListener.onMarkerClick(new Marker());
	}

	private void showLocationName() {
		TextView nameView = (TextView) findViewById(R.id.bdmap_name);
		// An empty NAME is not replaced by TITLE. It gives "" and hides the line, even when TITLE
		// has text.
		String text = name != null ? name : address;
		nameView.setText(text);
		nameView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public static void showLocationName(BDMapActivity activity) {
		activity.showLocationName();
	}
}
