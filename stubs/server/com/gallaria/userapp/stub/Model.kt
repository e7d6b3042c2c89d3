// Stands in for the app's own backend: the in-memory records it keeps (users, bookings, payments,
// vouchers, tickets, news, chat) and the catalogue it starts with (branches, cars, extras, drivers,
// known addresses).
package com.gallaria.userapp.stub

import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Branch(val code: String, val name: String, val timezone: String, val currency: String, val currencyCode: String,
             val settings: MutableMap<String, String>)

class Address(val id: Int, val number: String, val street: String, val town: String, val postcode: String,
              val country: String, val lat: Double, val lng: Double, val category: String = "address") {
    val address get() = "$number $street".trim()
    val value get() = "$address, $town $postcode"
}

class CarType(val id: Int, val name: String, val shortName: String, val passengers: Int, val luggage: Int,
              val handLuggage: Int, val perMile: Int, val minimum: Int, val show: Boolean = true)

class Extra(val id: Int, val name: String, val shortName: String, val charge: Int, val preChecked: Boolean = false)

class Driver(val id: Int, val firstname: String, val lastname: String, val mobile: String, val car: CarType,
             var lat: Double, var lng: Double) {
    val ratings = mutableListOf<Int>()
    val rating get() = if (ratings.isEmpty()) 5 else Math.round(ratings.average()).toInt()
    val internalName get() = "$firstname ${lastname.first()}."
}

class User(val id: Int, val branch: Branch, var email: String, var password: String?, var firstname: String,
           var lastname: String, var phone: String, val created: Long) {
    val apiKey = newKey(32)
    val social = mutableMapOf<String, String>()
    val account = mutableMapOf<String, String>()
    val company = mutableMapOf<String, String>()
    val cards = sortedMapOf<Int, Card>()
    var credit = 0
    var picture: String? = null
    var badge: String? = null
    var braintreeCustomer = newKey(16)
    lateinit var referral: Voucher
}

class Card(val type: Int, val token: String, val brand: String, val last4: String, val expiry: String, val updated: Long) {
    val source get() = if (type == 5) "stripe" else "braintree"
}

class Tx(val id: Int, val type: Int, val typeText: String, val amount: Int, val created: Long, val gatewayId: String)

class Payment(val id: Int, var amount: Int, val created: Long) {
    val token = newKey(24)
    val transactions = mutableListOf<Tx>()
    val extraCharges = mutableListOf<Pair<Int, String>>()
    val stripeIntents = mutableSetOf<String>()
    /** What is still owed: the fare and extra charges minus every payment except tips. */
    val amountLeft get() = amount + extraCharges.sumOf { it.first } - transactions.filter { it.typeText != "Driver tip" }.sumOf { it.amount }
}

/** A trip as quoted and booked: addresses, car, counts, extras (id to quantity) and prices. */
class Trip(val start: Address, val end: Address, val vias: MutableList<Address>, val car: CarType, val pickUp: Long,
           val passengers: Int, val checkin: Int, val hand: Int, val extras: Map<Int, Int>, val voucher: Voucher?)

class Booking(val id: Int, val user: User, var trip: Trip, val created: Long, val fields: Map<String, String>, val payment: Payment) {
    val key = newKey(8).uppercase()
    var status = 1
    var originalPrice = 0
    var price = 0
    var driver: Driver? = null
    var rating: Int? = null
    var review: String? = null
    var cancelReason: String? = null
}

class BookingRequest(val id: Int, val user: User, val trip: Trip, val price: Int, val fields: Map<String, String>, val notified: List<Driver>) {
    val key = newKey(8).uppercase()
    /** Drivers that accepted: 0 while the drivers are asked or when none did, 1 once one accepted (the app polls while it is not 1). */
    var confirmed: Int? = 0
    var driver: Driver? = null
    var sentToDrivers = false
    var booking: Booking? = null
}

