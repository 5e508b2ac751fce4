/*
 * Stand-in for the app's REST API server, which can't be had here. Plain Java on the JDK's own
 * HTTP server; its data is read from data.json beside this file (or the file named as the second
 * argument). Start it with the port as the first argument.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers the app's REST routes from one JSON document that it reads once at start and keeps in
 * memory. The usage-conditions, privacy and logout calls change that document in place and never
 * write it back to the file. Because handle is synchronized, it serves one request at a time. The
 * handlers work the same way: authorize checks both tokens against the data and turns the user
 * token into a uuid, and user and trophy look up records and give 404 for unknown uuids. An
 * ApiError thrown by a handler becomes the HTTP status and the status_code and code fields, and
 * any other runtime exception becomes 400.
 */
public class ApiServer {

    public static final String DEFAULT_DATA = "stubs/stubserver/data.json";

    private static final Pattern TROPHY_LIST = Pattern.compile("/trophies/v3/user/([^/]+)");
    private static final Pattern TROPHY_DETAIL = Pattern.compile("/trophies/v3/([^/]+)/user/([^/]+)");
    private static final Pattern TROPHY_FOLLOWING = Pattern.compile("/trophies/v3/([^/]+)/user/([^/]+)/following");

    private static final Pattern PROFILE = Pattern.compile("/profile/v3/([^/]+)");
    private static final List<String> STATS = Arrays.asList("distance", "drop", "time", "days");
    private static final Pattern STATIC_IMAGE = Pattern.compile("/static/images/([^/]+)\\.png");

    private final JsonObject data;
    private final HttpServer server;

