package com.tornedex.btfe.changeschool.ui.map

import android.content.res.Resources
import com.tornedex.btfe.models.Geolocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.E
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

/**
 * In radians: 2·atan(e^π) − π/2 ≈ 1.4844 (about 85.05°), the latitude whose world y is exactly 0
 * or 2π.
 */
val MAX_LATITUDE = 2 * atan(E.pow(PI)) - PI / 2

/**
 * Takes and returns radians.
 */
fun clampLatitude(latitude: Double) =
    latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)

/** Converts [geolocation] to an equivalent [LatLng]. */
fun Geolocation.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * World coordinates in radians. x runs 0..2π from longitude −180, and y runs 0 at the north edge
 * to 2π at the south. LatLng(0, 0) maps to (π, π).
 */
private fun LatLng.toWorldPoint() = WorldPoint(
    x = Math.toRadians(longitude) + PI,
    y = (PI - ln(tan(clampLatitude(latitude = Math.toRadians(latitude)) / 2 + PI / 4))).coerceIn(
        0.0, PI * 2
    )
)

/**
 * Estimates the bounds representing this viewport when [center] is located at the center of the
 * viewport and the [mapZoom] factor is applied.
 */
fun MapViewport.viewportBounds(
    mapZoom: Float,
    center: LatLng,
    resources: Resources
): LatLngBounds {
    val mapCenterPoint = center.toWorldPoint()

    // heightFraction is the share of the viewport above the map center, and widthFraction the
    // share left of it.
    val mapCenterToTopEdge = resources.metersToRadians(
        meters = height.toDouble() * heightFraction.toDouble(),
        zoom = mapZoom
    )
    val mapCenterToBottomEdge = resources.metersToRadians(
        meters = height.toDouble() * (1f - heightFraction),
        zoom = mapZoom
    )
    val mapCenterToLeftEdge = resources.metersToRadians(
        meters = width.toDouble() * widthFraction.toDouble(),
        zoom = mapZoom
    )
    val mapCenterToRightEdge = resources.metersToRadians(
        meters = width.toDouble() * (1f - widthFraction),
        zoom = mapZoom
    )

    // y grows southward, so bottom adds to y and top subtracts from it.
    val left = mapCenterPoint.x - mapCenterToLeftEdge
    val right = mapCenterPoint.x + mapCenterToRightEdge
    val bottom = mapCenterPoint.y + mapCenterToBottomEdge
    val top = mapCenterPoint.y - mapCenterToTopEdge

    val southwest = WorldPoint(left, bottom).toLatLng()
    val northeast = WorldPoint(right, top).toLatLng()
    return LatLngBounds(southwest, northeast)
}

/**
 * Returns the appropriate zoom level for the map to fit the smallest [LatLngBounds] that
 * includes all [positions], centered at [center] such that the bounds of a rectangle
 * determined by [mapViewport] fits centered at [center].
 *
 * @param center The point on the map to use as the center of the fit.
 * @param positions The set of points that should be contained within the viewport.
 * @param mapViewport The dimensions of the viewport containing the map points.
 * @param resources Used for the display density.
 * @return Zoom level to apply to the map that allows the renderer to fit the bounds of the map
 * points in the viewport centered at [center].
 */
