// Stands in for the app's own backend: the REST API of retrofit/ApiInterface.kt and the socket
// server of service/LocationService.kt on one MockWebServer port of 127.0.0.1. Each reply is built
// from what was stored or sent; the step methods at the end take the steps the real system takes
// by itself (drivers, office, support) and push the socket event the app expects.
package com.gallaria.userapp.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.stripe.android.StripeStandIn
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import kotlin.math.ceil

class StandInServer {
    val store = Store()
    val hub = SocketHub(store)
    private val server = MockWebServer()

    class Req(val f: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>, val q: HttpUrl, val g: List<String>, val branch: Branch) {
        lateinit var user: User
        val b get() = user.branch
    }

    private class Route(val method: String, val path: Regex, val keyed: Boolean, val handle: (Req) -> Any)
    private val routes = mutableListOf<Route>()
    private fun get(p: String, keyed: Boolean = true, h: (Req) -> Any) { routes.add(Route("GET", Regex(p.replace("{}", "([^/]+)")), keyed, h)) }
    private fun post(p: String, keyed: Boolean = true, h: (Req) -> Any) { routes.add(Route("POST", Regex(p.replace("{}", "([^/]+)")), keyed, h)) }

    fun start(port: Int = 0): StandInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() { hub.closeAll(); server.shutdown() }

    /** Base URL of a branch ("uk" at the root, others under their code); the socket answers on any path. */
    fun url(branch: String = "uk") = "http://127.0.0.1:${server.port}/" + if (branch == "uk") "" else "$branch/"

    private fun answer(r: RecordedRequest): MockResponse {
        if (r.getHeader("Upgrade").equals("websocket", true)) return MockResponse().withWebSocketUpgrade(hub.listener()).apply {
            r.getHeader("Sec-WebSocket-Protocol")?.let { setHeader("Sec-WebSocket-Protocol", it.substringBefore(",").trim()) } }
        val url = r.requestUrl!!
        val branch = store.branches.firstOrNull { it.code == url.pathSegments.first() }
        val path = url.pathSegments.drop(if (branch == null) 0 else 1).joinToString("/")
        val (form, files) = body(r)
        synchronized(store) {
            for (route in routes) {
                val m = route.path.matchEntire(path) ?: continue
                if (route.method != r.method) continue
                val req = Req(form, files, url, m.groupValues.drop(1), branch ?: store.branches[0])
                if (route.keyed) req.user = store.user(r.getHeader("apiKey")) ?: return json(401, fail(401, "Invalid api key"))
                val out = route.handle(req)
                return if (out is MockResponse) out else json(200, out)
            }
        }
        return json(404, fail(404, "Not found"))
    }

