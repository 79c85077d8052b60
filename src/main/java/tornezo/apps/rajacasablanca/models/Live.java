/*
 * Holds the state of one match in progress: the two teams and their scores, a match state, the
 * competition, one event string per team and both logo URLs. Gson maps JSON keys onto the fields
 * through @SerializedName, or the eleven-argument constructor sets every field at once. Plain
 * getters and setters read or replace each field. writeToParcel and readFromParcel carry the same
 * eleven fields through a Parcel in one fixed order, and CREATOR builds new instances from a
 * Parcel via the Parcel constructor.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Live implements Serializable {
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("team1_name")
    private String team1_name;
    @SerializedName("team2_name")
    private String team2_name;
    @SerializedName("team1_score")
    private String team1_score;
    @SerializedName("team2_score")
    private String team2_score;
    @SerializedName("match_state")
    private String match_state;
    @SerializedName("match_competition")
    private String match_competition;
    /**
     * Each team's events are held as one string. Nothing here splits or parses them, so any
     * structure inside the text is handled only by code that reads it.
     */
    @SerializedName("team1_events")
    private String team1_events;
    @SerializedName("team2_events")
    private String team2_events;
    @SerializedName("team1_logo_url")
    private String team1_logo_url;
    @SerializedName("team2_logo_url")
    private String team2_logo_url;

    /**
     * Creates an object from a Parcel through the Parcel constructor; newArray returns an array of
     * the requested length with every slot null.
     */
    public static final Parcelable.Creator<Live> CREATOR = new Parcelable.Creator<Live>() {

        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };

    /**
     * All fields come from readFromParcel, so the Parcel must contain a record laid out by
     * writeToParcel, starting at its current read position.
     */
    public Live(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The parameters follow the same order that writeToParcel uses, from uid first to
     * team2_logo_url last. Ten of them are Strings, so two swapped arguments at a call site still
     * compile; callers must keep this order.
     */
    public Live(Integer uid, String team1_name, String team2_name, String team1_score, String team2_score,  String match_state, String match_competition, String team1_events, String team2_events, String team1_logo_url, String team2_logo_url) {
        this.uid = uid;
        this.team1_name = team1_name;
        this.team2_name = team2_name;
        this.team1_score = team1_score;
        this.team2_score = team2_score;
        this.match_state = match_state;
        this.match_competition = match_competition;
        this.team1_events = team1_events;
        this.team2_events = team2_events;
        this.team1_logo_url = team1_logo_url;
        this.team2_logo_url = team2_logo_url;
    }

    public int describeContents() {
        return 0;
    }

    public String getMatch_competition() {
        return match_competition;
    }

    public String getMatch_state() {
        return match_state;
    }

    public String getTeam1_events() {
        return team1_events;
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

    public String getTeam2_events() {
        return team2_events;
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
     * Reads one int and then ten strings, mirroring writeToParcel field for field. If a field is
     * added or moved in only one of the two methods, every later value lands in the wrong field,
     * for example match_state read into match_competition.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readInt();
        team1_name = in.readString();
        team2_name = in.readString();
        team1_score = in.readString();
        team2_score = in.readString();
        match_state = in.readString();
        match_competition = in.readString();
        team1_events = in.readString();
        team2_events = in.readString();
        team1_logo_url = in.readString();
        team2_logo_url = in.readString();
    }

    public void setMatch_competition(String match_competition) {
        this.match_competition = match_competition;
    }

    public void setMatch_state(String match_state) {
        this.match_state = match_state;
    }

    public void setTeam1_events(String team1_events) {
        this.team1_events = team1_events;
    }

    public void setTeam1_logo_url(String team1_logo_url) {
        this.team1_logo_url = team1_logo_url;
    }

    public void setTeam1_name(String team1_name) {
        this.team1_name = team1_name;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public void setTeam2_events(String team2_events) {
        this.team2_events = team2_events;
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

    public void setUid(Integer uid) {
        this.uid = uid;
    }


    /**
     * writeInt unboxes uid, so uid must be non-null here or the call throws NullPointerException;
     * the ten string fields may be null.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(uid);
        out.writeString(team1_name);
        out.writeString(team2_name);
        out.writeString(team1_score);
        out.writeString(team2_score);
        out.writeString(match_state);
        out.writeString(match_competition);
        out.writeString(team1_events);
        out.writeString(team2_events);
        out.writeString(team1_logo_url);
        out.writeString(team2_logo_url);
    }
}
