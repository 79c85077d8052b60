package tornezo.apps.rajacasablanca;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Built lazily on first use and then shared by every caller.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if(retrofit == null)
        {
            // Base URL (the backend.url setting, else the default) plus one converter factory;
            // the built instance is cached in retrofit.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url", "http://backend.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
