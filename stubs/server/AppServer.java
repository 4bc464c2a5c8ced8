// Stand-in for the app maker's web server (licence check, purchase/report orders, button texts, free reports,
// notifications, feedback forms). Runs on 127.0.0.1; the app is pointed at it by the system property "astro.server".
// It never decodes the app's hidden address or request path: it routes on the "rt" query parameter and on the
// visible page names appstat.php, getReportScmeLite.php and getPoruthamReport.php. Licence requests are always
// refused; every purchase, subscription and report order answers "not paid".
package server;

import av.ephemeris.BirthData;
import av.ephemeris.Ephemeris;
import av.ephemeris.Position;
import com.galnoto.astrologytools.clickastro.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppServer {
    /** Every request type the app sends as "rt" (through AppSettings.encodeRequestType). */
    static final List<String> TYPES = Arrays.asList("RQST", "GP-BTN-CAPTS", "GP-BTN-TEXTS", "SUBSCRIBE",
            "PREM-SUBSCRIBE", "CHECK-PREM-HORO-EXISTS", "UPD-EMAIL", "GENERATE", "NOTF", "NOTIFICATION_RECEIVED",
            "NOTIFICATION_OPEN");
    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] STARS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra", "Punarvasu",
            "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra", "Swati", "Vishakha",
            "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha",
            "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    /** Bodies 1..11 of av.ephemeris.Ephemeris. */
    static final String[] BODIES = {"", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu",
            "Lagna", "Gulika"};
    /** Button captions (%s takes the price), features and prices read by In_app_Purchase_Activity and BuyCompatibilityDialog. */
    public static volatile String purchaseTexts = "{\"buy_standard_sub\":{\"title\":\"Standard subscription %s\","
            + "\"features\":[\"All screens\",\"No ads\"]},\"buy_premium_sub\":{\"title\":\"Premium subscription %s\","
            + "\"features\":[\"All screens\",\"No ads\",\"Full horoscope report\"]},"
            + "\"buy_standard_sub_inr\":\"Rs. 99\",\"buy_standard_sub_usd\":\"$1.99\",\"buy_premium_sub_inr\":\"Rs. 499\","
            + "\"buy_premium_sub_usd\":\"$7.99\",\"buy_horoscope_inr\":\"Rs. 199\",\"buy_horoscope_usd\":\"$3.99\","
            + "\"buy_horoscoperep\":\"Buy full horoscope %s\","
            + "\"buy_poruthamrep\":\"Buy full report %s\",\"buy_porutham_inr\":\"Rs. 149\",\"buy_porutham_usd\":\"$2.99\"}";
    /** The pair whose report is shown as the sample: two BirthData texts. */
    static final String SAMPLE_PAIR = "Arun\n1990-05-14 06:30\nChennai,India\n13.05N\n080.16E\n05.30E\n"
            + "Meera\n1992-11-02 21:15\nKochi,India\n09.56N\n076.16E\n05.30E";
    private static volatile String notifications = "[]";

    private final HttpServer http;

    private AppServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", AppServer::handle);
        http.start();
        return new AppServer(http);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The notification list served for "NOTF": a JSON array of objects with id, date (yyyy-MM-dd), type, class, bigpic, info, title, message. */
    public static void setNotifications(String json) {
        notifications = json;
    }

    // Report pages (query values URL-encoded, BirthData text = BirthData.toData()):
    //  GET getReportScmeLite.php?t=FREE&data=<BirthData text> -> XML <report id="ID"><item><title>T</title>
    //      [<item>..</item>..]</item>..</report>; ItemParser.parse(xml,"item") takes the top-level items,
    //      getSubItems() = the nested items ("" if none); ID (hex, no '-') suits HoroscopeView.reportId.
    //  GET getPoruthamReport.php?input=<boy's BirthData text>\n<girl's> -> HTML, <meta name="report-id" content="ID">;
    //      t=SAMPLE -> the same page for the sample pair the server holds.
    //  t=PROCESS (report order) -> "UNPAID". Any POST (support and feedback forms) -> "OK".
    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "text/plain", body;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            if ("POST".equals(ex.getRequestMethod())) {
                ex.getRequestBody().readAllBytes();
                body = "OK";
            } else if (path.endsWith("appstat.php") && requestType(q.get("rt"), q.get(" rt")) == null) {
                status = 403; // licence check (server date): always refused
                body = "ERROR";
            } else if (path.endsWith("getReportScmeLite.php")) {
                if (q.containsKey("data") && !"PROCESS".equals(q.get("t"))) {
                    type = "text/xml";
                    body = freeReport(BirthData.parse(q.get("data")));
                } else {
                    body = "UNPAID"; // t=PROCESS: report order
                }
            } else if (path.endsWith("getPoruthamReport.php") && (q.containsKey("input") || "SAMPLE".equals(q.get("t")))) {
                type = "text/html";
                body = compatibilityReport(q.getOrDefault("input", SAMPLE_PAIR));
            } else {
                String rt = requestType(q.get("rt"), q.get(" rt"));
                if (rt == null) {
                    status = 404;
                    body = "ERROR";
                } else {
                    switch (rt) {
                        case "RQST": status = 403; body = "ERROR"; break; // licence check: always refused
                        case "GP-BTN-CAPTS": case "GP-BTN-TEXTS": type = "application/json"; body = purchaseTexts; break;
                        case "CHECK-PREM-HORO-EXISTS": body = "FALSE"; break;
                        case "NOTF": type = "application/json"; body = notifications; break;
                        case "NOTIFICATION_RECEIVED": case "NOTIFICATION_OPEN": body = "OK"; break;
                        default: body = "UNPAID"; // SUBSCRIBE, PREM-SUBSCRIBE, UPD-EMAIL, GENERATE
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            body = "ERROR " + e;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The known type whose encoding (or plain name) is rt; rt is compared raw and URL-decoded (" rt" holds the raw one). */
    static String requestType(String decoded, String raw) {
        for (String t : TYPES) {
            String enc = AppSettings.encodeRequestType(t);
            if (t.equals(decoded) || t.equals(raw) || enc.equals(decoded) || enc.equals(raw)) return t;
        }
        return null;
    }

    /** Splits a form/query; each value URL-decoded, the raw rt also kept under " rt" (an encoder's '+' would decode to ' '). */
    private static void parse(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            if (k.equals("rt")) into.put(" rt", v);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception e) {
                // keep the raw value (the app sends some values unencoded)
            }
            into.put(k, v);
        }
    }

    private static Position moon(Ephemeris e) {
        return e.getChart(10).getBody(2).getPosition();
    }

    private static String place(Position p) {
        return String.format(Locale.ROOT, "%s %d deg %02d min, %s pada %d", SIGNS[(int) (p.longitude / 30) % 12],
                p.getDegree(), p.getMinute(), STARS[p.getNakshatra() - 1], p.getPada());
    }

    private static String id(String data) {
        return Integer.toHexString(data.hashCode()).toUpperCase(Locale.ROOT);
    }

    /** XML: <report id="ID"> of <item><title>..</title>[<item>..</item>..]</item> sections. */
    static String freeReport(BirthData b) {
        Ephemeris e = new Ephemeris(b);
        Position lagna = e.getChart(10).getBody(10).getPosition(), moon = moon(e);
        StringBuilder planets = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            if (i != 10) planets.append(item(BODIES[i] + ": " + place(e.getChart(10).getBody(i).getPosition())
                    + (e.getChart(10).getBody(i).isRetrograde() ? " (R)" : ""), ""));
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><report id=\"" + id(b.toData()) + "\">"
                + item("Birth details", item("Name: " + b.name, "") + item("Born: " + b.toData().split("\n")[1], "")
                        + item("Place: " + b.placeName, ""))
                + item("Ascendant (Lagna): " + place(lagna), "")
                + item("Moon sign (Rasi): " + SIGNS[(int) (moon.longitude / 30) % 12], "")
                + item("Birth star (Nakshatra): " + STARS[moon.getNakshatra() - 1] + ", pada " + moon.getPada(), "")
                + item("Planet positions", planets.toString()) + "</report>";
    }

    private static String item(String title, String sub) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<item><title>" + t + "</title>" + sub + "</item>";
    }

    /** HTML page from input = boy's BirthData text (6 lines) then the girl's (6 lines), optionally a blank line between. */
    static String compatibilityReport(String input) {
        String[] lines = input.split("\n", -1);
        int girlStart = lines.length > 12 && lines[6].trim().isEmpty() ? 7 : 6;
        BirthData boy = BirthData.parse(String.join("\n", Arrays.copyOfRange(lines, 0, Math.min(6, lines.length))));
        BirthData girl = BirthData.parse(String.join("\n",
                Arrays.copyOfRange(lines, Math.min(girlStart, lines.length), lines.length)));
        Position boyMoon = moon(new Ephemeris(boy)), girlMoon = moon(new Ephemeris(girl));
        int starCount = (boyMoon.getNakshatra() - girlMoon.getNakshatra() + 27) % 27 + 1;
        int signCount = ((int) (boyMoon.longitude / 30) - (int) (girlMoon.longitude / 30) + 12) % 12 + 1;
        StringBuilder s = new StringBuilder("<html><head><meta name=\"report-id\" content=\"" + id(input)
                + "\"><style>td,th{padding:4px;text-align:left}</style></head><body><h3>Compatibility</h3><table>");
        row(s, "", boy.name, girl.name);
        row(s, "Born", boy.toData().split("\n")[1], girl.toData().split("\n")[1]);
        row(s, "Place", boy.placeName, girl.placeName);
        row(s, "Moon sign", SIGNS[(int) (boyMoon.longitude / 30) % 12], SIGNS[(int) (girlMoon.longitude / 30) % 12]);
        row(s, "Birth star", STARS[boyMoon.getNakshatra() - 1] + " pada " + boyMoon.getPada(),
                STARS[girlMoon.getNakshatra() - 1] + " pada " + girlMoon.getPada());
        return s.append("</table><p>Counted from the girl's birth star, the boy's is star ").append(starCount)
                .append("; counted from the girl's Moon sign, the boy's is sign ").append(signCount)
                .append(".</p></body></html>").toString();
    }

    private static void row(StringBuilder s, String... cells) {
        s.append("<tr>");
        for (String c : cells) s.append("<td>").append(c.replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
        s.append("</tr>");
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server at " + server.baseUrl());
    }
}
