package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main menu, opened after login when more than one section (or none) is enabled: it shows the user
 * and one entry per enabled section, each opening that section's screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This activity has no entry of its own, so no renderer: every visible entry opens its screen.
        MenuListManager.initMenuList(this, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout asks first through the confirm dialog; other items fall to the default handling.
        if (item.getItemId() == R.id.action_logout) {
            DialogFragment newFragment = new LogoutConfirmDialog();
            // The "logout" tag lets the shown dialog be found again with findFragmentByTag.
            newFragment.show(getFragmentManager(), "logout");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
