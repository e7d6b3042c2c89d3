/*
 * Four offset constants, holding the integer codes 0 to 3 in the offset property.
 */
package com.gallaria.userapp.other

enum class Offset(val offset: Int) {
    OFFSET_0(0),
    OFFSET_1(1),
    OFFSET_2(2),
    OFFSET_3(3)
}
