/*
 * Parcelable that holds one string payload. writeToParcel writes only that string, and CREATOR
 * rebuilds an instance by reading one string back, so both sides must keep the same single-string
 * layout.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRequest implements Parcelable {
    public static final Creator<ParcelableRequest> CREATOR = new Creator<>() {
        @Override
        public ParcelableRequest createFromParcel(Parcel in) {
            return new ParcelableRequest(in.readString());
        }

        @Override
        public ParcelableRequest[] newArray(int size) {
            return new ParcelableRequest[size];
        }
    };

    private final String payload;

    public ParcelableRequest(String payload) {
        this.payload = payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payload);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags stay zero.
        return 0;
    }
}