fun zoomToFit(
    center: LatLng,
    positions: List<LatLng>,
    mapViewport: MapViewport,
    resources: Resources
): Double {
    // Throws IllegalArgumentException on an empty list.
    require(positions.isNotEmpty())
    val mapCenterPoint = center.toWorldPoint()

    val points = positions.map { it.toWorldPoint() }
    val latitudes = points.map { it.y }
    val longitudes = points.map { it.x }

    // Latitude calculation is straight-forward.
    val lowerLatitudes: List<Double> = latitudes.filter { mapCenterPoint.y >= it }
    // A point level with the center lands in both lists. An empty list leaves that delta at 0.
    val upperLatitudes: List<Double> = latitudes.filter { mapCenterPoint.y <= it }
    // Distance up to the northernmost point, which has the smallest y.
    val latitudeToCenterDeltaUp: Double =
        mapCenterPoint.y - (lowerLatitudes.minOrNull() ?: mapCenterPoint.y)
    val latitudeToCenterDeltaDown: Double =
        (upperLatitudes.maxOrNull() ?: mapCenterPoint.y) - mapCenterPoint.y

    // Longitude is a bit trickier: a longitude that is closer to the map center when going around
    // the other side of the world is moved by a full rotation.
    val longitudesAroundTheWorld: List<Double> = longitudes.map {
        val fullMapHeight = 2 * PI
        val rotateAroundWest = abs(mapCenterPoint.x - it)
        val rotateAroundEast = abs(mapCenterPoint.x - fullMapHeight - it)
        // A point is moved a full turn when it is closer to the center shifted one turn west than
        // to the center itself.
        if (rotateAroundWest > rotateAroundEast) {
            if (mapCenterPoint.x > 0) it + fullMapHeight else it - fullMapHeight
        } else {
            it
        }
    }
    val lowerLongitudes: List<Double> = longitudesAroundTheWorld.filter { mapCenterPoint.x >= it }
    val upperLongitudes: List<Double> = longitudesAroundTheWorld.filter { mapCenterPoint.x <= it }
    val longitudeToCenterDeltaUp: Double =
        mapCenterPoint.x - (lowerLongitudes.minOrNull() ?: mapCenterPoint.x)
    val longitudeToCenterDeltaDown: Double =
        (upperLongitudes.maxOrNull() ?: mapCenterPoint.x) - mapCenterPoint.x

    // Now that we have the max latitude and longitude extremes around the center instead of a single
    // full bounding box, calculate a scaled bounding box based on the viewport size.
    val viewportTopToCenter = (mapViewport.height * mapViewport.heightFraction).coerceAtLeast(1f)
    val viewportBottomToCenter =
        (mapViewport.height * (1f - mapViewport.heightFraction)).coerceAtLeast(1f)
    val viewportLeftToCenter = (mapViewport.width * mapViewport.widthFraction).coerceAtLeast(1f)
    val viewportRightToCenter = (mapViewport.width * (1f - mapViewport.widthFraction)).coerceAtLeast(1f)

    // Now it's a matter of finding the smallest useful zoom that will fit the bounds in all
    // directions.
    val zoomLevelToFitWest = ceil(
        viewportLeftToCenter / resources.radiansToPixels(
            radians = longitudeToCenterDeltaUp,
            zoom = 0f
        )
    )
    val zoomLevelToFitEast = ceil(
        viewportRightToCenter / resources.radiansToPixels(
            radians = longitudeToCenterDeltaDown,
            zoom = 0f
        )
    )
    val zoomLevelToFitSouth = ceil(
        viewportTopToCenter / resources.radiansToPixels(
            radians = latitudeToCenterDeltaUp,
            zoom = 0f
        )
    )
    val zoomLevelToFitNorth = ceil(
        viewportBottomToCenter / resources.radiansToPixels(
            radians = latitudeToCenterDeltaDown,
            zoom = 0f
        )
    )

    // A zero delta makes the division give Infinity, so a side with no points puts no limit on the
    // zoom. If every side is zero, the result is 1000.
    val maxZoomLevel = 1000.0
    return min(
        maxZoomLevel, min(
            min(zoomLevelToFitWest, zoomLevelToFitEast),
            min(
                zoomLevelToFitSouth, zoomLevelToFitNorth
            )
        )
    )
}

/** @return Zoom level that allows the bounds defined by [radiusMeters] to fit in [mapViewport]. */
fun zoomForRadius(
    center: LatLng,
    radiusMeters: Double,
    mapViewport: MapViewport,
    resources: Resources
): Double {
    // Points at [radiusMeters] from [center] in each compass direction.
    val points = listOf(0.0, 90.0, 180.0, 270.0).map {
        destinationPoint(
            from = center,
            distanceMeters = radiusMeters,
            bearingDegrees = it
        )
    }
    return zoomToFit(
        positions = points,
        center = center,
        mapViewport = mapViewport,
        resources = resources
    )
}

/** Measures the distance in meters along the earth's surface between [a] and [b]. */
fun distanceMeters(a: LatLng, b: LatLng): Double {
    val lon1 = Math.toRadians(a.longitude)
    val lon2 = Math.toRadians(b.longitude)
    val lat1 = Math.toRadians(a.latitude)
    val lat2 = Math.toRadians(b.latitude)
    // Mean Earth radius in meters.
    val radius = 6371009.0 /* meters */

    // Vincenty formula for the great-circle distance
    val delta = lon1 - lon2
    val top =
        hypot(cos(lat2) * sin(delta), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(delta))
    val bottom = sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(delta)
    val angle = atan2(top, bottom)

    return angle * radius
}

/** Alternative method for invoking [distanceMeters]. */
fun LatLng.distanceFrom(from: LatLng) = distanceMeters(this, from)


/**
 * Returns coordinates reached by traveling the specified [distanceMeters] with the specified
 * compass [bearingDegrees] starting at [from].
 */
fun destinationPoint(
    from: LatLng,
    distanceMeters: Double,
    bearingDegrees: Double
): LatLng {
    val R = 6371009.0 /* meters */
    // Angular distance: 1000 m gives δ ≈ 1.57e-4 rad.
    val δ = distanceMeters / R
    val θ = Math.toRadians(bearingDegrees)
    val φ1 = Math.toRadians(from.latitude)
    val Δλ = Math.toRadians(from.longitude)
    val cosδ = cos(δ)
    val sinδ = sin(δ)
    val sinφ1 = sin(φ1)
    val sinφ2 = cosδ * sinφ1 + cos(θ) * (sinδ * cos(φ1))
    val y = sinδ * cos(φ1) * sin(θ)
    val x = cosδ - sinφ1 * sinφ2
    val Δφ = atan2(y = y, x = x)
    // LatLng wraps the longitude into [−180, 180), so crossing the antimeridian is handled there.
    return LatLng(Math.toDegrees(asin(sinφ2)), Math.toDegrees(Δλ + Δφ))
}

