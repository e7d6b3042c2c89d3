// Stands in for the app's own backend: the JSON shapes it answers with, named as the app's beans
// under retrofit/ read them (@SerializedName names, else field names). Money is in whole units,
// because several beans read prices and ratings as Int.
package com.gallaria.userapp.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun j(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { add(it.first, el(it.second)) } }

fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().apply { v.forEach { add(el(it)) } }
    else -> JsonPrimitive(v.toString())
}

fun ok(vararg p: Pair<String, Any?>) = j("status" to 200, *p)
fun fail(status: Int, message: String) = j("status" to status, "message" to message)

private fun fmt(pattern: String, seconds: Long, branch: Branch) =
    DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.of(branch.timezone)).format(Instant.ofEpochSecond(seconds))

/** ISO date with offset, read by the app as yyyy-MM-dd'T'HH:mm:ss. */
fun iso(s: Long, b: Branch) = fmt("yyyy-MM-dd'T'HH:mm:ssxxx", s, b)
fun plain(s: Long, b: Branch) = fmt("yyyy-MM-dd HH:mm:ss", s, b)

fun now() = System.currentTimeMillis() / 1000

fun userJson(u: User) = j("id" to u.id, "apiKey" to u.apiKey, "email" to u.email, "emailCanonical" to u.email.lowercase(),
    "username" to u.email, "usernameCanonical" to u.email.lowercase(), "firstname" to u.firstname, "lastname" to u.lastname,
    "phone" to u.phone, "enabled" to true, "roles" to listOf("ROLE_CLIENT"))

fun profileJson(u: User, reviews: Int) = j("id" to u.id, "email" to u.email, "username" to u.email, "firstname" to u.firstname,
    "lastname" to u.lastname, "phone" to u.phone, "enabled" to true, "review_rating" to reviews.toString(),
    "created_at" to iso(u.created, u.branch), "updated_at" to iso(u.created, u.branch),
    "account" to JsonObject().apply {
        add("id", el(u.id)); add("credit", el(u.credit)); add("picture", el(u.picture))
        add("creation_date", el(iso(u.created, u.branch)))
        u.account.forEach { (k, v) -> add(k, el(if (k == "employer_type") v.toIntOrNull() else v)) }
        if (u.badge != null) add("files", j("BADGE_PROOF_PICTURE" to j("path" to u.badge, "status" to "PENDING")))
    },
    "company" to if (u.company.isEmpty()) null else JsonObject().apply { add("id", el(u.id)); u.company.forEach { (k, v) -> add(k, el(v)) } })

fun carJson(c: CarType) = j("id" to c.id, "name" to c.name, "short_name" to c.shortName, "description" to "${c.passengers} passengers",
    "image" to null, "passengers" to c.passengers, "luggage" to c.luggage, "hand_luggage" to c.handLuggage,
    "price_unit" to c.perMile, "minimum_charge" to c.minimum, "every_extra_distance" to 1, "every_extra_distance_cost" to c.perMile,
    "quick_quote_pricing" to 0, "long_distance" to 0, "long_distance_adjustment" to 0, "max_price_undispatched_booking" to 0,
    "dynamic_pricing_charge" to 0, "tour_extra_price_per_hour" to 0, "show_on_booking_form" to c.show, "status" to true,
    "replacements" to emptyList<Any>())

fun extraJson(e: Extra) = j("id" to e.id, "name" to e.name, "short_name" to e.shortName, "charge" to e.charge,
    "pre_checked" to e.preChecked, "icon" to null, "extra_details" to e.name)

fun driverJson(d: Driver) = j("id" to d.id, "internal_name" to d.internalName, "mobile_phone" to d.mobile, "phone" to d.mobile,
    "lat" to d.lat, "lng" to d.lng, "rating_driver" to d.rating, "status" to 1, "picture" to null)

fun txJson(t: Tx, b: Branch?) = j("id" to t.id, "type" to t.type, "type_text" to t.typeText, "amount" to t.amount,
    "create_date" to if (b == null) t.created else iso(t.created, b), "braintree_transaction_id" to t.gatewayId.toLongOrNull(),
    "stripe_transaction_id" to t.gatewayId)

fun paymentJson(p: Payment, b: Branch) = j("id" to p.id, "payment_token" to p.token, "amount" to p.amount,
    "amount_left" to p.amountLeft.toString(), "amount_left_cash" to 0, "create_date" to iso(p.created, b),
    "type" to (p.transactions.lastOrNull()?.type ?: 0),
    "type_text" to (p.transactions.lastOrNull()?.let { if (it.type == 5) "Stripe" else "Braintree" } ?: "Not paid"),
    "external_id" to null, "extra_charges" to p.extraCharges.map { j("amount" to it.first, "type_text" to it.second) },
    "transactions" to p.transactions.map { txJson(it, null) })

