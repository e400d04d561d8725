/*
 * Lists the logged user's conversations in the current portal as a vertical list that loads more
 * pages as it scrolls. onViewCreated sets up the adapter and then requests the portal. Once the
 * portal arrives and a user is logged in, load() shows the progress bar and fetches page 0 from
 * both the local store and the server. Later pages come from the adapter's lazy loader through
 * loadMoreListener, while onResume and a "newMessage" payload refetch page 0 from the server only.
 * Until the callback sets portal, resumes and payloads fetch nothing.
 */
package com.fenranex.onlinedating.views.home.tabs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.base.BaseFragment;
import com.fenranex.onlinedating.libs.LinearLazyLoader;
import com.fenranex.onlinedating.models.Conversation;
import com.fenranex.onlinedating.models.Portal;
import com.fenranex.onlinedating.models.User;
import com.fenranex.onlinedating.views.conversation.list.ConversationsListAdapter;

import java.util.List;

import org.json.JSONObject;

public class ConversationsListTabFragment extends BaseFragment {

    public static final String TAG = "ConversationsListTabFragment";
    private RecyclerView recyclerView;
    private ConversationsListAdapter adapter;
    private TextView emptyView;
    private Portal portal;

    /**
     * Page 0 replaces the adapter's data and later pages append. With fromLocal on page 0, the
     * local query is issued too, and the server query is issued in every case without waiting on
     * it. Both results can then replace page 0, and the list keeps whichever lands last.
     */
    private void fetchConversations(final int page, boolean fromLocal){

        if(page == 0 && fromLocal){
            User.Companion.getLoggedUser().findConversationsInLocal(portal, page, new FindCallback<Conversation>() {
                @Override
                public void done(final List<Conversation> conversations, final ParseException e) {

                    if (e == null) {
                        // An empty local result changes nothing, which leaves the progress bar and
                        // the empty-view choice to the server result.
                        if(conversations.size()> 0) {

                            hideIndeterminateProgressBar();
                            adapter.updateDataSet(adapter.getConversationListItems(conversations));

                        }
                    }
                }
            });
        }


        User.Companion.getLoggedUser().findConversations(portal, page, new FindCallback<Conversation>() {
            @Override
            public void done(final List<Conversation> conversations, final ParseException e) {

                if (e == null) {

                    // Replacing rather than appending on page 0 keeps a refresh from onResume or a
                    // new message from duplicating rows.
                    if (page == 0) {
                        adapter.updateDataSet(adapter.getConversationListItems(conversations));

                        // Only page 0 decides the empty view; INVISIBLE hides the text but keeps
                        // its layout space.
                        if(conversations.size() < 1){
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setVisibility(View.INVISIBLE);

                        }

                    } else {
                        adapter.addItems(adapter.getConversationListItems(conversations));
                    }

                } else if (page == 0 && adapter.getItemCount() == 0) {
                    // On a server error an empty first page shows the empty view.
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Runs after both success and failure, so the bar shown by load() goes away once
                // the server answers.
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

    @Override
    public void onPayloadReceived(JSONObject jsonObject) {
        super.onPayloadReceived(jsonObject);

        // Only a payload whose "type" is "newMessage" triggers a refresh. getString throws when
        // the key is missing and the catch below drops it, so such payloads are ignored.
        if(User.Companion.isLogged()) {
            if(portal != null) {
                try {
                    String type = jsonObject.getString("type");
                    if (type != null && type.equals("newMessage")) {
                        fetchConversations(0, false);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume refreshes the first page from the server and skips the local store; before
        // the portal is known this does nothing.
        if(User.Companion.isLogged()) {
            if(portal != null) {
                fetchConversations(0, false);
            }
        }
    }

    /**
     * The page number comes from the adapter's lazy loader, and later pages are always read from
     * the server.
     */
    private LinearLazyLoader.OnLoadMoreListener loadMoreListener = new LinearLazyLoader.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            fetchConversations(adapter.getLazyLoader().getNextPage(), false);
        }
    };


    /**
     * Called only from the portal callback, so portal is set when fetchConversations uses it.
     */
    private void load() {
        showIndeterminateProgressBar();
        fetchConversations(0, true);
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);


        recyclerView = rootView.findViewById(R.id.recycler_view_home_tab);
        emptyView = rootView.findViewById(R.id.empty_text_view_home_tab);


        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));

        adapter = new ConversationsListAdapter(getBaseActivity(), recyclerView);

        adapter.getLazyLoader().setOnLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);

        // The failure branch of the portal callback shows this default text.
        emptyView.setText(R.string.you_dont_have_private_conversations_yet);

        // Everything that needs the portal waits for this callback; a failed fetch shows the
        // default empty text.
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal p, ParseException e) {
                if(e == null) {
                    portal = p;
                    if(!User.Companion.isLogged()){
                        showEmptyMessage();
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        showIndeterminateProgressBar();
                        load();
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Each later matching rule overwrites the text, so the last match wins, and portal must
     * already be set. In the one call shown the user is not logged in, so only
     * disableReplyRequireForDiscovery matters: false gives the reply-to-a-topic text and true
     * keeps the default.
     */
    private void showEmptyMessage(){

        emptyView.setText(R.string.you_dont_have_private_conversations_yet);

        if(!portal.disableReplyRequireForDiscovery()){
            emptyView.setText(R.string.you_dont_have_private_conversations_yet_reply_to_at_least_one_topic_to_access_this_feature);

        }

        if(User.Companion.isLogged()){
            if(portal.forceAdult()){
                if(User.Companion.getLoggedUser().isAdult()){
                    emptyView.setText(R.string.use_the_button_below_to_make_new_friends);

                }
            }else{
                emptyView.setText(R.string.use_the_button_below_to_make_new_friends);
            }

        }

    }

    public static BaseFragment newInstance() {
        return new ConversationsListTabFragment();
    }
}
