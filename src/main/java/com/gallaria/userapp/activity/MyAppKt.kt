/*
 * Mutable top-level labels for the UK and US regions.
 */
package com.gallaria.userapp.activity

var UK = "UK"
var US = "USA"
