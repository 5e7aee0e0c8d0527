package com.tordara.weightcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds MenuFragment beside DetailFragment (frag_detail), whose content_frame shows the chosen
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds both fragments, so nothing is added here in code.
        setContentView(R.layout.activity_main);
    }
}
