/*
 * Computes the cross-section area, volume and weight of a bar or plate of a chosen shape and
 * material, and recalculates on every edit. onStart reads the integer "post" argument, shows only
 * the dimension rows that shape needs, sets one shape flag, fills a code spinner and a material
 * spinner from the database, and attaches listeners. Every change to a dimension, the length or
 * the density leads to getWeight, which runs the method for the flagged shape. Each such method
 * reads the text fields, treats blanks as zero, scales metric density, gets the area from Fx, and
 * writes area, volume and weight back with display units it picks from the size of the result.
 * Switching unit systems or materials rewrites the density field through getDensity, and that
 * write sets off a recalculation of its own.
 */
package com.tordara.weightcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tordara.Fx;
import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.myDBClass;

import java.util.ArrayList;

/**
 * Holds all view references and the shape flags in fields so the listeners and calculation methods
 * can share them. Every field is filled in onStart rather than onCreateView, so nothing here may
 * be used before onStart has run.
 */
public class WeightFragment extends Fragment {

    private RadioButton rdMetric,rdUS;
    /**
     * edArea, edVolume and edWeight are outputs written by the calculation methods. The rest are
     * inputs, and edDensity is written both by the user and by getDensity. Only inputs get
     * TextWatchers, so writing the three outputs does not start another calculation.
     */
    private EditText edDim1,edDim2,edDim3,edDim4,edDim0,edDensity,edLength,edArea,edVolume,edWeight;
    /**
     * setUnit fills these unit labels from the radio state. The calculation methods later
     * overwrite tvUnitArea and tvUnitVolume with a scaled unit that matches the value they
     * display.
     */
    private TextView tvUnit1,tvUnit2,tvUnit3,tvUnit4,tvUnit0,tvUnitDensity,tvUnitLength,tvUnitArea,tvUnitVolume,tvUnitWeight;
    private TextView tvDim1,tvDim2,tvDim3,tvDim4;
    private Spinner spinDim,spinMat;
    private CheckBox chkDensity;

    /**
     * Rows of the dimension form. lay_0 holds the polygon size and stays visible only for the Pg
     * shapes; lay_1 to lay_4 hold the numbered dimensions.
     */
    private LinearLayout lay_0,lay_1,lay_2,lay_3,lay_4;

    // Database
    private myDBClass myDb;
    /**
     * Table name passed to getMaterialName when the material spinner is filled; getMaterialDensity
     * is called without it.
     */
    private String MAT_TABLE = "MATERIALS";
    /**
     * dim_arr holds the fixed codes for the polygon-measure spinner. mat_arr holds the material
     * names read from the database.
     */
    private String [] dim_arr, mat_arr;

    /**
     * Shape flags. onStart sets only the flag that matches the "post" argument, and getWeight runs
     * the calculation for each flag that is true. Nothing resets them to false.
     */
    private boolean isRod = false;
    private boolean isPipe = false;
    private boolean isPlate = false;
    private boolean isBlock = false;
    private boolean isBlockHole = false;

    /**
     * The Pg6 methods pass 6.00 as the side count to the Fx polygon area methods; the plain
     * variant uses row 0 alone, and the Hole variant also subtracts a round hole taken from row 1.
     */
    private boolean isPg6 = false;
    private boolean isPg6Hole = false;

    /**
     * Same as the Pg6 pair, with 8.00 as the side count.
     */
    private boolean isPg8 = false;
    private boolean isPg8Hole = false;

    /**
     * The Pg methods compare the selected code only against "E" and "W", so any other entry, which
     * in this array can only be "S", takes their third formula.
     */
    public WeightFragment() {
        dim_arr = new String [] { "E", "S", "W" };
    }