/** Converts a distance in pixels to radians of the world map at [zoom]. */
private fun Resources.metersToRadians(meters: Double, zoom: Float): Double {
    // At zoom 0 the world is 256·density px wide for 2π. With density 2, 256 px gives π rad, and
    // each zoom step halves the result.
    return meters * 2 * Math.PI / (256 * 2.0f.pow(zoom) * displayMetrics.density)
}

/** Inverse of [metersToRadians]. */
private fun Resources.radiansToPixels(radians: Double, zoom: Float): Double {
    // With density 2 and zoom 0, π rad gives 256 px.
    return radians * 256 * 2.0f.pow(zoom) * displayMetrics.density / (PI * 2)
}

/**
 * Returns the center and zoom level to apply to a map such that the resulting region contains
 * the bounds of [positions].
 */
fun fitCenterAndZoom(
    positions: List<LatLng>,
    mapViewport: MapViewport,
    resources: Resources
): Pair<LatLng, Double> {
    // Throws IllegalArgumentException on an empty list.
    require(positions.isNotEmpty())

    val viewportWidth = mapViewport.width.toDouble().coerceAtLeast(1.0)
    val viewportHeight = mapViewport.height.toDouble().coerceAtLeast(1.0)

    val mapPointWorlds = positions.map { it.toWorldPoint() }

    // This is somewhat simpler than longitude: find the min and max lat points and use that as our
    // starting point.
    val northSouthPoints: List<Double> = mapPointWorlds.map { it.y }
    val northSouthMax = northSouthPoints.max()
    val northSouthMin = northSouthPoints.min()
    // With a single point this is 0, which makes the north-south zoom Infinity before the cap.
    val northSouthDelta = northSouthMax - northSouthMin

    // But we need the *map* center instead of the center of the viewport.
    val centerNorthSouth = northSouthMin + northSouthDelta * mapViewport.heightFraction.toDouble()

    // Sort the longitudes so that going sequentially along the list goes around the globe in the
    // same direction, and keep a copy of them one full rotation further.
    val fullMapWidth = PI * 2
    // For x = [1, 2, 5] the pairs below are (1, 5), (2, 1 + 2π) and (5, 2 + 2π), with deltas 4,
    // about 5.28 and about 3.28.
    val eastWestPoints = mapPointWorlds.map { it.x }.sorted()
    val eastWestPointsAroundTheWorld = eastWestPoints.map { it + fullMapWidth }

    // Pair the points with end points, starting from the last point and continuing with the
    // rotated points; each pair gives a longitude span and the center within it.
    val spans = eastWestPoints
        .zip(listOf(eastWestPoints.last()) + eastWestPointsAroundTheWorld)
        .map { (start, end) ->
            val delta = end - start
            // wrapAngle keeps the center in [0, 2π). For example, 7.0 becomes about 0.717.
            delta to wrapAngle(start + mapViewport.widthFraction * delta, fullMapWidth)
        }

    // Use the smallest span; without any, fall back to the first point.
    val (longitudeDelta, centerEastWest) =
        spans.minByOrNull { it.first } ?: (0.0 to eastWestPoints.first())

    // Zoom needed to fit both deltas in the viewport, limited to 1000.
    val preferredEastWestZoom =
        ceil(viewportWidth / resources.radiansToPixels(radians = longitudeDelta, zoom = 0.0f))
    val preferredNorthSouthZoom =
        ceil(viewportHeight / resources.radiansToPixels(radians = northSouthDelta, zoom = 0.0f))
    // A zero delta divides to Infinity, which the 1000 cap absorbs.
    val zoom = min(1000.0, min(preferredEastWestZoom, preferredNorthSouthZoom))

    val centerPoint =
        WorldPoint(x = centerEastWest, y = centerNorthSouth)
            .toLatLng()

    return Pair(centerPoint, zoom)
}

/** Constrains [value] to be between 0 and [period]; return a circularly-wrapped value. */
private fun wrapAngle(value: Double, period: Double): Double =
    value - floor(value / period) * period

/**
 * Inverse of toWorldPoint. y is clamped, so any y outside 0..2π gives latitude ±MAX_LATITUDE, and
 * (π, π) gives LatLng(0, 0).
 */
private fun WorldPoint.toLatLng() =
    LatLng(
        Math.toDegrees((atan(exp(PI - y.coerceIn(0.0, 2 * PI))) - PI / 4) * 2),
        Math.toDegrees(x - PI)
    )
