package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.activity.BaseActivity;
import app.db.DataRepository;

import eu.dalmelia.loginlibrary.activities.LoginActivity;

/**
 * The launcher and the target of the notifications: with a stored user it opens the main screen,
 * otherwise the login screen. The notification's action and type go along to the main screen.
 */
public class LoaderActivity extends BaseActivity {

    public static Intent createIntent(Context context, String action, String type) {
        Intent intent = new Intent(context, LoaderActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next;
        if (new DataRepository().hasUser()) {
            next = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) next.putExtras(getIntent().getExtras());
        } else {
            next = new Intent(this, LoginActivity.class);
        }
        startActivity(next);
        finish();
    }
}
