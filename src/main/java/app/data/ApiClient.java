package app.data;

import com.google.gson.Gson;

import converter.JsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.e0_2;
import retrofit2.g;
import retrofit2.i_2;
import retrofit2.n_2;
import retrofit2.r0_2;
import retrofit2.r_2;
import retrofit2.x0_2;
import retrofit2.y0_2;

/**
 * The service is built once in a static initializer. Any exception here surfaces as
 * ExceptionInInitializerError on first access, and the class stays unusable afterward.
 */
public abstract class ApiClient {
    public static final ApiService apiService;

    static {
        Object create;
        r0_2 platform = r0_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        HttpUrl baseUrl = HttpUrl.get("https://api.example/launcher/");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        // A base URL that ends in '/' has an empty last path segment. Without the slash, relative
        // endpoint paths would replace its last segment instead of extending it.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        converterFactories.add(new JsonConverterFactory(gson));
        OkHttpClient client = new OkHttpClient();
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        r_2 defaultAdapterFactory = new r_2(callbackExecutor);
        // 1 when the platform flag is set, otherwise 0. It adds one call adapter and one
        // converter, so the converter list holds 1 built-in + 1 JSON + 1 extra = 3 entries, or 2.
        int extraFactories = platform.a ? 1 : 0;
        adapterFactories.addAll(extraFactories != 0
                ? Arrays.asList(new i_2[]{n_2.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // Order is kept: built-in converters first, then the JSON factory, then the optional
        // extra.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + extraFactories);
        g builtInConverters = new g();
        builtInConverters.a_4 = true;
        converters.add(builtInConverters);
        converters.addAll(converterFactories);
        converters.addAll(extraFactories != 0 ? Collections.singletonList(e0_2.a) : Collections.emptyList());
        // Both factory lists are wrapped unmodifiable, so they cannot change after construction.
        y0_2 retrofit = new y0_2(client, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories), callbackExecutor);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The service interface and all interfaces it extends must not declare type parameters
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class type = (Class) deque.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(type.getName());
                if (type != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, type.getInterfaces());
        }
        // Eagerly loads every non-default, non-static service method
        if (retrofit.g) {
            r0_2 current = r0_2.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Default methods are skipped only when the platform flag is set. Static methods
                // are always skipped.
                if ((!current.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        create = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new x0_2(retrofit));
        apiService = (ApiService) create;
    }
}
