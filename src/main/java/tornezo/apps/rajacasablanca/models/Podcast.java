/*
 * Gson-read podcast entry, Serializable so the list screens can receive lists of it as intent
 * extras.
 */
package tornezo.apps.rajacasablanca.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Podcast implements Serializable {
    @SerializedName("title")
    private String title;
    /**
     * Integer rather than int, so a missing number stays null; unboxing it into an int would then
     * throw.
     */
    @SerializedName("number")
    private Integer number;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;

    public String getTitle() {
        return title;
    }

    public Integer getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
