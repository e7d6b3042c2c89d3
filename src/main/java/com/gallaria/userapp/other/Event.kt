/*
 * Maps named event constants to integer codes, read through the event property. The names repeat
 * their numbers, and the list order is not numeric: 830 comes after 840.
 */
package com.gallaria.userapp.other

enum class Event(val event: Int) {
    EVENT_7(7),
    EVENT_30(30),
    EVENT_40(40),
    EVENT_50(50),
    EVENT_51(51),
    EVENT_65(65),
    EVENT_70(70),
    EVENT_110(110),
    EVENT_121(121),
    EVENT_130(130),

    EVENT_839(839),
    EVENT_840(840),
    EVENT_830(830),
    EVENT_831(831),
    EVENT_832(832),
    EVENT_834(834),
    EVENT_835(835),
    EVENT_836(836),
    EVENT_837(837),
    EVENT_838(838),
    EVENT_841(841),
    EVENT_842(842),
    EVENT_843(843),
    EVENT_852(852),
    EVENT_854(854),
    EVENT_888(888),
}
