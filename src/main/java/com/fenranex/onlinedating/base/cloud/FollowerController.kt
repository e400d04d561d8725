/*
 * Wraps the follower GraphQL operations as RxJava Singles: create, delete, an exists check and two
 * paged lists. Each public method first gets an ApolloClient from BaseGraphql.apollo(). It
 * flat-maps that client into a private request helper that sends the query or mutation, then
 * flat-maps the response into a parser that builds FollowerModel objects or a Boolean. Nothing
 * runs until the returned Single is subscribed. Every parser fails the Single with an Exception
 * reading "Follower not exists" when the field it expects is absent.
 */
package com.fenranex.onlinedating.base.cloud

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.fenranex.onlinedating.base.BaseGraphql
import com.fenranex.onlinedating.base.cloud.models.FollowerModel
import io.reactivex.Single
import queries.FollowerCreateMutation
import queries.FollowerDeleteMutation
import queries.FollowerExistsQuery
import queries.FollowerFindMyQuery
import queries.FollowerFindQuery

object FollowerController {

    // Helpers:

    private fun createFollowerRequest(targetUserInfoId: String, apolloClient: ApolloClient): Single<Response<FollowerCreateMutation.Data>>{
        // Single.fromObservable expects exactly one emission from the Rx2Apollo observable. It
        // signals an error if the call completes with no response or emits more than one.
        return Single.fromObservable(Rx2Apollo.from(apolloClient.mutate(FollowerCreateMutation.builder().targetUserInfoId(targetUserInfoId).build())))
    }

    private fun parseCreateFollower(response: Response<FollowerCreateMutation.Data>): Single<FollowerModel> {
        // Because of the safe calls, a missing data block, a null createFollower or a missing
        // fragment all lead to the same error below. A response that carries only GraphQL errors
        // and no data takes this path too.
        val follower = response.data()?.createFollower?.fragments?.followerFieldsFragment
        return if (follower == null){
            Single.error(Exception("Follower not exists"))
        }else{
            Single.just(FollowerModel(follower))
        }
    }

    private fun deleteFollowerRequest(targetUserInfoId: String, apolloClient: ApolloClient): Single<Response<FollowerDeleteMutation.Data>>{
        return Single.fromObservable(Rx2Apollo.from(apolloClient.mutate(FollowerDeleteMutation.builder().targetUserInfoId(targetUserInfoId).build())))
    }

    private fun parseDeleteFollower(response: Response<FollowerDeleteMutation.Data>): Single<FollowerModel> {
        val follower = response.data()?.deleteFollower?.fragments?.followerFieldsFragment
        return if (follower == null){
            Single.error(Exception("Follower not exists"))
        }else{
            Single.just(FollowerModel(follower))
        }
    }

    private fun existsFollowerRequest(targetUserInfoId: String, apolloClient: ApolloClient): Single<Response<FollowerExistsQuery.Data>>{
        return Single.fromObservable(Rx2Apollo.from(apolloClient.query(FollowerExistsQuery.builder().targetUserInfoId(targetUserInfoId).build())))
    }

    private fun parseFollowerExists(response: Response<FollowerExistsQuery.Data>): Single<Boolean> {
        // Only a null value is treated as an error. A false answer is valid and is emitted as
        // Single.just(false), so the error message here does not mean the user is not followed.
        val exists = response.data()?.isFollowerExists
        return if (exists == null){
            Single.error(Exception("Follower not exists"))
        }else{
            Single.just(exists)
        }
    }

    private fun findFollowersRequest(targetUserInfoId: String, page: Int, limit: Int, apolloClient: ApolloClient): Single<Response<FollowerFindQuery.Data>>{
        return Single.fromObservable(Rx2Apollo.from(apolloClient.query(FollowerFindQuery.builder().targetUserInfoId(targetUserInfoId).page(page).limit(limit).build())))
    }

    private fun parseFindFollowers(response: Response<FollowerFindQuery.Data>): Single<List<FollowerModel>> {
        // An empty list from the server passes through as an empty list, not as an error. Only a
        // null findFollowers field fails.
        val followers = response.data()?.findFollowers?.map { FollowerModel(it.fragments.followerAllFieldsFragment) }
        return if (followers == null){
            Single.error(Exception("Follower not exists"))
        }else{
            Single.just(followers)
        }
    }

    private fun findMyFollowersRequest(page: Int, apolloClient: ApolloClient): Single<Response<FollowerFindMyQuery.Data>>{
        // The page size is fixed at 20 here, whereas find takes its limit from the caller.
        return Single.fromObservable(Rx2Apollo.from(apolloClient.query(FollowerFindMyQuery.builder().page(page).limit(20).build())))
    }

    private fun parseFindMyFollowers(response: Response<FollowerFindMyQuery.Data>): Single<List<FollowerModel>> {
        val followers = response.data()?.findMyFollowers?.map { FollowerModel(it.fragments.followerAllFieldsFragment) }
        return if (followers == null){
            Single.error(Exception("Follower not exists"))
        }else{
            Single.just(followers)
        }
    }

    // Methods:

    fun create(targetUserInfoId: String): Single<FollowerModel> {
        // The client Single runs first, then the mutation, then parsing. An error at any step
        // skips the remaining steps and goes straight to the subscriber.
        return BaseGraphql.apollo().flatMap { createFollowerRequest(targetUserInfoId, it) }.flatMap { parseCreateFollower(it) }
    }

    fun delete(targetUserInfoId: String): Single<FollowerModel> {
        return BaseGraphql.apollo().flatMap { deleteFollowerRequest(targetUserInfoId, it) }.flatMap { parseDeleteFollower(it) }
    }

    fun exists(targetUserInfoId: String): Single<Boolean> {
        return BaseGraphql.apollo().flatMap { existsFollowerRequest(targetUserInfoId, it) }.flatMap { parseFollowerExists(it) }
    }

    fun find(targetUserInfoId: String, page: Int, limit: Int): Single<List<FollowerModel>> {
        return BaseGraphql.apollo().flatMap { findFollowersRequest(targetUserInfoId, page, limit, it) }.flatMap { parseFindFollowers(it) }
    }

    fun findMyFollowers(page: Int): Single<List<FollowerModel>> {
        return BaseGraphql.apollo().flatMap { findMyFollowersRequest(page, it) }.flatMap { parseFindMyFollowers(it) }
    }

}
