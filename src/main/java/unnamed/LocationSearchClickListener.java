/*
 * Opens SearchLocationActivity for a result and passes the position, address, name and GPS
 * captured at construction as the POSITION, ADDRESS, NAME and GPS extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.SearchLocationActivity;

public class LocationSearchClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    final String address;
    final String name;
    final String gps;
    final  int position;

    public LocationSearchClickListener (ReleaseMomentActivity activity, int position, String address, String name, String gps) {
        this.activity=activity;
        this.position=position;
        this.address=address;
        this.name=name;
        this.gps=gps;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,SearchLocationActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("NAME", name);
        intent.putExtra("GPS", gps);
        // Request code 10001 identifies this result when it comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent,10001);
    }
}
