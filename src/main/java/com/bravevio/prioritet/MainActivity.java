/*
 * Shows the login form and, on tap, passes the two typed fields to ApiHelper.auth with this
 * activity as the reply target. The reply comes back through showError, which toasts a fixed
 * message, or through goMainScreen, which opens MainScreen and closes this screen.
 */
package com.bravevio.prioritet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevio.prioritet.common.ApiHelper;
import com.bravevio.prioritet.databinding.ActivityMainBinding;

/**
 * The login screen. ApiHelper.auth answers on OkHttp's thread with showError or goMainScreen.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at tap time, so the text as it stands at the tap is what
                // gets sent.
                ApiHelper.auth(binding.etLogin.getText().toString(),
                        binding.etPassword.getText().toString(), MainActivity.this);
            }
        });
    }

    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, "Неверный логин или пароль", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    public void goMainScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, MainScreen.class));
                // finish takes the login screen off the back stack, so Back from MainScreen does
                // not come back here.
                finish();
            }
        });
    }
}
