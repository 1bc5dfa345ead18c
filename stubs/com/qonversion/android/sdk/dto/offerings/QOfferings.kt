// Stand-in for the Qonversion SDK, which no registry reached here serves: called members only.
package com.qonversion.android.sdk.dto.offerings

import com.qonversion.android.sdk.dto.products.QProduct

class QOfferings(val main: QOffering?)

class QOffering(val products: List<QProduct>)
