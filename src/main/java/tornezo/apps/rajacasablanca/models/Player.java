/*
 * Carries one squad member's profile: id, a standing number, name, birthdate, nationality, length
 * and weight, position, preferred foot, shirt number, contract end and three image URLs. The class
 * implements both Parcelable and Serializable, so an object can be flattened into a Parcel or
 * serialized by Java. Gson fills the fields from the JSON keys named in @SerializedName. Callers
 * can also use the empty constructor with setters, or set everything through the fourteen-argument
 * constructor. writeToParcel and readFromParcel keep one shared field order, and CREATOR lets the
 * platform rebuild objects from that layout.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Player implements Parcelable, Serializable {
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("standing")
    private Integer standing;
    @SerializedName("name")
    private String name;
    @SerializedName("birthdate")
    private String birthdate;
    @SerializedName("nationality")
    private String nationality;
    /**
     * Length, weight and number are stored as strings with no unit or range handling, so whatever
     * text arrives is shown or passed on as is.
     */
    @SerializedName("length")
    private String length;
    @SerializedName("weight")
    private String weight;
    @SerializedName("position")
    private String position;
    @SerializedName("foot")
    private String foot;
    @SerializedName("number")
    private String number;
    @SerializedName("contract_deadline")
    private String contract_deadline;
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("img_thumb_url")
    private String img_thumb_url;
    @SerializedName("nationality_img_url")
    private String nationality_img_url;

    /**
     * Leaves every field null. Gson can use this constructor before it sets fields from JSON, and
     * setters can fill an object built this way.
     */
    public Player()
    {

    }

    /**
     * The parameters match the Parcel layout order, uid and standing first and nationality_img_url
     * last. Twelve are Strings, so swapped arguments compile silently; keep this order at call
     * sites.
     */
    public Player(Integer uid, Integer standing, String name, String birthdate, String nationality, String length, String weight, String position, String foot, String number, String contract_deadline, String img_url, String img_thumb_url, String nationality_img_url) {
        this.uid = uid;
        this.standing = standing;
        this.name = name;
        this.birthdate = birthdate;
        this.nationality = nationality;
        this.length = length;
        this.weight = weight;
        this.position = position;
        this.foot = foot;
        this.number = number;
        this.contract_deadline = contract_deadline;
        this.img_url = img_url;
        this.img_thumb_url = img_thumb_url;
        this.nationality_img_url = nationality_img_url;
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR. The platform uses
     * it to turn Parcel data back into a Player, and newArray returns an array of the requested
     * length with every slot null.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {

        @Override
        public Player createFromParcel(Parcel source) {
            return new Player(source);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };


    public Player(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getContract_deadline() {
        return contract_deadline;
    }

    public String getFoot() {
        return foot;
    }

    public String getImg_thumb_url() {
        return img_thumb_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationality_img_url() {
        return nationality_img_url;
    }

    public String getNumber() {
        return number;
    }

    public String getPosition() {
        return position;
    }

    public Integer getStanding() {
        return standing;
    }

    public Integer getUid() {
        return uid;
    }

    public String getWeight() {
        return weight;
    }


    /**
     * Reads two ints, then twelve strings, in exactly the order writeToParcel writes them. A
     * change in one method without the same change in the other shifts every later field, for
     * example nationality read into birthdate.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readInt();
        standing = in.readInt();
        name = in.readString();
        birthdate = in.readString();
        nationality = in.readString();
        length = in.readString();
        weight = in.readString();
        position = in.readString();
        foot = in.readString();
        number = in.readString();
        contract_deadline = in.readString();
        img_url = in.readString();
        img_thumb_url = in.readString();
        nationality_img_url = in.readString();
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setContract_deadline(String contract_deadline) {
        this.contract_deadline = contract_deadline;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public void setImg_thumb_url(String img_thumb_url) {
        this.img_thumb_url = img_thumb_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationality_img_url(String nationality_img_url) {
        this.nationality_img_url = nationality_img_url;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStanding(Integer standing) {
        this.standing = standing;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


    /**
     * uid and standing are unboxed for writeInt, so both must be non-null. An object built with
     * the empty constructor needs setUid and setStanding before it is written, or this throws
     * NullPointerException. The string fields may be null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(uid);
        out.writeInt(standing);
        out.writeString(name);
        out.writeString(birthdate);
        out.writeString(nationality);
        out.writeString(length);
        out.writeString(weight);
        out.writeString(position);
        out.writeString(foot);
        out.writeString(number);
        out.writeString(contract_deadline);
        out.writeString(img_url);
        out.writeString(img_thumb_url);
        out.writeString(nationality_img_url);
    }
}
