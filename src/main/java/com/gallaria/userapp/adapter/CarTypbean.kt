/*
 * Holds one car type's name and capacities as text, plus a mutable selection flag.
 */
package com.gallaria.userapp.adapter

data class CarTypbean(val name: String,
                      val maxPersion: String,
                      val maxLuggage: String,
                      val maxbag: String,
                      var isSelected: Boolean = false)
