/*
 * Shows the login screen and opens a bottom sheet when the submit view is tapped. onCreate loads
 * the layout, reads the stored screen width and height through PreferencesManager, then finds the
 * views, attaches the click listener and runs defaultFunction, in that order, because the listener
 * needs submitButton to be found first.
 */
package com.melmetia.photobooks;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmetia.photobooks.base.BaseActivity;
import com.melmetia.photobooks.base.PreferencesManager;
import com.melmetia.photobooks.fragment.BottomSheetFragment;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout headerLayout;
    private TextView titleTextView;
    private int width = 0, height = 0;
    private PreferencesManager myPref;
    private LinearLayout loginLayout;
    private TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        myPref = new PreferencesManager(this);
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");

        initializeViews();
        setOnClickListener();
        defaultFunction();
    }

    private void initializeViews() {
        loginLayout = findViewById(R.id.loginLayout);
        submitButton = findViewById(R.id.submitButton);


    }

    private void setOnClickListener() {
        submitButton.setOnClickListener(this);
    }

    private void defaultFunction() {

    }

    @Override
    public void onClick(View v) {
        // Only the submit view is registered with this listener. The sheet is built with false,
        // where PhotoListActivity's add button passes true.
        if (v.getId() == R.id.submitButton) {
            BottomSheetFragment bottomSheetFragment= new BottomSheetFragment( false);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

        }
    }
}
