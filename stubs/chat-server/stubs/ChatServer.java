/*
 * Stand-in for the support-chat backend of com.synevik.library (its REST API, knowledge base, bot
 * gateway and socket.io server), which can't be had here. One localhost port serves the REST calls
 * the library makes (under /api/, /kb/, /bot/, files under /files/) and the socket at
 * /service-socket.io (Engine.IO 4 over a plain WebSocket, written here on a ServerSocket). State
 * lives in memory; each call pushes the socket events that follow from it to the connections
 * subscribed to them. The agent's side (a reply, typing, going online) is played through
 * /agent/chats/{id}/messages, /agent/chats/{id}/typing, /agent/chats/{id}/close and /agent/online;
 * an edit, delete or read of messages through /agent/chats/{id}/messages/{mid}(/delete) and
 * /agent/chats/{id}/read; a broadcast (a text to every customer) through /agent/broadcasts. Point
 * the library at it with the system property synevik.server.url set to the URL that start()
 * returns. Video links' previews are answered under /oembed for the links it knows (the property
 * galrovan.oembed.url points the previews there). protectKb puts the knowledge base behind a
 * password; askForDepartment has new chats ask for a department. An agent's message may carry
 * rich content blocks ("content": text, video, article...) and a bot question ("botParameters":
 * id, state, type, answers), whose answer the bot call (/bot/graphql) keeps in the chat.
 * Run: java stubs.ChatServer [port]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatServer {

    /** Starts a server with empty state on a free localhost port; returns its base URL. */
    public static ChatServer start() throws IOException {
        return new ChatServer(0);
    }

    public static void main(String[] args) throws IOException {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Chat server stand-in on " + server.baseUrl);
    }

    public final String baseUrl;
    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    // state
    private final Map<Integer, JsonObject> customers = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> chats = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> messages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> ratings = new CopyOnWriteArrayList<>();
    private final Map<Integer, List<String>> broadcastActions = new ConcurrentHashMap<>();
    private int nextId = 1;

    private ChatServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        baseUrl = "http://127.0.0.1:" + serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::acceptLoop, "chat-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Session s : sessions) s.close();
    }

    // ---- what tests read ----

    public synchronized List<JsonObject> customers() {
        return new ArrayList<>(customers.values());
    }

    public synchronized JsonObject chatOf(int chatId) {
        return chats.get(chatId).deepCopy();
    }

    public synchronized List<JsonObject> messagesOf(int chatId) {
        return new ArrayList<>(messages.getOrDefault(chatId, List.of()));
    }

    public List<JsonObject> ratings() {
        return new ArrayList<>(ratings);
    }

    /** The rating the customer gave the chat; null while it has none. */
    public synchronized Integer chatRating(int chatId) {
        JsonObject chat = chats.get(chatId);
        return chat == null || !chat.has("rating") ? null : chat.get("rating").getAsInt();
    }

    public synchronized List<JsonObject> allMessages() {
        List<JsonObject> all = new ArrayList<>();
        messages.values().forEach(all::addAll);
        return all;
    }

    /** True once a socket connection subscribed to an event id matching the regular expression. */
    public boolean hasSubscription(String regex) {
        Pattern p = Pattern.compile(regex);
        return sessions.stream().anyMatch(s -> s.subscriptions.stream().anyMatch(e -> p.matcher(e).matches()));
    }

    // ---- HTTP ----

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> handle(socket), "chat-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) { socket.close(); return; }
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts[1];
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && target.startsWith("/service-socket.io")) {
                new Session(socket, headers.get("sec-websocket-key")).run();
                return;
            }
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            byte[] body = in.readNBytes(length);
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> query = parseQuery(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            Integer customerId = customerOf(headers.get("authorization"));
            Response response;
            try {
                response = route(method, path, query, headers, body, customerId);
            } catch (RuntimeException e) {
                response = Response.json(400, error(String.valueOf(e.getMessage())));
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + response.status + " X\r\nContent-Type: " + response.type
                    + "\r\nContent-Length: " + response.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(response.body);
            out.flush();
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') line.write(c);
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private Integer customerOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring(7));
    }

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response json(int status, JsonElement body) {
            return new Response(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private synchronized Response route(String method, String path, Map<String, String> query,
                                        Map<String, String> headers, byte[] body, Integer customerId) {
        JsonObject in = body.length > 0 && !headers.getOrDefault("content-type", "").startsWith("multipart")
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        Matcher m;
        if (method.equals("POST") && path.equals("/api/customers")) return Response.json(200, register(in));
        if (method.equals("POST") && path.equals("/api/auth/refresh")) return Response.json(200, refresh(in));
        if (method.equals("GET") && path.startsWith("/files/")) {
            byte[] file = files.get(path.substring(7));
            return file == null ? Response.json(404, error("no file")) : new Response(200, "application/octet-stream", file);
        }
        if (path.startsWith("/kb/")) return kb(method, path.substring(3), query, headers, in);
        if (method.equals("GET") && path.equals("/oembed")) return oembed(query.getOrDefault("url", ""));
        if (path.startsWith("/agent/")) return agent(path.substring(6), in);
        if (customerId == null) return Response.json(401, error("unauthorized"));
        if (method.equals("POST") && path.equals("/api/customers/sync")) return Response.json(200, customers.get(customerId));
        if (method.equals("GET") && path.equals("/api/settings")) {
            return Response.json(200, obj("chatToken", "chat-" + customerId, "attachmentsEnabled", true,
                    "brandingHidden", false, "initialized", true, "awaitingHidden", false,
                    "application", obj("id", customers.get(customerId).get("applicationId"), "preChatForm", preChatForm)));
        }
        if (method.equals("POST") && path.equals("/api/chats")) return Response.json(200, obj("chat", createChat(customerId, in)));
        if (method.equals("GET") && path.equals("/api/chats")) return Response.json(200, chatsPage(customerId, query));
        if ((m = match("/api/chats/(\\d+)", path)) != null && method.equals("GET")) return Response.json(200, obj("data", chat(m, customerId)));
        if ((m = match("/api/chats/(\\d+)/messages", path)) != null) {
            JsonObject chat = chat(m, customerId);
            if (method.equals("POST")) return Response.json(200, obj("message", addMessage(chat, customerId, in)));
            return Response.json(200, page(chat, query));
        }
        if ((m = match("/api/chats/(\\d+)/messages/(\\d+)", path)) != null && method.equals("PATCH")) {
            return Response.json(200, obj("message", updateMessage(chat(m, customerId), Integer.parseInt(m.group(2)), customerId, in)));
        }
        if ((m = match("/api/chats/(\\d+)/rating", path)) != null) {
            JsonObject chat = chat(m, customerId);
            chat.addProperty("rating", in.get("rating").getAsInt());
            chatChanged(chat, customerId);
            return Response.json(200, new JsonObject());
        }
        if ((m = match("/api/chats/(\\d+)/close", path)) != null) {
            JsonObject chat = chat(m, customerId);
            chat.addProperty("status", 5);
            chatChanged(chat, customerId);
            return Response.json(200, new JsonObject());
        }
        if ((m = match("/api/broadcasts/(\\d+)", path)) != null) return Response.json(200, obj("data", chat(m, customerId)));
        if ((m = match("/api/broadcasts/(\\d+)/reply", path)) != null) {
            // A reply to a broadcast starts a chat of the customer's own with the reply in it.
            chat(m, customerId);
            return Response.json(200, obj("chat", createChat(customerId, in)));
        }
        if ((m = match("/api/broadcasts/(\\d+)/(\\w+)", path)) != null) {
            broadcastActions.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new ArrayList<>()).add(m.group(2));
            return Response.json(200, new JsonObject());
        }
        if ((m = match("/api/devices/(\\d+)/events", path)) != null) return Response.json(200, new JsonObject());
        if (path.equals("/api/links")) {
            String url = query.getOrDefault("url", "");
            return Response.json(200, obj("title", url.replaceFirst("^\\w+://", "").replaceFirst("/.*$", "")));
        }
        if ((m = match("/api/applications/(\\d+)/departments", path)) != null) return Response.json(200, departments);
        if (method.equals("POST") && path.equals("/api/files")) return Response.json(200, upload(headers, body));
        if (method.equals("POST") && path.equals("/bot/graphql")) return Response.json(200, botAnswer(customerId, in));
        return Response.json(404, error("no route " + method + " " + path));
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private JsonObject chat(Matcher m, int customerId) {
        JsonObject chat = chats.get(Integer.parseInt(m.group(1)));
        if (chat == null || customerIdOf(chat) != customerId) {
            throw new IllegalArgumentException("no chat " + m.group(1));
        }
        return chat;
    }

    // ---- customers ----

    private JsonObject register(JsonObject in) {
        JsonElement known = in.get("customerId");
        int id = known != null && !known.isJsonNull() && customers.containsKey(known.getAsInt()) ? known.getAsInt() : nextId++;
        JsonObject user = in.has("user") && in.get("user").isJsonObject() ? in.getAsJsonObject("user") : new JsonObject();
        JsonObject customer = obj("id", id, "type", "customer", "name", str(user, "name"), "email", str(user, "email"),
                "phone", str(user, "phone"), "company", str(user, "company"), "applicationId", in.get("applicationId"),
                "device", in.get("device"));
        customers.put(id, customer);
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, id);
        tokens.put("refresh:" + refresh, id);
        emit("customer", id, ".changed", obj("user", customer));
        return obj("customerId", id, "deviceId", id, "token", token, "refreshToken", refresh, "expiresIn", 3600);
    }

    private JsonObject refresh(JsonObject in) {
        Integer id = tokens.get("refresh:" + str(in, "refreshToken"));
        if (id == null) throw new IllegalArgumentException("unknown refresh token");
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        return obj("token", token, "expiresIn", 3600);
    }

    // ---- chats and messages ----

    private JsonObject createChat(int customerId, JsonObject in) {
        int id = nextId++;
        JsonObject customer = customers.get(customerId);
        JsonObject chat = obj("id", id, "status", 1, "isOnline", false,
                "customer", obj("id", customerId, "type", "customer", "name", str(customer, "name")),
                "agents", new JsonArray());
        chat.add("department", in.get("department"));
        chats.put(id, chat);
        messages.put(id, new ArrayList<>());
        JsonObject message = newMessage(chat, customerId, in.getAsJsonObject("message"));
        emit("chat", customerId, ".added", chat);
        emit("message", customerId, ".added", message);
        return chat;
    }

    private JsonObject newMessage(JsonObject chat, int customerId, JsonObject in) {
        int chatId = chat.get("id").getAsInt();
        JsonObject message = obj("id", nextId++, "chatId", chatId, "text", str(in, "text"),
                "surface", in.has("sender") ? str(in, "sender") : "customer", "customerId", customerId,
                "tempId", str(in, "tempId"), "files", in.get("files"), "content", content(in), "createAt", System.currentTimeMillis());
        messages.get(chatId).add(message);
        chat.add("lastMessage", message);
        return message;
    }

    /** A message's blocks as the app reads them: its text, then each attached file, an image or another file; null without files. */
    private static JsonArray content(JsonObject in) {
        if (!in.has("files") || !in.get("files").isJsonArray() || in.getAsJsonArray("files").isEmpty()) return null;
        JsonArray content = new JsonArray();
        if (str(in, "text") != null) content.add(obj("type", "text", "text", str(in, "text")));
        for (JsonElement e : in.getAsJsonArray("files")) {
            JsonObject file = e.getAsJsonObject();
            String mime = str(file, "mime") != null ? str(file, "mime") : str(file, "type");
            content.add(obj("type", mime != null && mime.startsWith("image") ? "image" : "file", "name", str(file, "name"),
                    "url", str(file, "url"), "mime", mime, "size", file.get("size")));
        }
        return content;
    }

    private JsonObject addMessage(JsonObject chat, int customerId, JsonObject in) {
        JsonObject message = newMessage(chat, customerId, in);
        emit("message", customerId, ".added", message);
        return message;
    }

    private JsonObject updateMessage(JsonObject chat, int messageId, int customerId, JsonObject in) {
        JsonObject message = messages.get(chat.get("id").getAsInt()).stream()
                .filter(mm -> mm.get("id").getAsInt() == messageId).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no message " + messageId));
        if (in.has("text")) message.add("text", in.get("text"));
        if (in.has("files")) message.add("files", in.get("files"));
        JsonArray content = content(message);
        if (content != null) message.add("content", content);
        JsonArray ids = new JsonArray();
        ids.add(messageId);
        emit("message", customerId, ".changed", obj("chatId", chat.get("id"), "messageIds", ids, "isRead", false, "message", message));
        return message;
    }

    private JsonObject page(JsonObject chat, Map<String, String> query) {
        List<JsonObject> all = messages.get(chat.get("id").getAsInt());
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int end = Math.max(0, all.size() - page * limit);
        int start = Math.max(0, end - limit);
        JsonArray list = new JsonArray();
        all.subList(start, end).forEach(list::add);
        boolean needsRating = chat.get("status").getAsInt() == 5 && !chat.has("rating");
        return obj("messages", list, "hasMore", start > 0, "needsRating", needsRating);
    }

    /** The customer's chats, the one with the latest message (highest id) first, a page of "limit" at a time. */
    private JsonObject chatsPage(int customerId, Map<String, String> query) {
        List<JsonObject> own = new ArrayList<>();
        chats.values().stream().filter(c -> customerIdOf(c) == customerId).forEach(own::add);
        own.sort((a, b) -> Integer.compare(lastActivity(b), lastActivity(a)));
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int start = Math.min(own.size(), page * limit);
        int end = Math.min(own.size(), start + limit);
        JsonArray list = new JsonArray();
        own.subList(start, end).forEach(list::add);
        return obj("chats", list, "hasMore", end < own.size());
    }

    private static int lastActivity(JsonObject chat) {
        return chat.has("lastMessage") ? chat.getAsJsonObject("lastMessage").get("id").getAsInt() : 0;
    }

    private static int customerIdOf(JsonObject chat) {
        return chat.getAsJsonObject("customer").get("id").getAsInt();
    }

    private void chatChanged(JsonObject chat, int customerId) {
        JsonArray agents = chat.getAsJsonArray("agents");
        int agentId = agents.isEmpty() ? -1 : agents.get(0).getAsJsonObject().get("id").getAsInt();
        emit("chat", customerId, ".changed", obj("chatId", chat.get("id"), "status", chat.get("status"), "agentId", agentId, "lockedByBot", false));
    }

    // ---- the agent's side (for the start command and tests): replies, typing, online state ----

    private Response agent(String path, JsonObject in) {
        Matcher m;
        JsonObject agent = obj("id", in.has("agentId") ? in.get("agentId").getAsInt() : 1000, "type", "agent",
                "name", in.has("agentName") ? str(in, "agentName") : "Support", "isOnline", !in.has("online") || in.get("online").getAsBoolean());
        if ((m = match("/chats/(\\d+)/messages", path)) != null) {
            JsonObject chat = chats.get(Integer.parseInt(m.group(1)));
            int customerId = customerIdOf(chat);
            int chatId = chat.get("id").getAsInt();
            JsonObject message = obj("id", nextId++, "chatId", chatId, "text", str(in, "text"), "surface", "agent",
                    "agentId", agent.get("id"), "content", in.get("content"), "botParameters", in.get("botParameters"),
                    "createAt", System.currentTimeMillis());
            messages.get(chatId).add(message);
            chat.add("lastMessage", message);
            chat.addProperty("unread", (chat.has("unread") ? chat.get("unread").getAsInt() : 0) + 1);
            JsonArray agents = chat.getAsJsonArray("agents");
            emit("message", customerId, ".added", message);
            // The agent's first reply joins the agent to the chat.
            if (agents.isEmpty()) {
                agents.add(agent);
                chatChanged(chat, customerId);
            }
            emit("chat", customerId, ".unreadMessagesCount", obj("chatId", chatId, "count", chat.get("unread")));
            long unreadChats = chats.values().stream().filter(c -> customerIdOf(c) == customerId
                    && c.has("unread") && c.get("unread").getAsInt() > 0).count();
            emit("navCounters", customerId, ".changed", obj("unreadChats", unreadChats));
            return Response.json(200, message);
        }
        // The agent edits, deletes or reads the chat's messages.
        if ((m = match("/chats/(\\d+)/messages/(\\d+)", path)) != null) {
            JsonObject chat = chats.get(Integer.parseInt(m.group(1)));
            return Response.json(200, updateMessage(chat, Integer.parseInt(m.group(2)), customerIdOf(chat), in));
        }
        if ((m = match("/chats/(\\d+)/messages/(\\d+)/delete", path)) != null) {
            JsonObject chat = chats.get(Integer.parseInt(m.group(1)));
            int chatId = chat.get("id").getAsInt();
            int messageId = Integer.parseInt(m.group(2));
            List<JsonObject> list = messages.get(chatId);
            list.removeIf(mm -> mm.get("id").getAsInt() == messageId);
            if (list.isEmpty()) chat.remove("lastMessage");
            else chat.add("lastMessage", list.get(list.size() - 1));
            emit("message", customerIdOf(chat), ".deleted", obj("chatId", chatId, "messageId", messageId));
            return Response.json(200, new JsonObject());
        }
        if ((m = match("/chats/(\\d+)/read", path)) != null) {
            JsonObject chat = chats.get(Integer.parseInt(m.group(1)));
            JsonArray ids = new JsonArray();
            for (JsonObject message : messages.get(chat.get("id").getAsInt())) {
                if ("customer".equals(str(message, "surface")) && !message.has("readPresent")) {
                    message.addProperty("readPresent", true);
                    ids.add(message.get("id"));
                }
            }
            emit("message", customerIdOf(chat), ".changed", obj("chatId", chat.get("id"), "messageIds", ids, "isRead", true));
            return Response.json(200, new JsonObject());
        }
        if (path.equals("/broadcasts")) return Response.json(200, obj("chats", broadcast(agent, str(in, "text"))));
        if ((m = match("/chats/(\\d+)/close", path)) != null) {
            JsonObject chat = chats.get(Integer.parseInt(m.group(1)));
            chat.addProperty("status", 5);
            chatChanged(chat, customerIdOf(chat));
            return Response.json(200, new JsonObject());
        }
        if ((m = match("/chats/(\\d+)/typing", path)) != null) {
            for (Session s : sessions) {
                for (String event : s.subscriptions) {
                    if (event.matches("typingInsight\\[[^\\]]*\\]\\[" + m.group(1) + "\\]")) s.sendEvent(event, obj("user", agent));
                }
            }
            return Response.json(200, new JsonObject());
        }
        if (path.equals("/online")) {
            for (Session s : sessions) {
                for (String event : s.subscriptions) {
                    if (event.matches("agent\\[[^\\]]*\\]\\.changed")) s.sendEvent(event, obj("user", agent));
                }
            }
            return Response.json(200, new JsonObject());
        }
        return Response.json(404, error("no route /agent" + path));
    }

    /**
     * A broadcast: the agent's text to every customer, each in a broadcast chat of their own,
     * announced on the socket's broadcastChat and broadcastMessage events. Returns the chats.
     */
    private JsonArray broadcast(JsonObject agent, String text) {
        JsonArray sent = new JsonArray();
        for (JsonObject customer : customers.values()) {
            int customerId = customer.get("id").getAsInt();
            int chatId = nextId++;
            JsonArray agents = new JsonArray();
            agents.add(agent);
            JsonObject chat = obj("id", chatId, "status", 1, "isOnline", false, "isBroadcast", true,
                    "customer", obj("id", customerId, "type", "customer", "name", str(customer, "name")), "agents", agents);
            JsonObject message = obj("id", nextId++, "chatId", chatId, "text", text, "surface", "agent",
                    "agentId", agent.get("id"), "createAt", System.currentTimeMillis());
            chats.put(chatId, chat);
            messages.put(chatId, new ArrayList<>(List.of(message)));
            chat.add("lastMessage", message);
            emit("broadcastChat", customerId, ".added", chat);
            emit("broadcastMessage", customerId, ".added", message);
            sent.add(chat);
        }
        return sent;
    }

    private JsonObject upload(Map<String, String> headers, byte[] body) {
        String contentType = headers.getOrDefault("content-type", "");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int partStart = raw.indexOf(boundary) + boundary.length();
        int headerEnd = raw.indexOf("\r\n\r\n", partStart);
        String partHeaders = raw.substring(partStart, headerEnd);
        int dataEnd = raw.indexOf("\r\n" + boundary, headerEnd + 4);
        byte[] data = raw.substring(headerEnd + 4, dataEnd).getBytes(StandardCharsets.ISO_8859_1);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(partHeaders);
        Matcher type = Pattern.compile("(?i)content-type: *([^\\r\\n]+)").matcher(partHeaders);
        String cdnName = UUID.randomUUID().toString();
        files.put(cdnName, data);
        return obj("name", name.find() ? name.group(1) : cdnName, "url", baseUrl + "/files/" + cdnName,
                "format", type.find() ? type.group(1) : "application/octet-stream", "cdnName", cdnName, "size", data.length);
    }

    /** The customer's answer to a bot question, kept in the chat that asked it: the text typed or the option picked. */
    private JsonObject botAnswer(int customerId, JsonObject in) {
        JsonObject reply = in.getAsJsonObject("variables").getAsJsonObject("reply");
        for (JsonObject chat : chats.values()) {
            for (JsonObject asked : messages.get(chat.get("id").getAsInt())) {
                JsonObject question = asked.getAsJsonObject("botParameters");
                if (customerIdOf(chat) != customerId || question == null
                        || !Objects.equals(str(question, "id"), str(reply, "parametersId"))) continue;
                String text = str(reply, "value");
                for (JsonElement answer : question.has("answers") ? question.getAsJsonArray("answers") : new JsonArray()) {
                    JsonObject option = answer.getAsJsonObject();
                    if (Objects.equals(str(option, "id"), str(reply, "optionId"))) text = str(option, "text");
                }
                JsonObject message = newMessage(chat, customerId, obj("text", text));
                message.add("reply", reply);
                return obj("message", message);
            }
        }
        throw new IllegalArgumentException("no bot question " + str(reply, "parametersId"));
    }

    // ---- video links' previews (oEmbed) ----

    /** The videos whose links the stand-in knows, by link. */
    private final Map<String, JsonObject> videos = Map.of(
            "https://www.youtube.com/watch?v=walkaround21",
            obj("title", "Walkaround of the 2021 model", "author_name", "Dealer TV",
                    "thumbnail_url", "https://img.video.example/walkaround21.jpg"));

    private Response oembed(String url) {
        JsonObject video = videos.get(url);
        return video == null ? Response.json(404, error("no video " + url)) : Response.json(200, video);
    }

    // ---- knowledge base ----

    private final List<JsonObject> articles = List.of(
            obj("id", 1, "title", "Taking photos", "content", "Follow the targets of the preset.", "section", 1, "languages", langs()),
            obj("id", 2, "title", "Uploading", "content", "Photos upload when the vehicle is done.", "section", 1, "languages", langs()));

    private static JsonArray langs() {
        JsonArray a = new JsonArray();
        a.add("en");
        return a;
    }

    private JsonArray sections() {
        JsonArray articleList = new JsonArray();
        articles.forEach(articleList::add);
        JsonArray list = new JsonArray();
        list.add(obj("sectionId", 1, "sectionCode", "photos", "categoryId", 1, "articles", articleList, "articleCount", articles.size()));
        return list;
    }

    /** The application's pre-chat form, served with the settings, and the departments a new chat may go to. */
    private final JsonArray preChatForm = new JsonArray();
    private final JsonArray departments = new JsonArray();

    /** New chats ask the customer for one of these departments (a department picker in the pre-chat form). */
    public synchronized void askForDepartment(String... names) {
        preChatForm.add(obj("isEnabled", true, "key", "department", "type", 3, "title", "Department"));
        for (String name : names) departments.add(obj("id", departments.size() + 1, "name", name, "isOnline", true));
    }

    /** The knowledge base's password; null while the base is open to all. */
    private String kbPassword;
    private final Set<String> kbTokens = ConcurrentHashMap.newKeySet();

    /** Protects the knowledge base with a password: beyond its config, calls need a token that the password gives. */
    public synchronized void protectKb(String password) {
        kbPassword = password;
    }

    private Response kb(String method, String path, Map<String, String> query, Map<String, String> headers, JsonObject in) {
        Matcher m;
        if (path.equals("/auth")) {
            if (kbPassword != null && !kbPassword.equals(str(in, "password"))) return Response.json(401, error("wrong password"));
            String token = UUID.randomUUID().toString();
            kbTokens.add(token);
            return Response.json(200, obj("token", token));
        }
        String authorization = headers.getOrDefault("authorization", "");
        if (kbPassword != null && !path.equals("/config") && !kbTokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            return Response.json(401, error("password required"));
        }
        if (path.equals("/config")) {
            JsonArray languages = new JsonArray();
            languages.add(obj("code", "en", "isDefault", true));
            return Response.json(200, obj("name", "Help", "languages", languages));
        }
        JsonObject category = obj("id", 1, "name", "Getting started", "position", 0, "sections", sections());
        if (path.equals("/categories")) {
            JsonArray list = new JsonArray();
            list.add(category);
            return Response.json(200, list);
        }
        if (match("/categories/1", path) != null) return Response.json(200, category);
        if ((m = match("/articles/(\\d+)(/preview)?", path)) != null) {
            int id = Integer.parseInt(m.group(1));
            return articles.stream().filter(a -> a.get("id").getAsInt() == id).findFirst()
                    .map(a -> Response.json(200, a)).orElse(Response.json(404, error("no article")));
        }
        if ((m = match("/articles/(\\d+)/views", path)) != null) return Response.json(200, new JsonObject());
        if ((m = match("/articles/(\\d+)/ratings", path)) != null) {
            JsonObject rating = obj("id", nextId++, "article", Integer.parseInt(m.group(1)), "type", in.get("type"));
            ratings.add(rating);
            return Response.json(200, obj("data", obj("id", rating.get("id"))));
        }
        if (path.equals("/search")) {
            String q = query.getOrDefault("q", "").toLowerCase();
            JsonArray found = new JsonArray();
            articles.stream().filter(a -> a.toString().toLowerCase().contains(q)).forEach(found::add);
            return Response.json(200, obj("data", obj("results", obj("articles", found, "sections", new JsonArray(), "categories", new JsonArray()))));
        }
        return Response.json(404, error("no route " + method + " /kb" + path));
    }

    // ---- socket ----

    /** Sends the event "kind[<domain>][customerId]suffix" to every connection subscribed to it. */
    private void emit(String kind, int customerId, String suffix, JsonElement data) {
        Pattern p = Pattern.compile(Pattern.quote(kind) + "\\[[^\\]]*\\]\\[" + customerId + "\\]" + Pattern.quote(suffix));
        for (Session s : sessions) {
            for (String event : s.subscriptions) {
                if (p.matcher(event).matches()) s.sendEvent(event, data);
            }
        }
    }

    private final class Session {
        private final Socket socket;
        private final String key;
        final Set<String> subscriptions = ConcurrentHashMap.newKeySet();

        Session(Socket socket, String key) {
            this.socket = socket;
            this.key = key;
        }

        void run() throws IOException {
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IOException(e);
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            sessions.add(this);
            send("0" + obj("sid", UUID.randomUUID().toString(), "upgrades", new JsonArray(),
                    "pingInterval", 25000, "pingTimeout", 20000, "maxPayload", 1000000));
            Thread pinger = new Thread(() -> {
                try {
                    while (!socket.isClosed()) {
                        Thread.sleep(25000);
                        send("2");
                    }
                } catch (Exception ignored) {
                }
            }, "chat-server-ping");
            pinger.setDaemon(true);
            pinger.start();
            try {
                InputStream in = socket.getInputStream();
                for (String packet = readFrame(in); packet != null; packet = readFrame(in)) onPacket(packet);
            } finally {
                close();
            }
        }

        private void onPacket(String packet) {
            if (packet.startsWith("2")) send("3");
            else if (packet.startsWith("40")) send("40" + obj("sid", UUID.randomUUID().toString()));
            else if (packet.startsWith("42")) {
                JsonArray event = JsonParser.parseString(packet.substring(2)).getAsJsonArray();
                String name = event.get(0).getAsString();
                JsonObject data = event.size() > 1 && event.get(1).isJsonObject() ? event.get(1).getAsJsonObject() : new JsonObject();
                if (name.equals("subscribe")) subscriptions.add(str(data, "event_id"));
                else if (name.equals("message")) {
                    String eventId = str(data, "event_id");
                    for (Session s : sessions) {
                        if (s != this && s.subscriptions.contains(eventId)) s.sendEvent(eventId, data.get("event_data"));
                    }
                }
            }
        }

        void sendEvent(String event, JsonElement data) {
            JsonArray packet = new JsonArray();
            packet.add(event);
            packet.add(data);
            send("42" + packet);
        }

        synchronized void send(String text) {
            try {
                byte[] payload = text.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(0x81);
                if (payload.length < 126) out.write(payload.length);
                else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        /** The next text message; null when the connection closes. */
        private String readFrame(InputStream in) throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) return null;
                int opcode = b0 & 0x0f;
                long length = b1 & 0x7f;
                if (length == 126) length = (in.read() << 8) | in.read();
                else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) length = (length << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) length);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) return null;
                if (opcode == 9) continue;
                if (opcode == 1 || opcode == 0) message.write(payload);
                if ((b0 & 0x80) != 0 && opcode != 10) return message.toString(StandardCharsets.UTF_8);
            }
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
