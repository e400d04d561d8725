// Stand-in for the app's GraphQL backend: conversations and their text, photo and video messages.
package stubs.graphql;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.TypeRuntimeWiring;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;
import stubs.graphql.StubStore.Conversation;
import stubs.graphql.StubStore.Failure;
import stubs.graphql.StubStore.Message;
import stubs.graphql.StubStore.Photo;
import stubs.graphql.StubStore.Upload;
import stubs.graphql.StubStore.User;
import stubs.graphql.StubStore.Video;

final class ChatResolvers extends Resolvers {
    ChatResolvers(StubStore store) {
        super(store);
    }

    @Override
    void wire(TypeRuntimeWiring.Builder query, TypeRuntimeWiring.Builder mutation) {
        query.dataFetcher("conversations", env -> {
            User me = me(env);
            List<Conversation> listed = listed(me);
            List<Conversation> window = window(listed, c -> c.lastMessageAt, env.getArgument("newer"),
                    env.getArgument("lastMessageReceivedAt"), number(env, "limit", 20));
            return map(window, c -> store.conversation(me, c));
        });
        query.dataFetcher("unreadConversations", env -> {
            User me = me(env);
            List<Conversation> unread = listed(me);
            unread.removeIf(c -> store.unreadMessages(c, me).isEmpty());
            return map(unread.subList(0, Math.min(unread.size(), number(env, "limit", 20))), c -> store.conversation(me, c));
        });
        query.dataFetcher("countUnreadConversations", env -> {
            User me = me(env);
            return (int) listed(me).stream().filter(c -> !store.unreadMessages(c, me).isEmpty()).count();
        });
        query.dataFetcher("conversation", env -> store.conversation(me(env), store.conversationFor(me(env), text(env, "id"))));
        query.dataFetcher("conversationPhotos", env -> {
            User me = me(env);
            List<Photo> photos = new ArrayList<>();
            for (Message m : store.visibleMessages(conversation(env, me), me)) {
                if (m.photoId() != null) photos.add(store.photos.get(m.photoId()));
            }
            return map(paged(env, photos), store::photo);
        });
        query.dataFetcher("messages", env -> {
            User me = me(env);
            List<Message> typed = typed(env, store.visibleMessages(conversation(env, me), me));
            return map(window(typed, Message::createdAt, env.getArgument("newer"), env.getArgument("lastMessageCreatedAt"),
                    number(env, "limit", 20)), store::message);
        });
        query.dataFetcher("unreadConversationMessages", env -> {
            User me = me(env);
            List<Message> typed = typed(env, store.unreadMessages(conversation(env, me), me));
            return map(typed.subList(0, Math.min(typed.size(), number(env, "limit", 20))), store::message);
        });
        query.dataFetcher("message", env -> {
            User me = me(env);
            for (Message m : store.messages) {
                if (m.id().equals(text(env, "id"))) {
                    store.conversationFor(me, m.conversationId());
                    return store.message(m);
                }
            }
            throw new Failure("NotFound", "No message " + text(env, "id"));
        });
        query.dataFetcher("video", env -> {
            me(env);
            Video video = store.videos.get(text(env, "id"));
            if (video == null) throw new Failure("NotFound", "No video " + text(env, "id"));
            return store.video(video);
        });

        mutation.dataFetcher("createConversation", env -> {
            User me = me(env);
            User target = store.other(me, text(env, "targetUserInfoId"));
            if (store.blockedBetween(me, target)) throw new Failure("UserBlocked", "One of the users blocked the other");
            Conversation c = store.between(me, target);
            if (c == null) {
                c = new Conversation(store.newId("conversation"), me.infoId, target.infoId, store.now());
                store.conversations.put(c.id, c);
            }
            return store.conversation(me, c);
        });
        mutation.dataFetcher("conversationRead", env -> change(env, (me, c) -> c.readAt.put(me.infoId, store.now())));
        mutation.dataFetcher("setConversationFavorite", env -> change(env, (me, c) -> {
            if (Boolean.TRUE.equals(env.getArgument("isFavorite"))) c.favoriteOf.add(me.infoId);
            else c.favoriteOf.remove(me.infoId);
        }));
        mutation.dataFetcher("clearConversation", env -> change(env, (me, c) -> c.clearedAt.put(me.infoId, store.now())));
        mutation.dataFetcher("deleteConversation", env -> change(env, (me, c) -> {
            c.deletedAt.put(me.infoId, store.now());
            c.favoriteOf.remove(me.infoId);
        }));
        mutation.dataFetcher("createTextMessage", env -> send(env, "text", text(env, "body"), null, null));
        mutation.dataFetcher("createPhotoMessage", env ->
                send(env, "photo", null, store.addPhoto(me(env), env.getArgument("imageFile"), false).id(), null));
        mutation.dataFetcher("createVideoMessage", env -> {
            Upload preview = env.getArgument("imageFile"), upload = env.getArgument("videoFile");
            BufferedImage image = StubStore.decode(preview);
            String contentType = upload.contentType() == null ? "video/mp4" : upload.contentType();
            Video video = new Video(store.newId("video"), store.storeFile(upload.bytes(), contentType),
                    upload.fileName() == null ? "video.mp4" : upload.fileName(),
                    image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight());
            store.videos.put(video.id(), video);
            return send(env, "video", null, null, video.id());
        });
    }

