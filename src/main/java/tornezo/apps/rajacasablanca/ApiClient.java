package tornezo.apps.rajacasablanca;

public class ApiClient {
    /**
     * Built lazily on first use and then shared by every caller.
     */
    private static c.m retrofit = null;

    public static c.m getRetrofit() {
        if(retrofit == null)
        {
            // Base URL plus one converter factory; the built instance is cached in retrofit.
            retrofit = new c.m.a_2()
                    .a("http://backend.example/")
                    .a(c.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }
}