fun tripJson(t: Trip, b: Branch) = listOf(
    "pick_up_date_time" to iso(t.pickUp, b), "pick_up_date" to fmt("yyyy-MM-dd", t.pickUp, b), "pick_up_time" to fmt("HH:mm", t.pickUp, b),
    "pick_up_address" to t.start.value, "pick_up_map_address" to t.start.value, "pick_up_post_code" to t.start.postcode,
    "pick_up_lat" to t.start.lat, "pick_up_lng" to t.start.lng,
    "destination_address" to t.end.value, "destination_map_address" to t.end.value, "destination_post_code" to t.end.postcode,
    "destination_lat" to t.end.lat, "destination_lng" to t.end.lng,
    "vias" to t.vias.mapIndexed { i, a -> j("id" to i + 1, "address" to a.value, "post_code" to a.postcode, "lat" to a.lat, "lng" to a.lng) },
    "car_type" to carJson(t.car), "passengers_number" to t.passengers, "checkin_luggage" to t.checkin.toString(),
    "hand_luggage" to t.hand.toString(), "distance_unit" to route(t).first,
    "estimated_time" to route(t).second.toString(), "voucher_code" to t.voucher?.code)

fun clientJson(f: Map<String, String>, u: User) = listOf(
    "client_first_name" to (f["client_first_name"] ?: u.firstname), "client_last_name" to (f["client_last_name"] ?: u.lastname),
    "client_email" to (f["client_email"] ?: u.email), "client_phone" to (f["client_phone"] ?: u.phone),
    "client_alternative_email" to (f["client_alternative_email"] ?: ""), "client_alternative_phone" to (f["client_alternative_phone"] ?: ""),
    "notes" to (f["notes"] ?: ""), "flight_number" to (f["flight_number"] ?: ""), "flight_landing_time" to (f["flight_landing_time"] ?: ""),
    "client_user" to j("id" to u.id, "email" to u.email, "firstname" to u.firstname, "lastname" to u.lastname, "phone" to u.phone))

fun extrasJson(t: Trip, store: Store) = t.extras.mapNotNull { (id, n) ->
    store.extras.firstOrNull { it.id == id }?.let { j("id" to id, "value" to n, "booking_extra" to extraJson(it)) } }

fun bookingJson(bk: Booking, store: Store): JsonObject {
    val b = bk.user.branch
    return j("id" to bk.id, "key" to bk.key, "status" to bk.status, "booking_date" to iso(bk.created, b), "updated" to false,
        *tripJson(bk.trip, b).toTypedArray(), *clientJson(bk.fields, bk.user).toTypedArray(),
        "extras" to extrasJson(bk.trip, store), "quote_price" to bk.price, "original_price" to bk.originalPrice,
        "driver_price" to bk.price * 4 / 5, "voucher_value" to bk.trip.voucher?.value, "payment" to paymentJson(bk.payment, b),
        "driver" to bk.driver?.let { driverJson(it) }, "drivers_confirmed_number" to if (bk.driver == null) 0 else 1,
        "need_send_to_driver" to (bk.driver == null), "automatic_assignment" to true, "create_account" to false,
        "waiting_time" to 0, "job_waiting_time" to 0, "cc_fee" to 0, "cancel_reason" to bk.cancelReason,
        "voip_records" to emptyList<Any>(), "booking_data_serialized" to emptyList<Any>(), "source_types" to listOf("app"))
}

/** Miles (one decimal) and minutes along start, stops and end, at an average 20 mph in town. */
fun route(t: Trip): Pair<Double, Int> {
    val pts = listOf(t.start) + t.vias + t.end
    val d = pts.zipWithNext { a, b -> miles(a, b) }.sum()
    return Math.round(d * 10) / 10.0 to Math.round(d * 3).toInt().coerceAtLeast(1)
}

