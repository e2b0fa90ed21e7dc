/*
 * Parses a major.minor.patch string into a version value and orders two versions by comparing
 * their three numbers in turn.
 */
package com.tornedex.btfe.service.settings

data class SemanticVersion(private val majorVersion: Int, private val minorVersion: Int, private val patchVersion: Int) : Comparable<SemanticVersion> {

    companion object {
        /**
         * Anchored only at the start, so any trailing text is ignored: "1.2.3-beta" parses as
         * 1.2.3.
         */
        private val versionRegEx = "^(\\d+)\\.(\\d+)\\.(\\d+)".toRegex()
        /**
         * Index 0 of groupValues is the whole match, so subList(1, 4) keeps just the three
         * captured numbers.
         */
        private const val VERSION_STRING_MATCH_LIMIT_INDEX = 4
        fun fromString(versionString: String?): SemanticVersion? {
            return if (versionString == null) {
                null
            } else {
                // Yields null on no match; toInt throws for digit runs too large for Int.
                versionRegEx.find(versionString)?.groupValues?.subList(1, VERSION_STRING_MATCH_LIMIT_INDEX)
                    ?.map { it.toInt() }?.let { (major, minor, patch) ->
                        SemanticVersion(major, minor, patch)
                    }
            }
        }
    }

    override fun compareTo(other: SemanticVersion): Int {
        // Equal fields give 0; otherwise 1.3.0 against 1.2.9 gives 1 because minor 3 exceeds 2.
        if (this == other) return 0
        /*  Not equal:
        returns 1 when this version is greater, otherwise -1.
        (major > other.major) -> 1
        (major == other.major) && (minor > other.minor) -> 1
        (major == other.major) && (minor == other.minor) && (patch > other.patch) -> 1
        OR
        -1 for all earlier versions
        */
        return if ((this.majorVersion > other.majorVersion) ||
                (this.majorVersion == other.majorVersion) && (this.minorVersion > other.minorVersion) ||
                (this.majorVersion == other.majorVersion) && (this.minorVersion == other.minorVersion) && (this.patchVersion > other.patchVersion)
        ) 1
        else -1
    }

}
