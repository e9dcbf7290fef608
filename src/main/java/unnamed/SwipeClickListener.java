package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public class SwipeClickListener implements View.OnClickListener {

    final SwipeLayout swipeLayout;

    public SwipeClickListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        // Every click goes to performSurfaceClick, and the clicked view itself is ignored.
        SwipeLayout.performSurfaceClick(swipeLayout);
    }
}
