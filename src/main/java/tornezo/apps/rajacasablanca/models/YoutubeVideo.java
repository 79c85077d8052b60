/*
 * Holds one video entry (uid, id, title, date, image URL and timestamp) and passes it between
 * Android components as a Parcelable. Gson fills it from the annotated JSON keys, or callers use
 * its constructors. CREATOR rebuilds it through the Parcel constructor and readFromParcel, which
 * must read the six values in the order writeToParcel writes them.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YoutubeVideo implements Parcelable, Serializable {

    @SerializedName("uid")
    private Integer uid;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("date")
    private String date;

    @SerializedName("img_url")
    private String img_url;

    /**
     * Stored as a string beside date, with no parsing or check that the two agree.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public static final Parcelable.Creator<YoutubeVideo> CREATOR
            = new Parcelable.Creator<YoutubeVideo>() {
        public YoutubeVideo createFromParcel(Parcel in) {
            return new YoutubeVideo(in);
        }

        public YoutubeVideo[] newArray(int size) {
            return new YoutubeVideo[size];
        }
    };

    public YoutubeVideo (Parcel in) {
        readFromParcel(in);
    }

    /**
     * Leaves every field null, including uid, which writeToParcel cannot unbox until setUid is
     * called.
     */
    public YoutubeVideo () {
        super();
    }

    public YoutubeVideo (Integer uid, String id, String title, String date, String img_url, String timestamp) {
        super();
        this.uid = uid;
        this.id = id;
        this.title = title;
        this.date = date;
        this.img_url = img_url;
        this.timestamp = timestamp;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUid() {
        return uid;
    }

    /**
     * Reads uid as an int, then the five strings in the order id, title, date, image URL,
     * timestamp. This must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in){
        this.uid = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        this.img_url = in.readString();
        this.timestamp = in.readString();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing uid here throws NullPointerException when it is null; the string fields may be
        // null.
        dest.writeInt(this.uid);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.img_url);
        dest.writeString(this.timestamp);
    }
}
