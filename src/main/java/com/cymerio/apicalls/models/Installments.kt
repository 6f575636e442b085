/*
 * Gson model pairing an installment count with the list of individual installments from the
 * response.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class Installments(@field:SerializedName("numbers")
                        val numbers: Int?,

                        @field:SerializedName("installments")
                        val installments: List<Installment>?
)
