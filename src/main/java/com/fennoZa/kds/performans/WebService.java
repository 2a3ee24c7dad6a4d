/*
 * Fetches a physician's monthly performance reports from the analytics server over SOAP and stores
 * the parsed figures in Veriler. LogOn copies the login inputs from Veriler into static fields,
 * opens a session, and then calls one of five report methods chosen by Veriler.getServisTuru().
 * Each report method builds an executeXMLQuery request filtered by physician, unit and period,
 * strips the wrapper from the rowset XML, writes totals or a dataPerf list into Veriler, and
 * always ends with LogOff. Credentials, session id, the connection flag and the last response are
 * static and shared, so report methods need LogOn's fields already set and calls must not overlap.
 * FakeX509TrustManager sets the TLS socket factory used by every request, and sendLog posts a
 * usage record on its own thread.
 */
package com.fennoZa.kds.performans;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.w3c.dom.NodeList;

public class WebService extends TabHostActivity {
    /**
     * Period value sent as the month filter of every report; LogOn copies it from
     * Veriler.getDonemYilAy() before any report runs.
     */
    public static String yilay = "";
    /**
     * username, birimkodu and password are filled by LogOn from Veriler and read back through the
     * getters when the WS-Security header and the physician and unit filters are built, so they
     * must be set before any report method runs.
     */
    public static String username = "";
    public static String birimkodu = "";
    public static String password = "";
    /**
     * Session id returned by the logon call; report requests send it as their sessionID element,
     * and LogOff closes it.
     */
    public static String sessionid = "";
    /**
     * Connection flag: set true once the logon call returns without throwing, set false by LogOn
     * or by any report method whose call or parsing throws. LogOff never changes it, so a failed
     * logoff is not reflected here.
     */
    public static boolean baglantiDurum;
    /**
     * Most recent report response, reduced to bare rowset XML; every report method overwrites it,
     * so it only ever reflects the last query made.
     */
    public static String xxresponse = "";
    /**
     * Sent as the SOAPAction of the logon and logoff calls; the report queries pass an empty
     * action string instead.
     */
    static final String SOAP_ACTION = "https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?WSDL";
    /**
     * Base address of the analytics server; the kds.adres system property, when set, replaces the
     * built-in default, and every endpoint in this class is built from this value.
     */
    static final String KDS = System.getProperty("kds.adres", "https://kds.sagliknet.saglik.gov.tr");
    /**
     * Session service endpoint used only by logon and logoff; report queries go to the
     * xmlViewService endpoint on the same base.
     */
    static final String URLs = KDS + "/analytics/saw.dll?SoapImpl=nQSessionService";

    /**
     * Opens a session and runs one report synchronously on the calling thread. Returns the session
     * id on success, or null after any exception, with baglantiDurum set to false. Because every
     * report method ends with LogOff, the returned id is already closed whenever the service type
     * is 1 to 5; for any other type no report runs and the session stays open.
     */
    public static String LogOn() {// Classla app de session yaratmak icin.
        setUsername(Veriler.getGirisTcNo());
        setPassword(Veriler.getGirisSaglikNet());
        setBirimkodu(Veriler.getGirisCkys());
        // All four setters must run first: the header, the filters and the report calls below read
        // the static fields rather than local copies.
        setYilay(Veriler.getDonemYilAy());

        // logon carries the name and password in the body and again, through headercreate, in the
        // WS-Security header.
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "logon");
        request.addProperty("name", username);
        request.addProperty("password", password);

        // SOAP 1.1 envelope without type adornments and in dotNet mode; every request in this
        // class uses these same settings, so the XML shape stays consistent between logon, logoff
        // and the queries.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The header is built from the fields just set, so it carries the credentials read from
        // Veriler above.
        envelope.headerOut = headercreate(getUsername(), getPassword());

