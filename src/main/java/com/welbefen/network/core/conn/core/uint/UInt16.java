/*
 * Immutable Parcelable that wraps one int and compares by value. The constructor stores the int as
 * given, and the parcel form is that single int, written and then read back in the same order.
 */
package com.welbefen.network.core.conn.core.uint;

import android.os.Parcel;
import android.os.Parcelable;

public final class UInt16 implements Parcelable {

  /**
   * Shared instance holding 0.
   */
  public static final UInt16 ZERO = new UInt16(0);

  /**
   * Parcelable looks up this public static CREATOR to rebuild instances, and it does so through
   * the Parcel constructor.
   */
  public static final Creator<UInt16> CREATOR =
      new Creator<UInt16>() {
        @Override
        public UInt16 createFromParcel(Parcel source) {
          return new UInt16(source);
        }

        @Override
        public UInt16[] newArray(int size) {
          return new UInt16[size];
        }
      };

  public final int value;

  public UInt16(int value) {
    this.value = value;
  }

  public UInt16(Parcel source) {
    value = source.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UInt16 uInt16 = (UInt16) o;

    return value == uInt16.value;
  }

  @Override
  public int hashCode() {
    // Returns the value itself, so two equal instances have the same hash code.
    return value;
  }

  @Override
  public String toString() {
    // Prints in hex, for example a value of 4660 prints as UInt16{0x1234}.
    return "UInt16{" + "0x" + Integer.toHexString(value) + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(value);
  }
}
