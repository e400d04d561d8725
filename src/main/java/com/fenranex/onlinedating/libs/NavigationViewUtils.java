/*
 * Connects a NavigationView drawer to a BaseActivity. The constructor installs the menu item
 * listener and an ActionBarDrawerToggle. It then fills the header with the logged-in user's
 * display name and circular thumbnail, or with an anonymous name and image. Taps on menu entries
 * and on the header settings row both close the drawers and are forwarded to whichever of the two
 * optional listeners is set, while drawer open and close events go only to
 * OnNavigationViewListener. The listener fields are read when each event fires, so they can be set
 * after construction.
 */
package com.fenranex.onlinedating.libs;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.models.Photo;
import com.fenranex.onlinedating.models.User;

public class NavigationViewUtils {

    private BaseActivity activity;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private TextView welcomeDisplayNameTextView;
    private ImageView profilePhotoImageView;
    private RelativeLayout settingsRelativeLayout;
    /**
     * Gets selection events plus drawer open and close events. Both listener fields may be set at
     * once, and each one that is non-null is called.
     */
    private OnNavigationViewListener navigationViewListener;
    private OnNavigationViewItemSelectedListener navigationViewItemSelectedListener;

    /**
     * The int overload is used for the header settings row and the MenuItem overload for drawer
     * menu entries.
     */
    public interface OnNavigationViewListener {
        void onNavigationViewItemSelected(int itemId);
        void onNavigationViewItemSelected(MenuItem menuItem);
        void onNavigationViewOpened();
        void onNavigationViewClosed();
    }

    public interface OnNavigationViewItemSelectedListener {
        void onNavigationViewItemSelected(int itemId);
        void onNavigationViewItemSelected(MenuItem menuItem);
    }

    public NavigationViewUtils(final BaseActivity activity, Toolbar toolbar,
                               NavigationView navigationView, DrawerLayout drawerLayout) {

        this.activity = activity;
        this.toolbar = toolbar;
        this.navigationView = navigationView;
        this.drawerLayout = drawerLayout;

        // Both listener fields are still null at this point, which is fine because every handler
        // checks them when the event fires.
        setupNavigationListener();
        setupDrawerToggle();

        // The first header view must contain all three ids, otherwise findViewById returns null
        // and the calls below throw.
        View header = this.navigationView.getHeaderView(0);
        welcomeDisplayNameTextView = header.findViewById(R.id.nav_welcome_display_name_text_view);
        profilePhotoImageView = header.findViewById(R.id.nav_profile_photo_image_view);
        settingsRelativeLayout = header.findViewById(R.id.nav_settings_relative_layout);

        String displayName;

        if (User.Companion.isLogged()) {
            displayName = User.Companion.getLoggedUser().getDisplayName();
            // The photo loads asynchronously; if the lookup fails, the image view keeps what the
            // layout showed.
            User.Companion.getLoggedUser().getProfilePhoto(new GetCallback<Photo>() {
                @Override
                public void done(Photo photo, ParseException e) {
                    if (e == null) {
                        Image.loadCircle(activity, photo.getThumbnailUrl(), profilePhotoImageView);
                    }
                }
            });
        } else {
            displayName = activity.getString(R.string.anonymous);
            profilePhotoImageView.setImageResource(R.drawable.image_user_anonymous);
        }

        welcomeDisplayNameTextView.setText(displayName);

        settingsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's own view id is passed as the item id, so listeners can tell this tap
                // apart from menu item ids.
                notifyItemSelected(R.id.nav_settings_relative_layout);
            }
        });
    }

    private void setupDrawerToggle() {

        // Toggle subclass that tells the listener about drawer state before running the default
        // icon and state handling.
        DrawerLayout.DrawerListener drawerListener = new ActionBarDrawerToggle(
                activity, this.drawerLayout, this.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                if (navigationViewListener != null) {
                    navigationViewListener.onNavigationViewClosed();
                }
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (navigationViewListener != null) {
                    navigationViewListener.onNavigationViewOpened();
                }
                super.onDrawerOpened(drawerView);
            }
        };

        // syncState sets the toolbar icon to match the drawer's current open or closed state.
        this.drawerLayout.addDrawerListener(drawerListener);
        ((ActionBarDrawerToggle) drawerListener).syncState();
    }

    private void setupNavigationListener() {
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Making the item non-checkable keeps it from staying highlighted after it is
                // tapped.
                menuItem.setCheckable(false);

                drawerLayout.closeDrawers();

                if (navigationViewListener != null) {
                    navigationViewListener.onNavigationViewItemSelected(menuItem);
                }

                if (navigationViewItemSelectedListener != null) {
                    navigationViewItemSelectedListener.onNavigationViewItemSelected(menuItem);
                }

                // Returning true tells NavigationView that the selection was handled.
                return true;
            }
        });
    }

    private void notifyItemSelected(int menuItemId) {

        drawerLayout.closeDrawers();

        if (navigationViewListener != null) {
            navigationViewListener.onNavigationViewItemSelected(menuItemId);
        }

        if (navigationViewItemSelectedListener != null) {
            navigationViewItemSelectedListener.onNavigationViewItemSelected(menuItemId);
        }
    }

    public void closeDrawer() {
        if (this.drawerLayout != null) {
            // GravityCompat.START resolves to the left edge in left-to-right layouts and to the
            // right edge in right-to-left layouts.
            this.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void openDrawer() {
        if (this.drawerLayout != null) {
            this.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * When no user is logged in, this call does nothing and the row keeps its current visibility;
     * when hidden, it is set to GONE so it takes up no space.
     */
    public void setEnableSettings(boolean enable) {
        if (settingsRelativeLayout != null) {
            if (User.Companion.isLogged()) {
                if (enable) {
                    settingsRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    settingsRelativeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setMenu(int menuRes) {
        // inflateMenu appends to the existing menu, so the old items are cleared first to keep
        // entries from appearing twice.
        if (this.navigationView.getMenu() != null) {
            this.navigationView.getMenu().clear();
        }

        this.navigationView.inflateMenu(menuRes);
    }

    /**
     * The overload is picked by the listener's static type, and each overload replaces only its
     * own field.
     */
    public void setOnNavigationViewListener(OnNavigationViewListener listener) {
        this.navigationViewListener = listener;
    }

    public void setOnNavigationViewListener(OnNavigationViewItemSelectedListener listener) {
        this.navigationViewItemSelectedListener = listener;
    }
}
