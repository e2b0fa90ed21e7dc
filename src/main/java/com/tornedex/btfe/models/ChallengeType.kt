/*
 * Lists the challenge types; PROGRESSIVE is the only one defined.
 */
package com.tornedex.btfe.models

enum class ChallengeType {
    PROGRESSIVE
}
