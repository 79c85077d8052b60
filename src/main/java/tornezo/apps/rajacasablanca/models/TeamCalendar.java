/*
 * Holds one fixture or result from a team's schedule: id, a match number, the two teams and
 * scores, date, competition, stage and both logo URLs. Gson maps JSON keys onto the fields through
 * @SerializedName, or the eleven-argument constructor sets them all. Getters and setters read or
 * replace individual fields. writeToParcel and readFromParcel carry the same eleven fields through
 * a Parcel in one fixed order, and CREATOR rebuilds objects through the Parcel constructor.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamCalendar implements Serializable {
    @SerializedName("uid")
    private Integer uid;
    /**
     * An Integer, unlike the string fields, so it can be null after Gson reads JSON without this
     * key. It must be set before writeToParcel, which needs a real int.
     */
    @SerializedName("match_number")
    private Integer match_number;
    @SerializedName("team1_name")
    private String team1_name;
    @SerializedName("team2_name")
    private String team2_name;
    @SerializedName("team1_score")
    private String team1_score;
    @SerializedName("team2_score")
    private String team2_score;
    @SerializedName("match_date")
    private String match_date;
    @SerializedName("match_competition")
    private String match_competition;
    @SerializedName("match_stage")
    private String match_stage;
    @SerializedName("team1_logo_url")
    private String team1_logo_url;
    @SerializedName("team2_logo_url")
    private String team2_logo_url;

    /**
     * Passes the Parcel to the Parcel constructor; newArray only allocates an array of the given
     * size with every slot null.
     */
    public static final Parcelable.Creator<TeamCalendar> CREATOR = new Parcelable.Creator<TeamCalendar>() {

        @Override
        public TeamCalendar createFromParcel(Parcel source) {
            return new TeamCalendar(source);
        }

        @Override
        public TeamCalendar[] newArray(int size) {
            return new TeamCalendar[size];
        }
    };

    /**
     * All eleven fields come from readFromParcel, so the Parcel must sit at a record laid out by
     * writeToParcel.
     */
    public TeamCalendar(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The parameter order follows the Parcel layout, uid and match_number first and team2_logo_url
     * last. Nine Strings in a row mean swapped arguments compile without warning, so callers must
     * keep this order.
     */
    public TeamCalendar(Integer uid, Integer match_number, String team1_name, String team2_name, String team1_score, String team2_score, String match_date, String match_competition, String match_stage, String team1_logo_url, String team2_logo_url ) {
        this.uid = uid;
        this.match_number = match_number;
        this.team1_name = team1_name;
        this.team2_name = team2_name;
        this.team1_score = team1_score;
        this.team2_score = team2_score;
        this.match_date = match_date;
        this.match_competition = match_competition;
        this.match_stage = match_stage;
        this.team1_logo_url = team1_logo_url;
        this.team2_logo_url = team2_logo_url;
    }

    public int describeContents() {
        return 0;
    }

    public String getMatch_competition() {
        return match_competition;
    }

    public String getMatch_date() {
        return match_date;
    }

    public Integer getMatch_number() {
        return match_number;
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
     * Reads two ints and then nine strings, in the order writeToParcel uses. If either method is
     * reordered alone, later values land in the wrong fields, for example match_competition read
     * into match_date.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readInt();
        match_number = in.readInt();
        team1_name = in.readString();
        team2_name = in.readString();
        team1_score = in.readString();
        team2_score = in.readString();
        match_date = in.readString();
        match_competition = in.readString();
        match_stage = in.readString();
        team1_logo_url = in.readString();
        team2_logo_url = in.readString();
    }

    public void setMatch_competition(String match_competition) {
        this.match_competition = match_competition;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public void setMatch_number(Integer match_number) {
        this.match_number = match_number;
    }

    public void setMatch_stage(String match_stage) {
        this.match_stage = match_stage;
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
     * writeInt unboxes uid and match_number, so both must be non-null or this throws
     * NullPointerException; the nine string fields may be null.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(uid);
        out.writeInt(match_number);
        out.writeString(team1_name);
        out.writeString(team2_name);
        out.writeString(team1_score);
        out.writeString(team2_score);
        out.writeString(match_date);
        out.writeString(match_competition);
        out.writeString(match_stage);
        out.writeString(team1_logo_url);
        out.writeString(team2_logo_url);
    }
}
