/*
 * Recreates AvdCirclePageIndicator saved state from a parcel, passing null as the second
 * constructor argument, and supplies typed arrays for Parcelable handling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavario.hongniang.ui.AvdCirclePageIndicator;

public final class SavedStateCreator
  implements Parcelable.Creator<AvdCirclePageIndicator.SavedState>
{
  @Override
  public AvdCirclePageIndicator.SavedState createFromParcel(Parcel source)
  {
    return new AvdCirclePageIndicator.SavedState(source, null);
  }

  @Override
  public AvdCirclePageIndicator.SavedState[] newArray(int size)
  {
    // Elements start as null.
    return new AvdCirclePageIndicator.SavedState[size];
  }
}
