/*
 * Shows ShakeFragment inside a dialog-style activity that uses the standard layout instead of a
 * custom one.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.ShakeFragment;

public class LuckyShakeActivity extends BaseDialogActivity {

    @Override
    public boolean usesCustomLayout() {
        return false;
    }

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake_activity);

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.shake_container, new ShakeFragment()).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "Lucky Shake";
    }

}
