// Stand-in for the app's GraphQL backend: the older (Apollo Android 2) layer's operations, follows and the server time.
package stubs.graphql;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.TypeRuntimeWiring;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.graphql.StubStore.Follow;
import stubs.graphql.StubStore.User;

final class FollowerResolvers extends Resolvers {
    FollowerResolvers(StubStore store) {
        super(store);
    }

    @Override
    void wire(TypeRuntimeWiring.Builder query, TypeRuntimeWiring.Builder mutation) {
        query.dataFetcher("getServerTime", env -> iso(store.now()));
        query.dataFetcher("isFollowerExists", env -> {
            User me = me(env);
            return store.follows.containsKey(me.infoId + "|" + store.byInfoId(text(env, "targetUserInfoId")).infoId);
        });
        query.dataFetcher("findFollowers", env -> followers(env, me(env), store.byInfoId(text(env, "targetUserInfoId"))));
        query.dataFetcher("findMyFollowers", env -> {
            User me = me(env);
            return followers(env, me, me);
        });

        mutation.dataFetcher("createFollower", env -> {
            User me = me(env);
            User target = store.other(me, text(env, "targetUserInfoId"));
            return view(me, store.follows.computeIfAbsent(me.infoId + "|" + target.infoId,
                    k -> new Follow(store.newId("follower"), me.infoId, target.infoId, store.now())), me);
        });
        mutation.dataFetcher("deleteFollower", env -> {
            User me = me(env);
            Follow follow = store.follows.remove(me.infoId + "|" + store.byInfoId(text(env, "targetUserInfoId")).infoId);
            return follow == null ? null : view(me, follow, me);
        });
    }

    /** The target's followers, newest first; each with the follower as its discoveryUser. */
    private List<Map<String, Object>> followers(DataFetchingEnvironment env, User me, User target) {
        List<Follow> result = new ArrayList<>();
        for (Follow f : store.follows.values()) if (f.targetInfoId().equals(target.infoId)) result.add(0, f);
        return map(paged(env, result), f -> view(me, f, store.userInfos.get(f.followerInfoId())));
    }

    private Map<String, Object> view(User me, Follow follow, User shown) {
        return StubStore.map("id", follow.id(), "createdAt", iso(follow.createdAt()), "discoveryUser", store.discoveryUser(me, shown));
    }

    private static String iso(long millis) {
        return GraphqlStubServer.ISO.format(Instant.ofEpochMilli(millis));
    }
}
