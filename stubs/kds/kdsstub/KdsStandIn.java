/*
 * Stand-in for the two outside services the app calls, which can't be had here: the KDS reporting
 * server (an Oracle BI SOAP service: nQSessionService logon/logoff, xmlViewService executeXMLQuery)
 * and the usage-log service (POST /element/MobilAppLog/). It runs on the JDK's HTTP server on this
 * machine. Users and report rows come from the files in stubs/kds/data: users.txt holds
 * "tc<TAB>password" lines; each report file starts with the report's name, then a heading line and
 * its rows, whose first three cells are the doctor id, unit code and year-month that the callers
 * filter on. Point the app at it with -Dkds.adres and -Dkds.log.adres set to address().
 */
package kdsstub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class KdsStandIn {
    private static final String ENVELOPE = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
    private static final String SAW = " xmlns:sawsoap=\"urn://oracle.bi.webservices/v6\"";

    /** The usage records (JSON bodies) that the log service has received. */
    public final List<String> logs = new CopyOnWriteArrayList<String>();
    private final Map<String, String> users = new HashMap<String, String>();
    private final Map<String, List<String[]>> reports = new HashMap<String, List<String[]>>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    /** Starts on this machine's loopback address; port 0 takes a free one. */
    public static KdsStandIn start(int port) throws IOException {
        return new KdsStandIn(port);
    }

    private KdsStandIn(int port) throws IOException {
        Path data = Paths.get("stubs", "kds", "data");
        for (String line : Files.readAllLines(data.resolve("users.txt"), StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t");
            users.put(cells[0], cells[1]);
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(data, "*.tsv")) {
            for (Path file : files) {
                List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
                List<String[]> rows = new ArrayList<String[]>();
                for (String line : lines.subList(1, lines.size())) {
                    rows.add(line.split("\t", -1));
                }
                reports.put(lines.get(0), rows);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/analytics/saw.dll", this::soap);
        server.createContext("/element/MobilAppLog/", this::log);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void log(HttpExchange exchange) throws IOException {
        String record = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        System.out.println("MobilAppLog: " + record);
        logs.add(record);
        reply(exchange, 200, "{\"durum\":\"kaydedildi\"}");
    }

    private void soap(HttpExchange exchange) throws IOException {
        try {
            Document request = parse(read(exchange.getRequestBody()));
            Element body = (Element) request.getElementsByTagNameNS("*", "Body").item(0);
            Element operation = (Element) body.getElementsByTagNameNS("*", "*").item(0);
            String name = operation.getLocalName();
            if (name.equals("logon")) {
                String user = text(operation, "name");
                if (!users.containsKey(user) || !users.get(user).equals(text(operation, "password"))) {
                    throw new IllegalArgumentException("Invalid username or password.");
                }
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                reply(exchange, 200, ENVELOPE + "<sawsoap:logonResult" + SAW + "><sawsoap:sessionID>" + session
                        + "</sawsoap:sessionID></sawsoap:logonResult></soap:Body></soap:Envelope>");
            } else if (name.equals("logoff")) {
                sessions.remove(text(operation, "sessionID"));
                reply(exchange, 200, ENVELOPE + "<sawsoap:logoffResult" + SAW + "/></soap:Body></soap:Envelope>");
            } else if (name.equals("executeXMLQuery")) {
                if (!sessions.contains(text(operation, "sessionID"))) {
                    throw new IllegalArgumentException("Invalid session ID or session expired.");
                }
                // Every answer holds all matching rows, with finished true and the same fixed
                // queryID; the real xmlViewService may answer finished false and give the
                // remaining rows through fetchNext with that queryID.
                reply(exchange, 200, ENVELOPE + "<sawsoap:executeXMLQueryResult" + SAW + "><sawsoap:return><sawsoap:rowset>"
                        + escape(rowset(operation)) + "</sawsoap:rowset><sawsoap:queryID>RSXS2_1</sawsoap:queryID>"
                        + "<sawsoap:finished>true</sawsoap:finished></sawsoap:return></sawsoap:executeXMLQueryResult></soap:Body></soap:Envelope>");
            } else {
                throw new IllegalArgumentException("Unknown operation " + name);
            }
        } catch (Exception e) {
            reply(exchange, 500, ENVELOPE + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        }
    }

    /** The rows of the report named by reportPath's last segment that match all three filters. */
    private String rowset(Element operation) throws Exception {
        String path = text(operation, "reportPath");
        List<String[]> report = reports.get(path.substring(path.lastIndexOf('/') + 1));
        if (report == null) {
            throw new IllegalArgumentException("Path not found (" + path + ")");
        }
        NodeList filters = operation.getElementsByTagNameNS("*", "filterExpressions");
        String[] values = new String[filters.getLength()];
        for (int i = 0; i < values.length; i++) {
            Document expression = parse(filters.item(i).getTextContent().getBytes(StandardCharsets.UTF_8));
            NodeList parts = expression.getElementsByTagNameNS("*", "expr");
            // Only the text of each filter's last expr is kept and compared, by position, with the
            // row's first cells; the real server evaluates the filter expression itself, its
            // column and operator included.
            values[i] = parts.item(parts.getLength() - 1).getTextContent().trim();
        }
        String[] headings = report.get(0);
        StringBuilder xml = new StringBuilder("<rowset xmlns=\"urn:schemas-microsoft-com:xml-analysis:rowset\">"
                + "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:saw-sql=\"urn:saw-sql\""
                + " targetNamespace=\"urn:schemas-microsoft-com:xml-analysis:rowset\"><xsd:complexType name=\"Row\"><xsd:sequence>");
        for (int c = values.length; c < headings.length; c++) {
            xml.append("<xsd:element name=\"Column").append(c - values.length).append("\" type=\"xsd:string\" saw-sql:columnHeading=\"")
                    .append(escape(headings[c])).append("\"/>");
        }
        xml.append("</xsd:sequence></xsd:complexType></xsd:schema>");
        for (String[] row : report.subList(1, report.size())) {
            boolean match = true;
            for (int i = 0; i < values.length; i++) {
                match &= row[i].equals(values[i]);
            }
            if (match) {
                xml.append("<Row>");
                for (int c = values.length; c < headings.length; c++) {
                    String column = "Column" + (c - values.length);
                    xml.append('<').append(column).append('>').append(escape(row[c])).append("</").append(column).append('>');
                }
                xml.append("</Row>");
            }
        }
        return xml.append("</rowset>").toString();
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static String text(Element parent, String name) {
        NodeList found = parent.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", exchange.getHttpContext().getPath().startsWith("/element")
                ? "application/json" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