    private fun json(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    private fun body(r: RecordedRequest): Pair<Map<String, String>, Map<String, Pair<String, ByteArray>>> {
        val type = r.getHeader("Content-Type") ?: return emptyMap<String, String>() to emptyMap()
        val form = mutableMapOf<String, String>(); val files = mutableMapOf<String, Pair<String, ByteArray>>()
        if (type.startsWith("multipart/")) {
            MultipartReader(r.body, type.substringAfter("boundary=").trim('"')).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val cd = part.headers["Content-Disposition"] ?: continue
                    val name = Regex("name=\"([^\"]*)\"").find(cd)!!.groupValues[1]
                    val file = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                    if (file == null) form[name] = part.body.readUtf8() else files[name] = file to part.body.readByteArray()
                }
            }
        } else r.body.readUtf8().split("&").filter { it.isNotEmpty() }.forEach {
            form[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        return form to files
    }

    private fun upload(name: String, bytes: ByteArray): String {
        val id = newKey(12) + "-" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        store.uploads[id] = bytes
        return url() + "uploads/$id"
    }

    // ---------------------------------------------------------------- accounts
    init {
        get("defaultapi", false) { r -> JsonArray().apply { store.branches.forEachIndexed { i, b ->
            add(j("id" to i + 1, "code" to b.code, "name" to b.name, "timezone" to b.timezone, "currency" to b.currency)) } } }

        post("registerapi", false) { r ->
            val email = r.f["email"].orEmpty().trim()
            when {
                !email.contains("@") -> fail(400, "Please enter a valid email address.")
                r.f["password"].orEmpty().trim().length < 6 -> fail(400, "The password must have at least 6 characters.")
                store.users.any { it.email.equals(email, true) } -> fail(409, "This email is already registered.")
                else -> ok("message" to "Registration successful.", "user" to userJson(newUser(r.branch, email, r.f["password"],
                    r.f["first_name"].orEmpty(), r.f["last_name"].orEmpty(), r.f["phone"].orEmpty())))
            }
        }

        post("loginapi", false) { r ->
            val u = store.users.firstOrNull { it.email.equals(r.f["username"]?.trim(), true) && it.password == r.f["password"] }
            if (u == null) fail(401, "Invalid email or password.") else ok("message" to "Login successful.", "user" to userJson(u))
        }

        post("socialapi", false) { r ->
            val type = r.f["type"].orEmpty(); val id = r.f["socialId"].orEmpty(); val email = r.f["email"]?.trim()
            val known = store.users.firstOrNull { it.social[type] == id && id.isNotEmpty() }
            when {
                type !in setOf("facebook", "google") || id.isEmpty() || r.f["accessToken"].isNullOrEmpty() -> fail(400, "Social sign-in failed.")
                known != null -> ok("message" to "Login successful.", "user" to userJson(known))
                email.isNullOrEmpty() -> ok("message" to "User not registered.")
                else -> {
                    val u = store.users.firstOrNull { it.email.equals(email, true) }
                        ?: newUser(r.branch, email, null, email.substringBefore("@"), "", r.f["phone"].orEmpty())
                    u.social[type] = id
                    if (!r.f["phone"].isNullOrEmpty()) u.phone = r.f["phone"]!!
                    ok("message" to "Registration successful.", "user" to userJson(u))
                }
            }
        }

        post("api/reset-password", false) { r ->
            if (store.users.any { it.email.equals(r.f["email"]?.trim(), true) }) ok("message" to "We have sent you an email with a link to reset your password.")
            else fail(404, "Invalid email")
        }

        get("api/settings/api-client") { r -> ok("currency" to r.b.currency,
            "settings" to r.b.settings.map { j("key" to it.key, "value" to it.value) },
            "employerTypes" to store.employerTypes.map { j("id" to it.first, "name" to it.second) }) }

        get("api/client") { r -> ok("user" to profileJson(r.user, store.bookings.count { it.user == r.user && it.rating != null })) }

        post("api/client/update") { r ->
            val u = r.user
            val email = r.f["user_email"]?.trim()
            if (!email.isNullOrEmpty() && store.users.any { it != u && it.email.equals(email, true) }) return@post fail(409, "This email is already registered.")
            r.f.forEach { (k, v) ->
                when {
                    k == "user_first_name" -> u.firstname = v
                    k == "user_last_name" -> u.lastname = v
                    k == "user_email" && v.isNotBlank() -> u.email = v.trim()
                    k == "user_password" && v.isNotBlank() -> u.password = v
                    k == "client_account_birth_date" -> u.account["birth_date"] = Regex("(\\d+)/(\\d+)/(\\d+)").matchEntire(v.trim())
                        ?.destructured?.let { (d, m, y) -> "%s-%02d-%02dT00:00:00%s".format(y, m.toInt(), d.toInt(), "+00:00") } ?: v
                    k.startsWith("client_account_") -> u.account[field(k.removePrefix("client_account_"))] = v
                }
            }
            r.files["pictureFile"]?.let { u.picture = upload(it.first, it.second) }
            r.files["client_change_request[BADGE_PROOF_PICTURE]"]?.let { u.badge = upload(it.first, it.second) }
            ok("message" to "Your profile has been updated.")
        }

        post("api/client/company/update") { r ->
            r.f.forEach { (k, v) ->
                when {
                    k == "company_user_first_name" -> r.user.firstname = v
                    k.equals("company_user_last_name", true) -> r.user.lastname = v
                    k.startsWith("company_") -> r.user.company[field(k.removePrefix("company_"))] = v
                }
            }
            ok("message" to "Your company profile has been updated.")
        }

        get("uploads/{}", false) { r -> store.uploads[r.g[0]]?.let { MockResponse().setBody(Buffer().write(it)) } ?: json(404, fail(404, "Not found")) }

        get("api/mobile-ads") { _ -> ok("message" to "", "data" to store.ads.map { j("title" to it.first, "description" to it.second, "picture_path" to it.third) }) }
    }

    /** Form names of the profile screens to the account/company JSON names the app reads. */
    private fun field(k: String) = when (k) {
        "post_code" -> "ba_postcode"
        "address1", "address2", "door_number", "store_apt", "city", "country" -> "ba_$k"
        else -> k
    }

    private fun newUser(b: Branch, email: String, password: String?, first: String, last: String, phone: String): User {
        val u = User(store.nextId(), b, email, password, first, last, phone, now())
        u.referral = Voucher(store.nextId(), first.filter { it.isLetter() }.take(4).uppercase() + u.id, "1", 5, 20, now() + 365 * 86400L, 100, 1, u)
        store.vouchers.add(u.referral)
        store.users.add(u)
        return u
    }

    // ---------------------------------------------------------------- cards and payments
    init {
        post("api/customer/payment-methods") { r ->
            val cards = r.user.cards.values.filter { r.f["customer_type"].isNullOrEmpty() || it.type.toString() == r.f["customer_type"] }
            if (cards.isEmpty()) j("status" to 404, "message" to "No card added yet.", "cards" to emptyList<Any>())
            else ok("message" to "", "cards" to cards.map { c -> j("cardType" to c.brand, "last4" to c.last4, "maskedNumber" to "************${c.last4}",
                "cardholderName" to "${r.user.firstname} ${r.user.lastname}", "expirationMonth" to c.expiry.substringBefore("/"),
                "expirationYear" to c.expiry.substringAfter("/"), "expirationDate" to c.expiry, "lastUpdated" to iso(c.updated, r.b),
                "typeImage" to null, "source" to c.source, "isSelect" to false) })
        }

        post("api/customer/update/payment-method") { r ->
            val type = r.f["customer_type"]?.toIntOrNull()
            val token = if (type == 5) r.f["card_token"] else r.f["token_nonce"]
            if (type !in setOf(1, 5) || token.isNullOrBlank()) return@post fail(400, "Enter a valid card.")
            val stripe = StripeStandIn.retrieveToken(token)?.card
            val (brand, last4, expiry) = stripe?.let { Triple(it.brand.displayName, it.last4!!, "%02d/%d".format(it.expMonth, it.expYear)) }
                ?: testCards[token] ?: Triple("Card", token.filter { it.isDigit() }.takeLast(4).padStart(4, '0'), "")
            r.user.cards[type!!] = Card(type, token, brand, last4, expiry, now())
            ok("message" to "Your card has been saved.")
        }

        post("api/customer/delete/payment-method") { r ->
            if (r.user.cards.remove(r.f["customer_type"]?.toIntOrNull()) == null) fail(404, "No card found.") else ok("message" to "Your card has been removed.")
        }

        get("api/customer/payment_method/braintree_client_token") { r ->
            val token = j("version" to 2, "authorizationFingerprint" to newKey(32), "customerId" to r.user.braintreeCustomer,
                "environment" to "sandbox", "merchantId" to "stand-in")
            // Built here with a random authorizationFingerprint rather than issued by the
            // Braintree gateway. It can be decoded and parsed like a real client token, but
            // Braintree would refuse it for any call the SDK makes with it.
            ok("clientToken" to Base64.getEncoder().encodeToString(token.toString().toByteArray()))
        }

        post("api/payment/{}/add/transaction") { r ->
            val bk = paid(r) ?: return@post fail(404, "Payment not found.")
            val intent = r.f["transactionId"]
            when {
                bk.payment.amountLeft <= 0 -> fail(400, "This booking is already paid.")
                intent != null && intent !in bk.payment.stripeIntents -> fail(400, "Unknown payment intent.")
                intent == null && r.f["tokenNonce"].isNullOrBlank() -> fail(400, "Payment method missing.")
                else -> charge(bk, if (intent != null) 5 else r.f["transaction_type"]?.toIntOrNull() ?: 1, "Payment", bk.payment.amountLeft, intent)
            }
        }

        post("api/customer/payment/{}/add/transaction") { r ->
            val bk = paid(r) ?: return@post fail(404, "Payment not found.")
            val type = r.f["transaction_type"]?.toIntOrNull() ?: 0
            when {
                type !in r.user.cards -> fail(400, "Please add a card first.")
                bk.payment.amountLeft <= 0 -> fail(400, "This booking is already paid.")
                else -> charge(bk, type, "Payment", bk.payment.amountLeft)
            }
        }

        post("api/customer/payment/add/drivertip") { r ->
            val bk = store.booking(r.user, r.f["booking_key"].orEmpty()) ?: return@post fail(404, "Booking not found.")
            val type = r.f["customer_type"]?.toIntOrNull() ?: 0
            val amount = r.f["amount"]?.toDoubleOrNull()?.let { Math.round(it).toInt() } ?: 0
            when {
                amount <= 0 -> fail(400, "Please enter tip")
                type !in r.user.cards -> fail(400, "Please select card first")
                bk.status != 17 -> fail(400, "You can tip once the ride is finished.")
                else -> charge(bk, type, "Driver tip", amount)
            }
        }

        post("api/customer/payment/pay-extra-transactions") { r ->
            val bk = store.booking(r.user, r.f["booking_key"].orEmpty()) ?: return@post fail(404, "Booking not found.")
            val type = r.f["customer_type"]?.toIntOrNull() ?: 0
            when {
                type !in r.user.cards -> fail(400, "Please add a card first.")
                bk.payment.amountLeft <= 0 -> fail(400, "There is nothing left to pay.")
                else -> { charge(bk, type, "Extra charges", bk.payment.amountLeft); ok("message" to "Payment done.") }
            }
        }

        get("api/stripe/payment_intent/{}") { r ->
            val bk = paid(r) ?: return@get fail(404, "Payment not found.")
            if (bk.payment.amountLeft <= 0) return@get fail(400, "This booking is already paid.")
            val id = "pi_" + newKey(24)
            bk.payment.stripeIntents.add(id)
            ok("paymentIntent" to j("id" to id, "object" to "payment_intent", "amount" to bk.payment.amountLeft * 100,
                "currency" to r.b.currencyCode, "status" to "requires_payment_method", "client_secret" to "${id}_secret_${newKey(24)}",
                "metadata" to j("booking_key" to bk.key)))
        }

        get("api/user/payments") { r -> ok("payments" to store.bookings.filter { it.user == r.user && it.payment.transactions.isNotEmpty() }
            .sortedByDescending { it.payment.transactions.last().created }.map { bk ->
                j("amount" to bk.payment.amount.toString(), "amount_left" to bk.payment.amountLeft.toString(), "amount_left_cash" to 0,
                    "type_text" to paymentJson(bk.payment, r.b)["type_text"], "create_date" to iso(bk.payment.created, r.b), "external_id" to null,
                    "booking_invoice" to url() + "invoice/${bk.payment.token}", "booking" to bookingJson(bk, store),
                    "transactions" to bk.payment.transactions.reversed().map { txJson(it, r.b) })
            }) }

        get("invoice/{}", false) { r ->
            val bk = store.bookings.firstOrNull { it.payment.token == r.g[0] } ?: return@get json(404, fail(404, "Not found"))
            val c = bk.user.branch.currency
            MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody((listOf("Invoice for booking ${bk.key}",
                "${bk.trip.start.value} to ${bk.trip.end.value}, ${iso(bk.trip.pickUp, bk.user.branch)}", "Fare: $c${bk.payment.amount}") +
                bk.payment.extraCharges.map { "${it.second}: $c${it.first}" } +
                bk.payment.transactions.map { "${it.typeText} (${iso(it.created, bk.user.branch)}): $c${it.amount}" }).joinToString("\n"))
        }
    }

    private val testCards = mapOf("fake-valid-nonce" to Triple("Visa", "1881", "12/2030"), "fake-valid-visa-nonce" to Triple("Visa", "1881", "12/2030"),
        "tok_visa" to Triple("Visa", "4242", "12/2030"), "tok_mastercard" to Triple("MasterCard", "4444", "12/2030"))

    private fun paid(r: Req) = store.bookings.firstOrNull { it.user == r.user && it.payment.token == r.g[0] }

    private fun charge(bk: Booking, type: Int, what: String, amount: Int, gatewayId: String? = null): JsonObject {
        bk.payment.transactions.add(Tx(store.nextId(), type, what, amount, now(), gatewayId ?: (1000000 + store.nextId()).toString()))
        return ok("message" to "Transaction successful.", "transactions" to bk.payment.transactions.map { txJson(it, bk.user.branch) })
    }

    // ---------------------------------------------------------------- quotes, bookings, requests
    init {
        get("api/car-types") { _ -> ok("message" to "", "carTypes" to store.cars.map { carJson(it) }) }
        get("api/booking-extras") { _ -> ok("message" to "", "bookingExtras" to store.extras.map { extraJson(it) }) }

        post("api/quote") { r ->
            val t = trip(r.f, r.user)
            if (t !is Trip) return@post t
            val (price, full) = price(t)
            val (miles, minutes) = route(t)
            val q = j("price" to full, "priceWithoutPeriod" to full, "priceWithVoucherDiscount" to price, "voucherDiscountValue" to full - price,
                "distance" to miles, "durationSeconds" to minutes * 60, "time" to "%d:%02d:00".format(minutes / 60, minutes % 60),
                "start_lat" to t.start.lat, "start_lng" to t.start.lng, "end_lat" to t.end.lat, "end_lng" to t.end.lng,
                "extras" to t.extras.mapNotNull { (id, n) -> store.extras.firstOrNull { it.id == id && n > 0 }?.let { j("name" to it.name, "charge" to it.charge * n) } },
                "overviewRouteDirectionSteps" to listOf(directionsJson(t)), "ccFee" to 0, "infoMessage" to null)
            if (t.pickUp < now() - 300) j("status" to 500, "message" to "Please select correct date of travel", "quote" to q) else ok("quote" to q)
        }

        post("api/booking/add") { r ->
            val t = trip(r.f, r.user)
            if (t !is Trip) return@post t
            if (t.pickUp < now() - 300) return@post fail(500, "Please select correct date of travel")
            val request = r.f["booking_asap"]?.let { k -> store.requests.firstOrNull { it.user == r.user && it.key == k } }
            val bk = book(r.user, t, r.f, request?.driver)
            request?.booking = bk
            ok("message" to "Your booking has been created.", "booking" to bookingJson(bk, store))
        }

        post("api/booking-request/add") { r ->
            val t = trip(r.f, r.user)
            if (t !is Trip) return@post t
            val drivers = store.drivers.filter { it.car == t.car && miles(it.lat, it.lng, t.start.lat, t.start.lng) < 30 }
                .sortedBy { miles(it.lat, it.lng, t.start.lat, t.start.lng) }
            val req = BookingRequest(store.nextId(), r.user, t, price(t).first, r.f, drivers)
            if (drivers.isEmpty()) req.confirmed = 0
            store.requests.add(req)
            ok("message" to "Searching for a driver.", "bookingRequest" to requestJson(req), "existSimilarBooking" to false,
                "drivers" to drivers.map { j("driverId" to it.id, "internalName" to it.internalName) }, "car_type" to t.car.name,
                "estimate_time" to drivers.firstOrNull()?.let { Math.round(miles(it.lat, it.lng, t.start.lat, t.start.lng) * 3).toInt() })
        }

        post("api/booking-request/status") { r ->
            val req = store.requests.firstOrNull { it.user == r.user && it.key == r.f["booking_asap"] } ?: return@post fail(404, "Booking request not found.")
            val d = req.driver
            ok("bookingRequest" to requestJson(req), "driverLocation" to d?.let {
                val m = miles(it.lat, it.lng, req.trip.start.lat, req.trip.start.lng)
                j("driverFirstName" to it.firstname, "driverLastName" to it.lastname, "carType" to it.car.name,
                    "distance" to j("text" to "%.1f mi".format(m), "value" to Math.round(m * 1609.344).toInt()),
                    "duration" to j("text" to "${Math.round(m * 3).coerceAtLeast(1)} mins", "value" to Math.round(m * 180).toInt()),
                    "start_location" to j("lat" to it.lat, "lng" to it.lng), "end_location" to j("lat" to req.trip.start.lat, "lng" to req.trip.start.lng),
                    "start_address" to store.nearest(it.lat, it.lng).first().value, "end_address" to req.trip.start.value)
            })
        }

        post("api/booking-request/send-booking-request") { r ->
            val req = store.requests.firstOrNull { it.user == r.user && it.key == r.f["bookingAsap"] } ?: return@post fail(404, "Booking request not found.")
            val ids = runCatching { JsonParser.parseString(r.f["drivers"].orEmpty()).asJsonArray.map { it.asInt } }.getOrNull()
            if (ids == null || ids.isEmpty()) return@post fail(400, "No drivers to send the request to.")
            req.sentToDrivers = true
            ok("message" to "Your request has been sent to the drivers.")
        }

        get("api/booking/{}") { r -> store.booking(r.user, r.g[0])?.let { ok("booking" to bookingJson(it, store)) } ?: fail(404, "Booking not found.") }

        post("api/booking/{}/update") { r ->
            val bk = store.booking(r.user, r.g[0]) ?: return@post fail(404, "Booking not found.")
            bk.status = r.f["status"]?.toIntOrNull() ?: return@post fail(400, "Status missing.")
            ok("message" to "Booking updated.")
        }

        post("api/booking/{}/cancel") { r ->
            val bk = store.booking(r.user, r.g[0]) ?: return@post fail(404, "Booking not found.")
            if (bk.status in setOf(14, 15, 16, 17, 31, 34)) return@post fail(400, "This booking can no longer be cancelled.")
            bk.status = 31; bk.cancelReason = "Client cancel"
            ok("message" to "Your booking has been cancelled.")
        }

        post("api/booking/{}/review") { r ->
            val bk = store.booking(r.user, r.g[0]) ?: return@post fail(404, "Booking not found.")
            val rating = r.f["rating"]?.toIntOrNull() ?: 0
            when {
                bk.status != 17 -> fail(400, "You can rate a ride once it is finished.")
                rating !in 1..5 -> fail(400, "Rate this ride please")
                bk.rating != null -> fail(400, "This ride has already been rated.")
                else -> { bk.rating = rating; bk.review = r.f["review_content"]; bk.driver?.ratings?.add(rating)
                    ok("message" to "Thank you for your review.") }
            }
        }

        post("api/quote/live") { r ->
            val bk = store.booking(r.user, r.f["live_booking_key"].orEmpty()) ?: return@post fail(404, "Booking not found.")
            val t = stop(bk, r.f)
            if (t !is Trip) return@post t
            val price = price(t).first
            ok("message" to "", "quote" to j("price" to price, "oldPrice" to bk.price, "priceDifference" to price - bk.price,
                "startAddress" to t.start.value, "endAddress" to t.end.value, "startPostCode" to t.start.postcode, "endPostCode" to t.end.postcode,
                "start_lat" to t.start.lat.toString(), "start_lng" to t.start.lng.toString(), "end_lat" to t.end.lat.toString(), "end_lng" to t.end.lng.toString(),
                "vias" to t.vias.map { j("value" to it.value, "postCode" to it.postcode) }, "destinationChanged" to (t.end != bk.trip.end),
                "distance" to route(t).first, "durationSeconds" to route(t).second * 60))
        }

        post("api/booking/{}/live-update") { r ->
            val bk = store.booking(r.user, r.g[0]) ?: return@post fail(404, "Booking not found.")
            val t = stop(bk, r.f)
            if (t !is Trip) return@post t
            val price = price(t).first
            if (price > bk.price) bk.payment.extraCharges.add(price - bk.price to "Route change")
            bk.trip = t; bk.price = price
            ok("message" to "Your booking has been updated.", "booking" to bookingJson(bk, store))
        }

        get("api/client/booking/list/{}") { r ->
            val mine = store.bookings.filter { it.user == r.user }.sortedByDescending { it.created }
            ok("bookings" to when (r.g[0]) {
                "completed" -> mine.filter { it.status == 17 }
                "live" -> mine.filter { it.status in 12..16 }
                else -> mine
            }.map { bookingJson(it, store).apply { listOf("client_alternative_email", "client_alternative_phone").forEach { k ->
                add("$k ", get(k)) } } }) // booking_list_all.BookingsItem reads these two names with a trailing space
        }
    }

    /** The trip a quote, booking or request form describes, or the reply telling what is wrong. */
    private fun trip(f: Map<String, String>, u: User): Any {
        val start = store.address(f["start_address"] ?: f["pick_up_address"]) ?: return fail(404, "We could not find the pick-up address.")
        val end = store.address(f["end_address"] ?: f["destination_address"]) ?: return fail(404, "We could not find the drop-off address.")
        val vias = (0..5).mapNotNull { f["vias[$it][value]"] ?: f["vias_custom[$it][address]"] }
            .map { store.address(it) ?: return fail(404, "We could not find the stop $it.") }
        val car = store.cars.firstOrNull { it.id.toString() == f["car_type_id"] } ?: return fail(400, "Please select a car")
        val n = f["passengers_number"]?.toIntOrNull() ?: 1
        val checkin = f["checkin_luggage"]?.toIntOrNull() ?: 0
        val hand = f["hand_luggage"]?.toIntOrNull() ?: 0
        if (n > car.passengers || checkin > car.luggage || hand > car.handLuggage) return fail(400, "Please select another car or number of passenger ")
        val extras = f.mapNotNull { (k, v) -> Regex("extras_ids\\[(\\d+)]").matchEntire(k)?.let { it.groupValues[1].toInt() to (v.toIntOrNull() ?: 0) } }.toMap()
        val code = f["voucher_code"]?.trim().orEmpty()
        val voucher = if (code.isEmpty()) null else store.voucher(code)?.takeIf { usable(it, u) } ?: return fail(400, "This voucher can not be applied.")
        return Trip(start, end, vias.toMutableList(), car, f["pick_up_date"]?.toLongOrNull() ?: now(), n, checkin, hand, extras, voucher)
    }

    /** Fare after and before the voucher: distance at the car's rate (at least its minimum) plus extras. */
    private fun price(t: Trip): Pair<Int, Int> {
        val full = maxOf(t.car.minimum, ceil(route(t).first * t.car.perMile).toInt()) +
            t.extras.entries.sumOf { (id, n) -> (store.extras.firstOrNull { it.id == id }?.charge ?: 0) * n }
        val v = t.voucher?.takeIf { full >= it.minJourney }
        return (full - (v?.discount(full) ?: 0)) to full
    }

    private fun usable(v: Voucher, u: User) = v.status == 0 && v.validUntil > now() &&
        !(v.type == 1 && v.owner == u) && !(v.type == 2 && v.owner != u)

    private fun stop(bk: Booking, f: Map<String, String>): Any {
        if (bk.status in setOf(17, 31, 34, 0)) return fail(400, "This booking can no longer be changed.")
        val a = store.address(f["live_vias[0][value]"]) ?: return fail(404, "We could not find this address.")
        val t = bk.trip
        if (f["live_can_change_destination"] == "true") return Trip(t.start, a, t.vias, t.car, t.pickUp, t.passengers, t.checkin, t.hand, t.extras, t.voucher)
        if (a in t.vias) return fail(400, "Already added vias")
        return Trip(t.start, t.end, (t.vias + a).toMutableList(), t.car, t.pickUp, t.passengers, t.checkin, t.hand, t.extras, t.voucher)
    }

    private fun book(u: User, t: Trip, f: Map<String, String>, driver: Driver?): Booking {
        val (price, full) = price(t)
        val bk = Booking(store.nextId(), u, t, now(), f, Payment(store.nextId(), price, now()))
        bk.price = price; bk.originalPrice = full; bk.driver = driver
        if (driver != null) bk.status = 12
        t.voucher?.let { it.uses++ }
        store.bookings.add(bk)
        return bk
    }

    private fun requestJson(r: BookingRequest) = j("id" to r.id, "key" to r.key, "status" to if (r.booking == null) 1 else 2,
        "drivers_confirmed_number" to r.confirmed, "notified_drivers" to r.notified.map { it.id }.toString(),
        "booking_date" to iso(now(), r.user.branch), *tripJson(r.trip, r.user.branch).toTypedArray(), *clientJson(r.fields, r.user).toTypedArray(),
        "extras" to extrasJson(r.trip, store), "quote_price" to r.price, "driver_price" to r.price * 4 / 5,
        "driver" to r.driver?.let { driverJson(it) }, "booking_data_serialized" to emptyList<Any>())

    // ---------------------------------------------------------------- vouchers, support, news, places
    init {
        post("api/voucher") { r ->
            val v = store.voucher(r.f["code"].orEmpty().trim())
            val price = r.f["bookingPrice"]?.toIntOrNull()
            when {
                v == null || v.type == 2 && v.owner != r.user -> fail(404, "Invalid voucher code.")
                v.validUntil <= now() -> fail(400, "This voucher has expired.")
                v.status != 0 -> fail(400, "This voucher has been used.")
                v.type == 1 && v.owner == r.user -> fail(400, "You can not apply own referral voucher.")
                price != null && price < v.minJourney -> fail(400, "This voucher needs a journey of at least ${r.b.currency}${v.minJourney}.")
                else -> ok("success" to true, "message" to "Voucher is valid.", "voucher" to voucherJson(v, r.b))
            }
        }

        post("api/client/voucher") { r -> voucherItemJson(r.user.referral, r.b).apply { addProperty("message", "Your referral voucher.") } }

        post("api/client/voucher/convert") { r ->
            val u = r.user
            if (u.credit <= 0) return@post fail(400, "You have no credit to convert.")
            val v = Voucher(store.nextId(), "CR" + newKey(6).uppercase(), "1", u.credit, 0, now() + 365 * 86400L, 1, 2, u)
            store.vouchers.add(v); u.credit = 0
            ok("message" to "Your credit has been converted into a voucher.", "voucher" to voucherItemJson(v, r.b))
        }

        get("api/client/vouchers") { r -> ok("vouchers" to store.vouchers.filter { it.type == 2 && it.owner == r.user }.map { voucherItemJson(it, r.b) }) }

        get("api/departments") { _ -> ok("departments" to store.departments.map { j("id" to it.first, "name" to it.second) }) }

        post("api/tickets") { r ->
            val dep = store.departments.firstOrNull { it.first.toString() == r.f["departments"] }
            when {
                dep == null -> fail(400, "Please select department first.")
                r.f["booking_key"].isNullOrBlank() -> fail(400, "Booking id field can't be empty.")
                r.f["description"].isNullOrBlank() -> fail(400, "Message field can't be empty.")
                else -> { store.tickets.add(Ticket(store.nextId(), r.user, r.f["subject"].orEmpty(), dep, r.f["description"]!!, r.f["booking_key"]!!, now()))
                    ok("message" to "Your ticket has been created.") }
            }
        }

        post("api/tickets/list") { r -> ok("tickets" to store.tickets.filter { it.user == r.user }.sortedByDescending { it.updated }.map { ticketJson(it, false) }) }

        get("api/tickets/{}/details") { r -> ticket(r)?.let { ok("ticket" to ticketJson(it, true)) } ?: fail(404, "Ticket not found.") }

        post("api/tickets/{}/reply") { r ->
            val t = ticket(r) ?: return@post fail(404, "Ticket not found.")
            when {
                t.status !in setOf(1, 2, 5) -> fail(400, "This ticket can not be answered.")
                r.f["message"].isNullOrBlank() -> fail(400, "Message field can't be empty.")
                else -> { t.messages.add(TicketMessage(store.nextId(), now(), r.f["message"]!!, "${r.user.firstname} ${r.user.lastname}"))
                    t.status = 3; t.updated = now(); ok("message" to "Your reply has been sent.") }
            }
        }

        get("api/news") { r -> ok("message" to "", "data" to store.news.sortedByDescending { it.created }.map { newsJson(it, r.b) }) }
        get("api/news/{}") { r -> store.news.firstOrNull { it.id.toString() == r.g[0] }?.let { ok("data" to newsJson(it, r.b)) } ?: fail(404, "News not found.") }

        get("api/notifications/history") { r -> ok("data" to store.notices[r.user].orEmpty().reversed().map {
            j("event_name" to it.event, "message" to it.message, "created_at" to iso(it.created, r.b)) }) }

        get("api/autocomplete") { r ->
            val text = r.q.queryParameter("search")?.trim()
            val lat = r.q.queryParameter("lat")?.toDoubleOrNull(); val lng = r.q.queryParameter("lng")?.toDoubleOrNull()
            val found = when {
                r.q.queryParameter("type") == "location" && lat != null && lng != null -> store.nearest(lat, lng).filter { miles(lat, lng, it.lat, it.lng) < 5 }.take(5)
                text != null && text.length >= 3 -> store.addresses.filter { it.value.contains(text, true) }
                else -> emptyList()
            }
            if (found.isEmpty()) j("status" to 404, "message" to "We could not find this address.", "results" to emptyList<Any>())
            else ok("results" to found.map { searchJson(it) })
        }

        get("(maps/)?api/geocode/json", false) { r ->
            val ll = r.q.queryParameter("latlng")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
            // Answers without checking any API key. The Google Geocoding API instead gives
            // REQUEST_DENIED for a missing or invalid key. When latlng is two numbers, this always
            // returns exactly one result: the stored address nearest to that point, however far
            // away it is. Google's reverse geocoding usually returns several results for a point.
            if (ll == null || ll.size != 2) j("status" to "INVALID_REQUEST", "results" to emptyList<Any>())
            else j("status" to "OK", "results" to listOf(geocodeJson(store.nearest(ll[0], ll[1]).first())))
        }
    }

    private fun ticket(r: Req) = store.tickets.firstOrNull { it.user == r.user && it.id.toString() == r.g[0] }

    private fun ticketJson(t: Ticket, messages: Boolean) = j("id" to t.id, "subject" to t.subject, "description" to t.description,
        "booking" to t.bookingKey, "status" to t.status, "type" to 0, "user" to "${t.user.firstname} ${t.user.lastname}",
        "created_date" to iso(t.created, t.user.branch), "update_date" to iso(t.updated, t.user.branch), "attachment" to null,
        "replyUser" to t.messages.lastOrNull()?.user, "departments" to listOf(j("id" to t.department.first, "name" to t.department.second)),
        "messages" to if (messages) t.messages.map { j("id" to it.id, "message" to it.message, "user" to it.user,
            "created_date" to iso(it.created, t.user.branch), "attachment" to null) } else null)

    private fun newsJson(n: News, b: Branch) = j("id" to n.id, "title" to n.title, "description" to n.description, "type" to 1,
        "picture_path" to null, "updated_at" to iso(n.created, b))

    // ---------------------------------------------------------------- steps the real system takes by itself
    private fun notify(u: User, name: String, event: JsonObject) {
        synchronized(store) { store.notices.getOrPut(u) { mutableListOf() }.add(Notice(name, event["message"].asString, now())) }
        hub.publish(u, event)
    }

    private fun bookingEvent(key: String, status: Int, event: Int, name: String, message: String, change: (Booking) -> Unit = {}): Booking {
        val bk = synchronized(store) { store.bookings.first { it.key == key }.also { it.status = status; change(it) } }
        notify(bk.user, name, j("event" to event, "booking" to bk.key, "message" to message))
        return bk
    }

    private fun nearestDriver(t: Trip) = store.drivers.filter { it.car == t.car }.minByOrNull { miles(it.lat, it.lng, t.start.lat, t.start.lng) }
        ?: store.drivers.minByOrNull { miles(it.lat, it.lng, t.start.lat, t.start.lng) }!!

    /** A driver takes an ASAP request: found while the app polls, or booked for the client once the request was sent to drivers. */
    fun driverAcceptsRequest(requestKey: String, driverId: Int? = null): BookingRequest {
        val r = synchronized(store) { store.requests.first { it.key == requestKey } }
        synchronized(store) {
            r.driver = store.drivers.firstOrNull { it.id == driverId } ?: r.notified.firstOrNull() ?: nearestDriver(r.trip)
            r.confirmed = 1
            if (!r.sentToDrivers) return r
            r.booking = book(r.user, r.trip, r.fields, r.driver)
        }
        notify(r.user, "Booking confirmed", j("event" to 40, "booking" to r.booking!!.key,
            "message" to "${r.driver!!.internalName} accepted your request. Booking ${r.booking!!.key} is confirmed."))
        return r
    }

    /** Every asked driver declined or the time ran out. */
    fun noDriverAccepts(requestKey: String) = synchronized(store) { store.requests.first { it.key == requestKey }.confirmed = 0 }

    fun driverAccepts(bookingKey: String, driverId: Int? = null) = bookingEvent(bookingKey, 12, 40, "Booking confirmed", "A driver has accepted your booking.") {
        it.driver = store.drivers.firstOrNull { d -> d.id == driverId } ?: it.driver ?: nearestDriver(it.trip) }

    fun driverOnTheWay(bookingKey: String) = bookingEvent(bookingKey, 13, 30, "Driver on the way", "Your driver is on the way.") {
        if (it.driver == null) it.driver = nearestDriver(it.trip) }

    fun driverArrived(bookingKey: String) = bookingEvent(bookingKey, 14, 50, "Driver arrived", "Your driver has arrived and is waiting.") {
        it.driver?.run { lat = it.trip.start.lat; lng = it.trip.start.lng } }

    fun passengerOnBoard(bookingKey: String) = bookingEvent(bookingKey, 15, 51, "Passenger on board", "Enjoy your ride.")

    /** The ride ends at the destination; waiting time, if any, is added as an extra charge and a referral earns its owner credit. */
    fun rideFinished(bookingKey: String, waitingCharge: Int = 0) = bookingEvent(bookingKey, 17, 65, "Ride finished", "You have arrived. Thank you for riding with us.") {
        it.driver?.run { lat = it.trip.end.lat; lng = it.trip.end.lng }
        if (waitingCharge > 0) it.payment.extraCharges.add(waitingCharge to "Waiting time")
        it.trip.voucher?.takeIf { v -> v.type == 1 }?.owner?.let { o -> o.credit += o.referral.value }
    }

    fun officeCancels(bookingKey: String, reason: String) = bookingEvent(bookingKey, 34, 130, "Booking cancelled", "The office cancelled your booking: $reason") {
        it.cancelReason = reason }

    fun sendMessage(email: String, message: String) =
        notify(synchronized(store) { store.users.first { it.email.equals(email, true) } }, "Message", j("event" to 121, "message" to message))

    fun publishNews(title: String, description: String): News {
        val n = synchronized(store) { News(store.nextId(), title, description, now()).also { store.news.add(it) } }
        synchronized(store) { store.users.toList() }.forEach { notify(it, "News", j("event" to 70, "news" to j("id" to n.id, "title" to n.title), "message" to title)) }
        return n
    }

    fun ticketReply(ticketId: Int, message: String): Ticket {
        val t = synchronized(store) { store.tickets.first { it.id == ticketId }.also {
            it.messages.add(TicketMessage(store.nextId(), now(), message, "Support")); it.status = 2; it.updated = now() } }
        notify(t.user, "Ticket answered", j("event" to 110, "ticket" to t.id, "message" to "Support answered your ticket #${t.id}."))
        return t
    }

    fun chatReply(topicHash: String, content: String): Post {
        val p = synchronized(store) { store.topics.first { it.hash == topicHash }.let { t ->
            Post(store.nextId(), t, 1, "support", "Customer", "Support", t.user.branch.settings["main_office_email"]!!, content, now()).also { t.posts.add(it) } } }
        notify(p.topic.user, "Chat message", hub.received(840, p, "New message from Customer Support."))
        return p
    }
}

/** Starts the stand-in on 127.0.0.1 (port from the first argument, else a free one) and prints its base URL. */
fun main(args: Array<String>) {
    val s = StandInServer().start(args.firstOrNull()?.toInt() ?: 0)
    println(s.url())
    Runtime.getRuntime().addShutdownHook(Thread { s.shutdown() })
    Thread.currentThread().join()
}
