package com.gallaria.userapp.fragment

   var locationOn = true
   var dateroundtravel = ""
   var timeroundtravel = ""
   var datTravel = ""
   var timeTravel = ""
   /**
    * The car marker is 56 by 52, and plain markers are 40 by 50.
    */
   val widthMarkerCar = 56

   val heightMarkerCar = 52
   val widthMarker = 40
   val heightMarker = 50
   var firstTime = false
