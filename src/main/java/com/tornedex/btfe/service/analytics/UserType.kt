/*
 * Two user kinds, Coordinator and Supporter, as plain constants with no data.
 */
package com.tornedex.btfe.service.analytics

enum class UserType {
    Coordinator,
    Supporter,
}
