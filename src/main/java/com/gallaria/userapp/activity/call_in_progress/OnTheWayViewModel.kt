/*
 * Empty observable model holding the call activity, bound into the call layout.
 */
package com.gallaria.userapp.activity.call_in_progress

import androidx.databinding.BaseObservable

class OnTheWayViewModel(var mContext: CallDriverActivity) : BaseObservable() {
}
