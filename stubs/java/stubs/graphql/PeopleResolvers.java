// Stand-in for the app's GraphQL backend: discovery, likes and matches, visits, photos, blocks, bans, reports and the feed.
package stubs.graphql;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.TypeRuntimeWiring;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import stubs.graphql.StubStore.Failure;
import stubs.graphql.StubStore.Like;
import stubs.graphql.StubStore.Photo;
import stubs.graphql.StubStore.Post;
import stubs.graphql.StubStore.User;
import stubs.graphql.StubStore.Visit;

final class PeopleResolvers extends Resolvers {
    PeopleResolvers(StubStore store) {
        super(store);
    }

    @Override
    void wire(TypeRuntimeWiring.Builder query, TypeRuntimeWiring.Builder mutation) {
        query.dataFetcher("myDiscoveryUser", env -> store.discoveryUser(me(env), me(env)));
        query.dataFetcher("discoveryUser", env -> store.discoveryUser(me(env), store.byInfoId(text(env, "userInfoId"))));
        query.dataFetcher("discoveryUsers", env -> {
            User me = me(env);
            List<String> avoid = env.getArgument("avoidUserInfoIds");
            // Pages run over one stable list; users already swiped or still on the caller's screen drop out of theirs.
            List<User> page = new ArrayList<>(paged(env, candidates(me)));
            page.removeIf(u -> store.like(me, u) != null || avoid.contains(u.infoId));
            return users(me, page);
        });
        query.dataFetcher("allDiscoveryUsers", env -> users(me(env), paged(env, candidates(me(env)))));
        query.dataFetcher("blockedDiscoveryUsers", env -> {
            User me = me(env);
            List<User> blocked = new ArrayList<>();
            for (String block : store.blocks) {
                if (block.startsWith(me.infoId + "|")) blocked.add(0, store.userInfos.get(block.substring(me.infoId.length() + 1)));
            }
            return users(me, paged(env, blocked));
        });
        query.dataFetcher("friends", env -> users(me(env), paged(env, store.matches(me(env)))));
        query.dataFetcher("friendsWithoutConversation", env -> {
            User me = me(env);
            List<User> friends = new ArrayList<>(store.matches(me));
            friends.removeIf(u -> store.between(me, u) != null && store.between(me, u).lastMessageAt != null);
            return users(me, paged(env, friends));
        });
        query.dataFetcher("likedMe", env -> {
            User me = me(env);
            return map(paged(env, store.likers(me)), u -> StubStore.map(
                    "discoveryUser", store.discoveryUser(me, u), "likedAt", store.like(u, me).at()));
        });
        query.dataFetcher("matchedMe", env -> {
            User me = me(env);
            return map(paged(env, store.matches(me)), u -> StubStore.map(
                    "discoveryUser", store.discoveryUser(me, u), "matchedAt", store.matchedAt(me, u)));
        });
        query.dataFetcher("profileVisits", env -> {
            User me = me(env);
            return map(paged(env, visitsTo(me)), v -> store.visit(me, v));
        });
        query.dataFetcher("countUnseenLikedMe", env -> {
            User me = me(env);
            return (int) store.likers(me).stream().filter(u -> store.like(u, me).at() > me.lastLikedMeSeenAt).count();
        });
        query.dataFetcher("countUnseenMatches", env -> {
            User me = me(env);
            return (int) store.matches(me).stream().filter(u -> store.matchedAt(me, u) > me.lastMatchSeenAt).count();
        });
        query.dataFetcher("countUnseenProfileVisits", env -> {
            User me = me(env);
            return (int) visitsTo(me).stream().filter(v -> v.lastVisitAt > me.lastProfileVisitSeenAt).count();
        });
        query.dataFetcher("profilePhotos", env -> map(paged(env, store.profilePhotos(me(env))), store::photo));
        query.dataFetcher("discoveryUserProfilePhotos", env -> {
            me(env);
            return map(paged(env, store.profilePhotos(store.byInfoId(text(env, "userInfoId")))), store::photo);
        });
        query.dataFetcher("photo", env -> {
            me(env);
            Photo photo = store.photos.get(text(env, "id"));
            if (photo == null) throw new Failure("NotFound", "No photo " + text(env, "id"));
            return store.photo(photo);
        });
        query.dataFetcher("feedPosts", env -> {
            User me = me(env);
            List<String> types = env.getArgument("types");
            List<Post> posts = new ArrayList<>();
            for (Post p : store.posts.values()) {
                User author = store.userInfos.get(p.authorInfoId);
                if (types.contains(p.type) && !author.banned && !store.blockedBetween(me, author)) posts.add(0, p);
            }
            return map(paged(env, posts), p -> store.feedPost(me, p));
        });
        query.dataFetcher("feedPost", env -> store.feedPost(me(env), post(env)));
        query.dataFetcher("likeFeedPost", env -> post(env).likeIdsByInfoId.containsKey(me(env).infoId));
        query.dataFetcher("isUserBlocked", env ->
                store.blocks.contains(me(env).infoId + "|" + store.byInfoId(text(env, "targetUserInfoId")).infoId));
        query.dataFetcher("isUserBanned", env -> {
            me(env);
            return store.byUserId(text(env, "targetUserId")).banned;
        });

        mutation.dataFetcher("createMatch", env -> {
            User me = me(env);
            User target = store.other(me, text(env, "targetUserInfoId"));
            store.likes.put(me.infoId + "|" + target.infoId, new Like(env.getArgument("likes"), store.now()));
            return store.matchedAt(me, target) != null;
        });
        mutation.dataFetcher("createProfileVisit", env -> {
            User me = me(env);
            User target = store.other(me, text(env, "targetUserInfoId"));
            Visit visit = store.visits.computeIfAbsent(me.infoId + "|" + target.infoId,
                    k -> new Visit(store.newId("visit"), me.infoId, target.infoId));
            visit.lastVisitAt = store.now();
            return store.visit(me, visit);
        });
        mutation.dataFetcher("createProfilePhoto", env -> {
            User me = me(env);
            Photo photo = store.addPhoto(me, env.getArgument("imageFile"), true);
            if (me.profilePhotoId == null) me.profilePhotoId = photo.id();
            store.parseProfilePhoto(me, photo);
            Post post = new Post(store.newId("post"), me.infoId, "photo", photo.id(), photo.createdAt());
            store.posts.put(post.id, post);
            return store.photo(photo);
        });
        mutation.dataFetcher("changeProfilePhoto", env -> {
            me(env).profilePhotoId = ownPhoto(env).id();
            return true;
        });
        mutation.dataFetcher("deleteProfilePhoto", env -> {
            User me = me(env);
            Photo photo = ownPhoto(env);
            store.photos.remove(photo.id());
            store.files.remove(photo.originalFile());
            store.files.remove(photo.thumbnailFile());
            store.posts.values().removeIf(p -> photo.id().equals(p.photoId));
            if (photo.id().equals(me.profilePhotoId)) {
                List<Photo> left = store.profilePhotos(me);
                me.profilePhotoId = left.isEmpty() ? null : left.get(0).id();
            }
            return true;
        });
        mutation.dataFetcher("blockUser", env -> {
            User me = me(env);
            store.blocks.add(me.infoId + "|" + store.other(me, store.blockTarget(me, text(env, "targetUserInfoId"), true).infoId).infoId);
            return true;
        });
        mutation.dataFetcher("unblockUser", env -> {
            User me = me(env);
            store.blocks.remove(me.infoId + "|" + store.blockTarget(me, text(env, "targetUserInfoId"), false).infoId);
            return true;
        });
        mutation.dataFetcher("banUser", env -> ban(env, true));
        mutation.dataFetcher("unbanUser", env -> ban(env, false));
        mutation.dataFetcher("createUserComplaintReport", env -> {
            User me = me(env);
            store.other(me, text(env, "targetUserInfoId"));
            store.addReport("user", me, env.getArguments());
            return true;
        });
        mutation.dataFetcher("createUserProfilePhotoComplaintReport", env -> {
            User me = me(env);
            User target = store.other(me, text(env, "targetUserInfoId"));
            Photo photo = store.photos.get(text(env, "photoId"));
            if (photo == null || !photo.userId().equals(target.id)) throw new Failure("NotFound", "No photo " + text(env, "photoId"));
            store.addReport("userProfilePhoto", me, env.getArguments());
            return true;
        });
        mutation.dataFetcher("createConversationComplaintReport", env -> {
            User me = me(env);
            store.other(me, text(env, "targetUserInfoId"));
            store.conversationFor(me, text(env, "conversationId"));
            store.addReport("conversation", me, env.getArguments());
            return true;
        });
        mutation.dataFetcher("createFeedPostComplaintReport", env -> {
            User me = me(env);
            post(env);
            store.addReport("feedPost", me, env.getArguments());
            return true;
        });
        mutation.dataFetcher("createFeedback", env -> {
            store.addFeedback(me(env), env.getArguments());
            return true;
        });
        mutation.dataFetcher("createFeedPostLike", env -> {
            User me = me(env);
            return StubStore.map("id", post(env).likeIdsByInfoId.computeIfAbsent(me.infoId, k -> store.newId("like")));
        });
        mutation.dataFetcher("deleteFeedPostLike", env -> post(env).likeIdsByInfoId.remove(me(env).infoId) != null);
    }

