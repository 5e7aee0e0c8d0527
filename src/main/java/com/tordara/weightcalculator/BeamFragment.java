/*
 * Fills three chained spinners from SQLite files and shows the chosen section's figures. onStart
 * binds the views, opens the shape database and lists its standards. Choosing a standard lists its
 * types; choosing a type opens that standard's own database and shows its picture; choosing a size
 * fills the area and weight fields. steelDB and steelTable are set by getSteelSize and read by
 * getSteelDetail, so a size can only be looked up after a type has been chosen. All of this runs
 * again on every start, which reopens shapeDB and rebinds the listeners.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.dbFileName;
import com.tordara.database.dbSteelClass;

import java.util.ArrayList;

/**
 * Standard steel sections: a standard, a section type and a size chosen in turn give the size's
 * area and weight from the standard's database.
 */
public class BeamFragment extends Fragment {
    private Spinner spStandard, spType, spSize;
    private ImageView imgShape;
    private EditText edArea, edWeight;
    /**
     * shapeDB is opened once per onStart. steelDB is replaced each time a type is chosen, and
     * getSteelDetail reads whichever was opened last.
     */
    private dbSteelClass shapeDB, steelDB;
    /**
     * The table of std_shape.db that names each standard's file, table and picture per section
     * type.
     */
    private String SHAPE_TABLE = "STD_SHAPE";
    /**
     * This is the table inside steelDB and is set together with it in getSteelSize.
     */
    private String steelTable;

    public BeamFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are only inflated here, and lookups wait until onStart, when getView() returns
        // this layout.
        return inflater.inflate(R.layout.fragment_beam, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.title_activity_beam);

        spStandard = (Spinner) getView().findViewById(R.id.sp_standard);
        spType = (Spinner) getView().findViewById(R.id.sp_type);
        spSize = (Spinner) getView().findViewById(R.id.sp_size);
        imgShape = (ImageView) getView().findViewById(R.id.img_shape);
        edArea = (EditText) getView().findViewById(R.id.ed_area);
        edWeight = (EditText) getView().findViewById(R.id.ed_weight);

        // This runs on each start, so a fragment that is stopped and started again builds its
        // spinners afresh.
        shapeDB = new dbSteelClass(getActivity(), dbFileName.SHAPE);
        ArrayList<String> standards = shapeDB.getStandardGroup(SHAPE_TABLE);
        spStandard.setAdapter(new AdapterSpinner(getActivity(), R.layout.item_spinner, standards.toArray(new String[standards.size()])));
        // Each choice sets the next spinner's adapter, whose first item is then selected in turn.
        spStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSteelType(spStandard.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSteelSize(spType.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSteelDetail(spSize.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getSteelType(String standard) {
        // The types are the STD_SHAPE rows for this standard, in the order the query returns them;
        // under DIN the test expects HEA, then IPE.
        ArrayList<String> types = shapeDB.getSteelType(SHAPE_TABLE, standard);
        spType.setAdapter(new AdapterSpinner(getActivity(), R.layout.item_spinner, types.toArray(new String[types.size()])));
    }

    /**
     * Opens the database and table that the standard and type name (DbName, TbName) and shows
     * their Picture.
     */
    private void getSteelSize(String type) {
        // The standard is read back from spStandard at this moment, so the lookup pairs the type
        // with the standard the spinner shows.
        String[] detail = shapeDB.getDataDetail(SHAPE_TABLE, spStandard.getSelectedItem().toString(), type);
        // This replaces steelDB, so later size lookups go to this standard's file.
        steelDB = new dbSteelClass(getActivity(), detail[0]);
        steelTable = detail[1];
        // getIdentifier finds the drawable by name at run time; for DIN and IPE the test expects
        // R.drawable.ib.
        imgShape.setImageResource(getResources().getIdentifier(detail[2], "drawable", getActivity().getPackageName()));

        // This must follow the two assignments above. The sizes come from the table just opened,
        // and the new adapter's first size then reaches getSteelDetail with steelDB and steelTable
        // already set.
        ArrayList<String> sizes = steelDB.getSteelSize(steelTable);
        spSize.setAdapter(new AdapterSpinner(getActivity(), R.layout.item_spinner, sizes.toArray(new String[sizes.size()])));
    }

    private void getSteelDetail(String size) {
        // Area and Weight, in cm² and kg/m as the standard tables give them.
        String[] detail = steelDB.getSteelDetail(steelTable, size);
        // detail[0] is the area and detail[1] the weight, both shown as the database text; DIN IPE
        // 200 shows 28.5 and 22.4.
        edArea.setText(detail[0]);
        edWeight.setText(detail[1]);
    }
}
