package app.data;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The service is built once in a static initializer. Any exception here surfaces as
 * ExceptionInInitializerError on first access, and the class stays unusable afterward.
 */
public abstract class ApiClient {
    public static final String BASE_URL = "https://api.example/launcher/";
    // The setting that points the client at another server, such as a test's local one.
    public static final String BASE_URL_PROPERTY = "launcher.api.base_url";
    public static final ApiService apiService;

    static {
        // Retrofit rejects a base URL that does not end in '/', since relative endpoint paths would
        // replace its last segment instead of extending it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        apiService = retrofit.create(ApiService.class);
    }
}
