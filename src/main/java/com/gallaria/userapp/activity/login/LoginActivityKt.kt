/*
 * Holds one package-level mutable branchName, which starts as null.
 */
package com.gallaria.userapp.activity.login

var branchName:String?=null
