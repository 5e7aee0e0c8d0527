/*
 * Shows a progress bar while a background task copies the bundled database files from assets into
 * the app's database directory. It then waits up to splash milliseconds, starts MainActivity and
 * finishes this activity. copyDBfile skips any file that already exists, so a file is copied only
 * when it is missing. The file named by del_WEIGHT is deleted before the copies on every launch.
 */
package com.tordara.weightcalculator;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tordara.database.dbFileName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashScreen extends AppCompatActivity {
    ProgressBar progressBar = null;
    /**
     * Wait time in milliseconds. The loop adds 100 per step, so 2000 means 20 sleeps.
     */
    protected int splash = 2000;
    /**
     * The wait loop keeps running only while this is true.
     */
    protected boolean active = true;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        PrefetchData prefetchData = new PrefetchData();
        prefetchData.execute();
    }

    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The delete runs before every copy, so if it names one of the files copied next, a
            // fresh copy is made.
            delDBfile(dbFileName.del_WEIGHT);
            copyDBfile(dbFileName.WEIGHT);
            copyDBfile(dbFileName.SHAPE);
            copyDBfile(dbFileName.ASTM);
            copyDBfile(dbFileName.BS);
            copyDBfile(dbFileName.JIS);
            copyDBfile(dbFileName.DIN);

            int waited = 0;
            try {
                // The wait comes after the copies, so the total splash time is the copy time plus
                // up to 2000 ms.
                while (active && (waited < splash)) {
                    Thread.sleep(100);
                    if(active)
                        waited += 100;
                }
            } catch (InterruptedException ie) {
                // An interruption ends the wait early; onPostExecute still runs and moves on to
                // MainActivity.
                ie.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, so starting the activity and finishing are done
            // there.
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void copyDBfile (String database) {
        // The parent of the path the system gives for this database name is the database
        // directory. The full file path is rebuilt from it.
        String sqlload = getDatabasePath(database).getParent() + "/";
        String sqlFile = sqlload + database;

        if(!new File(sqlFile).exists()) {
            // The directory may not exist yet on a fresh install, before any database has been
            // opened.
            new File(sqlload).mkdirs();
            try {
                InputStream myInput = getAssets().open(database);
                String outFileName = sqlload + database;
                OutputStream myOutput = new FileOutputStream(outFileName);
                byte[] buffer = new byte[1024];
                int length;

                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                while((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();

            } catch (IOException e) {
                // A part written before the failure is dropped, so the next start copies it again.
                new File(sqlFile).delete();
                // This runs from doInBackground, off the UI thread, so the message is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Copy database " + database + " failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void delDBfile (String database) {
        String sqlload = getDatabasePath(database).getParent() + "/";
        String sqlFile = sqlload + database;

        // A file that is not there is left alone, so a missing file needs no extra handling.
        if(new File(sqlFile).exists()) {
            new File(sqlFile).delete();
        }
    }
}
