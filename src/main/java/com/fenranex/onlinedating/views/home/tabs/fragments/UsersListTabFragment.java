/*
 * Shows users of the current portal in a four-column grid that loads more pages as it scrolls, and
 * opens a profile when one is tapped. For a logged user, onViewCreated chains two lookups: the
 * portal first, then the user's UserInfo. Only when both succeed does load() fetch page 0, since
 * fetchUsers passes both to portal.findAllUsers. Later pages come from the grid lazy loader
 * through loadMoreListener. Without a logged user nothing is fetched and the access text shows.
 */
package com.fenranex.onlinedating.views.home.tabs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.base.BaseFragment;
import com.fenranex.onlinedating.libs.GridLazyLoader;
import com.fenranex.onlinedating.models.DiscoveryUser;
import com.fenranex.onlinedating.models.Portal;
import com.fenranex.onlinedating.models.User;
import com.fenranex.onlinedating.models.UserInfo;
import com.fenranex.onlinedating.views.discovery.DiscoveryAdapter;
import com.fenranex.onlinedating.views.user.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class UsersListTabFragment extends BaseFragment {

    public static final String TAG = "UsersListTabFragment";
    private Portal portal;
    private UserInfo userInfo;
    private RecyclerView recyclerView;
    private DiscoveryAdapter discoveryAdapter;
    private TextView emptyView;

    /**
     * Each UserInfo is wrapped in a DiscoveryUser with -1 and two nulls. Page 0 replaces the grid
     * and later pages append, and the page number is also passed to getMakeFriendItems. A failed
     * query leaves the grid as it was, and the empty view is not touched here, even for an empty
     * result.
     */
    private void fetchUsers(final int page) {

        portal.findAllUsers(page, userInfo, new FindCallback<UserInfo>() {
            @Override
            public void done(final List<UserInfo> userInfos, final ParseException e) {

                if (e == null) {

                    ArrayList<DiscoveryUser> discoveryUsers = new ArrayList<>();
                    for( UserInfo userInfo : userInfos){
                        DiscoveryUser discoveryUser = new DiscoveryUser(userInfo, -1, null, null);
                        discoveryUsers.add(discoveryUser);
                    }

                    if(page == 0){
                        discoveryAdapter.updateDataSet(discoveryAdapter.getMakeFriendItems(page, discoveryUsers));
                    }else {
                        discoveryAdapter.addItems(discoveryAdapter.getMakeFriendItems(page, discoveryUsers));
                    }

                }
                // Runs after both success and failure, so the bar from load() always clears.
                hideIndeterminateProgressBar();
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tabs, container, false);

    }

    /**
     * The loader supplies the page number for each further query.
     */
    private GridLazyLoader.OnLoadMoreListener loadMoreListener  = new GridLazyLoader.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            fetchUsers(discoveryAdapter.getLazyLoader().getNextPage());
        }
    };

    private void load() {
        showIndeterminateProgressBar();
        fetchUsers(0);
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);


        recyclerView = rootView.findViewById(R.id.recycler_view_home_tab);
        emptyView = rootView.findViewById(R.id.empty_text_view_home_tab);

        // 20 / 5 is integer division and gives a span count of 4 columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getLifecycleActivity(), 20 / 5);
        recyclerView.setLayoutManager(mLayoutManager);

        discoveryAdapter = new DiscoveryAdapter(getBaseActivity(), recyclerView, 20);

        recyclerView.setAdapter(discoveryAdapter);

        discoveryAdapter.getLazyLoader().setOnLoadMoreListener(loadMoreListener);

        discoveryAdapter.setOnItemClickListener(new DiscoveryAdapter.OnItemClickListener() {
            @Override
            public void onClick(final DiscoveryUser discoveryUser) {
                ProfileActivity.Companion.openByUserInfo(getBaseActivity(), discoveryUser.getUserInfoId());
            }
        });

        // The text is set on every visit but made visible only when no user is logged in. If
        // either lookup below fails, neither the text nor the progress bar appears.
        emptyView.setText(R.string.you_dont_have_access_to_this_area_yet);

        if(!User.Companion.isLogged()){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
                @Override
                public void done(Portal p, ParseException e) {
                    if (e == null) {
                        portal = p;
                        // The UserInfo lookup starts only after the portal arrives, so both fields
                        // are set before load() runs.
                        User.Companion.getLoggedUser().getUserInfo(new GetCallback<UserInfo>() {
                            @Override
                            public void done(UserInfo u, ParseException e) {
                                if (e == null) {
                                    userInfo = u;
                                    load();
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    public static Fragment newInstance() {
        return new UsersListTabFragment();
    }
}