    private interface Change {
        void apply(User me, Conversation c);
    }

    private Map<String, Object> change(DataFetchingEnvironment env, Change change) {
        User me = me(env);
        Conversation c = conversation(env, me);
        change.apply(me, c);
        c.updatedAt = store.now();
        return store.conversation(me, c);
    }

    private Map<String, Object> send(DataFetchingEnvironment env, String type, String body, String photoId, String videoId) {
        User me = me(env);
        Conversation c = conversation(env, me);
        if (store.blockedBetween(me, store.userInfos.get(c.partnerOf(me.infoId)))) {
            throw new Failure("UserBlocked", "One of the users blocked the other");
        }
        Message m = new Message(store.newId("message"), c.id, me.infoId, type, body, photoId, videoId, store.now());
        store.messages.add(m);
        c.lastMessageAt = m.createdAt();
        c.updatedAt = m.createdAt();
        c.readAt.put(me.infoId, m.createdAt());
        return store.message(m);
    }

    private Conversation conversation(DataFetchingEnvironment env, User me) {
        return store.conversationFor(me, text(env, "conversationId"));
    }

    /** My listed conversations, latest message first. */
    private List<Conversation> listed(User me) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : store.conversations.values()) {
            if ((c.a.equals(me.infoId) || c.b.equals(me.infoId)) && store.listed(c, me)) result.add(c);
        }
        result.sort((x, y) -> Long.compare(y.lastMessageAt, x.lastMessageAt));
        return result;
    }

    private static List<Message> typed(DataFetchingEnvironment env, List<Message> messages) {
        List<String> types = env.getArgument("types");
        List<Message> result = new ArrayList<>(messages);
        result.removeIf(m -> !types.contains(m.type()));
        return result;
    }

    /**
     * From a newest-first list: with newer and a cursor, the limit items just after it; else the limit items
     * just before it (or the newest when there is no cursor). Newest first either way.
     */
    private static <T> List<T> window(List<T> newestFirst, ToLongFunction<T> time, Boolean newer, Long cursor, int limit) {
        List<T> result = new ArrayList<>();
        if (Boolean.TRUE.equals(newer) && cursor != null) {
            for (int i = newestFirst.size() - 1; i >= 0 && result.size() < limit; i--) {
                T item = newestFirst.get(i);
                if (time.applyAsLong(item) > cursor) result.add(item);
            }
            Collections.reverse(result);
        } else {
            for (T item : newestFirst) {
                if (result.size() < limit && (cursor == null || time.applyAsLong(item) < cursor)) result.add(item);
            }
        }
        return result;
    }
}
