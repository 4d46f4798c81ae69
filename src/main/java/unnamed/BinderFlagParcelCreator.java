package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderFlagParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validate = ParcelReader.validateHeader(parcel);
    boolean z = false;
    IBinder binder = null;

    while (parcel.dataPosition() < validate) {
      int readHeader = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(readHeader)) {
        case 1:
          z = ParcelReader.readBoolean(parcel, readHeader);
          break;
        case 2:
          binder = ParcelReader.readBinder(parcel, readHeader);
          break;

        default:
          ParcelReader.skipField(parcel, readHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, validate);
    return new BinderFlagParcel(z, binder);
  }

  @Override
  public final Object[] newArray(int i) {
    return new BinderFlagParcel[i];
  }
}
