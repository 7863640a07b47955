/*
 * Carries three values across Android parcel boundaries: a current count, a total and a finished
 * flag. The parcel constructor reads them in the order writeToParcel writes them, which is two
 * ints and then one byte for the boolean.
 */
package com.obmenix.catchapp.service;

import android.os.Parcel;
import android.os.Parcelable;

public class Progress implements Parcelable {
    private int current;
    private int total;
    private boolean finished;

    /**
     * The read order must match writeToParcel exactly, because swapping two reads would quietly
     * exchange current and total.
     */
    protected Progress(Parcel in) {
        current = in.readInt();
        total = in.readInt();
        finished = in.readByte() != 0;
    }

    public static final Creator<Progress> CREATOR = new Creator<Progress>() {
        @Override
        public Progress createFromParcel(Parcel in) {
            return new Progress(in);
        }

        @Override
        public Progress[] newArray(int size) {
            return new Progress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(current);
        dest.writeInt(total);
        dest.writeByte((byte) (finished ? 1 : 0));
    }
}
