/*
 * Creates a fragment whose only view is a centered TextView showing the string stored under
 * "content" in its arguments. newInstance puts the text in the argument bundle so the text is
 * still there when the system recreates the fragment through the no-argument constructor.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A pager page that shows its title text in the middle.
 */
public class FragmentFactory extends Fragment {
    private static final String KEY_CONTENT = "content";

    public static FragmentFactory newInstance(String content) {
        FragmentFactory fragment = new FragmentFactory();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        // With no arguments the text is null and the page shows nothing.
        text.setText(getArguments() == null ? null : getArguments().getString(KEY_CONTENT));
        return text;
    }
}
