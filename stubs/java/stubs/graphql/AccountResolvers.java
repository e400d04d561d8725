// Stand-in for the app's GraphQL backend: sign-up and sign-in, me and its settings, installations, portal and app.
package stubs.graphql;

import graphql.schema.idl.TypeRuntimeWiring;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import stubs.graphql.StubStore.Failure;
import stubs.graphql.StubStore.Installation;
import stubs.graphql.StubStore.User;

final class AccountResolvers extends Resolvers {
    AccountResolvers(StubStore store) {
        super(store);
    }

    @Override
    void wire(TypeRuntimeWiring.Builder query, TypeRuntimeWiring.Builder mutation) {
        query.dataFetcher("me", env -> store.me(me(env)));
        query.dataFetcher("myUserInfo", env -> store.userInfo(me(env)));
        query.dataFetcher("userInfoByUserId", env -> {
            me(env);
            return store.userInfo(store.byUserId(text(env, "userId")));
        });
        query.dataFetcher("validateSession", env -> store.sessionValid(text(env, "sessionToken")));
        query.dataFetcher("serverTime", env -> store.now());
        query.dataFetcher("portal", env -> store.portal);
        query.dataFetcher("app", env -> {
            if (!store.app.get("androidIdentifier").equals(text(env, "androidIdentifier"))) {
                throw new Failure("NotFound", "No app " + text(env, "androidIdentifier"));
            }
            return store.app;
        });

        mutation.dataFetcher("signUpWithEmailAndPassword", env -> {
            String email = normalized(text(env, "email"));
            if (email.isEmpty() || text(env, "password").isEmpty()) {
                throw new Failure("InvalidCredentials", "Email and password are required");
            }
            if (byEmail(email) != null) throw new Failure("UserAlreadyExists", "A user with this email already exists");
            User user = store.addUser("email", email, text(env, "firstName"));
            user.email = email;
            user.password = text(env, "password");
            user.firstName = text(env, "firstName");
            user.lastName = text(env, "lastName");
            user.profile.put("birthday", env.getArgument("birthday"));
            user.profile.put("gender", env.getArgument("gender"));
            return store.newSession(user);
        });
        mutation.dataFetcher("signInWithEmailAndPassword", env -> {
            User user = byEmail(normalized(text(env, "email")));
            if (user == null || !text(env, "password").equals(user.password)) {
                throw new Failure("InvalidCredentials", "Invalid email or password");
            }
            user.newProfile = false;
            return store.newSession(user);
        });
        mutation.dataFetcher("loginWithGoogle", env -> {
            String googleId = text(env, "id");
            User user = null;
            for (User u : store.users.values()) if (googleId.equals(u.googleId)) user = u;
            Map<String, Object> claims = claims(text(env, "idToken"));
            String email = claims.get("email") == null ? "" : normalized(claims.get("email").toString());
            if (user == null && !email.isEmpty()) user = byEmail(email);
            boolean created = user == null;
            if (created) {
                user = store.addUser("google", email.isEmpty() ? null : email, (String) claims.get("given_name"));
                user.email = email.isEmpty() ? null : email;
                user.firstName = (String) claims.get("given_name");
                user.lastName = (String) claims.get("family_name");
            }
            user.googleId = googleId;
            user.newProfile = created;
            return store.newSession(user);
        });
        mutation.dataFetcher("validateFacebookUser", env -> !text(env, "accessToken").isBlank());

        mutation.dataFetcher("updateDiscoverySettings", env -> update(me(env).discovery, env.getArgument("input")));
        mutation.dataFetcher("updateDiscoveryFilterSettings", env -> update(me(env).filter, env.getArgument("input")));
        mutation.dataFetcher("updateMobileSettings", env -> update(me(env).mobile, env.getArgument("input")));
        mutation.dataFetcher("updateMobileNotificationSettings", env -> update(me(env).notifications, env.getArgument("input")));
        mutation.dataFetcher("updateProfileSettings", env -> update(me(env).profile, env.getArgument("input")));
        mutation.dataFetcher("updatePremiumSettings", env -> {
            me(env).premium = new LinkedHashMap<>(env.<Map<String, Object>>getArgument("input"));
            return true;
        });
        mutation.dataFetcher("updateMyLocation", env -> {
            User me = me(env);
            me.longitude = env.getArgument("longitude");
            me.latitude = env.getArgument("latitude");
            me.countryCode = text(env, "countryCode");
            me.country = text(env, "country");
            me.city = text(env, "city");
            return true;
        });
        mutation.dataFetcher("updateLastLikedMeSeenAt", env -> {
            me(env).lastLikedMeSeenAt = store.now();
            return true;
        });
        mutation.dataFetcher("updateLastMatchSeenAt", env -> {
            me(env).lastMatchSeenAt = store.now();
            return true;
        });
        mutation.dataFetcher("updateLastProfileVisitSeenAt", env -> {
            me(env).lastProfileVisitSeenAt = store.now();
            return true;
        });

        mutation.dataFetcher("saveInstallation", env -> {
            Map<String, Object> fields = given(env.getArguments());
            Installation installation = store.installations.get(fields.remove("id"));
            for (Installation i : store.installations.values()) {
                if (installation == null && fields.get("installationId") != null
                        && fields.get("installationId").equals(i.fields.get("installationId"))) installation = i;
            }
            if (installation == null) {
                installation = new Installation(store.newId("installation"), store.now());
                store.installations.put(installation.id, installation);
            }
            installation.fields.putAll(fields);
            installation.updatedAt = store.now();
            return StubStore.map("id", installation.id, "createdAt", installation.createdAt, "updatedAt", installation.updatedAt);
        });
        mutation.dataFetcher("removeInstallationFields", env -> {
            Installation installation = store.installations.get(text(env, "id"));
            if (installation == null) throw new Failure("NotFound", "No installation " + text(env, "id"));
            if (Boolean.TRUE.equals(env.getArgument("userId"))) installation.fields.remove("userId");
            installation.updatedAt = store.now();
            return true;
        });
    }

    private static boolean update(Map<String, Object> settings, Map<String, Object> input) {
        settings.putAll(given(input));
        return true;
    }

    private static String normalized(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private User byEmail(String email) {
        for (User u : store.users.values()) if (email.equals(u.email)) return u;
        return null;
    }

    /** The payload of a JWT id token, or nothing when the token is not one. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> claims(String idToken) {
        try {
            byte[] payload = Base64.getUrlDecoder().decode(idToken.split("\\.")[1]);
            return (Map<String, Object>) Json.parse(new String(payload, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return Map.of();
        }
    }
}
