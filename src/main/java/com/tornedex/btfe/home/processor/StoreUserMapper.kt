/*
 * Wraps each loaded User in a StoreUser state so the user can enter the state stream.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.User

import io.reactivex.rxjava3.functions.Function

internal object StoreUserMapper : Function<User, FeaturedState.StoreUser> {
    override fun apply(user: User) = FeaturedState.StoreUser(user)
}