    /** Thrown by a handler to answer with an error status. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public ApiServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer apiServer = new ApiServer(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        apiServer.start();
        System.out.println("API stand-in listening on " + apiServer.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Matcher image = STATIC_IMAGE.matcher(exchange.getRequestURI().getPath());
        // A static image here is a 64-by-64 square of one colour, drawn from the colour string
        // that the data's images object holds under the name in the path. Names that are not in
        // that object fall through to the JSON routing below, which answers 404.
        if (image.matches() && data.getAsJsonObject("images").has(image.group(1))) {
            send(exchange, 200, "image/png", png(data.getAsJsonObject("images").get(image.group(1)).getAsString()));
            return;
        }
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            body.add("object", route(exchange, path, query));
            body.addProperty("description", "OK");
        } catch (ApiError e) {
            status = e.status;
            body.addProperty("description", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body.addProperty("description", String.valueOf(e.getMessage()));
        }
        body.addProperty("status_code", status);
        body.addProperty("code", status);
        send(exchange, status, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(HttpExchange exchange, String path, Map<String, String> query) {
        String method = exchange.getRequestMethod();
        Matcher m;
        if (method.equals("GET") && path.equals("/languages/v3")) {
            return data.get("languages");
        }
        if (method.equals("GET") && (m = TROPHY_FOLLOWING.matcher(path)).matches()) {
            authorize(exchange);
            return following(user(m.group(2)), trophy(m.group(1)), path, query);
        }
        if (method.equals("GET") && (m = TROPHY_LIST.matcher(path)).matches()) {
            authorize(exchange);
            return trophyList(user(m.group(1)), path, query);
        }
        if (method.equals("GET") && (m = TROPHY_DETAIL.matcher(path)).matches()) {
            authorize(exchange);
            return trophyOfUser(trophy(m.group(1)), user(m.group(2)));
        }
        if (method.equals("GET") && path.equals("/static/v3/images")) {
            JsonArray urls = new JsonArray();
            for (JsonElement name : data.getAsJsonArray("staticImages"))
                urls.add(imageUrl(name.getAsString()));
            return urls;
        }
        if (method.equals("PUT") && path.equals("/account/v3/usage-conditions")) {
            JsonObject user = user(authorize(exchange));
            String id = form(exchange).get("usage_conditions_id");
            if (id == null || id.isEmpty())
                throw new ApiError(400, "usage_conditions_id is required");
            user.addProperty("usage_conditions_id", id);
            return user;
        }
        if (method.equals("GET") && path.equals("/leaderboards/v3")) {
            return leaderboard(user(authorize(exchange)), query);
        }
        if (method.equals("GET") && (m = PROFILE.matcher(path)).matches()) {
            authorize(exchange);
            JsonObject user = user(m.group(1));
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"uuid", "username", "privacy_profile", "privacy_activity"})
                profile.add(key, user.get(key));
            JsonObject avatar = new JsonObject();
            avatar.addProperty("original", imageUrl(user.get("avatar").getAsString()));
            profile.add("avatar", avatar);
            return profile;
        }
        if (method.equals("PUT") && path.equals("/account/v3/privacy/public")) {
            JsonObject user = user(authorize(exchange));
            user.addProperty("privacy_profile", 0);
            user.addProperty("privacy_activity", 0);
            return user;
        }
        if (method.equals("POST") && path.equals("/auth/v3/logout")) {
            authorize(exchange);
            data.getAsJsonObject("sessions").remove(exchange.getRequestHeaders().getFirst("user-token"));
            return null;
        }
        throw new ApiError(404, "Not found");
    }

    private String imageUrl(String name) {
        return baseUrl() + "static/images/" + name + ".png";
    }

    /**
     * Ranks the users by the sum of a stat over their activity entries of the chosen activity,
     * season ("last": the latest; not a listed one: all) and resort, among everyone or among the
     * asking user and those they follow (community "1").
     */
    private JsonObject leaderboard(JsonObject me, Map<String, String> query) {
        JsonArray seasons = data.getAsJsonArray("seasons");
        JsonArray activities = data.getAsJsonArray("activities");
        String stat = query.getOrDefault("stat", "");
        stat = stat.isEmpty() ? "distance" : stat;
        if (!STATS.contains(stat))
            throw new ApiError(400, "Unknown stat " + stat);
        String season = query.getOrDefault("season", "last");
        season = season.equals("last") ? seasons.get(seasons.size() - 1).getAsString() : season;
        String activity = query.getOrDefault("activity", "");
        activity = activity.isEmpty() ? activities.get(0).getAsString() : activity;
        boolean contacts = "1".equals(query.get("community"));
        String resort = query.get("resort_id");

        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (contacts && user != me && !me.getAsJsonArray("following").contains(user.get("uuid")))
                continue;
            double total = 0;
            for (JsonElement entry : user.getAsJsonArray("activity")) {
                JsonObject e = entry.getAsJsonObject();
                if ((!seasons.contains(new JsonPrimitive(season)) || e.get("season").getAsString().equals(season))
                        && e.get("activity").getAsString().equals(activity)
                        && (resort == null || e.get("resort").getAsString().equals(resort)))
                    total += e.get(stat).getAsDouble();
            }
            if (total > 0) {
                JsonObject row = new JsonObject();
                row.add("uuid", user.get("uuid"));
                row.add("username", user.get("username"));
                row.addProperty("avatar", imageUrl(user.get("avatar").getAsString()));
                row.addProperty("total", total);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Double.compare(b.get("total").getAsDouble(), a.get("total").getAsDouble()));
        JsonArray ranking = new JsonArray();
        JsonObject mine = new JsonObject();
        mine.add("username", me.get("username"));
        mine.addProperty("position", 0);
        mine.addProperty("percent", 0);
        mine.addProperty("value", format(stat, 0));
        double top = rows.isEmpty() ? 0 : rows.get(0).get("total").getAsDouble();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            double total = row.remove("total").getAsDouble();
            row.addProperty("position", i + 1);
            row.addProperty("percent", Math.round(100 * total / top));
            row.addProperty("value", format(stat, total));
            ranking.add(row);
            if (row.get("uuid").equals(me.get("uuid")))
                for (String key : new String[]{"position", "percent", "value"})
                    mine.add(key, row.get(key));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", ranking.size());
        result.add("activities", activities);
        result.add("temporades", seasons);
        JsonArray tipus = new JsonArray();
        STATS.forEach(tipus::add);
        result.add("tipus", tipus);
        result.add("me", mine);
        result.addProperty("show_rankings", "1");
        result.add("ranking", ranking);
        return result;
    }

