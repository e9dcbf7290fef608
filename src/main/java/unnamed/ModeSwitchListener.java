package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

/**
 * Switches the input mode.
 */
class ModeSwitchListener implements View.OnClickListener
{
	final ExtrasClickListener parent;

	ModeSwitchListener(final ExtrasClickListener extrasClickListener)
	{
		this.parent = extrasClickListener;
	}

	@Override
	public void onClick(final View view)
	{
		// Same as tapping the voice button: its VoiceModeListener switches the input to voice.
		this.parent.fragment.getActivity().findViewById(R.id.voiceImg).performClick();
	}
}
