/*
 * Stand-in for the app's servers (the results, jackpots, news and special-draw feeds and the
 * notifications server), which cannot be reached here. It listens on port 80 of 127.0.21.1, where
 * stubs/hosts points the hosts that the code names, and serves the files of a data folder
 * (stubs/data, or the folder named by the system property droid21.data), doing the servers'
 * work on them: the draw of a game by date or the latest, the prize list of a Lotería draw, and
 * the record of the devices registered for notifications.
 */
package com.pelnelio.droid21.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final String ADDRESS = "127.0.21.1";
    private static StandInServer running;

    private final File data;
    private final HttpServer server;
    /** deviceId to the request each registration sent (regId, deviceId, juegos). */
    private final Map<String, Map<String, String>> registered = new ConcurrentHashMap<>();

    private StandInServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once for this JVM and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null)
            running = new StandInServer(new File(System.getProperty("droid21.data", "stubs/data")));
        return running;
    }

    /** What the last registration of this device sent, or null. */
    public Map<String, String> registration(String deviceId) {
        return registered.get(deviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String name = path.substring(path.lastIndexOf('/') + 1);
            String body;
            switch (name) {
                case "results_xml.php":
                    body = resultados(query.get("juego"), query.get("fecha"));
                    break;
                case "botes_xml.php":
                    body = xml(text("botes.xml"));
                    break;
                case "extraordinarios_xml.php":
                    body = xml(text("extraordinarios.xml"));
                    break;
                case "noticias.php":
                    body = text("noticias.txt");
                    break;
                case "nota.php":
                    File nota = new File(data, "notas/" + query.get("juego") + ".txt");
                    body = nota.isFile() ? text("notas/" + query.get("juego") + ".txt") : "";
                    break;
                case "lista_loteria.php":
                    body = listaLoteria(query.get("fecha"));
                    break;
                case "register.php":
                    Map<String, String> sent = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    registered.put(sent.getOrDefault("deviceId", ""), sent);
                    body = "OK";
                    break;
                default:
                    File file = new File(data, path);
                    if (!file.isFile() || !file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
                        send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                    return;
            }
            if (body == null) {
                send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The draw of a game on a date, or its latest draw; a Juegos element with none otherwise. */
    private String resultados(String juego, String fecha) throws IOException {
        String sorteo = sorteo(juego, fecha);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Juegos>" + (sorteo == null ? "" : xml(sorteo)) + "</Juegos>";
    }

    private String sorteo(String juego, String fecha) throws IOException {
        String[] fechas = new File(data, "resultados/" + juego).list();
        if (juego == null || !juego.matches("\\d+") || fechas == null || fechas.length == 0)
            return null;
        Arrays.sort(fechas);
        String elegido = fecha == null || fecha.isEmpty() ? fechas[fechas.length - 1] : fecha + ".xml";
        if (!Arrays.asList(fechas).contains(elegido))
            return null;
        return text("resultados/" + juego + "/" + elegido);
    }

    /** The prize list of the Lotería draw of that date, as a page. */
    private String listaLoteria(String fecha) throws IOException {
        String sorteo = fecha == null ? null : sorteo("9", fecha);
        if (sorteo == null)
            return null;
        StringBuilder page = new StringBuilder("<html><body><h1>Lotería " + fecha + "</h1><table>");
        Matcher premio = Pattern.compile("<Premio ([^>]*)/>").matcher(sorteo);
        while (premio.find()) {
            Map<String, String> a = new HashMap<>();
            Matcher attr = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(premio.group(1));
            while (attr.find())
                a.put(attr.group(1), attr.group(2));
            page.append("<tr><td>").append(a.get("Categoria")).append("</td><td>")
                .append(a.getOrDefault("NumeroPremiado", "")).append("</td><td>")
                .append(a.get("ImporteEuros")).append(" €</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    /** The app's parsers keep the text between tags, so the feeds go out without it. */
    private static String xml(String text) {
        return text.replaceAll(">\\s+<", "><").trim();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null)
            return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