    private static String format(String stat, double total) {
        switch (stat) {
            case "distance":
                return String.format(Locale.ROOT, "%.1f km", total);
            case "drop":
                return String.format(Locale.ROOT, "%d m", Math.round(total));
            case "time":
                return String.format(Locale.ROOT, "%dh %02dm", Math.round(total) / 60, Math.round(total) % 60);
            default:
                return String.format(Locale.ROOT, "%d days", Math.round(total));
        }
    }

    /** The user as the data holds it now (the accepted usage conditions included). */
    public synchronized JsonObject userData(String uuid) {
        return user(uuid).deepCopy();
    }

    private static Map<String, String> form(HttpExchange exchange) {
        try {
            return query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiError(400, "unreadable body");
        }
    }

    /** A square PNG of one colour, given as #RRGGBB. */
    private static byte[] png(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(color));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The uuid of the user whose session the user-token header names; 401 without both tokens. */
    private String authorize(HttpExchange exchange) {
        String appToken = exchange.getRequestHeaders().getFirst("application-token");
        String userToken = exchange.getRequestHeaders().getFirst("user-token");
        JsonElement sessionUser = userToken == null ? null : data.getAsJsonObject("sessions").get(userToken);
        if (appToken == null || !appToken.equals(data.get("applicationToken").getAsString()) || sessionUser == null)
            throw new ApiError(401, "Unauthorized");
        return sessionUser.getAsString();
    }

    private JsonObject user(String uuid) {
        for (JsonElement user : data.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return user.getAsJsonObject();
        throw new ApiError(404, "Unknown user");
    }

    private JsonObject trophy(String uuid) {
        for (JsonElement trophy : data.getAsJsonArray("trophies"))
            if (trophy.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return trophy.getAsJsonObject();
        throw new ApiError(404, "Unknown trophy");
    }

    /** The trophy with the user's achieved_timestamp when the user has it. */
    private JsonObject trophyOfUser(JsonObject trophy, JsonObject user) {
        JsonObject result = trophy.deepCopy();
        JsonElement achieved = user.getAsJsonObject("trophies").get(trophy.get("uuid").getAsString());
        if (achieved != null)
            result.add("achieved_timestamp", achieved);
        return result;
    }

    private JsonObject trophyList(JsonObject user, String path, Map<String, String> query) {
        JsonArray all = new JsonArray();
        for (JsonElement trophy : data.getAsJsonArray("trophies"))
            all.add(trophyOfUser(trophy.getAsJsonObject(), user));
        JsonObject page = page(all, path, query);
        page.addProperty("achieved", user.getAsJsonObject("trophies").size());
        return page;
    }

    /** The users that the user follows and that have achieved the trophy. */
    private JsonObject following(JsonObject user, JsonObject trophy, String path, Map<String, String> query) {
        JsonArray achievers = new JsonArray();
        for (JsonElement followed : user.getAsJsonArray("following")) {
            JsonObject other = user(followed.getAsString());
            JsonElement achieved = other.getAsJsonObject("trophies").get(trophy.get("uuid").getAsString());
            if (achieved == null)
                continue;
            JsonObject row = new JsonObject();
            row.add("uuid", other.get("uuid"));
            row.add("username", other.get("username"));
            row.addProperty("avatar", imageUrl(other.get("avatar").getAsString()));
            row.add("achieved_timestamp", achieved);
            achievers.add(row);
        }
        return page(achievers, path, query);
    }

    /** One page of items, by the page and per_page query values (1 and 10 when absent). */
    private JsonObject page(JsonArray items, String path, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        if (page < 1 || perPage < 1)
            throw new ApiError(400, "page and per_page start at 1");
        int total = items.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        int from = (page - 1) * perPage;
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(total, from + perPage); i++)
            slice.add(items.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("per_page", perPage);
        result.addProperty("total", total);
        result.addProperty("current_page", page);
        result.addProperty("last_page", lastPage);
        result.add("data", slice);
        if (!slice.isEmpty()) {
            result.addProperty("from", from + 1);
            result.addProperty("to", from + slice.size());
        }
        String pageUrl = baseUrl() + path.substring(1) + "?per_page=" + perPage + "&page=";
        if (page < lastPage)
            result.addProperty("next_page_url", pageUrl + (page + 1));
        if (page > 1)
            result.addProperty("prev_page_url", pageUrl + (page - 1));
        return result;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery == null)
            return values;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