    /**
     * Only inflates the layout. Views are looked up in onStart, by which point getView() returns
     * this layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_weight, container, false);
    }

    /**
     * Wires the whole screen. Views are found first because setUnit and the shape switch use them;
     * then the shape layout is set, then the spinners, the database and the text watchers.
     */
    @Override
    public void onStart() {
        super.onStart();

        // getArguments() must hold "post". Values 0 to 8 pick a shape in the switch below; any
        // other value sets no flag, so getWeight then computes nothing and every row stays
        // visible.
        int post = getArguments().getInt("post");
        getActivity().setTitle(R.string.title_activity_weight);

        // Receives the dimension drawing of the chosen shape, loaded by Picasso in the switch.
        ImageView dimImage = (ImageView)this.getView().findViewById(R.id.img_dim);
        lay_0 = (LinearLayout)this.getView().findViewById(R.id.ll_dim0);
        lay_1 = (LinearLayout)this.getView().findViewById(R.id.ll_dim1);
        lay_2 = (LinearLayout)this.getView().findViewById(R.id.ll_dim2);
        lay_3 = (LinearLayout)this.getView().findViewById(R.id.ll_dim3);
        lay_4 = (LinearLayout)this.getView().findViewById(R.id.ll_dim4);

        // find items
        tvDim1 = (TextView)this.getView().findViewById(R.id.tv_title_dim1);
        tvDim2 = (TextView)this.getView().findViewById(R.id.tv_title_dim2);
        tvDim3 = (TextView)this.getView().findViewById(R.id.tv_title_dim3);
        tvDim4 = (TextView)this.getView().findViewById(R.id.tv_title_dim4);

        edDim0 = (EditText)this.getView().findViewById(R.id.ed_dim0);
        edDim1 = (EditText)this.getView().findViewById(R.id.ed_dim1);
        edDim2 = (EditText)this.getView().findViewById(R.id.ed_dim2);
        edDim3 = (EditText)this.getView().findViewById(R.id.ed_dim3);
        edDim4 = (EditText)this.getView().findViewById(R.id.ed_dim4);
        edDensity = (EditText)this.getView().findViewById(R.id.ed_density);
        edLength = (EditText)this.getView().findViewById(R.id.ed_length);
        edArea = (EditText)this.getView().findViewById(R.id.ed_area);
        edVolume = (EditText)this.getView().findViewById(R.id.ed_volume);
        edWeight = (EditText)this.getView().findViewById(R.id.ed_weight);

        tvUnit0 = (TextView)this.getView().findViewById(R.id.tv_unit_dim0);
        tvUnit1 = (TextView)this.getView().findViewById(R.id.tv_unit_dim1);
        tvUnit2 = (TextView)this.getView().findViewById(R.id.tv_unit_dim2);
        tvUnit3 = (TextView)this.getView().findViewById(R.id.tv_unit_dim3);
        tvUnit4 = (TextView)this.getView().findViewById(R.id.tv_unit_dim4);
        tvUnitDensity = (TextView)this.getView().findViewById(R.id.tv_unit_density);
        tvUnitLength = (TextView)this.getView().findViewById(R.id.tv_unit_length);
        tvUnitArea = (TextView)this.getView().findViewById(R.id.tv_unit_area);
        tvUnitVolume = (TextView)this.getView().findViewById(R.id.tv_unit_volume);
        tvUnitWeight = (TextView)this.getView().findViewById(R.id.tv_unit_weight);

        spinDim = (Spinner)this.getView().findViewById(R.id.sp_sw);
        spinMat = (Spinner)this.getView().findViewById(R.id.sp_material);
        chkDensity = (CheckBox) this.getView().findViewById(R.id.chk_density);
        // When checked, the user types a custom density and the material spinner is locked. When
        // unchecked, the field is locked and refilled with the selected material's density;
        // edDensity's watcher then recalculates the weight.
        chkDensity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chkDensity.isChecked()){
                    spinMat.setEnabled(false);
                    edDensity.setEnabled(true);
                }else{
                    spinMat.setEnabled(true);
                    edDensity.setEnabled(false);

                    // set material's value to density
                    edDensity.setText(getDensity(spinMat.getSelectedItem().toString()));
                }

            }
        });

        rdMetric = (RadioButton)this.getView().findViewById(R.id.radio_metric);
        rdUS = (RadioButton)this.getView().findViewById(R.id.radio_us);
        // setUnit has to run before the density is reloaded. The reload sets off a calculation
        // that writes scaled area and volume labels; if setUnit came after it, it would put back
        // mm² or in² beside a value already divided into larger units. Any custom density typed
        // while chkDensity is checked is replaced here as well.
        rdMetric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnit();
                // get material density
                edDensity.setText(getDensity(spinMat.getSelectedItem().toString()));
            }
        });

        // Same sequence as the metric button. Both buttons read the new checked state, which
        // getDensity and the calculation methods test through rdMetric.
        rdUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUnit();
                // get material density
                edDensity.setText(getDensity(spinMat.getSelectedItem().toString()));
            }
        });
        // Sets the labels for the initial radio state before any calculation can run; the shape
        // methods refine the area and volume labels later.
        setUnit();

        // control dimension layout
        switch (post){
            // A plate needs only width and height in rows 1 and 2, plus the shared length field.
            case 0: // Plate
                isPlate = true;
                lay_0.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                tvDim1.setText("Width [B] :");
                tvDim2.setText("Height [H] :");
                Picasso.with(getActivity()).load(R.drawable.dim_plate).into(dimImage);
                break;
            // A block uses all four numbered rows: an outer rectangle in rows 1 and 2 and a
            // rectangular hole in rows 3 and 4.
            case 1: // Block
                isBlock = true;
                lay_0.setVisibility(View.GONE);
                tvDim1.setText("Width [B] :");
                tvDim2.setText("Height [H] :");
                tvDim3.setText("Hole Width [D] :");
                tvDim4.setText("Hole Height [C] :");
                Picasso.with(getActivity()).load(R.drawable.dim_block).into(dimImage);

                break;
            // A block with a round hole uses rows 1 to 3; the third row is the hole diameter
            // passed to Fx.AreaRod.
            case 2: // Block with Hole
                isBlockHole = true;
                lay_0.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                tvDim1.setText("Width [B] :");
                tvDim2.setText("Height [H] :");
                tvDim3.setText("Hole Dia. [D] :");
                Picasso.with(getActivity()).load(R.drawable.dim_blockc).into(dimImage);
                break;
            // A rod needs only its diameter in row 1.
            case 3: // Rod
                isRod = true;
                lay_0.setVisibility(View.GONE);
                lay_2.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                tvDim1.setText("Rod Dia [D] :");
                Picasso.with(getActivity()).load(R.drawable.dim_rod).into(dimImage);
                break;
            // A pipe takes its outer size from row 1 and its inner size from row 2.
            case 4: // Pipe
                isPipe = true;
                lay_0.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                tvDim1.setText("Pipe OD [S] :");
                tvDim2.setText("Pipe ID [D] :");
                Picasso.with(getActivity()).load(R.drawable.dim_pipe).into(dimImage);
                break;
            // Only the polygon-size row stays visible, and its title is left as the layout defines
            // it.
            case 5: // Pg.6
                isPg6 = true;
                lay_1.setVisibility(View.GONE);
                lay_2.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                Picasso.with(getActivity()).load(R.drawable.dim_pg6).into(dimImage);
                break;
            // Row 0 keeps the polygon size and row 1 is retitled for the hole diameter.
            case 6: // Pg.6 Hole
                isPg6Hole = true;
                lay_2.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                tvDim1.setText("Hole Dia. [D] :");
                Picasso.with(getActivity()).load(R.drawable.dim_pg6c).into(dimImage);
                break;
            // Same layout as the plain hexagon case, for the eight-sided shape.
            case 7: // Pg.8
                isPg8 = true;
                lay_1.setVisibility(View.GONE);
                lay_2.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                Picasso.with(getActivity()).load(R.drawable.dim_pg8).into(dimImage);
                break;
            // Same layout as the hexagon-with-hole case, for the eight-sided shape.
            case 8: // Pg.8 Hole
                isPg8Hole = true;
                lay_2.setVisibility(View.GONE);
                lay_3.setVisibility(View.GONE);
                lay_4.setVisibility(View.GONE);
                tvDim1.setText("Hole Dia. [D] :");
                Picasso.with(getActivity()).load(R.drawable.dim_pg8c).into(dimImage);
                break;
        }
        // set spinner
        spinDim.setAdapter(new AdapterSpinner(getActivity(),R.layout.item_spinner,dim_arr));
        // listener spinner
        spinDim.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getWeight();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                getWeight();
            }
        });

        // Open database
        myDb = new myDBClass(getActivity());
        // Get material list
        ArrayList<String> aList = myDb.getMaterialName(MAT_TABLE);
        // Convert list to array
        mat_arr = aList.toArray(new String[aList.size()]);
        // Set adapter
        spinMat.setAdapter(new AdapterSpinner(getActivity(),R.layout.item_spinner,mat_arr));
        // Selecting a material writes its density into edDensity, whose watcher recalculates.
        // While chkDensity is checked the spinner is disabled, so a typed custom density is not
        // replaced from here.
        spinMat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get Spinner's value to get density
                String mat = spinMat.getSelectedItem().toString();
                edDensity.setText(getDensity(mat));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Get Spinner's value to get density
                String mat = spinMat.getSelectedItem().toString();
                edDensity.setText(getDensity(mat));
            }
        });

        // Add Listener to EditText
        edDim0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            // All watchers call getWeight on every keystroke. An empty field counts as zero, and
            // partial input such as "." leaves the results as they are.
            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });
        // Each dimension row gets the same watcher, including rows hidden for the current shape;
        // those rows are never read by its calculation method.
        edDim1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });
        edDim2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });
        edDim3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });
        edDim4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });

        // The length multiplies the area into volume and weight, so every shape depends on it.
        edLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });
        // This watcher turns the density that getDensity writes into a recalculation. It is how a
        // material change or a unit switch reaches the weight.
        edDensity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getWeight();
            }
        });



    }

    /**
     * Tests every flag in turn. Since onStart sets only the flag for its post value, one method
     * runs per call. All parsing in each method comes before any output is written, so a
     * NumberFormatException leaves area, volume and weight as they were from the last input that
     * parsed, never half updated.
     */
    public void getWeight(){
        try {
            if(isRod){getRodWeight();}
            if(isPipe){getPipeWeight();}
            if(isPlate){getPlateWeight();}
            if(isBlock){getBlockWeight();}
            if(isBlockHole){getBlockHoleWeight();}
            if(isPg6){getPg6Weight();}
            if(isPg6Hole){getPg6HoleWeight();}
            if(isPg8){getPg8Weight();}
            if(isPg8Hole){getPg8HoleWeight();}
        } catch (NumberFormatException e) {
            // A number still being typed, such as ".", is worked out once it reads.
        }
    }

    /**
     * Looks up the stored density text for the material name and parses it. It is converted when
     * US customary is selected and returned rounded to three decimals by Fx.dDec. The calculation
     * methods read this text back from edDensity, so they use the rounded density, not the
     * database value.
     */
    public String getDensity(String pName){
        String sDensity = myDb.getMaterialDensity(pName);
        // density is stored in g/cm^3; convert it to lb/in^3 for US customary units
        double d = Double.parseDouble(sDensity);
        if(!rdMetric.isChecked()){
            d = Fx.GperCM3toLBperIN3(d);
        }
        return Fx.dDec(d,3);
    }

    /**
     * Sets every unit label from the radio state alone. Area and volume go back to the base unit
     * here; the next calculation may replace them with a larger one.
     */
    public void setUnit(){
        if(rdMetric.isChecked()){
            // Metric
            tvUnit0.setText("mm.");
            tvUnit1.setText("mm.");
            tvUnit2.setText("mm.");
            tvUnit3.setText("mm.");
            tvUnit4.setText("mm.");
            tvUnitLength.setText("mm.");
            tvUnitDensity.setText("g/cm³");
            tvUnitArea.setText("mm²");
            tvUnitVolume.setText("mm³");
            tvUnitWeight.setText("kg.");
        }else{
            // US customary
            tvUnit0.setText("in.");
            tvUnit1.setText("in.");
            tvUnit2.setText("in.");
            tvUnit3.setText("in.");
            tvUnit4.setText("in.");
            tvUnitLength.setText("in.");
            tvUnitDensity.setText("lb/in³");
            tvUnitArea.setText("in²");
            tvUnitVolume.setText("in³");
            tvUnitWeight.setText("lb.");

        }
    }

    /**
     * Rod: reads diameter, length and density, and writes area, volume and weight. Area and volume
     * are scaled to a readable unit for display; the weight is shown as computed.
     */
    public void getRodWeight(){
        String sDim1,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Dia=0.00,Len=0.00;

        sDim1 = edDim1.getText().toString();
        sLen = edLength.getText().toString();
        sDens = edDensity.getText().toString();

        // Blank fields count as zero, so a cleared field gives zero results instead of a parse
        // error. Text that is not blank but does not parse, such as ".", is left to getWeight's
        // catch.
        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        // Metric density is shown in g/cm³ while dimensions are in mm. Dividing by 1,000,000 gives
        // kg/mm³ (1 g/cm³ is 0.001 kg per 1000 mm³), which fits the kg. weight label. For example,
        // 7.85 becomes 7.85E-6, and the string round trip parses back to the same double. US
        // density in lb/in³ with inch dimensions is used as read.
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        Dia = Double.parseDouble(sDim1);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);

        // Volume and weight come from the unscaled area in mm² or in². Fx.Weight gets area, length
        // and density, so the weight's unit follows from the density scaling above.
        Area = Fx.AreaRod(Dia);
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);

        // Scaling runs only after Vol and Wgh are computed; moving it earlier would shrink both by
        // the same factor. For example, 2500 mm² is at least 100 but under 1,000,000, so it shows
        // as 25 cm², and 2,500,000 mm³ shows as 2500 cm³.
        if(rdMetric.isChecked()){
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        // All three outputs are formatted to three decimals by Fx.dDec. The weight keeps its
        // computed unit, kg or lb, at every size.
        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));

    }

    /**
     * Pipe: same flow as the rod, with the outer size from row 1 and the inner size from row 2
     * passed to Fx.AreaPipe. A blank inner size is parsed as zero.
     */
    public void getPipeWeight(){
        String sDim1,sDim2,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Len=0.00;
        double Od=0.00,Id=0.00;

        sDim1 = edDim1.getText().toString();
        sDim2 = edDim2.getText().toString();
        sLen = edLength.getText().toString();
        sDens = edDensity.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDim2.equals("")){sDim2 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        // Same kg/mm³ scaling of metric density as the rod calculation; without it, the weight
        // would come out a million times too large for the kg. label.
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        Od = Double.parseDouble(sDim1);
        Id = Double.parseDouble(sDim2);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);

        Area = Fx.AreaPipe(Od,Id);
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);


        // Same display scaling as the rod calculation, applied after Vol and Wgh are fixed.
        if(rdMetric.isChecked()){
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        // Outputs are written only after every parse above has succeeded.
        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

    /**
     * Plate: width from row 1 and height from row 2 give the rectangular section through
     * Fx.AreaRectangular; the rest matches the rod flow.
     */
    public void getPlateWeight(){
        String sDim1,sDim2,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Wd=0.00,He=0.00,Len=0.00;

        sDim1 = edDim1.getText().toString();
        sDim2 = edDim2.getText().toString();
        sLen = edLength.getText().toString();
        sDens = edDensity.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDim2.equals("")){sDim2 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        // Metric density is scaled to kg/mm³ here, as in the rod calculation.
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        Wd = Double.parseDouble(sDim1);
        He = Double.parseDouble(sDim2);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);

        Area = Fx.AreaRectangular(Wd,He);
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);

        // Area and volume are rescaled for display only; Wgh has already used the unscaled values.
        if(rdMetric.isChecked()){
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

    /**
     * Block: the area is the outer rectangle (rows 1 and 2) minus the hole rectangle (rows 3 and
     * 4). Blank hole rows parse as zero.
     */
    public void getBlockWeight(){
        String sDim1,sDim2,sDim3,sDim4,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Wd=0.00,He=0.00,Len=0.00,HWd=0.00,HHe=0.00;

        sDim1 = edDim1.getText().toString();
        sDim2 = edDim2.getText().toString();
        sDim3 = edDim3.getText().toString();
        sDim4 = edDim4.getText().toString();
        sLen = edLength.getText().toString();
        sDens = edDensity.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDim2.equals("")){sDim2 = "0.00";}
        if(sDim3.equals("")){sDim3 = "0.00";}
        if(sDim4.equals("")){sDim4 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        Wd = Double.parseDouble(sDim1);
        He = Double.parseDouble(sDim2);
        HWd = Double.parseDouble(sDim3);
        HHe = Double.parseDouble(sDim4);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);

        // If the hole rectangle's area exceeds the outer one, Area is negative. It then fails
        // every threshold below and is shown in the base unit, mm² or in².
        Area = Fx.AreaRectangular(Wd,He) - Fx.AreaRectangular(HWd,HHe);
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);

        // Same unit thresholds as the other shapes, with the net area after the hole is
        // subtracted.
        if(rdMetric.isChecked()){
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        // Outputs use the net section, so the weight already excludes the hole.
        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

    /**
     * Block with hole: the outer rectangle from rows 1 and 2 minus a round hole whose diameter
     * comes from row 3, with its area from Fx.AreaRod.
     */
    public void getBlockHoleWeight(){
        String sDim1,sDim2,sDim3,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Wd=0.00,He=0.00,Len=0.00,HDia=0.00;

        sDim1 = edDim1.getText().toString();
        sDim2 = edDim2.getText().toString();
        sDim3 = edDim3.getText().toString();
        sLen = edLength.getText().toString();
        sDens = edDensity.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDim2.equals("")){sDim2 = "0.00";}
        if(sDim3.equals("")){sDim3 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        // Same metric density scaling to kg/mm³ as the other shapes.
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        Wd = Double.parseDouble(sDim1);
        He = Double.parseDouble(sDim2);
        HDia = Double.parseDouble(sDim3);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);

        // A blank hole diameter parses as zero, and the result is then just AreaRectangular of
        // width and height.
        Area = Fx.AreaRectangular(Wd,He) - Fx.AreaRod(HDia);
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);

        // Scaling of the net area and volume for display, after the weight is fixed.
        if(rdMetric.isChecked()){
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));

    }

    /**
     * Hexagon: the size comes from edDim0, the only visible row for this shape, and the spinner
     * code picks how that size is read by the Fx polygon formulas, with 6.00 sides.
     */
    public void getPg6Weight(){
        String sDim1,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Dia=0.00,Len=0.00;

        sDim1 = edDim0.getText().toString();
        sDens = edDensity.getText().toString();
        sLen = edLength.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}
        // get spinner for OD,ID,W/F
        String dimType = spinDim.getSelectedItem().toString();
        // convert metric density to g/mm³
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        // define required dimensions
        Dia = Double.parseDouble(sDim1);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);
        // check dimension to get area
        if(dimType.equals("E")){
            Area = Fx.AreaPolygonByOD(6.00,Dia);
        }else if(dimType.equals("W")){
            Area = Fx.AreaPolygonByPolygonLength(6.00,Dia);
        }else{
            Area = Fx.AreaPolygonByID(6.00,Dia);
        }

        // get volume and weight
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);
        // choose display units for area and volume (Metric or US customary)
        if(rdMetric.isChecked()){
            //Metric
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            //US
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        // Results are formatted to three decimals, and the weight is never rescaled.
        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

    /**
     * Hexagon with hole: the polygon size from edDim0 and the hole diameter from edDim1;
     * Fx.AreaRod of the hole is subtracted from the chosen polygon area.
     */
    public void getPg6HoleWeight(){
        String sDim1,sDim2,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Dia=0.00,HDia = 0.00, Len=0.00;

        sDim1 = edDim0.getText().toString();
        sDim2 = edDim1.getText().toString();
        sDens = edDensity.getText().toString();
        sLen = edLength.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDim2.equals("")){sDim2 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        // get spinner for OD,ID,W/F
        String dimType = spinDim.getSelectedItem().toString();
        // convert metric density to g/mm³
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        // define required dimensions
        Dia = Double.parseDouble(sDim1);
        HDia = Double.parseDouble(sDim2);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);
        // check dimension to get area
        if(dimType.equals("E")){
            Area = Fx.AreaPolygonByOD(6.00,Dia) - Fx.AreaRod(HDia);
        }else if(dimType.equals("W")){
            Area = Fx.AreaPolygonByPolygonLength(6.00,Dia) - Fx.AreaRod(HDia);
        }else{
            Area = Fx.AreaPolygonByID(6.00,Dia) - Fx.AreaRod(HDia);
        }

        // get volume and weight
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);
        // choose display units for area and volume (Metric or US customary)
        if(rdMetric.isChecked()){
            //Metric
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            //US
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        // Outputs are written only after every parse has succeeded, as in the other shapes.
        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

    /**
     * Octagon: the same flow as getPg6Weight with 8.00 sides. Here the spinner is read after the
     * density scaling, which does not change the result.
     */
    public void getPg8Weight(){
        String sDim1,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Dia=0.00,Len=0.00;

        sDim1 = edDim0.getText().toString();
        sDens = edDensity.getText().toString();
        sLen = edLength.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}
        // convert metric density to g/mm³
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }
        // get dimension spinner for OD,ID,W/F
        String dimType = spinDim.getSelectedItem().toString();

        // define required dimensions
        Dia = Double.parseDouble(sDim1);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);
        // check dimension to get area
        if(dimType.equals("E")){
            Area = Fx.AreaPolygonByOD(8.00,Dia);
        }else if(dimType.equals("W")){
            Area = Fx.AreaPolygonByPolygonLength(8.00,Dia);
        }else{
            Area = Fx.AreaPolygonByID(8.00,Dia);
        }

        // get volume and weight
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);
        // choose display units for area and volume (Metric or US customary)
        if(rdMetric.isChecked()){
            //Metric
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            //US
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

    /**
     * Octagon with hole: the polygon size from edDim0, the hole diameter from edDim1, and an
     * 8-sided area minus Fx.AreaRod of the hole.
     */
    public void getPg8HoleWeight(){
        String sDim1,sDim2,sLen,sDens;
        double Area=0.00,Vol=0.00,Wgh=0.00;
        double Dens=0.00,Dia=0.00,HDia = 0.00, Len=0.00;

        sDim1 = edDim0.getText().toString();
        sDim2 = edDim1.getText().toString();
        sDens = edDensity.getText().toString();
        sLen = edLength.getText().toString();

        if(sDim1.equals("")){sDim1 = "0.00";}
        if(sDim2.equals("")){sDim2 = "0.00";}
        if(sDens.equals("")){sDens = "0.00";}
        if(sLen.equals("")){sLen = "0.00";}

        // convert metric density to g/mm³
        if(rdMetric.isChecked()){
            sDens = Double.parseDouble(sDens) / 1000000 + "";
        }

        // get spinner for OD,ID,W/F
        String dimType = spinDim.getSelectedItem().toString();

        // define required dimensions
        Dia = Double.parseDouble(sDim1);
        HDia = Double.parseDouble(sDim2);
        Len = Double.parseDouble(sLen);
        Dens = Double.parseDouble(sDens);
        // check dimension to get area
        if(dimType.equals("E")){
            Area = Fx.AreaPolygonByOD(8.00,Dia) - Fx.AreaRod(HDia);
        }else if(dimType.equals("W")){
            Area = Fx.AreaPolygonByPolygonLength(8.00,Dia) - Fx.AreaRod(HDia);
        }else{
            Area = Fx.AreaPolygonByID(8.00,Dia) - Fx.AreaRod(HDia);
        }

        // get volume and weight
        Vol = Area * Len;
        Wgh = Fx.Weight(Area,Len,Dens);
        // choose display units for area and volume (Metric or US customary)
        if(rdMetric.isChecked()){
            //Metric
            // Check range of area
            if(Area >= 1000000){
                Area = Area / 1000000;
                tvUnitArea.setText("m²");
            }else if(Area >= 100){
                Area = Area / 100;
                tvUnitArea.setText("cm²");
            }else{
                tvUnitArea.setText("mm²");
            }
            // Check volume
            if(Vol >= 1000000000){
                Vol = Vol / 1000000000;
                tvUnitVolume.setText("m³");
            }else if(Vol >= 1000){
                Vol = Vol / 1000;
                tvUnitVolume.setText("cm³");
            }else{
                tvUnitVolume.setText("mm³");
            }
        }else{
            //US
            // Check range of area
            if(Area >= 144){
                Area = Area / 144;
                tvUnitArea.setText("ft²");
            }else{
                tvUnitArea.setText("in²");
            }
            // Check volume
            if(Vol >= 1728){
                Vol = Vol / 1728;
                tvUnitVolume.setText("ft³");
            }else{
                tvUnitVolume.setText("in³");
            }
        }

        // Final outputs to three decimals; edArea, edVolume and edWeight carry no watchers, so
        // these writes end the calculation.
        edArea.setText(Fx.dDec(Area,3));
        edVolume.setText(Fx.dDec(Vol,3));
        edWeight.setText(Fx.dDec(Wgh,3));
    }

}
