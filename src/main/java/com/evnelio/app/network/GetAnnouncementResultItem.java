/*
 * Parcelable model for an announcement. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, and CREATOR is the factory Android uses to rebuild single items
 * and arrays from a parcel.
 */
package com.evnelio.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One announcement of a group as the server sends it (Gson names as given here); handed to
 * MsgGroupDetails in the intent extra "groupAnnouncements".
 */
public class GetAnnouncementResultItem implements Parcelable {
    public int Id;
    public String Subject;
    public String Body;
    public String SentBy;
    public String TimeSentFullDate;
    public int SeenCount;
    public boolean Seen;

    /**
     * No-argument constructor for building an instance without a parcel, for example when Gson
     * parses one.
     */
    public GetAnnouncementResultItem() {
    }

    protected GetAnnouncementResultItem(Parcel in) {
        Id = in.readInt();
        Subject = in.readString();
        Body = in.readString();
        SentBy = in.readString();
        TimeSentFullDate = in.readString();
        SeenCount = in.readInt();
        // The boolean travels as a single byte, and any non-zero byte reads back as true.
        Seen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field by field; a new field has to be added
        // at the same position in both.
        dest.writeInt(Id);
        dest.writeString(Subject);
        dest.writeString(Body);
        dest.writeString(SentBy);
        dest.writeString(TimeSentFullDate);
        dest.writeInt(SeenCount);
        dest.writeByte((byte) (Seen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<GetAnnouncementResultItem> CREATOR = new Creator<GetAnnouncementResultItem>() {
        @Override
        public GetAnnouncementResultItem createFromParcel(Parcel in) {
            return new GetAnnouncementResultItem(in);
        }

        @Override
        public GetAnnouncementResultItem[] newArray(int size) {
            // Parcel uses this to size typed arrays when reading a list or array of items.
            return new GetAnnouncementResultItem[size];
        }
    };
}