class Voucher(val id: Int, val code: String, val discountType: String, val value: Int, val minJourney: Int,
              val validUntil: Long, val maxUse: Int, val type: Int, val owner: User? = null) {
    var uses = 0
    val status get() = if (uses >= maxUse) 1 else 0
    fun discount(price: Int) = if (discountType == "0") price * value / 100 else minOf(value, price)
}

class TicketMessage(val id: Int, val created: Long, val message: String, val user: String)

class Ticket(val id: Int, val user: User, val subject: String, val department: Pair<Int, String>, val description: String,
             val bookingKey: String, val created: Long) {
    var status = 1
    var updated = created
    val messages = mutableListOf<TicketMessage>()
}

class News(val id: Int, val title: String, val description: String, val created: Long)

class Notice(val event: String, val message: String, val created: Long)

class Post(val id: Int, val topic: Topic, val sender: Int, val senderKey: String, val firstname: String, val lastname: String,
           val email: String, val content: String, val created: Long) {
    val hash = newKey(16)
    var seen: Long? = null
}

class Topic(val user: User, val created: Long) {
    val hash = newKey(16)
    val posts = mutableListOf<Post>()
}

fun newKey(n: Int) = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").take(n)

fun miles(a: Address, b: Address): Double = miles(a.lat, a.lng, b.lat, b.lng)

fun miles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 3958.8 * asin(sqrt(h))
}

/** Everything the stand-in knows, with the catalogue a fresh backend starts from. */
class Store {
    private var seq = 100
    fun nextId() = ++seq

    val branches = listOf(
        Branch("uk", "UK", "GMT+00:00", "£", "gbp", branchSettings("gbp", "+441632960000", "office@mail.example", "51.509865", "-0.118092")),
        Branch("us", "USA", "GMT-04:00", "$", "usd", branchSettings("usd", "+12025550100", "office-us@mail.example", "40.712776", "-74.005974")))

    val addresses = listOf(
        Address(1, "221B", "Baker Street", "London", "NW1 6XE", "United Kingdom", 51.523767, -0.158555),
        Address(2, "10", "Downing Street", "London", "SW1A 2AA", "United Kingdom", 51.503396, -0.127640),
        Address(3, "", "Terminal 5, Heathrow Airport", "Hounslow", "TW6 2GA", "United Kingdom", 51.470020, -0.454296, "Airport"),
        Address(4, "", "North Terminal, Gatwick Airport", "Horley", "RH6 0PJ", "United Kingdom", 51.162399, -0.177060, "Airport"),
        Address(5, "", "King's Cross Station, Euston Road", "London", "N1 9AL", "United Kingdom", 51.530881, -0.123332, "station"),
        Address(6, "30", "St Mary Axe", "London", "EC3A 8BF", "United Kingdom", 51.514477, -0.080255),
        Address(7, "", "Wembley Stadium, South Way", "London", "HA9 0WS", "United Kingdom", 51.556021, -0.279519),
        Address(8, "1", "Station Road", "Cambridge", "CB1 2JW", "United Kingdom", 52.194355, 0.137618, "station"),
        Address(20, "350", "Fifth Avenue", "New York, NY", "10118", "United States", 40.748441, -73.985664),
        Address(21, "", "Terminal 4, JFK Airport", "Queens, NY", "11430", "United States", 40.641311, -73.778139, "Airport"),
        Address(22, "", "Grand Central Terminal, 89 E 42nd St", "New York, NY", "10017", "United States", 40.752726, -73.977229, "station"))

    val cars = listOf(
        CarType(1, "Saloon", "SAL", 4, 2, 2, 2, 20),
        CarType(2, "Estate", "EST", 4, 4, 4, 3, 25),
        CarType(3, "MPV", "MPV", 6, 6, 6, 3, 35),
        CarType(4, "Executive", "EXE", 3, 2, 2, 4, 45),
        CarType(5, "VIP", "VIP", 3, 3, 3, 6, 80),
        CarType(6, "Minibus", "MIN", 8, 8, 8, 4, 60))

