/*
 * Names four conversation types, each carrying the integer code 0 to 3, equal to its ordinal.
 */
package com.gallaria.userapp.other

enum class ConversationType(val type: Int) {
    CONVERSATIONTYPE_0(0),
    CONVERSATIONTYPE_1(1),
    CONVERSATIONTYPE_2(2),
    CONVERSATIONTYPE_3(3)
}
