package com.gallaria.userapp.activity.socket.response

/**
 * When a post was seen; no field of it is read.
 */
class SeenDate
