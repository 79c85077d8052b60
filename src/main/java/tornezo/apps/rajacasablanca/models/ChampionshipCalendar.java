/*
 * Holds one match of a championship round: its id, round number, the two team names and scores,
 * the match date and both team logo URLs. Gson fills the fields from JSON keys of the same names
 * through @SerializedName, or a caller sets all nine at once with the full constructor. Getters
 * and setters then read or replace single fields. writeToParcel and readFromParcel carry the same
 * nine fields through a Parcel in one fixed order, and CREATOR rebuilds instances from a Parcel
 * through the Parcel constructor.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChampionshipCalendar implements Serializable {
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("round")
    private Integer round;
    @SerializedName("team1_name")
    private String team1_name;
    @SerializedName("team2_name")
    private String team2_name;
    /**
     * Scores are plain strings, and nothing here parses or checks them, so an empty, null or
     * non-numeric score passes through unchanged.
     */
    @SerializedName("team1_score")
    private String team1_score;
    @SerializedName("team2_score")
    private String team2_score;
    @SerializedName("match_date")
    private String match_date;
    @SerializedName("team1_logo_url")
    private String team1_logo_url;
    @SerializedName("team2_logo_url")
    private String team2_logo_url;

    /**
     * Builds an object from a Parcel by handing it to the Parcel constructor; newArray only
     * allocates an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<ChampionshipCalendar> CREATOR = new Parcelable.Creator<ChampionshipCalendar>() {

        @Override
        public ChampionshipCalendar createFromParcel(Parcel source) {
            return new ChampionshipCalendar(source);
        }

        @Override
        public ChampionshipCalendar[] newArray(int size) {
            return new ChampionshipCalendar[size];
        }
    };

    /**
     * Fills every field through readFromParcel, so the Parcel must hold data that writeToParcel
     * wrote, starting at its current read position.
     */
    public ChampionshipCalendar(Parcel in) {
        readFromParcel(in);
    }

    public ChampionshipCalendar(Integer uid, Integer round, String team1_name, String team2_name, String team1_score, String team2_score, String match_date,  String team1_logo_url, String team2_logo_url) {
        this.uid = uid;
        this.round = round;
        this.team1_name = team1_name;
        this.team2_name = team2_name;
        this.team1_score = team1_score;
        this.team2_score = team2_score;
        this.match_date = match_date;
        this.team1_logo_url = team1_logo_url;
        this.team2_logo_url = team2_logo_url;
    }

    public int describeContents() {
        return 0;
    }

    public String getMatch_date() {
        return match_date;
    }

    public Integer getRound() {
        return round;
    }

    public String getTeam1_logo_url() {
        return team1_logo_url;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    public String getTeam2_logo_url() {
        return team2_logo_url;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public Integer getUid() {
        return uid;
    }

    /**
     * Reads two ints, then seven strings, in exactly the order writeToParcel writes them. Changing
     * the order in one method and not the other shifts every later field, for example reading
     * team2_name into team1_name. A string written as null comes back as null.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readInt();
        round = in.readInt();
        team1_name = in.readString();
        team2_name = in.readString();
        team1_score = in.readString();
        team2_score = in.readString();
        match_date = in.readString();
        team1_logo_url = in.readString();
        team2_logo_url = in.readString();
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public void setTeam1_logo_url(String team1_logo_url) {
        this.team1_logo_url = team1_logo_url;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public void setTeam2_logo_url(String team2_logo_url) {
        this.team2_logo_url = team2_logo_url;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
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
     * uid and round are unboxed for writeInt, so both must be non-null or the call throws
     * NullPointerException; the seven string fields may be null.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(uid);
        out.writeInt(round);
        out.writeString(team1_name);
        out.writeString(team2_name);
        out.writeString(team1_score);
        out.writeString(team2_score);
        out.writeString(match_date);
        out.writeString(team1_logo_url);
        out.writeString(team2_logo_url);
    }
}
