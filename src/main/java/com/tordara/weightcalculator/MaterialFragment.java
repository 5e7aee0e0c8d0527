/*
 * Lists the materials of one type from the MATERIALS table, lets the user add a material, and
 * opens an edit screen when a row is tapped. The spinner position is saved under "item" in
 * onSaveInstanceState, read back in onCreateView and applied in onStart. Views and the database
 * helper are looked up in onStart, so onResume and onSaveInstanceState depend on onStart having
 * run first. Picking a type, adding a material and resuming all reload the list through
 * getMaterialList, which replaces both the adapter and the MaterialList field that the row click
 * listener reads.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.tordara.adapter.AdapterListView;
import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.myDBClass;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterialFragment extends Fragment {
    private Spinner spType;
    private EditText edName, edDensity;
    private ImageButton btnAddNew;
    private ListView lvMaterial;
    private myDBClass myDB;
    private AdapterListView adapter;
    private ArrayList<HashMap<String, String>> MaterialList;
    /**
     * Spinner position to restore; it is 0, the first type, when there is no saved state.
     */
    private int item_id;
    /**
     * Table name passed to every myDB call in this class.
     */
    private String MAT_TABLE = "MATERIALS";

    public MaterialFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A recreated fragment gets back the position written by onSaveInstanceState under the
        // same "item" key.
        if(savedInstanceState != null) {
            item_id = savedInstanceState.getInt("item");
        } else {
            item_id = 0;
        }
        return inflater.inflate(R.layout.fragment_material, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle(R.string.title_activity_material);
        // Lookups run on every start, so the adapter and listeners are rebuilt each time the
        // fragment becomes visible again, including after Back from the edit screen.
        myDB = new myDBClass(getActivity());
        spType = (Spinner) getView().findViewById(R.id.spinner_type);
        edName = (EditText) getView().findViewById(R.id.ed_mat_name);
        edDensity = (EditText) getView().findViewById(R.id.ed_mat_density);
        btnAddNew = (ImageButton) getView().findViewById(R.id.img_btn_add);
        lvMaterial = (ListView) getView().findViewById(R.id.lv_material);

        ArrayList<String> category = myDB.getMaterialType(MAT_TABLE);
        String[] str = category.toArray(new String[category.size()]);
        spType.setAdapter(new AdapterSpinner(getActivity(), R.layout.item_material_type, str));
        // The restored position is applied before the selection listener is attached.
        spType.setSelection(item_id);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's text is used as the type key for the query.
                getMaterialList(spType.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                getMaterialList(spType.getSelectedItem().toString());
            }
        });

        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewMaterial();
            }
        });
    }

    private void addNewMaterial() {
        // Both fields are read as plain text; only emptiness is checked below, and density is
        // stored as typed.
        String name = edName.getText().toString();
        String density = edDensity.getText().toString();
        String type = spType.getSelectedItem().toString();
        String id = null;

        AlertDialog.Builder dialogInfo = new AlertDialog.Builder(getActivity());

        // Checks run in this order: name, then density, then duplicate name. The first one that
        // fails shows a dialog whose OK button moves focus to the field to correct.
        if(name.equals("")) {
            dialogInfo.setTitle("Error!");
            dialogInfo.setIcon(R.drawable.ic_alert);
            dialogInfo.setMessage("Please input material name.");
            dialogInfo.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    edName.requestFocus();
                }
            });
            dialogInfo.show();
        } else if(density.equals("")) {
            dialogInfo.setTitle("Error!");
            dialogInfo.setIcon(R.drawable.ic_alert);
            dialogInfo.setMessage("Please input material's density.");
            dialogInfo.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    edDensity.requestFocus();
                }
            });
            dialogInfo.show();
        } else {
            // Only the name is passed, so the duplicate check does not depend on the selected
            // type.
            id = myDB.getMaterialID(MAT_TABLE, name);
            // An empty id is taken to mean no material with this name exists yet.
            if(id.isEmpty()) {
                long res = myDB.InsertData(MAT_TABLE, null, name, type, density);
                // A result above zero counts as success; the fields are cleared only then, so
                // after a failure the user can try again without retyping.
                if(res > 0) {
                    edName.setText("");
                    edDensity.setText("");
                    // Reloading the list makes the new row appear at once.
                    getMaterialList(spType.getSelectedItem().toString());
                    Toast.makeText(getActivity(), "Add new material Successfully.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Save Data Failed.", Toast.LENGTH_LONG).show();
                }
            } else {
                dialogInfo.setTitle("Error!");
                dialogInfo.setIcon(R.drawable.ic_alert);
                dialogInfo.setMessage("Duplicate data!, please change material name.");
                dialogInfo.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edName.requestFocus();
                    }
                });
                dialogInfo.show();
            }
        }
    }

    private void getMaterialList (String type) {
        // The field is replaced on every reload. The click listener reads the field when a row is
        // tapped, so positions match the adapter set just below.
        MaterialList = myDB.SelectMaterialByType(MAT_TABLE, type);

        adapter = new AdapterListView(getActivity(), R.layout.row_material, MaterialList);
        lvMaterial.setAdapter(adapter);
        lvMaterial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These keys must match the column keys in the maps that SelectMaterialByType
                // returns.
                String id_value = MaterialList.get(position).get("ID").toString();
                String name = MaterialList.get(position).get("MaterialName").toString();
                String type = MaterialList.get(position).get("Type").toString();
                String density = MaterialList.get(position).get("Density").toString();

                goEditMaterial(id_value, name, type, density);
            }
        });
    }

    /**
     * Passes the tapped row's values as arguments under "ID", "Name", "Type" and "Density", then
     * swaps it into content_frame.
     */
    private Fragment goEditMaterial(String id, String mat_name, String type, String density) {
        Bundle bundle = new Bundle();
        Fragment fragment = new EditMaterialFragment();
        bundle.putString("ID", id);
        bundle.putString("Name", mat_name);
        bundle.putString("Type", type);
        bundle.putString("Density", density);
        fragment.setArguments(bundle);

        FragmentManager fragMgr = getFragmentManager();
        FragmentTransaction fTrans = fragMgr.beginTransaction();
        fTrans.replace(R.id.content_frame, fragment);
        // Adding to the back stack makes Back return here, where onStart and onResume rebuild the
        // list.
        fTrans.addToBackStack(null);
        fTrans.commit();

        return fragment;
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        // Saves the current spinner position so a recreated fragment restores it in onCreateView.
        outState.putInt("item", spType.getSelectedItemPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on the edit screen show after returning.
        getMaterialList(spType.getSelectedItem().toString());
    }
}
