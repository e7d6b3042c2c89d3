/*
 * Four user types, holding the integer codes 0 to 3 in the type property.
 */
package com.gallaria.userapp.other

enum class UserType(val type: Int) {
    USERTYPE_0(0),
    USERTYPE_1(1),
    USERTYPE_2(2),
    USERTYPE_3(3)
}
