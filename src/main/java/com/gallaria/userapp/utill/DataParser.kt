/*
 * parse walks routes, legs and steps in order and appends each step's decoded points to one flat
 * path per route, so legs and steps join end to end. decodePoly does the decoding and returns
 * plain number pairs, and parse turns each pair into a string map.
 */
package com.gallaria.userapp.utill

import org.json.JSONObject

/**
 * Reads a Directions API response: one list per route, holding every point of every step's
 * encoded polyline as {"lat", "lng"} strings.
 */
class DataParser {

    /**
     * Returns null if any expected key is missing or a polyline is cut short (the index runs past
     * the end). Returns an empty list when routes is empty.
     */
    fun parse(jObject: JSONObject): List<List<HashMap<String, String>>>? {
        val routes = ArrayList<List<HashMap<String, String>>>()
        try {
            val jRoutes = jObject.getJSONArray("routes")
            for (i in 0 until jRoutes.length()) {
                val path = ArrayList<HashMap<String, String>>()
                val jLegs = jRoutes.getJSONObject(i).getJSONArray("legs")
                for (j in 0 until jLegs.length()) {
                    val jSteps = jLegs.getJSONObject(j).getJSONArray("steps")
                    for (k in 0 until jSteps.length()) {
                        val polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points")
                        for (point in decodePoly(polyline)) {
                            val hm = HashMap<String, String>()
                            hm["lat"] = point.first.toString()
                            hm["lng"] = point.second.toString()
                            path.add(hm)
                        }
                    }
                }
                routes.add(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return routes
    }

    /**
     * Decodes Google's encoded polyline format (5 decimal places) into latitude/longitude pairs.
     */
    private fun decodePoly(encoded: String): List<Pair<Double, Double>> {
        val poly = ArrayList<Pair<Double, Double>>()
        var index = 0
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            var shift = 0
            var result = 0
            var b: Int
            do {
                // Each character minus 63 gives 5 data bits plus a continuation bit, 0x20, and
                // chunks are joined low bits first. For example, 'A' is 65, which gives 2, with no
                // continuation bit, so the value is complete.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit is the sign. An odd value becomes the inverse of its half (3 gives
            // -2), and an even value becomes its half (4 gives 2). Each result is a delta added to
            // the previous point.
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Dividing by 1E5 turns the 5-decimal integers into degrees, so a total of 2 becomes
            // 0.00002.
            poly.add(Pair(lat / 1E5, lng / 1E5))
        }
        return poly
    }
}
