/*
 * Swaps the settings button for the send button as the input text changes. Only onTextChanged
 * acts; the other two callbacks are empty.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input text change listener.
 */
class InputTextWatcher implements TextWatcher
{
	final ChatFragment fragment;

	InputTextWatcher(final ChatFragment chatFragment)
	{
		this.fragment = chatFragment;
	}

	@Override
	public void afterTextChanged(final Editable editable)
	{

	}

	@Override
	public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
	{
	}

	@Override
	public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
	{
		final View sendButton = this.fragment.getActivity().findViewById(R.id.chat_detail_send);
		// With any text the send button is shown and the settings button hidden. When the text
		// becomes empty or null, the settings button returns.
		if ((charSequence != null) && (charSequence.length() > 0))
		{
			this.fragment.getActivity().findViewById(R.id.chat_detail_setting).setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
		else
		{
			this.fragment.getActivity().findViewById(R.id.chat_detail_setting).setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		}
	}
}
