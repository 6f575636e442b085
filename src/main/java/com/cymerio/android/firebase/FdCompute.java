/*
 * Tag Manager variable that folds operator and operand pairs into a running double total. Keys are
 * sorted as strings and taken two at a time: the first key of each pair names an operator (+, -,
 * *, /) and the second holds its operand. The total starts at 0 and is returned through
 * String.valueOf, e.g. "2.0".
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class FdCompute implements CustomVariableProvider {
    /**
     * Accepts only "+", "-", "*" and "/"; null and any other value fail.
     */
    private boolean isValidOperator(Object object) {
        return (object instanceof String) &&
                ("+".equals(object)) ||
                ("-".equals(object) ||
                        ("*".equals(object) ||
                                ("/".equals(object))));
    }

    @Override
    public String getValue(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        Set<String> sortedKeys = params.keySet();
        // An odd key count cannot form pairs, so it returns "" rather than a number.
        if (sortedKeys.size() % 2 != 0) {
            return ""; //Invalid number of params
        }

        List<String> keysList = new ArrayList<>(sortedKeys);
        // Sorting is lexicographic, so "k10" comes before "k2". Key names must sort into
        // operator-then-operand order.
        Collections.sort(keysList);

        double total = 0;

        for (int i = 0; i < keysList.size(); i += 2) {
            Object operatorsVal = params.get(keysList.get(i));
            Object operandsVal = params.get(keysList.get(i + 1));
            // A pair with an unknown operator or a null operand is skipped and the total kept; an
            // unparsable operand is skipped the same way by the catch.
            if(!isValidOperator(operatorsVal) || operandsVal == null){
                continue;
            }

            String operandStr = String.valueOf(operandsVal);
            try {
                double operand = Double.parseDouble(operandStr);
                switch ((String) operatorsVal) {
                    case "+":
                        total += operand;
                        break;
                    case "-":
                        total -= operand;
                        break;
                    case "*":
                        // A * or / in the first pair seeds the total with its operand, since
                        // multiplying or dividing 0 would stay 0. Example: a1="*", a2="6", b1="/",
                        // b2="3" gives 0+6=6, then 6/3, so "2.0".
                        if (i == 0) {
                            total += operand;
                        } else {
                            total *= operand;
                        }
                        break;
                    case "/":
                        if (i == 0) {
                            total += operand;
                        } else {
                            // A zero divisor leaves the total unchanged instead of producing
                            // Infinity.
                            if (operand != 0) {
                                total /= operand;
                            }
                        }
                        break;
                }
            } catch (Exception ignored) {
            }
        }

        return String.valueOf(total);
    }
}
