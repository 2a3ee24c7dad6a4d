/*
 * Shows a four-tab screen: a summary of counts and percentages, buttons that open report pages in
 * a browser, a detail table, and an about page. On creation it loads the stored user from
 * MolekulDatabaseAdapter and copies it into the static holders Veriler and Degiskenler. Each of
 * the two buttons writes a service type and a year-month period into Veriler, then starts a Gorev.
 * Gorev shows a progress dialog, calls WebService.LogOn() off the main thread, and then fills
 * either the summary views or the detail table from Veriler. Requests and results pass through
 * those static holders, not through the task's parameters or return value.
 */
package com.fennoZa.kds.performans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Xml;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;

public class TabHostActivity extends AppCompatActivity {

	/**
	 * Set up in onCreate with four tabs whose content is taken from views already in the layout.
	 */
	TabHost tabhost;
    public TextView txtKKSayisi;
    public TextView txtGHsayisi;
    public TextView txtGebeSayisi;
    public TextView txtCocukSayisi;
    public TextView txtBebekSayisi;

    public TextView txtBebekYapilan;
    public TextView txtBebekGereken;

    public TextView txtCocukYapilan;
    public TextView txtCocukGereken;

    public TextView txtGebeYapilan;
    public TextView txtGebeGereken;

    public TextView txtAsiGerDeger;
    public TextView txtAsiYapDeger;

    public TextView txtGenelYuzde;
    public TextView txtAsiYuzde;
    public TextView txtGebeYuzde;
    public TextView txtBebekYuzde;
    public TextView txtCocukYuzde;
    Button btnGuncelle;
    WebView webView;
    /**
     * Static, so every instance shares one parser; onCreate replaces it each time the screen is
     * created.
     */
    public static XmlPullParser xmlGenelPerformans;
    MolekulDatabaseAdapter mDAdapter;
    Spinner spDonemAy;
    Spinner spDonemAy1;
    Spinner spDonemYil;
    Spinner spDonemYil1;
    Spinner spinner;
    Button btnListele;
    /**
     * Created in Gorev.onPreExecute and dismissed in onPostExecute or onDestroy. It stays null
     * until the first task runs, which is why onDestroy checks it.
     */
    public ProgressDialog progress;
    /**
     * Holds only the most recently started Gorev, so onDestroy can cancel only that one.
     */
    Gorev task;

    
    @Override
    protected void onResume(){
    	super.onResume();
    	
    	startService(new Intent(this, NotificationService.class));
		if (!Degiskenler.getHekimad().equals("")) {
			WebService.sendLog(Degiskenler.getHekimad(),
					Degiskenler.getHekimsoyad(), Degiskenler.getHekimad(),
					Degiskenler.getHekimsoyad());
		}
    }

