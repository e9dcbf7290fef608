/*
 * Rebuilds CustomLinePageIndicator.SavedState objects when a parcel is read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavario.hongniang.ui.CustomLinePageIndicator;

/**
 * Parcelable.Creator for CustomLinePageIndicator.SavedState. The untyped interface methods forward
 * to the typed helpers.
 */
public final class SavedStateCreator2 implements Parcelable.Creator {
    public CustomLinePageIndicator.SavedState createState(Parcel parcel) {
        return new CustomLinePageIndicator.SavedState(parcel, null);
    }

    /**
     * Returns an array of the requested size with every slot null, as Parcelable.Creator.newArray
     * expects.
     */
    public CustomLinePageIndicator.SavedState[] createArray(int size) {
        return new CustomLinePageIndicator.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