        // Installs the HTTPS socket factory before the transport opens its connection, so the TLS
        // setup is in place even when this is the first network call of the process.
        FakeX509TrustManager.installTrustManager();
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URLs);
        // With debug on, the transport keeps the raw request and response text; executeGebeXml
        // reads responseDump from its own transport in the same way.
        androidHttpTransport.debug = true;
        SoapPrimitive response = null;
        try {
            // Network errors, HTTP errors and SOAP faults all throw here and end in the catch
            // below with a null return.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            //Wrong WSDL Mesajına eğrilmediğine gore bağlantı başarılı
            setBaglantiDurum(true);
            // The logon result must be a single primitive holding the session id; any other
            // response type makes this cast throw, and the catch then turns the flag back to false
            // even though it was just set true.
            response = (SoapPrimitive) envelope.getResponse();
            setSessionid(response.toString());
            // The service type selects exactly one report; a null type throws here and is handled
            // like a failed logon. Report methods catch their own errors, so a report failure
            // still returns the session id and only baglantiDurum shows it.
            if (Veriler.getServisTuru().equals("1")) {
                executeXMLQuery(getUsername(), getPassword(), getSessionid(), getBirimkodu(), getYilay());

            } else if (Veriler.getServisTuru().equals("2")) {
                executeAsiXml(getUsername(), getPassword(), getSessionid(), getBirimkodu(), getYilay());

            } else if (Veriler.getServisTuru().equals("3")) {
                executeBebekXml(getUsername(), getPassword(), getSessionid(), getBirimkodu(), getYilay());

            } else if (Veriler.getServisTuru().equals("4")) {
                executeCocukXml(getUsername(), getPassword(), getSessionid(), getBirimkodu(), getYilay());

            } else if (Veriler.getServisTuru().equals("5")) {
                executeGebeXml(getUsername(), getPassword(), getSessionid(), getBirimkodu(), getYilay());

            }
            // Returns the id even though, after a report ran, LogOff has already ended that
            // session.
            return response.toString();
        } catch (Exception exception) {
            // Any failure of the call, the cast or the service type lookup lands here; the error
            // text is logged and null tells the caller the logon did not succeed.
            Log.e("hata", "" + exception.toString());
            setBaglantiDurum(false);
            return null;
        }
    }

    /**
     * Ends the given session. Unlike the other requests it attaches no WS-Security header and
     * sends only the sessionID element; the username and password arguments do not reach the
     * request.
     */
    public static void LogOff(String username, String password, String sessionid) {
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "logoff");
        // The session id passed in is the only body content; an empty or stale id still results in
        // a call to the server.
        request.addProperty("sessionID", sessionid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);


        // Re-installs the socket factory, as every request in this class does before opening a
        // connection.
        FakeX509TrustManager.installTrustManager();
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URLs);
        androidHttpTransport.debug = true;
        try {
            // Any failure is dropped silently and the connection flag is left as it was, so
            // callers get no signal when logoff fails.
            androidHttpTransport.call(SOAP_ACTION, envelope);

        } catch (Exception exception) {

        }
    }


    /**
     * Runs the general performance report and stores category counts and percentages in Veriler.
     * It needs a live session from LogOn. Values are read from the rowset without a row index, so
     * the report is treated as a single summary row; every column is matched by its heading text.
     */
    public static void executeXMLQuery(String username, String password, String sessionid, String birimkodu, String yilay) {
        // Counters start at zero, so a category whose columns never appear is reported as zero and
        // gets no percentage stored.
        Integer genelyuzde = 0, asiyuzde = 0, bebekyuzde = 0, cocukyuzde = 0, gebeyuzde = 0;
        Integer asiGereken = 0, asiYapilan = 0;
        Integer bebekGereken = 0, bebekYapilan = 0;
        Integer cocukGereken = 0, cocukYapilan = 0;
        Integer gebeGereken = 0, gebeYapilan = 0;
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "executeXMLQuery");

        // One list is reused for each nested element: soapObjeCreate adds its entries to the new
        // object, after which the list is cleared and refilled for the next element.
        List<PropertyInfo> PropertyInfoList = new ArrayList<PropertyInfo>();
        // Server path of the general report; reportXml goes out empty.
        PropertyInfoList.add(propertyCreate("reportPath", "/shared/USS AHBS L\u0130STE RAPORLARI/Performans Genel Raporu"));
        PropertyInfoList.add(propertyCreate("reportXml", ""));

        request.addSoapObject(soapObjeCreate("report", PropertyInfoList));
        PropertyInfoList.clear();
        // Asks for the rowset together with its schema; the parsing below depends on the schema's
        // xsd:element entries to map headings to data element names.
        request.addProperty(propertyCreate("outputFormat", "SAWRowsetSchemaAndData"));

        PropertyInfoList.add(propertyCreate("async", "true"));
        // At most 5000 rows are requested, and only this one response is read, with no request for
        // further pages.
        PropertyInfoList.add(propertyCreate("maxRowsPerPage", "5000"));
        PropertyInfoList.add(propertyCreate("refresh", "true"));
        PropertyInfoList.add(propertyCreate("presentationInfo", "true"));
        PropertyInfoList.add(propertyCreate("type", ""));

        // Execution options are added after outputFormat; soapObjeCreate keeps list order, so the
        // child order here is the order written into the request.
        request.addSoapObject(soapObjeCreate("executionOptions", PropertyInfoList));
        PropertyInfoList.clear();

        PropertyInfoList.add(propertyCreate("name", ""));
        PropertyInfoList.add(propertyCreate("value", ""));
        // Copy taken before the list is cleared, so the empty name/value pair remains available to
        // seed the variables element further down.
        List<PropertyInfo> nameValueList = new ArrayList<PropertyInfo>(PropertyInfoList);

        // The same nameValues object is attached under instance, variables and reportParams below.
        SoapObject nameValues = soapObjeCreate("nameValues", PropertyInfoList);


        // instance starts empty and then receives an empty instanceName plus the shared
        // nameValues.
        SoapObject instance = soapObjeCreate("instance", new ArrayList<PropertyInfo>());
        instance.addProperty(propertyCreate("instanceName", ""));
        instance.addSoapObject(nameValues);


        PropertyInfoList.clear();
        PropertyInfoList.add(propertyCreate("templateForEach", ""));
        PropertyInfoList.add(propertyCreate("templateIterator", ""));

        // templateInfos holds empty templateForEach and templateIterator values followed by the
        // instance element.
        SoapObject soapObjetemplateInfos = soapObjeCreate("templateInfos", PropertyInfoList);

        soapObjetemplateInfos.addSoapObject(instance);


        // variables gets the copied name/value pair and then the shared nameValues element as
        // well.
        SoapObject soapObjevariables = soapObjeCreate("variables", nameValueList);
        soapObjevariables.addSoapObject(nameValues);


        PropertyInfoList.clear();
        // Three equality filters on physician id, unit code and period. Values are concatenated
        // into the XML as they are and typed xsd:double, so they need to be plain numbers. The
        // physician and unit filters read the static fields while the period uses the yilay
        // argument; LogOn passes the same values, so they agree when called from there.
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Genel Rapor\".\"Hekim Tc\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getUsername() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Dim Organizasyon\".\"Birim Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getBirimkodu() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Genel Rapor\".\"Zamanay Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + yilay + "</sawx:expr></sawx:expr>"));

        // Child order decides element order: the filters come first, then variables, nameValues
        // and templateInfos.
        SoapObject reportParams = soapObjeCreate("reportParams", PropertyInfoList);

        reportParams.addSoapObject(soapObjevariables);
        reportParams.addSoapObject(nameValues);
        reportParams.addSoapObject(soapObjetemplateInfos);
        request.addSoapObject(reportParams);

        // sessionID is added last, after the report parameters, tying the query to the session
        // opened by LogOn.
        request.addProperty(propertyCreate("sessionID", sessionid));


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);

        envelope.setOutputSoapObject(request);

        // The same WS-Security header as logon is attached, built from the static credentials.
        envelope.headerOut = headercreate(getUsername(), getPassword());
        envelope.dotNet = true;
        FakeX509TrustManager.installTrustManager();
        // Report queries use the xmlViewService endpoint instead of the session endpoint used by
        // logon.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                KDS + "/analytics/saw.dll?SoapImpl=xmlViewService");

        try {
            androidHttpTransport.debug = true;
            // Queries are sent with an empty SOAPAction, unlike logon and logoff.
            androidHttpTransport.call("", envelope);
            // The response object's text form wraps the rowset XML as anyType{rowset=...;
            // queryID=...; finished=true; }; the two replacements strip that wrapper so the parser
            // receives plain XML. The suffix is matched literally, so a different queryID or field
            // order leaves it in place and parsing then fails into the catch.
            xxresponse = envelope.getResponse().toString();
            xxresponse = xxresponse.replace("anyType{rowset=", "");
            Log.e("1",""+xxresponse);
            xxresponse = xxresponse.replace("; queryID=RSXS2_1; finished=true; }", "");
            Log.d("2",""+xxresponse);
            // The parser parses xxresponse on each getDomElement call, so every lookup below works
            // on a fresh document built from the same text.
            XMLParser parser = new XMLParser();
            NodeList nodelist;
            // Schema elements describe the columns: each carries a name attribute naming the data
            // element and a saw-sql:columnHeading attribute with the visible heading that the
            // branches below compare against.
            nodelist = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "xsd:element");
            String value = "";
            for (int i = 0; i < nodelist.getLength(); i++) {
                // str is the data element name for this column, used to look up the column's value
                // in the rowset.
                String str = parser.getElementAtt(nodelist.item(i), "name");
                if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Kk Hasta Sayısı")) {
                    // Without a row index, getValue reads this column from the rowset root; stored
                    // as text exactly as received.
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    Veriler.setKKHastaSayisi1(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Gh Hasta Sayısı")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    Veriler.setGHHastaSayisi1(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Gebe Sayısı")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    Veriler.setGSayisi(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Çocuk Sayısı")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    Veriler.setCSayisi(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Bebek Sayısı")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    Veriler.setBSayisi(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Güncellenme Zamanı")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    Veriler.setGuncellemeZamani(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Bebek İzl Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    // parseInt throws NumberFormatException on empty or non-integer text, which
                    // aborts the whole loop into the catch; anything already written to Veriler
                    // stays.
                    bebekYapilan = Integer.parseInt(value);
                    if(bebekGereken>0){
                        // The percentage uses whatever required count was read earlier, so it is
                        // only stored when the required column comes before this one in the schema
                        // and is above zero. Example: 7 done of 10 required gives 7*100/10 = 70,
                        // stored as "%70"; integer division truncates, so 2 of 3 gives "%66".
                        bebekyuzde = bebekYapilan * 100 / bebekGereken;
                        Veriler.setBebekYuzde("%" + bebekyuzde.toString());
                    }
                    // Both counts are stored even when no percentage was set; a required column
                    // that has not yet been read is stored as "0".
                    Veriler.setBIGereken1(bebekGereken.toString());
                    Veriler.setBIYapilan1(bebekYapilan.toString());
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Bebek İzl Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    // Only the required count is kept here; it is stored together with the done
                    // count when the done column is reached.
                    bebekGereken = Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Çocuk İzl Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    cocukYapilan = Integer.parseInt(value);
                    if(cocukGereken>0){
                        // Same ordering rule as the baby rate: with 5 done of 10 required the
                        // stored text is "%50", and a required count of zero skips the division
                        // entirely.
                        cocukyuzde = cocukYapilan * 100 / cocukGereken;
                        Veriler.setCocukYuzde("%" + cocukyuzde.toString());
                    }
                    // Stored whether or not a percentage was produced, so Veriler always holds the
                    // two counts after this column is seen.
                    Veriler.setCIGereken1(cocukGereken.toString());
                    Veriler.setCIYapilan1(cocukYapilan.toString());
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Çocuk İzl Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    cocukGereken = Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Gebe İzl Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    gebeYapilan = Integer.parseInt(value);
                    if(gebeGereken>0){
                        // Pregnancy rate follows the same rule; 3 done of 4 required gives 300/4 =
                        // 75, stored as "%75".
                        gebeyuzde = gebeYapilan * 100 / gebeGereken;
                        Veriler.setGebeYuzde("%" + gebeyuzde.toString());
                    }
                    // Counts are stored after the rate, so both are available even when the
                    // required count was zero.
                    Veriler.setGIGereken1(gebeGereken.toString());
                    Veriler.setGIYapilan1(gebeYapilan.toString());
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Gebe İzl Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    gebeGereken = Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Dih Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    // Required vaccine counts from eight separate columns are added into one
                    // total; the done counts further down are summed the same way, regardless of
                    // column order.
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Heb Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Kkk Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Su Çiçek Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Kpa Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Opa Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Hea Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Bcg Ger")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiGereken = asiGereken + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Dih Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    // Done vaccine counts from eight columns are summed into one total matching
                    // the required total above.
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Heb Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Kkk Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Su Çiçek Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Kpa Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Opa Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Hea Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Bcg Yap")) {
                    value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str);
                    asiYapilan = asiYapilan + Integer.parseInt(value);
                }
                // Vaccine totals and rate are rewritten on every loop pass, so after the last
                // column they hold the complete sums; for example 30 done of 40 required stores
                // "%75".
                Veriler.setAsiGereken(asiGereken.toString());
                Veriler.setAsiYapilan(asiYapilan.toString());
                // Guards the division: with no required vaccine count yet, no vaccine percentage
                // is written on this pass.
                if(asiGereken>0){
                    asiyuzde = asiYapilan * 100 / asiGereken;
                    Veriler.setAsiYuzde("%" + asiyuzde.toString());
                }
                //Genel hesap
                if((asiGereken>0)&(bebekGereken>0)&(cocukGereken>0)&(gebeGereken>0)){
                    // The overall rate needs all four required totals above zero and pools done
                    // and required counts instead of averaging the four rates. Example: vaccine
                    // 30/40, baby 7/10, child 5/10, pregnancy 3/4 gives 45*100/64 = 70, stored as
                    // "%70".
                    genelyuzde = (asiYapilan + bebekYapilan + cocukYapilan + gebeYapilan) * 100 / (asiGereken + bebekGereken + cocukGereken + gebeGereken);
                    Veriler.setGenelYuzde("%" + genelyuzde.toString());
                }

            }
        } catch (Exception e) {
            // Any failure in the call or parsing marks the connection as lost; values already
            // written to Veriler before the failure are kept.
            e.printStackTrace();
            setBaglantiDurum(false);
        }
        // The session is closed after the query whether it succeeded or failed, so another report
        // needs a new LogOn.
        WebService.LogOff(getUsername(), getPassword(), getSessionid());
    }

    /**
     * Fetches the baby vaccine list report and stores one dataPerf per row in Veriler. Each row is
     * assembled from column values matched by heading, and is emitted when its last-date column is
     * reached. Needs a live session from LogOn and closes it at the end.
     */
    public static void executeAsiXml(String username, String password, String sessionid, String birimkodu, String yilay) {
        SoapObject soapObje;
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "executeXMLQuery");

        List<PropertyInfo> PropertyInfoList = new ArrayList<PropertyInfo>();
        // Only the report path and the table name in the filter headings differ from the other
        // list reports; the request shape is the same.
        PropertyInfoList.add(propertyCreate("reportPath", "/shared/USS AHBS L\u0130STE RAPORLARI/Performans Bebek Aşı Raporu"));
        PropertyInfoList.add(propertyCreate("reportXml", ""));

        request.addSoapObject(soapObjeCreate("report", PropertyInfoList));
        PropertyInfoList.clear();
        request.addProperty(propertyCreate("outputFormat", "SAWRowsetSchemaAndData"));

        PropertyInfoList.add(propertyCreate("async", "true"));
        PropertyInfoList.add(propertyCreate("maxRowsPerPage", "5000"));
        PropertyInfoList.add(propertyCreate("refresh", "true"));
        PropertyInfoList.add(propertyCreate("presentationInfo", "true"));
        PropertyInfoList.add(propertyCreate("type", ""));

        request.addSoapObject(soapObjeCreate("executionOptions", PropertyInfoList));
        PropertyInfoList.clear();

        PropertyInfoList.add(propertyCreate("name", ""));
        PropertyInfoList.add(propertyCreate("value", ""));
        List<PropertyInfo> nameValueList = new ArrayList<PropertyInfo>(PropertyInfoList);

        SoapObject nameValues = soapObjeCreate("nameValues", PropertyInfoList);


        // soapObje first holds the instance element and is later reassigned to reportParams;
        // templateInfos keeps its own reference to the instance, so the reassignment does not
        // remove it.
        soapObje = soapObjeCreate("instance", new ArrayList<PropertyInfo>());
        soapObje.addProperty(propertyCreate("instanceName", ""));
        soapObje.addSoapObject(nameValues);


        PropertyInfoList.clear();
        PropertyInfoList.add(propertyCreate("templateForEach", ""));
        PropertyInfoList.add(propertyCreate("templateIterator", ""));

        SoapObject soapObjetemplateInfos = soapObjeCreate("templateInfos", PropertyInfoList);

        soapObjetemplateInfos.addSoapObject(soapObje);


        SoapObject soapObjevariables = soapObjeCreate("variables", nameValueList);
        soapObjevariables.addSoapObject(nameValues);


        PropertyInfoList.clear();
        // Filter columns are named on this report's own table, while the unit filter uses the
        // shared organisation dimension, as in every report here.
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Bebek Aşı Rapor\".\"Hekim Kimlik Numarası\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getUsername() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Dim Organizasyon\".\"Birim Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getBirimkodu() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Bebek Aşı Rapor\".\"Zaman Ay Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + yilay + "</sawx:expr></sawx:expr>"));


        // reportParams takes the three filters and then receives variables, nameValues and
        // templateInfos in that order.
        soapObje = soapObjeCreate("reportParams", PropertyInfoList);

        soapObje.addSoapObject(soapObjevariables);
        soapObje.addSoapObject(nameValues);
        soapObje.addSoapObject(soapObjetemplateInfos);
        request.addSoapObject(soapObje);

        // sessionID follows the report parameters, as in every query method.
        request.addProperty(propertyCreate("sessionID", sessionid));


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);

        envelope.setOutputSoapObject(request);

        envelope.headerOut = headercreate(getUsername(), getPassword());
        envelope.dotNet = true;
        FakeX509TrustManager.installTrustManager();
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                KDS + "/analytics/saw.dll?SoapImpl=xmlViewService");

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call("", envelope);
            // The same literal wrapper trimming as the general report; a mismatch leaves text that
            // the parser rejects.
            xxresponse = envelope.getResponse().toString();
            xxresponse = xxresponse.replace("anyType{rowset=", "");
            xxresponse = xxresponse.replace("; queryID=RSXS2_1; finished=true; }", "");
            XMLParser parser = new XMLParser();
            NodeList nodelist;
            // Column schema entries, matched by heading as in the general report.
            nodelist = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "xsd:element");
            NodeList nodelist2;
            // Every data row has one Column0 element, so its count serves as the row count; a
            // response without Column0 elements yields an empty list.
            nodelist2 = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "Column0");
            // A new list is built per call and only handed to Veriler after all rows have been
            // parsed.
            List<dataPerf> performanslist = new ArrayList<>();
            String value = "";
            // Field holders live outside the row loop, so a column missing from a row leaves the
            // previous row's value in place.
            String hastaad = "";
            String asiad = "";
            String asidozu = "";
            String asiiltarih = "";
            String asiyaptarih = "";
            // The outer loop walks rows and the inner loop walks schema columns in order; getValue
            // with index x reads this row's occurrence of the column element.
            for (int x = 0; x < nodelist2.getLength(); x++) {
                for (int i = 0; i < nodelist.getLength(); i++) {
                    String str = parser.getElementAtt(nodelist.item(i), "name");
                    if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Hasta Adı Soyadı")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        hastaad = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Aşı Adı")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiad = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Aşı Dozu")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asidozu = value;

                        // Dose numbers 1 to 11 become Roman numerals, so "3" becomes "III" and the
                        // label reads like name(III); any other text, such as "12" or an empty
                        // value, is shown unchanged.
                        if (asidozu.equals("1")) {
                            asidozu = "I";
                        } else if (asidozu.equals("2")) {
                            asidozu = "II";
                        } else if (asidozu.equals("3")) {
                            asidozu = "III";
                        } else if (asidozu.equals("4")) {
                            asidozu = "IV";
                        } else if (asidozu.equals("5")) {
                            asidozu = "V";
                        } else if (asidozu.equals("6")) {
                            asidozu = "VI";
                        } else if (asidozu.equals("7")) {
                            asidozu = "VII";
                        } else if (asidozu.equals("8")) {
                            asidozu = "VIII";
                        } else if (asidozu.equals("9")) {
                            asidozu = "IX";
                        } else if (asidozu.equals("10")) {
                            asidozu = "X";
                        } else if (asidozu.equals("11")) {
                            asidozu = "XI";
                        }
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Aşı İlk Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiiltarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Aşı Yap Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiyaptarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Aşı Son Tarih")) {
                        // The last-date value is not kept in a holder; it goes straight into the
                        // new row below.
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);

                        // The row is added when this column is read, so the name, vaccine, dose
                        // and the other dates must come earlier in schema order; columns after it
                        // are not part of this row. Argument order is patient name, label, first
                        // date, last date, done date.
                        performanslist.add(new dataPerf(hastaad, asiad + "(" + asidozu + ")", asiiltarih, value, asiyaptarih));
                    }


                }
            }
            // On failure this line is skipped and Veriler keeps whatever list it held before.
            Veriler.setPerformanslist(performanslist);
        } catch (Exception e) {
            e.printStackTrace();
            // Marks the connection as lost; LogOff still runs after the catch.
            setBaglantiDurum(false);
        }
        // Ends the session whether or not the query succeeded.
        WebService.LogOff(getUsername(), getPassword(), getSessionid());


    }

    /**
     * Fetches the baby follow-up list report. The request matches the vaccine list apart from the
     * path and filter table, and each row is labelled with the fixed text "Bebek İzlem" instead of
     * a vaccine name and dose.
     */
    public static void executeBebekXml(String username, String password, String sessionid, String birimkodu, String yilay) {
        SoapObject soapObje;
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "executeXMLQuery");

        List<PropertyInfo> PropertyInfoList = new ArrayList<PropertyInfo>();
        // Report path for baby follow-ups; filters below refer to the same report's table.
        PropertyInfoList.add(propertyCreate("reportPath", "/shared/USS AHBS L\u0130STE RAPORLARI/Performans Bebek İzlem Rapor"));
        PropertyInfoList.add(propertyCreate("reportXml", ""));

        request.addSoapObject(soapObjeCreate("report", PropertyInfoList));
        PropertyInfoList.clear();
        request.addProperty(propertyCreate("outputFormat", "SAWRowsetSchemaAndData"));

        PropertyInfoList.add(propertyCreate("async", "true"));
        PropertyInfoList.add(propertyCreate("maxRowsPerPage", "5000"));
        PropertyInfoList.add(propertyCreate("refresh", "true"));
        PropertyInfoList.add(propertyCreate("presentationInfo", "true"));
        PropertyInfoList.add(propertyCreate("type", ""));

        request.addSoapObject(soapObjeCreate("executionOptions", PropertyInfoList));
        PropertyInfoList.clear();


        PropertyInfoList.add(propertyCreate("name", ""));
        PropertyInfoList.add(propertyCreate("value", ""));
        List<PropertyInfo> nameValueList = new ArrayList<PropertyInfo>(PropertyInfoList);

        SoapObject nameValues = soapObjeCreate("nameValues", PropertyInfoList);


        soapObje = soapObjeCreate("instance", new ArrayList<PropertyInfo>());
        soapObje.addProperty(propertyCreate("instanceName", ""));
        soapObje.addSoapObject(nameValues);


        PropertyInfoList.clear();
        PropertyInfoList.add(propertyCreate("templateForEach", ""));
        PropertyInfoList.add(propertyCreate("templateIterator", ""));

        SoapObject soapObjetemplateInfos = soapObjeCreate("templateInfos", PropertyInfoList);

        soapObjetemplateInfos.addSoapObject(soapObje);


        SoapObject soapObjevariables = soapObjeCreate("variables", nameValueList);
        soapObjevariables.addSoapObject(nameValues);


        PropertyInfoList.clear();
        // Same three filters as the other list reports, written against this report's table.
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Bebek İzlem Rapor\".\"Hekim Kimlik Numarası\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getUsername() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Dim Organizasyon\".\"Birim Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getBirimkodu() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Bebek İzlem Rapor\".\"Zaman Ay Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + yilay + "</sawx:expr></sawx:expr>"));


        soapObje = soapObjeCreate("reportParams", PropertyInfoList);

        soapObje.addSoapObject(soapObjevariables);
        soapObje.addSoapObject(nameValues);
        soapObje.addSoapObject(soapObjetemplateInfos);

        request.addSoapObject(soapObje);

        request.addProperty(propertyCreate("sessionID", sessionid));


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);

        envelope.setOutputSoapObject(request);

        envelope.headerOut = headercreate(getUsername(), getPassword());
        envelope.dotNet = true;
        FakeX509TrustManager.installTrustManager();
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                KDS + "/analytics/saw.dll?SoapImpl=xmlViewService");

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call("", envelope);
            xxresponse = envelope.getResponse().toString();
            xxresponse = xxresponse.replace("anyType{rowset=", "");
            xxresponse = xxresponse.replace("; queryID=RSXS2_1; finished=true; }", "");
            XMLParser parser = new XMLParser();
            NodeList nodelist;
            nodelist = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "xsd:element");
            NodeList nodelist2;
            nodelist2 = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "Column0");
            // Rows accumulate here in server order and replace the Veriler list only after the
            // whole loop finishes.
            List<dataPerf> performanslist = new ArrayList<>();
            String value = "";
            // Holders persist across rows, so a missing heading carries the previous row's value
            // forward.
            String hastaad = "";
            String asiiltarih = "";
            String asiyaptarih = "";
            // Rows are counted by Column0 elements; each pass over the schema collects one row's
            // fields.
            for (int x = 0; x < nodelist2.getLength(); x++) {
                for (int i = 0; i < nodelist.getLength(); i++) {
                    String str = parser.getElementAtt(nodelist.item(i), "name");
                    if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Hasta Adı Soyadı")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        hastaad = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem İlk Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiiltarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem Yap Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiyaptarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem Son Tarih")) {
                        // Reaching the last-date column closes the row; earlier columns must
                        // appear before it in the schema to be included.
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);

                        // The fixed label stands in the place the vaccine list uses for vaccine
                        // name and dose.
                        performanslist.add(new dataPerf(hastaad, "Bebek İzlem", asiiltarih, value, asiyaptarih));
                    }


                }
            }
            // Replaces the stored list only after every row parsed without error.
            Veriler.setPerformanslist(performanslist);
        } catch (Exception e) {
            e.printStackTrace();
            setBaglantiDurum(false);
        }
        // Always closes the session, leaving baglantiDurum as set above.
        WebService.LogOff(getUsername(), getPassword(), getSessionid());


    }

    /**
     * Fetches the child follow-up list report; identical in flow to the baby follow-up method
     * except for the report path, filter table and the fixed "Çocuk İzlem" label.
     */
    public static void executeCocukXml(String username, String password, String sessionid, String birimkodu, String yilay) {
        SoapObject soapObje;
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "executeXMLQuery");

        List<PropertyInfo> PropertyInfoList = new ArrayList<PropertyInfo>();
        // Report path for child follow-ups.
        PropertyInfoList.add(propertyCreate("reportPath", "/shared/USS AHBS L\u0130STE RAPORLARI/Performans Çocuk İzlem Raporu"));
        PropertyInfoList.add(propertyCreate("reportXml", ""));

        request.addSoapObject(soapObjeCreate("report", PropertyInfoList));
        PropertyInfoList.clear();
        request.addProperty(propertyCreate("outputFormat", "SAWRowsetSchemaAndData"));

        PropertyInfoList.add(propertyCreate("async", "true"));
        PropertyInfoList.add(propertyCreate("maxRowsPerPage", "5000"));
        PropertyInfoList.add(propertyCreate("refresh", "true"));
        PropertyInfoList.add(propertyCreate("presentationInfo", "true"));
        PropertyInfoList.add(propertyCreate("type", ""));

        request.addSoapObject(soapObjeCreate("executionOptions", PropertyInfoList));
        PropertyInfoList.clear();

        PropertyInfoList.add(propertyCreate("name", ""));
        PropertyInfoList.add(propertyCreate("value", ""));
        List<PropertyInfo> nameValueList = new ArrayList<PropertyInfo>(PropertyInfoList);

        SoapObject nameValues = soapObjeCreate("nameValues", PropertyInfoList);


        soapObje = soapObjeCreate("instance", new ArrayList<PropertyInfo>());
        soapObje.addProperty(propertyCreate("instanceName", ""));
        soapObje.addSoapObject(nameValues);


        PropertyInfoList.clear();
        PropertyInfoList.add(propertyCreate("templateForEach", ""));
        PropertyInfoList.add(propertyCreate("templateIterator", ""));

        SoapObject soapObjetemplateInfos = soapObjeCreate("templateInfos", PropertyInfoList);

        soapObjetemplateInfos.addSoapObject(soapObje);


        SoapObject soapObjevariables = soapObjeCreate("variables", nameValueList);
        soapObjevariables.addSoapObject(nameValues);


        PropertyInfoList.clear();
        // Filters on this report's table for physician and period, plus the shared unit code
        // column.
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Çocuk İzlem Rapor\".\"Hekim Kimlik Numarası\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getUsername() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Dim Organizasyon\".\"Birim Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getBirimkodu() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Çocuk İzlem Rapor\".\"Zaman Ay Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + yilay + "</sawx:expr></sawx:expr>"));


        soapObje = soapObjeCreate("reportParams", PropertyInfoList);

        soapObje.addSoapObject(soapObjevariables);
        soapObje.addSoapObject(nameValues);
        soapObje.addSoapObject(soapObjetemplateInfos);

        request.addSoapObject(soapObje);

        request.addProperty(propertyCreate("sessionID", sessionid));


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.setOutputSoapObject(request);
        envelope.headerOut = headercreate(getUsername(), getPassword());
        envelope.dotNet = true;
        // Installs the socket factory before the transport connects, as every request here does.
        FakeX509TrustManager.installTrustManager();
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                KDS + "/analytics/saw.dll?SoapImpl=xmlViewService");

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call("", envelope);
            xxresponse = envelope.getResponse().toString();
            xxresponse = xxresponse.replace("anyType{rowset=", "");
            xxresponse = xxresponse.replace("; queryID=RSXS2_1; finished=true; }", "");
            XMLParser parser = new XMLParser();
            NodeList nodelist;
            nodelist = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "xsd:element");
            NodeList nodelist2;
            nodelist2 = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "Column0");
            // Per-call list, handed to Veriler only on success.
            List<dataPerf> performanslist = new ArrayList<>();
            String value = "";
            String hastaad = "";
            String asiiltarih = "";
            String asiyaptarih = "";
            // Row loop driven by the Column0 count, with headings matched per column as in the
            // other list methods.
            for (int x = 0; x < nodelist2.getLength(); x++) {
                for (int i = 0; i < nodelist.getLength(); i++) {
                    String str = parser.getElementAtt(nodelist.item(i), "name");
                    if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Hasta Adı Soyadı")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        hastaad = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem İlk Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiiltarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem Yap Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiyaptarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem Son Tarih")) {
                        // The last-date column completes a row; values for columns read after it
                        // belong to the next row.
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);

                        // Each row gets the fixed child follow-up label in the second field.
                        performanslist.add(new dataPerf(hastaad, "Çocuk İzlem", asiiltarih, value, asiyaptarih));
                    }


                }
            }
            // On failure the previous list in Veriler is left untouched.
            Veriler.setPerformanslist(performanslist);
        } catch (Exception e) {
            e.printStackTrace();
            setBaglantiDurum(false);
        }
        WebService.LogOff(getUsername(), getPassword(), getSessionid());


    }

    /**
     * Fetches the pregnancy follow-up list report. Besides the common fields it reads the Gebe Son
     * Adet Tarihi column and shows it in the label field as "SAT:" followed by that value.
     */
    public static void executeGebeXml(String username, String password, String sessionid, String birimkodu, String yilay) {

        SoapObject soapObje;
        SoapObject request = new SoapObject("urn://oracle.bi.webservices/v6",
                "executeXMLQuery");

        List<PropertyInfo> PropertyInfoList = new ArrayList<PropertyInfo>();
        // Report path for pregnancy follow-ups.
        PropertyInfoList.add(propertyCreate("reportPath", "/shared/USS AHBS L\u0130STE RAPORLARI/Performans Gebe İzlem Raporu"));
        PropertyInfoList.add(propertyCreate("reportXml", ""));

        request.addSoapObject(soapObjeCreate("report", PropertyInfoList));
        PropertyInfoList.clear();
        request.addProperty(propertyCreate("outputFormat", "SAWRowsetSchemaAndData"));


        PropertyInfoList.add(propertyCreate("async", "true"));
        PropertyInfoList.add(propertyCreate("maxRowsPerPage", "5000"));
        PropertyInfoList.add(propertyCreate("refresh", "true"));
        PropertyInfoList.add(propertyCreate("presentationInfo", "true"));
        PropertyInfoList.add(propertyCreate("type", ""));

        request.addSoapObject(soapObjeCreate("executionOptions", PropertyInfoList));
        PropertyInfoList.clear();

        PropertyInfoList.add(propertyCreate("name", ""));
        PropertyInfoList.add(propertyCreate("value", ""));
        List<PropertyInfo> nameValueList = new ArrayList<PropertyInfo>(PropertyInfoList);

        SoapObject nameValues = soapObjeCreate("nameValues", PropertyInfoList);


        soapObje = soapObjeCreate("instance", new ArrayList<PropertyInfo>());
        soapObje.addProperty(propertyCreate("instanceName", ""));
        soapObje.addSoapObject(nameValues);


        PropertyInfoList.clear();
        PropertyInfoList.add(propertyCreate("templateForEach", ""));
        PropertyInfoList.add(propertyCreate("templateIterator", ""));

        SoapObject soapObjetemplateInfos = soapObjeCreate("templateInfos", PropertyInfoList);

        soapObjetemplateInfos.addSoapObject(soapObje);


        SoapObject soapObjevariables = soapObjeCreate("variables", nameValueList);
        soapObjevariables.addSoapObject(nameValues);

        PropertyInfoList.clear();
        // Same filter shape as the other list reports, against this report's table.
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Gebe İzlem Rapor\".\"Hekim Kimlik Numarası\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getUsername() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Dim Organizasyon\".\"Birim Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + getBirimkodu() + "</sawx:expr></sawx:expr>"));
        PropertyInfoList.add(propertyCreate("filterExpressions", "<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Gebe İzlem Rapor\".\"Zaman Ay Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">" + yilay + "</sawx:expr></sawx:expr>"));


        soapObje = soapObjeCreate("reportParams", PropertyInfoList);

        soapObje.addSoapObject(soapObjevariables);
        soapObje.addSoapObject(nameValues);
        soapObje.addSoapObject(soapObjetemplateInfos);

        request.addSoapObject(soapObje);

        request.addProperty(propertyCreate("sessionID", sessionid));

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);

        envelope.setOutputSoapObject(request);

        envelope.headerOut = headercreate(getUsername(), getPassword());
        envelope.dotNet = true;
        FakeX509TrustManager.installTrustManager();
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                KDS + "/analytics/saw.dll?SoapImpl=xmlViewService");

        try {
            androidHttpTransport.debug = true;
            androidHttpTransport.call("", envelope);
            // Logs the raw response text kept by the debug transport before it is trimmed; no
            // other report method here does this.
            Log.e("dump response: ", androidHttpTransport.responseDump);
            // Trimmed exactly like the other reports before parsing.
            xxresponse = envelope.getResponse().toString();
            xxresponse = xxresponse.replace("anyType{rowset=", "");

            xxresponse = xxresponse.replace("; queryID=RSXS2_1; finished=true; }", "");

            XMLParser parser = new XMLParser();
            NodeList nodelist;
            nodelist = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "xsd:element");
            NodeList nodelist2;
            nodelist2 = parser.getnodelist(
                    parser.getDomElement(xxresponse).getDocumentElement(), "Column0");
            List<dataPerf> performanslist = new ArrayList<>();
            String value = "";
            String hastaad = "";
            String asiiltarih = "";
            String asiyaptarih = "";
            // Holds the Gebe Son Adet Tarihi value for the current row; like the other holders it
            // carries over to the next row if that column is missing.
            String gebesontarih = "";
            for (int x = 0; x < nodelist2.getLength(); x++) {
                for (int i = 0; i < nodelist.getLength(); i++) {
                    String str = parser.getElementAtt(nodelist.item(i), "name");
                    if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Hasta Adı Soyadı")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        hastaad = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("Gebe Son Adet Tarihi")) {
                        // Must precede the last-date column in schema order to be part of the same
                        // row.
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        gebesontarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem İlk Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiiltarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem Yap Tarih")) {
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        asiyaptarih = value;
                    } else if (parser.getElementAtt(nodelist.item(i),"saw-sql:columnHeading").equals("İzlem Son Tarih")) {
                        // The last-date column closes the row, as in the other list methods.
                        value = parser.getValue(parser.getDomElement(xxresponse).getDocumentElement(), str, x);
                        // A midnight time part written as T00:00:00 is removed from the value
                        // before display; a value without it is shown unchanged.
                        gebesontarih = gebesontarih.replace("T00:00:00", "");
                        // The label field holds "SAT:" plus the trimmed value instead of a fixed
                        // text.
                        performanslist.add(new dataPerf(hastaad, "SAT:" + gebesontarih, asiiltarih, value, asiyaptarih));
                    }


                }
            }
            // Replaces the Veriler list only after the whole response parsed.
            Veriler.setPerformanslist(performanslist);
        } catch (Exception e) {
            e.printStackTrace();
            setBaglantiDurum(false);
        }
        // Closes the session after success or failure.
        WebService.LogOff(getUsername(), getPassword(), getSessionid());


    }

    /**
     * Creates a name/value property with no explicit type; with implicitTypes on in the envelopes
     * here, it is written as a plain element holding the value text.
     */
    public static PropertyInfo propertyCreate(String Name, String Value) {
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(Name);
        propertyInfo.setValue(Value);
        return propertyInfo;
    }

    /**
     * Builds an element with an empty namespace and adds the properties in list order, which
     * becomes the child order in the request; an empty list gives an element with no children.
     */
    public static SoapObject soapObjeCreate(String soapobjeName, List<PropertyInfo> PropertyInfoList) {
        SoapObject soapObje = new SoapObject("", soapobjeName);
        // The loop adds each property to the new object, so clearing or refilling the list
        // afterwards leaves the object's children as they are.
        for (PropertyInfo item : PropertyInfoList) {
            soapObje.addProperty(item);
        }
        return soapObje;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        WebService.username = username;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        WebService.password = password;
    }

    public static String getSessionid() {
        return sessionid;
    }

    public static void setSessionid(String sessionid) {
        WebService.sessionid = sessionid;
    }

    /**
     * Returns the flag as last set by LogOn or a report method; it starts false until a logon
     * succeeds.
     */
    public static boolean getBaglantiDurum() {
        return baglantiDurum;
    }

    public static void setBaglantiDurum(boolean baglantiDurum) {
        WebService.baglantiDurum = baglantiDurum;
    }

    public static String getYilay() {
        return yilay;
    }

    public static String getXxresponse() {
        return xxresponse;
    }

    public static void setXxresponse(String xxresponse) {
        WebService.xxresponse = xxresponse;
    }

    public static void setYilay(String yilay) {
        WebService.yilay = yilay;
    }

    public static String getBirimkodu() {
        return birimkodu;
    }

    public static void setBirimkodu(String birimkodu) {
        WebService.birimkodu = birimkodu;
    }

    /**
     * Builds the WS-Security header: one Security element containing a UsernameToken with
     * Username, Password, Nonce and Created. Logon and all report queries attach it; logoff does
     * not.
     */
    public static Element[] headercreate(String username, String password) {
        //SOAP Header
        Element[] header = new Element[1];
        // Only this outer element carries the security namespace; the children below are created
        // with a null namespace.
        header[0] = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");

        Element UsernameToken = new Element().createElement(null, "UsernameToken");
        // The token Id is constant text, so every header carries the same Id.
        UsernameToken.setAttribute(null, "Id", "UsernameToken-C8B55C6E3224515AE114214086619033");
        header[0].addChild(Node.ELEMENT, UsernameToken);

        Element user = new Element().createElement(null, "Username");
        user.addChild(Node.TEXT, username);
        Element pass = new Element().createElement(null, "Password");
        // The Type attribute declares the password as plain text, and the password string is
        // placed in the element as it is.
        pass.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
        pass.addChild(Node.TEXT, password);

        // Nonce and Created hold constant text, so every request sends identical values for them.
        Element nonce = new Element().createElement(null, "Nonce");
        nonce.setAttribute(null, "EncodingType", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary");
        nonce.addChild(Node.TEXT, "Xd2Vmx2ONQdMt31AX0lN1Q==");

        Element created = new Element().createElement(null, "Created");
        created.addChild(Node.TEXT, "2015-01-16T11:44:21.903Z");

        // Children are added in the order Username, Password, Nonce, Created, which is the order
        // they appear in the header.
        UsernameToken.addChild(Node.ELEMENT, user);
        UsernameToken.addChild(Node.ELEMENT, pass);
        UsernameToken.addChild(Node.ELEMENT, nonce);
        UsernameToken.addChild(Node.ELEMENT, created);

        // A one-element array, assigned directly to each envelope's headerOut.
        return header;
    }

    /**
     * Trust manager that hands every certificate check to the platform's default X509 trust
     * manager, so chains are judged against the system trust store. installTrustManager wraps it
     * in a TLS context and makes that context's socket factory the default for HttpsURLConnection.
     */
    public static class FakeX509TrustManager implements X509TrustManager {

        /**
         * Empty fallback returned when the platform trust manager cannot be obtained.
         */
        private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]{};

        /**
         * Created on the first install and reused by every later context.
         */
        private static TrustManager[] trustManagers;

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                // Reports the platform's accepted issuers, falling back to the empty array when
                // the lookup fails.
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return _AcceptedIssuers;
            }
        }

        /**
         * Builds a fresh factory on every call, initialised with a null KeyStore, which the JSSE
         * factory treats as the default system trust store, and returns its first X509 manager.
         * Lookup failures and a factory with no X509 manager both surface as CertificateException,
         * so the check that asked for it fails.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                // Wraps algorithm and key store errors so callers only see CertificateException.
                throw new CertificateException(e);
            }
            // Reached only when the factory produced no X509 manager at all.
            throw new CertificateException("No X509TrustManager available");
        }

        /**
         * Called before every request. A new TLS context is built each time and set as the
         * process-wide default socket factory, so it also applies to every other
         * HttpsURLConnection opened afterwards in the app.
         */
        public static void installTrustManager() {

            SSLContext context = null;

            // Lazy creation of the shared array; later calls reuse the same trust manager
            // instance.
            if (trustManagers == null) {
                trustManagers = new TrustManager[]{new FakeX509TrustManager()};
            }

            try {
                context = SSLContext.getInstance("TLS");
                // No key managers are passed, so no client certificate is offered; the fresh
                // SecureRandom seeds the context.
                context.init(null, trustManagers, new SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            // Replaces the default factory for HttpsURLConnection instances created after this
            // call; connections already open keep theirs.
            HttpsURLConnection.setDefaultSSLSocketFactory(context
                    .getSocketFactory());

        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Client checks are delegated unchanged; a rejection surfaces as the platform's
            // CertificateException.
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Server chains pass only if the platform trust manager accepts them; its exception
            // propagates and aborts the handshake.
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        public boolean isClientTrusted(X509Certificate[] cert) {
            return true;
        }

        public boolean isServerTrusted(X509Certificate[] cert) {
            return true;
        }
    }


    /**
     * Builds the device description sent by sendLog from the Build manufacturer and model.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: for maker "abc" and model "abc x1" only the model is
        // used, giving "Abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            // Otherwise the maker is capitalized and the model appended unchanged with no space
            // before the label, e.g. maker "abc" and model "q7" give "AbcModel: q7".
            return capitalize(manufacturer) + "Model: " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word.
    private static String capitalize(String s) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        String phrase = "";
        boolean capitalizeNext = true;
        for (char c : chars) {
            // Only letters end the wait for a word start, so "9x" becomes "9X"; letters after the
            // first are kept as they are, so "aBC" stays "ABC".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase = phrase + Character.toUpperCase(c);
                capitalizeNext = false;
            } else {
                // Any whitespace, not only spaces, starts a new word.
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase = phrase + c;
            }
        }
        // Returns a new string built character by character; the input is not modified.
        return phrase;
    }

    /**
     * Posts a usage record as JSON on a new background thread and returns at once, so the caller
     * gets no result or error. The record holds the four given values, a fixed app label and the
     * device name; all failures end in the thread's catch and are only printed.
     */
    static void sendLog(String hekimak, String hekimtc, String hekimad, String hekimsoyad) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // The target base comes from the kds.log.adres system property when it is set,
                    // otherwise the built-in default; the fixed path is appended to it.
                    URL url = new URL(System.getProperty("kds.log.adres", "https://ws.vendor.example:8982") + "/element/MobilAppLog/");
                    conn = (HttpURLConnection) url.openConnection();
                    // POST with a JSON content type; the body below is the only payload.
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/json");
                    // Credentials for this endpoint travel as plain request headers rather than in
                    // the body.
                    conn.setRequestProperty("username", "<REST_USERNAME>");
                    conn.setRequestProperty("password", "<REST_PASSWORD>");
                    // Required for getOutputStream to be allowed on this connection.
                    conn.setDoOutput(true);
                    // Field names are those of the JSON object the endpoint receives; values are
                    // put in as given, and null arguments leave those keys out of the JSON.
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("Ahkodu", hekimak);
                    jsonParam.put("HekimTckimlikno", hekimtc);
                    jsonParam.put("HekimAdi", hekimad);
                    jsonParam.put("HekimSoyadi", hekimsoyad);
                    jsonParam.put("Uygulama", "Example KDS Mobil(Android)");
                    // The device description from getDeviceName goes into the Aciklama field.
                    jsonParam.put("Aciklama", getDeviceName());
                    // The full record is written to the log and standard output before sending.
                    Log.i("JSON", jsonParam.toString());
                    System.out.println(jsonParam.toString());
                    // The writer uses the platform default charset, since none is given.
                    OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());

                    os.write(jsonParam.toString());

                    // Flushing pushes the JSON out before the response is read; the writer itself
                    // is only closed later.
                    os.flush();

                    // Reading the input stream completes the request and waits for the reply; for
                    // HTTP error statuses getInputStream throws, so control goes to the catch and
                    // the status below is never logged.
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    String line = null;
                    // The response body is only printed line by line; nothing from it is kept or
                    // parsed.
                    while ((line = br.readLine()) != null) {
                        System.out.println(line);
                    }
                    // Streams are closed only on this success path; the finally block below still
                    // disconnects in every case.
                    os.close();
                    br.close();

                    // Status and message are logged after the body has been read, reusing the
                    // response already received.
                    Log.i("STATUS", String.valueOf(conn.getResponseCode()));
                    Log.i("MSG" , conn.getResponseMessage());
                } catch (Exception e) {
                    // Every failure, including connection and HTTP errors, is only printed on this
                    // thread.
                    e.printStackTrace();
                } finally {
                    // conn stays null when URL creation or openConnection fails, hence the check
                    // before disconnecting.
                    if (conn != null)
                        conn.disconnect();
                }
            }
        });
        // The thread is started and not joined, so sendLog returns before the post completes.
        thread.start();
    }

}
