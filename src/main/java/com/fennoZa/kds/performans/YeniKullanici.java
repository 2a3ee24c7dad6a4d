/*
 * Screen where the user enters identity and login details and saves them as a new database record.
 * onCreate wires up the views, runs DbtoScr through the adapter's helper, then copies
 * MolekulDatabaseAdapter's static fields into the inputs, so whatever those fields hold after that
 * call appears pre-filled. Ticking the agreement checkbox enables the save button. Pressing it
 * calls addUser, which inserts the record and, on success, publishes the login fields to Veriler;
 * TabHostActivity is then opened.
 */
package com.fennoZa.kds.performans;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class YeniKullanici extends AppCompatActivity  {

    EditText txtTcno,txtAd,txtSoyad,txtCkys,txtSagliknet;
    CheckBox checkSozlesme;
    Button btn;
    MolekulDatabaseAdapter molekulDatabaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_kullanici);
        molekulDatabaseAdapter = new MolekulDatabaseAdapter(this);
        txtTcno = findViewById(R.id.editTextTcNo);
        txtAd = findViewById(R.id.editTextAd);
        txtSoyad = findViewById(R.id.editTextSoyad);
        txtCkys = findViewById(R.id.editTextCksyKodu);
        txtSagliknet = findViewById(R.id.editTextSaglikNetSifresi);
        btn = findViewById(R.id.buttonGiris);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen opens whether or not the insert succeeded. On failure only the
                // toast from addUser reports it, and Veriler's Giris fields keep their previous
                // values.
                addUser();
                Intent intent = new Intent(YeniKullanici.this, TabHostActivity.class);
                startActivity(intent);
            }
        });
        checkSozlesme = findViewById(R.id.checkBox);
        checkSozlesme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only usable once the user agreement is accepted
                if(checkSozlesme.isChecked()) {
                    btn.setEnabled(true);
                }
                else {
                    btn.setEnabled(false);
                }
            }
        });

        // Must run before the setText calls below, because they read MolekulDatabaseAdapter's
        // static fields directly.
        molekulDatabaseAdapter.getHelper().DbtoScr();

        txtTcno.setText(MolekulDatabaseAdapter.TCNO);
        txtAd.setText(MolekulDatabaseAdapter.AD1);
        txtSoyad.setText(MolekulDatabaseAdapter.SOYAD1);
        txtCkys.setText(MolekulDatabaseAdapter.CKYS1);
        txtSagliknet.setText(MolekulDatabaseAdapter.SAGLIKNET1);
        TextView txtv = findViewById(R.id.textViewKullaniciSozlesmesi);
        // Without a LinkMovementMethod, links in the agreement text would be displayed but would
        // not respond to taps.
        txtv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void addUser(){
        String tcno = txtTcno.getText().toString();
        String ad = txtAd.getText().toString();
        String soyad = txtSoyad.getText().toString();
        String ckys = txtCkys.getText().toString();
        String sagliknet  = txtSagliknet.getText().toString();
        // These names are stored before the insert, so Degiskenler holds them even when the insert
        // fails.
        Degiskenler.setHekimad(ad);
        Degiskenler.setHekimsoyad(soyad);
        long id = molekulDatabaseAdapter.insertData(tcno, ad,soyad,ckys,sagliknet);
        // A negative id is treated as failure; zero or any positive id counts as success.
        if(id<0)
           Toast.makeText(this,"Kullanıcı kaydı eklenemedi.", Toast.LENGTH_LONG).show();
        else
        {
            Toast.makeText(this,"Kullanıcı kaydı oluşturuldu.", Toast.LENGTH_LONG).show();
            // Reached only on success, so the Giris fields in Veriler are never overwritten with
            // values from a failed insert.
            Veriler.setGirisTcNo(tcno);
            Veriler.setGirisSaglikNet(sagliknet);
            Veriler.setGirisCkys(ckys);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yeni_kullanici, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without doing anything; any other item goes to the
            // default handler.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
