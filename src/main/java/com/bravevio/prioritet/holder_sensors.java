/*
 * Activity that only shows the holder_sensors layout and has no logic of its own.
 */
package com.bravevio.prioritet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class holder_sensors extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holder_sensors);

    }
}