/** The route as a Google Directions result (routes, legs, steps with encoded polylines). */
fun directionsJson(t: Trip): JsonObject {
    val pts = listOf(t.start) + t.vias + t.end
    fun loc(a: Address) = j("lat" to a.lat, "lng" to a.lng)
    // Each leg is one straight great-circle hop between consecutive points, with a single step.
    // Its distance value is in metres, and its duration is 3 minutes a mile, or 180 seconds a mile
    // in the value. The Google Directions service instead follows the roads, usually gives several
    // steps per leg, and times each leg along those roads.
    val legs = pts.zipWithNext { a, b ->
        val m = miles(a, b); val poly = j("points" to polyline(listOf(a, b)))
        val dist = j("text" to "%.1f mi".format(m), "value" to Math.round(m * 1609.344))
        val dur = j("text" to "${Math.round(m * 3).coerceAtLeast(1)} mins", "value" to Math.round(m * 180))
        j("distance" to dist, "duration" to dur, "start_address" to a.value, "end_address" to b.value,
            "start_location" to loc(a), "end_location" to loc(b),
            "steps" to listOf(j("distance" to dist, "duration" to dur, "start_location" to loc(a), "end_location" to loc(b), "polyline" to poly)))
    }
    return j("status" to "OK", "routes" to listOf(j("summary" to "${t.start.street} to ${t.end.street}", "legs" to legs,
        "overview_polyline" to j("points" to polyline(pts)), "warnings" to emptyList<Any>(), "waypoint_order" to t.vias.indices.toList())))
}

/** Google's encoded polyline format. */
fun polyline(pts: List<Address>): String {
    val sb = StringBuilder(); var pLat = 0L; var pLng = 0L
    fun enc(v: Long) { var x = if (v < 0) (v shl 1).inv() else v shl 1
        while (x >= 0x20) { sb.append(((0x20 or (x and 0x1f).toInt()) + 63).toChar()); x = x shr 5 }
        sb.append((x + 63).toInt().toChar()) }
    pts.forEach { val lat = Math.round(it.lat * 1e5); val lng = Math.round(it.lng * 1e5); enc(lat - pLat); enc(lng - pLng); pLat = lat; pLng = lng }
    return sb.toString()
}

fun voucherItemJson(v: Voucher, b: Branch) = j("voucher_code" to v.code, "voucher_discount_type" to v.discountType,
    "voucher_value" to v.value, "voucher_validity" to iso(v.validUntil, b), "max_use" to v.maxUse - v.uses,
    "multiple_used" to (v.maxUse > 1), "type" to v.type, "status" to v.status)

fun voucherJson(v: Voucher, b: Branch) = j("id" to v.id, "discountType" to v.discountType, "value" to v.value,
    "minJourneyValue" to v.minJourney,
    "validity" to j("date" to fmt("yyyy-MM-dd HH:mm:ss.SSSSSS", v.validUntil, b), "timezone" to b.timezone, "timezone_type" to 1))

/**
 * One result is built per known address and is always marked ROOFTOP, with a place_id made from
 * the address id. Google's Geocoding service gives opaque place ids, sets location_type by how
 * precise the match is, and can return several results.
 */
fun geocodeJson(a: Address) = j("formatted_address" to "${a.value}, ${a.country}", "place_id" to "place-${a.id}",
    "types" to listOf("street_address"), "geometry" to j("location" to j("lat" to a.lat, "lng" to a.lng), "location_type" to "ROOFTOP"),
    "address_components" to listOfNotNull(
        a.number.takeIf { it.isNotEmpty() }?.let { comp(it, "street_number") }, comp(a.street, "route"),
        comp(a.town, "postal_town"), comp(a.postcode, "postal_code"), comp(a.country, "country")))

private fun comp(v: String, type: String) = j("long_name" to v, "short_name" to v, "types" to listOf(type))

fun searchJson(a: Address) = j("id" to a.id.toString(), "address" to a.address, "value" to a.value, "postcode" to a.postcode,
    "lat" to a.lat.toString(), "lng" to a.lng.toString(), "category" to a.category, "addresskey" to "address-${a.id}",
    "used" to 0, "priority" to 0, "postion" to null)

fun postJson(p: Post, b: Branch) = j("postId" to p.id, "hash" to p.hash, "sender" to p.sender, "apiKey" to p.senderKey,
    "firstname" to p.firstname, "lastname" to p.lastname, "email" to p.email, "username" to p.email, "content" to p.content,
    "created" to j("date" to plain(p.created, b), "timezone" to b.timezone, "timezoneType" to 1),
    "seen" to (p.seen != null), "seenDate" to p.seen?.let { j("date" to plain(it, b), "timezone" to b.timezone, "timezoneType" to 1) })

fun topicJson(t: Topic) = t.posts.last().let { p -> j("hash" to t.hash, "lastPost" to p.content,
    "lastPostDate" to plain(p.created, t.user.branch), "lastPostSeen" to if (p.seen != null) "1" else "0", "lastPostSenderKey" to p.senderKey) }
