/*
 * Rebuilds an AdOverlayInfoParcel from a Parcel written in the header-delimited field format that
 * ParcelReader reads. createFromParcel first learns where this object's data ends. It then loops
 * over tagged fields and sends each field id to the matching typed reader, storing the value in a
 * local. Fields that never appear keep their null, false or zero default. After the loop it checks
 * that reading stopped at the end and passes all 23 values to the constructor in a fixed order.
 * newArray supplies typed arrays to the Parcelable machinery.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdOverlayInfoParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // validateHeader consumes the object header and returns the parcel position where this
    // object's fields stop; the loop below reads fields only while the cursor is before it.
    int end = ParcelReader.validateHeader(parcel);
    LaunchIntentInfo launchInfo = null;
    IBinder binder = null;
    IBinder binder2 = null;
    IBinder binder3 = null;
    IBinder binder4 = null;
    String str = null;
    String str2 = null;
    boolean z = false;
    IBinder binder5 = null;
    int i = 0;
    int i2 = 0;
    String str4 = null;
    VersionInfo versionInfo = null;
    String str5 = null;
    OverlayOptions options = null;
    IBinder binder6 = null;
    String str6 = null;
    IBinder binder7 = null;
    IBinder binder8 = null;
    IBinder binder9 = null;
    IBinder binder10 = null;
    String str7 = null;
    String str8 = null;
    while (parcel.dataPosition() < end) {
      // Each field begins with a header word that carries its id; the same word goes to every
      // reader so it can find and size the value that follows.
      int readHeader = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(readHeader)) {
        case 2:
          launchInfo = ParcelReader.readParcelable(parcel, readHeader, LaunchIntentInfo.CREATOR);
          break;
        case 3:
          binder = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 4:
          binder2 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 5:
          binder3 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 6:
          binder4 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 7:
          str = ParcelReader.readString(parcel, readHeader);
          break;
        case 8:
          z = ParcelReader.readBoolean(parcel, readHeader);
          break;
        case 9:
          str2 = ParcelReader.readString(parcel, readHeader);
          break;
        case 10:
          binder5 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 11:
          i = ParcelReader.readInt(parcel, readHeader);
          break;
        case 12:
          i2 = ParcelReader.readInt(parcel, readHeader);
          break;
        case 13:
          str4 = ParcelReader.readString(parcel, readHeader);
          break;
        case 14:
          versionInfo = ParcelReader.readParcelable(parcel, readHeader, VersionInfo.CREATOR);
          break;
        case 16:
          str5 = ParcelReader.readString(parcel, readHeader);
          break;
        case 17:
          options = ParcelReader.readParcelable(parcel, readHeader, OverlayOptions.CREATOR);
          break;
        case 18:
          binder6 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 19:
          str6 = ParcelReader.readString(parcel, readHeader);
          break;
        case 20:
          binder7 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 21:
          binder8 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 22:
          binder9 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 23:
          binder10 = ParcelReader.readBinder(parcel, readHeader);
          break;
        case 24:
          str7 = ParcelReader.readString(parcel, readHeader);
          break;
        case 25:
          str8 = ParcelReader.readString(parcel, readHeader);
          break;
        // Ids with no case here, such as 1 and 15, are skipped as a whole so that the next header
        // is read from the right position.
        default:
          ParcelReader.skipField(parcel, readHeader);
          break;
      }
    }
    // ensureAtEnd checks that field reading finished exactly at the end position reported by the
    // header.
    ParcelReader.ensureAtEnd(parcel, end);
    // Argument order must match the constructor's parameters, which follow field id order; for
    // example, the boolean from field 8 sits between the strings from fields 7 and 9. Swapping two
    // binders or strings would still compile but would assign the wrong values.
    return new AdOverlayInfoParcel(launchInfo, binder, binder2, binder3, binder4, str, z, str2, binder5, i, i2, str4, versionInfo, str5, options, binder6, str6, binder7, binder8, binder9, binder10, str7, str8);
  }

  @Override
  public final Object[] newArray(int size) {
    // Parcelable.Creator requires this so arrays of this type can be allocated when arrays are
    // unparceled.
    return new AdOverlayInfoParcel[size];
  }
}
