package com.tornedex.btfe.models

/**
 * The kind of credit options a school offers in its attribution list.
 */
enum class ListType {
    CLASSROOM, GRADE
}