    /** Users the caller's discovery may show, newest sign-up first, by the caller's filter settings. */
    private List<User> candidates(User me) {
        List<User> result = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u != me && !u.banned && (Boolean) u.discovery.get("discoveryEnabled") && !store.blockedBetween(me, u)
                    && wanted(me.filter, me, u)) result.add(u);
        }
        Collections.reverse(result);
        return result;
    }

    private static boolean wanted(Map<String, Object> filter, User me, User u) {
        Object gender = u.profile.get("gender");
        if ("Male".equals(gender) && !(Boolean) filter.get("showMen")) return false;
        if ("Female".equals(gender) && !(Boolean) filter.get("showWomen")) return false;
        Integer age = StubStore.age(u);
        int maxAge = (Integer) filter.get("maxAge");
        if (age != null && (age < (Integer) filter.get("minAge") || (maxAge < 65 && age > maxAge))) return false;
        Integer km = StubStore.distanceKm(me, u);
        int distance = (Integer) filter.get("distance");
        if (distance > 0 && km != null && km > distance) return false;
        return anyOr(filter.get("maritalStatus"), u.discovery.get("maritalStatus"))
                && anyOr(filter.get("lookingForRelationship"), u.discovery.get("lookingForRelationship"))
                && anyOr(filter.get("children"), (Boolean) u.discovery.get("children") ? "Yes" : "No");
    }

    private static boolean anyOr(Object wanted, Object actual) {
        return "Any".equals(wanted) || wanted.equals(actual);
    }

    private List<Visit> visitsTo(User me) {
        List<Visit> result = new ArrayList<>();
        for (Visit v : store.visits.values()) {
            if (v.target.equals(me.infoId) && !store.blockedBetween(me, store.userInfos.get(v.visitor))) result.add(v);
        }
        result.sort((x, y) -> Long.compare(y.lastVisitAt, x.lastVisitAt));
        return result;
    }

    private Photo ownPhoto(DataFetchingEnvironment env) {
        Photo photo = store.photos.get(text(env, "id"));
        if (photo == null || !photo.profile() || !photo.userId().equals(me(env).id)) {
            throw new Failure("NotFound", "No profile photo " + text(env, "id"));
        }
        return photo;
    }

    private Post post(DataFetchingEnvironment env) {
        String id = env.containsArgument("feedPostId") ? text(env, "feedPostId") : text(env, "id");
        Post post = store.posts.get(id);
        if (post == null) throw new Failure("NotFound", "No feed post " + id);
        return post;
    }

    private boolean ban(DataFetchingEnvironment env, boolean banned) {
        me(env);
        store.byUserId(text(env, "targetUserId")).banned = banned;
        return true;
    }

    private List<Map<String, Object>> users(User me, List<User> users) {
        return map(users, u -> store.discoveryUser(me, u));
    }
}
