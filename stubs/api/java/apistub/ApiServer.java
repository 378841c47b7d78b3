// Stand-in for the app's PHP web service (php_web_servicesw/api.php, answers under "HD_WALLPAPER")
// and its images folder, which can't be had: a small HTTP server on 127.0.0.1 that answers every
// method the app sends from the data file api/data.json (stubs/api/data) and keeps favourites,
// ratings, views, downloads and reports while it runs.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {

    private static final String PATH = "/php_web_servicesw/";
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<>();
    private JsonObject data;
    private Map<String, Set<String>> favourites;        // user id -> "gif:101", "wallpaper:4"
    private Map<String, Map<String, Float>> ratings;    // gif id -> device id -> rating
    private List<Map<String, String>> reports;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH + "api.php", this::answerApi);
        server.createContext(PATH + "images/", this::answerImage);
        reset();
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "api.php";
    }

    /** Back to the shipped data: counters, favourites, ratings, reports and the request log. */
    public synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        favourites = new HashMap<>();
        ratings = new HashMap<>();
        reports = new ArrayList<>();
        requests.clear();
    }

    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).apiUrl());
    }

    private void answerApi(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> request = decode(body);
        String imagesUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH + "images/";
        JsonObject reply = new JsonObject();
        synchronized (this) {
            requests.add(request);
            reply.add("HD_WALLPAPER", answer(request, imagesUrl));
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring((PATH + "images/").length());
        byte[] bytes = name.matches("[\\w.-]+") ? image(name) : null;
        if (bytes == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".gif") ? "image/gif" : "image/png", bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] image(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api/images/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Form field "data" = base64 (MIME) of a JSON object; its keys and values as strings. */
    private static Map<String, String> decode(String body) {
        Map<String, String> request = new LinkedHashMap<>();
        for (String field : body.split("&")) {
            if (!field.startsWith("data=")) continue;
            try {
                String base64 = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                String json = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    request.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            } catch (RuntimeException e) {
                request.clear();
            }
        }
        return request;
    }

    private JsonArray answer(Map<String, String> r, String imagesUrl) {
        String salt = r.get("salt");
        if (salt == null || !md5("YOUR_SIGN_KEY" + salt).equals(r.get("sign"))) {
            return status("-1", "Unauthorised access");
        }
        String method = arg(r, "method_name");
        String user = arg(r, "user_id");
        String type = arg(r, "type");
        int page = arg(r, "page").matches("\\d+") ? Integer.parseInt(arg(r, "page")) : 0;
        Comparator<JsonObject> newest = Comparator.comparingInt(o -> -num(o, "id"));
        Comparator<JsonObject> mostViewed = Comparator.comparingInt(o -> -num(o, "total_views"));
        switch (method) {
            case "get_app_details":
                return one(data.getAsJsonObject("app_details").deepCopy());
            case "user_login":
                return login(r);
            case "user_profile":
                return profile(user);
            case "get_home":
                return one(home(arg(r, "id"), type, user));
            case "get_category":
                return categories(type);
            case "get_wallpaper":
                return wallpapers(walls(type, "", w -> w.get("cid").getAsString().equals(arg(r, "cat_id")), newest), page, user);
            case "search_wallpaper":
                return wallpapers(walls(type, "", w -> matches(w, "wall_tags", categoryName(w), arg(r, "search_text")), newest), page, user);
            case "get_latest":
                return wallpapers(walls(type, arg(r, "id"), w -> true, newest), page, user);
            case "get_wallpaper_most_viewed":
                return wallpapers(walls(type, arg(r, "id"), w -> true, mostViewed), page, user);
            case "get_wallpaper_most_rated":
                return wallpapers(walls(type, arg(r, "id"), w -> true, Comparator.comparingDouble(w -> -dec(w, "rate_avg"))), page, user);
            case "get_latest_gif":
                return gifs(gifs(g -> true, newest), page, user, imagesUrl);
            case "get_gif_wallpaper_most_viewed":
                return gifs(gifs(g -> true, mostViewed), page, user, imagesUrl);
            case "get_gif_wallpaper_most_rated":
                return gifs(gifs(g -> true, Comparator.comparingDouble(g -> -rateAvg(g))), page, user, imagesUrl);
            case "search_gif":
                return gifs(gifs(g -> matches(g, "gif_tags", g.get("category_name").getAsString(), arg(r, "search_text")), newest), page, user, imagesUrl);
            case "get_favorite_post":
                return favouritePosts(user, arg(r, "post_type"), page, imagesUrl);
            case "favorite_post":
                return toggleFavourite(user, arg(r, "post_type"), arg(r, "id"));
            case "get_single_gif":
                return gifDetails(arg(r, "post_id"), "total_views");
            case "download_gif":
                return gifDetails(arg(r, "post_id"), "total_download");
            case "gif_rate":
                return rate(arg(r, "id"), arg(r, "post_id"), arg(r, "rate"));
            case "get_gif_rate":
                return deviceRating(arg(r, "id"), arg(r, "post_id"));
            case "user_report":
                return report(r);
            default:
                return status("0", "Unknown method: " + method);
        }
    }

    private JsonArray login(Map<String, String> r) {
        boolean normal = arg(r, "type").equals("normal");
        for (JsonObject u : list("users")) {
            boolean ok = normal
                    ? u.get("email").getAsString().equalsIgnoreCase(arg(r, "email")) && u.get("password").getAsString().equals(arg(r, "password"))
                    : !arg(r, "id").isEmpty() && u.get("auth_id").getAsString().equals(arg(r, "id"));
            if (ok) {
                JsonObject o = statusObject("1", "Login successful");
                copy(u, o, "user_id", "name", "email", "auth_id");
                return one(o);
            }
        }
        return status("0", normal ? "Email or password is incorrect" : "No account for this sign-in");
    }

    private JsonArray profile(String userId) {
        JsonObject u = find("users", "user_id", userId);
        JsonObject o = statusObject(u == null ? "0" : "1", u == null ? "User not found" : "");
        for (String key : new String[]{"user_id", "name", "email", "phone"}) {
            o.addProperty(key, u == null ? "" : u.get(key).getAsString());
        }
        return one(o);
    }

    private JsonObject home(String recentIds, String type, String user) {
        JsonObject o = new JsonObject();
        List<String> recent = Arrays.asList(recentIds.split(","));
        o.add("featured_wallpaper", wallpapers(walls(type, "", w -> w.get("featured").getAsBoolean(), Comparator.comparingInt(w -> -num(w, "id"))), 0, user));
        o.add("latest_wallpaper", wallpapers(walls(type, "", w -> true, Comparator.comparingInt(w -> -num(w, "id"))), 1, user));
        o.add("popular_wallpaper", wallpapers(walls(type, "", w -> true, Comparator.comparingInt(w -> -num(w, "total_views"))), 1, user));
        o.add("recent_wallpaper", wallpapers(walls(type, "", w -> recent.contains(w.get("id").getAsString()),
                Comparator.comparingInt(w -> recent.indexOf(w.get("id").getAsString()))), 0, user));
        o.add("category", categories(type));
        o.add("wallpaper_colors", data.getAsJsonArray("colors").deepCopy());
        return o;
    }

    private JsonArray categories(String type) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("categories")) {
            JsonObject o = c.deepCopy();
            o.addProperty("category_total_wall", String.valueOf(walls(type, "", w -> w.get("cid").equals(c.get("cid")), null).size()));
            out.add(o);
        }
        return out;
    }

    /** Wallpapers of the wall type ("" = all) with one of the colour ids ("" = any) that pass the filter, sorted. */
    private List<JsonObject> walls(String type, String colorIds, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<String> colors = Arrays.asList(colorIds.split(","));
        List<JsonObject> out = list("wallpapers").stream()
                .filter(w -> type.isEmpty() || w.get("wallpaper_type").getAsString().equals(type))
                .filter(w -> colorIds.isEmpty() || Arrays.stream(w.get("wall_colors").getAsString().split(",")).anyMatch(colors::contains))
                .filter(filter).collect(Collectors.toList());
        if (order != null) out.sort(order);
        return out;
    }

    private JsonArray wallpapers(List<JsonObject> matches, int page, String user) {
        JsonArray out = new JsonArray();
        for (JsonObject w : page(matches, page)) {
            JsonObject o = new JsonObject();
            o.addProperty("num", String.valueOf(matches.size()));
            copy(w, o, "id", "cid");
            o.addProperty("category_name", categoryName(w));
            copy(w, o, "wallpaper_image", "wallpaper_image_thumb", "total_views", "total_rate", "rate_avg", "wall_tags", "wallpaper_type", "wall_colors");
            o.addProperty("is_favorite", isFavourite(user, "wallpaper", w));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> gifs(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> out = list("gifs").stream().filter(filter).collect(Collectors.toList());
        out.sort(order);
        return out;
    }

    private JsonArray gifs(List<JsonObject> matches, int page, String user, String imagesUrl) {
        JsonArray out = new JsonArray();
        for (JsonObject g : page(matches, page)) {
            JsonObject o = new JsonObject();
            o.addProperty("num", String.valueOf(matches.size()));
            copy(g, o, "id");
            o.addProperty("gif_image", imagesUrl + g.get("gif_image").getAsString());
            copy(g, o, "category_name", "gif_tags", "total_views", "total_download");
            o.addProperty("rate_avg", format(rateAvg(g)));
            o.addProperty("is_favorite", isFavourite(user, "gif", g));
            out.add(o);
        }
        return out;
    }

    private JsonArray favouritePosts(String user, String postType, int page, String imagesUrl) {
        List<JsonObject> posts = new ArrayList<>();
        for (String key : favourites.getOrDefault(user, Collections.emptySet())) {
            if (key.startsWith(postType + ":")) {
                posts.add(find(postType.equals("gif") ? "gifs" : "wallpapers", "id", key.substring(postType.length() + 1)));
            }
        }
        return postType.equals("gif") ? gifs(posts, page, user, imagesUrl) : wallpapers(posts, page, user);
    }

    private JsonArray toggleFavourite(String user, String postType, String id) {
        if (find("users", "user_id", user) == null) {
            return status("0", "Please log in to add favourites");
        }
        if (find(postType.equals("gif") ? "gifs" : "wallpapers", "id", id) == null) {
            return status("0", "Post not found");
        }
        Set<String> set = favourites.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (set.remove(postType + ":" + id)) {
            return status("0", "Removed from favourites");
        }
        set.add(postType + ":" + id);
        return status("1", "Added to favourites");
    }

    /** Counts a view or a download of the GIF; answers its counts, resolution and size (from the image file). */
    private JsonArray gifDetails(String id, String counter) {
        JsonObject g = find("gifs", "id", id);
        if (g == null) {
            return status("0", "Post not found");
        }
        g.addProperty(counter, String.valueOf(num(g, counter) + 1));
        byte[] bytes;
        try {
            bytes = image(g.get("gif_image").getAsString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject o = new JsonObject();
        copy(g, o, "id", "total_views", "total_download");
        // GIF header: width and height as little-endian shorts at bytes 6-9
        o.addProperty("resolution", ((bytes[6] & 0xff) | (bytes[7] & 0xff) << 8) + "X" + ((bytes[8] & 0xff) | (bytes[9] & 0xff) << 8));
        o.addProperty("size", bytes.length < 1024 ? bytes.length + " B" : String.format(Locale.US, "%.1f KB", bytes.length / 1024.0));
        return one(o);
    }

    private JsonArray rate(String device, String id, String rate) {
        JsonObject g = find("gifs", "id", id);
        if (g == null || !rate.matches("\\d+(\\.\\d+)?")) {
            return rating("false", "Rating not saved", "0");
        }
        Map<String, Float> byDevice = ratings.computeIfAbsent(id, k -> new LinkedHashMap<>());
        if (byDevice.containsKey(device)) {
            return rating("true", "You have already rated this GIF", format(rateAvg(g)));
        }
        byDevice.put(device, Float.parseFloat(rate));
        return rating("true", "Thank you for rating", format(rateAvg(g)));
    }

    private JsonArray deviceRating(String device, String id) {
        Float rate = ratings.getOrDefault(id, Collections.emptyMap()).get(device);
        return rating("true", rate == null ? "Not rated yet" : "Rated", rate == null ? "0" : format(rate));
    }

    private JsonArray report(Map<String, String> r) {
        if (arg(r, "text").trim().isEmpty()) {
            return status("0", "Please write what is wrong");
        }
        reports.add(r);
        return status("1", "Report sent, thank you");
    }

    /** The shipped average over the shipped count of ratings, plus the ratings given since. */
    private double rateAvg(JsonObject gif) {
        Map<String, Float> given = ratings.getOrDefault(gif.get("id").getAsString(), Collections.emptyMap());
        double sum = dec(gif, "rate_avg") * num(gif, "total_rate");
        for (float f : given.values()) sum += f;
        int count = num(gif, "total_rate") + given.size();
        return count == 0 ? 0 : sum / count;
    }

    private boolean isFavourite(String user, String postType, JsonObject item) {
        return favourites.getOrDefault(user, Collections.emptySet()).contains(postType + ":" + item.get("id").getAsString());
    }

    private String categoryName(JsonObject wallpaper) {
        return find("categories", "cid", wallpaper.get("cid").getAsString()).get("category_name").getAsString();
    }

    private static boolean matches(JsonObject item, String tagsKey, String categoryName, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        return item.get(tagsKey).getAsString().toLowerCase(Locale.ROOT).contains(t) || categoryName.toLowerCase(Locale.ROOT).contains(t);
    }

    /** Page N (1-based) of 10; page 0 = not paged. */
    private static <T> List<T> page(List<T> items, int page) {
        if (page <= 0) return items;
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        return items.subList(from, Math.min(from + PAGE_SIZE, items.size()));
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        return list(name).stream().filter(o -> o.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) to.add(key, from.get(key));
    }

    private static String arg(Map<String, String> r, String key) {
        return r.getOrDefault(key, "");
    }

    private static int num(JsonObject o, String key) {
        return Integer.parseInt(o.get(key).getAsString());
    }

    private static double dec(JsonObject o, String key) {
        return Double.parseDouble(o.get(key).getAsString());
    }

    private static String format(double rate) {
        return String.format(Locale.US, "%.1f", rate);
    }

    private static JsonObject statusObject(String success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("MSG", message);
        return o;
    }

    private static JsonArray status(String success, String message) {
        return one(statusObject(success, message));
    }

    private static JsonArray rating(String success, String message, String rate) {
        JsonObject o = statusObject(success, message);
        o.addProperty("rate", rate);
        return one(o);
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
