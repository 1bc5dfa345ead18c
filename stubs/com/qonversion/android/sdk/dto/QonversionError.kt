// Stand-in for the Qonversion SDK, which no registry reached here serves: called members only.
package com.qonversion.android.sdk.dto

class QonversionError(val description: String)
