package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's theme catalogue server, which can't be had: a small HTTP server on this
 * machine that serves the call-show themes listed in its data folder's catalogue.json, by category
 * in pages of 20 (a page past the last starts over from the first), serves the cover, video and
 * ringtone files of its files/ folder, and keeps uploaded videos. It also serves the wallpaper
 * categories and the wallpapers of each.
 * Run: java -cp target/classes server.CatalogueServer [dataFolder] [port]
 */
public class CatalogueServer {
    private static final int PAGE_SIZE = 20;
    private final HttpServer mServer;
    private final File mDataDir;
    private final File mUploadDir;
    private final JsonObject mCatalogue;
    private int mUploadCount;

    private CatalogueServer(File dataDir, int port) throws IOException {
        mDataDir = dataDir;
        mUploadDir = Files.createTempDirectory("catalogue-uploads").toFile();
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "catalogue.json").toPath(), StandardCharsets.UTF_8)) {
            mCatalogue = new Gson().fromJson(reader, JsonObject.class);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/callshow/list", this::list);
        mServer.createContext("/callshow/upload", this::upload);
        mServer.createContext("/wallpaper/types", this::wallpaperTypes);
        mServer.createContext("/wallpaper/list", this::wallpapers);
        mServer.createContext("/files/", this::file);
        mServer.start();
    }

    public static CatalogueServer start(File dataDir, int port) throws IOException {
        return new CatalogueServer(dataDir, port);
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/catalogue");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        start(dataDir, port);
        System.out.println("Catalogue on http://127.0.0.1:" + port + "/ from " + dataDir);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String fileUrl(HttpExchange exchange, String name) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + name;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /**
     * GET /callshow/list?type=T&page=P: the themes of category T, page P.
     */
    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        int type;
        int page;
        try {
            type = Integer.parseInt(params.get("type"));
            page = Integer.parseInt(params.get("page"));
        } catch (NumberFormatException e) {
            send(exchange, 400, new byte[0], "text/plain");
            return;
        }
        JsonArray themes = new JsonArray();
        for (JsonElement element : mCatalogue.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject();
            if (theme.getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                themes.add(theme);
            }
        }
        JsonArray showList = new JsonArray();
        if (themes.size() > 0 && page >= 1) {
            int pages = (themes.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            int start = (page - 1) % pages * PAGE_SIZE;
            for (int i = start; i < Math.min(start + PAGE_SIZE, themes.size()); i++) {
                JsonObject theme = themes.get(i).getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.addProperty("id", theme.get("id").getAsInt());
                bean.addProperty("title", theme.get("title").getAsString());
                bean.addProperty("author", theme.get("author").getAsString());
                bean.addProperty("likeCount", theme.get("likeCount").getAsInt());
                bean.addProperty("coverUrl", fileUrl(exchange, theme.get("cover").getAsString()));
                bean.addProperty("videoUrl", fileUrl(exchange, theme.get("video").getAsString()));
                bean.addProperty("voiceUrl", fileUrl(exchange, theme.get("voice").getAsString()));
                showList.add(bean);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("currPage", page);
        response.add("showList", showList);
        sendJson(exchange, response);
    }

    /**
     * GET /wallpaper/types: the wallpaper categories with their tab icons.
     */
    private void wallpaperTypes(HttpExchange exchange) throws IOException {
        JsonArray types = new JsonArray();
        for (JsonElement element : mCatalogue.getAsJsonArray("wallpaperTypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.addProperty("iconUrl", fileUrl(exchange, "wp_icon.png"));
            type.addProperty("selectIconUrl", fileUrl(exchange, "wp_icon_sel.png"));
            types.add(type);
        }
        sendJson(exchange, types);
    }

    /**
     * GET /wallpaper/list?type=T: the wallpapers of category T; without T, those of every category
     * in category order.
     */
    private void wallpapers(HttpExchange exchange) throws IOException {
        String type = query(exchange).get("type");
        JsonArray wallpapers = new JsonArray();
        for (JsonElement element : mCatalogue.getAsJsonArray("wallpapers")) {
            JsonObject wallpaper = element.getAsJsonObject();
            if (type == null || type.equals(wallpaper.get("type").getAsString())) {
                JsonObject bean = new JsonObject();
                bean.add("type", wallpaper.get("type"));
                bean.add("srcType", wallpaper.get("srcType"));
                bean.add("likeCount", wallpaper.get("likeCount"));
                bean.addProperty("previewUrl", fileUrl(exchange, wallpaper.get("preview").getAsString()));
                bean.addProperty("largeUrl", fileUrl(exchange, wallpaper.get("large").getAsString()));
                wallpapers.add(bean);
            }
        }
        sendJson(exchange, wallpapers);
    }

    /**
     * POST /callshow/upload?name=N with the video as the body: kept, and answered with its theme.
     */
    private void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, new byte[0], "text/plain");
            return;
        }
        String name = new File(query(exchange).getOrDefault("name", "video.mp4")).getName();
        String stored = "upload" + (++mUploadCount) + "-" + name;
        try (InputStream in = exchange.getRequestBody()) {
            Files.copy(in, new File(mUploadDir, stored).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        JsonObject theme = new JsonObject();
        theme.addProperty("id", 900000 + mUploadCount);
        theme.addProperty("title", name);
        theme.addProperty("videoUrl", fileUrl(exchange, stored));
        sendJson(exchange, theme);
    }

    /**
     * GET /files/NAME: a file of the catalogue, or an upload.
     */
    private void file(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath().substring("/files/".length())).getName();
        File file = new File(new File(mDataDir, "files"), name);
        if (!file.isFile()) {
            file = new File(mUploadDir, name);
        }
        if (!file.isFile()) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "audio/mpeg";
        send(exchange, 200, Files.readAllBytes(file.toPath()), type);
    }
}
