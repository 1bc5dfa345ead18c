// Stand-in for the Qonversion SDK, which no registry reached here serves: called members only.
package com.qonversion.android.sdk.listeners

import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.dto.offerings.QOfferings

interface QonversionOfferingsCallback {
    fun onSuccess(offerings: QOfferings)

    fun onError(error: QonversionError)
}

interface QonversionEntitlementsCallback {
    fun onSuccess(entitlements: Map<String, QEntitlement>)

    fun onError(error: QonversionError)
}
