/*
 * Stand-in for the app's REST backend (https://api.backend.example/), which can't be had here.
 * It serves the endpoints that network/rest/ApiService.kt declares, on localhost, with JDK
 * com.sun.net.httpserver and Gson. State lives in memory, seeded from seed.json beside this file
 * (users with passwords, presets with targets, profiles, frames, backgrounds, logos, body types,
 * features, DMS, importers, licence plates, collages, in-app messages). Point the app at it with
 * the system property catchapp.api.url set to the URL that start() returns.
 * Run: java stubs.RestServer [port]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class RestServer {

    /** Starts a server with fresh seeded state on a free localhost port; returns its base URL. */
    public static String start() throws IOException {
        return new RestServer(0).baseUrl;
    }

    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("REST stand-in listening on " + server.baseUrl);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<String, JsonObject> deletedVehicles = new LinkedHashMap<>();
    private final Map<String, JsonObject> images = new LinkedHashMap<>();
    private final Map<String, Stored> files = new HashMap<>();
    private final Map<String, JsonObject> markers = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final List<JsonObject> userDms = new ArrayList<>();
    private final List<JsonObject> userImporters = new ArrayList<>();
    private final Map<String, JsonArray> placeholderValues = new HashMap<>();

    private record Stored(byte[] data, String contentType) {}

    private RestServer(int port) throws IOException {
        try (InputStream in = RestServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubs/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        paint(seed);
        for (JsonObject u : objects(seed.get("users"))) {
            passwords.put(str(u, "id"), u.remove("password").getAsString());
            users.put(str(u, "id"), u);
        }
        defineRoutes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rest-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    // ---------------------------------------------------------------- plumbing

    private interface Handler { Object handle(Call c) throws Exception; }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {}

    private static final class Fail extends RuntimeException {
        final int status;
        final int errorCode;
        Fail(int status, int errorCode, String description) {
            super(description);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /** A raw answer: status, content type and bytes (JSON answers are plain objects). */
    private record Raw(int status, String contentType, byte[] body) {}

    private final class Call {
        final HttpExchange ex;
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        JsonObject user;
        Map<String, Part> parts;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.body = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        JsonElement json() {
            if (body.length == 0) throw new Fail(400, 4000001, "A JSON body is required");
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        String userId() { return str(user, "id"); }

        String text(String part) {
            Part p = parts().get(part);
            return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
        }

        Part file() {
            return parts().values().stream().filter(p -> p.filename != null).findFirst().orElse(null);
        }

        Map<String, Part> parts() {
            if (parts == null) parts = parseMultipart(header("Content-Type"), body);
            return parts;
        }
    }

    private record Part(String filename, String contentType, byte[] data) {}

    /** method + pattern such as "v1/users/{u}/vehicles/{v}"; {u} and {c} are checked against the caller. */
    private void on(String method, String pattern, Handler h) { add(method, pattern, false, h); }

    private void open(String method, String pattern, Handler h) { add(method, pattern, true, h); }

    private void add(String method, String pattern, boolean open, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        StringBuilder re = new StringBuilder("/");
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, open, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Object result;
        try {
            Call c = new Call(ex);
            String p = ex.getRequestURI().getRawPath();
            Route route = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(p);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod())) continue;
                route = r;
                for (int i = 0; i < r.names.size(); i++) c.path.put(r.names.get(i), decode(m.group(i + 1)));
                break;
            }
            if (route == null) throw new Fail(pathKnown ? 405 : 404, pathKnown ? 4050001 : 4040001, "No such endpoint");
            synchronized (this) {
                if (!route.open) authenticate(c);
                result = route.handler.handle(c);
            }
        } catch (Fail f) {
            result = error(f.status, f.errorCode, f.getMessage());
        } catch (Exception e) {
            // a body or parameter of the wrong shape
            boolean bad = e instanceof com.google.gson.JsonParseException || e instanceof IllegalStateException
                    || e instanceof IllegalArgumentException || e instanceof NullPointerException
                    || e instanceof ClassCastException || e instanceof java.time.DateTimeException;
            result = error(bad ? 400 : 500, bad ? 4000000 : 5000001, String.valueOf(e));
        }
        Raw raw = result instanceof Raw r ? r
                : new Raw(200, "application/json", GSON.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Raw error(int status, int errorCode, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("description", description);
        e.addProperty("code", status);
        e.addProperty("errorCode", errorCode);
        return new Raw(status, "application/json", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private void authenticate(Call c) {
        String auth = c.header("Authorization");
        String userId = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        JsonObject user = userId == null ? null : users.get(userId);
        if (user == null) throw new Fail(401, 4010001, "Missing or unknown token");
        if (!"active".equals(str(user, "status"))) {
            tokens.values().removeIf(userId::equals);
            throw new Fail(401, 4010002, "This account is deactivated");
        }
        c.user = user;
        String u = c.path.get("u");
        if (u != null && !u.equals(userId)) throw new Fail(403, 4030001, "Not your account");
        String client = c.path.get("c");
        if (client != null && !client.equals(clientId(user))) throw new Fail(403, 4030002, "Not your client");
    }

    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) throw new Fail(400, 4000002, "Multipart body expected");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (name != null) parts.put(name, new Part(filename, ct.find() ? ct.group(1).trim() : null, data));
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String str(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) return null;
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String now() { return iso(Instant.now()); }

    private static String iso(Instant t) { return t.truncatedTo(ChronoUnit.MILLIS).toString(); }

    private static String newId() { return UUID.randomUUID().toString(); }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** A PATCH: each key of the body replaces the stored one. */
    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) target.add(e.getKey(), e.getValue());
        target.addProperty("updatedAt", now());
    }

    private static String clientId(JsonObject user) { return str(user.get("client"), "id"); }

    private JsonObject seedItem(String list, String id, String what) {
        return objects(seed.get(list)).stream().filter(o -> id.equals(str(o, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, 4040002, what + " not found: " + id));
    }

    // ---------------------------------------------------------------- files

    /** Stores bytes and returns their FileInfo, whose path is a URL that GET files/{id}/{name} serves. */
    private JsonObject storeFile(byte[] data, String filename, String contentType, String type, String imageId) {
        String id = newId();
        String name = filename == null || filename.isBlank() ? id : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, new Stored(data, contentType == null ? "application/octet-stream" : contentType));
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("filename", name);
        f.addProperty("path", baseUrl + "files/" + id + "/" + name);
        f.addProperty("thumbnailPath", baseUrl + "files/" + id + "/" + name);
        f.addProperty("size", data.length);
        f.addProperty("type", type);
        f.addProperty("contentType", contentType);
        f.addProperty("isPrimary", "main".equals(type));
        f.addProperty("visible", true);
        f.addProperty("imageId", imageId);
        f.addProperty("createdAt", now());
        f.addProperty("updatedAt", now());
        return f;
    }

    private byte[] fileData(JsonObject fileInfo) {
        String path = str(fileInfo, "path");
        if (path == null) return null;
        String[] segments = path.split("/");
        Stored s = segments.length > 1 ? files.get(segments[segments.length - 2]) : null;
        return s == null ? null : s.data;
    }

    /** Seed entries name pictures by "art": a colour and a size. The stand-in paints each once. */
    private JsonElement paint(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, paint(a.get(i)));
        } else if (e.isJsonObject() && e.getAsJsonObject().has("art")) {
            JsonObject art = e.getAsJsonObject();
            String[] size = str(art, "size").split("x");
            BufferedImage img = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(str(art, "art")));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            return storeFile(encode(img, "png"), str(art, "name"), "image/png", str(art, "type"), null);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(paint(entry.getValue()));
        }
        return e;
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage decodeImage(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    private static BufferedImage scale(BufferedImage src, int maxSide, Color background) {
        double k = Math.min(1.0, (double) maxSide / Math.max(src.getWidth(), src.getHeight()));
        int w = Math.max(1, (int) Math.round(src.getWidth() * k)), h = Math.max(1, (int) Math.round(src.getHeight() * k));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(background);
        g.fillRect(0, 0, w, h);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    // ---------------------------------------------------------------- vehicles and images

    private JsonObject ownVehicle(Call c, String id) {
        JsonObject v = vehicles.get(id);
        boolean sameClient = v != null && clientId(c.user) != null
                && clientId(c.user).equals(clientId(users.get(str(v, "userId"))));
        if (v == null || !(c.userId().equals(str(v, "userId")) || sameClient)) throw new Fail(404, 4040003, "Vehicle not found: " + id);
        return v;
    }

    private JsonObject ownImage(Call c, String id) {
        JsonObject image = images.get(id);
        if (image == null) throw new Fail(404, 4040004, "Image not found: " + id);
        ownVehicle(c, str(image, "vehicleId"));
        return image;
    }

    private List<JsonObject> vehicleImages(String vehicleId) {
        return images.values().stream().filter(i -> vehicleId.equals(str(i, "vehicleId"))).collect(Collectors.toList());
    }

    /** An image as the app reads it: each file lists the image's markers. */
    private JsonObject imageJson(JsonObject image) {
        JsonObject out = image.deepCopy();
        JsonArray imageMarkers = toArray(markers.values().stream()
                .filter(m -> str(image, "id").equals(str(m, "imageId"))).map(this::markerJson).collect(Collectors.toList()));
        for (String key : new String[]{"originalFile", "mainFile", "previewFile"}) {
            if (out.get(key) != null && out.get(key).isJsonObject()) out.getAsJsonObject(key).add("markers", imageMarkers);
        }
        for (JsonObject f : objects(out.get("files"))) f.add("markers", imageMarkers);
        return out;
    }

    /** Vehicle (the list/detail shape): the stored VehicleInfo plus counts, cover and images. */
    private JsonObject vehicleJson(JsonObject info) {
        String id = str(info, "id");
        List<JsonObject> imgs = vehicleImages(id);
        JsonObject count = new JsonObject();
        for (String type : new String[]{"exterior", "interior", "details", "collage", "vin"}) {
            count.addProperty(type, imgs.stream().filter(i -> type.equals(str(i, "type"))).count());
        }
        count.addProperty("total", imgs.size());
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("vehicleId", id);
        v.addProperty("userId", str(info, "userId"));
        v.addProperty("catcherId", str(info, "userId"));
        v.add("createdAt", info.get("createdAt"));
        v.add("updatedAt", info.get("updatedAt"));
        info.add("vinInformations", toArray(List.of(decodeVin(str(info, "vin")))));
        v.add("vehicleInfo", info);
        v.add("imageCount", count);
        JsonObject cover = new JsonObject();
        imgs.stream().map(i -> i.get("previewFile")).filter(f -> f != null && f.isJsonObject()).findFirst()
                .ifPresent(f -> cover.add("previewFile", f));
        v.add("coverImage", cover);
        v.add("files", toArray(imgs.stream().map(this::imageJson).collect(Collectors.toList())));
        return v;
    }

    /** The user's default preset: the one its settings name, else its first. */
    private JsonObject defaultPreset(JsonObject user, String profileId) {
        List<JsonObject> presets = presets(user, profileId);
        String wanted = str(settingsOf(user, profileId), "defaultPreset");
        return presets.stream().filter(p -> str(p, "id").equals(wanted)).findFirst()
                .orElse(presets.isEmpty() ? null : presets.get(0));
    }

    private JsonObject newVehicle(Call c, String vin, String profileId) {
        if (vin == null || vin.isBlank()) throw new Fail(400, 4000003, "vin is required");
        JsonObject client = c.user.getAsJsonObject("client");
        boolean duplicate = vehicles.values().stream().anyMatch(v -> vin.equalsIgnoreCase(str(v, "vin"))
                && (c.userId().equals(str(v, "userId")) || client != null && str(client, "id").equals(clientId(users.get(str(v, "userId"))))));
        if (duplicate && (client == null || !bool(client, "duplicateVehicleEnabled"))) {
            throw new Fail(403, 4030003, "A vehicle with this VIN exists already");
        }
        JsonObject info = new JsonObject();
        String id = newId();
        info.addProperty("id", id);
        info.addProperty("userId", c.userId());
        info.addProperty("vin", vin.toUpperCase());
        JsonObject decoded = decodeVin(vin);
        info.addProperty("make", str(decoded, "make"));
        info.add("vinInformations", toArray(List.of(decoded)));
        info.addProperty("status", "unprocessed");
        info.addProperty("visible", true);
        info.addProperty("isUploaded", false);
        info.addProperty("isImported", false);
        info.addProperty("importStatus", "not_imported");
        info.addProperty("processing", 0);
        info.addProperty("completedProcessing", 0);
        info.addProperty("failedProcessing", 0);
        info.add("features", settingsOf(c.user, profileId).has("features")
                ? settingsOf(c.user, profileId).get("features").deepCopy() : new JsonArray());
        info.addProperty("profileId", profileId);
        JsonObject preset = defaultPreset(c.user, profileId);
        info.addProperty("presetId", str(preset, "id"));
        if (preset != null) info.add("preset", item(preset));
        if (profileId != null) info.add("profile", item(profile(c.user, profileId)));
        info.addProperty("createdAt", now());
        info.addProperty("updatedAt", now());
        vehicles.put(id, info);
        return info;
    }

    private static JsonObject item(JsonObject o) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(o, "id"));
        item.addProperty("name", str(o, "name"));
        return item;
    }

    private JsonObject findTarget(JsonObject user, String targetId) {
        if (targetId == null) return null;
        List<JsonObject> all = new ArrayList<>(presets(user, null));
        for (JsonObject p : objects(user.get("profiles"))) all.addAll(objects(p.get("presets")));
        for (JsonObject preset : all) {
            for (JsonObject t : objects(preset.get("targets"))) if (targetId.equals(str(t, "id"))) return t;
        }
        return null;
    }

    private JsonObject addImage(JsonObject vehicle, String name, String targetId, Part file, String type) {
        JsonObject user = users.get(str(vehicle, "userId"));
        JsonObject target = findTarget(user, targetId);
        JsonObject image = new JsonObject();
        String id = newId();
        image.addProperty("id", id);
        image.addProperty("userId", str(vehicle, "userId"));
        image.addProperty("vehicleId", str(vehicle, "id"));
        image.addProperty("name", name != null ? name : file.filename);
        image.addProperty("presetTargetId", targetId);
        image.addProperty("targetId", targetId);
        image.addProperty("position", target == null ? 0 : target.get("position").getAsInt());
        image.addProperty("helpMask", str(target, "helpMask"));
        image.addProperty("derivedPart", str(target, "derivePart"));
        image.addProperty("type", type != null ? type : target != null ? str(target, "clearType") : "exterior");
        image.addProperty("status", "uploaded");
        image.addProperty("isProcessing", false);
        image.addProperty("staticImage", false);
        JsonObject original = storeFile(file.data, file.filename, file.contentType, "original", id);
        image.add("originalFile", original);
        image.add("mainFile", JsonNull.INSTANCE);
        image.add("previewFile", JsonNull.INSTANCE);
        image.add("files", toArray(List.of(original)));
        image.addProperty("createdAt", now());
        image.addProperty("updatedAt", now());
        images.put(id, image);
        vehicle.addProperty("status", "unprocessed");
        vehicle.addProperty("updatedAt", now());
        return image;
    }

    /**
     * Processing: the upload is decoded, laid on the user's default background colour, the
     * target's frame (when it uses one) is drawn along the bottom, the logo is stamped in the
     * corner that the settings name, and the result is saved as the main file (at most 1920 px)
     * with a 400 px preview. Files that are no picture (videos) keep their bytes.
     */
    private void process(JsonObject image) {
        JsonObject user = users.get(str(image, "userId"));
        JsonObject vehicle = vehicles.get(str(image, "vehicleId"));
        JsonObject settings = settingsOf(user, str(vehicle, "profileId"));
        JsonObject original = image.getAsJsonObject("originalFile");
        byte[] data = fileData(original);
        BufferedImage src = decodeImage(data);
        String name = "processed_" + str(original, "filename");
        JsonObject main;
        JsonObject preview;
        if (src == null) {
            main = storeFile(data == null ? new byte[0] : data, name, str(original, "contentType"), "main", str(image, "id"));
            preview = main;
        } else {
            Color background = Color.WHITE;
            JsonObject bg = objects(seed.get("backgrounds")).stream()
                    .filter(b -> str(b, "id").equals(str(settings, "defaultBackground"))).findFirst().orElse(null);
            if (bg != null && str(bg, "color") != null) background = Color.decode(str(bg, "color"));
            BufferedImage out = scale(src, 1920, background);
            Graphics2D g = out.createGraphics();
            JsonObject target = findTarget(user, str(image, "presetTargetId"));
            if (target != null && bool(target, "useFrame") && target.get("frame") != null && target.get("frame").isJsonObject()) {
                objects(target.getAsJsonObject("frame").get("frameFiles")).stream().findFirst()
                        .map(f -> decodeImage(fileData(f.getAsJsonObject("file"))))
                        .ifPresent(frame -> g.drawImage(frame, 0, out.getHeight() * 9 / 10, out.getWidth(), out.getHeight() / 10 + 1, null));
            }
            BufferedImage logo = logoOf(settings);
            if (logo != null) {
                int w = Math.max(1, out.getWidth() / 6), h = Math.max(1, logo.getHeight() * w / logo.getWidth());
                String pos = String.valueOf(str(settings, "logoPosition")).toLowerCase();
                int x = pos.contains("left") ? 8 : out.getWidth() - w - 8, y = pos.contains("bottom") ? out.getHeight() - h - 8 : 8;
                g.drawImage(logo, x, y, w, h, null);
            }
            g.dispose();
            name = name.replaceAll("\\.[^.]*$", "") + ".jpg";
            main = storeFile(encode(out, "jpg"), name, "image/jpeg", "main", str(image, "id"));
            preview = storeFile(encode(scale(out, 400, background), "jpg"), "preview_" + name, "image/jpeg", "preview", str(image, "id"));
        }
        image.add("mainFile", main);
        image.add("previewFile", preview);
        image.add("files", toArray(main == preview ? List.of(original, main) : List.of(original, main, preview)));
        image.addProperty("status", "processed");
        image.addProperty("isProcessing", false);
        image.addProperty("updatedAt", now());
        if (vehicle != null) {
            vehicle.addProperty("completedProcessing", vehicle.get("completedProcessing").getAsInt() + 1);
            boolean allDone = vehicleImages(str(vehicle, "id")).stream()
                    .allMatch(i -> "vin".equals(str(i, "type")) || "processed".equals(str(i, "status")));
            vehicle.addProperty("status", allDone ? "completed" : "pending");
            vehicle.addProperty("updatedAt", now());
        }
    }

    private BufferedImage logoOf(JsonObject settings) {
        String logoId = str(settings, "logo");
        if (logoId == null) return null;
        return objects(seed.get("files")).stream()
                .filter(f -> logoId.equals(str(f, "id")) || logoId.equals(str(f, "fileId")))
                .map(f -> decodeImage(fileData(f.getAsJsonObject("fileInfo")))).findFirst().orElse(null);
    }

    private static final List<String> PICTURES = List.of("exterior", "interior", "details");

    /** Lays the vehicle's processed (else uploaded) pictures of these types out in a grid, a row or as frames. */
    private List<BufferedImage> pictures(String vehicleId, List<String> types) {
        List<BufferedImage> list = new ArrayList<>();
        for (JsonObject i : vehicleImages(vehicleId)) {
            if (!types.contains(String.valueOf(str(i, "type")))) continue;
            JsonObject f = i.get("mainFile").isJsonObject() ? i.getAsJsonObject("mainFile") : i.getAsJsonObject("originalFile");
            BufferedImage img = decodeImage(fileData(f));
            if (img != null) list.add(scale(img, 640, Color.WHITE));
        }
        if (list.isEmpty()) throw new Fail(400, 4000004, "The vehicle has no pictures");
        return list;
    }

    /** A picture made from the vehicle's: it replaces the one of its type, at the position the app files that type by. */
    private void addDerived(JsonObject vehicle, String type, int position, byte[] data, String filename, String contentType) {
        vehicleImages(str(vehicle, "id")).stream().filter(i -> type.equals(str(i, "type"))).map(i -> str(i, "id"))
                .collect(Collectors.toList()).forEach(images::remove);
        JsonObject image = addImage(vehicle, type, null, new Part(filename, contentType, data), type);
        image.addProperty("position", position);
        JsonObject main = storeFile(data, filename, contentType, "main", str(image, "id"));
        image.add("mainFile", main);
        image.add("previewFile", main);
        image.add("files", toArray(List.of(image.getAsJsonObject("originalFile"), main)));
        image.addProperty("status", "processed");
    }

    private static byte[] grid(List<BufferedImage> pics, int columns) {
        int cw = pics.stream().mapToInt(BufferedImage::getWidth).max().orElse(1);
        int ch = pics.stream().mapToInt(BufferedImage::getHeight).max().orElse(1);
        int rows = (pics.size() + columns - 1) / columns;
        BufferedImage out = new BufferedImage(cw * Math.min(columns, pics.size()), ch * rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        for (int i = 0; i < pics.size(); i++) g.drawImage(pics.get(i), (i % columns) * cw, (i / columns) * ch, null);
        g.dispose();
        return encode(out, "jpg");
    }

    private static byte[] gif(List<BufferedImage> pics) throws IOException {
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (BufferedImage pic : pics) {
                javax.imageio.ImageTypeSpecifier type = javax.imageio.ImageTypeSpecifier.createFromRenderedImage(pic);
                javax.imageio.metadata.IIOMetadata meta = writer.getDefaultImageMetadata(type, null);
                String format = meta.getNativeMetadataFormatName();
                javax.imageio.metadata.IIOMetadataNode root = (javax.imageio.metadata.IIOMetadataNode) meta.getAsTree(format);
                javax.imageio.metadata.IIOMetadataNode control = new javax.imageio.metadata.IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "80");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                meta.setFromTree(format, root);
                writer.writeToSequence(new javax.imageio.IIOImage(pic, null, meta), null);
            }
            writer.endWriteSequence();
        }
        return bytes.toByteArray();
    }

    /**
     * Fillable images: each fillable target of the vehicle's preset keeps one processed image of
     * type fillableImage at that target's id and position: its template with the vehicle's stored
     * text-placeholder values drawn at each field's x/y in the group's font size and colour.
     */
    private void renderFillable(JsonObject vehicle) {
        JsonObject preset = presetOf(users.get(str(vehicle, "userId")), vehicle);
        for (JsonObject target : objects(preset == null ? null : preset.get("targets"))) {
            if (target.get("fillableImage") == null || !target.get("fillableImage").isJsonObject()) continue;
            byte[] template = fileData(target.getAsJsonObject("fillableImage").getAsJsonObject("file"));
            BufferedImage out = scale(decodeImage(template), 1920, Color.WHITE);
            Graphics2D g = out.createGraphics();
            for (JsonObject group : objects(target.get("textPlaceholders"))) {
                JsonObject values = objects(placeholderValues.get(str(vehicle, "id"))).stream()
                        .filter(v -> str(group, "id").equals(str(v, "textPlaceholderId"))).map(v -> v.getAsJsonObject("values"))
                        .findFirst().orElse(new JsonObject());
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, group.get("fontSize").getAsInt()));
                g.setColor(str(group, "fontColor") == null ? Color.BLACK : Color.decode(str(group, "fontColor")));
                for (JsonObject field : objects(group.get("fields"))) {
                    String value = str(values, str(field, "key"));
                    if (value != null) g.drawString(value, (int) (field.get("x").getAsDouble() * out.getWidth()),
                            (int) (field.get("y").getAsDouble() * out.getHeight()));
                }
            }
            g.dispose();
            String status = str(vehicle, "status");
            JsonObject image = vehicleImages(str(vehicle, "id")).stream()
                    .filter(i -> "fillableImage".equals(str(i, "type")) && str(target, "id").equals(str(i, "presetTargetId"))).findFirst()
                    .orElseGet(() -> addImage(vehicle, "fillableImage", str(target, "id"), new Part("fillable.png", "image/png", template), "fillableImage"));
            vehicle.addProperty("status", status);
            JsonObject main = storeFile(encode(out, "png"), "fillable.png", "image/png", "main", str(image, "id"));
            JsonObject preview = storeFile(encode(scale(out, 400, Color.WHITE), "png"), "preview_fillable.png", "image/png", "preview", str(image, "id"));
            image.add("mainFile", main);
            image.add("previewFile", preview);
            image.add("files", toArray(List.of(image.getAsJsonObject("originalFile"), main, preview)));
            image.addProperty("status", "processed");
            image.addProperty("updatedAt", now());
        }
    }

    /** What a VIN says by itself (ISO 3779): maker from the WMI table, year, check digit. */
    private JsonObject decodeVin(String vin) {
        String v = vin.toUpperCase();
        JsonObject d = new JsonObject();
        d.addProperty("vin", v);
        if (v.length() != 17) return d;
        JsonObject wmi = seed.getAsJsonObject("wmi");
        String maker = wmi.has(v.substring(0, 3)) ? wmi.get(v.substring(0, 3)).getAsString() : null;
        d.addProperty("make", maker);
        d.addProperty("manufacturer", maker);
        char region = v.charAt(0);
        d.addProperty("plantCountry", region >= 'S' && region <= 'Z' ? "Europe" : region >= 'J' && region <= 'R' ? "Asia"
                : region >= '1' && region <= '5' ? "North America" : region >= 'A' && region <= 'H' ? "Africa" : "Other");
        int[] weights = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char ch = v.charAt(i);
            int letter = "ABCDEFGHJKLMNPRSTUVWXYZ".indexOf(ch);
            sum += (Character.isDigit(ch) ? ch - '0' : letter < 0 ? 0 : "12345678123457923456789".charAt(letter) - '0') * weights[i];
        }
        d.addProperty("checkDigit", sum % 11 == 10 ? "X" : String.valueOf(sum % 11));
        d.addProperty("sequentialNumber", v.substring(11));
        String years = "ABCDEFGHJKLMNPRSTVWXY123456789";
        int y = years.indexOf(v.charAt(9));
        if (y >= 0) {
            int year = 1980 + y;
            while (year + 30 <= LocalDateTime.now().getYear() + 1) year += 30;
            d.addProperty("modelYear", year);
        }
        return d;
    }

    // ---------------------------------------------------------------- users, profiles, presets

    private List<JsonObject> presets(JsonObject user, String profileId) {
        return objects(profileId == null ? user.get("presets") : profile(user, profileId).get("presets"));
    }

    /** The preset that the vehicle's info names, among its profile's; null when there is none. */
    private JsonObject presetOf(JsonObject user, JsonObject vehicle) {
        return presets(user, str(vehicle, "profileId")).stream().filter(p -> str(p, "id").equals(str(vehicle, "presetId")))
                .findFirst().orElse(null);
    }

    private JsonObject profile(JsonObject user, String profileId) {
        return objects(user.get("profiles")).stream().filter(p -> profileId.equals(str(p, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, 4040005, "Profile not found: " + profileId));
    }

    /** A profile with the DMS and importers connected under it. */
    private JsonObject profileJson(Call c, JsonObject profile) {
        JsonObject out = profile.deepCopy();
        String id = str(profile, "id");
        out.add("dms", toArray(userDms.stream().filter(d -> c.userId().equals(str(d, "userId")) && java.util.Objects.equals(id, str(d, "profileId"))).collect(Collectors.toList())));
        out.add("importers", toArray(userImporters.stream().filter(i -> c.userId().equals(str(i, "userId")) && java.util.Objects.equals(id, str(i, "profileId"))).collect(Collectors.toList())));
        // each preset carries the collage assigned to it
        for (JsonObject p : objects(out.get("presets"))) objects(seed.get("collages")).stream()
                .filter(k -> objects(k.get("presets")).stream().anyMatch(a -> str(p, "id").equals(str(a, "presetId"))))
                .findFirst().ifPresent(k -> p.add("collage", collageJson(c, k, str(p, "id"))));
        return withTargetLists(out);
    }

    /** A collage as the app reads it: its assignment to the preset (null: its first one) as collagePresets. */
    private static JsonObject collageJson(Call c, JsonObject collage, String presetId) {
        JsonObject out = collage.deepCopy();
        out.addProperty("userId", c.userId());
        out.add("collagePresets", objects(collage.get("presets")).stream().filter(p -> presetId == null || presetId.equals(str(p, "presetId")))
                .findFirst().map(p -> (JsonElement) p).orElse(JsonNull.INSTANCE));
        out.remove("presets");
        return out;
    }

    /** The user's own settings, presets, DMS and importers: the profile without an id, listed first. */
    private JsonObject ownProfileJson(Call c, JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("id", JsonNull.INSTANCE);
        out.addProperty("name", str(user, "name"));
        out.add("settings", settingsOf(user, null).deepCopy());
        out.add("presets", user.get("presets").deepCopy());
        return profileJson(c, out);
    }

    /** Targets always carry their lists and maps, as the app reads them as non-null. */
    private static JsonObject withTargetLists(JsonObject profile) {
        for (JsonObject p : objects(profile.get("presets"))) for (JsonObject t : objects(p.get("targets"))) {
            for (String k : List.of("derivePresetTargets", "availableFeatures", "textPlaceholders")) if (!t.has(k)) t.add(k, new JsonArray());
            for (String k : List.of("tutorialMessages", "speechMessages")) if (!t.has(k)) t.add(k, new JsonObject());
        }
        return profile;
    }

    private JsonObject settingsOf(JsonObject user, String profileId) {
        if (user == null) return new JsonObject();
        JsonElement s = profileId == null ? user.get("userSettings") : profile(user, profileId).get("settings");
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : new JsonObject();
    }

    // ---------------------------------------------------------------- the endpoints

    private void defineRoutes() {
        open("GET", "files/{id}/{name}", c -> {
            Stored s = files.get(c.path.get("id"));
            if (s == null) throw new Fail(404, 4040006, "File not found");
            return new Raw(200, s.contentType, s.data);
        });

        open("POST", "v1/login", c -> {
            JsonObject body = c.json().getAsJsonObject();
            String login = str(body, "username") != null ? str(body, "username") : str(body, "email");
            JsonObject user = users.values().stream().filter(u -> str(u, "email").equalsIgnoreCase(String.valueOf(login)))
                    .findFirst().orElse(null);
            if (user == null) throw new Fail(404, 4040001, "No user with this e-mail");
            if (!passwords.get(str(user, "id")).equals(str(body, "password"))) throw new Fail(403, 4030005, "Wrong password");
            if (!"active".equals(str(user, "status"))) throw new Fail(401, 4010002, "This account is deactivated");
            String token = newId();
            tokens.put(token, str(user, "id"));
            JsonObject out = new JsonObject();
            out.addProperty("token", token);
            out.add("user", user);
            return out;
        });

        on("GET", "v1/users/{u}", c -> c.user);

        on("POST", "v1/devices", c -> {
            JsonObject device = c.json().getAsJsonObject();
            if (str(device, "deviceId") == null) throw new Fail(400, 4000005, "deviceId is required");
            device.addProperty("id", str(device, "deviceId"));
            device.addProperty("userId", c.userId());
            device.addProperty("createdAt", now());
            devices.put(str(device, "deviceId"), device);
            return device;
        });

        on("DELETE", "v1/devices/{id}", c -> {
            JsonObject d = devices.get(c.path.get("id"));
            if (d == null || !c.userId().equals(str(d, "userId"))) throw new Fail(404, 4040007, "Device not found");
            return devices.remove(c.path.get("id"));
        });

        // vehicles
        Handler list = c -> {
            String clientId = c.path.get("c");
            boolean exact = Boolean.parseBoolean(c.q("exact"));
            List<String> vins = c.query.getOrDefault("vin[]", List.of());
            int page = c.header("page") == null ? 1 : Integer.parseInt(c.header("page"));
            int limit = c.header("limit") == null ? 20 : Integer.parseInt(c.header("limit"));
            List<JsonObject> found = vehicles.values().stream()
                    .filter(v -> clientId == null ? c.userId().equals(str(v, "userId"))
                            : clientId.equals(clientId(users.get(str(v, "userId")))))
                    .filter(v -> vins.isEmpty() || vins.stream().anyMatch(q -> exact ? q.equalsIgnoreCase(str(v, "vin"))
                            : str(v, "vin").toUpperCase().contains(q.toUpperCase())))
                    .sorted((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")))
                    .collect(Collectors.toList());
            if (!Boolean.parseBoolean(c.header("withoutCount"))) c.ex.getResponseHeaders().set("count", String.valueOf(found.size()));
            return toArray(found.stream().skip((long) Math.max(0, page - 1) * limit).limit(limit)
                    .map(this::vehicleJson).collect(Collectors.toList()));
        };
        on("GET", "v1/users/{u}/vehicles", list);
        on("GET", "v1/clients/{c}/vehicles", list);

        on("POST", "v1/users/{u}/vehicles", c -> {
            String type = String.valueOf(c.header("Content-Type"));
            if (type.startsWith("multipart/")) {
                JsonObject info = newVehicle(c, c.text("vin"), null);
                for (String key : new String[]{"externalId", "dmsId", "vehicleBodyTypeId"}) info.addProperty(key, c.text(key));
                if (c.text("lat") != null && c.text("lng") != null) {
                    JsonObject geo = new JsonObject();
                    geo.addProperty("lat", String.valueOf(Double.parseDouble(c.text("lat"))));
                    geo.addProperty("lng", String.valueOf(Double.parseDouble(c.text("lng"))));
                    info.add("geoLocation", geo);
                }
                Part file = c.parts().get("files");
                if (file != null && file.filename != null) addImage(info, file.filename, null, file, "vin");
                return info;
            }
            JsonObject body = c.json().getAsJsonObject();
            JsonObject from = ownVehicle(c, str(body, "copyVehicleId"));
            String profileId = str(body, "forceProfileId");
            if ("DEFAULT_PROFILE_ID".equals(profileId)) profileId = null;
            JsonObject info = copyOf(c, from, profileId);
            if (str(body, "vin") != null) info.addProperty("vin", str(body, "vin").toUpperCase());
            return info;
        });

        on("GET", "v1/users/{u}/vehicles/{v}", c -> vehicleJson(ownVehicle(c, c.path.get("v"))));

        on("PATCH", "v1/users/{u}/vehicles/{v}", c -> {
            JsonObject info = ownVehicle(c, c.path.get("v"));
            JsonObject changes = c.json().getAsJsonObject();
            for (String fixed : new String[]{"id", "userId", "createdAt"}) changes.remove(fixed);
            merge(info, changes);
            if (changes.has("presetId")) {
                JsonObject preset = presetOf(c.user, info);
                if (preset != null) info.add("preset", item(preset));
            }
            return vehicleJson(info);
        });

        on("DELETE", "v1/users/{u}/vehicles", c -> {
            JsonObject out = new JsonObject();
            JsonArray deleted = new JsonArray(), notDeleted = new JsonArray();
            for (JsonElement id : c.json().getAsJsonObject().getAsJsonArray("vehicleIds")) {
                JsonObject v = vehicles.get(id.getAsString());
                if (v != null && c.userId().equals(str(v, "userId"))) {
                    vehicles.remove(id.getAsString());
                    vehicleImages(id.getAsString()).forEach(i -> images.remove(str(i, "id")));
                    v.addProperty("deletedAt", now());
                    deletedVehicles.put(id.getAsString(), v);
                    deleted.add(id);
                } else {
                    notDeleted.add(id);
                }
            }
            out.add("deleted", deleted);
            out.add("notDeleted", notDeleted);
            return out;
        });

        on("GET", "v1/users/{u}/deleted-vehicles/{since}", c -> {
            Instant since = LocalDateTime.parse(c.path.get("since")).toInstant(ZoneOffset.UTC);
            JsonArray ids = new JsonArray();
            deletedVehicles.values().stream().filter(v -> c.userId().equals(str(v, "userId")))
                    .filter(v -> !Instant.parse(str(v, "deletedAt")).isBefore(since)).forEach(v -> ids.add(str(v, "id")));
            return ids;
        });

        on("GET", "v1/vehicles/{v}/details", c -> {
            JsonObject info = ownVehicle(c, c.path.get("v"));
            JsonObject d = info.has("details") ? info.getAsJsonObject("details").deepCopy() : new JsonObject();
            d.addProperty("id", str(info, "id"));
            d.addProperty("brand", str(info, "make"));
            d.addProperty("model", str(info, "model"));
            d.addProperty("description", str(info, "description"));
            d.addProperty("fuel", str(info, "fuelType"));
            d.addProperty("power", str(info, "horsePower"));
            d.add("createdAt", info.get("createdAt"));
            d.add("updatedAt", info.get("updatedAt"));
            return d;
        });

        on("GET", "v1/vehicleBodyTypes", c -> seed.get("bodyTypes"));

        on("POST", "v1/users/{u}/vin-decode", c -> {
            String vin = str(c.json(), "vin");
            JsonObject client = c.user.getAsJsonObject("client");
            if (client == null || !bool(client, "vinDecodeAvailable")) throw new Fail(403, 4030004, "VIN decoding is not available");
            if (vin == null || vin.length() != 17) throw new Fail(400, 4000006, "A VIN has 17 characters");
            return decodeVin(vin);
        });

        // images
        Handler getImages = c -> toArray(vehicleImages(ownVehicle(c, c.path.get("v")).get("id").getAsString())
                .stream().map(this::imageJson).collect(Collectors.toList()));
        on("GET", "v1/users/{u}/vehicles/{v}/images", getImages);

        on("POST", "v1/users/{u}/vehicles/{v}/images", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            Part file = c.file();
            if (file == null) throw new Fail(400, 4000007, "No file in the upload");
            String targetId = c.text("presetTargetId");
            String type = file.contentType != null && file.contentType.startsWith("video/") || c.parts().containsKey("video") ? "video" : null;
            // one picture per target: a new upload replaces the one before
            if (targetId != null) {
                vehicleImages(str(vehicle, "id")).stream().filter(i -> targetId.equals(str(i, "presetTargetId")))
                        .map(i -> str(i, "id")).collect(Collectors.toList()).forEach(images::remove);
            }
            JsonObject image = addImage(vehicle, c.text("fileName"), targetId, file, type);
            return imageJson(image);
        });

        on("DELETE", "v1/users/{u}/vehicles/{v}/images", c -> {
            ownVehicle(c, c.path.get("v"));
            JsonArray deleted = new JsonArray();
            for (JsonElement id : c.json().getAsJsonObject().getAsJsonArray("imageIds")) {
                JsonObject image = images.get(id.getAsString());
                if (image != null && c.path.get("v").equals(str(image, "vehicleId"))) {
                    images.remove(id.getAsString());
                    markers.values().removeIf(m -> id.getAsString().equals(str(m, "imageId")));
                    deleted.add(id);
                }
            }
            JsonObject out = new JsonObject();
            out.add("deleted", deleted);
            return out;
        });

        on("PATCH", "v2/users/{u}/images/{id}/process", c -> {
            JsonObject image = ownImage(c, c.path.get("id"));
            if ("processed".equals(str(image, "status")) && !Boolean.parseBoolean(c.q("forceQc"))) {
                throw new Fail(422, 4220001, "The image is processed already");
            }
            process(image);
            return imageJson(image);
        });

        on("PATCH", "v2/users/{u}/vehicles/{v}/process", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            boolean force = Boolean.parseBoolean(c.q("force"));
            // the VIN photo taken when the vehicle was added is no target picture
            List<JsonObject> todo = vehicleImages(str(vehicle, "id")).stream().filter(i -> !"vin".equals(str(i, "type")))
                    .filter(i -> force || !"processed".equals(str(i, "status"))).collect(Collectors.toList());
            if (vehicleImages(str(vehicle, "id")).isEmpty()) throw new Fail(400, 4000008, "The vehicle has no images");
            if (todo.isEmpty()) throw new Fail(422, 4220002, "Every image is processed already");
            todo.forEach(this::process);
            renderFillable(vehicle);
            return vehicleJson(vehicle);
        });

        on("PATCH", "v2/users/{u}/vehicles/{v}/collage", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            addDerived(vehicle, "collage", 0, grid(pictures(str(vehicle, "id"), PICTURES), 2), "collage.jpg", "image/jpeg");
            return vehicleJson(vehicle);
        });

        on("PATCH", "v2/users/{u}/vehicles/{v}/panorama", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            String type = str(c.json(), "processType");
            if (!"panorama_front".equals(type) && !"panorama_back".equals(type)) throw new Fail(400, 4000009, "processType?");
            // stitched from the pictures of its panorama targets, which stay
            List<BufferedImage> pics = pictures(str(vehicle, "id"), List.of(type));
            addDerived(vehicle, type.replace("panorama_", "panorama_result_"), "panorama_front".equals(type) ? -2 : -3,
                    grid(pics, pics.size()), type + ".jpg", "image/jpeg");
            return vehicleJson(vehicle);
        });

        on("PATCH", "v2/users/{u}/vehicles/{v}/gif", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            addDerived(vehicle, "gif", -1, gif(pictures(str(vehicle, "id"), PICTURES)), "vehicle.gif", "image/gif");
            return vehicleJson(vehicle);
        });

        // markers
        on("POST", "v2/images/{id}/markers", c -> {
            JsonObject image = ownImage(c, c.path.get("id"));
            JsonObject m = new JsonObject();
            m.addProperty("id", newId());
            m.addProperty("imageId", str(image, "id"));
            m.addProperty("createdAt", now());
            setMarker(c, m, image, c.text("fileType") == null ? "original" : c.text("fileType"));
            Part file = c.file();
            if (file != null) m.add("image", storeFile(file.data, file.filename, file.contentType, "marker", str(image, "id")));
            markers.put(str(m, "id"), m);
            return markerJson(m);
        });

        on("GET", "v2/images/{id}/markers", c -> {
            ownImage(c, c.path.get("id"));
            String fileType = c.q("fileType");
            return toArray(markers.values().stream().filter(m -> c.path.get("id").equals(str(m, "imageId")))
                    .filter(m -> fileType == null || fileType.equals(str(m, "fileType"))).map(this::markerJson).collect(Collectors.toList()));
        });

        on("PATCH", "v2/images/{id}/markers/{m}", c -> {
            JsonObject image = ownImage(c, c.path.get("id"));
            JsonObject m = ownMarker(c);
            setMarker(c, m, image, str(m, "fileType"));
            m.addProperty("updatedAt", now());
            return markerJson(m);
        });

        on("DELETE", "v2/images/{id}/markers/{m}", c -> {
            ownImage(c, c.path.get("id"));
            JsonObject m = ownMarker(c);
            markers.remove(str(m, "id"));
            m.addProperty("deletedAt", now());
            return markerJson(m);
        });

        // settings, presets, frames, backgrounds, logos, licence plates, features, collages
        on("GET", "v1/users/{u}/profiles", c -> {
            List<JsonObject> all = new ArrayList<>(List.of(ownProfileJson(c, c.user)));
            objects(c.user.get("profiles")).forEach(p -> all.add(profileJson(c, p)));
            return toArray(all);
        });
        on("GET", "v1/users/{u}/profiles/{p}", c -> toArray(List.of(profileJson(c, profile(c.user, c.path.get("p"))))));

        on("PATCH", "v1/users/{u}/settings", c -> {
            String profileId = profileId(c);
            JsonObject settings = settingsOf(c.user, profileId);
            merge(settings, c.json().getAsJsonObject());
            settings.addProperty("updatedAt", now());
            if (profileId == null) c.user.add("userSettings", settings);
            else profile(c.user, profileId).add("settings", settings);
            return settings;
        });

        on("GET", "v1/users/{u}/presets", c -> toArray(presets(c.user, profileId(c))));

        on("PATCH", "v1/users/{u}/presets/{p}/targets/{t}", c -> {
            JsonObject target = findTarget(c.user, c.path.get("t"));
            if (target == null || !c.path.get("p").equals(str(target, "presetId"))) throw new Fail(404, 4040008, "Target not found");
            JsonObject changes = c.json().getAsJsonObject();
            if (str(changes, "frameId") != null) {
                JsonObject frame = objects(seed.get("frames")).stream().filter(f -> str(f, "id").equals(str(changes, "frameId")))
                        .findFirst().orElseThrow(() -> new Fail(404, 4040009, "Frame not found"));
                target.add("frame", frame);
            }
            merge(target, changes);
            return target;
        });

        on("GET", "v1/users/{u}/frames", c -> seed.get("frames"));
        on("GET", "v1/users/{u}/backgrounds", c -> seed.get("backgrounds"));
        on("GET", "v1/users/{u}/license-plates", c -> seed.get("licensePlates"));
        on("GET", "v1/features", c -> seed.get("features"));
        on("GET", "v1/users/{u}/files", c -> toArray(objects(seed.get("files")).stream()
                .filter(f -> c.q("type") == null || c.q("type").equals(str(f.get("fileInfo"), "type")))
                .map(f -> { JsonObject o = f.deepCopy(); o.addProperty("userId", c.userId()); return o; })
                .collect(Collectors.toList())));

        on("GET", "v1/users/{u}/collages", c -> toArray(objects(seed.get("collages")).stream()
                .map(collage -> collageJson(c, collage, null)).collect(Collectors.toList())));

        on("POST", "v1/users/{u}/collages/{id}/presets", c -> {
            JsonObject collage = seedItem("collages", c.path.get("id"), "Collage");
            JsonObject body = c.json().getAsJsonObject();
            String presetId = str(body, "presetId");
            if (presets(c.user, profileId(c)).stream().noneMatch(p -> str(p, "id").equals(presetId))) {
                throw new Fail(404, 4040010, "Preset not found: " + presetId);
            }
            JsonArray assigned = array(collage, "presets");
            objects(assigned).stream().filter(p -> presetId.equals(str(p, "presetId"))).findFirst().ifPresent(assigned::remove);
            JsonObject cp = new JsonObject();
            cp.addProperty("id", newId());
            cp.addProperty("collageId", str(collage, "id"));
            cp.addProperty("presetId", presetId);
            cp.add("positions", body.get("positions"));
            cp.add("texts", body.get("texts"));
            cp.addProperty("createdAt", now());
            cp.addProperty("updatedAt", now());
            assigned.add(cp);
            return assigned;
        });

        on("DELETE", "v1/users/{u}/collages/{id}/presets/{p}", c -> {
            JsonArray assigned = array(seedItem("collages", c.path.get("id"), "Collage"), "presets");
            JsonObject cp = objects(assigned).stream().filter(p -> c.path.get("p").equals(str(p, "presetId"))).findFirst()
                    .orElseThrow(() -> new Fail(404, 4040011, "The preset has no such collage"));
            assigned.remove(cp);
            return cp;
        });

        on("GET", "v2/vehicles/{v}/text-placeholder-values", c -> {
            ownVehicle(c, c.path.get("v"));
            return placeholderValues.getOrDefault(c.path.get("v"), new JsonArray());
        });

        on("POST", "v2/vehicles/{v}/text-placeholder-values", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            JsonArray values = c.json().getAsJsonArray();
            for (JsonObject v : objects(values)) {
                if (str(v, "textPlaceholderId") == null) throw new Fail(400, 4000010, "textPlaceholderId is required");
            }
            placeholderValues.put(c.path.get("v"), values);
            renderFillable(vehicle);
            return values;
        });

        // in-app messages
        on("GET", "v1/users/{u}/notifications", c -> {
            String isSeen = c.q("isSeen"), status = c.q("status");
            List<JsonObject> mine = objects(seed.get("notifications")).stream()
                    .filter(n -> c.userId().equals(str(n, "userId"))).collect(Collectors.toList());
            List<JsonObject> found = mine.stream()
                    .filter(n -> isSeen == null || Boolean.parseBoolean(isSeen) == bool(n, "isSeen"))
                    .filter(n -> status == null || status.equals(str(n.get("notification"), "status")))
                    .collect(Collectors.toList());
            JsonObject out = new JsonObject();
            out.addProperty("count", found.size());
            out.addProperty("notSeen", mine.stream().filter(n -> !bool(n, "isSeen")).count());
            out.add("results", toArray(found));
            return out;
        });

        on("PATCH", "v1/users/{u}/notifications/{id}", c -> {
            JsonObject n = objects(seed.get("notifications")).stream()
                    .filter(x -> c.userId().equals(str(x, "userId")) && c.path.get("id").equals(str(x.get("notification"), "id")))
                    .findFirst().orElseThrow(() -> new Fail(404, 4040012, "Notification not found"));
            merge(n, c.json().getAsJsonObject());
            return n;
        });

        dmsRoutes();
        importerRoutes();
    }

    private JsonObject copyOf(Call c, JsonObject from, String profileId) {
        JsonObject info = from.deepCopy();
        String id = newId();
        info.addProperty("id", id);
        info.addProperty("profileId", profileId);
        info.addProperty("copyVehicleId", str(from, "id"));
        info.add("profile", profileId == null ? JsonNull.INSTANCE : item(profile(c.user, profileId)));
        JsonObject preset = defaultPreset(c.user, profileId);
        info.addProperty("presetId", str(preset, "id"));
        info.add("preset", preset == null ? JsonNull.INSTANCE : item(preset));
        info.addProperty("createdAt", now());
        info.addProperty("updatedAt", now());
        vehicles.put(id, info);
        for (JsonObject image : vehicleImages(str(from, "id"))) {
            JsonObject copy = image.deepCopy();
            copy.addProperty("id", newId());
            copy.addProperty("vehicleId", id);
            images.put(str(copy, "id"), copy);
        }
        return info;
    }

    private JsonObject ownMarker(Call c) {
        JsonObject m = markers.get(c.path.get("m"));
        if (m == null || !c.path.get("id").equals(str(m, "imageId"))) throw new Fail(404, 4040013, "Marker not found");
        return m;
    }

    private void setMarker(Call c, JsonObject m, JsonObject image, String fileType) {
        double x = Double.parseDouble(c.text("x")), y = Double.parseDouble(c.text("y"));
        for (String key : new String[]{"title", "type", "description"}) {
            if (c.text(key) != null) m.addProperty(key, c.text(key));
        }
        if (str(m, "type") == null) m.addProperty("type", "damage");
        if (str(m, "title") == null) m.addProperty("title", "");
        m.addProperty("fileType", fileType);
        JsonElement file = image.get(fileType + "File");
        JsonObject fm = new JsonObject();
        fm.addProperty("id", m.has("fileMarker") ? str(m.get("fileMarker"), "id") : newId());
        fm.addProperty("fileId", file != null && file.isJsonObject() ? str(file, "id") : null);
        fm.addProperty("markerId", str(m, "id"));
        fm.addProperty("x", x);
        fm.addProperty("y", y);
        m.add("fileMarker", fm);
    }

    private JsonObject markerJson(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("imageId");
        out.remove("fileType");
        return out;
    }

    // ---------------------------------------------------------------- DMS and importers

    /** The app sends its default profile as no profile id. */
    private static String profileId(Call c) {
        String p = c.q("profileId");
        return p == null || "DEFAULT_PROFILE_ID".equalsIgnoreCase(p) ? null : p;
    }

    /** Checks the credentials against the catalogue entry's required fields and its seeded login. */
    private static void checkCredentials(JsonObject entry, JsonObject data, JsonObject credentials) {
        for (JsonObject field : objects(entry.get("requiredFields"))) {
            if (credentials == null || str(credentials, str(field, "name")) == null || str(credentials, str(field, "name")).isBlank()) {
                throw new Fail(400, 4000011, "Missing " + str(field, "name"));
            }
        }
        JsonObject expected = data == null ? null : data.getAsJsonObject("credentials");
        if (expected != null && !expected.equals(credentials)) throw new Fail(400, 4000012, "The login was refused");
    }

    private JsonObject dmsData(String dmsId) {
        JsonElement d = seed.getAsJsonObject("dmsData").get(dmsId);
        return d == null ? new JsonObject() : d.getAsJsonObject();
    }

    private List<JsonObject> connectedDms(Call c) {
        return userDms.stream().filter(d -> c.userId().equals(str(d, "userId"))).collect(Collectors.toList());
    }

    private JsonObject userDms(Call c, String dmsId, String profileId) {
        return userDms.stream().filter(d -> c.userId().equals(str(d, "userId")) && dmsId.equals(str(d, "dmsId"))
                && java.util.Objects.equals(profileId, str(d, "profileId"))).findFirst()
                .orElseThrow(() -> new Fail(404, 4040014, "The DMS is not connected"));
    }

    private JsonObject markUploaded(Call c, String vehicleId, String dmsId) {
        JsonObject v = ownVehicle(c, vehicleId);
        v.addProperty("isUploaded", true);
        JsonArray to = array(v, "uploadedToDms");
        if (dmsId != null && !to.contains(new com.google.gson.JsonPrimitive(dmsId))) to.add(dmsId);
        v.addProperty("updatedAt", now());
        return v;
    }

    private void dmsRoutes() {
        on("GET", "v2/dms", c -> seed.get("dms"));

        on("GET", "v2/clients/{c}/dms", c -> toArray(userDms.stream()
                .filter(d -> c.path.get("c").equals(str(d, "clientId"))).collect(Collectors.toList())));

        on("POST", "v2/users/{u}/dms", c -> {
            JsonObject body = c.json().getAsJsonObject();
            String dmsId = str(body, "dmsId"), profileId = profileId(c);
            JsonObject dms = seedItem("dms", String.valueOf(dmsId), "DMS");
            if (!bool(dms, "available")) throw new Fail(400, 4000013, "The DMS is not available");
            checkCredentials(dms, dmsData(dmsId), body.getAsJsonObject("credentials"));
            userDms.removeIf(d -> c.userId().equals(str(d, "userId")) && dmsId.equals(str(d, "dmsId"))
                    && java.util.Objects.equals(profileId, str(d, "profileId")));
            JsonObject d = new JsonObject();
            d.addProperty("userId", c.userId());
            d.addProperty("dmsId", dmsId);
            d.addProperty("profileId", profileId);
            d.addProperty("clientId", bool(dms, "isClientDms") ? clientId(c.user) : null);
            d.addProperty("autoUpload", false);
            d.add("settings", new JsonObject());
            d.add("dms", dms);
            userDms.add(d);
            return d;
        });

        on("PATCH", "v2/users/{u}/dms/{id}", c -> {
            JsonObject d = userDms(c, c.path.get("id"), profileId(c));
            JsonObject changes = c.json().getAsJsonObject();
            if (changes.has("autoUpload")) d.add("autoUpload", changes.get("autoUpload"));
            if (changes.has("settings")) d.add("settings", changes.get("settings"));
            return d;
        });

        on("DELETE", "v2/users/{u}/dms/{id}", c -> {
            JsonObject d = userDms(c, c.path.get("id"), profileId(c));
            userDms.remove(d);
            return d;
        });

        on("GET", "v2/users/{u}/dms-functions/locations", c -> toArray(connectedDms(c).stream()
                .flatMap(d -> objects(dmsData(str(d, "dmsId")).get("locations")).stream()).collect(Collectors.toList())));

        on("GET", "v2/users/{u}/dms-functions/vehicle-equipment/{v}", c -> {
            String vin = str(ownVehicle(c, c.path.get("v")), "vin");
            JsonArray equipment = new JsonArray();
            for (JsonObject d : connectedDms(c)) {
                objects(dmsData(str(d, "dmsId")).get("inventory")).stream().filter(i -> vin.equalsIgnoreCase(str(i, "vin")))
                        .forEach(i -> equipment.addAll(array(i, "equipment")));
            }
            return equipment;
        });

        on("GET", "v2/users/{u}/dms-functions/new-vehicle-count", c -> {
            JsonObject d = connectedDms(c).stream().findFirst().orElseThrow(() -> new Fail(404, 4040015, "No DMS is connected"));
            long count = objects(dmsData(str(d, "dmsId")).get("inventory")).stream()
                    .filter(i -> vehicles.values().stream().noneMatch(v -> c.userId().equals(str(v, "userId")) && str(i, "vin").equalsIgnoreCase(str(v, "vin"))))
                    .count();
            JsonObject out = new JsonObject();
            out.addProperty("dmsId", str(d, "dmsId"));
            out.addProperty("dmsName", str(d.get("dms"), "name"));
            out.addProperty("count", count);
            return out;
        });

        on("POST", "v2/users/{u}/dms-functions/sync", c -> {
            List<JsonObject> created = new ArrayList<>();
            for (JsonObject d : connectedDms(c)) {
                for (JsonObject i : objects(dmsData(str(d, "dmsId")).get("inventory"))) {
                    boolean known = vehicles.values().stream().anyMatch(v -> c.userId().equals(str(v, "userId")) && str(i, "vin").equalsIgnoreCase(str(v, "vin")));
                    if (known) continue;
                    JsonObject info = newVehicle(c, str(i, "vin"), str(d, "profileId"));
                    for (Map.Entry<String, JsonElement> e : i.entrySet()) if (!e.getKey().equals("vin")) info.add(e.getKey(), e.getValue().deepCopy());
                    info.addProperty("dmsId", str(d, "dmsId"));
                    created.add(info);
                }
            }
            return toArray(created);
        });

        on("GET", "v2/users/{u}/dms-functions/check-vehicle/{vin}", c -> toArray(connectedDms(c).stream().map(d -> {
            JsonObject out = new JsonObject();
            out.addProperty("dmsId", str(d, "dmsId"));
            out.addProperty("dmsName", str(d.get("dms"), "name"));
            out.addProperty("profileId", str(d, "profileId"));
            out.addProperty("foundVehicle", objects(dmsData(str(d, "dmsId")).get("inventory")).stream()
                    .anyMatch(i -> c.path.get("vin").equalsIgnoreCase(str(i, "vin"))));
            return out;
        }).collect(Collectors.toList())));

        on("POST", "v2/users/{u}/dms-functions/upload-vehicles", c -> {
            List<JsonObject> connected = connectedDms(c);
            if (connected.isEmpty()) throw new Fail(400, 4000014, "No DMS is connected");
            JsonArray ids = c.json().getAsJsonObject().getAsJsonArray("vehicleIds");
            for (JsonElement id : ids) connected.forEach(d -> markUploaded(c, id.getAsString(), str(d, "dmsId")));
            JsonObject out = new JsonObject();
            out.add("uploaded", ids);
            return out;
        });

        on("POST", "v2/users/{u}/dms/{id}/upload-vehicle/{v}", c -> {
            if (connectedDms(c).stream().noneMatch(d -> c.path.get("id").equals(str(d, "dmsId")))) throw new Fail(404, 4040014, "The DMS is not connected");
            return markUploaded(c, c.path.get("v"), c.path.get("id"));
        });

        on("POST", "v2/clients/{c}/dms/{id}/upload-vehicles", c -> {
            if (userDms.stream().noneMatch(d -> c.path.get("c").equals(str(d, "clientId")) && c.path.get("id").equals(str(d, "dmsId")))) {
                throw new Fail(404, 4040014, "The DMS is not connected for this client");
            }
            JsonArray ids = c.json().getAsJsonObject().getAsJsonArray("vehicleIds");
            for (JsonElement id : ids) markUploaded(c, id.getAsString(), c.path.get("id"));
            JsonObject out = new JsonObject();
            out.add("uploaded", ids);
            return out;
        });
    }

    private JsonObject userImporter(Call c, String importerId, String profileId) {
        return userImporters.stream().filter(i -> c.userId().equals(str(i, "userId")) && importerId.equals(str(i, "importerId"))
                && java.util.Objects.equals(profileId, str(i, "profileId"))).findFirst()
                .orElseThrow(() -> new Fail(404, 4040016, "The importer is not connected"));
    }

    private void importerRoutes() {
        on("GET", "v2/importers", c -> seed.get("importers"));

        on("GET", "v2/users/{u}/importers", c -> toArray(userImporters.stream()
                .filter(i -> c.userId().equals(str(i, "userId")) && java.util.Objects.equals(profileId(c), str(i, "profileId")))
                .collect(Collectors.toList())));

        on("POST", "v2/users/{u}/importers", c -> {
            JsonObject body = c.json().getAsJsonObject();
            String importerId = String.valueOf(str(body, "importerId")), profileId = profileId(c);
            JsonObject importer = seedItem("importers", importerId, "Importer");
            checkCredentials(importer, seed.getAsJsonObject("importerData").getAsJsonObject(importerId), body.getAsJsonObject("credentials"));
            userImporters.removeIf(i -> c.userId().equals(str(i, "userId")) && importerId.equals(str(i, "importerId"))
                    && java.util.Objects.equals(profileId, str(i, "profileId")));
            JsonObject ui = new JsonObject();
            ui.addProperty("userId", c.userId());
            ui.addProperty("importerId", importerId);
            ui.addProperty("profileId", profileId);
            ui.addProperty("autoImport", false);
            ui.add("settings", new JsonObject());
            ui.add("importer", importer);
            userImporters.add(ui);
            return ui;
        });

        on("PATCH", "v2/users/{u}/importers/{id}", c -> {
            JsonObject ui = userImporter(c, c.path.get("id"), profileId(c));
            JsonObject changes = c.json().getAsJsonObject();
            for (String key : new String[]{"autoImport", "settings"}) if (changes.has(key)) ui.add(key, changes.get(key));
            return ui;
        });

        on("DELETE", "v2/users/{u}/importers/{id}", c -> {
            JsonObject ui = userImporter(c, c.path.get("id"), profileId(c));
            userImporters.remove(ui);
            return ui;
        });

        on("POST", "v2/users/{u}/importers/{id}/import-vehicle-images/{v}", c -> {
            JsonObject vehicle = ownVehicle(c, c.path.get("v"));
            JsonObject ui = userImporters.stream().filter(i -> c.userId().equals(str(i, "userId")) && c.path.get("id").equals(str(i, "importerId")))
                    .findFirst().orElseThrow(() -> new Fail(404, 4040016, "The importer is not connected"));
            JsonObject data = seed.getAsJsonObject("importerData").getAsJsonObject(c.path.get("id"));
            List<JsonObject> pictures = data == null ? List.of() : objects(data.get("pictures"));
            if (pictures.isEmpty()) throw new Fail(404, 4040017, "The importer has no pictures for this vehicle");
            int position = 0;
            for (JsonObject picture : pictures) {
                JsonObject image = addImage(vehicle, str(picture, "filename"), null,
                        new Part(str(picture, "filename"), str(picture, "contentType"), fileData(picture)), "exterior");
                image.addProperty("position", position++);
                image.addProperty("status", "imported");
                image.add("mainFile", image.get("originalFile"));
            }
            vehicle.addProperty("isImported", true);
            vehicle.addProperty("importStatus", "imported");
            JsonObject out = new JsonObject();
            out.addProperty("importerId", c.path.get("id"));
            out.addProperty("profileId", str(ui, "profileId"));
            out.addProperty("vehicleId", str(vehicle, "id"));
            out.add("user", c.user);
            return out;
        });
    }
}
