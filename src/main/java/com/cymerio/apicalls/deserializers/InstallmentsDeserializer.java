/*
 * Gson deserializer that builds Installments from an object whose numbers field gives a count N
 * and whose keys "1" to N each hold one Installment.
 */
package com.cymerio.apicalls.deserializers;

import com.cymerio.apicalls.models.Installment;
import com.cymerio.apicalls.models.Installments;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InstallmentsDeserializer implements JsonDeserializer<Installments>
{
    @Override
    public Installments deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext ctx)
            throws JsonParseException
    {
        if (null != json)
        {
            int numbersCount = 0;
            List<Installment> installments = new ArrayList<>();
            JsonObject jObject = json.getAsJsonObject();
            if (jObject.has("numbers"))
            {
                numbersCount = jObject.get("numbers").getAsInt();
                // Absent keys are skipped, so the list can be shorter than the count: numbers 3
                // with only keys "1" and "3" gives a count of 3 and two items. A count of zero or
                // less runs no iterations.
                for (int i = 1; i <= numbersCount; i++)
                {
                    if (jObject.has(String.valueOf(i)))
                    {
                        installments.add(ctx.deserialize(jObject.get(String.valueOf(i)), Installment.class));
                    }
                }
            }
            // Without a numbers field, the result has a count of 0 and an empty list, not null.
            return new Installments(numbersCount, installments);
        }
        else
        {
            return null;
        }
    }
}
