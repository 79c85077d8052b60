/*
 * Holds one row of a league table: a team's id, name, rank, match counts, points and logo URL.
 * Gson fills it from the JSON keys named in the SerializedName annotations, or callers use the
 * all-fields constructor. It also carries Parcel code: CREATOR builds an instance through the
 * Parcel constructor, which hands off to readFromParcel. writeToParcel must write the nine values
 * in the same order that readFromParcel reads them back. Rank and points are Integer, while the
 * four match counts stay strings.
 */
package tornezo.apps.rajacasablanca.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamStanding implements Serializable {

    @SerializedName("uid")
    private Integer uid;

    @SerializedName("team_name")
    private String team_name;

    @SerializedName("team_standing")
    private Integer team_standing;

    /**
     * Match counts are kept as the JSON strings rather than numbers, so arithmetic on them needs
     * parsing first.
     */
    @SerializedName("matchs_played")
    private String matchs_played;

    @SerializedName("matchs_defeated")
    private String matchs_defeated;

    @SerializedName("matchs_won")
    private String matchs_won;

    @SerializedName("matchs_drawed")
    private String matchs_drawed;

    @SerializedName("points")
    private Integer points;

    @SerializedName("team_logo_url")
    private String team_logo_url;



    /**
     * Rebuilds instances by passing the Parcel to the Parcel constructor; newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<TeamStanding> CREATOR = new Parcelable.Creator<TeamStanding>() {
        @Override
        public TeamStanding createFromParcel(Parcel source) {
            return new TeamStanding(source);
        }

        @Override
        public TeamStanding[] newArray(int size) {
            return new TeamStanding[size];
        }
    };


    public TeamStanding(Parcel in){
        readFromParcel(in);
    }

    /**
     * Assigns every field as given, with no checks, so nulls are accepted here even for the
     * Integer fields.
     */
    public TeamStanding(Integer uid , String team_name, Integer team_standing, String matchs_played, String matchs_defeated, String matchs_won, String matchs_drawed, Integer points, String team_logo_url){
        this.uid = uid;
        this.team_name = team_name;
        this.team_standing = team_standing;
        this.matchs_played = matchs_played;
        this.matchs_defeated = matchs_defeated;
        this.matchs_won = matchs_won;
        this.matchs_drawed = matchs_drawed;
        this.points = points;
        this.team_logo_url = team_logo_url;
    }

    public int describeContents() {
        return 0;
    }

    public String getMatchs_defeated() {
        return matchs_defeated;
    }

    public String getMatchs_drawed() {
        return matchs_drawed;
    }

    public String getMatchs_played() {
        return matchs_played;
    }

    public String getMatchs_won() {
        return matchs_won;
    }

    public Integer getPoints() {
        return points;
    }

    public String getTeam_logo_url() {
        return team_logo_url;
    }

    public String getTeam_name() {
        return team_name;
    }

    public Integer getTeam_standing() {
        return team_standing;
    }

    public Integer getUid() {
        return uid;
    }

    /**
     * Reads uid, name, standing, the four match strings, points and logo URL in that fixed order,
     * mirroring writeToParcel; any change to one order must be made to the other. readInt returns
     * a primitive, so the Integer fields always come back non-null.
     */
    public void readFromParcel(Parcel in){
        this.uid = in.readInt();
        this.team_name = in.readString();
        this.team_standing = in.readInt();
        this.matchs_played = in.readString();
        this.matchs_defeated = in.readString();
        this.matchs_won = in.readString();
        this.matchs_drawed = in.readString();
        this.points = in.readInt();
        this.team_logo_url = in.readString();
    }

    public void setMatchs_defeated(String matchs_defeated) {
        this.matchs_defeated = matchs_defeated;
    }

    public void setMatchs_drawed(String matchs_drawed) {
        this.matchs_drawed = matchs_drawed;
    }

    public void setMatchs_played(String matchs_played) {
        this.matchs_played = matchs_played;
    }

    public void setMatchs_won(String matchs_won) {
        this.matchs_won = matchs_won;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setTeam_logo_url(String team_logo_url) {
        this.team_logo_url = team_logo_url;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setTeam_standing(Integer team_standing) {
        this.team_standing = team_standing;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * writeInt unboxes uid, team_standing and points, so a null in any of them throws
     * NullPointerException. The string fields may be null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.team_name);
        dest.writeInt(this.team_standing);
        dest.writeString(this.matchs_played);
        dest.writeString(this.matchs_defeated);
        dest.writeString(this.matchs_won);
        dest.writeString(this.matchs_drawed);
        dest.writeInt(this.points);
        dest.writeString(this.team_logo_url);
    }
}
