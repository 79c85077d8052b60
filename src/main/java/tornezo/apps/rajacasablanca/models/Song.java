/*
 * Gson-read song with title, url and duration, Serializable so it can travel in intent extras;
 * duration is an Integer and stays null when the JSON omits it.
 */
package tornezo.apps.rajacasablanca.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Song implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    /**
     * Length of the song in seconds.
     */
    public Integer getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
