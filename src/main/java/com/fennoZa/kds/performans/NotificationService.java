/*
 * Once an hour on days one to four of the month, after midday, this service logs on to a SOAP
 * analytics service with stored credentials, runs a performance report for the previous month, and
 * raises a notification listing any shortfalls. onStartCommand starts a single worker thread that
 * calls createNotifyTime. That method loads credentials into the static fields and calls
 * LogOnService, which passes a non-empty session id to executeGenelService, which ends with
 * LogOffService. The static fields carry credentials, session id, response text and the result
 * flag between these calls, so they must be filled before LogOnService runs. A notify-table row
 * keyed by the day's date stops further runs that day, and it is written only when situation ends
 * up true.
 */
package com.fennoZa.kds.performans;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.w3c.dom.NodeList;

public class NotificationService extends Service {
	/**
	 * Set true once the logon call returns and false when LogOnService catches any exception; it
	 * is not read in this file.
	 */
	public static boolean baglantiDurum;
	/**
	 * Endpoint for logon and logoff; the report query goes to a different SoapImpl path on the
	 * same base.
	 */
	static final String URL = WebService.KDS + "/analytics/saw.dll?SoapImpl=nQSessionService";
	/**
	 * Action passed to the logon and logoff calls; executeGenelService passes an empty action
	 * instead.
	 */
	static final String SOAP_ACTION = "https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?wsdl";

	/**
	 * Static state shared by the worker's calls, filled by createNotifyTime and read through the
	 * static getters by the SOAP methods.
	 */
	public static String password = "";
	public static String username = "";
	public static String birimkodu = "";
	public static String yilay = "";
	public static String sessionid = "";
	/**
	 * Holds the report response text, trimmed of its wrapper before XML parsing.
	 */
	public static String xxresponse = "";
	/**
	 * True after a run whose report gave a positive asiGereken total; createNotifyTime records the
	 * day only in that case.
	 */
	public static Boolean situation = false;
	/**
	 * Notification body built by executeGenelService; an empty value means no notification is
	 * shown.
	 */
	public static String mesj = "";
	/**
	 * Created in onCreate and used for the per-day check, credential loading and recording the
	 * day.
	 */
	MolekulDatabaseAdapter  molekulDatabaseAdapter;
	/**
	 * The single worker thread; null until the first onStartCommand, and interrupted in onDestroy
	 * to end its loop.
	 */
	Thread myThread;

	/**
	 * X509 trust manager whose checks delegate to the platform default trust manager, looked up
	 * again on each call. installTrustManager puts it into a TLS context used as the default
	 * socket factory for HttpsURLConnection, and every SOAP method calls that before connecting.
	 */
	public static class FakeX509TrustManager implements X509TrustManager {

		/**
		 * Created on the first install and reused by later installs.
		 */
		private static TrustManager[] trustManagers;
		/**
		 * Empty issuer list, returned when no platform trust manager can be obtained.
		 */
		private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[] {};