	@Override
	protected void onDestroy() {
		// The dialog and the views go with this screen: a running Gorev no longer shows its result on them.
		if (task != null)
			task.cancel(false);
		if (progress != null)
			progress.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or they all return null.
		setContentView(R.layout.activity_tab_host);
		
		
		xmlGenelPerformans = Xml.newPullParser();
		txtKKSayisi = findViewById(R.id.textViewKKDeger);
        txtGHsayisi = findViewById(R.id.textViewGHDeger);
        txtGebeSayisi= findViewById(R.id.textViewGebeSDeger);
        txtCocukSayisi= findViewById(R.id.textViewCocukSDeger);
        txtBebekSayisi= findViewById(R.id.textViewBebekSDeger);
        
        txtBebekYapilan=findViewById(R.id.textViewBebekYapilan);
        txtBebekGereken=findViewById(R.id.textViewBebekGereken);
        
        txtCocukYapilan=findViewById(R.id.textViewCocukYapilan);
        txtCocukGereken=findViewById(R.id.textViewCocukGereken);
        
        txtGebeYapilan=findViewById(R.id.textViewGebeYapilan);
        txtGebeGereken=findViewById(R.id.textViewGebeGereken);
        
        txtAsiGerDeger=findViewById(R.id.textViewAsiGereken);
        txtAsiYapDeger=findViewById(R.id.textViewAsiYapilan);
        
        txtAsiYuzde=findViewById(R.id.textViewAsiYuzde);
        txtGebeYuzde=findViewById(R.id.textViewGebeTextDeger);
        txtBebekYuzde=findViewById(R.id.textViewBebekDeger);
        txtCocukYuzde=findViewById(R.id.textViewCocukDeger);
        txtGenelYuzde=findViewById(R.id.textViewGenelDeger);
        
        
        spDonemAy= findViewById(R.id.spinneray); 
        spDonemYil= findViewById(R.id.spinneryil);
        spinner=findViewById(R.id.spinnerizlemler);
        
        btnGuncelle = findViewById(R.id.buttonVeriGuncelle);
        btnGuncelle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Service type "1" tells Gorev.onPostExecute to fill the summary views instead of
				// the detail table.
				Veriler.setServisTuru("1");
				String ay;
				// Spinner positions 0–11 become the months "01"–"12". Positions below 9 get a
				// leading zero, so position 2 gives "03" and position 10 gives "11".
				if(spDonemAy.getSelectedItemPosition()<9)
					ay="0"+(spDonemAy.getSelectedItemPosition()+1);
				else
					ay=""+(spDonemAy.getSelectedItemPosition()+1);					
				
				// The period is the selected year followed by the two-digit month; year "2015"
				// with month position 2 gives "201503". It must be stored before execute, because
				// the task is started right after.
				Veriler.setDonemYilAy(spDonemYil.getSelectedItem().toString() + ay);

            	task=new Gorev();
            	task.execute();
			}
		});
        
        spDonemAy1= findViewById(R.id.spinneray1); 
        spDonemYil1= findViewById(R.id.spinneryil1);
        
        // Both period pickers open on the current month and year. The year position is the year
        // minus 2014, so the year spinner's first entry is 2014 and 2016 selects position 2.
        Date currentDate = new Date();
        SimpleDateFormat yilfrmt = new SimpleDateFormat("yyyy");
        String yilBugun = yilfrmt.format(currentDate);
        SimpleDateFormat ayfrmt = new SimpleDateFormat("MM");
        String ayBugun = ayfrmt.format(currentDate);
        
        spDonemAy.setSelection(Integer.parseInt(ayBugun)-1);
        spDonemAy1.setSelection(Integer.parseInt(ayBugun)-1);
        spDonemYil.setSelection(Integer.parseInt(yilBugun)-2014);
        spDonemYil1.setSelection(Integer.parseInt(yilBugun)-2014);
        
        btnListele = findViewById(R.id.buttonListele);
        btnListele.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TableLayout stk = findViewById(R.id.TLDinamik);
				// Clears the old table at once, so stale rows are not shown while the new request
				// runs.
				stk.removeAllViews();
				
				String ay;
				if(spDonemAy1.getSelectedItemPosition()<9)
					ay="0"+(spDonemAy1.getSelectedItemPosition()+1);
				else
					ay=""+(spDonemAy1.getSelectedItemPosition()+1);					
				
				Veriler.setDonemYilAy(spDonemYil1.getSelectedItem().toString() + ay);
				
				// Detail list positions 0–3 map to service types "2"–"5". Any other position
				// leaves the service type from the previous request unchanged. Every value here is
				// something other than "1", so the result goes to the detail table.
				if(spinner.getSelectedItemPosition()==0)
				{
					Veriler.setServisTuru("2");
				}
				else if(spinner.getSelectedItemPosition()==1)
				{
					Veriler.setServisTuru("3");
				}
				else if(spinner.getSelectedItemPosition()==2)
				{
					Veriler.setServisTuru("4");
				}
				else if(spinner.getSelectedItemPosition()==3)
				{
					Veriler.setServisTuru("5");
				}

				task=new Gorev();
                task.execute();
			}
		});
         
        
        webView = findViewById(R.id.webViewHakkinda);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://vendor.example/about/");
        
        TextView txt = findViewById(R.id.textViewMolekulSite);
		// Lets links in this text view's content respond to taps.
		txt.setMovementMethod(LinkMovementMethod.getInstance());
        
        tabhost=findViewById(R.id.tabHost);
		tabhost.setup();
		
		// Each tab pairs a tag and an indicator label with a container view from the layout. Tabs
		// appear in the order they are added, and the first one added is shown first.
		TabHost.TabSpec spec=tabhost.newTabSpec("tab_genel");
		spec.setIndicator("Genel",getResources().getDrawable(android.R.drawable.ic_menu_add));
		spec.setContent(R.id.Genel);
		tabhost.addTab(spec);
		
		spec=tabhost.newTabSpec("tab_link");
		spec.setIndicator("Link",getResources().getDrawable(android.R.drawable.ic_menu_edit));
		spec.setContent(R.id.Linkler);
		tabhost.addTab(spec);
		
		spec=tabhost.newTabSpec("tab_detay");
		spec.setIndicator("Detay",getResources().getDrawable(android.R.drawable.ic_menu_edit));
		spec.setContent(R.id.Detay);
		tabhost.addTab(spec);

		spec=tabhost.newTabSpec("tab_hakkinda");
		spec.setIndicator("Hakk.",getResources().getDrawable(android.R.drawable.ic_menu_edit));
		spec.setContent(R.id.Hakkinda);
		tabhost.addTab(spec);
		
		TextView txtHekimAdSoyad=findViewById(R.id.txtHekimAdSoyad);
		mDAdapter=new MolekulDatabaseAdapter(this);
		// The static fields of MolekulDatabaseAdapter are read right after this call, so it must
		// run before the copies below.
		mDAdapter.getHelper().DbtoScr();
		Veriler.setGirisTcNo(MolekulDatabaseAdapter.TCNO);
		Veriler.setGirisCkys(MolekulDatabaseAdapter.CKYS1);
		Veriler.setGirisSaglikNet(MolekulDatabaseAdapter.SAGLIKNET1);
		Degiskenler.setHekimad(MolekulDatabaseAdapter.AD1);
		Degiskenler.setHekimsoyad(MolekulDatabaseAdapter.SOYAD1);
		txtHekimAdSoyad.setText("DR. "+Degiskenler.getHekimad()+" "+Degiskenler.getHekimsoyad());
		// With no stored identity number, the user is sent to YeniKullanici to register. This
		// screen keeps loading underneath.
		if(Veriler.getGirisTcNo().equals("")){
			startActivity(new Intent(getApplicationContext(), YeniKullanici.class));
		}	
		
		if(!Degiskenler.getHekimad().equals("")){
			WebService.sendLog(Degiskenler.getHekimad(),
					Degiskenler.getHekimsoyad(), Degiskenler.getHekimad(),
					Degiskenler.getHekimsoyad());
		}
	}

	/**
	 * Each link button opens a browser-capable app on the same dashboard address, and only the
	 * Page parameter changes between them. The stored number and password are passed through
	 * Uri.encode, so characters such as & or spaces cannot break the query string.
	 */
	public void genelperfbtn (View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// categories
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		
		// Web sayfası adresini belirtiyoruz.
		intent.setData(Uri.parse("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser="+Uri.encode(Veriler.getGirisTcNo())+"&NQPassword="+Uri.encode(Veriler.getGirisSaglikNet())+"&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=Genel%20Performans"));
		
		// intent'in başlatılması
		startActivity(intent);
	}
	
	public void bebekasibtn (View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// categories
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		
		// Web sayfası adresini belirtiyoruz.
		intent.setData(Uri.parse("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser="+Uri.encode(Veriler.getGirisTcNo())+"&NQPassword="+Uri.encode(Veriler.getGirisSaglikNet())+"&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=Bebek%20A%c5%9f%c4%b1"));
		
		// intent'in başlatılması
		startActivity(intent);
	}
	
	public void bebekizlembtn (View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// categories
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		
		// Web sayfası adresini belirtiyoruz.
		intent.setData(Uri.parse("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser="+Uri.encode(Veriler.getGirisTcNo())+"&NQPassword="+Uri.encode(Veriler.getGirisSaglikNet())+"&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=Bebek%20%c4%b0zlem"));
		
		// intent'in başlatılması
		startActivity(intent);
	}
	
	public void cocukizlembtn (View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// categories
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		
		// Web sayfası adresini belirtiyoruz.
		intent.setData(Uri.parse("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser="+Uri.encode(Veriler.getGirisTcNo())+"&NQPassword="+Uri.encode(Veriler.getGirisSaglikNet())+"&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=%C3%87ocuk%20%c4%b0zlem"));
		
		// intent'in başlatılması
		startActivity(intent);
	}
	
	public void gebeizlembtn (View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// categories
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		
		// Web sayfası adresini belirtiyoruz.
		intent.setData(Uri.parse("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser="+Uri.encode(Veriler.getGirisTcNo())+"&NQPassword="+Uri.encode(Veriler.getGirisSaglikNet())+"&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=Gebe%20%c4%b0zlem"));
		
		// intent'in başlatılması
		startActivity(intent);
	}
	
	public void lohusaizlembtn (View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// categories
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		
		// Web sayfası adresini belirtiyoruz.
		intent.setData(Uri.parse("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser="+Uri.encode(Veriler.getGirisTcNo())+"&NQPassword="+Uri.encode(Veriler.getGirisSaglikNet())+"&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=Lohusa%20%c4%b0zlem"));
		
		// intent'in başlatılması
		startActivity(intent);
	}
	
	/**
	 * Expects the date to start as yyyy-MM-dd and reorders it to dd.MM.yyyy, for example
	 * "2015-03-07" becomes "07.03.2015". Empty input returns empty. A non-empty string shorter
	 * than ten characters makes substring throw.
	 */
	public static String  tarihduzenle(String  tarih){
		if(tarih.equals(""))
			return "";
		else{
			return tarih.substring(8, 10)+"."+tarih.substring(5, 7)+"."+tarih.substring(0, 4);
		}			
	}
	
	/**
	 * Returns true when the done date lies outside the window from ilkTarih to sonTarih. An empty
	 * bound is replaced by the done date itself, so that side can never trigger. An empty done
	 * date always gives false. For example, done 10.04.2015 with window 01.03.2015–31.03.2015 is
	 * after the end, so the result is true.
	 */
	private static boolean zamansizislem(String yapTarih, String ilkTarih, String sonTarih) throws ParseException{
		Boolean sonuc=false;
		if(!yapTarih.equals("")){
			DateFormat dataformat = new SimpleDateFormat("dd.MM.yyy");
			Date tarihdate = dataformat.parse(yapTarih);
			Date ilktarihdate = ilkTarih.equals("") ? tarihdate : dataformat.parse(ilkTarih);
			Date sontarihdate = sonTarih.equals("") ? tarihdate : dataformat.parse(sonTarih);
			if(tarihdate.getTime()<ilktarihdate.getTime())
				sonuc=true;
			if(tarihdate.getTime()>sontarihdate.getTime())
				sonuc=true;
		}
		
		return sonuc;
	}
	
	/**
	 * Rebuilds the detail table from Veriler.getPerformanslist(). A header row is added whenever
	 * the name differs from the previous entry's, so a name appearing in two separate runs gets
	 * two headers. A ParseException from zamansizislem stops the loop and leaves the rows built so
	 * far.
	 */
	public void performansDetayDuzenle() throws ParseException{
		TableLayout stk = findViewById(R.id.TLDinamik);
		stk.removeAllViews();
		
		String adtxt="";
		
		for(dataPerf perf : Veriler.getPerformanslist()){
			if(!perf.getAd().equals(adtxt)){
				TableRow tbrowName = new TableRow(this);
				tbrowName.setBackgroundColor(Color.parseColor("#518bbd"));
				TextView tvName  = new TextView(this);
				tvName.setText(perf.getAd());
				tvName.setTextColor(Color.BLACK);
				tvName.setGravity(Gravity.START);
				tvName.setTextSize(15);
				
				tbrowName.addView(tvName);
				stk.addView(tbrowName);
				
				adtxt=perf.getAd();
			}
			
			TableRow tbrowContent = new TableRow(this);
			tbrowContent.setBackgroundColor(Color.WHITE);
			
			TextView tvIslem  = new TextView(this);
			tvIslem.setText(perf.getIslem());
			tvIslem.setTextSize(12);
			tvIslem.setTextColor(Color.BLACK);
			tvIslem.setGravity(Gravity.START);
			// Width 0 with weights 0.4, 0.2, 0.2 and 0.2 splits each row by weight: the action
			// column gets 40% and each date column 20%.
			tvIslem.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.4f));
			tvIslem.setPadding(2, 2, 2, 2);
			
			TextView tvGerTarih  = new TextView(this);
			tvGerTarih.setText(tarihduzenle(perf.getIlkYapGerTarih()));
			tvGerTarih.setTextSize(10);
			tvGerTarih.setTextColor(Color.BLACK);
			tvGerTarih.setGravity(Gravity.START);
			tvGerTarih.setPadding(2, 2, 2, 2);
			tvGerTarih.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.2f));
			
			boolean zamansiz=zamansizislem(tarihduzenle(perf.getYapTarih()),tarihduzenle(perf.getIlkYapGerTarih()),tarihduzenle(perf.getSonYapGerTarih()));
			TextView tvYapTarih  = new TextView(this);
			tvYapTarih.setText(tarihduzenle(perf.getYapTarih()));
			tvYapTarih.setTextSize(10);
			tvYapTarih.setTextColor(Color.BLACK);
			tvYapTarih.setGravity(Gravity.START);
			// A gray cell marks a missing done date. Red then overrides either colour when the
			// date falls outside the allowed window.
			if(tarihduzenle(perf.getYapTarih()).equals(""))
				tvYapTarih.setBackgroundColor(Color.GRAY);
			else
				tvYapTarih.setBackgroundColor(Color.WHITE);
			if(zamansiz)
				tvYapTarih.setBackgroundColor(Color.RED);
			tvYapTarih.setPadding(2, 2, 2, 2);
			tvYapTarih.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.2f));
			
			TextView tvSonGerTarih  = new TextView(this);
			tvSonGerTarih.setText(tarihduzenle(perf.getSonYapGerTarih()));
			tvSonGerTarih.setTextSize(10);
			tvSonGerTarih.setTextColor(Color.BLACK);
			tvSonGerTarih.setGravity(Gravity.START);
			tvSonGerTarih.setPadding(2, 2, 2, 2);
			tvSonGerTarih.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.2f));
			
			tbrowContent.addView(tvIslem);
			tbrowContent.addView(tvGerTarih);
			tbrowContent.addView(tvYapTarih);
			tbrowContent.addView(tvSonGerTarih);
			stk.addView(tbrowContent);
		}
		
		// A blank row is always appended after the data, even when the list is empty.
		TableRow tbrowName = new TableRow(this);
		tbrowName.setBackgroundColor(Color.WHITE);
		TextView tvName  = new TextView(this);
		tvName.setText("");
		tvName.setTextColor(Color.BLACK);
		tvName.setGravity(Gravity.START);
		tvName.setTextSize(15);
		
		tbrowName.addView(tvName);
		stk.addView(tbrowName);
		
	}
	
    /**
     * Copies the summary values from Veriler into the views. The confirmation toast appears only
     * when the first count is non-empty.
     */
    private void genelPerformansDuzenle(){
    	txtKKSayisi.setText(Veriler.getKKHastaSayisi1()); 
    	txtGHsayisi.setText(Veriler.getGHHastaSayisi1());
    	txtGebeSayisi.setText(Veriler.getGSayisi()); 
    	txtCocukSayisi.setText(Veriler.getCSayisi()); 
    	txtBebekSayisi.setText(Veriler.getBSayisi());
    	
    	txtBebekYapilan.setText(Veriler.BIYapilan1);
    	txtBebekGereken.setText(Veriler.BIGereken1);
        
    	txtGebeYapilan.setText(Veriler.GIYapilan1);
    	txtGebeGereken.setText(Veriler.GIGereken1);
        
    	txtCocukYapilan.setText(Veriler.CIYapilan1);
    	txtCocukGereken.setText(Veriler.CIGereken1);
        
    	txtAsiGerDeger.setText(Veriler.getAsiGereken());
    	txtAsiYapDeger.setText(Veriler.getAsiYapilan());
        
    	txtGebeYuzde.setText(Veriler.getGebeYuzde());
    	txtBebekYuzde.setText(Veriler.getBebekYuzde());
    	txtCocukYuzde.setText(Veriler.getCocukYuzde());
    	txtGenelYuzde.setText(Veriler.getGenelYuzde());
    	txtAsiYuzde.setText(Veriler.getAsiYuzde());
    	
    	
        if(!Veriler.getKKHastaSayisi1().equals("")){
        	Toast.makeText(this, "Veriler Güncellendi.", Toast.LENGTH_LONG).show();
        }      
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater mif = getMenuInflater();
		mif.inflate(R.menu.altmenu, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for items not handled here, so the menu falls back to the default
		// handling.
		int menuID=item.getItemId();
		
		switch(menuID){
			case R.id.YeniUye:
				startActivity(new Intent(getApplicationContext(), YeniKullanici.class));
				return true;
			case R.id.Cikis:
				System.exit(0);
				return true;
		}		
		return false;		
	}
	
	/**
	 * The task's parameters and result are unused: the request is set up beforehand in Veriler,
	 * and the outcome is read from Veriler and WebService after LogOn returns.
	 */
	class Gorev extends AsyncTask<String, String, String> {

		
        @Override
        protected String doInBackground(String... arg0) {
        	
            
            // The only work done off the main thread. Every view update happens afterwards in
            // onPostExecute.
            WebService.LogOn();
            
            

            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            
            // The dialog is dismissed first so that it closes on both the failure path and the
            // success path.
            progress.dismiss();
            
        	// When the connection failed, only a toast is shown, and the summary views and detail
        	// table keep their previous contents.
        	if(!WebService.getBaglantiDurum()){
        		Toast.makeText(TabHostActivity.this, "KDS Servislerine Ulaşılamıyor.", Toast.LENGTH_LONG).show(); 
        	}else{
        		// Service type "1" updates the summary. Every other value rebuilds the detail
        		// table, and a date that fails to parse is only logged.
        		if(Veriler.getServisTuru().equals("1"))
    				genelPerformansDuzenle();
    			else
    				try {
						performansDetayDuzenle();
					} catch (ParseException e) {
						e.printStackTrace();
					}
        	}
            
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progress = new ProgressDialog(TabHostActivity.this);
            progress.setTitle("Lütfen Bekleyiniz");
            // Not cancelable, so the user cannot dismiss the dialog while the request runs; only
            // onPostExecute or onDestroy closes it.
            progress.setCancelable(false);
			progress.setMessage("Veriler Güncelleniyor...");
            progress.show();

        }
    }
}
