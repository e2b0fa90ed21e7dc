/*
 * Wraps map shapes behind one sealed type that gives an id, a kind and removal. MarkerObject
 * forwards each call to its wrapped Marker, while the circle and polyline kinds stay abstract.
 */
package com.tornedex.btfe.changeschool.ui.map

import com.google.android.gms.maps.model.Marker

sealed class MapObject {
    abstract fun getId(): String
    abstract fun getType(): MapObjectType

    abstract fun remove()
    enum class MapObjectType {
        MARKER,
        POLYLINE,
        CIRCLE
    }


    data class MarkerObject(val mapObject: Marker): MapObject(){
        override fun getId(): String = mapObject.id

        override fun getType() = MapObjectType.MARKER

        override fun remove() = mapObject.remove()

        override fun toString() = "Marker(mapObject=$mapObject)"
    }
    abstract class CircleObject: MapObject()
    abstract class PolylineObject: MapObject()

}