    val extras = listOf(
        Extra(3, "Child seat", "CHS", 5),
        Extra(4, "Meet and greet", "MAG", 10),
        Extra(5, "WiFi Access", "WIFI", 3, true),
        Extra(8, "Driver tip", "TIP", 5))

    val drivers = listOf(
        Driver(1, "Adam", "Clarke", "+447700900001", cars[0], 51.515, -0.141),
        Driver(2, "Beth", "Norris", "+447700900002", cars[1], 51.507, -0.128),
        Driver(3, "Carl", "Mensah", "+447700900003", cars[2], 51.500, -0.190),
        Driver(4, "Dana", "Oakes", "+447700900004", cars[3], 51.530, -0.100),
        Driver(5, "Evan", "Price", "+447700900005", cars[5], 51.470, -0.300),
        Driver(6, "Fay", "Hughes", "+12025550106", cars[0], 40.750, -73.990),
        Driver(7, "Gus", "Ibarra", "+12025550107", cars[2], 40.700, -73.900))

    val departments = listOf(1 to "Bookings", 2 to "Payments", 3 to "Lost property", 4 to "Complaints")
    val employerTypes = listOf(1 to "Private", 2 to "Company", 3 to "Public sector")
    val ads = mutableListOf(Triple("Book for now", "A car at your door within minutes.", null as String?),
                            Triple("Airport transfers", "Fixed prices to every London airport.", null))

    val users = mutableListOf<User>()
    val bookings = mutableListOf<Booking>()
    val requests = mutableListOf<BookingRequest>()
    val vouchers = mutableListOf(Voucher(1, "WELCOME10", "0", 10, 20, System.currentTimeMillis() / 1000 + 365 * 86400L, 1000, 0))
    val tickets = mutableListOf<Ticket>()
    val news = mutableListOf<News>()
    val notices = mutableMapOf<User, MutableList<Notice>>()
    val topics = mutableListOf<Topic>()
    val uploads = mutableMapOf<String, ByteArray>()

    fun branch(code: String?) = branches.firstOrNull { it.code == code } ?: branches[0]
    fun user(apiKey: String?) = users.firstOrNull { it.apiKey == apiKey }
    fun booking(user: User, key: String) = bookings.firstOrNull { it.user == user && it.key == key }
    fun voucher(code: String) = vouchers.firstOrNull { it.code.equals(code, true) }

    /** The known address a caller means: exact full text or street line, else the one containing it. */
    fun address(text: String?): Address? {
        val t = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return addresses.firstOrNull { it.value.equals(t, true) || it.address.equals(t, true) }
            ?: addresses.firstOrNull { it.value.contains(t, true) || t.contains(it.address, true) && it.address.isNotEmpty() }
    }

    fun nearest(lat: Double, lng: Double) = addresses.sortedBy { miles(lat, lng, it.lat, it.lng) }

    private fun branchSettings(currency: String, phone: String, email: String, lat: String, lng: String) = mutableMapOf(
        "max_passengers_allowed_form" to "8", "max_handluggage_nr_form" to "8", "max_checkin_nr_form" to "8",
        "stripe_publish_key" to "pk_test_" + newKey(24), "braintree_tokenization_key" to "sandbox_" + newKey(8) + "_" + newKey(16),
        "office_phone" to phone, "main_office_email" to email, "booking_for_now_interval" to "3600", "currency" to currency,
        "dashboard_map_center_latitude" to lat, "dashboard_map_center_longitude" to lng,
        "total_number_of_passengers_info" to "Every passenger, children included, needs a seat.",
        "check_in_luggage_info" to "Suitcases that go in the boot, up to 23 kg each.",
        "small_hand_bag_info" to "Small bags that fit on your lap or under a seat.")
}