		/**
		 * Initialising the factory with a null KeyStore makes it use the system default store, and
		 * the first X509TrustManager it offers is returned. Algorithm and key store errors are
		 * rethrown as CertificateException, as is the case where no X509 manager exists.
		 */
		private static X509TrustManager platformTrustManager() throws CertificateException {
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						return (X509TrustManager) tm;
					}
				}
			} catch (NoSuchAlgorithmException e) {
				throw new CertificateException(e);
			} catch (KeyStoreException e) {
				throw new CertificateException(e);
			}
			throw new CertificateException("No X509TrustManager available");
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			platformTrustManager().checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			platformTrustManager().checkServerTrusted(chain, authType);
		}

		public boolean isClientTrusted(X509Certificate[] cert) {
			return true;
		}

		public boolean isServerTrusted(X509Certificate[] cert) {
			return true;
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// If the platform manager cannot be found, the empty array is returned rather than an
			// exception.
			try {
				return platformTrustManager().getAcceptedIssuers();
			} catch (CertificateException e) {
				return _AcceptedIssuers;
			}
		}

		/**
		 * Passing null key managers means no client certificate is configured, and a fresh
		 * SecureRandom seeds the context. The factory is set process-wide, so later
		 * HttpsURLConnection users in the app get it too.
		 */
		public static void installTrustManager() {

			SSLContext context = null;

			if (trustManagers == null) {
				trustManagers = new TrustManager[] { new FakeX509TrustManager() };
			}

			try {
				context = SSLContext.getInstance("TLS");
				context.init(null, trustManagers, new SecureRandom());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (KeyManagementException e) {
				e.printStackTrace();
			}

			HttpsURLConnection.setDefaultSSLSocketFactory(context
					.getSocketFactory());

		}
	}




	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind to this service; it is driven only by start
		// commands.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Intent intentR = new Intent(getBaseContext(), TabHostActivity.class);
		// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
		intentR.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intentR);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before onStartCommand, so the adapter exists before the worker first calls
		// createNotifyTime.
		molekulDatabaseAdapter = new MolekulDatabaseAdapter(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
		// The interrupt wakes the worker from its sleep, and its catch block then returns.
		if (myThread != null)
			myThread.interrupt();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start command launches the thread with its loop; later ones find it running.
		// START_STICKY asks the system to recreate the service after it is killed.
		if (myThread == null) {
			Runnable runnable = new myThread(startId);
			myThread = new Thread(runnable);
			myThread.start();
		}
		return START_STICKY;
	}

	/**
	 * Worker body: calls createNotifyTime at once, then once an hour until interrupted.
	 */
	final class myThread implements Runnable {
		int service_id;

		myThread(int service_id) {
			this.service_id = service_id;
		}

		public void run() {
			synchronized (this) {
				while (true) {
					try {
						createNotifyTime();

						// Sleeps one hour between checks. An interrupt (onDestroy) ends the loop.
						Thread.sleep(60 * 60 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		}

	}

	public void createNotifyTime() {
		Calendar c = Calendar.getInstance();
		int gun = c.get(Calendar.DATE);
		int saat = c.get(Calendar.HOUR_OF_DAY);

		// The date text serves as the per-day key in the notify table.
		SimpleDateFormat tarihformat = new SimpleDateFormat("yyyy:MM:dd");
		String tarih = tarihformat.format(new Date());

		// Runs only on days 1 to 4 of the month, and only from 13:00 on, since saat holds
		// HOUR_OF_DAY and must exceed 12. With the hourly loop this allows up to eleven attempts a
		// day.
		if (gun == 1 || gun == 2 || gun == 3 || gun == 4) {
			if (saat > 12) {
				String notifyMessage = "1";

				// If today's key is already recorded, the rest is skipped; otherwise each later
				// hourly pass on these days tries again.
				if (!molekulDatabaseAdapter.getHelper().kayitVarmi(tarih)) {
					// Called before the static TCNO, SAGLIKNET1 and CKYS1 values are read into the
					// shared fields.
					molekulDatabaseAdapter.getHelper().DbtoScr();
					username = MolekulDatabaseAdapter.TCNO;
					password = MolekulDatabaseAdapter.SAGLIKNET1;
					birimkodu = MolekulDatabaseAdapter.CKYS1;
					// Calendar.MONTH is zero-based, so this is the previous month's number
					int onceki_ay = c.get(Calendar.MONTH);
					int onceki_yil = c.get(Calendar.YEAR);

					// In January MONTH is 0, so the target becomes month 12 of the previous year.
					if (onceki_ay == 0) {
						onceki_yil = onceki_yil - 1;
						onceki_ay = 12;
					}

					// Pads the month to two digits: a previous month of 3 gives the year followed
					// by "03", while 11 gives the year followed by "11", always six characters.
					if (onceki_ay > 9) {
						yilay = "" + onceki_yil + onceki_ay;
					} else {
						yilay = onceki_yil + "0" + onceki_ay;
					}

					// If any of the three values is empty nothing happens, and the check repeats
					// on the next hourly pass.
					if (!username.equals("") && !password.equals("") && !birimkodu.equals("")) {
						// situation is otherwise only written inside executeGenelService, so a logon
						// that fails before it leaves it false here.
						situation = false;
						LogOnService();
						if (situation) {
							// Writes today's key with message "1", which makes kayitVarmi true for
							// the remaining passes today.
							molekulDatabaseAdapter.insertNotifyTableData(notifyMessage, tarih);
						}

					}
				}
			}
		}


	}

	/**
	 * The notification shows mesj, plays the default notification sound, and opens TabHostActivity
	 * when tapped.
	 */
	public void createNotification() {

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent intentr = new Intent(this, TabHostActivity.class);
		// Request code and flags are 0, so a matching existing PendingIntent for this intent is
		// reused.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intentr, 0);

		Notification n = new Notification.Builder(this)
				.setContentTitle("Performans Eksiğiniz Var!")
				.setContentText(mesj).setSmallIcon(R.drawable.ic_son)
				.setContentIntent(pendingIntent).setSound(soundUri).build();


		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// AUTO_CANCEL removes the notification when tapped; the defaults add the default sound and
		// vibration.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_SOUND;
		n.defaults |= Notification.DEFAULT_VIBRATE;

		// Fixed id 0, so each new notification replaces the previous one.
		notificationManager.notify(0, n);

	}

	/**
	 * Requires a non-empty username and password and returns null otherwise. It sends a logon
	 * request whose primitive response is taken as the session id, then runs the report with it.
	 * It returns the session id text, or null on any exception reaching its catch, including one
	 * thrown while executeGenelService builds its request.
	 */
	public String LogOnService() {

		if(!getUsername().equals("") && !getPassword().equals("")) {

			SoapObject so = new SoapObject("urn://oracle.bi.webservices/v6",
					"logon");
			so.addProperty("name", getUsername());
			so.addProperty("password", getPassword());
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER10);
			// With implicitTypes set, no xsi:type attributes are written, and disabling adornments
			// leaves out ksoap2's extra id and namespace attributes.
			envelope.implicitTypes = true;
			envelope.setAddAdornments(false);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(so);

			envelope.headerOut = headercreate(getUsername(), getPassword());
			// Installed before the transport opens its HTTPS connection, so that connection uses
			// the new default factory.
			FakeX509TrustManager.installTrustManager();
			HttpTransportSE aht = new HttpTransportSE(URL);
			aht.debug = true;

			try {
				aht.call(SOAP_ACTION, envelope);
				// Set before the response is read; if the cast or a later step throws, the catch
				// sets it back to false.
				setBaglantiDurum(true);

				// A response that is not a SoapPrimitive throws ClassCastException, which the
				// catch below handles.
				SoapPrimitive sp = (SoapPrimitive) envelope.getResponse();

				setSessionid(sp.toString());
				// With an empty session id, no report is run and the empty string is returned.
				if (!getSessionid().equals("")) {
					executeGenelService(getUsername(), getPassword(),
							getSessionid(), getBirimkodu(), getYilay());
				}
				return sp.toString();
			} catch (Exception e) {
				Log.e("hata", e.toString());
				setBaglantiDurum(false);
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * The security header comes from the static username and password, not from the parameters,
	 * and any failure of the call is silently ignored.
	 */
	public   static  void LogOffService(String username, String password, String sessionid){
		SoapObject so = new SoapObject("urn://oracle.bi.webservices/v6","logoff");
		so.addProperty("sessionID",sessionid);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.implicitTypes=true;
		envelope.setAddAdornments(false);
		envelope.dotNet=true;
		envelope.setOutputSoapObject(so);

		envelope.headerOut = headercreate( getUsername(),  getPassword());
		FakeX509TrustManager.installTrustManager();
		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug=true;

		try{
			aht.call(SOAP_ACTION,envelope);
		} catch (Exception e) {
		}

	}

	/**
	 * Builds an executeXMLQuery request for a fixed report path, filtered to this user, unit and
	 * month, and sends it to the xmlViewService endpoint. It then reads the schema-plus-data
	 * rowset, totals done and required counts per category, and shows a notification for every
	 * positive shortfall. Logoff runs after the try block, so it happens even when parsing fails.
	 */
	public void executeGenelService( String username, String password, String sessionid, String birimkodu, String yilay){
		SoapObject so = new SoapObject("urn://oracle.bi.webservices/v6","executeXMLQuery");

		List<PropertyInfo> list = new ArrayList<PropertyInfo>();
		list.add(propertyCreate("reportPath","/shared/LİSTE RAPORLARI/Performans Genel Raporu"));
		// The report is chosen by path alone, so its XML definition is left empty.
		list.add(propertyCreate("reportXml",""));
		SoapObject soreport = soapObjeCreate("report",list);
		so.addSoapObject(soreport);

		// Schema-and-data output is needed: the parsing below reads the xsd:element entries to map
		// column headings to row element names.
		so.addProperty(propertyCreate("outputFormat","SAWRowsetSchemaAndData"));

		list = new ArrayList<PropertyInfo>();
		list.add(propertyCreate("async","true"));
		list.add(propertyCreate("maxRowsPerPage","5000"));
		list.add(propertyCreate("refresh","true"));
		list.add(propertyCreate("presentationInfo","true"));
		list.add(propertyCreate("type",""));
		so.addSoapObject(soapObjeCreate("executionOptions",list));

		// Holds empty name and value entries that fill both the nameValues and variables elements.
		List<PropertyInfo> nameValueList = new ArrayList<PropertyInfo>();
		nameValueList.add(propertyCreate("name",""));
		nameValueList.add(propertyCreate("value",""));
		// The same nameValues object is added to "instance", "variables" and "reportParams".
		// nameValueList also supplies the properties of "variables".
		SoapObject nameValues = soapObjeCreate("nameValues",nameValueList);
		List<PropertyInfo> list2 = new ArrayList<PropertyInfo>();
		SoapObject instance = soapObjeCreate("instance",list2);
		instance.addProperty(propertyCreate("instanceName",""));
		instance.addSoapObject(nameValues);

		list2 = new ArrayList<PropertyInfo>();
		list2.add(propertyCreate("templateForEach",""));
		list2.add(propertyCreate("templateIterator",""));
		SoapObject templateInfos = soapObjeCreate("templateInfos",list2);
		templateInfos.addSoapObject(instance);
		SoapObject variables = soapObjeCreate("variables",nameValueList);
		variables.addSoapObject(nameValues);

		List filtervalues = new ArrayList();
		// Three equality filters, each comparing a report column with a value typed as xsd:double.
		// The user and unit values come from the static getters, and the month code from the yilay
		// parameter.
		filtervalues.add(propertyCreate("filterExpressions",
				"<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Çocuk İzlem Rapor\".\"Hekim Kimlik Numarası\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">"+getUsername()+"</sawx:expr></sawx:expr>"));
		filtervalues.add(propertyCreate("filterExpressions",
				"<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Dim Organizasyon\".\"Birim Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">"+getBirimkodu()+"</sawx:expr></sawx:expr>"));
		filtervalues.add(propertyCreate("filterExpressions",
				"<sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> <sawx:expr xsi:type=\"sawx:sqlExpression\">\"Perf Çocuk İzlem Rapor\".\"Zaman Ay Kodu\"</sawx:expr> <sawx:expr xsi:type=\"xsd:double\">"+yilay+"</sawx:expr></sawx:expr>"));
		SoapObject soreportParams = soapObjeCreate("reportParams",filtervalues);
		soreportParams.addSoapObject(variables);
		soreportParams.addSoapObject(nameValues);
		soreportParams.addSoapObject(templateInfos);
		so.addSoapObject(soreportParams);
		// Binds the query to the session opened by LogOnService.
		so.addProperty(propertyCreate("sessionID",sessionid));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.implicitTypes=true;
		envelope.setAddAdornments(false);
		envelope.setOutputSoapObject(so);
		envelope.headerOut = headercreate(getUsername(),getPassword());
		envelope.dotNet=true;
		FakeX509TrustManager.installTrustManager();
		// Report queries go to the xmlViewService path, not the session path in URL.
		HttpTransportSE aht = new HttpTransportSE(WebService.KDS + "/analytics/saw.dll?SoapImpl=xmlViewService");

		try{
			aht.debug=true;
			aht.call("", envelope);
			// The response's toString starts with an "anyType{rowset=" wrapper and ends with a
			// query-id suffix. Stripping both leaves bare rowset XML, but the suffix is removed
			// only when it matches exactly, query id included.
			setXxresponse(envelope.getResponse().toString());
			setXxresponse(xxresponse.replace("anyType{rowset=",""));
			setXxresponse(xxresponse.replace("; queryID=RSXS2_1; finished=true; }",""));

			XMLParser parser = new XMLParser();
			String xml = xxresponse;
			// Each schema xsd:element has a name attribute, the element name used in the data
			// rows, and a saw-sql:columnHeading giving the report column title.
			NodeList genelist = parser.getnodelist(parser.getDomElement(xml).getDocumentElement(),"xsd:element");
			// Headings ending in "Yap" feed the Yapilan counters and those ending in "Ger" feed
			// the Gereken counters; all start at zero so absent columns count as none.
			Integer bebekYapilan = 0;
			Integer bebekGereken = 0;
			Integer cocukYapilan = 0;
			Integer cocukGereken = 0;
			Integer gebeYapilan = 0;
			Integer gebeGereken = 0;
			Integer asiYapilan = 0;
			Integer asiGereken = 0;

			// The four single categories are assigned, while the seven vaccine headings of each
			// kind are summed into asiGereken and asiYapilan. Each match parses the whole XML
			// again to read the kolonAdi value, and parseInt throws on empty or non-numeric text,
			// which ends the run in the outer catch without a notification.
			for(int i = 0; i < genelist.getLength(); i++) {
				String kolonAdi = parser.getElementAtt(genelist.item(i),"name");

				if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Bebek İzl Yap" )){
					bebekYapilan = Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Bebek İzl Ger" )){
					bebekGereken = Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Çocuk İzl Yap" )){
					cocukYapilan = Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Çocuk İzl Ger")){
					cocukGereken = Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Gebe İzl Yap")){
					gebeYapilan = Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Gebe İzl Ger")){
					gebeGereken = Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Dih Ger")){

					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Heb Ger")){
					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Kkk Ger")){
					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Su Çiçek Ger")){
					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Kpa Ger")){
					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Opa Ger")){
					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Hea Ger")){
					asiGereken +=  Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Dih Yap")){
					asiYapilan += Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Heb Yap")){

					asiYapilan += Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Kkk Yap")){
					asiYapilan +=Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));

				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Su Çiçek Yap") ){

					asiYapilan +=Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Kpa Yap") ){

					asiYapilan +=Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Opa Yap")){

					asiYapilan += Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}else if(parser.getElementAtt(genelist.item(i),"saw-sql:columnHeading").equals("Hea Yap")){
					asiYapilan += Integer.parseInt(parser.getValue(parser.getDomElement(xml).getDocumentElement(),kolonAdi));
				}




				// situation is reset for every schema element, so after the loop it is true only
				// if the accumulated asiGereken is positive. With an empty element list it stays
				// false, as createNotifyTime set it.
				Veriler.setAsiGereken(asiGereken.toString());
				// Veriler receives the running totals on every pass, so after the loop it holds
				// the final sums.
				Veriler.setAsiYapilan(asiYapilan.toString());
				situation = false;
				if(asiGereken > 0){
					situation = true;
				}
			}


			// Each category with a positive required count and a positive shortfall adds a phrase.
			// For example, asiGereken 10 and asiYapilan 7 give fark 3 and "3 tane Aşı, ", while
			// done counts at or above required add nothing.
			mesj ="";
			if (asiGereken > 0) {
				int fark = asiGereken - asiYapilan;
				if (fark > 0) {
					mesj += String.valueOf(fark) + " tane Aşı, ";
				}
			}
			if (bebekGereken > 0) {

				int fark = bebekGereken - bebekYapilan;
				if (fark > 0) {
					mesj += String.valueOf(fark) + " tane Bebek İzlem, ";
				}
			}
			if (cocukGereken > 0) {
				int fark = cocukGereken - cocukYapilan;

				if (fark > 0) {
					mesj += String.valueOf(fark) + " tane Çocuk İzlem, ";

				}
			}
			if (gebeGereken > 0) {
				int fark = gebeGereken - gebeYapilan;
				if (fark > 0) {
					mesj += String.valueOf(fark) + " tane Gebe İzlem, ";
				}
			}

			// The closing sentence and the notification both appear only if at least one shortfall
			// was found.
			if(!mesj.equals("")){
				mesj+=" performans eksiğiniz bulunmaktadır.";
			}

			if (!mesj.equals("")) {
				createNotification();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Uses the static session id that LogOnService stored, so it closes the same session.
		LogOffService(getUsername(),getPassword(),getSessionid());
	}
	/**
	 * Builds a WS-Security Security header holding one UsernameToken with a fixed Id. The token's
	 * children are Username, a plain-text Password, and fixed Nonce and Created values, added in
	 * that order. The child elements are created with no namespace.
	 */
	public static Element[] headercreate(String Username,String Password){
		Element[] header = {new Element ().createElement ("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security")};
		Element unt = new Element().createElement(null, "UsernameToken");
		unt.setAttribute(null,"Id","UsernameToken-C8B55C6E3224515AE114214086619033");
		header[0].addChild(Node.ELEMENT,unt);

		Element un = new Element().createElement(null, "Username");
		un.addChild(Node.TEXT,Username);
		Element pass = new Element().createElement(null, "Password");
		pass.setAttribute(null,"Type","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
		pass.addChild(Node.TEXT,Password);
		Element non = new Element().createElement(null, "Nonce");
		non.setAttribute(null,"EncodingType","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary");
		non.addChild(Node.TEXT,"Xd2Vmx2ONQdMt31AX0lN1Q==");
		Element crt = new Element().createElement(null, "Created");
		crt.addChild(Node.TEXT,"2015-01-16T11:44:21.903Z");

		unt.addChild(Node.ELEMENT,un);
		unt.addChild(Node.ELEMENT,pass);
		unt.addChild(Node.ELEMENT,non);
		unt.addChild(Node.ELEMENT,crt);

		return header;
	}
	/**
	 * Builds a named property holding a string value, with no explicit type set.
	 */
	public static PropertyInfo propertyCreate(String isim, String value){
		PropertyInfo propertyInfo = new PropertyInfo();
		propertyInfo.setName(isim);
		propertyInfo.setValue(value);
		return propertyInfo;
	}
	/**
	 * Creates an element with an empty namespace and adds the properties in list order; an empty
	 * list gives an element with no children.
	 */
	public static SoapObject soapObjeCreate(String isim, List<PropertyInfo> list1){
		SoapObject soapObject = new SoapObject("",isim);
		for(PropertyInfo p:list1){
			soapObject.addProperty(p);
		}
		return soapObject;
	}

	/**
	 * Static accessors over the shared fields; the SOAP methods read credentials and the session
	 * id through these.
	 */
	public static String getUsername() {
		return username;
	}
	public static void setUsername(String username) {
		NotificationService.username = username;
	}
	public static String getPassword() {
		return password;
	}
	public static void setPassword(String password) {
		NotificationService.password = password;
	}
	public static String getSessionid() {
		return sessionid;
	}
	public static void setSessionid(String sessionid) {
		NotificationService.sessionid = sessionid;
	}
	public static String getBirimkodu() {
		return birimkodu;
	}
	public static void setBirimkodu(String birimkodu) {
		NotificationService.birimkodu = birimkodu;
	}
	public static String getYilay() {
		return yilay;
	}
	public static void setYilay(String yilay) {
		NotificationService.yilay = yilay;
	}
	public static boolean isBaglantiDurum() {
		return baglantiDurum;
	}
	public static void setBaglantiDurum(boolean baglantiDurum) {
		NotificationService.baglantiDurum = baglantiDurum;
	}
	public static String getXxresponse() {
		return xxresponse;
	}
	public static void setXxresponse(String xxresponse) {
		NotificationService.xxresponse = xxresponse;
	}
}
