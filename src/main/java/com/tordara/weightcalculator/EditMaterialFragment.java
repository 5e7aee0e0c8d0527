/*
 * Runs the same view, edit, save and delete flow for one MATERIALS row as a fragment, taking the
 * row from its arguments Bundle. onStart, not onCreateView, finds the views, fills them from the
 * arguments and ends with the screen locked, so each return to this fragment shows the saved
 * values read-only and drops unsaved edits. saveData writes the row after a duplicate-name check
 * and copies the saved values back into the arguments. Leaving, whether by closing or after a
 * delete, pops the fragment back stack.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.myDBClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditMaterialFragment extends Fragment {

    private myDBClass myDB;

    private Spinner spType;
    private EditText edID, edName, edDensity;
    private Button btnEdit, btnSave, btnDel;
    private AlertDialog.Builder adb;

    /**
     * Passed to every myDB call here, so all reads and writes go to the same table.
     */
    private String TABLE_NAME = "MATERIALS";
    /**
     * True from editData until a successful save; onStart resets it to false each time the
     * fragment starts.
     */
    private boolean isEditMode;

    public EditMaterialFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_material, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.title_activity_edit_material);

        isEditMode = false;

        // Get bundle data from previous screen
        Bundle getData = getArguments();
        String matid = getData.getString("ID");
        String matname = getData.getString("Name");
        String mattype = getData.getString("Type");
        String matdensity = getData.getString("Density");

        // A new database helper is made on each start and used by the save, delete and undo
        // handlers.
        myDB = new myDBClass(getActivity());

        spType = (Spinner) getView().findViewById(R.id.spinner_type);
        edID = (EditText) getView().findViewById(R.id.ed_mat_id);
        edName = (EditText) getView().findViewById(R.id.ed_mat_name);
        edDensity = (EditText) getView().findViewById(R.id.ed_mat_density);

        btnEdit = (Button) getView().findViewById(R.id.btn_edit);
        btnSave = (Button) getView().findViewById(R.id.btn_save);
        btnDel = (Button) getView().findViewById(R.id.btn_del);
        Button btnOut = (Button) getView().findViewById(R.id.btn_out);

        edID.setText(matid);
        edName.setText(matname);
        edDensity.setText(matdensity);

        // Get spinner data
        ArrayList<String> arrayList = myDB.getMaterialType(TABLE_NAME);
        String[] strType = arrayList.toArray(new String[arrayList.size()]);
        List strTypeToList = Arrays.asList(strType);
        // Finds the current type's place among the table's types, e.g. "Steel" in [Aluminium,
        // Steel] gives 1; a type missing from the list gives -1.
        int pos = strTypeToList.indexOf(mattype);
        spType.setAdapter(new AdapterSpinner(getActivity(), R.layout.item_material_type, strType));
        spType.setSelection(pos);

        // Selection changes need no handling, because saveData and delData read the selected item
        // when they run.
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

        // Ending each start locked means the fragment never reopens in edit mode, whatever state
        // it was left in.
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
        adb = new AlertDialog.Builder(getActivity());
        String ID = edID.getText().toString();
        String mattype = spType.getSelectedItem().toString();
        String matname = edName.getText().toString();
        String matdensity = edDensity.getText().toString();

        // The update goes ahead when the ID stored under the new name is this row's own or nothing
        // is found; e.g. renaming row 5 to a name held by row 7 returns 7 and shows the error
        // dialog.
        String chkdup = myDB.getMaterialID(TABLE_NAME, matname);
        // Check duplicate data
        if (chkdup.equals(ID) || chkdup.isEmpty()) {
            // Update data into local database
            long lResult = myDB.UpdateData(TABLE_NAME, ID, matname, mattype, matdensity);
            // A result of zero or less counts as failure; the fields stay unlocked and edit mode
            // stays on so the user can save again.
            if (lResult <= 0) {
                Toast.makeText(getActivity().getApplication(), "Update data failed.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Material updated successfully.", Toast.LENGTH_LONG).show();
                // onStart fills the fields from the arguments, so they take the saved values.
                getArguments().putString("Name", matname);
                getArguments().putString("Type", mattype);
                getArguments().putString("Density", matdensity);
                // Back to the read-only state that onStart builds, with Edit and Delete available
                // again.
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

    /**
     * Popping the back stack returns to the screen shown before this fragment; in edit mode the
     * user must first confirm discarding changes.
     */
    private void closeData() {
        adb = new AlertDialog.Builder(getActivity());
        if (isEditMode) {
            adb.setTitle("Confirm?");
            adb.setMessage("Do you want to close without save data ?");
            adb.setNegativeButton("No", null);
            adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    getFragmentManager().popBackStack();
                }
            });
            adb.show();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void lockScreen() {
        edName.setEnabled(false);
        edDensity.setEnabled(false);
        spType.setEnabled(false);
        btnSave.setEnabled(false);
    }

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
        adb = new AlertDialog.Builder(getActivity());
        adb.setTitle("Confirm?");
        adb.setMessage("Do you want to delete material " + matname + " ?");
        adb.setNegativeButton("No", null);
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // A result above zero counts as a successful delete; otherwise a toast reports the
                // failure and the fragment stays open.
                long lResult = myDB.DeleteData(TABLE_NAME, ID);

                if (lResult > 0) {
                    // The same builder is reused: its title, icon and message change, and its
                    // buttons are replaced by UNDO and OK before it is shown again as a new
                    // dialog.
                    adb.setTitle("Confirm?");
                    adb.setIcon(R.drawable.ic_info);
                    adb.setMessage("Delete material " + matname + " successfully.");
                    adb.setNegativeButton("UNDO", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface arg0, int arg1) {
                            // UNDO inserts the deleted row back under its old ID with the captured
                            // values; the back stack is popped whether the insert works or not,
                            // with a toast only on failure.
                            long lResult = myDB.InsertData(TABLE_NAME, ID, matname, mattype, matdensity);

                            if (lResult <= 0) {
                                Toast.makeText(getActivity(), "Undo Data Failed.", Toast.LENGTH_LONG).show();
                                getFragmentManager().popBackStack();
                            } else {
                                getFragmentManager().popBackStack();
                            }
                        }
                    });

                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface arg0, int arg1) {
                            getFragmentManager().popBackStack();
                        }
                    });
                    adb.show();
                } else {
                    Toast.makeText(getActivity(), "Delete material failed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        adb.show();
    }
}
