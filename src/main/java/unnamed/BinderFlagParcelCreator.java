/*
 * Rebuilds a BinderFlagParcel from a Parcel in the header-delimited field format. Field 1 is read
 * as a boolean flag, field 2 as a binder, and any other id is skipped. A field that never appears
 * stays false or null, and reading is checked to end exactly at the position the header reported.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderFlagParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateHeader(parcel);
    boolean flag = false;
    IBinder binder = null;

    while (parcel.dataPosition() < end) {
      int readHeader = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(readHeader)) {
        case 1:
          flag = ParcelReader.readBoolean(parcel, readHeader);
          break;
        case 2:
          binder = ParcelReader.readBinder(parcel, readHeader);
          break;

        default:
          ParcelReader.skipField(parcel, readHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new BinderFlagParcel(flag, binder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BinderFlagParcel[size];
  }
}
