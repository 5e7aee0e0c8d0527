/*
 * Shows one row of the local MATERIALS table, passed in as intent extras, and lets the user edit,
 * save or delete it. onCreate fills the fields, builds the type spinner from the table and ends
 * with the screen locked. editData unlocks the screen and sets isEditMode, saveData writes the row
 * after a duplicate-name check and locks the screen again, and delData deletes the row behind a
 * confirm dialog that then offers an undo. closeData asks before leaving while edits are unsaved.
 * Separately, a one-time read of the database root supplies the ad IDs for a banner built by
 * setAdMobBanner, whose lifetime follows the activity's resume, pause and destroy.
 */
package com.tordara.weightcalculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.myDBClass;
import com.tordara.library.InternetStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EditMaterialActivity extends AppCompatActivity {

    private myDBClass myDB;

    private Spinner spType;
    private EditText edID, edName, edDensity;
    private Button btnEdit, btnSave, btnDel;
    /**
     * Shared by saveData, closeData and delData; each of them makes a fresh builder, and delData
     * reuses its builder for the second dialog.
     */
    private AlertDialog.Builder adb;

    /**
     * Passed to every myDB call here, so all reads and writes go to the same table.
     */
    private String TABLE_NAME = "MATERIALS";
    /**
     * True from editData until a successful save; while it is true, closeData asks for
     * confirmation before finishing.
     */
    private boolean isEditMode;

    private AdView adView;
    private LinearLayout layout;
    private InternetStatus internetStatus;
    private DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_material);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Back button float action
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Init internet state and firebase
        internetStatus = new InternetStatus(getApplicationContext());
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Only one answer is taken from the root, so the ad IDs are not read again while the
        // activity lives.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The root value must be a map holding MOBILE_ADS and ADS_BANNER; their string
                // forms become the ads app ID and the banner's ad unit ID.
                Map<String, Object> adsMap = (Map<String, Object>) snapshot.getValue();
                MobileAds.initialize(getApplicationContext(), adsMap.get("MOBILE_ADS").toString());
                setAdMobBanner(adsMap.get("ADS_BANNER").toString());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read falls back to fixed literal IDs so that a banner is still
                // built.
                MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
                setAdMobBanner("YOUR_ADMOB_BANNER_ID");
            }
        });

        isEditMode = false;

        // Get intent data from previous screen
        Intent intent = getIntent();
        // ID is the row key used by save, delete and undo; Name and Density only prefill their
        // fields, and Type picks the spinner entry.
        String matid = intent.getStringExtra("ID");
        String matname = intent.getStringExtra("Name");
        String mattype = intent.getStringExtra("Type");
        String matdensity = intent.getStringExtra("Density");

        myDB = new myDBClass(this);

        spType = (Spinner) findViewById(R.id.spinner_type);
        edID = (EditText) findViewById(R.id.ed_mat_id);
        edName = (EditText) findViewById(R.id.ed_mat_name);
        edDensity = (EditText) findViewById(R.id.ed_mat_density);

        btnEdit = (Button) findViewById(R.id.btn_edit);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnDel = (Button) findViewById(R.id.btn_del);
        Button btnOut = (Button) findViewById(R.id.btn_out);

        edID.setText(matid);
        edName.setText(matname);
        edDensity.setText(matdensity);

        // Get spinner data and set current value from database
        ArrayList<String> arrayList = myDB.getMaterialType(TABLE_NAME);
        String[] strType = arrayList.toArray(new String[arrayList.size()]);
        List strTypeToList = Arrays.asList(strType);
        // Finds the current type's place among the table's types, e.g. "Steel" in [Aluminium,
        // Steel] gives 1; a type missing from the list gives -1.
        int pos = strTypeToList.indexOf(mattype);
        spType.setAdapter(new AdapterSpinner(this, R.layout.item_material_type, strType));
        spType.setSelection(pos);

        // Selection changes need no handling, because saveData and delData read the spinner's
        // selected item when they run.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delData();
            }
        });

        btnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeData();
            }
        });

        // The screen opens read-only with Save disabled; only the Edit button unlocks it.
        lockScreen();
    }

    // Unlock the fields so the current row can be edited
    private void editData() {
        unlockScreen();
        btnSave.setEnabled(true);
        btnEdit.setEnabled(false);
        btnDel.setEnabled(false);
        isEditMode = true;
    }

    // After edit data click save to update data into local database
    private void saveData() {
        adb = new AlertDialog.Builder(EditMaterialActivity.this);
        String ID = edID.getText().toString();
        String mattype = spType.getSelectedItem().toString();
        String matname = edName.getText().toString();
        String matdensity = edDensity.getText().toString();

        // getMaterialID looks up the ID stored under the new name. The update goes ahead when that
        // ID is this row's own or nothing is found; any other ID means another row already has the
        // name, e.g. renaming row 5 to a name held by row 7 returns 7 and shows the error dialog.
        String chkdup = myDB.getMaterialID(TABLE_NAME, matname);
        // Check duplicate data
        if (chkdup.equals(ID) || chkdup.isEmpty()) {
            // Update data into local database
            long lResult = myDB.UpdateData(TABLE_NAME, ID, matname, mattype, matdensity);
            // A result of zero or less counts as failure; the fields stay unlocked and edit mode
            // stays on, so the user can correct the values and save again.
            if (lResult <= 0) {
                Toast.makeText(getApplication(), "Update data failed.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplication(), "Material updated successfully.", Toast.LENGTH_LONG).show();
                // On success the screen returns to the read-only state that onCreate set up.
                lockScreen();
                isEditMode = false;
                btnEdit.setEnabled(true);
                btnDel.setEnabled(true);
            }
        } else {
            // Show error dialog if duplicate data
            adb.setTitle("Error!");
            adb.setIcon(R.drawable.ic_alert);
            adb.setMessage("Duplicate data!, please change material name.");
            adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    edName.requestFocus();
                }
            });
            adb.show();
        }

    }

    private void closeData() {
        adb = new AlertDialog.Builder(EditMaterialActivity.this);
        // Finishes at once unless edits are open, in which case the user must answer Yes to
        // discard them.
        if (isEditMode) {
            adb.setTitle("Confirm?");
            adb.setMessage("Do you want to close without save data ?");
            adb.setNegativeButton("No", null);
            adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });
            adb.show();
        } else {
            EditMaterialActivity.this.finish();
        }
    }

    /**
     * The ID field is never enabled or disabled here, and Edit and Delete are left as they are;
     * the callers set those buttons.
     */
    private void lockScreen() {
        edName.setEnabled(false);
        edDensity.setEnabled(false);
        spType.setEnabled(false);
        btnSave.setEnabled(false);
    }

    /**
     * Save is not enabled here; editData enables it together with this call.
     */
    private void unlockScreen() {
        edName.setEnabled(true);
        edDensity.setEnabled(true);
        spType.setEnabled(true);
    }

    private void delData() {
        // The row's values are captured as finals before the dialog opens, so the undo can insert
        // the same row even after the views change.
        final String ID = edID.getText().toString();
        final String matname = edName.getText().toString();
        final String matdensity = edDensity.getText().toString();
        final String mattype = spType.getSelectedItem().toString();
        adb = new AlertDialog.Builder(EditMaterialActivity.this);
        adb.setTitle("Confirm?");
        adb.setMessage("Do you want to delete material " + matname + " ?");
        adb.setNegativeButton("No", null);
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // A result above zero counts as a successful delete; otherwise a toast reports the
                // failure and the screen stays open.
                long lResult = myDB.DeleteData(TABLE_NAME, ID);

                if (lResult > 0) {
                    // The same builder is reused: its title, icon and message change, and its two
                    // buttons are replaced by UNDO and OK before it is shown again as a new
                    // dialog.
                    adb.setTitle("Confirm?");
                    adb.setIcon(R.drawable.ic_info);
                    adb.setMessage("Delete material " + matname + " successfully.");
                    adb.setNegativeButton("UNDO", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface arg0, int arg1) {
                            // UNDO inserts the deleted row back under its old ID with the captured
                            // values; the activity finishes whether the insert works or not, with
                            // a toast only on failure.
                            long lResult = myDB.InsertData(TABLE_NAME, ID, matname, mattype, matdensity);

                            if (lResult <= 0) {
                                Toast.makeText(EditMaterialActivity.this, "Undo Data Failed.", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                finish();
                            }
                        }
                    });

                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    adb.show();
                } else {
                    Toast.makeText(EditMaterialActivity.this, "Delete material failed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        adb.show();
    }

    private void setAdMobBanner(String adsID) {
        InternetStatus net = new InternetStatus(this);
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int resWidth = size.x;

        adView = new AdView(this);
        // Screens wider than 1080 pixels get the fixed BANNER size and others get SMART_BANNER,
        // e.g. a width of 1440 gives BANNER and 1080 gives SMART_BANNER.
        if (resWidth > 1080){
            adView.setAdSize(AdSize.BANNER);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        adView.setAdUnitId(adsID);
        layout = (LinearLayout) findViewById(R.id.adsLayout);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // With no connection the banner is added but no ad is requested, and this activity does
        // not try again.
        if (net.isConnected()) {
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the root read has answered, which is why this callback and the
        // next two check it first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
