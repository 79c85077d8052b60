/*
 * Describes an upcoming match: the two teams, its date, a current_date string, the competition,
 * the stage and both logo URLs. Gson fills the fields from the JSON keys named in @SerializedName,
 * or the nine-argument constructor sets them directly. Getters and setters read or replace one
 * field each. writeToParcel and readFromParcel move the same nine fields through a Parcel in a
 * fixed order, and CREATOR rebuilds objects through the Parcel constructor.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NextGame implements Serializable {
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("team1_name")
    private String team1_name;
    @SerializedName("team2_name")
    private String team2_name;
    @SerializedName("match_date")
    private String match_date;
    /**
     * Kept alongside match_date as a plain string; neither date is parsed or compared here, so no
     * countdown or ordering is computed in this class.
     */
    @SerializedName("current_date")
    private String current_date;
    @SerializedName("match_competition")
    private String match_competition;
    @SerializedName("match_stage")
    private String match_stage;
    @SerializedName("team1_logo_url")
    private String team1_logo_url;
    @SerializedName("team2_logo_url")
    private String team2_logo_url;

    /**
     * Delegates to the Parcel constructor; newArray just allocates an array of the given size with
     * every slot null.
     */
    public static final Parcelable.Creator<NextGame> CREATOR = new Parcelable.Creator<NextGame>() {

        @Override
        public NextGame createFromParcel(Parcel source) {
            return new NextGame(source);
        }

        @Override
        public NextGame[] newArray(int size) {
            return new NextGame[size];
        }
    };

    /**
     * Every field is set by readFromParcel, so the Parcel must be positioned at a record written
     * by writeToParcel.
     */
    public NextGame(Parcel in) {
        readFromParcel(in);
    }
    public NextGame(Integer uid, String team1_name, String team2_name, String match_date, String current_date, String match_competition, String match_stage, String team1_logo_url, String team2_logo_url ) {
        this.uid = uid;
        this.team1_name = team1_name;
        this.team2_name = team2_name;
        this.match_date = match_date;
        this.current_date = current_date;
        this.match_competition = match_competition;
        this.match_stage = match_stage;
        this.team1_logo_url = team1_logo_url;
        this.team2_logo_url = team2_logo_url;
    }

    public int describeContents() {
        return 0;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public String getMatch_competition() {
        return match_competition;
    }

    public String getMatch_date() {
        return match_date;
    }

    public String getMatch_stage() {
        return match_stage;
    }

    public String getTeam1_logo_url() {
        return team1_logo_url;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public String getTeam2_logo_url() {
        return team2_logo_url;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public Integer getUid() {
        return uid;
    }

    /**
     * Reads one int followed by eight strings in the same order writeToParcel writes them. If the
     * two methods disagree, values shift between fields, for example current_date read into
     * match_date.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readInt();
        team1_name = in.readString();
        team2_name = in.readString();
        match_date = in.readString();
        current_date = in.readString();
        match_competition = in.readString();
        match_stage = in.readString();
        team1_logo_url = in.readString();
        team2_logo_url = in.readString();
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public void setMatch_competition(String match_competition) {
        this.match_competition = match_competition;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public void setMatch_stage(String match_stage) {
        this.match_stage = match_stage;
    }

    public void setTeam1_logo_url(String team1_logo_url) {
        this.team1_logo_url = team1_logo_url;
    }

    public void setTeam2_logo_url(String team2_logo_url) {
        this.team2_logo_url = team2_logo_url;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }

    /**
     * Assigns team1_name, and it is the only setter here that changes that field.
     */
    public void setTeam_standing(String team1_name) {
        this.team1_name = team1_name;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }


    /**
     * writeInt unboxes uid, so uid must be non-null before this call or it throws
     * NullPointerException; the string fields may be null.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(uid);
        out.writeString(team1_name);
        out.writeString(team2_name);
        out.writeString(match_date);
        out.writeString(current_date);
        out.writeString(match_competition);
        out.writeString(match_stage);
        out.writeString(team1_logo_url);
        out.writeString(team2_logo_url);
    }
}
