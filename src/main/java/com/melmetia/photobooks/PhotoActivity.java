package com.melmetia.photobooks;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the photo book's page, whose url comes in the extra "photo_no".
 */
public class PhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        WebView photoWebView = findViewById(R.id.photoWebView);
        // Keeps the page's own links in this screen.
        photoWebView.setWebViewClient(new WebViewClient());
        photoWebView.loadUrl(getIntent().getStringExtra("photo_no"));
    }
}
