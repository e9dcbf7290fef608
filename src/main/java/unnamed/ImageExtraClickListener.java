package unnamed;

import android.view.View;

/**
 * Picture button of the chat's extras panel: the picked image comes back through onImageCropped,
 * which sends it as an image message.
 */
class ImageExtraClickListener implements View.OnClickListener
{
	final ExtrasClickListener parent;

	ImageExtraClickListener(final ExtrasClickListener extrasClickListener)
	{
		this.parent = extrasClickListener;
	}

	@Override
	public void onClick(final View view)
	{
		this.parent.fragment.showImageSourceChooser(true, false);
	}
}
