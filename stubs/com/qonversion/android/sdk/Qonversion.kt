// Stand-in for the Qonversion SDK, which no registry reached here serves: called members only.
package com.qonversion.android.sdk

import android.app.Activity
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.dto.offerings.QOffering
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback

/**
 * The store offers one main offering of two token packs: index 0 is the 10-token pack, 1 the
 * 25-token pack. No purchase is paid, unless a test has called payNextPurchase first.
 */
class Qonversion private constructor() {
    private var nextPurchasePaid = false

    fun offerings(callback: QonversionOfferingsCallback) {
        callback.onSuccess(QOfferings(QOffering(listOf(QProduct("tokens_10"), QProduct("tokens_25")))))
    }

    fun purchase(context: Activity, id: String, callback: QonversionEntitlementsCallback) {
        if (!nextPurchasePaid) {
            callback.onError(QonversionError("The purchase of $id was not paid."))
            return
        }
        nextPurchasePaid = false
        callback.onSuccess(mapOf(id to QEntitlement(id)))
    }

    /** Only for a test: makes the next purchase paid. */
    fun payNextPurchase() {
        nextPurchasePaid = true
    }

    companion object {
        val shared = Qonversion()
    }
}
