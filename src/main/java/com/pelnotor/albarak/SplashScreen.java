/*
 * Splash activity that creates the app's storage folders, builds a list of strings and hands it to
 * Player under the extra key "contactList2". When a network is reported, an AsyncTask shows a
 * progress dialog and reads a bundled JSON asset on a worker thread. It collects the email value
 * of each entry under "contacts", and its post step copies those values in order into the list.
 * Offline, the activity passes 62 empty strings instead. Either way the splash then finishes.
 */
package com.pelnotor.albarak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {
    private static String url = "http://api.myjson.com/bins/4380o";
    String TAG_LIST = "contactList2";
    /**
     * Filled on the worker thread in doInBackground and read on the UI thread in onPostExecute.
     * AsyncTask runs these one after the other, so no locking is used.
     */
    ArrayList<HashMap<String, String>> contactList;
    ArrayList<String> contactList2;
    private ProgressDialog pDialog;
    // JSON Node names
    private static final String TAG_CONTACTS = "contacts";
    private static final String TAG_ID = "id";
    private static final String TAG_NAME = "name";
    private static final String TAG_EMAIL = "email";
    private static final String TAG_ADDRESS = "address";
    String email;
    String name;
    JSONArray contacts = null;

    /**
     * you can utilize this method to parse your JSON file locally
     */
    public JSONObject parseJSONData() {
        // Stays null when the asset cannot be read or is not valid JSON. Those errors are only
        // printed.
        JSONObject jsonObject = null;
        String JSONString;
        try {
            InputStream inputStream = this.getAssets().open("ihsanapps.json");
            int sizeOfJSONFile = inputStream.available();
            byte[] bytes = new byte[sizeOfJSONFile];
            //noinspection ResultOfMethodCallIgnored
            inputStream.read(bytes);
            inputStream.close();
            JSONString = new String(bytes, "UTF-8");
            jsonObject = new JSONObject(JSONString);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The parent folder is made first. mkdirs would create it anyway, and both return values
        // are ignored.
        createDirIfNotExists("PelnoTor/");
        createDirIfNotExists("PelnoTor/albarak");

        // Created before the task starts because doInBackground adds to it.
        contactList = new ArrayList<HashMap<String, String>>();
        if (isOnline()) {
            new GetContacts().execute();
        } else {
            contactList2 = new ArrayList<>();
            // 62 matches the number of titles in the song managers' tables, so Player gets one
            // blank string per title.
            for (int i = 0; i < 62; i++) {
                contactList2.add("");
            }
            Intent in = new Intent(getApplicationContext(), Player.class);
            in.putStringArrayListExtra(TAG_LIST, contactList2);
            startActivity(in);
            finish();
        }

    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online. No request is made here, so the
        // result only picks which branch onCreate takes.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The path is relative to the external storage root. Returns true when the folder already
     * exists or was made, and false only when mkdirs fails, which is logged.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            if (!file.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }

    private class GetContacts extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(SplashScreen.this);
            pDialog.setMessage("المرجو الإنتظار...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reading the bundled JSON asset
            JSONObject sh;

            sh = parseJSONData();
            try {
                // Getting JSON Array node
                contacts = sh.getJSONArray(TAG_CONTACTS);

                // looping through All Contacts
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    // Only the email field of each object is kept. A missing field throws
                    // JSONException, which ends the loop but keeps the entries already added.
                    email = c.getString(TAG_EMAIL);
                    // tmp hash map for single contact
                    HashMap<String, String> contact = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    contact.put(TAG_EMAIL, email);

                    // adding contact to contact list
                    contactList.add(contact);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            contactList2 = new ArrayList<>();
            // The order of the JSON array is kept, so position i in the extra holds the email of
            // entry i.
            for (int i = 0; i < contactList.size(); i++) {
                contactList2.add(contactList.get(i).get(TAG_EMAIL));
            }

            Intent in = new Intent(getApplicationContext(), Player.class);
            in.putStringArrayListExtra(TAG_LIST, contactList2);
            startActivity(in);
            // Calling finish after startActivity means going back from Player does not return to
            // the splash.
            finish();
        }

    }
}
