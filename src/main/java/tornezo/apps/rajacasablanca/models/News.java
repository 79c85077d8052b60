/*
 * Holds one news item as Gson reads it: each field takes the JSON key named in its annotation and
 * stays null when that key is missing; Serializable lets lists of it travel in intent extras.
 */
package tornezo.apps.rajacasablanca.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class News implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;
    @SerializedName("img_url")
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getImg_url() {
        return img_url;
    }
}
